// Stand-in for the proxy core library (libcore): an instance of the core made from a config.
// It parses the config; it carries no traffic, so its byte counters stay 0.
package libcore;

import java.io.FileDescriptor;
import org.json.JSONException;
import org.json.JSONObject;

public class BoxInstance {
    public final JSONObject config;

    /** tun is the VPN interface, or null for an instance without one (URL test). */
    public BoxInstance(String config, FileDescriptor tun) throws JSONException {
        this.config = new JSONObject(config);
    }

    public void start() {
        Libcore.nekoLogPrintln("[Info] core started");
    }

    public void close() {
    }

    public long uplinkTotal() {
        return 0L;
    }

    public long downlinkTotal() {
        return 0L;
    }
}
