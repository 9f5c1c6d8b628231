/*
 * Single-method callback carrying only a success flag.
 */
package cn.syvefen.android.square.net;

public interface CollectPostNet$NetCallback {
    void onCallback(boolean success);
}
