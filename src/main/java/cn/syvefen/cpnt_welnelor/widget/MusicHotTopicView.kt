/*
 * Lays out five topic cards beside an optional image banner and keeps the banner's looping and
 * page dots in step with the host. init inflates the layout and binds the cards in order. setData
 * then gives each card the topic at its index and, only when banner entries exist, sets up the
 * banner and shrinks the last three cards. startAutoLoop and stopAutoLoop record a flag that
 * setupBanner reads, so the looping choice holds whether made before or after the data arrives.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.chatroom.banner.CommonBannerView
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HotBannerBean
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicHotTopicViewBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

class MusicHotTopicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Filled once by bindViews in the fixed order item1 to item5; setData and
     * applyMinStyleToExtraItems index into it by position.
     */
    private val itemViews = arrayListOf<MusicHotTopicItemView>()
    private var autoLoopEnabled = false
    /**
     * Guards setupIndicator so repeated setData calls register only one page listener on the
     * banner.
     */
    private var pageListenerAdded = false
    private var binding: CVpMusicHotTopicViewBinding? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.c_vp_music_hot_topic_view, this)
        bindViews()
    }

    /**
     * A list shorter than five leaves the remaining cards with null data; with no banner entries
     * both banner setup and the min style are skipped.
     */
    fun setData(data: MutableList<KtvZoneInfo.PopularTopics>?, bannerData: MusicPageBannerDataModel?) {
        itemViews.forEachIndexed { index, item ->
            item.setData(data?.getOrNull(index))
        }
        if (bannerData?.bannerData?.isNotEmpty() == true) {
            setupBanner(bannerData)
            applyMinStyleToExtraItems()
        }
    }

    class LocalBannerAdapter : BaseBannerAdapter<HotBannerBean>() {
        override val bannerHeight: Int
            get() = dp(128)

        override val bannerWidth: Int
            get() = dp(85)

        override fun getImagePath(t: HotBannerBean): String {
            return t.showImage.orEmpty()
        }
    }

    private fun setupBanner(bannerData: MusicPageBannerDataModel) {
        val adapter = LocalBannerAdapter()
        val bannerView = binding?.bannerView as CommonBannerView<HotBannerBean, LocalBannerAdapter>
        bannerView.orientation = LinearLayout.HORIZONTAL
        bannerView.adapter = adapter
        // Follows the last startAutoLoop or stopAutoLoop call, so data arriving after
        // startAutoLoop still loops.
        if (!autoLoopEnabled) {
            bannerView.autoLoop = false
        } else {
            bannerView.autoLoop = true
            bannerView.start()
        }
        // Entries reach the banner only when the list is a MutableList.
        if (bannerData.bannerData is MutableList<*>) {
            bannerView.datas = bannerData.bannerData as MutableList<HotBannerBean>
        }
        // The dot count comes from the adapter's realCount, not the raw list size.
        setupIndicator(adapter.realCount, bannerView)
        bannerView.setOnBannerListener { data, _ ->
            data.jumpUrl?.let { it1 ->
                ChatRoomRouter.openRouteUrl(it1)
            }
        }
        binding?.vgBanner?.visibility = View.VISIBLE
    }

    private fun setupIndicator(count: Int, it: CommonBannerView<HotBannerBean, LocalBannerAdapter>) {
        binding?.bannerIndicator?.setDotDrawableRes(
            R.drawable.c_vp_music_hot_banner_indicator_normal,
            R.drawable.c_vp_music_hot_banner_indicator_selected
        )
        binding?.bannerIndicator?.setCount(count)
        // Drawables and count are reapplied on every call; only the listener registration happens
        // once.
        if (pageListenerAdded) return
        pageListenerAdded = true
        it.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                /* no-op */
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                /* no-op */
            }

            override fun onPageSelected(position: Int) {
                binding?.bannerIndicator?.selectDot(position)
            }
        })
    }

    private fun bindViews() {
        // Binds to views already inflated into this layout, so it must run after inflate in init.
        binding = CVpMusicHotTopicViewBinding.bind(this)
        itemViews.add(binding!!.item1)
        itemViews.add(binding!!.item2)
        itemViews.add(binding!!.item3)
        itemViews.add(binding!!.item4)
        itemViews.add(binding!!.item5)
    }

    private fun applyMinStyleToExtraItems() {
        // Indices 2 to 4, the third to fifth cards.
        for (i in 2 until 5) {
            itemViews[i].setMinStyle()
        }
    }

    /**
     * Also sets the flag so a banner set up later starts looping too.
     */
    fun startAutoLoop() {
        binding?.bannerView?.autoLoop = true
        binding?.bannerView?.start()
        autoLoopEnabled = true
    }

    /** Stops the banner's auto loop; a banner set up later does not loop either. */
    fun stopAutoLoop() {
        binding?.bannerView?.stop()
        autoLoopEnabled = false
    }

    /**
     * Null when binding is null; otherwise left and top come from the banner's screen location,
     * and the last two arguments are its width and height.
     */
    fun getBannerRect(): Rect? {
        val location = IntArray(2)
        binding?.bannerView?.getLocationOnScreen(location)
        return binding?.bannerView?.run {
            Rect(location[0], location[1], width, height)
        }
    }
}
