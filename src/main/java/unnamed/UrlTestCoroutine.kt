package unnamed

import kotlinx.coroutines.delay
import libcore.Libcore

/** Runs a URL test on the holder's box instance and hands the result to the callback. */
internal class UrlTestCoroutine(private val holder: UrlTestInstance, private val callback: LatencyCallback) {
    suspend fun invoke() {
        // use closes the holder whether the test succeeds or fails.
        holder.use {
            try {
                prepareInstance(holder)
                holder.start()
                if (holder.config.pluginCount > 0) {
                    // A 500 ms wait happens only when plugins are configured, before the test
                    // starts.
                    delay(500L)
                }
                val lat = Libcore.urlTest(holder.box, holder.link, holder.timeout)
                try {
                    // An IllegalStateException from the callback is dropped. Other exceptions go
                    // to the outer catch.
                    callback.onLatency(lat)
                } catch (ignored: IllegalStateException) {
                }
            } catch (e: Exception) {
                tryResumeWithException(callback, e)
            }
        }
    }
}
