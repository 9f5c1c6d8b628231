/*
 * Shows up to maxHeadCount avatar child views for a list of RoomerModel and reuses the children
 * across calls. setHeadDatas hides the first maxHeadCount children. It then reveals or creates one
 * child per shown model through viewLoader and binds each one, so nothing new appears while
 * viewLoader is null.
 */
package cn.syvefen.cpnt_welnelor.widget.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import kotlin.math.min

class ChatRoomDynamicAvatarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr) {
  var maxHeadCount = 4

  var viewLoader: ViewLoader? = null

  private fun recycleChildren() {
    for (i in 0 until maxHeadCount) {
      if (getChildAt(i) != null) {
        getChildAt(i).setGone()
      }
    }
  }

  fun setHeadDatas(models: List<RoomerModel>) {
    recycleChildren()
    // With 6 models and the default of 4, only the first 4 are bound, and any child past size
    // stays hidden from recycleChildren.
    var size = min(models.size, maxHeadCount)
    for (i in 0 until size) {
      // Reuse an existing child, otherwise let the loader create and attach one
      val child = getChildAt(i)?.apply { setVisible() } ?: viewLoader?.createView(this, i, size)?.apply { addView(this) }
      if (child != null) {
        viewLoader?.displayView(child, models[i])
      }
    }
  }
}
