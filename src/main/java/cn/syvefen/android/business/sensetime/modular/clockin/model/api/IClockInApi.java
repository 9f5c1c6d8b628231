/*
 * Retrofit service for clock-in endpoints, where each call returns an RxJava Observable of an
 * HttpResult. Both calls use POST, and the config query sends no body.
 */
package cn.syvefen.android.business.sensetime.modular.clockin.model.api;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IClockInApi {


    @POST("clockon/queryClockonListV2")
    Observable<HttpResult<List<ClockInConfigDataItem>>> getClockInConfig();



    /**
     * The request body object is serialized as the POST body, and the result payload is typed only
     * as Object.
     */
    @POST("clockon/addUserClockonRecord")
    Observable<HttpResult<Object>> addUserClockonRecord(@Body AddUserClockInRecordRequestBody requestBody);

}
