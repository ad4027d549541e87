package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppsTestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import rocket.service.superv.R;
import rocket.service.superv.ui.GroupSettingsActivity;
import rocket.service.superv.ui.ProfileSelectActivity;
import rocket.service.superv.ui.profile.ChainSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    private static Entry profile(String link) {
        Entry e = new Entry(1, link);
        ProfileRepository.INSTANCE.dao().insert(e);
        return e;
    }

    private static <T extends Activity> T open(Class<T> type, long id) {
        Intent intent = new Intent().setClassName("rocket.service.superv", type.getName()).putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String ids(ChainSettingsActivity a) {
        return a.getProfileList().stream().map(e -> String.valueOf(e.getId())).collect(Collectors.joining(","));
    }

    /** Picks the profile with [id] in the picker the chain editor starts. */
    private static void pick(ChainSettingsActivity a, long id) {
        a.profileLauncher.launch(new Intent(a, ProfileSelectActivity.class));
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("id", id));
    }

    @Test
    public void chainRefusesItselfAndListedProfilesAndAddsAnother() throws Exception {
        Entry first = profile("{}");
        Entry other = profile("{}");
        Entry chain = profile("{\"chain\":[" + first.getId() + "]}");
        ChainSettingsActivity a = open(ChainSettingsActivity.class, chain.getId());
        await(() -> a.getProfileList().size() == 1);
        assertEquals(chain.getId(), SettingsHolder.INSTANCE.getEditingId());

        pick(a, first.getId());
        await(() -> ShadowToast.shownToastCount() == 1);
        pick(a, chain.getId());
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(a.getString(R.string.profile_invalid), ShadowToast.getTextOfLatestToast());
        pick(a, other.getId());
        await(() -> a.getProfileList().size() == 2);
        assertEquals(first.getId() + "," + other.getId(), ids(a));
        assertTrue(SettingsHolder.INSTANCE.getDirty());
    }

    @Test
    public void editorStartsNewEntityOrClosesForMissingOne() throws Exception {
        SettingsHolder.INSTANCE.setEditingId(5);
        ChainSettingsActivity fresh = open(ChainSettingsActivity.class, 0);
        await(() -> SettingsHolder.INSTANCE.getEditingId() == 0);
        assertEquals("", ids(fresh));

        ChainSettingsActivity missing = open(ChainSettingsActivity.class, 99);
        await(missing::isFinishing);
    }

    @Test
    public void groupSettingsShowStoredGroup() throws Exception {
        ProfileGroup group = new ProfileGroup(1023);
        group.setName("Work");
        SagerRepository.groupDao().createGroup(group);
        GroupSettingsActivity a = open(GroupSettingsActivity.class, group.id);
        TextView name = a.findViewById(R.id.group_name);
        await(() -> name.getText().toString().equals("Work"));
    }

    @Test
    public void groupSettingsNewOrMissingGroup() throws Exception {
        GroupSettingsActivity fresh = open(GroupSettingsActivity.class, 0);
        await(() -> GroupSettingsActivity.Companion.getGroup() != null && GroupSettingsActivity.Companion.getGroup().id == 0);
        assertEquals("", GroupSettingsActivity.Companion.getGroup().getName());

        GroupSettingsActivity missing = open(GroupSettingsActivity.class, 99);
        await(missing::isFinishing);
    }
}
