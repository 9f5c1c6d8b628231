/*
 * Callback contract for share results, with failure, success and cancel each returning a boolean
 * to the caller.
 */
package cn.syvefen.android.client.component.middle.platform.share;

public interface ShareCallBack {

    boolean onFailed();

    boolean onSuccess();

    boolean onCancel();
}
