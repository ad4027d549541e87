package unnamed

import android.net.Uri
import android.view.InputEvent

/** Passes the uri and input event to the holder's `c` call. */
internal class InputEventCoroutine(private val holder: en, private val uri: Uri, private val event: InputEvent) {
    suspend fun invoke() {
        // Suspends until holder.a.c returns. Nothing is passed back.
        holder.a.c(uri, event)
    }
}
