/*
 * Wires the settings page's buttons. The details button goes to ClickDispatcher with code 5, and
 * about shows AboutFragment in MainActivity. Five more buttons each start their own activity with
 * an "id" extra. DetailsFragment is a page that only sets its title.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import rocket.service.superv.R
import rocket.service.superv.ui.AppListActivity
import rocket.service.superv.ui.AppManagerActivity
import rocket.service.superv.ui.GroupSettingsActivity
import rocket.service.superv.ui.MainActivity
import rocket.service.superv.ui.StunActivity
import rocket.service.superv.ui.profile.ChainSettingsActivity

/** The settings page; its details button opens the details page while disconnected. */
class SettingsPageFragment : ToolbarFragment(R.layout.layout_settings_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.nav_settings)
        // The !! makes a layout that lacks any of these ids fail at once with a
        // NullPointerException.
        view.findViewById<View>(R.id.details_button)!!.setOnClickListener(ClickDispatcher(this, 5))
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        view.findViewById<View>(R.id.about)!!.setOnClickListener { (requireActivity() as MainActivity).displayFragment(AboutFragment()) }
        // The per-app, plugin and chain screens open empty (id 0); the group screen shows the current group.
        val screens = mapOf(R.id.app_manager to AppManagerActivity::class.java, R.id.app_list to AppListActivity::class.java,
            R.id.chain_settings to ChainSettingsActivity::class.java, R.id.group_settings to GroupSettingsActivity::class.java,
            R.id.stun to StunActivity::class.java)
        for ((button, screen) in screens) view.findViewById<View>(button)!!.setOnClickListener {
            // The group is read when the button is pressed, not when the page is built, so a later
            // group change is picked up.
            val id = if (button == R.id.group_settings) SettingsHolder.selectedGroup else 0L
            startActivity(Intent(requireContext(), screen).putExtra("id", id))
        }
    }
}

class DetailsFragment : ToolbarFragment(R.layout.layout_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.details)
    }
}
