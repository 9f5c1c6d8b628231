/*
 * Submits a post vote: the request body is unpacked into IVoteApi's postId and voteSelect query
 * parameters and the call is subscribed through NEW_APIA with the given callback.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.PostVoteRequestBody;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

public class PostVoteNet {
    public static void postVote(PostVoteRequestBody body, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(IVoteApi.class).postVote(body.getPostId(), body.getVoteSelect()), callback);
    }
}
