/*
 * Callback that receives a Bitmap once one has been created.
 */
package cn.melvono.lib.ring_view.card;

import android.graphics.Bitmap;

public interface OnBitmapCreateListener {
    void onBitmapCreate(Bitmap bitmap);
}
