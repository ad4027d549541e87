/*
 * Robolectric tests of the main screen: its ad slots, the server list that is fetched from a stub
 * and parsed into profiles, status messages, the node list and automatic server selection. Each
 * test gets a fresh ApiServerStub through serveApi, with ad fill off and the shared slot map
 * emptied. Teardown turns fill back on and closes the screens before stopping the stub.
 * Main-looper work is advanced by hand with idle, and work on other threads is polled with
 * waitFor, which fails after 30 seconds.
 */
package unnamed

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import rocket.service.superv.R
import rocket.service.superv.ui.MainActivity
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The body is empty by default; tests set body or status before they start the screen.
     */
    private val server = ApiServerStub("")

    @Before
    fun setUp() {
        AppsTestSupport.serveApi(server)
        // Fill is off so that no ad loads unless a test turns it on, and the slots are cleared
        // because the registry is shared between tests.
        LoadedAd.fill = false
        SlotRegistry.shared.get().slots.clear()
    }

    @After
    fun tearDown() {
        LoadedAd.fill = true
        Screens.closeAll()
        server.stop()
    }

    private fun start() = Screens.main()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_holder) as T

    /**
     * Runs the main-looper tasks that fall due within ms of looper time; 0 runs only the tasks
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Alternates a real 20 ms sleep, for background threads, with 20 ms of looper time, for posted
     * tasks; the assertion fails the test after 30 s of real time.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!cond()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle(20)
        }
    }

    private fun dialogText() = (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as TextView).text.toString()

    /**
     * Adds the profile to the currently selected group so that the screen's group queries see it.
     */
    private fun add(link: String) = Entry(SettingsHolder.selectedGroup, link).also { ProfileRepository.dao().insert(it) }

    private fun autoSelect() = runBlocking { AppActions.launch(AutoSelectCoroutine(null)).join() }

    @Test
    fun mainScreenStart() {
        // The config's f text uses ### as a line break, which the start dialog shows as a newline.
        SettingsHolder.configurationStore.putString("c", """{"f":"Hello###world"}""")
        val f: MainFragment = shown(start())
        assertEquals("No server list loaded", f.messageView.text.toString())
        // Starting the screen registers exactly the two interstitial slots.
        assertEquals(setOf(AdPlacement.INTERSTITIAL_MAIN, AdPlacement.INTERSTITIAL_STOP), SlotRegistry.shared.get().slots.keys)
        assertEquals("Hello\nworld", dialogText())
    }

    @Test
    fun serverListFetch() {
        // The first line, prefixed m:, carries config whose b is stored as mainId, and each later
        // line is one server; after the load, the first server is selected.
        server.body = "m:{\"b\":\"main-unit\"}\n{\"c\":\"US\"}\n{\"c\":\"JP\"}\n"
        start()
        waitFor { SettingsHolder.selectedProxy != 0L }
        val servers = ProfileRepository.dao().getByGroup(SettingsHolder.selectedGroup)
        assertEquals(listOf("""{"c":"US"}""", """{"c":"JP"}"""), servers.map { it.link })
        assertEquals("main-unit", SettingsHolder.remoteConfig.mainId)
        assertEquals(servers[0].id, SettingsHolder.selectedProxy)
    }

    @Test
    fun serverListErrors() {
        val f: MainFragment = shown(start())
        // The x line is not JSON, but the indented m: line still sets the config; with no servers
        // left, the empty-list dialog is shown.
        runBlocking { f.loadServerList("x\n m:{\"b\":\"spaced\"}\n") }
        assertEquals("The server list is empty", dialogText())
        assertEquals("spaced", SettingsHolder.remoteConfig.mainId)
        // With the config removed, even a valid list stores nothing, and the config stays unset.
        SettingsHolder.configurationStore.putString("c", null)
        runBlocking { f.loadServerList("{\"c\":\"US\"}\n") }
        assertNull(SettingsHolder.configurationStore.getString("c"))
        assertTrue(ProfileRepository.dao().getByGroup(SettingsHolder.selectedGroup).isEmpty())
    }

    @Test
    fun serverListParserRules() {
        // Surrounding spaces and blank lines are skipped, and so is the m: line.
        assertEquals(listOf("""{"c":"US"}""", """{"c":"JP"}"""), ServerListParser.parse(" m:{}\n\n {\"c\":\"US\"} \n{\"c\":\"JP\"}", "")!!.map { it.link })
        // With the prefix x, only lines that start with it are kept, with the prefix removed.
        assertEquals(listOf("""{"c":"DE"}"""), ServerListParser.parse("x{\"c\":\"DE\"}\n{\"c\":\"GB\"}", "x")!!.map { it.link })
        // One bad line makes the whole parse return null rather than a partial list.
        assertNull(ServerListParser.parse("{\"c\":\"US\"}\nnot json", ""))
    }

    @Test
    fun httpGetRetryGivesUpAfterThreeTries() {
        // Status 500 on every try: after three requests the fetch gives up and returns an empty
        // string.
        server.status = 500
        assertEquals("", runBlocking { HttpGetRetry(null).invoke(this) })
        assertEquals(3, server.requests)
    }

    @Test
    fun setStatusStates() {
        val f: MainFragment = shown(start())
        val texts = mapOf(
            1 to "Loading server list…", 3 to "Notice: hint", 4 to "Server under maintenance", 5 to "Server database error",
            6 to "Failed to load the server list", 7 to "Service stopped", 8 to "Stopping service…", 9 to "Cannot reach the server"
        )
        for ((state, text) in texts) {
            val dialogs = ShadowDialog.getShownDialogs().size
            f.setStatus(state, "hint")
            assertEquals(text, f.messageView.text.toString())
            // States above 3 also open a dialog, while 1 and 3 change only the text; an unknown
            // state such as 10 has no when branch.
            assertEquals(if (state > 3) dialogs + 1 else dialogs, ShadowDialog.getShownDialogs().size)
        }
        assertThrows(NoWhenBranchMatchedException::class.java) { f.setStatus(10, null) }
    }

    @Test
    fun refreshServerInfo() {
        val f: MainFragment = shown(start())
        SettingsHolder.selectProfile(add("""{"c":"JP"}""").id)
        f.refreshServerInfo()
        // The country name comes from the link's c field through Locale, and the icon is the
        // drawable named by the lowercased code.
        assertEquals(Locale("", "JP").displayCountry, f.statusText.text.toString())
        assertEquals(R.drawable.jp, shadowOf(f.iconView.drawable).createdFromResId)
        // Selecting 0 means no profile: the text falls back to "Not connected" and the icon is
        // hidden.
        SettingsHolder.selectProfile(0)
        f.refreshServerInfo()
        assertEquals("Not connected", f.statusText.text.toString())
        assertEquals(View.GONE, f.iconView.visibility)
    }

    @Test
    fun nodeList() {
        val a = start()
        val us = add("""{"c":"US"}""")
        val jp = add("""{"c":"JP"}""")
        SettingsHolder.selectProfile(us.id)
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_history
        // Switching tabs replaces the fragment asynchronously, so the test waits until both rows
        // are bound.
        waitFor { (shown<Fragment>(a) as? NodeListFragment)?.recyclerView?.childCount == 2 }
        val f: NodeListFragment = shown(a)
        // Row 0 is the selected US profile, marked by its activated state.
        assertTrue(f.recyclerView.getChildAt(0).isActivated)
        f.recyclerView.getChildAt(1).performClick()
        waitFor { SettingsHolder.selectedProxy == jp.id && f.recyclerView.getChildAt(1).isActivated && !f.recyclerView.getChildAt(0).isActivated }
        // A copy with the same id and a ping of 42 updates the row in place, and it shows as 42
        // ms.
        runBlocking { f.updateNode(Entry(us.groupId, us.link).also { it.id = us.id; it.ping = 42 }) }
        idle(20)
        assertEquals("42 ms", f.recyclerView.getChildAt(0).findViewById<TextView>(R.id.node_ping).text.toString())
        // After menu item 1 and 6 s of looper time, the main fragment is showing again.
        f.toolbar.menu.performIdentifierAction(1, 0)
        idle(6000)
        assertTrue(shown<Fragment>(a) is MainFragment)
    }

    @Test
    fun autoSelectPicksFirstWorkingServer() {
        // With no servers, auto-select leaves the selection at 0.
        autoSelect()
        assertEquals(0L, SettingsHolder.selectedProxy)
        val bad = add("not json")
        val us = add("""{"c":"US"}""")
        add("""{"c":"JP"}""")
        autoSelect()
        assertEquals(us.id, SettingsHolder.selectedProxy)
        assertEquals("US", SettingsHolder.selectedProfileCode)
        // The link that is not JSON gets ping -1 and is passed over, so the first valid server
        // wins.
        assertEquals(-1, ProfileRepository.dao().getById(bad.id)!!.ping)
        ProfileRepository.dao().deleteByGroup(SettingsHolder.selectedGroup)
        val ids = listOf(add("""{"c":"US"}""").id, add("""{"c":"JP"}""").id)
        // A stub that is started and then stopped leaves a URL with nothing listening, so every
        // connection test fails; one of the group's servers is still chosen.
        val dead = ApiServerStub("").also { it.start() }
        SettingsHolder.connectionTestURL = dead.url("/")
        dead.stop()
        autoSelect()
        assertTrue(SettingsHolder.selectedProxy in ids)
    }

    @Test
    fun interstitialBeforeNavigation() {
        LoadedAd.fill = true
        val a = start()
        // With fill on, the main slot holds a loaded ad once the screen starts.
        val ad = SlotRegistry.shared.get().slots[AdPlacement.INTERSTITIAL_MAIN]!!.ad!!
        a.navigate(R.id.nav_history)
        idle()
        assertTrue(ad.shown)
        assertTrue(shown<Fragment>(a) is NodeListFragment)
        // The ad was shown, the navigation ran, and nothing is left pending.
        assertFalse(a.adPending)
        LoadedAd.fill = false
        a.navigate(R.id.nav_app_index)
        // Without fill, the request is still pending at 4 s; by 6 s the navigation has ended on
        // MainFragment.
        idle(4000)
        assertTrue(a.adPending)
        idle(2000)
        assertTrue(shown<Fragment>(a) is MainFragment)
    }
}
