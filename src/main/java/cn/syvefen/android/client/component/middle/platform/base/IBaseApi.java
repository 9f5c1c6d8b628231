package cn.syvefen.android.client.component.middle.platform.base;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Requests of the base platform: the questions of the measure test (a JSON list of rounds).
 */
public interface IBaseApi {
    @GET("measure/list")
    Call<ResponseBody> getMeasureList();
}
