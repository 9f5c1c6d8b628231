/*
 * Detects the soft keyboard showing and hiding by watching the height of a window's visible frame,
 * and offers static helpers to show or hide the keyboard and to read screen and navigation-bar
 * heights. addListener or addListenerToView registers a global-layout callback on a root view.
 * Each layout pass compares the visible height with the previous one and reports a jump of more
 * than 300 px to the OnSoftKeyBoardChangeListener. The measured height is kept per instance and
 * saved in SharedPrefs, while the shown flag is static and so shared by every instance.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import logging.Logger;

public class KeyboardUtils2 {
    /**
     * The view whose tree observer carries the callback and whose visible frame is measured. It is
     * null until a listener is added and again after removal.
     */
    private View rootView;

    /**
     * Last keyboard height measured on a show, reported negated on the next hide.
     */
    private int keyboardHeight;

    /**
     * Baseline visible height. 0 means it is not yet seeded, and it moves only when a show or hide
     * is detected.
     */
    private int previousVisibleHeight;

    /**
     * Static, so it reflects the last show or hide reported by any instance; it changes only when
     * a listener was passed.
     */
    private static boolean keyboardShown = false;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for an explicit show, unlike the SHOW_IMPLICIT used by showKeyboardForView.
        imm.showSoftInput(editText, 0);
    }

    public static boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * onViewChanged fires on every layout pass, before any of the checks below.
     */
    private void onGlobalLayoutWithActivity(final OnSoftKeyBoardChangeListener listener, Activity activity) {
        if (listener != null) {
            listener.onViewChanged();
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        Logger.d("----------setListener1---visibleHeight : " + visibleHeight);
        // The first layout pass only seeds the baseline with the screen height and reports
        // nothing.
        if (previousVisibleHeight == 0) {
            previousVisibleHeight = DisplayUtils.getScreenHeight();
            return;
        }
        if (previousVisibleHeight == visibleHeight) {
            return;
        }
        // Height changes are ignored unless MartianApp reports the activity's class as being in
        // its stack.
        if (!MartianApp.getInstance().isActivityInStack(activity.getClass())) {
            return;
        }
        int softKeyboardHeight = 0;
        // Example: with baseline 2340 and visible 1500, the drop of 840 exceeds 300, so with a
        // real screen height of 2400 the keyboard height is 2400 - 1500 = 900. A later rise back
        // to 2340 reports keyBoardHide(-900). Changes of 300 px or less leave the baseline
        // untouched.
        if (previousVisibleHeight - visibleHeight > 300) {
            softKeyboardHeight = DisplayUtils.getRealScreenHeight() - visibleHeight;

            int sp_keyboard_height = R.string.sp_keyboard_height;
            // The stored height is rewritten whenever it differs from the new measurement.
            if (SharedPrefs.getIntById(sp_keyboard_height) == 0 || SharedPrefs.getIntById(sp_keyboard_height) != softKeyboardHeight) {
                SharedPrefs.putIntById(sp_keyboard_height, softKeyboardHeight);
            }

            keyboardHeight = softKeyboardHeight;
            if (listener != null) {
                listener.keyBoardShow(keyboardHeight);
                keyboardShown = true;
            }
            Logger.d("keyboard height = " + keyboardHeight);
            Logger.d("navigation bar height = " + getNavigationBarHeight(activity));
            previousVisibleHeight = visibleHeight;
        } else if (visibleHeight - previousVisibleHeight > 300) {
            if (listener != null) {
                listener.keyBoardHide(-keyboardHeight);
                keyboardShown = false;
            }
            previousVisibleHeight = visibleHeight;
        }
    }

    /**
     * Looks up the framework's config_showNavigationBar and navigation_bar_height resources by
     * name. Returns 0 when either is missing, when the bar is not shown, or when any Throwable is
     * raised.
     */
    public static int getNavigationBarHeight(Context context) {
        int _getNormalNavigationBarHeight = 0;
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                boolean hasNav = resources.getBoolean(id);
                if (hasNav) {
                    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        _getNormalNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logWithTag("FBTools", "getNormalNavigationBarHeight() exception:" + e.getMessage());
        }

        return _getNormalNavigationBarHeight;
    }

    /**
     * Returns 0 for a null activity. Display.getRealSize is called by reflection so the height
     * includes the system bars; if that call fails, the metrics height, which may exclude them, is
     * kept.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        d.getMetrics(displaymetrics);

        int realHeight = displaymetrics.heightPixels;

        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
            realHeight = realSize.y;
        } catch (Exception e) {
        }
        return realHeight;
    }


    public static void hideKeyboard(Context ctx) {
        if (ctx == null) {
            return;
        }
        // A freshly built View has no window token, so for a non-Activity context the hide request
        // carries a null token. For an Activity, the focused view is used, or the decor view when
        // nothing has focus.
        View v = new View(ctx);
        if (ctx instanceof Activity) {
            View focus = ((Activity) ctx).getCurrentFocus();
            v = focus != null ? focus : ((Activity) ctx).getWindow().getDecorView();
        }

        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void hideKeyboardForView(View v) {
        if (v == null) {
            return;
        }

        v.clearFocus();

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showKeyboardForView(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Same detection as onGlobalLayoutWithActivity, without the activity-stack check and the
     * height logging.
     */
    private void onGlobalLayout(final OnSoftKeyBoardChangeListener listener) {
        if (listener != null) {
            listener.onViewChanged();
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        Logger.d("----------setListener1---visibleHeight : " + visibleHeight);
        if (previousVisibleHeight == 0) {
            previousVisibleHeight = DisplayUtils.getScreenHeight();
            return;
        }
        if (previousVisibleHeight == visibleHeight) {
            return;
        }
        int softKeyboardHeight = 0;
        if (previousVisibleHeight - visibleHeight > 300) {
            softKeyboardHeight = DisplayUtils.getRealScreenHeight() - visibleHeight;

            int sp_keyboard_height = R.string.sp_keyboard_height;
            if (SharedPrefs.getIntById(sp_keyboard_height) == 0 || SharedPrefs.getIntById(sp_keyboard_height) != softKeyboardHeight) {
                SharedPrefs.putIntById(sp_keyboard_height, softKeyboardHeight);
            }

            keyboardHeight = softKeyboardHeight;
            if (listener != null) {
                listener.keyBoardShow(keyboardHeight);
                keyboardShown = true;
            }
            previousVisibleHeight = visibleHeight;
        } else if (visibleHeight - previousVisibleHeight > 300) {
            if (listener != null) {
                listener.keyBoardHide(-keyboardHeight);
                keyboardShown = false;
            }
            previousVisibleHeight = visibleHeight;
        }
    }

    /**
     * Registers on the activity's decor view. Each call replaces rootView and layoutListener, so
     * only the latest registration can be removed; call removeListener before registering again on
     * the same instance.
     */
    public void addListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        rootView = activity.getWindow().getDecorView();
        layoutListener = () -> onGlobalLayoutWithActivity(listener, activity);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addListenerToView(View view, final OnSoftKeyBoardChangeListener listener) {
        rootView = view;
        layoutListener = () -> onGlobalLayout(listener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Does nothing when no listener is registered. It does not reset previousVisibleHeight or
     * keyboardHeight, so a later registration on this instance resumes from the old baseline.
     */
    public void removeListener() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
            layoutListener = null;
        }
    }

}
