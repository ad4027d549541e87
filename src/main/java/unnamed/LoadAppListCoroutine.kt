/*
 * Builds the activity's app list from AppListSource.load(). Each package that has application info
 * becomes an AppListItem, and packages without it are dropped. The result is sorted with selected
 * apps first and then by name before it is assigned to activity.apps. The body never suspends, so
 * the label-0 branch runs to the end in one call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class LoadAppListCoroutine(
    val adapter: AppListAdapter,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return LoadAppListCoroutine(adapter, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as LoadAppListCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {

        if (label == 0) {
            p0.getOrThrow()
            label = 1

            val targetActivity = adapter.activity

            val packageMap = AppListSource.load()

            val appItems = ArrayList<AppListItem>()
            for ((packageName, packageInfo) in packageMap) {
                // Stop building the list once the loading job is cancelled
                (context[Job] as Job).ensureActive()
                val item = packageInfo.applicationInfo?.let {
                    AppListItem(targetActivity.packageManager, it, packageName)
                }
                if (item != null) {
                    appItems.add(item)
                }
            }

            val sortedApps = appItems.sortedWith(
                compareBy({ !targetActivity.isSelected(it) }, { it.name })
            )
            targetActivity.apps = sortedApps

            return Unit
        }

        if (label == 1) {
            p0.getOrThrow()
            return Unit
        }

        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
