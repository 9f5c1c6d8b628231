/*
 * Callback interface with a single no-argument onGift notification method.
 */
package cn.syvefen.android.square.utils;

public interface OnGiftListener {
    void onGift();
}
