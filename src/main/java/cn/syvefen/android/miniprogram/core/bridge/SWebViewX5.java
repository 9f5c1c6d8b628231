package cn.syvefen.android.miniprogram.core.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The mini program's web view with its two-way JS bridge. Native objects are added under a
 * namespace ({@link #addJavascriptObject}); the page calls their {@link JavascriptInterface}
 * methods as "namespace.method" through the injected "_dsbridge" object (call(name, argJson) with
 * {"data": args, "_dscbstub": callbackName}): a method taking (Object, CompletionHandler) answers
 * later through the page's callback, one taking (Object) answers at once ({"code":0,"data":...};
 * code -1 when there is no such method). Native code calls the page's handlers with
 * {@link #callHandler}; the page answers through "_dsbridge".returnValue.
 */
public class SWebViewX5 extends WebView {

    /** The page's answer to {@link #callHandler}: its value and the whole reply (JSON text). */
    public interface OnReturnValue {
        void onValue(Object value, Object reply);
    }

    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> pending = new HashMap<>();
    private int callId;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public SWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Adds object's bridge methods under namespace ("" or null: no prefix). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            objects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler method with args; handler (may be null) hears the page's answer. */
    public void callHandler(String method, Object args, OnReturnValue handler) {
        int id = ++callId;
        if (handler != null) {
            pending.put(id, handler);
        }
        JSONObject call = new JSONObject();
        try {
            call.put("method", method);
            call.put("callbackId", id);
            call.put("data", args == null ? "" : args.toString());
        } catch (JSONException ignored) {
        }
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative(" + call + ")");
    }

    private void evaluate(String script) {
        post(() -> evaluateJavascript(script, null));
    }

    private static String answer(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data == null ? "" : data);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** The object the page reaches as "_dsbridge". */
    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName == null ? "" : methodName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = objects.get(namespace);
            if (target == null) {
                return answer(-1, "");
            }
            Object data = null;
            String callback = null;
            try {
                JSONObject arg = new JSONObject(argStr == null ? "{}" : argStr);
                data = arg.opt("data");
                callback = arg.optString("_dscbstub", null);
            } catch (JSONException ignored) {
            }
            try {
                Method async = find(target.getClass(), name, Object.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, data, new PageCallback(callback));
                    return answer(0, "");
                }
                Method sync = find(target.getClass(), name, Object.class);
                if (sync != null) {
                    return answer(0, sync.invoke(target, data));
                }
            } catch (Exception e) {
                return answer(-1, String.valueOf(e.getMessage()));
            }
            return answer(-1, "");
        }

        @JavascriptInterface
        public void returnValue(String reply) {
            try {
                JSONObject json = new JSONObject(reply);
                int id = json.optInt("id");
                OnReturnValue handler = pending.get(id);
                if (handler == null) {
                    return;
                }
                if (json.optBoolean("complete", true)) {
                    pending.remove(id);
                }
                handler.onValue(json.opt("data"), reply);
            } catch (JSONException ignored) {
            }
        }

        private Method find(Class<?> type, String name, Class<?>... parameters) {
            try {
                Method method = type.getMethod(name, parameters);
                return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    /** Answers one asynchronous call through the page's callback (removed once the call is complete). */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        private void send(int code, Object data, boolean complete) {
            if (callback == null || callback.isEmpty()) {
                return;
            }
            String script = callback + "(" + answer(code, data) + ");";
            if (complete) {
                script += "delete window." + callback + ";";
            }
            evaluate(script);
        }

        @Override
        public void complete(Object result) {
            send(0, result, true);
        }

        @Override
        public void complete() {
            send(0, null, true);
        }

        @Override
        public void fail(Object result) {
            send(-1, result, true);
        }

        @Override
        public void fail() {
            send(-1, null, true);
        }

        @Override
        public void setProgressData(Object data) {
            send(0, data, false);
        }
    }
}
