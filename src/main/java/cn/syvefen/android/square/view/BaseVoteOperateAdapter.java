/*
 * Base for vote-option list adapters; it holds the post, a display font and an option-click
 * callback for subclasses. bindVoteResult shows an option's share either at once or, for an option
 * that can no longer be voted on and has its animation flag set, by animating the bar and the
 * percent text from zero over 600 ms. playVoteAnimation fades in and pops a chosen-option icon.
 * Subclasses call these from their own binding code, after setPost and setCallback.
 */
package cn.syvefen.android.square.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.util2.ResourceUtils;

/**
 * Description:投票贴子操作基础类
 *
 * @param <T> 数据类型
 */
public abstract class BaseVoteOperateAdapter<T> extends RecyclerArrayAdapter<T> {
    protected Post post;
    protected Typeface typeface;
    protected Callback callback;

    public BaseVoteOperateAdapter(Context context, List<T> objects) {
        super(context, objects);
        initTypeface();
    }

    protected void initTypeface() {
        // Loaded from the application context's assets once per adapter instance.
        typeface = Typeface.createFromAsset(AppHolder.getContext().getAssets(), "DIN-Condensed-Bold-2.ttf");
    }

    protected void bindVoteResult(VoteOptionShowItem item, TextView tvPercent, ProgressBar progressBar) {
        ResourceUtils.setVisible(progressBar,true);
        // Three cases: an option that can still be voted on hides the percent and empties the bar;
        // a voted option without the animation flag shows the final values at once; otherwise both
        // are animated.
        if (item.isCanVoteFlag() || !item.isVotedAnimFlag()) {
            if (!item.isCanVoteFlag()) {
                tvPercent.setVisibility(View.VISIBLE);
                String precentStr = ResourceUtils.getFormattedString(R.string.app_vote_option_select_percent_show, String.valueOf(item.getSelectPercent()));
                tvPercent.setText(precentStr);
                progressBar.setProgress(item.getSelectPercentShowProgress());
            } else {
                tvPercent.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
            return;
        }
        tvPercent.setVisibility(View.VISIBLE);
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, item.getSelectPercentShowProgress());
        progressAnimator.setDuration(600).addUpdateListener(animation -> updateBarProgress(progressBar, animation));
        progressAnimator.start();
        // 显示百分比
        tvPercent.setText("");
        // For a 37.5 share the value runs 0 to 37.5 over 600 ms, alongside the bar's integer
        // animation.
        ValueAnimator percentAnimator = ValueAnimator.ofFloat(0, item.getSelectPercent()).setDuration(600);
        percentAnimator.addUpdateListener(animation -> updatePercentText(tvPercent, animation));
        percentAnimator.start();
    }

    private static void updatePercentText(TextView tvPercent, ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // Going through String.valueOf keeps float noise out of the decimal, and rounding DOWN to
        // one place turns 12.38 into "12.3", never above the current value.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(animatedValue));
        bigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN);
        String selectPercentShow = ResourceUtils.getFormattedString(R.string.app_vote_option_select_percent_show, bigDecimal.toString());
        tvPercent.setText(selectPercentShow);
    }

    private static void updateBarProgress(ProgressBar progressBar, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * Plays 60 ms fade-in, 140 ms grow from 0.8 to 1.3, then 200 ms shrink to 1.0, one after
     * another for 400 ms in total; the icon becomes visible when the set starts and is not hidden
     * again here.
     */
    protected void playVoteAnimation(ImageView ivVoteAnim) {
        // 选中点头动画
        AnimatorSet resultAnim = new AnimatorSet();
        // 透明度 0-1
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivVoteAnim, "alpha", 0.0f, 1.0f).setDuration(60);
        // 放大0.8-1.3
        AnimatorSet scaleUpAnim = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ivVoteAnim, "scaleX", 0.8f, 1.3f).setDuration(140);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ivVoteAnim, "scaleY", 0.8f, 1.3f).setDuration(140);
        scaleUpAnim.play(scaleXAnim).with(scaleYAnim);
        // 缩小回1.0
        AnimatorSet scaleDownAnim = new AnimatorSet();
        ObjectAnimator scaleDownXAnim = ObjectAnimator.ofFloat(ivVoteAnim, "scaleX", 1.3f, 1.0f).setDuration(200);
        ObjectAnimator scaleDownYAnim = ObjectAnimator.ofFloat(ivVoteAnim, "scaleY", 1.3f, 1.0f).setDuration(200);
        scaleDownAnim.play(scaleDownXAnim).with(scaleDownYAnim);
        // 播放结果动画
        resultAnim.playSequentially(alphaAnim, scaleUpAnim, scaleDownAnim);
        resultAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 可见
                ResourceUtils.setVisible(ivVoteAnim, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        resultAnim.start();
    }

    /**
     * Description:选项回调
     */
    public interface Callback {
        /**
         * Receives the tapped option's index and its display item.
         */
        void onClickItemVoteArea(int itemIdx, VoteOptionShowItem item);
    }
}
