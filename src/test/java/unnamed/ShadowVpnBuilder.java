package unnamed;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host has no VPN interface: establish() hands back one end of a pipe instead, and the
 * address and route (which the JVM's InetAddress can't parse the Android way) are taken as given.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** Set by a test: establish() gives no interface, as when the VPN permission is missing. */
    static boolean noInterface;

    @RealObject
    private VpnService.Builder real;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return real;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        return noInterface ? null : ParcelFileDescriptor.createPipe()[0];
    }
}
