/*
 * Sends a request to change who may comment on a post and reports the outcome through optional
 * callbacks. updateCommentAccess builds a parameter map, creates the IShareApi service from
 * ApiConstants.NEW_APIA, applies observableToMain, and subscribes a CommentAccessSubscriber that
 * holds both callbacks.
 */
package cn.syvefen.android.square.utils

import android.annotation.SuppressLint
import cn.syvefen.android.lib.common.api.ApiConstants
import com.syvefen.android.share.shareApi.IShareApi
import com.walid.rxretrofit.obserable.RxSchedulers
import java.util.HashMap

object CommentAccessApi {

    /**
     * 修改帖子的评论权限。
     */
    @SuppressLint("CheckResult")
    fun updateCommentAccess(
        postId: String?,
        authorIdEcpt: String?,
        commentAccessType: String,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((Int, String?) -> Unit)?
    ) {
        val params = HashMap<String, Any>()
        // Null ids are sent as empty strings, so the request always carries all three keys.
        params["postIdEcpt"] = postId ?: ""
        params["authorIdEcpt"] = authorIdEcpt ?: ""
        params["commentAccessType"] = commentAccessType
        ApiConstants.NEW_APIA.create(IShareApi::class.java)
            .updateCommentAccess(params)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(CommentAccessSubscriber(onSuccess, onError))
    }
}
