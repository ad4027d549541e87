/*
 * Reads the plugin's JSON and rejects it when "ok" is false or minVersion exceeds 2; otherwise it
 * stores it in json and in the configuration store under address, adding versionName as "_v_vn"
 * for a registered package. The result or failure goes to the continuation, and a failure is also
 * kept in error.
 */
package unnamed

import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun PluginHost.initPlugin(continuation: Continuation<JSONObject>) {
    var text = ""
    try {
        text = PluginHost.readPluginJson(this)
        val pluginJson = JSONObject(text)
        if (!pluginJson.getBoolean("ok"))
            throw Exception("plugin refuse to run: ${pluginJson.optString("reason")}")
        val minVersion = pluginJson.getInt("minVersion")
        if (minVersion > 2)
            throw Exception("manager version 2 too old, this plugin requires >= $minVersion")
        json = pluginJson
        val packageInfo = PluginRegistry.packages[address]
        if (packageInfo != null) pluginJson.put("_v_vn", packageInfo.versionName)
        SettingsHolder.configurationStore.putString(address, pluginJson.toString())
        continuation.resume(pluginJson)
    } catch (e: Exception) {
        // The raw text is appended to the message; it stays empty if reading failed.
        val failure = Exception("nekoInit: ${e.readableMessage()}\n\n$text")
        error = failure
        continuation.resumeWithException(failure)
    }
}
