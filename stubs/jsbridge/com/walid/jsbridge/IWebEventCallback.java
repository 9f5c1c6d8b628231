// Stand-in for com.walid.jsbridge.IWebEventCallback (jsbridge library).
package com.walid.jsbridge;

public interface IWebEventCallback {
    void onImageLongClick(String url);

    void onDownloadListener(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
