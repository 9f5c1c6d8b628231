/*
 * Loading screen for the virtual pet H5 game. It gives the base loader its layout, game folder,
 * retry texts and progress bar, shows the percentage in a text view, and reports page views and
 * load results to RingAnalyticsV2. createTime, set in onCreate, gives the elapsed seconds sent
 * with each load event. from, read from the params extra, is sent as the page's Type.
 */
package cn.syvefen.android.h5.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.view.MateProgressBar
import cn.cynevel.android.component.annotation.Router
import com.alibaba.fastjson.JSON
import java.util.HashMap

@Router(path = "/vp/VirtualPet")
@StatusBar(show = false)
internal class VirtualPetCacheActivity : H5GameLoaderActivity(), IPageParams {

    override fun getLayoutId(): Int = R.layout.c_h5_activity_vp_cache
    override fun getGameDir(): String = "pet"
    override fun getRetryTitleRes(): Int = R.string.c_h5_net_error_virtual_game_title
    override fun getRetryContentRes(): Int = R.string.c_h5_net_error_virtual_game_content
    override fun getProgressView(): View = findViewById<MateProgressBar>(R.id.pb_pet_loading)

    /**
     * Wall-clock milliseconds at onCreate; both load events subtract it from the current time.
     */
    private var createTime = 0L
    /**
     * Default Type, kept when the params extra is absent, is not JSON or has no from key.
     */
    private var from = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume. When the "params" extra is a JSON object with a
        // "from" value, that value becomes the page's Type param.
        intent.getStringExtra("params")?.let {
            // runCatching turns a parse failure into null, so bad JSON keeps the previous value.
            from = runCatching { JSON.parseObject(it)?.getString("from") }.getOrNull() ?: from
        }
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onDataReady() {

    }

    /**
     * Sends Status "0" with whole seconds since onCreate; integer division truncates, so 2,900 ms
     * is reported as "2".
     */
    override fun hideProgress() {
        // 上报埋点
        trackLoadingStatus("0", ((System.currentTimeMillis() - createTime) / 1000).toString(), this)
    }

    /**
     * Same event as hideProgress, but with Status "1".
     */
    override fun onDownloadSuccess() {
        // 上报埋点
        trackLoadingStatus("1", ((System.currentTimeMillis() - createTime) / 1000).toString(), this)
    }

    @SuppressLint("SetTextI18n")
    @UiThread
    override fun updatePercent(percent: Int) {
        // Label and bar are set together, e.g. "45%" and 45, so both show the same value.
        findViewById<TextView>(R.id.pb_progress_value).text = "$percent%"
        findViewById<MateProgressBar>(R.id.pb_pet_loading).progress = percent
    }

    /**
     * Page id, sent with each load event through params.id().
     */
    override fun id(): String? = "MEpet_AppLoading"

    /**
     * Built fresh on each call, so it carries the latest from value read in onResume.
     */
    override fun params(): Map<String, Any>? {
        val map = HashMap<String, Any>()
        map["Type"] = from
        return map
    }

    /**
     * 加载完成/失败埋点
     */
    private fun trackLoadingStatus(status: String, time: String, params: IPageParams) {
        // Event-specific fields; the page id and params come from the IPageParams passed in, which
        // is this activity.
        val map: HashMap<String, Any> = HashMap()
        map["Status"] = status
        map["Time"] = time
        RingAnalyticsV2.getInstance().onEvent("exp", "MEpet_AppLoadingStatus", params.id(), params.params(), map)
    }
}
