/*
 * Serializes suspend payloads with a Mutex, so each payload waits until the previous one's run
 * returns; shared is a single process-wide instance.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

fun interface TaskPayload {
    suspend fun run()
}

/** Runs payloads one at a time. */
class PayloadRunner {
    private val lock = Mutex()

    suspend fun dispatch(payload: TaskPayload) = lock.withLock { payload.run() }

    companion object {
        val shared = PayloadRunner()
    }
}
