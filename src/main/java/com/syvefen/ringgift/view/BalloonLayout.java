/*
 * Each addBalloon call adds one ImageView at a random spot along the bottom edge and loads a
 * picture into it with Glide. It then runs a rise and a late fade on it together. The view removes
 * itself when its animator set ends, so the layout holds only balloons still in flight. The shared
 * Random is the only state kept between calls.
 */
package com.syvefen.ringgift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.GiftShowInfo;

import java.util.Random;

/**
 * Lets balloons (gift pictures) float up from the bottom of the layout and fade out; each balloon
 * is removed when its flight ends.
 */
public class BalloonLayout extends FrameLayout {
    public static final long FLIGHT_MS = 3000L;
    private final Random random = new Random();

    public BalloonLayout(Context context) {
        this(context, null);
    }

    public BalloonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one balloon showing url (or, without one, the gift's own picture).
     */
    public void addBalloon(GiftShowInfo info, String url) {
        // An explicit url wins; the gift's own commodityUrl is used only when url is empty and
        // both info and info.xdGift are present.
        String image = url;
        if (TextUtils.isEmpty(image) && info != null && info.xdGift != null) {
            image = info.xdGift.commodityUrl;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (60 * density);
        final ImageView balloon = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START);
        // Margins must stay below getWidth() - size so the balloon lies fully inside; e.g. width
        // 1080 px at density 3 (size 180) gives margins in [0, 900). An unmeasured layout (width
        // 0) or one narrower than a balloon gets margin 0, which also keeps nextInt from a
        // non-positive bound.
        int width = getWidth() > size ? getWidth() - size : 0;
        lp.leftMargin = width > 0 ? random.nextInt(width) : 0;
        addView(balloon, lp);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(balloon).load(image).into(balloon);
        }
        // At least four balloon sizes, so it still flies visibly before layout (height 0): size
        // 180 gives 720 px.
        float distance = Math.max(getHeight(), size * 4);
        ObjectAnimator rise = ObjectAnimator.ofFloat(balloon, TRANSLATION_Y, 0f, -distance);
        ObjectAnimator fade = ObjectAnimator.ofFloat(balloon, ALPHA, 1f, 0f);
        // The fade waits 2000 ms and runs 1000 ms, so it ends with the 3000 ms rise.
        fade.setStartDelay(FLIGHT_MS * 2 / 3);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fade);
        rise.setDuration(FLIGHT_MS);
        fade.setDuration(FLIGHT_MS / 3);
        set.setInterpolator(new DecelerateInterpolator());
        // Without this removal each call would leave a transparent ImageView behind for good.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(balloon);
            }
        });
        set.start();
    }
}
