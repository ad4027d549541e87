/*
 * Broadcasts the service state once, suspending in owner.broadcastState until it finishes. label 0
 * builds the message and calls broadcastState, and label 1 is the resume, which only rethrows a
 * failure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Sends one state broadcast built from the owner's current session state and serverLabel.
 */
internal class StateSyncCoroutine(
    val owner: SagerNetServiceStub,
    val serverLabel: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return StateSyncCoroutine(owner, serverLabel, p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as StateSyncCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p0.getOrThrow()
                // Read once here, so every callback gets the same state even if the session
                // changes during the broadcast. With no session or no state, the value is "Idle".
                val snapshotState = owner.session?.state?.displayName ?: "Idle"
                // Each callback receives a two-element array: the state first, then serverLabel.
                val message: (StringListCallback) -> Unit = { it.onStrings(arrayOf(snapshotState, serverLabel)) }
                label = 1
                if (owner.broadcastState(message, this) === suspended) {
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
