package rocket.service.superv.ui

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import rocket.service.superv.R
import rocket.service.superv.SagerNet
import unnamed.ClickDispatcher
import unnamed.MainFragment
import unnamed.MainInterstitialStopTask
import unnamed.NodeListFragment
import unnamed.ProxyVpnService
import unnamed.SagerNetStarter
import unnamed.SettingsHolder
import unnamed.SettingsPageFragment
import unnamed.StringListOwner
import unnamed.TargetHolder

/** The start screen: a fragment holder, the connect button and the bottom navigation. */
class MainActivity : AppCompatActivity() {
    /** True while an interstitial is due before the next screen; the button waits meanwhile. */
    var adPending = false
    lateinit var fab: View
    /** The bound service's state broadcasts redraw the screen. */
    val connection by lazy { StringListOwner(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_main_activity)
        fab = findViewById<View>(R.id.fab)!!
        fab.setOnClickListener(ClickDispatcher(this, 6))
        findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener {
            displayFragment(fragmentFor(it.itemId))
            true
        }
        if (savedInstanceState == null) displayFragment(MainFragment())
        refreshUi()
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, ProxyVpnService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        connection.service?.callbacks?.unregister(connection.callback)
        unbindService(connection)
        super.onStop()
    }

    /** Starts the VPN, asking for the VPN permission first when it is not granted yet. */
    fun connect() {
        VpnService.prepare(this)?.let { startActivityForResult(it, 1) } ?: startVpn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) startVpn()
    }

    private fun startVpn() {
        lifecycleScope.launch { SagerNetStarter(SagerNet.instance).run() }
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

    /** Shows the main interstitial (when it loads in time), then the screen of the navigation item [id]. */
    fun navigate(id: Int) {
        adPending = true
        refreshUi()
        lifecycleScope.launch { MainInterstitialStopTask(this@MainActivity, TargetHolder(fragmentFor(id)), id.toString()).run() }
    }

    fun proceed(target: TargetHolder, key: String) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, target.fragment, key).commitAllowingStateLoss()
    }

    private fun fragmentFor(id: Int): Fragment = when (id) {
        R.id.nav_history -> NodeListFragment()
        R.id.nav_settings -> SettingsPageFragment()
        else -> MainFragment()
    }

    /** The button shows "stop" (selected) from the start request until the service stops. */
    fun refreshUi() {
        fab.isEnabled = !adPending
        fab.isSelected = SettingsHolder.serviceState.started
    }
}
