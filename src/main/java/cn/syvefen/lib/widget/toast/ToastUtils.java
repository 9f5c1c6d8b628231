/*
 * Keeps one toast at a time in static state and shows it as a window added to the top activity
 * rather than through the system toast queue. Callers first set gravity, color model or custom
 * background through the static setters, then call makeViewFromLayout or makeViewFromView, which
 * return the view at once and queue showToast on the main thread. showToast cancels the previous
 * toast, wraps a new Toast in WindowToast, applies size, gravity and background from the static
 * fields and shows it. WindowToast adds its view after 200 ms and removes it 2000 ms later.
 */
package cn.syvefen.lib.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.util3.AppUtils;
import cn.syvefen.lib.utils.ext.DimensionExtensionsKt;
import cn.syvefen.lib.widget.R;

import java.util.HashSet;
import java.util.Set;

final class ToastUtils {

    /**
     * The only live toast; replaced on each show after the previous one is cancelled.
     */
    private static IToast toast;
    /**
     * -1 in gravity and both offsets means unset; once any one differs from -1, showToast applies
     * all three.
     */
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;
    /**
     * 0xFEFFFFFF is a sentinel for no tint, so applyBackgroundTint leaves the background alone
     * unless another color is stored.
     */
    private static int backgroundTint = 0xFEFFFFFF;
    /**
     * -1 means no drawable; any other value takes precedence over the tint when customBackground
     * is true.
     */
    private static int backgroundRes = -1;
    /**
     * Model for the next toast; applyActivityModel may replace it with an activity override or
     * defaultModel, and the value stays until set again.
     */
    private static ToastModel currentModel = ToastModel.NORMAL_MODEL;
    private static boolean customBackground = false;
    static float minHeightDp = 40;
    /**
     * Short class names of activities whose toasts are forced light or dark, matched against the
     * top activity's ComponentName.
     */
    static Set<String> lightActivities = new HashSet<>();
    static Set<String> darkActivities = new HashSet<>();

    @NonNull
    private static ToastModel defaultModel = ToastModel.NORMAL_MODEL;

    public static void cancel2() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void applyActivityModel() {
        // Colors apply only to a TextView root; any other view keeps the look from its layout.
        View view = toast.getView();
        if (view == null || view.getContext() == null || !(view instanceof TextView)) {
            return;
        }
        Activity activity = AppUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // The light set is checked first, so an activity listed in both gets LIGHT_MODEL.
        if (lightActivities.contains(activity.getComponentName().getShortClassName())) {
            currentModel = ToastModel.LIGHT_MODEL;
        } else if (darkActivities.contains(activity.getComponentName().getShortClassName())) {
            currentModel = ToastModel.DARK_MODEL;
        }

        // NORMAL_MODEL falls back to defaultModel; if that is also NORMAL_MODEL neither branch
        // below runs and the layout's own background and text color stay.
        if (currentModel == ToastModel.NORMAL_MODEL) {
            currentModel = defaultModel;
        }

        if (currentModel == ToastModel.DARK_MODEL) {
            view.setBackgroundResource(R.drawable.widget_toast_dark);
            ((TextView) view).setTextColor(ContextCompat.getColor(AppUtils.getApplication(), android.R.color.white));
        } else if (currentModel == ToastModel.LIGHT_MODEL) {
            view.setBackgroundResource(R.drawable.widget_toast_light);
            ((TextView) view).setTextColor(ContextCompat.getColor(AppUtils.getApplication(), android.R.color.black));
        }
    }

    private static View inflateView(@LayoutRes int layoutId) {
        Context context = AppUtils.getApplication();
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A throwaway FrameLayout parent with no attach makes the inflater build layout params
        // from the XML root, which WindowToast later copies into the window size.
        return inflate.inflate(layoutId, new FrameLayout(context), false);
    }


    /**
     * Show the view for the specified duration.
     */
    private static void showToast(View view, int duration) {
        // Cancelling first keeps at most one toast window; a previous toast cancelled within its
        // 200 ms delay never appears.
        cancel2();
        toast = ToastFactory.createToast(AppUtils.getApplication());
        toast.setView(view);
        // set minHeight
        view.setMinimumHeight(DimensionExtensionsKt.dpToPx(minHeightDp));
        toast.setDuration(duration);

        if (gravity != -1 || xOffset != -1 || yOffset != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        // A custom background skips model coloring entirely; otherwise the model and the activity
        // sets decide the colors.
        if (customBackground) {
            applyBackgroundTint();
        } else {
            applyActivityModel();
        }

        toast.show();
    }

    private static void applyBackgroundTint() {
        // A drawable resource wins; a tint on an existing background recolors it with SRC_IN,
        // keeping its shape, and without a background a plain color fill is set.
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
        } else if (backgroundTint != 0xFEFFFFFF) {
            View view = toast.getView();
            Drawable background = view.getBackground();
            if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(backgroundTint, PorterDuff.Mode.SRC_IN));
            } else {
                view.setBackground(new ColorDrawable(backgroundTint));
            }
        }
    }

    public static void setBackgroundRes(@DrawableRes int backgroundRes) {
        ToastUtils.backgroundRes = backgroundRes;
    }

    /**
     * Sets the gravity.
     */
    public static void setGravity2(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /**
     * Sets custom background.
     */
    public static void setCustomBackground(boolean customBackground) {
        ToastUtils.customBackground = customBackground;
    }

    /**
     * Set default toast model. Clients will use this
     * if no model is explicitly assigned.
     *
     * @param defaultModel model
     */
    public static void setDefaultModel(ToastModel defaultModel) {
        ToastUtils.defaultModel = defaultModel;
    }

    /**
     * Only work when customBackground is false.
     * This will override default model.
     *
     * @param currentModel model
     */
    public static void setCurrentModel(ToastModel currentModel) {
        ToastUtils.currentModel = currentModel;
    }

    private static void postShow(final View view, final int duration) {
        // Queued through AppUtils.runOnMainThread because the window manager and view calls in
        // showToast belong on the UI thread.
        AppUtils.runOnMainThread(() -> showToast(view, duration));
    }

    /**
     * Make the view for the toast view from resources.
     *
     * @param layoutId The layout ID.
     * @return the layout view
     */
    public static View makeViewFromLayout(@LayoutRes int layoutId) {
        // The view is returned while the show is still queued, so callers can set text or
        // listeners on it.
        return makeViewFromView(inflateView(layoutId));
    }

    public static View makeViewFromView(View view) {
        // LENGTH_SHORT is stored in the Toast, but WindowToast removes its view on its own 2000 ms
        // timer.
        postShow(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * Lets showToast drive a wrapper rather than a Toast directly.
     */
    interface IToast {

        void show();

        void cancel();

        View getView();

        void setView(View view);

        void setDuration(int duration);

        void setGravity(int gravity, int xOffset, int yOffset);

        void setText(@StringRes int resId);

        void setText(CharSequence s);
    }

    /**
     * Wrapper class for {@link Toast}.
     */
    abstract static class BaseToastWrapper implements IToast {

        /**
         * Wrapped platform Toast; the wrapper stores settings in it and reads them back, leaving
         * show and cancel to subclasses.
         */
        Toast toast;

        BaseToastWrapper(Toast toast) {
            this.toast = toast;
        }

        @Override
        public View getView() {
            return toast.getView();
        }

        @Override
        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setText(int resId) {
            toast.setText(resId);
        }

        @Override
        public void setView(View view) {
            toast.setView(view);
        }

        @Override
        public void setText(CharSequence s) {
            toast.setText(s);
        }
    }

    /**
     * Shows the Toast's view by adding it to the top activity's window, with the gravity, offsets
     * and margins stored in the Toast.
     */
    static class WindowToast extends BaseToastWrapper {
        private WindowManager.LayoutParams windowParams;
        private View toastView;
        private WindowManager windowManager;

        WindowToast(Toast toast) {
            super(toast);
            windowParams = new WindowManager.LayoutParams();
        }

        @Override
        public void show() {
            // During the 200 ms delay a cancel can null the toast, which stops the view from being
            // added.
            AppUtils.runOnMainThreadDelayed(this::addWindowView, 200);
        }

        private void addWindowView() {
            if (toast == null) {
                return;
            }
            toastView = toast.getView();
            if (toastView == null) {
                return;
            }
            Activity activity = AppUtils.getTopActivity();
            // No window is added when there is no live activity to attach it to.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            windowManager = activity.getWindowManager();
            // Application window types are used: attached dialog below API 25, the last
            // application window type from 25 on.
            if (Build.VERSION.SDK_INT < 25) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            } else {
                windowParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
            }
            // Without layout params the window keeps the LayoutParams default of MATCH_PARENT in
            // both directions.
            ViewGroup.LayoutParams layoutParams = toastView.getLayoutParams();
            if (layoutParams != null) {
                windowParams.height = layoutParams.height;
                windowParams.width = layoutParams.width;
            }
            windowParams.format = PixelFormat.TRANSLUCENT;
            windowParams.windowAnimations = R.style.Widget_toast_fade_animation;
            windowParams.setTitle("ToastWithoutNotification");
            // Not focusable and not touchable, so input goes to the activity beneath while the
            // screen stays on.
            windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            windowParams.packageName = AppUtils.getApplication().getPackageName();
            windowParams.gravity = toast.getGravity();
            // Fill gravity on an axis becomes weight 1 so the window stretches along that axis.
            if ((windowParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                windowParams.horizontalWeight = 1.0f;
            }
            if ((windowParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                windowParams.verticalWeight = 1.0f;
            }
            windowParams.x = toast.getXOffset();
            windowParams.y = toast.getYOffset();
            windowParams.horizontalMargin = toast.getHorizontalMargin();
            windowParams.verticalMargin = toast.getVerticalMargin();
            // A failed add is only printed; the removal below is scheduled either way.
            try {
                if (windowManager != null) {
                    windowManager.addView(toastView, windowParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fixed display time, whatever duration was set on the Toast.
            AppUtils.runOnMainThreadDelayed(this::cancel, 2000);
        }

        @Override
        public void cancel() {
            // Removal errors, such as for a view that was never added, are ignored.
            try {
                if (windowManager != null) {
                    windowManager.removeViewImmediate(toastView);
                }
            } catch (Exception ignored) {
            }
            // Clearing every field makes later cancel calls and a still-pending addWindowView do
            // nothing, so cancel2 and the 2000 ms timer may both call it.
            toastView = null;
            windowManager = null;
            toast = null;
        }
    }

    /**
     * Creates the toast wrapper.
     */
    static class ToastFactory {
        static IToast createToast(Context context) {
            // Every toast is a WindowToast around a new platform Toast.
            return new WindowToast(new Toast(context));
        }
    }
}
