package cn.syvefen.android.component.home.anthorworld

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The receptionist page's content sheet: material's [BottomSheetBehavior] (not fitted to its
 * contents, so [getExpandedOffset] counts) with an anchor state, [STATE_HALF_EXPANDED] (6), in
 * which the sheet's top rests [anchorOffset] px below the parent's top, and the sheet's current
 * top, [currentOffset].
 */
class NWBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    /** Where the sheet's top rests in the anchor state (6), in px from the parent's top. */
    var anchorOffset: Int = 0

    private var sheet: V? = null

    /** The sheet's top now, in px from the parent's top; 0 before the first layout. */
    val currentOffset: Int
        get() = sheet?.top ?: 0

    init {
        isFitToContents = false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        val parentHeight = parent.height
        // material keeps the anchor as a ratio of the parent's height: the part of it the sheet covers
        if (parentHeight > 0 && anchorOffset in 1 until parentHeight) {
            halfExpandedRatio = 1f - anchorOffset.toFloat() / parentHeight
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    companion object {
        /** The sheet behaviour of [view], a child of a CoordinatorLayout; one is set on it if it has none. */
        @JvmStatic
        fun <V : View> from(view: V): NWBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            (params.behavior as? NWBottomSheetBehavior<V>)?.let { return it }
            return NWBottomSheetBehavior<V>().also { params.behavior = it }
        }
    }
}
