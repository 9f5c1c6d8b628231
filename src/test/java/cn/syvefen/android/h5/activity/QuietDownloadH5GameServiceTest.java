package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.game.OtherGameActivity;
import com.sun.net.httpserver.HttpServer;
import com.walid.jsbridge.BridgeWebView;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A35: a web page opens a packaged H5 game (event.openGame): the game service downloads and unpacks it, then the game opens from the local files. */
@RunWith(RobolectricTestRunner.class)
public class QuietDownloadH5GameServiceTest {

    /**
     * Local HTTP server that serves the package. It is kept in a field so stopCdn can stop it
     * after the test, even when an assertion fails.
     */
    private HttpServer cdn;

    @After
    public void stopCdn() {
        // Null when the test failed before the server was created. stop(0) closes the server
        // without waiting for open exchanges.
        if (cdn != null) cdn.stop(0);
    }

    @Test
    public void pageOpensGameAfterItsPackageIsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        byte[] zip = zipWith("main/index.html", "<html>peak</html>");
        // Port 0 lets the system pick a free port; the actual port is read back with
        // getAddress().getPort() to build resUrl.
        cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/peak.zip", ex -> {
            // Giving the length up front sends the body with a fixed Content-Length rather than
            // chunked.
            ex.sendResponseHeaders(200, zip.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(zip);
            }
        });
        cdn.start();
        // The id 1003517 and startUrl main/index.html match the gameId the page sends and the
        // zip's single entry. Together with gameName peak, they give the expected path
        // peak/1003517/main/index.html.
        LocalApi.answer("/common", "{\"id\":\"1003517\",\"version\":\"3\",\"type\":\"stream\",\"startUrl\":\"main/index.html\","
                + "\"resUrl\":\"http://127.0.0.1:" + cdn.getAddress().getPort() + "/peak.zip\"}");
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/games.html").putExtra("isShare", false);
        H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        BridgeWebView web = page.findViewById(R.id.webview_soul);

        // params is a JSON string nested inside the event's JSON, hence the doubled escapes. It
        // holds {"level":"3"}, which the final check expects as level=3 in the game's query.
        web.call("event", "openGame", "{\"gameId\":\"1003517\",\"gameName\":\"peak\",\"params\":\"{\\\"level\\\":\\\"3\\\"}\"}", "cb-game-3517");
        Intent download = null;
        // Polls up to 100 times, idling once per pass, because the service may be started only
        // after work that outlasts the bridge call.
        for (int i = 0; i < 100 && download == null; i++) {
            SignedInApp.idle(1);
            download = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the game service is started", download);
        assertEquals(QuietDownloadH5GameService.class.getName(), download.getComponent().getClassName());
        assertTrue(LocalApi.awaitAsked("/common").stream().anyMatch(b -> b.contains("gameId=1003517")));

        // A real package takes its time to arrive: the page's own request has let go of the game by then.
        Thread.sleep(600);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(QuietDownloadH5GameService.class, download).create().startCommand(0, 1);
        Intent game = null;
        // Allows up to 150 passes, more than the service wait, since the download and unpacking
        // come before the game opens.
        for (int i = 0; i < 150 && game == null; i++) {
            SignedInApp.idle(1);
            game = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the game opens", game);
        assertEquals(OtherGameActivity.class.getName(), game.getComponent().getClassName());
        String url = game.getStringExtra("url");
        assertTrue(url, url.startsWith("file://") && url.contains("/soul/game/peak/1003517/main/index.html?") && url.contains("level=3"));
    }

    /**
     * Builds a single-entry zip in memory. The try-with-resources close finishes the archive, so
     * toByteArray runs only after the zip is complete.
     */
    private static byte[] zipWith(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
