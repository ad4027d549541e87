package unnamed

/** What can be stopped by StopServiceCoroutine's task and ShutdownContinuation. */
interface ShutdownHost {
    fun shutdown()
}
