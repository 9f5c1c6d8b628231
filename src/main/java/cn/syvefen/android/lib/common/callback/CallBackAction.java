package cn.syvefen.android.lib.common.callback;

/**
 * Reports that an action finished, with its result; the result's type is chosen by each caller.
 */
public interface CallBackAction {
    <T> void actionFinish(T t);
}
