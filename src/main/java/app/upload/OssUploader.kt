/*
 * Uploads a file to OSS as an Rx pipeline: optional image compression, a default filename, then
 * encryption of the chosen file before the request goes to UploadRepository. Every step mutates
 * the one request object, since the stream starts from Observable.just(request) and item is that
 * same instance. Nothing runs until subscription, and each new subscription repeats compression
 * and encryption. A negative response code or any thrown exception ends the stream with an error
 * that is logged.
 */
package app.upload

import android.util.Log
import app.imagecompress.ImageCompressor
import app.uploadapi.UploadRepository
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.util.FileAesEncryptor
import cn.quarolor.android.upload.util.FileTypeResolver
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.IOException

object OssUploader {

    fun upload(request: RingOssUploadRequest): Observable<RingOssUploadResponse> {
        return upload(request, null)
    }

    fun upload(
        request: RingOssUploadRequest, uploadListener: UploadListener?
    ): Observable<RingOssUploadResponse> {
        return Observable.just(request)
            .doOnNext { item -> this.compressIfNeeded(request, item) }
            .doOnNext { item -> this.fillFileName(request, item) }
            .doOnNext { item -> this.prepareOutputFile(request, item) }
            .flatMap { item -> this.requestUpload(request, item) }
            .doOnNext { response -> this.checkResponseCode(response) }
            .doOnError { throwable -> this.logUploadError(throwable) }
    }

    private fun compressIfNeeded(request: RingOssUploadRequest, item: RingOssUploadRequest) {
        // Only requests of type IMAGE, in any letter case, with compress set are compressed.
        // blockingFirst blocks the subscribing thread, and an empty result leaves compressFilePath
        // null.
        if (item.compress && "IMAGE".equals(item.type, ignoreCase = true)) {
            request.compressFilePath =
                ImageCompressor().compressFilePath(item.file).blockingFirst().firstOrNull()?.path
        }
    }

    private fun fillFileName(request: RingOssUploadRequest, item: RingOssUploadRequest) {
        // An already set filename is kept; an empty one is built from the file path and type.
        if (request.filename.isEmpty()) {
            request.filename = FileTypeResolver.buildFileName(request.file, request.type)
        }
    }

    private fun prepareOutputFile(request: RingOssUploadRequest, item: RingOssUploadRequest) {
        var outputFile = request.compressFilePath
        // The compressed path wins when present; otherwise the original file is used.
        if (outputFile.isNullOrEmpty()) {
            outputFile = request.file
        } else {
            outputFile = request.compressFilePath
        }

        if (!outputFile.isNullOrEmpty()) {
            val start = System.currentTimeMillis()

            // 每次上传使用独立 AES，不复用实例
            val encryptor = FileAesEncryptor()

            // When AES setup fails, the file is sent unencrypted through outputFile, without a
            // pubKey.
            if (encryptor.initAes()) {
                request.outputFileBytes = encryptor.encryptFile(outputFile)
                // A null or empty byte array falls back to the plain path. Otherwise pubKey is
                // set.
                if (request.outputFileBytes?.isEmpty() != false) {
                    request.outputFile = outputFile
                } else {
                    request.pubKey = encryptor.getKeyBase64()
                }
                val cost = System.currentTimeMillis() - start
            } else {
                request.outputFile = outputFile
            }
        }
    }

    private fun requestUpload(request: RingOssUploadRequest, item: RingOssUploadRequest): ObservableSource<RingOssUploadResponse> {
        return UploadRepository.uploadOss(request)
    }

    private fun checkResponseCode(response: RingOssUploadResponse?) {
        // A null response counts as code 0 and passes. A code such as -1 throws an IOException
        // carrying msg.
        val code = response?.code ?: 0
        if (code < 0) {
            throw IOException(response?.msg)
        }
    }

    private fun logUploadError(e: Throwable) {
        SLogHolder.logger.w("MateUpload", "msg: " + Log.getStackTraceString(e))
    }
}
