/*
 * Renders a shared user card in the room-invite card layout and opens the matching homepage when
 * tapped. convert parses the user JSON into a UserCardMsg and fills the signature and a day-count
 * and post-count line. It loads an avatar built from the card's colour and name, then hides the
 * room-invite parts. UserCardClickListener keeps the raw JSON and parsed card and debounces taps
 * with a timestamp stored on the container view.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserCardProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() = 14
    override val extraType: Int get() = R.layout.c_ct_row_room_invite
    override val extraLayoutId: Int get() = R.layout.c_ct_row_room_invite
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val userCardJson = item.data?.groupMsg?.dataMap?.get("user")
        // An empty or missing user entry, or JSON that does not parse, ends the bind before any
        // view is touched.
        if (userCardJson.isNullOrEmpty()) {
            return
        }
        val userCardMsg = JsonUtils.fromJson2(userCardJson, UserCardMsg::class.java) ?: return
        helper.setText(R.id.tv_invite, userCardMsg.userSignature)
        // With useDayNum 30 and postCount 5 this reads 30天，5个瞬间.
        helper.setText(R.id.tv_content, "${userCardMsg.useDayNum}天，${userCardMsg.postCount}个瞬间")
        // Only colour and name are set on the Avatar handed to HeadHelper.
        val avatar = Avatar()
        avatar.color = userCardMsg.userAvatarColor
        avatar.name = userCardMsg.userAvatarName

        val image = helper.getView<ImageView>(R.id.iv_room_bg)
        HeadHelper.loadUserAvatar(avatar, image);
        helper.setText(R.id.tv_room_atmosphere, "个人主页")
        // Same reset as the other invite-card rows: the music animation is hidden and stopped if
        // it is still running.
        val lottieView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
        lottieView.visibility = View.GONE
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
        }
        helper.setGone(R.id.cover_bg, true)
        helper.setGone(R.id.tv_tag, true)
        // The container background is set to the card drawable on each bind.
        helper.getView<View>(R.id.container).setBackgroundResource(R.drawable.c_ct_bg_invite_card_rec)

        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(
            UserCardClickListener(
                container,
                500L,
                userCardJson,
                userCardMsg
            )
        )
    }

    class UserCardClickListener(
        private val container: View,
        private val interval: Long,
        private val userJson: String,
        private val msg: UserCardMsg
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = container.getLastClickTime()
            // Taps pass when at least interval ms have elapsed since the last recorded tap and the
            // stored JSON is non-empty; the time is recorded after every tap, including dropped
            // ones.
            if (currentClickTime - lastClickTime >= interval && !TextUtils.isEmpty(userJson)) {
                // The own card opens the local homepage tab instead of the user homepage
                if (UserSession.encryptUserIdValue(msg.userId) == UserSession.getCurrentUserIdEcpt()) {
                    // The comparison encrypts the card's user id and checks it against the current
                    // user's encrypted id. On a match, the homepage opens at tab index 2 from the
                    // top activity, and the clear-top and single-top flags reuse an existing
                    // homepage instance.
                    SoulRouter.instance().build("/common/homepage")
                        .withInt("home_idex", 2)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigateFrom(AppListenerHelper.getTopActivity())
                } else {
                    // Other users open the user homepage keyed by their encrypted id, with the
                    // source marked as CHAT_DETAIL.
                    SoulRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(msg.userId))
                        .withString("KEY_SOURCE", "CHAT_DETAIL")
                        .navigate()
                }
            }
            container.setLastClickTime(currentClickTime)
        }
    }
}
