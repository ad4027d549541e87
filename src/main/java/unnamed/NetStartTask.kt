/*
 * Asks the platform to start ProxyVpnService in the foreground, using SagerNet as the context.
 */
package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import rocket.service.superv.SagerNet

/** Starts the VPN service. */
class NetStartTask(private val net: SagerNet) {
    suspend fun run() {
        ContextCompat.startForegroundService(net, Intent(net, ProxyVpnService::class.java))
    }
}
