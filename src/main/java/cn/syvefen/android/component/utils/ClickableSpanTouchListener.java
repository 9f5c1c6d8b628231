/*
 * Lets a TextView run a ClickableSpan's click on a tap, and passes a long press over a span up to
 * this view or its nearest ancestor that handles long clicks. On DOWN over a span it records the
 * time and posts a delayed LongClickRunnable. On UP it cancels that runnable and clicks the first
 * span, unless the press lasted longer than the system long-press timeout. Touches outside spans
 * return false, so the view's own handling, including its long click, still runs. The runnable is
 * bound to the first view touched, so one instance should serve one view.
 */
package cn.syvefen.android.component.utils;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 不可点击区域还是要有长按事件
 */
public class ClickableSpanTouchListener implements View.OnTouchListener {
    /**
     * Wall-clock time of the last DOWN that landed on a span; UP compares against it to tell a tap
     * from a long press.
     */
    private long pressTime; // 按下时间
    /**
     * Created lazily on the first touch and reused afterwards, so postDelayed and removeCallbacks
     * always refer to the same runnable.
     */
    private LongClickRunnable longPressTask; // 长按事件的任务

    public static ClickableSpanTouchListener create() {
        return new ClickableSpanTouchListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //如果长按事件为空，初始化长按事件
        if (longPressTask == null) longPressTask = new LongClickRunnable(v);
        // The cast requires the listener to be set on a TextView. Clearing the movement method
        // stops LinkMovementMethod from also dispatching span clicks, which leaves this listener
        // as the only dispatcher.
        TextView textView = (TextView) v;
        textView.setMovementMethod(null);
        CharSequence text = textView.getText();
        Spanned stext = SpannableStringBuilder.valueOf(text);
        int action = event.getAction();
        //事件类型为按下或者抬起时判断点击区域是否超链接区域，是的话消耗掉事件交给超链接处理；事件取消时移除长按事件
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Convert the touch point to layout coordinates: subtract total padding (padding plus
            // compound drawables), then add scroll. For example, x=50 with 16 px total left
            // padding and scrollX 0 gives 34.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            // Every UP cancels a pending long press, even when it lands outside a span.
            if (action == MotionEvent.ACTION_UP) v.removeCallbacks(longPressTask);
            int line = layout.getLineForVertical(y);
            // Guards the line index before asking the layout for an offset on that line.
            if (layout.getLineCount() > line) {
                int off = layout.getOffsetForHorizontal(line, x);
                // With start equal to end, this returns the spans covering that character; only
                // spans[0] is ever clicked.
                ClickableSpan[] spans = stext.getSpans(off, off, ClickableSpan.class);
                if (spans.length != 0) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        pressTime = System.currentTimeMillis();
                        // The long press fires after the system timeout unless UP or CANCEL
                        // removes it first.
                        v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    } else {
                        //按下时间若超过系统长按时间，不启动超链接点击
                        if (System.currentTimeMillis() - pressTime > ViewConfiguration.getLongPressTimeout()) {
                            // With a 500 ms timeout, a 700 ms press has already run the long
                            // press, so the UP is consumed without clicking the link.
                            return true;
                        }
                        v.removeCallbacks(longPressTask);
                        spans[0].onClick(textView);
                    }
                    return true;
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture must not leave a long press pending.
            v.removeCallbacks(longPressTask);
        }
        // MOVE events and touches off any span are left to the view.
        return false;
    }


    /**
     * Walks up from the view until some view's performLongClick returns true, or until there is no
     * parent left.
     */
    private static class LongClickRunnable implements Runnable {
        private View view;

        LongClickRunnable(View v) {
            view = v;
        }

        @Override
        public void run() {
            //只为寻找可处理长按事件的父View，临时赋值
            View v = view;
            boolean handle = v.performLongClick();
            while (!handle) {
                try {
                    // A null parent ends the loop at the break. If the cast throws for a parent
                    // that is not a View, v is still the last view reached; that view gets one
                    // more performLongClick before the loop stops.
                    v = (View) v.getParent();
                    if (v != null) {
                        handle = v.performLongClick();
                        continue;
                    }
                } catch (Exception e) {
                    if (!(e instanceof NullPointerException))
                        v.performLongClick();
                }
                break;
            }
        }
    }
}
