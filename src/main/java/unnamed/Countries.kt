/*
 * Maps a region code to its name in the device's default locale and, for five codes, to a flag
 * drawable.
 */
package unnamed

import rocket.service.superv.R
import java.util.Locale

object CountryNames {
    /**
     * An empty code returns an empty name without consulting Locale.
     */
    fun nameOf(code: String): String = if (code.isEmpty()) "" else Locale("", code).displayCountry
}

object CountryFlags {
    val icons: Map<String, Int> = mapOf(
        "US" to R.drawable.us, "GB" to R.drawable.gb, "DE" to R.drawable.de,
        "JP" to R.drawable.jp, "SG" to R.drawable.sg
    )
}
