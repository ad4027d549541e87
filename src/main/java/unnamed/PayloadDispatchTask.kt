/*
 * Passes the stored payload to the shared PayloadRunner's dispatch method.
 */
package unnamed

class PayloadDispatchTask(
    private val payload: TaskPayload,
) {
    suspend fun run() {
        PayloadRunner.shared.dispatch(payload)
    }
}
