/*
 * Updates the look of the custom tab views that MuAvatarSettingActivity.setupViewPager creates. A
 * selected tab gets its tv_tab text marked selected and bold, and its viewLine underline shown. An
 * unselected tab reverses all three, with the underline made INVISIBLE so the tab keeps its size.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.sensetime.R
import com.google.android.material.tabs.TabLayout

/**
 * Tab切换回调
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tabLayoutTab: TabLayout.Tab) {
        // Tabs without a custom view are skipped. A custom view without tv_tab would throw,
        // because that lookup is not null-checked.
        val customView = tabLayoutTab.customView ?: return
        val view = customView.findViewById<TextView>(R.id.tv_tab)
        view.isSelected = true
        view.paint.isFakeBoldText = true
        tabLayoutTab.customView?.findViewById<View>(R.id.viewLine)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun onTabUnselected(tabLayoutTab: TabLayout.Tab) {
        val customView = tabLayoutTab.customView ?: return
        val view = customView.findViewById<TextView>(R.id.tv_tab)
        view.isSelected = false
        view.paint.isFakeBoldText = false
        tabLayoutTab.customView?.findViewById<View>(R.id.viewLine)?.apply {
            visibility = View.INVISIBLE
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // ... 空实现
    }
}
