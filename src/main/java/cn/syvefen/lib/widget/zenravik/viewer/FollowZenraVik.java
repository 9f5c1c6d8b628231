package cn.syvefen.lib.widget.zenravik.viewer;

import android.view.View;

/**
 * Narrower sibling of BaseFullFollowZenraVik, with no group or delay overloads.
 */
public interface FollowZenraVik {

    void bind();

    void bind(View anchorView);

    boolean canBind();
    /**
     * 解绑
     */
    void unbind();

    void unbind(View anchorView);

    void unbindAnimated();
    // 销毁跟随元素层
    void destroy();

    // 注销
    void closeManual();
    
}
