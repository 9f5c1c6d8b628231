package cn.syvefen.android.square.net;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.post.api.IPostApi;

/**
 * Collects or uncollects a post (the post detail page's collect entry) and reports only whether
 * the server took it.
 */
public class CollectPostNet {

    /** collected is the state before the tap: false collects, true uncollects. */
    public static void updateCollect(boolean collected, long postId, final CollectPostNet$NetCallback callback) {
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.create(IPostApi.class).collect(postId, collected ? 0 : 1),
                new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        callback.onCallback(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        callback.onCallback(false);
                    }
                });
    }
}
