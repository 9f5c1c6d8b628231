package cn.syvefen.android.miniprogram.platform

import android.content.Context
import cn.syvefen.android.miniprogram.api.model.AppProperty

object PlatformFactory {
    /** A remote game when the property names a remote url, else a packaged mini program. */
    @JvmStatic
    fun obtain(context: Context, property: AppProperty): MiniProgramPlatform =
            if (property.remoteUrl.isNotEmpty()) RemoteGamePlatform(context, property)
            else MiniProgramPlatform(context, property)
}
