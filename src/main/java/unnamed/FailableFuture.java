package unnamed;

public class FailableFuture extends BaseFuture {
	public final int mode;

	public FailableFuture(Coroutine coroutine, boolean pool, boolean notifyCompletion, int mode) {
		super(coroutine, pool, notifyCompletion);
		this.mode = mode;
	}

	@Override
	public boolean handleFailure(Throwable exception) {
		switch (mode) {
			case 1:
				Reporter.report(coroutine, exception);
				return true;
			default:
				return super.handleFailure(exception);
		}
	}

	public Object await(Resumable resumable) {
		try {
			Object state;
			// Re-reads state while tryRegister returns a negative value. A completed state either
			// throws the Failure's cause or returns the unwrapped value.
			do {
				state = getState();
				if (!(state instanceof Pending)) {
					if (state instanceof Failure) {
						throw ((Failure) state).cause;
					}
					return Support.unwrap(state);
				}
			} while (tryRegister(state) < 0);
			// still pending: suspend until completion
			CancellableWaiter waiter = new AwaitWaiter(ProviderFactory.intercepted(resumable), this);
			waiter.initCancellability();
			CompletionHandle handle = invokeOnCompletion(false, true, new ResumeHandler(waiter, 2));
			waiter.invokeOnCancellation(new CancelDisposer(handle, 1));
			return waiter.getResult();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
