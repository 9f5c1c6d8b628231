/*
 * Drives a signed-in app through its home screen so a stored chat with user 9653 shows among
 * recent chats. It then opens the room-invite fragment with room arguments and taps the invite
 * button on that chat's row. Finally it waits until a message of type 35 is the chat's last
 * message and checks that the JSON card carries the room id and owner id given in the arguments.
 */
package cn.syvefen.android.component.chat.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.chat.db3.ChatDatabaseHolder;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Inviting a recent chat into a party room: the room card sent to the chat names the room's owner. */
@RunWith(RobolectricTestRunner.class)
public class RoomInviteRecentFragmentTest {

    @Test
    public void invitedChatGetsTheRoomOwner() throws Exception {
        SignedInApp.start();
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/getTargetAppVersion", "{\"appId\":\"1\",\"version\":\"5.0.0\"}");
        ImUserBean friend = new ImUserBean(UserSession.encryptUserIdValue("9653"));
        friend.signature = "Mia 9653";
        // The insert runs on its own thread, and join blocks until it is done, so the friend row
        // with the signature searched for below exists before the chat is stored or any screen
        // reads it.
        Thread save = new Thread(() -> ChatDatabaseHolder.getInstance().getDatabase().userDao().insertUser(friend));
        save.start();
        save.join();
        ChatMessage hello = ChatMessage.create("9653");
        hello.setMsgType(1);
        hello.setMsgContent(new TextMsg("see you at nine"));
        SignedInApp.storedChat("9653", hello);
        // the recent chats come from the message tab, open on the home screen
        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes()); // destroy takes it off
        SignedInApp.startScreen.destroy();
        // The launch activity is found by class name from the package's launch intent, so the home
        // screen is built from whatever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> homeScreen =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = homeScreen.get();
        SignedInApp.idle(10);
        home.findViewById(cn.syvefen.android.component.startup.R.id.main_tab_msg).performClick();
        View tab = home.getWindow().getDecorView();
        // Polls up to 50 times, idling one step each time, until the stored text shows in the
        // message tab; the loop ends quietly if it never shows.
        for (int i = 0; i < 50 && !SignedInApp.shows(tab, "see you at nine"); i++) SignedInApp.idle(1);

        Bundle room = new Bundle();
        room.putString("room_id", "r9653");
        room.putString("room_name", "Night talk");
        // The owner id 5120 is the value the sent card's ownerId must equal at the end.
        room.putString("room_owner_id", "5120");
        RoomInviteRecentFragment invite = new RoomInviteRecentFragment();
        invite.setArguments(room);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so it has a view to search after the short
        // idle.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, invite).commitNow();
        SignedInApp.idle(2);
        View row = SignedInApp.shownText(invite.getView(), "Mia 9653");
        while (row.findViewById(R.id.btn_invite) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_invite).performClick();

        ImMessage sent = SignedInApp.await(() -> {
            Conversation chat = IMManager.getInstance().getChatManager().getConversationByTo("9653");
            ImMessage last = chat == null ? null : chat.getLastMessage();
            // Returning null keeps await waiting both while the conversation does not exist yet
            // and while its last message has a type other than 35.
            return last != null && last.getChatMessage().getMsgType() == 35 ? last : null;
        });
        JsonMsg card = (JsonMsg) sent.getChatMessage().getMsgContent();
        // String.valueOf compares the extension values as text, whatever type the card stores them
        // as.
        assertEquals("r9653", String.valueOf(card.getExt("roomId")));
        assertEquals("5120", String.valueOf(card.getExt("ownerId")));
        // The home screen is taken down and the looper idled so its pending work ends inside this
        // test.
        homeScreen.pause().stop().destroy();
        SignedInApp.idle(5);
    }
}
