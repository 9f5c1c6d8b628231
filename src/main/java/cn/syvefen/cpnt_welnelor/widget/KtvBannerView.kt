/*
 * Hosts a scaling banner and an indicator row inflated from a layout. The banner is set up so that
 * tapping an item opens its jumpUrl through the router, and each page change highlights the
 * matching indicator child. bindViews runs once from init, after inflation, and then calls
 * setupBanner, so both views must be found by their ids for any of this to take effect.
 */
package cn.syvefen.cpnt_welnelor.widget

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
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.android.component.SoulRouter

/**
 * KTV 点歌列表的 Banner（KtvBannerView）：点击跳转对应链接，并更新指示器
 */
class KtvBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var banner: ScaleConvenientBanner<KtvSongListBannerBean>? = null
    private var indicatorLayout: LinearLayout? = null
    private var bannerList: List<KtvSongListBannerBean>? = null

    init {
        // Inflation must come before bindViews, whose findViewById calls look up these children.
        View.inflate(context, R.layout.c_vp_ktv_banner_view, this)
        bindViews()
    }

    private fun setupBanner() {
        // If the banner is not found, the view gets no click or page handling.
        banner?.apply {
            setNestedScrollWithViewPager2(true)
            // Fixes the pager height at 110 dp converted with the system display metrics, for
            // example 330 pixels at density 3.
            viewPager.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    110f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            setOnItemClickListener { position -> openBannerJump(position) }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    if (bannerList.isNotNullOrEmpty()) {
                        bannerList!!.get(position)
                    }
                    // With fewer than two items, including a null list, the indicators are left
                    // unchanged.
                    if ((bannerList?.size ?: 0) < 2) return
                    indicatorLayout?.let { layout ->
                        val count = layout.childCount
                        for (i in 0 until count) {
                            // Every indicator is reset first so only the selected one ends up
                            // checked; getChildAt returns null past the last child, so a position
                            // without an indicator simply leaves all unchecked.
                            layout.getChildAt(i)?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                        }
                        layout.getChildAt(position)?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                    }
                }
            })
        }
    }

    private fun openBannerJump(position: Int) {
        // A null list, a position outside it or a null jumpUrl does nothing.
        if (bannerList.isNotNullOrEmpty() && (bannerList?.size ?: 0) > position) {
            bannerList?.get(position)?.jumpUrl?.let { jumpUrl ->
                SoulRouter.instance().build(jumpUrl).navigate()
            }
        }
    }

    private fun bindViews() {
        banner = findViewById(R.id.squareBanner)
        indicatorLayout = findViewById(R.id.llIndicator)
        setupBanner()
    }
}
