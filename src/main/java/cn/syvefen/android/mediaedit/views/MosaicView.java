/*
 * Draws strokes filled with a tiled pattern image into a transparent off-screen bitmap that has
 * the same size as a background picture. setMosaicBackgroundResource sizes this buffer and stores
 * the picture's dimensions, and onLayout fits those dimensions into the view as drawRect.
 * handleMotionEvent shifts raw touches into this view's space, and handleTouch maps them into
 * picture pixels to build DrawPath entries. redrawPaths wipes the buffer and replays the entries
 * in paths, and onDraw stretches the buffer into drawRect. Until a background sets nonzero
 * dimensions, nothing is recorded or drawn.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.DrawPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MosaicView extends ViewGroup {
    /**
     * Inset in pixels on each side when onLayout fits the image. init sets it to 0 dp, so the
     * image can reach the view's edges.
     */
    private int padding;
    /**
     * Rectangle in view coordinates where the buffer is shown. Touches outside it are ignored,
     * except lift events.
     */
    private Rect drawRect;
    private int imageWidth;
    private int imageHeight;
    /**
     * Transparent ARGB_8888 buffer at image resolution. redrawPaths renders into it and onDraw
     * scales it into drawRect.
     */
    private Bitmap mosaicBitmap;
    /**
     * Image tiled by the BitmapShader that each new stroke receives. Strokes begun while it is
     * null or recycled get no shader.
     */
    private Bitmap patternBitmap;
    private int strokeWidth;//路径宽度
    /**
     * Chooses the list a new stroke joins. 1 puts it in paths; any other accepted value puts it in
     * alternatePaths, and setPaintType accepts only 1 and 2.
     */
    private int paintType = 1;

    private List<DrawPath> paths;
    /**
     * Strokes recorded while paintType is not 1. redrawPaths and undo never read this list; clear,
     * reset and release empty it.
     */
    private List<DrawPath> alternatePaths;
    /**
     * Stroke being built by the current gesture. The same object is stored in one of the lists, so
     * extending its path changes the stored entry.
     */
    private DrawPath currentPath;

    private Paint strokePaint;
    private Paint eraserPaint;
    private Canvas canvas;

    /**
     * Last touch position in image pixels. It is updated on every move event, so the move
     * threshold compares consecutive events.
     */
    private float lastX;
    private float lastY;

    private int operateType;
    private OperateView operateView;

    /**
     * hasMoved tells ACTION_UP whether the gesture drew anything. listenerNotified makes
     * onDrawPath(true) fire at most once per gesture.
     */
    private boolean hasMoved = false;
    private OperateListener listener;
    private boolean listenerNotified = false;

    public MosaicView(Context context) {
        super(context);
        init();
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int dipToPx(int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics()));
    }

    private void init() {
        paths = new ArrayList<>();
        alternatePaths = new ArrayList<>();

        padding = dipToPx(0);
        strokeWidth = dipToPx(20);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);//抗锯齿
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//设置笔触的连接方式为圆形连接。
        strokePaint.setStrokeCap(Paint.Cap.ROUND);//设置笔触的形状为圆形
        strokePaint.setPathEffect(new CornerPathEffect(10));//设置路径效果，使路径更加平滑
        strokePaint.setStrokeWidth(strokeWidth);//设置笔触的宽度
        strokePaint.setStyle(Paint.Style.STROKE);//画笔使用描边模式
        strokePaint.setColor(Color.BLUE);

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setAntiAlias(true);//抗锯齿
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//修改Paint属性.DST_IN

        drawRect = new Rect();
        // A ViewGroup skips onDraw by default, so without this the buffer would never be shown.
        setWillNotDraw(false);
        setPaintType(1);
    }

    private void handleTouch(int eventType, int x, int y) {
        // Zero dimensions mean no background has been set yet, or reset has run, so every touch is
        // dropped.
        if (imageWidth > 0 && imageHeight > 0) {
            // Lift events skip the bounds check, so a gesture that ends outside the image still
            // reaches the ACTION_UP branch.
            if (eventType != MotionEvent.ACTION_UP) {
                //图片区域以外的事件忽略
                if (x < drawRect.left || x > drawRect.right
                        || y < drawRect.top || y > drawRect.bottom)
                    return;
            }

            //根据实际渲染大小计算出点击点在图片中的真实坐标
            int width = drawRect.right - drawRect.left;
            // Screen pixels per image pixel, taken as drawRect width over image width. Example: an
            // image 1080 wide shown 540 wide at left 40 gives 0.5, so a touch at x 140 maps to
            // (140 - 40) / 0.5 = 200. Height uses the same ratio because onLayout keeps the aspect
            // ratio.
            float zoomRatio = (float) width / (float) imageWidth;//缩放比例
            float imageX = (int) ((x - drawRect.left) / zoomRatio);
            float imageY = (int) ((y - drawRect.top) / zoomRatio);

            if (eventType == MotionEvent.ACTION_DOWN) {
                hasMoved = false;
                listenerNotified = false;
                lastX = imageX;
                lastY = imageY;
                // Each press starts a new stroke keyed by the current time. It captures the
                // present stroke width and pattern, so later setting changes do not alter it.
                currentPath = new DrawPath(System.currentTimeMillis());
                Path currentDrawPath = new Path();
                currentDrawPath.moveTo(imageX, imageY);
                currentPath.path = currentDrawPath;
                currentPath.strokeWidth = strokeWidth;
                if (null != patternBitmap && !patternBitmap.isRecycled()) {
                    currentPath.shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
                if (paintType == 1) {
                    paths.add(currentPath);
                } else {
                    alternatePaths.add(currentPath);
                }
            } else if (eventType == MotionEvent.ACTION_MOVE) {
                float fx = Math.abs(imageX - lastX);
                float fy = Math.abs(imageY - lastY);
                lastX = imageX;
                lastY = imageY;

                // Moves under 3 image pixels on both axes are ignored. The first larger step marks
                // the gesture as drawn and notifies the listener once.
                if (fx >= 3 || fy >= 3) {
                    hasMoved = true;
                    if (!listenerNotified && listener != null) {
                        listener.onDrawPath(true);
                        listenerNotified = true;
                    }
                    if (null != currentPath && null != currentPath.path) {
                        currentPath.path.lineTo(imageX, imageY);
                        // The whole buffer is rebuilt from the list on each accepted move, so the
                        // cost grows with the number of stored strokes.
                        redrawPaths();
                        invalidate();
                    }
                }
            } else if (eventType == MotionEvent.ACTION_UP) {
                listenerNotified = false;
                // A lift with no qualifying move, at the same spot as the last event, counts as a
                // tap: onClick fires instead of onDrawPath(false).
                if (hasMoved || imageX != lastX || imageY != lastY) {
                    if (listener != null) listener.onDrawPath(false);
                } else {
                    if (listener != null) listener.onClick();
                    hasMoved = false;
                    return;
                }
            }
        }
    }

    /**
     * Paint.reset drops every setting, including any shader left from an earlier redraw, so the
     * stroke style from init is rebuilt here.
     */
    private void resetStrokePaint() {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);//抗锯齿
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//设置笔触的连接方式为圆形连接。
        strokePaint.setStrokeCap(Paint.Cap.ROUND);//设置笔触的形状为圆形
        strokePaint.setPathEffect(new CornerPathEffect(10));//设置路径效果，使路径更加平滑
        strokePaint.setStrokeWidth(strokeWidth);//设置笔触的宽度
        strokePaint.setStyle(Paint.Style.STROKE);//画笔使用描边模式
        strokePaint.setColor(Color.BLUE);
    }

    private void redrawPaths() {
        // The listener receives the live paths list before any drawing, even when no image is set.
        if (listener != null) listener.afterEachPaint(paths);
        if (imageWidth > 0 && imageHeight > 0) {
            resetStrokePaint();
            // Clears the buffer to transparent and points the shared canvas at it.
            if (null != mosaicBitmap && !mosaicBitmap.isRecycled()) {
                mosaicBitmap.eraseColor(Color.TRANSPARENT);
                canvas.setBitmap(mosaicBitmap);
            }
            // CLEAR mode sets every pixel of the canvas target to transparent, whatever colour is
            // passed.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Strokes are replayed oldest first in image coordinates, each with its own saved
            // width and shader. Entries in alternatePaths are not drawn.
            for (int i = 0; i < paths.size(); i++) {
                DrawPath drawPath = paths.get(i);
                Path savedPath = drawPath.path;
                int savedStrokeWidth = drawPath.strokeWidth;
                strokePaint.setStrokeWidth(savedStrokeWidth);
                Shader shader = drawPath.shader;
                if (null != shader) {
                    strokePaint.setShader(shader);
                }
                canvas.drawPath(savedPath, strokePaint);
            }
        }
    }

    //清楚所有绘制痕迹
    public void clear() {
        // The lists are emptied and mosaicBitmap is erased to transparent.
        paths.clear();
        alternatePaths.clear();
        if (null != mosaicBitmap && !mosaicBitmap.isRecycled()) {
            mosaicBitmap.eraseColor(Color.TRANSPARENT);
        }
        // Unlike undo, this runs no redraw and does not call afterEachPaint.
        invalidate();
    }

    /**
     * @param event 事件
     * @return 是否处理了事件，多指触摸时返回false
     */
    public boolean handleMotionEvent(MotionEvent event) {
        // Returning false for two or more pointers lets OperateView pass the event on to its own
        // ZoomLayout dispatch.
        if (event.getPointerCount() >= 2) {
            return false;
        }
        int eventType = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Assumes RelativeLayout parameters, which OperateView.setBitmap assigns. In mode 1 the
        // top margin is removed from y.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (operateType == 1) {
            y -= layoutParams.topMargin;
        }
        // The touch is shifted back by half the size difference between OperateView and this view
        // on each axis, which assumes this view is centred. Example: OperateView 1080 wide and
        // this view 880 wide give moveX 200, so a touch at 600 becomes 500. In mode 1 only x gets
        // this shift.
        int moveX = 0;
        int moveY = 0;
        if (operateView != null) {
            moveX = operateView.getWidth() - getWidth();
            moveY = operateView.getHeight() - getHeight();
        }
        if (1 == operateType) {
            handleTouch(eventType, x - moveX / 2, y);
        } else {
            handleTouch(eventType, x - moveX / 2, y - moveY / 2);
        }
        // Single-pointer events are always reported as handled, even when handleTouch drops them.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mosaicBitmap) {
            // A null source rectangle draws the whole buffer, scaled into drawRect.
            canvas.drawBitmap(mosaicBitmap, null, drawRect, null);
        }
    }

    /**
     * Frees both bitmaps, including a pattern bitmap the caller passed in, and unbinds the canvas.
     * A later setMosaicBackgroundResource creates a new canvas.
     */
    public void release() {
        if (canvas != null) {
            canvas.setBitmap(null);
            canvas = null;
        }
        if (mosaicBitmap != null) {
            mosaicBitmap.recycle();
            mosaicBitmap = null;
        }
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        if (paths != null) {
            paths.clear();
        }
        if (alternatePaths != null) {
            alternatePaths.clear();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Fits the image inside the view minus padding, keeping the aspect ratio, and centres it.
        // Example: view 1080x1920 and image 2000x1000 give ratios 0.54 and 1.92; the smaller,
        // 0.54, yields 1080x540 at (0, 690). Only drawRect is computed; no child is laid out.
        if (imageWidth > 0 && imageHeight > 0) {
            int right = r - l;
            int bottom = b - t;
            float scaledRatio = Math.min((float) (right - 2 * padding) / imageWidth,
                    (float) (bottom - 2 * padding) / imageHeight);
            int scaledWidth = (int) (imageWidth * scaledRatio);
            int scaledHeight = (int) (imageHeight * scaledRatio);
            int x = (right - scaledWidth) / 2;
            int y = (bottom - scaledHeight) / 2;

            drawRect.set(x, y, x + scaledWidth, y + scaledHeight);
        }
    }

    public int getPathSize() {
        return paths.size();
    }

    /**
     * Returns the internal list itself, so changes made through it alter what redrawPaths draws.
     */
    public List<DrawPath> getTouchPaths() {
        return paths;
    }

    /**
     * Zero dimensions make touch handling, redrawPaths and onLayout do nothing until a new
     * background is set. The pattern bitmap is kept.
     */
    public boolean reset() {
        imageWidth = 0;
        imageHeight = 0;
        if (null != mosaicBitmap) {
            mosaicBitmap.recycle();
            mosaicBitmap = null;
        }
        paths.clear();
        alternatePaths.clear();
        return true;
    }

    public boolean undo() {
        if (null == paths || paths.size() == 0) {
            return false;
        }
        // Removes only the newest stroke in paths, then rebuilds the buffer from the remaining
        // strokes.
        paths.remove(paths.size() - 1);
        redrawPaths();
        invalidate();
        return true;
    }

    public void redo() {

    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        if (bitmap == null) return;
        // Only the bitmap's size is used; its pixels are never drawn here.
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();

        if (this.canvas == null) this.canvas = new Canvas();
        if (null != mosaicBitmap && !mosaicBitmap.isRecycled()) {
            mosaicBitmap.recycle();
            mosaicBitmap = null;
        }
        // The new buffer starts fully transparent. The canvas, created only once, is rebound to
        // it.
        mosaicBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(mosaicBitmap);
    }

    public void setMosaicResource(Bitmap bitmap) {
        setPaintType(1);
        // Earlier strokes keep the shader they were created with; only later presses tile this
        // bitmap.
        patternBitmap = bitmap;
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setOperateView(OperateView operateView, int operateType) {
        this.operateView = operateView;
        this.operateType = operateType;
    }

    public void setPaintType(int type) {
        if (type != 1 && type != 2) {
            return;
        }
        this.paintType = type;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Read only on ACTION_DOWN, so it applies only to strokes started afterwards.
        this.strokeWidth = strokeWidth;
    }

    /**
     * Decodes the file only for its dimensions and creates a render buffer of that size.
     */
    public void setMosaicBackgroundResource(String srcPath) {
        final File file = new File(srcPath);
        if (!file.exists()) {
            return;
        }

        reset();
        // decodeFile returns null for a file it cannot decode. The overload then returns early,
        // leaving the view reset with zero dimensions.
        final Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        setMosaicBackgroundResource(bitmap);
        // New dimensions need a layout pass so that onLayout recomputes drawRect.
        requestLayout();
        invalidate();
    }

    public void setMosaicResource(String srcPath) {
        final File file = new File(srcPath);
        // A missing file switches new strokes to alternatePaths and keeps the current pattern.
        if (!file.exists()) {
            new StringBuilder().append("setSrcPath invalid file path ").append(srcPath);
            setPaintType(2);
            return;
        }

        final Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) return;
        setPaintType(1);
        // The decoded bitmap becomes the pattern for strokes started afterwards.
        patternBitmap = bitmap;
        // Redrawing uses each stroke's stored shader, so existing strokes look the same after this
        // call.
        redrawPaths();
        invalidate();
    }
}
