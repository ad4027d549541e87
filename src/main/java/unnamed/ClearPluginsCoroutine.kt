package unnamed

import android.content.Context
import rocket.service.superv.SagerNet
import rocket.service.superv.ui.AppListActivity
import java.io.File

/** Resets the app selection, removes every listed plugin and its files, then runs [ClearPluginsHelper]. */
internal class ClearPluginsCoroutine(private val activity: AppListActivity) {
    suspend fun invoke() {
        activity.selectedApps.clear()

        // The stored selection is reset before the in-memory app list is rebuilt.
        SettingsHolder.saveSelectedApps("")
        activity.apps = b8.i0(
            activity.apps,
            oO.m(
                ActivitySelector(activity, 3),
                IndexedSelector(5),
            ),
        )

        val pluginSource = SettingsHolder.pluginIds
        // Each newline-separated entry is one plugin id. Entries rejected by xy.e0 are skipped.
        val plugins = pluginSource.split("\n")
            .filter { !xy.e0(it) }

        plugins.forEach { id ->
            SettingsHolder.pluginStore.dao.delete(id)
            SettingsHolder.pluginStore.notifyChanged(id)

            val context: Context = SagerNet.appContext
            // Each plugin's files live under filesDir/plugins/<id>. They are removed only if
            // present.
            val file = File(context.filesDir.absolutePath + "/plugins/" + id)
            if (file.exists()) {
                He.U(file)
            }
        }

        // Runs only after every plugin has been removed.
        Ul0.o(ClearPluginsHelper(activity, null))
    }
}
