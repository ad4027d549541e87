@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs ResetState for the bean of startId, then for endId; a missing bean is skipped. With 5 and
 * 9, bean 5 is reset before bean 9; equal ids reset the same bean twice.
 */
internal class ProcessRangeCoroutine(
    val startId: Long,
    val endId: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return ProcessRangeCoroutine(startId, endId, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ProcessRangeCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()
                // Label 1 resumes after the first launch and goes on to the second; label 2
                // resumes after the second and ends.
                label = 1
                val startBean = KtRunner.getById(startId)
                var outcome: Any? = Unit
                if (startBean != null) {
                    // Any result other than suspension is replaced by Unit; only suspension
                    // changes the flow.
                    outcome = KtRunner.launchWith(ResetState(startBean, null), this)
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
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        label = 2
        val endBean = KtRunner.getById(endId)
        var outcome: Any? = Unit
        if (endBean != null) {
            outcome = KtRunner.launchWith(ResetState(endBean, null), this)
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
