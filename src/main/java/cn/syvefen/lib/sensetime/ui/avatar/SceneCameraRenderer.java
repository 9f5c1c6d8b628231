/*
 * Extends the avatar renderer with a readiness gate, a staging event queue drained one event per
 * frame, and a one-shot snapshot path. runPendingEvents marks the scene ready once a frame has
 * been counted, runs a one-time callback and the base event queue, and when skipDraw is set saves
 * the item's camera and switches to a fixed one. The next drawScene restores that camera and
 * encodes the rendered texture into a bitmap. Callbacks and events may be set from other threads,
 * which is why the shared flags are volatile.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.svideoedit.MatrixConstants;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;

import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.soulface.utils.BitmapUtils;

import project.android.fastimage.filter.soul.RingRender;

public class SceneCameraRenderer extends AvatarRenderer {

    protected int itemId;
    private volatile boolean sceneReady;
    private volatile boolean sceneSetupPending = false;
    private volatile BitmapUtils.OnReadBitmapListener bitmapListener;
    private volatile Runnable pendingCallback;
    private volatile Runnable readyCallback;
    /**
     * Filled by addEvent; drawScene moves at most one event per frame into the base eventQueue,
     * oldest first, so a burst of five events takes five frames to run.
     */
    private final RingRenderEventQueue eventQueue2 = new RingRenderEventQueue();
    private SceneListener sceneListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by runPendingEvents before a capture and written back by drawScene after it; until a
     * capture has been saved, these arrays hold zeros.
     */
    private final float[] cameraPosition  = new float[3];
    private final float[] cameraFocus  = new float[3];
    private final float[] cameraFov  = new float[1];
    private final float[] cameraNearFlat  = new float[1];
    private final float[] cameraFarFlat  = new float[1];

    public SceneCameraRenderer(GLTextureView textureView) {
        super(textureView);
    }

    private void notifySceneSetup() {
        sceneListener.onSceneSetup();
    }

    public void setItemId(int itemId){
        this.itemId = itemId;
    }

    public void setSceneListener(SceneListener sceneListener){
        this.sceneListener = sceneListener;
    }

    @Override
    public void drawScene() {
        if (sceneReady) {
            if (sceneListener != null && sceneSetupPending) {
                // Posted so the listener runs on the main thread; the flag is cleared right after
                // posting, so each run of pendingCallback leads to one notification.
                mainHandler.post(this::notifySceneSetup);
                sceneSetupPending = false;
            }
            // Setting renderPending with the handoff gives the moved event a frame in which
            // runPendingEvents can execute it.
            if (!eventQueue2.getEventQueue().isEmpty()) {
                renderPending = true;
                eventQueue.add(eventQueue2.remove(0));
            }
        }

        if (skipDraw) {
            // restore the camera saved before the capture, then encode the rendered frame
            RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.NearFlat", cameraNearFlat,1);
            RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.FarFlat", cameraFarFlat,1);
            RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Position", cameraPosition,3);
            RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Focus", cameraFocus,3);
            RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Fov", cameraFov,1);
            skipDraw = false;
            PictureEncoder.encodePicture(renderedTextureId, MatrixConstants.DEFAULT_MATRIX, MatrixConstants.DEFAULT_MATRIX, 0,
                    0, textureHeight, textureWidth, textureHeight, textureWidth, new PictureEncoder.OnEncoderPictureListener() {
                        @Override
                        public void onEncoderPictureListener(Bitmap bitmap) {
                            // Called with fixed 0, 0, 1080 and then dropped, so each listener set
                            // receives at most one bitmap.
                            if(bitmapListener != null){
                                bitmapListener.onReadBitmapListener(bitmap, 0,0,1080);
                            }
                            bitmapListener = null;
                        }
                    });
        }
    }

    @Override
    public void runPendingEvents() {
        // Repeats on every call until skyBoxIds[1] is positive, and frameCount > 0 makes it wait
        // for a counted frame. If itemId is 0 or below, sceneReady stays false and readyCallback
        // runs again on each call.
        if (skyBoxIds[1] <= 0) {
            if (frameCount > 0) {
                if (readyCallback != null) {
                    readyCallback.run();
                }
                skyBoxIds[1] = itemId;
                sceneReady = skyBoxIds[1] > 0;
            }
        }

        if (sceneReady) {
            readyCallback = null;
            // Runs once, since it is nulled afterwards; setting sceneSetupPending makes the next
            // drawScene post onSceneSetup.
            if (pendingCallback != null) {
                pendingCallback.run();
                sceneSetupPending = true;
                pendingCallback = null;
            }

            eventQueue.executeAndClear();
            // This save has to happen before drawScene in the same frame, because drawScene
            // restores from these arrays and then clears skipDraw; restoring without a save here
            // would write back whatever the arrays last held.
            if (skipDraw) {
                // save the current camera and switch to a fixed capture camera
                RingRender.itemGetParamfv(itemId, "3D.Camera.Default.Normal.NearFlat", cameraNearFlat,1);
                RingRender.itemGetParamfv(itemId, "3D.Camera.Default.Normal.FarFlat", cameraFarFlat,1);
                RingRender.itemGetParamfv(itemId, "3D.Camera.Default.Normal.Position", cameraPosition,3);
                RingRender.itemGetParamfv(itemId, "3D.Camera.Default.Normal.Focus", cameraFocus,3);
                RingRender.itemGetParamfv(itemId, "3D.Camera.Default.Normal.Fov", cameraFov,1);
                RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.NearFlat", new float[]{500f},1);
                RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.FarFlat", new float[]{20000f},1);
                RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Position", new float[]{0,600,1750f},3);
                RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Focus", new float[]{0,600,-1},3);
                RingRender.itemSetParamfv(itemId, "3D.Camera.Default.Normal.Fov", new float[]{0.2616667f},1);
            }
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        // Cancels a notification not yet posted; one already posted still reaches the main thread.
        sceneSetupPending = false;
    }

    @Override
    protected void releaseResources() {
        // Stops drawScene from feeding events or posting notifications, drops staged events, and
        // removes every callback this handler posted, including an onSceneSetup not yet run.
        sceneReady = false;
        eventQueue2.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.releaseResources();
    }

    /**
     * Runs once on the render thread after the scene is ready; a second call before then replaces
     * the first callback.
     */
    public void setPendingCallback(Runnable callback) {
        this.pendingCallback = callback;
    }

    public void addEvent(@NonNull Runnable event){
        eventQueue2.add(event);
    }

    /**
     * Runs during the readiness check and is cleared once the scene is ready.
     */
    public void setReadyCallback(Runnable readyCallback) {
        this.readyCallback = readyCallback;
    }

    public void setSceneSetupPending(boolean b) {
        sceneSetupPending = b;
    }
}
