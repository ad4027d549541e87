package unnamed

import org.json.JSONException
import org.json.JSONObject

object ServerListParser {
    /**
     * One server per line: a JSON object after [prefix]. Blank lines, "m:" lines and lines without
     * the prefix are skipped; a server line that is not a JSON object makes the whole list null.
     */
    fun parse(text: String, prefix: String): List<ServerBean>? {
        val servers = ArrayList<ServerBean>()
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("m:") || !line.startsWith(prefix)) continue
            val body = line.removePrefix(prefix)
            try {
                JSONObject(body)
            } catch (e: JSONException) {
                return null
            }
            servers.add(ServerBean(body))
        }
        return servers
    }
}
