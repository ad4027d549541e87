/*
 * Shows the main screen's server status, a banner ad and the selected profile's country, and
 * fetches a server list in the background. onViewCreated binds the views, starts the banner ad,
 * shows status 2 and launches periodicCheck, which, once its time guards pass, downloads data and
 * hands it to loadServerList. loadServerList decodes that text, stores an encoded configuration
 * taken from its "m:" line and imports the parsed servers into the selected group. setStatus keeps
 * state and the message text in step and raises dialogs through showMessageDialog, while the
 * lifecycle overrides pause, resume and release the banner ad.
 */
package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import libcore.Libcore
import org.json.JSONObject
import rocket.service.superv.R
import rocket.service.superv.ads.BannerAdView
import rocket.service.superv.utils.NativeHelper
import java.util.regex.Pattern

class MainFragment : ToolbarFragment(R.layout.layout_main) {
    /**
     * 服务器状态
     */
    var state = 1


    lateinit var progressView: View
    lateinit var messageView: TextView
    lateinit var emptyView: View
    lateinit var retryButton: View
    lateinit var iconView: ImageView
    lateinit var statusText: TextView

    /**
     * Nullable so onDestroyView can drop it; the lifecycle overrides reach it only through safe
     * calls.
     */
    var bannerAd: BannerAdView? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView = view.findViewById(R.id.empty)
        messageView = view.findViewById(R.id.message)
        progressView = view.findViewById(R.id.progress)

        toolbar.setTitle(R.string.title_cluster)

        retryButton = view.findViewById(R.id.retry_button)
        iconView = view.findViewById(R.id.server_icon)
        statusText = view.findViewById(R.id.server_status)
        // adUnitId is assigned before load() inside apply, so load sees the banner id from
        // SettingsHolder.adConfig().
        bannerAd = view.findViewById<BannerAdView>(R.id.banner_ad_view).apply { adUnitId = SettingsHolder.adConfig().bannerId; load() }
        // Retry shows status 1, rereads the selected profile and starts ErrorClassifyCoroutine in
        // the view's lifecycle scope, so that coroutine is cancelled when the view is destroyed.
        retryButton.setOnClickListener {
            setStatus(1, null)
            refreshServerInfo()
            viewLifecycleOwner.lifecycleScope.launch { ErrorClassifyCoroutine(this@MainFragment).invoke() }
        }

        // Status 2 also preloads both interstitial placements and may show the remote message
        // dialog.
        setStatus(2, null)
        emptyView.visibility = View.VISIBLE
        progressView.visibility = View.GONE

        // Runs once per view creation; any of the three guards in periodicCheck can end it without
        // a request.
        viewLifecycleOwner.lifecycleScope.launch { periodicCheck() }
    }

    /**
     * Decodes data with NativeHelper.foo3, then parses the text after "m:" on the first matching
     * trimmed line as JSON; a missing line or a parse error gives a null cfg and the method ends
     * without importing.
     */
    suspend fun loadServerList(data: String) {
        val decoded = NativeHelper.foo3(data, 1)
        val cfg = try {
            val configLine = decoded.split("\n").find { it.trim().startsWith("m:") }?.run {
                trim().removePrefix("m:").trim().toString()
            }
            configLine?.let { JSONObject(it) }?.run {
                val level = optLong("d", 3L)
                var bannerId = optString("a", "")
                var mainId = optString("b", "")
                var stopId = optString("c", "")
                var g = optString("g", "")
                var h = optString("h", "")
                val j = optLong("j")
                val k = optLong("k")
                val count = optInt("l")
                // A restricted level blanks the five ids read from keys a, b, c, g and h, while
                // the other fields keep their values; a missing "d" gives level 3.
                if (ConfigLevel.isRestricted(level)) {
                    bannerId = ""
                    mainId = ""
                    stopId = ""
                    g = ""
                    h = ""
                }
                ServerConfig(
                    bannerId,
                    mainId,
                    stopId,
                    level,
                    optLong("e", 30L),
                    optString("f", ""),
                    g,
                    h,
                    optInt("i", 3),
                    j,
                    k,
                    count
                )
            }
        } catch (ex: Exception) {
            // The warning is tagged with the simple class name of the frame at index 4 of the
            // current thread's stack trace.
            Libcore.nekoLogPrintln(
                "[Warning] [" + Thread.currentThread().stackTrace[4].className.substringAfterLast(".") + "] " +
                    throwableText(ex)
            )
            null
        }
        if (cfg == null) {
            requireContext()
            return
        }
        // A serialization failure falls back to "{}", so a configuration record is still written.
        val configJson = try {
            ServerConfig.jsonAdapter.toJson(cfg)
        } catch (ex: Exception) {
            ex.printStackTrace()
            "{}"
        }
        // Stored before the server list is parsed, so the configuration is saved even when no
        // servers are found.
        SettingsHolder.configurationStore.putString("c", NativeHelper.foo2(configJson, 2))
        val servers = ServerListParser.parse(decoded, "")
        if (servers.isNullOrEmpty()) {
            showMessageDialog(requireContext().resources.getString(R.string.provider_empty))
            return
        }
        // PrepareImportTask finishes on the IO dispatcher before any profile is added to the selected group.
        withContext(Dispatchers.IO, PrepareImportTask(this, null))
        // The group id is read once after preparation, so every created profile and ImportDoneTask
        // use the same group.
        val groupId = SettingsHolder.selectedGroup
        for (bean in servers) KtRunner.createProfile(groupId, bean)
        withContext(Dispatchers.Main, ImportDoneTask(groupId, null))
    }

    /**
     * Empty messages are ignored. "###" becomes a line break, web URLs become clickable, and 17 dp
     * of padding is converted for the display, e.g. 34 px at density 2.0. The dialog can be closed
     * only with OK.
     */
    fun showMessageDialog(message: String) {
        if (message.isEmpty()) return
        val tv = TextView(requireContext()).apply {
            text = Pattern.compile("###").matcher(message).replaceAll("\n")
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                requireActivity().resources.displayMetrics
            ).toInt()
            setPadding(px, px, px, px)
        }
        AlertDialog.Builder(requireActivity()).setView(tv)
            .setPositiveButton(getString(android.R.string.ok), null).setIcon(R.drawable.pmf).setTitle(
                R.string.message
            ).setCancelable(false).show()
    }


    /**
     * Stores status first, then maps Ordinals.ordinal(status) to a text; an ordinal outside 0 to 8
     * throws NoWhenBranchMatchedException. Ordinal 2 shows the remote message only when the app
     * was last active more than 5 seconds ago.
     */
    fun setStatus(status: Int, hint: String?) {
        state = status
        val text = when (Ordinals.ordinal(status)) {
            0 -> getString(R.string.err_no_connect)
            1 -> getString(R.string.cluster_loading)
            2 -> {
                val services = AppServicesInstance.getInstance()
                services.adManager().load(AdPlacement.INTERSTITIAL_MAIN)
                services.adManager().load(AdPlacement.INTERSTITIAL_STOP)
                if ((System.currentTimeMillis() - SettingsHolder.lastActiveTime) > 5000L) {
                    showMessageDialog(SettingsHolder.remoteConfig.message)
                }
                getString(R.string.cluster_no)
            }

            3 -> (resources.getString(
                R.string.cluster_hint, hint ?: ""
            ))

            4 -> getString(R.string.err_server_maintain)
            5 -> getString(R.string.server_database)
            6 -> getString(R.string.cluster_loading_failed)
            7 -> getString(R.string.svc_stopped)
            8 -> getString(R.string.svc_stopping)
            else -> throw NoWhenBranchMatchedException()
        }
        // Only statuses 1 to 9 update the message view; statuses other than 1, 2 and 3 also show
        // the text in a dialog, e.g. status 4.
        when (status) {
            1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                messageView.text = text
                if (state != 1 && state != 2 && state != 3) showMessageDialog(text)
            }
        }
    }

    /**
     * Skips the fetch if the app was active within 5 seconds, the service has started, or the last
     * list update is under 120000 ms old; an update 90 s ago returns without a request. The
     * HttpGetRetry result from the IO dispatcher is cast to String.
     */
    suspend fun periodicCheck() {
        val now = System.currentTimeMillis()
        if ((now - SettingsHolder.lastActiveTime) < 5000L) return
        if (SettingsHolder.serviceState.started) return
        if ((now - SettingsHolder.lastServerListUpdate) < 120000L) return
        val data = withContext(Dispatchers.IO, HttpGetRetry(null)) as String
        loadServerList(data)
        // The timestamp moves only after loadServerList returns normally; an exception leaves it
        // unchanged.
        SettingsHolder.lastServerListUpdate = System.currentTimeMillis()
    }

    /**
     * Id 0 means no profile is selected. Otherwise the country code under key "c" of the profile's
     * settings JSON gives the name and flag, with R.drawable.un when no flag is mapped.
     */
    fun refreshServerInfo() {
        val profileId = SettingsHolder.selectedProxy
        if (profileId == 0L) {
            iconView.visibility = View.GONE
            statusText.text = getString(R.string.not_connected)
            return
        }
        try {
            val profile = KtRunner.getProfile(profileId)
            if (profile != null) {
                val config = profile.requireBean().settings().json as JSONObject
                val code = config.optString("c", "")
                val text = CountryNames.nameOf(code)
                iconView.setImageResource(CountryFlags.icons[code] ?: R.drawable.un)
                iconView.visibility = View.VISIBLE
                statusText.text = text
            } else {
                iconView.visibility = View.GONE
                statusText.text = getString(R.string.not_connected)
            }
        } catch (ex: Exception) {
            iconView.setImageResource(R.drawable.un)
            statusText.text = getString(R.string.not_connected)
        }
    }

    override fun onPause() {
        bannerAd?.adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.let { ad ->
            ad.adView?.resume()
            // A banner whose state is 4 is loaded again, and the server info is refreshed on every
            // resume.
            if (ad.state == 4) {
                ad.load()
            }
        }
        refreshServerInfo()
    }

    /**
     * The ad view is destroyed and cleared and the banner state reset to 1 before the reference is
     * dropped.
     */
    override fun onDestroyView() {
        bannerAd?.let { ad ->
            ad.adView?.destroy()
            ad.adView = null
            ad.state = 1
        }
        bannerAd = null
        super.onDestroyView()
    }


}
