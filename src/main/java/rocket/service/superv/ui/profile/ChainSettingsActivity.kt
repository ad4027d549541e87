/*
 * Edits a chain profile whose bean JSON holds a "chain" array of profile ids. Loading runs on IO
 * through EditorLoadCoroutine. showBean resolves the ids into entries and keeps them in loaded,
 * and showForm copies them into profileList, which the list adapter shows. A profile picked in the
 * selector comes back through onActivityResult and is applied on IO by openChainSettings.
 */
package rocket.service.superv.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import rocket.service.superv.R
import rocket.service.superv.ui.ProfileRows
import unnamed.ClickDispatcher
import unnamed.EntityEditor
import unnamed.Entry
import unnamed.KtRunner
import unnamed.EditorLoadCoroutine
import unnamed.ProfileLauncher
import unnamed.ServerBean
import unnamed.openChainSettings

/** Edits a chain: a profile whose bean lists the ids of the profiles it goes through ("chain"). */
class ChainSettingsActivity : EntityEditor() {
    val profileList: MutableList<Entry> = ArrayList()
    val contentView: View by lazy { findViewById<View>(R.id.chain_list)!! }
    @JvmField var replacePosition = 0
    @JvmField val profileLauncher = ProfileLauncher(this)

    private var loaded: List<Entry> = emptyList()

    override fun createBean() = ServerBean("")

    /** Reads the chain's profiles (off Main); [showForm] lists them. */
    override fun showBean(bean: ServerBean) {
        // A bean with no "chain" array yields null, which counts as zero ids.
        val ids = (bean.settings().json as JSONObject).optJSONArray("chain")
        // Ids for which getProfile returns null are dropped; e.g. ids [3, 9] with 9 unresolved
        // give one entry.
        loaded = (0 until (ids?.length() ?: 0)).mapNotNull { KtRunner.getProfile(ids!!.getLong(it)) }
    }

    override fun showForm() {
        // The adapter holds profileList itself, so the list is refilled in place rather than
        // replaced.
        profileList.clear()
        profileList.addAll(loaded)
        refresh()
    }

    fun refresh() = ((contentView as ListView).adapter as ArrayAdapter<*>).notifyDataSetChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chain_settings)
        (contentView as ListView).adapter = ProfileRows(this, profileList)
        findViewById<View>(R.id.add_profile)!!.setOnClickListener(ClickDispatcher(this, 3))
        lifecycleScope.launch(Dispatchers.IO) {
            EditorLoadCoroutine(intent.getLongExtra("id", 0L), this@ChainSettingsActivity).invoke()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ProfileLauncher.REQUEST && resultCode == RESULT_OK && data != null) {
            lifecycleScope.launch(Dispatchers.IO) { openChainSettings(data, this@ChainSettingsActivity) }
        }
    }

    companion object {
        /**
         * Compares ids only.
         */
        fun references(entry: Entry, profile: Entry): Boolean = entry.id == profile.id
    }
}
