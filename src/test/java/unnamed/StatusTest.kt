/*
 * Checks the main screen's retry against a local ApiServerStub that AppsTestSupport.serveApi
 * points the app at. A list body leads to state 3 and a dialog with the loaded-but-not-connected
 * text, an HTTP 500 leads to state 9, and a stopped server leads to state 7.
 */
package unnamed

import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rocket.service.superv.R
import unnamed.AppsTestSupport.await

@RunWith(RobolectricTestRunner::class)
class StatusTest {
    private val server = ApiServerStub("")

    @Before
    fun setUp() {
        AppsTestSupport.serveApi(server)
        // Only the retry fetches: the screen's own periodic fetch (which retries for seconds) is skipped.
        SettingsHolder.lastServerListUpdate = System.currentTimeMillis()
    }

    @After
    fun tearDown() {
        Screens.closeAll()
        server.stop()
    }

    /**
     * Opens a main screen unless a fragment is given, takes its MainFragment from fragment_holder,
     * clicks retry and returns the fragment so its state can be polled.
     */
    private fun retry(f: MainFragment? = null) = (f ?: Screens.main()
        .supportFragmentManager.findFragmentById(R.id.fragment_holder) as MainFragment).also { it.retryButton.performClick() }

    @Test
    fun retryLoadsTheListAndAsksToConnect() {
        server.body = "m:{\"b\":\"main-unit\"}\n{\"c\":\"US\"}\n"
        val f = retry()
        await { f.state == 3 }
        await { (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as TextView).text.toString() == f.getString(R.string.status_loaded_not_connected) }
    }

    @Test
    fun httpAndConnectionFailuresMapToStates() {
        server.status = 500
        val f = retry()
        await { f.state == 9 }
        // With the server stopped the fetch can't connect at all, unlike the 500, which was
        // answered.
        server.stop()
        retry(f)
        await { f.state == 7 }
    }
}
