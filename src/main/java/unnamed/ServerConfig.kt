package unnamed

import org.json.JSONObject

/** The remote config, stored as JSON with keys a..l. */
data class ServerConfig(
    val bannerId: String, val mainId: String, val stopId: String, val level: Long, val e: Long, val message: String,
    val g: String, val h: String, val i: Int, val j: Long, val k: Long, val count: Int
) {
    object JsonAdapter {
        fun fromJson(s: String): ServerConfig = JSONObject(s).run {
            ServerConfig(
                optString("a"), optString("b"), optString("c"), optLong("d", 3L), optLong("e", 30L), optString("f"),
                optString("g"), optString("h"), optInt("i", 3), optLong("j"), optLong("k"), optInt("l")
            )
        }
    }

    companion object {
        val jsonAdapter = JsonAdapter
    }
}
