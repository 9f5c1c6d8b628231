/*
 * Shows a centered dialog, dimmed behind, built from the HomeLikeData passed under the "data"
 * argument. initView chooses the top background by singleLike and shows the unlock title only when
 * hasUnlock is false. It draws the current user's avatar on the right and the other user's on the
 * left, then fills the title, content and button text. A click on the action area routes by
 * clickType: 1 logs a chat event and opens the conversation screen, and 2 logs a member-tagged
 * event and opens an H5 subscription page. Every click on that area then closes the dialog.
 */
package cn.syvefen.android.component.homelike

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.syvefen.android.client.component.middle.platform.R
import web.UrlBuilder
import transform.RoundedCornersTransform

class HomeLikeDialogFragment : BaseKotlinDialogFragment(){

    companion object {}

    override fun getLayoutId(): Int = R.layout.dialog_home_like

    /**
     * Background dim strength for this dialog; with the outside-touch cancel and centered gravity
     * below, these overrides configure the base dialog class.
     */
    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Member is 1 for super VIP, 2 when only the fly package is held and 0 otherwise; super VIP is
     * checked first, so a user with both reports 1.
     */
    fun trackGoClick() {
        val paramsMap: MutableMap<String, Any> = HashMap()
        if (UserSession.isSuperVip()) {
            paramsMap["Member"] = 1
        } else if (UserSession.hasFlyPackage()) {
            paramsMap["Member"] = 2
        } else {
            paramsMap["Member"] = 0
        }
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomeTAMain_LikeEachGo", paramsMap
        )
    }

    /**
     * The chat click is reported with an empty parameter map, unlike the go click.
     */
    fun trackChatClick() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomeTAMain_LikeEachChat",
            HashMap<String, Any>()
        )
    }

    override fun initView() {

        mRootView.run {
            // The cast throws if the "data" argument is missing or is not a HomeLikeData, so the
            // caller must set it before showing the dialog.
            val likeData = arguments?.getSerializable("data") as HomeLikeData
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvContent = findViewById<TextView>(R.id.tv_content)
            val tvButton = findViewById<TextView>(R.id.tv_button)
            val conSetting = findViewById<View>(R.id.dialog_fl_to_push_setting)
            val ivClose= findViewById<ImageView>(R.id.iv_close)
            val ivBg= findViewById<ImageView>(R.id.top_bg)
            val img_right= findViewById<RingAvatarView>(R.id.right_img)
            val img_left= findViewById<RingAvatarView>(R.id.left_img)
            val tv_title_unlock= findViewById<TextView>(R.id.tv_title_unlock)

            // Both branches load into the same view with the same RoundedCornersTransform and
            // differ only in the drawable. With no attached activity Glide is skipped and the
            // background stays empty.
            if(likeData.singleLike){
                activity?.let{
                    Glide.with(it)
                    .load(R.drawable.c_mid_bg_home_like_single_top)
                        .transform(RoundedCornersTransform(16, true, true, false, false))
                    .into(ivBg)}
            }else{
                activity?.let{Glide.with(it)
                    .load(R.drawable.c_mid_bg_home_like_each_top)
                    .transform(RoundedCornersTransform(16, true, true, false, false))
                    .into(ivBg)}
            }
            if(likeData.hasUnlock){
                tv_title_unlock.setGone()
            }else{
                tv_title_unlock.setVisible()
            }
            //自己头像
            SoulRouter.instance().service(HeadHelperService::class.java)!!.setNewAvatar(img_right,UserSession.getCurrentUser().avatarName,UserSession.getCurrentUser().avatarBgColor)
            //对方头像
            if(TextUtils.isEmpty(likeData.targetImgUrl)){
                // Without a target image URL the left avatar is generated from avatarName and
                // avatarBgColor, as the user's own is. Otherwise the URL is loaded with a circle
                // crop. The !! on the service lookup throws if no HeadHelperService is returned.
                SoulRouter.instance().service(HeadHelperService::class.java)!!.setNewAvatar(img_left,likeData.avatarName,likeData.avatarBgColor)
            }else{
                activity?.let{
                    Glide.with(it)
                        .load(likeData.targetImgUrl)
                        .circleCrop()
                        .into(img_left)}
            }

            tvTitle.text=likeData.title
            tvContent.text=likeData.content
            tvButton.text=likeData.buttonName
            // The whole push-setting view acts as the button. A clickType other than 1 or 2 skips
            // tracking and navigation but still dismisses.
            conSetting.setOnClickListener {
                if(likeData.clickType==1){//聊天
                    trackChatClick()
                    // The conversation screen gets the other user's encrypted id from the data
                    // under the "userIdEcpt" key.
                    SoulRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt",likeData.userIdEcpt).navigate()
                }else if(likeData.clickType==2){
                    trackGoClick()
                    val supplementMap: MutableMap<String, String> = HashMap()
                    // A fixed sourceCode is handed to UrlBuilder together with the subscribe page
                    // URL, and the page opens with sharing off.
                    supplementMap["sourceCode"] = "0600031"
                    SoulRouter.instance().route("/H5/H5Activity").withString(
                        "url",
                        UrlBuilder.build(
                            Const.H5URL.vipSubscribeMeetingLike,
                            supplementMap
                        )
                    ).withBoolean("isShare",false).navigate()
                }
                // Dismissal comes after navigation has been started, in every branch.
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
