/*
 * Holds a lazily created IPublishLibApi, built on first access, and a sign-in call that applies
 * unwrapHttpResult so that callers receive SignIn data.
 */
package cn.quarolor.android.lib.publish.net

import cn.syvefen.android.h5.api.signin.bean.SignIn
import cn.syvefen.android.lib.common.api.ApiConstants
import io.reactivex.Single

class PublishLibApiService {
    companion object {
        val apiaApi: IPublishLibApi by lazy {
            ApiConstants.APIA.service(IPublishLibApi::class.java)
        }

        fun signIn(map: Map<String, Any>): Single<SignIn> {
            return apiaApi.requestSignIn(map).unwrapHttpResult()
        }
    }
}
