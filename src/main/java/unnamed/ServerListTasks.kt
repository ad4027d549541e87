package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

/** One GET of the server-list API ([SettingsHolder.apiUrl]); a status other than 200 fails with "HTTP error code: <status>". */
fun fetchServerList(): String {
    val conn = URL(SettingsHolder.apiUrl).openConnection() as HttpURLConnection
    conn.connectTimeout = 10000
    conn.readTimeout = 10000
    try {
        if (conn.responseCode != 200) throw HttpStatusException(conn.responseCode)
        return conn.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    } finally {
        conn.disconnect()
    }
}

class HttpStatusException(code: Int) : Exception("HTTP error code: $code")

/** GET of the server-list API: up to 3 tries, 1 s apart; "" when all fail. */
class HttpGetRetry(c: Continuation<*>?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        for (attempt in 1..3) {
            if (attempt > 1) delay(1000L)
            try {
                return fetchServerList()
            } catch (e: IOException) {
                e.message
            } catch (e: HttpStatusException) {
                e.message
            }
        }
        return ""
    }
}

/** Clears the selected group before the new list is imported into it. */
class PrepareImportTask(fragment: MainFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProfileRepository.dao().deleteByGroup(SettingsHolder.selectedGroup)
    }
}

/** After an import the old selection is gone: pick a working server again. */
class ImportDoneTask(groupId: Long, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppActions.launch(AutoSelectCoroutine(null))
    }
}
