// Stand-in for a public STUN server: on 127.0.0.1 it answers each binding request (RFC 5389)
// with the sender's address in an XOR-MAPPED-ADDRESS, for the STUN screen's test.
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread

class StunServerStub {
    private val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
    val address get() = "127.0.0.1:${socket.localPort}"

    fun start() = thread(isDaemon = true) {
        val buf = ByteArray(512)
        while (true) {
            val request = DatagramPacket(buf, buf.size)
            try {
                socket.receive(request)
            } catch (e: IOException) {
                break
            }
            if (request.length < 20 || buf[0].toInt() != 0 || buf[1].toInt() != 1) continue
            val from = request.address.address
            val answer = ByteBuffer.allocate(32).putShort(0x0101).putShort(12).put(buf, 4, 16)
                .putShort(0x0020).putShort(8).put(0).put(1).putShort((request.port xor 0x2112).toShort())
            for (i in 0..3) answer.put((from[i].toInt() xor buf[4 + i].toInt()).toByte())
            socket.send(DatagramPacket(answer.array(), 32, request.socketAddress))
        }
    }

    fun stop() = socket.close()
}
