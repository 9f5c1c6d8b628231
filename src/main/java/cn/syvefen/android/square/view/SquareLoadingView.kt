/*
 * A skeleton placeholder view. On construction it adds six grey bars to loadingContainer and fills
 * a recycler with four static placeholder rows. The binding is lazy, so its first use in init
 * inflates the layout.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CSqItemSquareLoadingBinding
import cn.syvefen.android.square.databinding.CSqLayoutSquareLoadingViewBinding
import kotlin.jvm.JvmOverloads

class SquareLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CSqLayoutSquareLoadingViewBinding by lazy {
        // Inflating with this as the root attaches the layout to this view. bind then looks up the
        // children inside it.
        CSqLayoutSquareLoadingViewBinding.bind(View.inflate(context, R.layout.c_sq_layout_square_loading_view, this))
    }

    private val loadingViewAdapter by lazy { LoadingAdapter() }

    /**
     * The values are never bound; only the count of four rows matters.
     */
    private fun placeholderItems() = listOf(1, 2, 3, 4)

    init {
        addPlaceholderBars()
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.loadingRecyclerView.apply {
            // No animation, scrollbar, overscroll or size changes, so the placeholder list stays
            // static.
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = loadingViewAdapter
        }
        loadingViewAdapter.setList(placeholderItems())
    }

    private fun addPlaceholderBars() {
        // Each bar is 44×14 dp with an 8 dp right margin. The sizes are converted with system
        // display metrics rather than the context's.
        repeat(6) {
            val bar = View(context).apply {
                setBackgroundResource(R.color.color_s_08)
            }
            val params = LinearLayout.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()
            ).apply {
                rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
            }
            binding.loadingContainer.addView(bar, params)
        }
    }

    /**
     * bindItem is empty, so each row shows only its layout.
     */
    private class LoadingAdapter : BaseBindingAdapter<Int, CSqItemSquareLoadingBinding>() {
        // Placeholder rows show only the static layout, nothing to bind
        override fun bindItem(binding: CSqItemSquareLoadingBinding, item: Int) {
        }
    }

    val viewCache = mutableMapOf<Int, View>()
}
