/*
 * Shows the installed apps as a checklist, with the saved selection first, and loads each saved
 * plugin. The selection is read into selectedApps before the list fills. Packages are read and
 * sorted on an IO thread and handed to the adapter on Main. The clear button runs
 * ClearPluginsCoroutine on IO.
 */
package rocket.service.superv.ui

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rocket.service.superv.R
import unnamed.AppListItem
import unnamed.AppListSource
import unnamed.AppRowAdapter
import unnamed.ClickDispatcher
import unnamed.ClearPluginsCoroutine
import unnamed.PluginHost
import unnamed.SettingsHolder
import unnamed.loadPlugin

/** Apps and plugins: the installed apps (selected ones first); "clear" resets them and removes every plugin. */
class AppListActivity : AppCompatActivity() {
    val selectedApps: MutableSet<String> = HashSet()
    var apps: List<AppListItem> = emptyList()
    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_list)
        // Newline-separated package names; blank pieces, such as the one an empty setting gives,
        // are dropped.
        SettingsHolder.selectedApps.split("\n").filterTo(selectedApps) { it.isNotBlank() }
        list = findViewById(R.id.list)!!
        list.adapter = AppRowAdapter(this)
        findViewById<View>(R.id.get_plugins)!!.setOnClickListener(ClickDispatcher(this, 1))
        findViewById<View>(R.id.clear)!!.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { ClearPluginsCoroutine(this@AppListActivity).invoke() }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Packages without applicationInfo are skipped, since AppListItem is built from it.
            val items = AppListSource.load().mapNotNull { (name, info) ->
                info.applicationInfo?.let { AppListItem(packageManager, it, name) }
            }
            // false sorts before true, so selected packages come first, each part ordered by
            // label; e.g. a selected "Zed" precedes an unselected "Alpha".
            val sorted = items.sortedWith(compareBy({ it.packageName !in selectedApps }, { it.name }))
            // AppRowAdapter reads apps on Main, so the list is swapped and redrawn only there.
            withContext(Dispatchers.Main) {
                apps = sorted
                (list.adapter as AppRowAdapter).notifyDataSetChanged()
            }
        }
        // Each listed plugin is loaded once; its JSON (or its error) is kept by its host.
        for (id in SettingsHolder.pluginIds.split("\n")) {
            if (id.isNotBlank()) lifecycleScope.launch { runCatching { PluginHost(id).loadPlugin() } }
        }
    }
}
