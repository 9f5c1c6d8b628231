package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.soulface.utils.BitmapUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import cn.syvefen.android.core.GLTextureView;

/**
 * The avatar maker's renderer: the base renderer's frame loop on a GLTextureView, with the avatar
 * engine to draw over it and a read-back of the drawn frame (the saved avatar's icon).
 */
public class AvatarTextureRenderer extends AvatarRenderer {

    private AvatarEngine avatarEngine;
    private BitmapUtils.OnReadBitmapListener readBitmapListener;
    private volatile boolean readRequested;

    public AvatarTextureRenderer(GLTextureView view) {
        super(view);
    }

    public void setAvatarEngine(AvatarEngine engine) {
        avatarEngine = engine;
    }

    public void setReadBitmapListener(BitmapUtils.OnReadBitmapListener listener) {
        readBitmapListener = listener;
    }

    /** Asks for the next drawn frame; the listener gets it on the GL thread. */
    public void readBitmap() {
        readRequested = true;
        textureView.requestRender();
    }

    /** Takes everything off the avatar and turns it back to the front. */
    public void reset() {
        if (avatarEngine != null) {
            avatarEngine.reset();
        }
    }

    @Override
    public void drawScene() {
        if (readRequested) {
            readRequested = false;
            Bitmap frame = readFrame(viewportWidth, viewportHeight);
            if (readBitmapListener != null) {
                readBitmapListener.onReadBitmapListener(frame, viewportWidth, viewportHeight, viewportWidth);
            }
        }
    }

    /** Reads the current frame buffer; GL rows run bottom-up, so the picture is flipped. */
    private static Bitmap readFrame(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        Bitmap upsideDown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        upsideDown.copyPixelsFromBuffer(buffer);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        Bitmap frame = Bitmap.createBitmap(upsideDown, 0, 0, width, height, flip, false);
        if (frame != upsideDown) {
            upsideDown.recycle();
        }
        return frame;
    }
}
