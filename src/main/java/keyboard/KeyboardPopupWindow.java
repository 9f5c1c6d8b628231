/*
 * Uses an invisible, full-height popup that resizes with the soft keyboard to measure keyboard
 * height. Each layout pass compares the screen height with the popup's visible frame, and the
 * result goes to one KeyboardHeightObserver together with the current orientation. Call show once
 * the activity's content view is attached, set an observer to get heights, and call release to
 * stop callbacks and dismiss the popup.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightObserver;

/**
 * 键盘高度监听弹窗
 */
public class KeyboardPopupWindow extends PopupWindow {
    /**
     * Offset kept from a layout where the visible frame reached past the display height; later
     * heights include it.
     */
    private int keyboardHeight;
    private Activity activity;
    private View contentView;
    private KeyboardHeightObserver heightObserver;
    private boolean shown;
    private View anchorView;

    /**
     * Inflates the popup layout and puts a layout listener on it, so a height is worked out each
     * time the popup is laid out.
     */
    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(contentView);

        // ADJUST_RESIZE lets the popup shrink when the keyboard opens, which is what the height
        // measurement depends on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // The activity's content view is the anchor; show needs it to have a window token.
        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup out of sight, and full height lets its visible frame span the
        // screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (contentView != null) {
                            updateKeyboardHeight();
                        }
                    }
                });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();

        // Example: display height 2000 and frame bottom 1200 give 800. If the bottom is 2100,
        // start is -100, so 100 is stored and 0 is reported. A later bottom of 1300 then gives 700
        // + 100 = 800.
        int start = size.y - rect.bottom;
        boolean isly = start < 0;
        if (isly) {
            keyboardHeight = -start;
            start = 0;
        }
        if (start == 0) {//说明键盘关闭
            notifyHeightChanged(0, orientation);
        } else {
            notifyHeightChanged(keyboardHeight + start, orientation);
        }
    }

    private void notifyHeightChanged(int keyboardHeight, int ori) {

        if (heightObserver != null) {
            // Heights are dropped when no observer is set.
            heightObserver.onKeyboardHeightChanged(keyboardHeight, ori);
        }
    }

    public void release() {
        // Clearing the observer first means the dismiss layout pass sends no callback.
        heightObserver = null;
        dismiss();
    }

    public void setHeightObserver(KeyboardHeightObserver heightObserver) {
        this.heightObserver = heightObserver;
    }

    public void show() {
        // Does nothing while the popup is already showing or before the anchor is attached to a
        // window. A popup shown without a window token would throw.
        if (!isShowing() && activity != null && anchorView.getWindowToken() != null) {
            try {
                // Transparent background, so the popup shows nothing.
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
