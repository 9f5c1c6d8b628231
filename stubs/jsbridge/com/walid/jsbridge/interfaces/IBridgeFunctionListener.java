// Stand-in for com.walid.jsbridge.interfaces.IBridgeFunctionListener (jsbridge library): told of each bridge call.
package com.walid.jsbridge.interfaces;

public interface IBridgeFunctionListener {
    void onCall(String handlerName, String params);

    void onDispatch(String handlerName, String params);
}
