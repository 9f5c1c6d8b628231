/*
 * Compound chat input bar built on a LinearLayout. It inflates post_input_menu and keeps its
 * primary, emoji and extend frame containers. The primary and emoji menus are not created here but
 * injected through setCustomPrimaryMenu and setCustomEmojiconMenu. The anonymous-icon, click and
 * hint helpers delegate to the injected primary menu.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

public class RingChatInputMenu extends LinearLayout {

    protected LayoutInflater inflater;
    protected RingChatPrimaryMenu primaryMenu;
    protected RingEmojiconMenuBase emojiconMenu;
    protected FrameLayout extendMenuContainer;
    FrameLayout primaryMenuContainer;
    FrameLayout emojiconMenuContainer;
    private Handler handler = new Handler();
    private ChatInputMenuListener inputMenuListener;

    private Context context;

    public RingChatInputMenu(Context context) {
        super(context);
        init(context, null);
    }

    public RingChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RingChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is dropped; this delegates to the two-argument constructor, which runs init
        // once.
        this(context, attrs);
    }

    /**
     * Inflates the layout into this view and finds the three containers. No menu is placed in them
     * here.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.post_input_menu, this);

        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
        extendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
    }

    /**
     * Delegates to the primary menu, so it throws NullPointerException until setCustomPrimaryMenu
     * has been called. setAnomyousClick and setHint need the same call first.
     */
    public ImageView getAnonymousIv() {
        return getPrimaryMenu().getAnoymousIv();
    }

    public RingEmojiconMenuBase getEmojiconMenu() {

        return emojiconMenu;
    }

    public RingChatPrimaryMenuBase getPrimaryMenu() {

        return primaryMenu;
    }


    public void setAnomyousClick(OnClickListener listener) {
        getPrimaryMenu().getAnoymousIv().setOnClickListener(listener);

    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        inputMenuListener = listener;
    }

    /**
     * Only stores the reference; the view is not added to emojiconMenuContainer here.
     */
    public void setCustomEmojiconMenu(RingEmojiconMenuBase customEmojiconMenu) {
        emojiconMenu = customEmojiconMenu;
    }

    public void setCustomPrimaryMenu(RingChatPrimaryMenu customPrimaryMenu) {
        primaryMenu = customPrimaryMenu;
    }


    public void setHint(String hint) {
        getPrimaryMenu().getEditText().setHint(hint);
    }


    /**
     * Receives send, press-to-speak and big-expression events from whoever owns this menu.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    public interface OnShowMessageListener {
        void showMessage(boolean isVipUser);
    }
}
