/*
 * Hosts a group-list fragment: on view setup it reads a room id string and an optional parcelable
 * count model from the launching intent, then places the fragment built from them into the
 * container view.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.AllGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/allGroupList")
class AllGroupListActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_party_group
    }

    override fun initView() {
        // Either extra may be absent, which gives null; the nullable cast keeps a missing count
        // model from throwing and passes it on as null.
        replaceFragment(
            AllGroupListFragment.newInstance(
                intent.getStringExtra("roomId"),
                intent.getParcelableExtra("partyGroupCountModel") as PartyGroupCountModel?
            ),
            R.id.fl_container
        )
    }
}
