/*
 * Drives someone's follow-list screen under Robolectric. A shared helper signs in, registers
 * routes, starts the local API stub with a one-row list and navigates by route. It then builds the
 * activity from the started intent and waits for the row. The first test checks that the row shows
 * and that the list request named the target. The second clicks the row's followed state, confirms
 * the dialog, and checks both the cancel request and the row's return to a follow button. Each
 * stubbed answer is registered before the click or navigation that makes the screen ask for it.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A16: someone's follow list (route /home/UserCenterFollowActivity) lists whom they follow, asked for that user. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFollowActivityTest {

    @Test
    public void followListShowsWhomTheUserFollows() throws Exception {
        View root = openFollowList();
        assertTrue("the followed user is listed", SignedInApp.shows(root, "Lily"));
        // The first recorded list request is the one the screen sent on opening. It must carry the
        // target id "u9" that the route was given.
        String asked = LocalApi.awaitAsked("/user/follow/getList").get(0);
        assertTrue(asked, asked.contains("targetIdEcpt=u9"));
    }

    /** A29: tapping "已关注" on a followed row asks first; confirming cancels the follow on the server. */
    @Test
    public void unfollowAsksThenCancels() throws Exception {
        View root = openFollowList();
        // The cancel answer is registered before the click, so the request sent from the dialog's
        // confirm button finds it.
        LocalApi.answer("/v2/cancel/follow/users", "{}");
        SignedInApp.shownText(root, "已关注").performClick();
        // Idling the looper lets the click's confirm dialog be built and shown before it is looked
        // up.
        SignedInApp.idle(2);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog shows", ask != null && ask.isShowing());
        assertTrue(SignedInApp.shows(ask.getWindow().getDecorView(), "取消关注"));
        ask.findViewById(cn.syvefen.android.component.home.R.id.confirm_btn).performClick();
        String asked = LocalApi.awaitAsked("/v2/cancel/follow/users").get(0);
        // The cancel names the listed row's id "u3", not the page owner's "u9".
        assertTrue(asked, asked.contains("userIdEcpt=u3"));
        assertNotNull("the row offers to follow again", SignedInApp.await(() -> SignedInApp.shownText(root, "+ 关注")));
    }

    private static View openFollowList() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Runs the router task before build(...).navigate() so that the route path resolves to an
        // activity.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/follow/getList",
                "{\"userList\":[{\"userIdEcpt\":\"u3\",\"signature\":\"Lily\",\"followState\":1}],\"pageCursor\":\"-1\"}");

        SoulRouter.instance().build("/home/UserCenterFollowActivity")
                .withString("targetIdEcpt", "u9").withBoolean("isMe", false).navigate();
        Intent open = null;
        // Navigation may not start the activity at once, so this polls up to 100 idle rounds until
        // an intent appears.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(UserCenterFollowActivity.class.getName(), open.getComponent().getClassName());
        UserCenterFollowActivity activity = Robolectric.buildActivity(UserCenterFollowActivity.class, open).setup().get();

        View root = activity.getWindow().getDecorView();
        // This waits up to 50 idle rounds for the stubbed name, but returns either way; a missing
        // row then fails the callers' assertions.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Lily"); i++) SignedInApp.idle(1);
        return root;
    }
}
