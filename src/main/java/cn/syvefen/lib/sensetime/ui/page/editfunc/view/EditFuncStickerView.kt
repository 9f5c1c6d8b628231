/*
 * A vertical panel that shows sticker pages in a pager with icon tabs, inside a bottom sheet. Init
 * inflates the layout, links the tab layout to the pager with an underline listener, and sets the
 * sheet to state 4 with a 188dp peek height. setStickerData builds an UltraPagerAdapter from the
 * given lists and callbacks, attaches it to the pager, and puts icon views on the tabs. When the
 * sheet reaches state 3, the adapter's current page becomes the sheet's scroll view if it is a
 * RecyclerView, and state 4 clears it.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter
import cn.syvefen.android.mediaedit.entity.EditStickerType
import cn.syvefen.android.mediaedit.entity.EmoticonBag
import cn.syvefen.android.mediaedit.entity.Expression
import cn.syvefen.android.middle.NewBottomSheetBehavior
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncStickerViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

class EditFuncStickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var pagerAdapter: UltraPagerAdapter? = null


    /**
     * Shows the viewLine of the selected tab's custom view and hides the one in the unselected
     * tab. Tabs without a custom view or without that child are skipped through the safe calls.
     */
    private class TabLineListener : RingTabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: RingTabLayout.Tab?) {
            tab?.customView?.findViewById<View>(R.id.viewLine)?.ensureVisible()
        }

        override fun onTabUnselected(tab: RingTabLayout.Tab?) {
            tab?.customView?.findViewById<View>(R.id.viewLine)?.ensureInvisible()
        }

        override fun onTabReselected(tab: RingTabLayout.Tab?) {
        }
    }

    /**
     * Inflates the layout into this view as its child on first access, which happens in init.
     */
    private val binding: LCmEditFuncStickerViewBinding by lazy {
        LCmEditFuncStickerViewBinding.bind(
            View.inflate(
                context,
                R.layout.l_cm_edit_func_sticker_view, this
            )
        )
    }

    /**
     * Read from llContent on first use, which is setupBottomSheet during init.
     */
    private val bottomSheetBehavior: NewBottomSheetBehavior<*> by lazy {
        NewBottomSheetBehavior.from(binding.llContent)
    }

    // Only forwarded to the func name view; the stored value is not updated here.
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }

    init {
        orientation = VERTICAL
        binding.funcNameView.setFuncType(5)
        setupViewPager()
        setupBottomSheet()
    }

    fun setBottomBehaviorState(state: Int) {
        // The state is passed to the behavior unchecked.
        bottomSheetBehavior.setState(state)
    }

    fun setStickerData(
        clickPasterListener: UltraPagerAdapter.IPasterClick?,
        emoticonBags: List<EmoticonBag>?,
        expressions: List<Expression>?,
        editStickerTypeList: List<EditStickerType>?,
        urlList: List<String>?,
        onGetExpressionById: UltraPagerAdapter.OnGetExpressionById?,
        onGetExpressionUrl: UltraPagerAdapter.OnGetExpressionUrl?,
        onGetEditStickersByType: UltraPagerAdapter.OnGetEditStickersByType?,
    ) {
        // Runs before the new adapter exists, so it only reaches tabs that already exist. getTabAt
        // returns null for other indices, and those are skipped.
        setupTabs(urlList)
        pagerAdapter = UltraPagerAdapter(
            context,
            clickPasterListener,
            emoticonBags,
            expressions,
            editStickerTypeList,
            urlList
        )
        pagerAdapter?.apply {
            setExpressionByIdListener(onGetExpressionById)
            setExpressionUrlListener(onGetExpressionUrl)
            setEditStickersByTypeListener(onGetEditStickersByType)
        }
        binding.stickerViewPager.adapter = pagerAdapter
        // Runs again once the adapter is attached, so the tabs for the new pages also get the icon
        // view.
        setupTabs(urlList)
    }

    private fun setupTabs(urlList: List<String>?) {
        // URL index i styles tab i. A null list does nothing, and URLs with no matching tab are
        // ignored.
        urlList?.forEachIndexed { index, it ->
            binding.tabLayout.getTabAt(index)?.apply {
                setCustomView(R.layout.l_cm_item_sticker_tab_view)
                customView?.run {
                    findViewById<MateImageView>(R.id.ivTabIcon)
                        ?.setRadius(6)
                        ?.loadUrl(it)
                }
                // Only tab 0 starts with its line shown. Other lines change only when
                // TabLineListener gets select or unselect events.
                if (index == 0) {
                    customView?.findViewById<View>(R.id.viewLine)?.ensureVisible()
                }
            }
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior.apply {
            // Starts in state 4, the state in which the callback below clears the scroll view.
            setState(4)
            // 188dp is converted with the system display metrics. At density 3 this gives 564 px.
            setPeekHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    188f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            addBottomSheetCallback(object : NewBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // If the adapter is null or its current view isn't a RecyclerView, no
                        // scroll view is set. States other than 3 and 4 leave it unchanged.
                        3 -> {
                            (pagerAdapter?.currentView as? RecyclerView)?.apply {
                                bottomSheetBehavior.setScrollView(this)
                            }
                        }
                        4 -> {
                            bottomSheetBehavior.setScrollView(null)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun setupViewPager() {
        with(binding.tabLayout) {
            // Links the tabs to the pager before any adapter is set. The adapter arrives later in
            // setStickerData.
            setupWithViewPager(binding.stickerViewPager)
            addOnTabSelectedListener(TabLineListener())
        }
    }
}
