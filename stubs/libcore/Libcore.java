// Stand-in for the proxy core library (libcore): its static entry points.
package libcore;

public final class Libcore {
    private Libcore() {}

    public static void nekoLogPrintln(String text) {
        System.out.println(text);
    }

    /** The URL test: the elapsed ms of a GET of link (the box carries no traffic). */
    public static int urlTest(BoxInstance box, String link, int timeoutMs) throws Exception {
        return UrlTest.run(link, timeoutMs);
    }

    public static BoxInstance newBoxInstance(String config) throws Exception {
        return new BoxInstance(config, null);
    }

    public static BoxInstance newBoxInstance(String config, java.io.FileDescriptor tun) throws Exception {
        return new BoxInstance(config, tun);
    }

    /** The NAT type (STUN) test: the address that the STUN server at server ("host:port") saw. */
    public static String stunTest(String server) throws Exception {
        return StunTest.run(server, 3000);
    }
}
