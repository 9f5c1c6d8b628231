/*
 * Callback that returns a string value looked up by a string key.
 */
package cn.syvefen.android.callback;

public interface PushABGetter {
    String getAB(String key);
}
