/*
 * Bottom-sheet dialog that shows two fixed text choices in a RecyclerView, with thin lines between
 * them and a close button. Before it inflates its own layout, it hides the base dialog's footer,
 * indicator, content padding and divider. Item clicks go to the listener the caller gave through
 * setOnItemClickListener. That listener is attached to the adapter only while createContentView
 * runs.
 */
package cn.quarolor.android.nawa.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaPopMenuBinding
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import density.DensityUtils

internal class MatePlazaPopMenuDialog : MateBottomDialogFragment() {
    
    /**
     * Read once in createContentView; setting it after the view is built does not reach the
     * existing adapter.
     */
    private var itemClickListener: BaseAdapter.OnItemClickListener<String>? = null
    
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        setFooterVisibility(View.GONE)
        if (getBinding()?.contentLayout != null) {
            getBinding()?.contentLayout?.setPadding(0,0,0,0)
        }
        getBinding()?.vIndicate?.visibility=View.GONE
        val binding = LCmMetaPlazaPopMenuBinding.inflate(inflater, container, false)
        val choices: List<String> = ArrayList(
            listOf("发布新POP","修改POP")
        )
        val adapter: BaseAdapter<String, EasyViewHolder> = object : BaseViewHolderAdapter<String>(
            context, R.layout.l_cm_meta_plaza_pop_menu_item, choices
        ) {
            override fun bindView(viewHolder: EasyViewHolder, data: String, i: Int, payloads: List<Any>) {
                val itemView = viewHolder.itemView as TextView
                itemView.text = data
            }
        }
        binding.menuList.adapter = adapter
        binding.menuList.layoutManager = LinearLayoutManager(context)
        // Half a dp converted to pixels, used both as the gap below each item and as the line
        // stroke width.
        val lineWidth = DensityUtils.dpToPx(0.5f)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(AppHolder.getContext(), R.color.color_s_04)
        paint.strokeWidth = lineWidth.toFloat()
        adapter.setOnItemClickListener(itemClickListener)
        binding.menuList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The Rect index setter maps to set(left, top, right, bottom), so every item,
                // including the last, gets a bottom gap of lineWidth pixels.
                outRect[0, 0, 0] = lineWidth
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                drawVertical(c, parent)
            }

            // Draws one full-width line inside the parent's padding below each attached child. The
            // y position is centred in the gap: with a child bottom of 120, no margin and a
            // lineWidth of 2, the line is drawn at y = 121.
            private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    // Skips the last attached child, which is the last visible view and not
                    // necessarily the last adapter item.
                    if (i == childCount - 1) {
                        continue
                    }
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.bottom + params.bottomMargin + lineWidth / 2f
                    val bottom = top
                    canvas.drawLine(left.toFloat(), top, right.toFloat(), bottom, paint)
                }
            }
        })
        binding.closeButton.setOnClickListener {
            onCloseClick()
        }
        return binding.root
    }


    private fun onCloseClick() {
        dismiss()
    }
    
    fun setOnItemClickListener(itemClickListener: BaseAdapter.OnItemClickListener<String>?) {
        this.itemClickListener = itemClickListener
    }
    
    /**
     * Returns false so the base dialog draws no divider of its own.
     */
    override val isDividerShown: Boolean
        get() = false
    
    override fun onDestroyView() {
        
        super.onDestroyView()
    }
}
