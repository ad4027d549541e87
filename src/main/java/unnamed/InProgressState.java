/*
 * A TaskState whose only added behavior is printing itself as IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends TaskState {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
