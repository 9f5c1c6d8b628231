/*
 * Builds a video trimming strip: a horizontally scrolling row of thumbnails under a two-handle
 * range seek bar, a play-position icon that slides across the selected span, and a label showing
 * the selected length. setVideoPath must be called before setVideoDuration, because the duration
 * call sets the pixel-per-millisecond scale and starts thumbnail loading only when a controller
 * already exists. Scroll, handle and icon-drag events all rewrite the shared
 * selectedStart/selectedEnd in milliseconds, adding the scroll position converted through
 * scaleFactor, and report through RangeChangedCallback. The icon animates as a self-reposting task
 * on a main-looper handler, and postLayoutUpdate clears that handler before posting, so a new
 * animation replaces any pending one.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.util2.DensityUtils2;

import media.edit.utils.ScreenUtils;

public class VideoClipView extends ConstraintLayout {
    private RecyclerView thumbRecycler;
    private RangeSeekBar rangeSeekBar;
    /**
     * Pixel x of the seek bar's left and right handles. A value of 0 means not yet read;
     * updatePositionIcon fills them lazily.
     */
    private int leftBound, rightBound;
    /**
     * Left margin in pixels where the user last dropped the position icon. It is reset to 0
     * whenever the range values change.
     */
    private int positionOffset;
    /**
     * Horizontal pixels per millisecond of video, set in setVideoDuration. scaleFactor is its
     * inverse, in milliseconds per pixel.
     */
    private float pixelsPerMs;
    private float scaleFactor;
    /**
     * Milliseconds scrolled off to the left. It is added to the seek bar's own values to get
     * absolute selection times.
     */
    private long scrollOffset = 0;
    private long selectedStart, selectedEnd;
    private ImageView positionIcon;
    /**
     * True while the icon is held. It blocks postLayoutUpdate so the animation does not fight the
     * finger.
     */
    private boolean dragging;
    private ClipScrollRunnable clipScrollRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakReference<Handler> handlerRef = new WeakReference<>(handler);
    private HorizontalScrollWithListenView scrollView;
    private RangeChangedCallback rangeChangedCallback;
    private RangeSeekBar.Thumb pressedThumb;
    private VideoClipController clipController;
    private TextView shootTipView;
    /**
     * Holds the icon animation back until the thumbnail list has arrived.
     */
    private boolean thumbsLoaded;
    private View seekBarLayout;
    private int touchSlop;
    /**
     * scrollX at the start of the current scroll gesture. A value of 0 means no gesture is being
     * tracked.
     */
    private int anchorScrollX;

    private final HorizontalScrollWithListenView.OnScrollListener scrollListener = new HorizontalScrollWithListenView.OnScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollWithListenView.ScrollType direction) {
            Logger.d("VideoClipView::l=" + l + " ; t=" + t + " ; oldl=" + oldl + " ; oldt=" + oldt);
            // The first callback of a gesture records where the gesture began.
            if (anchorScrollX == 0) {
                anchorScrollX = l;
            }
            // Movement within the system touch slop counts as noise, so small jitters do not shift
            // the selection.
            boolean userDragged = Math.abs(l - anchorScrollX) > touchSlop;
            if (userDragged) {
                // Example: with scaleFactor 10 ms/px and scrollX 150, the offset is 1500 ms, so a
                // seek bar minimum of 0 becomes a selectedStart of 1500.
                scrollOffset = (long) (scaleFactor * scrollView.getScrollX());
                selectedStart = rangeSeekBar.getSelectedMinValue() + scrollOffset;
                selectedEnd = rangeSeekBar.getSelectedMaxValue() + scrollOffset;
            }
            // Only when scrolling settles does playback move to the new start and the icon restart
            // from the left handle. The anchor is then cleared for the next gesture.
            if (HorizontalScrollWithListenView.ScrollType.IDLE.equals(direction)) {
                if (userDragged) {
                    notifyProgress((int) selectedStart);
                    postLayoutUpdate(0);
                }
                anchorScrollX = 0;
            }
        }
    };

    /**
     * Skipped until thumbnails exist and while the icon is dragged. Cancelling first drops any
     * running ClipScrollRunnable and earlier queued updates, so only the newest position drives
     * the animation.
     */
    private void postLayoutUpdate(int offset) {
        if (thumbsLoaded && !dragging) {
            cancelPendingUpdates();
            if (handlerRef.get() != null) {
                handlerRef.get().post(() -> updatePositionIcon(offset));
            }
        }
    }

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Allowed margin range for the icon, captured on touch-down with the same formulas that
        // updatePositionIcon uses.
        int minMargin, maxMargin;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the scroll view from taking the gesture while the icon is dragged. It
                    // is allowed again on up or cancel.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    minMargin = leftBound + rangeSeekBar.getThumbWidth() - positionIcon.getWidth() / 2;
                    maxMargin = rightBound - positionIcon.getWidth() / 2;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Converts the drop position to milliseconds. (selectedStart - scrollOffset)
                    // is the seek bar minimum; times pixelsPerMs it becomes pixels, and the icon's
                    // distance from it, times scaleFactor, is added to selectedStart. Example:
                    // pixelsPerMs 0.1, scaleFactor 10, scrollOffset 0, selectedStart 2000 and
                    // positionOffset 400 give 2000 + (400 - 200) * 10 = 4000.
                    int notifyPosition = (int) (selectedStart + (positionOffset - (selectedStart - scrollOffset) * pixelsPerMs) * scaleFactor);
                    notifyProgress(notifyPosition);
                    // The animation resumes from where the icon was dropped rather than from the
                    // left handle.
                    postLayoutUpdate(positionOffset);
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    cancelPendingUpdates();
                    // The finger's raw x, less half the icon width and less half the screen width
                    // not covered by the seek bar layout, becomes the icon's left margin within
                    // that layout.
                    positionOffset = (int) (event.getRawX() - positionIcon.getWidth() / 2 - (ScreenUtils.getScreenWidth(getContext()) - seekBarLayout.getWidth()) / 2);
                    // Past either limit, the stored offset is clamped, but the icon is not moved
                    // for this event.
                    if (positionOffset <= minMargin) {
                        positionOffset = minMargin;
                        return true;
                    }
                    if (positionOffset > maxMargin) {
                        positionOffset = maxMargin;
                        return true;
                    }
                    // This cast requires the icon's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) positionIcon.getLayoutParams();
                    lp.setMarginStart(positionOffset);
                    positionIcon.setLayoutParams(lp);
                    break;
            }
            return true;
        }
    };

    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean fromUser, RangeSeekBar.Thumb pressedThumb, float percent) {
            // Any handle change discards the dragged icon position, so the animation restarts from
            // the left handle.
            positionOffset = 0;
            selectedStart = minValue + scrollOffset;
            selectedEnd = maxValue + scrollOffset;
            // Action 0 is a handle press and 1 its release. Other action values only update the
            // selection fields above.
            switch (action) {
                case 0: {
                    VideoClipView.this.pressedThumb = pressedThumb;
                    if (rangeChangedCallback != null) {
                        rangeChangedCallback.onRangeChangeStart();
                    }
                    break;
                }
                case 1: {
                    // Only the released handle's bound is re-read, so the icon's limits follow
                    // that handle.
                    if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                        leftBound = (int) rangeSeekBar.getLeftX();
                    } else {
                        rightBound = (int) rangeSeekBar.getRightX();
                    }
                    postLayoutUpdate(positionOffset);
                    if (rangeChangedCallback != null) {
                        rangeChangedCallback.onRangeChangeEnd(selectedStart, selectedEnd);
                    }
                    setShootTips(selectedEnd - selectedStart);
                    break;
                }
            }
        }
    };

    /**
     * Shows the selected length in seconds, divided to one decimal and truncated. For example,
     * 6540 ms becomes 6.5, and 6000 ms becomes 6.0, which prints as 6 because its int and float
     * values are equal.
     */
    private void setShootTips(long durationMS) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(durationMS));
        BigDecimal divide = bigDecimal.divide(new BigDecimal("1000"), 1, RoundingMode.DOWN);
        int wholeSeconds = divide.intValue();
        float seconds = divide.floatValue();
        StringBuilder builder = new StringBuilder().append("已选取");
        if (wholeSeconds == seconds) {
            builder.append(wholeSeconds);
        } else {
            builder.append(seconds);
        }
        builder.append("s");
        shootTipView.setText(builder);
    }

    /**
     * Does nothing until a handle has been pressed at least once, since only a press sets
     * pressedThumb. Otherwise it sets the seek bar values and replays a release for each handle,
     * so both bounds are re-read, the icon restarts, and the callback and label see the new range.
     */
    public void applyRangeValues(float start, float end, float rangeLayoutLeft, float rangeLayoutRight) {
        if (pressedThumb != null) {
            rangeSeekBar.setRangeValues(start, end);
            rangeListener.onRangeSeekBarValuesChanged(rangeSeekBar, rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue(), 1, false, RangeSeekBar.Thumb.MIN, 0);
            rangeListener.onRangeSeekBarValuesChanged(rangeSeekBar, rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue(), 1, false, RangeSeekBar.Thumb.MAX, 0);
        }
    }

    public RangeSeekBar getSeekBar() {
        return rangeSeekBar;
    }

    /**
     * The flag is set before postLayoutUpdate so that call is not skipped. On failure the flag
     * stays false and the icon never animates.
     */
    private final VideoClipController.Callback thumbCallback = new VideoClipController.Callback() {
        @Override
        public void onGetVideoThumbnailSuccess(List<Bitmap> thumbs) {
            thumbsLoaded = true;
            postLayoutUpdate(0);
            ThumbnailAdapter adapter = new ThumbnailAdapter(getContext(), R.layout.item_clip_thumb, thumbs);
            thumbRecycler.setAdapter(adapter);
        }

        @Override
        public void onGetThumbnailFailed() {
        }
    };

    public VideoClipView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoClipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoClipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and wires every listener. All three constructors call it,
     * so the child views exist before any public setter runs.
     */
    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.layout_video_clip, this);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        scrollView = view.findViewById(R.id.hswlv_preview_scroll);
        scrollView.setOnScrollListener(scrollListener);
        thumbRecycler = view.findViewById(R.id.liv_preview);
        thumbRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        thumbRecycler.requestDisallowInterceptTouchEvent(true);
        seekBarLayout = view.findViewById(R.id.id_seekBarLayout);
        rangeSeekBar = view.findViewById(R.id.rangeSeekBar);
        rangeSeekBar.setMin_cut_time(1000L); // 最短截取
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        positionIcon = view.findViewById(R.id.positionIcon);
        positionIcon.setOnTouchListener(touchListener);
        shootTipView = view.findViewById(R.id.video_shoot_tip);
    }

    /**
     * Computes the icon's travel range between the handles and starts the animation loop. The step
     * per tick is the pixel span divided by the selected milliseconds, times 100, matching the 100
     * ms repost; for example, 600 px over 6000 ms moves 10 px per tick and crosses in 6 s. A
     * positive offset starts the icon at that margin, but never left of the left handle.
     */
    private void updatePositionIcon(int offset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) positionIcon.getLayoutParams();
        if (leftBound == 0) {
            leftBound = (int) rangeSeekBar.getLeftX();
        }
        if (rightBound == 0) {
            rightBound = (int) rangeSeekBar.getRightX();
        }
        int leftMargin = leftBound + rangeSeekBar.getThumbWidth() - positionIcon.getWidth() / 2;
        int rightMargin = rightBound - positionIcon.getWidth() / 2;
        // A one-element array, so ClipScrollRunnable can read the start margin and clear it after
        // the first wrap.
        final int[] startMargin = new int[1];
        startMargin[0] = offset > 0 ? Math.max(leftMargin, offset) : leftMargin;
        layoutParams.leftMargin = startMargin[0];
        float scrollVelocity = ((float) (rightMargin - leftMargin) / (selectedEnd - selectedStart)) * 100F;
        if (positionIcon.getVisibility() == GONE) {
            positionIcon.setVisibility(VISIBLE);
        }
        if (handlerRef.get() != null) {
            clipScrollRunnable = new ClipScrollRunnable(layoutParams, startMargin, rightMargin, leftMargin, scrollVelocity);
            handlerRef.get().post(clipScrollRunnable);
        }
    }

    private void notifyProgress(int position) {
        if (rangeChangedCallback != null) {
            rangeChangedCallback.onProgressChange(position);
        }
    }

    /**
     * Removes every callback and message posted to this view's handler, which stops the animation
     * loop as well as queued updates.
     */
    private void cancelPendingUpdates() {
        if (handlerRef.get() != null) {
            handlerRef.get().removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation on reattach. Detaching cancels it, so the loop stops reposting.
        postLayoutUpdate(positionOffset);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPendingUpdates();
        super.onDetachedFromWindow();
    }

    public void setRangeChangedCallback(RangeChangedCallback rangeChangedCallback) {
        this.rangeChangedCallback = rangeChangedCallback;
    }

    /**
     * Resets the selection to the whole video and derives the scale from the screen width less 30
     * dp. Example: a 1080 px screen at density 3 leaves 990 px, so for 9900 ms pixelsPerMs is 0.1
     * and scaleFactor is 10.
     */
    public void setVideoDuration(long durationMS) {
        selectedEnd = durationMS;
        selectedStart = 0;
        //展示文案提示
        setShootTips(selectedEnd);
        pixelsPerMs = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils2.dpToPx(30.0F)) * 1F / (selectedEnd - selectedStart);
        scaleFactor = 1 / pixelsPerMs;
        if (clipController != null) {
            clipController.loadThumbnails(durationMS, thumbCallback);
        }
    }

    /**
     * Only the first path creates the controller; later calls leave it unchanged.
     */
    public void setVideoPath(String videoPath) {
        if (clipController == null) {
            clipController = new VideoClipController(getContext(), videoPath);
        }
    }

    public interface RangeChangedCallback {
        void onProgressChange(long progress);

        void onRangeChangeEnd(long left, long right);

        void onRangeChangeStart();
    }

    // Moves the position icon step by step across the selected range, restarting at the left edge
    private class ClipScrollRunnable implements Runnable {
        /**
         * Shared with updatePositionIcon. It holds the margin to resume from, and becomes 0 after
         * the first wrap so later passes start at startMargin.
         */
        int[] positionHolder;
        /**
         * Pixels travelled since the current pass began.
         */
        float accumulatedOffset;
        RelativeLayout.LayoutParams layoutParams;
        int stopMargin;
        int startMargin;
        float stepSize;

        /**
         * Callers pass the right limit as x, where a pass ends, and the left limit as y, where the
         * next pass begins.
         */
        public ClipScrollRunnable(RelativeLayout.LayoutParams layoutParams, int[] positionHolder, int x, int y, float velocity) {
            this.layoutParams = layoutParams;
            this.positionHolder = positionHolder;
            stopMargin = x;
            startMargin = y;
            stepSize = velocity;
        }

        @Override
        public void run() {
            // On reaching the right limit, the icon jumps back to the left limit and playback is
            // sent to selectedStart.
            if (layoutParams.leftMargin >= stopMargin) {
                accumulatedOffset = 0F;
                layoutParams.leftMargin = startMargin;
                positionHolder[0] = 0;
                notifyProgress((int) selectedStart);
            } else {
                accumulatedOffset += stepSize;
                // The base is the resume margin on the first pass and the left limit afterwards;
                // accumulated travel is added to it.
                layoutParams.leftMargin = (int) ((positionHolder[0] == 0 ? startMargin : positionHolder[0]) + accumulatedOffset);
            }
            positionIcon.setLayoutParams(layoutParams);
            // Reposts itself every 100 ms until cancelPendingUpdates removes it.
            if (handlerRef.get() != null) {
                handlerRef.get().postDelayed(this, 100L);
            }
        }
    }
}
