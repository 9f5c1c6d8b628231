/*
 * Keeps one pending bridge callback in a static field and answers it once with a JSON string such
 * as {"userIds":[...]}. The field is cleared only after a successful reply, so a JSONException
 * leaves it set; with no callback stored, calls do nothing.
 */
package cn.syvefen.android.h5.module.helper;

import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.im3.JsonUtils;

public class GameInviteHelper {
    public static IDispatchCallBack callback;

    public static void notifyUserIds(List<String> userIds) {
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("userIds", JsonUtils.toJsonList(userIds));
                callback.onCallBack(new JSCallData(0, "success", object.toString()));
                callback = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
