/*
 * Drives the app manager screen with three installed packages. It checks that the saved selection
 * is listed first and the rest follow, that the list replaces the loading view once loaded, and
 * that search filters by label without regard to case. It then checks that inverting saves every
 * app that was not selected, and that clearing the search shows the new order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.install;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rocket.service.superv.ui.AppManagerActivity;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Only "com." packages count, so any packages already present in the test environment are left
     * out of the comparisons.
     */
    private static List<String> shown(AppListAdapter adapter) {
        return adapter.getShown().stream().map(AppListItem::getPackageName)
                .filter(p -> p.startsWith("com.")).collect(Collectors.toList());
    }

    @Test
    public void listsSelectedFirstFiltersAndInverts() throws Exception {
        // com.c and com.a share uid 10001, while com.b has 10002 of its own.
        install("com.b", "Bravo", 10002, "1");
        install("com.c", "Charlie", 10001, "1");
        install("com.a", "Alpha", 10001, "1");
        SettingsHolder.INSTANCE.saveSelection("com.b");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        AppListAdapter adapter = (AppListAdapter) activity.binding.getList().getAdapter();
        await(() -> shown(adapter).size() == 3);
        // The selected com.b comes first, then com.a before com.c, even though com.a was installed
        // after com.c.
        assertEquals(Arrays.asList("com.b", "com.a", "com.c"), shown(adapter));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.getList().getVisibility());
        assertEquals(View.GONE, activity.getLoadingView().getValue().getVisibility());

        // "CHAR" matches the label Charlie, so the filter ignores case.
        activity.binding.getSearch().setText("CHAR");
        await(() -> shown(adapter).equals(Arrays.asList("com.c")));

        // Invert: com.a and com.c share a uid and are both selected; com.b is dropped.
        AppActions.launch(new ApplySelectionCoroutine(activity, null));
        await(() -> SettingsHolder.INSTANCE.getSelection().contains("com.a"));
        List<String> saved = Arrays.asList(SettingsHolder.INSTANCE.getSelection().split("\n"));
        assertEquals(Arrays.asList(true, true, false),
                Arrays.asList(saved.contains("com.a"), saved.contains("com.c"), saved.contains("com.b")));
        activity.binding.getSearch().setText("");
        // With the search cleared, the newly selected com.a and com.c lead and the deselected
        // com.b follows.
        await(() -> shown(adapter).equals(Arrays.asList("com.a", "com.c", "com.b")));
    }
}
