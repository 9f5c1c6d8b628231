/*
 * View holder built on EasyViewHolder, with only a protected constructor and no members of its
 * own.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

class ShiningTextItemViewHolder protected constructor() : EasyViewHolder(requireNotNull<View>(null) { "itemView may not be null" })
