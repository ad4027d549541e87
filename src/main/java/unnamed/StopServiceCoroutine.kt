/*
 * Posts a shutdown request to EventHub.events and waits for emit to finish. create keeps the
 * launching scope in the scope field because invokeSuspend receives only the resumed result. label
 * 1 marks a resume after emit suspended.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Emits one ServiceTask to EventHub.events, pairing the launching scope with a task that shuts the service down.
 */
internal class StopServiceCoroutine(
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    var scope: Any? = null

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        val coroutine = StopServiceCoroutine(p2 as Continuation<Any?>)
        coroutine.scope = p1
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as StopServiceCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                p0.getOrThrow()

                val coroutineScope = scope as CoroutineScope
                // The consumer must pass a ShutdownHost; any other argument throws
                // ClassCastException before shutdown runs.
                val task: (Any?) -> Unit = { (it as ShutdownHost).shutdown() }
                label = 1
                val wrapper = ServiceTask(coroutineScope, task)
                // label was set to 1 before this call, so a suspended emit resumes in case 1,
                // which only rethrows a failure.
                if (EventHub.events.emit(wrapper, this) === suspended) {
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
