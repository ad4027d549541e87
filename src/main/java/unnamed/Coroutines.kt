package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs [block] in [ctx] for a hand-written coroutine that resumes [cont]; gives COROUTINE_SUSPENDED or the result. */
@Suppress("UNCHECKED_CAST")
fun <T> runIn(ctx: CoroutineContext, block: suspend CoroutineScope.() -> T, cont: Continuation<*>): Any? =
    (suspend { withContext(ctx, block) }).startCoroutineUninterceptedOrReturn(cont as Continuation<T>)

@Suppress("UNCHECKED_CAST")
object AppActions {
    /** Starts a coroutine block (Kotlin or Java) in the app scope, on IO; blocks that touch views switch to Main. */
    @JvmStatic fun launch(block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        GlobalScope.launch(Dispatchers.IO, block = block as suspend CoroutineScope.() -> Unit)

    /** Stops the VPN service; the service area's StopServiceCoroutine does the stop. */
    @JvmStatic fun stopService() {
        launch(StopServiceCoroutine(null))
    }
}

@Suppress("UNCHECKED_CAST")
object AsyncUtils {
    /** Starts a block on Main; it takes both suspend-type classes and SuspendLambda classes. */
    fun launchTask(task: Any): Job = GlobalScope.launch(Dispatchers.Main, block = task as suspend CoroutineScope.() -> Unit)
    fun runTask(block: suspend CoroutineScope.() -> Unit, cont: Continuation<*>): Any? = runIn(Dispatchers.Main, block, cont)
}

@Suppress("UNCHECKED_CAST")
object CoroutineBuilders {
    fun withContext(ctx: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, cont: Continuation<*>): Any? =
        runIn(ctx, block as suspend CoroutineScope.() -> Any?, cont)
}

