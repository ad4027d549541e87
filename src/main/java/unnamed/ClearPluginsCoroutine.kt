/*
 * Clears the activity's app selection, stores the empty selection and re-sorts the app list. It
 * then deletes every plugin id listed in settings from the plugin store, along with that plugin's
 * folder. Finally it switches to the main dispatcher and runs ClearPluginsHelper.
 */
package unnamed

import android.content.Context
import rocket.service.superv.SagerNet
import rocket.service.superv.ui.AppListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Resets the app selection, removes every listed plugin and its files, then runs [ClearPluginsHelper]. */
internal class ClearPluginsCoroutine(private val activity: AppListActivity) {
    suspend fun invoke() {
        activity.selectedApps.clear()

        SettingsHolder.saveSelectedApps("")
        // Apps not in the selection sort after selected ones. The selection was just cleared, so
        // the first key is true for every app and the order comes down to name alone.
        activity.apps = activity.apps.sortedWith(
            compareBy(
                { it.packageName !in activity.selectedApps },
                { it.name },
            ),
        )

        val pluginSource = SettingsHolder.pluginIds
        // Each newline-separated entry is one plugin id. Blank entries are skipped.
        val plugins = pluginSource.split("\n")
            .filter { !it.isBlank() }

        plugins.forEach { id ->
            SettingsHolder.pluginStore.dao.delete(id)
            SettingsHolder.pluginStore.notifyChanged(id)

            val context: Context = SagerNet.appContext
            val file = File(context.filesDir.absolutePath + "/plugins/" + id)
            if (file.exists()) {
                // Deletes a plugin directory together with its contents.
                file.deleteRecursively()
            }
        }

        withContext(Dispatchers.Main, ClearPluginsHelper(activity, null))
    }
}
