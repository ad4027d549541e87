/*
 * Returns the cached JSON or error once ready is set. Otherwise it prepares the plugin files,
 * creates a JavaScript-enabled WebView exposing bridge as "neko", and loads plugin.html from
 * address, leaving PluginWebViewClient to resume the continuation.
 */
package unnamed

import android.webkit.WebView
import org.json.JSONObject
import rocket.service.superv.SagerNet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun PluginHost.loadPlugin(): JSONObject = suspendCoroutine { c ->
    if (ready.get()) {
        val j = json
        if (j != null) {
            c.resume(j)
        } else {
            c.resumeWithException(error ?: Exception("wtf"))
        }
    } else {
        WebView.setWebContentsDebuggingEnabled(false)
        val addr = address
        PluginFiles.prepare(addr, false)
        webView = WebView(SagerNet.application.applicationContext).apply {
            settings.javaScriptEnabled = true
        }
        webView!!.addJavascriptInterface(bridge, "neko")
        webView!!.webViewClient = PluginWebViewClient(this, c)
        webView!!.loadUrl("http://$addr/plugin.html")
    }
}
