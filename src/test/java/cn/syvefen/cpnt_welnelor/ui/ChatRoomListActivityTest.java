/*
 * Tests the party hall activity against canned local API answers. The first test checks that the
 * class answer becomes tabs and that the list request uses the first class id, 2201. The other two
 * tests share tapHallCard: it points the app's downloader at a local HTTP server, opens the hall
 * with one room card and taps it. What follows depends on the build flavor, which one test swaps
 * and then restores. With the flavor set there, the room activity starts and the join is
 * requested. Otherwise the download dialog runs to 100% and no join request is made.
 */
package cn.syvefen.cpnt_welnelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.channel.SoLibraryManager;
import cn.quarolor.android.lib.download.Downloader;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the party hall (/chat/chatRoomList) opens on "全部": the server's room classes become its tabs, and the first class's rooms are listed. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {

    @Test
    public void hallListsTheRoomsOfTheFirstClass() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // Two classes. The list request must use the first class's id, 2201.
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":2201,\"classifyName\":\"Night chat\"},{\"id\":2202,\"classifyName\":\"Sing\"}]}");
        LocalApi.answer("/chatroom/list", "{\"pageCursor\":\"c1\",\"roomList\":[{\"id\":\"r2201\",\"topic\":\"Moonlight chorus\"}]}");

        // setup runs create, start and resume, so the list loads without further lifecycle calls.
        ActivityController<ChatRoomListActivity> hall = Robolectric.buildActivity(ChatRoomListActivity.class, new Intent(app, ChatRoomListActivity.class)).setup();
        View root = hall.get().getWindow().getDecorView();
        SignedInApp.await(() -> SignedInApp.shows(root, "Moonlight chorus") ? true : null);

        assertTrue(SignedInApp.shows(root, "Night chat"));
        assertTrue(LocalApi.awaitAsked("/chatroom/list").get(0).contains("roomClassifyCode=2201"));
        // Tears the activity down so it does not outlive this test.
        hall.pause().stop().destroy();
    }

    /** A20: on the channel whose package ships the voice libraries, a hall card opens its room once the room's resources are downloaded. */
    @Test
    public void hallCardOpensTheRoomOnThePlayChannel() throws Exception {
        // Saves the static flavor so the finally block can put it back for later tests.
        String channel = app.context.AppConfig2.flavor;
        app.context.AppConfig2.flavor = "fNormalGoogleplay";
        try {
            // The tapped card's room id must reach both the started intent and the join request.
            Application app = tapHallCard("52202");
            Intent room = SignedInApp.await(() -> {
                // Each call takes the next recorded start. Starts of other activities are skipped
                // until the room activity appears.
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && AlleTorActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            });
            assertEquals("52202", room.getStringExtra("roomId"));
            assertTrue(LocalApi.awaitAsked("/chatroom/joinChatRoom").get(0).contains("roomId=52202"));
        } finally {
            app.context.AppConfig2.flavor = channel;
            // Puts the static background flag back to false for the next test.
            AppListenerHelper.inBackground = false;
        }
    }

    /** A20: on other channels a hall card shows the room's download dialog; its downloads run to their end and the libraries fail their check, so no room is joined. */
    @Test
    public void hallCardDownloadsTheLibrariesElsewhere() throws Exception {
        tapHallCard("52203");
        // Searches all window roots for the percent view reading exactly 100%, the end of the
        // downloads.
        TextView percent = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                TextView found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.tvSoPercent);
                if (found != null && "100%".contentEquals(found.getText())) return found;
            }
            return null;
        });
        assertTrue(percent.isShown());
        // The library file is saved at its path. However, the served bytes are only each entry's
        // name, and all three readiness checks must report false.
        assertTrue(new File(SoLibraryManager.volcSoPath).isFile());
        assertFalse(SoLibraryManager.isZegoReady() || SoLibraryManager.isAgoraReady() || SoLibraryManager.isVolcReady());
        // No library is ready, so no join request may be recorded.
        assertTrue(LocalApi.asked("/chatroom/joinChatRoom").isEmpty());
        AppListenerHelper.inBackground = false;
    }

    /** Opens the hall listing room roomId and taps its card, with every download of the app answered from this machine. */
    private static Application tapHallCard(String roomId) throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Activity starts are recorded so the caller can read them through the shadow application.
        SignedInApp.recordsActivities(app);
        // Runs before the hall opens so every download goes to the local server.
        serveDownloads();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":2201,\"classifyName\":\"Night chat\"}]}");
        // One room whose topic is "Card " plus the id, the text by which the card is found.
        LocalApi.answer("/chatroom/list", "{\"roomList\":[{\"id\":\"" + roomId + "\",\"topic\":\"Card " + roomId + "\"}]}");
        LocalApi.answer("/live/getUserUsage", "{\"stillInRoom\":false}");
        LocalApi.answer("/fieldLevel/getConfig", "{}");
        // The join answer names the same room id with a successful join, a token and a minimal
        // room model.
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"" + roomId + "\",\"joinResult\":true,\"token\":\"t\","
                + "\"chatRoomModel\":{\"id\":\"" + roomId + "\",\"roomName\":\"Card room\",\"creator\":\"9\"}}");
        ActivityController<ChatRoomListActivity> hall = Robolectric.buildActivity(ChatRoomListActivity.class, new Intent(app, ChatRoomListActivity.class)).setup();
        // Waits for the card's topic. The loop after it climbs to the view whose parent is the
        // RecyclerView, the list item that is then clicked.
        View card = SignedInApp.await(() -> SignedInApp.shownText(hall.get().getWindow().getDecorView(), "Card " + roomId));
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // no room is held from an earlier screen: the card enters it from the hall
        AlleTorDriverRegistry.INSTANCE.unregister(AlleTorDriverRegistry.INSTANCE.resolveDriver(null, null));
        card.performClick();
        return app;
    }

    /** The app's downloads (voice libraries, room resources) answered by a server on this machine: each is a zip of the resource folders and the libraries, whose bytes are not the real ones. */
    private static void serveDownloads() throws Exception {
        // One zip holds two resource entries and five libraries. Every download gets this same
        // body.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String entry : new String[] {"level_up_v5/level1_up.zip", "icon_luck_bag_level/get_bag_level1.zip", "libZegoLiveRoom.so",
                    "libagora-rtc-sdk.so", "libagora-ffmpeg.so", "libvolcenginertc.so", "libbytenn.so"}) {
                out.putNextEntry(new ZipEntry(entry));
                // Each entry's content is its own name in UTF-8.
                out.write(entry.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The declared length is the zip's byte count, so the body is sent with a fixed size.
            ex.sendResponseHeaders(200, zip.size());
            try (OutputStream body = ex.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        OkHttpClient local = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build();
        // Replaces the downloader's private httpClient field through reflection. The field holds a
        // Kotlin Lazy, so the client is wrapped in an already-initialised lazy.
        Field client = Downloader.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        client.set(Downloader.Companion.getInstance(), LazyKt.lazyOf(local));
    }
}
