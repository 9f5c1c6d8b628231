package cn.syvefen.android.component.planet.apiservice;

import cn.syvefen.android.component.planet.videomatch.api.bean.RemainTimesModel;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.http.ApiClient;

public class RobotCallApi {
    /**
     * The match calls left today and the speed cards (robot/call): the video match and robot planet pages show them.
     */
    public static void remainTimesAndSpeedCards(IHttpCallback<RemainTimesModel> callback) {
        ApiClient apiClient = ApiConstants.APIA;
        apiClient.subscribe2(apiClient.create(Api.class).remainTimesAndSpeedCards(), callback);
    }
}
