/*
 * A bottom sheet with two pages: a song list and an "added songs" list. Each page is a lazily
 * created child fragment shown through a ViewPager and IndicatorTabLayout. initViews binds the
 * views and then builds, in order, the tap-to-dismiss spacer, the tabs and the pager. Both child
 * fragments report back through KtvActionListener, so addedCountChanged can update the second
 * tab's label. refreshAddedCount fills in the same label from the room's song block on the shared
 * DataBus.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv
import cn.syvefen.lib.utils.ext.dpToPx

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.executors.LightExecutor
import app.util2.DisplayUtils

class KtvChooseSongDialogFragment : BottomTouchSlideDialogFragment(), KtvActionListener {

    companion object {
        /**
         * Sets dataBus before anything reads it, because both lazy child fragments and the room
         * lookups take their bus from this field.
         */
        fun newInstance(bus: DataBus?): KtvChooseSongDialogFragment {
            return KtvChooseSongDialogFragment().apply {
                dataBus = bus
            }
        }
    }

    private var tabLayout: IndicatorTabLayout? = null
    private var viewPager: ViewPager? = null
    private var space: Space? = null
    private var questionImage: ImageView? = null
    /**
     * Created on first access, which is normally the pager's first getItem(0), and then reused for
     * the dialog's lifetime.
     */
    private val allSongFragment: KtvChooseSongFragment  by lazy {
        KtvChooseSongFragment.newInstance(dataBus).apply {
            this.setActionListener(this@KtvChooseSongDialogFragment)
        }
    }
    private val addedSongFragment by lazy {
        KtvSongAddedFragment.createFragment(dataBus).apply {
            this.actionListener = this@KtvChooseSongDialogFragment
        }
    }
    private var dataBus: DataBus? = null

    private val pagerTitles by lazy {
        arrayOf("KTV点歌", "已点")
    }

    private fun initView() {
        space?.apply {
            visibility = View.VISIBLE
            layoutParams.apply {
                // The spacer fills the screen above a 641 dp content area. With a 2340 px screen,
                // an 80 px status bar and 641 dp at density 3 (1923 px), it is 2340 - 80 - 1923 =
                // 337 px tall, and a tap on it dismisses the dialog.
                height = DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() -dpToPx(641)
            }
            setOnClickListener(::dismissOnClick)
        }
        questionImage?.setOnClickListener {
            val current = System.currentTimeMillis()
            // Ignore repeated taps within 800 ms
            if (current - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(current)
                (it as ImageView?)?.let {
                    val attributeConfig: RingDialog.AttributeConfig =
                        RingDialog.AttributeConfig()
                    attributeConfig.type = RingDialogType.P1
                    attributeConfig.title = "热度值计算规则"
                    attributeConfig.isCancelable = true
                    attributeConfig.content = "热度值=X+M*0.1+P*2+T*0.05（X：被点唱次数；M：被应援次数；P：被收藏次数；T：被完整播放次数）"
                    attributeConfig.confirmText = "我知道了"
                    attributeConfig.isFullWidth = false
                    val ringDialog =
                        RingDialog.newInstance(attributeConfig)
                    // Uses childFragmentManager so the rule dialog belongs to this fragment.
                    ringDialog.showDialog(this@KtvChooseSongDialogFragment.childFragmentManager)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_choose_song_dialog_fragment
    }

    /**
     * The views are bound first because initView, setupTabs and setupViewPager all read these
     * nullable fields and do nothing when one is missing.
     */
    override fun initViews(conentView: View?) {
        conentView?.apply {
            tabLayout = findViewById(R.id.tabLayout)
            viewPager = findViewById(R.id.viewPager)
            space = findViewById(R.id.space)
            questionImage = findViewById(R.id.imgQuestion)

            initView()
            setupTabs()
            setupViewPager()
        }
    }

    /**
     * Only the current page reaches the resumed state. getItem returns the same lazy instances
     * every time, and there are as many pages as pagerTitles has entries.
     */
    private fun createPagerAdapter(): FragmentPagerAdapter =
        object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment =
                if (position == 0) allSongFragment else addedSongFragment

            override fun getPageTitle(position: Int): CharSequence {
                return pagerTitles[position]
            }

            override fun getCount(): Int = pagerTitles.size
        }

    private fun setupTabs() {
        val textUnselect = resources.getColor(R.color.c_vp_color_c1c1c1)
        val textSelected = resources.getColor(R.color.white)
        val mArgbEvaluator = ArgbEvaluator()
        tabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapter {
            override fun createTabView(
                inflater: LayoutInflater?,
                parent: ViewGroup?,
                position: Int
            ): View? {
                // Returns no tab view when the fragment is detached from a context.
                if (context == null) return null
                return ((inflater?.inflate(R.layout.c_vp_item_text_tab, parent, false)
                    ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")) as TextView?)
                    ?.apply {
                        this.text = pagerTitles[position]
                        // The first tab starts bold and in the selected color, matching the
                        // pager's initial page 0.
                        if (position == 0)
                            setTextColor(textSelected)
                        else setTextColor(textUnselect)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        typeface = if (position == 0) Typeface.DEFAULT_BOLD
                        else Typeface.DEFAULT
                    }
            }

            override fun onTabSelected(position: Int) {
                // Assumes the tab layout's first child is the container of tab views, and bolds
                // only the tab at the selected index.
                val viewGroup = tabLayout?.getChildAt(0) as ViewGroup
                for (i in 0 until viewGroup.childCount) {
                    val tv =
                        (tabLayout?.getChildAt(0) as ViewGroup).getChildAt(i)
                            .findViewById<TextView>(R.id.tv)
                    if (i == position) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        tv.setTypeface(Typeface.DEFAULT)
                    }
                }
            }

            override fun onViewTabStateChanged(
                lastTabView: View?,
                currentTabView: View?,
                progress: Float
            ) {
                if (lastTabView is TextView && currentTabView is TextView) {
                    // Swaps the two colors as a swipe progresses. At progress 0 the last tab has
                    // the selected color and the current tab the unselected one; at 1 they are
                    // reversed; at 0.5 both take the midpoint color.
                    val color1 = mArgbEvaluator.evaluate(
                        progress,
                        textSelected,
                        textUnselect
                    ) as Int
                    val color2 = mArgbEvaluator.evaluate(
                        progress,
                        textUnselect,
                        textSelected
                    ) as Int
                    lastTabView.setTextColor(color1)
                    currentTabView.setTextColor(color2)
                }
            }
        })
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun setupViewPager() {
        // Page 0 is set both before and after the adapter is attached.
        viewPager?.currentItem = 0
        viewPager?.adapter = createPagerAdapter()
        tabLayout?.setupWithViewPager(viewPager)
        val driver = getAlleTorDriver(dataBus)
        // Unless a driver exists and the seat state block reports state 1, the pager is pinned to
        // page 0. The indicator is then reset to index 0 on the main thread after 50 ms.
        if (driver == null || (driver.getX<SeatState>(RoomBlocks.seatStateBlock)?.state == 1).not()) {
            viewPager?.currentItem = 0
            LightExecutor.runOnMainDelayed(50) {
                resetIndicatorIndex()
            }
        }
    }

    private fun resetIndicatorIndex() {
        tabLayout?.setIndicatorIndex(0)
    }

    override fun onDialogStart() {
        val dialog = dialog
        // Applies the window size only once, and only when the dialog, its window, the context and
        // the view all exist; mAlreadySetLayout blocks later repeats.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null && context != null && view != null) {
            setWindowLayout()
            mAlreadySetLayout = true
        }
    }

    override fun setWindowLayout() {
        // Full width, and a height equal to the screen height minus the status bar and navigation
        // bar heights.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight() - DisplayUtils.getNavigationBarHeight(
                context
            )
        )
    }

    fun refreshAddedCount() {
        // Uses an empty MyKtvSongInfo when there is no driver or no song block, so the label is
        // then built from that default's addedSongSize.
        val myKtvSongInfo: MyKtvSongInfo =
            getAlleTorDriver(dataBus)?.getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)
                ?: MyKtvSongInfo()
        updateAddedText(myKtvSongInfo.addedSongSize)
    }

    override fun addedCountChanged(count: Int?) {
        // A null count leaves the label unchanged.
        count?.apply(::updateAddedText)
    }

    private fun updateAddedText(count: Int) {
        // The added-songs label is the TextView with id tv inside the second tab view (index 1).
        // If any view along this path is missing, nothing is updated.
        val textView = tabLayout
            ?.getChildAt(0)
            ?.let {
                it as? ViewGroup
            }?.getChildAt(1)
            ?.findViewById<TextView>(R.id.tv)
        // Counts of zero or below pass an empty argument to the format string, so no number is
        // shown.
        textView?.text = getString(R.string.c_vp_ktv_added, if (count > 0) count.toString() else "")
    }
}
