package unnamed

import android.content.pm.PackageInfo
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.json.JSONTokener
import rocket.service.superv.SagerNet
import java.io.File
import java.net.URLConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** One plugin, run as the page http://<address>/plugin.html in a WebView; its files live in filesDir/plugins/<address>. */
class PluginHost(val address: String) {
    val ready = AtomicBoolean()
    var json: JSONObject? = null
    var error: Exception? = null
    var webView: WebView? = null

    /** Bound as the page's `neko` object. */
    val bridge: Any = Any()

    companion object {
        /** The page's answer to nekoInit(): the JSON text it returns. */
        suspend fun readPluginJson(host: PluginHost): String = withContext(Dispatchers.Main) {
            val quoted = suspendCoroutine<String> { c ->
                host.webView!!.evaluateJavascript("nekoInit()") { c.resume(it) }
            }
            JSONTokener(quoted).nextValue() as String
        }
    }
}

/** The installed packages, keyed by package name; a plugin whose address is one of them gets its version name. */
object PluginRegistry {
    val packages: Map<String, PackageInfo> get() = AppListSource.load()
}

object PluginFiles {
    fun dir(id: String) = File(SagerNet.application.filesDir, "plugins/$id")

    /** Makes the plugin's directory; with [force] it is emptied first. */
    fun prepare(id: String, force: Boolean): File {
        val dir = dir(id)
        if (force) dir.deleteRecursively()
        dir.mkdirs()
        return dir
    }
}

/** Serves the plugin's page from its files, then runs its init once the page has loaded. */
class PluginWebViewClient(val host: PluginHost, val c: Continuation<JSONObject>) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url
        if (url.host != host.address) return null
        val file = File(PluginFiles.dir(host.address), url.path ?: "")
        if (!file.isFile) return null
        return WebResourceResponse(URLConnection.guessContentTypeFromName(file.name), "UTF-8", file.inputStream())
    }

    override fun onPageFinished(view: WebView, url: String) {
        MainScope().launch {
            host.initPlugin(c)
            host.ready.set(true)
        }
    }
}

fun Throwable.readableMessage(): String = localizedMessage ?: javaClass.simpleName
