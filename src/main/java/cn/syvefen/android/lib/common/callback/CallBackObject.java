package cn.syvefen.android.lib.common.callback;

/**
 * Result of an asynchronous task: its value on success, or what went wrong.
 */
public interface CallBackObject {

    <T> void callSuc(T t);

    default <T> void callFailure(T t) {
    }
}
