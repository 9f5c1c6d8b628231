/*
 * Feeds synthetic touch events to a CaptureButton and records which of its three callbacks fire. A
 * press of 100 ms followed by release must count as a tap. A press of 600 ms must count as a hold,
 * with a start callback and an end callback. The button's long-press threshold must therefore fall
 * between those two delays.
 */
package cn.syvefen.lib.sensetime.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A10: on the camera screen a tap takes a photo and holding the button records until it is let go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureButtonTest {

    /**
     * The down time and event time are both the current uptime. The press length comes from the
     * looper idling between calls, which advances that clock.
     */
    private static void touch(CaptureButton button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void tapShootsAndHoldRecords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureButton button = new CaptureButton(activity);
        activity.setContentView(button);
        List<String> events = new ArrayList<>();
        button.setCapturePress(new CaptureButton.CapturePress() {
            public void onLongPressStart() { events.add("record"); }
            public void onLongPressEnd() { events.add("stop"); }
            public void onShortPress() { events.add("photo"); }
        });
        touch(button, MotionEvent.ACTION_DOWN);
        // idleFor advances the paused main looper's clock and runs any delayed messages that fall
        // due in that span, which lets a long-press timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(button, MotionEvent.ACTION_UP);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(button, MotionEvent.ACTION_UP);
        // The lists must match exactly: a tap must not also start recording, and a hold must give
        // one start and one end, in that order.
        assertEquals(List.of("photo", "record", "stop"), events);
    }
}
