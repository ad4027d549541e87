/*
 * Waits for the owner's pending task, if one exists, then clears the field.
 */
package unnamed

class ClearPendingTask(
    private val owner: PendingOwner,
) {
    suspend fun run() {
        val task = owner.pendingTask
        if (task != null) {
            task.join()
        }
        owner.pendingTask = null
    }
}
