/*
 * Abstract base for a chat input row. Every constructor runs initContext, which casts the context
 * to an Activity and caches the input method manager. Subclasses supply the edit text and the
 * anonymous icon and report user actions through the listener set with setChatPrimaryMenuListener.
 */
package cn.syvefen.android.square.post.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class RingChatPrimaryMenuBase extends RelativeLayout {
    protected SoulChatPrimaryMenuListener listener;
    protected Activity activity;
    protected InputMethodManager inputMethodManager;
    public RingChatPrimaryMenuBase(Context context) {
        super(context);
        initContext(context);
    }

    public RingChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public RingChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        // The cast throws ClassCastException for any context that is not an Activity, such as a
        // wrapped or application context.
        activity = (Activity) context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    public void setChatPrimaryMenuListener(SoulChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public abstract EditText getEditText();

    public abstract ImageView getAnoymousIv();

    /**
     * Callbacks for send, voice, emoji, extend and edit-text actions. The subclass decides which
     * ones it actually fires.
     */
    public interface SoulChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleEmojiconClicked();

        void onToggleExtendClicked();

        void onEditTextClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

    }

}
