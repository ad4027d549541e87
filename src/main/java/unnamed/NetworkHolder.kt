package unnamed

import android.net.Network
import android.net.VpnService
import kotlinx.coroutines.channels.Channel

/** "The default network is now network" */
class NetworkCallbackRequest(val network: Network)

/** "network is lost" */
class NetworkReleaseRequest(val network: Network)

/** Default-network changes, applied in order to the VPN's underlying network by serve(). */
object NetworkHolder {
    val requests = Channel<Any>(Channel.UNLIMITED)
    var current: Network? = null

    suspend fun serve(vpn: VpnService) {
        for (request in requests) {
            if (request is NetworkCallbackRequest) {
                current = request.network
                vpn.setUnderlyingNetworks(arrayOf(request.network))
            } else if (request is NetworkReleaseRequest && request.network == current) {
                // Losing a network that is not the current one changes nothing
                current = null
                vpn.setUnderlyingNetworks(null)
            }
        }
    }
}
