package rocket.service.superv.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import rocket.service.superv.R
import unnamed.SettingsHolder

/** The start screen: a fragment holder, the connect button and the bottom navigation. */
class MainActivity : AppCompatActivity() {
    companion object {
        const val CLASS_ID = 0
    }

    /** True while an interstitial is due before the next screen; the button waits meanwhile. */
    var adPending = false
    lateinit var fab: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_main_activity)
        fab = findViewById<View>(R.id.fab)!!
        refreshUi()
    }

    override fun onPause() {
        super.onPause()
        SettingsHolder.lastActiveTime = System.currentTimeMillis()
    }

    fun snackbar(text: CharSequence): Snackbar =
        Snackbar.make(findViewById<View>(R.id.fragment_holder)!!, text, Snackbar.LENGTH_LONG)

    fun displayFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commitAllowingStateLoss()
    }

    /** The button shows "stop" (selected) from the start request until the service stops. */
    fun refreshUi() {
        fab.isEnabled = !adPending
        fab.isSelected = SettingsHolder.serviceState.started
    }
}
