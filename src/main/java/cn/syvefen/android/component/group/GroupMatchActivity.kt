/*
 * Hosts the group match screen, which the router opens only through GroupMatchInterceptor.
 * initView reads an optional GroupMatchRequest from the launching intent and places a
 * GroupMatchFragment built from it into the fl_container frame.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupMatchFragment
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router
import app.chatroom.match.GroupMatchInterceptor

/**
 * @program: 匹配页面
 */
@Router(interceptors = [GroupMatchInterceptor::class], path = "/chat/groupMatch")
@StatusBar(show = false)
class GroupMatchActivity : BaseKotlinActivity() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.c_ct_act_group_match


    /**
     * 初始化视图
     */
    override fun initView() {
        // The extra may be absent, so the cast is nullable and newInstance then receives null.
        // commitAllowingStateLoss lets the fragment swap go through even if the activity's state
        // has already been saved.
        val matchRequest = intent.getSerializableExtra(
            "GroupMatchRequest",
        ) as GroupMatchRequest?
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                GroupMatchFragment.newInstance(matchRequest),
            )
            .commitAllowingStateLoss()
    }
}
