/*
 * A coroutine block that calls shutdown() on its host when it runs. create() builds a fresh copy
 * for each new continuation, and invoke() builds one and runs its body directly with a Unit
 * result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShutdownContinuation extends SuspendBlock implements Function2 {
    public final ShutdownHost host;

    public ShutdownContinuation(ShutdownHost host, CoroutineContinuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        return new ShutdownContinuation(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, so shutdown() runs only on success.
        ResultKt.throwOnFailure(obj);
        this.host.shutdown();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 becomes the continuation and obj is passed as the create argument; the copy keeps
        // the same host.
        ShutdownContinuation continuation = (ShutdownContinuation) create((CoroutineContinuation) obj2, obj);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
