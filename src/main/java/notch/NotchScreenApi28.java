/*
 * Uses the platform DisplayCutout API to let an activity's window draw into the cutout area and to
 * report the cutout's bounding rectangles, read from the decor view's root window insets.
 */
package notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.lib.basic.utils.notchlib.INotchScreen;

/** Notch handling of the platform (API 28+): DisplayCutout and the short-edges cutout mode. */
@TargetApi(Build.VERSION_CODES.P)
public class NotchScreenApi28 implements INotchScreen {

    @Override
    public void setDisplayInNotch(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Short-edges mode lets the window extend into a cutout on the screen's short edges. The
        // attributes must be set back on the window for the change to apply.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(attributes);
    }

    private static DisplayCutout cutout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // getRootWindowInsets is null until the decor view is attached. Before then hasNotch
        // returns false and getNotchRect reports an empty list.
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean hasNotch(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        DisplayCutout cutout = cutout(activity);
        // The rects are copied into a new ArrayList, so the callback always receives a non-null
        // list.
        callback.onResult(cutout == null ? new ArrayList<Rect>() : new ArrayList<>(cutout.getBoundingRects()));
    }
}
