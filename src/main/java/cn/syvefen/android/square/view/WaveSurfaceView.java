/*
 * Draws one static frame onto its surface: a rounded background in a resource color, a horizontal
 * gradient line and four corner bitmaps. The frame is drawn once, on a new thread, when the
 * surface is created. Resizes and later offset changes do not redraw it unless drawWave is called
 * again.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.syvefen.android.square.R;

import app.util2.DisplayUtils;

public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private int lineOffset;
    private RectF rect = new RectF();

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Skips drawing while the view has no width; otherwise the background fills the whole view
     * with 13dp corner radii.
     */
    private void drawRoundedBackground(Canvas canvas, SurfaceView surfaceView, Paint paint) {
        if (surfaceView.getWidth() == 0) {
            return;
        }
        // 绘制圆角背景
        rect.set(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
        canvas.drawRoundRect(rect, DisplayUtils.dpToPx(13.0F), DisplayUtils.dpToPx(13.0F), paint);
    }

    /**
     * Corner images are decoded from resources on every call, and the right and bottom ones are
     * placed using the top-right bitmap's size.
     */
    private void drawCorners(Canvas canvas, SurfaceView surfaceView) {
        Bitmap bmLT = BitmapFactory.decodeResource(getResources(), R.drawable.coner_left_top);
        Bitmap bmRT = BitmapFactory.decodeResource(getResources(), R.drawable.coner_right_top);
        Bitmap bmRB = BitmapFactory.decodeResource(getResources(), R.drawable.coner_right_bottom);
        Bitmap bmLB = BitmapFactory.decodeResource(getResources(), R.drawable.coner_left_bottom);
        canvas.drawBitmap(bmLT, 0, 0, null);
        canvas.drawBitmap(bmRT, surfaceView.getWidth() - bmRT.getWidth(), 0, null);
        canvas.drawBitmap(bmRB, surfaceView.getWidth() - bmRT.getWidth(), surfaceView.getHeight() - bmRT.getHeight(), null);
        canvas.drawBitmap(bmLB, 0, surfaceView.getHeight() - bmRT.getHeight(), null);
    }

    /**
     * Runs the whole draw on a new thread. The given view's size and holder set the bounds, while
     * lineOffset and the corner resources come from this instance.
     */
    public void drawWave(final SurfaceView surfaceView) {
        new Thread() {
            @Override
            public void run() {
                Canvas canvas = surfaceView.getHolder().lockCanvas(new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight()));
                // lockCanvas returns null when the surface is not available, and then nothing is
                // drawn.
                if (canvas == null) {
                    return;
                }
                Paint paint = new Paint();
                paint.setColor(surfaceView.getContext().getResources().getColor(R.color.color_5));
                paint.setAntiAlias(true);
                drawRoundedBackground(canvas, surfaceView, paint);
                float width = 0;
                float height = DisplayUtils.dpToPx(50.0F);
                // The red-to-blue gradient runs from the origin to (10, 50dp) and mirrors beyond
                // that, so the colours repeat along the line.
                LinearGradient gradient = new LinearGradient(0, 0, 10, height, Color.RED, Color.BLUE,
                        Shader.TileMode.MIRROR);
                Paint linePaint = new Paint();
                linePaint.setStrokeWidth(1f);
                linePaint.setAntiAlias(true);
                linePaint.setShader(gradient);
                // The line spans the full width at mid-height plus half the offset.
                canvas.drawLine(width, surfaceView.getHeight() * 0.5f + lineOffset / 2, surfaceView.getWidth(), surfaceView.getHeight() * 0.5f + lineOffset / 2, linePaint);
                drawCorners(canvas, surfaceView);
                // Posting the canvas shows the frame and releases the lock taken above.
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
            }
        }.start();
    }


    public int getLineOff() {
        return lineOffset;
    }

    /**
     * Only stored; it takes effect on the next drawWave.
     */
    public void setLineOff(int lineOff) {
        this.lineOffset = lineOff;
    }

    /**
     * Draws the single frame as soon as the surface exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawWave(this);
    }

    /**
     * Size changes and destruction draw nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
