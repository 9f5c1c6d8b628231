package cn.syvefen.android.miniprogram.platform

import android.content.Context
import cn.syvefen.android.miniprogram.api.model.AppProperty

/** A game served from its remote url: a relative start url is resolved against it. */
class RemoteGamePlatform(context: Context, property: AppProperty) : MiniProgramPlatform(context, property) {

    override fun entryUrl(): String {
        val url = super.entryUrl()
        if (url.startsWith("http")) return url
        return property.remoteUrl.trimEnd('/') + "/" + url.trimStart('/')
    }
}
