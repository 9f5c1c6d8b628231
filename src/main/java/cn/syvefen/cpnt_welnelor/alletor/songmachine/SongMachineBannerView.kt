/*
 * Inflates a layout that holds a banner carousel and a row of dot indicators, then fills them from
 * a list of banner beans. showBanners stores the list, gives the banner a holder factory and the
 * items, and turns on auto-turning and looping only when there are two or more items. It then
 * rebuilds one dot per item. Later, page selection highlights the dot at the selected index, and a
 * click routes to that item's jumpUrl. bannerList is the state both listeners read, and release
 * clears it after destroying the banner.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongListBannerBean
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.android.component.SoulRouter

import app.welnelor.banner.KtvBannerHolder

/**
 * 点歌机Banner视图
 * 功能：显示点歌机Banner，支持自动轮播和指示器
 */
class SongMachineBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled from the inflated layout in initViews; every later use goes through a safe call, so a
     * missing id only turns the calls into no-ops.
     */
    private var banner: ScaleConvenientBanner<KtvSongListBannerBean>? = null
    private var indicator: LinearLayout? = null
    /**
     * Last list passed to showBanners; the page and click listeners use it to map a position to an
     * item.
     */
    private var bannerList: List<KtvSongListBannerBean>? = null

    init {
        // Must run before initViews, because findViewById only finds children once inflate has
        // attached them to this view.
        View.inflate(context, R.layout.c_vp_song_machine_banner_view, this)
        initViews()
    }

    private fun initViews() {
        banner = findViewById(R.id.squareBanner)
        indicator = findViewById(R.id.llIndicator)
        setupBanner()
    }

    private fun setupBanner() {
        banner?.apply {
            setNestedScrollWithViewPager2(true)
            // Fixes the pager height at 110dp using the system display metrics; at density 3.0
            // that is 330 px.
            viewPager.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics).toInt()
            )
            setOnItemClickListener { onBannerClick(it) }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(i: Int) {
                    val bannerEntity = if (bannerList.isNotNullOrEmpty()) {
                        bannerList!![i]
                    } else {
                        null
                    }
                    //若banner少于2个，不更新指示器
                    if ((bannerList?.size ?: 0) < 2) return
                    // Resets every dot to unchecked, then checks the one at the selected index; an
                    // index with no child returns null and is skipped.
                    indicator?.let { layout ->
                        for (j in 0 until layout.childCount) {
                            layout.getChildAt(j)?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                        }
                        layout.getChildAt(i)?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        }
    }

    private fun createHolder(): KtvBannerHolder {
        return KtvBannerHolder()
    }

    private fun onBannerClick(currentItem: Int) {
        // Ignores positions past the end (with 3 items, position 3 does nothing) and items whose
        // jumpUrl is null.
        if (bannerList.isNotNullOrEmpty() && (bannerList?.size ?: 0) > currentItem) {
            bannerList?.get(currentItem)?.jumpUrl?.let {
                SoulRouter.instance().build(it).navigate()
            }
        }
    }

    private fun updateIndicator(banners: List<KtvSongListBannerBean>?) {
        // A null list counts as size 0, so both null and single-item lists hide the indicator and
        // return before any dots are built.
        if ((banners?.size ?: 0) < 2) {
            indicator?.ensureInvisible()
            return
        }
        indicator?.ensureVisible()
        if (banners == null || indicator == null) return
        indicator?.let { layout ->
            layout.removeAllViews()
            //如果banner只有一个，则不显示指示器
            layout.visibility = if ((banners?.size ?: 0) <= 1) View.INVISIBLE else View.VISIBLE
            // One dot per banner, with the first checked to match the initial page 0. Each dot is
            // 6dp square with 3dp on each side, so neighbouring dots sit 6dp apart.
            for (j in banners!!.indices) {
                val view = View(context)
                if (j == 0) view.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                else view.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                )
                layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                view.layoutParams = layoutParams
                layout.addView(view)
            }
        }
    }

    /**
     * 显示Banner内容
     */
    fun showBanners(bannerList: List<KtvSongListBannerBean>?) {
        this.bannerList = bannerList
        // A null or empty list changes nothing on screen: the previous pages and dots stay,
        // although bannerList is already replaced.
        if (bannerList.isNotNullOrEmpty()) {
            banner?.apply {
                // The lambda is a factory, so each page gets its own KtvBannerHolder.
                setPages({ createHolder() }, bannerList)
                // 设置是否自动翻页
                setAutoTurning(bannerList!!.size > 1)
                // 设置是否无限轮播
                setCanLoop(bannerList.size > 1)
                // Only starts turning if it is not already running, so repeated calls do not
                // restart the timer; pages turn every 4000 ms with a 1000 ms scroll animation.
                if (!isTurning() && bannerList.size > 1) {
                    startTurning(4000)
                    setManualPageable(true)
                    setScrollDuration(1000)
                }
                if (bannerList.size > 1) {
                } else {
                }
                updateIndicator(bannerList)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Destroys the banner first, then drops the dots and the list, so later listener calls see
        // a null list.
        banner?.destroy()
        indicator?.removeAllViews()
        bannerList = null
    }
}
