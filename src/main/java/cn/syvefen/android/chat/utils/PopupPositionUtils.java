/*
 * Computes screen coordinates for a popup against the screen's right edge, below an anchor view or
 * above it when the space below is too short.
 */
package cn.syvefen.android.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class PopupPositionUtils {

    /**
     * The context must be an Activity. Example: screen height 2000, anchor top 1800 and height
     * 100, popup 300 tall. Only 100 pixels remain below, fewer than 300, so y = 1800 - 300 = 1500.
     */
    public static int[] calcPopupLocation(Context context,View anchorView,View popView){
        int[] location = new int[2];
        int[] anchorLocation = new int[2];

        anchorView.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchorView.getHeight();

        int screenHeight = getScreenHeight((Activity) context);
        int screenWidth = getScreenWidth((Activity) context);
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popView.getMeasuredHeight();
        int popupWidth = popView.getMeasuredWidth();
        boolean isNeedShowUp = (screenHeight - anchorLocation[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLocation[1] - popupHeight;
        }else {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLocation[1] + anchorHeight;
        }
        return location;
    }
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics outMetrics = getDisplayMetrics(activity);
        return outMetrics.heightPixels;
    }

    /**
     * Fills the metrics from the activity's default display.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics outMetrics = getDisplayMetrics(activity);
        return outMetrics.widthPixels;
    }
}
