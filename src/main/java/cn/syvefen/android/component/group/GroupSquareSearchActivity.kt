/*
 * Shows the group search page by placing GroupClassifySearchFragment in fl_container, then opening
 * the soft keyboard after a short delay. It also acts as an analytics page source: setSearchKey
 * stores the keyword and starts a page event, and params() reports that keyword under "keyword".
 * Activity results are passed on to every hosted fragment, and pressing back hides the keyboard.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupClassifySearchFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.annotation.Router

/**
 * 找群搜索框页
 */
@Router(path = "/chat/groupSquareSearch")
class GroupSquareSearchActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Stays empty until setSearchKey is called, so earlier reports send an empty keyword.
     */
    private var searchKey: String = ""

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
        // The key is stored before onPageStart, so params() already returns the new keyword.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_square_search
    }

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, GroupClassifySearchFragment.newInstance())
            .commitAllowingStateLoss()


        // The keyboard opens 200 ms after initView rather than at once.
        LightExecutor.runOnMainDelayed(200) {
            KeyboardUtils2.toggleSoftInput(this@GroupSquareSearchActivity, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Hides the keyboard after the default back handling has run.
        KeyboardUtils2.toggleSoftInput(this, false)
    }

    override fun params(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map["keyword"] = searchKey
        return map
    }

    /**
     * A fixed page id, paired with the keyword from params().
     */
    override fun id(): String = "ChatGroup_Searchlist"
}
