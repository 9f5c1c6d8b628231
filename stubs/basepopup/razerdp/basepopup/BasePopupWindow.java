// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup 2.x library): a popup around the
// framework PopupWindow. The content view comes from onCreateContentView, made in the
// constructor (BaseLazyPopupWindow: on first use); shown over the host activity's window.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final int width;
    private final int height;
    private View contentView;
    private PopupWindow window;
    /**
     * Null until set, so nothing behind the popup is dimmed, unlike the library, which by default
     * puts a translucent dark background behind its popups.
     */
    private Drawable background;
    private int popupGravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private boolean outSideTouchable = false;
    private PopupWindow.OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, 0);
    }

    public BasePopupWindow(Context context, int width, int height, int flag) {
        this.context = context;
        this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        if (!isLazy()) ensureContent();
    }

    boolean isLazy() {
        return false;
    }

    void ensureContent() {
        if (contentView != null) return;
        contentView = onCreateContentView();
        if (contentView == null) return;
        window = new PopupWindow(contentView, width, height, true);
        window.setBackgroundDrawable(background);
        window.setOnDismissListener(() -> {
            onDismiss();
            if (dismissListener != null) dismissListener.onDismiss();
        });
        onViewCreated(contentView);
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    /** Called before each show; returning false keeps the popup hidden. */
    public boolean onBeforeShow() {
        return true;
    }

    /** Called once the popup is on screen. */
    public void onShowing() {
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        if (context == null) return null;
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        ensureContent();
        return contentView == null ? null : contentView.findViewById(id);
    }

    public View getContentView() {
        ensureContent();
        return contentView;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Told the popup's and the anchor's screen bounds once the popup is laid out. */
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
    }

    /**
     * Nothing here calls onBackPressed, so overriding it changes nothing and the back key is left
     * to the framework PopupWindow, whereas the library asks this method whether to dismiss.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onDismiss() {
    }

    public BasePopupWindow setBackground(Drawable drawable) {
        background = drawable;
        if (window != null) window.setBackgroundDrawable(drawable);
        return this;
    }

    /** Re-lays out a showing popup. */
    public void update() {
        if (window != null && window.isShowing()) window.update();
    }

    /**
     * Where the popup stands relative to its anchor: LEFT/RIGHT when its centre is left/right of
     * the anchor's centre (else CENTER_HORIZONTAL), TOP/BOTTOM when it is wholly above/below the
     * anchor (else CENTER_VERTICAL).
     */
    public int computeGravity(Rect popupRect, Rect anchorRect) {
        int horizontal = popupRect.centerX() < anchorRect.centerX() ? Gravity.LEFT
                : popupRect.centerX() > anchorRect.centerX() ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        int vertical = popupRect.bottom <= anchorRect.top ? Gravity.TOP
                : popupRect.top >= anchorRect.bottom ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        return horizontal | vertical;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        outSideTouchable = touchable;
        return this;
    }

    /** A plain colour behind the popup (0: transparent). */
    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new android.graphics.drawable.ColorDrawable(color));
    }

    /** The framework window that shows the content (null before the content exists). */
    public PopupWindow getPopupWindow() {
        ensureContent();
        return window;
    }

    /** Told when the soft keyboard opens or closes while the popup's activity is shown. */
    public BasePopupWindow setOnKeyboardChangeListener(razerdp.util.KeyboardUtils.OnKeyboardChangeListener listener) {
        razerdp.util.KeyboardUtils.observerKeyboardChange(findActivity(context), listener);
        return this;
    }

    /** Dismisses; with animateDismiss the dismiss animation plays first. */
    public void dismiss(boolean animateDismiss) {
        Animation animation = animateDismiss && contentView != null ? onCreateDismissAnimation() : null;
        if (animation == null) {
            dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    public BasePopupWindow setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void showPopupWindow() {
        show(null, 0, 0, false);
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView, 0, 0, false);
    }

    public void showPopupWindow(int x, int y) {
        show(null, x, y, true);
    }

    private void show(View anchor, int x, int y, boolean atPoint) {
        ensureContent();
        Activity activity = findActivity(context);
        if (window == null || activity == null || activity.isFinishing()) return;
        if (!onBeforeShow()) return;
        window.setOutsideTouchable(outSideDismiss);
        window.setFocusable(!outSideTouchable);
        View root = activity.getWindow().getDecorView();
        if (atPoint) {
            window.showAtLocation(root, Gravity.NO_GRAVITY, x, y);
        } else if (anchor != null) {
            window.showAsDropDown(anchor, 0, 0, popupGravity);
        } else {
            window.showAtLocation(root, popupGravity, 0, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
        onShowing();
        contentView.post(() -> {
            Rect popupRect = bounds(contentView);
            onPopupLayout(popupRect, anchor != null ? bounds(anchor) : new Rect());
        });
    }

    /**
     * Dismisses at once without the dismiss animation, as does a touch outside; the library's
     * dismiss() plays onCreateDismissAnimation first.
     */
    public void dismiss() {
        if (window != null && window.isShowing()) window.dismiss();
    }

    private static Rect bounds(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
