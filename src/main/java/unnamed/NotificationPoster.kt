package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationPoster(private val context: Context) {
    fun post(id: Int, notification: Notification) = NotificationManagerCompat.from(context).notify(id, notification)
}
