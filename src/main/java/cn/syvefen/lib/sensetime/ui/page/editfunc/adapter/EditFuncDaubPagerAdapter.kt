/*
 * Serves a two-page pager for the doodle tool: page 0 lists mosaic brush icons and page 1 lists
 * paint color swatches, each as a horizontal RecyclerView built on demand. Each page reuses one
 * lazily created adapter, and the chosen icon and color live in this class, so a page that is
 * destroyed and rebuilt shows the same selection. Taps that change the selection, and every page
 * creation, are forwarded to the listener. The listener must therefore be set before the pager
 * first instantiates its pages.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import cn.syvefen.android.mediaedit.utils.MosaicUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncItemDecoration

/**
 * 涂鸦功能分页适配器：第一页马赛克样式，第二页画笔颜色
 */
class EditFuncDaubPagerAdapter : PagerAdapter() {

    private val classicAdapter: EditFuncPaintColorAdapter by lazy { EditFuncPaintColorAdapter() }
    private val mosaicAdapter: EditFuncMosaicAdapter by lazy { EditFuncMosaicAdapter() }
    /**
     * Parallel to mosaicStyles by index: the icon at position i stands for mosaicStyles[i], so
     * both lists must keep the same length and order.
     */
    private val mosaicIcons: MutableList<Int> = listOf(
        R.drawable.mosaic_btn_1,
        R.drawable.mosaic_btn_2,
        R.drawable.mosaic_btn_3,
        R.drawable.mosaic_btn_4,
        R.drawable.mosaic_btn_5,
        R.drawable.mosaic_btn_6
    ).toMutableList()

    private val mosaicStyles: List<MosaicUtil.MosaicStyle> by lazy {
        mutableListOf(
            MosaicUtil.MosaicStyle.NORMAL,
            MosaicUtil.MosaicStyle.NORMAL0,
            MosaicUtil.MosaicStyle.NORMAL1,
            MosaicUtil.MosaicStyle.NORMAL2,
            MosaicUtil.MosaicStyle.NORMAL3,
            MosaicUtil.MosaicStyle.NORMAL4
        )
    }

    /**
     * Opaque ARGB swatches. The first one, white, matches the initial value of selectedPaintColor.
     */
    private val paintColors: List<Int> = listOf(
        0xFFFFFFFF.toInt(),
        0xFF000000.toInt(),
        0xFFFFD2D2.toInt(),
        0xFFFF7881.toInt(),
        0xFFFF2234.toInt(),
        0xFFE11C00.toInt(),
        0xFFFE6201.toInt(),
        0xFFF69C01.toInt(),
        0xFFF8CE00.toInt(),
        0xFFFFDE95.toInt(),
        0xFFFFFF54.toInt(),
        0xFFC7C701.toInt(),
        0xFF99AD01.toInt(),
        0xFFB6FF01.toInt(),
        0xFF6FC301.toInt(),
        0xFF01CB14.toInt(),
        0xFF01D6B0.toInt(),
        0xFF7ABCCB.toInt(),
        0xFF2296FF.toInt(),
        0xFF2C51F4.toInt(),
        0xFF8871FF.toInt(),
        0xFFC366FF.toInt(),
        0xFF972BB7.toInt(),
        0xFF431339.toInt(),
        0xFF9D6201.toInt(),
        0xFF683101.toInt(),
        0xFF49010E.toInt()
    )

    private var selectedPaintColor: Int? = 0xFFFFFFFF.toInt()
    private var selectedMosaicIcon: Int? = R.drawable.mosaic_btn_1

    private var listener: OnFuncItemClickListener? = null

    /**
     * The returned view is itself the page key, which isViewFromObject compares by equality and
     * destroyItem removes.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val recyclerView = createRecyclerView(context, position)
        container.addView(recyclerView)
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return 2
    }

    private fun createRecyclerView(
        context: Context,
        position: Int
    ): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.itemAnimator = null
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (position == 0) {
            // Spacing is converted from dp using the system display metrics. At density 2.0, 16dp
            // and 8dp become 32 and 16 pixels.
            recyclerView.addItemDecoration(EditFuncItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8F,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            ))
            recyclerView.adapter = mosaicAdapter
            // The selection is set before the list, so the first bind already marks the stored
            // icon.
            mosaicAdapter.setSelectedId(selectedMosaicIcon)
            mosaicAdapter.setList(mosaicIcons)
            mosaicAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position)
                // Re-tapping the selected icon does nothing. A new pick redraws every item so the
                // old highlight clears, then reports the style at the same index; for example,
                // position 2 gives NORMAL1.
                if (data is Int && selectedMosaicIcon != data) {
                    selectedMosaicIcon = data
                    mosaicAdapter.setSelectedId(selectedMosaicIcon)
                    mosaicAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                    listener?.onFuncItemClick(mosaicStyles[position], position)
                }
            }
            // Runs on every creation of this page and reports the first style at position 0,
            // whichever icon is stored.
            listener?.onFuncItemClick(mosaicStyles[0], 0)
        } else {
            recyclerView.addItemDecoration(EditFuncItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            ))
            recyclerView.adapter = classicAdapter
            classicAdapter.setSelectedColor(selectedPaintColor)
            classicAdapter.setList(paintColors)

            classicAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position)
                // Same rule as the mosaic page: only a change of color redraws the list and
                // reaches the listener, which receives the color value itself.
                if (data is Int && selectedPaintColor != data) {
                    selectedPaintColor = data
                    classicAdapter.setSelectedColor(selectedPaintColor)
                    classicAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                    listener?.onFuncItemClick(data, position)
                }
            }
            // Reports the stored color with position 0 each time this page is built, not the
            // color's index in the list.
            listener?.onFuncItemClick(selectedPaintColor, 0)
        }
        return recyclerView
    }

    fun setOnFuncItemClickListener(listener: OnFuncItemClickListener?) {
        this.listener = listener
    }

    fun resetPaintColorSelection() {
        // 0 matches none of the swatches, since each has a full alpha byte, so no color shows as
        // selected. The listener is not told.
        selectedPaintColor = 0
        classicAdapter.setSelectedColor(selectedPaintColor)
        classicAdapter.notifyItemRangeChanged(0, classicAdapter.itemCount)
    }

    fun resetMosaicSelection() {
        // 0 is never a valid Android resource ID, so no icon shows as selected. The listener is
        // not told, and the next tap on any icon counts as a change.
        selectedMosaicIcon = 0
        mosaicAdapter.setSelectedId(selectedMosaicIcon)
        mosaicAdapter.notifyItemRangeChanged(0, mosaicAdapter.itemCount)
    }
}
