/*
 * Hosts WebLinkMiddleFragment under the router path "/chat/WebLinkMiddleActivity". initView reads
 * "WEB_STATE" (default -1) and "WEB_LINK" (default empty) from the intent and builds the fragment
 * from them.
 */
package cn.syvefen.android.component.chat

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.fragment.WebLinkMiddleFragment
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/WebLinkMiddleActivity")
class WebLinkMiddleActivity : BaseKotlinActivity() {

    private var webState = -1
    private var webLink = ""//web链接

    override fun getLayoutId() = R.layout.c_ct_act_web_link_middle

    override fun initView() {
        webState = intent.getIntExtra("WEB_STATE", -1)
        webLink = intent.getStringExtra("WEB_LINK") ?: ""

        val fragment = WebLinkMiddleFragment.create(
            webState = webState,
            link = webLink
        )

        // replace puts this fragment in place of anything already in R.id.container.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    companion object
}
