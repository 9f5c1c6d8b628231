/*
 * Carries a message type string and a Gson JsonObject of parameters. It can be built empty, from a
 * type, from a type plus a JSON string, or from a TransCommand's type and content. Typed putParam
 * methods create the object on first use and add properties. Typed getters fall back to false, an
 * empty string or 0 when the object or key is missing, so callers cannot tell an absent key from a
 * stored default.
 */
package cn.syvefen.imlib.msg.pelmevel;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quarolor.im.protos.TransCommand;

import java.io.Serializable;

import app.im3.JsonUtils;

public class PelmeVelMsg implements Serializable {

    public PelmeVelMsg() {
    }

    public PelmeVelMsg(String messageType) {
        this.messageType = messageType;
    }

    public PelmeVelMsg(String messageType, String paramJsonStr) {
        this.messageType = messageType;
        // params is whatever JsonUtils.toJsonObject returns for the string; setParams and convert
        // go through the same call.
        params = JsonUtils.toJsonObject(paramJsonStr);
    }

    public String messageType;
    public JsonObject params;

    public static PelmeVelMsg convert(TransCommand transCommand) {
        return new PelmeVelMsg(transCommand.getMessageType(), transCommand.getContent());
    }

    public void putParam(String key, String value) {
        // Only this String overload also drops empty values; the boolean, int and long overloads
        // check the key alone.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public void putParam(String key, boolean value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public void putParam(String key, int value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public void putParam(String key, long value) {
        if (TextUtils.isEmpty(key)) return;
        if (params == null) {
            params = new JsonObject();
        }
        params.addProperty(key, value);
    }

    public boolean getBoolean(String key) {
        if (params != null && params.get(key) != null) {
            return params.get(key).getAsBoolean();
        }
        return false;
    }

    public String getString(String key) {
        if (params != null && params.get(key) != null) {
            String v = params.get(key).getAsString();
            // A null value comes back as an empty string, the same result as an absent key.
            return v == null ? "" : v;
        }
        return "";
    }

    public int getInt(String key) {
        if (params != null && params.get(key) != null) {
            return params.get(key).getAsInt();
        }
        return 0;
    }

    public long getLong(String key) {
        if (params != null && params.get(key) != null) {
            return params.get(key).getAsLong();
        }
        return 0;
    }

    public void setParams(String json) {
        params = JsonUtils.toJsonObject(json);
    }

    public String getParamJson() {
        // Returns an empty string, not an empty JSON object, when no params exist.
        return params == null ? "" : params.toString();
    }

    public JsonObject getParams() {
        return params;
    }

    public boolean hasKey(String key) {
        if (params != null) {
            return params.has(key);
        }
        return false;
    }
}
