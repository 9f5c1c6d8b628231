/*
 * Carries a photo string and a url, both nullable, as one event.
 */
package cn.syvefen.android.lib.photopicker.event

data class CropPhotoEvent(
    var photo: String?,
    var url: String?
)
