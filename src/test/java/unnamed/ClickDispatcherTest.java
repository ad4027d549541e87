package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rocket.service.superv.R;
import rocket.service.superv.ui.MainActivity;
import rocket.service.superv.ui.StunActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    @After
    public void idle() {
        SettingsHolder.serviceState = ServiceState.Idle;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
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

    /** Job 5 (about): the home page link starts a VIEW intent for the site. */
    @Test
    public void aboutLinkOpensHomePage() {
        MainActivity activity = openPage(new AboutFragment());
        activity.findViewById(R.id.home_page).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://app-home.example/", started.getDataString());
    }

    /** Job 6: the result area shows and the test's result is shown in it. */
    @Test
    public void stunButtonShowsTheResult() throws InterruptedException {
        StunActivity activity = Robolectric.buildActivity(StunActivity.class).setup().get();
        activity.findViewById(R.id.stun_test).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        TextView result = activity.findViewById(R.id.nat_result);
        idleUntil(() -> result.length() > 0);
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
