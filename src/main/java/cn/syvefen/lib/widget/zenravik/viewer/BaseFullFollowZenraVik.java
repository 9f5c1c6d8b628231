/*
 * Contract for an element that attaches to a view, a view group or both, optionally after a show
 * delay, and detaches immediately, with animation or manually; it also reports whether binding is
 * possible or in progress and can be destroyed or closed.
 */
package cn.syvefen.lib.widget.zenravik.viewer;

import android.view.View;
import android.view.ViewGroup;

/**
 * 对所有绑定类型的【支持繁杂类型】——
 *
 */
public interface BaseFullFollowZenraVik {
    // 附着
    void bind();

    void bind(View view);

    void bind(View view, int showDelay);

    void bindAtGroup(ViewGroup viewGroup);

    void bindAtGroup(ViewGroup viewGroup, int showDelay);

    void bindWithGroup(View view, ViewGroup viewGroup);

    void bindWithGroup(View view, ViewGroup viewGroup, int showDelay);

    // 解绑
    void unbind();

    void unbind(View view);

    void unbindAnimated();

    // 安全绑定
    boolean doCouldBind();

    // 绑定中
    boolean isBinding();

    // 直接移除
    void destroy();

    // 注销
    void closeManual();

    // 手动绑定 | 手动解绑 , 解绑动画  | 手动解绑
    void bind(int showDelayLevel);

    void unbindManual();

    void unbindManual(View view);

    void unbindAnimatedManual();
}
