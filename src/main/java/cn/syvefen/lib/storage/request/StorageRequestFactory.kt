/*
 * Builds storage requests for a File, a Bitmap or any model, choosing AndroidQRequest when
 * MediaStoreHelper reports scoped storage and LegacyRequest otherwise. Each request gets the
 * application context and takes the given input, which may be null, as its inputModel.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.graphics.Bitmap
import cn.syvefen.lib.storage.helper.MediaStoreHelper
import java.io.File

/**
 * Requests receive only the application context, so a short-lived context passed here is held by
 * this factory but not by the requests it builds.
 */
class StorageRequestFactory(private var context: Context) {

    /**
     * create a [File] media request
     */
    fun createFileRequest(file: File?): StorageRequest<File> =
        (if (MediaStoreHelper.isScopedStorage) AndroidQRequest<File>(context.applicationContext) else LegacyRequest<File>(
            context.applicationContext
        )).apply { inputModel = file }

    /**
     * create a [Bitmap] media request
     */
    fun createBitmapRequest(bitmap: Bitmap?): StorageRequest<Bitmap> =
        (if (MediaStoreHelper.isScopedStorage) AndroidQRequest<Bitmap>(context.applicationContext) else LegacyRequest<Bitmap>(
            context.applicationContext
        )).apply { inputModel = bitmap }

    /**
     * create a media request for any model
     */
    fun createModelRequest(model: Any?): StorageRequest<*> =
        (if (MediaStoreHelper.isScopedStorage) AndroidQRequest<Any>(context.applicationContext) else LegacyRequest<Any>(
            context.applicationContext
        )).apply { inputModel = model }
}
