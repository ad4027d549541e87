package unnamed

import android.net.Uri
import android.view.InputEvent

/** Passes the uri and input event to the holder's registerSource call. */
internal class RegisterSourceCoroutine(private val holder: MeasurementHolder, private val uri: Uri, private val event: InputEvent) {
    suspend fun invoke() {
        // Suspends until registerSource returns. Nothing is passed back.
        holder.fetcher.registerSource(uri, event)
    }
}
