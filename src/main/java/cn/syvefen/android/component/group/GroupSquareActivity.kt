/*
 * Shows the group-finding list by placing GroupSquareFragment in fl_container when the view is set
 * up. Activity results that arrive here are passed on to every fragment currently in the fragment
 * manager.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupSquareFragment
import cn.cynevel.android.component.annotation.Router

/**
 * 找群列表页
 */
@Router(path = "/chat/groupSquare", alias = ["/im/GroupSquareActivity"])
class GroupSquareActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_square
    }

    override fun initView() {
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, GroupSquareFragment.newInstance())
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for requests started by the activity arrive here, so each hosted fragment is
        // sent the same result.
        if (supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
