/*
 * Checks that buildUrl turns a key into a geturl query on a fixed base address. It also checks
 * that UrlFetchTask fetches a URL and loads the body it got into a WebView. A local HTTP server
 * supplies the body, and fetchIntoWebView waits for the task, then drains the main looper before
 * reading the result.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {
    private static String fetchIntoWebView(String url) throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Waits up to ten seconds for the background fetch, then idles the main looper so work
        // posted back to it runs before the last URL is read.
        new UrlBuilder.UrlFetchTask(webView).execute(url).get(10, SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void buildUrlAsksTheBaseAddressForTheKey() {
        assertEquals("https://ads.example/MobileAds/gettingurl.php?geturl=htmlexitappwall",
                UrlBuilder.buildUrl("htmlexitappwall"));
    }

    @Test
    public void fetchLoadsTheBodyItGotAndAFailedFetchLoadsNothing() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoes the query so the test can see which request arrived.
            byte[] body = ("wall for " + exchange.getRequestURI().getQuery()).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gettingurl.php?geturl=key";
        try {
            assertEquals("wall for geturl=key", fetchIntoWebView(url));
        } finally {
            server.stop(0);
        }
        // The server is stopped, so this fetch fails and the last loaded URL reads as empty.
        assertEquals("", fetchIntoWebView(url));
    }
}
