/*
 * Opens the group preview through the router, with the group info, apply check and join answers
 * set in LocalApi, and drives the two join paths the group status leads to. One test applies with
 * a reason through JoinGroupChatDialog and reads the result the activity holds; the other joins at
 * once and, through the ResultAtFinish shadow, reads the result as it stood at the first finish.
 * LocalApi.awaitAsked gives the requests sent to a path, so each test checks that the group id
 * went out.
 */
package cn.syvefen.android.component.cg.groupChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.dialog.JoinGroupChatDialog;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

/** A19: previewing a group with room left (/chat/chatGroupPreview) and applying to join it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPreviewActivityTest {

    /** The result as a device hands it back: the one set when the screen finishes (a later setResult reaches no one). */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * Result code and data copied at the first finish; null until then.
         */
        Integer codeAtFinish;
        Intent dataAtFinish;

        @Implementation
        @Override
        protected void finish() {
            // Only the first finish is recorded, so a later finish with a changed result leaves
            // these alone.
            if (codeAtFinish == null) {
                codeAtFinish = getResultCode();
                dataAtFinish = getResultIntent();
            }
            // The normal shadow finish still runs, so isFinishing turns true.
            super.finish();
        }
    }

    @Test
    public void previewedGroupIsAppliedToWithAReason() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // 12 members of 50; the title then reads the name with maxMember in brackets, Lantern
        // club(50).
        LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Lantern club\",\"maxMember\":50,\"memberCount\":12,\"groupStatus\":5,\"fullStatus\":0}");
        LocalApi.answer("/message/applyCheck", "{\"success\":true}");
        LocalApi.answer("/message/submitApply", "{\"success\":true,\"code\":0,\"desc\":\"\"}");

        // groupID goes as a long; the router starts the activity on the application, read back
        // below.
        SoulRouter.instance().build("/chat/chatGroupPreview").withLong("groupID", 9901L).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatPreviewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupChatPreviewActivity> page = Robolectric.buildActivity(GroupChatPreviewActivity.class, open).setup();
        try {
            GroupChatPreviewActivity activity = page.get();
            View root = activity.getWindow().getDecorView();
            // The lambda gives true once the title shows and null before.
            SignedInApp.await(() -> SignedInApp.shows(root, "Lantern club(50)") ? true : null);
            assertTrue(LocalApi.awaitAsked("/message/getGroupInfo").get(0).contains("groupId=9901"));

            // 12 of 50: the group has room, so applying goes on to the reason dialog
            SignedInApp.shownText(root, "申请加入").performClick();
            // The dialog is a fragment found by its tag in the activity's support manager.
            JoinGroupChatDialog dialog = SignedInApp.await(() ->
                    (JoinGroupChatDialog) activity.getSupportFragmentManager().findFragmentByTag("JoinGroupChatDialog"));
            SignedInApp.idle(1);
            assertTrue(LocalApi.awaitAsked("/message/applyCheck").get(0).contains("groupId=9901"));
            ((EditText) dialog.requireView().findViewById(R.id.edit_input)).setText("I make lanterns");
            // The info answer moves to status 3 before the apply tap, so any info request after
            // applying gets the new status.
            LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Lantern club\",\"maxMember\":50,\"memberCount\":12,\"groupStatus\":3,\"fullStatus\":0}");
            dialog.requireView().findViewById(R.id.btnApply).performClick();
            SignedInApp.await(() -> SignedInApp.shows(root, "已申请") ? true : null);
            String applied = LocalApi.awaitAsked("/message/submitApply").get(0);
            // submitApply carries a JSON body with groupId as a string, unlike the groupId= query
            // form of the other calls.
            assertTrue(applied, applied.contains("\"groupId\":\"9901\"") && applied.contains("I make lanterns"));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // buttonType 3 is handed back here; the direct join below hands back 2.
            assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("buttonType", -1));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    @Config(shadows = ResultAtFinish.class)
    public void groupJoinedDirectlyTellsTheListItsRowJoined() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Kite makers\",\"maxMember\":50,\"memberCount\":12,\"groupStatus\":4,\"fullStatus\":0}");
        LocalApi.answer("/message/joinGroupV2", "{\"success\":true,\"code\":0,\"desc\":\"\"}");

        // group_position 3 is passed in so the test can check it comes back unchanged.
        SoulRouter.instance().build("/chat/chatGroupPreview").withLong("groupID", 9902L).withInt("group_position", 3).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<GroupChatPreviewActivity> page = Robolectric.buildActivity(GroupChatPreviewActivity.class, open).setup();
        try {
            GroupChatPreviewActivity activity = page.get();
            View root = activity.getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shows(root, "Kite makers(50)") ? true : null);

            // status 4: the group takes members without review, so the tap joins at once and the page closes
            SignedInApp.shownText(root, "加入群组").performClick();
            SignedInApp.await(() -> activity.isFinishing() ? true : null);
            assertTrue(LocalApi.awaitAsked("/message/joinGroupV2").get(0).contains("groupId=9902"));
            // Shadow.extract gives the ResultAtFinish instance because this test's Config installs
            // it for Activity.
            ResultAtFinish closed = Shadow.extract(activity);
            assertEquals(Integer.valueOf(Activity.RESULT_OK), closed.codeAtFinish);
            assertNotNull(closed.dataAtFinish);
            assertEquals(2, closed.dataAtFinish.getIntExtra("buttonType", -1));
            // The list position given at open comes back with the join result.
            assertEquals(3, closed.dataAtFinish.getIntExtra("group_position", -1));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
