/*
 * Extends IView with a single finishView callback and nothing else.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.lib.basic.mvp.IView

interface GroupSelectFriendParentView : IView{
    fun finishView()
}
