package cn.syvefen.cpnt_welnelor.widget

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

/**
 * Passes null as the item view to EasyViewHolder.
 */
class VHolder protected constructor() : EasyViewHolder(null)
