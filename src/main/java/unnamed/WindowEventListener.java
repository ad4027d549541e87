/*
 * A callback interface with one method that receives a WindowEvent.
 */
package unnamed;

public interface WindowEventListener {
    void onWindowEvent(WindowEvent event);
}
