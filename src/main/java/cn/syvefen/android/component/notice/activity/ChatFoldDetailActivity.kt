/*
 * Activity opened through the "chat/noticeFoldList" route that shows a new ChatFoldDetailFragment
 * in c_ct_fl_container. It passes the intent extras on as the fragment's arguments, so route
 * parameters reach the fragment.
 */
package cn.syvefen.android.component.notice.activity

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.fragment.ChatFoldDetailFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@Router(path = "chat/noticeFoldList")
class ChatFoldDetailActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_fragment_content
    }

    override fun initView() {
        val chatNoticeFragment = ChatFoldDetailFragment()
        chatNoticeFragment.arguments = intent.extras
        replaceFragment(chatNoticeFragment, R.id.c_ct_fl_container)
    }

}
