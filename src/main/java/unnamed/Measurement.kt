package unnamed

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the measurement calls that MeasurementStatusCoroutine, RegisterSourceCoroutine and RegisterTriggerCoroutine make. */
class MeasurementHolder(val fetcher: MeasurementFetcher)

/** The framework measurement API as suspend calls, wrapped the way TopicsFetcher wraps getTopics. */
open class MeasurementFetcher(val manager: MeasurementManager) {
    /** The measurement API status. */
    open suspend fun getMeasurementApiStatus(): Any = suspendCancellableCoroutine<Int> {
        manager.getMeasurementApiStatus(Runnable::run, ContinuationReceiver(it))
    }

    /** Registers an attribution source from the uri and the input event. */
    open suspend fun registerSource(uri: Uri, event: InputEvent) {
        suspendCancellableCoroutine<Any> { manager.registerSource(uri, event, Runnable::run, ContinuationReceiver(it)) }
    }

    /** Registers a trigger from the uri. */
    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { manager.registerTrigger(uri, Runnable::run, ContinuationReceiver(it)) }
    }
}
