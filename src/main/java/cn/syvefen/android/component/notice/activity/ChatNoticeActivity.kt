/*
 * Activity opened through the "/chat/noticeList" route, with the status bar hidden and a
 * binding-based base class. It places a new ChatNoticeFragment into c_ct_fl_container, and unlike
 * the fold detail activity it gives the fragment no arguments from the intent.
 */
package cn.syvefen.android.component.notice.activity

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtActFragmentContentBinding
import cn.syvefen.android.component.notice.fragment.ChatNoticeFragment
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false, dark = false)
@Router(path = "/chat/noticeList")
class ChatNoticeActivity : BaseBindingActivity<CCtActFragmentContentBinding>() {
    override fun initView() {
        val chatNoticeFragment = ChatNoticeFragment()
        replaceFragment(chatNoticeFragment, R.id.c_ct_fl_container)
    }
}
