package cn.quarolor.sa.common.kit.subkit.flutter

import android.content.Intent
import cn.syvefen.lib.basic.app.MartianApp
import java.io.Serializable

/**
 * Opens the app's Flutter pages by name. The Flutter engine is not part of this build, so a page
 * opens in [RingFlutterActivity], which names the page and keeps its parameters.
 */
object SAFlutterKit {

    /** Where a Flutter page is hosted. */
    enum class FlutterContainerType { ACTIVITY, FRAGMENT }

    const val EXTRA_PAGE_NAME = "flutter_page_name"
    const val EXTRA_ROUTE = "flutter_route"
    const val EXTRA_PARAMS = "flutter_params"

    @JvmStatic
    fun openFlutterPage(pageName: String, params: Map<String, *>?) {
        openFlutterPage("", pageName, params, FlutterContainerType.ACTIVITY)
    }

    @JvmStatic
    fun openFlutterPage(route: String, pageName: String, params: Map<String, *>?, type: FlutterContainerType) {
        val context = MartianApp.getInstance() ?: return
        val intent = Intent(context, RingFlutterActivity::class.java)
            .putExtra(EXTRA_ROUTE, route)
            .putExtra(EXTRA_PAGE_NAME, pageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (params != null) {
            intent.putExtra(EXTRA_PARAMS, HashMap(params) as Serializable)
        }
        context.startActivity(intent)
    }
}
