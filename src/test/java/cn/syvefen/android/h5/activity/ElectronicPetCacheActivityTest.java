package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.game.config.ElectronicPetGameConfig;
import app.h5.bridge.H5GameHelper;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.game.ElectronicPetGameActivity;
import com.sun.net.httpserver.HttpServer;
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

/** A35: opening the electronic pet: its config comes from the server, the loader downloads and unpacks the package, then the pet game opens from the local files. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicPetCacheActivityTest {

    /**
     * Stays null until the test creates the server, which is why stopCdn checks for null before
     * stopping it.
     */
    private HttpServer cdn;

    @After
    public void stopCdn() {
        if (cdn != null) cdn.stop(0);
    }

    @Test
    public void petPackageIsDownloadedThenGameOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        byte[] zip = zipWith("home/index.html", "<html>pet</html>");
        // Port 0 lets the system pick a free port. The real port is read back with
        // getAddress().getPort() when the config answer is built.
        cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/pet.zip", ex -> {
            // The zip's exact length is sent as the content length before the body, so the client
            // gets a fixed-length response.
            ex.sendResponseHeaders(200, zip.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(zip);
            }
        });
        cdn.start();
        // The config's id 1000002 and startUrl home/index.html appear again in the expected game
        // url. The zip entry is named after that startUrl, so the unpacked files contain the start
        // page.
        LocalApi.answer("/common", "{\"id\":\"1000002\",\"version\":\"5\",\"type\":\"stream\",\"startUrl\":\"home/index.html\","
                + "\"resUrl\":\"http://127.0.0.1:" + cdn.getAddress().getPort() + "/pet.zip\"}");

        H5GameHelper.openGame(app, null, ElectronicPetGameConfig.create("pet=7"));
        Intent loader = null;
        // Up to 100 idle steps, because the config answer has to come back from the local API
        // before the loader is started.
        for (int i = 0; i < 100 && loader == null; i++) {
            SignedInApp.idle(1);
            loader = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the loader opens", loader);
        assertTrue(LocalApi.awaitAsked("/common").get(0).contains("gameId=1000002"));
        assertEquals(ElectronicPetCacheActivity.class.getName(), loader.getComponent().getClassName());

        ElectronicPetCacheActivity activity = Robolectric.buildActivity(ElectronicPetCacheActivity.class, loader).setup().get();
        Intent game = null;
        // Up to 150 idle steps, covering the download from the local server and the unpacking
        // before the game is started.
        for (int i = 0; i < 150 && game == null; i++) {
            SignedInApp.idle(1);
            game = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the pet game opens", game);
        assertEquals(ElectronicPetGameActivity.class.getName(), game.getComponent().getClassName());
        String url = game.getStringExtra("url");
        // The path must hold the config id followed by the startUrl, and the query must keep
        // "pet=7" from the config passed to openGame.
        assertTrue(url, url.startsWith("file://") && url.contains("/soul/game/pet/1000002/home/index.html?") && url.contains("pet=7"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds an in-memory zip with one UTF-8 text entry. Closing the ZipOutputStream at the end of
     * the try block writes the central directory, so toByteArray must run after that block for the
     * archive to be complete.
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
