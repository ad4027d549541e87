package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DispatchedTaskKt;

/** The caller of FailableFuture.await, resumed when the future completes. */
public final class AwaitWaiter extends CancellableWaiter {
    public final FailableFuture future;

    public AwaitWaiter(Continuation<Object> delegate, FailableFuture future) {
        super(delegate, DispatchedTaskKt.MODE_CANCELLABLE);
        this.future = future;
    }
}
