package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that shows video content of a known size (setContentWidth/Height) scaled into the
 * view by its ScaleType, through the texture transform:
 * FILL fits the whole content inside the view, centred, keeping its aspect ratio;
 * CENTER_CROP covers the whole view, centred, cropping what overflows;
 * CAMERA fits the content to the view's width and aligns it to the top, as the camera preview shows it.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        FILL, CENTER_CROP, CAMERA
    }

    private int contentWidth;
    private int contentHeight;
    private ScaleType scaleType = ScaleType.FILL;
    private final Matrix transform = new Matrix();

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.FILL : scaleType;
        applyScale();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
        applyScale();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        applyScale();
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    /**
     * Sets the texture transform for the content size and scale type. The texture is first
     * stretched over the whole view, so the factors below undo that stretch. Nothing happens until
     * both the view and the content have a size.
     */
    protected void applyScale() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float fitX = viewWidth / contentWidth;
        float fitY = viewHeight / contentHeight;
        float scale;
        switch (scaleType) {
            case CENTER_CROP:
                scale = Math.max(fitX, fitY);
                break;
            case CAMERA:
                scale = fitX;
                break;
            case FILL:
            default:
                scale = Math.min(fitX, fitY);
                break;
        }
        float sx = contentWidth * scale / viewWidth;
        float sy = contentHeight * scale / viewHeight;
        transform.reset();
        if (scaleType == ScaleType.CAMERA) {
            transform.setScale(sx, sy, viewWidth / 2F, 0F);
        } else {
            transform.setScale(sx, sy, viewWidth / 2F, viewHeight / 2F);
        }
        setTransform(transform);
        invalidate();
    }
}
