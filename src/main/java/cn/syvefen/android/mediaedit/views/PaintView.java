/*
 * Touches reach this view through handleMotionEvent, which the host calls; onTouchEvent is not
 * used. It maps each touch into picture pixels through drawRect, which onLayout computes. Every
 * change rebuilds the whole layer from shapes in redraw, so undo, redo and the eraser only edit
 * the list. setBitmap must run before painting: until then imageWidth is 0 and touches are
 * refused.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.callback.OperateListener;

/**
 * The brush layer of the edit canvas, the paint counterpart of MosaicView: strokes are recorded in
 * the picture's pixel coordinates and drawn into a transparent layer of the picture's size, which
 * is shown scaled into the picture's rect. Paint type 0 draws in the chosen colour, type 2 erases
 * earlier strokes. Undo removes the last stroke, redo brings it back. With drawBgBitmap the
 * picture itself is drawn under the strokes (for a capture of the whole canvas).
 */
public class PaintView extends ViewGroup {
    /** A recorded stroke: its path in picture pixels, colour, width and whether it erases. */
    public static class DrawShape {
        public final Path path = new Path();
        public int color;
        public int strokeWidth;
        public boolean eraser;
    }

    /**
     * Strokes in draw order; undone is a stack for redo and is emptied by each new stroke, so a
     * redone stroke never lands above newer ones.
     */
    private final List<DrawShape> shapes = new ArrayList<>();
    private final List<DrawShape> undone = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The picture's fitted rect inside this view, set in onLayout; it is used both to draw the
     * layer and to map touches.
     */
    private final Rect drawRect = new Rect();
    private Bitmap bgBitmap;
    /**
     * Owned here: recycled when a new picture is set and in release.
     */
    private Bitmap layer;
    private Canvas layerCanvas;
    private int imageWidth;
    private int imageHeight;
    private int color = Color.WHITE;
    private int strokeWidth;
    private int paintType = 0;
    private boolean drawBgBitmap;
    private DrawShape current;
    private OperateListener listener;
    private OperateView operateView;
    private int operateType;
    /**
     * Makes onDrawPath(true) fire once per stroke, on its first move.
     */
    private boolean notifiedDrawing;

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Widths are stored in picture pixels, so on screen they shrink by the fit ratio; with a
        // 1080 px wide picture shown 540 px wide, a 24 px stroke appears 12 px wide.
        strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(10));
        // A ViewGroup skips onDraw by default; without this line the layer would never be drawn.
        setWillNotDraw(false);
    }

    /** The picture painted on: its size sets the layer's size; it is kept for drawBgBitmap. */
    public void setBitmap(Bitmap bitmap, int type) {
        if (bitmap == null) {
            return;
        }
        bgBitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        // The old layer is recycled, but shapes are kept and replayed into the new one by redraw.
        if (layer != null && !layer.isRecycled()) {
            layer.recycle();
        }
        layer = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        redraw();
        // A new picture size needs a new layout so that onLayout recomputes drawRect.
        requestLayout();
    }

    public void setIsDrawBgBitmap(boolean drawBgBitmap) {
        this.drawBgBitmap = drawBgBitmap;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /** 0: pen, 2: eraser; other types leave the layer alone (touches are not taken). */
    public void setPaintType(int paintType) {
        this.paintType = paintType;
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setOperateView(OperateView operateView, int operateType) {
        this.operateView = operateView;
        this.operateType = operateType;
    }

    public List<DrawShape> getDrawShapes() {
        return shapes;
    }

    public int getPathSize() {
        return shapes.size();
    }

    public void undo() {
        if (!shapes.isEmpty()) {
            undone.add(shapes.remove(shapes.size() - 1));
            redraw();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            shapes.add(undone.remove(undone.size() - 1));
            redraw();
        }
    }

    public void clear() {
        shapes.clear();
        undone.clear();
        redraw();
    }

    public void release() {
        shapes.clear();
        undone.clear();
        if (layer != null && !layer.isRecycled()) {
            layer.recycle();
        }
        layer = null;
        layerCanvas = null;
        bgBitmap = null;
        imageWidth = 0;
        imageHeight = 0;
    }

    /** Takes single-finger touches while the pen or eraser is on; false for multi-touch. */
    public boolean handleMotionEvent(MotionEvent event) {
        if (event.getPointerCount() >= 2 || (paintType != 0 && paintType != 2) || imageWidth <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (operateView != null) {
            // Touch points arrive in operateView's frame; this view is taken as centred
            // horizontally in it. With operateType 1 the vertical offset is the RelativeLayout top
            // margin, otherwise it is the centring gap: a 1920 high operateView around a 1200 high
            // view gives y -= 360.
            x -= (operateView.getWidth() - getWidth()) / 2f;
            if (operateType == 1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                y -= lp == null ? 0 : lp.topMargin;
            } else {
                y -= (operateView.getHeight() - getHeight()) / 2f;
            }
        }
        // Screen pixels per picture pixel, the same on both axes because onLayout uses one scale;
        // it is 0 before the first layout, when touches are refused. With ratio 0.5, a touch 100
        // px right of drawRect.left maps to ix 200.
        float ratio = drawRect.width() / (float) imageWidth;
        if (ratio <= 0) {
            return false;
        }
        float ix = (x - drawRect.left) / ratio;
        float iy = (y - drawRect.top) / ratio;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new DrawShape();
                current.color = color;
                current.strokeWidth = strokeWidth;
                current.eraser = paintType == 2;
                current.path.moveTo(ix, iy);
                // The stroke joins the list on down, so redraw shows it while the finger moves.
                shapes.add(current);
                undone.clear();
                notifiedDrawing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(ix, iy);
                    if (!notifiedDrawing && listener != null) {
                        listener.onDrawPath(true);
                        notifiedDrawing = true;
                    }
                    redraw();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // The tiny extra segment lets a tap with no move still leave a round dot.
                    current.path.lineTo(ix + 0.1f, iy + 0.1f);
                    current = null;
                    redraw();
                }
                // Both callbacks fire on every up or cancel, even when no stroke was started.
                if (listener != null) {
                    listener.onDrawPath(false);
                    listener.afterEachPaint(shapes);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void redraw() {
        if (layerCanvas == null) {
            invalidate();
            return;
        }
        // The layer is wiped and every stroke replayed in order, so an eraser stroke clears only
        // strokes drawn before it; later strokes paint over the erased area.
        layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (DrawShape shape : shapes) {
            strokePaint.setStrokeWidth(shape.strokeWidth);
            if (shape.eraser) {
                // CLEAR makes the stroke's pixels transparent in the layer only; the picture is
                // never drawn into the layer, so it shows through.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                strokePaint.setXfermode(null);
                strokePaint.setColor(shape.color);
            }
            layerCanvas.drawPath(shape.path, strokePaint);
        }
        strokePaint.setXfermode(null);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageWidth > 0 && imageHeight > 0) {
            int w = r - l;
            int h = b - t;
            // Fit-centre: for a 1080x1600 view and a 2000x1000 picture, ratio is min(0.54, 1.6) =
            // 0.54, giving a 1080x540 rect at y 530.
            float ratio = Math.min(w / (float) imageWidth, h / (float) imageHeight);
            int sw = (int) (imageWidth * ratio);
            int sh = (int) (imageHeight * ratio);
            int x = (w - sw) / 2;
            int y = (h - sh) / 2;
            drawRect.set(x, y, x + sw, y + sh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With drawBgBitmap the picture goes under the strokes, and both are scaled into the same
        // drawRect.
        if (drawBgBitmap && bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, drawRect, null);
        }
        if (layer != null && !layer.isRecycled()) {
            canvas.drawBitmap(layer, null, drawRect, null);
        }
    }
}
