/*
 * Fetches the GouDan config over the network and, only when a non-null config comes back, caches
 * it in AiGouDanUtil and saves it in SKV prefs as JSON, with its share URL and a flag for the day.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.component.chat.api.IncreaseCoroutineApi
import cn.syvefen.android.lib.common.utils.DateUtil
import app.im3.JsonUtils
import storage.SkvPrefs
import java.util.Date

suspend fun initGoudanConfigNet() {
    IncreaseCoroutineApi.fetchGouDanConfig()?.let {
        // The key ends with today's date, so each calendar day gets its own flag entry.
        SkvPrefs.putBoolean(
            "init_goudanconfig" + DateUtil.date2yyyyMMDD(Date()),
            true
        )
        AiGouDanUtil.setConfig(gouDanConfigBean = it)
        SkvPrefs.putString("goudan_config_json", JsonUtils.toJson2(it))
        SkvPrefs.putString("goudan_shareUrl", it.shareUrl ?: "")
    }
}
