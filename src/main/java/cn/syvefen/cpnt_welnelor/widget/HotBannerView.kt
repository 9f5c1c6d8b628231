/*
 * Hosts a paging banner of hot-room entries with a row of indicator dots. The constructor inflates
 * the layout, looks up the banner and indicator row, then configures the banner. It gets a fixed
 * 110 dp pager height, a click handler that opens a room or a jump url, and a page listener that
 * logs exposure and moves the highlighted dot. Both handlers index bannerList by pager position
 * and do nothing while it is null or empty.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.analytics.ChatRoomAnalytics
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.RoomListPageParams
import cn.syvefen.cpnt_welnelor.bean.HotBannerBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.android.component.SoulRouter

class HotBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var banner: ScaleConvenientBanner<HotBannerBean>? = null
    private var indicatorLayout: LinearLayout? = null
    private var bannerList: List<HotBannerBean>? = null

    init {
        View.inflate(context, R.layout.c_vp_hot_banner_view, this)
        initViews()
    }

    private fun setupBanner() {
        banner?.apply {

            setNestedScrollWithViewPager2(true)
            // 110 dp is converted with the system display metrics, so at density 3 the pager is
            // 330 px tall.
            val layoutParams =
                RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        110f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

            viewPager.layoutParams = layoutParams
            setOnItemClickListener {
                if (bannerList.isNotNullOrEmpty()) {
                    // The click position indexes bannerList directly, so the list must follow the
                    // same order as the banner pages.
                    val data = bannerList!![it]
                    // Without a jump url the banner opens its room directly
                    if (data.jumpUrl.isNullOrEmpty()) {
                        // When bizData is null, roomId.toString() yields the text "null".
                        ChatRoomRouter.joinRoomBasic(data.bizData?.roomId.toString())
                    } else {
                        SoulRouter.instance().build(data.jumpUrl).navigate()
                    }
                    // The ids are sent as strings, and a missing bizData or roomId is sent as
                    // "null".
                    ChatRoomAnalytics.trackRoomBannerClick("${data.id}","${data.bizData?.roomId}",
                        RoomListPageParams()
                    )
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
                override fun onPageSelected(i: Int) {

                    if (bannerList.isNotNullOrEmpty()){
                        val data = bannerList!![i]
                        ChatRoomAnalytics.trackRoomBannerExposure("${data.id}","${data.bizData?.roomId}")
                    }
                    indicatorLayout?.let {
                        // Every dot is reset first so that only the selected one stays
                        // highlighted. getChildAt returns null past the last dot, and the ?. then
                        // skips it.
                        for (j in 0 until it.childCount) {
                            (it.getChildAt(j))?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                        }
                        (it.getChildAt(i))?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        }
    }

    private fun initViews() {
        // The views are looked up before setupBanner because it reads both fields.
        banner = findViewById(R.id.squareBanner)
        indicatorLayout = findViewById(R.id.llIndicator)
        setupBanner()
    }
}
