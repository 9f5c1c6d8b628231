/*
 * Routed screen that passes the serialized school info and the two operate counts from its intent
 * to SchoolInfoFragment. Missing counts default to 0, and a missing school info is passed as null.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.SchoolInfoFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/schoolInfo")
class SchoolInfoActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_school_info
    override fun initView() {
        replaceFragment(SchoolInfoFragment.newInstance(intent.getSerializableExtra("schoolInfo") as SchoolInfoModel?,intent.getIntExtra("canOperateCount",0),intent.getIntExtra("totalOperateCount",0)), R.id.fl_container)
    }
}
