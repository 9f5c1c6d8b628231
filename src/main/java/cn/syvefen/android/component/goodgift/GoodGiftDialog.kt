/*
 * Shows a full-screen bottom sheet of gift categories: a pager with one page per category fetched
 * by GoodGiftPresenter, plus a fixed backpack page in front. The first load starts 500 ms after
 * the view is created, and the retry button starts it again. The presenter reports back through
 * the IGoodGiftView callbacks, which swap the loading view, error group or pager into view.
 * onStart sizes the sheet and sets up its behavior, and dismissAllowingStateLoss reports how long
 * the sheet was shown.
 */
package cn.syvefen.android.component.goodgift

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.goodgift.view.FullBottomSheetDialog
import cn.syvefen.android.component.goodgift.view.FullBottomSheetFragment
import cn.syvefen.android.component.utils.FullBottomSheetBehavior
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.bean.RalriToCategoriesBean
import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.tabs.TabLayout
import web.UrlBuilder
import density.DensityUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils

/**
 * @Description 好礼弹窗页面
 */
class GoodGiftDialog : FullBottomSheetFragment(), IGoodGiftView {

    /*界面UI*/
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var tvOperation: TextView
    private var statusBar: View? = null  //设置底部弹窗的时候，状态栏的颜色跟随着底部弹窗在拉伸时改变
    private var behavior: FullBottomSheetBehavior<View>? = null

    /**
     * Created in initPageData and shared by every tab; the tab listener applies them, bold at 16sp
     * for the selected tab and normal at 15sp for the others.
     */
    private var largeSizeSpan: AbsoluteSizeSpan? = null
    private var smallSizeSpan: AbsoluteSizeSpan? = null
    private var boldStyleSpan: StyleSpan? = null
    private var normalStyleSpan: StyleSpan? = null

    private lateinit var errorLayout: Group
    private lateinit var btnError: TextView
    private lateinit var mLoadingView: LoadingView

    /**
     * Stays 0 until the first onStart, so the close event measures time from the first show, not
     * from later restarts.
     */
    private var showTime = 0L
    /**
     * Lazy, so no presenter exists until the first showLoading call.
     */
    private val presenter: GoodGiftPresenter by lazy { GoodGiftPresenter(this) }

    /**
     * 关闭
     */
    fun hide() {
        // The close icon and the status bar view both call this.
        behavior?.state = 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, so contentView.rootView in initView is
        // the inflated view itself.
        val view = inflater.inflate(R.layout.c_ct_dialog_good_gift, container, false)
        initView(view)
        bindListeners()
        // Loading waits 500 ms and is skipped if GlideUtils reports the context destroyed by then,
        // so a sheet closed quickly sends no request.
        viewPager.postDelayed({
            if (!GlideUtils.isContextDestroyed(getContext())) {
                showLoading()
            }
        }, 500)
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_RalritoExpo", HashMap<String, Any>())
        return view
    }

    private fun initView(contentView: View) {
        //ViewHolder绑定控件
        viewPager = contentView.rootView.findViewById(R.id.view_pager)
        tabLayout = contentView.rootView.findViewById(R.id.tab_layout)
        tvOperation = contentView.rootView.findViewById(R.id.tv_operation)
        statusBar = contentView.rootView.findViewById(R.id.statusBarView)
        errorLayout = contentView.rootView.findViewById(R.id.errorLayout)
        btnError = contentView.rootView.findViewById(R.id.btn_error)
        mLoadingView = contentView.rootView.findViewById(R.id.loadingView)

        //SubView绑定控件
        val bgView: View = contentView.rootView.findViewById(R.id.bgView)
        // bgView must have ConstraintLayout params; its top margin is set to the status bar
        // height.
        val lp = bgView.layoutParams as ConstraintLayout.LayoutParams?
        lp!!.topMargin = DensityUtils.getStatusBarHeight(requireContext())
        val iconClose: ImageView = contentView.rootView.findViewById(R.id.iconClose)
        iconClose.setOnClickListener { hide() }
    }

    private fun bindListeners() {
        tvOperation.setOnClickListener { it: View? ->
            SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(Const.H5URL.mallRecord, null))
                .withBoolean("isShare", false)
                .navigate()
        }

        statusBar?.setOnClickListener { hide() }
        // Retry runs the same path as the first load: hide the error, show loading, ask the
        // presenter again.
        btnError.setOnClickListener { showLoading() }
    }

    private fun showLoading() {
        mLoadingView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        // The result comes back through getGoodGiftCategorySuccess or getGoodGiftCategoryError.
        presenter.loadCategories()
    }

    override fun getGoodGiftCommoditySuccess(notice: GoodGiftCommodity?) {
        //只需要礼物分类
    }

    override fun getGoodGiftCommodityError(msg: String?) {
        //只需要礼物分类
    }

    override fun getGoodGiftCategorySuccess(category: RalriToCategoriesBean) {
        // The reply can arrive after the fragment has left its host, so in that case the views are
        // not touched.
        if (context == null || isDetached || !isAdded) return
        initPageData(category.categories)
    }

    override fun getGoodGiftCategoryError() {
        mLoadingView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    private fun initPageData(tabs: ArrayList<RalritoCateInfo>?) {
        // A null list returns before the loading view is hidden, so the spinner stays up.
        tabs ?: return

        mLoadingView.visibility = View.GONE
        errorLayout.visibility = View.GONE

        val bagTab = RalritoCateInfo()
        bagTab.id = -1
        bagTab.name = "背包"
        // The list from the response is changed in place: the backpack entry (id -1) becomes page
        // 0 and every category moves up by one.
        tabs.add(0, bagTab)

        smallSizeSpan = AbsoluteSizeSpan(15, true)
        largeSizeSpan = AbsoluteSizeSpan(16, true)
        boldStyleSpan = StyleSpan(Typeface.BOLD)
        normalStyleSpan = StyleSpan(Typeface.NORMAL)
        val adapter = GoodGiftPagerAdapter(tabs, childFragmentManager,arguments?.getInt("key_gender") ?: 0, arguments?.getString("key_userId") ?: "")
        viewPager.adapter = adapter
        // Index 1 is the first fetched category, so the sheet opens on it rather than on the
        // backpack.
        viewPager.currentItem = 1

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                // Page 0 is logged as a backpack click; any other page logs its category id, e.g.
                // page 2 sends tabs[2].id, the second fetched category.
                if(position == 0) {
                    PlatformTrackRecorder.recordClick("ChatDetail_GoodsBagClick")
                } else if(position < tabs.size) {
                    PlatformTrackRecorder.recordClick("ChatDetail_CategoryClick", "categoryID", tabs[position].id.toString())
                }
            }
            override fun onPageScrollStateChanged(state: Int) { }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.text ?: return
                // The text is trimmed of leading and trailing characters up to and including
                // space, then rebuilt as a new SpannableString, so spans from the last style
                // change are dropped.
                val text = tab.text.toString().trim { it <= ' ' }
                val spannableString = SpannableString(text)
                // Both spans cover the whole text; SPAN_INCLUSIVE_EXCLUSIVE only matters if text
                // were later inserted at its edges.
                spannableString.setSpan(boldStyleSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(largeSizeSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.setText(spannableString)
            }

            // Mirrors onTabSelected with the normal weight and the 15sp size.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.text ?: return
                val text = tab.text.toString().trim { it <= ' ' }
                val spannableString = SpannableString(text)
                spannableString.setSpan(normalStyleSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(smallSizeSpan, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.setText(spannableString)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The style listener is added before this call, so the tabs created from the adapter get
        // the same styling as the user moves between them.
        tabLayout.setupWithViewPager(viewPager)
    }


    /**
     * 底部弹框和ViewPager中的RecyclerView切换
     */
    private class BottomSheetPageListener(private val viewPager: ViewPager?, bottomSheetParent: View?) : ViewPager.SimpleOnPageChangeListener() {

        /**
         * Null when no parent was given; onPageSelected then does nothing.
         */
        private val bottomSheetBehavior = if (bottomSheetParent == null) null else FullBottomSheetBehavior.from(bottomSheetParent)

        override fun onPageSelected(position: Int) {
            if (bottomSheetBehavior != null && viewPager != null) {
                // Posted so the behavior looks for its scrolling child after the page change has
                // been handled, which lets the sheet's drag follow the list on the new page.
                viewPager.post { bottomSheetBehavior.updateScrollingChild() }
            }
        }
    }

    /**
     * The listener is only added when a FullBottomSheetBehavior parent exists above the pager.
     */
    private fun attachPageListener(viewPager: ViewPager) {
        val bottomSheet = findBottomSheetParent(viewPager)
        if (bottomSheet != null)
            viewPager.addOnPageChangeListener(BottomSheetPageListener(viewPager, bottomSheet))
    }

    private fun findBottomSheetParent(view: View?): View? {
        var cur = view
        while (cur != null) {
            val lp = cur.layoutParams
            // Walks up one parent at a time and stops at the first view whose CoordinatorLayout
            // params carry a FullBottomSheetBehavior.
            if (lp is CoordinatorLayout.LayoutParams && lp.behavior is FullBottomSheetBehavior<*>) {
                return cur
            }
            val parent = cur.parent ?: return null
            // A parent that is not a View, such as the window's root holder, ends the walk with
            // null.
            cur = if (parent is View) parent else null
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        try {
            if (showTime == 0L) showTime = System.currentTimeMillis()
            // Requires the dialog to be a FullBottomSheetDialog whose window holds
            // bottom_sheet_drawer; any failure drops to the catch, and the steps after the throw
            // are skipped.
            val d = dialog as FullBottomSheetDialog?
            val bottomSheet = d!!.window!!.findViewById<View>(R.id.bottom_sheet_drawer)
            //设置布局的高度为屏幕高度,让底部上滑时不漏出底部背景
            val params = bottomSheet.layoutParams
            // The transparent background keeps the dialog's own sheet background from showing
            // behind the layout.
            params.height = DisplayUtils.getRealScreenHeight()
            bottomSheet.layoutParams = params
            bottomSheet.setBackgroundResource(R.color.transparent)
            // Next, the peek height is set; for example, with a 2400 px screen, 81dp = 243 px and
            // a 72 px status bar, peek = 2400 − (243 − 72) = 2229 px.
            behavior = FullBottomSheetBehavior.from(bottomSheet)
            //设置剩余部分的高度为：屏幕高度－顶部banner高度
            behavior?.peekHeight = DisplayUtils.getRealScreenHeight() - (DensityUtils2.dpToPx(81f) - DensityUtils.getStatusBarHeight(requireContext()))
            if (behavior != null) {
                behavior?.addBottomSheetCallback(object : FullBottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Once the state reaches 3, dragging is turned off and the status bar view
                        // takes the color_s_00 background.
                        if (newState == 3) {
                            behavior?.setDraggable(false)
                            statusBar?.setBackgroundResource(R.color.color_s_00)
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
            // Runs here, not in onCreateView, because the sheet parent is only found once the view
            // sits in the dialog's layout.
            attachPageListener(viewPager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Only records when onStart has run; vTime is milliseconds since the first show, e.g.
        // 12500 for a sheet open for 12.5 s.
        if (showTime > 0) {
            PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_RalritoCloseExpo", "vTime", (System.currentTimeMillis() - showTime).toString())
        }
    }
}
