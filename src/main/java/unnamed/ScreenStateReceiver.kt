/*
 * Owns the foreground notification of a service and tracks whether the screen is on. The
 * constructor builds the notification, themes the service so its primary color can be read,
 * registers itself for screen on/off broadcasts and launches ScreenStateCoroutine. The update
 * methods then change the builder under one mutex and end with a ForegroundStarter step.
 */
package unnamed

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rocket.service.superv.R
import rocket.service.superv.SagerNet

class ScreenStateReceiver(
    service: ServiceInterface,
    label: String,
    channelId: String,
    enableDefault: Boolean
) : BroadcastReceiver() {

    /**
     * The constructor argument must be both a ServiceInterface and a Service; this cast and the
     * one in onReceive rely on it.
     */
    @JvmField val service: Service = service as Service

    var screenOn: Boolean = true

    /**
     * Read once at construction, so later setting changes are not seen.
     */
    val enabled: Boolean = SettingsHolder.enabled

    val notificationBuilder: NotificationBuilder

    // Serializes every change made to the notification builder
    val builderLock = Mutex(false)

    init {
        val baseContext = service as Context
        notificationBuilder = NotificationBuilder(baseContext, channelId).apply {
            notification.`when` = 0L
            notification.tickerText = NotificationBuilder.wrap(baseContext.getString(R.string.forward_success))
            contentText = NotificationBuilder.wrap(label)
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE)
            contentIntent = SagerNet.pendingIntentFactory.value(service)
            notification.icon = R.drawable.ic_service_active
            category = Notification.CATEGORY_SERVICE
            priority = if (enableDefault) NotificationCompat.PRIORITY_LOW else NotificationCompat.PRIORITY_MIN
        }

        // Apply the configured theme before resolving the notification color
        val appContext = UiUtils.appContext()
        appContext.setTheme(CommonUtils.resolveTheme(SettingsHolder.theme))
        baseContext.setTheme(CommonUtils.resolveTheme(SettingsHolder.theme))
        notificationBuilder.color = UiUtils.resolveColor(baseContext, R.attr.colorPrimary)

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        baseContext.registerReceiver(this, filter)

        // Launched last, after the builder and the receiver are set up, so the coroutine starts
        // with a complete notification.
        AsyncUtils.launchTask(ScreenStateCoroutine(this, null))
    }

    /**
     * Each step takes the mutex separately, so another caller's change can run between them;
     * posting the notification always runs last.
     */
    suspend fun setOngoing(ongoing: Boolean) {
        // Clears only the ongoing bit and keeps the other flags, such as ONLY_ALERT_ONCE set in
        // the constructor. The next step sets the bit again when ongoing is true.
        runLocked { it.notification.flags = it.notification.flags and Notification.FLAG_ONGOING_EVENT.inv() }
        runLocked { if (ongoing) it.setFlag(Notification.FLAG_ONGOING_EVENT) }
        runLocked(ForegroundStarter(this, 1))
    }

    suspend fun showTitle(title: String) {
        runLocked { it.contentTitle = NotificationBuilder.wrap(title) }
        runLocked(ForegroundStarter(this, 1))
    }

    suspend fun showRates(rates: StatusUpdate) {
        runLocked {
            it.subText = NotificationBuilder.wrap(
                "↑ ${Formatter.formatFileSize(service, rates.uplink)}/s ↓ ${Formatter.formatFileSize(service, rates.downlink)}/s"
            )
        }
        runLocked(ForegroundStarter(this, 1))
    }

    /**
     * Holds builderLock only for the block. A block that called runLocked again would wait on the
     * same non-reentrant mutex.
     */
    suspend fun runLocked(block: (NotificationBuilder) -> Unit) {
        builderLock.withLock {
            block(notificationBuilder)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if ((service as ServiceInterface).data.state == ServiceState.Connected) {
            // While the service is in any other state, broadcasts are ignored and screenOn keeps
            // its last value, which is true at start.
            screenOn = intent.action == Intent.ACTION_SCREEN_ON
        }
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
