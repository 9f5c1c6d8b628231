// Stand-in for com.walid.jsbridge.BridgeWebView (jsbridge library, not served by any registry).
// A WebView whose pages call the methods of registered @JSMoudle classes through the "JSBridge"
// JavaScript object: JSBridge.call(module, alias, paramsJson, callbackId). The params reach a method as a Map
// (objects as Maps, arrays as Lists; each reads as its JSON text). Sync methods answer at once;
// the others answer through window.JSBridge._onCallBack(callbackId, answerJson). dispatch() sends an
// event to the page through window.JSBridge._dispatch(event, data).
package com.walid.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;
import com.walid.jsbridge.interfaces.IBridgeFunctionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BridgeWebView extends WebView {

    /** The modules of each name: several classes may share one (the "event" name has four). */
    private static final Map<String, List<Object>> MODULES = new HashMap<>();

    /** Crash details of the X5 web core, which the host has not: empty. */
    public static String getX5CrashInfo(android.content.Context context) {
        return "";
    }
    private static IBridgeFunctionListener bridgeListener;
    private static boolean jsBridgePass;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Set<String> domainWhiteList;
    private String currentUrl;
    private IWebEventCallback webEventCallback;
    private final Map<String, IBridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /** Adds a handler of this view only; a call naming no known module goes to it by alias. */
    public void register(String action, IBridgeHandler handler) {
        synchronized (handlers) {
            handlers.put(action, handler);
        }
    }

    /** Adds a module under the name of its @JSMoudle annotation, in place of one of the same class. */
    public static void registerModule(Object module) {
        JSMoudle m = module.getClass().getAnnotation(JSMoudle.class);
        if (m != null) {
            synchronized (MODULES) {
                List<Object> named = MODULES.computeIfAbsent(m.name(), k -> new ArrayList<>());
                named.removeIf(old -> old.getClass() == module.getClass());
                named.add(module);
            }
        }
    }

    public static void setBridgeListener(IBridgeFunctionListener listener) {
        bridgeListener = listener;
    }

    /** True lets every page call the bridge, whatever the domain white list says. */
    public static void setJsBridgePass(boolean pass) {
        jsBridgePass = pass;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    /** Whether the page asked for the X5 (Tencent) kernel; this stand-in always renders with the system WebView. */
    private boolean useX5;

    public void setUseX5(boolean useX5) {
        this.useX5 = useX5;
    }

    public boolean isUseX5() {
        return useX5;
    }

    public void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        removeJavascriptInterface("JSBridge");
        addJavascriptInterface(new Bridge(), "JSBridge");
    }

    public void setPopSetting() {
        setBackgroundColor(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public void setUserAgentString(String extra) {
        WebSettings settings = getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + extra);
    }

    public void setSoulWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    public void setSoulWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }

    /** Runs an X5-style chrome client (callbacks without the WebView) on this system WebView. */
    public void setSoulWebChromeClient(qq.SoulWebChromeClient client) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                client.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(title);
            }

            @Override
            public void onShowCustomView(android.view.View view, CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams params) {
                int mode = params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE ? 1 : 0;
                return client.onShowFileChooser(filePathCallback, mode);
            }
        });
    }

    public void setWebEventCallback(IWebEventCallback callback) {
        webEventCallback = callback;
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (webEventCallback != null) {
                webEventCallback.onDownloadListener(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        setOnLongClickListener(v -> {
            HitTestResult hit = getHitTestResult();
            if (webEventCallback != null && hit != null && hit.getType() == HitTestResult.IMAGE_TYPE) {
                webEventCallback.onImageLongClick(hit.getExtra());
                return true;
            }
            return false;
        });
    }

    public void setDomainWhiteList(Set<String> domains) {
        domainWhiteList = domains;
    }

    /** The page whose calls are checked against the domain white list. */
    public void setSecurity(String url) {
        currentUrl = url;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public boolean canNavigateBack() {
        return canGoBack();
    }

    public void navigateBack() {
        goBack();
    }

    public void destroyWebView() {
        removeJavascriptInterface("JSBridge");
        stopLoading();
        loadUrl("about:blank");
        destroy();
    }

    /** Sends an event to the page; the page's answer comes back in callBack. */
    public void dispatch(String event, String data, IDispatchCallBack callBack) {
        if (bridgeListener != null) {
            bridgeListener.onDispatch(event, data);
        }
        String js = "window.JSBridge && window.JSBridge._dispatch && window.JSBridge._dispatch("
                + JSONObject.quote(event) + "," + JSONObject.quote(data == null ? "" : data) + ")";
        mainHandler.post(() -> evaluateJavascript(js, value -> {
            if (callBack != null) {
                callBack.onCallBack(new JSCallData(0, "ok", value));
            }
        }));
    }

    private boolean allowed() {
        if (jsBridgePass || domainWhiteList == null || domainWhiteList.isEmpty()) {
            return true;
        }
        String url = currentUrl != null ? currentUrl : getUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : domainWhiteList) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** An object of the page's params: a Map whose text is its JSON, as the library's parser hands it on. */
    private static final class JsonMap extends HashMap<String, Object> {
        @Override
        public String toString() {
            return new JSONObject(this).toString();
        }
    }

    /** An array of the page's params: a List whose text is its JSON. */
    private static final class JsonList extends ArrayList<Object> {
        @Override
        public String toString() {
            return new JSONArray(this).toString();
        }
    }

    private static Object toValue(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new JsonList();
            for (int i = 0; i < a.length(); i++) {
                list.add(toValue(a.get(i)));
            }
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    private static Map<String, Object> toMap(JSONObject o) throws JSONException {
        Map<String, Object> map = new JsonMap();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            map.put(k, toValue(o.get(k)));
        }
        return map;
    }

    private static Method find(Object module, String alias) {
        for (Method m : module.getClass().getMethods()) {
            JSMethod a = m.getAnnotation(JSMethod.class);
            if (a != null && a.alias().equals(alias)) {
                return m;
            }
        }
        return null;
    }

    private void answer(String callbackId, JSCallData data) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        String js = "window.JSBridge && window.JSBridge._onCallBack && window.JSBridge._onCallBack("
                + JSONObject.quote(callbackId) + "," + data.toJson() + ")";
        mainHandler.post(() -> evaluateJavascript(js, null));
    }

    /** Calls a module method: returns the answer of a sync method, or null. */
    public String call(String moduleName, String alias, String params, String callbackId) {
        if (bridgeListener != null) {
            bridgeListener.onCall(moduleName + "." + alias, params);
        }
        if (!allowed()) {
            answer(callbackId, new JSCallData(-1, "domain not allowed", ""));
            return null;
        }
        Object module = null;
        Method method = null;
        synchronized (MODULES) {
            List<Object> named = MODULES.get(moduleName);
            // the last registered module of the name that has the method answers
            for (int i = named == null ? -1 : named.size() - 1; i >= 0 && method == null; i--) {
                module = named.get(i);
                method = find(module, alias);
            }
        }
        if (module == null) {
            IBridgeHandler handler;
            synchronized (handlers) {
                handler = handlers.get(alias);
            }
            if (handler != null) {
                mainHandler.post(() -> handler.handler(moduleName, params, data -> answer(callbackId, data)));
                return null;
            }
        }
        if (method == null) {
            answer(callbackId, new JSCallData(-1, "no such method: " + moduleName + "." + alias, ""));
            return null;
        }
        Map<String, Object> map;
        try {
            map = params == null || params.isEmpty() ? new HashMap<>() : toMap(new JSONObject(params));
        } catch (JSONException e) {
            answer(callbackId, new JSCallData(-1, "bad params", ""));
            return null;
        }
        if (method.getAnnotation(JSMethod.class).sync()) {
            try {
                Object r = method.invoke(module, this, map);
                return r == null ? null : r.toString();
            } catch (Exception e) {
                return null;
            }
        }
        Object target = module;
        Method async = method;
        mainHandler.post(() -> {
            try {
                async.invoke(target, this, map, (IDispatchCallBack) data -> answer(callbackId, data));
            } catch (Exception e) {
                answer(callbackId, new JSCallData(-1, String.valueOf(e.getMessage()), ""));
            }
        });
        return null;
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String module, String alias, String params, String callbackId) {
            return BridgeWebView.this.call(module, alias, params, callbackId);
        }
    }
}
