/*
 * Runs the worker's doWork and settles its future with either the result or the thrown error; the
 * suppression gives access to future.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.work.CoroutineWorker

class WorkerDoWorkTask(
    private val worker: CoroutineWorker,
) {
    suspend fun run() {

        try {
            val awaited = worker.doWork()
            worker.future.set(awaited)
        } catch (error: Throwable) {
            worker.future.setException(error)
        }
    }
}
