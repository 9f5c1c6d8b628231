/*
 * View holder built on AbsChatDualItem.ViewHolder, with only a protected constructor.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View

class RowRingAiGoudanViewHolder protected constructor() : AbsChatDualItem.ViewHolder(requireNotNull<View>(null) { "itemView may not be null" })
