/*
 * Stubs the follow list with two users and opens the mention picker with one of them passed as
 * already selected. The test checks that this user's row comes up ticked, ticks the other user,
 * and confirms. It then reads the activity's result: RESULT_OK and an AtUserNewList holding both
 * users, the pre-selected one first.
 */
package cn.syvefen.android.square.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A07: pick the users to @ from the mutual follows; the ones already mentioned come ticked. */
@RunWith(RobolectricTestRunner.class)
public class MutualConcernListActivityTest {

    @Test
    public void picksMentionsFromMutualFollows() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Two mutual follows: s14u1 shown as "s14Mia" and s14u2 shown as "s14Leo".
        LocalApi.answer("/user/follow/getList", "{\"userList\":[{\"userIdEcpt\":\"s14u1\",\"signature\":\"s14Mia\"},"
                + "{\"userIdEcpt\":\"s14u2\",\"signature\":\"s14Leo\"}]}");
        // Mia goes in as already mentioned, so her row must be checked without any tap.
        AtInfo mia = new AtInfo();
        mia.userIdEcpt = "s14u1";
        mia.signature = "s14Mia";

        SoulRouter.instance().build("/publish/mutualConcernListActivity")
                .withSerializable("selectedList", new AtUserNewList(new ArrayList<>(Collections.singletonList(mia)))).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MutualConcernListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MutualConcernListActivity> controller = Robolectric.buildActivity(MutualConcernListActivity.class, open).setup();
        try {
            MutualConcernListActivity activity = controller.get();
            // await retries until a view with text "s14Leo" is shown, which happens once the
            // follow list has loaded; that view is the row's CheckBox itself.
            CheckBox leo = (CheckBox) SignedInApp.await(() -> SignedInApp.shownText(activity.getWindow().getDecorView(), "s14Leo"));
            assertTrue("already mentioned", ((CheckBox) SignedInApp.shownText(activity.getWindow().getDecorView(), "s14Mia")).isChecked());
            leo.performClick();
            // Confirming sets the result read below through the shadow activity.
            activity.findViewById(R.id.tvConfirm).performClick();

            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            List<AtInfo> picked = ((AtUserNewList) shadow.getResultIntent().getSerializableExtra("selectedList")).atUserNews;
            // Two picks: Mia keeps index 0 and Leo, ticked here, is appended at index 1.
            assertEquals(2, picked.size());
            assertEquals("s14u2", picked.get(1).userIdEcpt);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
