/*
 * Builds small JSON payloads for two analytics events and sends each one at once through the
 * shared RingAnalyticsV2 instance under the "exp" category. If filling the payload throws a
 * JSONException, it is printed and that event is not sent.
 */
package app.analytics3;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAnalyticsLogger {
    public static void logPushArrive(String msgId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The push channel is fixed here; only the message id changes from call to call.
            jsonObject.put("pushType", "getui");
            jsonObject.put("msgId", msgId);
            RingAnalyticsV2.getInstance().onEventAndUpload("exp", "App_Third_PushMsgArrive", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logBackgroundPullAlive(String pullType, int wakeType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pullType", pullType);
            jsonObject.put("wakeType", wakeType);
            RingAnalyticsV2.getInstance().onEventAndUpload("exp", "App_Third_BackgroundPullAlive", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
