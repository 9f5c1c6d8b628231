/*
 * Acts as a FrameLayout that draws a camera overlay and then a sorted set of SurfaceText objects.
 * startAnimation walks the animation tree before starting it: camera animations receive the shared
 * CrosshairOverlay, sets are walked recursively, and text animations register their text. It then
 * lays out every text and starts the animation; reset cancels it and clears all state.
 */
package cn.syvefen.android.mediaedit.anisurface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drawing.CrosshairOverlay;

import cn.syvefen.android.mediaedit.anisurface.interfaces.ICameraAnimation;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISet;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISurfaceAnimation;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ITextSurfaceAnimation;

import java.util.Collection;
import java.util.TreeSet;

public class TextSurface extends FrameLayout {
    /**
     * Sorted by string through SurfaceText.compareTo, so two texts with equal strings occupy one
     * entry and are drawn in string order.
     */
    private TreeSet<SurfaceText> texts = new TreeSet<>();
    private CrosshairOverlay camera = new CrosshairOverlay();
    private ISurfaceAnimation animation = null;


    public TextSurface(@NonNull Context context) {
        super(context);
        init();
    }

    public TextSurface(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    private void init() {
        // A ViewGroup skips onDraw by default; turning that off lets this view draw the overlay
        // and the texts.
        setWillNotDraw(false);
    }

    private void prepareAnimation(ISurfaceAnimation animation) {
        // The checks run in order, so an animation that is also an ISet or a text animation
        // receives only the camera.
        if (animation instanceof ICameraAnimation) {
            ((ICameraAnimation) animation).setCamera(camera);
        } else if (animation instanceof ISet) {
            ISet set = (ISet) animation;
            Collection<ISurfaceAnimation> animations = set.getAnimations();
            for (ISurfaceAnimation child : animations) prepareAnimation(child);
        } else if (animation instanceof ITextSurfaceAnimation) {
            ITextSurfaceAnimation textAnimation = (ITextSurfaceAnimation) animation;
            SurfaceText text = textAnimation.getText();
            // add returns false for a text equal to one already present, so initial values are set
            // only for a text that was newly added.
            if (text != null && texts.add(text)) {
                textAnimation.setInitValues(text);
            }
        }
    }

    private void layoutTexts() {
        for (SurfaceText text : texts) text.updateMatrix(this);
    }

    public void startAnimation(ISurfaceAnimation animation) {
        prepareAnimation(animation);
        // Texts are registered and laid out before start is called, so the first frame already has
        // positioned matrices.
        animation.setTextSurface(this);
        layoutTexts();
        this.animation = animation;
        animation.start(null);
    }

    /**
     * Cancels and drops the current animation, then empties the text set and resets the camera
     * before requesting a redraw.
     */
    public void reset() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        texts.clear();
        camera.reset();
        invalidate();
    }

    public CrosshairOverlay getCamera() {
        return camera;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The camera overlay is drawn first, so the texts appear on top of it.
        camera.draw(canvas);

        for (SurfaceText text : texts) text.draw(canvas, this);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
