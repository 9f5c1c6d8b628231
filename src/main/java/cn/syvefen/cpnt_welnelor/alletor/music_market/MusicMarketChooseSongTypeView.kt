/*
 * Card for one way of choosing a song. It inflates its own layout in init, and bindData fills the
 * icon, name and price from a type bean. The bean is kept so the owner can read it back through
 * musicMarketChooseSongTypeBean. setSelect shows or hides the selected marker.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpViewMusicMarketChooseSongTypeBinding
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import utils.ContextUtils

/**
 * music_market 模块里的点歌方式选择 card
 *
 */
class MusicMarketChooseSongTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var select: Boolean = false

    fun setSelect(select: Boolean) {
        this.select = select
        if (select) {
            binding?.vSelected?.ensureVisible()
        } else {
            binding?.vSelected?.ensureInvisible()
        }
    }

    private var binding: CVpViewMusicMarketChooseSongTypeBinding? = null
    val musicMarketChooseSongTypeBean: MusicMarketChooseSongTypeBean?
        get() = typeBean
    private var typeBean: MusicMarketChooseSongTypeBean? = null

    init {
        inflate(context, R.layout.c_vp_view_music_market_choose_song_type, this)
        // Binding happens after inflate, because the layout's views are added as children of this
        // view.
        binding = CVpViewMusicMarketChooseSongTypeBinding.bind(this)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(typeBean: MusicMarketChooseSongTypeBean) {
        this.typeBean = typeBean
        typeBean.picture?.let { picture ->
            if (ContextUtils.isContextDestroyed(context)) return
            binding?.imgIcon?.let { icon ->
                Glide.with(icon)
                    .load(picture)
                    .into(icon)
            }
        }
        binding?.tvTypeName?.text = typeBean.name
        // The amount is followed by a fixed suffix, e.g. amount 10 shows as "10Ring".
        binding?.tvTypePrice?.text = "${typeBean.amount}Ring"
    }
}
