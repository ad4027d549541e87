package unnamed;

/** A part of the app that can be released; BaseComponent is one. */
public interface Component {
    void release();
}
