/*
 * Draws a horizontal progress bar by setting a Lottie view's width to progress/max of the measured
 * track width, with value and max labels beside it. animateProgress either jumps to a clamped
 * target or starts a 50 ms RxJava interval whose main-thread ticks add max/100 until the target is
 * reached. A positive setMax must come before animateProgress does anything, and widths are drawn
 * only after onSizeChanged sets barWidth; earlier setProgress calls just store the value, which
 * restoreProgress draws after sizing. Reaching max switches both views to success backgrounds
 * until resetBar or a raised max restores the defaults.
 */
package cn.syvefen.cpnt_welnelor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.callback.IProgress;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.util2.DensityUtils2;

/**
 * Description  KTV场景下的进度条
 */
public class KtvProgressBar extends ConstraintLayout implements IProgress {

    /**
     * Usable track width in px, the view width minus 2dp; 0 until the first onSizeChanged.
     */
    private int barWidth;

    /**
     * 最大值
     */
    private int maxValue;
    /**
     * 进度值
     */
    private int progress = 0;
    /**
     * 动画目标值
     */
    private int targetProgress;
    /**
     * 标志最大值是否改变
     */
    private boolean maxChanged;
    /**
     * Current interval subscription; cancelTimer disposes it but keeps the reference, and
     * animateProgress replaces it.
     */
    private Disposable mProgressTimer = null;
    private LottieAnimationView progressView; //进度条
    private TextView progressText; //进度
    private TextView maxValueText; //最大值
    private View bgView;

    /**
     * 每次增加的值
     */
    private int step = 0;
    /**
     * 进度条最小长度
     */
    private int minWidth = 0;


    /**
     * 取消当前的Timer定时器任务
     */
    private void cancelTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.dispose();
        }
    }

    /**
     * 释放定时器
     */
    private void stopTimer() {
        cancelTimer();
    }

    public KtvProgressBar(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public KtvProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public KtvProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View content = layoutInflater.inflate(R.layout.c_vp_layout_ktv_progress_bar, this);
        progressView = content.findViewById(R.id.progressView);
        maxValueText = content.findViewById(R.id.progressMaxValue);
        progressText = content.findViewById(R.id.progressValue);
        bgView = content.findViewById(R.id.bgProgress);

        // 开始播放进度条动画
        progressView.playAnimation();

        // Floor width for any nonzero progress, so a small value still shows a visible sliver.
        minWidth = DensityUtils2.dpToPx(14.0F);

        // maxValue is still 0 here, so this returns at its first check.
        animateProgress(0, false);
    }


    /**
     * Steps progress toward targetProgress by step, clamping the last step. A target below 100, or
     * a progress already at or above the target, jumps straight there and stops the timer. Because
     * the target is clamped to max, a max below 100 (step 0) always takes that jump. Example: max
     * 500 gives step 5; from 0 to target 120 takes 24 ticks, about 1.2 s at 50 ms, and the next
     * tick disposes the timer.
     */
    private void onTick(Long aLong) throws Exception {
        if (progress < targetProgress && targetProgress >= 100) {
            int pro = getProgress() + step;
            if (pro >= targetProgress) {
                pro = targetProgress;
            }
            setProgress(pro);
        } else {
            cancelTimer();
            setProgress(targetProgress);
        }
    }

    /**
     * 重置数据
     */
    public void reset() {
        setProgress(0);
        // Disposing after the 0 is set stops any later tick from raising it again.
        stopTimer();
    }

    public int getMax() {
        return maxValue;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    /**
     * 重置所有进度
     */
    public void resetBar() {
        // Only fields and backgrounds change here; the running subscription and the
        // drawn width stay until the next setProgress.
        maxValue = 0;
        maxChanged = false;
        targetProgress = 0;
        progress = 0;

        //把背景图和进度条恢复到默认状态
        bgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_progress_bar);
        progressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_progress_bar);
    }

    @SuppressLint("SetTextI18n")
    public void animateProgress(int value, boolean needTimer) {
        // Without a max there is nothing to scale against, so even the label is left unchanged.
        if (maxValue == 0) return;
        // The label shows the requested value before clamping, so it can read higher than max.
        progressText.setText(value + " ");
        //目标值不超过最大值
        targetProgress = (value >= maxValue) ? maxValue : value;

        //最大值未变且需要定时器时逐步增长，否则直接跳到目标值
        if (!maxChanged && needTimer) {
            // Drops any previous interval so only one ticks at a time.
            if (mProgressTimer != null) {
                mProgressTimer.dispose();
                mProgressTimer = null;
            }
            // First tick fires with no delay. Ticks are delivered on the main thread because
            // onTick resizes views; errors are only printed.
            mProgressTimer = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTick, Throwable::printStackTrace);
        } else {
            // Posted to the view's queue, so the jump is applied on a later main-thread turn
            // rather than inside this call.
            post(this::applyTargetProgress);
        }
    }

    private void applyTargetProgress() {
        setProgress(targetProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //根据控件宽度计算进度条可用宽度
        barWidth = w - DensityUtils2.dpToPx(2.0F);
        // Redraws the stored progress against the new width on a later main-thread turn.
        post(this::restoreProgress);
    }

    private void restoreProgress() {
        setProgress(progress);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setMax(int mMaxValue) {
        //最大值增大时，停止定时器并恢复默认背景
        if (mMaxValue > maxValue && maxValue > 0) {
            // maxChanged stays set until resetBar, so after a raise of a positive
            // max every later animateProgress jumps instead of stepping.
            maxChanged = true;
            // Any stepping in progress stops here; the bar keeps its width until the next
            // animateProgress or setProgress.
            cancelTimer();

            bgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_progress_bar);
            progressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_progress_bar);
        }

        maxValue = mMaxValue;
        // Integer 1% of max, truncated: max 250 gives 2, and any max below 100 gives 0.
        step = mMaxValue / 100;
        maxValueText.setText("/" + maxValue + " ");
    }

    public void setPbMaxState() {
        // Filling to max also applies the success backgrounds when max is positive.
        setProgress(maxValue);
    }

    @Override
    public void setSecondProgress(int size) {

    }

    @Override
    public void setProgress(int leftOffset) {
        this.progress = leftOffset;
        // The value is stored before this check so restoreProgress can draw it once the view has a
        // width.
        if (barWidth <= 0) return; //barWidth 都没有，说明 view 还没显示出来

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();
        if (leftOffset == 0) {
            layoutParams.width = 0;
        } else {
            // Example: barWidth 300, max 500, progress 10 gives 0.02 × 300 = 6 px, which is then
            // raised to minWidth.
            float singlePer = this.progress / (maxValue * 1.0f);
            layoutParams.width = Math.max((int) (barWidth * singlePer), minWidth);
        }
        progressView.setLayoutParams(layoutParams);
        progressView.requestLayout();

        // Success styling is not undone by lowering progress; only resetBar or raising a positive
        // max restores the defaults.
        if (maxValue > 0 && leftOffset >= maxValue) {//满值时切换为成功样式
            bgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_stroke_success_progress_bar);
            progressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_success_progress_bar);
        }
    }
}
