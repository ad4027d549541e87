package unnamed

import java.util.Locale

object CountryNames {
    fun nameOf(code: String): String = if (code.isEmpty()) "" else Locale("", code).displayCountry
}
