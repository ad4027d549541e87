/*
 * Starts the given runner through the static PendingRunnable.start call.
 */
package unnamed

class PendingRunTask(
    private val runner: PendingRunnable,
) {
    suspend fun run() {
        PendingRunnable.start(runner)
    }
}
