package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

/**
 * Open with a protected constructor, so instances come only through subclasses such as
 * RowCatPawWaterGunSendViewHolder, each handing the row's item view.
 */
open class RowCatPawViewHolder protected constructor(itemView: View) : EasyViewHolder(itemView)
