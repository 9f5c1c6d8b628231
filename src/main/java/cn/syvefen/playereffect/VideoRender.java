/*
 * Wraps a native renderer handle from the SNMedia library. initRender wraps the caller's
 * SurfaceTexture as the input Surface and starts native rendering; requestSurface then polls on a
 * new thread for the native output SurfaceTexture and passes a Surface over it to the callback.
 * Each frame on that texture increments frameCount and notifies the native side. stop sets the
 * shared volatile flag so the poller exits, then stops the native renderer. Every setter forwards
 * to native code with the current handle, so initRender has to run first.
 */
package cn.syvefen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

public abstract class VideoRender implements SurfaceTexture.OnFrameAvailableListener {
    static {
        System.loadLibrary("SNMedia");
    }


    /**
     * Zero until initRender stores the handle returned by StartRender; native calls made earlier
     * receive 0.
     */
    protected long nativeHandle = 0;
    protected SurfaceTexture surfaceTexture;
    protected Surface inputSurface;
    protected Surface outputSurface;
    protected int frameCount;
    /**
     * Volatile so the polling thread sees a stop requested from another thread; initRender clears
     * it again.
     */
    private volatile boolean stopRequested = false;


    /**
     * Blocks its thread until the native side returns a texture or stop() is called, checking
     * every 50 ms; interrupts are swallowed, so polling continues.
     */
    private void createSurface(IVideoRenderCall renderCall) {
        // poll until the native side provides its texture
        while (true) {
            if (this.stopRequested) {
                return;
            }
            this.surfaceTexture = GetSurfaceTexture(this.nativeHandle);
            if (this.surfaceTexture != null) {
                break;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
            }
        }
        // Listener and Surface are set up only once a texture exists, and onSurface runs on the
        // polling thread, not the caller's.
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.outputSurface = new Surface(this.surfaceTexture);
        renderCall.onSurface(this.outputSurface);
    }

    public void requestSurface(IVideoRenderCall renderCall) {
        // Returns at once; onSurface is called later from this background thread, or never if stop
        // comes first.
        new Thread(() -> createSurface(renderCall)).start();
    }

    public void setBitmap(Bitmap bitmap) {
        SetBitmap(nativeHandle, bitmap);
    }


    public void setDisplaySize(int width, int height) {
        SetDisplaySize(nativeHandle, width, height);
    }


    public void setFilterType(int type) {
        SetFilterType(nativeHandle, type);
    }

    native long StartRender(Object render, Surface videoSurface, int width, int height);

    native void StopRender(long render);

    native SurfaceTexture GetSurfaceTexture(long render);

    native void Rotate(long render, int direction);

    native void SetFrameAvailable(long render);

    native void SetDisplaySize(long render, int width, int height);

    native void SetBitmap(long render, Bitmap bitmap);

    native void SetFilterType(long render, int type);

    public long initRender(Object render, SurfaceTexture videoSurfaceTexture, int w, int h) {
        this.stopRequested = false;
        this.inputSurface = new Surface(videoSurfaceTexture);
        this.nativeHandle = StartRender(render, inputSurface, w, h);
        return this.nativeHandle;
    }

    public void stop(long handle) {
        this.stopRequested = true;
        StopRender(handle);
    }

    public interface IVideoRenderCall {
        void onSurface(Surface surface);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        frameCount++;
        SetFrameAvailable(nativeHandle);
    }
}
