package unnamed

import android.os.Bundle
import android.view.View
import rocket.service.superv.R

/** The settings page; its details button opens the details page while disconnected. */
class SettingsPageFragment : ToolbarFragment(R.layout.layout_settings_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.nav_settings)
        view.findViewById<View>(R.id.details_button)!!.setOnClickListener(ClickDispatcher(this, 5))
    }
}

class DetailsFragment : ToolbarFragment(R.layout.layout_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.details)
    }
}
