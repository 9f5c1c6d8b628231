/*
 * Runs an auto-advancing vertical banner. A full-size BannerViewPager shows pages from a
 * BannerAdapter. A single-thread scheduler sends a Handler message every scheduleInterval seconds,
 * and each message moves one page past currentPosition, which the page-selected callback keeps as
 * a real data index. Touch down, detaching or becoming invisible stops playback; touch up or
 * cancel, attaching or becoming visible restarts it.
 */
package cn.syvefen.android.component.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class VerticalBannerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var bannerViewPager: BannerViewPager? = null

    private var autoPlaying = false

    protected var currentPosition = 0

    private var bannerAdapter: BannerAdapter<T>? = null

    /**
     * 自动播放执行器
     */
    protected var mExecutor: ScheduledExecutorService? = null

    //等待时间
    private var scheduleInterval: Int = 3

    private var pageChangeDuration: Int = 300

    /**
     * Built without a Looper, so it uses the constructing thread's Looper and scrolling runs there
     * rather than on the executor thread; every message advances one page.
     */
    private val handler: Handler = Handler {
        scrollPagerTo(currentPosition)
        true
    }

    init {
        initViewPager()
    }

    /**
     * With more than one item, the pages are a copy of the last item, then all items, then a copy
     * of the first.
     */
    abstract class BannerAdapter<T> : PagerAdapter() {
        val items: ArrayList<T> = ArrayList()

        abstract fun createItemView(context: Context, item: T, position: Int): View?

        /** 抽取真实位置
         * @param position 加入首尾视图之后的位置
         * @return 真实位置
         */
        fun getRealPosition(position: Int): Int {
            // With 2 items, pager index 3 gives 2 % 2 = 0, and index 0 gives -1, which wraps to 1.
            val size = items.size
            return when (size) {
                0 ->
                    0
                else ->
                    when (val v = (position - 1) % size) {
                        in Int.MIN_VALUE..-1 -> v + size
                        else -> v
                    }
            }
        }

        override fun getCount(): Int {
            // Three items give 5 pages; zero or one item gets no extra views.
            return if (items.size <= 1)
                items.size
            else items.size + 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items.getOrNull(getRealPosition(position))
            item?.let {
                // A null view from createItemView is replaced by a blank View so the pager still
                // gets a page.
                val itemView = createItemView(container.context, it, getRealPosition(position)) ?: View(container.context)
                container.addView(itemView)
                return itemView
            }
            return View(container.context)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View)
                container.removeView(`object`);
        }


        override fun getItemPosition(`object`: Any): Int {
            // Makes the pager recreate every page on notifyDataSetChanged.
            return POSITION_NONE
        }


    }

    private fun initViewPager() {
        bannerViewPager = BannerViewPager(context)
        addView(bannerViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bannerViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Stored as a real index; with no adapter it resets to 0.
                currentPosition = bannerAdapter?.getRealPosition(position) ?: 0
            }
        })
    }

    private fun canAutoPlay(): Boolean { //轮播参数未完善
        if (bannerViewPager == null)
            return false
        //轮播的数据为空
        if ((bannerAdapter == null) || bannerAdapter?.items == null)
            return false

        return !(bannerAdapter?.items?.size == 0)
    }

    private fun scrollPagerTo(position: Int) {
        // position + 1 is the next real index, which BannerViewPager shifts once more; with 3
        // items and currentPosition 2 this becomes pager index 4, the copy of the first item, from
        // which the pager snaps to index 1.
        bannerViewPager?.setCurrentItem(position + 1, true)
    }

    /**
     * 开始自动播放
     */
    fun startAutoPlay() {
        if (!canAutoPlay())
            return
        if (autoPlaying)
            return
        stopAutoPlay()

        mExecutor = Executors.newSingleThreadScheduledExecutor()
        // The first tick comes after one full interval, then one per interval.
        mExecutor?.scheduleAtFixedRate({ handler.obtainMessage().sendToTarget() }, scheduleInterval.toLong(), scheduleInterval.toLong(), TimeUnit.SECONDS)

        autoPlaying = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN//点击时停止播放
                -> stopAutoPlay()
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP//抬起或取消时重新播放
                -> startAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * 停止自动播放
     */
    fun stopAutoPlay() {
        // shutdown lets no new tick start; the next startAutoPlay creates a fresh executor.
        mExecutor?.shutdown()
        autoPlaying = false
    }

    /*************************************************生命周期回调  */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE)
            startAutoPlay()
        else
            stopAutoPlay()

    }


    fun setBannerAdapter(adapter: BannerAdapter<T>?) {
        bannerAdapter = adapter
        // A null adapter clears bannerAdapter, but BannerViewPager ignores null and keeps its
        // previous adapter.
        bannerViewPager?.adapter = adapter
        bannerViewPager?.setOffscreenPageLimit(adapter?.count ?: 0)

        (bannerViewPager?.adapter?.notifyDataSetChanged())

        setCurrentItem(0)
        // Autoplay starts here only with two or more items, since a single item gives count 1.
        if ((adapter?.count ?: 0) > 1) startAutoPlay()
    }

    fun setCurrentItem(position: Int) {
        bannerViewPager?.setCurrentItem(position, false)
    }

    fun setOffscreenPageLimit(limit: Int) {
        bannerViewPager?.setOffscreenPageLimit(limit)
    }

    fun setPageChangeDuration(pageChangeDuration: Int) {
        this.pageChangeDuration = pageChangeDuration
    }

}
