// Stand-in for the proxy core library (libcore): a log line, and a URL test that makes a plain
// HTTP GET of the test link (no proxy is involved).
package libcore;

import java.net.HttpURLConnection;
import java.net.URL;

public final class Libcore {
    public static void nekoLogPrintln(String line) {
        System.out.println(line);
    }

    /** The elapsed ms of a GET of link; throws on an IO error or a status other than 2xx. */
    public static int urlTest(Object box, String link, int timeoutMs) throws Exception {
        long start = System.nanoTime();
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) throw new java.io.IOException("HTTP " + code);
        } finally {
            conn.disconnect();
        }
        return (int) Math.max(1, (System.nanoTime() - start) / 1000000);
    }
}
