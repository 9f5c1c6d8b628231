/*
 * Fetches the special-care end time for a target user: it creates IVideoChatApi on the USER host
 * and passes the call to request with the caller's HttpCallback.
 */
package cn.syvefen.android.component.chat.api;

import app.http.HttpCallback;

import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.lib.common.api.ApiConstants;

public class SpecialCareApis {
    /**
     * 获取特别关心的关心时效
     * @param targetUserIdEcpt
     * @param callback
     */
    public static void loadSpecialCareEndTime(String targetUserIdEcpt, HttpCallback<SpConcernRightsModel> callback) {
        ApiConstants.USER.request(ApiConstants.USER.createService(IVideoChatApi.class).getSpecialCareEndTime(targetUserIdEcpt), callback);
    }

}
