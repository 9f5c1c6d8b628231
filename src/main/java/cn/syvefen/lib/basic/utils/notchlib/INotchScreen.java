package cn.syvefen.lib.basic.utils.notchlib;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * <p/>
 * 通用异形屏接口
 * <p/>
 * 用于适配异形屏手机的顶部刘海屏幕进行全屏显示
 * <p/>
 * 备注：华为，小米，OV 的全面屏幕布局不同，需要进行单独适配。关于区分设备的信息，请查看{@link device.DeviceCompat}。
 */
public interface INotchScreen {

    /**
     * 刘海屏全面屏显示和短边模式显示回调
     *
     * @param activity activity界面
     */
    void setDisplayInNotch(Activity activity);

    /**
     * 判断是否有刘海屏
     *
     * @param activity 上下文
     * @return true 有刘海，false 无刘海
     */
    boolean hasNotch(Activity activity);

    /**
     * 获取刘海的显示区域（rect的大小，需要做这个调整
     *
     * @param activity 上下文
     */
    void getNotchRect(Activity activity,NotchSizeCallback callback);

    interface NotchScreenCallback {
        void onResult(NotchResult result);
    }

    interface HasNotchCallback {
        void onResult(boolean hasNotch);
    }

    /**
     * getNotchRect reports through this callback instead of returning a value; an empty list means
     * no valid notch data.
     */
    interface NotchSizeCallback {
        /**
         * 获取刘海的显示区域
         *
         * @param rectList 如果获取到正确的刘海数据，集合不为空
         */
        void onResult(List<Rect> rectList);
    }

    /**
     * Has no fields, so a NotchScreenCallback result carries no data.
     */
    class NotchResult {
    }
}
