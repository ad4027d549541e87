package unnamed

import androidx.work.CoroutineWorker

/**
 * Pairs an ActionHolder with a CoroutineWorker behind a suspending run entry point.
 */
class WorkerSuspendTask(
    private val host: ActionHolder,
    private val worker: CoroutineWorker,
) {
    suspend fun run() {
        throw IllegalStateException("Not implemented")
    }
}
