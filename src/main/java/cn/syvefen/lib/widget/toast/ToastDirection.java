package cn.syvefen.lib.widget.toast;

/**
 * toast 的方向
 */
public enum ToastDirection {
    /**
     * 底部
     */
    DIR_BOTTOM,
    /**
     * 顶部
     */
    DIR_TOP
}
