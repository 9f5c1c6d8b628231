package cn.quarolor.android.upload;

/** Progress of one file upload. */
public interface UploadListener {
    /** @param progress share of the file sent so far, 0 to 1 */
    void onProgress(float progress);
}
