/*
 * Draws a fixed vertical column of 27 index labels, A to Z and then #, each centred in an
 * equal-height slot, and turns touches into label callbacks. onSizeChanged splits the height into
 * slots, onDraw places the labels by that slot height, and onTouchEvent divides the touch y by the
 * same height to find a slot. The listener hears of a label only when the touched slot changes.
 * Lifting or cancelling the touch clears the selection, so the same label can fire again on the
 * next touch.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.android.component.setting.R;
import app.util2.DensityUtils2;

public class ContactIndexBar extends View {

    /**
     * Array order is the top-to-bottom slot order, and both drawing and hit-testing index into
     * this array.
     */
    private static final String[] letters = {
             "A", "B",  "C",  "D",  "E",  "F",  "G",  "H",  "I","J","K","L","M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V",  "W", "X", "Y", "Z","#",
    };
    private Paint paint;
    private int viewWidth;
    private float itemHeight;
    private OnLetterUpdateListener listener;
    /**
     * Index of the slot last reported to the listener, or -1 when no touch is in progress.
     */
    int selectedIndex = -1;

    public ContactIndexBar(Context context) {
        this(context, null);
    }

    public ContactIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactIndexBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.color_2));
        paint.setTextSize(DensityUtils2.dpToPx(context, 11.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.length; i++) {
            String str = letters[i];
            float textWidth = paint.measureText(str);
            float x = viewWidth / 2f - textWidth / 2f;
            Rect targetRect = new Rect();
            paint.getTextBounds(str, 0, str.length(), targetRect);
            // Adds half the glyph bounds height to the slot centre so the text sits roughly
            // centred: with itemHeight 20 and bounds height 8, label 0 gets baseline 4 + 0 + 10 =
            // 14.
            float baseline = (targetRect.height() / 2f) + i * itemHeight + (itemHeight / 2f);
            canvas.drawText(str, x, baseline, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // For example, a bar 540 px tall gives 540 / 27 = 20 px per slot.
        itemHeight = (getMeasuredHeight() * 1f) / letters.length;
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The cast truncates y over the slot height: with 20 px slots, y = 45 gives index
                // 2, label C.
                int index = (int) (event.getY() / itemHeight);
                // Touches above or below the bar fall outside the range and are dropped, and
                // staying inside one slot sends no repeat callback.
                if (index >= 0 && index < letters.length && index != selectedIndex) {
                    if (listener != null) {
                        listener.onLetterUpdate(letters[index]);
                    }
                    selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                index = (int) (event.getY() / itemHeight);
                if (index >= 0 && index < letters.length && index != selectedIndex) {
                    if (listener != null) {
                        listener.onLetterUpdate(letters[index]);
                    }
                    selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}
