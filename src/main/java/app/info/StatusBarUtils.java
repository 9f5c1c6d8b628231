/*
 * Colors the status bar with a given color whose alpha is scaled by a factor, and lets the content
 * layout extend beneath the bar.
 */
package app.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;

/**
 * <p>状态栏</p>
 */

public class StatusBarUtils {

    /**
     * 按给定颜色和透明度设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int insertColor, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        applyStatusBarColor(activity.getWindow(), insertColor, alpha);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void applyStatusBarColor(Window window, int insertColor, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(blendColorAlpha(insertColor, alpha));
        //让内容布局延伸到状态栏下方
        int visibility = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps whatever system UI flags the decor view already had.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Scales the color's alpha byte by alpha and keeps its RGB bits; an alpha byte of zero is
     * treated as 0xFF. Example: 0x00FF0000 with 0.5 gives 255*0.5=127, so 0x7FFF0000; 0x80123456
     * with 0.5 gives 128*0.5=64, so 0x40123456.
     */
    public static int blendColorAlpha(int insertColor, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        int insertColorAlphe = (insertColor & 0xFF000000) == 0x00 ? 0xFF : (insertColor >>> 24);
        int colorAlphe = (int) (insertColorAlphe * alpha);
        insertColor = (insertColor & 0xFFFFFF) | (colorAlphe << 24);
        return insertColor;
    }
}
