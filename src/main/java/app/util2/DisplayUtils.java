/*
 * Measures the screen and converts units for layout code, using the MartianApp application
 * instance when no context is passed. Status bar height, usable and real screen width and height,
 * and density are cached in volatile statics, where -1 means not loaded yet. The first getter call
 * fills each cache, and preloadDimensions fills most of them at once. resetCache clears only the
 * four screen sizes, so status bar height and density keep their first values. Notch and
 * navigation bar checks read framework resources, window insets or hidden system classes through
 * reflection, and treat failures as false or 0.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;

import cn.syvefen.lib.basic.app.MartianApp;

import app.log.Logger;

import java.lang.reflect.Method;
import java.math.BigDecimal;

@Deprecated
public class DisplayUtils {

    private static volatile int statusBarHeight = -1;
    private static volatile int screenWidth = -1;
    private static volatile int realScreenWidth = -1;
    private static volatile int screenHeight = -1;
    private static volatile int realScreenHeight = -1;
    private static volatile float density = -1;

    /**
     * 判断当前手机是否既没有物理菜单键也没有物理返回键
     */
    public static boolean hasSoftKeys(Activity activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;
    }

    public static float dpToPx(float dp) {
        float density = -1;
        // The first call stores the density so later calls skip the resources lookup; 16 dp at
        // density 2.75 gives 44 px.
        if (DisplayUtils.density != -1) {
            density = DisplayUtils.density;
        } else {
            DisplayUtils.density = density = MartianApp.getInstance().getResources().getDisplayMetrics().density;
        }
        return dp * density;
    }

    @Deprecated
    public static int getStatusBarHeight() {
        return loadStatusBarHeight();
    }

    public static boolean isViewVisible(Context context, View view, int px) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();

        DisplayMetrics metricsB = new DisplayMetrics();
        d.getRealMetrics(metricsB);

        int realHeight = metricsB.heightPixels;
        int realWidth = metricsB.widthPixels;

        Rect localRect = new Rect(0, 0, realWidth, realHeight);

        int[] location = new int[2];
        //设置偏移
        location[1] += dpToPx(px);
        view.getLocationInWindow(location);

        // Side effect: the view's tag is replaced by its y position in the window, boxed as an
        // Integer.
        view.setTag(location[1]);

        // getLocalVisibleRect overwrites localRect with the view's own visible rectangle and
        // returns whether any part of the view is visible, so the screen-sized starting bounds do
        // not limit the result.
        return view.getLocalVisibleRect(localRect);
    }

    public static int getNavigationBarHeight(Context context) {
        try {
            Resources rs = context.getResources();
            // getIdentifier returns 0 when the framework has no such resource, so both id checks
            // cover devices without these entries.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            //先判断是否有Navigationbar
            if (id > 0 && rs.getBoolean(id)) {
                /*获取Navigationbar的高度*/
                int rid = rs.getIdentifier("navigation_bar_height", "dimen", "android");
                if (rid > 0) {
                    return rs.getDimensionPixelSize(rid);
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and ends in 0, the same as when no bar is configured.
            Logger.log("FBTools", "getNormalNavigationBarHeight() exception:" + e.getMessage());
        }
        return 0;
    }

    public static int getScreenHeight() {
        if (screenHeight != -1) {
            return screenHeight;
        }

        // Display.getSize reports the area available to the app, which can exclude system bars,
        // unlike the getRealSize used by the real getters.
        Display display = ((WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Cached until resetCache, so the first measurement keeps being returned after a rotation.
        screenHeight = outSize.y;
        return outSize.y;
    }

    public static int getContentHeight(Context context) {
        // Three cases: without a navigation bar the real height is returned. With one, if the
        // usable height differs from the real height, the bar's height is subtracted from the real
        // height. Otherwise the usable height is returned.
        if (!hasNavigationBar(context)) {
            return getScreenHeightCompat();
        } else {
            if (getScreenHeight() != getScreenHeightCompat()) {
                return getScreenHeightCompat() - getNavigationBarHeight(context);
            }
        }

        return getScreenHeight();
    }

    public static int getShortestSide() {
        Display display = ((WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Not cached, so it reflects the current display; the smaller side stays the same across
        // rotation.
        return Math.min(outSize.x, outSize.y);
    }

    public static int getRealScreenHeight() {
        if (realScreenHeight != -1) {
            return realScreenHeight;
        }

        WindowManager wm = (WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // A missing WindowManager returns 0 without caching, so the next call tries again.
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        realScreenHeight = outSize.y;
        return outSize.y;
    }

    public static int getRealScreenWidth() {
        if (realScreenWidth != -1) {
            return realScreenWidth;
        }

        WindowManager wm = (WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        realScreenWidth = outSize.x;
        return outSize.x;
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth() {
        if (screenWidth != -1) {
            return screenWidth;
        }

        Display display = ((WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x;
        return outSize.x;
    }

    public static int getScreenHeightCompat() {
        Display display = ((WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;

        /*获取Real Screen Size*/
        try {
            Point realSize = new Point();
            // Any exception from this reflective call is swallowed and leaves the metrics height
            // as the result.
            Display.class.getMethod("getRealSize", new Class[]{Point.class})
                    .invoke(display, realSize);
            realHeight = realSize.y;
        } catch (Exception e) {
        }
        return realHeight;
    }

    public static int loadStatusBarHeight() {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        int result = 0;
        Resources res = MartianApp.getInstance().getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        // Without the framework resource the height is 0, and that 0 is cached, so the lookup is
        // not repeated.
        if (resId > 0) {
            result = res.getDimensionPixelSize(resId);
        }
        statusBarHeight = result;
        return result;
    }

    /**
     * 判断华为手机是否为刘海屏
     */
    private static boolean hasHuaweiNotch(Activity context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The vendor class is loaded through the activity's class loader; where it does not
            // exist the exception is swallowed and the result is false. The static method ignores
            // the receiver passed to invoke.
            Class hwNotchSizeUtilClass = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSize = hwNotchSizeUtilClass.getMethod("hasNotchInScreen");
            ret = (boolean) getNotchSize.invoke(hwNotchSizeUtilClass);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 判处当前屏幕是否为刘海屏
     */
    public static boolean hasNotch(Activity activity) {
        try {
            // From API 28 the answer comes from the decor view's DisplayCutout; before that, the
            // maker string, compared ignoring case, picks one vendor-specific check, and unknown
            // makers give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                View decorView = activity.getWindow().getDecorView();
                // getRootWindowInsets is null until the decor view is attached to a window; the
                // resulting NullPointerException is caught below and the method returns false.
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (null != displayCutout) {
                    return true;
                }
                return false;
            } else {
                //通过手机生产厂商判断
                String manufacturer = Build.MANUFACTURER;
                // An empty maker string returns false before any vendor check.
                if (TextUtils.isEmpty(manufacturer)) {
                    return false;
                }
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    return hasHuaweiNotch(activity);
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    return hasXiaomiNotch(activity);
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    return hasOppoNotch(activity);
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    return hasVivoNotch(activity);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断OPPO是否有刘海
     */
    private static boolean hasOppoNotch(Activity activity) {
        // This check needs no reflection, only a system feature lookup through PackageManager.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断VIVO是否有刘海
     */
    private static boolean hasVivoNotch(Activity activity) {
        try {
            // The class exists only on some devices; elsewhere Class.forName throws and the method
            // returns false.
            Class<?> clazz = Class.forName("android.util.FtFeature");
            Method method = clazz.getMethod("isFeatureSupport", Integer.TYPE);
            return (boolean) method.invoke(clazz, 0x00000020);//0x00000020是否有凹槽
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判定小米是否有刘海
     */
    public static boolean hasXiaomiNotch(Activity activity) {
        boolean ret = false;
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection;
            // the result is true when getInt returns 1.
            Class<?> clazz = Class.forName("android.os.SystemProperties");

            Method method = clazz.getMethod("getInt", String.class, int.class);

            ret = (int) method.invoke(clazz, "ro.miui.notch", 1) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void preloadDimensions() {
        // Fills the status bar height and all four screen-size caches; density is left to the
        // first dpToPx call.
        loadStatusBarHeight();
        getStatusBarHeight();
        getScreenWidth();
        getRealScreenWidth();
        getScreenHeight();
        getRealScreenHeight();
    }

    @Deprecated
    public static boolean hasNavigationBar(Context context) {
        try {
            //通过系统属性 qemu.hw.mainkeys 判断是否有navigation bar
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method m = SystemProperties.getMethod("get", String.class);
            // Only the exact values 1 and 0 decide the answer; an empty or other value falls
            // through to false without comparing heights.
            String navBarOverride = (String) m.invoke(SystemProperties, "qemu.hw.mainkeys");
            //判断是否存在NavigationBar
            if ("1".equals(navBarOverride)) {
                return false;
            } else if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception e) {
            // 读取失败时比较屏幕实际高度与可用高度
            Display d = ((WindowManager) MartianApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            Point realSize = new Point();
            Point size = new Point();
            d.getSize(size);
            d.getRealSize(realSize);
            boolean result = realSize.y != size.y;
            return result;
        }
        return false;
    }

    public static float pxToDp(float pxValue) {
        // Unlike dpToPx, the density is read fresh on every call instead of from the cache.
        final float scale = MartianApp.getInstance().getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public static int spToPx(Context context, float spfx) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest: 14 sp at scaledDensity 2.75 is 38.5
        // and gives 39.
        return (int) (spfx * scale + 0.5f);
    }

    public static void resetCache() {
        screenWidth = -1;
        realScreenWidth = -1;
        screenHeight = -1;
        realScreenHeight = -1;
    }

    public static double roundDouble(Double val, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = null;
        if (val == null) {
            b = new BigDecimal("0.0");
        } else {
            // Going through Double.toString uses the shortest decimal form, so 2.675 at scale 2
            // rounds half-up to 2.68, whereas new BigDecimal(double) would hold 2.67499... and
            // give 2.67.
            b = new BigDecimal(Double.toString(val));
        }
        BigDecimal one = new BigDecimal("1");
        // Dividing by one with a target scale and HALF_UP is what applies the rounding.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getScaledWidth(int width, int height) {
        // The aspect ratio is rounded to 3 decimals before scaling: 16 by 9 gives 1.778, and a
        // 1080 px wide screen then yields 1920 after truncation. A height of 0 makes the ratio
        // infinite or NaN, which BigDecimal cannot parse, so a NumberFormatException is thrown.
        return (int) (getScreenWidth() * roundDouble((double) width / height, 3));
    }
}
