/*
 * Displays a one-line gift notice with the sender's avatar. Its layout is inflated in init.
 * setMusicMarketGiftInfo writes the styled text "sender 点了 receiver 一首《song》" into the text view
 * and loads the avatar from the send info.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.syvefen.ringgift.bean.SendInfo

class GiftAvatarNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var avatarView: RingAvatarView?= null
    private var contentView: TextView?= null
    init {
        View.inflate(context, R.layout.c_vp_item_gift_avatar_notice_view, this)
        avatarView = findViewById(R.id.imgAvatar)
        contentView = findViewById(R.id.tvContent)

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }



    /**
     * Does nothing when info is null; a null user or song name becomes an empty string.
     */
    fun setMusicMarketGiftInfo(info: SendInfo?, user: RoomUser?,songName: String?) {
        info?.also {
            // Names longer than 7 characters are cut to their first 7 plus "..."; for example,
            // "abcdefghij" becomes "abcdefg...".
            var senderName = it.signature?:""
            if (senderName.length > 7) {
                senderName = senderName.substring(0, 7) + "..."
            }
            var receiverName = user?.signature?:""
            if (receiverName.length > 7) {
                receiverName = receiverName.substring(0, 7) + "..."
            }
            // The sender and receiver names are tinted #FFD772 and "点了" is white; the line is
            // appended in the order sender, verb, receiver, "一首《", song, "》".
            SpanUtils.with(contentView).append(senderName).setForegroundColor(Color.parseColor("#FFD772"))
                .append("点了").setForegroundColor(Color.WHITE).append(receiverName).setForegroundColor(Color.parseColor("#FFD772")).append("一首《").append(songName?:"").append("》").setForegroundColor(Color.WHITE).create()
            // The avatar belongs to the sender from info, not the receiving user.
            HeadHelper.loadAvatarWithFlag(avatarView,it.avatarName ,it.avatarColor )
        }
    }
}
