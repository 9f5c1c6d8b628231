package cn.syvefen.lib.widget.toast;

/**
 * toast 模式，目前支持黑，白模式
 * <p>
 * Toast 显示颜色模式
 */
public enum ToastModel {

    /**
     * 暗黑色弹框
     */
    DARK_MODEL,

    /**
     * 亮白色弹框
     */
    LIGHT_MODEL,

    /**
     * 使用默认模式
     */
    NORMAL_MODEL
}
