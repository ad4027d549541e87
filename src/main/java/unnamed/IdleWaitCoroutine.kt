package unnamed

/** Its receiver is never set, so running it always fails. */
internal class IdleWaitCoroutine(private val idleMs: Long) {
    private suspend fun invoke() {
        // Callers awaiting this always receive this NullPointerException.
        throw NullPointerException()
    }
}
