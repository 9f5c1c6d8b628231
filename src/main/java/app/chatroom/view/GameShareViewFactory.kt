/*
 * Creates a GameShareCardView and sets its publish source from the given source. When a scene is
 * supplied, the view is sized from it.
 */
package app.chatroom.view

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.chatroom.view.GameShareCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene

class GameShareViewFactory : CommonViewFactory {

    override fun createView(context: Context, scene: Scene?, source: String?): CommonView {
        val view = GameShareCardView(context)
        view.publishSource = source
        // Without a scene, this method sets no layout params, so sizing is left to whatever adds
        // the view.
        if (scene != null) {
            view.layoutParams = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }

}
