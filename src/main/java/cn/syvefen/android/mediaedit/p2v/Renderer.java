/*
 * A dedicated thread that draws a slideshow of image files onto a TextureView surface with Canvas,
 * one image at a time, advanced by a Timer. As the surface listener it hands the SurfaceTexture to
 * run() under lock. run() waits for it, then renderLoop draws the bitmap at currentIndex until it
 * is stopped, the canvas is lost or a post fails, and then run() waits for a surface again.
 * startRendering sets the paths and schedules a one-second task that cycles currentIndex and
 * reports it to the listener. stopRendering cancels the timer and resets the index to -1. release
 * wakes the waiting thread so that run() exits.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Renderer extends Thread implements TextureView.SurfaceTextureListener {

    private final String tag = getClass().getSimpleName();

    private Object lock = new Object();// guards the surfaceTexture
    private SurfaceTexture surfaceTexture;
    private boolean released;

    private int viewWidth;
    private int viewHeight;

    /**
     * Set by the render loop from the number of decoded bitmaps and used by the timer to wrap the
     * index. While it is still 0, the first tick takes currentIndex from -1 to 0, finds 0 >= 0,
     * and resets it to 0.
     */
    int imageCount;

    /**
     * -1 means nothing should be drawn. It is set at start, by stopRendering and when the surface
     * is destroyed.
     */
    volatile int currentIndex = -1;//当前渲染的

    /**
     * Ends the render loop when set. startRendering clears it only when it builds a new timer
     * task.
     */
    volatile boolean stopped = false;//渲染控制开关
    List<String> imagePaths;
    Timer timer = null;
    TimerTask timerTask = null;


    public interface IRenderListener {
        void rendenIndex(final int index);
    }

    //渲染回调
    IRenderListener renderListener;


    public Renderer() {
        super("TextureViewCanvas Renderer");
    }

    private void renderLoop() {
        Surface surface = null;
        try {
            // The Surface is created under the lock, so onSurfaceTextureDestroyed cannot null the
            // texture between the check and the construction.
            synchronized (lock) {
                if (surfaceTexture == null) {
                    return;
                }
                surface = new Surface(surfaceTexture);
            }
            Paint paint = new Paint();
            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.FILL);
            List<Bitmap> imgbitMaps = loadBitmaps();
            final Matrix matrix = new Matrix();
            while (!stopped) {
                // Until the paths are set and the timer has ticked, the files are decoded again on
                // every pass, without waiting.
                if (imgbitMaps.size() <= 0 || currentIndex < 0) {
                    imgbitMaps = loadBitmaps();
                    continue;
                }
                imageCount = imgbitMaps.size();
                Canvas canvas = surface.lockCanvas(null);
                // No canvas, or an index past the loaded list, ends the loop. A canvas that was
                // obtained is still posted first.
                if (canvas == null || currentIndex >= imgbitMaps.size()) {
                    if (canvas != null) {
                        surface.unlockCanvasAndPost(canvas);
                    }
                    break;
                }
                Bitmap bitmap = imgbitMaps.get(currentIndex);
                try {
                    // Clear screen.
                    canvas.drawRGB(0, 0, 0);
                    // A file that failed to decode leaves a null entry. continue still runs the
                    // finally block, so a black frame is posted for that index.
                    if (bitmap == null) {
                        continue;
                    }
                    matrix.reset();
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    // The image is fit inside the view and centred. For a 1080x1920 view and a
                    // 2000x1000 image, sx is 0.54 and sy is 1.92, so the scale is 0.54 and the
                    // output is 1080x540. It is drawn at x 0 and y (1920-540)/2 = 690.
                    float sx = (float) viewWidth / (float) imgWidth;
                    float sy = (float) viewHeight / (float) imgHeight;
                    float scale = Math.min(sx, sy);
                    matrix.postScale(scale, scale);
                    Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
                    canvas.drawBitmap(output, (viewWidth - output.getWidth()) / 2, (viewHeight - output.getHeight()) / 2, paint);
                } finally {
                    try {
                        // Every locked canvas is posted here, whether the frame was drawn or
                        // skipped.
                        surface.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException ex) {
                        new StringBuilder().append("unlockCanvasAndPost failed: ").append(ex.getMessage());
                        // a failed unlock ends the render loop
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The Surface wraps the shared texture and is released whenever the loop ends, whether
            // normally or by an exception.
            if (surface != null) {
                surface.release();
            }
        }
    }

    private List<Bitmap> loadBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // A null or empty path list yields an empty list, which keeps the render loop polling.
        if (imagePaths == null || imagePaths.size() == 0) {
            return bitmaps;
        }

        Iterator<String> ib = imagePaths.iterator();
        while (ib.hasNext()) {
            InputStream is = null;
            try {
                is = new FileInputStream(ib.next());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // One entry is added per path, even when the file could not be opened, so bitmap
            // positions match image indices.
            bitmaps.add(BitmapFactory.decodeStream(is));
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmaps;
    }


    public void stopRendering() {
        // Only the loop flag and the timer are reset here. The render thread itself keeps running
        // and waits for the next surface.
        stopped = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Resetting the index means the first tick of the next startRendering shows image 0.
        currentIndex = -1;
    }

    public void release() {
        synchronized (lock) {
            released = true;
            // Wakes run() if it is waiting for a surface, so it sees released and exits.
            lock.notify();
        }
    }

    public void startRendering(List<String> imageSrcs, final IRenderListener listener) {
        released = false;
        // The task and the timer are created only when null, so calling this again while running
        // keeps the existing schedule and the listener captured by the first task. stopRendering
        // nulls both so that the next call builds new ones.
        if (timerTask == null) {
            stopped = false;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (++currentIndex >= imageCount) {
                            currentIndex = 0;
                        }
                        listener.rendenIndex(currentIndex);
                    }
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
            // The first tick runs immediately and then every 1000 ms, on the Timer's own thread.
            timer.schedule(timerTask, 0, 1000);
        }


        renderListener = listener;
        // The new paths are picked up the next time the render loop decodes bitmaps.
        imagePaths = imageSrcs;
    }

    // SurfaceTextureListener

    /* Called from main thread */

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        new StringBuilder().append("onSurfaceTextureAvailable(").append(width).append("x").append(height).append(")");
        // The size is stored before the texture is published and the thread is notified, so the
        // render thread has the dimensions when it starts drawing.
        viewWidth = width;
        viewHeight = height;
        synchronized (lock) {
            surfaceTexture = surface;
            lock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        new StringBuilder().append("onSurfaceTextureSizeChanged(").append(width).append("x").append(height).append(")");
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        //清空当前渲染
        currentIndex = -1;
        synchronized (lock) {
            surfaceTexture = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    // Render thread

    @Override
    public void run() {
        SurfaceTexture localTexture = null;

        while (true) {
            // Latch the surfaceTexture value, and wait for it to become non-null.
            synchronized (lock) {
                // Waits until either a texture is available or release has been called.
                while ((!released) && (surfaceTexture == null)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }

                if (released) {
                    break;
                }
                localTexture = surfaceTexture;
            }
            new StringBuilder().append("Got surfaceTexture=").append(localTexture);
            // When renderLoop returns, the outer loop waits again. If the texture is still set and
            // release has not been called, rendering restarts at once.
            renderLoop();
        }
    }
}
