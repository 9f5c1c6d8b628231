/*
 * Draws a trim strip for a video and turns touches on it into a selected range. setVideoPath reads
 * the length and resets the range to the whole video. A touch picks the nearer handle and moves it
 * with the finger, and the range is reported in milliseconds on lift. updatePlayProgress moves the
 * play head, and all positions are kept as fractions of the width.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLTimelineViewListener;

/**
 * The trim bar of the video clip page: a strip for the whole video with a left and a right handle
 * that select the part to keep, and a play head. Dragging a handle reports its position as a
 * fraction of the video; when the drag ends the new range is reported in milliseconds.
 */
public class SLVideoTimelineView extends View {
    /**
     * Also passed as the first argument of the listener's progress callbacks; dragging holds one
     * of them, or -1 when no handle is held.
     */
    private static final int HANDLE_LEFT = 0;
    private static final int HANDLE_RIGHT = 1;

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SLTimelineViewListener listener;
    private long duration;
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float playProgress;
    private int dragging = -1;

    public SLVideoTimelineView(Context context) {
        this(context, null);
    }

    public SLVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripPaint.setColor(0x66FFFFFF);
        rangePaint.setColor(0xFF25D4D0);
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        headPaint.setColor(Color.WHITE);
    }

    public void setListener(SLTimelineViewListener listener) {
        this.listener = listener;
    }

    /** Reads the video's length and selects all of it. */
    public void setVideoPath(String path) {
        // duration stays 0 when the path cannot be read or has no duration entry; a bad number
        // fails parseLong and is caught too. With 0, the play head and the whole range all report
        // 0.
        duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            // release is wrapped on its own so that a failure while freeing the retriever cannot
            // escape after the duration is known.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        leftProgress = 0f;
        rightProgress = 1f;
        invalidate();
        reportRange();
    }

    /** Moves the play head to position (ms); end is the range's end, where playback loops. */
    public void updatePlayProgress(long position, long end) {
        // Example: position 4500 ms of a 9000 ms video gives 0.5; positions past the end are
        // clamped to 1.
        playProgress = duration <= 0 ? 0f : Math.min(1f, Math.max(0f, position / (float) duration));
        invalidate();
        if (listener != null) {
            listener.onPlayProgressChanged(playProgress);
        }
    }

    private void reportRange() {
        if (listener != null) {
            // Fractions become milliseconds here, e.g. duration 10000 with handles at 0.25 and 0.8
            // reports start 2500 and end 8000.
            listener.onDurationChanged((int) duration, (int) (leftProgress * duration),
                    (long) (rightProgress * duration), true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, stripPaint);
        float half = rangePaint.getStrokeWidth() / 2;
        // The range is inset by half the stroke width so its outline stays inside the selected
        // span and inside the view.
        canvas.drawRect(leftProgress * w + half, half, rightProgress * w - half, h - half, rangePaint);
        float x = playProgress * w;
        canvas.drawRect(x - 2, 0, x + 2, h, headPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        // Without a width there is no way to map a touch to a fraction, so touches are not
        // consumed.
        if (w <= 0) {
            return false;
        }
        float p = Math.min(1f, Math.max(0f, event.getX() / w));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the handle nearer the touch, and the left one on a tie; e.g. with handles
                // at 0.2 and 0.6, a touch at 0.3 picks the left handle, which then jumps to 0.3.
                dragging = Math.abs(p - leftProgress) <= Math.abs(p - rightProgress) ? HANDLE_LEFT : HANDLE_RIGHT;
                if (listener != null) {
                    listener.onDraggingStateChanged(true);
                }
                moveHandle(p);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(p);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                // The range is reported once per gesture, on lift or cancel, not on every move.
                reportRange();
                if (listener != null) {
                    listener.onDraggingStateChanged(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHandle(float p) {
        if (dragging == HANDLE_LEFT) {
            // Clamping keeps left never above right, so the handles may meet but never cross.
            leftProgress = Math.min(p, rightProgress);
            if (listener != null) {
                listener.onLeftProgressChanged(HANDLE_LEFT, leftProgress);
            }
        } else if (dragging == HANDLE_RIGHT) {
            rightProgress = Math.max(p, leftProgress);
            if (listener != null) {
                listener.onRightProgressChanged(HANDLE_RIGHT, rightProgress);
            }
        }
        invalidate();
    }
}
