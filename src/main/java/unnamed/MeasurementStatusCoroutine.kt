package unnamed

/** Suspends on the holder's getMeasurementApiStatus call and returns its result. */
internal class MeasurementStatusCoroutine(private val holder: MeasurementHolder) {
    suspend fun invoke(): Any {
        // The result comes back typed as Any, so callers must cast it.
        return holder.fetcher.getMeasurementApiStatus()
    }
}
