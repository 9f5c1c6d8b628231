/*
 * Creates files in the public Downloads collection through MediaStore on API 29 and later,
 * replacing any earlier entry of the same name.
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
 * Downloads 公共目录文件的写入能力
 */
class DownloadsMediaOperator : IMediaOperator {

    /**
     * The old entry is removed from Downloads first. Then Downloads joined with outputUriPath is
     * stored as request.relativePath and passed to insertScopedDownload, whose Uri is returned. A
     * null outputFileName makes the !! throw.
     */
    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteMediaByName(
            request.getContext(),
            request.outputFileName,
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        )
        val relativePath = FileHelper.joinPath(
            Environment.DIRECTORY_DOWNLOADS,
            request.outputUriPath
        )
        request.relativePath = relativePath
        return MediaStoreHelper.insertScopedDownload(
            request.getContext(),
            request.outputFileName!!,
            relativePath
        )
    }

    override fun insertMedia(request: StorageRequest<*>) {

    }

}
