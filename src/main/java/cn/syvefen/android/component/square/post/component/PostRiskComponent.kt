/*
 * Shows a risk-tip banner with the post's riskContent and hides the view when that text is empty.
 * Tapping the banner opens one of two dialogs. When riskSource is OUT_WEBSITE and the current user
 * wrote the post, the dialog offers an appeal, and its cancel button routes to riskUrl. Every
 * other viewer gets an explanation dialog whose text comes from the config centre, with a built-in
 * list used when the config value is null or blank.
 */
package cn.syvefen.android.component.square.post.component

import android.text.TextUtils
import android.view.View
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentRiskBinding
import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.SoulRouter
import app.config.ConfigCenter
import app.profile.UserSession

/**
 * 风控组件
 */
class PostRiskComponent(bind: PostComponentRiskBinding): BaseComponent<PostComponentRiskBinding, Post>(bind) {

    private var viewBinding: PostComponentRiskBinding = bind

    override fun onVisible() {
        super.onVisible()
    }

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        if(!TextUtils.isEmpty(data.riskContent)){
            rootView.visibility = View.VISIBLE
            viewBinding.riskTipText.text = data.riskContent
            // Read once per bind rather than on each tap, so a config change reaches the dialog
            // only after the post is bound again.
            val tips = ConfigCenter.getString("ugc_post_risk_tips")
            rootView.setOnClickListener {
                // Both sides are encrypted user ids, so the appeal dialog appears only when the
                // viewer's id equals the author's.
                if("OUT_WEBSITE" == data.riskSource && UserSession.getCurrentUserIdEcpt() == data.authorIdEcpt){
                    RingDialog.newInstance(
                        RingDialog.AttributeConfig().apply {
                            type = RingDialogType.P34
                            confirmText = "取消"
                            title = "若该内容存在疑问可以点击下方按钮申诉"
                            // The confirm button is given an empty listener; the appeal action is
                            // wired to the cancel button instead.
                            confirmListener = {
                            }
                            cancelText = "前往申诉"
                            cancelListener = {
                                data.riskUrl?.let {
                                    // Only a non-empty url starting with http or the in-app scheme
                                    // checked here is routed; a null riskUrl or any other value
                                    // leaves the button doing nothing.
                                    if(it.isNotEmpty() && (it.startsWith("http") || it.startsWith("lumo://"))){
                                        SoulRouter.instance().build(it).navigate()
                                    }
                                }
                            }
                        }
                    )
                        .showDialog(activity.supportFragmentManager)
                }else{
                    RingDialog.newInstance(
                        RingDialog.AttributeConfig().apply {
                            type = RingDialogType.P9
                            title = "提示说明"
                            confirmText = "我知道了"
                            isCancelable = true
                            // A null or whitespace-only config value falls back to the built-in
                            // four-point text.
                            content = if(tips.isNullOrBlank()) """
    1.若同一用户在Lumo多次发布同一内容，不会出现该提示
    2.Lumo内首发原创的内容，不会出现该提示
    3.该提示仅对内容浏览者可见，作者不可见
    4.识别不是百分百准确，没有该提示的内容不代表一定是首发/原创内容
                        """.trimIndent() else tips
                        })
                        .showDialog(activity.supportFragmentManager)
                }
            }

        }else{
            rootView.visibility = View.GONE
        }

    }
}
