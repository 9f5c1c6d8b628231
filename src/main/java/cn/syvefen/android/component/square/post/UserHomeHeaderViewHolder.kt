/*
 * List holder for the profile header whose onCreate and onBind do nothing; the content comes from
 * a header service.
 */
package cn.syvefen.android.component.square.post

import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.cynevel.android.component.SoulRouter

class UserHomeHeaderViewHolder(var binding: ViewBinding) :
    BaseSquareViewHolder<RingMultiItem, ViewBinding>(binding) {
    override fun onCreate() {}
    override fun onBind(tData: RingMultiItem, position: Int) {}

    /**
     * Looked up through SoulRouter once, when the holder is constructed. It is nullable, so
     * callers must handle a missing service.
     */
    val userHeader: UserHomeHeaderService? = SoulRouter.instance().service(UserHomeHeaderService::class.java)

}
