/*
 * Opens the graffiti screen through the router with source 3 and draws one stroke on its
 * PaintView. It then taps done and checks that an upload token is requested. The token endpoint is
 * stubbed to fail with HTTP 500, so the test also checks that the activity stays open after the
 * failed upload.
 */
package cn.syvefen.android.square.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.mediaedit.views.PaintView;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A12: draw a graffiti from the emoji board (/tool/tuyaActivity) and save it: the drawing goes to the upload. */
@RunWith(RobolectricTestRunner.class)
public class TuyaActivityTest {

    @Test
    public void drawingIsUploadedOnDone() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Refusing the token request with 500 makes the upload fail, which the last assertion
        // relies on.
        LocalApi.refuse("/upload/token", 500, "no upload");

        SoulRouter.instance().build("/tool/tuyaActivity").withInt("source", 3).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TuyaActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<TuyaActivity> controller = Robolectric.buildActivity(TuyaActivity.class, open).setup();
        try {
            TuyaActivity activity = controller.get();
            // One idle round lets setup work posted to the main looper finish before touching the
            // canvas.
            SignedInApp.idle(1);
            PaintView paint = activity.findViewById(R.id.pvTuya);
            // All three events share down time t, forming one gesture: down at (20,20), move to
            // (80,90) 10 ms later, up there at 20 ms; PaintView counts it as one path.
            long t = SystemClock.uptimeMillis();
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 90, 0));
            assertEquals("one stroke", 1, paint.getPathSize());

            View done = activity.findViewById(R.id.tvDone);
            done.performClick();
            // Polls for up to 100 idle rounds until the token request is recorded.
            for (int i = 0; i < 100 && LocalApi.asked("/upload/token").isEmpty(); i++) {
                SignedInApp.idle(1);
            }
            assertEquals("the drawing asks for an upload", 1, LocalApi.asked("/upload/token").size());
            // Two more rounds give the 500 response time to come back and be handled before
            // checking finishing.
            SignedInApp.idle(2);
            assertFalse("a failed upload keeps the drawing open", activity.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
