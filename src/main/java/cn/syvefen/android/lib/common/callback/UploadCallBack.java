package cn.syvefen.android.lib.common.callback;

/**
 * Upload progress, as a fraction from 0 to 1.
 */
public interface UploadCallBack {
    void onProgress(float percent);
}
