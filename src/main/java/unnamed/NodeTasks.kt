package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

object NodeRepository {
    /** The node list on screen, if any. */
    var shown: NodeListFragment? = null

    suspend fun update(node: Entry) {
        withContext(Dispatchers.IO) { ProfileRepository.dao().update(node) }
    }
}

/** Fills the node list with the current group's servers and keeps it registered while it shows. */
class NodeListLoader(val fragment: NodeListFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = withContext(Dispatchers.IO) { ProfileRepository.dao().getByGroup(SettingsHolder.currentGroupId) }
        fragment.nodes.clear()
        fragment.nodes.addAll(list)
        fragment.nodeAdapter.notifyDataSetChanged()
        NodeRepository.shown = fragment
        try {
            awaitCancellation()
        } finally {
            if (NodeRepository.shown === fragment) NodeRepository.shown = null
        }
    }
}

/** Redraws a row whose selection changed. */
class RedrawRowTask(val bean: Entry, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NodeRepository.shown?.updateNode(bean)
    }
}

/** The screen MainActivity.proceed shows after the interstitial. */
class TargetHolder(val fragment: Fragment)
