/*
 * Serializable holder for upload credentials and target details. isValid checks only that the
 * access key id, secret and token are non-empty, so bucket, endpoint and URL may still be null.
 */
package cn.quarolor.android.upload.model

import android.text.TextUtils
import java.io.Serializable

class UploadTokenMo : Serializable {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var token: String? = null
    var bucketName: String? = null
    var publicEndPoint: String? = null
    var fileUrl: String? = null
    var key: String? = null
    /**
     * Non-null and empty by default, unlike the nullable fields above.
     */
    var filePath: String = ""

    /**
     * 检查Token是否有效
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(accessKeyId) &&
                !TextUtils.isEmpty(accessKeySecret) &&
                !TextUtils.isEmpty(token)
}
