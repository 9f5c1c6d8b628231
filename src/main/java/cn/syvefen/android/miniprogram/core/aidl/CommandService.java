/*
 * Bound service that hands every client one stub and dispatches each command by its action name.
 * Only "request" is handled; any other action is answered at once as a failure with code -1.
 * request turns the params JSON into a body map, OkHttp headers and an upper-cased method, and
 * passes a NetRequest to HttpManager2. Whichever network callback fires becomes exactly one JSON
 * answer to the caller's callback, tagged "request". Params that are not valid JSON are answered
 * as failure -1 with the parser's message.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.http.HttpManager2;

import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.IMyAidlInterface;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.android.net.winter.api.INetCallBack;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.NetRequest;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app process's side of CommandDispatcher: "request" (url, method, header, data) is sent
 * through the app's HTTP client as the page's own NetworkApi.request does, and answered as the
 * result with "success": true, or as "success": false with errCode and errMsg.
 */
public class CommandService extends Service {

    private final IMyAidlInterface.Stub binder = new IMyAidlInterface.Stub() {
        @Override
        public void handleCommand(String action, String params, IFunctionAidlInterface callback) {
            if ("request".equals(action)) {
                request(params, callback);
            } else {
                answer(callback, action, failure(-1, "unknown command " + action));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void request(String params, IFunctionAidlInterface callback) {
        JSONObject obj;
        try {
            obj = new JSONObject(params);
        } catch (JSONException e) {
            answer(callback, "request", failure(-1, e.getMessage()));
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // optJSONObject gives null when "data" is missing or not an object, so a body such as
        // "data": "x" sends no fields and the map stays empty.
        JSONObject postData = obj.optJSONObject("data");
        if (postData != null) {
            data = GsonUtils.stringToMapObj(postData.toString());
        }
        Headers.Builder headers = new Headers.Builder();
        // The same rule applies to header: a missing or non-object value sends no extra headers.
        JSONObject header = obj.optJSONObject("header");
        if (header != null) {
            Map<String, String> map = GsonUtils.stringToMap(header.toString());
            for (String name : map.keySet()) {
                headers.add(name, map.get(name));
            }
        }
        // optString gives "" for a missing key, so the method can be empty; "get" becomes "GET".
        String method = obj.optString("method").toUpperCase();
        NetRequest request = new NetRequest(obj.optString("url"), method, headers.build(), data);
        HttpManager2.getInstance().requestWeb(request, new INetCallBack() {
            @Override
            public void success(JSONObject result) {
                try {
                    // The server's own JSON is passed through with success set to true,
                    // overwriting any success key it already had.
                    result.put("success", true);
                } catch (JSONException ignored) {
                }
                answer(callback, "request", result);
            }

            @Override
            public void failed(int status, String errMsg) {
                // The HTTP client's status becomes errCode, for example failed(404, msg) answers
                // {"success":false,"errCode":404,"errMsg":msg}.
                answer(callback, "request", failure(status, errMsg));
            }
        });
    }

    /**
     * Builds the failure shape shared by every error path; failure(-1, "unknown command x") gives
     * success false, errCode -1, errMsg "unknown command x".
     */
    private static JSONObject failure(int code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", false);
            result.put("errCode", code);
            result.put("errMsg", message);
        } catch (JSONException ignored) {
        }
        return result;
    }

    private static void answer(IFunctionAidlInterface callback, String action, JSONObject result) {
        try {
            // The action name is echoed back so the caller can match the answer to its command.
            callback.onFunctionSelecte(action, result.toString());
        } catch (RemoteException ignored) {
            // the mini program's process is gone: nobody waits for the answer
        }
    }
}
