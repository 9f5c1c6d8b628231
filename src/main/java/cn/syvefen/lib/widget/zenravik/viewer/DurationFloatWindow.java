package cn.syvefen.lib.widget.zenravik.viewer;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line tip in a popup next to an anchor view, shown for a number of seconds. Built by
 * {@link TipFloatWindow.Builder}.
 *
 * @param <T> the anchor's type
 */
public class DurationFloatWindow<T extends View> {

    /** Places the tip left of, right of, below or above the anchor. */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;
    public static final int GRAVITY_BOTTOM = 3;
    public static final int GRAVITY_TOP = 4;

    /** Why the tip went away: its time ran out, it was tapped, or the caller hid it. */
    public static final int DISMISS_TIMEOUT = 0;
    public static final int DISMISS_CLICK = 1;
    public static final int DISMISS_MANUAL = 2;

    public interface OnDismissListener {
        void onDismiss(int reason);
    }

    final T anchor;
    final String key;
    CharSequence text;
    int textColor = 0xFFFFFFFF;
    int backgroundColor = 0xCC000000;
    float textSize = 14f;
    int gravity = GRAVITY_TOP;
    int arrowGravity;
    boolean withArrow;
    boolean autoDismiss;
    boolean outsideTouchable = true;
    boolean dismissOnClick;
    int xOffset;
    int yOffset;
    OnDismissListener onDismissListener;

    private PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> dismiss(DISMISS_TIMEOUT);
    private int pendingReason = DISMISS_MANUAL;

    DurationFloatWindow(T anchor, String key) {
        this.anchor = anchor;
        this.key = key;
    }

    public T getAnchor() {
        return anchor;
    }

    public String getKey() {
        return key;
    }

    /** Shows the tip until hidden. */
    public void show() {
        show(0);
    }

    /** Shows the tip; with auto dismiss on and seconds above 0 it hides itself after that time. */
    public void show(int seconds) {
        if (anchor == null || anchor.getWindowToken() == null || isShowing()) {
            return;
        }
        TextView view = new TextView(anchor.getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        float density = anchor.getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density);
        int padV = (int) (6 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(withArrow ? 8 * density : 4 * density);
        view.setBackground(bg);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(outsideTouchable);
        popup.setOnDismissListener(() -> {
            handler.removeCallbacks(timeout);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(pendingReason);
            }
            pendingReason = DISMISS_MANUAL;
        });
        if (dismissOnClick) {
            view.setOnClickListener(v -> dismiss(DISMISS_CLICK));
        }
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int x;
        int y;
        switch (gravity) {
            case GRAVITY_LEFT:
                x = -w;
                y = -(anchor.getHeight() + h) / 2;
                break;
            case GRAVITY_RIGHT:
                x = anchor.getWidth();
                y = -(anchor.getHeight() + h) / 2;
                break;
            case GRAVITY_BOTTOM:
                x = (anchor.getWidth() - w) / 2;
                y = 0;
                break;
            case GRAVITY_TOP:
            default:
                x = (anchor.getWidth() - w) / 2;
                y = -(anchor.getHeight() + h);
                break;
        }
        popup.showAsDropDown(anchor, x + xOffset, y + yOffset, Gravity.START);
        if (autoDismiss && seconds > 0) {
            handler.postDelayed(timeout, seconds * 1000L);
        }
    }

    private void dismiss(int reason) {
        if (isShowing()) {
            pendingReason = reason;
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Hides the tip; false when it was not showing. */
    public boolean hide() {
        boolean showing = isShowing();
        dismiss(DISMISS_MANUAL);
        return showing;
    }

    /** Hides the tip without telling the dismiss listener and lets go of the popup. */
    public void destroy() {
        handler.removeCallbacks(timeout);
        if (popup != null) {
            popup.setOnDismissListener(null);
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }
    }
}
