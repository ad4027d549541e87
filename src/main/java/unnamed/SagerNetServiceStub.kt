/*
 * A binder that holds the service's session data and its clients' callbacks; broadcastState runs
 * one function over each registered callback.
 */
package unnamed

import android.os.Binder
import android.os.RemoteCallbackList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The service's binder: the bound clients' callbacks and the state broadcast to them. */
class SagerNetServiceStub(var session: PendingOwner?) : Binder() {
    val callbacks = RemoteCallbackList<StringListCallback>()

    // RemoteCallbackList refuses nested broadcasts
    private val lock = Mutex()

    /**
     * Starts the broadcast in the caller's continuation and returns COROUTINE_SUSPENDED while
     * waiting for the mutex, else the result. finishBroadcast runs even when work throws.
     */
    fun broadcastState(work: (StringListCallback) -> Unit, completion: Continuation<Unit>): Any? =
        (suspend {
            lock.withLock {
                val n = callbacks.beginBroadcast()
                try {
                    repeat(n) { work(callbacks.getBroadcastItem(it)) }
                } finally {
                    callbacks.finishBroadcast()
                }
            }
        }).startCoroutineUninterceptedOrReturn(completion)
}
