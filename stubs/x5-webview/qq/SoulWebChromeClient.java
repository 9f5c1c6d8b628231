package qq;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * Stand-in for the X5 (Tencent) web core's chrome client as the app's web views take it: callbacks
 * without the WebView argument (file choosers: mode 0 single, 1 multiple). The X5 core is outside code
 * no registry serves; BridgeWebView.setSoulWebChromeClient runs this on the system WebView.
 */
public class SoulWebChromeClient {

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int mode) {
        return onShowFileChooser(filePathCallback);
    }

    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
    }
}
