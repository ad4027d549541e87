package unnamed;

/** The target of ClickDispatcher case 4, a listener nothing sets. */
public final class DetachedTarget {
}
