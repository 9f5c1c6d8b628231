/*
 * Contract for a view that holds one bubble bean and can be hidden or reset.
 */
package cn.syvefen.android.component.bubble.provider

import cn.syvefen.android.component.bubble.api.bean.BubbleBean

interface BubbleOperator {
    fun isBubbleEnable(): Boolean
    fun hideBubbleView()
    fun setBubbleBeanVO(bubbleBean: BubbleBean)
    fun resetBubbleView(action: String?)
}
