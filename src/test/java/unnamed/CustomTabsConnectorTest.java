package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsConnectorTest {
    private static final ComponentName TABS = new ComponentName("org.browser", "org.browser.Tabs");

    @Test
    public void defaultBrowserCountsOnlyWhenItServesCustomTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, view);
        assertNull(CustomTabsConnector.findCustomTabsPackage(context));

        pm.addServiceIfNotPresent(TABS);
        pm.addIntentFilterForService(TABS, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        assertEquals("org.browser", CustomTabsConnector.findCustomTabsPackage(context));
    }

    /** A service that answers newSession with answer, or fails when it is negative. */
    private static CustomTabsConnector connector(int answer) {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != ServiceProxy.NEW_SESSION) {
                    return false;
                }
                if (answer < 0) {
                    throw new RemoteException();
                }
                data.enforceInterface(ServiceProxy.DESCRIPTOR);
                data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt(answer);
                return true;
            }
        };
        return new CustomTabsConnector(new ServiceProxy(service), TABS);
    }

    @Test
    public void sessionOnlyWhenServiceAcceptsCallback() {
        CustomTabsConnector connector = connector(1);
        Callback callback = new Callback();
        SessionHandle session = connector.newSession(callback);
        assertSame(connector.service, session.service);
        assertSame(callback, session.callback.callback);
        assertSame(TABS, session.componentName);
        assertNull(connector(0).newSession(callback));
        assertNull(connector(-1).newSession(callback));
    }
}
