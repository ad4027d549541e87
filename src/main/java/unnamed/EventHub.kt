package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A task for the running service: its collector calls task(service). */
class ServiceTask(val scope: CoroutineScope, val task: (Any?) -> Unit)

/** Tasks sent to the running service; with no service alive an emit is dropped. */
object EventHub {
    val events = MutableSharedFlow<ServiceTask>()
}

/** emit for continuation-style callers. */
fun <T> MutableSharedFlow<T>.emit(value: T, completion: Continuation<Unit>): Any? =
    (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(completion)
