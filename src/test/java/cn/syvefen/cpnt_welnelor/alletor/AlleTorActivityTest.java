/*
 * Robolectric tests of the party room screen entered through AlleTorEnterHelper. Most tests sign
 * in and start LocalApi with canned JSON for joinChatRoom and the other endpoints a step needs.
 * They then call enter, which runs the helper and polls for the intent it starts. AlleTorActivity
 * is built from that intent, whose driverKey extra also finds the registered driver. Tests drive
 * the screen by clicks, search every window root through WindowManagerGlobal because dialogs and
 * sheets live in their own windows, and check both the shown text and the query strings LocalApi
 * recorded.
 */
package cn.syvefen.cpnt_welnelor.alletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.cpnt_welnelor.R;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Entering a party room: the enter helper joins room r1 on the server, registers a driver holding the room and opens the room screen on it. */
@RunWith(RobolectricTestRunner.class)
public class AlleTorActivityTest {

    @Test
    public void enteringARoomOpensItsScreen() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The join answer has only a chatRoomModel, whose roomName is read back from the driver
        // further down.
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r1\",\"joinResult\":true,\"token\":\"t1\","
                + "\"chatRoomModel\":{\"id\":\"r1\",\"roomName\":\"Tea by the lake\",\"creator\":\"9\"}}");
        Intent started = enter("r1");
        // For this signed-in user, the helper picks AlleTorActivity and not the transparent
        // variant.
        assertEquals(AlleTorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("roomId"));
        // The recorded request is a string carrying query parameters, so it is matched with
        // contains.
        assertTrue(LocalApi.awaitAsked("/chatroom/joinChatRoom").get(0).contains("roomId=r1"));

        // driverKey is the only link from the intent to the driver the helper registered.
        AlleTorDriver driver = AlleTorDriverRegistry.INSTANCE.findDriver(started.getStringExtra("driverKey"));
        assertNotNull(driver);
        assertEquals("Tea by the lake", AlleTorExtKt.getChatRoomModel(driver).getRoomName());

        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, started).setup();
        // Five idle steps let the screen's startup work run before the room id is read.
        SignedInApp.idle(5);
        assertEquals("r1", screen.get().getRoomId());
        screen.pause().stop().destroy();
    }

    /** In the room: the seats row holds the users on seats, and a text typed in the input bar's dialog and sent shows in the message list. */
    @Test
    public void roomShowsSeatsAndSentMessage() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The join answer adds the owner, user 9 on the mic (microState "1"), and me, user 7 off
        // the mic (microState "0").
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2\",\"joinResult\":true,\"token\":\"t2\","
                + "\"chatRoomModel\":{\"id\":\"r2\",\"roomName\":\"Night talk\",\"creator\":\"9\"},"
                + "\"ownerModel\":{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "\"roomerModel\":{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}}");
        LocalApi.answer("/chatroom/getRemainderCount", "{\"surplusCreateRoomCount\":3,\"msgLimit\":10}");
        // Of the three online users, host 9 and guest 11 have microState "1" and user 7 has "0";
        // the seats row is expected to hold exactly those 2 on the mic.
        LocalApi.answer("/chatroom/getOnlineUserList", "{\"result\":true,\"code\":0,\"data\":{\"totalNum\":3,\"roomerModelList\":["
                + "{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"11\",\"nickName\":\"Guest\",\"role\":2,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}]}}");
        Intent started = enter("r2");

        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, started).setup();
        SignedInApp.idle(20);
        View card = screen.get().getWindow().getDecorView();
        assertTrue(SignedInApp.shows(card, "Night talk"));
        RecyclerView seats = card.findViewById(R.id.rvUser);
        assertTrue(seats.isShown());
        assertEquals(2, seats.getAdapter().getItemCount());
        View inputBar = card.findViewById(R.id.tvChat);
        assertTrue(inputBar.isShown());

        // The input bar opens a dialog in a separate window, so every root is scanned for
        // etInputView, and if several match, the last one wins.
        inputBar.performClick();
        SignedInApp.idle(10);
        EditText input = null;
        View dialog = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.findViewById(R.id.etInputView) != null) {
                dialog = root;
                input = root.findViewById(R.id.etInputView);
            }
        }
        assertNotNull(input);
        input.setText("hello room");
        SignedInApp.idle(2);
        // The send button is taken from the dialog's root, not from the room screen.
        dialog.findViewById(R.id.btnSend).performClick();
        SignedInApp.idle(20);
        RecyclerView messages = card.findViewById(R.id.rvMessage);
        assertTrue(messages.isShown());
        assertTrue(SignedInApp.shows(messages, "hello room"));

        // This time shown is used, which returns only a visible etInputView, so a hidden earlier
        // dialog is skipped.
        inputBar.performClick();
        EditText second = (EditText) shown(R.id.etInputView);
        second.setText("second word");
        SignedInApp.idle(2);
        second.getRootView().findViewById(R.id.btnSend).performClick();
        // The lambda yields null until the text appears, and a non-null value ends the wait; the
        // same pattern is used throughout.
        assertTrue(SignedInApp.await(() -> SignedInApp.shows(messages, "second word") ? true : null));
        screen.pause().stop().destroy();
    }

    /** A21: the top bar's more button opens the more menu with its entries (leave the party among them). */
    @Test
    public void moreMenuOpens() throws Exception {
        ActivityController<AlleTorActivity> screen = openRoom("r2110");
        screen.get().findViewById(R.id.ivChatMore).performClick();
        // The menu's leave entry is searched for in any window, since the menu is not part of the
        // activity's view.
        assertNotNull(shown("退出派对"));
        screen.pause().stop().destroy();
    }

    /** A21: the bottom bar's sound-effect button lists the room's effects from the server. */
    @Test
    public void soundEffectsAreListed() throws Exception {
        ActivityController<AlleTorActivity> screen = openRoom("r2111");
        // The answer is registered after the room opens but before the tap, because only the tap
        // asks for the effects.
        LocalApi.answer("/chatroom/getAudioEffectInfo", "[{\"id\":1,\"name\":\"Applause\"},{\"id\":2,\"name\":\"Laugh\"}]");
        screen.get().findViewById(R.id.ivSoundEffect).performClick();
        assertTrue(LocalApi.awaitAsked("/chatroom/getAudioEffectInfo").get(0).contains("roomId=r2111"));
        // The wait lasts until rvEffect exists in the screen's own window.
        RecyclerView effects = SignedInApp.await(() -> (RecyclerView) screen.get().getWindow().getDecorView().findViewById(R.id.rvEffect));
        // Two effects in the answer give two items.
        assertEquals(2, effects.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }

    /** A23: the bottom bar's play button lists the play modes; choosing turtle soup and confirming opens it for the room. */
    @Test
    public void turtleSoupIsOpenedFromPlayModes() throws Exception {
        ActivityController<AlleTorActivity> screen = openRoom("r2301");
        // The single play mode has type 1, and type=1 is the value the open request is checked
        // for.
        LocalApi.answer("/chatroom/playSetupList", "{\"playSetups\":[{\"name\":\"海龟汤\",\"type\":1,\"techType\":1,\"bizType\":400001}]}");
        LocalApi.answer("/chatroom/openTurtleSoup", "{\"result\":true}");
        screen.get().findViewById(R.id.ivPlayFunc).performClick();
        // The match is the label text view, so the loop walks up to the nearest ancestor with a
        // click listener and clicks that.
        View mode = shown("海龟汤");
        while (!mode.hasOnClickListeners()) mode = (View) mode.getParent();
        mode.performClick();
        // The confirm label is handled the same way: its clickable ancestor gets the tap.
        View confirm = shown("确认开启");
        while (!confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();
        confirm.performClick();
        String asked = LocalApi.awaitAsked("/chatroom/openTurtleSoup").get(0);
        assertTrue(asked, asked.contains("roomId=r2301") && asked.contains("type=1"));
        screen.pause().stop().destroy();
    }

    /** The room screen of room roomId, entered the way the app does, with the app signed in and the server answering the join. */
    private static ActivityController<AlleTorActivity> openRoom(String roomId) throws Exception {
        // This setup is shared by the tests that need only an open room: a minimal join answer
        // named "Room", with no owner or seat data.
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"" + roomId + "\",\"joinResult\":true,\"token\":\"t\","
                + "\"chatRoomModel\":{\"id\":\"" + roomId + "\",\"roomName\":\"Room\",\"creator\":\"9\"}}");
        // Twenty idle steps let the screen settle before it is handed back.
        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, enter(roomId)).setup();
        SignedInApp.idle(20);
        return screen;
    }

    /** The shown view, in any window, that reads text (a text) or has that id (an Integer). */
    private static View shown(Object textOrId) throws InterruptedException {
        // Polls every window root: a String argument is looked up as shown text and anything else
        // is cast to an Integer id. The first match that is visible is returned, and a null result
        // keeps the wait going.
        return SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                View found = textOrId instanceof String ? SignedInApp.shownText(root, (String) textOrId) : root.findViewById((Integer) textOrId);
                if (found != null && found.isShown()) return found;
            }
            return null;
        });
    }

    /** A21: tapping a guest on a seat opens the guest's card from the server; following from the card follows that guest. */
    @Test
    public void guestCardFollowsTheGuest() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2104\",\"joinResult\":true,\"token\":\"t4\","
                + "\"chatRoomModel\":{\"id\":\"r2104\",\"roomName\":\"Card room\",\"creator\":\"9\"},"
                + "\"ownerModel\":{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "\"roomerModel\":{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}}");
        LocalApi.answer("/chatroom/getOnlineUserList", "{\"result\":true,\"code\":0,\"data\":{\"totalNum\":3,\"roomerModelList\":["
                + "{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"2104\",\"nickName\":\"Guest\",\"role\":2,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}]}}");
        // The card's signature, "Guest of 2104", is the text used below to find the card's window.
        LocalApi.answer("/user/room/other/card", "{\"roomerModel\":{\"userId\":\"2104\",\"signature\":\"Guest of 2104\"},\"followed\":false}");
        LocalApi.answer("/v2/follow/users", "{}");
        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, enter("r2104")).setup();
        SignedInApp.idle(20);
        RecyclerView seats = screen.get().findViewById(R.id.rvUser);
        // The guest's seat position is searched for in the adapter's users rather than assumed
        // from the online list order.
        int guest = 0;
        while (!"2104".equals(((cn.syvefen.cpnt_welnelor.alletor.right.UsersAdapter) seats.getAdapter()).getUsers().get(guest).getUserId())) guest++;
        seats.findViewHolderForAdapterPosition(guest).itemView.findViewById(R.id.ivAvatarH).performClick();

        // The wait lasts until some window shows the card's signature, then returns that window's
        // tvFollow.
        View follow = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                if (SignedInApp.shows(root, "Guest of 2104")) return root.findViewById(R.id.tvFollow);
            }
            return null;
        });
        follow.performClick();
        // The wait runs until the button's text turns to the followed label, so the request has
        // been made.
        SignedInApp.await(() -> "已关注".contentEquals(((android.widget.TextView) follow).getText()) ? true : null);
        // The expected id is built with UserSession.encryptUserId, so the encrypted form is not
        // written into the test.
        assertTrue(LocalApi.awaitAsked("/v2/follow/users").get(0).contains("userIdEcpt=" + app.profile.UserSession.encryptUserId("2104")));
        screen.pause().stop().destroy();
    }

    /** A21: a guest off the seats taps the seat button and confirms asking the owner: the seat request goes to the server for that room. */
    @Test
    public void guestAsksForAMicSeat() throws Exception {
        SignedInApp.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2102\",\"joinResult\":true,\"token\":\"t5\","
                + "\"chatRoomModel\":{\"id\":\"r2102\",\"roomName\":\"Seat room\",\"creator\":\"9\"},"
                + "\"ownerModel\":{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "\"roomerModel\":{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}}");
        LocalApi.answer("/chatroom/applyUpSeatAuto", "{\"result\":true}");
        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, enter("r2102")).setup();
        SignedInApp.idle(20);
        screen.get().findViewById(R.id.ivUpSeat).performClick();

        // The confirm dialog is found by its question text, and its confirm label is returned.
        View confirm = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                if (SignedInApp.shows(root, "向群主申请上麦聊天?")) return SignedInApp.shownText(root, "确认");
            }
            return null;
        });
        while (!confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();
        confirm.performClick();
        // This polls asked, not awaitAsked, and stops at the first recorded seat request.
        String asked = SignedInApp.await(() -> LocalApi.asked("/chatroom/applyUpSeatAuto").isEmpty() ? null : LocalApi.asked("/chatroom/applyUpSeatAuto").get(0));
        assertTrue(asked, asked.contains("roomId=r2102"));
        screen.pause().stop().destroy();
    }

    /** A22: in a room, the KTV dress-up mall lists its items; buying one, after confirming its name and term, is sent to the server for that room. */
    @Test
    public void ktvDressUpIsBoughtInTheRoom() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2206\",\"joinResult\":true,\"token\":\"t6\","
                + "\"chatRoomModel\":{\"id\":\"r2206\",\"roomName\":\"KTV room\",\"creator\":\"9\"}}");
        LocalApi.answer("/chatroom/getDressUpTheMallProductListByClassId", "{\"pageCursor\":\"-1\",\"productList\":[{\"itemIdentity\":\"dress-2206\","
                + "\"commodityName\":\"Neon jacket\",\"price\":30,\"salesUnitValue\":30,\"salesUnit\":\"d\"}]}");
        LocalApi.answer("/chatroom/buyDressUpProduct", "{\"result\":true}");
        // Entering only joins the room; the mall runs in a plain FragmentActivity rather than the
        // room screen.
        enter("r2206");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        cn.syvefen.cpnt_welnelor.alletor.ktv.DressUpTheMallPageFragment mall =
                cn.syvefen.cpnt_welnelor.alletor.ktv.DressUpTheMallPageFragment.Factory.newInstance(null, 2206L, 21, null);
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        RecyclerView items = mall.getView().findViewById(R.id.tvProduct);
        SignedInApp.await(() -> items.getAdapter().getItemCount() > 0 ? true : null);
        // A RecyclerView creates its item views only once measured and laid out, so without this
        // getChildAt(0) is null.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1600);
        items.getChildAt(0).findViewById(R.id.tvBuy).performClick();

        View buy = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                // The confirm text is built from the product answer: commodityName, then
                // salesUnitValue with salesUnit gives "Neon jacket*30d", and the same 30d appears
                // as the extension.
                if (SignedInApp.shows(root, "购买【Neon jacket*30d】（如已拥有此装扮，则延长有效期30d）")) return SignedInApp.shownText(root, "立即购买");
            }
            return null;
        });
        buy.performClick();
        String bought = SignedInApp.await(() -> LocalApi.asked("/chatroom/buyDressUpProduct").isEmpty() ? null : LocalApi.asked("/chatroom/buyDressUpProduct").get(0));
        // The buy request must carry the product's itemIdentity and the entered room's id.
        assertTrue(bought, bought.contains("itemIdentity=dress-2206") && bought.contains("roomId=r2206"));
    }

    /** A21: a long press on the room number in the top bar copies the bare room number. */
    @Test
    public void longPressCopiesTheRoomNumber() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2112\",\"joinResult\":true,\"token\":\"t8\","
                + "\"chatRoomModel\":{\"id\":\"r2112\",\"roomName\":\"Copy room\",\"creator\":\"9\"},"
                + "\"ownerModel\":{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "\"roomerModel\":{\"userId\":\"7\",\"nickName\":\"Me\",\"role\":2,\"microState\":\"0\",\"microSwitchState\":\"0\"}}");
        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, enter("r2112")).setup();
        SignedInApp.idle(20);
        View roomId = screen.get().findViewById(R.id.tvRoomId);
        // The top bar shows the id with a label prefix, as in "房间号: r2112".
        assertEquals("房间号: r2112", ((android.widget.TextView) roomId).getText().toString());
        roomId.performLongClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Only the bare id, r2112, without the prefix, reaches the clipboard.
        assertEquals("r2112", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.pause().stop().destroy();
    }

    /** A21: every manager in the room's user list is recorded as a manager, not only the last one. */
    @Test
    public void everyManagerInTheUserListIsRecorded() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/joinChatRoom", "{\"roomId\":\"r2113\",\"joinResult\":true,\"token\":\"t7\","
                + "\"chatRoomModel\":{\"id\":\"r2113\",\"roomName\":\"Managed room\",\"creator\":\"9\"}}");
        // Users 21 and 22 both have role 3, and the expected manager list keeps their order.
        LocalApi.answer("/chatroom/getOnlineUserList", "{\"result\":true,\"code\":0,\"data\":{\"totalNum\":3,\"roomerModelList\":["
                + "{\"userId\":\"9\",\"nickName\":\"Host\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"21\",\"nickName\":\"Ann\",\"role\":3,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"22\",\"nickName\":\"Bob\",\"role\":3,\"microState\":\"1\",\"microSwitchState\":\"1\"}]}}");
        Intent started = enter("r2113");
        ActivityController<AlleTorActivity> screen = Robolectric.buildActivity(AlleTorActivity.class, started).setup();
        SignedInApp.idle(20);
        AlleTorDriver driver = AlleTorDriverRegistry.INSTANCE.findDriver(started.getStringExtra("driverKey"));
        java.util.List<String> managers = new java.util.ArrayList<>();
        // The managers are read from the room manager kept on the driver.
        for (cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser user : AlleTorExtKt.getRoomManager(driver).getManagers()) {
            managers.add(user.getUserId());
        }
        assertEquals(java.util.Arrays.asList("21", "22"), managers);
        screen.pause().stop().destroy();
    }

    /** Enters the room the way the app does and returns the screen it starts. */
    private static Intent enter(String roomId) throws InterruptedException {
        RoomIntentData data = new RoomIntentData();
        data.setRoomId(roomId);
        // Only the room id is filled in, and both other arguments are null.
        new AlleTorEnterHelper().enterRoom(data, null, null);
        Intent started = null;
        // Each getNextStartedActivity call takes the next recorded intent, and the helper starts
        // the screen only after the join, so polling lasts up to 50 idle steps.
        for (int i = 0; i < 50 && started == null; i++) {
            SignedInApp.idle(1);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // If nothing starts within those steps, the test fails.
        assertNotNull(started);
        return started;
    }
}
