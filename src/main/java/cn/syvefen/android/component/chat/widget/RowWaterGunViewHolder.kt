package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

/**
 * Open with a protected constructor, so instances come only through subclasses such as
 * RowWaterGunWaterGunSendViewHolder, each handing the row's item view.
 */
open class RowWaterGunViewHolder protected constructor(itemView: View) : EasyViewHolder(itemView)
