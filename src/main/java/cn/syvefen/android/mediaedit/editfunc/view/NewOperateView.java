/*
 * A zoomable editing surface that stacks a GL background view, a drawing (daub) layer and a
 * sticker/text layer inside one RelativeLayout, then routes touches and exports through them.
 * setBitmap or setImageBitmap adds the layers on first use, sizes them to the bitmap and passes
 * that size to the background renderer. dispatchTouchEvent maps each touch back through the zoom
 * matrix, lets the sticker layer hit-test on press, and feeds the daub layer for paint types 0 to
 * 2 before the zoom layout sees the event. Exports render the whole view at the stored bitmap
 * size, and getUsePath sums up which tools hold content as a four-character flag string.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.utils.ViewUtils;

import com.otaliastudios.zoom.ZoomLayout;
import com.quarolor.slmediasdkandroid.edit.EditRender;

import app.sticker.StickerItem;

import media.edit.utils.ScreenUtils;

import density.DensityUtils;

public class NewOperateView extends ZoomLayout {

    //是否绘制涂鸦
    private boolean drawPaint = true;
    //当前的画笔类型
    private int paintType;
    /**
     * -2 means no tool has been chosen yet. On every ACTION_DOWN any other value is copied back
     * into paintType, so a type that setPaintType does not record here (type 4) only lasts until
     * the next press.
     */
    private int lastPaintType = -2;
    public GLTextureView bgImageView;
    public NewDaubView daubView;
    public NewTextPosterView textPosterView;
    public View blankView;
    /**
     * Inserted at extraViewIndex only while the layer stack is first built, and only if it is
     * non-null and the index is not negative.
     */
    private View extraView;  //一个可以添加到图层中的View，位置在背景和贴纸中
    private int extraViewIndex;
    private RelativeLayout contentLayout;

    private VideoView videoView;
    private Bitmap cachedBitmap;

    /**
     * Guards the layer stack so it is added once. Later layoutContent calls only resize the
     * background, and later initContentViews calls do nothing.
     */
    private boolean viewsInitialized;  //文本贴纸、涂鸦，背景等view是否已经初始化

    private NewOperateListener operateListener;

    /**
     * Only stored and returned in this class.
     */
    private int cropType = 0;  //用于编辑界面中裁切
    /**
     * bitmapWidth and bitmapHeight hold the size of the last bitmap given to setBitmap or
     * setImageBitmap. They are the capture size for getResultBitmapForCrop and mergeWithView,
     * passed height first.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Set to the parent's height once the parent has laid out, from the runnable posted in
     * setBitmap.
     */
    private int textPosterHeight;

    /**
     * Fallback flags for getUsePath: characters 0 to 3 mark text, daub, emoji and mosaic use. A
     * string shorter than four characters makes substring throw, so getUsePath returns "0000".
     */
    public String usePathFlags;

    private Activity activity;

    /**
     * true则禁止越界滑动
     */
    private boolean scrollLocked;

    public NewOperateView(Context context) {
        super(context);
        initViews(context);
    }

    public NewOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private StickerItem getSelected() {
        return textPosterView.getSelected();
    }

    private void initViews(Context context) {
        // The cast means the view can only be built with an Activity context; any other Context
        // throws ClassCastException here.
        activity = (Activity) context;
        setWillNotDraw(false);
        bgImageView = new GLTextureView(context);
        contentLayout = new RelativeLayout(context);
        daubView = new NewDaubView(context);
        textPosterView = new NewTextPosterView(context);
        blankView = new View(context);

        // Only the container is attached now. The background, daub and sticker layers join it
        // later through layoutContent or initContentViews.
        addView(contentLayout);
    }

    /**
     * On the first call the stack is built in the order background, daub, sticker, so later
     * children draw on top. The background is sized exactly to the content and centered. Later
     * calls only resize the background; the caller sets the daub and sticker sizes.
     */
    private void layoutContent(int contentWidth,int contentHeight){
        if(!viewsInitialized) {
            contentLayout.removeAllViews();
            RelativeLayout.LayoutParams bgViewLparams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
            bgViewLparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bgImageView.setLayoutParams(bgViewLparams);
            contentLayout.addView(bgImageView);
            contentLayout.addView(daubView);
            contentLayout.addView(textPosterView);
            if(extraView != null && extraViewIndex >=0){
                contentLayout.addView(extraView,extraViewIndex);
            }
            viewsInitialized = true;
        }else{
            RelativeLayout.LayoutParams bgViewParams = (RelativeLayout.LayoutParams) bgImageView.getLayoutParams();
            bgViewParams.width = contentWidth;
            bgViewParams.height = contentHeight;
            bgImageView.setLayoutParams(bgViewParams);
        }
    }

    /**
     * Path used by setBitmap. It adds the background (skipped when needCrop) and the sticker layer
     * only; the daub layer is not added here. A match-parent background is made only if
     * bgImageView was set to null through setBgImageView.
     */
    private void initContentViews(boolean needCrop) {
        if(!viewsInitialized) {
            contentLayout.removeAllViews();
            if (bgImageView == null) {
                bgImageView = new GLTextureView(getContext());
                RelativeLayout.LayoutParams bgViewLparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                bgViewLparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bgImageView.setLayoutParams(bgViewLparams);
            }
            if (!needCrop) {
                contentLayout.addView(bgImageView);
            }
            contentLayout.addView(textPosterView);
            if(extraView != null && extraViewIndex >=0){
                contentLayout.addView(extraView,extraViewIndex);
            }
            viewsInitialized = true;
        }
    }

    /**
     * 合成两张
     */
    public static Bitmap overlayBitmap(Bitmap backBmp, Bitmap frontBmp) {
        if (backBmp == null || backBmp.isRecycled()
                || frontBmp == null || frontBmp.isRecycled()) {
            return null;
        }
        Bitmap bitmap = backBmp.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Rect baseRect = new Rect(0, 0, backBmp.getWidth(), backBmp.getHeight());
        Rect frontRect = new Rect(0, 0, frontBmp.getWidth(), frontBmp.getHeight());
        canvas.drawBitmap(frontBmp, frontRect, baseRect, null);
        return bitmap;
    }

    public void slideUpPanel(int offset) {
        // Caps the lift at 56dp, so a larger offset is reduced. The daub layer gets the same
        // offset, and the container is moved to y = -offset over 300 ms.
        if(offset > DensityUtils.INSTANCE.dpToPx(56.0F)) {
            offset = DensityUtils.INSTANCE.dpToPx(56.0F);  //最多偏移56dp
        }
        daubView.setOffY(offset);

        contentLayout.animate().y(-offset).setDuration(300).start();
    }

    public void setCurrentImageObject(StickerItem item) {
        textPosterView.addStickerToList(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Overscroll is allowed only when zoomed in past 1x and scrolling is not locked.
        if (getZoom() <= 1 || scrollLocked) {
            setOverScrollHorizontal(false);
            setOverScrollVertical(false);
        } else {
            setOverScrollHorizontal(true);
            setOverScrollVertical(true);
        }

        // Inverts the zoom matrix so the layers get content coordinates. For example, at scale 2
        // with translate-x -100, a touch at x 300 becomes (300 + 100) / 2 = 200. The event is
        // changed in place, so super also gets the mapped position.
        final float[] m = new float[9];
        getEngine().getMatrix().getValues(m);

        ev.setLocation((ev.getX() - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X], (ev.getY() - m[Matrix.MTRANS_Y]) / m[Matrix.MSCALE_Y]);

        boolean isCanceled = false;

        // On press the remembered tool is restored and the sticker layer hit-tests first. A miss
        // calls onDownClick, so setOperateListener must be called before any touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastPaintType != -2) {
                paintType = lastPaintType;
            }
            if (!textPosterView.hitTestStickers(ev, this)) {
                operateListener.onDownClick();
            }
        }

        // Types 0 to 2 hand the event to the daub layer and remember the tool. Type 3 is
        // remembered but passes straight through. Other values, such as 4, change nothing. If the
        // daub layer returns true, the zoom layout never sees the event, so drawing does not pan
        // or zoom.
        switch (paintType) {
            case 0:   //画笔
                isCanceled = daubView.handleTouchEvent(ev);
                lastPaintType = 0;
                break;
            case 1:   //马赛克笔
                isCanceled = daubView.handleTouchEvent(ev);
                lastPaintType = 1;
                break;
            case 2:   //橡皮
                lastPaintType = 2;
                isCanceled = daubView.handleTouchEvent(ev);
                break;
            case 3:   //文字贴纸
                lastPaintType = 3;
                break;
        }

        if (!isCanceled) {
            return super.dispatchTouchEvent(ev);
        }

        return true;
    }


    public void clearTextPoster() {
        textPosterView.deselectCurrent();
    }

    public void clearDrawing() {
        daubView.clear();
        textPosterView.clearAll();
    }

    public void finishTextEdit(){
        textPosterView.removePendingStickers();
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

    /**
     * 获取当前选中的ImageObject
     */
    public StickerItem getCurrentImageObject() {
        return textPosterView.getCurrentImageObject();
    }

    public View getExtraView() {
        return extraView;
    }

    public int getPaintType() {
        return paintType;
    }

    /**
     * 编辑页获取合并后的图片
     */
    public Bitmap getResultBitmapForCrop() {
        // When drawPaint is set, the daub layer is told to include its background bitmap before
        // the view is captured. The flag is not reset afterwards.
        if (drawPaint) {
            daubView.setIsDrawBgBitmap(true);
        }
        Bitmap wholeBitmap = ViewUtils.createBitmapFromView(this,
                bitmapHeight,
                bitmapWidth);
        return wholeBitmap;
    }

    public NewTextPosterView getTextPosterView() {
        return textPosterView;
    }

    /**
     * Builds one character each for text, daub, emoji and mosaic. A position is "1" when its layer
     * holds content, otherwise it copies the usePathFlags character, and a null flag string counts
     * as "0". For example, with no text, some daub strokes, no emoji, no mosaic and flags "0010",
     * the result is "0110". Any exception discards the partial string and returns "0000".
     */
    public String getUsePath() {
        try {
            String path = "";
            if (textPosterView == null || textPosterView.getTextSize() <= 0) {
                if (usePathFlags == null || usePathFlags.substring(0, 1).equals("0")) {
                    path += "0";
                } else {
                    path += "1";
                }
            } else {
                path += "1";
            }
            if (daubView != null && daubView.hasContent()) {
                path += "1";
            } else {
                if (usePathFlags == null || usePathFlags.substring(1, 2).equals("0")) {
                    path += "0";
                } else {
                    path += "1";
                }
            }

            if (textPosterView != null && textPosterView.getEmojiSize() > 0) {
                path += "1";
            } else {
                if (usePathFlags == null || usePathFlags.substring(2, 3).equals("0")) {
                    path += "0";
                } else {
                    path += "1";
                }
            }
            if (daubView != null && daubView.hasMosaicContent()) {
                path += "1";
            } else {
                if (usePathFlags == null || usePathFlags.substring(3, 4).equals("0")) {
                    path += "0";
                } else {
                    path += "1";
                }
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0000";
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void resumeTextEdit(){
        textPosterView.resetCurrentStyle();
    }

    public void slideDownPanel(int offset) {
        daubView.setOffY(offset);
        contentLayout.animate().y(offset).setDuration(300).start();
    }

    /**
     * 将传递过来的bitmap与操作区域合成
     */
    public Bitmap mergeWithView(Bitmap mBitmap) {
        // Captures this view at the stored bitmap size and stretches it over mBitmap with
        // overlayBitmap. The result is null if mBitmap is null or recycled.
        if (drawPaint) {
            daubView.setIsDrawBgBitmap(true);
        }
        Bitmap wholeBitmap = ViewUtils.createBitmapFromView(this,
                bitmapHeight,
                bitmapWidth);
        Bitmap bitmap = overlayBitmap(mBitmap, wholeBitmap);
        return bitmap;
    }

    /**
     * 是否在编辑贴图或文字
     */
    public boolean isTextEditing() {
        // The answer comes from the sticker layer's hasGifSticker, not from a separate editing
        // flag.
        return textPosterView.hasGifSticker();
    }

    /**
     * 设置贴纸层是否可编辑
     */
    public void setTextEditable(boolean editable) {
        // The flag is passed on unchanged as the sticker layer's hidden state.
        textPosterView.setChildrenHidden(editable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The fields are set to null after release, so a later release() or detach does not
        // recycle or stop them again.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    /**
     * 获取蒙版笔图层是否有内容
     */
    public boolean hasDaubPaint() {
        return daubView.hasDaubContent();
    }

    /**
     * 获取马赛克笔图层是否有内容
     */
    public boolean hasMosaicPaint() {
        return daubView.hasMosaicContent();
    }

    /**
     * 蒙版笔或马赛克是否有绘制内容
     */
    public boolean hasDaubMark() {
        return daubView.hasContent();
    }

    public void setBgImageView(GLTextureView bgImageView) {
        this.bgImageView = bgImageView;
    }

    /**
     * Needs a parent, because the sticker sizing below is posted to it. The daub layer takes the
     * bitmap size and is centered for every ratio but one. A portrait taller than 16:9 is scaled
     * to the smaller of the screen height and 1920, keeping its aspect. For example, 1000x3000 on
     * a 2400-pixel screen becomes 640x1920.
     */
    public void setBitmap(Bitmap bitmap, boolean needCrop) {
        initContentViews(needCrop);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmapHeight = height;
        bitmapWidth = width;

        RelativeLayout.LayoutParams daublayoutParams = new RelativeLayout.LayoutParams(width, height);
        if (needCrop) {
            daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            float ratio = (float) height / width;
            if (ratio <= 16f / 9f && ratio > 4f / 3f) {
                //宽屏
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (ratio == 4f / 3f) {
                //4：3
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (ratio < 4f / 3f && ratio > 1) {
                //4：3 ~ 1：1
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (ratio == 1f) {
                //1：1
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (height > width) {
                //竖屏
                int imageHeight = Math.min(ScreenUtils.getScreenHeight(getContext()), 1920);
                int imageWidth = (int) ((float)width / height * imageHeight);
                daublayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                //其它情况 ~ 1：1
                daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        daubView.setLayoutParams(daublayoutParams);
        daubView.setOperateView(this);

        // The renderer gets the daub layer's final size, so the background content matches the
        // drawing area.
        GLTextureView.Renderer render = bgImageView.getRenderer();
        if(render instanceof EditRender) {
            ((EditRender) render).setContentParam(daublayoutParams.width, daublayoutParams.height);
        }

        // Uses the current measured size, which is 0x0 if this view has not been measured yet.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));

        ViewGroup parent = (ViewGroup) getParent();
        // Posted so the parent's height is known after its layout pass. The sticker layer is as
        // wide as the bitmap and as tall as the parent.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (textPosterView != null) {
                    textPosterHeight = parent.getHeight();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, parent.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textPosterView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void setColor(int paintColor) {
        if (daubView != null) {
            daubView.setColor(paintColor);
        }
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setDrawPaint(boolean drawPaint) {
        this.drawPaint = drawPaint;
    }

    /**
     * Unlike setBitmap, the background, daub and sticker layers all get exactly the bitmap size
     * and are centered. The daub and sticker layers share one LayoutParams object.
     */
    public void setImageBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        layoutContent(width,height);

        bitmapHeight = height;
        bitmapWidth = width;

        RelativeLayout.LayoutParams daublayoutParams = new RelativeLayout.LayoutParams(width, height);

        daublayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        daubView.setLayoutParams(daublayoutParams);
        daubView.setOperateView(this);

        GLTextureView.Renderer render = bgImageView.getRenderer();
        if(render instanceof EditRender) {
            ((EditRender) render).setContentParam(width, height);
        }
        textPosterView.setLayoutParams(daublayoutParams);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
    }

    public void setIsTextBg(boolean isTextBg) {
        textPosterView.setIsTextBg(isTextBg);
    }

    public void setMosaicResource(Bitmap bitmap) {
        daubView.setMosaicResource(bitmap);
    }

    /**
     * 设置虚拟按键高度
     */
    public void setNavigationHeight(int height) {
        this.textPosterView.setNavigationHeight(height);
    }

    /**
     * The same listener reaches both layers. It must be set before the first touch, because
     * dispatchTouchEvent calls it without a null check.
     */
    public void setOperateListener(NewOperateListener operateListener) {
        this.operateListener = operateListener;
        daubView.setOperateListener(operateListener);
        textPosterView.setOperateListener(operateListener);
    }

    /**
     * Type 4 is not remembered in lastPaintType, so the next ACTION_DOWN restores the previous
     * tool.
     */
    public void setPaintType(int type) {
        paintType = type;
        if (type != 4) {
            lastPaintType = type;
        }
        daubView.setPaintType(type);
    }

    public void setStickerDividerVisibleOrGone(boolean state) {
        if (textPosterView != null) {
            textPosterView.setStickerDividerVisibleOrGone(state);
        }
    }

    /**
     * 设置当前画笔的线条粗细，需要根据笔的类型设置最细值
     */
    public void setStrokeWidth(int strokeWidth) {

        // The width depends on the current paintType, so the tool must be set first. The pen and
        // mosaic use 0.8x with a floor of 16, and the eraser uses 2x with a floor of 36. For
        // example, 10 gives 16 or 36, and 50 gives 40 or 100. Types 3 and 4 leave the width
        // unchanged.
        double daubWidth = strokeWidth * 0.8;
        double eraserWidth = strokeWidth * 2;

        if (daubView != null) {
            switch (paintType) {
                case 0:  //画笔
                case 1:  //马赛克笔
                    daubView.setStrokeWidth(daubWidth < 16? 16:(int)daubWidth);
                    break;
                case 2:  //橡皮

                    daubView.setStrokeWidth(eraserWidth < 36? 36:(int)eraserWidth);
                    break;
            }
        }
    }

    public void setTextAlign(Paint.Align align) {
        textPosterView.setTextAlign(align);
    }

    public void setTextColor(int textColor, int fontColor) {
        textPosterView.setTextColor(textColor, fontColor);
    }

    public void setTextContent(String content) {
        textPosterView.setTextContent(content);
    }

    public void setTitleStyle(ThumbTitleStyle style, String content) {
        textPosterView.setTitleStyle(style, content);
    }

    public boolean hasTextPosterContent() {
        // True when the sticker layer holds any sticker or text item.
        return !textPosterView.getAllStickersAndText().isEmpty();
    }

    public void clearDaub(){
        daubView.clearDaub();
    }

    public void resetTextPoster() {
        textPosterView.deselectCurrent();
    }

    /**
     * Clears the drawing and sticker layers and frees the cached bitmap. Video playback is left to
     * onDetachedFromWindow.
     */
    public void release(){
        if(daubView != null){
            daubView.release();
        }
        if(textPosterView != null){
            textPosterView.clearAll();
        }
        if(cachedBitmap != null){
            if(!cachedBitmap.isRecycled()){
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
    }

    public void refreshTextPoster() {
        textPosterView.invalidate();
    }

    public void undoDaub(){
        //只有画笔、马赛克笔、橡皮支持撤销，文字不能撤销。
        if(paintType == 0 || paintType == 1 || paintType == 2){
            daubView.undo();
        }
    }

    public void resetDaubPaint(){
        daubView.resetPaint();
    }

}
