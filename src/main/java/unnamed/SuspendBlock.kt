@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** The continuation type of the Java coroutine blocks. */
interface CoroutineContinuation : Continuation<Any?>

/**
 * Base of the Java coroutine blocks (SelectProfileContinuation, ShutdownContinuation). A launch reaches
 * them through [create]; the Java subclass makes its running copy and overrides invokeSuspend.
 */
internal abstract class SuspendBlock(completion: CoroutineContinuation?) : ContinuationImpl(completion), CoroutineContinuation {
    abstract fun create(continuation: CoroutineContinuation, value: Any?): CoroutineContinuation

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as? CoroutineContinuation ?: Adapter(completion as Continuation<Any?>), value) as Continuation<Unit>

    private class Adapter(val target: Continuation<Any?>) : CoroutineContinuation {
        override val context get() = target.context
        override fun resumeWith(result: Result<Any?>) = target.resumeWith(result)
    }
}
