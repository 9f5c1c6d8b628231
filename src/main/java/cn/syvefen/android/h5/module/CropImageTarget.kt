/*
 * Takes the file Glide downloaded for cropImage and opens the album crop screen on it. Only
 * onResourceReady is overridden, so a failed load opens nothing.
 */
package cn.syvefen.android.h5.module

import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class CropImageTarget(
    private val album: MateAlbumViewModel,
    private val activity: FragmentActivity
) : SimpleTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The local file's absolute path is wrapped as an image-type Photo.
        album.jumpToCrop(activity, Photo(resource.absolutePath).apply {
            itemType = 0
            type = MediaType.IMAGE
        })
    }
}
