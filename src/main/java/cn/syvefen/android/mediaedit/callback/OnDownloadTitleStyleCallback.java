package cn.syvefen.android.mediaedit.callback;

/**
 * Progress of a title-style (font) package download: start, progress 0..1, the unzipped folder on
 * success, or the reason on failure.
 */
public interface OnDownloadTitleStyleCallback {
    void onDownloadStart();

    void onProgressChange(float progress);

    void onDownloadSuccess(String path);

    void onDownloadFailed(String msg);
}
