/*
 * Robolectric shadow for WebView that lets plugin init run without a script engine. loadUrl pulls
 * the page body through the client's shouldInterceptRequest and keeps it, and evaluateJavascript
 * then answers any script with that body as a JSON string literal. loadUrl has to run before
 * evaluateJavascript for the answer to be the page.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for a plugin's page (Robolectric's WebView runs no script): the page is fetched through
 * the host's WebViewClient, and nekoInit() answers with the page's text, the plugin JSON.
 */
@Implements(WebView.class)
public class PluginPageShadow extends ShadowWebView {
    @RealObject WebView real;
    private String page = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        Uri uri = Uri.parse(url);
        // Only the URL matters to the client here; the request poses as a plain main-frame GET
        // with no headers.
        WebResourceResponse response = getWebViewClient().shouldInterceptRequest(real, new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        try (InputStream in = response.getData()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            page = out.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Fires the client's page-load callbacks before the plain shadow load, so the host can
        // react to the finished page and then evaluate its script.
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        String answer = JSONObject.quote(page);
        // Posted to the main looper rather than called inline, as a real WebView delivers the
        // result later; quoted because evaluateJavascript results arrive JSON-encoded.
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(answer));
    }
}
