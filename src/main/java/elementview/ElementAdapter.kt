/*
 * Base class for adapters that turn one kind of DialogItem into a view. inflate picks the layout
 * from getLayoutRes using the item's view type, and bind passes the item to bindView with that
 * same view type. Both cast without a runtime check, so each item must really be of the adapter's
 * type T.
 */
package elementview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import elements.DialogItem

/**
 * 描述：ElementAdapter
 *
 */
abstract class ElementAdapter<T : DialogItem> {
    @LayoutRes
    abstract fun getLayoutRes(itemViewType: Int): Int

    open fun bind(itemView: View, data: DialogItem) {
        this.bindView(itemView, (data as T), this.getViewType(data))
    }

    open fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup, data: DialogItem): View {
        val view = layoutInflater.inflate(this.getLayoutRes(this.getViewType(data as T)), parent, false)
        return view
    }

    open fun getViewType(dialogElement: T): Int {
        return 0
    }

    abstract fun bindView(view: View, data: T, viewType: Int)
    open fun isVisible(data: T): Boolean {
        // Returns false unless a subclass overrides it, and checkVisible reports this result.
        return false
    }

    fun checkVisible(data: DialogItem): Boolean {
        return this.isVisible(data as T)
    }
}
