/*
 * Tests how CustomTabsConnector finds a browser package that offers the Custom Tabs service and
 * how it opens sessions over a binder. Package lookup is driven through the shadow package
 * manager. Sessions go through a local Binder wrapped in ServiceProxy, whose onTransact answers
 * only the new-session call, either with a fixed integer or by throwing RemoteException.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomTabsConnectorTest {
    /**
     * One component is used twice: it is registered as the Custom Tabs service in the first test
     * and handed to each connector in the second.
     */
    private val tabs = ComponentName("org.browser", "org.browser.Tabs")

    @Test
    fun defaultBrowserCountsOnlyWhenItServesCustomTabs() {
        val context = RuntimeEnvironment.getApplication()
        val pm = shadowOf(context.packageManager)
        val browser = ComponentName("org.browser", "org.browser.Main")
        pm.addActivityIfNotPresent(browser)
        // The http VIEW filter makes this package a browser, yet with no Custom Tabs service the
        // lookup still returns null.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        assertNull(CustomTabsConnector.findCustomTabsPackage(context))
        pm.addServiceIfNotPresent(tabs)
        // Registering the service action on the same package makes the lookup return that package
        // name.
        pm.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        assertEquals("org.browser", CustomTabsConnector.findCustomTabsPackage(context))
    }

    // answers newSession with answer; fails when it is negative
    private fun connector(answer: Int) = CustomTabsConnector(ServiceProxy(object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Any other transaction code is reported as unhandled.
            if (code != ServiceProxy.NEW_SESSION) return false
            if (answer < 0) throw RemoteException()
            // Reads the request in the order the proxy writes it, interface token first and then
            // the callback binder; the reply must start with the no-exception header before the
            // result.
            data.enforceInterface(ServiceProxy.DESCRIPTOR)
            data.readStrongBinder()
            reply!!.writeNoException()
            reply.writeInt(answer)
            return true
        }
    }), tabs)

    @Test
    fun sessionOnlyWhenServiceAcceptsCallback() {
        val connector = connector(1)
        val callback = Callback()
        val session = connector.newSession(callback)
        assertSame(connector.service, session.service)
        assertSame(callback, session.callback.callback)
        assertSame(tabs, session.componentName)
        // Answer 0 is a refusal and -1 makes the binder throw; both give null rather than an
        // exception.
        assertNull(connector(0).newSession(callback))
        assertNull(connector(-1).newSession(callback))
    }
}
