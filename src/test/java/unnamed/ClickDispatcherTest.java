package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.install;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rocket.service.superv.R;
import rocket.service.superv.ui.AppListActivity;
import rocket.service.superv.ui.AppManagerActivity;
import rocket.service.superv.ui.MainActivity;
import rocket.service.superv.ui.ProfileSelectActivity;
import rocket.service.superv.ui.StunActivity;
import rocket.service.superv.ui.profile.ChainSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    @After
    public void idle() {
        SettingsHolder.serviceState = ServiceState.Idle;
    }

    private static MainActivity openPage(Fragment page) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.displayFragment(page);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Job 2: the details button opens the details page, but only while disconnected. */
    @Test
    public void detailsButtonOpensDetailsOrRefusesWhileConnected() {
        MainActivity activity = openPage(new SettingsPageFragment());
        SettingsHolder.serviceState = ServiceState.Connected;
        activity.findViewById(R.id.details_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.disconnect_first), snack.getText().toString());
        SettingsHolder.serviceState = ServiceState.Idle;
        activity.findViewById(R.id.details_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof DetailsFragment);
    }

    /** Job 3: the add button resets the replace position and starts the profile picker. */
    @Test
    public void chainAddButtonStartsThePicker() {
        ChainSettingsActivity activity = Robolectric.buildActivity(ChainSettingsActivity.class).setup().get();
        activity.replacePosition = 2;
        activity.findViewById(R.id.add_profile).performClick();
        assertEquals(0, activity.replacePosition);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProfileSelectActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Job 4: the invert button asks first; the positive button inverts and saves the selection. */
    @Test
    public void perAppInvertAsksThenInverts() throws InterruptedException {
        install("com.a", "Alpha", 10001, "1");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        await(() -> !activity.getApps().isEmpty());
        activity.findViewById(R.id.invert).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> SettingsHolder.INSTANCE.getSelection().contains("com.a"));
    }

    /** Job 5: the plugin list's help and the about page's home page link start a VIEW intent for their site. */
    @Test
    public void helpAndHomePageLinksOpenTheirSites() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        list.findViewById(R.id.get_plugins).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://plugins.example/m-plugin/", started.getDataString());
        MainActivity activity = openPage(new AboutFragment());
        activity.findViewById(R.id.home_page).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://app-home.example/", started.getDataString());
    }

    /** Job 6: the result area shows and the test's result is shown in it. */
    @Test
    public void stunButtonShowsTheResult() throws InterruptedException {
        StunActivity activity = Robolectric.buildActivity(StunActivity.class).setup().get();
        activity.findViewById(R.id.stun_test).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        TextView result = activity.findViewById(R.id.nat_result);
        await(() -> result.length() > 0);
        assertTrue(result.getText().toString().contains(StunTestCoroutine.SERVER));
    }

    /** Targets that can't serve: a detached about page, the dead case 4, a target of the wrong class. */
    @Test
    public void unservableTargetsThrow() {
        assertThrows(IllegalStateException.class, () -> new ClickDispatcher(new AboutFragment(), 0).onClick(null));
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(new DetachedTarget(), 4).onClick(null));
        assertThrows(ClassCastException.class, () -> new ClickDispatcher(new AboutFragment(), 5).onClick(null));
    }
}
