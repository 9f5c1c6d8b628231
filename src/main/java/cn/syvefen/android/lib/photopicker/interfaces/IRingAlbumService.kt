package cn.syvefen.android.lib.photopicker.interfaces

import android.content.Intent
import cn.cynevel.android.component.IComponentService

interface IRingAlbumService : IComponentService {
    /**
     * Exposed read-only here; assign it through setOnPhotoCropListener.
     */
    val onPhotoCropListener: ((intent: Intent) -> Unit)?

    fun setOnPhotoCropListener(listener: (intent: Intent) -> Unit)

    var onPhotoConfirmListener: OnPhotoConfirmListener?
}
