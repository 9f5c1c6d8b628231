/*
 * Callback that receives an array of bitmaps when handling completes.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.graphics.Bitmap;

public interface OnHandlerListener {

    void onComplete(Bitmap[] bitmaps);

}
