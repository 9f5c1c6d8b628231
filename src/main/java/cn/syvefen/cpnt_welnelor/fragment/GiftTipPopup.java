/*
 * Shows a short tip under an anchor view, centred horizontally, and closes it again three seconds
 * later. The constructor inflates the content and keeps the text view, so setTipText works
 * straight away. showWithAutoDismiss posts the show onto the anchor's queue, so the anchor's width
 * is read only when that post runs. It queues the dismissal on the same anchor. The click listener
 * is attached only at show time, so setClickListener must be called before showWithAutoDismiss.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.cpnt_welnelor.R;

import app.util2.DisplayUtils;

public class GiftTipPopup extends PopupWindow {
    /**
     * Vertical offset handed to showAsDropDown. Zero selects the default of -85dp, which places
     * the tip 85dp above the anchor's bottom edge.
     */
    int yOffset;
    View contentView;
    private Activity activity;
    private TextView tipView;
    private View.OnClickListener clickListener;

    public GiftTipPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(createContentView());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View createContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.c_vp_layout_room_gift_pop_tip, null);
        tipView = contentView.findViewById(R.id.tv_gift_pop);

        return contentView;
    }

    public void setTipText(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showWithAutoDismiss(View anchorView) {
        if (contentView == null) {
            return;
        }
        anchorView.post(() -> showCentered(anchorView));
        // The dismissal is queued 3000 ms out even when the show returns early because the
        // activity is finishing. isShowing then makes it a no-op.
        anchorView.postDelayed(this::dismissIfActive, 3000);
        contentView.setOnClickListener(clickListener);
    }

    private void showCentered(View anchorView) {
        // Measuring with 0 in both directions is MeasureSpec.UNSPECIFIED, which yields the
        // content's natural width without a parent.
        contentView.measure(0, 0);
        int popWidth = contentView.getMeasuredWidth();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The x offset centres the tip on the anchor. For an anchor 300px wide and a tip 200px
        // wide, the offset is (300 - 200) / 2 = 50.
        showAsDropDown(anchorView, (anchorView.getWidth() - popWidth) / 2, yOffset == 0 ? -(int) DisplayUtils.dpToPx(85) : yOffset);
    }

    private void dismissIfActive() {
        // The tip is dismissed even while the activity is finishing, so its window is not left attached.
        if (activity == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
