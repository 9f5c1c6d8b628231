/*
 * Helpers for animation code: forwarding an Animator's end event to a surface-animation listener,
 * and building a string of repeated apostrophes.
 */
package app.animation2;

import android.animation.Animator;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;

import cn.syvefen.android.mediaedit.anisurface.interfaces.IEndListener;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISurfaceAnimation;

import java.util.Arrays;

public class AnimatorUtils {
    public static void addEndListener(ISurfaceAnimation animation, Animator animator, IEndListener listener) {
        if (listener == null) {
            return;
        }
        // Each call adds another listener, and on end it passes the ISurfaceAnimation given here,
        // not the Animator.
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationEnd(animation);
            }
        });
    }

    public static String repeatQuote(int count) {
        // For example, 3 gives ''' and 0 gives an empty string, while a negative count throws
        // NegativeArraySizeException.
        char[] quotes = new char[count];
        Arrays.fill(quotes, '\'');
        return String.valueOf(quotes);
    }
}
