/*
 * Queues a NetworkCallbackRequest for the given network on NetworkHolder.requests.
 */
package unnamed

import android.net.Network

class NetworkRegisterTask(
    private val network: Network,
) {
    suspend fun run() {
        val reg = NetworkHolder.requests
        val request = NetworkCallbackRequest(network)
        reg.send(request)
    }
}
