package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The server status is MainFragment's: its states 3 (loaded) and 4-9 (failures) are what [ErrorClassifyCoroutine] sets. */
typealias StatusFragment = MainFragment

/** Fetches the server list (one try; an HTTP status other than 200 fails) and loads it. */
suspend fun MainFragment.load() = loadServerList(withContext(Dispatchers.IO) { fetchServerList() })

fun MainFragment.setState(state: Int, hint: String?) = setStatus(state, hint)

fun MainFragment.showMessage(message: String) = showMessageDialog(message)

/** Redraws the selected server once the status is set. */
class StatusUpdateHelper(val holder: StatusFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.refreshServerInfo()
}
