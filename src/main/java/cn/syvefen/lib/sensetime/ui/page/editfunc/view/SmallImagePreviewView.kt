/*
 * Shows a horizontal list of image paths and keeps track of which path is selected. Tapping a
 * different, non-empty path stores it, passes it to the adapter and rebinds all items. Nothing in
 * this view fills the adapter with paths.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.SmallImagePreviewAdapter

/**
 * 图片预览列表
 */
class SmallImagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Stays null until the first valid tap, and the same value is given to the adapter.
     */
    private var selectedPath: String? = null

    private val previewAdapter by lazy {
        SmallImagePreviewAdapter()
    }

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = previewAdapter

        previewAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? String)?.let { path ->
                if (path.isNotEmpty() && path != selectedPath) {
                    selectedPath = path
                    previewAdapter.setSelectedPath(selectedPath)
                    // Rebinds every item so the old and new selections are redrawn.
                    previewAdapter.notifyItemRangeChanged(0, adapter.getItemCount())
                }
            }
        }
    }
}
