/*
 * Binds one row of the added-songs list for a song that has topping info. Each row shows the
 * title, the singer's avatar and name, the topper's nickname, a rounded cover, a 1-based index and
 * a playing indicator. The adapter sends rows here when topInfo is non-null, which matches
 * itemViewType 1. The song now playing is read through the data bus on every bind. The member flag
 * icon uses a URL that setMusicFriendInfo stores, so that call must come before binding for the
 * icon to load. Attach and detach callbacks resume and cancel the playing animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.graphics.Color
import android.widget.ImageView
import app.profile.UserSession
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

class MUSongMachineAddedPayToppingSongProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MusicMachineInfo>() {

    /**
     * Read once on first access and reused for every later bind, so it holds the session user as
     * of that first read.
     */
    private val userId by lazy {
        UserSession.getCurrentUserId()
    }
    /**
     * One lazily built transform with radius argument 4 is reused for every cover load in this
     * provider.
     */
    private val glideRoundTransform by lazy {
        RoundedCornersTransform(4)
    }
    private val myToppingColor by lazy {
        Color.parseColor("#00A09B")
    }
    
    // 用户身份信息
    private var isMusicFriendClubMember = false
    /**
     * Stays empty until setMusicFriendInfo supplies a URL, and while empty no flag icon is loaded.
     */
    private var musicFriendIconUrl = ""
    
    /**
     * Returns null when there is no driver for the bus or the music machine block has no value.
     */
    private fun getCurrentSong(): MusicMachineInfo? {
        return getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)
    }

    private fun bindToppingStatus(
        helper: BaseViewHolder,
        item: MusicMachineInfo
    ) {
        // The current user's own topping gets the "my topping" icon, and any other user's topping
        // gets the VIP topping icon.
        if (item.topInfo?.userId == userId) {
            helper.setImageResource(R.id.tvMyStatus, R.drawable.c_vp_icon_song_machine_my_topping)
        } else {
            helper.setImageResource(R.id.tvMyStatus, R.drawable.c_vp_icon_song_machine_vip_topping)
        }
    }
    
    override fun convert(helper: BaseViewHolder, item: MusicMachineInfo) {
        val ivAvatar = helper.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val lotPlay = helper.getView<LottieAnimationView>(R.id.lotPlay)
        helper.setText(R.id.tvTitle, item.songName.toString())
        item.userInfo?.let {
            HeadHelper.loadAvatarWithFlag(ivAvatar, it.avatarName, it.avatarColor)
        }
        helper.setText(R.id.tvSingerName, item.userInfo?.nickname.toString())
        helper.setText(R.id.tvToppingName, item.topInfo?.nickname.toString())
        // When the context is destroyed, binding stops here. The text is already set, but the
        // cover, play indicator, index, flag and topping icon are left as the recycled view held
        // them.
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
        // current song's pickId. The match is on pickId, not songId.
        val isPlaySong = !item.songId.isNullOrEmpty() && getCurrentSong()?.pickId == item.pickId
        lotPlay.visibleOrGone(isPlaySong)
        // layoutPosition is 0-based, so the first row shows "1" and the fifth shows "5".
        helper.setText(R.id.tvIndex, (helper.layoutPosition + 1).toString())

        helper.setVisible(R.id.imgUserFlag, item.userInfo?.musicFriendMember == true)

        // The icon loads only when a URL is set. With an empty URL, a member's flag view stays
        // visible with whatever drawable it already has.
        if (item.userInfo?.musicFriendMember == true) {
            if (musicFriendIconUrl.isNotEmpty()) {
                Glide.with(context).load(musicFriendIconUrl)
                    .into(helper.getView<ImageView>(R.id.imgUserFlag))
            }
        }

        bindToppingStatus(helper, item)
    }

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.c_vp_item_song_machine_pay_topping_song_added

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows whose layout lacks the animation view return early. Otherwise the playing indicator
        // resumes when the row comes back on screen.
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay) ?: return
        lotPlay.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay) ?: return
        // Cancelling stops the animation while the row is off screen, and onViewAttachedToWindow
        // resumes it.
        lotPlay.cancelAnimation()
    }

    
    /**
     * 设置用户身份信息
     * @param isMusicFriendClubMember 是否是音乐友谊会员
     * @param musicFriendIconUrl 音乐友谊图标URL
     */
    fun setMusicFriendInfo(isMusicFriendClubMember: Boolean?, musicFriendIconUrl: String?) {
        // Null inputs fall back to false and "". The values only affect later convert calls,
        // because rows already bound are not refreshed here.
        this.isMusicFriendClubMember = isMusicFriendClubMember ?: false
        this.musicFriendIconUrl = musicFriendIconUrl ?: ""
    }
}
