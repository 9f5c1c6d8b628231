package cn.syvefen.android.lib.callback;

/**
 * Asked by the analytics heartbeat whether it should keep beating while the app is in the background.
 */
public interface AnalyticsEventCallBack {

    boolean heartBeatInBackground();

    String heartBeatInBackgroundSource();
}
