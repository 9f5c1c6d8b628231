/*
 * Reads dimensions, colors, drawables, strings and string arrays from the application resources
 * reached through MartianApp.getInstance(). It also changes view visibility without redundant
 * setVisibility calls. getString, getColor and getStringArray are aliases for the numbered
 * methods.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import cn.syvefen.lib.basic.app.MartianApp;

public class ResourceUtils {

    public static int getDimenPixelSize(@DimenRes int id) {
        return MartianApp.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static int getColor2(@ColorRes int colorId) {
        // Context.getColor exists from API 23 (M); earlier versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MartianApp.getInstance().getColor(colorId);
        } else {
            return MartianApp.getInstance().getResources().getColor(colorId);
        }

    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        // With a null theme, theme attributes inside the drawable are not resolved.
        return ResourcesCompat.getDrawable(MartianApp.getInstance().getResources(), resId, null);
    }

    public static String getString7(@StringRes int resId) {
        return MartianApp.getInstance().getResources().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return MartianApp.getInstance().getResources().getString(resId, formatArgs);
    }

    public static String[] getStringArray2(@ArrayRes int resId) {
        return MartianApp.getInstance().getResources().getStringArray(resId);
    }

    /**
     * A null view counts as not visible, and INVISIBLE and GONE both return false.
     */
    public static boolean isVisible(View view) {
        if (view == null)
            return false;
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setVisible(View view, boolean visible) {
        // Hiding through this method uses GONE, so the view also gives up its layout space.
        setVisibleOrGone(view, visible, View.GONE);
    }

    /**
     * invisibleConstant is the state used for hiding, View.GONE or View.INVISIBLE. setVisibility
     * is called only when the view's state actually changes, and a null view is ignored.
     */
    public static void setVisibleOrGone(View view, boolean visible, int invisibleConstant) {
        if (view == null)
            return;
        if (visible && !isVisible(view)) {
            view.setVisibility(View.VISIBLE);
        } else if (!visible && view.getVisibility() != invisibleConstant) {
            view.setVisibility(invisibleConstant);
        }
    }

    public static String getString(@StringRes int resId) {
        return getString7(resId);
    }

    public static int getColor(@ColorRes int colorId) {
        return getColor2(colorId);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        return getStringArray2(resId);
    }
}
