package cn.cynevel.android.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.router2.RouterInterceptor;
import cn.cynevel.android.component.node.NodeType;

/**
 * The {@link RouteRequest} is a route request wrapper.
 */
public class RouteRequest {
    /**
     * Stays null when the request is built from a path.
     */
    Uri uri;
    Bundle _extras;
    int flags;
    /**
     * Set only by navigateForResult and never cleared, so reusing the request afterwards keeps it
     * true.
     */
    boolean forResult;
    String path;

    /**
     * Set on route nodes (the entries of the route tables): what the path opens, the declared
     * parameter types, the node's interceptors and its default intent flags (-1: none).
     */
    NodeType type;
    Class<?> destination;
    Map<String, Integer> params;
    List<? extends RouterInterceptor> interceptors;
    int nodeFlags = -1;
    /**
     * Set by interrupt; the router then stops the navigation.
     */
    String interruptReason;

    /**
     * Build a route node for the route tables.
     */
    public RouteRequest(NodeType type, String path, Class<?> destination, Map<String, Integer> params,
                        List<? extends RouterInterceptor> interceptors, int flags) {
        this(path);
        this.type = type;
        this.destination = destination;
        this.params = params;
        this.interceptors = interceptors;
        this.nodeFlags = flags;
    }

    /**
     * Build a simple request without parameters.
     *
     * @param path target path
     */
    public RouteRequest(String path) {
        this.path = path;
        initExtras();
    }

    private void initExtras() {
        this._extras = new Bundle();
    }

    /**
     * Build a request from a uri.
     *
     * @param uri target uri
     */
    public RouteRequest(Uri uri) {
        // uri must be non-null. The path excludes scheme, host and query.
        this.path = uri.getPath();
        this.uri = uri;
        initExtras();
    }

    /**
     * Every navigate variant goes through the SoulRouter singleton; requestCode is 0 unless
     * navigating for a result.
     */
    private Object doNavigate(int requestCode, Context context, SoulRouter.NavigateCallback callback) {
        return SoulRouter.instance().navigate(requestCode, context, this, callback);
    }

    /**
     * Get all extras of the request.
     *
     * @return extras
     */
    public Bundle getExtras() {
        // Returns the live bundle, so changes to it change this request.
        return this._extras;
    }

    /**
     * Get the uri of the request
     *
     * @return uri
     */
    public Uri getUri() {
        return uri;
    }

    public Object navigate() {
        return navigateWithContext(null);
    }

    public Object navigateForResult(int requestCode, Activity activity) {
        forResult = true;
        return doNavigate(requestCode, activity, null);
    }

    public Object navigateWithContext(Context context) {
        return doNavigate(0, context, null);
    }

    public Object navigateWithCallback(Context context, SoulRouter.NavigateCallback callback) {
        return doNavigate(0, context, callback);
    }

    /**
     * Putting the same key again overwrites the earlier value.
     */
    public RouteRequest withBoolean(String key, boolean value) {
        this._extras.putBoolean(key, value);
        return this;
    }

    /**
     * putAll overwrites keys already present, so values from bundle win.
     */
    public RouteRequest withExtras(Bundle bundle) {
        this._extras.putAll(bundle);
        return this;
    }

    public RouteRequest withByte(String key, byte value) {
        this._extras.putByte(key, value);
        return this;
    }

    public RouteRequest withDouble(String key, double value) {
        this._extras.putDouble(key, value);
        return this;
    }

    /**
     * Replaces any earlier flags instead of combining them.
     */
    public RouteRequest withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouteRequest withFloat(String key, float value) {
        this._extras.putFloat(key, value);
        return this;
    }

    public RouteRequest withInt(String key, int value) {
        this._extras.putInt(key, value);
        return this;
    }

    public RouteRequest withLong(String key, long value) {
        this._extras.putLong(key, value);
        return this;
    }

    public RouteRequest withParcelable(String key, Parcelable value) {
        this._extras.putParcelable(key, value);
        return this;
    }

    public RouteRequest withSerializable(String key, Serializable value) {
        this._extras.putSerializable(key, value);
        return this;
    }

    public RouteRequest withShort(String key, short value) {
        this._extras.putShort(key, value);
        return this;
    }

    public RouteRequest withString(String key, String value) {
        this._extras.putString(key, value);
        return this;
    }

    public RouteRequest withStringArrayList(String key, ArrayList<String> value) {
        this._extras.putStringArrayList(key, value);
        return this;
    }

    public String getPath() {
        return path;
    }

    public Bundle getBundle() {
        return _extras;
    }

    public NodeType getType() {
        return type;
    }

    /**
     * The class the path opens; for a request just built from a path it is looked up in the route
     * tables (callers build plain Intents from it).
     */
    public Class<?> getDestination() {
        if (destination == null && path != null) {
            RouteRequest node = SoulRouter.instance().findNode(path);
            destination = node == null ? null : node.destination;
        }
        return destination;
    }

    public Map<String, Integer> getParams() {
        return params;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Stops the navigation of this request.
     */
    public void interrupt(String reason) {
        this.interruptReason = reason;
    }

    public Object navigate(Context context) {
        return navigateWithContext(context);
    }

    /**
     * For a result when requestCode > 0 and the context is an activity.
     */
    public Object navigate(int requestCode, Context context) {
        if (requestCode > 0 && context instanceof Activity) {
            return navigateForResult(requestCode, (Activity) context);
        }
        return navigateWithContext(context);
    }

    public Object navigation() {
        return navigate();
    }

    public Object call() {
        return navigate();
    }

    public Object start(Context context) {
        return navigateWithContext(context);
    }

    public Object navigateFrom(Context context) {
        return navigateWithContext(context);
    }

    public Object navigateWith(Context context) {
        return navigateWithContext(context);
    }

    /**
     * The fragment (or service) of the route; activities give null.
     */
    public Object getFragment() {
        return navigate();
    }

    public Object instantiate(Context context) {
        return navigateWithContext(context);
    }

    public RouteRequest addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public RouteRequest withBundle(Bundle bundle) {
        return withExtras(bundle);
    }

    /**
     * Puts a value of any type under its own Bundle type; an object that is neither Parcelable nor
     * Serializable goes as its JSON text.
     */
    public RouteRequest withObject(String key, Object value) {
        if (value == null || value instanceof String) {
            _extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            _extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            _extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            _extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            _extras.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            _extras.putDouble(key, (Double) value);
        } else if (value instanceof Bundle) {
            _extras.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            _extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            _extras.putSerializable(key, (Serializable) value);
        } else {
            _extras.putString(key, new Gson().toJson(value));
        }
        return this;
    }

    public RouteRequest withParam(String key, Object value) {
        return withObject(key, value);
    }

    public RouteRequest withExtra(String key, Object value) {
        return withObject(key, value);
    }

    public RouteRequest putExtra(String key, Object value) {
        return withObject(key, value);
    }
}
