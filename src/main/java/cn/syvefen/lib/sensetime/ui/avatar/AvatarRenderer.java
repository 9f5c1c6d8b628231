/*
 * Drives a GLTextureView with an OpenGL ES 2 context and renders a byte frame through RingRender
 * before a subclass draws its own scene on top. onSurfaceCreated builds the drawer and a texture
 * from a bitmap, and onSurfaceChanged sizes the viewport and MVP matrix and attaches a
 * SurfaceTexture to that texture. onDrawFrame updates the SurfaceTexture, runs queued events,
 * renders or drops the frame, draws it, calls drawScene, and requests the next render while not
 * paused. resumeScene and pauseScene toggle the shared paused flag from the caller's thread, and
 * pauseScene hands resource release to the GL thread. A status listener is told of surface events
 * and of each rendered frame.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import cn.syvefen.android.core.GLTextureView;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLConfigFactory;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory;
import com.soulface.gles.core.Program;
import com.soulface.pta.utils.BitmapUtil;
import com.soulface.pta.utils.FPSUtil;
import com.soulface.pta.utils.GlUtil;
import com.soulface.utils.MediaLog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import project.android.fastimage.filter.soul.RingRender;
import project.android.fastimage.filter.soul.RingRenderType;

public abstract class AvatarRenderer implements GLTextureView.Renderer {

    public static final String TAG = "AvatarRenderer";

    /**
     * 当前帧率
     */
    protected double currentFps;
    /**
     * 视口大小
     */
    protected int viewportWidth = 1280, viewportHeight = 720;
    /**
     * 画面大小
     */
    protected int textureWidth = 1920, textureHeight = 1080;
    /**
     * Overwritten by surfaceTexture.getTransformMatrix on every frame that reaches updateTexImage,
     * so these starting values hold only until the first such frame.
     */
    protected final float[] transformMatrix = new float[]{
            0.0f, -1.0f, 0.0f, 0.0f, //
            1.0f, 0.0f, 0.0f, 0.0f, //
            0.0f, 0.0f, 1.0f, 0.0f, //
            0.0f, 1.0f, 0.0f, 1.0f //
    };
    /**
     * 纹理坐标
     */
    protected final float[] texCoords = {0, 1f, 1f, 1f, 0, 0, 1f, 0};
    /**
     * 矩阵
     */
    protected float[] mvpMatrix = new float[16];
    /**
     * 暂停状态
     */
    protected volatile boolean paused = true;
    /**
     * 是否跳过纹理绘制
     */
    protected volatile boolean skipDraw = false;
    /**
     * Bytes handed to RingRender and the listener; while null, renderFrame returns 0 and
     * onDrawFrame only requests another render. onSurfaceCreated fills it from the bitmap if it is
     * still null.
     */
    protected volatile byte[] frameData;
    protected SurfaceTexture surfaceTexture;
    /**
     * Created in onSurfaceCreated and nulled in releaseResources; onDrawFrame returns at once
     * while it is null.
     */
    protected TextureDrawer frameDrawer;
    /**
     * Built from the bitmap in onSurfaceCreated; the SurfaceTexture is attached to it, and
     * drawTexture falls back to it when the rendered texture is not used.
     */
    protected int textureId;
    /**
     * Keeps the last renderFrame result across dropped frames, so drawTexture reuses it.
     */
    protected int renderedTextureId;
    /**
     * Only the two-slot branch of renderFrame increments this, so while skyBoxIds[1] is not
     * positive it stays 0 and the frame-drop rule never fires.
     */
    protected int renderCount;
    protected int droppedFrameCount;
    protected int frameCount;
    protected long sceneStartTime;
    protected GLTextureView textureView;
    protected FPSUtil fpsLimiter;
    protected volatile Bitmap bitmap;
    /**
     * Slot 0 holds the item loaded by addSkyBox; a positive slot 1 makes renderFrame pass both
     * slots, drawTexture use the rendered texture, and onDrawFrame limit the frame rate.
     */
    protected final int[] skyBoxIds = new int[2];
    protected final int[] singleSkyBoxId = new int[1];
    /**
     * Work queued from any thread and drained on the GL thread inside onDrawFrame;
     * releaseResources drops whatever has not run yet.
     */
    protected RingRenderEventQueue eventQueue = new RingRenderEventQueue();
    /**
     * When true, the next drawn frame calls renderFrame regardless of frame rate, and the flag is
     * cleared right after.
     */
    protected volatile boolean renderPending = false;
    /**
     * Set by resumeScene and again on the GL thread by onSceneResumed, cleared at the end of
     * pauseScene; pauseScene releases resources only while it is true.
     */
    private volatile boolean sceneResumed;
    protected OnCameraRendererStatusListener statusListener;
    private final EGLConfigFactory eglConfigFactory = new EGLConfigFactory();
    private final EGLContextFactory eglContextFactory = new EGLContextFactory();

    /**
     * Configures the view for an OpenGL ES 2 context from the config and context factories and
     * registers this renderer; onDrawFrame then keeps frames coming by calling requestRender
     * itself.
     */
    public AvatarRenderer(GLTextureView view) {
        this.textureView = view;
        view.setEGLContextClientVersion(2);
        textureView.setEGLConfigChooser(new GLTextureView.EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGLDisplay display) {
                return eglConfigFactory.getConfig(display, false);
            }
        });
        textureView.setEGLContextFactory(new GLTextureView.EGLContextFactory() {
            @Override
            public EGLContext createContext(EGLDisplay display, EGLConfig eglConfig) {
                return eglContextFactory.getContext(display, eglConfig);
            }

            @Override
            public void destroyContext(EGLDisplay display, EGLContext context) {
                // A failed destroy is only logged; no exception is raised.
                if (!EGL14.eglDestroyContext(display, context)) {
                    MediaLog.e("Common", "display:" + display + " context: " + context);
                }
            }
        });
        textureView.setRenderer(this);
        textureView.setRenderMode(0);
        fpsLimiter = new FPSUtil();
    }

    /**
     * Zeroes the three counters so the drop rule starts over: with renderCount back at 0 the next
     * drawn frame always renders. sceneStartTime is cleared only when frames were counted and a
     * start time was set.
     */
    private void resetStats() {
        double star = 0f;
        if (frameCount > 0) {
            star = 1f * droppedFrameCount / frameCount;
            long sceneTime = 0;
            if (sceneStartTime > 0) {
                sceneTime = System.currentTimeMillis() - sceneStartTime;
                sceneStartTime = 0;
            }
        }
        renderCount = 0;
        frameCount = 0;
        droppedFrameCount = 0;
    }

    /**
     * Runs on the GL thread through eventQueue and writes only slot 0, so it does not switch
     * renderFrame's branch.
     */
    private void addSkyBox(String skyBoxPath) {
        skyBoxIds[0] = RingRender.itemWithContentsOfFolder(skyBoxPath);
        MediaLog.d(TAG, "add skyBox = " + skyBoxIds[0]);
    }

    private void onSceneResumed() {
        MediaLog.d(TAG, "scene onResume finished");
        sceneResumed = true;
    }

    /**
     * Defers the load so RingRender is called on the GL thread during the next drawn frame instead
     * of on the caller's thread.
     */
    public void queueSkyBox(String skyBoxPath) {
        eventQueue.add(() -> addSkyBox(skyBoxPath));
    }

    public void runPendingEvents() {
        eventQueue.executeAndClear();
    }

    /**
     * 渲染当前帧数据
     *
     * @return 渲染后的新纹理Id
     */
    protected int renderFrame() {
        // Returning 0 means no rendered texture, and drawTexture then draws textureId.
        if (frameData == null) {
            return 0;
        }
        // The listener sees each frame that reaches RingRender, together with the raw texture, the
        // texture size and transform mode 0.
        if (statusListener != null) {
            int newTexId = statusListener.onDrawFrame(frameData, textureId, textureWidth, textureHeight, 0);
        }
        // Both branches render the same buffer at textureWidth x textureHeight with frameCount as
        // the frame index; they differ only in the skybox array passed (both slots or the one-slot
        // array) and in whether renderCount rises.
        if (skyBoxIds[1] > 0) {
            RingRender.setARModeEnable(false);
            int tmp = frameCount % 30;
            renderCount++;
            return RingRender.renderToNewTextureFromBuf(frameData, true, RingRenderType.SoulTexFormat.RGBA, -1, textureWidth, textureHeight, new int[]{0}, frameCount, skyBoxIds, skyBoxIds.length, false, 270, 0, 0, true, 0);
        } else {
            RingRender.setARModeEnable(false);
            int tmp = frameCount % 30;
            return RingRender.renderToNewTextureFromBuf(frameData, true, RingRenderType.SoulTexFormat.RGBA, -1, textureWidth, textureHeight, new int[]{0}, frameCount, singleSkyBoxId, 1, false, 270, 0, 0, true, 0);
        }
    }

    /**
     * Repeats the viewport, clear and framebuffer binding from onDrawFrame, so it also works when
     * called on its own. Example: renderedTextureId 5 with skyBoxIds[1] at 0 still draws
     * textureId.
     */
    protected void drawTexture() {
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (renderedTextureId > 0 && skyBoxIds[1] > 0) {
            frameDrawer.drawFrame(renderedTextureId, GlUtil.IDENTITY_MATRIX, mvpMatrix);
        } else {
            frameDrawer.drawFrame(textureId, GlUtil.IDENTITY_MATRIX, mvpMatrix);
        }
    }

    /**
     * Returns the live array, not a copy; onSurfaceChanged assigns a new array, so a reference
     * fetched earlier stops following later resizes.
     */
    public float[] getMvpMatrix() {
        return mvpMatrix;
    }

    /**
     * Sets paused first so onDrawFrame stops at its first check, then runs releaseResources on the
     * GL thread.
     */
    public void pauseScene() {
        MediaLog.d(TAG, "scene onPause");
        paused = true;
        // sceneResumed becomes true in resumeScene. A pause without an earlier resume skips the
        // release.
        if (sceneResumed) {
            // The latch lets the caller wait for the release; after 200 ms it carries on, accept
            // is logged as false, and the view may pause before release has finished.
            CountDownLatch lock = new CountDownLatch(1);
            textureView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    releaseResources();
                    lock.countDown();
                    MediaLog.d(TAG, "scene onPause finished,time = " + (System.currentTimeMillis() - start));
                }
            });
            try {
                boolean accept = lock.await(200, TimeUnit.MILLISECONDS);
                MediaLog.d(TAG, "acquire lock = " + accept);
                textureView.onPause();
            } catch (InterruptedException e) {
                SLogHolder.logger.e("CameraRenderer", Log.getStackTraceString(e));
                // Restores the interrupt flag; on this path textureView.onPause is skipped, but
                // sceneResumed is still cleared below.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
            sceneResumed = false;
        }
    }

    /**
     * paused is cleared and the FPS limiter reset before the view resumes, so the first frame
     * after onResume is not skipped. sceneResumed is set at once so a pauseScene straight after
     * still releases, and sceneStartTime marks the start for resetStats.
     */
    public void resumeScene() {
        MediaLog.d(TAG, "scene onResume");
        paused = false;
        fpsLimiter.resetLimit();
        textureView.onResume();
        sceneResumed = true;
        textureView.queueEvent(() -> onSceneResumed());
        sceneStartTime = System.currentTimeMillis();
    }


    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    @Override
    public void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context) {
        // Sampled on every call, even while paused, so the drop rule below sees the latest value.
        currentFps = FPSUtil.fps();
        // No render is requested on this path, so no further frame is asked for from here.
        if (frameDrawer == null || paused) {
            return;
        }

        // Keeps the loop alive while waiting for frame data or for the SurfaceTexture that
        // onSurfaceChanged creates.
        if (frameData == null || surfaceTexture == null) {
            if (!paused) {
                textureView.requestRender();
            }
            return;
        }
        if (frameData != null) {
            try {
                // On failure the error is logged and the frame ends without requesting another
                // render.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
            } catch (Exception e) {
                SLogHolder.logger.e("CameraRenderer", Log.getStackTraceString(e));
                return;
            }
        }

        if (!paused) {
            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
            GLES20.glClearColor(1, 1, 1, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Queued events run after the clear and before rendering, so a skybox queued by
            // queueSkyBox is in place for this frame's renderFrame.
            runPendingEvents();
            // 帧率不高于20且已渲染过时丢弃本帧
            if (!renderPending && !(currentFps > 20) && renderCount > 0) {
                droppedFrameCount++;
            } else {
                renderedTextureId = renderFrame();
                renderPending = false;
            }
            // Counts dropped and rendered frames alike and serves as the frame index passed to
            // RingRender.
            frameCount++;
            // skipDraw suppresses only the texture pass; drawScene still runs.
            if (!skipDraw) {
                drawTexture();
            }
            drawScene();
        }
        if (!paused) {
            textureView.requestRender();
        }
        // The frame-rate limit applies only while slot 1 is set.
        if (skyBoxIds[1] > 0) {
            fpsLimiter.limit();
        }
    }

    /**
     * Releases and recreates the SurfaceTexture on textureId for every size change, which relies
     * on onSurfaceCreated having built textureId first. The MVP is rebuilt from the viewport and
     * texture size, with height passed before width.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        MediaLog.d("AvatarBsRenderer", "onSurfaceChanged width = " + width + ",height = " + height);
        viewportWidth = width;
        viewportHeight = height;
        GLES20.glViewport(0, 0, width, height);
        mvpMatrix = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, viewportWidth, viewportHeight, textureHeight, textureWidth);
        if (statusListener != null) {
            statusListener.onSurfaceChanged(width, height);
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(textureId);
    }

    /**
     * Takes height first, then width. Example: setTextureSize(720, 1280) makes a 1280x720
     * placeholder bitmap, but only when called before onSurfaceCreated; call it before
     * onSurfaceChanged for the MVP to use it.
     */
    public void setTextureSize(int mHeight, int mWidth) {
        this.textureHeight = mHeight;
        this.textureWidth = mWidth;
    }

    /**
     * Creating frameDrawer here is what lets onDrawFrame proceed. A blank bitmap of texture size
     * is made only when none was set, and frameData is derived from it only while still null, so
     * earlier values are kept.
     */
    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext context) {
        MediaLog.d("AvatarBsRenderer", "onSurfaceCreated");
        frameDrawer = new TextureDrawer();
        frameDrawer.updateTexCoordArray(new float[]{0, 1f, 1f, 1f, 0, 0, 1f, 0});
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
        }
        if (frameData == null) {
            frameData = BitmapUtil.bitmapToBytes(bitmap);
        }
        textureId = GlUtil.createImageTexture(bitmap);
        if (statusListener != null) {
            statusListener.onSurfaceCreated(config);
        }
    }

    /**
     * Runs on the GL thread from pauseScene. Nulling frameDrawer makes onDrawFrame return early
     * until the next onSurfaceCreated, the queue clear drops pending skybox loads, and resetStats
     * makes the first frame after resume render.
     */
    protected void releaseResources() {
        if (skyBoxIds[0] > 0 || skyBoxIds[1] > 0) {
            Arrays.fill(skyBoxIds, 0);
        }
        resetStats();
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        Program drawer = frameDrawer;
        if (drawer != null) {
            drawer.release();
            frameDrawer = null;
        }
        eventQueue.clear();
        if (statusListener != null) {
            statusListener.onSurfaceDestroy();
        }
    }

    public void setStatusListener(OnCameraRendererStatusListener listener) {
        statusListener = listener;
    }


    /**
     * Called on the GL thread after the texture pass on each non-paused frame that has frame data
     * and a SurfaceTexture, so subclasses draw over the texture.
     */
    public abstract void drawScene();


    /**
     * Called on the GL thread: onSurfaceCreated and onSurfaceChanged after this class's own setup,
     * onSurfaceDestroy at the end of releaseResources, and onDrawFrame before each RingRender
     * call.
     */
    public interface OnCameraRendererStatusListener {
        void onCameraChange(int width, int height);

        int onDrawFrame(byte[] frameData, int texId, int targetWidth, int targetHeight, int transformMode);

        void onSurfaceCreated(EGLConfig config);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroy();
    }
}
