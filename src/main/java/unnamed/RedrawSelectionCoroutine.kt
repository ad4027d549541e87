/*
 * Refreshes two list rows after the selected id changes. Each id is looked up through
 * KtRunner.getById, and a found bean is handed to KtRunner.launchWith as a RedrawRowTask. If
 * launchWith suspends, label records which redraw was in flight: 1 means the previous row and 2
 * means the selected row.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs RedrawRowTask for the bean of previousId, then for selectedId; a missing bean is skipped.
 * With 5 and 9, row 5 is redrawn before row 9; equal ids redraw the same row twice.
 */
internal class RedrawSelectionCoroutine(
    val previousId: Long,
    val selectedId: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return RedrawSelectionCoroutine(previousId, selectedId, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as RedrawSelectionCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                // Set before the launch so a resume skips this lookup and continues at the
                // selected row instead of redrawing the previous row again.
                label = 1
                val previousBean = KtRunner.getById(previousId)
                var outcome: Any? = Unit
                if (previousBean != null) {
                    outcome = KtRunner.launchWith(RedrawRowTask(previousBean, null), this)
                    // Any return that is not suspended is turned into Unit. Only
                    // COROUTINE_SUSPENDED changes the flow, by being returned to the caller.
                    if (outcome !== suspended) {
                        outcome = Unit
                    }
                }
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                p0.getOrThrow()
            }
            2 -> {
                p0.getOrThrow()
                // Resuming after the second redraw has nothing left to do beyond rethrowing a
                // failure.
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached both directly from case 0 and on a resume with label 1.
        label = 2
        val selectedBean = KtRunner.getById(selectedId)
        var outcome: Any? = Unit
        if (selectedBean != null) {
            outcome = KtRunner.launchWith(RedrawRowTask(selectedBean, null), this)
            if (outcome !== suspended) {
                outcome = Unit
            }
        }
        if (outcome === suspended) {
            return suspended
        }

        return Unit
    }
}
