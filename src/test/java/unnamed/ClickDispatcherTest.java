/*
 * Clicks each button that ClickDispatcher serves on the real screens, with the VPN builder
 * shadowed, and checks what follows. The effect can be a started service or activity, a dialog, a
 * snackbar text, a fragment, a saved selection or a shown ad. Before each test the server list
 * counts as just updated and ad slots stay empty. After each test the screens close, any service
 * is destroyed, and the VPN state, prepare result and ad slots are reset so no test sees another's
 * leftovers.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.install;
import static unnamed.AppsTestSupport.connectedService;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import rocket.service.superv.R;
import rocket.service.superv.ui.AppListActivity;
import rocket.service.superv.ui.AppManagerActivity;
import rocket.service.superv.ui.MainActivity;
import rocket.service.superv.ui.ProfileSelectActivity;
import rocket.service.superv.ui.StunActivity;
import rocket.service.superv.ui.profile.ChainSettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ClickDispatcherTest {
    private ServiceController<ProxyVpnService> service;

    /**
     * Stamping the last server-list update as now stops a fetch from starting; with fill false, ad
     * loads stay empty unless a test turns fill on.
     */
    @Before
    public void noServerListFetch() {
        SettingsHolder.INSTANCE.setLastServerListUpdate(System.currentTimeMillis());
        LoadedAd.fill = false;
    }

    /**
     * The reset runs even when a test fails, so a connected service or a filled ad slot can't
     * reach the next test.
     */
    @After
    public void reset() {
        Screens.closeAll();
        if (service != null) service.destroy();
        SettingsHolder.serviceState = ServiceState.Idle;
        ShadowVpnService.setPrepareResult(null);
        SlotRegistry.shared.get().slots.clear();
        LoadedAd.fill = true;
    }

    /** Starts the VPN service with a selected server and waits until it is connected. */
    private void connected() throws InterruptedException {
        // Any earlier service is destroyed first, so only one service runs when a test connects
        // twice.
        if (service != null) service.destroy();
        service = connectedService();
    }

    /** With VPN permission granted, the button starts the service. */
    @Test
    public void connectButtonStartsTheService() throws InterruptedException {
        // With no prepare intent set, permission counts as granted, and the click starts the
        // service.
        Screens.main().fab.performClick();
        // A one-slot array lets the polling lambda keep the intent it found, since a Java lambda
        // can't assign a local variable.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(ProxyVpnService.class.getName(), started[0].getComponent().getClassName());
    }

    /** Without the permission a notice comes first; its positive button asks the system for it. */
    @Test
    public void connectButtonAsksForPermissionFirst() {
        Intent prepare = new Intent("android.net.vpn.PREPARE");
        // A non-null prepare result means the permission is missing; the same intent object must
        // then be launched for a result.
        ShadowVpnService.setPrepareResult(prepare);
        MainActivity activity = Screens.main();
        activity.fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's action runs from the main looper, so the looper is idled before
        // the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(prepare, shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    /** While connected the button stops: after a ready stop ad closes, or at once without one. */
    @Test
    public void stopButtonStopsAfterTheAdOrAtOnce() throws InterruptedException {
        connected();
        // With fill on, loading the stop placement puts an ad in its slot, and the stop click must
        // show that ad before the state returns to Idle.
        LoadedAd.fill = true;
        AppServicesInstance.Companion.getInstance().load(AdPlacement.INTERSTITIAL_STOP);
        LoadedAd ad = SlotRegistry.shared.get().slots.get(AdPlacement.INTERSTITIAL_STOP).ad;
        MainActivity activity = Screens.main();
        activity.fab.performClick();
        assertTrue(ad.getShown());
        await(() -> SettingsHolder.serviceState == ServiceState.Idle);
        // The second round connects and clicks again with no new load, and the state must still
        // return to Idle.
        connected();
        activity.fab.performClick();
        await(() -> SettingsHolder.serviceState == ServiceState.Idle);
    }

    /** The details button opens the details page, but only while disconnected. */
    @Test
    public void detailsButtonOpensDetailsOrRefusesWhileConnected() {
        MainActivity activity = Screens.main();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The state is set directly, with no running service; only the value of serviceState
        // decides what the details button does.
        SettingsHolder.serviceState = ServiceState.Connected;
        activity.findViewById(R.id.details_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // While connected, the click shows a snackbar with disconnect_first instead of opening the
        // page.
        assertEquals(activity.getString(R.string.disconnect_first), snack.getText().toString());
        SettingsHolder.serviceState = ServiceState.Idle;
        activity.findViewById(R.id.details_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the state is Idle, the same click puts a DetailsFragment into fragment_holder.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof DetailsFragment);
    }

    /** The add button resets the replace position and starts the profile picker. */
    @Test
    public void chainAddButtonStartsThePicker() {
        ChainSettingsActivity activity = Robolectric.buildActivity(ChainSettingsActivity.class).setup().get();
        // A non-zero replacePosition before the click shows that the add button sets it back to 0.
        activity.replacePosition = 2;
        activity.findViewById(R.id.add_profile).performClick();
        assertEquals(0, activity.replacePosition);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProfileSelectActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The invert button asks first; the positive button inverts and saves the selection. */
    @Test
    public void perAppInvertAsksThenInverts() throws InterruptedException {
        install("com.a", "Alpha", 10001, "1");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The app list loads in the background; the invert button needs it loaded before it has
        // anything to invert.
        await(() -> !activity.getApps().isEmpty());
        activity.findViewById(R.id.invert).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The only installed test app was unselected, so finding com.a in the saved selection
        // shows that the inversion ran and was saved.
        await(() -> SettingsHolder.INSTANCE.getSelection().contains("com.a"));
    }

    /** The plugin list's help and the about page's home page link open their sites. */
    @Test
    public void helpAndHomePageLinksOpenTheirSites() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        list.findViewById(R.id.get_plugins).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // The help button opens its site with ACTION_VIEW, and the exact address is checked.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://plugins.example/m-plugin/", started.getDataString());
        MainActivity activity = Screens.main();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the about page goes through the settings tab, with the looper idled after each
        // step so each fragment is in place before the next click.
        activity.findViewById(R.id.about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.home_page).performClick();
        assertEquals("https://app-home.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The result area shows and the test's result is shown in it. */
    @Test
    public void stunButtonShowsTheResult() throws InterruptedException {
        StunServerStub server = new StunServerStub();
        server.start();
        SettingsHolder.INSTANCE.setStunServer(server.getAddress());
        StunActivity activity = Robolectric.buildActivity(StunActivity.class).setup().get();
        activity.findViewById(R.id.stun_test).performClick();
        // The result area is visible right after the click, before the test's result arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        TextView result = activity.findViewById(R.id.nat_result);
        await(() -> result.getText().toString().startsWith("Mapped address: 127.0.0.1:"));
        server.stop();
    }

    /** Targets that can't serve: a detached about page, the dead case 4, a target of the wrong class. */
    @Test
    public void unservableTargetsThrow() {
        // new AboutFragment() is attached to no activity, and case 0 throws IllegalStateException;
        // case 4 on a DetachedTarget throws NullPointerException; case 5 casts an AboutFragment to
        // a class it doesn't have.
        assertThrows(IllegalStateException.class, () -> new ClickDispatcher(new AboutFragment(), 0).onClick(null));
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(new DetachedTarget(), 4).onClick(null));
        assertThrows(ClassCastException.class, () -> new ClickDispatcher(new AboutFragment(), 5).onClick(null));
    }
}
