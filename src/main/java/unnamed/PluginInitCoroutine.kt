package unnamed

import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun PluginHost.initPlugin(continuation: Continuation<JSONObject>) {
    var s = ""
    try {
        val c = PluginHost.readPluginJson(this)
        s = c
        val h = JSONObject(c)
        // The plugin must report ok true and require a manager version of 2 or lower; otherwise
        // init fails.
        if (!h.getBoolean("ok"))
            throw Exception("plugin refuse to run: ${h.optString("reason")}")
        val mv = h.getInt("minVersion")
        if (mv > 2)
            throw Exception("manager version 2 too old, this plugin requires >= $mv")
        json = h
        val addr = address
        val pi = PluginRegistry.packages[addr]
        // _v_vn is added only for a registered package, then the whole JSON is saved under the
        // address.
        if (pi != null) h.put("_v_vn", pi.versionName)
        SettingsHolder.configurationStore.putString(addr, h.toString())
        continuation.resume(h)
    } catch (e: Exception) {
        // The raw plugin text is appended; it stays empty if reading failed. The stored error is
        // what loadPlugin returns later.
        val failure = Exception("nekoInit: ${e.readableMessage()}\n\n$s")
        error = failure
        continuation.resumeWithException(failure)
    }
}
