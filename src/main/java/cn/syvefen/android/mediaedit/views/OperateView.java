/*
 * Hosts the editing layers inside a zoomable, pannable container and maps each touch into content
 * coordinates before routing it. A single RelativeLayout child holds a GL background view, the
 * mosaic layer, the paint layer and the text poster layer, in that child order when compositeSrc
 * is false. attachViews adds them on the first setBitmap call. setBitmap sizes the mosaic and
 * paint layers from the edited picture and hands them this view and cropType. paintType, kept in
 * step with lastPaintType, decides which layer gets touches, undo and redo, and the export methods
 * render this view at picture size.
 */
package cn.syvefen.android.mediaedit.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.utils.ViewUtils;

import com.otaliastudios.zoom.ZoomLayout;
import com.quarolor.slmediasdkandroid.edit.EditRender;

import media.edit.utils.ScreenUtils;

public class OperateView extends ZoomLayout {
    // 背景图片视图
    public GLTextureView bgImageView;
    // 画笔视图
    public PaintView paintView;
    // 马赛克视图
    public MosaicView mosaicView;
    // 贴字视图
    public TextPosterViewNew textPosterView;
    // mask视图
    public View maskView;
    /**
     * Sole direct child of this ZoomLayout. The layers live inside it, so zoom and pan move them
     * together.
     */
    private RelativeLayout container;
    private Activity activity;
    private Bitmap resultBitmap;
    private android.widget.VideoView videoView;
    private View extraView;
    private int extraViewIndex;

    /**
     * Given to the mosaic and paint layers as their operate type in setBitmap, so it must be set
     * before that call to take effect.
     */
    private int cropType = 0;
    /**
     * Size of the picture from the last setBitmap call; zero before that.
     */
    private int bitmapWidth, bitmapHeight;
    private int textPosterHeight;

    /**
     * 0 and 2 route touches to the paint layer and 1 to the mosaic layer. 3 and any other value
     * give no layer the touch.
     */
    private int paintType;
    // -2 表示还没有记录过的类型
    private int lastPaintType = -2;

    /**
     * Makes attachViews run only once, so later setBitmap calls keep the first set of layers and
     * extra view.
     */
    private boolean viewsAttached;
    /**
     * Four-character string of '0' and '1' flags that getUsePath falls back on, position by
     * position.
     */
    public String pathFlags;
    /**
     * Set through setDrawPaint. When true, the export methods ask the paint layer to draw its
     * background bitmap.
     */
    private boolean drawBgBitmap = true;

    private OperateListener listener;
    private boolean scrollLocked;

    public OperateView(Context context) {
        super(context);
        initViews(context);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
        setWillNotDraw(false);
        bgImageView = new GLTextureView(context);
        container = new RelativeLayout(context);
        paintView = new PaintView(context);
        mosaicView = new MosaicView(context);
        textPosterView = new TextPosterViewNew(context);
        maskView = new View(context);
        // Only the empty container is added now; the layers join it in attachViews.
        addView(container);
    }

    private void attachViews(boolean compositeSrc) {
        if (!viewsAttached) {
            // Empties the container before adding the layers. Children added later draw above
            // earlier ones.
            container.removeAllViews();
            // bgImageView can be null here only after setBgImageView(null), because initViews
            // creates one.
            if (null == bgImageView) {
                bgImageView = new GLTextureView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bgImageView.setLayoutParams(layoutParams);
            }
            if (!compositeSrc) {
                container.addView(bgImageView);
                container.addView(mosaicView);
            }
            container.addView(paintView);
            container.addView(textPosterView);
            // The index counts the layers already added and must not exceed their number, or
            // addView throws.
            if (null != extraView && extraViewIndex >= 0) {
                container.addView(extraView, extraViewIndex);
            }
            viewsAttached = true;
        }
    }

    /**
     * 合并两个bitmap
     *
     * @param backBitmap  底部显示的bitmap
     * @param frontBitmap 覆盖在上面的bittmap
     * @return 合成后的bitmap
     */
    public static Bitmap mergeBitmaps(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null || backBitmap.isRecycled()
                || frontBitmap == null || frontBitmap.isRecycled()) {
            new StringBuilder().append("backBitmap=").append(backBitmap).append(";frontBitmap=").append(frontBitmap);
            return null;
        }
        // Draws onto a mutable ARGB_8888 copy, so the back bitmap stays unchanged. The caller owns
        // the returned copy.
        Bitmap bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (null == bitmap) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Rect baseRect = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
        Rect frontRect = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
        // The front bitmap is stretched to the back bitmap's size: a 540x960 front on a 1080x1920
        // back is drawn at twice its size.
        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null);
        return bitmap;
    }

    /**
     * 添加文字贴
     */
    public void addTextItem(StickerItem stickerItem) {
        textPosterView.addStickerItem(stickerItem);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        // Overscroll is allowed only while zoomed in beyond 1 and scrolling is not locked.
        if (!(getZoom() <= 1) && !scrollLocked) {
            setOverScrollHorizontal(true);
            setOverScrollVertical(true);
        } else {
            setOverScrollHorizontal(false);
            setOverScrollVertical(false);
        }
        {
            // Inverts the zoom matrix: content x = (screen x - translate x) / scale x. Example:
            // scale 2, translate -100 and a touch at 300 give (300 + 100) / 2 = 200. The event is
            // changed in place, so ZoomLayout's own dispatch below also receives content
            // coordinates.
            float[] matrix = new float[9];
            getEngine().getMatrix().getValues(matrix);
            float event_dst_x = (ev.getX() - matrix[Matrix.MTRANS_X]) / matrix[Matrix.MSCALE_X];
            float event_dst_y = (ev.getY() - matrix[Matrix.MTRANS_Y]) / matrix[Matrix.MSCALE_Y];
            ev.setLocation(event_dst_x, event_dst_y);
        }
        // A press restores the last recorded type, which undoes a temporary type 4. The text
        // poster layer gets the press first; if it declines, the listener hears onDownClick, so a
        // listener must be set before touches arrive.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastPaintType != -2) {
                paintType = lastPaintType;
            }
            if (!textPosterView.handleDownEvent(ev, this)) {
                listener.onDownClick();
            }
        }
        // Routes the event to at most one layer and records the type. Only types 0, 1, 2 and 3 are
        // recorded.
        switch (paintType) {
            case 0:
                consumed = paintView.handleMotionEvent(ev);
                lastPaintType = 0;
                break;
            case 2:
                lastPaintType = 2;
                consumed = paintView.handleMotionEvent(ev);
                break;
            case 1:
                consumed = mosaicView.handleMotionEvent(ev);
                lastPaintType = 1;
                break;
            case 3:
                lastPaintType = 3;
                break;
            default:
                break;
        }
        // Super runs only when no layer consumed the event. The mosaic layer reports every
        // single-pointer event as handled, so in type 1 only multi-touch reaches ZoomLayout.
        if (consumed || super.dispatchTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    /**
     * 设置额外增加的view
     *
     * @param index view增加的位置
     * @param view  view
     */
    public void setExtraView(int index, @NonNull View view) {
        // Negative indexes are ignored. The view is added only by attachViews, which runs once, so
        // this must be called before the first setBitmap.
        if (index >= 0) {
            extraViewIndex = index;
            extraView = view;
        }
    }

    /**
     * 清楚所有的图案
     */
    public void clearAll() {
        paintView.clear();
        textPosterView.clear();
        mosaicView.clear();
    }

    /**
     * The given frame scaled to the size of the edited picture (the size the mosaic and paint
     * layers draw at); the frame itself when no picture is set yet or the sizes already match.
     */
    public Bitmap scaleBitmap(Bitmap frame) {
        if (frame == null || bitmapWidth <= 0 || bitmapHeight <= 0
                || (frame.getWidth() == bitmapWidth && frame.getHeight() == bitmapHeight)) {
            return frame;
        }
        return Bitmap.createScaledBitmap(frame, bitmapWidth, bitmapHeight, true);
    }

    /**
     * 生成能合并图片的bitmap
     */
    public Bitmap getMergedBitmap(Bitmap bitmap) {
        // The paint layer's background flag is set here but never cleared, so it stays on after
        // the export.
        if (drawBgBitmap) {
            paintView.setIsDrawBgBitmap(true);
        }
        // Renders this view at the picture size from setBitmap and overlays the result on the
        // given bitmap. Returns null when either bitmap is missing or recycled.
        return mergeBitmaps(bitmap, ViewUtils.createBitmapFromView(this, bitmapHeight, bitmapWidth));
    }

    public Activity getActivity() {
        return activity;
    }

    public GLTextureView getBgImageView() {
        return bgImageView;
    }

    public int getCropType() {
        return cropType;
    }

    public View getExtraView() {
        return extraView;
    }

    public int getPaintType() {
        return paintType;
    }

    /**
     * 生成能合并图片的bitmap
     */
    public Bitmap getResultBitmapForCrop() {
        if (drawBgBitmap) {
            paintView.setIsDrawBgBitmap(true);
        }
        // Produces the same render as getMergedBitmap, without the overlay step.
        return ViewUtils.createBitmapFromView(this, bitmapHeight, bitmapWidth);
    }

    public TextPosterViewNew getTextPosterView() {
        return textPosterView;
    }

    public String getUsePath() {
        // Builds four '0'/'1' flags in this order: text stickers, paint strokes, emoji, mosaic
        // strokes. A live count above zero gives '1'; otherwise the matching character of
        // pathFlags is copied, and a null pathFlags gives '0'. Example: pathFlags "0101" with no
        // text, three paint strokes, no emoji and no mosaic builds "0", "01", "010", then "0101".
        String pathBuilder = "";
        try {
            if (textPosterView != null && textPosterView.getTextSize() > 0) {
                pathBuilder = "1";
            } else {
                if (null == pathFlags || pathFlags.substring(0, 1).equals("0")) {
                    pathBuilder = "0";
                } else {
                    pathBuilder = "1";
                }
            }
            if (paintView != null && paintView.getPathSize() > 0) {
                pathBuilder = pathBuilder + "1";
            } else {
                if (null == pathFlags || pathFlags.substring(1, 2).equals("0")) {
                    pathBuilder = pathBuilder + "0";
                } else {
                    pathBuilder = pathBuilder + "1";
                }
            }
            if (textPosterView != null && textPosterView.getEmojiSize() > 0) {
                pathBuilder = pathBuilder + "1";
            } else {
                if (pathFlags == null || pathFlags.substring(2, 3).equals("0")) {
                    pathBuilder = pathBuilder + "0";
                } else {
                    pathBuilder = pathBuilder + "1";
                }
            }
            if (mosaicView != null && mosaicView.getPathSize() > 0) {
                pathBuilder = pathBuilder + "1";
            } else {
                if (pathFlags == null || pathFlags.substring(3, 4).equals("0")) {
                    pathBuilder = pathBuilder + "0";
                } else {
                    pathBuilder = pathBuilder + "1";
                }
            }
        } catch (Exception e) {
            // Any exception, such as reading a position past the end of a short pathFlags, yields
            // "0000".
            e.printStackTrace();
            pathBuilder = "0000";
        }
        return pathBuilder;
    }

    public android.widget.VideoView getVideoView() {
        return videoView;
    }

    /**
     * 是否有文字贴
     */
    public boolean hasTextPosters() {
        return textPosterView.hasStickerItems();
    }

    public void setTextEnabled(boolean enable) {
        textPosterView.setEditEnabled(enable);
    }

    /**
     * 是否有马赛克
     */
    public boolean hasMosaic() {
        // Counts stored mosaic strokes only.
        return mosaicView.getTouchPaths().size() > 0;
    }

    /**
     * 是否有画笔
     */
    public boolean hasPaint() {
        return paintView.getDrawShapes().size() > 0;
    }

    /**
     * Frees the mosaic layer's bitmaps and strokes and clears the text items. The mosaic layer can
     * be given a new background afterwards.
     */
    public void release() {
        if (null != mosaicView) {
            mosaicView.release();
        }
        if (null != paintView) {
            paintView.release();
        }
        if (null != textPosterView) {
            textPosterView.clear();
        }
        if (null != resultBitmap) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != resultBitmap && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }

        if (null != videoView) {
            videoView.stopPlayback();
            videoView = null;
        }

        // Reset drops the mosaic buffer, strokes and dimensions. After reattaching, the mosaic
        // layer ignores touches until setBitmap or setMosaicBackgroundResource runs again.
        if (null != mosaicView) {
            mosaicView.reset();
        }

    }

    public void removeTextItem(StickerItem stickerItem) {
        textPosterView.removeStickerItem(stickerItem);
    }

    public void undo() {
        // Follows the active type: 0 and 2 go to the paint layer, 1 to the mosaic layer, and other
        // types do nothing.
        switch (paintType) {
            case 0:
            case 2:
                paintView.undo();
                break;
            case 1:
                mosaicView.undo();
                break;
            default:
                break;
        }
    }

    public void redo() {
        // Routes the same way as undo.
        switch (paintType) {
            case 0:
            case 2:
                paintView.redo();
                break;
            case 1:
                mosaicView.redo();
                break;
            default:
                break;
        }
    }

    public void setBgImageView(GLTextureView bgImageView) {
        this.bgImageView = bgImageView;
    }


    public void setBitmap(Bitmap resultBitmap, boolean compositeSrc) {
        // The first call attaches the layers. resultBitmap must be non-null because its size is
        // read right away.
        attachViews(compositeSrc);
        int realWidth = resultBitmap.getWidth();
        int realHeight = resultBitmap.getHeight();
        this.bitmapHeight = realHeight;
        this.bitmapWidth = realWidth;
        // The layout size equals the picture's pixel size; the mosaic and paint layers then fit
        // the picture inside it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
        if (compositeSrc) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            // Height over width; for example, 1080x1440 gives 1.3333334. Every branch centres the
            // layers. Only a portrait picture more than 1.7777778 times taller than wide gets a
            // new size: height capped at the smaller of the real screen height and 1920, with
            // width scaled to match. Example: 1000x2500 on a 2400-pixel-high screen gives 1920
            // high and 768 wide.
            float heightRatioWidth = (float) realHeight / realWidth;
            if (heightRatioWidth > 1.3333334f && heightRatioWidth <= 1.7777778f) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (heightRatioWidth == 1.3333334f) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (heightRatioWidth < 1.3333334f && heightRatioWidth > 1) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (heightRatioWidth == 1) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                if (realHeight > realWidth) {
                    int containerHeight = Math.min(ScreenUtils.getRealScreenHeight(getContext()), 1920);
                    int containerWidth = (int) ((float) realWidth / (float) realHeight * containerHeight);
                    layoutParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }
        }
        // The mosaic and paint layers share this one params object, so they get the same size and
        // rules.
        mosaicView.setLayoutParams(layoutParams);
        // cropType becomes each layer's operate type, which in the mosaic layer decides how
        // touches are shifted.
        mosaicView.setOperateView(this, cropType);
        paintView.setLayoutParams(layoutParams);
        paintView.setOperateView(this, cropType);
        // An EditRender background renderer receives the same width and height as the layers.
        GLTextureView.Renderer renderer = bgImageView.getRenderer();
        if (renderer instanceof EditRender) {
            ((EditRender) renderer).setContentParam(layoutParams.width, layoutParams.height);
        }
        paintView.setBitmap(resultBitmap, 0);
        mosaicView.setMosaicBackgroundResource(resultBitmap);
        // Uses the size from the last measure pass, which is 0 if this view has not been measured
        // yet.
        container.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        ViewGroup parent = (ViewGroup) getParent();
        // Posting defers reading the parent's height until the work queued ahead of it on the main
        // thread has run. The text layer then spans the picture width and the full parent height.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (null != textPosterView) {
                    textPosterHeight = parent.getHeight();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, parent.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textPosterView.setLayoutParams(layoutParams);
                }
            }
        });
    }


    public void setColor(int color) {
        // Only the paint layer takes a colour.
        if (null != paintView) {
            paintView.setColor(color);
        }
    }


    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setDrawPaint(boolean isDrawPaint) {
        this.drawBgBitmap = isDrawPaint;
    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        mosaicView.setMosaicBackgroundResource(bitmap);
    }

    public void setMosaicResource(Bitmap bitmap) {
        mosaicView.setMosaicResource(bitmap);
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
        // The same listener object is shared with the paint, mosaic and text layers.
        paintView.setOperateListener(listener);
        mosaicView.setOperateListener(listener);
        textPosterView.setOperateListener(listener);
    }

    /**
     * 设置画笔类型
     */
    public void setPaintType(int paintType) {
        // Type 4 is applied now but not recorded in lastPaintType, so the next press switches back
        // to the previously recorded type. The mosaic layer ignores every value other than 1 and
        // 2.
        this.paintType = paintType;
        if (paintType != 4) {
            lastPaintType = paintType;
        }
        if (null != paintView) {
            paintView.setPaintType(paintType);
        }
        if (null != mosaicView) {
            mosaicView.setPaintType(paintType);
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        // The paint size is 0.8 times the input with a floor of 16; type 2 uses twice the input
        // with a floor of 36; the mosaic layer always gets the 0.8 rule. Example: 30 gives 24, or
        // 60 in type 2; 10 gives 16, or 36 in type 2. In types 1 and 3 the paint layer's width is
        // left unchanged.
        double paintStokewidth = strokeWidth * 0.8;
        double mosaicStokewidth = strokeWidth * 2;
        if (paintView != null) {
            if (paintType == 2) {
                paintView.setStrokeWidth((int) (mosaicStokewidth < 36.0 ? 36 : mosaicStokewidth));
            } else if (paintType == 0) {
                paintView.setStrokeWidth((int) (paintStokewidth < 16.0 ? 16 : paintStokewidth));
            }
        }
        if (null != mosaicView) {
            mosaicView.setStrokeWidth((int) (paintStokewidth < 16.0 ? 16 : paintStokewidth));
        }
    }
}
