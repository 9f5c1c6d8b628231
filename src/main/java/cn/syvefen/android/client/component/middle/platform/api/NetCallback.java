/*
 * Single-method callback reporting just a success flag, so a lambda can implement it.
 */
package cn.syvefen.android.client.component.middle.platform.api;

public interface NetCallback {
    void onCallback(boolean isSuccess);
}
