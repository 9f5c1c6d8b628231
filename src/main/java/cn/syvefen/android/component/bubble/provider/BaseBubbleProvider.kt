/*
 * Holds the state a bubble provider works from: a bean, a scroll view and a view holder set
 * together by bind, plus a layout inflater made once from the context. Subclasses implement
 * appendBubble and insertBubble to add views to a container, reading that state through the
 * protected getters. All three bound fields start null, so bind must run before the add methods
 * have anything to work with.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.vh.ScrollBubbleVH
import cn.syvefen.android.component.bubble.view.BubbleScrollView

abstract class BaseBubbleProvider(
    private val context: Context,
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var bubbleBean: BubbleBean? = null
    private var viewHolder: ScrollBubbleVH? = null
    private var scrollView: BubbleScrollView? = null

    fun bind(bean: BubbleBean?, scrollView: BubbleScrollView?, viewHolder: ScrollBubbleVH?) {
        this.scrollView = scrollView
        this.bubbleBean = bean
        this.viewHolder = viewHolder
    }

    abstract fun appendBubble(bubbleContainerLl: LinearLayout)
    abstract fun insertBubble(bubbleContainerLl: LinearLayout)

    fun getContext(): Context = context
    protected fun getInflater(): LayoutInflater = inflater
    protected fun getBubbleBean(): BubbleBean? = bubbleBean
    protected fun getViewHolder(): ScrollBubbleVH? = viewHolder
    protected fun getScrollView(): BubbleScrollView? = scrollView
}
