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

/** A19: previewing a group with room left (/chat/chatGroupPreview) and applying to join it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPreviewActivityTest {

    @Test
    public void previewedGroupIsAppliedToWithAReason() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Lantern club\",\"maxMember\":50,\"memberCount\":12,\"groupStatus\":5,\"fullStatus\":0}");
        LocalApi.answer("/message/applyCheck", "{\"success\":true}");
        LocalApi.answer("/message/submitApply", "{\"success\":true,\"code\":0,\"desc\":\"\"}");

        SoulRouter.instance().build("/chat/chatGroupPreview").withLong("groupID", 9901L).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatPreviewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupChatPreviewActivity> page = Robolectric.buildActivity(GroupChatPreviewActivity.class, open).setup();
        try {
            GroupChatPreviewActivity activity = page.get();
            View root = activity.getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shows(root, "Lantern club(50)") ? true : null);
            assertTrue(LocalApi.awaitAsked("/message/getGroupInfo").get(0).contains("groupId=9901"));

            // 12 of 50: the group has room, so applying goes on to the reason dialog
            SignedInApp.shownText(root, "申请加入").performClick();
            JoinGroupChatDialog dialog = SignedInApp.await(() ->
                    (JoinGroupChatDialog) activity.getSupportFragmentManager().findFragmentByTag("JoinGroupChatDialog"));
            SignedInApp.idle(1);
            assertTrue(LocalApi.awaitAsked("/message/applyCheck").get(0).contains("groupId=9901"));
            ((EditText) dialog.requireView().findViewById(R.id.edit_input)).setText("I make lanterns");
            LocalApi.answer("/message/getGroupInfo", "{\"groupName\":\"Lantern club\",\"maxMember\":50,\"memberCount\":12,\"groupStatus\":3,\"fullStatus\":0}");
            dialog.requireView().findViewById(R.id.btnApply).performClick();
            SignedInApp.await(() -> SignedInApp.shows(root, "已申请") ? true : null);
            String applied = LocalApi.awaitAsked("/message/submitApply").get(0);
            assertTrue(applied, applied.contains("\"groupId\":\"9901\"") && applied.contains("I make lanterns"));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("buttonType", -1));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
