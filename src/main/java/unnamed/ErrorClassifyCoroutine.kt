/*
 * Loads the fragment's data and sets status 3 on success, showing a not-connected message when
 * there is no connection. On failure it picks a numeric status from the exception type, or else
 * from its message text. The finally block runs StatusUpdateHelper on the main dispatcher after
 * both outcomes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rocket.service.superv.R
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Loads the holder's data and maps a failure to a state code; always updates the UI afterwards. */
internal class ErrorClassifyCoroutine(private val holder: MainFragment) {
    suspend fun invoke() {
        try {
            holder.load()

            holder.setStatus(3, null)
            if (!ConnectionState.isConnected()) {
                holder.showMessageDialog(holder.getString(R.string.status_loaded_not_connected))
            }
        } catch (e: Exception) {
            // Order matters here. UnknownHostException, ConnectException and
            // SocketTimeoutException are all IOException subclasses, so they must be tested before
            // the generic IOException branch.
            val type = when {
                e is UnknownHostException -> 6
                e is ConnectException -> 7
                e is SocketTimeoutException -> 8
                e is IOException -> {
                    val message = e.message?.lowercase() ?: ""
                    // Checks run top to bottom on the lowercased message. For example, "Connection
                    // timeout" gives 7, not 8. A null message becomes "" and gives 5.
                    when {
                        message.contains("unable to resolve host") -> 6
                        message.contains("connection") -> 7
                        message.contains("timeout") -> 8
                        else -> 5
                    }
                }
                else -> {
                    val message = e.message?.lowercase() ?: ""
                    when {
                        // Both 5xx and 4xx texts map to 9. For example, "HTTP error code: 503"
                        // gives 9. Any other message, or a null one, gives 4.
                        message.contains("http error code: 5") -> 9
                        message.contains("http error code: 4") -> 9
                        else -> 4
                    }
                }
            }

            holder.setStatus(type, e.message)
        } finally {
            withContext(Dispatchers.Main, StatusUpdateHelper(holder, null))
        }
    }
}
