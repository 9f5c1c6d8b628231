package cn.syvefen.android.component.square.widget

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene

/**
 * Makes the activity cards (common view type 4) that posts and pages show: an [ActivityCardView]
 * told where it is shown (a card in the publish page does not open its link), sized by the scene
 * when there is one.
 */
class ActivityCardViewFactory : CommonViewFactory {

    override fun createView(context: Context, scene: Scene?, source: String?): CommonView {
        val view = ActivityCardView(context)
        view.publishSource = source
        if (scene != null) {
            view.layoutParams = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }
}
