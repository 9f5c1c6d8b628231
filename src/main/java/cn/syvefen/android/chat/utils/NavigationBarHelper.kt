/*
 * Returns the navigation bar height in pixels for the currently resumed activity. It returns 0
 * when no activity is resumed or when that activity's layout does not extend under the navigation
 * bar.
 */
package cn.syvefen.android.chat.utils

import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

object NavigationBarHelper {

    // 获取导航栏高度（未设置 LAYOUT_HIDE_NAVIGATION 标志时返回0）
    fun getNavigationBarHeight(): Int {
        val activity = AppListenerHelper.getResumedActivity() ?: return 0
        
        val decorView = activity.window.decorView
        val visibility = decorView.systemUiVisibility
        // The flag is tested by masking, so other systemUiVisibility bits set at the same time do
        // not change the result.
        val layoutHidesNavigation =
            (visibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        
        if (!layoutHidesNavigation) return 0
    
        // 从系统资源读取导航栏高度
        val resources = activity.resources
        // The height comes from the platform's "android" dimension resource, not from the window's
        // current insets.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }
}
