/*
 * Declares VHolder, an EasyViewHolder subclass with a protected constructor.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder

class VHolder protected constructor() : EasyViewHolder(requireNotNull<View>(null) { "itemView may not be null" })
