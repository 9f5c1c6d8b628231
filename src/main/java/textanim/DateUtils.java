/*
 * Animates a surface text into view. createEntrance wraps the text in an Entrance whose
 * ValueAnimator runs from 0 to 1 over the given milliseconds. onStart hides the text, and each
 * frame fades it in and widens it from half to full width around a pivot picked from the side
 * flags. The end listener hears when the animator ends. start must run before cancel has anything
 * to stop.
 */
package textanim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.interfaces.IEndListener;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISurfaceAnimation;

/**
 * Entrance animations of surface texts: createEntrance fades the text in while it grows from
 * half to full width along the given side (the side flags of TextPositioner; 16 grows it from its
 * centre), over duration ms.
 */
public class DateUtils {
    private DateUtils() {
    }

    public static ISurfaceAnimation createEntrance(int side, SurfaceText text, int duration) {
        return new Entrance(text, duration, side);
    }

    private static class Entrance extends BaseTextAnimation {
        private final int side;
        private ValueAnimator animator;

        Entrance(SurfaceText text, int duration, int side) {
            super(text, duration);
            this.side = side;
        }

        @Override
        public void onStart() {
            // Hides the text until the first frame, so it never flashes at full size.
            text.setAlpha(0);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (Float) animation.getAnimatedValue();
            text.setAlpha((int) (255 * f));
            // At f = 0.5 the text is at alpha 127 and three quarters of its width.
            float scale = 0.5f + 0.5f * f;
            // Bit 4 pins the left edge, bit 32 the right edge, and anything else the centre; with
            // both bits set, the left edge wins.
            float pivotX = (side & 4) == 4 ? 0 : (side & 32) == 32 ? text.getWidth() : text.getWidth() / 2f;
            text.setPivot(pivotX, text.getHeight() / 2f);
            text.setScaleX(scale);
            // Only the width grows; the height stays full throughout.
            text.setScaleY(1f);
            super.onAnimationUpdate(animation);
        }

        @Override
        public void start(@Nullable IEndListener endListener) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(this);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also reports an end after a cancel, so the listener hears a
                    // cancelled entrance too.
                    if (endListener != null) {
                        endListener.onAnimationEnd(Entrance.this);
                    }
                }
            });
            animator.start();
        }

        @Override
        public void cancel() {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // Cleared so a second cancel does nothing.
            animator = null;
        }
    }
}
