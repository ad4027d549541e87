package unnamed

import android.os.Binder
import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Types and holders used by FailableFuture, ItemAnimatorBase, ObserverRegistry, CustomTabsConnector
// and the small library-like classes.

/** The parent context a FailableFuture runs in. */
interface Coroutine : CoroutineContext

/** The caller suspended in FailableFuture.await. */
interface Resumable : Continuation<Any?>

/** FailableFuture state: not complete yet. */
object Pending

/** FailableFuture state: completed with [cause]. */
class Failure(@JvmField val cause: Throwable)

class HolderInfo

class AnimatorListener(@JvmField var recyclerView: RecyclerView?)

class PlayerIdentity

interface SourceSelector

abstract class SourceTimeline

open class MediaPeriodKey

class ListenerList {
    @JvmField val listeners: MutableList<Any> = java.util.concurrent.CopyOnWriteArrayList()
}

class EventListenerEntry(@JvmField val handler: android.os.Handler, @JvmField val listener: ChildEventForwarder)

class DrmListenerEntry(@JvmField val listener: ChildEventForwarder)

class ChildSourceCaller(@JvmField val registry: ObserverRegistry, @JvmField val id: Int?)

class ChildEventForwarder(@JvmField val registry: ObserverRegistry, @JvmField val id: Int?)

class ChildSource(
    @JvmField val source: MediaSourceBase,
    @JvmField val caller: ChildSourceCaller,
    @JvmField val listener: ChildEventForwarder,
)

/** A Custom Tabs callback; subclasses receive the service's events. */
open class Callback

/** The binder handed to the Custom Tabs service for [callback]. */
class CallbackWrapper(@JvmField val callback: Callback) : Binder()

/** A Custom Tabs session: the service, the callback binder it accepted and the service's component. */
class SessionHandle(
    @JvmField val service: ServiceProxy,
    @JvmField val callback: CallbackWrapper,
    @JvmField val componentName: android.content.ComponentName,
)

interface WrappedSource

open class SourceWrapperBase(@JvmField val source: WrappedSource)

abstract class TaskState

class WindowEvent

interface SqlDatabase

class PendingHost

class ActionHolder

class ChildLayoutParams {
    /** Edges (Gravity bits) the view moves away from; 0 = unset. */
    @JvmField var dodgeEdges = 0
}

interface ResumeObserver {
    fun onResume()
}

/** Holds the views of a [RecyclerView] that stay attached only while their animation runs. */
class ChildViews(@JvmField val callback: ChildCallback) {
    @JvmField val registry = HiddenSlots()
    @JvmField val hiddenViews = ArrayList<View>()

    fun unhide(view: View): Boolean = hiddenViews.remove(view)
}

class ChildCallback(@JvmField val parent: RecyclerView) {
    fun removeAt(index: Int) = parent.removeViewAt(index)
}

/** Bit i set = child i is hidden. */
class HiddenSlots {
    @JvmField var bits = 0L

    fun isSet(index: Int) = bits and (1L shl index) != 0L

    /** Clears bit [index] and moves the higher bits down one, as the child at [index] leaves. */
    fun clearAt(index: Int) {
        val below = (1L shl index) - 1
        bits = (bits and below) or ((bits ushr 1) and below.inv())
    }
}

class ViewRecycler {
    @JvmField val scrap = ArrayList<ItemHolder>()
    @JvmField val pool = ArrayList<ItemHolder>()

    fun unscrap(holder: ItemHolder) {
        scrap.remove(holder)
    }

    fun recycle(holder: ItemHolder) {
        holder.resetInternal()
        pool.add(holder)
    }
}
