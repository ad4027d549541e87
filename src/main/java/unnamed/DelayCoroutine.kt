package unnamed

/** Its receiver is never set, so running it always fails. */
internal class DelayCoroutine(private val delayMs: Long) {
    private suspend fun invoke() {
        // Callers awaiting this always receive this NullPointerException.
        throw NullPointerException()
    }
}
