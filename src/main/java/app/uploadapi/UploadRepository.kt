package app.uploadapi

import cn.quarolor.android.upload.model.RingUploadTokenResultMo
import cn.quarolor.android.upload.net.IRingUploadApi
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpResult
import io.reactivex.Observable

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
}
