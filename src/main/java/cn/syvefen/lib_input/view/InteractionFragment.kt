/*
 * Builds light-interaction items from three parallel string arrays and cuts them into pages of 12
 * or 8, depending on screen density. It shows each page as a grid fragment inside a ViewPager. A
 * row of dots, one per page, marks the current page. The dots are built before the page listener
 * is attached, and the listener relies on there being exactly one dot for each page. The root
 * height comes from setRootHeight and is written into fresh layout params.
 */
package cn.syvefen.lib_input.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.base.adapter.ViewPagerAdapter
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib_input.R
import app.holder.ExpressionItem
import com.google.common.collect.Lists
import density.DensityUtils.dpToPx

class InteractionFragment : BaseFragment<IPresenter>() {
    private var viewPager: ViewPager? = null
    private var indicatorLayout: LinearLayout? = null
    private var pagerAdapter: EmojiPagerAdapter? = null

    /**
     * This stays 0 until setRootHeight is called, and the root is given whatever height is stored
     * here.
     */
    private var rootHeight: Int = 0
    /**
     * These sizes are in dp and are turned into pixels with dpToPx whenever they are applied.
     */
    private val checkedSize = 8f
    private val uncheckedSize = 6f
    private val indicatorSpacing = 5f

    override fun getRootLayoutRes(): Int {
        return R.layout.fra_board_interaction_parent
    }

    override fun initViewsAndEvents(view: View?) {
        if (view != null) {
            viewPager = view.findViewById(R.id.view_pager)
            indicatorLayout = view.findViewById(R.id.llIndicator)
            updateRootLayoutParams()
        }
    }

    /**
     * This can be called before the view exists. In that case the safe call on rootView does
     * nothing, and initViewsAndEvents applies the stored height later.
     */
    fun setRootHeight(height: Int) {
        rootHeight = height
        updateRootLayoutParams()
    }

    fun updateRootLayoutParams() {
        rootView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, rootHeight
        )
    }

    override fun initData() {
        val itemList = ArrayList<ExpressionItem>()

        // All three arrays are read by the index of the type array, so the name and image arrays
        // must be at least as long as the type array.
        val lightInteractionTypeArray = resources.getStringArray(R.array.chat_light_interaction_type)
        val lightInteractionNameArray = resources.getStringArray(R.array.chat_light_interaction_names)
        val lightInteractionImageArray = resources.getStringArray(R.array.chat_light_interaction_images)

        for (index in lightInteractionTypeArray.indices) {
            // The first four items, at indices 0 to 3, are plain. Every later item is marked with
            // setExtra(true).
            when (index) {
                in 0..3 -> itemList.add(
                    ExpressionItem().apply {
                        setName(lightInteractionNameArray[index])
                        setImage(lightInteractionImageArray[index])
                        setType(lightInteractionTypeArray[index])
                    }
                )
                else -> itemList.add(
                    ExpressionItem().apply {
                        setExtra(true)
                        setName(lightInteractionNameArray[index])
                        setImage(lightInteractionImageArray[index])
                        setType(lightInteractionTypeArray[index])
                    }
                )
            }
        }

        // The list is cut into consecutive pages, and only the last page can be shorter. With 20
        // items at 420 dpi the pages hold 12 and 8, and at 320 dpi they hold 8, 8 and 4. An empty
        // list gives no pages.
        val emojiList = Lists.partition(itemList, if (resources.displayMetrics.densityDpi > 340) 12 else 8)

        pagerAdapter = EmojiPagerAdapter(emojiList, childFragmentManager)
        // The limit equals the page count, so every page fragment stays alive once created.
        viewPager?.offscreenPageLimit = emojiList.size
        viewPager?.adapter = pagerAdapter

        buildIndicators(emojiList)
        attachPageListener(emojiList)
    }

    // 生成页面指示器视图
    private fun buildIndicators(emojiList: List<List<ExpressionItem>>) {
        // Without an attached activity, no dots are built.
        val context = activity ?: return
        indicatorLayout?.removeAllViews()

        // The old dots are already removed, so a single page leaves the row empty. An empty page
        // list also leaves it empty, because the loop does not run.
        if (emojiList.size == 1) return

        for (index in emojiList.indices) {
            val indicatorView = View(context)
            // The first dot is drawn checked at 8 dp to match the initial page 0, and the others
            // are 6 dp.
            val layoutParams = when (index) {
                0 -> LinearLayout.LayoutParams(
                    dpToPx(checkedSize),
                    dpToPx(checkedSize)
                ).apply {
                    indicatorView.setBackgroundResource(R.drawable.bg_gift_indicator_checked)
                }
                else -> {
                    indicatorView.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked)
                    LinearLayout.LayoutParams(
                        dpToPx(uncheckedSize),
                        dpToPx(uncheckedSize)
                    )
                }
            }

            layoutParams.apply {
                leftMargin = dpToPx(0f)
                // Each dot has a 5 dp gap on its right and none on its left.
                rightMargin = dpToPx(indicatorSpacing)
            }

            indicatorView.layoutParams = layoutParams
            indicatorLayout?.addView(indicatorView)
        }
    }

    // 注册页面切换监听器
    private fun attachPageListener(emojiList: List<List<ExpressionItem>>) {
        // With one page there are no dots, so no listener is attached.
        if (emojiList.size == 1) return

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            // Every dot is first reset to the unchecked 6 dp look, and only then is the selected
            // dot enlarged. This means a change of page never leaves two dots checked.
            override fun onPageSelected(position: Int) {
                indicatorLayout?.let { indicatorLayout ->
                    for (childIndex in 0 until indicatorLayout.childCount) {
                        val childView = indicatorLayout.getChildAt(childIndex)
                        childView.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked)
                        // The cast holds because LinearLayout params are margin params. Setting
                        // the params again makes the dot lay out at its new size.
                        val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.width = dpToPx(uncheckedSize)
                        layoutParams.height = dpToPx(uncheckedSize)
                        childView.layoutParams = layoutParams
                    }

                    // This assumes a dot exists at every page position, which buildIndicators
                    // ensures by making one dot per page.
                    val indicatorView = indicatorLayout.getChildAt(position)
                    indicatorView.setBackgroundResource(R.drawable.bg_gift_indicator_checked)
                    val layoutParams = indicatorView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = dpToPx(checkedSize)
                    layoutParams.height = dpToPx(checkedSize)
                    indicatorView.layoutParams = layoutParams
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 自定义 Adapter 用于 BoardLightInteractionFragment
    private class EmojiPagerAdapter(
            private val emojiList: List<List<ExpressionItem>>,
            fm: FragmentManager
    ) : ViewPagerAdapter(fm) {

        override fun getCount(): Int = emojiList.size

        override fun getItem(position: Int): Fragment {

            // Each position gets a new grid fragment built with its own page's items through the
            // constructor.
            return BoardLightInteractionFragment(emojiList[position])
        }
    }
}
