/*
 * Receives the confirmed list of photos in one callback.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

interface OnPhotoConfirmListener {
    fun onPhotoConfirm(photoList: List<Photo>)
}
