package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Reporter {
    /** The ad SDK's reporter factory that DependencyGraph wires (a stand-in, see stubs/unnamed/SdkGraph.kt). */
    public static final CountProvider PROVIDER = new CountProvider();

    /** Hands an uncaught coroutine failure to the context's handler, else the thread's. */
    public static void report(Coroutine coroutine, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(coroutine, exception);
    }
}
