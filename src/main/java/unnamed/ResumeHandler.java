/*
 * Resumes a waiting coroutine from a finished future. A Failure state resumes it with that
 * failure's cause; any other state is unboxed and passed as the value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobSupportKt;

/** Runs on the future's completion: resumes the waiter with the value or the failure. */
public final class ResumeHandler implements Function1<Throwable, Unit> {
    public final CancellableWaiter waiter;
    public final int mode;

    public ResumeHandler(CancellableWaiter waiter, int mode) {
        this.waiter = waiter;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // The waiter must be an AwaitWaiter; the result is read from its future, and the cause
        // passed to invoke is not used.
        Object state = ((AwaitWaiter) waiter).future.getState();
        if (state instanceof Failure) {
            waiter.resumeWith(ResultKt.createFailure(((Failure) state).cause));
        } else {
            waiter.resumeWith(JobSupportKt.unboxState(state));
        }
        return Unit.INSTANCE;
    }
}
