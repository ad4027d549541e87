/*
 * Runs NetStartTask for the given SagerNet on the IO dispatcher, and the caller suspends until it
 * finishes.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rocket.service.superv.SagerNet

class SagerNetStarter(
    private val net: SagerNet,
) {
    suspend fun run() {
        val task = NetStartTask(net)
        withContext(Dispatchers.IO) { task.run() }
    }
}
