/*
 * Shows two floating windows through the FloatWindow singleton over a resumed activity. It then
 * sends a synthetic touch drag from near the top of the first window down to the bottom edge of
 * its container. FloatWindow looks providers up by class, so removing the first window leaves the
 * second, which has its own subclass, in place. The finally block destroys the activity and resets
 * FloatWindow so no window carries over to other tests.
 */
package cn.quarolor.android.lib.floatwindow.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import cn.quarolor.android.lib.floatwindow.FloatWindow;
import cn.quarolor.android.lib.floatwindow.config.FloatConfig;
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Floating windows that can be dragged onto the delete area at the bottom to close them. */
@RunWith(RobolectricTestRunner.class)
public class FloatContainerTest {

    /** A floating line of text. */
    public static class LineWindow extends IFloatProvider {
        @Override
        protected int getFloatViewId() {
            // A platform list-item layout serves as the floating view, so the test needs no layout
            // of its own.
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * A separate subclass, because getProvider looks windows up by class and two LineWindow
     * instances could not be told apart.
     */
    public static class OtherLineWindow extends LineWindow {
    }

    /** With two windows shown, dragging the first onto the delete area closes that one and keeps the other. */
    @Test
    public void draggingTheFirstWindowOntoTheDeleteAreaClosesIt() throws Exception {
        SignedInApp.start();
        // setup() creates, starts and resumes the activity, which stays open while the windows are
        // shown.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        FloatWindow floatWindow = FloatWindow.Companion.getInstance();
        try {
            LineWindow first = new LineWindow();
            OtherLineWindow second = new OtherLineWindow();
            // The second window starts at y 200, so touches near the top of the container land on
            // the first window.
            FloatConfig lower = new FloatConfig();
            lower.setStartY(200);
            second.updateFloatConfig(lower);
            floatWindow.add(first);
            floatWindow.add(second);
            // Idling runs the work posted by add(), so the views have a parent and sizes before
            // they are read.
            shadowOf(Looper.getMainLooper()).idle();

            View view = first.getFloatView();
            ViewGroup container = (ViewGroup) view.getParent();
            // x is the horizontal middle of the first view, and bottom is the container's full
            // height, the lowest point of the drag.
            float x = view.getWidth() / 2f;
            float bottom = container.getHeight();
            long down = SystemClock.uptimeMillis();
            // The gesture goes down at y 10, moves to y 60, lets posted work run, moves to the
            // bottom edge and lifts there, so the release happens over the delete area.
            container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
            container.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, 60, 0));
            shadowOf(Looper.getMainLooper()).idle();
            container.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x, bottom, 0));
            container.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, bottom, 0));

            // The first provider is gone, and the second is still the same instance.
            assertNull(floatWindow.getProvider(LineWindow.class));
            assertSame(second, floatWindow.getProvider(OtherLineWindow.class));
        } finally {
            controller.pause().stop().destroy();
            floatWindow.reset();
        }
    }
}
