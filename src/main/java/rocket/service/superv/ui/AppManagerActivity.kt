/*
 * Lets the user pick apps for per-app proxying. The saved selection becomes a set of uids, which
 * isSelected exposes to the adapter. The search box re-runs the adapter's filter on each edit.
 * FilterAppsCoroutine is launched to fill the list.
 */
package rocket.service.superv.ui

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rocket.service.superv.R
import unnamed.AppListAdapter
import unnamed.AppListItem
import unnamed.ClickDispatcher
import unnamed.FilterAppsCoroutine
import unnamed.SettingsHolder

/**
 * Holds the list and search views; SelectionApplyTask reads both through binding.
 */
class AppManagerBinding(val list: FastScrollRecyclerView, val search: TextInputEditText)

/** Per-app proxy: the installed apps, selected ones first, filtered by the search text. */
class AppManagerActivity : AppCompatActivity() {
    lateinit var binding: AppManagerBinding
    val loadingView: Lazy<View> = lazy { findViewById<View>(R.id.loading)!! }
    /**
     * Keyed by uid, so apps that share a uid are checked or unchecked together.
     */
    var selected = SparseBooleanArray()
    var apps: List<AppListItem> = emptyList()

    /**
     * A uid that was never put reads as false.
     */
    fun isSelected(item: AppListItem): Boolean = selected.get(item.info.uid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_manager)
        binding = AppManagerBinding(findViewById(R.id.list)!!, findViewById(R.id.search)!!)
        // The saved selection is one package name per line; packages no longer installed are skipped.
        for (pkg in SettingsHolder.selection.split("\n")) {
            runCatching { selected.put(packageManager.getApplicationInfo(pkg, 0).uid, true) }
        }
        val adapter = AppListAdapter(this)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // A null text filters with an empty query, which every app matches.
        binding.search.doAfterTextChanged { adapter.filter.filter(it?.toString() ?: "") }
        findViewById<View>(R.id.invert)!!.setOnClickListener(ClickDispatcher(this, 2))
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = FilterAppsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
