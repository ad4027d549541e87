package unnamed

import kotlinx.coroutines.Job

/** The service's state holder: its state, start job, notification, core and client binder. */
class PendingOwner {
    @Volatile
    var state = ServiceState.Idle
    var pendingTask: Job? = null
    var notification: ScreenStateReceiver? = null
    var runner: PendingRunnable? = null
    val binder = SagerNetServiceStub(this)
}
