package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.install;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rocket.service.superv.R;
import rocket.service.superv.ui.AppListActivity;

@RunWith(RobolectricTestRunner.class)
public class ClearPluginsTest {
    @Test
    public void clearResetsSelectionAndRemovesPlugins() throws Exception {
        KeyValueStore store = SettingsHolder.configurationStore;
        store.putString("pluginIds", "p1\n \np2");
        store.putString("p1", "{}");
        store.putString("p2", "{}");
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugins/p1");
        dir.mkdirs();
        Files.write(new File(dir, "plugin.html").toPath(), "{}".getBytes());
        install("com.a", "Alpha", 10001, "1");
        SettingsHolder.INSTANCE.saveSelectedApps("com.a");
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        assertTrue(activity.getSelectedApps().contains("com.a"));

        activity.findViewById(R.id.clear).performClick();
        await(() -> store.getString("p2") == null && !dir.exists() && activity.getSelectedApps().isEmpty());
        assertNull(store.getString("p1"));
        assertEquals("", SettingsHolder.INSTANCE.getSelectedApps());
    }
}
