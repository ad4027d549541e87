package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Reporter {
    /** Hands an uncaught coroutine failure to the context's handler, else the thread's. */
    public static void report(Coroutine coroutine, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(coroutine, exception);
    }
}
