/*
 * Small UI helpers: the single app theme, a cross-fade, the app context, opening a URL through an
 * ACTION_VIEW intent, and reading a theme attribute.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import rocket.service.superv.R

object CommonUtils {
    /** There is one theme. */
    fun resolveTheme(theme: Int): Int = R.style.AppTheme
}

object UiUtils {
    /** Fades [show] in and [hide] out. */
    fun crossFade(show: View, hide: View) {
        // Cancelling both animations first keeps an earlier fade's end action from hiding a view
        // that should now show.
        show.animate().cancel()
        hide.animate().cancel()
        show.alpha = 0f
        show.visibility = View.VISIBLE
        show.animate().alpha(1f)
        hide.animate().alpha(0f).withEndAction { hide.visibility = View.GONE }
    }

    fun appContext(): Context = AppContext.get()

    @JvmStatic fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun resolveColor(ctx: Context, attr: Int): Int {
        val tv = TypedValue()
        ctx.theme.resolveAttribute(attr, tv, true)
        // If the attribute does not resolve, data stays at 0.
        return tv.data
    }
}
