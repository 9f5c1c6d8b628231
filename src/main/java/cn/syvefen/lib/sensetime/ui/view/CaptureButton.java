/*
 * A round capture button that reports short taps and long presses to a CapturePress listener. In
 * tap mode, the default captureMode 1, ACTION_DOWN schedules LongPressTask for 500 ms; if it runs
 * before release, the disc grows and onLongPressStart fires, and lifting the finger reports
 * onLongPressEnd. Calling setTimingStart during a long press posts ProgressTask, which sweeps an
 * arc around the ring over the given duration; a finished sweep reports onLongPressEnd and shrinks
 * the disc. longPressing, showProgress, progress and currentRadius are written by the tasks and
 * animators and read by onDraw.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;

public class CaptureButton extends View {

  /**
   * 1 routes touches to handleTapTouch; any other value routes them to handleClickTouch.
   */
  private int captureMode = 1;

  private float outerRadius;  // 按钮可拓展至的最大半径
  private float innerRadius;  // 按钮初始状态下的半径
  private float currentRadius; // 内圆当前绘制的半径
  private final float ringWidth = DpUtils.dpToPx(4F);
  /**
   * The default is 30000 ms, replaced by each setTimingStart call.
   */
  private long duration = 30 * 1000L; // 录制最长多少毫秒
  private float touchDownX, touchDownY;
  private boolean longPressing;
  private Paint paint;
  private final LongPressTask longPressTask = new LongPressTask();
  private final ProgressTask progressTask = new ProgressTask();
  /**
   * Its animated value, from 0 to 360, is the arc angle that onDraw sweeps. The animator is reused
   * for every press.
   */
  private final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 360);

  private float progress;

  private CapturePress listener;
  private boolean interceptLongPress;
  private long pressStartTime;
  /**
   * Set by cancelLongPress so the ACTION_UP that follows an outside cancel does not also report a
   * short press.
   */
  private boolean suppressShortPress;
  private boolean showProgress;

  @interface DrawMode {
  }

  /**
   * 长按监听
   */
  public interface CapturePress {
    void onLongPressStart();
    void onLongPressEnd();
    void onShortPress();
  }

  /**
   * Posted through the view, so it runs on the main thread, either after the 500 ms delay or at
   * once in click mode.
   */
  private class LongPressTask implements Runnable {
    @Override
    public void run() {
      longPressing = true;
      if (listener != null) {
        listener.onLongPressStart();
      }
      animateRadiusOut();
      invalidate();
    }
  }

  private class ProgressTask implements Runnable {
    @Override
    public void run() {
      // The animator is a shared field, so old listeners are removed first; otherwise each long
      // press would add another set and report onLongPressEnd more than once.
      progressAnimator.removeAllUpdateListeners();
      progressAnimator.removeAllListeners();
      progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          progress = (float) animation.getAnimatedValue();
          invalidate();
        }
      });
      progressAnimator.addListener(new AnimatorListenerAdapter() {
        // Each run gets a new listener, so this flag starts false. ValueAnimator calls
        // onAnimationEnd after onAnimationCancel, and the flag keeps a cancelled sweep from
        // reporting onLongPressEnd again, since the cancelling code has already reported it.
        private boolean canceled;

        @Override
        public void onAnimationCancel(Animator animation) {
          canceled = true;
          super.onAnimationCancel(animation);
          animateRadiusIn();
          progress = 0F;
          longPressing = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (listener != null && !canceled) {
            listener.onLongPressEnd();
          }
          animateRadiusIn();
          progress = 0F;
          longPressing = false;
        }
      });
      progressAnimator.setDuration(duration);
      progressAnimator.setInterpolator(new LinearInterpolator());
      progressAnimator.start();
    }
  }

  /**
   * Fills in zero radii from the measured width: outer is half the width and inner is 70% of
   * outer. For example, a 201 px view gives outer 100 (integer division), inner 70, and
   * currentRadius starts at 70. Once set, the values are not recomputed on a later re-measure.
   */
  private void initRadii() {
    if (outerRadius == 0) {
      outerRadius = getMeasuredWidth() / 2;
    }
    if (innerRadius == 0) {
      innerRadius = outerRadius * 0.7F;
    }
    if (currentRadius == 0) {
      currentRadius = innerRadius;
    }
  }

  /**
   * Click mode acts only on ACTION_UP: a release outside a long press starts one at once, and a
   * release during one cancels it. Successive taps therefore toggle recording.
   */
  private boolean handleClickTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // 松开手，根据当前所处的状态决定是什么操作
        if (longPressing) {
          cancelLongPress();
        } else {
          post(longPressTask);
        }
        break;
    }
    return true;
  }

  private boolean handleTapTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A new press clears the cancel-suppression flag and records its start time and position
        // for the release checks below.
        suppressShortPress = false;
        pressStartTime = System.currentTimeMillis();
        touchDownX = event.getX();
        touchDownY = event.getY();
        // 不允许长按，就不执行延时长按任务
        if (!interceptLongPress) {
          // 这里开启一个延时，如果达到阈值还未调用up认为是长按
          postDelayed(longPressTask, 500);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Both pending tasks are dropped, so a release before 500 ms never turns into a long press
        // and a queued sweep start does not run.
        removeCallbacks(longPressTask);
        removeCallbacks(progressTask);
        // 松开手，根据当前所处的状态决定是什么操作
        if (longPressing) {
          longPressing = false;
          if (listener != null) {
            listener.onLongPressEnd();
          }
          // Cancelling the sweep runs its cancel listener, which shrinks the disc and resets
          // progress; onLongPressEnd has already been reported just above.
          progressAnimator.cancel();
        } else {
          // A short press is reported unless it was suppressed. When long presses are intercepted,
          // only holds of 500 ms or less count: a 700 ms hold reports nothing. When they are
          // allowed, reaching this branch already means the release came before LongPressTask ran.
          long pressDuration = System.currentTimeMillis() - pressStartTime;
          if (listener != null && !suppressShortPress && (!interceptLongPress || pressDuration <= 500)) {
            listener.onShortPress();
          }
        }
        suppressShortPress = false;
        // Cleared so the next long press draws no arc until setTimingStart is called again.
        showProgress = false;
        break;
      default:
    }
    return true;
  }



  /**
   * Shrinks the disc from the ring's inner edge (outer − ringWidth) to innerRadius in 100 ms;
   * animateRadiusOut runs the same range in reverse. With outer 100 and a 12 px ring, it goes from
   * 88 to 70.
   */
  private void animateRadiusIn() {
    initRadii();
    ValueAnimator animator = ValueAnimator.ofFloat(outerRadius - ringWidth, innerRadius);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        currentRadius = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.setDuration(100);
    animator.start();
  }

  private void animateRadiusOut() {
    initRadii();
    ValueAnimator animator = ValueAnimator.ofFloat(innerRadius, outerRadius - ringWidth);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        currentRadius = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.setDuration(100);
    animator.start();
  }

  public void setCapturePress(CapturePress listener) {
    this.listener = listener;
  }

  /**
   * 是否拦截长按，是：拦截长按，仅能短按；否：允许长按。
   */
  public void setInterceptLongPress(boolean intercept) {
    this.interceptLongPress = intercept;
  }

  /**
   * @param duration progress duration in milliseconds
   */
  public void setTimingStart(boolean showProgress, long duration) {
    // Outside a long press this only stores the flag and duration, because ProgressTask is posted
    // only while longPressing is true.
    this.showProgress = showProgress;
    this.duration = duration;
    if (longPressing) {
      post(progressTask);
    }
  }

  /**
   * Stops a running long press from outside; when none is active, it only clears showProgress.
   */
  public void cancelLongPress() {
    if (longPressing) {  // 已经长按了
      suppressShortPress = true;
      removeCallbacks(longPressTask);
      removeCallbacks(progressTask);
      longPressing = false;
      if (listener != null) {
        listener.onLongPressEnd();
      }
      progressAnimator.cancel();
    }
    showProgress = false;
  }

  public CaptureButton(Context context) {
    super(context);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public CaptureButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public CaptureButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  /**
   * Drops pending tasks and cancels the sweep so no listener callback or redraw runs for a
   * detached view.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeCallbacks(longPressTask);
    removeCallbacks(progressTask);
    progressAnimator.cancel();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (captureMode == 1) {
      return handleTapTouch(event);
    } else {
      return handleClickTouch(event);
    }
  }

  /**
   * The fill is 0x66 white and the ring is white, dimmed to 0x80 during a visible long press so
   * the white progress arc shows over it. The arc starts at −90°, the top, and sweeps clockwise by
   * progress degrees.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    initRadii();

    paint.setColor(Color.parseColor("#66FFFFFF"));
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    float centerX = getMeasuredWidth() / 2;
    float centerY = getMeasuredHeight() / 2;
    // 绘制中心的一个小按钮
    canvas.drawCircle(centerX, centerY, currentRadius, paint);

    // Centring the stroke half a ring width outside the disc puts the ring's inner edge exactly on
    // the disc's edge.
    float ringRadius = currentRadius + ringWidth / 2;

    if (longPressing && showProgress) {
      paint.setColor(Color.parseColor("#80ffffff"));
    } else {
      paint.setColor(Color.WHITE);
    }
    // 绘制一个外圆环
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(ringWidth);
    canvas.drawCircle(centerX, centerY, ringRadius, paint);

    if (longPressing && showProgress) {
      paint.setColor(Color.parseColor("#ffffff"));
      // 绘制一个进度环
      canvas.drawArc(centerX - ringRadius, centerY - ringRadius,
          centerX + ringRadius, centerY + ringRadius, -90, progress, false, paint);
    }

  }

  /**
   * Forces a square from the smaller spec size and ignores the spec modes; for example, 300 by 200
   * measures as 200 by 200.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = MeasureSpec.getSize(widthMeasureSpec);
    int h = MeasureSpec.getSize(heightMeasureSpec);
    if (w != h) {
      w = Math.min(w, h);
    }
    setMeasuredDimension(w, w);
  }

  public void setCaptureMode(int captureMode) {
    this.captureMode = captureMode;
  }
}
