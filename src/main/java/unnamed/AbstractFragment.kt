package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources

/** Short names for the fragment's context, activity, strings and resources. */
abstract class AbstractFragment(layout: Int) : ToolbarFragment(layout) {
    fun P(): Context = requireContext()
    fun N(): Activity = requireActivity()
    fun m(id: Int): String = getString(id)
    fun l(): Resources = resources
}
