/*
 * Binds one row of the added-songs list for a song without topping info. Each row shows the title,
 * the singer's avatar and name, a rounded cover, a 1-based index, a playing indicator and a
 * selected state on the row root. The current song is fetched through the data bus on every bind
 * and compared by pickId. The move-to-top button and the member flag icon depend on values stored
 * by setMusicFriendInfo, so that call must come before binding for them to show. Attach and detach
 * callbacks resume and cancel the playing animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform
import utils.ContextUtils

class MUSongMachineAddedSongProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MusicMachineInfo>() {

    /**
     * One lazily built transform with radius argument 4 is reused for every cover load in this
     * provider.
     */
    private val glideRoundTransform by lazy {
        RoundedCornersTransform(4)
    }
    
    // 用户身分信息
    private var isMusicFriendClubMember = false
    /**
     * While this stays empty, no flag icon is loaded.
     */
    private var musicFriendIconUrl = ""
    
    /**
     * Returns null when there is no driver for the bus or the music machine block has no value.
     */
    private fun getCurrentSong(): MusicMachineInfo? {
        return getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)
    }

    override fun convert(helper: BaseViewHolder, item: MusicMachineInfo) {
        val rootCl = helper.getView<View>(R.id.rootView)
        val lotPlay = helper.getView<LottieAnimationView>(R.id.lotPlay)
        val ivAvatar = helper.getView<RingAvatarView>(R.id.ivSingerAvatar)
        helper.setText(R.id.tvTitle, item.songName.toString())
        item.userInfo?.let {
            HeadHelper.loadAvatarWithFlag(ivAvatar, it.avatarName, it.avatarColor)
        }
        helper.setText(R.id.tvSingerName, item.userInfo?.nickname.toString())
        // When the context is destroyed, binding stops here. The title and singer are set, but the
        // cover, selected state, play indicator, index, button and flag keep their recycled
        // values.
        if (ContextUtils.isDestroyed(context)) {
            return
        }
        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(helper.getView<ImageView>(R.id.ivIcon))
        // A row counts as playing only when it has a non-empty songId and its pickId equals the
        // current song's pickId.
        val isPlaySong = !item.songId.isNullOrEmpty() && getCurrentSong()?.pickId == item.pickId
        // The row root carries the playing state through isSelected as well as through the
        // animation's visibility.
        rootCl.isSelected = isPlaySong
        lotPlay.visibleOrGone(isPlaySong)
        // layoutPosition is 0-based, so the first row shows "1".
        helper.setText(R.id.tvIndex, (helper.layoutPosition + 1).toString())

        // Rows at positions 0 and 1 (shown as "1" and "2") never get the button. From position 2
        // (shown as "3") on, it appears only when isMusicFriendClubMember is true.
        helper.setVisible(R.id.btn2Top, helper.layoutPosition > 1 && isMusicFriendClubMember)
        
        // 设置音乐友谊会员标记显示
        helper.setVisible(R.id.imgUserFlag, item.userInfo?.musicFriendMember == true)
        
        // 设置标记图标（如果有音乐友谊图标URL）
        if (item.userInfo?.musicFriendMember == true) {
            // The icon loads only when a URL is set. With an empty URL, a member's flag view stays
            // visible with its current drawable.
            if (musicFriendIconUrl.isNotEmpty()) {
                Glide.with(context).load(musicFriendIconUrl).into(helper.getView<ImageView>(R.id.imgUserFlag))
            }
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.c_vp_item_song_machine_song_added

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows whose layout lacks the animation view return early. Otherwise the indicator resumes
        // when the row returns to the screen.
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay) ?: return
        lotPlay.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancelling stops the animation while the row is detached, and attaching resumes it.
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay) ?: return
        lotPlay.cancelAnimation()
    }
    
    /**
     * 设置用户身分信息
     * @param isMusicFriendClubMember 是否是音乐友谊会员
     * @param musicFriendIconUrl 音乐友谊图标URL
     */
    fun setMusicFriendInfo(isMusicFriendClubMember: Boolean?, musicFriendIconUrl: String?) {
        // Null inputs fall back to false and "". Rows already bound keep their old button and flag
        // until they are bound again.
        this.isMusicFriendClubMember = isMusicFriendClubMember ?: false
        this.musicFriendIconUrl = musicFriendIconUrl ?: ""
    }
}
