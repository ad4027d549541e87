/*
 * Inverts the app selection held by AppManagerActivity, saves the resulting package names,
 * re-sorts the list and then runs SelectionApplyTask. label tracks resumption: label 0 does all
 * the work and starts the task, and label 1 only rethrows a failure the task resumed with.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import rocket.service.superv.ui.AppManagerActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ApplySelectionCoroutine(
    val activity: AppManagerActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return ApplySelectionCoroutine(activity, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplySelectionCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p0.getOrThrow()
                val selected = activity.selected
                // Membership is tested against this copy, not the live set, so every uid flips
                // exactly once. If two listed apps share uid 10 and it was selected, both see it
                // in the snapshot and both delete it; checking the live set would let the second
                // one re-add it.
                val snapshot = selected.clone()
                // Toggle the selection of every listed app
                for (item in activity.apps) {
                    if (snapshot.indexOfKey(item.info.uid) >= 0) {
                        selected.delete(item.info.uid)
                    } else {
                        selected.put(item.info.uid, true)
                    }
                }
                // Saves the selected apps' package names one per line.
                val selectedText = activity.apps
                    .filter { item -> activity.isSelected(item) }
                    .joinToString(separator = "\n") { it.packageName }
                SettingsHolder.saveSelection(selectedText)
                // False sorts before true, so selected apps come first and each group is sorted by
                // name. Selected B and C with unselected A give B, C, A.
                activity.apps = activity.apps.sortedWith(
                    compareBy({ !activity.isSelected(it) }, { it.name })
                )

                label = 1
                if (AsyncUtils.runTask(SelectionApplyTask(activity, null), this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                p0.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
