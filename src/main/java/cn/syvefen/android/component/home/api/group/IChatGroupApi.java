/*
 * Retrofit interface for group-message endpoints, sent to the host that the Host annotation
 * selects by the "api-group-message" domain key. Three GET methods page through group lists and
 * return Calls wrapped in HttpResult. groupSave posts form fields instead.
 */
package cn.syvefen.android.component.home.api.group;

import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.MyGroupModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.annotation.Host;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Host(domainKey = "api-group-message")
public interface IChatGroupApi {

    @GET("message/group/myFollowsV2")
    Call<HttpResult<MyGroupModel>> getMyGroupList(@Query("lastId") long lastId, @Query("role") int role, @Query("pageSize") int pageSize);

    @GET("message/gmUser/userRelationGroup")
    Call<HttpResult<MyGroupModel>> getMyGroupListV2(@Query("pageNo") long pageNo, @Query("role") int role,  @Query("pageSize") int pageSize);

    @GET("message/group/my-follows")
    Call<HttpResult<ArrayList<FollowGroupModel>>> myGroupFollows(@Query("lastId")long lastId, @Query("pageSize")int pageSize);

    /**
     * Form-encoded POST that returns Observable rather than a Call, unlike the other methods.
     */
    @FormUrlEncoded
    @POST("message/group/save")
    Observable<HttpResult<Boolean>> groupSave(@Field("groupId") long groupId, @Field("optCode") int optCode);

}
