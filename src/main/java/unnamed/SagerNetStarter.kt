package unnamed

import rocket.service.superv.SagerNet

class SagerNetStarter(
    private val net: SagerNet,
) {
    suspend fun run() {
        val task = NetStartTask(net)
        // NetStartTask runs on the background context, not the caller's.
        ContextSwitch.runOn(ExecutionContexts.background, task)
    }
}
