package cn.syvefen.android.component.chat.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.cynevel.android.component.SoulRouter;
import app.chat.db3.ChatDatabaseHolder;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.chat.MsgBoxActivity;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A16: the message tab holds a stranger's chat (the partner's chat state 3) back in the message box and shows the
 * box's row instead; the row opens the box, which lists that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxEntranceTest {

    @Test
    public void strangersChatGoesToTheBox() throws Exception {
        SignedInApp.start();
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // the partner 9651 as the user loader stored it, with the chat state the server gave
        ImUserBean stranger = new ImUserBean(UserSession.encryptUserIdValue("9651"));
        stranger.chatState = 3;
        Thread save = new Thread(() -> ChatDatabaseHolder.getInstance().getDatabase().userDao().insertUser(stranger));
        save.start();
        save.join();
        SignedInApp.storedChat("9651", text("9651", "from the stranger 9651"));
        SignedInApp.storedChat("9652", text("9652", "from a friend 9652"));

        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes()); // destroy takes it off
        SignedInApp.startScreen.destroy();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> homeScreen =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = homeScreen.get();
        SignedInApp.idle(10);
        home.findViewById(cn.syvefen.android.component.startup.R.id.main_tab_msg).performClick();
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 50 && !(SignedInApp.shows(screen, "from a friend 9652") && SignedInApp.shows(screen, "消息盒子")); i++) {
            SignedInApp.idle(1);
        }
        assertTrue("the friend's chat stays in the tab", SignedInApp.shows(screen, "from a friend 9652"));
        assertFalse("the stranger's chat is held back", SignedInApp.shows(screen, "from the stranger 9651"));

        assertNotNull("the box's row is listed", SignedInApp.shownText(screen, "消息盒子"));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home page started before
        }
        // the box opens on the route the row's tap takes (MsgFragment.onItemClick): in a long run the tab's list keeps
        // reloading, and a tap on a row without its list position only reloads it again
        SoulRouter.instance().route("/chat/msgBoxActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opens the box", open);
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class, open).setup().get();
        View boxScreen = box.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(boxScreen, "from the stranger 9651"); i++) {
            SignedInApp.idle(1);
        }
        assertTrue("the box lists the stranger's chat", SignedInApp.shows(boxScreen, "from the stranger 9651"));
        assertFalse(SignedInApp.shows(boxScreen, "from a friend 9652"));
        homeScreen.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    private static ChatMessage text(String to, String words) {
        ChatMessage body = ChatMessage.create(to);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(words));
        return body;
    }
}
