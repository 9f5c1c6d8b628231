/*
 * Routed screen that shows MySchoolListFragment in its fl_container layout slot, with no logic of
 * its own.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.MySchoolListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/mySchoolList")
class MySchoolListActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_school_list

    override fun initView() {
        replaceFragment(MySchoolListFragment.newInstance(), R.id.fl_container)
    }
}
