/*
 * Uploads a file in two network stages as an Rx pipeline. After optional compression and a default
 * filename, it fetches an upload token from UploadRepository, fills the token with the local path
 * and records an analytics event. It then hands the token to the OssUploader of app.upload2, not
 * the one in this package. All steps share the one request object that the stream starts from. A
 * negative result code or any thrown exception ends the stream, and errors are logged.
 */
package app.upload

import android.util.Log
import app.imagecompress.ImageCompressor
import app.upload2.OssUploader
import app.uploadapi.UploadRepository
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.quarolor.android.upload.model.UploadRequest
import cn.quarolor.android.upload.model.UploadResultMo
import cn.quarolor.android.upload.model.UploadTokenMo
import cn.quarolor.android.upload.util.FileTypeResolver
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.IHttpResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.IOException

object TokenUploader {
    /**
     * 图片文件上传
     */
    fun upload(request: UploadRequest): Observable<UploadResultMo> {
        return upload(request, null)
    }

    /**
     * 图片文件上传
     * @param request 图片请求参数
     * @param uploadListener 监听
     * @return 返回oss的地址信息
     */

    fun upload(request: UploadRequest, uploadListener: UploadListener?): Observable<UploadResultMo> {
        return Observable.just(request)
            .doOnNext { item -> this.compressIfNeeded(request, item) }
            .doOnNext { item -> this.fillFileName(request, item) }
            .flatMap { item -> requestToken(request, item) }
            .map { item -> extractToken(request, item) }
            .doOnNext { mo -> logTokenEvent(mo) }
            .flatMap { mo -> startUpload(uploadListener, mo) }
            .doOnNext { mo -> checkResultCode(mo) }
            .doOnError { throwable -> logUploadError(throwable) }
    }

    private fun compressIfNeeded(request: UploadRequest, item: UploadRequest) {
        if (item.compress && "IMAGE".equals(item.type, ignoreCase = true)) {
            request.compressFilePath =
                ImageCompressor().compressFilePath(item.filePath).blockingFirst().firstOrNull()?.absolutePath
        }
    }

    private fun fillFileName(request: UploadRequest, item: UploadRequest) {
        if (request.fileName.isEmpty()) {
             request.fileName =
                FileTypeResolver.buildFileName(request.filePath, request.type)
        }
    }

    private fun requestToken(request: UploadRequest, item: UploadRequest): ObservableSource<IHttpResult<RingUploadTokenResultMo>> {
        return UploadRepository.fetchToken(request.source, request.type, request.fileName)
    }

    /**
     * The data must be a RingUploadTokenResultMo: a null or other type fails the cast, and a
     * missing inner data throws IllegalStateException. The compressed path replaces filePath only
     * when non-empty, so an empty string falls back to the original.
     */
    private fun extractToken(request: UploadRequest, item: IHttpResult<RingUploadTokenResultMo>): UploadTokenMo {
        val mo = item.data as RingUploadTokenResultMo
        val data = mo.data ?: throw IllegalStateException("token数据异常")
        if (request.compressFilePath.isNullOrEmpty()) {
            data.filePath = request.filePath
        } else {
            data.filePath = request.compressFilePath!!
        }
        return data
    }

    private fun logTokenEvent(mo: UploadTokenMo?) {
        // Null token fields are sent as null values under the event clk / UploadToken.
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map.put("accessKeyId", mo?.accessKeyId)
        map.put("bucketName", mo?.bucketName)
        map.put("filePath", mo?.filePath)
        RingAnalyticsV2.getInstance().onEvent("clk", "UploadToken", map)
    }

    //执行文件上传
    private fun startUpload(listener: UploadListener?, item: UploadTokenMo): Observable<UploadResultMo> {
        val instance = OssUploader
        // The upload call runs when flatMap invokes this method, and its result is wrapped so the
        // stream emits it once.
        return Observable.just(instance.upload(item, listener))
    }

    private fun checkResultCode(mo: UploadResultMo) {
        // A code of -1, for example, throws an IOException with the message, which ends the stream
        // with onError.
        if (mo.code < 0) {
            throw IOException(mo.message)
        }
    }

    private fun logUploadError(e: Throwable) {
        SLogHolder.logger.w("SoulUpload", "msg: " + Log.getStackTraceString(e))
    }
}
