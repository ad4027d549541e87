/*
 * Adapters and tasks for the two app-list screens. AppListAdapter shows AppManagerActivity's apps
 * through a filter: performFiltering matches the query against activity.apps and publishResults
 * swaps the shown list, so rows appear only after a filter has run. AppRowAdapter reads
 * AppListActivity's apps and selection directly. SelectionApplyTask re-runs the filter with the
 * current search text, and ClearPluginsHelper redraws AppListActivity's list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import rocket.service.superv.R
import rocket.service.superv.ui.AppListActivity
import rocket.service.superv.ui.AppManagerActivity
import kotlin.coroutines.Continuation

/** The per-app list; its filter keeps the apps whose name or package contains the query. */
class AppListAdapter(val activity: AppManagerActivity) : RecyclerView.Adapter<AppListAdapter.Holder>(), Filterable {
    /**
     * Starts empty; only publishResults fills it.
     */
    var shown: List<AppListItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)!!
        val name: TextView = view.findViewById(R.id.name)!!
        val packageName: TextView = view.findViewById(R.id.package_name)!!
        val checked: CheckBox = view.findViewById(R.id.checked)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        // The icon is loaded from the package manager on each bind.
        holder.icon.setImageDrawable(item.info.loadIcon(activity.packageManager))
        holder.name.text = item.name
        holder.packageName.text = item.packageName
        // Set on every bind because recycled holders may carry another app's check state.
        holder.checked.isChecked = activity.isSelected(item)
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(query: CharSequence?) = FilterResults().apply {
            // A null query is treated as empty, which every name contains, so all apps pass.
            val q = query ?: ""
            // Runs on the Filter's worker thread. The match ignores case and checks label or
            // package; e.g. "chr" keeps an app labelled "Chrome".
            values = activity.apps.filter { it.name.contains(q, true) || it.packageName.contains(q, true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // Replaces the whole list and redraws every row.
            shown = results.values as List<AppListItem>
            notifyDataSetChanged()
        }
    }
}

/** AppListActivity's rows: the app name, checked when the app is selected. */
class AppRowAdapter(val activity: AppListActivity) : BaseAdapter() {
    override fun getCount() = activity.apps.size
    override fun getItem(position: Int) = activity.apps[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when given; the platform multiple-choice row is a CheckedTextView,
        // which the cast below relies on.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        val item = getItem(position)
        return (view as CheckedTextView).apply {
            text = item.name
            isChecked = item.packageName in activity.selectedApps
        }
    }
}

/** Re-applies the search text after the selection changed. */
class SelectionApplyTask(val activity: AppManagerActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads the search box when it runs, so the list reflects both the new selection and the
     * current query.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding.list.adapter as AppListAdapter).filter.filter(activity.binding.search.text?.toString() ?: "")
    }
}

/** Redraws AppListActivity's list after the plugins were cleared. */
class ClearPluginsHelper(val activity: AppListActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Touches the adapter, so it must run on Main.
     */
    override suspend fun invoke(scope: CoroutineScope) = (activity.list.adapter as AppRowAdapter).notifyDataSetChanged()
}
