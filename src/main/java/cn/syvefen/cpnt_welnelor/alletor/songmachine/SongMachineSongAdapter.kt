/*
 * Binds song entries into rows of a paged list: it loads each cover with rounded corners,
 * highlights the row whose song ID matches the song held in the data bus block, and shows a filled
 * or empty collect icon. The current song is read fresh on every bind, so rebinding a row is
 * enough to move the highlight. When a row is recycled, its image load is cleared. The row's
 * Lottie animation is paused when the row leaves the window and resumed when it comes back.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform

class SongMachineSongAdapter(private val dataBus: DataBus?, private val mType:Int)
    : BaseQuickAdapter<MusicMachineInfo, BaseViewHolder>(R.layout.c_vp_item_song_machine_song),
    LoadMoreModule {

    /**
     * Looked up through the driver on each access. It is null when the data bus, the driver or the
     * block value is absent, and then no row is selected.
     */
    private val currentSong: MusicMachineInfo?
        get() = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)

    /**
     * One transform instance is created on first use and shared by every cover load.
     */
    private val glideRoundTransform by lazy {
        RoundedCornersTransform(4)
    }

    private fun loadCover(group: Group, imageView: ImageView, coverUrl: String?) {
        Glide.with(context).asDrawable()
            .load(coverUrl)
            .override(dp(48))
            .transform(
                glideRoundTransform
            )
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(imageView)

        // Once the cover is requested, the pendant group is hidden and the icon is shown, so a
        // reused row never keeps the group visible.
        group.ensureGone()
        imageView.ensureVisible()

    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMachineInfo) {
        val rootViewGroup = holder.getView<View>(R.id.rootView)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val ivCollect = holder.getView<ImageView>(R.id.ivCollect)
        val earnedGroup = holder.getView<Group>(R.id.songPendantView)
        val iconView = holder.getView<ImageView>(R.id.ivIcon)
        holder.setText(R.id.tvTitle, item.songName.toString())
        // A blank or null singer name is written as an empty string, so a reused row does not keep
        // the previous singer.
        if (!item.singerName.isNullOrBlank()) {
            holder.setText(R.id.tvSingerName, "${item.singerName}")
        } else {
            holder.setText(R.id.tvSingerName, "")
        }
        Glide.with(context).asDrawable()
            .load(item.coverImageUrl)
            .override(dp(48))
            .transform(
                glideRoundTransform
            )
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))
        loadCover(earnedGroup, iconView, item.coverImageUrl)
        // The empty-ID check matters because a null item ID and a null current song would
        // otherwise compare equal. Example: item "a" with current "a" is selected, while an item
        // with a null ID is never selected.
        rootViewGroup.isSelected = !item.songId.isNullOrEmpty() && currentSong?.songId == item.songId
        // The play animation is visible only on the selected row.
        holder.setGone(R.id.lotPlay, !rootViewGroup.isSelected)
        if (item.collected) {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_poke)
        } else {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_un_poke)
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clearing is skipped when the context is destroyed, because Glide cannot start requests
        // on a destroyed activity.
        if (!GlideUtils.isContextDestroyed(context)) {
            val view = holder.getViewOrNull<ImageView>(R.id.ivIcon)
            view?.let {
                Glide.with(context).clear(it)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The animation resumes from where the detach paused it. Rows without the view return
        // null, so the call is skipped.
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.pauseAnimation()
    }


}
