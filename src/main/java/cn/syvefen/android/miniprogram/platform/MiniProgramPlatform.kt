package cn.syvefen.android.miniprogram.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity

/**
 * Opens a mini program: its entry page (the injected start url, else the property's own) in the
 * mini program's host screen, full screen when asked.
 */
open class MiniProgramPlatform(val context: Context, val property: AppProperty) {

    protected var startUrl: String = ""
    protected var fullScreen = false

    fun injectStartUrl(url: String) {
        startUrl = url
    }

    fun supportFullScreen() {
        fullScreen = true
    }

    /** The page the mini program opens on: an injected web address, else its start address (a page route is none). */
    protected open fun entryUrl(): String = if (startUrl.startsWith("http")) startUrl else property.startUrl

    open fun launch() {
        val intent = Intent(context, SLMiniAppMainActivity::class.java)
                .putExtra("property", property)
                .putExtra("startUrl", entryUrl())
                .putExtra("fullScreen", fullScreen)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
