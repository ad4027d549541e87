/*
 * A concrete SourceWrapperBase that only passes the wrapped source to its parent constructor.
 */
package unnamed;

public final class SourceWrapper extends SourceWrapperBase {


    public SourceWrapper(WrappedSource source) {
        super(source);
    }
}
