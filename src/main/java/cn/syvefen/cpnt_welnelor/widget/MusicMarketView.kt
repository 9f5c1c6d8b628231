/*
 * Rank-entry card that inflates its layout into itself, then fills an icon, a rank name and a row
 * of avatars from a KtvZoneInfo.RankEntryInfo and sends taps to RankClickListener.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicRankViewBinding
import com.bumptech.glide.Glide

/**
 *Description:轻聆集市
 */
class MusicMarketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in initBinding, right after inflate has added the layout's children to this view.
     */
    private var binding: CVpMusicRankViewBinding? = null

    init {
        // Inflation must come before initBinding, because bind looks up the child views under this
        // view.
        inflate(context, R.layout.c_vp_music_rank_view, this)
        initBinding()
    }

    private fun initBinding() {
        binding = CVpMusicRankViewBinding.bind(this)
        this.setBackgroundResource(R.drawable.c_vp_music_bazzar_bg)
    }

    fun setData(info:KtvZoneInfo.RankEntryInfo?) {
        binding?.icon?.let {
            Glide.with(it)
                .load(info?.iconUrl)
                .into(it)
        }
        binding?.tvBandName?.text = info?.rankName
        // Each user becomes a RingGiftItemModel carrying only avatarName and avatarColor (as
        // background); a null info or null userInfos passes an empty list to setHeadDatas.
        val list: ArrayList<RingGiftItemModel> = arrayListOf()
        info?.userInfos?.forEach {
            val item = RingGiftItemModel().apply {
                avatarName = it.avatarName
                background = it.avatarColor
            }
            list.add(item)
        }
        binding?.rvSoulAvatar?.setHeadDatas(list)

        // The listener is replaced on every setData call and captures this info, so taps act on
        // the latest data, debounced at 800 ms.
        binding?.root?.run {
            setOnClickListener(
                RankClickListener(this, 800L, info, this@MusicMarketView)
            )
        }
    }
}
