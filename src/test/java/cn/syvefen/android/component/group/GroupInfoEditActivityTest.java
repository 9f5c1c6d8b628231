/*
 * Tests the open-info edit screen. The first test loads the group's class and introduction, picks
 * a new class through the picker's result and commits. The commit must send the new class id with
 * the loaded introduction, open the group settings and close the screen. The second test makes
 * loading fail and checks that a commit then sends nothing and just closes.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.group.bean.ClassifyBean;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A19: editing the group's open info: the current class is shown, a newly picked class is saved to the server, then the group settings open. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoEditActivityTest {

    @Test
    public void pickedClassIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/message/getEditInfo", "{\"auditStatus\":\"0\",\"introduction\":\"Birds of the bay\","
                + "\"tags\":[\"sky\"],\"classify\":{\"classifyName\":\"Hobby\",\"classifyId\":3}}");
        LocalApi.answer("/message/updateEditInfo", "{\"success\":true,\"code\":200,\"message\":\"saved\"}");

        // The groupId extra is a long here, while the settings screen opened later gets it as the
        // string "99".
        Intent intent = new Intent(app, GroupInfoEditActivity.class).putExtra("groupId", 99L);
        GroupInfoEditActivity activity = Robolectric.buildActivity(GroupInfoEditActivity.class, intent).setup().get();
        TextView classify = activity.findViewById(R.id.tvClassify);
        // Polls until the loaded class name is shown, which means the load answer has been
        // applied.
        for (int i = 0; i < 300 && !"Hobby".contentEquals(classify.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(LocalApi.awaitAsked("/message/getEditInfo").get(0).contains("groupId=99"));
        assertEquals("Hobby", classify.getText().toString());
        assertEquals("Birds of the bay", ((TextView) activity.findViewById(R.id.tvIntroduction)).getText().toString());

        activity.findViewById(R.id.rlClassify).performClick();
        // Clicking the class row must start the picker for a result, not as a plain start.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(GroupChatInfoClassifyActivity.class.getName(), pick.intent.getComponent().getClassName());
        ClassifyBean travel = new ClassifyBean();
        travel.classifyName = "Travel";
        travel.classifyId = 5;
        // Delivers the picker's answer as onActivityResult would, with the picked class under
        // "classify_selected". The label then updates at once.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("classify_selected", travel));
        assertEquals("Travel", classify.getText().toString());

        // The right button commits the edit.
        activity.mRightBtnView.performClick();
        List<String> asked = LocalApi.asked("/message/updateEditInfo");
        // Polls until the update request is recorded and the screen is finishing. Both happen
        // asynchronously, and either could come first.
        for (int i = 0; i < 300 && (asked.isEmpty() || !activity.isFinishing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            asked = LocalApi.asked("/message/updateEditInfo");
        }
        assertEquals(1, asked.size());
        // classifyRankV1=5 is the id of the class picked above, and the introduction is sent
        // unchanged from the load.
        assertTrue(asked.get(0), asked.get(0).contains("groupId=99") && asked.get(0).contains("classifyRankV1=5")
                && asked.get(0).contains("introduction=Birds of the bay"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConversationGroupSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("99", next.getStringExtra("groupId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commitBeforeTheInfoLoadedSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The load fails with status 500, so the screen never gets any info.
        LocalApi.refuse("/message/getEditInfo", 500, "busy");
        LocalApi.answer("/message/updateEditInfo", "{\"success\":true,\"code\":200,\"message\":\"saved\"}");

        Intent intent = new Intent(app, GroupInfoEditActivity.class).putExtra("groupId", 99L);
        GroupInfoEditActivity activity = Robolectric.buildActivity(GroupInfoEditActivity.class, intent).setup().get();
        // First waits until the failing request has been made, then idles ten times so its failure
        // is handled before the commit.
        LocalApi.awaitAsked("/message/getEditInfo");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // nothing was loaded, so there is no edit to send: the page just closes
        activity.mRightBtnView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Nothing loaded means nothing to update, so no request may go out.
        assertTrue(LocalApi.asked("/message/updateEditInfo").isEmpty());
    }
}
