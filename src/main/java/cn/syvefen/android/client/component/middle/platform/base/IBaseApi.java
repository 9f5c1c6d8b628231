package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.net.HttpResult;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Requests of the base platform: the questions of the measure test (a JSON list of rounds), and a round's
 * answers sent for its result.
 */
public interface IBaseApi {
    @GET("measure/list")
    Call<ResponseBody> getMeasureList();

    @POST("measure/submit")
    Observable<HttpResult<MeasureResult2>> submitMeasure(@Body Answer answer);
}
