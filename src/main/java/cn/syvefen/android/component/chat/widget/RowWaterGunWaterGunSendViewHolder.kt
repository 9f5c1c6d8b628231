package cn.syvefen.android.component.chat.widget

import android.view.View

/**
 * Public subclass that makes the protected constructor of RowWaterGunViewHolder usable.
 */
class RowWaterGunWaterGunSendViewHolder(itemView: View) : RowWaterGunViewHolder(itemView)
