package cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout;

import android.graphics.Bitmap;

/**
 * Strategy for tiling several avatar bitmaps into a single bitmap of the given width and height.
 */
public interface ILayoutManager {

    /**
     * 头像拼接
     *
     * @param width        宽度
     * @param height       高度
     * @param spacingWidth 间距
     * @param padding      padding
     * @param bitmaps      bitmaps
     */
    Bitmap combineBitmap(int width, int height, float spacingWidth, int padding, Bitmap[] bitmaps);

}
