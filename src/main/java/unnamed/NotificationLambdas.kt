package unnamed

import android.app.Notification
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Mode 1 posts the notification (id 1). */
typealias ReceiverLambda = ForegroundStarter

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

/** Marks the notification ongoing when enabled. */
class FlagLambda(private val enabled: Boolean) : (NotificationBuilder) -> Unit {
    override fun invoke(b: NotificationBuilder) {
        if (enabled) b.setFlag(Notification.FLAG_ONGOING_EVENT)
    }
}

/** Sets the notification title (id 2). */
class TextLambda(private val text: String, private val id: Int) : (NotificationBuilder) -> Unit {
    override fun invoke(b: NotificationBuilder) {
        b.contentTitle = NotificationBuilder.wrap(text)
    }
}
