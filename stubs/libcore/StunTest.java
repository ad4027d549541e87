// Stand-in for the proxy core library (libcore): its NAT (STUN) test, one STUN binding request over
// UDP (RFC 5389) that reports the address the server saw. Libcore.stunTest hands over to it.
package libcore;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

public final class StunTest {
    private static final int MAGIC_COOKIE = 0x2112A442;

    /** Sends a binding request to server ("host:port") and returns the mapped address it answers. */
    public static String run(String server, int timeoutMs) throws IOException {
        int colon = server.lastIndexOf(':');
        InetSocketAddress target = new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        byte[] id = new byte[12];
        new SecureRandom().nextBytes(id);
        byte[] request = ByteBuffer.allocate(20).putShort((short) 1).putShort((short) 0).putInt(MAGIC_COOKIE).put(id).array();
        byte[] buf = new byte[512];
        DatagramPacket answer = new DatagramPacket(buf, buf.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            socket.send(new DatagramPacket(request, request.length, target));
            socket.receive(answer);
        }
        ByteBuffer res = ByteBuffer.wrap(buf, 0, answer.getLength());
        if (answer.getLength() < 20 || res.getShort() != 0x0101 || !Arrays.equals(Arrays.copyOfRange(buf, 8, 20), id)) {
            throw new IOException("No binding response from " + server);
        }
        res.position(20);
        while (res.remaining() >= 4) {
            int type = res.getShort() & 0xffff;
            int next = res.position() + 2 + (((res.getShort() & 0xffff) + 3) & ~3);
            if (type == 0x0001 || type == 0x0020) {
                res.get();
                byte[] address = new byte[res.get() == 1 ? 4 : 16];
                int port = res.getShort() & 0xffff;
                res.get(address);
                if (type == 0x0020) {
                    port ^= MAGIC_COOKIE >>> 16;
                    // XOR-MAPPED-ADDRESS: masked with the cookie (and, for IPv6, the transaction id)
                    for (int i = 0; i < address.length; i++) address[i] ^= buf[4 + i];
                }
                return "Mapped address: " + InetAddress.getByAddress(address).getHostAddress() + ":" + port;
            }
            res.position(next);
        }
        throw new IOException("No mapped address from " + server);
    }
}
