package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.File;

import cn.syvefen.android.mediaedit.R;

/**
 * The cover title of the video cover tool: an edit box the user drags over the cover frame. While
 * dragging, the listener gets the box's bounds in the parent (to tell whether it is inside the
 * best area); the last resting translation is kept (getLastLocation). The title style is the
 * unpacked style folder (a font file in it is used as the typeface); scale and board width follow
 * the cover frame's size on screen.
 */
public class DragEditText extends FrameLayout {
    public interface OnDragEventListener {
        void onDrag(int left, int top, int right, int bottom);

        void onDragCancel();
    }

    private final EditText editText;
    private OnDragEventListener dragEventListener;
    private String style;
    private float scale = 1f;
    private int boardWidth;
    private final float[] lastLocation = new float[2];
    private float downX, downY, startTx, startTy;
    private boolean dragging;
    private final int touchSlop;

    public DragEditText(Context context) {
        this(context, null);
    }

    public DragEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(Color.WHITE);
        editText.setHint(R.string.edit_thumb_title_hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnDragEventListener(OnDragEventListener listener) {
        this.dragEventListener = listener;
    }

    /** The unpacked title style folder; empty or null for the plain title. */
    public void setTitleStyle(String folderPath) {
        style = TextUtils.isEmpty(folderPath) ? null : folderPath;
        Typeface typeface = Typeface.DEFAULT_BOLD;
        if (style != null) {
            File[] files = new File(style).listFiles();
            if (files != null) {
                for (File f : files) {
                    String n = f.getName().toLowerCase();
                    if (n.endsWith(".ttf") || n.endsWith(".otf")) {
                        try {
                            typeface = Typeface.createFromFile(f);
                        } catch (RuntimeException ignored) {
                            // not a readable font: keep the default
                        }
                        break;
                    }
                }
            }
        }
        editText.setTypeface(typeface);
    }

    /** The title style folder in use; null when the title is plain. */
    public String getStyle() {
        return style;
    }

    public void setScale(float scale) {
        this.scale = scale;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 * scale);
    }

    /** The width of the cover frame on screen: the title never gets wider. */
    public void setBoardWidth(int width) {
        this.boardWidth = width;
        if (width > 0) {
            editText.setMaxWidth(width);
        }
    }

    /** The translation (x, y) the title had when it was last released. */
    public float[] getLastLocation() {
        return lastLocation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        startTx = getTranslationX();
        startTy = getTranslationY();
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                setTranslationX(startTx + ev.getRawX() - downX);
                setTranslationY(startTy + ev.getRawY() - downY);
                if (dragEventListener != null) {
                    int l = (int) (getLeft() + getTranslationX());
                    int t = (int) (getTop() + getTranslationY());
                    dragEventListener.onDrag(l, t, l + getWidth(), t + getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
                lastLocation[0] = getTranslationX();
                lastLocation[1] = getTranslationY();
                if (!dragging) {
                    editText.requestFocus();
                }
                if (dragEventListener != null) {
                    dragEventListener.onDragCancel();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragEventListener != null) {
                    dragEventListener.onDragCancel();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
