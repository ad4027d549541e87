package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Fetches the server list (one try; an HTTP status other than 200 fails) and loads it. */
suspend fun MainFragment.load() = loadServerList(withContext(Dispatchers.IO) { fetchServerList() })

/** Redraws the selected server once the status is set. */
class StatusUpdateHelper(val holder: MainFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.refreshServerInfo()
}
