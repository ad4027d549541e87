package unnamed

import android.net.Uri

/** Passes the uri to the holder's `d` call. */
internal class UriCoroutine(private val holder: en, private val uri: Uri) {
    suspend fun invoke() {
        // Suspends until holder.a.d returns. Nothing is passed back.
        holder.a.d(uri)
    }
}
