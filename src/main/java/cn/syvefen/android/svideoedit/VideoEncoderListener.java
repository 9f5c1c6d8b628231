package cn.syvefen.android.svideoedit;

/**
 * What a video encoding job (such as the watermark editor) reports: it is prepared, how far it
 * got (0..1), an error code, or that the output is written.
 */
public interface VideoEncoderListener {

    void onPrepare();

    void onProgress(float progress);

    void onError(int error);

    void onFinish();
}
