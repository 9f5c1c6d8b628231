package cn.syvefen.android.miniprogram.core.activity;

/**
 * A message a web page sent through the bridge, forwarded on the EventBus: the action the page
 * reported (e.g. "action_authentication_result") and its arguments as a JSON string (empty when the
 * page closed without answering).
 */
public class BridgeWebViewBean {
    public String action;
    public String args;
}
