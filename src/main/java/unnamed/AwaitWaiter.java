package unnamed;

import kotlin.coroutines.Continuation;

/** The caller of FailableFuture.await, resumed when the future completes. */
public final class AwaitWaiter extends CancellableWaiter {
    public final FailableFuture future;

    public AwaitWaiter(Continuation<Object> delegate, FailableFuture future) {
        // 1 = MODE_CANCELLABLE
        super(delegate, 1);
        this.future = future;
    }
}
