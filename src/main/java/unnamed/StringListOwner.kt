package unnamed

import android.content.ComponentName
import android.os.IBinder
import androidx.core.content.ContextCompat
import rocket.service.superv.ui.MainActivity
import java.util.concurrent.Executor

/** MainActivity's connection to the service: registers its callback and redraws on each broadcast. */
class StringListOwner(private val activity: MainActivity) : ServiceConnectionBase() {
    @JvmField
    val executor: Executor = ContextCompat.getMainExecutor(activity)
    val callback = StringListStub(this)
    var service: SagerNetServiceStub? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // No binder (a service that gave none): stays unbound
        service = (binder as? SagerNetServiceStub)?.also { it.callbacks.register(callback) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    override fun stateChanged(values: Array<String>) = activity.refreshUi()
}
