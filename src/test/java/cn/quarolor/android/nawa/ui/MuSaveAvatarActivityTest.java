/*
 * Exercises the save-avatar page, opened through the router with an avatar path and the pay switch
 * on, against a canned member-benefits reply describing a trial. One test waits for the set-avatar
 * button and checks that the trial-end notice is built from the reply's trial length and due text.
 * The other test points at a path with no file and taps the button. It then searches every window
 * root for the failure message, which may show outside the page's own window, and checks that the
 * page has not finished.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: save the avatar picture (/avatar/save): with the creative pack on trial, the page offers to set it as avatar and tells when the trial ends. */
@RunWith(RobolectricTestRunner.class)
public class MuSaveAvatarActivityTest {

    @Test
    public void trialMemberIsOfferedToSetTheAvatar() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The trial and overDueTimeStr values are the ones that reappear in the notice checked
        // below.
        LocalApi.answer("/nawa/member/benefits", "{\"state\":1,\"trial\":7,\"price\":\"30\",\"overDueTimeStr\":\"2027-01-31\"}");

        SoulRouter.instance().build("/avatar/save").withString("key_avatar_path", "/sdcard/avatar/s15.png")
                .withBoolean("paySwitch", true).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MuSaveAvatarActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MuSaveAvatarActivity> controller = Robolectric.buildActivity(MuSaveAvatarActivity.class, open).setup();
        try {
            View page = controller.get().getWindow().getDecorView();
            // Waits until the set-avatar button shows, so the notice check runs against the loaded
            // page.
            SignedInApp.await(() -> SignedInApp.shows(page, "设置头像") ? true : null);
            assertTrue(SignedInApp.shows(page, "「7天免费试用」将于2027-01-31到期"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A member whose avatar picture cannot be sent is told so, and the page stays for another try. */
    @Test
    public void failedUploadTellsTheMember() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.recordsActivities(app);
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nawa/member/benefits", "{\"state\":1,\"trial\":7,\"price\":\"30\",\"overDueTimeStr\":\"2027-01-31\"}");

        // no picture at this path, so the upload fails
        SoulRouter.instance().build("/avatar/save").withString("key_avatar_path", "/sdcard/avatar/s15-gone.png")
                .withBoolean("paySwitch", true).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<MuSaveAvatarActivity> controller = Robolectric.buildActivity(MuSaveAvatarActivity.class, open).setup();
        try {
            View page = controller.get().getWindow().getDecorView();
            // shownText hands back the shown view holding the text, and it is clicked once await
            // finds it.
            SignedInApp.await(() -> SignedInApp.shownText(page, "设置头像")).performClick();
            SignedInApp.await(() -> {
                // Scans every root view the window manager holds, because a toast or dialog gets a
                // window of its own, apart from the activity's decor view.
                for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                    if (SignedInApp.shows(WindowManagerGlobal.getInstance().getRootView(name), "头像设置失败，请重试")) return true;
                }
                return null;
            });
            // The page must stay open after the failure so the member can tap again.
            assertFalse(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
