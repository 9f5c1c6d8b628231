package cn.syvefen.android.square.complaint;

import cn.melvono.lib.ring_entity.Complaint;
import cn.melvono.lib.ring_entity.ComplaintType;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Reports a post, comment or other content to the server. */
public class ComplaintApi {

    interface Api {
        @POST("complaints/add")
        Observable<HttpResult<Object>> add(@Body Complaint complaint);

        @POST("complaints/add")
        Observable<HttpResult<Object>> addFields(@Body Map<String, Object> complaint);
    }

    public static void report(Complaint complaint, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(Api.class).add(complaint), callback);
    }

    /**
     * A report filed from a web page, whose target types (rooms, games ...) are named by the page
     * rather than by ComplaintType: the target, its user, the reported text, the reason, a
     * screenshot address and the user's explanation. Null fields are left out.
     */
    public static void complain(long targetId, String targetType, String targetUserIdEcpt, String content, String reason,
                                String imageUrl, String explainTxt, SimpleHttpCallback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("targetId", targetId);
        putIfSet(body, "targetType", targetType);
        putIfSet(body, "targetUserIdEcpt", targetUserIdEcpt);
        putIfSet(body, "content", content);
        putIfSet(body, "reason", reason);
        putIfSet(body, "imageUrl", imageUrl);
        putIfSet(body, "explainTxt", explainTxt);
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(Api.class).addFields(body), callback);
    }

    private static void putIfSet(Map<String, Object> body, String key, String value) {
        if (value != null) {
            body.put(key, value);
        }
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
