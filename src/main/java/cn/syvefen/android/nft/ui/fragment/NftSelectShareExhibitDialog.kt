package cn.syvefen.android.nft.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.nawa.model.NftShareMo
import cn.syvefen.android.camera.cpnt.databinding.LCmLayoutNftSelectShareExhibitionDialogBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.model.ExhibitionItemMo
import cn.syvefen.android.nft.model.ExhibitionMo
import cn.syvefen.android.nft.ui.DigitalAssetActivity
import cn.syvefen.android.nft.ui.ExhibitShareActivity
import cn.syvefen.android.nft.ui.adapter.NftSelectSharePagerAdapter

/**
 * The owner's exhibition-hall share sheet: a pager of three share styles (one exhibit, the hall's
 * exhibits, a set the user picks) and a button under it. The first two open the share card
 * [ExhibitShareActivity] at once (share types 0 and 2; a hall with nothing on show is shared as
 * type 1); the third opens [DigitalAssetActivity], where up to five items are picked for the card.
 */
class NftSelectShareExhibitDialog : BaseBindingDialogFragment<LCmLayoutNftSelectShareExhibitionDialogBinding>() {

    companion object {
        private const val KEY_EXHIBITION = "exhibition"
        private const val KEY_INDEX = "index"
        private const val KEY_TARGET_USER = "targetUserIdEcpt"

        /** Pages of [NftSelectSharePagerAdapter], in its order. */
        const val PAGE_SINGLE = 0
        const val PAGE_MULTI = 1
        const val PAGE_CUSTOMIZE = 2

        /** The share card shows at most this many exhibits (two big, three small). */
        private const val MAX_SHARE_EXHIBITS = 5

        /**
         * [index] is the hall page on show (0-based, so the exhibit whose showOrder is index + 1);
         * [targetUserIdEcpt] is the hall owner.
         */
        @JvmStatic
        fun newInstance(exhibition: ExhibitionMo?, index: Int, targetUserIdEcpt: String): NftSelectShareExhibitDialog {
            return NftSelectShareExhibitDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EXHIBITION, exhibition)
                    putInt(KEY_INDEX, index)
                    putString(KEY_TARGET_USER, targetUserIdEcpt)
                }
            }
        }
    }

    private var exhibition: ExhibitionMo? = null
    private var index = 0
    private var targetUserIdEcpt: String? = null

    override fun initView() {
        exhibition = arguments?.getSerializable(KEY_EXHIBITION) as? ExhibitionMo
        index = arguments?.getInt(KEY_INDEX) ?: 0
        targetUserIdEcpt = arguments?.getString(KEY_TARGET_USER)

        binding.titleText.text = "选择分享样式"
        binding.sharePager.adapter = NftSelectSharePagerAdapter(childFragmentManager, lifecycle)
        binding.sharePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateShareText(position)
            }
        })
        updateShareText(binding.sharePager.currentItem)
        binding.shareText.setOnClickListener { onShareClick(binding.sharePager.currentItem) }
    }

    private fun updateShareText(page: Int) {
        binding.shareText.text = if (page == PAGE_CUSTOMIZE) "自选生成" else "确认分享"
    }

    private fun onShareClick(page: Int) {
        val context = activity ?: return
        val exhibition = exhibition
        if (page == PAGE_CUSTOMIZE) {
            // The asset page lets the owner pick the items and then opens the share card itself.
            val intent = Intent(context, DigitalAssetActivity::class.java)
            intent.putExtra("userIdEcpt", targetUserIdEcpt)
            intent.putExtra("exhibitionData", exhibition)
            startActivity(intent)
        } else {
            val shown = shownExhibits(exhibition)
            val picked = if (page == PAGE_SINGLE) listOfNotNull(currentExhibit(shown)) else shown.take(MAX_SHARE_EXHIBITS)
            val shareType = when {
                picked.isEmpty() -> 1
                page == PAGE_SINGLE -> 0
                else -> 2
            }
            val intent = Intent(context, ExhibitShareActivity::class.java)
            intent.putExtra("shareData", buildShareMo(exhibition, picked))
            intent.putExtra("shareType", shareType)
            startActivity(intent)
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "gallaryshare_style_click", hashMapOf<String, Any>("style" to page))
        dismiss()
    }

    /** The hall's exhibits in their page order (those without a place last, in list order). */
    private fun shownExhibits(exhibition: ExhibitionMo?): List<ExhibitionItemMo> {
        val list = exhibition?.exhibitList ?: return emptyList()
        return list.sortedBy { if (it.showOrder > 0) it.showOrder else Int.MAX_VALUE }
    }

    /** The exhibit of the hall page on show, else the first one. */
    private fun currentExhibit(shown: List<ExhibitionItemMo>): ExhibitionItemMo? {
        return shown.firstOrNull { it.showOrder == index + 1 } ?: shown.firstOrNull()
    }

    private fun buildShareMo(exhibition: ExhibitionMo?, picked: List<ExhibitionItemMo>): NftShareMo {
        val mo = NftShareMo()
        if (exhibition != null) {
            mo.title = if (exhibition.level >= 0) {
                "LV${exhibition.level}收藏家 ${exhibition.targetUserSignature} 的展馆"
            } else {
                "收藏家 ${exhibition.targetUserSignature} 的展馆"
            }
            mo.totalNum = exhibition.totalNum
            picked.firstOrNull()?.let {
                mo.subTitle = if (it.serialNumber.isNullOrEmpty()) {
                    "收藏了[${it.seriesName}]等 ${exhibition.totalNum} 件珍稀展品"
                } else {
                    "收藏了[${it.seriesName}#${it.serialNumber}]等 ${exhibition.totalNum} 件珍稀展品"
                }
            }
        }
        mo.exhibitList = ArrayList(picked)
        mo.targetUserIdEcpt = targetUserIdEcpt
        return mo
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationStyleResId(): Int = cn.syvefen.android.camera.cpnt.R.style.box_nft_dialog_translate_animation
}
