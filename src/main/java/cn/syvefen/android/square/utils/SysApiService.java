/*
 * Retrofit endpoint that streams a file from a full address without buffering the body in memory.
 */
package cn.syvefen.android.square.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SysApiService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
