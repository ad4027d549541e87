/*
 * Gives a fragment its own toolbar menu: once the view exists, the fragment's options-menu
 * callbacks fill the layout's R.id.toolbar and answer its item clicks.
 */
package unnamed

import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import rocket.service.superv.R

/** A page with its own toolbar; the toolbar carries the page's options menu. */
open class ToolbarFragment(@LayoutRes layout: Int) : Fragment(layout) {
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // The menu hook is called by hand with the toolbar's menu, so subclasses that override
        // onCreateOptionsMenu inflate into this toolbar.
        onCreateOptionsMenu(toolbar.menu, MenuInflater(requireContext()))
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }
}
