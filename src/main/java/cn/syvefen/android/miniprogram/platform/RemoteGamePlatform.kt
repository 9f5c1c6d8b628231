package cn.syvefen.android.miniprogram.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syvefen.android.miniprogram.activity.RemoteLoaderActivity
import cn.syvefen.android.miniprogram.api.model.AppProperty

/**
 * A game served from its remote url: a relative start url is resolved against it. A game with a
 * launch package opens through the loading page ([RemoteLoaderActivity]), which fetches the
 * package its pages are then served from.
 */
class RemoteGamePlatform(context: Context, property: AppProperty) : MiniProgramPlatform(context, property) {

    override fun entryUrl(): String {
        val url = super.entryUrl()
        if (url.startsWith("http")) return url
        return property.remoteUrl.trimEnd('/') + "/" + url.trimStart('/')
    }

    override fun launch() {
        if (property.launchUrl.isNullOrEmpty()) {
            super.launch()
            return
        }
        property.h5Url = entryUrl()
        val intent = Intent(context, RemoteLoaderActivity::class.java).putExtra("property", property)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
