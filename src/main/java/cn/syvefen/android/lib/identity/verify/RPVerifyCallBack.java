/*
 * Callback interface that receives the face verification result from RPVerifyManager.
 */
package cn.syvefen.android.lib.identity.verify;

import com.aliyun.aliyunface.api.ZIMResponse;

public interface RPVerifyCallBack {

    void onVerifyFinish(ZIMResponse zimResponse);
}
