/*
 * Result callback: onSuccess takes no data, and onError receives a message and the throwable.
 */
package cn.syvefen.lib.sensetime.utils;

public interface CallBack {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onError(String msg, Throwable throwable);
}
