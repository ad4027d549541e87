/*
 * Rebuilds the app list off the main thread and then re-applies the search filter. The loading
 * view is faded in, LoadAppListCoroutine runs on Dispatchers.IO through withContext, and once it
 * returns the adapter filters by the search text and the list is faded back in. If withContext
 * suspends, the adapter is kept in a field so the resumed call (label 1) can finish the same
 * steps.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import android.text.Editable
import android.widget.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rocket.service.superv.ui.AppManagerActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class FilterAppsCoroutine(
    val activity: AppManagerActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var adapter: AppListAdapter? = null

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return FilterAppsCoroutine(activity, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as FilterAppsCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val loadingView = activity.loadingView
        val listAdapter: AppListAdapter
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            listAdapter = adapter!!
            p0.getOrThrow()
        } else {
            p0.getOrThrow()
            // Show the loading view while the app list is rebuilt in the background
            UiUtils.crossFade(loadingView.value, activity.binding.list)
            listAdapter = activity.binding.list.adapter as AppListAdapter
            val coroutine = LoadAppListCoroutine(listAdapter, null)
            adapter = listAdapter
            label = 1
            if (CoroutineBuilders.withContext(Dispatchers.IO, coroutine, this) === suspended) {
                return suspended
            }
        }

        val filter: Filter = listAdapter.filter
        val text: Editable? = activity.binding.search.text
        // Filtering runs after the reload so it applies to the newly assigned apps. A null search
        // text becomes the empty string.
        filter.filter(text?.toString() ?: "")
        // This is the earlier crossFade call with its arguments swapped, which brings the list
        // back into view.
        UiUtils.crossFade(activity.binding.list, loadingView.value)
        return Unit
    }
}
