/*
 * Registers a saved image with the Android media store. On API 29 and later, insertMedia_Q first
 * calls deleteMediaByName for the output name. It then creates a scoped entry under Pictures plus
 * the request's subfolder and returns its Uri. On earlier releases, insertMedia adds the already
 * written file by its path.
 */
package storage.media

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MediaStoreHelper
import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.request.StorageRequest

/**
 * Image 共享能力: from API 29 a MediaStore entry under Pictures, before that the saved file is
 * added to the media store.
 */
class ImageMediaOperator : IMediaOperator {
    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteMediaByName(
            request.getContext(),
            request.outputFileName,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val relativePath = FileHelper.joinPath(
            Environment.DIRECTORY_PICTURES,
            request.outputUriPath
        )
        // Stored on the request so later steps can see where the entry was placed.
        request.relativePath = relativePath
        return MediaStoreHelper.insertScopedImage(
            request.getContext(),
            request.outputFileName!!,
            relativePath
        )
    }

    override fun insertMedia(request: StorageRequest<*>) {
        // Without an output file there is nothing to register.
        val file = request.outputFile ?: return
        MediaStoreHelper.insertImageFile(request.getContext(), file.absolutePath, 0, 0)
    }
}
