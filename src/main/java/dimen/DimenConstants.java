/*
 * Pixel sizes for fixed dp values, computed once when the class loads, from the application
 * instance's display density.
 */
package dimen;

import cn.syvefen.lib.basic.app.MartianApp;

import app.util2.DensityUtils2;

public class DimenConstants {
    /**
     * Static initialization calls MartianApp.getInstance(), so the values depend on the app
     * existing when this class is first touched.
     */
    public static final int margin5Dp = DensityUtils2.dpToPx(MartianApp.getInstance(), 5.0F);
    public static final int size90Dp = DensityUtils2.dpToPx(MartianApp.getInstance(), 90.0F);
    public static final int size91Dp = DensityUtils2.dpToPx(MartianApp.getInstance(), 91.0F);
    public static final int size98Dp = DensityUtils2.dpToPx(MartianApp.getInstance(), 98.0F);

}
