/*
 * Hosts the floating conversation screen as a routed activity with a transparent window and custom
 * slide animations. initView injects the router extras and places a FloatConversationFragment in
 * the container. onCreate starts transparent, tints the background after a short delay, syncs read
 * status for the injected user id, and closes the screen when the root view is tapped. finish
 * restores transparency before the exit animation runs.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Inject
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.android.component.facade.template.IInjectable
import app.profile.UserSession

@AnimationSwitch(enable = false)
@StatusBar(show = false)
@Router(path = "/chat/floatConversationActivity")
class FloatConversationActivity : BaseKotlinActivity(), IInjectable {

    /**
     * 用户唯一ecptId
     */
    @Inject(name = "userIdEcpt")
    private var userIdEcpt: String? = ""

    override fun finish() {
        super.finish()
        // Clears the tint so the background is transparent while the top-out exit animation plays.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_float_conversation
    }

    override fun initView() {
        SoulRouter.inject(this)
        var fragment = FloatConversationFragment.newInstance()
        // The fragment receives the activity's full extras bundle as its arguments, not just the
        // injected id.
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversition_container, fragment)
            .commitAllowingStateLoss()
    }

    override fun `autoSynthetic$FieldInjectSoulComponent`() {
        intent?.run {
            // Fills the injected field from the "userIdEcpt" extra; a missing extra leaves it
            // null.
            userIdEcpt = getStringExtra("userIdEcpt")
        }
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Holds back the tint for 300 ms, so it appears only after the bottom-in enter animation
        // has started.
        window.decorView.postDelayed(
            {
                window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
            }, 300
        )
        overridePendingTransition(R.anim.push_bottom_in, 0)
        // 同步消息已读状态
        ChatGlobalWindowHelper.syncMsgReadStatus(UserSession.decryptUserId(userIdEcpt))


        var rootView = findViewById<View>(R.id.fl_root_view)
        // Any tap that reaches the root view closes the screen.
        rootView.setOnClickListener{
            finish()
        }

    }
}
