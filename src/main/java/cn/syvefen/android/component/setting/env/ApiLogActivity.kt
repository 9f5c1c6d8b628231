package cn.syvefen.android.component.setting.env

import android.widget.TextView
import app.net2.LoggingInterceptor
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.setting.R

/**
 * Debug page of the API log (/debug/apiLog, and /debug/apiLogNew): the latest requests the request log interceptor
 * kept, newest first.
 */
@Router(path = "/debug/apiLog")
class ApiLogActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_st_act_debug_text

    override fun initView() {
        findViewById<TextView>(R.id.debug_title).setText(R.string.c_st_debug_api_log)
        val logs = synchronized(LoggingInterceptor.recentLogs) { ArrayList(LoggingInterceptor.recentLogs) }
        findViewById<TextView>(R.id.debug_text).text =
            if (logs.isEmpty()) getString(R.string.c_st_debug_api_log_empty) else logs.joinToString("\n")
    }
}
