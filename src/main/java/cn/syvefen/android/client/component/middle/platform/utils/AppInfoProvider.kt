/*
 * Builds an AppInfo on every read by fetching JSON from NativeUtil, URL-decoding it and parsing it
 * with Gson. Nothing is cached.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.net.Uri
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.bean.AppInfo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import com.google.gson.Gson

object AppInfoProvider {
    val appInfo: AppInfo
        get() {
            val appJson = NativeUtil.nativeAppJson(AppHolder.getContext())
            // A value that starts with a quote character is reported to analytics with its raw
            // text before it is parsed.
            if (appJson != null && appJson.startsWith("\"")) {
                RingAnalyticsV2.getInstance()
                    .onEvent("pef", "NativeAppJson", mapOf("info" to appJson))
            }
            return Gson()
                .fromJson(Uri.decode(appJson), AppInfo::class.java)
        }
}
