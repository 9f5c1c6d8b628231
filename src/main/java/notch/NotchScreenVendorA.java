package notch;

import android.app.Activity;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.ArrayList;

import cn.syvefen.lib.basic.utils.notchlib.INotchScreen;

/**
 * Notch handling for a vendor's API 26-27 phones. The vendor's notch API is not available here,
 * so this lays the window out over the whole screen and reports no notch.
 */
public class NotchScreenVendorA implements INotchScreen {

    @Override
    public void setDisplayInNotch(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public boolean hasNotch(Activity activity) {
        return false;
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        callback.onResult(new ArrayList<Rect>());
    }
}
