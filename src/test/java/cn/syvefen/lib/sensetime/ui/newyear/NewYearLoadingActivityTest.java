/*
 * Drives the new-year camera loading page through the /nawa/newYear route with LocalApi stubs. The
 * festival participation call answers null, and the model list is refused with a 500. Once the
 * page shows the loading-error text, the retry must be visible and the participation request must
 * have carried festId=1. Clicking retry must hide the button and show the loading tip at once.
 * After the next failure the error text must return, with more model-list requests than before.
 */
package cn.syvefen.lib.sensetime.ui.newyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import project.android.fastimage.filter.soul.RingRender;

/** A13 new-year camera: /nawa/newYear reports the festival entry and loads the face models; when that fails it offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class NewYearLoadingActivityTest {

    @Test
    public void entersTheFestivalAndOffersRetryWhenModelsFail() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nawa/fest/participate", "null");
        LocalApi.refuse("/nawa/model/list", 500, "busy");
        // the camera's native libraries count as present (the JVM cannot load them)
        RingRender.hasSoLoaded = true;
        SoulRouter.instance().build("/nawa/newYear").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewYearLoadingActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<NewYearLoadingActivity> controller = Robolectric.buildActivity(NewYearLoadingActivity.class, open).setup();
        try {
            NewYearLoadingActivity activity = controller.get();
            String failed = activity.getString(R.string.l_cm_mate_loading_error);
            TextView desc = activity.findViewById(R.id.tvLoadingDesc);
            View retry = activity.findViewById(R.id.tvDownload);
            // The await ends once the error text is shown; returning null keeps it polling.
            SignedInApp.await(() -> failed.equals(desc.getText().toString()) ? desc : null);
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertTrue(LocalApi.asked("/nawa/fest/participate").get(0).contains("festId=1"));
            // The count is taken before the retry rather than assumed to be 1, so the later check
            // only needs it to grow.
            int asked = LocalApi.asked("/nawa/model/list").size();

            retry.performClick();
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(activity.getString(R.string.l_cm_mate_loading_tip), desc.getText().toString());
            SignedInApp.await(() -> retry.getVisibility() == View.VISIBLE ? retry : null);
            assertEquals(failed, desc.getText().toString());
            assertTrue(LocalApi.asked("/nawa/model/list").size() > asked);
        } finally {
            // The static flag is reset in finally so it does not stay set for other tests in the
            // JVM.
            RingRender.hasSoLoaded = false;
            controller.pause().stop().destroy();
        }
    }
}
