/*
 * Shows a centred dialog built from a `ChatSceneReachBean` passed under the "data" argument: a
 * header image, an avatar, a title, a description and the first button's label. The go-chat action
 * uses only the first entry of `buttonList`. It routes to that entry's `jumpUrl` through the app
 * router, or simply closes the dialog when the URL contains "conversationActivity" or no target
 * exists. Both the go-chat and the close clicks are recorded with the bean's content text.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide

class ChatOnBoardingMatchQualityDialog : BaseKotlinDialogFragment() {

    private var sceneReachBean: ChatSceneReachBean? = null

    companion object {}

    override fun windowMode() = 4

    override fun gravity() = Gravity.CENTER

    /**
     * Touching outside does not close the dialog; only the close icon and the go-chat paths
     * dismiss it.
     */
    override fun canceledOnTouchOutside() = false

    override fun dimAmount() = .6f

    override fun getLayoutId() = R.layout.c_ct_dialog_chat_onboarding

    override fun initView() {
        super.initView()
        arguments?.let {
            sceneReachBean = it.getSerializable("data") as ChatSceneReachBean
            // The header always loads one fixed remote image through Glide, bound to the image
            // view's lifecycle.
            Glide.with(mRootView.findViewById<ImageView>(R.id.imgHead))
                .load("https://china-img.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/c_ct_bg_chat_dialog_boarding_head.png")
                .into(mRootView.findViewById<ImageView>(R.id.imgHead))
            sceneReachBean?.apply {

                HeadHelper.loadAvatarWithFlag(mRootView.findViewById<RingAvatarView>(R.id.imgAvatar), showImage, subImage)

                mRootView.findViewById<TextView>(R.id.tvTitle).text = title
                mRootView.findViewById<TextView>(R.id.tvDesc).text = content

                // The label is only replaced when at least one button exists; otherwise the
                // layout's own text remains.
                if (buttonList != null && buttonList!!.size > 0) {
                    mRootView.findViewById<TextView>(R.id.goChatTv).text = buttonList!![0].buttonMessage
                }
                mRootView.findViewById<TextView>(R.id.tvGoChat).setOnClickListener {
                    if (buttonList != null && buttonList!!.size > 0) {
                        // a missing or failed jump just closes the dialog
                        buttonList!!.get(0).jumpUrl?.let {
                            // A target containing "conversationActivity" is not routed; the dialog
                            // just closes. Other targets are routed and the dialog is left open.
                            if (it.contains("conversationActivity")) {
                                this@ChatOnBoardingMatchQualityDialog.dismiss()
                            } else {
                                SoulRouter.instance().build(it).navigate()
                            }
                        } ?: run {
                            this@ChatOnBoardingMatchQualityDialog.dismiss()
                        }
                    } else {
                        this@ChatOnBoardingMatchQualityDialog.dismiss()
                    }
                    // Runs after every branch above, so each go-chat click is recorded whether it
                    // routed or dismissed.
                    PlatformTrackRecorder.recordClick("special_match_guide_click", "text", content)
                }

            }
            mRootView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                this@ChatOnBoardingMatchQualityDialog.dismiss()
                PlatformTrackRecorder.recordClick("special_match_close_click", "text", sceneReachBean?.content)
            }
        }

    }

}
