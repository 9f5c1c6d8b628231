/*
 * Draws a recording's waveform on a white rounded background whose width reflects the recording
 * length, plus an optional playback line. setAudioDuration maps a length of up to 90 s onto the
 * view width and sizes the bar strokes. onDraw paints the background, then, only when waveData is
 * set, lays barCount vertical lines around the view's vertical middle, and finally places the
 * progress line from the PositionProvider's current time. Both durations and positions are scaled
 * at width / 90 pixels per second, so the width must be known when they are used.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.DisplayUtils;

public class VisualizerView extends View {
    /**
     * Amplitude samples, one per bar. drawBars reads the first barCount entries, so it needs at
     * least 120, and it rewrites negative values to 127 in place.
     */
    private byte[] waveData;
    private Rect bounds;
    private Paint barPaint;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float[] linePoints;
    private int barCount = 120;
    /**
     * Width in pixels of the background and of the span the bars cover; zero skips the background.
     */
    private int durationWidth;
    private boolean progressVisible = true;
    private RectF backgroundRect;
    /**
     * Pixels per second of playback, computed once on first progress draw and then kept even if
     * the width changes.
     */
    private int progressStep;

    public VisualizerView(Context context) {
        super(context);
        this.bounds = new Rect();
        this.barPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.backgroundRect = new RectF();
        initPaints();
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new Rect();
        this.barPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.backgroundRect = new RectF();
        initPaints();
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bounds = new Rect();
        this.barPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.backgroundRect = new RectF();
        initPaints();
    }

    private void drawBackground(Canvas canvas) {
        if (durationWidth == 0) return;
        backgroundRect.set(0, 0, durationWidth, getHeight());
        canvas.drawRoundRect(backgroundRect, DisplayUtils.dpToPx(5f), DisplayUtils.dpToPx(5f), backgroundPaint);
    }

    private void initPaints() {
        waveData = null;
        // Red-to-blue gradient over 50 dp vertically, mirrored so it repeats beyond that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 10, DisplayUtils.dpToPx(50f), Color.RED, Color.BLUE, Shader.TileMode.MIRROR);
        barPaint.setStrokeWidth(8);
        barPaint.setAntiAlias(true);
        barPaint.setShader(linearGradient);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#25d4d0"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(DisplayUtils.dpToPx(2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        drawBackground(canvas);

        if (waveData == null) {
            return;
        }

        // Reallocated only when too small; each bar needs four floats: x0, y0, x1, y1.
        if (linePoints == null || linePoints.length < waveData.length * 4) {
            linePoints = new float[waveData.length * 4];
        }
        // Bars are spread over the recorded span only, not the full view width.
        bounds.set(0, 0, durationWidth, getHeight());
        // 画波形
        drawBars(canvas);
        // 画进度
        if (progressVisible) {
            drawProgress(canvas);
        }
    }

    private void drawBars(Canvas canvas) {
        float barWidth = bounds.width() / (float) barCount;
        // Guards against a zero width, for example when durationWidth is still 0, so bars still
        // get a 1 px slot.
        barWidth = barWidth == 0 ? 1 : barWidth;
        // Holds the full height; it is halved below to get the middle line.
        int centerY = bounds.height();
        for (int i = 0; i < barCount; i++) {
            // Negative bytes are treated as full amplitude and written back into waveData.
            if (waveData[i] < 0) {
                waveData[i] = 127;
            }
            // Centres each bar in its slot: with 5 px slots, bar 0 sits at x=2.5 and bar 1 at
            // x=7.5.
            float startX = barWidth * i + barWidth / 2;
            // Integer scaling to half the height: with a height of 200 and a sample of 64,
            // 64*100/127 = 50, so the line runs from y=50 to y=150.
            int ampTemp = (waveData[i] * (getHeight() / 2)) / 127;

            linePoints[i * 4] = startX;
            linePoints[i * 4 + 1] = centerY / 2 - ampTemp;

            linePoints[i * 4 + 2] = startX;
            linePoints[i * 4 + 3] = centerY / 2 + ampTemp;
        }
        canvas.drawLines(linePoints, barPaint);
    }

    private void drawProgress(Canvas canvas) {
        if (progressStep == 0) {
            // Pixels per second for a 90 s timeline, truncated to int: a width of 900 gives 10.
            progressStep = (int) (getWidth() / 90f);
        }
        // The position is in milliseconds, so with 10 px per second, 4500 ms puts the line at
        // x=45. With no provider, it stays at the left edge.
        float progressX = positionProvider != null ? progressStep * positionProvider.getCurrentPosition() / 1000 : 0;
        canvas.drawLine(progressX, 0, progressX, getHeight(), progressPaint);
    }

    /**
     * 录音时长，0-90秒
     */
    public void setAudioDuration(int durationMillis) {
        // Whole seconds only: with a width of 900 and 45500 ms, 45 s gives 10 * 45 = 450 px.
        // Before layout the width is 0, so the result is 0.
        int duration = (int) (getWidth() / 90f * (durationMillis / 1000));
        this.durationWidth = duration;
        float barWidth = (float) durationWidth / barCount;
        barWidth = barWidth == 0 ? 1 : barWidth;
        // The stroke equals the slot width so adjacent bars touch: 450 / 120 gives 3.75 px.
        barPaint.setStrokeWidth(barWidth);
        invalidate();
    }

    private PositionProvider positionProvider;

    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    public void setProgressVisible() {
        // Takes no argument and always turns the progress line off.
        this.progressVisible = false;
        invalidate();
    }

    public interface PositionProvider {
        int getCurrentPosition();
    }
}
