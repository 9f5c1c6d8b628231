/*
 * Every way of setting a picture either goes through showDrawable, which shows it at once, or
 * passes a factory, which is decoded on the shared DECODER thread and posted back to the main
 * thread. Both paths bump loadToken, so a decode that finishes after a newer picture was set is
 * dropped. The view state is scale plus offsetX and offsetY: resetScale sets a starting fit,
 * zoomTo and onScroll change it, keepInBounds clamps it, and onDraw turns it into a matrix.
 */
package cn.syvefen.android.square.ui.largeImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

/**
 * Shows a picture that may be much larger than the screen: fitted to the view's width, then zoomed
 * with two fingers (or a double tap) and moved with one, between a minimum and maximum scale that a
 * {@link CriticalScaleValueHook} may change. A picture from a {@link BitmapDecoderFactory} is decoded
 * off the main thread by {@link BlockImageLoader}, sampled down to what the view can show.
 */
public class LargeImageView extends View implements ILargeImageView {

    /** Lets the user of the view change the scale limits computed for a picture. */
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    /**
     * One worker thread serves all instances, so decodes run one after another and never in
     * parallel.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BlockImageLoader imageLoader = new BlockImageLoader();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private Drawable drawable;
    /** Size of the full picture (a sampled bitmap is drawn stretched to it). */
    private int imageWidth;
    private int imageHeight;
    /**
     * scale maps picture pixels to view pixels, and the offsets place the picture's top-left
     * corner in the view; a picture point x is drawn at x * scale + offsetX.
     */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private float minScale = 1f;
    private float maxScale = 4f;
    private boolean loaded;
    /**
     * Bumped by every new picture; a decode result is used only while the token it started with is
     * still the current one.
     */
    private int loadToken;
    private BitmapDecoderFactory pendingFactory;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private CriticalScaleValueHook criticalScaleValueHook;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so multiplying by it
                // gives the new absolute scale, which zoomTo then clamps.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // With nothing loaded, the press is not claimed here, so handled depends on the
                // scale detector and on View's own handling.
                return hasLoad();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is the old position minus the new one, so subtracting it moves the
                // picture with the finger before keepInBounds clamps it.
                offsetX -= distanceX;
                offsetY -= distanceY;
                keepInBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below the middle of the range, a double tap jumps to maxScale; otherwise it
                // returns to minScale. With limits of 0.25 and 2, the middle is 1.125.
                zoomTo(scale < (minScale + maxScale) / 2f ? maxScale : minScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.criticalScaleValueHook = hook;
        // Recomputes the limits at once, which also returns the picture to its starting scale and
        // position.
        resetScale();
    }

    @Override
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public void setImage(Drawable backgroundDrawable) {
        showDrawable(backgroundDrawable);
    }

    @Override
    public void setImage(Bitmap backgroundBitmap) {
        showDrawable(backgroundBitmap == null ? null : new BitmapDrawable(getResources(), backgroundBitmap));
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        showDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setImageDrawable(Drawable backgroundDrawable) {
        showDrawable(backgroundDrawable);
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory) {
        setImage(bitmapDecoderFactory, null);
    }

    /** Shows backgroundState (if any) while the picture of bitmapDecoderFactory is decoded. */
    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable backgroundState) {
        // Cancels any running decode first. A placeholder's intrinsic size stands in as the
        // picture size, but loaded stays false, so gestures do nothing until the decode finishes.
        loadToken++;
        loaded = false;
        drawable = backgroundState;
        if (backgroundState != null) {
            imageWidth = backgroundState.getIntrinsicWidth();
            imageHeight = backgroundState.getIntrinsicHeight();
            resetScale();
        }
        invalidate();
        if (getWidth() == 0) {
            // Decoded once the view has a size to sample for.
            pendingFactory = bitmapDecoderFactory;
            return;
        }
        decode(bitmapDecoderFactory);
    }

    private void decode(BitmapDecoderFactory factory) {
        pendingFactory = null;
        // The token and the view size are read here on the main thread, and the worker only uses
        // these copies.
        final int token = loadToken;
        final int reqWidth = getWidth();
        final int reqHeight = getHeight();
        DECODER.execute(() -> {
            try {
                // Both calls run on the worker. An exception from either one is posted back and
                // reported only if this load is still current.
                int[] info = factory.getImageInfo();
                Bitmap bitmap = imageLoader.loadSampled(factory, reqWidth, reqHeight);
                mainHandler.post(() -> {
                    // A newer setImage or showDrawable has bumped the token, so this result is
                    // dropped.
                    if (token != loadToken) {
                        return;
                    }
                    if (bitmap == null) {
                        notifyFail(new IllegalStateException("no decoder for the picture"));
                        return;
                    }
                    // The factory's size is preferred because the bitmap may be sampled down; a
                    // non-positive or absent value falls back to the bitmap's size. An
                    // 8000-pixel-wide picture sampled by 4 gives a 2000-pixel bitmap, but
                    // imageWidth is 8000, and onDraw stretches the bitmap to that width.
                    int width = info != null && info.length >= 2 && info[0] > 0 ? info[0] : bitmap.getWidth();
                    int height = info != null && info.length >= 2 && info[1] > 0 ? info[1] : bitmap.getHeight();
                    if (onImageLoadListener != null) {
                        onImageLoadListener.onLoadImageSize(width, height);
                    }
                    drawable = new BitmapDrawable(getResources(), bitmap);
                    imageWidth = width;
                    imageHeight = height;
                    loaded = true;
                    resetScale();
                    invalidate();
                    if (onImageLoadListener != null) {
                        onImageLoadListener.onBlockImageLoadFinished();
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (token == loadToken) {
                        notifyFail(e);
                    }
                });
            }
        });
    }

    private void notifyFail(Exception e) {
        if (onImageLoadListener != null) {
            onImageLoadListener.onLoadFail(e);
        }
    }

    private void showDrawable(Drawable newDrawable) {
        // Bumping the token and clearing pendingFactory cancel any decode that is running or still
        // waiting for a size.
        loadToken++;
        pendingFactory = null;
        drawable = newDrawable;
        imageWidth = newDrawable == null ? 0 : newDrawable.getIntrinsicWidth();
        imageHeight = newDrawable == null ? 0 : newDrawable.getIntrinsicHeight();
        loaded = newDrawable != null;
        resetScale();
        invalidate();
    }

    @Override
    public boolean hasLoad() {
        // A placeholder shown during a decode counts as not loaded, as does a drawable without a
        // positive intrinsic size.
        return loaded && drawable != null && imageWidth > 0 && imageHeight > 0;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    /** Scale at which the picture fills the view's width. */
    private float fitScale() {
        if (imageWidth <= 0 || getWidth() <= 0) {
            return 1f;
        }
        return getWidth() / (float) imageWidth;
    }

    private void resetScale() {
        // Does nothing until both a picture size and a view width exist; onSizeChanged calls it
        // again once the view is laid out.
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() <= 0) {
            return;
        }
        float fit = fitScale();
        float suggestMin = fit;
        // The default range runs from fit-to-width up to four times that, and at least 2. A
        // 4320-wide picture in a 1080-wide view gets 0.25 to 2; a 540-wide picture gets 2 to 8.
        float suggestMax = Math.max(fit * 4f, 2f);
        minScale = suggestMin;
        maxScale = suggestMax;
        if (criticalScaleValueHook != null) {
            minScale = criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, suggestMin);
            maxScale = criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, suggestMax);
        }
        if (maxScale < minScale) {
            maxScale = minScale;
        }
        // Starts at the fit scale, moved inside the limits if a hook placed it outside them, and
        // then centred in the view.
        scale = Math.max(minScale, Math.min(maxScale, fit));
        offsetX = (getWidth() - imageWidth * scale) / 2f;
        offsetY = (getHeight() - imageHeight * scale) / 2f;
        keepInBounds();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        if (!hasLoad()) {
            return;
        }
        float target = Math.max(minScale, Math.min(maxScale, newScale));
        // Keeps the picture point under the focus in place. With the focus at 500, offsetX at 0
        // and the scale doubling, offsetX becomes -500, so the point 500 pixels in stays at 500.
        float ratio = target / scale;
        offsetX = focusX - (focusX - offsetX) * ratio;
        offsetY = focusY - (focusY - offsetY) * ratio;
        scale = target;
        keepInBounds();
        invalidate();
    }

    /** Centres a side that is smaller than the view, and keeps a larger side covering the view. */
    private void keepInBounds() {
        float shownWidth = imageWidth * scale;
        float shownHeight = imageHeight * scale;
        // For a shown width of 2000 in a 1080-wide view, offsetX stays between -920 and 0. A side
        // that fits ignores the drag offset entirely.
        if (shownWidth <= getWidth()) {
            offsetX = (getWidth() - shownWidth) / 2f;
        } else {
            offsetX = Math.min(0, Math.max(getWidth() - shownWidth, offsetX));
        }
        if (shownHeight <= getHeight()) {
            offsetY = (getHeight() - shownHeight) / 2f;
        } else {
            offsetY = Math.min(0, Math.max(getHeight() - shownHeight, offsetY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change with a positive width starts the decode that setImage had put off.
        if (pendingFactory != null && w > 0) {
            decode(pendingFactory);
        }
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Using |= rather than || means the gesture detector still sees an event that the scale
        // detector has already handled.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // At minScale nothing is requested, so a parent can still intercept the drags.
        if (getParent() != null && hasLoad() && scale > minScale) {
            // While zoomed in, the picture keeps its drags from a parent pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Scale is applied first and then the offset, which matches x * scale + offsetX.
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(offsetX, offsetY);
        int save = canvas.save();
        canvas.concat(drawMatrix);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

}
