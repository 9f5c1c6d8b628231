/*
 * Bottom-sheet dialog that hosts two child fragments in a `NoScrollViewPager`: a list at page 0
 * and a create page at page 1, both built lazily from `dataBus`. `initViews` finds the views,
 * sizes a `Space` above the sheet as a tap-to-dismiss area and attaches the adapter.
 * `openCreateFragment` and `openCreateFragmentAsOwner` move to page 1 and pass the history-mode
 * flag to the create fragment. `onDialogStart` sets the window height once, and `dismiss` runs the
 * callback after dismissing.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog
import cn.syvefen.lib.utils.ext.dpToPx

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.view.NoScrollViewPager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import density.DensityUtils

class KtvMatchToolDialog : BottomTouchSlideDialogFragment() {

    private var viewPager: NoScrollViewPager? = null
    private var space: Space? = null

    /**
     * Passed to both child fragments at the moment each is lazily created, so its value at that
     * time is the one they receive.
     */
    private var dataBus: DataBus? = null
    private var ownerMode: Boolean = false

    private val isOwner by lazy {
        val driver = getAlleTorDriver(dataBus)
        val myInfo = driver?.myInfoInRoom
        myInfo?.isOwner ?: false
    }

    /**
     * Lazy creation means `getItem` returns this same instance every time it is asked for page 0.
     */
    private val ktvMatchToolListFragment by lazy {
        KtvMatchToolListFragment.createFragment(dataBus)
    }
    private val createKtvMatchToolFragment by lazy {
        CreateKtvMatchToolFragment.newInstance(dataBus)
    }

    /**
     * Child fragments go through `childFragmentManager`, and only the page currently shown is
     * moved to resumed.
     */
    private fun createFragmentAdapter(): FragmentPagerAdapter {
        return object :
            FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
            override fun getItem(position: Int): Fragment {
                // Any position other than 0 maps to the create page, and the count is fixed at 2.
                return if (position == 0) ktvMatchToolListFragment else createKtvMatchToolFragment
            }

            override fun getCount(): Int {
                return 2
            }
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun setupViewPager() {
        //默认显示列表页
        viewPager?.apply {
            currentItem = 0
            adapter = createFragmentAdapter()
        }
    }

    private fun initView() {
        space?.apply {
            visibility = View.VISIBLE
            // The space takes whatever height remains after the status bar and 580 dp. For
            // example, a 2400 px screen with an 80 px status bar at density 3 gives 2400 − 80 −
            // 1740 = 580 px of space.
            layoutParams.height =
                DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(context) - dpToPx(580)
            setOnClickListener {
                dismissOnClick(it)
            }
        }
    }

    override fun getLayoutId() = R.layout.c_vp_fragment_ktv_match_tool

    override fun initViews(view: View?) {
        view?.apply {
            viewPager = findViewById(R.id.viewPager)
            space = findViewById(R.id.space)
            initView()
            setupViewPager()
        }
    }

    fun setPage(page: Int) {
        viewPager?.setCurrentItem(page, true)
    }

    fun openCreateFragment() {
        ownerMode = false
        setPage(1)
        // This is called after the page switch, and touching the lazy property creates the
        // fragment if no page has built it yet.
        createKtvMatchToolFragment.setHistoryMode(ownerMode)
    }

    fun openCreateFragmentAsOwner() {
        ownerMode = true
        setPage(1)
        createKtvMatchToolFragment.setHistoryMode(ownerMode)
    }

    override fun onDialogStart() {
        val dlg = dialog
        // `mAlreadySetLayout` makes the resize happen only once. The height excludes both the
        // status bar and the navigation bar.
        if (!mAlreadySetLayout && dlg != null && dlg.window != null && view != null) {
            context?.let { c ->
                dlg.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(c) - util.WindowUtils.getNavigationBarHeight(c)
                )
            }
            mAlreadySetLayout = true
        }
    }

    private var dismissCallback: (() -> Unit)? = null
    /**
     * The callback runs after the base dismissal, for every `dismiss()` call, including taps on
     * the space.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    companion object {

    }
}
