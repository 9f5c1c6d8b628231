/*
 * Creates avatar child views for a slot index out of count, then binds a RoomerModel to each.
 */
package cn.syvefen.cpnt_welnelor.widget.avatar

import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.chatroom.bean.RoomerModel

interface ViewLoader {
  fun createView(
    parent: FrameLayout,
    index: Int,
    count: Int
  ): View
  
  fun displayView(view: View, models: RoomerModel)
}
