/*
 * Acts as the outer input bar for video comments. It inflates a layout that holds three frame
 * containers and keeps the primary menu and emoji menu that the host hands in through the
 * setCustom methods. The anonymous icon, the hint and the edit text are all reached through the
 * primary menu, so setCustomPrimaryMenu has to run before any of those calls.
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

public class VideoCommentInputMenu extends LinearLayout {

    private Context context;
    private ChatInputMenuListener listener;

    protected LayoutInflater inflater;
    FrameLayout primaryMenuContainer, emojiconMenuContainer;
    protected FrameLayout extendMenuContainer;
    protected VideoCommentPrimaryMenu primaryMenu;
    protected RingEmojiconMenuBase emojiconMenu;
    private Handler handler = new Handler();


    public VideoCommentInputMenu(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Forwards to the two-argument constructor, which is the one that calls initView, so the
     * layout is inflated only once.
     */
    public VideoCommentInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public VideoCommentInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so the
     * container lookups below search inside it. The two menus stay null here.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.post_input_menu, this);

        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
        extendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
    }

    /**
     * Throws NullPointerException until setCustomPrimaryMenu has stored a menu, because
     * primaryMenu starts out null.
     */
    public ImageView getAnonymousIv() {
        return getPrimaryMenu().getAnoymousIv();
    }

    /**
     * 获取emojicon菜单
     */
    public RingEmojiconMenuBase getEmojiconMenu() {
        return emojiconMenu;
    }

    /**
     * 获取主要的菜单
     */
    public RingChatPrimaryMenuBase getPrimaryMenu() {
        return primaryMenu;
    }

    /**
     * 设置匿名发送点击监听
     */
    public void setAnomyousClick(OnClickListener listener) {
        // A view holds only one click listener, so this replaces the one VideoCommentPrimaryMenu
        // set on the icon. After this call, that class's selected-state toggle no longer runs.
        getPrimaryMenu().getAnoymousIv().setOnClickListener(listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
    
    
    /**
     * Only stores the reference. Nothing here adds the menu to emojiconMenuContainer.
     */
    public void setCustomEmojiconMenu(RingEmojiconMenuBase customEmojiconMenu) {
        this.emojiconMenu = customEmojiconMenu;
    }
    
    public void setCustomPrimaryMenu(VideoCommentPrimaryMenu customPrimaryMenu) {
        this.primaryMenu = customPrimaryMenu;
    }
    
    
    public void setHint(String hintStr) {
        getPrimaryMenu().getEditText().setHint(hintStr);
    }

    public interface ChatInputMenuListener {

        void onSendMessage(String content);
        
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
        
        void onBigExpressionClicked(EaseEmojicon emojicon);
        
    }

    public interface OnShowMessageListener{
        void showMessage(boolean show);
    }
}
