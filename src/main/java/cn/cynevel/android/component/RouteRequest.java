package cn.cynevel.android.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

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
}
