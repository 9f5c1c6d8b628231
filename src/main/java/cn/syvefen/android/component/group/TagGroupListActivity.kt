/*
 * Hosts TagGroupListFragment at its router path, built from the tagName and groupIds intent
 * extras, and relays activity results to its fragments.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.TagGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

/**
 * 标签列表页
 */
@Router(path = "/chat/tagGroupList")
class TagGroupListActivity: BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_ct_act_tag_group

    override fun initView(){
        // Absent extras reach the fragment as null.
        replaceFragment(TagGroupListFragment.newInstance(intent.getStringExtra("tagName"), intent.getStringExtra("groupIds")), R.id.fl_container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives each result regardless of request code, so each
        // fragment must check requestCode itself.
        if (supportFragmentManager.fragments.size > 0){
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
