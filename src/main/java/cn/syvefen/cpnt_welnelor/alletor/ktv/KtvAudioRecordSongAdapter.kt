/*
 * Binds recorded-song rows: the title as song-singer, a relative age with the duration, a play or
 * pause icon, and a rounded 48dp cover loaded with Glide. The icon is chosen by comparing each
 * item's id with playingId. Callers set playingId and must refresh rows already on screen, because
 * the setter triggers no rebind.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvAudioRecordBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import transform.RoundedCornersTransform

class KtvAudioRecordSongAdapter(private val dataBus: DataBus?): BaseQuickAdapter<KtvAudioRecordBean, BaseViewHolder>(R.layout.c_vp_item_ktv_audio_record) {

    internal var playingId: String? = null

    private val glideRoundTransform by lazy { RoundedCornersTransform(4) }

    override fun convert(holder: BaseViewHolder, item: KtvAudioRecordBean) {
        holder.setText(R.id.tvTitle, "${item.songName}-${item.singerName}")
        // A null createTime or duration becomes 0. The duration is divided by 1000 and truncated,
        // so 65400 shows as 65秒.
        holder.setText(R.id.tvSingerName, "${formatRelativeTime(item.createTime ?: 0L)}(${(item.audioDuration ?: 0L) / 1000}秒)")
        holder.setImageResource(
            R.id.imgPlay,
            (playingId == item.id).select(
                R.drawable.c_vp_ktv_audio_record_play,
                R.drawable.c_vp_ktv_audio_record_pause
            )
        )
        Glide.with(context)
            .asDrawable()
            .load(item.imageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }


    private fun formatRelativeTime(time: Long): String {
        // Whole seconds elapsed since createTime. For example, 7500 gives 2小时前 and 90000 gives
        // 1天前. A createTime in the future makes this negative, which falls into the first branch.
        val timeDiff = (System.currentTimeMillis() - time) / 1000
        return when {
            timeDiff < 60 -> "刚刚"
            timeDiff < 3600 -> "${timeDiff / 60}分钟前"
            timeDiff < 86400 -> "${timeDiff / 3600}小时前"
            else -> "${timeDiff / 86400}天前"
        }
    }

    fun getPlayingId(): String? = playingId

    fun setPlayingId(playingId: String?) {
        this.playingId = playingId
    }
}
