/*
 * Wraps a single non-null Photo as an event payload.
 */
package cn.syvefen.android.lib.photopicker.event

import cn.syvefen.android.lib.common.bean.Photo

data class RefreshPhotoEvent(
    var photo: Photo
)
