package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

/**
 * Long press on a custom expression of the emoji board: the expression is shown enlarged above the
 * pressed cell until the user touches elsewhere.
 */
public class ExpressionActionHelper {

    private static final int PREVIEW_SIZE_DP = 120;

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private PopupWindow popup;

    /** Binds the helper to the screen that shows the board. */
    public ExpressionActionHelper attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /** Shows the expression at uri enlarged above anchor. */
    public void showActions(View anchor, Uri uri) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || anchor == null || uri == null) {
            return;
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PREVIEW_SIZE_DP,
                activity.getResources().getDisplayMetrics());
        ImageView preview = new ImageView(activity);
        preview.setBackgroundColor(Color.WHITE);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(uri).into(preview);
        popup = new PopupWindow(preview, size, size, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor, (anchor.getWidth() - size) / 2, -(anchor.getHeight() + size));
    }
}
