/*
 * Swaps which bubble view holder is attached to a container: the default holder, the scrolling
 * list or the empty holder. showList picks the state from the list data and binds the data.
 * switchStatus detaches the old holder and attaches the new one only when it changes. Each time
 * the scroll holder is selected, it also gets the view model and a new bottom tip. init should run
 * first, because container, bottomLayout and viewModel are read as they stand when the switch
 * happens.
 */
package cn.syvefen.android.component.bubble.helper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.vh.BottomTipVH
import cn.syvefen.android.component.bubble.vh.BubbleCallback
import cn.syvefen.android.component.bubble.vh.BubbleVH
import cn.syvefen.android.component.bubble.vh.DefaultBubbleVH
import cn.syvefen.android.component.bubble.vh.EmptyBubbleVH
import cn.syvefen.android.component.bubble.vh.ScrollBubbleVH
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty

/**
 * 主要用在气泡状态切换
 */
class StatusHelper(context: Context) {
    /**
     * Lazy, so each holder is built on first use; clear() touches all three and so builds any not
     * yet made.
     */
    private val emptyVH by lazy { EmptyBubbleVH(context) }

    private val defaultVH by lazy { DefaultBubbleVH(context) }

    private val scrollVH by lazy { ScrollBubbleVH(context) }

    private var viewModel: BubbleViewModel? = null

    private var container: ViewGroup? = null

    private var currentVH: BubbleVH<BubbleListBean>? = null

    private var callback: BubbleCallback? = null

    private var bottomLayout: FrameLayout? = null


    fun showScrollBubble(bubbleBean: BubbleBean) {
        switchStatus(1)
        scrollVH.showBubble(bubbleBean)
    }


    fun clear() {
        emptyVH.recycle()
        scrollVH.recycle()
        defaultVH.recycle()
    }


    fun init(v: ViewGroup?, bottomLayout: FrameLayout, viewModel: BubbleViewModel) {
        container = v;
        this.bottomLayout = bottomLayout
        this.viewModel = viewModel
    }

    fun resetScroll() {
        if (currentVH == scrollVH) {
            scrollVH.resetScrollView()
        }
    }

    fun setCallback(back: BubbleCallback?) {
        this.callback = back
    }

    fun showList(data: BubbleListBean) {
        // Uses the scroll list when the page has bubbles, or on a later page whose scroll view can
        // still scroll; an empty page 2 keeps the list, while an empty page 1 shows the default
        // holder.
        if (data.bubblingList.isNotNullOrEmpty() || (data.pageIndex > 1 && scrollVH.isScrollable())) {
            switchStatus(1)
        } else {
            switchStatus(0)
        }
        currentVH?.bindData(data)
    }

    fun setScrollLocked(locked: Boolean) {
        if (currentVH == scrollVH) {
            scrollVH.setScrollEnabled(locked)
        }
    }

    // 0：默认，1：有气泡（滚动列表），2：空
    fun switchStatus(@VHStatus status: Int) {
        val vh: BubbleVH<BubbleListBean>? = when (status) {
            0 -> defaultVH
            1 -> {
                scrollVH.apply {
                    this.viewModel = this@StatusHelper.viewModel
                    bottomTip = BottomTipVH(getContext(), bottomLayout)
                }
            }
            2 -> emptyVH
            else -> null
        }
        vh?.setCallback(callback)
        // An unknown status yields null, which detaches the current holder and leaves none
        // attached.
        if (vh != currentVH) {
            currentVH?.detach()
            currentVH = vh
            vh?.attach(container)
        }
    }


}
