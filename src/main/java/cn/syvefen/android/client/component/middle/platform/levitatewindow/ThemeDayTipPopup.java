/*
 * Shows the day/night theme tip as a non-focusable PopupWindow bubble above an anchor view, with
 * its arrow pointing down, and dismisses it after three seconds. createTip keeps two static slots:
 * the GUIDE popup is reused while its activity lives, while any other type gets a new popup on
 * each call. Popups are built through LightExecutor.runBodyOnMain. showAtAnchor measures the
 * content to center it horizontally and place it above the anchor.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.syvefen.android.client.component.middle.platform.R;

import app.util2.DisplayUtils;

//昼夜模式切换气泡
public class ThemeDayTipPopup extends PopupWindow {
    /**
     * Reused by later GUIDE requests until its context is reported destroyed.
     */
    public static ThemeDayTipPopup sGuideInstance;

    /**
     * Replaced on every non-GUIDE request, since both branches in createTip build a new popup.
     */
    public static ThemeDayTipPopup sTipInstance;

    private Context context;
    public ThemeDayTipType tipType;
    private TextView contentText;
    private TextView bottomTriangle;
    private TextView leftTriangle, rightTriangle;
    /**
     * Attached to the content view each time showAtAnchor runs.
     */
    private View.OnClickListener clickListener;

    /**
     * Outside touches do not dismiss the popup, and it does not take focus, so the anchor's screen
     * keeps its input; the wrap-content window size lets the measured content decide the bubble
     * size.
     */
    private ThemeDayTipPopup(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(inflateContentView());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Returns null for a null activity. The GUIDE case returns the static slot after handing its
     * creation to LightExecutor, and other types do the same with sTipInstance. tipType is set
     * only for the non-GUIDE types.
     */
    public static ThemeDayTipPopup createTip(final Activity context, final ThemeDayTipType type) {
        if (context != null) {
            if (type == ThemeDayTipType.GUIDE) {
                if (sGuideInstance == null || GlideUtils.isContextDestroyed(sGuideInstance.context)) {
                    LightExecutor.runBodyOnMain(() -> {
                        sGuideInstance = new ThemeDayTipPopup(context);
                        return null;
                    });
                }
                return sGuideInstance;
            }

            LightExecutor.runBodyOnMain(() -> {
                if (sTipInstance == null) {
                    synchronized (ThemeDayTipPopup.class) {
                        if (sTipInstance == null) {
                            sTipInstance = new ThemeDayTipPopup(context);
                            sTipInstance.tipType = type;
                        }
                    }
                } else {
                    sTipInstance = new ThemeDayTipPopup(context);
                    sTipInstance.tipType = type;
                }
                return null;
            });

            return sTipInstance;
        }

        return null;
    }

    private View inflateContentView() {
        // Inflated without a parent, so the window mode set in the constructor, not the XML root's
        // layout params, controls sizing.
        View contentView = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_theme_day_tip_pop, null);
        contentText = contentView.findViewById(R.id.tv_theme_day_tip);
        bottomTriangle = contentView.findViewById(R.id.bottom_triangle);
        leftTriangle = contentView.findViewById(R.id.left_triangle);
        rightTriangle = contentView.findViewById(R.id.right_triangle);
        return contentView;
    }

    public void setContentText(String text) {
        if (contentText != null) {
            contentText.setText(text);
        }
    }

    /**
     * Does nothing for a missing or non-visible anchor or a destroyed context. The arrow views
     * changed belong to the tipPopup argument, while measuring and showing use this popup.
     */
    public void showAtAnchor(View anchorView, ThemeDayTipPopup tipPopup) {
        if (anchorView == null || anchorView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (GlideUtils.isContextDestroyed(context)) {
            return;
        }

        tipPopup.bottomTriangle.setVisibility(View.VISIBLE);
        tipPopup.leftTriangle.setVisibility(View.GONE);
        tipPopup.rightTriangle.setVisibility(View.GONE);

        int approximateContentWidth;
        int approximateContentHeight;
        int xPos;
        int yPos;
        // Measuring with UNSPECIFIED gives the content's natural size before the popup has been
        // shown.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        approximateContentWidth = getContentView().getMeasuredWidth();
        approximateContentHeight = getContentView().getMeasuredHeight();
        // Centers the bubble on the anchor; for example, an anchor 200 px wide and content 120 px
        // wide gives xPos = 40.
        xPos = (anchorView.getWidth() - approximateContentWidth) / 2;
        // showAsDropDown measures from the anchor's bottom edge, so this negative offset lifts the
        // bubble above it by its own height plus the 119 dp converted by DisplayUtils.dpToPx.
        yPos = -(int) DisplayUtils.dpToPx(119f) - approximateContentHeight;
        showAsDropDown(anchorView,  xPos, yPos);
        // The timer runs through the anchor view; it dismisses tipPopup after 3000 ms unless the
        // context has been destroyed by then.
        anchorView.postDelayed(() -> dismissIfShowing(tipPopup), 3000);
        getContentView().setOnClickListener(clickListener);
    }

    private void dismissIfShowing(ThemeDayTipPopup tipPopup) {
        if (GlideUtils.isContextDestroyed(context)) {
            return;
        }
        if (tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

}
