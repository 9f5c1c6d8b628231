/*
 * View holder for this row type, built on AbsScreenshotItem.ViewHolder, with only a protected
 * constructor and no members of its own.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.lib_input.view.AbsScreenshotItem

class RowBubbleChoiceTipsViewHolder protected constructor() : AbsScreenshotItem.ViewHolder(requireNotNull<View>(null) { "itemView may not be null" }) {

}
