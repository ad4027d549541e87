package unnamed

import android.text.format.Formatter

/**
 * id 0: sends [first, second] to a StringListCallback.
 * id 1: sets the traffic line of receiver (first) from a StatusUpdate (second).
 */
class ActionLambda(private val id: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        if (id == 0) {
            (p as StringListCallback).onStrings(arrayOf(first as String, second as String))
        } else {
            val context = (first as ScreenStateReceiver).service
            val rates = second as StatusUpdate
            (p as NotificationBuilder).subText = NotificationBuilder.wrap(
                "↑ ${Formatter.formatFileSize(context, rates.uplink)}/s ↓ ${Formatter.formatFileSize(context, rates.downlink)}/s"
            )
        }
    }
}
