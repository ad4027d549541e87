/*
 * Drives plugin init end to end under Robolectric. load writes the page text into the prepared
 * plugin folder, starts loadPlugin and waits for the host's ready flag, while PluginPageShadow
 * feeds that text back as the nekoInit() answer. The tests check that an accepted plugin is stored
 * in the configuration store with its version name, and that a later loadPlugin returns the same
 * JSON object. They also check that a refusal or a minVersion above 2 leaves an error carrying the
 * plugin text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.AppsTestSupport.await;
import static unnamed.AppsTestSupport.install;

import java.io.File;
import java.nio.file.Files;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PluginPageShadow.class)
public class PluginInitTest {
    /**
     * loadPlugin is a suspend function called from Java, so it needs a continuation; the tests
     * read its outcome from the host, so this one drops whatever it is resumed with.
     */
    private static final Continuation<Object> IGNORED = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { }
    };

    /** Installs the plugin's page and loads it until its init has run. */
    private static PluginHost load(String address, String page) throws Exception {
        File dir = PluginFiles.INSTANCE.prepare(address, true);
        Files.write(new File(dir, "plugin.html").toPath(), page.getBytes());
        PluginHost host = new PluginHost(address);
        PluginLoadCoroutineKt.loadPlugin(host, IGNORED);
        // Ready is set on failure too, as the refusal test relies on, so this wait ends either
        // way.
        await(() -> host.getReady().get());
        return host;
    }

    @Test
    public void acceptedPluginIsStoredWithItsVersion() throws Exception {
        install("plugin.one", "One", 10005, "1.2");
        PluginHost host = load("plugin.one", "{\"ok\":true,\"minVersion\":2}");
        JSONObject stored = new JSONObject(SettingsHolder.configurationStore.getString("plugin.one"));
        assertEquals("1.2", stored.getString("_v_vn"));
        assertSame(host.getJson(), PluginLoadCoroutineKt.loadPlugin(host, IGNORED));

        // plugin.two has no install call before it, and its stored JSON gets no _v_vn.
        assertFalse(load("plugin.two", "{\"ok\":true,\"minVersion\":1}").getJson().has("_v_vn"));
    }

    @Test
    public void refusalAndNewerManagerFailWithThePluginText() throws Exception {
        String refusal = "{\"ok\":false,\"reason\":\"nope\"}";
        PluginHost refused = load("plugin.three", refusal);
        assertEquals("nekoInit: plugin refuse to run: nope\n\n" + refusal, refused.getError().getMessage());
        try {
            // A second call on a failed host throws the very error kept on it.
            PluginLoadCoroutineKt.loadPlugin(refused, IGNORED);
            fail();
        } catch (Exception e) {
            assertSame(refused.getError(), e);
        }
        PluginHost newer = load("plugin.four", "{\"ok\":true,\"minVersion\":3}");
        // minVersion 3 is above the manager version 2 that the message names.
        assertTrue(newer.getError().getMessage().startsWith("nekoInit: manager version 2 too old, this plugin requires >= 3"));
    }
}
