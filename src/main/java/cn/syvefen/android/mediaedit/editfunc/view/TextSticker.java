/*
 * Draws text stickers, bubble ("thumb") stickers and image stickers straight onto a Canvas, along
 * with a selection border and close, rotate and edit icon handles. It also keeps the geometry that
 * gesture code changes to move, scale and rotate a sticker. For text and bubbles, init() must run
 * first; each draw then splits the content into lines with setText, measures them into textRect
 * and derives boxRect. It draws under canvas scale and rotate, and finally places the handles
 * around boxRect. For images, setBitmap builds matrix, imageRect, boxRect and the handles, and
 * drawImage, move and resizeBox keep them in step. The icon bitmaps are static, so every instance
 * shares them and each is decoded only once.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.entity.style.TitleEdge;
import cn.syvefen.android.mediaedit.utils.ninepatch.NinePatchChunk;
import cn.syvefen.lib.basic.app.MartianApp;

import app.sticker.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;

import media.edit.utils.ScreenUtils;

import density.DensityUtils;

import geometry.GeometryUtils;

/**
 * @description:
 * <pre>
 *        1. No View , all draws on canvas
 *        2. Just  an Object with TextInfo and BackgroundInfo
 * </pre>
 */
public class TextSticker {

    /**
     * Image drawn by drawImage through matrix; set by setBitmap.
     */
    public Bitmap bitmap;
    private Context context;

    private Paint borderPaint;


    /**
     * On-screen bounds of the image; move and resizeBox change it together with matrix so the two
     * agree.
     */
    public RectF imageRect;
    public Matrix matrix;
    /**
     * Width of imageRect when setBitmap ran; resizeBox refuses any scale that would bring the
     * width below 15% of this.
     */
    private float initialWidth;
    public Rect bitmapRect;
    private Rect iconRect;
    /**
     * Accumulated angle in degrees about the center of boxRect, added to by rotateAndScale and
     * resizeBox and applied with Canvas.rotate at draw time.
     */
    public float rotation;
    /**
     * On-screen squares where the rotate and edit icons are drawn, repositioned around boxRect on
     * each text or bubble draw.
     */
    public RectF rotateHandle;
    public RectF editHandle;

    /**
     * After init these hold the full bounds of each icon bitmap, used as source rectangles;
     * setBitmap replaces closeSrcRect and rotateSrcRect with on-screen squares that drawImage uses
     * as destinations.
     */
    public RectF rotateSrcRect;
    public RectF editSrcRect;
    /**
     * Selection box: for text it is textRect padded by 8dp and then scaled by scale; for images it
     * is imageRect grown by 20 px on each side.
     */
    public RectF boxRect;

    /**
     * When true the border is drawn, and the icons too unless hideControls is set; init and
     * setBitmap both set it.
     */
    boolean selected;
    boolean hideControls;

    /**
     * Half the side of a handle square, so handles are twice this wide and centered on box
     * corners.
     */
    private static final int handleSize = ScreenUtils.dpToPxRounded(10f);
    /**
     * Static and shared by every instance; the constructor decodes it only while it is still null.
     */
    private static Bitmap closeBitmap;
    public RectF closeHandle;

    /**
     * Content split on newlines by setText; both line-drawing methods clear it after drawing, so
     * each draw needs a fresh setText, which the public draw methods do.
     */
    private List<String> lines;

    /**
     * Unscaled bounds of the measured text block; the background and text are drawn in this
     * unscaled space under a scaled canvas.
     */
    private Rect textRect;
    private Paint bgPaint;
    private RectF bgRect;
    private TextPaint textPaint;

    public RectF closeSrcRect;

    private Rect closeIconRect;
    private Rect rotateIconRect;
    private Rect editIconRect;
    private static Bitmap rotateBitmap;
    private static Bitmap editBitmap;


    /**
     * Only the close and rotate icons are decoded here; the edit icon, paints, rects and lines
     * list are created in init, which must run before text or bubble drawing.
     */
    public TextSticker(Context context) {
        rotation = 0f;
        this.context = context;
        selected = false;
        hideControls = false;
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(ScreenUtils.dpiScaledPx(0.5f));
        if (closeBitmap == null) {
            closeBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.l_cm_icon_sticker_edit_close);
        }
        if (rotateBitmap == null) {
            rotateBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.l_cm_icon_sticker_edit_rotate);
        }
    }

    public int drawMode = 2;
    /**
     * Uniform scale for text and bubble stickers, applied about the center of boxRect;
     * rotateAndScale multiplies it.
     */
    public float scale = 1f;

    /**
     * 绘制文字贴纸
     * @param canvas 画布
     * @param stickerItem sticker数据
     */
    public void drawTextSticker(Canvas canvas, StickerItem stickerItem) {
        // Nothing is drawn without an item or a text style; empty content is replaced by a
        // placeholder prompt, so the box never collapses to nothing.
        if (stickerItem == null|| stickerItem.textStyle == null) {
            return;
        }
        String text = stickerItem.getContent();
        setText(TextUtils.isEmpty(text) ? "点击输入文字" : text);
        drawTextWithControls(canvas, stickerItem);
    }

    /**
     * 绘制泡泡贴纸
     * @param canvas 画布
     * @param stickerItem sticker数据
     */
    public void drawThumbSticker(Canvas canvas, StickerItem stickerItem) {
        // Same as the text path, but it needs a bubble style instead.
        if (stickerItem == null|| stickerItem.thumbTitleStyle == null) {
            return;
        }
        String text = stickerItem.getContent();
        setText(TextUtils.isEmpty(text) ? "点击输入文字" : text);
        drawThumbWithControls(canvas, stickerItem);
    }

    /**
     * 绘制文字贴纸 包括文字，边框，编辑/旋转/删除图标
     * @param canvas
     * @param stickerItem
     */
    private void drawTextWithControls(Canvas canvas, StickerItem stickerItem) {
        // Text is drawn first because drawTextLines recomputes boxRect, and the handles below are
        // placed from it.
        drawTextLines(canvas, stickerItem);
        // The cast binds before the shift, so w is half the handle width; subtracting it centers
        // each handle on a corner, e.g. a 60 px handle gives w = 30.
        int w = (int) this.closeHandle.width() >> 1;

        // Close sits top-left, rotate bottom-right and edit top-right, all set unrotated first.
        this.closeHandle.offsetTo(this.boxRect.left - w, this.boxRect.top - w);//删除
        this.rotateHandle.offsetTo(this.boxRect.right - w, this.boxRect.bottom - w);//旋转/放大/缩小
        this.editHandle.offsetTo(this.boxRect.right - w, this.boxRect.top - w);

        // The handles are then rotated with the same pivot and angle that the border uses below,
        // so they follow the rotated box.
        GeometryUtils.rotateRectF(this.closeHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);
        GeometryUtils.rotateRectF(this.rotateHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);
        GeometryUtils.rotateRectF(this.editHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);

        if (selected) {
            // save/restore limits the rotation to the border; the icons are drawn afterwards into
            // handle rects that are already rotated.
            canvas.save();
            canvas.rotate(rotation, boxRect.centerX(), boxRect.centerY());
            canvas.drawRoundRect(boxRect, 10, 10, borderPaint);
            canvas.restore();
            if (!hideControls) {
                // Float source bounds are rounded to int by adding 0.5 and truncating, e.g. 47.6
                // gives 48; this rounds correctly for the non-negative bitmap bounds set in init.
                this.closeIconRect.set((int) (this.closeSrcRect.left + 0.5),
                        (int) (this.closeSrcRect.top + 0.5),
                        (int) (this.closeSrcRect.right + 0.5),
                        (int) (this.closeSrcRect.bottom + 0.5));
                this.rotateIconRect.set((int) (this.rotateSrcRect.left + 0.5),
                        (int) (this.rotateSrcRect.top + 0.5),
                        (int) (this.rotateSrcRect.right + 0.5),
                        (int) (this.rotateSrcRect.bottom + 0.5));
                this.editIconRect.set((int) (this.editSrcRect.left + 0.5),
                        (int) (this.editSrcRect.top + 0.5),
                        (int) (this.editSrcRect.right + 0.5),
                        (int) (this.editSrcRect.bottom + 0.5));
                canvas.drawBitmap(closeBitmap, closeIconRect, this.closeHandle, null);
                canvas.drawBitmap(rotateBitmap, rotateIconRect, this.rotateHandle, null);
                canvas.drawBitmap(editBitmap, editIconRect, this.editHandle, null);
            }
        }
    }

    /**
     * 绘制泡泡贴纸 包括文字，边框，编辑/旋转/删除图标
     * @param canvas
     * @param stickerItem
     */
    private void drawThumbWithControls(Canvas canvas, StickerItem stickerItem) {
        // Same handle layout and drawing as the text sticker, after the bubble has been drawn.
        drawThumbLines(canvas, stickerItem);
        int w = (int) this.closeHandle.width() >> 1;

        this.closeHandle.offsetTo(this.boxRect.left - w, this.boxRect.top - w);//删除
        this.rotateHandle.offsetTo(this.boxRect.right - w, this.boxRect.bottom - w);//旋转/放大/缩小
        this.editHandle.offsetTo(this.boxRect.right - w, this.boxRect.top - w);

        GeometryUtils.rotateRectF(this.closeHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);
        GeometryUtils.rotateRectF(this.rotateHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);
        GeometryUtils.rotateRectF(this.editHandle, boxRect.centerX(), boxRect.centerY(), this.rotation);

        if (selected) {
            canvas.save();
            canvas.rotate(rotation, boxRect.centerX(), boxRect.centerY());
            canvas.drawRoundRect(boxRect, 10, 10, borderPaint);
            canvas.restore();
            if (!hideControls) {
                this.closeIconRect.set((int) (this.closeSrcRect.left + 0.5),
                        (int) (this.closeSrcRect.top + 0.5),
                        (int) (this.closeSrcRect.right + 0.5),
                        (int) (this.closeSrcRect.bottom + 0.5));
                this.rotateIconRect.set((int) (this.rotateSrcRect.left + 0.5),
                        (int) (this.rotateSrcRect.top + 0.5),
                        (int) (this.rotateSrcRect.right + 0.5),
                        (int) (this.rotateSrcRect.bottom + 0.5));
                this.editIconRect.set((int) (this.editSrcRect.left + 0.5),
                        (int) (this.editSrcRect.top + 0.5),
                        (int) (this.editSrcRect.right + 0.5),
                        (int) (this.editSrcRect.bottom + 0.5));
                canvas.drawBitmap(closeBitmap, closeIconRect, this.closeHandle, null);
                canvas.drawBitmap(rotateBitmap, rotateIconRect, this.rotateHandle, null);
                canvas.drawBitmap(editBitmap, editIconRect, this.editHandle, null);
            }
        }
    }

    /**
     * 绘制文字
     * @param canvas
     * @param stickerItem 文字和气泡配置的数据bean
     */
    private void drawTextLines(Canvas canvas, StickerItem stickerItem) {
        // With no lines, nothing is drawn and boxRect keeps its last value.
        if (CollectionUtils2.isEmpty(lines)) {
            return;
        }

        NormalTextStickerStyle normalTextStickerStyle = stickerItem.textStyle;

        int offsetX = (int) (stickerItem.offsetX + 0.5);
        int offsetY = (int) (stickerItem.offsetY + 0.5);

        textPaint.setTextAlign(normalTextStickerStyle.getTextAlign());
        // The typeface is reset because drawThumbLines may have left a font-file typeface on the
        // shared textPaint; the size is fixed at 16dp.
        textPaint.setTypeface(null);
        textPaint.setTextSize(DensityUtils.INSTANCE.dpToPx(16f));

        if (normalTextStickerStyle.isTextBg()) {
            textPaint.setColor(normalTextStickerStyle.getTextColor());
        } else {
            textPaint.setColor(normalTextStickerStyle.getTextBgColor());
        }
        // With the background turned off, the fill is transparent, so only the text shows.
        bgPaint.setColor(normalTextStickerStyle.isTextBg() ? normalTextStickerStyle.getTextBgColor() : Color.TRANSPARENT);

        //measure the whole text block
        textRect.set(0, 0, 0, 0);
        Rect bound = new Rect();
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        // Line height spans the font's top-to-bottom extent, e.g. top -40 and bottom 10 give 50.
        int lineHeight = Math.abs(metricsInt.top) + (Math.abs(metricsInt.bottom));

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            textPaint.getTextBounds(line, 0, line.length(), bound);

            /*if line is empty, return 0 , we set height manually*/
            if (bound.height() <= 0) {
                // getTextBounds gives zero height for an empty line, so lineHeight is substituted
                // and blank lines still take vertical space.
                bound.set(0, 0, 0, lineHeight);
            }

            GeometryUtils.expandRect(textRect, bound, 0, lineHeight);

        }

        //set X,Y
        textRect.offset(offsetX - textRect.width() / 2, offsetY);

        //计算出真实背景位置，用于移动和手势放大、缩小和旋转
        boxRect.set(textRect.left - DensityUtils.INSTANCE.dpToPx(8f),
                textRect.top - DensityUtils.INSTANCE.dpToPx(8f),
                textRect.right + DensityUtils.INSTANCE.dpToPx(8f),
                textRect.bottom + DensityUtils.INSTANCE.dpToPx(8f));
        // boxRect is scaled so that it covers the area that appears on screen once the canvas is
        // scaled below.
        GeometryUtils.scaleRectF(boxRect, scale);

        canvas.save();
        // Scale and rotate share the box center as pivot, so the drawing grows and turns in place.
        canvas.scale(scale, scale, boxRect.centerX(), boxRect.centerY());
        canvas.rotate(rotation, boxRect.centerX(), boxRect.centerY());

        // bgRect has the same 8dp padding but stays unscaled, because the canvas scale enlarges
        // it.
        bgRect.set(textRect.left - DensityUtils.INSTANCE.dpToPx(8f),
                textRect.top - DensityUtils.INSTANCE.dpToPx(8f),
                textRect.right + DensityUtils.INSTANCE.dpToPx(8f),
                textRect.bottom + DensityUtils.INSTANCE.dpToPx(8f));

        //draw bg
        canvas.drawRoundRect(bgRect,
                10, 10, bgPaint);
        /*draw text*/
        int y = offsetY + (lineHeight >> 1) + DensityUtils.INSTANCE.dpToPx(8f);
        // The first baseline is offsetY plus half a line plus 8dp padding, and each next line adds
        // lineHeight, e.g. offsetY 100, lineHeight 50 and 24 px padding give 149, then 199.
        for (int i = 0; i < lines.size(); i++) {
            // The x anchor matches the paint alignment: the block's left edge, its center, or its
            // right edge, measured around the box center.
            if (normalTextStickerStyle.getTextAlign() == Paint.Align.LEFT) {
                canvas.drawText(lines.get(i), boxRect.centerX() - textRect.width() / 2, y, textPaint);
            } else if (normalTextStickerStyle.getTextAlign() == Paint.Align.CENTER) {
                canvas.drawText(lines.get(i), boxRect.centerX(), y, textPaint);
            } else if (normalTextStickerStyle.getTextAlign() == Paint.Align.RIGHT) {
                canvas.drawText(lines.get(i), boxRect.centerX() + textRect.width() / 2, y, textPaint);
            }
            y += lineHeight;
        }

        // Lines are emptied after drawing; the next draw depends on setText filling them again.
        lines.clear();
        canvas.restore();
    }

    /**
     * 绘制泡泡
     * @param canvas
     * @param stickerItem 气泡对应的数据
     */
    private void drawThumbLines(Canvas canvas, StickerItem stickerItem) {
        if (CollectionUtils2.isEmpty(lines)) {
            return;
        }

        int offsetX = (int) (stickerItem.offsetX + 0.5);
        int offsetY = (int) (stickerItem.offsetY + 0.5);

        ThumbTitleStyle style = stickerItem.thumbTitleStyle;
        //泡泡背景  ninePatch 4个肩的大小是不变的
        Bitmap bitmap = BitmapFactory.decodeFile(stickerItem.tag + File.separator + style.bgImagePathAndroid);
        // The bubble image is read from the directory in stickerItem.tag and turned into a
        // nine-patch drawable on every draw call.
        Drawable ninePatchDrawable = NinePatchChunk.create9PatchDrawable(MartianApp.getInstance(), bitmap, "");
        TitleEdge edge = style.titleEdgeInsets;

        // Bubble text is always centered, unlike text stickers.
        textPaint.setTextAlign(Paint.Align.CENTER);//居中对齐
        // The color changes only when a hex string is given, otherwise the paint keeps the color
        // from its previous use; Color.parseColor throws IllegalArgumentException on a malformed
        // string.
        if (!TextUtils.isEmpty(style.textColorHex)) {
            int color = Color.parseColor(style.textColorHex);
            textPaint.setColor(color);
        }
        // Font size depends on line count: one size for a single line and another for several,
        // both in dp.
        textPaint.setTextSize(DensityUtils.INSTANCE.dpToPx(lines.size() == 1 ? style.onlyOneLineFontSize : style.moreThanOneLineFontSize));
        // A font file is loaded from the tag directory only when the tag is non-empty; otherwise
        // the typeface left by earlier use stays.
        if (!TextUtils.isEmpty(stickerItem.tag)) {
            Typeface typeface = Typeface.createFromFile(stickerItem.tag + File.separator + style.fontPath);
            textPaint.setTypeface(typeface);
        }
        //measure the whole text block
        textRect.set(0, 0, 0, 0);
        Rect bound = new Rect();
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        int lineHeight = Math.abs(metricsInt.top) + (Math.abs(metricsInt.bottom));

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            textPaint.getTextBounds(line, 0, line.length(), bound);
            /*if line is empty, return 0 , we set height manually*/
            if (bound.height() <= 0) {
                bound.set(0, 0, 0, lineHeight);
            }
            GeometryUtils.expandRect(textRect, bound, 0, lineHeight);
        }

        //set X,Y
        textRect.offset(offsetX - textRect.width() / 2, offsetY);

        //计算出真实背景位置，用于移动和手势放大、缩小和旋转
        int left = DensityUtils.INSTANCE.dpToPx(edge.left);
        int top = DensityUtils.INSTANCE.dpToPx(edge.top);
        int right = DensityUtils.INSTANCE.dpToPx(edge.right);
        int bottom = DensityUtils.INSTANCE.dpToPx(edge.bottom);
        // Padding comes from the style's title edge insets in dp, not a fixed 8dp, e.g. a left
        // inset of 20dp at density 2 gives 40 px.
        boxRect.set(textRect.left - left,
                textRect.top - top,
                textRect.right + right,
                textRect.bottom + bottom);
        GeometryUtils.scaleRectF(boxRect, scale);

        canvas.save();
        canvas.scale(scale, scale, boxRect.centerX(), boxRect.centerY());
        canvas.rotate(rotation, boxRect.centerX(), boxRect.centerY());

        //draw bg
        if (ninePatchDrawable != null) {
            // The background is drawn only when a drawable was produced, with its bounds rounded
            // to int.
            bgRect.set(textRect.left - left,
                    textRect.top - top,
                    textRect.right + right,
                    textRect.bottom + bottom);
            ninePatchDrawable.setBounds((int) (bgRect.left + 0.5),
                    (int) (bgRect.top + 0.5),
                    (int) (bgRect.right + 0.5),
                    (int) (bgRect.bottom + 0.5));
            ninePatchDrawable.draw(canvas);
        }
        /*draw text*/
        int y = offsetY + (lineHeight >> 1) + DensityUtils.INSTANCE.dpToPx(8f);
        for (int i = 0; i < lines.size(); i++) {
            // Text is always anchored at the box center, and the baseline formula still uses a
            // fixed 8dp.
            canvas.drawText(lines.get(i), boxRect.centerX(), y, textPaint);
            y += lineHeight;
        }
        lines.clear();
        canvas.restore();
    }

    private void inflateBox() {
        // Grows boxRect by 20 px on every side; used only by the image path.
        boxRect.left -= 20f;
        boxRect.right += 20f;
        boxRect.top -= 20f;
        boxRect.bottom += 20f;
    }

    public void drawImage(Canvas canvas) {
        // The image goes through matrix; then the border and icons are drawn inside one rotated
        // save, using iconRect (the close icon's bounds) as the source for both icons and
        // closeSrcRect and rotateSrcRect as destinations.
        canvas.drawBitmap(bitmap, matrix, null);
        if (selected) {
            canvas.save();
            canvas.rotate(
                    rotation,
                    boxRect.centerX(),
                    boxRect.centerY()
            );
            canvas.drawRoundRect(boxRect, 10, 10, borderPaint);
            if (!hideControls) {
                canvas.drawBitmap(closeBitmap, iconRect, closeSrcRect, null);
                canvas.drawBitmap(rotateBitmap, iconRect, rotateSrcRect, null);
            }
            canvas.restore();
        }
    }

    public void setBitmap(Bitmap bitmap, View containingView) {
        // The image is fitted to at most half the container width, keeping its aspect ratio, and
        // centered, e.g. 800x400 in a 1080x1920 view gives w=540, h=270, x=270, y=825.
        this.bitmap = bitmap;
        bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        int w = Math.min(bitmap.getWidth(), containingView.getWidth() >> 1);
        int h = bitmap.getHeight() * w / bitmap.getWidth();
        int x = (containingView.getWidth() >> 1) - (w >> 1);
        int y = (containingView.getHeight() >> 1) - (h >> 1);

        imageRect = new RectF(
                x,
                y,
                x + w,
                y + h
        );
        matrix = new Matrix();
        // Translate, then scale about the top-left corner, so the bitmap fills exactly w by h at
        // imageRect.
        matrix.postTranslate(imageRect.left, imageRect.top);
        matrix.postScale(
                ((float) w) / bitmap.getWidth(),
                ((float) h) / bitmap.getHeight(),
                imageRect.left,
                imageRect.top
        );
        initialWidth = imageRect.width();
        selected = true;
        boxRect = new RectF(imageRect);
        inflateBox();
        iconRect = new Rect(
                0,
                0,
                closeBitmap.getWidth(),
                closeBitmap.getHeight()
        );
        // Handle squares are 2*handleSize wide and centered on the box corners.
        closeSrcRect = new RectF(
                boxRect.left - handleSize,
                boxRect.top - handleSize,
                boxRect.left + handleSize,
                boxRect.top + handleSize
        );
        rotateSrcRect = new RectF(
                boxRect.right - handleSize,
                boxRect.bottom - handleSize,
                boxRect.right + handleSize,
                boxRect.bottom + handleSize
        );
        rotateHandle = new RectF(rotateSrcRect);
        closeHandle = new RectF(closeSrcRect);
    }

    public void init() {
        // Prepares everything the text and bubble paths use: paints, rects and the lines list,
        // with source rects set to the full icon bitmaps and handles sized but placed at the
        // origin until a draw positions them.
        if (editBitmap == null) {
            editBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.l_cm_icon_sticker_edit);
        }
        lines = new ArrayList<>(2);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textRect = new Rect();
        bgRect = new RectF();
        closeIconRect = new Rect();
        rotateIconRect = new Rect();
        editIconRect = new Rect();

        closeSrcRect = new RectF();
        rotateSrcRect = new RectF();
        editSrcRect = new RectF();

        closeSrcRect.set(0, 0, closeBitmap.getWidth(), closeBitmap.getHeight());

        rotateSrcRect.set(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());

        editSrcRect.set(0, 0, editBitmap.getWidth(), editBitmap.getHeight());

        closeHandle = new RectF(0, 0, handleSize << 1, handleSize << 1);
        rotateHandle = new RectF(0, 0, handleSize << 1, handleSize << 1);
        editHandle = new RectF(0, 0, handleSize << 1, handleSize << 1);
        boxRect = new RectF();
        selected = true;
    }

    protected void setText(String text) {
        // String.split drops trailing empty strings, so "a\n\n" gives one line, while "\nb" gives
        // an empty line then "b".
        lines.clear();
        for (String split : text.split("\n")) {
            lines.add(split);
        }
    }


    public void move(float x, float y) {
        // Shifts all image-path geometry by the same delta and needs setBitmap to have run; text
        // and bubble stickers take their position from the StickerItem offsets instead.
        matrix.postTranslate(x, y);
        imageRect.offset(x, y);
        boxRect.offset(x, y);
        closeSrcRect.offset(x, y);
        rotateSrcRect.offset(x, y);
        rotateHandle.offset(x, y);
        closeHandle.offset(x, y);
    }

    /**
     * x:deltaX(touchEventX-lastEventX)
     *
     * @param x
     * @param y
     */
    public void rotateAndScale(float x, float y) {
        // Treats the drag as moving the rotate handle's center by (x, y) relative to the box
        // center: the ratio of distances gives the scale and the angle between the vectors gives
        // the rotation, e.g. handle at (100,0) dragged by (0,100) gives scale 1.414 and +45
        // degrees.
        float cx = boxRect.centerX();
        float cy = boxRect.centerY();

        //点击点的x,y
        float xc = rotateHandle.centerX();
        float yc = rotateHandle.centerY();

        //开始滑动点和中心点的x,y值
        float dxc = xc - cx;
        float dyc = yc - cy;

        //加上变化的x,y值为最后一次滑动的位置坐标
        float dx = x + xc - cx;
        float dy = y + yc - cy;

        //距离
        float srcLen = (float) Math.sqrt(dxc * dxc + dyc * dyc);
        float curLen = (float) Math.sqrt(dx * dx + dy * dy);

        float scale = curLen / srcLen;

        this.scale *= scale;
        // boxRect already includes the current scale; if the box would become narrower than 70 px
        // the factor is undone and neither scale nor rotation changes.
        if (boxRect.width() * scale < 70) {
            this.scale /= scale;
            return;
        }

        double cosA = (dxc * dx + dyc * dy) / (srcLen * curLen);

        // Math.acos is NaN outside [-1, 1]; such a step keeps the new scale but adds no angle.
        if (cosA > 1 || cosA < -1) return;

        float angle = (float) Math.toDegrees(Math.acos(cosA));

        // The sign of the 2D cross product picks the direction; in the example above it is 100*100
        // - 100*0 > 0, so the angle is positive.
        float calMatrix = dxc * dy - dx * dyc;
        int flag = calMatrix > 0 ? 1 : -1;
        angle *= flag;

        rotation += angle;
    }

    public void resizeBox(float distanceX,
                          float distanceY,
                          float deltaX,
                          float deltaY) {
        // Same drag geometry as rotateAndScale, but about the image center and applied to matrix
        // straight away.
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();

        //点击点的x,y
        float xc = rotateHandle.centerX();
        float yc = rotateHandle.centerY();

        //开始滑动点和中心点的x,y值
        float dxc = xc - cx;
        float dyc = yc - cy;

        //加上变化的x,y值为最后一次滑动的位置坐标
        float dx = deltaX + xc - cx;
        float dy = deltaY + yc - cy;

        //距离
        float srcLen = (float) Math.sqrt(dxc * dxc + dyc * dyc);
        float curLen = (float) Math.sqrt(dx * dx + dy * dy);

        float scaleFactor = curLen / srcLen;
        float test = (imageRect.width() * scaleFactor) / initialWidth;

        // E.g. initial width 540, current 100 and factor 0.8 give 80/540 ≈ 0.148, so the step is
        // rejected unchanged.
        if (test < .15f) {
            return; // minimum reached
        }
        // matrix and imageRect are scaled by the same factor about the same center, then boxRect
        // is rebuilt from imageRect plus 20 px.
        matrix.postScale(scaleFactor, scaleFactor, imageRect.centerX(), imageRect.centerY());

        GeometryUtils.scaleRectF(imageRect, scaleFactor);

        boxRect.set(imageRect);
        inflateBox();

        // Handles are re-centered on the new unrotated corners before the rotation is applied.
        rotateSrcRect.offsetTo(boxRect.right - handleSize, boxRect.bottom - handleSize);
        closeSrcRect.offsetTo(boxRect.left - handleSize, boxRect.top - handleSize);
        rotateHandle.offsetTo(boxRect.right - handleSize, boxRect.bottom - handleSize);
        closeHandle.offsetTo(boxRect.left - handleSize, boxRect.top - handleSize);

        double cosA = (dxc * dx + dyc * dy) / (srcLen * curLen);
        if (cosA > 1 || cosA < -1) return;
        float angle = (float) Math.toDegrees(Math.acos(cosA));
        float calMatrix = dxc * dy - dx * dyc;
        int flag = calMatrix > 0 ? 1 : -1;
        angle *= flag;

        rotation += angle;
        // matrix turns by this step's angle, but the handles, having just been reset, are rotated
        // by the full accumulated rotation.
        matrix.postRotate(angle, imageRect.centerX(), imageRect.centerY());

        GeometryUtils.rotateRectF(rotateHandle, imageRect.centerX(), imageRect.centerY(),
                rotation);
        GeometryUtils.rotateRectF(closeHandle,
                imageRect.centerX(),
                imageRect.centerY(),
                rotation);
    }
}
