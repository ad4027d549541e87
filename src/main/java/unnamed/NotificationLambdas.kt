package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Traffic rates in bytes/s. */
class StatusUpdate(val uplink: Long, val downlink: Long)

/** Puts the service in the foreground with its notification. */
class ScreenStateCoroutine(
    private val receiver: ScreenStateReceiver,
    completion: Continuation<Any?>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { receiver.runLocked(ForegroundStarter(receiver, 0)) }).startCoroutineUninterceptedOrReturn(completion)
}
