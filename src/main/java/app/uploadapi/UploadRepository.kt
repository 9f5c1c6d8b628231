package app.uploadapi

import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.android.upload.model.RingOssUploadResponse
import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.quarolor.android.upload.net.IRingUploadApi
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpResult
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Server calls of the token upload: the object-store credentials for one file.
 */
object UploadRepository {

    /** Token for uploading [fileName] of [type] for the business [source]. */
    fun fetchToken(source: String, type: String, fileName: String): Observable<IHttpResult<RingUploadTokenResultMo>> {
        return ApiConstants.APIA.service(IRingUploadApi::class.java)
            .getToken(source, type, fileName)
            .map<IHttpResult<RingUploadTokenResultMo>> { it }
    }

    /**
     * Uploads the request's prepared file to the media host (app/upload) for its business: the
     * encrypted bytes with the key in the soul-oss-encode header, else the plain output file (or
     * the original file).
     */
    fun uploadOss(request: RingOssUploadRequest): Observable<RingOssUploadResponse> {
        val octet = "application/octet-stream".toMediaTypeOrNull()
        val bytes = request.outputFileBytes
        val encrypted = bytes != null && bytes.isNotEmpty()
        val body = if (encrypted) {
            bytes!!.toRequestBody(octet)
        } else {
            File(request.outputFile ?: request.file).asRequestBody(octet)
        }
        val part = MultipartBody.Part.createFormData("file", request.filename, body)
        return ApiConstants.APIA.service(IRingUploadApi::class.java).uploadFile(
            request.business,
            if (encrypted) request.pubKey else null,
            request.filename.toRequestBody("text/plain".toMediaTypeOrNull()),
            part
        )
    }
}
