package cn.syvefen.lib.basic.interfaces

import android.content.Context
import cn.cynevel.android.component.IComponentService
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder

/**
 * The photo picker component's media queries, for the screens that list the device's pictures
 * without opening the picker.
 */
interface IPhotoPicker : IComponentService {
    /** The device's picture folders by name; with [getVideo] the videos too, with [showGif] the GIFs too. */
    fun getAllPhotoFolder(context: Context, getVideo: Boolean, showGif: Boolean): MutableMap<String, PhotoFolder>

    /** The device's videos. */
    fun getAllVideoFile(context: Context): MutableList<Photo>
}
