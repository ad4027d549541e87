/*
 * Binds the rows of NodeListFragment.nodes, read live by position, to a flag, a country name and a
 * ping label. The country code comes from the "c" field of the server's settings JSON, and a click
 * passes the row's Entry to the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import rocket.service.superv.R

/** Rows of the node list: flag, country and ping; the selected server's row is activated. */
class NodeAdapter(val fragment: NodeListFragment, val callback: (Entry) -> Unit) :
    RecyclerView.Adapter<NodeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.node_icon)
        val name: TextView = view.findViewById(R.id.node_name)
        val ping: TextView = view.findViewById(R.id.node_ping)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_node_item, parent, false))

    override fun getItemCount() = fragment.nodes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val node = fragment.nodes[position]
        // A missing "c" gives an empty code, which shows the R.drawable.un fallback and an empty
        // name.
        val code = (node.requireBean().settings().json as JSONObject).optString("c", "")
        holder.icon.setImageResource(CountryFlags.icons[code] ?: R.drawable.un)
        holder.name.text = CountryNames.nameOf(code)
        // A ping of 0 (untested) or -1 (failed) shows a blank label, while 42 shows "42 ms".
        holder.ping.text = if (node.ping > 0) "${node.ping} ms" else ""
        holder.itemView.isActivated = node.id == SettingsHolder.selectedProxy
        holder.itemView.setOnClickListener { callback(node) }
    }
}
