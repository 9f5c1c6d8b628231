/*
 * Shows the bottom banner for a level-5 CP gift: the sender's and receiver's avatars side by side
 * and a two-line caption naming both. The constructor inflates the layout and caches the three
 * child views, so setGiftInfo can be called any time after construction and fills the avatars and
 * caption from one GiftShowInfo. Tapping a name in the caption leaves this view through
 * openUserHome, which hands off to the router.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.cynevel.android.component.SoulRouter
import com.syvefen.ringgift.bean.GiftShowInfo
import kotlin.jvm.JvmOverloads

/**
 * @Des 送CP-5级礼物底部展示
 */

class GiftBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var descView: TextView? = null
    private var leftAvatar: RingAvatarView? = null
    private var rightAvatar: RingAvatarView? = null

    /**
     * The cached views are nullable because findViewById returns null when the layout lacks an id,
     * and the calls in setGiftInfo receive them as nullable.
     */
    init {
        View.inflate(context, R.layout.c_vp_view_gift_bottom, this)
        descView = findViewById(R.id.tvDesc)
        leftAvatar = findViewById(R.id.leftAvatar)
        rightAvatar = findViewById(R.id.rightAvatar)
    }

    fun setGiftInfo(giftInfo: GiftShowInfo) {
        HeadHelper.loadAvatarWithFlag(leftAvatar,giftInfo.sendInfo.avatarName, giftInfo.sendInfo.avatarBgColor)
        HeadHelper.loadAvatarWithFlag(rightAvatar,giftInfo.sendInfo.receiverAvatarName, giftInfo.sendInfo.receiverBgColor)
        // The caption is built in order: fixed praise text, the sender signature as a colored
        // clickable segment, the joining word, the receiver name as another clickable segment,
        // then a line break and the fixed bottom message; each setClickSpan styles the segment
        // appended just before it.
        SpanUtils.with(descView)
            .append(context.resources.getString(R.string.c_vp_level5_parise))
            .append(giftInfo.sendInfo.signature)
            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                openUserHome(giftInfo.sendInfo.userId)
            }
            .append(" 和 ")
            .append(giftInfo.sendInfo.receiverName)
            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                openUserHome(giftInfo.sendInfo.userId)
            }
            .append("通过\n")
            .append(context.resources.getString(R.string.c_vp_cp_gift_bottom_msg))
            .create()
    }

    /**
     * The id is passed through UserSession.encryptUserIdValue before it goes into the extras,
     * together with a fixed source and match-from value.
     */
    private fun openUserHome(userId: String) {
        SoulRouter.instance().build("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId))
            .withString("KEY_SOURCE", "chatroom")
            .withString("KEY_MATCH_FROM", "3")
            .navigate()

    }
}
