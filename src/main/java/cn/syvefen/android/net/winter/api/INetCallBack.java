package cn.syvefen.android.net.winter.api;

import org.json.JSONObject;

/**
 * 网络请求的回调
 *
 */
public interface INetCallBack {
    /**
     * 请求成功
     *
     * @param data
     */
    void success(JSONObject data);

    /**
     * 请求失败
     *
     * @param code       错误码
     * @param errMessage 错误信息
     */
    void failed(int code, String errMessage);


}
