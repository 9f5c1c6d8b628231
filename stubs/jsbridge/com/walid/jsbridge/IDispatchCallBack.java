// Stand-in for com.walid.jsbridge.IDispatchCallBack (jsbridge library).
package com.walid.jsbridge;

import com.walid.jsbridge.factory.JSCallData;

public interface IDispatchCallBack {
    void onCallBack(JSCallData data);
}
