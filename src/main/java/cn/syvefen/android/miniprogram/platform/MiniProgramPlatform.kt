package cn.syvefen.android.miniprogram.platform

import android.content.Context
import cn.cynevel.android.component.SoulRouter
import cn.syvefen.android.miniprogram.api.model.AppProperty

/**
 * Opens a mini program: its entry page (the injected start url, else the property's own) in the
 * H5 page, full screen when asked.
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

    /** The page the mini program opens on. */
    protected open fun entryUrl(): String = startUrl.ifEmpty { property.startUrl }

    open fun launch() {
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", entryUrl())
                .withBoolean("isShare", false)
                .withBoolean("fullScreen", fullScreen)
                .navigate()
    }
}
