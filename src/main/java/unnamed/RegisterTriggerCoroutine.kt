package unnamed

import android.net.Uri

/** Passes the uri to the holder's registerTrigger call. */
internal class RegisterTriggerCoroutine(private val holder: MeasurementHolder, private val uri: Uri) {
    suspend fun invoke() {
        // Suspends until registerTrigger returns. Nothing is passed back.
        holder.fetcher.registerTrigger(uri)
    }
}
