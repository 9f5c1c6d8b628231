package cn.syvefen.android.square.post;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small wrap-content popup over a post (the "copy" bubble, topic tips). Built with
 * {@link CopyPopupBuilder}; show/showAsDropDown return the window so callers can keep it and
 * dismiss it later.
 */
public class CopyPopupWindow {

    private final PopupWindow window;

    private CopyPopupWindow(PopupWindow window) {
        this.window = window;
    }

    /** Shows the popup below-left of anchor, moved by x/y px (a negative y lifts it above). */
    public CopyPopupWindow show(View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
        return this;
    }

    public CopyPopupWindow showAsDropDown(View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class CopyPopupBuilder {
        private final Context context;
        private View contentView;
        private boolean outsideTouchable;
        private boolean focusable;

        public CopyPopupBuilder(Context context) {
            this.context = context;
        }

        public CopyPopupBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public CopyPopupBuilder setContentView(int layoutRes) {
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public CopyPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CopyPopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CopyPopupWindow build() {
            PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            // A background is needed for outside touches to dismiss the window.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(outsideTouchable);
            return new CopyPopupWindow(window);
        }
    }
}
