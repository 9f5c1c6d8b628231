/*
 * Shows a 284 dp wide, non-focusable popup with a line of text and a "more" image above an anchor
 * view, dismissed by touches outside it. Callers set the text and the click listener, then call
 * show(anchor); the listener is attached inside show, so it must be set before that call.
 * Placement waits for the anchor's posted message so its measured size is known.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.cpnt_welnelor.R;

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;

public class MusicMarketLeaveMsgPopup extends PopupWindow {
    View rootView;
    private ImageView moreImage;
    private TextView contentText;
    private View.OnClickListener moreClickListener;
    private Activity activity;

    public MusicMarketLeaveMsgPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        int width = DpUtils.dpToPx(284);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setWindowLayoutMode(width, height);
        setContentView(initViews());
        setFocusable(false);
        //点击外部关闭
        setOutsideTouchable(true);
        // A non-null background goes together with setOutsideTouchable so outside touches dismiss
        // the popup.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.c_vp_popup_music_market_leave_msg, null);
        contentText = rootView.findViewById(R.id.tvContent);
        moreImage = rootView.findViewById(R.id.imgMore);
        return rootView;
    }

    public void show(View anchor) {
        if (rootView == null) {
            return;
        }
        //等 anchor 布局完成后再展示在其上方
        anchor.post(() -> showAboveAnchor(anchor));
        // The listener is read at this moment; a later setMoreClickListener call takes effect only
        // on the next show.
        moreImage.setOnClickListener(moreClickListener);
    }

    private void showAboveAnchor(View anchor) {
        // Unspecified specs give the content's natural size; only its height is used for
        // placement.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //计算好 contentView 的高度和宽度
        int measuredWidth = rootView.getMeasuredWidth();
        int measuredHeight = rootView.getMeasuredHeight();
        // Checked after the posted delay, since the activity may have begun finishing in the
        // meantime.
        if (activity == null || activity.isFinishing() ) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x shifts the popup 248 dp left of the anchor's horizontal centre; y lifts it by its own
        // height plus the anchor's height plus 2 dp, so with a 100 px popup, a 40 px anchor and 2
        // dp equal to 4 px, yoff is -144.
        showAsDropDown(anchor, -DpUtils.dpToPx(248) + anchor.getMeasuredWidth() / 2, -(measuredHeight + anchor.getMeasuredHeight() + DpUtils.dpToPx(2)), Gravity.LEFT);
    }

    public void setContentText(String contentText) {
        if (this.contentText != null) {
            this.contentText.setText(contentText);
        }
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }
}
