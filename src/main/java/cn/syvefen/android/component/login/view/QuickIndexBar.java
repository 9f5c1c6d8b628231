/*
 * Vertical index bar with "#" followed by A to Z, splitting its height into 27 equal slots.
 * onSizeChanged records the slot height and width, and onDraw paints each letter centred in its
 * slot. onTouchEvent maps the finger's y position to a slot and reports that slot's letter to the
 * listener, once per slot change.
 */
package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util2.DensityUtils2;

public class QuickIndexBar extends View {
    private static final String[] indexLetters = new String[]{
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R"
            , "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Last reported slot, or -1 when no touch is active; it prevents repeat callbacks while the
     * finger stays in one slot.
     */
    int lastLetterIndex = -1;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnLetterUpdateListener letterListener;

    private int viewWidth;
    private float itemHeight;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#8352EA"));

        float textSize = DensityUtils2.spToPx(context, 14f);

        paint.setTextSize(textSize);

        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < indexLetters.length; i++) {
            String text = indexLetters[i];
            // x坐标
            float x = viewWidth / 2.0f - paint.measureText(text) / 2;
            // y坐标
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int height = bounds.height();
            // The baseline sits half a text height below the slot centre, which centres the glyph
            // vertically; slot i starts at i * itemHeight.
            float y = itemHeight / 2 + height / 2.0f + i * itemHeight;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the measured size rather than w and h. With a height of 540 px, each slot is 20 px.
        itemHeight = getMeasuredHeight() * 1.0f / indexLetters.length;
        viewWidth = getMeasuredWidth();
    }

    /**
     * Always returns true so the view keeps receiving the move events of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取当前触摸对应的字母索引
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncating division gives the slot: y = 45 with 20 px slots yields index 2, "B".
                // Positions below the last slot give 27 or more and are ignored.
                int index = (int) (event.getY() / itemHeight);
                // 边界值处理
                if (index < 0 || index >= indexLetters.length || index == lastLetterIndex) {
                    break;
                }
                if (letterListener != null) {
                    letterListener.onLetterUpdate(indexLetters[index]);
                }
                lastLetterIndex = index;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling resets the slot, so the next touch reports a letter even
                // if it is the same one.
                lastLetterIndex = -1;
                break;
        }
        // 消耗掉事件
        return true;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener letterListener) {
        this.letterListener = letterListener;
    }
}
