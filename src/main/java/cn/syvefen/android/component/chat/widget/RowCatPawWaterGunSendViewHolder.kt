package cn.syvefen.android.component.chat.widget

import android.view.View

/**
 * Public subclass that makes the protected constructor of RowCatPawViewHolder usable.
 */
class RowCatPawWaterGunSendViewHolder(itemView: View) : RowCatPawViewHolder(itemView)
