package cn.syvefen.cpnt_welnelor.ui.viewpager2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The page holder of [FragmentStateAdapter]: an empty FrameLayout with its own id into which the
 * page's fragment view is moved once the fragment has made it.
 */
class FragmentViewHolder private constructor(container: FrameLayout) : RecyclerView.ViewHolder(container) {

    val container: FrameLayout
        get() = itemView as FrameLayout

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): FragmentViewHolder {
            val container = FrameLayout(parent.context)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.id = View.generateViewId()
            container.isSaveEnabled = false
            return FragmentViewHolder(container)
        }
    }
}
