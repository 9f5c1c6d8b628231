/*
 * Retrofit declarations for the visibility whitelist, each returning an RxJava Observable of the
 * server's HttpResult wrapper. Entries are read with a type query parameter and added as a JSON
 * body. The toggle state is read separately and changed with a form-encoded field, which is why
 * that method carries @FormUrlEncoded.
 */
package cn.syvefen.android.component.setting.contacts.whitelist;

import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WhiteListApi {
    /**
     * 查询可见范围白名单
     */
    @GET("v2/whitelist/query")
    Observable<HttpResult<ArrayList<String>>> getWhiteList(@Query("type") String type);
    /**
     * 添加可见范围白名单
     */
    @POST("v2/whitelist/add")
    Observable<HttpResult<Object>> addWhiteList(@Body WhiteListBean bean);
    /**
     * 获取可见范围切换
     */
    @GET("whitelist/state")
    Observable<HttpResult<String>> getToggle();
    /**
     * 切换可见范围
     */
    @FormUrlEncoded
    @POST("whitelist/toggle")
    Observable<HttpResult<Object>> toggleWhiteList(@Field("type") String type);
}
