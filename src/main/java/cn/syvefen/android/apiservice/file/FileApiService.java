package cn.syvefen.android.apiservice.file;

import java.util.List;

import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Chat images: the uploaded image URLs (comma-separated) are handed to the server, which answers
 * with the images it keeps for the private or group chat.
 */
public interface FileApiService {

    @FormUrlEncoded
    @POST("chat/image")
    Call<ApiResponse<List<MultiImage>>> postChatImage(@Field("urls") String urls, @Field("userIdEcpt") String userIdEcpt);

    @FormUrlEncoded
    @POST("chat/group/image")
    Call<ApiResponse<List<MultiImage>>> postGroupChatImage(@Field("urls") String urls, @Field("userIdEcpt") String userIdEcpt,
                                                         @Field("groupId") String groupId);
}
