/*
 * Builds a VersionCompactView for the common view system and copies the requested source onto it,
 * passing a null source through unchanged; the scene argument is not used.
 */
package app.view.factory

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Scene
import cn.syvefen.android.client.component.middle.platform.view.commonview.compact.VersionCompactView

class VersionCompactViewFactory : CommonViewFactory {
    override fun createView(
        context: Context,
        scene: Scene?,
        source: String?
    ): CommonView {
        return VersionCompactView(context).apply {
            this.source = source
        }
    }
}
