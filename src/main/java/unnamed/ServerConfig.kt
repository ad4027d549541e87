/*
 * Converts the remote config to and from a JSON object whose one-letter keys follow the field
 * order.
 */
package unnamed

import org.json.JSONObject

/** The remote config, stored as JSON with keys a..l. */
data class ServerConfig(
    val bannerId: String, val mainId: String, val stopId: String, val level: Long, val e: Long, val message: String,
    val g: String, val h: String, val i: Int, val j: Long, val k: Long, val count: Int
) {
    object JsonAdapter {
        fun toJson(c: ServerConfig): String = JSONObject()
            .put("a", c.bannerId).put("b", c.mainId).put("c", c.stopId).put("d", c.level).put("e", c.e).put("f", c.message)
            .put("g", c.g).put("h", c.h).put("i", c.i).put("j", c.j).put("k", c.k).put("l", c.count).toString()

        /**
         * Missing keys fall back to defaults: strings to "", level to 3, e to 30, i to 3 and the
         * other numbers to 0. So "{}" gives an all-default config.
         */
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
