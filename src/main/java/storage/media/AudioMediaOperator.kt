/*
 * Writes audio into shared storage through MediaStore on API 29 and later, under the Music
 * directory.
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
 * Audio 共享能力
 */
class AudioMediaOperator : IMediaOperator {
    /**
     * Any audio entry with the same output name is deleted first, so the new one replaces it. The
     * relative path, Music joined with outputUriPath, is saved on the request before
     * insertScopedAudio returns the new Uri. A null outputFileName makes the !! throw.
     */
    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteMediaByName(
            request.getContext(),
            request.outputFileName,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        )
        val relativePath = FileHelper.joinPath(
            Environment.DIRECTORY_MUSIC,
            request.outputUriPath
        )
        request.relativePath = relativePath
        return MediaStoreHelper.insertScopedAudio(
            request.getContext(),
            request.outputFileName!!,
            relativePath
        )
    }

    override fun insertMedia(request: StorageRequest<*>) {}
}
