/*
 * Shows a name bar above a horizontal list of BeautyTypeValue items and tracks the selected item
 * by its beautyTypeName. A host loads the items and the starting selection through setBeautyData,
 * and pushes slider values through setSeekProgress. A tap on a different item updates
 * selectedTypeName and the adapter's selectedBeautyName. It also sets the name bar's title and
 * seek-bar visibility, then notifies mOnFuncItemClickListener. The name UNSELECTED stands for no
 * beauty type: it brings back the default title and hides the seek bar.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LayoutEditFuncBeautyViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncBeautyAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty

class EditFuncBeautyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * inflate with this as the root attaches the layout to this view, and bind wraps the view it
     * returns; the first access happens in init.
     */
    private val binding: LayoutEditFuncBeautyViewBinding by lazy { LayoutEditFuncBeautyViewBinding.bind(inflate(context, R.layout.layout_edit_func_beauty_view, this)) }
    private val beautyAdapter by lazy { EditFuncBeautyAdapter() }

    /**
     * Starts at UNSELECTED and is compared with each tapped item's beautyTypeName, so repeated
     * taps on the current item are ignored.
     */
    private var selectedTypeName: String? = UNSELECTED

    // Only forwarded to the name bar; the backing field is left untouched.
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }
    var mOnFuncItemClickListener: OnFuncItemClickListener? = null


    init {
        orientation = VERTICAL
        binding.funcNameView.setFuncType(1)
        binding.funcNameView.setActionText("美颜美体")
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.beautyRecyclerView.run {
            itemAnimator = null
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // Decoration spacing is given in dp and converted with the system display metrics, so
            // at density 2 the 16 dp and 12 dp become 32 px and 24 px.
            addItemDecoration(
                EditFuncItemDecoration(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                )
            )
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = beautyAdapter
        }
        beautyAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position)
            // Items that are not BeautyTypeValue, and taps on the item already selected, do
            // nothing, so the listener fires once for each change of selection.
            if (data is BeautyTypeValue && data.beautyTypeName != selectedTypeName) {
                selectedTypeName = data.beautyTypeName
                if (UNSELECTED == selectedTypeName) {
                    binding.funcNameView.setActionText("美颜美体")
                    binding.funcNameView.setSeekBarVisible(false)
                } else {
                    binding.funcNameView.setActionText(selectedTypeName)
                    binding.funcNameView.setSeekBarVisible(true)
                }
                beautyAdapter.selectedBeautyName = selectedTypeName
                // Every row is rebound so that both the previously selected row and the newly
                // selected row redraw their selection state.
                beautyAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                mOnFuncItemClickListener?.onFuncItemClick(data, position)
            }
        }
    }

    fun setBeautyData(
        selectedBeautyTypeName: String?, beautyTypeValues: List<BeautyTypeValue>?
    ) {
        // A null name falls back to UNSELECTED, which keeps the seek bar hidden on the next line.
        selectedTypeName = selectedBeautyTypeName ?: UNSELECTED
        beautyAdapter.selectedBeautyName = selectedTypeName
        binding.funcNameView.setSeekBarVisible(UNSELECTED != selectedTypeName)
        // A null or empty list leaves the adapter's current items in place; only the selection is
        // updated.
        if (beautyTypeValues.isNotNullOrEmpty()) {
            beautyAdapter.setList(beautyTypeValues)
        }
    }


    fun setSeekProgress(progress: Int) {
        binding.funcNameView.setProgressValue(progress)
    }


    companion object {
        /**
         * Doubles as the name of the item meaning no beauty type and as the initial selection.
         */
        const val UNSELECTED = "无"
    }
}
