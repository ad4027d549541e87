/*
 * Robolectric tests for app start-up and for the values LazyValueProvider gives for an integer id,
 * each checked through the settings, repository and stats state that the value reads or changes.
 * The tests share that state: the group test counts the stored groups, and the pending-actions
 * test expects the action queue to end empty. One test also prints the visible view tree of the
 * main screen to standard output.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.connectedService;
import static unnamed.AppsTestSupport.serveApi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import rocket.service.superv.R;
import rocket.service.superv.SagerNet;
import rocket.service.superv.database.SagerDatabase;
import rocket.service.superv.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /** The app starts on the main screen; also prints what it shows (see README). */
    @Test
    public void appStartsOnTheMainScreen() {
        ApiServerStub server = new ApiServerStub(ApiServerStub.SAMPLE, 200);
        // serveApi points the app at the stub before the activity exists, which is why it comes
        // first; the stub is stopped once the screens are closed.
        serveApi(server);
        MainActivity activity = Screens.main();
        // assertSame checks identity: the activity must run under the exact application object
        // held in the static field.
        assertSame(SagerNet.instance, activity.getApplication());
        assertNotNull(activity.findViewById(R.id.fragment_holder));
        StringBuilder out = new StringBuilder("Main screen:\n");
        // Starting from the content root keeps the window decor views out of the printout.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "", out);
        System.out.print(out);
        Screens.closeAll();
        server.stop();
    }

    /**
     * Appends one line per visible view, depth first, indented two spaces per level, and drops a
     * hidden or gone view together with its subtree. A LinearLayout holding a TextView "Hi" prints
     * "LinearLayout" and then "  TextView "Hi"", with " #name" after the class name when the view
     * has an id.
     */
    private static void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // View.NO_ID is -1, so views without an id print no name.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    /** A new group is made and stored; a stored id is kept; a bad one is repaired to the first group. */
    @Test
    public void currentGroupIsStoredOrMade() {
        // On an empty table, provider 1 makes one group and stores its id in the preference; the
        // value comes back boxed, hence the cast.
        long made = (Long) new LazyValueProvider(1).invoke();
        assertEquals(1, SagerRepository.groupDao().allGroups().size());
        assertEquals(made, SettingsHolder.profileGroupPref.get());
        ProfileGroup second = new ProfileGroup(1023);
        SagerRepository.groupDao().createGroup(second);
        SettingsHolder.profileGroupPref.set(second.id);
        assertEquals(second.id, new LazyValueProvider(1).invoke());
        // Id 0 matches no group, so the provider falls back to the first group and writes that id
        // back, as the next assertion shows.
        SettingsHolder.profileGroupPref.set(0);
        assertEquals(made, new LazyValueProvider(1).invoke());
        assertEquals(made, SettingsHolder.profileGroupPref.get());
    }

    @Test
    public void pendingActionsRunOnceDespiteAFailure() {
        // One counter per action, held in an array so the lambdas can change it.
        int[] runs = new int[2];
        PendingActions.keys.add("a");
        // Even though a throws, b still runs on the first invoke, and the second invoke finds
        // nothing left, so both counts end at 1.
        PendingActions.actions.put("a", () -> { runs[0]++; throw new IllegalStateException("fails"); });
        PendingActions.keys.add("b");
        PendingActions.actions.put("b", () -> runs[1]++);
        new LazyValueProvider(0).invoke();
        new LazyValueProvider(0).invoke();
        assertArrayEquals(new int[] {1, 1}, runs);
        assertTrue(PendingActions.keys.isEmpty() && PendingActions.actions.isEmpty());
    }

    /** The selected profile (none when nothing is selected) and the stats reset. */
    @Test
    public void selectedProfileAndStatsReset() {
        Entry entry = new Entry(1, "{\"c\":\"US\"}");
        SagerRepository.profileDao().insert(entry);
        // No profile is selected yet, so provider 28 yields null.
        assertNull(new LazyValueProvider(28).invoke());
        SettingsHolder.setCurrentProfile(entry.getId());
        assertEquals("{\"c\":\"US\"}", ((Entry) new LazyValueProvider(28).invoke()).getLink());
        // Provider 22 must zero the uplink counter and empty the per-entry map.
        StatsCache.uplink = 5;
        StatsCache.entries.put(1L, 2L);
        new LazyValueProvider(22).invoke();
        assertEquals(0, StatsCache.uplink);
        assertTrue(StatsCache.entries.isEmpty());
    }

    /** An id with no case of its own gives the pinned text resource. */
    @Test
    public void unlistedIdGivesTheDefaultText() {
        assertEquals("Default", new LazyValueProvider(99).invoke());
    }

    /** Id 21: the stop after the stop ad ends the running service. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void stopActionStopsTheService() throws InterruptedException {
        SettingsHolder.serviceState = ServiceState.Idle;
        ServiceController<ProxyVpnService> controller = connectedService();
        new LazyValueProvider(21).invoke();
        // The stop is polled because the service stops itself only after provider 21 has returned.
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertSame(ServiceState.Idle, SettingsHolder.serviceState);
        controller.destroy();
    }

    /** One stored id under every name, read back from the database file. */
    @Test
    public void selectedProxyIsOneStoredId() {
        SettingsHolder.setCurrentProfile(7);
        assertEquals(7, SettingsHolder.selectedProfileId());
        // setCurrentProfile, selectProfile, selectedProfileId, getSelectedProxy and the preference
        // all name the same stored value, so writing 9 replaces the 7 for each of them.
        SettingsHolder.INSTANCE.selectProfile(9);
        ((SagerDatabase) SagerDatabase.instanceRef.getValue()).close();
        assertEquals(9, SettingsHolder.getSelectedProxy());
        assertEquals(9, SettingsHolder.selectedProxyPref.get());
    }
}
