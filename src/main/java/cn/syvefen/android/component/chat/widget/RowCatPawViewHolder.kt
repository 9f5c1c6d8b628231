package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

/**
 * Open with a protected constructor, so instances come only through subclasses such as
 * RowCatPawWaterGunSendViewHolder.
 */
open class RowCatPawViewHolder protected constructor() : EasyViewHolder(requireNotNull<View>(null) { "itemView may not be null" })
