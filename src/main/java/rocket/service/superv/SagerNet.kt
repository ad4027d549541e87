package rocket.service.superv

import android.app.Application
import android.content.Context

/** The app's Application; [instance] is set before any provider or screen runs. */
class SagerNet : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    companion object {
        lateinit var instance: SagerNet
        val application: SagerNet get() = instance
        val appContext: Context get() = instance.applicationContext
    }
}
