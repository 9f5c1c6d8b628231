package cn.syvefen.android.square.complaint;

import cn.melvono.lib.ring_entity.Complaint;
import cn.melvono.lib.ring_entity.ComplaintType;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Reports a post, comment or other content to the server. */
public class ComplaintApi {

    interface Api {
        @POST("complaints/add")
        Observable<HttpResult<Object>> add(@Body Complaint complaint);
    }

    public static void report(Complaint complaint, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(Api.class).add(complaint), callback);
    }

    /** Reports a post: its author, the evidence images, the chosen reason and the user's words. */
    public static void reportPost(Post post, String imageUrls, String reason, String content, SimpleHttpCallback<Object> callback) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.POST;
        complaint.targetId = post.id;
        complaint.targetPostId = post.id;
        complaint.targetUserIdEcpt = post.authorIdEcpt;
        complaint.imageUrl = imageUrls;
        complaint.reason = reason;
        complaint.content = content;
        report(complaint, callback);
    }
}
