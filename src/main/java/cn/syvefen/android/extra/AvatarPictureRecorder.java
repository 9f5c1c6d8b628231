/*
 * Renders a sequence of avatar frames off screen and writes each one to a PNG file. renderAll
 * builds a fresh EGL context and renderer. It then renders one frame per output path, with the
 * matching action and camera config, reads back its pixels and saves them. All setters must be
 * called before renderAll, and the number of output paths sets the number of frames. The volatile
 * cancel flag lets another thread stop the loop before the next frame.
 */
package cn.syvefen.android.extra;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Size;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import cn.cynevel.insight.log.core.SLogHolder;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.soulface.pta.entity.AvatarPTA;
import com.soulface.utils.MediaLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class AvatarPictureRecorder {
    private final static String TAG = "AvatarPictureRecorder";
    private Size size;
    private List<Bitmap> bitmaps;
    private int rotation;
    private AvatarPTA avatarPta;
    private List<String> actions;
    private List<CameraConfig> cameraConfigs;
    private EglHelper eglHelper;
    private List<String> outputPaths;
    private AvatarFrameRenderer renderer;
    private int frameCount;

    private ProgressCallback progressCallback;
    private volatile boolean cancelled;

    interface ProgressCallback {
        /**
         * @param progress (0~1)
         */
        void onProgress(double progress);
    }

    public AvatarPictureRecorder(Size size) {
        this.size = size;
    }

    /**
     * 获取单帧FBO
     */
    private void captureFrame(int fbo, int count) {
        exportFrame(fbo, count);
    }

    /**
     * 读取FBO像素并保存为图片
     */
    private void exportFrame(int fbo, int count) {
        MediaLog.d(TAG, "getBitmap --- fbo = " + fbo + ",count = " + count);
        // Four bytes per RGBA pixel: a 1080x1920 frame needs 8,294,400 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(size.getWidth() * size.getHeight() * 4);
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        // Reads from whichever framebuffer was just bound; rows are copied into the bitmap
        // unchanged, in the order GL returns them.
        GLES20.glReadPixels(0, 0, size.getWidth(), size.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        bitmap.copyPixelsFromBuffer(buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Frame index count picks the file name, so outputPaths must hold at least frameCount
        // entries.
        saveBitmap(bitmap, outputPaths.get(count));
    }

    private void setup() {
        // Frees any earlier context and renderer first, so a repeated prepare does not leave them
        // behind.
        release();
        eglHelper = new EglHelper(true);
        // The context must be current before the renderer is built, because its filter setup
        // issues GL calls.
        eglHelper.makeCurrent();
        renderer = new AvatarFrameRenderer(size.getWidth(), size.getHeight());
        renderer.setBitmaps(bitmaps);
        renderer.setRotation(rotation);
        renderer.setAvatarParams(avatarPta);
        frameCount = outputPaths.size();
    }


    /**
     * 保存图片
     */
    private void saveBitmap(Bitmap bitmap, String pathName) {
        MediaLog.d(TAG, "saveBitmap --- path = " + pathName);
        // Invalid input is skipped silently, with no file written.
        if (bitmap == null || bitmap.isRecycled() || pathName == null || pathName.isEmpty()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathName);
            // PNG is lossless, so the quality value of 100 has no effect. A false return becomes
            // an IOException, rethrown unchecked and caught by renderAll.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("compress failed: " + pathName);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (eglHelper != null) {
            eglHelper.release();
            eglHelper = null;
        }
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setAvatarPta(AvatarPTA avatarPta) {
        this.avatarPta = avatarPta;
    }

    public void setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setOutputPaths(List<String> outputFile) {
        this.outputPaths = outputFile;
    }

    void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void prepare() {
        setup();
    }

    public void renderAll() {
        prepare();
        int count = 0;
        try {
            // A do-while renders at least one frame, so an empty outputPaths fails at
            // outputPaths.get(0) and ends in the catch below.
            do {
                if (cancelled) {
                    break;
                }
                // Makes this recorder's context current before each frame, so the GL calls that
                // follow target it.
                eglHelper.makeCurrent();
                String action = "";
                if (actions != null) {
                    // Indices past the end reuse the last entry: with 2 actions, frame 4 uses the
                    // second. An empty list makes get(-1) throw.
                    action = count < actions.size() ? actions.get(count) : actions.get(actions.size() - 1);
                }
                CameraConfig cameraConfig = null;
                if (cameraConfigs != null) {
                    cameraConfig = count < cameraConfigs.size() ? cameraConfigs.get(count) : cameraConfigs.get(cameraConfigs.size() - 1);
                }
                int fboCache = renderer.renderFrame(count, action, cameraConfig);
                captureFrame(fboCache, count);
                count++;
                if (progressCallback != null) {
                    // Progress after each saved frame, e.g. 3 of 4 frames gives 0.75; it is
                    // clamped so it never exceeds 1.
                    float progress = (float) (count) / frameCount;
                    if (progress >= 1) progress = 1f;
                    progressCallback.onProgress(progress);
                }
            } while (count < frameCount);
        } catch (Exception e) {
            SLogHolder.logger.writeClientError(100505007, "PictureRecorder drainEncoder failed:" + e.getMessage());
            e.printStackTrace();
            // The new exception carries no cause; the original is only logged and printed.
            throw new RuntimeException("AvatarPictureRecord failed!");
        }
    }

}
