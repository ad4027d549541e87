package unnamed

import org.json.JSONObject

/** A server of the list: [link] is its JSON object. */
class ServerBean(var link: String) {
    /** A new server has no settings yet: an empty JSON object. */
    fun initDefaults() {
        if (link.isBlank()) link = "{}"
    }

    fun settings() = BeanSettings(JSONObject(link))
    fun resolveOptions() = settings()
}

class BeanSettings(val json: Any) {
    /** 1 when the server names a plugin ("p"). */
    val pluginCount: Int get() = if ((json as JSONObject).optString("p").isNotEmpty()) 1 else 0
}
