package rocket.service.superv

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import rocket.service.superv.ui.MainActivity
import unnamed.ServiceInterface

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

        /** The service notification's tap: back to the main screen. */
        val pendingIntentFactory: Lazy<(ServiceInterface) -> PendingIntent> = lazy {
            { s ->
                PendingIntent.getActivity(
                    s as Context, 0,
                    Intent(s, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }
}
