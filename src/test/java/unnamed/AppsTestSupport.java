package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Shared test helpers: installed packages, a selected server, the API stand-in and waiting for background work. */
final class AppsTestSupport {
    /** Stores one server and makes it the selected one. */
    static void selectServer() {
        Entry entry = new Entry(1, "{\"c\":\"US\"}");
        SagerRepository.profileDao().insert(entry);
        SettingsHolder.setCurrentProfile(entry.getId());
    }

    /** Starts the VPN service with a selected server and waits until it is connected. */
    static ServiceController<ProxyVpnService> connectedService() throws InterruptedException {
        selectServer();
        ServiceController<ProxyVpnService> service = Robolectric.buildService(ProxyVpnService.class).create().startCommand(0, 1);
        await(() -> SettingsHolder.serviceState == ServiceState.Connected);
        return service;
    }

    /** Starts the API server stand-in and points the apiUrl and connectionTestURL settings at it. */
    static void serveApi(ApiServerStub server) {
        server.start();
        SettingsHolder.INSTANCE.setApiUrl(server.url("/api/main"));
        SettingsHolder.INSTANCE.setConnectionTestURL(server.url("/generate_204"));
    }

    static void install(String pkg, String label, int uid, String versionName) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = versionName;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.uid = uid;
        p.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Runs the main looper until [done] holds (IO work runs on real threads meanwhile). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
