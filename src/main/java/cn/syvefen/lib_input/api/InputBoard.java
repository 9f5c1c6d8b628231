/*
 * Retrofit declarations for the input board's requests, each returning an RxJava Observable of
 * HttpResult. The two recommendText calls hit the same path and differ only in whether a batch
 * query parameter is sent. Paths with a leading slash resolve against the host root, while the
 * function switch path resolves relative to the base URL's path.
 */
package cn.syvefen.lib_input.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InputBoard {

    @GET("/westWorld/recommendText")
    Observable<HttpResult<Object>> queryInspirationDialogue(@Query("digitalUserIdEcpt") String targetUserIdEcpt, @Query("batch") int batch);

    @GET("/westWorld/recommendText")
    Observable<HttpResult<Object>> queryInspirationDialogue2(@Query("digitalUserIdEcpt") String targetUserIdEcpt);

    //是否显示游戏icon
    @GET("chat/config/queryFunctionSwitch")
    Observable<HttpResult<Object>> queryShowGame(@Query("targetUserIdEcpt") String targetUserIdEcpt);

    @GET("/west/world/getShareUrl")
    Observable<HttpResult<ScreenshotShareInfo>> shareChatScreenshot(@Query("type") String type);

}
