package unnamed

/** What can be stopped by SuspendRunnerCoroutine's task and ShutdownContinuation. */
interface ShutdownHost {
    fun shutdown()
}
