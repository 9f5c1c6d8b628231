package cn.syvefen.android.miniprogram.core.bridge;

/**
 * The answer channel of a mini program page's call into native code: complete ends the call with
 * success and fail with failure (each with or without a result); setProgressData sends an
 * intermediate result and keeps the call open.
 */
public interface CompletionHandler<T> {
    void complete(T result);

    void complete();

    void fail(T result);

    void fail();

    void setProgressData(T data);
}
