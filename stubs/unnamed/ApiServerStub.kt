// Stand-in for the remote API server: serves a server list at /api/main and 204 on any other
// path (the connection-test target), on 127.0.0.1.
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ApiServerStub(var body: String, var status: Int = 200) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    var requests = 0

    fun start() {
        server.createContext("/") { ex ->
            requests++
            val bytes = body.toByteArray()
            if (ex.requestURI.path == "/api/main") {
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.write(bytes)
            } else {
                ex.sendResponseHeaders(204, -1)
            }
            ex.close()
        }
        server.start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    fun stop() = server.stop(0)

    companion object {
        /** A server list: the remote config line and two servers. */
        const val SAMPLE = "m:{\"d\":3,\"b\":\"main-unit\",\"c\":\"stop-unit\",\"f\":\"Welcome\"}\n" +
            "{\"c\":\"US\",\"s\":\"127.0.0.1:1080\"}\n{\"c\":\"JP\",\"s\":\"127.0.0.1:1081\"}\n"
    }
}
