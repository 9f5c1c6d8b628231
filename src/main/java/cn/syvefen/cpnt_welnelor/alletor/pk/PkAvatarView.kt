/*
 * Shows one player's avatar in a PK, with an optional level medal and a result badge. setData
 * stores the user and DataBus and loads the avatar, pendant and medal; reset clears them back to
 * the placeholder. setResult shows a badge only while a user is set. A tap opens the user card
 * through the driver found from the stored DataBus.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import app.util2.DisplayUtils

class PkAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pendant load size: 56dp scaled by 1.2 and truncated, e.g. at 2 px per dp, 112 × 1.2 = 134.4
     * gives 134 px square.
     */
    private val avatarSize = (DisplayUtils.dpToPx(56f) * 1.2f).toInt()

    private var roomUser: RoomUser? = null
    private var dataBus: DataBus? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_pk_avatar, this)
        // lastClickTime is a shared top-level value, not a field of this view. It is overwritten
        // on every tap, even rejected ones, so taps at 0, 400 and 800 ms open the card only at 0.
        // That is because each later tap is under 500 ms after the one before it.
        this.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 500) {
                val roomUser = roomUser
                // Only a user flagged as valid opens a card; a missing driver or container
                // silently skips it.
                if (roomUser?.isValidUser == true) {
                    getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                }
            }
            lastClickTime = currentTimeMillis
        }
    }

    private fun clearImage(ivAvatar: ImageView) {
        if (!GlideUtils.isContextDestroyed(ivAvatar.context)) {
            Glide.with(ivAvatar.context).clear(ivAvatar)
        }
    }

    /**
     * With a null id the medal keeps whatever visibility it already had. A known medal with a
     * non-empty image URL and a live context is shown and loaded; anything else hides it.
     */
    private fun setLevel(levelMedalId: Int?) {
        //展示等级勋章
        if (levelMedalId != null) {
            val medalModel = MedalHelper.findMedalModel(levelMedalId)
            if (medalModel != null && !medalModel.imgUrl.isNullOrEmpty()) {
                if (!GlideUtils.isContextDestroyed(findViewById<ImageView>(R.id.ivMedal)?.context)) {
                    findViewById<ImageView>(R.id.ivMedal).ensureVisible()
                    Glide.with(
                        findViewById<ImageView>(R.id.ivMedal)
                    )
                            .load(medalModel.imgUrl).into(findViewById<ImageView>(R.id.ivMedal))
                    return
                }
            }
            findViewById<ImageView>(R.id.ivMedal).ensureGone()
        }
    }

    /**
     * Clears the stored user and both image loads, restores the big chair placeholder and hides
     * the medal. It leaves dataBus and the result badge as they were.
     */
    fun reset() {
        roomUser = null
        clearImage(findViewById(R.id.ivAvatar))
        findViewById<RingAvatarView>(R.id.ivAvatar).pauseAnimation()
        findViewById<RingAvatarView>(R.id.ivAvatar).setGuardianPendant(null)
        findViewById<RingAvatarView>(R.id.ivAvatar).setImageResource(R.drawable.c_vp_big_chair_placeholder)
        findViewById<RingAvatarView>(R.id.ivAvatar).background = null
        clearImage(findViewById(R.id.ivMedal))
        findViewById<ImageView>(R.id.ivMedal).background = null
        findViewById<ImageView>(R.id.ivMedal).visibleOrGone(false)
    }

    /**
     * Both references are stored before any view work, since the click listener and setResult read
     * them later.
     */
    fun setData(dataBus: DataBus?, roomUser: RoomUser?) {
        this.roomUser = roomUser
        this.dataBus = dataBus
        if (roomUser !=null){
            findViewById<ImageView>(R.id.ivMedal).ensureVisible()
            HeadHelper.loadAvatarWithFlag(findViewById(R.id.ivAvatar), roomUser.avatarName, roomUser.avatarColor)
            findViewById<RingAvatarView>(R.id.ivAvatar).setTag(R.id.avatar_id, "")
            // The pendant is requested at the avatarSize square; the listener passes its drawable
            // to applyGuardianPendant.
            HeadHelper.loadPendantWithListener(roomUser.commodityUrl, findViewById(R.id.ivAvatar), Size(avatarSize, avatarSize)) {
                applyGuardianPendant(it)
            }
            setLevel(roomUser.levelMedalId)
        }else{
            findViewById<RingAvatarView>(R.id.ivAvatar).pauseAnimation()
            findViewById<RingAvatarView>(R.id.ivAvatar).setGuardianPendant(null)
            findViewById<RingAvatarView>(R.id.ivAvatar).setOctagonStyle(false)
            findViewById<RingAvatarView>(R.id.ivAvatar).setImageResource(R.drawable.c_vp_big_chair_placeholder)
            findViewById<ImageView>(R.id.ivResult).ensureGone()
            findViewById<ImageView>(R.id.ivMedal).ensureGone()
        }
    }

    private fun applyGuardianPendant(leftPendant: Drawable?) {
        // A null drawable is ignored, so a pendant already applied stays until reset or a null
        // user clears it.
        leftPendant?.let {
            findViewById<RingAvatarView>(R.id.ivAvatar).setGuardianPendant(leftPendant)
        }
    }

    fun setResult(result: Int){
        if (roomUser!=null){
            findViewById<ImageView>(R.id.ivResult).ensureVisible()
            // 1 shows winner, 2 loser and 3 tie. Any other value makes the badge visible with
            // whatever image it last held.
            when(result){
                1 -> findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.c_vp_pk_winner)
                2 -> findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.c_vp_pk_loser)
                3 -> findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.c_vp_pk_tie)
            }
        }else{
            findViewById<ImageView>(R.id.ivResult).ensureGone()
        }
    }
}
