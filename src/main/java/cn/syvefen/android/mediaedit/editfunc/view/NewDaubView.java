/*
 * Touches handed in through handleTouchEvent become strokes, and each stroke keeps the tool,
 * colour and width that were current when it began. After every change, redraw clears an offscreen
 * bitmap the size of the view and replays the whole stroke list into it in order, and onDraw
 * copies that bitmap to the screen. The layer exists only after onSizeChanged has seen a non-zero
 * size. Before that, touches are refused and redraw only invalidates. One Paint is shared by all
 * strokes and is reset for each one.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;

/**
 * The daub layer of the new edit canvas (NewOperateView), laid over the picture at the picture's
 * size: one list of strokes drawn with the pen (type 0, the chosen colour), the mosaic brush
 * (type 1, filled with the mosaic pattern of the picture) or the eraser (type 2, clears what is
 * under it). Strokes are kept in this view's coordinates; setOffY tells how far the canvas is
 * slid up under the finger. Undo removes the last stroke.
 */
public class NewDaubView extends View {
    /**
     * A stroke's type, colour and width are copied from the current settings at ACTION_DOWN, so
     * later setter calls never change strokes already drawn.
     */
    private static class Stroke {
        final Path path = new Path();
        int type;
        int color;
        int width;
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Erase strokes clear pixels of this bitmap only, so they remove earlier strokes without
     * touching the picture drawn beneath the view.
     */
    private Bitmap layer;
    private Canvas layerCanvas;
    private Bitmap mosaicPattern;
    /**
     * Built lazily and cached; it is set to null whenever the pattern or the view size changes, so
     * it gets rebuilt.
     */
    private Shader mosaicShader;
    private int paintType;
    private int color = Color.WHITE;
    private int strokeWidth = 16;
    private int offY;
    private boolean drawBgBitmap;
    private Stroke current;
    private NewOperateView operateView;
    private NewOperateListener operateListener;

    public NewDaubView(Context context) {
        super(context);
        init();
    }

    public NewDaubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners between the short line segments that the touch moves produce.
        paint.setPathEffect(new CornerPathEffect(10));
    }

    public void setOperateView(NewOperateView operateView) {
        this.operateView = operateView;
    }

    public void setOperateListener(NewOperateListener listener) {
        this.operateListener = listener;
    }

    public void setPaintType(int type) {
        this.paintType = type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    public void setOffY(int offY) {
        this.offY = offY;
    }

    /** Whether a capture of the canvas is being made (the layer is then drawn fully opaque strokes). */
    public void setIsDrawBgBitmap(boolean drawBgBitmap) {
        this.drawBgBitmap = drawBgBitmap;
    }

    /** The mosaic (pixelated) version of the picture that mosaic strokes show. */
    public void setMosaicResource(Bitmap pattern) {
        mosaicPattern = pattern;
        mosaicShader = null;
        redraw();
    }

    /**
     * Stretches the pattern over the whole view; for example, a 100x200 pattern on a 500x1000 view
     * gets a scale of 5 and 5. Returns null when there is no pattern, the pattern is recycled or
     * the view has no width yet.
     */
    private Shader mosaicShader() {
        if (mosaicShader == null && mosaicPattern != null && !mosaicPattern.isRecycled() && getWidth() > 0) {
            BitmapShader shader = new BitmapShader(mosaicPattern, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.setScale(getWidth() / (float) mosaicPattern.getWidth(), getHeight() / (float) mosaicPattern.getHeight());
            shader.setLocalMatrix(m);
            mosaicShader = shader;
        }
        return mosaicShader;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Returning false for multi-touch, an unknown tool or a view that is not laid out lets the
        // caller handle the event itself.
        if (event.getPointerCount() >= 2 || paintType < 0 || paintType > 2 || getWidth() <= 0) {
            return false;
        }
        float x = event.getX() - getLeft();
        // Moves the event into this view's coordinates; for example, y 300 with top 100 and offY
        // 50 gives 250.
        float y = event.getY() - getTop() + offY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.type = paintType;
                current.color = color;
                current.width = strokeWidth;
                current.path.moveTo(x, y);
                // The stroke joins the list at once, but nothing is redrawn until it moves or
                // ends.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    redraw();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // A path with only a moveTo draws nothing, so this tiny segment makes a tap
                    // leave a dot.
                    current.path.lineTo(x + 0.1f, y + 0.1f);
                    current = null;
                    redraw();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public boolean hasContent() {
        return !strokes.isEmpty();
    }

    /**
     * Counts pen strokes only; erase strokes make hasContent true but not this.
     */
    public boolean hasDaubContent() {
        for (Stroke s : strokes) {
            if (s.type == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMosaicContent() {
        for (Stroke s : strokes) {
            if (s.type == 1) {
                return true;
            }
        }
        return false;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The last stroke may be an erase stroke; the replay then brings back what it had
            // cleared.
            strokes.remove(strokes.size() - 1);
            redraw();
        }
    }

    /** Removes every stroke. */
    public void clear() {
        strokes.clear();
        redraw();
    }

    /** Removes every stroke (the daub tools' "clear"). */
    public void clearDaub() {
        clear();
    }

    /** Back to the pen in white at the thinnest width. */
    public void resetPaint() {
        paintType = 0;
        color = Color.WHITE;
        strokeWidth = 16;
    }

    public void release() {
        strokes.clear();
        // Only the layer is recycled here; the mosaic pattern is just dropped. Until the next size
        // change, redraw draws nothing.
        if (layer != null && !layer.isRecycled()) {
            layer.recycle();
        }
        layer = null;
        layerCanvas = null;
        mosaicShader = null;
        mosaicPattern = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            if (layer != null && !layer.isRecycled()) {
                layer.recycle();
            }
            // The strokes are kept, so the replay below redraws them on the new bitmap.
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            mosaicShader = null;
            redraw();
        }
    }

    /**
     * Replays every stroke on each call, including every ACTION_MOVE, so its cost grows with the
     * number of strokes.
     */
    private void redraw() {
        if (layerCanvas != null) {
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Stroke s : strokes) {
                paint.setStrokeWidth(s.width);
                paint.setShader(null);
                paint.setXfermode(null);
                if (s.type == 2) {
                    // CLEAR makes the layer transparent under the path, so strokes before it
                    // vanish there, while later strokes still paint over it.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else if (s.type == 1) {
                    Shader shader = mosaicShader();
                    if (shader == null) {
                        // The stroke stays in the list and shows once setMosaicResource supplies a
                        // pattern and redraws.
                        continue;
                    }
                    paint.setShader(shader);
                } else {
                    paint.setColor(s.color);
                }
                layerCanvas.drawPath(s.path, paint);
            }
            // Keeps the shared paint from holding on to the last shader or xfermode.
            paint.setShader(null);
            paint.setXfermode(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null && !layer.isRecycled()) {
            // Drawn at 0,0 because the layer has exactly the view's size.
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
