/*
 * Callback that receives a limit-check result as an int type.
 */
package cn.syvefen.android.component.chat.fragment;

public interface LimitCheckCallBack {
    void getLimitType(int type);
}
