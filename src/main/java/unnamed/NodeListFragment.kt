/*
 * Shows nodes in a RecyclerView with a banner ad, and tapping a row launches a profile selection
 * for that node. onViewCreated sets up the adapter and banner, then starts NodeListLoader on the
 * view lifecycle scope. onResume and onPause forward to the banner's ad, and onDestroyView cancels
 * job and releases the ad. updateNode edits nodes and notifies the adapter at the same index, so
 * both must keep the same order.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rocket.service.superv.R
import rocket.service.superv.ads.BannerAdView
import rocket.service.superv.ui.MainActivity

/**
 * Node list screen with a banner ad.
 */
class NodeListFragment : ToolbarFragment(R.layout.layout_node_list) {

    lateinit var nodeAdapter: NodeAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Cancelled in onDestroyView. When it is null, there is nothing to cancel.
     */
    var job: Job? = null
    lateinit var bannerAdView: BannerAdView

    var nodes = ArrayList<NodeEntity>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setTitle(R.string.nav_history)
        toolbar.navigationIcon = null

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no animator, notifyItemChanged redraws the row without a change animation.
        recyclerView.itemAnimator = null

        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        val adapter = NodeAdapter(this) { node ->
            AppActions.launch(SelectProfileContinuation(requireActivity() as MainActivity, node.id, null))
        }
        nodeAdapter = adapter
        recyclerView.adapter = adapter

        bannerAdView = view.findViewById(R.id.banner_ad_view)
        // The ad unit and placement are set before load() runs.
        bannerAdView.adUnitId = SettingsHolder.adConfig().bannerId
        bannerAdView.placement = InterstitialType.BANNER_NODE_LIST
        bannerAdView.load()

        // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = NodeListLoader(this, null))
    }

    override fun onResume() {
        super.onResume()
        // The ad may be null before loading finishes, and the safe call then skips resume.
        bannerAdView.ad?.resume()
        // State 4: the banner has to be loaded again.
        if (bannerAdView.state == 4) {
            bannerAdView.load()
        }
    }

    override fun onPause() {
        bannerAdView.ad?.pause()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item id 1 is the id matched in onOptionsItemSelected.
        menu.add(0, 1, 0, android.R.string.cancel)
            .setIcon(R.drawable.ic_action_network_ping)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 -> {
                SettingsHolder.nodeListCancelTime = System.currentTimeMillis()
                (requireActivity() as MainActivity).navigate(R.id.nav_app_index)
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        job?.cancel()
        // Avoids UninitializedPropertyAccessException when onViewCreated never reached the banner
        // setup.
        if (this::bannerAdView.isInitialized) {
            bannerAdView.ad?.destroy()
            bannerAdView.ad = null
            // Reset to 1, so the state-4 reload check in onResume does not match.
            bannerAdView.state = 1
        }
        super.onDestroyView()
    }

    /**
     * Replaces the shown entry with the same id, then stores the node.
     */
    suspend fun updateNode(node: NodeEntity) {
        val index = nodes.indexOfFirst { it.id == node.id }
        // If the id isn't in the list, the list is left unchanged but the node is still stored.
        if (index != -1) {
            nodes[index] = node
            nodeAdapter.notifyItemChanged(index)
        }
        try {
            // Any repository exception is caught and dropped, so the list can show a change that
            // was not stored.
            NodeRepository.update(node)
        } catch (e: Exception) {
        }
    }
}
