/*
 * Opens the join-request detail screen through its router path and checks both the requests it
 * sends and the result it hands back. The route carries group 6600 and apply 6601. The test waits
 * for the applicant's nickname, checks the description and inviter line, then checks that the
 * detail request sent the apply id. Tapping agree must send a review with status 2, finish the
 * screen, and set RESULT_OK carrying key_status 2 and the apply id.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A19: a join request's detail (/im/GroupApplyDetailActivity): who asked and through whose invitation; agreeing approves it and hands the result back. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyDetailActivityTest {

    @Test
    public void detailShowsTheRequestAndAgreeApprovesIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getApplyDetail", "{\"applyId\":6601,\"status\":1,\"sourceCode\":3,\"inviterName\":\"Lark\","
                + "\"nickname\":\"Tern\",\"description\":\"Let me in please\",\"registerDays\":12,\"fromUserId\":66,\"userId\":66,\"userIdValue\":66}");
        LocalApi.answer("/message/reviewApply", "{\"success\":true,\"code\":0,\"desc\":\"已同意\"}");

        SoulRouter.instance().build("/im/GroupApplyDetailActivity").withLong("group_id", 6600L).withLong("apply_id", 6601L).navigate();
        // Under Robolectric, navigating only records the started intent. The test takes that
        // intent and builds the activity from it, so the extras are exactly the ones the router
        // put there.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupApplyDetailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GroupApplyDetailActivity> page = Robolectric.buildActivity(GroupApplyDetailActivity.class, open).setup();
        try {
            GroupApplyDetailActivity activity = page.get();
            View root = activity.getWindow().getDecorView();
            // Seeing the nickname from the detail reply on screen shows the reply has been bound,
            // so the other text checks can run right after.
            SignedInApp.await(() -> SignedInApp.shows(root, "Tern") ? true : null);
            assertTrue(SignedInApp.shows(root, "Let me in please"));
            assertTrue("invited by", SignedInApp.shows(root, "Lark的邀请"));
            String asked = LocalApi.awaitAsked("/message/getApplyDetail").get(0);
            // The detail request carries the apply id under the name proposalId.
            assertTrue(asked, asked.contains("groupId=6600") && asked.contains("proposalId=6601"));

            activity.findViewById(R.id.btnDetailAgree).performClick();
            SignedInApp.await(() -> activity.isFinishing() ? true : null);
            String review = LocalApi.awaitAsked("/message/reviewApply").get(0);
            // status=2 is what the agree tap sends, and the same 2 must come back to the caller as
            // key_status.
            assertTrue(review, review.contains("id=6601") && review.contains("groupId=6600") && review.contains("status=2"));
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertEquals(2, shadow.getResultIntent().getIntExtra("key_status", -1));
            assertEquals(6601L, shadow.getResultIntent().getLongExtra("apply_id", -1));
        } finally {
            // Tears the activity down even when an assertion fails, so it does not outlive the
            // test.
            page.pause().stop().destroy();
        }
    }
}
