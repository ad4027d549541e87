/*
 * Holds a coroutine job's result. await returns the completed value, rethrows a failure's cause,
 * or suspends the caller until completion. mode 1 sends job exceptions straight to the parent
 * context's exception handler; any other mode uses the base handling.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobSupportKt;

public class FailableFuture extends BaseFuture {
	public final int mode;

	public FailableFuture(Coroutine parentContext, boolean initParentJob, boolean active, int mode) {
		super(parentContext, initParentJob, active);
		this.mode = mode;
	}

	@Override
	protected boolean handleJobException(Throwable exception) {
		switch (mode) {
			case 1:
				CoroutineExceptionHandlerKt.handleCoroutineException(parentContext, exception);
				return true;
			default:
				return super.handleJobException(exception);
		}
	}

	public Object await(Resumable resumable) {
		try {
			Object state;
			do {
				state = getState();
				// A completed state ends the call at once. A pending one repeats the loop while
				// tryRegister returns a negative number.
				if (!(state instanceof Pending)) {
					if (state instanceof Failure) {
						throw ((Failure) state).cause;
					}
					return JobSupportKt.unboxState(state);
				}
			} while (tryRegister(state) < 0);
			// still pending: suspend until completion
			CancellableWaiter waiter = new AwaitWaiter(IntrinsicsKt.intercepted(resumable), this);
			waiter.initCancellability();
			DisposableHandle handle = invokeOnCompletion(false, true, new ResumeHandler(waiter, 2));
			CancellableContinuationKt.disposeOnCancellation(waiter, handle);
			return waiter.getResult();
		} catch (Throwable thrown) {
			// The failure cause thrown above also lands here and leaves unchanged, whether checked
			// or not.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
