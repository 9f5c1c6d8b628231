/*
 * Draws a scrolling karaoke pitch track. Reference bars from setStandardPitch scroll left past a
 * fixed cursor. Sung pitches passed to onPitchDetected are matched against the bars under the
 * cursor, and each hit is stored as a user bar. An arrow bitmap follows the animated current
 * pitch. Song time runs on a local clock that dispatchDraw advances from wall time, nudged toward
 * the values given by seekTo, and the view keeps redrawing itself until it judges playback
 * stalled. The visible window spans 4700 ms of song time, with the cursor 1150 ms from the left
 * edge; showScore and hit icons animate child views on top.
 */
package cn.syvefen.cpnt_welnelor.widget.ktvPitch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import config.PushReporter;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvScoreNumImageView;
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.MusicPitch;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util2.DensityUtils2;

public class RingPitchView extends FrameLayout {

    /** 分析间隔 */
    public long pitchWindowBefore = 80, pitchWindowAfter = pitchWindowBefore / 2;
    /**
     * Evaluates to 45 ms at construction; used for hits and small pitch moves.
     */
    public long shortAnimDuration = pitchWindowBefore / 2 + 5;
    public long longAnimDuration = 500;


    /**
     * Reference notes, expected in beginTime order: the range scans stop at the first bar that
     * starts past the window.
     */
    private final List<MusicPitch> standardPitches = new ArrayList<>();
    /**
     * Scored segments, kept in beginTime order by insertPitch, with contiguous same-pitch hits
     * merged into one bar.
     */
    private final List<MusicPitch> userPitches = new ArrayList<>();

    /**
     * Set in onLayout as width / 4700, so the full width shows 4700 ms.
     */
    private float pixelsPerMs;

    private Paint standardPaint;
    private Paint cursorLinePaint;
    private Paint cursorFillPaint;

    /**
     * Wall-clock time of the latest hit; the icon-spawn window is measured from it.
     */
    private long hitTime;
    private Paint cursorGradientPaint;
    /**
     * The value -1 for both bounds marks that no reference is loaded; setStandardPitch pads the
     * loaded range by 5 in each direction.
     */
    public float maxPitch = -1;
    public float minPitch = -1;
    /**
     * Pitch in MIDI note units that the arrow is drawn at, changed through pitchAnimator.
     */
    private float currentPitch;
    /** 可视范围内 起始时间 */
    private long viewStartTime = 0;
    /** 歌曲进度 */
    private long songProgress;
    private Paint userPaint;
    private final int standardBarColor = Color.parseColor("#4DFFFFFF");
    private final int userBarColor = Color.parseColor("#B227AA");
    private final int cursorFillColor = Color.parseColor("#FFFFFF");
    private final int cursorLineColor = Color.parseColor("#FF6E239D");
    /** Cursor colour while the accompaniment plays without the lead vocal (the lyric view's colour for it). */
    private final int accompanimentCursorColor = Color.parseColor("#FFC933");
    private boolean accompanimentMode = false;
    private Paint textPaint;
    private Paint arrowPaint;
    private ObjectAnimator pitchAnimator;

    private final int textColor = Color.parseColor("#FFFFFF");
    /**
     * cursorX sits 1150/4700 of the width from the left; gradientStartX is three quarters of that.
     */
    private float cursorX, gradientStartX;

    private final int gradientStartColor = Color.parseColor("#00000000");
    private final int gradientEndColor = Color.parseColor("#30E77DFF");

    /**
     * arrowOffset shifts the arrow so its centre lines up with the middle of a pitch bar.
     */
    private float arrowY, arrowOffset;

    /**
     * In MIDI semitones; a missed pitch that moves farther than this glides over longAnimDuration.
     */
    private float jumpThreshold = 3.2f;//跳跃阈值
    /**
     * Bound to the constructing thread's looper; it carries only the delayed arrow reset posted in
     * onPitchDetected.
     */
    private Handler handler;

    private int arrowHeight = 0;

    /** 绘制竖线宽度 */
    private float lineWidth = DensityUtils2.dpToPx(1f);
    private float pitchBarHeight;
    private AnimatorSet scoreShowAnimator;
    private ObjectAnimator scoreHideAnimator;
    private KtvScoreNumImageView scoreView;

    private Bitmap arrowBitmap;
    /**
     * lastFrameTime is the wall clock of the previous frame, and lastSeekProgress is the last
     * progress given to seekTo.
     */
    private long lastFrameTime, lastSeekProgress;
    public interface PitchCallBack{
        /** 动画停止状态更新 finish */
        void onStopStateUpdate(boolean isFinish);
    }

    private PitchCallBack pitchCallBack;
    //设置歌曲进度时候的采逼近方式
    private long seekStep = 0;
    /**
     * While true, dispatchDraw neither advances time nor schedules the next frame.
     */
    private boolean finished = false;

    /** 浮动的小图标 */
    private int iconSize = DensityUtils2.dpToPx(10f);
    private long lastIconSpawnTime;
    /**
     * A duration in ms (400–600) counted from hitTime, not a timestamp; 0 means no icons are
     * spawning.
     */
    private long iconSpawnUntil;

    private Random random = new Random();
    /** 最近一次设置进度的时间 */
    private long lastUpdateTime = 0;
    private float hitTolerance = 0;

    public RingPitchView(Context context) {
        this(context, null);
    }

    public RingPitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPitchView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /** True while the accompaniment plays without the lead vocal. */
    public boolean getAccompanimentMode() {
        return accompanimentMode;
    }

    /** The cursor line turns to the accompaniment colour while the lead vocal is off, as the lyric line does. */
    public void setAccompanimentMode(boolean accompanimentMode) {
        // Skips the repaint when the mode is unchanged.
        if (this.accompanimentMode == accompanimentMode) {
            return;
        }
        this.accompanimentMode = accompanimentMode;
        if (cursorLinePaint != null) {
            cursorLinePaint.setColor(accompanimentMode ? accompanimentCursorColor : cursorLineColor);
        }
        invalidate();
    }

    public void setPitchCallBack(PitchCallBack pitchCallBack) {
        this.pitchCallBack = pitchCallBack;
    }

    /**
     * Replaces rather than appends, since resetState clears both lists first. For pitches 50..70
     * the range becomes 45..75; a minimum of 5 or below is not lowered. The arrow starts at
     * minPitch, the bottom.
     */
    public void setStandardPitch(List<MusicPitch> standardPitches) {
        resetState();
        this.standardPitches.addAll(standardPitches);
        if (!this.standardPitches.isEmpty()) {
            for (MusicPitch pitch : this.standardPitches) {
                if (minPitch == -1) {
                    minPitch = maxPitch = pitch.pitch;
                } else {
                    minPitch = Math.min(minPitch, pitch.pitch);
                    maxPitch = Math.max(maxPitch, pitch.pitch);
                }
            }
            maxPitch = maxPitch + 5;
            if (minPitch > 5) {
                minPitch = minPitch - 5;
            }
            currentPitch = minPitch;
        }
        postInvalidate();
    }

    public void setUIConfig(PushReporter uiConfig) {
        throw null;
    }

    /**
     * 设置歌曲进度时候的采样方式
     * @param progress 歌曲进度
     * @param force 重新同步进度时设置的停止状态
     */
    public void seekTo(long progress, boolean force) {
        lastUpdateTime = System.currentTimeMillis();
        if (standardPitches.isEmpty()) {
            return;
        }

        lastSeekProgress = progress;
        // dv is the local clock minus the reported progress. At local 10400 and reported 10000, dv
        // = 400 gives a step of min(400/38, 16) = 10 ms less per frame. A lag of 400 gives -10, so
        // the clock gains 10 ms per frame. A lag of 5000 ms or more snaps the clock directly.
        long dv = songProgress - progress;
        if (Math.abs(dv) < 150) {
            seekStep = 0;
        } else if (dv > 150) {
            seekStep = Math.min(dv / (dv > 300 ? 38 : 18), 16);
        } else {
            if (lastSeekProgress - songProgress < 5000) {
                seekStep = dv / (dv < -300 ? 38 : 18);
            } else {
                lastFrameTime = System.currentTimeMillis();
                songProgress = lastSeekProgress;
            }
        }
        // Restarts timing on the first sync after a reset, or after a finish once the reported
        // progress has caught up. finished takes the value of force, the clock snaps to the
        // reported value, and the callback hears the new state.
        if (songProgress == 0 || (finished && lastSeekProgress >= songProgress)) {
            finished = force;
            seekStep = 0;
            songProgress = lastSeekProgress;
            lastFrameTime = System.currentTimeMillis();
            if (pitchCallBack != null) {
                pitchCallBack.onStopStateUpdate(finished);
            }
            invalidate();
        }

    }

    /**
     * 重置状态
     */
    public void resetState() {
        // Leaves finished and seekStep as they are; the next seekTo, with songProgress at 0, sets
        // both. With minPitch at -1, pitchToY(0) puts the arrow at the bottom.
        standardPitches.clear();
        userPitches.clear();
        currentPitch = 0;
        viewStartTime = 0;
        songProgress = 0;
        lastSeekProgress = 0;
        minPitch = maxPitch = -1;
        lastFrameTime = 0;
        iconSpawnUntil = lastIconSpawnTime = hitTime = 0;
        arrowY = pitchToY(0);
        if (scoreView != null) {
            scoreView.setVisibility(GONE);
        }
        if (scoreShowAnimator != null && scoreShowAnimator.isRunning()) {
            scoreShowAnimator.cancel();
        }
        if (scoreHideAnimator != null && scoreHideAnimator.isRunning()) {
            scoreHideAnimator.cancel();
        }
        refreshView();
    }


    //collect pitch
    @SuppressLint("ObjectAnimatorBinding")
    public void onPitchDetected(float pitch) {
        // Pitch is only scored while the clock is running.
        if (songProgress <= 0 || finished) {
            return;
        }
        // Converts a positive frequency in Hz to a MIDI note; zero or negative (silence) passes
        // through and is clamped below.
        if (pitch > 0) {
            pitch = frequencyToMidi(pitch);
        }
        // Clamps values above the range to maxPitch and sends values at or below minPitch to 0,
        // which pitchToY draws at the bottom.
        if (pitch > maxPitch) {
            pitch = maxPitch;
        } else if (pitch <= minPitch) {
            //如果识别小于最小音的值,
            pitch = 0;
        }
        //判断是否可以打分
        List<Integer> overlaps = findOverlappingPitchIndices(
                standardPitches, songProgress - pitchWindowBefore - pitchWindowAfter, pitchWindowBefore + pitchWindowAfter);
        // Only reference bars overlapping the last 120 ms of song time can score; with none, the
        // arrow does not move at all.
        if (!overlaps.isEmpty()) {
            boolean gainScore = false;
            for (Integer index : overlaps) {
                if (index < 0) {
                    continue;
                }
                MusicPitch standardPitch = standardPitches.get(index);
                if (standardPitch == null) {
                    continue;
                }
                hitTolerance = 1.6f;
                int time = 0;
                // A hit is within ±1.6 semitones and snaps the arrow onto the bar. With a
                // reference of 60, a sung 61.2 scores and shows 60, while 61.7 misses.
                if (pitch <= standardPitch.getPitch() + hitTolerance && pitch >= standardPitch.getPitch() - hitTolerance) {
                    //加分
                    pitch = standardPitch.getPitch();
                    // The user segment is the overlap of the note and the window. A note at 10000
                    // lasting 500, with progress at 10050, gives start max(10000, 9930) = 10000
                    // and length min(10500, 10050) - 10000 = 50.
                    int start = (int) Math.max(standardPitch.beginTime, songProgress - pitchWindowBefore - pitchWindowAfter);
                    time = (int) Math.min(standardPitch.beginTime + standardPitch.getDuration(), songProgress) - start;
                    if (time == 0) {
                        continue;
                    }
                    MusicPitch p = new MusicPitch(start, time, standardPitch.getPitch());
                    insertPitch(p);

                    iconSpawnUntil = 400 + random.nextInt(201);
                    hitTime = System.currentTimeMillis();
                    gainScore = true;
                }
            }
            // Clears the pending reset so only the latest detection's 2-second timer stays active.
            handler.removeCallbacksAndMessages(null);
            // Pitches below minPitch, such as the 0 used for silence, are shown at minPitch.
            final float pi = pitch < minPitch ? minPitch : pitch;
            handler.postDelayed(() -> {
                // If no later detection moved the arrow within 2 s, it drops to minPitch without
                // animation at the next frame.
                resetPitchIfCurrent(pi);
            }, 2000);

            if (pitchAnimator != null) {
                pitchAnimator.cancel();
            }
            pitchAnimator = ObjectAnimator.ofFloat(this, "mCurrentMusicPitch", currentPitch, pi);
            // From 50 to 55 on a miss, the jump of 5 exceeds 3.2 and takes 500 ms; hits always use
            // the short duration.
            pitchAnimator.setDuration(!gainScore && Math.abs(pi - currentPitch) > jumpThreshold ? longAnimDuration : shortAnimDuration);
            pitchAnimator.start();
        }
    }


    /**
     * Keeps userPitches in beginTime order. A segment that starts inside an existing bar of the
     * same pitch extends that bar; one of a different pitch goes right after it. A segment
     * starting more than 1 ms after the last bar's end is appended.
     */
    private void insertPitch(MusicPitch musicPitch) {
        if (musicPitch == null) {
            return;
        }
        if (userPitches.size() == 0) {
            userPitches.add(musicPitch);
            return;
        }
        int i = findPitchIndex(userPitches, musicPitch.beginTime);
        int len = userPitches.size();
        if (i == -1) {
            MusicPitch last = userPitches.get(len - 1);
            if (last.beginTime + last.duration + 1 >= musicPitch.beginTime) {
                for (int j = 0; j < len; j++) {
                    if (userPitches.get(j).beginTime > musicPitch.beginTime) {
                        userPitches.add(j, musicPitch);
                        break;
                    }
                }
            } else {
                userPitches.add(musicPitch);
            }
        } else {
            MusicPitch p = userPitches.get(i);
            if (p.getPitch() == musicPitch.getPitch()) {
                //音高相同则直接延长
                p.setDuration(musicPitch.beginTime + musicPitch.duration - p.beginTime);
            } else {
                userPitches.add(i + 1, musicPitch);
            }
        }
    }

    /**
     * Binary search for the bar whose span, widened by 1 ms at the end, contains position; returns
     * -1 if none does. This relies on the bars being sorted and not overlapping.
     */
    private static int findPitchIndex(List<MusicPitch> pitches, long position) {
        int low = 0;
        int high = pitches.size() - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            MusicPitch p = pitches.get(mid);
            if (position > p.beginTime + p.duration + 1) {
                low = mid + 1;
            } else if (position < p.beginTime) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -1;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        //计算时间
        if (!finished) {
            // Right after a reset lastFrameTime is 0, so the first frame's gap exceeds 1.5 s and
            // marks finished until seekTo restarts timing.
            long duration = System.currentTimeMillis() - lastFrameTime;
            lastFrameTime = System.currentTimeMillis();
            long nv = songProgress + duration;
            // Stops when frames arrive more than 1.5 s apart, or when the local clock has run 1.5
            // s past the last reported progress.
            if (duration > 1500 || songProgress - lastSeekProgress > 1500) {
                //超过1.5s不做更新
                finished = true;
                if (pitchCallBack != null) {
                    pitchCallBack.onStopStateUpdate(true);
                }
            } else {
                // The max keeps time from running backward even when seekStep exceeds the elapsed
                // time.
                songProgress = Math.max(nv - seekStep, songProgress);
            }
        }
        setCurrentSongProgress(songProgress);

        // Bars are drawn over the cursor gradient, and user bars over reference bars. The arrow
        // follows, then the child views (score and icons) on top.
        drawCursor(canvas);
        drawStandardPitches(canvas);
        drawUserPitches(canvas);
        drawArrow(canvas);
        super.dispatchDraw(canvas);
        if (!finished) {
            refreshView();
        }
    }


    /** 得分 */
    public void showScore(int score) {
        // A score of 0 shows nothing.
        if (score == 0) {
            return;
        }
        // The animators are built on the first call; later calls cancel both and restart the show
        // sequence for the new number.
        if (scoreShowAnimator != null && scoreHideAnimator != null) {
            scoreShowAnimator.cancel();
            scoreHideAnimator.cancel();
        } else {
            scoreShowAnimator = new AnimatorSet();
            scoreShowAnimator.addListener(new SimpleAnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    //分数消失
                    scoreHideAnimator.start();
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    scoreView.setVisibility(VISIBLE);
                }
            });

            // Slides up from the view's bottom edge to 4 dp from the top while fading in over 200
            // ms.
            ObjectAnimator yTran = ObjectAnimator.ofFloat(scoreView, "translationY", getHeight(), DensityUtils2.dpToPx(4));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(scoreView, "alpha", 0f, 1f);
            scoreShowAnimator.playTogether(yTran, alpha);
            scoreShowAnimator.setDuration(200);
            scoreShowAnimator.start();

            scoreHideAnimator = ObjectAnimator.ofFloat(scoreView, "alpha", 1f, 0f);
            scoreHideAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    scoreView.setVisibility(GONE);
                }
            });
            scoreHideAnimator.setStartDelay(600);
            scoreHideAnimator.setDuration(400);
        }
        scoreView.setNumber(score);
        scoreShowAnimator.start();
    }

    public long getPitchStartTime() {
        // Begin time of the first reference bar, or 0 when none is loaded.
        return standardPitches.size() > 0 ? standardPitches.get(0).beginTime : 0;
    }

    public void setFinished(boolean finished) {
        // Can only set the flag; seekTo is what clears it.
        if (finished) {
            this.finished = finished;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching recycles the bitmap, so it is decoded again on reattach; arrowHeight keeps its
        // constructor value.
        if (arrowBitmap == null) {
            arrowBitmap = decodeArrowBitmap();
        }
    }

    @SuppressLint("ResourceType")
    private Bitmap decodeArrowBitmap() {
        Bitmap bitmap = null;
        try (InputStream in = getResources().openRawResource(R.drawable.c_vp_ktv_pitch_arrow)) {
            // Returns null if decoding fails, in which case drawArrow draws nothing.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //释放bitmap 内存
        if (arrowBitmap != null && !arrowBitmap.isRecycled()) {
            arrowBitmap.recycle();
            arrowBitmap = null;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //按照4.7s来布局
        pixelsPerMs = getWidth() * 1.0f / 4700f;
        cursorX = getWidth() * 1.0f * 1150f / 4700f;
        gradientStartX = cursorX * 0.75f;
        //获取最低点的输入
        arrowY = pitchToY(0);

        scoreView.setX(cursorX + DensityUtils2.dpToPx(5));

        //渐变颜色
        cursorGradientPaint = new Paint();
        cursorGradientPaint.setDither(true);
        cursorGradientPaint.setAntiAlias(true);
        Shader shader = new LinearGradient(
                gradientStartX, 0, cursorX, 0,
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        cursorGradientPaint.setShader(shader);
    }


    @SuppressLint("ObjectAnimatorBinding")
    public void setCurrentSongProgress(long currentSongProgress) {
        // The 1150 ms offset puts songProgress exactly under the cursor: x = (songProgress -
        // viewStartTime) × pixelsPerMs = 1150 × width / 4700 = cursorX.
        this.viewStartTime = currentSongProgress - 1150;
        this.songProgress = currentSongProgress;
    }

    private void setMCurrentMusicPitch(float currentPitch) {
        this.currentPitch = currentPitch;
        refreshView();
    }

    private void refreshView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void resetPitchIfCurrent(float pitch) {
        // Exact float comparison, so the reset only applies if no later animation has changed the
        // pitch.
        if (this.currentPitch == pitch) {
            this.currentPitch = minPitch;
        }
    }


    /**
     * 拷贝区间音符列表
     */
    private List<MusicPitch> copyPitchRange(List<MusicPitch> pitches, int startIndex, int endIndex) {
        // Clamps endIndex to the list, skips null entries, and copies each bar so drawing works on
        // a snapshot.
        List<MusicPitch> copiedPitches = new ArrayList<>();
        if (pitches == null) {
            return copiedPitches;
        }
        int size = pitches.size();
        if (endIndex >= size) {
            endIndex = size - 1;
        }
        for (int i = startIndex; i < size && i <= endIndex; i++) {
            MusicPitch p = pitches.get(i);
            if (p != null) {
                copiedPitches.add(new MusicPitch(p.beginTime, p.getDuration(), p.getPitch()));
            }
        }
        return copiedPitches;
    }


    //find overlapping indexes
    private List<Integer> findOverlappingPitchIndices(List<MusicPitch> pitches,
                                                      long begin,//覆盖前的时间
                                                      long duration//覆盖后的时间
    ) {
        // Returns the indices of bars that end at or after begin, stopping at the first bar that
        // starts after begin + duration; this assumes sorted input.
        int len = pitches.size();
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            MusicPitch relation = pitches.get(i);
            if (begin + duration < relation.beginTime) {
                //已经到达尽头
                break;
            }
            if (begin <= relation.beginTime + relation.duration
                    || begin + duration <= relation.beginTime + relation.duration) {
                result.add(i);
            }
        }
        return result;
    }

    private float frequencyToMidi(float freq) {
        // MIDI note = 69 + 12·log2(f / 440), so 440 Hz gives 69, 880 Hz gives 81 and about 261.6
        // Hz gives 60.
        return (float) (12 * (Math.log(freq) / Math.log(2) - Math.log(440) / Math.log(2)) + 69);
    }


    /**
     * Maps pitch linearly, with maxPitch at y = 0 and minPitch or 0 at the usable height minus
     * twice arrowHeight. For a range of 45..75, a height of 300, no padding and an arrowHeight of
     * 20, pitch 60 gives (1 - 15/30) × 260 = 130.
     */
    private float pitchToY(float pitch) {
        if (!(pitch == 0) && maxPitch != 0 && minPitch != pitch) {
            float dv = maxPitch - minPitch;
            return (1 - ((pitch - minPitch) / dv))
                    * (getHeight() - getPaddingTop() - getPaddingBottom() - 2 * arrowHeight);
        }
        if (pitch == minPitch || pitch == 0)
            return (getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * arrowHeight;
        return 0;
    }


    private void drawCursor(Canvas canvas) {
        canvas.drawLine(cursorX - lineWidth, getPaddingTop(), cursorX, getHeight() - getPaddingBottom(), cursorLinePaint);

        if (cursorGradientPaint != null) {
            // Tints the band between gradientStartX and the cursor, fading in toward the cursor.
            canvas.drawRect(gradientStartX, 0, cursorX, getHeight() - getPaddingBottom(), cursorGradientPaint);
        }
    }

    //发出闪烁的图片
    private void spawnFloatingIcon(float startX, float startY) {
        // Once the spawn window has elapsed, zeroing all three stops drawArrow from calling this
        // again.
        if (System.currentTimeMillis() - hitTime > iconSpawnUntil) {
            iconSpawnUntil = lastIconSpawnTime = hitTime = 0;
            return;
        }
        // Throttles spawning to one icon every 60–109 ms.
        if (System.currentTimeMillis() - lastIconSpawnTime > (60 + random.nextInt(50))) {
            lastIconSpawnTime = System.currentTimeMillis();
        } else {
            return;
        }
        ImageView iconView = new ImageView(getContext());
        // Alpha runs from 0.4 to 1.0, and size from 0.5 to 1.0 times iconSize.
        iconView.setAlpha(((random.nextInt(7) + 4) * 0.10f));
        int size = (int) ((random.nextInt(6) + 5) * 0.1f * iconSize);
        iconView.setY(startY);
        iconView.setImageResource(R.drawable.c_vp_icon_ktv_pitch_anim);
        addView(iconView, size, size);
        // Each icon drifts left from the arrow to half of cursorX, with up to 39 px of vertical
        // drift either way, and is removed when its animation ends.
        ObjectAnimator xTanslate = ObjectAnimator.ofFloat(iconView, "translationX", startX - size, cursorX / 2);
        float jump = startY + random.nextInt(40) * (random.nextFloat() > 0.5 ? 1 : -1);
        ObjectAnimator yTrans = ObjectAnimator.ofFloat(iconView, "translationY", startY, jump);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(xTanslate, yTrans);
        set.setDuration(400 + random.nextInt(201));
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(iconView);
            }
        });
        set.start();
    }


    private void drawUserPitches(Canvas canvas) {
        if (userPitches.isEmpty() || userPaint == null) {
            return;
        }
        //先计算起始时间和范围时间
        int startIndex = findFirstPitchIndex(userPitches, viewStartTime);
        int endIndex = findFirstPitchIndex(userPitches, viewStartTime + 1150 + 3550);
        if (startIndex == -1) return;
        if (endIndex == -1) {
            endIndex = userPitches.size() - 1;
        }
        List<MusicPitch> pitchRanges = copyPitchRange(userPitches, startIndex, endIndex + 1);
        for (MusicPitch pitch : pitchRanges) {
            float left = (pitch.beginTime - viewStartTime) * pixelsPerMs;
            float right = left + (pitch.getDuration() * pixelsPerMs);
            // Offset by arrowHeight, matching the arrow, which is drawn at the same base plus
            // arrowOffset.
            float top = pitchToY(pitch.getPitch()) + arrowHeight;
            float bottom = top + pitchBarHeight;
            if (right >= left) {
                canvas.drawRoundRect(left, top, right, bottom, pitchBarHeight / 2, pitchBarHeight / 2, userPaint);
            }
        }
    }

    private void drawArrow(Canvas canvas) {
        if (arrowBitmap == null) {
            return;
        }
        //绘制当前音高
        arrowY = pitchToY(currentPitch) + arrowHeight + arrowOffset;
        canvas.drawBitmap(
                arrowBitmap, cursorX - arrowBitmap.getWidth() / 2f, arrowY - (float) arrowHeight / 2, arrowPaint
        );
        //绘制滴落效果
        if (iconSpawnUntil > 0) {
            spawnFloatingIcon(cursorX - arrowBitmap.getWidth() / 2f, arrowY - (float) arrowHeight / 2);
        }
    }

    private void drawStandardPitches(Canvas canvas) {
        if (standardPitches.isEmpty() || standardPaint == null) {
            return;
        }
        //先计算起始时间和范围时间
        int startIndex = findFirstPitchIndex(standardPitches, viewStartTime);
        int endIndex = findFirstPitchIndex(standardPitches, viewStartTime + 1150 + 3550);
        if (startIndex == -1) return;
        if (endIndex == -1) {
            endIndex = standardPitches.size() - 1;
        }
        List<MusicPitch> pitchRanges = copyPitchRange(standardPitches, startIndex, endIndex + 1);
        for (MusicPitch pitch : pitchRanges) {
            float left = (pitch.beginTime - viewStartTime) * pixelsPerMs;
            float right = left + (pitch.getDuration() * pixelsPerMs);
            float top = pitchToY(pitch.getPitch()) + arrowHeight;
            float bottom = top + pitchBarHeight;
            if (right >= left) {
                canvas.drawRoundRect(left, top, right, bottom, pitchBarHeight / 2, pitchBarHeight / 2, standardPaint);
            }
        }
    }

    /**
     * Linear scan for the first bar that ends at or after startTime; returns -1 when every bar
     * ends earlier.
     */
    private int findFirstPitchIndex(List<MusicPitch> pitches, long startTime) {
        int size = pitches.size();
        for (int i = 0; i < size; i++) {
            MusicPitch pitch = pitches.get(i);
            if (startTime <= pitch.beginTime + pitch.duration) {
                return i;
            }
        }
        return -1;
    }

    private float dpToPx(float dp) {
        Context context = getContext();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
    }
    private void initPaints() {
        standardPaint = new Paint();
        standardPaint.setDither(true);
        standardPaint.setAntiAlias(true);
        standardPaint.setAlpha(1);
        standardPaint.setColor(standardBarColor);

        userPaint = new Paint();
        userPaint.setDither(true);
        userPaint.setAntiAlias(true);
        userPaint.setColor(userBarColor);

        cursorLinePaint = new Paint();
        cursorLinePaint.setDither(true);
        cursorLinePaint.setAntiAlias(true);
        cursorLinePaint.setColor(cursorLineColor);

        cursorFillPaint = new Paint();
        cursorFillPaint.setDither(true);
        cursorFillPaint.setAntiAlias(true);
        cursorFillPaint.setColor(cursorFillColor);
        cursorFillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(14f));
        textPaint.setColor(textColor);
        arrowPaint = new Paint();
    }



    @SuppressLint("ResourceType")
    private void initViews() {
        // The delayed reset in onPitchDetected is posted to this handler, so it runs on the
        // constructing thread.
        handler = new Handler(Looper.myLooper());
        initPaints();
        lineWidth = dpToPx(0.5f);
        pitchBarHeight = DensityUtils2.dpToPx(4f);
        // Decoded here so that arrowHeight and arrowOffset are known before layout; if decoding
        // fails both stay 0. For example, an arrow 30 px tall, 12 px bars and 1 dp = 3 px give an
        // offset of (30 - 12) / 2 + 3 = 12.
        arrowBitmap = decodeArrowBitmap();
        if (arrowBitmap != null) {
            arrowHeight = arrowBitmap.getHeight();
            arrowOffset = (arrowHeight - pitchBarHeight) / 2 + DensityUtils2.dpToPx(1f);
        }

        Rect rect = new Rect();
        textPaint.getTextBounds("+0", 0, "+0".length(), rect);
        scoreView = new KtvScoreNumImageView(getContext());
        scoreView.setVisibility(GONE);
        // The score view is created hidden, 10 dp tall; showScore reveals it, and onLayout places
        // it 5 dp to the right of the cursor.
        addView(scoreView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils2.dpToPx(10f)));
    }

}
