/*
 * Base class for text animations. It holds the target SurfaceText, a duration that subclasses pass
 * to ValueAnimator.setDuration (so milliseconds), and the TextSurface that draws the text. As an
 * animator update listener it invalidates that surface on every frame, so subclasses only need to
 * change properties of the text. onStart and setInitValues do nothing here.
 */
package textanim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ITextSurfaceAnimation;

public class BaseTextAnimation implements ITextSurfaceAnimation, ValueAnimator.AnimatorUpdateListener {
    /**
     * Null until setTextSurface is called. An animator update before that throws a
     * NullPointerException.
     */
    protected TextSurface textSurface;
    protected final SurfaceText text;
    protected final int duration;

    public BaseTextAnimation(SurfaceText text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        // The int duration is widened to long, and AnimationSet2 sorts and sums children by this
        // value.
        return duration;
    }

    @NonNull
    @Override
    public SurfaceText getText() {
        return text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textSurface.invalidate();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setInitValues(@NonNull SurfaceText surfaceText) {

    }

    @Override
    public void setTextSurface(@NonNull TextSurface surface) {
        this.textSurface = surface;
    }
}
