package qq;

/**
 * Stand-in for the X5 (Tencent) web core's custom-view callback: the page's full-screen view
 * (a video) is told it has been hidden. The system WebView's callback is wrapped into this.
 */
public interface CustomViewCallback {
    void onCustomViewHidden();
}
