package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import rocket.service.superv.R

/** The about page; its home page link opens the project's site. */
class AboutFragment : Fragment(R.layout.fragment_about) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.home_page)!!.setOnClickListener(ClickDispatcher(this, 0))
    }
}
