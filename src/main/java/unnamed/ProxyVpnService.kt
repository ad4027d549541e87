/*
 * Runs the VPN for the profile selected in SettingsHolder. onStartCommand reads the profile's
 * JSON, posts the notification, watches the default network, establishes the tun interface and
 * starts the core through PendingRunTask; shutdown undoes these steps in one coroutine. Every
 * state change goes through changeState, which stores the state and pushes it to bound clients and
 * the notification. Network callbacks, EventHub tasks and the rate loop are all launched into one
 * main-thread scope, and onDestroy cancels that scope.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import rocket.service.superv.R

/** The VPN service: runs the proxy core for the selected server and tells its clients its state. */
class ProxyVpnService : VpnService(), ServiceInterface, ShutdownHost {
    override val data = PendingOwner()
    /**
     * SupervisorJob keeps one failing child, such as a network task, from cancelling the other
     * jobs in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Country name used as the session name and the notification label; it stays empty until a
     * start request reads the profile.
     */
    private var label = ""
    private var networkLoop: Job? = null
    private val connectivity by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * This callback is registered only as the default-network callback on API 24 and later, so
     * each event is about the network the system currently uses by default.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            scope.launch { NetworkRegisterTask(network).run() }
        }

        override fun onLost(network: Network) {
            scope.launch { NetworkUnregisterTask(network).run() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Stop requests from the UI (AppActions.stopService) arrive here
        scope.launch { EventHub.events.collect { it.task(this@ProxyVpnService) } }
    }

    /**
     * A bind with VpnService.SERVICE_INTERFACE goes to the platform's VpnService binder; every
     * other bind gets the binder kept in data.
     */
    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == SERVICE_INTERFACE) super.onBind(intent) else data.binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start request is ignored while the service is Connecting, Connected or Stopping; only
        // Idle goes on.
        if (data.state.started) return START_NOT_STICKY
        val profile = KtRunner.getProfile(SettingsHolder.selectedProxy)
        // When no profile is found for the selected id, there is nothing to run, so the service
        // stops at once.
        if (profile == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val config = profile.requireBean().settings().json as JSONObject
        // Key "c" of the profile JSON is turned into a display name; a missing key passes "" to
        // CountryNames.
        label = CountryNames.nameOf(config.optString("c", ""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = ScreenStateReceiver(this, label, CHANNEL, true)
        data.notification = notification
        changeState(ServiceState.Connecting)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivity.registerDefaultNetworkCallback(networkCallback)
        }
        // The current network is cleared before the serve loop starts, so the loop begins with no
        // network.
        NetworkHolder.current = null
        networkLoop = scope.launch { NetworkHolder.serve(this@ProxyVpnService) }
        val tun = Builder().setSession(label).addAddress("172.19.0.1", 30).addRoute("0.0.0.0", 0).establish()
        if (tun == null) {
            // Not prepared, or the permission was taken back
            scope.launch {
                notification.showTitle(getString(R.string.vpn_not_prepared))
                shutdown()
            }
            return START_NOT_STICKY
        }
        val runner = PendingRunnable(config.toString(), tun)
        data.runner = runner
        // The start job is kept in data.pendingTask so that shutdown's ClearPendingTask can reach
        // it.
        data.pendingTask = scope.launch {
            try {
                PendingRunTask(runner).run()
            } catch (e: Exception) {
                // On a failed start, the exception's message, or its text when it has no message,
                // becomes the title, and the service then stops.
                notification.showTitle(e.message ?: e.toString())
                shutdown()
                return@launch
            }
            // A stop during the start leaves the state to shutdown
            if (data.state != ServiceState.Connecting) return@launch
            changeState(ServiceState.Connected)
            scope.launch {
                // Once a second, while Connected, the rates are shown only if the notification is
                // enabled and the screen is on. The loop ends at the first tick after the state
                // leaves Connected.
                while (true) {
                    delay(1000)
                    if (data.state != ServiceState.Connected) break
                    if (notification.enabled && notification.screenOn) notification.showRates(runner.rates())
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        // The platform calls this when VPN permission is withdrawn; the stop is handed to
        // AppActions.launch as a ShutdownContinuation for this service.
        AppActions.launch(ShutdownContinuation(this, null))
    }

    override fun shutdown() {
        // Only Connecting or Connected can stop, so a repeated call during Stopping or Idle does
        // nothing and the teardown runs once per start.
        if (!data.state.running) return
        changeState(ServiceState.Stopping)
        scope.launch {
            // Teardown order: pending start work, then the runner, the receiver, the network
            // callback and loop, and the foreground notification. The state becomes Idle only
            // after these, and a new start needs Idle.
            ClearPendingTask(data).run()
            data.runner?.close()
            data.runner = null
            // The notification object is a receiver and is unregistered from this service's
            // context.
            data.notification?.let { unregisterReceiver(it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivity.unregisterNetworkCallback(networkCallback)
            }
            networkLoop?.cancel()
            ServiceCompat.stopForeground(this@ProxyVpnService, ServiceCompat.STOP_FOREGROUND_REMOVE)
            data.notification = null
            changeState(ServiceState.Idle)
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Detaches the binder from this service's data before the scope and its jobs are
        // cancelled.
        data.binder.session = null
        scope.cancel()
        super.onDestroy()
    }

    /** Every state change: the state, SettingsHolder, the bound clients and the notification. */
    private fun changeState(s: ServiceState) {
        data.state = s
        SettingsHolder.serviceState = s
        // Clients are told through StateSyncCoroutine on AsyncUtils, outside this service's scope.
        AsyncUtils.launchTask(StateSyncCoroutine(data.binder, label, null))
        // Before a start sets data.notification, or after shutdown clears it, only the stored
        // state and the clients are updated.
        val notification = data.notification ?: return
        scope.launch {
            notification.showTitle(s.displayName)
            // The notification can be dismissed in every state except Connected.
            notification.setOngoing(s == ServiceState.Connected)
        }
    }

    companion object {
        /**
         * Channel id used both for the channel created on API 26 and later and for the
         * notification built in onStartCommand.
         */
        const val CHANNEL = "service-vpn"
    }
}
