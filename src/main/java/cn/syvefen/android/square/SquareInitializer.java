/*
 * Warms the square's tab cache through SquareHelper's refresh, from one static entry point.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.square.utils.SquareHelper;

/**
 * 广场模块初始化：首页创建后在后台线程调用
 */
public class SquareInitializer {

    public static void init() {
        // 预先加载广场 Tab 缓存，进入广场时可直接使用
        SquareHelper.INSTANCE.refreshSquareTabs();
    }
}
