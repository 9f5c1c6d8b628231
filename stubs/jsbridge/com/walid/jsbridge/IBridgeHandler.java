// Stand-in for com.walid.jsbridge.IBridgeHandler (jsbridge library): a handler a screen registers on
// one BridgeWebView under an action name; the page calls it with JSBridge.call("", action, args, id).
package com.walid.jsbridge;

public interface IBridgeHandler {
    /** data: the module name the page gave (usually empty); args: the call's params as JSON. */
    void handler(String data, String args, IDispatchCallBack back);
}
