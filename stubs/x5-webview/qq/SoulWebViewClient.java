package qq;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the X5 (Tencent) web core's view client as the app's web views take it: page start,
 * finish, main-frame load errors and URL overrides, each with the URL only. The X5 core is outside
 * code no registry serves; this one runs on the system android.webkit.WebView.
 */
public class SoulWebViewClient extends WebViewClient {

    public void onPageStart(String url) {
    }

    public void onPageFinished(String url) {
    }

    /** A main-frame page failed to load. */
    public void onReceivedError(String url) {
    }

    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        onPageStart(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        onPageFinished(url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request == null || request.isForMainFrame()) {
            onReceivedError(request == null ? view.getUrl() : request.getUrl().toString());
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading(url);
    }
}
