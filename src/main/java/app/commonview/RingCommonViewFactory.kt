/*
 * Answers every createView request with a new RingCommonView, passes the caller's source through
 * unchanged and ignores the scene.
 */
package app.commonview

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene
import cn.syvefen.android.client.component.middle.platform.view.commonview.common.RingCommonView

class RingCommonViewFactory : CommonViewFactory {
    override fun createView(context: Context, scene: Scene?, source: String?): CommonView {
        // A fresh view is built on each call, and its source stays null when none is given.
        return RingCommonView(context).apply {
            this.source = source
        }
    }
}
