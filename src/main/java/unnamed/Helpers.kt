package unnamed

import android.app.Notification
import android.content.Context
import android.util.TypedValue
import android.view.View
import rocket.service.superv.R
import rocket.service.superv.ui.AppListActivity
import rocket.service.superv.ui.AppManagerActivity
import java.io.File

/** Small lambdas picked by id; each caller's area gives its case. */
class IndexedLambda<in T, out R>(val id: Int) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: T): R = when (id) {
        5, 9, 11 -> (p as AppListItem).name
        10 -> (p as AppListItem).packageName
        17 -> (p as ShutdownHost).shutdown()
        18 -> (p as NotificationBuilder).notification.let { it.flags = it.flags and Notification.FLAG_ONGOING_EVENT.inv() }
        else -> throw IllegalArgumentException("IndexedLambda $id")
    } as R
}

/** Sort keys of the per-app lists, read from [target]'s selection; false (selected) sorts first. */
class ActivityLambda(val target: Any, val id: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(p: Any?): Comparable<*>? = when (id) {
        1, 2 -> !(target as AppManagerActivity).isSelected(p as AppListItem)
        3 -> (p as AppListItem).packageName !in (target as AppListActivity).selectedApps
        else -> throw IllegalArgumentException("ActivityLambda $id")
    }
}

typealias ActivitySelector = ActivityLambda
typealias IndexedSelector = IndexedLambda<Any?, Comparable<*>?>

object CommonUtils {
    fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = kotlin.comparisons.compareBy(*selectors)
    /** There is one theme. */
    fun resolveTheme(theme: Int): Int = R.style.AppTheme
}

object UiUtils {
    /** Fades [show] in and [hide] out. */
    fun crossFade(show: View, hide: View) {
        show.animate().cancel()
        hide.animate().cancel()
        show.alpha = 0f
        show.visibility = View.VISIBLE
        show.animate().alpha(1f)
        hide.animate().alpha(0f).withEndAction { hide.visibility = View.GONE }
    }

    fun appContext(): Context = AppContext.get()

    fun resolveColor(ctx: Context, attr: Int): Int {
        val tv = TypedValue()
        ctx.theme.resolveAttribute(attr, tv, true)
        return tv.data
    }
}

object xy {
    fun U(a: CharSequence, b: CharSequence, ignoreCase: Boolean) = a.contains(b, ignoreCase)
    fun e0(s: CharSequence) = s.isBlank()
}

object He {
    fun U(f: File) = f.deleteRecursively()
}

object b8 {
    fun <T> i0(list: Iterable<T>, c: Comparator<in T>): List<T> = list.sortedWith(c)
}

object oO {
    fun <T> m(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = compareBy(*selectors)
}
