/*
 * Edit text that reports cursor moves and downward finger drags to registered listeners, and
 * tracks whether the current text came from a context-menu paste. A paste menu action sets the
 * pasting flag and copies clipboard text into pastedText before the base class inserts it.
 * onTextChanged then compares the whole field with that text and clears both when they differ. On
 * touch, the parent is kept from intercepting at press time and allowed to intercept again on each
 * move.
 */
package cn.syvefen.android.square.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.log.Logger;

import java.util.Objects;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends AppCompatEditText {
    private boolean pasting;
    private CharSequence pastedText;
    private EditTextSelectChange selectChangeListener;
    //上次的位置
    private int previousSelectionEnd = 0;
    //当前的位置
    private int selectionEnd = 0;
    private final int limit = 20;
    private ScrollListener scrollListener;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        // Passes the AppCompat editTextStyle attribute, so instances inflated from XML get the
        // default edit text styling.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //光标位置改变
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //仅判断最后的位置
        if (selectChangeListener != null) {
            // Both positions are updated, and the listener called, only once a listener is
            // registered; after the callback, previousSelectionEnd equals selEnd.
            selectionEnd = selEnd;
            selectChangeListener.change(selStart, selEnd);
            previousSelectionEnd = selectionEnd;
        }
    }

    // 设置选择内容改变的监听器
    public void setEditTextSelectChange(EditTextSelectChange selectChange) {
        this.selectChangeListener = selectChange;
    }

    //光标位置更改的接口
    public interface EditTextSelectChange {
        void change(int selectStart, int selectEnd);
    }

    public interface ScrollListener {
        void scrollOritention(int oritentaion);
    }

    /**
     * Each clip item is coerced to text and overwrites pastedText, so with several items the last
     * one wins. Styled text is reduced to a plain String, and a null clip leaves pastedText
     * unchanged.
     */
    private void getPaste() {
        ClipboardManager clipboardManager = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(getContext());
                if (str instanceof Spanned) {
                    str = str.toString();
                }
                pastedText = str;
            }
        }
    }

    public boolean getPasting() {
        return pasting;
    }

    float lastTouchY;

    private boolean interceptEnabled = false;

    private boolean scrolledToBottom = false;

    private float scrollDistance = 0.0F;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                // Keeps ancestors from taking over the gesture at press time; the first move event
                // hands interception back to them.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(false);
                // lastTouchY is set only on press, so every move is compared with the press point.
                // For example, with a press at 300, a move to 320 notifies the listener with 16
                // and a move to 290 does not; repeated moves below the press point notify again
                // each time.
                float nowY = event.getRawY();
                // 手指向下移动时通知监听器
                if (lastTouchY < nowY) {
                    if (scrollListener != null) {
                        scrollListener.scrollOritention(16);
                    }
                }
                break;
            default:
                break;
        }
        // Any exception from the base touch handling is swallowed, and the event is then reported
        // as not consumed.
        try {
            return super.onTouchEvent(event);
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (pastedText == null) {
            return;
        }
        // This compares the whole field. Pasting "abc" into an empty field leaves the flag set,
        // while pasting it after "x" gives "xabc" and clears the state at once.
        if (!Objects.equals(text.toString(), pastedText.toString())) {
            pasting = false;
            pastedText = null;
        }

    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger.log("onTextContextMenuItem() called with: id = [" + id + "]");
        switch (id) {
            case android.R.id.paste:
                // The flag and the clipboard copy are set before the base paste runs, because that
                // paste fires onTextChanged, which reads them.
                pasting = true;
                getPaste();
                break;
        }
        return super.onTextContextMenuItem(id);
    }


    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
