/*
 * Component service contract that creates a LazyFragment with some presenter type from a user id
 * string, a source string and a flag.
 */
package cn.syvefen.android.square.compoentservice

import cn.syvefen.android.square.ui.LazyFragment
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.cynevel.android.component.IComponentService

interface UserHomeFragmentService : IComponentService {
    fun newInstance(userIdEcpt: String, source: String, fromRecommend: Boolean): LazyFragment<out IPresenter>
}
