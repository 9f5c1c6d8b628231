/*
 * Serves photo and video queries to the component router under the annotated path, and passes each
 * call unchanged to PhotoUtils.
 */
package cn.syvefen.android.lib.photopicker

import android.content.Context
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils
import cn.syvefen.lib.basic.interfaces.IPhotoPicker
import cn.cynevel.android.component.annotation.Router

@Router(path = "/photopicker/PhotoPickerService")
class PhotoPickerService : IPhotoPicker {

    /**
     * Does nothing, so callers need not call it before the query methods.
     */
    override fun init(context: Context?) {

    }

    override fun getAllPhotoFolder(
        context: Context, getVideo: Boolean, showGif: Boolean,
    ): MutableMap<String, PhotoFolder> {
        // No caching is done here; each call runs a new query.
        return PhotoUtils.getAllPhotoFolder(context, getVideo, showGif)
    }

    override fun getAllVideoFile(context: Context): MutableList<Photo> {
        return PhotoUtils.getAllVideoFile(context)
    }
}
