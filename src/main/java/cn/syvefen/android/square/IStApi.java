package cn.syvefen.android.square;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.bean.FraffitiBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * st相关接口
 */
interface IStApi {

    /**
     * 获取手绘模板
     */
    @GET("graffiti/template/list")
    Observable<HttpResult<List<FraffitiBean>>> getTuyaTemplate();

    /**
     * 提交手绘模板
     */
    @POST("user/personal/expression/add")
    Observable<HttpResult<Object>> postTuyaTemplate(@Query("packUrl") String packUrl, @Query("imageW") Long imageW,
                                             @Query("imageH") Long imageH, @Query("expressionType") int expressionType);

    /**
     * 获取个人表情列表
     */
    @GET("user/personal/expression/list")
    Observable<HttpResult<List< ExpressionTuyaBean>>> getTuyaExpressions(@Query("expressionType") int expressionType);

    /**
     * 编辑个人表情
     */
    @POST("user/personal/expression/edit")
    Observable<HttpResult<Object>> editTuyaExpressions(@Query("ids") String id, @Query("type") String status);

    /**
     * 添加打卡记录
     */
    @POST("clockon/addUserClockonRecord")
    Observable<HttpResult<Object>> addUserClockonRecord(@Body AddUserClockInRecordRequestBody addUserClockInRecordRequestBody);
}
