/*
 * Queues a NetworkReleaseRequest for the given network on the same NetworkHolder.requests target.
 */
package unnamed

import android.net.Network

class NetworkUnregisterTask(
    private val network: Network,
) {
    suspend fun run() {
        val reg = NetworkHolder.requests
        val request = NetworkReleaseRequest(network)
        reg.send(request)
    }
}
