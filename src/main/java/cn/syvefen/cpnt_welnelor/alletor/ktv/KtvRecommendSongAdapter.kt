/*
 * Binds recommended songs into rows, and LoadMoreModule lets the list page further. Each row shows
 * the title, the singer and a rounded 40dp cover loaded through Glide. When the song carries
 * naming info, a pendant group with an avatar takes the cover's place. Each bind also marks the
 * row selected when its songId matches the song currently held in the room's song block, which it
 * reads through the DataBus passed in.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvNamingInfoBean
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import transform.RoundedCornersTransform

class KtvRecommendSongAdapter(
    private val dataBus: DataBus?
) : BaseQuickAdapter<KtvSongModel, BaseViewHolder>(R.layout.c_vp_item_ktv_recommend_song), LoadMoreModule {

    /**
     * One transform instance is created on first use and shared by every row's cover request.
     */
    private val glideRoundTransform: RoundedCornersTransform by lazy { RoundedCornersTransform(4) }

    /**
     * Looked up again on every bind, so highlighting follows the latest current song. It yields
     * null when dataBus, the driver or the block is absent.
     */
    private fun currentSong(): KtvSongModel? {
        return getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.curSong
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val rootView = holder.getView<View>(R.id.rootView)
        val pendant = holder.getView<Group>(R.id.songPendantView)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        // 点唱歌曲封面
        val ivRecommendIcon = holder.getView<ImageView>(R.id.ivRecommendIcon)
        val tvSingerName = holder.getView<TextView>(R.id.tvSingerName)
        holder.getView<TextView>(R.id.tvTitle).text = item.songName.toString()

        // 歌手名
        item.singerName.takeIf { !it.isNullOrBlank() }?.apply {
            // Reached only for a non-blank name, because apply returns its receiver and skips the
            // elvis. A null or blank name falls through to the empty-text branch, which clears
            // text left by a recycled row.
            tvSingerName.text = item.singerName.toString()
        } ?: kotlin.run {
            tvSingerName.text = ""
        }

        // The default cover drawable shows while loading and on a failed or null URL.
        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(dp(40))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(ivRecommendIcon)

        // 歌曲头饰信息
        val namingInfo: KtvNamingInfoBean? = item.namingInfo
        // With naming info, the cover becomes invisible and the pendant group visible. The avatar
        // is drawn from the avatar name and color. Without it, loadCover hides the group and shows
        // the cover instead.
        namingInfo?.let {
            ivRecommendIcon.ensureInvisible()
            pendant.ensureVisible()

            HeadHelper.loadAvatarWithFlag(ivAvatar, namingInfo.avatarName, namingInfo.avatarColor)
        } ?: loadCover(pendant, ivRecommendIcon, item.coverImageUrl)

        // Song "a" while "a" is playing is selected. A null or empty songId is never selected,
        // even when the current song's id is also empty.
        rootView.isSelected = !item.songId.isNullOrEmpty() && currentSong()?.songId == item.songId
    }

    /**
     * The group is set to gone rather than invisible, so the pendant takes no space in the row
     * while the cover shows.
     */
    private fun loadCover(group: Group, icon: ImageView, url: String?) {
        Glide.with(context)
            .asDrawable()
            .load(url)
            .override(dp(40))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(icon)

        group.ensureGone()
        icon.ensureVisible()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with on a destroyed activity throws, so clearing is skipped once the context is
        // destroyed.
        if (!GlideUtils.isContextDestroyed(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                Glide.with(context).clear(it)
            }
        }
    }
}
