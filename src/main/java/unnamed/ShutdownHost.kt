package unnamed

/** What can be stopped by IndexedLambda(17) and ShutdownContinuation. */
interface ShutdownHost {
    fun shutdown()
}
