/*
 * Covers two flows around creating a party room, each on a signed-in app whose requests a local
 * API answers. The first builds the create page, waits for the room config to be fetched, types a
 * name and confirms, then checks the validate and create requests. The second opens the room hall,
 * navigates to the create route, finds the notice among the window manager's root views and checks
 * its layout and countdown. It then follows the tap through to the create page's start intent,
 * which carries the number of creates left.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: creating a party room: with my last class and background preset, a typed name is checked and the room is created with it. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatRoomActivityTest {

    @Test
    public void namedRoomIsCreated() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LocalApi.start(app);
        // The preset class 1 and background 2301 come from this history config. 2301 also appears
        // in the background list answered below, and both values reach the create request.
        LocalApi.answer("/chatroom/loadRoomHistoryConfig", "{\"lastClassifyCode\":1,\"lastBackgroundId\":2301,\"historyNames\":[]}");
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":1,\"classifyName\":\"Chat\"},{\"id\":2,\"classifyName\":\"Sing\"}]}");
        LocalApi.answer("/chatroom/name/random", "{}");
        LocalApi.answer("/chatroom/roomBasicConfig", "{\"backgroundClassifyList\":[{\"id\":1,\"name\":\"Basic\","
                + "\"backgroundList\":[{\"id\":2301,\"backgroundId\":2301,\"name\":\"Sea\"}]}]}");
        LocalApi.answer("/chatroom/topic/validate", "true");
        LocalApi.answer("/chatroom/createChatRoom", "{}");

        ActivityController<CreateChatRoomActivity> page = Robolectric.buildActivity(CreateChatRoomActivity.class, new Intent(app, CreateChatRoomActivity.class)).setup();
        // Waits for the background config request, then lets three idle rounds pass so its answer
        // is applied before the name is typed.
        SignedInApp.await(() -> LocalApi.asked("/chatroom/roomBasicConfig").isEmpty() ? null : true);
        SignedInApp.idle(3);
        ((EditText) page.get().findViewById(R.id.et_room_name)).setText("Rainy jazz");
        assertTrue("a named room with class and background may be created", page.get().findViewById(R.id.tv_confirm).isEnabled());
        page.get().findViewById(R.id.tv_confirm).performClick();

        // Blocks until the create request is recorded and returns its query.
        String created = SignedInApp.await(() -> LocalApi.asked("/chatroom/createChatRoom").isEmpty() ? null : LocalApi.asked("/chatroom/createChatRoom").get(0));
        // The typed name goes to the validate endpoint, answered true above, as well as into the
        // create request.
        assertTrue(LocalApi.awaitAsked("/chatroom/topic/validate").get(0).contains("roomName=Rainy jazz"));
        // The class and background in the create request are the preset ones from the history
        // config; none was picked by hand.
        assertTrue(created, created.contains("roomName=Rainy jazz") && created.contains("classifyId=1") && created.contains("backgroundId=2301"));
        page.pause().stop().destroy();
    }

    /** A20: with a notice from the server, creating a room from the hall shows the notice's lines one under another, then a dimmed "got it" counting down; once it reads "我知道了" its tap checks the creates left and opens the create page. */
    @Test
    public void noticeIsReadBeforeTheCreatePage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.recordsActivities(app);
        LocalApi.start(app);
        LocalApi.answer("/chatroom/classify/tag", "{\"res\":[{\"id\":2001,\"classifyName\":\"Chat\"},{\"id\":2002,\"classifyName\":\"Sing\"}]}");
        LocalApi.answer("/chatroom/list", "{\"roomList\":[]}");
        LocalApi.answer("/chatroom/realName/verify", "1");
        LocalApi.answer("/chatroom/createNotice", "{\"noticeShow\":true,\"noticeContents\":[\"Keep the room friendly to every guest.\","
                + "\"No ads or spam in the room title.\"],\"specialWords\":[]}");
        // surplusCreateRoomCount 2 is the value expected later as the remainderTimes extra.
        LocalApi.answer("/chatroom/getRemainderCount", "{\"surplusCreateRoomCount\":2,\"msgLimit\":10}");
        ActivityController<ChatRoomListActivity> hall = Robolectric.buildActivity(ChatRoomListActivity.class, new Intent(app, ChatRoomListActivity.class)).setup();
        SignedInApp.idle(3);
        // Drops the start intents recorded while the hall set up, so the search below sees only
        // those that follow the navigation.
        shadowOf(app).clearNextStartedActivities();

        SoulRouter.instance().build("/chat/createChatRoom").navigate();
        // The notice is searched for across every root view the window manager holds, not only the
        // activity's. The first root with ll_room_role and a shown confirm button is taken.
        TextView confirm = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                if (root.findViewById(R.id.ll_room_role) != null && root.findViewById(R.id.tv_confirm).isShown()) return (TextView) root.findViewById(R.id.tv_confirm);
            }
            return null;
        });
        SignedInApp.idle(1);
        View notice = confirm.getRootView();
        TextView first = SignedInApp.shownText(notice, "Keep the room friendly to every guest.");
        TextView second = SignedInApp.shownText(notice, "No ads or spam in the room title.");
        assertNotNull(first);
        assertNotNull(second);
        // Compares screen tops: each line ends at or above where the next view starts, and the
        // button has been laid out with a width.
        assertTrue("the lines one under another, then the button",
                top(first) + first.getHeight() <= top(second) && top(second) + second.getHeight() <= top(confirm) && confirm.getWidth() > 0);
        // The button starts disabled, with a count of 3 in its label.
        assertEquals("我知道了(3)", confirm.getText().toString());
        assertFalse(confirm.isEnabled());

        // Waits for the countdown to reach the plain label; the button is enabled after that.
        SignedInApp.await(() -> "我知道了".contentEquals(confirm.getText()) ? true : null);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        LocalApi.awaitAsked("/chatroom/getRemainderCount");
        // Start intents for other pages are skipped; only one for CreateRoomActivity ends the
        // wait.
        Intent create = SignedInApp.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && CreateRoomActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // The 2 creates left from getRemainderCount are passed to the create page.
        assertEquals(2, create.getIntExtra("remainderTimes", 0));
    }

    /**
     * Gives the screen y of the view's top edge, so views in different parents compare on one
     * axis.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
