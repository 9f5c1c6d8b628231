/*
 * Callbacks for a synthesis job: an int error code on failure, a double progress value, and
 * success.
 */
package cn.syvefen.android.mediaedit.p2v;

public interface P2VListener {
    /**
     * 当合成失败时的回调
     */
    void onError(int errorCode);

    /**
     * 当合成进行时的进度条回调
     */
    void onProgress(double progress);

    /**
     * 当合成成功后的回调
     */
    void onSuccess();
}
