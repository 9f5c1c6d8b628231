package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soulface.pta.shape.EditFacePoint;

/**
 * The face-point editor laid over the avatar: draws the editable points of the current face part
 * where the engine projects them, and lets the user pick one with a tap. Picking a point shows the
 * slider rows it can use (sideways for direction 0, up/down for 1, both for 2) and tells the
 * listener; a drag that starts on the picked point reports its movement as a share of the view.
 */
public class EditPointLayout extends FrameLayout {

    public interface OnScrollListener {
        /** A point was picked (or picked again); the sliders should show its values. */
        void onScrollStart(EditFacePoint editFacePoint);

        /** The picked point was dragged by horizontal/vertical, as shares of the view size. */
        void onScrollListener(EditFacePoint editFacePoint, float horizontal, float vertical);

        /** The touch ended; moved tells whether it dragged. */
        void onScrollEnd(boolean moved);
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float touchSlop;
    private EditFacePoint[] points;
    private EditFacePoint editFacePoint;
    private LinearLayout horizontalBar;
    private LinearLayout verticalBar;
    private OnScrollListener onScrollListener;
    private boolean editEnable;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean moved;

    public EditPointLayout(Context context) {
        this(context, null);
    }

    public EditPointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        radius = 5 * density;
        touchSlop = 24 * density;
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#25D4D0"));
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    /** The slider rows shown for a picked point; both are hidden until one is picked. */
    public void setLLSeekBar(LinearLayout horizontal, LinearLayout vertical) {
        horizontalBar = horizontal;
        verticalBar = vertical;
        updateBars();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The points to draw, at their current x/y; null clears them and the pick. */
    public void setPointList(EditFacePoint[] points) {
        this.points = points;
        if (points == null) {
            editFacePoint = null;
            editEnable = false;
            updateBars();
        }
        postInvalidate();
    }

    public EditFacePoint getEditFacePoint() {
        return editFacePoint;
    }

    /** false drops the pick and hides the sliders; true shows the sliders of the picked point. */
    public void setEditEnable(boolean enable) {
        editEnable = enable && editFacePoint != null;
        if (!enable) {
            editFacePoint = null;
        }
        updateBars();
        invalidate();
    }

    /** Picks point (as undo/redo does) without telling the listener. */
    public void selectPoint(EditFacePoint point) {
        editFacePoint = findSame(point);
        editEnable = editFacePoint != null;
        updateBars();
        invalidate();
    }

    private EditFacePoint findSame(EditFacePoint point) {
        if (point == null || points == null) {
            return point;
        }
        for (EditFacePoint p : points) {
            if (p.equals(point)) {
                return p;
            }
        }
        return point;
    }

    private void updateBars() {
        int direction = editEnable && editFacePoint != null ? editFacePoint.direction : -1;
        if (horizontalBar != null) {
            horizontalBar.setVisibility(direction == 0 || direction == 2 ? View.VISIBLE : View.GONE);
        }
        if (verticalBar != null) {
            verticalBar.setVisibility(direction == 1 || direction == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private EditFacePoint pointAt(float x, float y) {
        if (points == null) {
            return null;
        }
        EditFacePoint nearest = null;
        float best = touchSlop * touchSlop;
        for (EditFacePoint p : points) {
            float dx = p.x - x;
            float dy = p.y - y;
            float d = dx * dx + dy * dy;
            if (d <= best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                EditFacePoint hit = pointAt(event.getX(), event.getY());
                if (hit == null) {
                    return false;
                }
                editFacePoint = hit;
                editEnable = true;
                dragging = true;
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                updateBars();
                invalidate();
                if (onScrollListener != null) {
                    onScrollListener.onScrollStart(hit);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging || getWidth() == 0 || getHeight() == 0) {
                    return dragging;
                }
                float dx = (event.getX() - lastX) / getWidth();
                float dy = (lastY - event.getY()) / getHeight();
                lastX = event.getX();
                lastY = event.getY();
                if (dx != 0f || dy != 0f) {
                    moved = true;
                    if (onScrollListener != null) {
                        onScrollListener.onScrollListener(editFacePoint, dx, dy);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (onScrollListener != null) {
                    onScrollListener.onScrollEnd(moved);
                }
                return true;
            }
            default:
                return dragging;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        for (EditFacePoint p : points) {
            boolean selected = editEnable && p.equals(editFacePoint);
            canvas.drawCircle(p.x, p.y, selected ? radius * 1.6f : radius, selected ? selectedPaint : pointPaint);
        }
    }
}
