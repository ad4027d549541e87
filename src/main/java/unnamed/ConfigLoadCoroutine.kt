package unnamed

/** Suspends on the holder's `b` call and returns its result. */
internal class ConfigLoadCoroutine(private val holder: en) {
    suspend fun invoke(): Any {
        // The result comes back typed as Any, so callers must cast it.
        return holder.a.b()
    }
}
