// Stand-in for the proxy core library (libcore): its static entry points.
package libcore;

public final class Libcore {
    private Libcore() {}

    public static void nekoLogPrintln(String text) {
        System.out.println(text);
    }

    public static BoxInstance newBoxInstance(String config) throws Exception {
        return new BoxInstance(config, null);
    }

    public static BoxInstance newBoxInstance(String config, java.io.FileDescriptor tun) throws Exception {
        return new BoxInstance(config, tun);
    }
}
