/*
 * Runs ProxyVpnService under Robolectric, with ShadowVpnBuilder giving a pipe in place of a VPN
 * interface, and checks how the service starts, stops and reports its state. Each service comes
 * from service(), which records it so that destroy() can tear it down along with the main screens
 * that Screens opened. destroy() also resets the static noInterface switch. connected() is the
 * shared first step: select a server, start a command, wait for Connected. The notification title
 * and SettingsHolder.serviceState serve as the outward signs of state.
 */
package unnamed

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.Parcel
import androidx.core.app.NotificationCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowVpnService
import unnamed.AppsTestSupport.await
import unnamed.AppsTestSupport.selectServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller that service() builds, kept so that destroy() can destroy them after each
     * test.
     */
    private val services = ArrayList<ServiceController<ProxyVpnService>>()

    @Before
    fun idle() {
        // SettingsHolder is static and shared across tests, so each test starts from Idle whatever
        // the last one left.
        SettingsHolder.serviceState = ServiceState.Idle
        // No server-list fetch from the main screens started here: it would go to the default API host.
        SettingsHolder.lastServerListUpdate = System.currentTimeMillis()
    }

    @After
    fun destroy() {
        Screens.closeAll()
        services.forEach { it.destroy() }
        // noInterface is static; left set, it would make later tests fail to establish.
        ShadowVpnBuilder.noInterface = false
    }

    /**
     * Only create(): each test starts the command itself, so that it can attach an intent or set
     * up state first.
     */
    private fun service() = Robolectric.buildService(ProxyVpnService::class.java).also { services.add(it) }.create()

    private fun connected(): ProxyVpnService {
        selectServer()
        val service = service().startCommand(0, 1).get()
        // The connect completes asynchronously, so the state is polled rather than read right
        // after startCommand.
        await { service.data.state == ServiceState.Connected }
        return service
    }

    /**
     * Title of notification id 1, the id the service holds in the foreground; null when no such
     * notification is posted.
     */
    private fun title() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        ?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString()

    @Test
    fun connectStartsTheServiceInTheForeground() {
        // A null prepare result means the VPN permission is already granted, so connect() starts
        // the service without asking.
        ShadowVpnService.setPrepareResult(null)
        selectServer()
        Screens.main().connect()
        var started: Intent? = null
        // Robolectric records the start but runs no service, so the test builds one itself with
        // the started intent.
        await { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(ProxyVpnService::class.java.name, started!!.component!!.className)
        val service = service().withIntent(started).startCommand(0, 1).get()
        await { title() == "Connected" }
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertSame(ServiceState.Connected, service.data.state)
        assertTrue(SettingsHolder.serviceState.running)
    }

    @Test
    fun noServerSelectedStopsAndStaysIdle() {
        // Profile 0 gives no selected server, so the start stops itself and never leaves Idle.
        SettingsHolder.setCurrentProfile(0)
        val service = service().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertSame(ServiceState.Idle, service.data.state)
        assertSame(ServiceState.Idle, SettingsHolder.serviceState)
    }

    @Test
    fun noInterfaceStopsTheService() {
        // establish() then gives null, as it does without the VPN permission.
        ShadowVpnBuilder.noInterface = true
        selectServer()
        val service = service().startCommand(0, 1).get()
        await { service.data.state == ServiceState.Idle }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(title())
    }

    @Test
    fun boundClientIsToldAndRedraws() {
        val controller = service()
        val intent = Intent(app, ProxyVpnService::class.java)
        // Routes bindService for this intent to the controller's own binder, since Robolectric
        // won't bind to a service by itself.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, ProxyVpnService::class.java), controller.get().data.binder
        )
        val activity = Screens.main()
        await { activity.connection.service != null }
        // fab.isSelected is the screen's connected mark; it turns on only once the bound service
        // reports Connected.
        assertFalse(activity.fab.isSelected)
        selectServer()
        controller.startCommand(0, 1)
        await { activity.fab.isSelected }
    }

    @Test
    fun screenIsTrackedOnlyWhileConnected() {
        val service = connected()
        // The notification receiver also tracks screen on and off; it is kept before shutdown so
        // it can be checked afterwards.
        val receiver = service.data.notification!!
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        await { !receiver.screenOn }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        await { receiver.screenOn }
        service.shutdown()
        await { service.data.state == ServiceState.Idle }
        // Called directly, since after shutdown a broadcast no longer reaches the receiver;
        // screenOn must stay true because tracking has stopped.
        receiver.onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        assertTrue(receiver.screenOn)
    }

    @Test
    fun underlyingNetworkFollowsTheDefaultNetwork() {
        connected()
        // The network callbacks the service registered; the test calls them by hand to simulate
        // default-network changes.
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val wifi = ShadowNetwork.newInstance(100)
        val mobile = ShadowNetwork.newInstance(101)
        callbacks.forEach { it.onAvailable(wifi) }
        await { NetworkHolder.current == wifi }
        // A loss of a network that isn't current comes first; NetworkHolder.current then follows
        // the newest available network, and is null once both are lost.
        callbacks.forEach { it.onLost(mobile) }
        callbacks.forEach { it.onAvailable(mobile) }
        await { NetworkHolder.current == mobile }
        callbacks.forEach { it.onLost(wifi) }
        callbacks.forEach { it.onLost(mobile) }
        await { NetworkHolder.current == null }
    }

    /**
     * The signs of a full stop: Idle state, notification gone, its receiver unregistered, stopSelf
     * called, and the shared state back to Idle.
     */
    private fun assertStopped(service: ProxyVpnService) {
        val receiver = service.data.notification!!
        await { service.data.state == ServiceState.Idle }
        assertNull(title())
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === receiver })
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertSame(ServiceState.Idle, SettingsHolder.serviceState)
    }

    @Test
    fun stopFromTheUiAndByRevoke() {
        val first = connected()
        AppActions.stopService()
        assertStopped(first)
        val second = connected()
        second.onRevoke()
        assertStopped(second)
        // A shutdown after the service has already stopped keeps it Idle.
        second.shutdown()
        assertSame(ServiceState.Idle, second.data.state)
    }

    @Test
    fun stubAnswersTransactions() {
        val activity = Screens.main()
        // The screen's StringListCallback binder stub, exercised through raw transact calls as the
        // service would send them.
        val stub = activity.connection.callback
        val reply = Parcel.obtain()
        // INTERFACE_TRANSACTION must be answered with the descriptor, which the binder uses to
        // check the interface.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0))
        reply.setDataPosition(0)
        assertEquals(StringListCallback.DESCRIPTOR, reply.readString())

        SettingsHolder.serviceState = ServiceState.Connected
        val strings = Parcel.obtain()
        strings.writeInterfaceToken(StringListCallback.DESCRIPTOR)
        strings.writeStringArray(arrayOf("Connected", "United States"))
        // Code 1 carries the status strings; with serviceState set to Connected, the screen marks
        // the fab selected.
        assertTrue(stub.transact(1, strings, null, 0))
        await { activity.fab.isSelected }

        val other = Parcel.obtain()
        other.writeInterfaceToken(StringListCallback.DESCRIPTOR)
        // Code 2 is not handled, so transact returns false.
        assertFalse(stub.transact(2, other, null, 0))
    }
}
