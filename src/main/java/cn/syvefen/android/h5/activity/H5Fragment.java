package cn.syvefen.android.h5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.walid.jsbridge.BridgeWebView;

import app.context.AppConfig2;

/**
 * An H5 page inside a fragment (route "/H5/fragment"): a {@link BridgeWebView} that fills the
 * fragment and loads the url it was made with. The host activity sends events to the page through
 * {@link #getWebView()} and gives it the back key through {@link #handleBackPress()}.
 */
public class H5Fragment extends Fragment {

    public static final String KEY_URL = "url";

    private BridgeWebView webView;

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new BridgeWebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setUserAgentString(" H5App/" + AppConfig2.versionName);
        webView.setSoulWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setCurrentUrl(url);
            }
        });
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.setSecurity(url);
            webView.loadUrl(url);
        }
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean handleBackPress() {
        if (webView != null && webView.canNavigateBack()) {
            webView.navigateBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroyView();
    }
}
