/*
 * Writes a storage request's input to a destination. The destination is either a File or, through
 * operateFile_Q, a Uri that also uses the request's context. Both methods pick the FileHelper call
 * from the runtime type of inputModel. A File is copied, a Bitmap is compressed using the
 * request's format and recycle flag, and an okio Source is streamed.
 */
package app.storage2

import android.graphics.Bitmap
import android.net.Uri
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.operator.file.IFileOperator
import cn.syvefen.lib.storage.request.StorageRequest
import java.io.File
import okio.Source

class FileStorageOperator : IFileOperator<Any?> {
    /**
     * Any other input type, null included, returns false without writing anything.
     */
    override fun operateFile(request: StorageRequest<*>, outputFile: File): Boolean {
        val inputModel = request.inputModel
        return when (inputModel) {
            is File -> FileHelper.copyFile(inputModel, outputFile)
            is Bitmap -> FileHelper.compressBitmapToFile(
                inputModel,
                request.compressFormat,
                request.isRecycleBitmap,
                outputFile
            )
            is Source -> FileHelper.writeSourceToFile(inputModel, outputFile)
            else -> false
        }
    }

    /**
     * Same dispatch as operateFile, but each FileHelper call writes to the Uri and also receives
     * the request's context.
     */
    override fun operateFile_Q(request: StorageRequest<*>, outUri: Uri): Boolean {
        val inputModel = request.inputModel
        return when (inputModel) {
            is File -> FileHelper.copyFileToUri(request.getContext(), inputModel, outUri)
            is Bitmap -> FileHelper.compressBitmapToUri(request.getContext(), inputModel, request.compressFormat, request.isRecycleBitmap, outUri)
            is Source -> FileHelper.writeSourceToUri(request.getContext(), inputModel, outUri)
            else -> false
        }
    }
}
