package cn.syvefen.android.chatroom.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

/**
 * The chat bubbles' entry to nine-patch drawables from downloaded images; the parsing is that of
 * the editor's {@link cn.syvefen.android.mediaedit.utils.ninepatch.NinePatchChunk}.
 */
public class NinePatchChunk extends cn.syvefen.android.mediaedit.utils.ninepatch.NinePatchChunk {

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        return cn.syvefen.android.mediaedit.utils.ninepatch.NinePatchChunk.create9PatchDrawable(context, bitmap, srcName);
    }
}
