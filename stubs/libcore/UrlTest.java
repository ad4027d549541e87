// Stand-in for the proxy core library (libcore): its URL test, a plain HTTP GET of the test link
// (no proxy is involved). Libcore.urlTest hands over to it.
package libcore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlTest {
    /** The elapsed ms (at least 1) of a GET of link; throws on an IO error or a status other than 2xx. */
    public static int run(String link, int timeoutMs) throws IOException {
        long start = System.nanoTime();
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code);
        } finally {
            conn.disconnect();
        }
        return (int) Math.max(1, (System.nanoTime() - start) / 1000000);
    }
}
