package commonview

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.chatroom.view.GroupCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene

/**
 * The common-view factory the group module registers (type 1): a group card for posts that carry
 * a group, sized by the scene when there is one.
 */
class CommonViewCallback : CommonViewFactory {

    override fun createView(context: Context, scene: Scene?, source: String?): CommonView {
        val view = GroupCardView(context)
        view.source = source
        if (scene != null) {
            view.layoutParams = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }
}
