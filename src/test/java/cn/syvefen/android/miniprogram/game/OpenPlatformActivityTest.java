/*
 * Follows a mini program from the external union entry through to sharing. A zip holding only
 * index.html is served from a local HTTP server, and an AppProperty whose resUrl points there is
 * handed to ExternalUnionLoaderActivity. The loader is expected to unpack the package into
 * FullZipHelper's directory for id 5151 and start OpenPlatformActivity. The game page is then
 * checked for a GameWebView loading the unpacked file. Its capsule button is used to open the
 * share board and share to a chat friend. Both controllers start as null and are torn down only if
 * they were built, before the server stops.
 */
package cn.syvefen.android.miniprogram.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.StartUpTask14Action;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.miniprogram.activity.ExternalUnionLoaderActivity;
import cn.syvefen.android.miniprogram.api.model.AppIcon;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A36: a mini program opened from the external union entry: the loader fetches and unpacks its full
 * package, the game page shows its entry file, and "···" shares the program to a chat friend.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPlatformActivityTest {

    @Test
    public void externalEntryUnpacksTheProgramAndTheGamePageSharesIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        new StartUpTask14Action(app).invoke();

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The archive is complete only after the stream closes, so pkg is read after this block.
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html>full</html>".getBytes(StandardCharsets.UTF_8));
        }
        byte[] pkg = zipped.toByteArray();
        // Port 0 lets the system pick a free port, which resUrl reads back through getAddress.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/pkg/full.zip", ex -> {
            ex.sendResponseHeaders(200, pkg.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(pkg);
            }
        });
        cdn.start();
        ActivityController<ExternalUnionLoaderActivity> loader = null;
        ActivityController<OpenPlatformActivity> game = null;
        try {
            AppProperty property = new AppProperty();
            property.setId("5151");
            property.setName("Full Game");
            property.setDescription("a full package game");
            property.setStartUrl("index.html");
            // resUrl is the only package url given here, so the zip on the local server is what
            // the loader fetches.
            property.setResUrl("http://127.0.0.1:" + cdn.getAddress().getPort() + "/pkg/full.zip");
            AppIcon icon = new AppIcon();
            icon.setSrc("http://127.0.0.1/icon.png");
            property.getIcons().add(icon);
            // Drains intents left by earlier startup work, so only the starts that follow belong
            // to this test.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // earlier screens' starts are not this test's
            }

            // The whole program description travels in the "property" extra of the loader's
            // intent.
            loader = Robolectric.buildActivity(ExternalUnionLoaderActivity.class,
                    new Intent(app, ExternalUnionLoaderActivity.class).putExtra("property", property)).setup();
            ExternalUnionLoaderActivity loading = loader.get();
            // Read from the loading activity's shadow rather than the application's, because the
            // game page is started from the loader itself.
            Intent open = SignedInApp.await(() -> shadowOf(loading).getNextStartedActivity());
            assertEquals(OpenPlatformActivity.class.getName(), open.getComponent().getClassName());
            assertTrue("the full package is unpacked", new File(FullZipHelper.INSTANCE.packageDir("5151"), "index.html").isFile());

            game = Robolectric.buildActivity(OpenPlatformActivity.class, open).setup();
            OpenPlatformActivity page = game.get();
            // The first child of the content frame is the page's root. Its child 0 is taken as the
            // web view and child 1 as the capsule, an order the casts below rely on.
            ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            GameWebView web = (GameWebView) root.getChildAt(0);
            assertEquals("file://" + FullZipHelper.INSTANCE.gameStartFilePath("5151", "index.html"), shadowOf(web).getLastLoadedUrl());

            // "···" opens the share board; sharing to a friend opens the chat share page with the program's card
            ViewGroup capsule = (ViewGroup) root.getChildAt(1);
            assertEquals("···", ((TextView) capsule.getChildAt(0)).getText().toString());
            capsule.getChildAt(0).performClick();
            SignedInApp.idle(1);
            // Robolectric keeps the most recently shown dialog, which is the share board opened by
            // the capsule click.
            Dialog board = ShadowDialog.getLatestDialog();
            assertNotNull(board);
            View souler = board.findViewById(R.id.share_souler);
            souler.performClick();
            SignedInApp.idle(1);
            Intent share = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals("cn.syvefen.android.chatroom.activity.ShareChatActivity", share.getComponent().getClassName());
            // chat_share_info_json is expected to carry the program's name from the property, so
            // "Full Game" must appear in it.
            assertTrue(share.getStringExtra("chat_share_info_json").contains("Full Game"));
        } finally {
            // The game is ended first, then the loader, and the server is stopped last.
            if (game != null) game.pause().stop().destroy();
            if (loader != null) loader.pause().stop().destroy();
            cdn.stop(0);
        }
    }
}
