/*
 * Adds helpers to SceneCameraRenderer that put work on the inherited eventQueue: plain tasks,
 * captures and cancellation. A capture encodes renderedTextureId into a Bitmap through
 * PictureEncoder and hands it to the caller's listener. When resources are released while itemId
 * is positive, the registered listener is told first, itemId is reset, and then the superclass
 * releases.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.svideoedit.MatrixConstants;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;

import com.soulface.utils.BitmapUtils;

/**
 * 场景渲染器
 */
public class BaseSceneRenderer extends SceneCameraRenderer {
    private OnSurfaceDestroyListener surfaceDestroyListener;

    public BaseSceneRenderer(GLTextureView textureView) {
        super(textureView);
    }

    /**
     * 将渲染结果读取为Bitmap
     *
     * @param onReadBitmapListener bitmap监听
     */
    private void captureBitmap(BitmapUtils.OnReadBitmapListener onReadBitmapListener) {
        PictureEncoder.encodePicture(renderedTextureId, MatrixConstants.DEFAULT_MATRIX, MatrixConstants.DEFAULT_MATRIX,
                0, 0, textureHeight, textureWidth,
                textureHeight, textureWidth, new PictureEncoder.OnEncoderPictureListener() {
                    @Override
                    public void onEncoderPictureListener(Bitmap bitmap) {
                        if (onReadBitmapListener != null) {
                            // The bitmap goes to the listener with fixed values 0, 0 and 1080;
                            // with no listener, the encoded bitmap is dropped.
                            onReadBitmapListener.onReadBitmapListener(bitmap, 0, 0, 1080);
                        }
                    }
                });
    }

    protected void cancelTasks() {
        eventQueue.cancel();
    }

    /**
     * 通过事件队列截取bitmap
     *
     * @param onReadBitmapListener bitmap监听
     */
    protected void queueCapture(final BitmapUtils.OnReadBitmapListener onReadBitmapListener) {
        // The capture runs when the queue processes it, not at call time, so it reads the texture
        // as it is then.
        eventQueue.add(() -> captureBitmap(onReadBitmapListener));
    }

    /**
     * 将任务放入事件队列
     *
     * @param r 任务
     */
    protected void queueTask(final Runnable r) {
        eventQueue.add(r);
    }


    /**
     * 设置调用方处理surface监听
     *
     * @param surfaceDestroyListener surface监听
     */
    protected void setSurfaceDestroyListener(OnSurfaceDestroyListener surfaceDestroyListener) {
        // Only one listener is kept; a new call replaces it and null removes it.
        this.surfaceDestroyListener = surfaceDestroyListener;
    }

    @Override
    public void resumeScene() {
        super.resumeScene();
    }

    @Override
    protected void releaseResources() {
        // Resetting itemId to 0 means a second release does not notify the listener again.
        if (itemId > 0) {
            if (surfaceDestroyListener != null) {
                surfaceDestroyListener.onSurfaceDestroy();
            }
            itemId = 0;
        }

        // The superclass release runs only after the listener has been notified.
        super.releaseResources();
    }

    /**
     * 自定义surface监听
     */
    public interface OnSurfaceDestroyListener {
        /**
         * 释放资源时回调
         */
        void onSurfaceDestroy();
    }
}
