/*
 * A component service holding two callbacks: a crop listener that receives an Intent, and a
 * confirm listener. Only the confirm listener can be cleared with null.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import android.content.Intent
import cn.cynevel.android.component.IComponentService

interface IRingAlbumService : IComponentService {
    /**
     * Read-only here; assign it through setOnPhotoCropListener.
     */
    fun getOnPhotoCropListener(): ((intent: Intent) -> Unit)?

    fun setOnPhotoCropListener(listener: (intent: Intent) -> Unit)

    fun getOnPhotoConfirmListener(): OnPhotoConfirmListener?

    fun setOnPhotoConfirmListener(listener: OnPhotoConfirmListener?)
}
