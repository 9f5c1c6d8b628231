/*
 * Starts native rendering in its constructor and chooses filter mode 1 when given a bitmap, or
 * mode 2 when given an effect callback. release resets the frame counter, marks this render
 * stopped and stops the native handle; that also lets a pending surface poll exit at its next
 * check.
 */
package cn.syvefen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

public class VideoFilterRender extends VideoRender {
    private OnProcessEffectCallBack effectCallBack;
    private volatile boolean stopped;

    public void release() {
        frameCount = 0;
        stopped = true;
        stop(nativeHandle);
    }

    public VideoFilterRender(SurfaceTexture surfaceTexture, int w, int h) {
        initRender(this, surfaceTexture, w, h);
    }

    public void applyBitmapFilter(Bitmap bitmap) {
        setFilterType(1);
        setBitmap(bitmap);
    }

    public void setEffectCallBack(OnProcessEffectCallBack callBack) {
        setFilterType(2);
        effectCallBack = callBack;
    }

    public interface OnProcessEffectCallBack {
        int onProcessEffect(int textureId, int width, int height, int type);
    }
}
