/*
 * Checks the plugin list's clear button. It must remove every id listed under pluginIds from the
 * settings store and delete that plugin's directory. It must also empty both the screen's selected
 * apps and the saved app selection.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rocket.service.superv.R
import rocket.service.superv.ui.AppListActivity
import unnamed.AppsTestSupport.await
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClearPluginsTest {
    @Test
    fun clearResetsSelectionAndRemovesPlugins() {
        val store = SettingsHolder.configurationStore
        // The ids are separated by newlines with a blank entry between p1 and p2, and both real
        // ids are still expected to be removed.
        store.putString("pluginIds", "p1\n \np2")
        store.putString("p1", "{}")
        store.putString("p2", "{}")
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "plugins/p1").apply { mkdirs() }
        File(dir, "plugin.html").writeText("{}")
        AppsTestSupport.install("com.a", "Alpha", 10001, "1")
        SettingsHolder.saveSelectedApps("com.a")
        val activity = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        assertTrue("com.a" in activity.selectedApps)

        activity.findViewById<android.view.View>(R.id.clear)!!.performClick()
        // Clearing finishes in the background, so await runs the main looper until the store, the
        // directory and the screen all show the result.
        await { store.getString("p2") == null && !dir.exists() && activity.selectedApps.isEmpty() }
        assertNull(store.getString("p1"))
        // The saved selection becomes an empty string, not null.
        assertEquals("", SettingsHolder.selectedApps)
    }
}
