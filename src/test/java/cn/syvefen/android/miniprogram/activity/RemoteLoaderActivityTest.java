/*
 * Exercises the launch of a remote mini game through the loading page. A zip holding index.html
 * and a version file is served from a local HTTP server, and the release endpoint is answered with
 * that server's package url and the package's MD5. loadMiniApp is then expected to start the
 * loader activity. Building the loader should start the H5 page on remoteUrl plus startUrl and
 * finish the loader. It should also leave index.html readable through LaunchPackageHelper. The
 * inner finally ends the activity and the outer one stops the server.
 */
package cn.syvefen.android.miniprogram.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.StartUpTask14Action;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A36: a remote mini game with a launch package opens through the loading page: the app asks the
 * service for the release, the loader fetches and unpacks the package, then the mini-program page
 * opens on the game's entry url (whose files the package now serves).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLoaderActivityTest {

    @Test
    public void remoteGameLoadsItsPackageThenOpens() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        new StartUpTask14Action(app).invoke();
        LocalApi.start(app);

        // the game's launch package: index.html and a version file
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so the bytes are
        // taken only after this block ends; reading them earlier would give an incomplete archive.
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html>tiny</html>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("version"));
            zip.write("3".getBytes(StandardCharsets.UTF_8));
        }
        byte[] pkg = zipped.toByteArray();
        // Port 0 asks the system for any free port; the real one is read back through getAddress
        // when the urls are built.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/pkg/tiny.zip", ex -> {
            // The exact body length is declared, so the client gets a fixed-length response of
            // precisely the zip bytes.
            ex.sendResponseHeaders(200, pkg.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(pkg);
            }
        });
        cdn.start();
        try {
            String host = "http://127.0.0.1:" + cdn.getAddress().getPort();
            StringBuilder md5 = new StringBuilder();
            // Builds the lowercase hex MD5 of the exact bytes served, two digits per byte (a byte
            // of 0x0a becomes "0a"). It is sent as launchMd5 beside launchUrl.
            for (byte b : MessageDigest.getInstance("MD5").digest(pkg)) md5.append(String.format("%02x", b));
            LocalApi.answer("/miniprogram/app/release", "{\"id\":\"4242\",\"name\":\"Tiny\",\"version\":\"3\","
                    + "\"remoteUrl\":\"" + host + "/game/\",\"startUrl\":\"index.html\","
                    + "\"launchUrl\":\"" + host + "/pkg/tiny.zip\",\"launchMd5\":\"" + md5 + "\"}");

            // Drains every intent left by earlier startup work, so the next one read after
            // loadMiniApp is the loader's own.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // earlier screens' starts are not this test's
            }
            // Id 4242 matches the id in the release answer and the key later passed to
            // getStreamByPath.
            SMPManager.getInstance().loadMiniApp("u1", 4242, false, null);
            Intent loader = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(RemoteLoaderActivity.class.getName(), loader.getComponent().getClassName());

            ActivityController<RemoteLoaderActivity> controller = Robolectric.buildActivity(RemoteLoaderActivity.class, loader).setup();
            try {
                // The supplier returns null until another activity start is recorded, so this
                // waits for the loader to hand over to the page.
                Intent page = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
                assertEquals("cn.syvefen.android.h5.activity.MiniProgramH5Activity", page.getComponent().getClassName());
                assertEquals(host + "/game/index.html", page.getStringExtra("url"));
                assertTrue("the loader closes", controller.get().isFinishing());
                // The served stream is keyed by the program id as a string plus the relative path
                // inside the unpacked package.
                try (InputStream served = LaunchPackageHelper.getStreamByPath("4242", "index.html")) {
                    assertNotNull("the package serves the game's files", served);
                    assertEquals("<html>tiny</html>", new String(served.readAllBytes(), StandardCharsets.UTF_8));
                }
            } finally {
                controller.pause().stop().destroy();
            }
        } finally {
            cdn.stop(0);
        }
    }
}
