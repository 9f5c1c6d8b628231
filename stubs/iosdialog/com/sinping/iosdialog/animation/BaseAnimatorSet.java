// Stand-in for the iOS-style dialog library's (a FlycoDialog fork) BaseAnimatorSet, which no registry here serves:
// the base of the dialogs' show/dismiss animations, on nineoldandroids. Only the members the app's animators use.
package com.sinping.iosdialog.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

public abstract class BaseAnimatorSet {
    /** How long the animation runs, in milliseconds. */
    protected long duration = 500;

    /** The set the subclass fills in setAnimation. */
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Puts the animators for view into animatorSet. */
    public abstract void setAnimation(View view);
}
