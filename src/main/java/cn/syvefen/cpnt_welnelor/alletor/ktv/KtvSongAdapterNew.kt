/*
 * Binds KtvSongModel rows into a song list item layout, with paging support from LoadMoreModule.
 * For each row, convert fills in the title and singer, then either the cover or the naming
 * pendant. It highlights the row whose songId matches the current song read through the data bus
 * driver and picks the add-button state. Depending on listType it also shows rank numbers, a
 * soaring percentage or a formatted hot score. Recycling clears the Glide request on the cover
 * view, and attaching or detaching resumes or cancels the play animation.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.math.RoundingMode
import transform.RoundedCornersTransform

class KtvSongAdapterNew(private val dataBus: DataBus?, private val listType: String?) :
    BaseQuickAdapter<KtvSongModel, BaseViewHolder>(R.layout.c_vp_item_ktv_song_new), LoadMoreModule {

    /**
     * Created once on first use and shared by every row's cover load through getRoundTransform.
     */
    private val glideRoundTransform by lazy { RoundedCornersTransform(4) }

    private fun getRoundTransform(): RoundedCornersTransform {
        return glideRoundTransform
    }

    private fun getCurrentSong(): KtvSongModel? {
        // Yields null when the driver, the block or its current song is missing; convert then
        // marks no row as selected.
        return getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.curSong
    }

    /**
     * Counts at or above 100,000,000 are shown in 亿 and counts at or above 10,000 in 万, with one
     * decimal rounded half up. For example, 12345 becomes 1.2345, which shows as "1.2万", while
     * 9999 stays "9999".
     */
    private fun formatCount(singCount: Long): String {
        return when {
            // 大于亿
            singCount >= 100000000 -> {
                BigDecimal(singCount / 100000000.0).setScale(1, RoundingMode.HALF_UP).toString() + "亿"
            }

            // 大于万
            singCount >= 10000 -> {
                BigDecimal(singCount / 10000.0).setScale(1, RoundingMode.HALF_UP).toString() + "万"
            }

            else -> {
                singCount.toString()
            }
        }
    }

    /**
     * 加载封面（无挂件）
     */
    private fun ImageView.loadCover(group: Group, coverUrl: String?) {
        // Loads the cover at 48dp with the shared rounded transform and the default cover as
        // placeholder and error image. It then hides the pendant group and shows this image view,
        // for rows without naming info.
        Glide.with(this@KtvSongAdapterNew.context).asDrawable().load(coverUrl)
            .override(48.dp)
            .transform(getRoundTransform())
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover).into(this)
        group.ensureGone()
        ensureVisible()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val rootView = holder.getView<View>(R.id.rootView)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val ivCollect = holder.getView<ImageView>(R.id.ivCollect)
        val tvNum = holder.getView<TextView>(R.id.tvNum)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val imgSoaring = holder.getView<ImageView>(R.id.imgSoaring)
        val songPendantView = holder.getView<Group>(R.id.songPendantView)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        val ivIconView = holder.getView<ImageView>(R.id.ivIcon)
        holder.setText(R.id.tvTitle, item.songName.toString())
        //设置歌手名字
        val singerName = item.singerName
        if (singerName.isNullOrBlank()) {
            //没有歌手名字
            holder.setText(R.id.tvSingerName, "")
        } else {
            holder.setText(R.id.tvSingerName, singerName)
        }
        holder.setGone(R.id.imgHot, item.isTodayHot != true)

        // The cover request is issued for every row, before the namingInfo branch decides which
        // view is shown.
        Glide.with(context).asDrawable().load(item.coverImageUrl).override(48.dp).transform(getRoundTransform())
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover).into(ivIconView)
        // 命名信息（有挂件）
        val namingInfo = item.namingInfo
        // Each branch sets the visibility of both the icon and the pendant group, so a reused
        // holder never keeps the previous row's layout. The icon becomes invisible rather than
        // gone, so it keeps its space in the layout.
        if (namingInfo != null) {
            ivIconView.ensureInvisible()
            songPendantView.ensureVisible()
            HeadHelper.loadAvatarWithFlag(ivAvatar, namingInfo.avatarName, namingInfo.avatarColor)
        } else {
            ivIconView.loadCover(songPendantView, item.coverImageUrl)
        }

        // A row is selected only when its songId is non-null, non-empty and equal to the current
        // song's id, so null or empty ids never match. Only the selected row shows the lotPlay
        // animation.
        val selected = item.songId?.takeIf { it.isNotEmpty() }?.let { songId ->
            getCurrentSong()?.songId == songId
        }
            ?: false
        rootView.isSelected = selected
        holder.setGone(R.id.lotPlay, !selected)

        // Branch order matters: state 0 (delisted) wins over hasAdd, so a song that is both
        // delisted and added still shows as delisted at half alpha. The other branches reset alpha
        // to 1 because holders are reused.
        when {
            item.state == 0 -> {
                //已下架
                holder.itemView.alpha = 0.5f
                tvAdd.setBackgroundResource(R.color.transparent)
                tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tvAdd.text = "已下架"
            }

            item.hasAdd -> {
                //已点歌
                holder.itemView.alpha = 1f
                tvAdd.setBackgroundResource(R.color.transparent)
                tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tvAdd.text = "已点歌"
            }

            else -> {
                holder.itemView.alpha = 1f
                tvAdd.setBackgroundResource(R.drawable.shape_rect_25d4d0_corner_20)
                tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_282828))
                tvAdd.text = "点歌"
            }
        }

        // Rank numbers appear only for PICK_SING_LIST and SOARING_LIST and are taken from
        // layoutPosition + 1. Positions 0 to 2 get bold 20sp text in their own colours; position
        // 3, for example, shows "4" in non-bold white 12sp.
        when (listType) {
            "PICK_SING_LIST", "SOARING_LIST" -> {
                tvNum.ensureVisible()
                tvNum.text = (holder.layoutPosition + 1).toString()
                tvNum.paint.isFakeBoldText = holder.layoutPosition < 3
                when (holder.layoutPosition) {
                    0 -> {
                        tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_FFDD85))
                        tvNum.textSize = 20f
                    }

                    1 -> {
                        tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_8ED6FF))
                        tvNum.textSize = 20f
                    }

                    2 -> {
                        tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_FFB290))
                        tvNum.textSize = 20f
                    }

                    else -> {
                        tvNum.setTextColor(Color.WHITE)
                        tvNum.textSize = 12f
                    }
                }
            }

            else -> {
                tvNum.ensureGone()
            }
        }
        // SOARING_LIST shows soaring as a percentage, treating null as 0, so 35 shows as "35%".
        // Any type other than MUSIC_SEARCH shows the hot score through formatCount, followed by
        // 热度值.
        when (listType) {
            "MUSIC_SEARCH" -> {
                imgSoaring.ensureGone()
                tvContent.ensureGone()
            }

            //翘首数益
            "SOARING_LIST" -> {
                imgSoaring.ensureVisible()
                tvContent.text = String.format("%d%%", item.soaring ?: 0)
            }

            else -> {
                imgSoaring.ensureGone()
                tvContent.text = "${formatCount(item.hotScore ?: 0)}热度值"
            }
        }

        if (item.hasCollect) {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_collected)
        } else {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_collect)
        }
    }

    /**
     * Clears the Glide request on ivIcon when a holder is recycled, unless GlideUtils reports the
     * context as destroyed. It returns early when the holder has no such view.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (!GlideUtils.isContextDestroyed(context)) {
            Glide.with(context).clear(holder.getViewOrNull<ImageView>(R.id.ivIcon) ?: return)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts the play animation when a row comes back on screen; only rows where lotPlay is
        // visible actually show it.
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the animation of rows that leave the window, so off-screen rows do not keep
        // animating.
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }
}
