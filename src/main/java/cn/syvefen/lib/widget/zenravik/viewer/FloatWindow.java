package cn.syvefen.lib.widget.zenravik.viewer;

import android.view.View;

/**
 * 浮动窗口接口
 *
 * @param <T> 泛型参数
 */
public interface FloatWindow<T> {
    /**
     * 显示方法
     */
    void show();

    /**
     * 显示方法
     */
    void show(T data);

    /**
     * 隐藏自己
     */
    boolean hide();

    /**
     * 销毁对象
     */
    void destroy();

    /**
     * hide reports a boolean result, while hideManual and hideQuickly return nothing.
     */
    void hideManual();

    void hideQuickly(View view);

    boolean isShowing();

}
