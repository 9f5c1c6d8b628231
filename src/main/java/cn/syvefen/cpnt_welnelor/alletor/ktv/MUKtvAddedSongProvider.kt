/*
 * Binds a plain row of the added KTV song list and marks it as the song now playing when it
 * matches the room's current song and singer. For the playing row it hides the index, shows an
 * animation and turns the two buttons into play/pause and switch controls. Other rows get delete
 * and move-to-top buttons instead. Role checks and the current song are read through dataBus on
 * every bind. The animation is resumed or cancelled as the row enters or leaves the window.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.util.setGone
import cn.syvefen.cpnt_welnelor.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.profile.UserSession
import transform.RoundedCornersTransform

class MUKtvAddedSongProvider(
    private val dataBus: DataBus?,
) : BaseItemProvider<KtvSongModel>() {

    /**
     * Read once when the provider is built; it gates the move-to-top button on ordinary rows and
     * the payer info on every row.
     */
    private val topEnabled = WelneLorConfig.isKtvToppingEnabled()

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.c_vp_item_ktv_song_added

    /**
     * Returns null when no driver is found for dataBus or the song block has no current song.
     */
    private fun getCurrentSong(): KtvSongModel? {
        return getAlleTorDriver(dataBus)
            ?.getX(RoomBlocks.myKtvSongBlock)
            ?.curSong
    }

    private val glideRoundTransform by lazy {
        RoundedCornersTransform(4)
    }

    /**
     * Returns false when the driver or the user's room info is missing; isRoomOwner works the same
     * way.
     */
    private fun isRoomManager(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager ?: false
    }

    private fun isRoomOwner(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val rootView = holder.getView<View>(R.id.rootView)
        val lotPlay = holder.getView<LottieAnimationView>(R.id.lotPlay)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val btnPlay = holder.getView<ImageView>(R.id.btnDelete)
        val btn2Top = holder.getView<ImageView>(R.id.btn2Top)
        val toppingGroup = holder.getView<Group>(R.id.toppingGroup)

        holder.setText(R.id.tvTitle, item.songName.toString())
        item.playerUserBaseModel?.let { model ->
            HeadHelper.loadAvatarWithFlag(ivAvatar, model.avatarName, model.avatarColor)
        }

        holder.setText(R.id.tvSingerName, item.playerUserBaseModel?.signature.toString())

        val defaultCover = R.drawable.c_vp_icon_ktv_song_default_cover
        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(defaultCover)
            .error(defaultCover)
            .into(holder.getView(R.id.ivIcon))

        // The row is the song currently being sung by the same singer
        val selected = !item.songId.isNullOrEmpty()
                && getCurrentSong()?.songId == item.songId
                && getCurrentSong()?.playerUserBaseModel?.userId == item.playerUserBaseModel?.userId

        // Selection needs a non-empty songId and a match on both song id and singer: if the
        // current song has id a sung by user u1, a row with id a added by u2 stays unselected.
        rootView.isSelected = selected
        lotPlay.visibleOrGone(selected)
        // Hides the index on the playing row, where the animation takes its place; the text is
        // still updated so a reused view is right once the index is shown again.
        holder.setGone(R.id.tvIndex, selected)
        holder.setText(R.id.tvIndex, (holder.layoutPosition + 1).toString())
        if (selected) {
            // run provides the return@run label below, which skips the icon setup when both
            // buttons are hidden.
            run {
                if (isRoomOwner() || isRoomManager()) {
                    btnPlay.visibleOrGone(true)
                    btn2Top.visibleOrGone(true)
                } else {
                    val itemUserId = item.playerUserBaseModel?.userId
                    if (itemUserId == UserSession.getCurrentUserId()) {
                        btnPlay.visibleOrGone(true)
                        btn2Top.visibleOrGone(true)
                    } else {
                        btnPlay.visibleOrGone(false)
                        btn2Top.visibleOrGone(false)
                        return@run
                    }
                }

                // If the block is missing, a new MyKtvSongInfo is used and its default playing
                // value picks the icon.
                val playingKtvSong = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                    ?: MyKtvSongInfo()

                // The play icon is shown while playing is true, and the pause icon otherwise.
                if (playingKtvSong.playing) {
                    btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_play)
                } else {
                    btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_pause)
                }
                btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_switch)
            }
        } else {
            // On ordinary rows, delete is shown for the owner, a manager or the row's own singer,
            // and hidden for everyone else.
            if (isRoomOwner() || isRoomManager()) {
                btnPlay.visibleOrGone(true)
                btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_delete)
            } else {
                val itemUserId = item.playerUserBaseModel?.userId
                if (itemUserId == UserSession.getCurrentUserId()) {
                    btnPlay.visibleOrGone(true)
                    btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_delete)
                } else {
                    btnPlay.visibleOrGone(false)
                }
            }

            // Unlike the paid-row provider there is no position check here, so the first row, when
            // not playing, can also show move-to-top.
            if (isRoomOwner() || isRoomManager() || topEnabled) {
                btn2Top.visibleOrGone(true)
                btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_top)
            } else {
                btn2Top.visibleOrGone(false)
            }
        }

        // Payer info appears only when the topping flag is on; since the adapter routes paid rows
        // after the first to the other provider, this branch is reached only for the first row.
        if (topEnabled && item.ktvPayTopModel != null) {
            toppingGroup.setVisible()
            holder.setText(R.id.tvToppingName, item.ktvPayTopModel?.paySignature)
            holder.setText(R.id.tvToppingPrice, String.format(context.getString(R.string.c_vp_ktv_pay_topping_price), item.ktvPayTopModel?.payAmount))
        } else {
            toppingGroup.setGone()
        }
    }

    /**
     * Resumes the animation when a row comes back into the window, so the playing row keeps
     * animating after scrolling.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.resumeAnimation()
    }

    /**
     * Cancels the animation when the row leaves the window, so rows off screen do not keep
     * animating.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.cancelAnimation()
    }
}
