package cn.syvefen.android.component.chat.widget

/**
 * Public subclass that makes the protected no-argument constructor of RowCatPawViewHolder usable.
 */
class RowCatPawWaterGunSendViewHolder : RowCatPawViewHolder()
