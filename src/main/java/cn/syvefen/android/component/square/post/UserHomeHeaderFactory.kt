package cn.syvefen.android.component.square.post

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.square.component.SquareViewHolderFactory
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.cynevel.android.component.annotation.Router

/**
 * The path makes this factory available through the router. init needs no setup.
 */
@Router(path = "/userHome/headerFactory")
class UserHomeHeaderFactory : SquareViewHolderFactory<ViewBinding>(), UserHomeHeaderFactoryService {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, ViewBinding> {
        // The lambda gives the holder a bare View with the parent's context instead of an inflated binding.
        return UserHomeHeaderViewHolder { View(parent.context) }
    }

    override fun init(context: Context?) {
    }
}
