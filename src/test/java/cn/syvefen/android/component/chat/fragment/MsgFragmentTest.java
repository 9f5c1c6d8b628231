package cn.syvefen.android.component.chat.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.TextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.chat.SignedInApp;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import galravel.CommandDispatcher2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home message tab: signed in, a private chat (with user 42) and a group chat (group 300) got texts; the tab lists both
 * with their last text. A long-pressed row (user 6101) offers 置顶 and 删除.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Test
    public void messageTabListsPrivateAndGroupConversations() throws Exception {
        SignedInApp.start();
        // a text from user 42 (after an earlier one) and one in group 300, as the IM socket's reader hands packets to the dispatcher
        MsgCommand earlier = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setFrom("42").setTo("7")
                .setTimestamp(System.currentTimeMillis() - 60000).setTextMsg(TextMsg.newBuilder().setText("hi earlier").build()).build();
        MsgCommand text = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setFrom("42").setTo("7")
                .setTimestamp(System.currentTimeMillis()).setTextMsg(TextMsg.newBuilder().setText("hi private").build()).build();
        GroupCommand groupText = GroupCommand.newBuilder().setType(1).setGroupId("300").setUserId("42").setText("hi group")
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder()
                .addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("msg-tab-m0").setMsgCommand(earlier))
                .addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("msg-tab-m1").setMsgCommand(text))
                .addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.GROUP).setCmdId("msg-tab-g1").setGroupCommand(groupText))
                .build());
        SignedInApp.idle(10);

        ActivityController<? extends Activity> homeScreen = openMessageTab("hi private", "hi group");
        View screen = homeScreen.get().getWindow().getDecorView();
        assertTrue("private conversation listed", lists(screen, "hi private"));
        assertTrue("group conversation listed", lists(screen, "hi group"));
        assertFalse("the private row shows its last message", lists(screen, "hi earlier"));
        homeScreen.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    @Test
    public void longPressedRowOffersDelete() throws Exception {
        SignedInApp.start();
        MsgCommand text = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setFrom("6101").setTo("7")
                .setTimestamp(System.currentTimeMillis()).setTextMsg(TextMsg.newBuilder().setText("tide at six").build()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder()
                .addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("msg-tab-m6101").setMsgCommand(text)).build());
        SignedInApp.idle(10);
        ActivityController<? extends Activity> homeScreen = openMessageTab("tide at six");

        View screen = homeScreen.get().getWindow().getDecorView();
        // in a long run the list keeps reloading, and a press on a row whose reload is not laid out yet does nothing:
        // a scroll by nothing lays the reload out first
        ((RecyclerView) rowShowing(screen, "tide at six").getParent()).scrollBy(0, 0);
        rowShowing(screen, "tide at six").performLongClick();
        SignedInApp.idle(1);
        assertTrue("the popup offers 置顶", popupShows(screen, "置顶"));
        assertTrue("the popup offers 删除", popupShows(screen, "删除"));
        homeScreen.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    /**
     * The signed-in user (profile complete, so the app opens home, not the profile steps) opens the app again: the start
     * screen is gone, the launcher opens home; then the message tab, once it lists the texts.
     */
    private static ActivityController<? extends Activity> openMessageTab(String... texts) throws Exception {
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes()); // destroy takes it off
        SignedInApp.startScreen.destroy();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> homeScreen =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = homeScreen.get();
        SignedInApp.idle(10);
        home.findViewById(cn.syvefen.android.component.startup.R.id.main_tab_msg).performClick();
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 50 && !java.util.Arrays.stream(texts).allMatch(t -> lists(screen, t)); i++) {
            SignedInApp.idle(1);
        }
        return homeScreen;
    }

    /** The list row under view that shows text. */
    private static View rowShowing(View view, String text) {
        View row = SignedInApp.shownText(view, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Whether a window over screen (a popup) shows text. */
    private static boolean popupShows(View screen, String text) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != screen && SignedInApp.shownText(root, text) != null) return true;
        }
        return false;
    }

    /** Whether a shown text under view holds text (a group row's digest puts the sender's name before it). */
    private static boolean lists(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (lists(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
