/*
 * Wraps a KtvProgressBar and a Lottie tip view, both inflated from one layout. Max, progress and
 * animation calls are forwarded straight to the inner bar. showAnimation makes the tip visible,
 * loads its animation from a remote URL and plays it; the listener set up in initView hides the
 * tip and drops its drawable when playback ends. Detaching from the window resets progress to 0.
 */
package cn.syvefen.cpnt_welnelor.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.callback.IProgress;

import com.airbnb.lottie.LottieAnimationView;

/**
 * KTV挑战的进度条
 */
public class KtvChallengeProgressBar extends ConstraintLayout implements IProgress {

    /**
     * Inner bar that holds all progress state; the max and progress getters and setters here
     * delegate to it.
     */
    private KtvProgressBar progressBar;
    /**
     * Made visible by showAnimation and set INVISIBLE again by the end listener below.
     */
    private LottieAnimationView tipsView;

    public KtvChallengeProgressBar(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public KtvChallengeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public KtvChallengeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void resetState() {
        onSetup();
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View content = layoutInflater.inflate(R.layout.c_vp_layout_ktv_challenge_pb, this);
        progressBar = content.findViewById(R.id.pbView);
        tipsView = (LottieAnimationView) content.findViewById(R.id.progressTips);

        //提示动画监听，播放完成后隐藏自己
        tipsView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //确保所有的资源都释放
                tipsView.setVisibility(INVISIBLE);
                tipsView.cancelAnimation();
                tipsView.setImageDrawable(null);
            }
        });
    }

    /**
     * 重置数据
     */
    public void reset() {
        // The inner bar only stores this 0 if it has no measured width yet, and draws it later
        // once sized.
        setProgress(0);
        resetState();
    }

    /**
     * 播放挑战动画
     */
    public void showAnimation() {
        tipsView.setVisibility(VISIBLE);
        tipsView.setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/19/ktv_hai_song_challeng.zip");
        tipsView.playAnimation();
    }

    public void resetBar() {
        // Clears the inner bar's max, target and progress fields and restores its default
        // backgrounds.
        progressBar.resetBar();
    }

    public int getMax() {
        return progressBar.getMax();
    }

    @Override
    public int getProgress() {
        return progressBar.getProgress();
    }

    @SuppressLint("SetTextI18n")
    public void animateProgress(int value, boolean needTimer) {
        progressBar.animateProgress(value, needTimer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The inner bar also resets itself on its own detach, which disposes its interval.
        reset();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setMax(int mMaxValue) {
        progressBar.setMax(mMaxValue);
    }

    public void setPbMaxState() {
        progressBar.setPbMaxState();
    }


    @Override
    public void setProgress(int leftOffset) {
        progressBar.setProgress(leftOffset);
    }

    @Override
    public void setSecondProgress(int leftOffset) {
        // no impl
    }

    private void onSetup() {
    }
}
