/*
 * Two Robolectric tests drive the group settings screen against canned LocalApi replies. In the
 * first, tapping delete must show a confirmation dialog before any exit request goes out. Pressing
 * its "确定" button, found by the recursive withText search, must send exactly one exit request for
 * group 88 and finish the screen. In the second, a group row with pushFlag -1 is stored before the
 * screen opens and the pin switch is tapped. The test then polls the database until topFlag
 * becomes 1 and checks that the mute value was kept.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.chat.db3.ChatDatabaseHolder;
import app.http.LocalApi;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;
import dialog.ForwardMessageEvent;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A19: "delete and exit" in the group settings asks first, then leaves the group and closes the settings. */
@RunWith(RobolectricTestRunner.class)
public class ConversationGroupSettingActivityTest {

    @Test
    public void confirmedExitLeavesGroup() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/message/getGroupExitTitle", "{\"exitOperationCode\":1}");
        LocalApi.answer("/message/exitGroup", "{\"result\":true}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConversationGroupSettingActivity.class)
                .putExtra("groupId", "88");
        ConversationGroupSettingActivity activity =
                Robolectric.buildActivity(ConversationGroupSettingActivity.class, open).setup().get();
        SignedInApp.idle(2);

        activity.findViewById(R.id.setting_group_delete).performClick();
        Dialog ask = null;
        // The dialog is not expected in the same step as the click. Each round idles once and
        // re-reads the latest shown dialog, stopping at up to 100 rounds or as soon as it is a
        // ForwardMessageEvent.
        for (int i = 0; i < 100 && !(ask instanceof ForwardMessageEvent); i++) {
            SignedInApp.idle(1);
            ask = ShadowDialog.getLatestDialog();
        }
        assertNotNull("exit is asked first", ask);
        // Showing the dialog alone must not send the exit request, because leaving needs the
        // confirmation first.
        assertTrue(LocalApi.asked("/message/exitGroup").isEmpty());
        View sure = withText(ask.getWindow().getDecorView(), "确定");
        assertNotNull(sure);
        sure.performClick();
        // The list is read once before the loop so it holds a value even if the screen is already
        // finishing. The loop then re-reads it after each idle step, for up to 100 steps.
        List<String> exits = LocalApi.asked("/message/exitGroup");
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            SignedInApp.idle(1);
            exits = LocalApi.asked("/message/exitGroup");
        }
        assertEquals(1, exits.size());
        // The request text itself is the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(exits.get(0), exits.get(0).contains("groupId=88"));
        assertTrue("the settings close once the group is left", activity.isFinishing());
    }

    @Test
    public void pinnedGroupIsStoredAsTopped() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/message/setGroupConfig", "{\"success\":true}");
        ImGroupBean muted = new ImGroupBean();
        muted.groupId = 89;
        muted.pushFlag = -1;
        // The row is written on a separate thread that is joined, so group 89 exists with pushFlag
        // -1 before the screen loads it.
        Thread save = new Thread(() -> ChatDatabaseHolder.getInstance().getDatabase().groupDao().insertGroup(muted));
        save.start();
        save.join();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConversationGroupSettingActivity.class)
                .putExtra("groupId", "89");
        ConversationGroupSettingActivity activity =
                Robolectric.buildActivity(ConversationGroupSettingActivity.class, open).setup().get();
        SignedInApp.idle(2);

        ((GroupSettingSwitchView) activity.findViewById(R.id.setting_group_top)).getSwitchView().performClick();

        // The supplier returns null until the stored row has topFlag 1, which keeps the wait
        // going. It returns the pinned row once the tap has been written.
        ImGroupBean stored = SignedInApp.await(() -> {
            ImGroupBean[] read = new ImGroupBean[1];
            Thread load = new Thread(() -> read[0] = ChatDatabaseHolder.getInstance().getDatabase().groupDao().getGroup(89));
            load.start();
            try {
                load.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return read[0].topFlag == 1 ? read[0] : null;
        });
        // Pinning must write topFlag without overwriting pushFlag: -1 goes in and -1 must come
        // back.
        assertEquals("the group stays muted", -1, stored.pushFlag);
    }

    /**
     * Searches a view tree depth-first and returns the first TextView whose text equals the
     * string, or null when nothing matches. contentEquals compares character content, so styled
     * text with the same characters still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Only ViewGroups have children, so any other view that fails the text check ends its
        // branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
