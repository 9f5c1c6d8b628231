/*
 * Loader screen for the game kept in the "wpk" directory: it gives the base loader its layout,
 * directory and progress bar, shows the percent as text and bar progress, and reports load
 * outcomes as analytics events. Success reports state "1", and hiding the progress (which back
 * press also triggers) reports state "2". Each report carries the milliseconds elapsed since
 * startTime and the source. Page start and end are tracked only when specialGame is set.
 */
package cn.syvefen.android.h5.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false)
@Router(path = "/wpk/DownloadWPKActivity")
class DownloadWPKActivity : H5GameLoaderActivity(), IPageParams {

    override fun id(): String {
        return "MGameCenter_WereWolfLoad"
    }

    override fun getLayoutId(): Int {
        return R.layout.c_h5_activity_download_wolf_kill
    }

    override fun getGameDir(): String {
        return "wpk"
    }

    override fun getProgressView(): View {
        return findViewById<ProgressBar>(R.id.pb_download)
    }

    override fun onDownloadSuccess() {
        // LoadTime is now minus startTime in milliseconds, as a string; for example, a start at
        // 1000 and a success at 3500 gives "2500".
        reportState("1", (System.currentTimeMillis() - startTime).toString() + "", source.toString() + "", this)
    }

    override fun hideProgress() {
        reportState("2", (System.currentTimeMillis() - startTime).toString() + "", source.toString() + "", this)
    }


    override fun updatePercent(percent: Int) {
        findViewById<TextView>(R.id.tv_percent).text = percent.toString() + "%"
        findViewById<ProgressBar>(R.id.pb_download).progress = percent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(true)
    }

    override fun onResume() {
        super.onResume()
        if (specialGame) {
            RingAnalyticsV2.getInstance().onPageStart(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (specialGame) {
            RingAnalyticsV2.getInstance().onPageEnd(this)
        }
    }

    /**
     * Back press does not call super, so on this screen it only reports state "2" and does not
     * itself close the activity.
     */
    override fun onBackPressed() {
        hideProgress()
    }

    override fun params(): Map<String, Any?> {
        return hashMapOf(
                "source" to source
        )
    }

    private fun reportState(
            stateType: String,
            loadTime: String,
            source: String,
            params: IPageParams
    ) {
        // Per-event fields go in this map, while the page's own params (its source) are passed
        // separately through params.params().
        val map = HashMap<String, Any?>()
        map["StateType"] = stateType
        map["LoadTime"] = loadTime
        map["source"] = source
        RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "MGameCenter_WereWolfLoadState",
                params.id(),
                params.params(),
                map
        )
    }
}
