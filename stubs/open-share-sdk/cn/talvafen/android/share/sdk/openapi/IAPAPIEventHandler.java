// Stand-in for the app's open share SDK (cn.talvafen.android.share.sdk, not in the tree or on a
// registry): told of a request (onReq) or an answer (onResp) that an intent carried.
package cn.talvafen.android.share.sdk.openapi;

import cn.talvafen.android.share.sdk.modelbase.IAPBaseReq;
import cn.talvafen.android.share.sdk.modelbase.IAPBaseResp;

public interface IAPAPIEventHandler {
    void onReq(IAPBaseReq req);

    void onResp(IAPBaseResp resp);
}
