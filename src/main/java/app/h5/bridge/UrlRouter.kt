package app.h5.bridge

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import app.executor.BackgroundExecutor
import web.UrlBuilder
import cn.cynevel.android.component.SoulRouter

/** Routes directly on the main thread; from other threads the routing is posted to the main thread. */
@AnyThread
fun openUrl(target: Int, url: String, params: Map<String, String>?) {
    // Params are appended only when present, so a null or empty map leaves the url unchanged.
    val finalUrl = if (params.isNullOrEmpty()) url else UrlBuilder.appendParams(url, params)
    // Compares loopers to detect the main thread; any other thread posts routing to
    // the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        routeUrlOnMain(target, finalUrl)
    } else {
        Handler(Looper.getMainLooper()).post { routeUrlOnMain(target, finalUrl) }
    }
}

// Opens the H5 page for [target] with the given url.
private fun routeUrlOnMain(target: Int, url: String) {
    // isShare is always false for pages opened this way.
    SoulRouter.instance().build(H5GameHelper.getActivityRouteById(target))
        .withString("url", url)
        .withBoolean("isShare", false)
        .navigate()
}
