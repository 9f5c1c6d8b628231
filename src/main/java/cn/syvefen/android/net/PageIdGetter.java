package cn.syvefen.android.net;

/**
 * Supplies the id of the page on screen; the sign interceptor asks it on every request.
 */
public interface PageIdGetter {
    String getCurrentPageId();
}
