package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libcore.Libcore
import rocket.service.superv.ui.StunActivity
import kotlin.coroutines.Continuation

/** Runs the NAT test off the main thread and shows its result, or its error, on the STUN screen. */
class StunTestCoroutine(val activity: StunActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = try {
            Libcore.stunTest(SettingsHolder.stunServer)
        } catch (e: Exception) {
            e.readableMessage()
        }
        withContext(Dispatchers.Main) { activity.binding.natResult.text = text }
    }
}
