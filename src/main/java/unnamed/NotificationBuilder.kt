/*
 * Collects notification fields in mutable properties and a backing Notification, then copies them
 * into a NotificationCompat.Builder on the given channel. The when time, ticker and small icon
 * come from the backing notification, and of its flags only the only-alert-once and ongoing bits
 * carry over. wrap caps long text at 5120 characters.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** The service notification's fields; build() makes the platform notification from them. */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var subText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var category: String? = null
    var priority = 0
    var color = 0

    /**
     * setFlag only adds bits; nothing in this class clears them.
     */
    fun setFlag(mask: Int) {
        notification.flags = notification.flags or mask
    }

    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setWhen(notification.`when`)
        .setTicker(notification.tickerText)
        .setSmallIcon(notification.icon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setSubText(subText)
        .setContentIntent(contentIntent)
        .setCategory(category)
        .setPriority(priority)
        .setColor(color)
        .setOnlyAlertOnce(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        .build()

    companion object {
        // A 6000-character text is cut to its first 5120 characters, while null and shorter text
        // pass through unchanged.
        fun wrap(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
