/*
 * Renders into a TextureView from a dedicated HandlerThread, so every EGL call and renderer
 * callback runs as a message on that thread's handler and the EGL fields are only touched there.
 * setRenderer starts the thread; queueEvent drops work while no handler exists, so the renderer
 * should be set before the surface appears. When the texture becomes available the display,
 * config, context and surface are built, the renderer gets onSurfaceCreated and onSurfaceChanged,
 * and a first frame is drawn. Later frames come from requestRender posts, and in continuous mode
 * each frame reposts itself. When the texture is destroyed, the surface and context are torn down
 * on the thread and the thread is quit.
 */
package cn.syvefen.android.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView drawn by its own GL thread, like GLSurfaceView: the renderer gets the surface
 * callbacks and one onDrawBefore/onDrawFrame/onDrawAfter round per frame. Render mode 0 draws
 * when requestRender() is called, 1 draws continuously. The EGL config and context come from the
 * chooser and factory the caller sets.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(EGLConfig config, EGLContext context);

        void onSurfaceChanged(int width, int height);

        void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context);

        void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context);

        void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context);
    }

    public interface EGLConfigChooser {
        EGLConfig chooseConfig(EGLDisplay display);
    }

    public interface EGLContextFactory {
        EGLContext createContext(EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGLDisplay display, EGLContext context);
    }

    private Renderer renderer;
    private EGLConfigChooser configChooser;
    private EGLContextFactory contextFactory;
    /**
     * Passed as EGL_CONTEXT_CLIENT_VERSION when no context factory is set; the context is only
     * created when the surface becomes available, so this must be set before then.
     */
    private int clientVersion = 2;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private HandlerThread glThread;
    private Handler glHandler;
    /**
     * Checked only at the start of drawFrame, so pausing also stops the continuous repost loop;
     * onResume restarts it with a new request.
     */
    private boolean paused;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;
    /**
     * A single shared instance, so removeCallbacks can find and drop a pending draw before another
     * is posted.
     */
    private final Runnable drawRunnable = this::drawFrame;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(EGLConfigChooser chooser) {
        configChooser = chooser;
    }

    public void setEGLContextFactory(EGLContextFactory factory) {
        contextFactory = factory;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        // The thread is created only once; later calls just swap the renderer, which drawFrame
        // reads on the GL thread.
        if (glThread == null) {
            glThread = new HandlerThread("GLTextureView");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
        }
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        // Switching to continuous mode kicks off the first frame, and drawFrame reposts itself
        // from then on; switching back to 0 stops the reposting after the frame in flight.
        if (mode == RENDERMODE_CONTINUOUSLY) requestRender();
    }

    public void queueEvent(Runnable r) {
        // Work queued before setRenderer has created the handler is dropped.
        if (glHandler != null) glHandler.post(r);
    }

    public void requestRender() {
        queueEvent(drawRunnable);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        requestRender();
    }

    private void drawFrame() {
        // Nothing is drawn while paused, without a renderer, or while surface is null, that is
        // before setup or after teardown.
        if (paused || surface == null || renderer == null) return;
        EGL14.eglMakeCurrent(display, surface, surface, context);
        renderer.onDrawBefore(display, surface, context);
        renderer.onDrawFrame(display, surface, context);
        renderer.onDrawAfter(display, surface, context);
        // Presents the frame once all three renderer callbacks have drawn into the back buffer.
        EGL14.eglSwapBuffers(display, surface);
        if (renderMode == RENDERMODE_CONTINUOUSLY) {
            // Removing first keeps at most one pending draw in the queue, so extra requestRender
            // calls in continuous mode don't pile up frames.
            glHandler.removeCallbacks(drawRunnable);
            glHandler.post(drawRunnable);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // After a destroy the thread is gone but the handler field is still set; this case calls
        // setRenderer to start a new thread and handler before setup is queued.
        if (glThread == null && glHandler != null) setRenderer(renderer);
        queueEvent(() -> {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // The major and minor versions are written into elements 0 and 1 and are not used
            // further.
            EGL14.eglInitialize(display, version, 0, version, 1);
            if (configChooser != null) {
                config = configChooser.chooseConfig(display);
            } else {
                EGLConfig[] configs = new EGLConfig[1];
                // The default config asks for 8 bits per RGBA channel, renderable with OpenGL ES
                // 2; only the first match is taken.
                int[] attrs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
                EGL14.eglChooseConfig(display, attrs, 0, configs, 0, 1, new int[1], 0);
                config = configs[0];
            }
            context = contextFactory != null ? contextFactory.createContext(display, config)
                    : EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE}, 0);
            surface = EGL14.eglCreateWindowSurface(display, config, texture, new int[]{EGL14.EGL_NONE}, 0);
            // Made current before the renderer callbacks so their GL calls go to this context.
            EGL14.eglMakeCurrent(display, surface, surface, context);
            if (renderer != null) {
                renderer.onSurfaceCreated(config, context);
                renderer.onSurfaceChanged(width, height);
            }
            // Draws the first frame right away, whatever the render mode.
            drawFrame();
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        queueEvent(() -> {
            // Runs on the GL thread in queue order, so the renderer sees the new size before the
            // redraw.
            if (renderer != null) renderer.onSurfaceChanged(width, height);
            drawFrame();
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // With no thread there is no queue to clean up on, and returning true lets the TextureView
        // release the texture itself.
        if (glThread == null) return true;
        queueEvent(() -> {
            // Setup never ran, so only the texture needs releasing.
            if (surface == null) {
                texture.release();
                return;
            }
            // Unbinds first, so neither the surface nor the context is current on this thread when
            // it is freed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            if (contextFactory != null) contextFactory.destroyContext(display, context);
            else EGL14.eglDestroyContext(display, context);
            surface = null;
            texture.release();
        });
        // quitSafely lets the cleanup message just posted run before the looper stops; returning
        // false tells TextureView that the texture is released here instead of by it.
        glThread.quitSafely();
        // Cleared so that a later onSurfaceTextureAvailable starts a new thread.
        glThread = null;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
