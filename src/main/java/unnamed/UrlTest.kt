/*
 * Measures one entry's URL-test latency. process starts test as a coroutine on the caller's
 * continuation. test builds a UrlTestInstance from the entry's resolved settings, runs
 * UrlTestCoroutine on the IO dispatcher and suspends until LatencyCallback resumes it, then stores
 * the latency in the entry's ping. prepareInstance creates the box that start and close use.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import libcore.BoxInstance
import libcore.Libcore
import java.io.Closeable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** URL test of one entry; the latency is stored in its ping (-1 on failure). */
class EntryProcessor {
    /**
     * The call returns the Int at once if test finishes without suspending; otherwise it returns
     * the suspension marker and the result reaches cont later.
     */
    @Suppress("UNCHECKED_CAST")
    fun process(e: Entry, cont: Continuation<*>): Any? =
        (suspend { test(e) }).startCoroutineUninterceptedOrReturn(cont as Continuation<Int>)

    private suspend fun test(e: Entry): Int = try {
        // Seconds to milliseconds: a setting of 5 gives 5000.
        val timeout = SettingsHolder.timeoutSeconds * 1000
        coroutineScope {
            suspendCancellableCoroutine<Int> { c ->
                launch(Dispatchers.IO) {
                    UrlTestCoroutine(UrlTestInstance(e, SettingsHolder.connectionTestURL, timeout), LatencyCallback(c)).invoke()
                }
            }
        }.also { e.ping = it }
    } catch (ex: Exception) {
        // Any exception, cancellation included, leaves -1 in ping before it is rethrown.
        e.ping = -1
        throw ex
    }
}

class UrlTestInstance(val entry: Entry, val link: String, val timeout: Int) : Closeable {
    val config = entry.resolveBean().settings()
    lateinit var box: BoxInstance

    fun start() = box.start()

    /**
     * If close runs before prepareInstance, box is still unset, and the check skips closing it.
     */
    override fun close() {
        if (::box.isInitialized) box.close()
    }
}

fun prepareInstance(h: UrlTestInstance) {
    h.box = Libcore.newBoxInstance(h.config.json.toString())
}

/** Hands the test's latency to the waiting caller. */
class LatencyCallback(val cont: CancellableContinuation<Int>) {
    fun onLatency(lat: Int) = cont.resume(lat)
}

fun tryResumeWithException(cb: LatencyCallback, e: Exception) {
    // Only an active continuation is resumed; resuming one that is already resumed would throw.
    if (cb.cont.isActive) cb.cont.resumeWithException(e)
}

fun throwableText(t: Throwable): String = t.stackTraceToString()
