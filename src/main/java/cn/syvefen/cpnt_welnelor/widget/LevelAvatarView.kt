/*
 * Shows a room user's avatar with a pendant and a level medal, and asks the room container to show
 * the user card on tap. setData stores the DataBus and user, loads the avatar and pendant through
 * HeadHelper and loads the medal through Glide. reset clears those loads and restores the default
 * seat image, so one view can be reused for another user. Taps are throttled and act only after
 * setData has stored a valid user.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.util2.DisplayUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class LevelAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var dataBus: DataBus? = null

    private var roomUser: RoomUser? = null

    private val avatarSize = (DisplayUtils.dpToPx(56f) * 1.2f).toInt()

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_level_avatar, this)
        findViewById<RingAvatarView>(R.id.ivAvatar).setOnClickListener {
            val time = System.currentTimeMillis()
            // A tap acts only when at least 500 ms have passed since the last recorded tap.
            if (time - it.getLastClickTime() >= 500) {
                val user = roomUser
                // Does nothing before setData or after reset has cleared roomUser; the card
                // message goes through the driver's container.
                if (user != null && user.isValidUser()) {
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
                }
            }
            // Recorded for every tap, including ignored ones, so in a run of taps each under 500
            // ms apart, only the first acts.
            it.setLastClickTime(time)
        }
    }

    /**
     * A null id leaves the medal view as it was. A known medal with a non-empty image URL is shown
     * and loaded; any other id hides the view.
     */
    private fun setLevel(levelMedalId: Int?) {
        if (levelMedalId == null) return
        val medal = MedalHelper.findMedalModel(levelMedalId)
        val needShowMedal = medal != null && !medal.imgUrl.isNullOrEmpty()
        if (needShowMedal && !GlideUtils.isContextDestroyed(findViewById<ImageView?>(R.id.ivMedal)?.context)) {
            findViewById<ImageView>(R.id.ivMedal)?.visibleOrGone(true)
            Glide.with(findViewById<ImageView>(R.id.ivMedal) ?: return).load(medal?.imgUrl)
                .into(findViewById<ImageView>(R.id.ivMedal) ?: return)
        } else {
            findViewById<ImageView?>(R.id.ivMedal)?.visibleOrGone(false)
        }
    }

    /**
     * Cancels both Glide requests before restoring the views, so a load for the previous user that
     * finishes late cannot replace the default image.
     */
    fun reset() {
        roomUser = null
        if (!GlideUtils.isContextDestroyed(findViewById<RingAvatarView>(R.id.ivAvatar).context)) {
            Glide.with(findViewById<RingAvatarView>(R.id.ivAvatar).context)
                .clear(findViewById<RingAvatarView>(R.id.ivAvatar))
        }
        // Clears the pendant, octagon style and background that setData or HeadHelper may have
        // applied, then shows the default seat icon.
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.reset()
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.setGuardianPendant(null)
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.setOctagonStyle(false)
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.setBackground(null)
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.setImageResource(R.drawable.c_vp_icon_auction_seat_default)
        if (!GlideUtils.isContextDestroyed(findViewById<ImageView>(R.id.ivMedal).context)) {
            Glide.with(findViewById<ImageView>(R.id.ivMedal).context)
                .clear(findViewById<ImageView>(R.id.ivMedal))
        }
        // Clears the background and hides the medal until a later setLevel call finds a medal to
        // show.
        findViewById<ImageView?>(R.id.ivMedal)?.setBackground(null)
        findViewById<ImageView?>(R.id.ivMedal)?.visibleOrGone(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * A null user returns early and keeps the previous user, bus and images; call reset to clear
     * them.
     */
    fun setData(dataBus: DataBus, user: RoomUser?) {
        if (user == null) return
        this.dataBus = dataBus
        this.roomUser = user

        HeadHelper.loadAvatarWithFlag(
            findViewById<RingAvatarView?>(R.id.ivAvatar),
            user.avatarName,
            user.avatarColor
        )
        findViewById<RingAvatarView?>(R.id.ivAvatar)?.setTag(R.id.avatar_id, "")
        // The pendant is requested at smallIconSize on both sides, and the callback passes the
        // loaded result to setGuardianPendant on the avatar.
        HeadHelper.loadPendantWithOptions(
            user.commodityUrl, findViewById<RingAvatarView>(R.id.ivAvatar),
            Size(WelneLorConfig.smallIconSize, WelneLorConfig.smallIconSize), {
                findViewById<RingAvatarView?>(R.id.ivAvatar)?.setGuardianPendant(it)
            })
        setLevel(user.levelMedalId)
    }
}
