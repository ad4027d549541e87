package unnamed;

/**
 * A value or action made on demand (LazyValueProvider, AdSlot.onClosed, PendingActions).
 */
public interface ValueSupplier extends kotlin.jvm.functions.Function0<Object> {
}
