package cn.syvefen.android.miniprogram.core.bridge;

/**
 * The answer channel of a mini program page's call into native code: complete ends the call (with or
 * without a result), setProgressData sends an intermediate result and keeps the call open.
 */
public interface CompletionHandler<T> {
    void complete(T result);

    void complete();

    void setProgressData(T data);
}
