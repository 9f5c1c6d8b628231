/*
 * Stacks an avatar view and a Lottie view in one frame and swaps them with a pair of out and in
 * animators on a repeating timer. The avatar is added first and the Lottie view second, and
 * setAvatarData and every flip rely on those child indexes 0 and 1. Attaching schedules a flip
 * after 2200 ms. When the out animation ends, its listener posts the next flip, so flips repeat
 * until detaching ends the animators and clears the handler.
 */
package cn.syvefen.android.chatroom.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedList;

public class ChatRoomAvatarFlipLayout extends FrameLayout {
    private AnimatorSet outAnimator;
    private AnimatorSet inAnimator;
    private FlipAnimatorListener animatorListener;
    /**
     * The listener fills these lists after an out animation ends. Both are empty while setupViews
     * runs in a constructor, so it always inflates new views, and startLottie and stopLottie only
     * reach views collected here.
     */
    private LinkedList<RingAvatarView> recycledAvatars = new LinkedList<>();
    private LinkedList<LottieAnimationView> recycledLottieViews = new LinkedList<>();
    private Handler handler = new Handler();
    /**
     * False while the avatar is in front: flip then moves the avatar out and the Lottie view in,
     * and toggles the flag.
     */
    boolean flipped = false;

    public ChatRoomAvatarFlipLayout(@NonNull Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        try {
            // If a resource is missing, the set stays null and every later use skips it.
            if (outAnimator == null){
                outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.lib_ct_anim_out);
            }
            if (inAnimator == null){
                inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.lib_ct_anim_in);
            }
        } catch (Resources.NotFoundException e) {
            SLogHolder.logger.e("ChatRoomAvatarFlipLayout_loadAnimator", outAnimator + "|" + inAnimator);
            e.printStackTrace();
        }

        RingAvatarView item = !recycledAvatars.isEmpty() ? recycledAvatars.poll() : (RingAvatarView) LayoutInflater.from(AppHolder.getContext())
                .inflate(R.layout.item_chatroom_head, this, false);
        addView(item);

        LottieAnimationView lottieView = !recycledLottieViews.isEmpty() ?
                recycledLottieViews.poll() : (LottieAnimationView) LayoutInflater.from(AppHolder.getContext())
                .inflate(R.layout.item_chatroom_lottie, this, false);
        addView(lottieView);

        setAnimators(animatorListener = new FlipAnimatorListener(getChildAt(0), getChildAt(1)));
        setCameraDistances(getChildAt(0), getChildAt(1));
    }

    private void onFlipTimer() {
        flip(getChildAt(0), getChildAt(1));
    }

    private void setCameraDistances(View view, View view1) {
        // Camera distance only matters for rotation about the X or Y axis; scaling by density
        // keeps it alike across screens, e.g. density 3.0 gives 48000.
        float scale = 16000;
        float cameraDist =
                (scale * AppHolder.getContext().getResources().getDisplayMetrics().density);
        view.setCameraDistance(cameraDist);
        view1.setCameraDistance(cameraDist);
    }

    private void stopAnimations() {
        flipped = false;
        // end runs before the handler is cleared because ending the out set can trigger the
        // listener, which posts another flip; the clear below then drops it.
        if (outAnimator != null){
            outAnimator.end();
            outAnimator.removeAllListeners();
        }
        if (inAnimator != null){
            inAnimator.end();
        }
        handler.removeCallbacksAndMessages(flipRunnable);
        // A null token drops every pending callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void setAnimators(FlipAnimatorListener listener) {
        // The null-list check stops a second listener from being stacked, which would post two
        // flips for each animation end.
        if (outAnimator != null && outAnimator.getListeners() == null) {
            outAnimator.addListener(listener);
        }
    }

    public void flip(View avatarView, View lottieView) {
        if (!flipped) {
            if (outAnimator != null) {
                outAnimator.setTarget(avatarView);
                outAnimator.start();
            }
            if (inAnimator != null) {
                inAnimator.setTarget(lottieView);
                inAnimator.start();
            }
            flipped = true;
        } else {
            if (outAnimator != null) {
                outAnimator.setTarget(lottieView);
                outAnimator.start();
            }
            if (inAnimator != null) {
                inAnimator.setTarget(avatarView);
                inAnimator.start();
            }
            flipped = false;
        }
    }

    public void scheduleFlip() {
        handler.postDelayed(flipRunnable, 2200);
    }

    Runnable flipRunnable = this::onFlipTimer;

    public void startLottie() {
        setAnimators(animatorListener);
        for (LottieAnimationView recycledLottieView : recycledLottieViews) {
            recycledLottieView.playAnimation();
        }
    }

    public void stopLottie() {
        for (LottieAnimationView recycledLottieView : recycledLottieViews) {
            recycledLottieView.cancelAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Reset so the first flip after reattaching moves the avatar out.
        flipped = false;
        startLottie();
        scheduleFlip();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        stopLottie();
        super.onDetachedFromWindow();
    }

    public void setAvatarData(String avatarName, String avatarColor) {
        // With no registered service the avatar is left unchanged, but the Lottie view still gets
        // the fixed drawable.
        HeadHelperService headHelperService = SoulRouter.instance().service(HeadHelperService.class);
        if (headHelperService != null) {
            headHelperService.setNewAvatar((RingAvatarView) getChildAt(0), avatarName, avatarColor);
        }
        LottieAnimationView lottieView = (LottieAnimationView) getChildAt(1);
        lottieView.setImageResource(R.drawable.icon_chatroom_folled_heart);
    }

    public ChatRoomAvatarFlipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public ChatRoomAvatarFlipLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Holds the two views captured at setup. After each out animation it records them for reuse
     * and posts the next flip, which keeps the loop going.
     */
    class FlipAnimatorListener extends AnimatorListenerAdapter {
        private View avatarView;
        private View lottieView;

        public FlipAnimatorListener(View avatarView, View lottieView) {
            this.lottieView = lottieView;
            this.avatarView = avatarView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The contains checks keep each view in its list at most once across repeated flips.
            if (!recycledAvatars.contains(avatarView)) recycledAvatars.add((RingAvatarView) avatarView);
            if (!recycledLottieViews.contains(lottieView)) recycledLottieViews.add((LottieAnimationView) lottieView);
            handler.postDelayed(flipRunnable, 2200);
        }

    }

}
