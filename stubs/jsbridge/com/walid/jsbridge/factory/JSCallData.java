// Stand-in for com.walid.jsbridge.factory.JSCallData (jsbridge library): the answer handed back to a page.
package com.walid.jsbridge.factory;

import org.json.JSONException;
import org.json.JSONObject;

public class JSCallData {
    private final int code;
    private final String msg;
    private final String data;

    public JSCallData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            o.put("data", data);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
