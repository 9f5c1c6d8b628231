package cn.syvefen.lib_input.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;

import io.reactivex.e_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InputBoard {

    /**
     * Both recommendText calls use the same path; only this one sends batch. In Retrofit, a path
     * starting with "/" resolves from the host root, while the function-switch path resolves
     * relative to the base URL.
     */
    @GET("/westWorld/recommendText")
    e_2<HttpResult<Object>> queryInspirationDialogue(@Query("digitalUserIdEcpt") String targetUserIdEcpt, @Query("batch") int batch);

    @GET("/westWorld/recommendText")
    e_2<HttpResult<Object>> queryInspirationDialogue2(@Query("digitalUserIdEcpt") String targetUserIdEcpt);

    //是否显示游戏icon
    @GET("chat/config/queryFunctionSwitch")
    e_2<HttpResult<Object>> queryShowGame(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("/west/world/getShareUrl")
    e_2<HttpResult<ScreenshotShareInfo>> shareChatScreenshot(@Query("type") String type);

}
