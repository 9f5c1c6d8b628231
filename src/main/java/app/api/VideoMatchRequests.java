/*
 * Static wrappers that build IVideoMatchApi services and subscribe each call with a callback:
 * blocking a user, updating conversation entries, and filing a complaint.
 */
package app.api;

import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.h5.api.videomatch.IVideoMatchApi;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import retrofit2.http.Query;

public class VideoMatchRequests {

    /**
     * 拉黑
     */
    public static void addBlock3(BlockPost blockPost, IHttpCallback<Object> iHttpCallback) {
        // The BlockPost is passed unchanged to addBlock, and both success and failure go to the
        // caller's callback.
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IVideoMatchApi.class).addBlock(blockPost), iHttpCallback);
    }

    public static void updateConversationList3(@Query("ids") List<String> userIds, @Query("top") boolean top,
                                               @Query("isDelete") boolean isDelete) {
        // The caller gets no callback here, and the anonymous callback's empty onNext discards the
        // response.
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IVideoMatchApi.class).updateConversationList(userIds, top, isDelete),
                new SimpleHttpCallback<Object>(){
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    public static void complaint(String targetId, String type, int source, String content, SimpleHttpCallback<Object> iHttpCallback) {
        // Unlike the other two, this call is built and subscribed through ApiConstants.APIA rather
        // than ApiConstants.USER.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IVideoMatchApi.class).complaintV2(
                targetId, type, source, content), iHttpCallback);
    }

}
