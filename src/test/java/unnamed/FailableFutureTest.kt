/*
 * Plain JUnit tests of FailableFuture, driven by hand without a dispatcher: resumeWith completes
 * the future, and await is passed a Caller that records whatever it is resumed with. When the
 * future is done, await returns the value or throws the failure at once. Otherwise it returns
 * COROUTINE_SUSPENDED and resumes the caller later. The mode argument decides whether a failure is
 * also sent to the context's CoroutineExceptionHandler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.*
import org.junit.Test

class FailableFutureTest {
    /**
     * Wraps any context so that it satisfies Coroutine while passing every element lookup through,
     * which lets a test inject an exception handler.
     */
    private class Context(inner: CoroutineContext) : Coroutine, CoroutineContext by inner

    private class Caller : Resumable {
        /**
         * Stays null until the caller is resumed, so a null right after await proves the caller
         * was not resumed early.
         */
        var result: Result<Any?>? = null
        override val context: CoroutineContext get() = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    private val boom = RuntimeException("boom")

    private fun future(context: CoroutineContext = EmptyCoroutineContext, mode: Int = 0) =
        FailableFuture(Context(context), true, true, mode)

    @Test
    fun completedGivesValueAndFailedThrowsCause() {
        val done = future().apply { resumeWith(Result.success("v")) }
        assertEquals("v", done.await(Caller()))
        val failed = future().apply { resumeWith(Result.failure(boom)) }
        assertSame(boom, assertThrows(RuntimeException::class.java) { failed.await(Caller()) })
    }

    @Test
    fun pendingSuspendsAndResumesCallerOnCompletion() {
        val future = future()
        val caller = Caller()
        // While the future is pending, await suspends, and only the later completion resumes the
        // caller.
        assertSame(COROUTINE_SUSPENDED, future.await(caller))
        assertNull(caller.result)
        future.resumeWith(Result.success("w"))
        assertEquals(Result.success<Any?>("w"), caller.result)
        val failing = future()
        val waiting = Caller()
        failing.await(waiting)
        failing.resumeWith(Result.failure(boom))
        assertSame(boom, waiting.result!!.exceptionOrNull())
    }

    @Test
    fun onlyModeOneReportsFailureToContextHandler() {
        val reported = ArrayList<Throwable>()
        val handler = CoroutineExceptionHandler { _, e -> reported.add(e) }
        // Mode 1 reports boom, while mode 0 with a different exception reports nothing, so the
        // list holds only boom.
        future(handler, 1).resumeWith(Result.failure(boom))
        future(handler, 0).resumeWith(Result.failure(IllegalStateException()))
        assertEquals(listOf(boom), reported)
    }
}
