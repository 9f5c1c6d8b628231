/*
 * Single-chat input menu view that binds the input bar and bottom tabs, turns tab taps into pages
 * of a bottom-sheet board pager, and hands text, voice, emoji, expression, call and commodity
 * actions to the inherited inputMenuListener. setupTabs must run before the other methods, since
 * it assigns the view fields they all read. A tab tap sets keyBoardHiding and switches currentPage
 * through setCurrentTab; when the keyboard then closes, onKeyBoardStateChanged reselects the
 * bottom child for the page on show. mapTabIndex and mapTabIndexAlt translate between bottom child
 * indices and pages. Reply and post previews are shown and dismissed through FloatQueueManager
 * keys, with refreshState tracking replies, while event-bus handlers insert emoji, set text, react
 * to camera and game events and route commodities through commodityMap as a short-lived cache.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatAccessChecker;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.android.component.utils.ChatUserHelper;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.goodgift.GoodGiftDialog;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.square.ralrito.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.lib_input.view.BoardExtend;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vanniktech.emoji.EmojiTextView;

import io.reactivex.disposables.Disposable;

import app.chat3.ExposedConfig;
import app.chat3.GameShareInfo;
import app.chat3.ShowFlag;

import java.util.HashMap;
import java.util.Map;

import chat.game.GameSessionManager;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.model3.CameraMessage;

import app.util2.SharedPrefs;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.util2.ViewGroupUtils;

import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;

import app.eventbus.EventBusHelper;

import app.holder.ExpressionItem;
import app.holder.ValueHolder;

import bean.IntHolder;

import app.bean2.MenuVisibilityEvent;

import app.emoji.ChatMessageHelper;

import app.profile.UserSession;

import app.config2.AppConfig2;

import app.permission.PermissionDialog;

import app.permission.request.PermissionCallback;

import app.permission.result.PermissionResult;

import app.context.AppHolder;

import ui.floatqueue.FloatQueueManager;
import ui.floatqueue.FloatTags;
import ui.floatqueue.QueuedView;

import app.rxutil.RxUtils2;

import permission.ArrayUtils;

import logging.Logger;

import density.DensityUtils;

import web.UrlBuilder;

import prompt.PromptEvent;

@RegisterEventBus
public class SingleChatMediaMenu extends BaseMediaMenu implements View.OnClickListener {

    private PasteEditText editText;
    private FrameLayout tuyaPopLayout;
    private TextView tuyaPopText;
    private LinearLayout bottomLayout;
    private TextView sendButton;
    private InputBar inputBar;
    private ImageView emojiTab;
    private ImageView mpPhotoTab;
    private ImageView audioTab;
    private FrameLayout promptLayout;
    private ImageView inspirationIcon;
    private ViewStub bubbleReplyStub;
    private ViewStub msgReplyStub;
    private ViewStub intersectReplyStub;
    private ViewStub extraReplyStub;
    public LinearLayout functionLayout;
    private ImageView takePicTab;
    private Disposable disposable = null;
    /**
     * True until board page 0 is first requested; setCurrentTab then loads media once and clears
     * it, so later visits to page 0 skip that load.
     */
    private boolean firstOpen = true;
    /**
     * Optional hook asked before most taps; see MenuClickInterceptor for the type codes each tap
     * passes.
     */
    public MenuClickInterceptor clickInterceptor = null;
    /**
     * When true, the next send from sendInputText first hands promptPost to the listener and sends
     * the text 100 ms later; each path that consumes it resets it to false.
     */
    private boolean sendWithPrompt;
    private HashMap<String, Commodity> commodityMap; //mall消息 key:itemIdentity
    private int showTab;
    private RingRedDotView redDot;
    private ImageView giftTab;
    /**
     * Runs when a normal reply preview is closed by its own button, and from closeReplies when
     * asked to; may be null.
     */
    public Runnable replyCloseAction;
    /**
     * True while a reply preview counts as shown: showReply and showNormalReply set it, the close
     * handlers and closeReplies clear it, and isReplyShowing reports it.
     */
    private boolean refreshState;
    private GoodGiftDialog giftDialog;
    private Post promptPost;
    private RelativeLayout emotionLayout;
    private RelativeLayout associateLayout;
    private View fillLayout;
    private View editLayout;
    private View editLayoutTopMask;
    private View placeBlank;
    private LinearLayout topLayout;
    private LinearLayout editContentLayout;
    private String openChatUser;
    /**
     * Extra send parameters tied to the current draft: setText(content, params) stores them,
     * clearInputContent drops them, and the one-argument setText leaves them untouched.
     */
    private Map<String, Object> sendExtMap;
    /**
     * Set by enterAiMode and enterFillMode and read by adjustSheetHeight and the margin code;
     * nothing in this class sets them back to false.
     */
    private boolean aiModeActive = false;
    private boolean fillModeActive = false;
    /**
     * Chooses which of the two tables in mapTabIndex and mapTabIndexAlt applies, and whether the
     * image tab opens the album directly in onClick.
     */
    private boolean altTabLayout = true;
    /**
     * Outcome of the last sendInputText call that got past its empty check; onSendButtonClick
     * reads it to decide whether to clear the field.
     */
    private boolean lastSendRejected;
    private View robotLayout;
    private ImageView assistantTab;
    private ImageView guessIcon;

    public SingleChatMediaMenu(Context context) {
        super(context);
    }

    public SingleChatMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChatMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // maps a bottom bar child index to its board page
    private int mapTabIndex(int originalPage) {
        // Example with the alternate table: bottom child 7 gives page 2, child 8 gives page 6,
        // child 4 stays 4, and any other index, including -1 for a view that is not a direct
        // child, lands on page 1. The second table also maps child 6 to page 1 but defaults to
        // page 0.
        if (altTabLayout) {
            switch (originalPage) {
                case 7:
                    return 2;
                case 4:
                    return 4;
                case 8:
                    return 6;
                default:
                    return 1;
            }
        }
        switch (originalPage) {
            case 7:
                return 2;
            case 4:
                return 4;
            case 6:
                return 1;
            case 8:
                return 6;
            default:
                return 0;
        }
    }

    // maps a board page back to its bottom bar child index
    private int mapTabIndexAlt(int page) {
        // Reverses mapTabIndex so onKeyBoardStateChanged can reselect the bottom child for the
        // pager's page. With the alternate table, page 2 gives 7, 4 gives 4, 6 gives 8 and every
        // other page gives 6, so child 6 survives a round trip (6 to 1 to 6). With the second
        // table, pages 0 and 3 both fall to child 1.
        if (altTabLayout) {
            switch (page) {
                case 2:
                    return 7;
                case 4:
                    return 4;
                case 6:
                    return 8;
                default:
                    return 6;
            }
        }
        switch (page) {
            case 1:
                return 6;
            case 2:
                return 7;
            case 4:
                return 4;
            case 6:
                return 8;
            default:
                return 1;
        }
    }

    private void refreshUserRole() {
    }

    public void setUserRole(int showTab) {
        this.showTab = showTab;
        refreshUserRole();
    }

    public void refreshMenu() {
    }

    public void setSendButtonVisible(boolean visible) {
        inputBar.findViewById(R.id.btn_send).setVisibility(visible ? VISIBLE : GONE);
        // For a bound user the send button and the photo tab share the slot: one is visible
        // exactly when the other is gone.
        if (MpChatViewState.isMpBoundUser(openChatUser)) {
            inputBar.findViewById(R.id.menu_tab_mp_photo).setVisibility(visible ? GONE : VISIBLE);
        }
        // The edit box keeps an 8 dp right margin beside a visible send button and 16 dp
        // otherwise, and in AI mode its left margin is held at 16 dp to match enterAiMode. The
        // text watcher in setupTabs repeats the same rule, so the two must change together.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editContentLayout.getLayoutParams();
        if (aiModeActive) {
            params.leftMargin = DpUtils.toPx(16.0F);
        }
        if (visible) {
            params.rightMargin = DpUtils.toPx(8.0F);
        } else {
            params.rightMargin = DpUtils.toPx(16.0F);
        }
        editContentLayout.setLayoutParams(params);
    }

    private void sendInputText(String content) {
        // Empty text returns before lastSendRejected is reset, so the flag keeps whatever value
        // the previous send left.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        lastSendRejected = false;
        // FastClickUtil throttles sends. A refused send shows a toast and sets lastSendRejected,
        // so onSendButtonClick leaves the typed text in place.
        if (!FastClickUtil.canClick()) {
            lastSendRejected = true;
            ToastPresenter.showString("发送太快啦");
            return ;
        }
        // Prompt mode closes the floating post preview and hands the prompt post to the listener
        // first. The text follows 100 ms later on the main thread through sendChatText, so the two
        // reach the listener in that order.
        if (sendWithPrompt) {
            sendWithPrompt = false;
            dismissPostContent();
            inputMenuListener.onSendPrompt(promptPost);
            LightExecutor.runOnMainDelayed(100L, () -> sendChatText(content));
        } else {
            inputMenuListener.onSendMessage(content);
        }
    }

    private void openChatWithUser(ImUserBean userBean, String content) {
        // A null user does nothing. Otherwise it hides the keyboard, records a tracking event with
        // the user's userIdEcpt and passes the user to ChatUserHelper.showAvatar.
        if (userBean != null) {
            if (getContext() != null) {
                KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
            }
            AnalyticsTracker.trackChatSendGiftProp(userBean.userIdEcpt);
            ChatUserHelper.showAvatar(getContext(), userBean, false);
        }
    }

    private void sendChatText(String content) {
        inputMenuListener.onSendMessage(content);
    }

    /**
     * Every view field is bound here before any listener is attached, and the other methods rely
     * on those fields being non-null.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void setupTabs() {
        // With showImage cleared here, the menu builds its tabs on that basis.
        showImage = false;
        tuyaPopLayout = findViewById(R.id.fl_tuya_pop);
        tuyaPopText = findViewById(R.id.tv_tuya_pop);
        editText = findViewById(R.id.et_sendmessage);
        bottomLayout = findViewById(R.id.rl_bottom);
        sendButton = findViewById(R.id.btn_send);
        assistantTab = findViewById(R.id.menu_tab_assistant);
        inputBar = findViewById(R.id.input_bar);
        emojiTab = findViewById(R.id.menu_tab_emoji);
        mpPhotoTab = findViewById(R.id.menu_tab_mp_photo);
        audioTab = findViewById(R.id.menu_tab_audio);
        inspirationIcon = findViewById(R.id.img_inspiration);
        promptLayout = findViewById(R.id.prompt);
        emotionLayout = findViewById(R.id.rl_emotion);
        associateLayout = findViewById(R.id.rl_associate);
        takePicTab = findViewById(R.id.menu_tab_take_pic);
        redDot = findViewById(R.id.red_pot);
        giftTab = findViewById(R.id.menu_tab_gift);
        bubbleReplyStub = findViewById(R.id.vs_replay);
        msgReplyStub = findViewById(R.id.vs_replay2);
        intersectReplyStub = findViewById(R.id.vs_replay3);
        extraReplyStub = findViewById(R.id.vs_replay4);
        fillLayout = findViewById(R.id.fill_layout);
        editLayout = findViewById(R.id.edit_layout);
        editLayoutTopMask = findViewById(R.id.edit_layout_top_mask);
        placeBlank = findViewById(R.id.place_blank);
        functionLayout = findViewById(R.id.function_layout);
        robotLayout = findViewById(R.id.rl_robot);
        editContentLayout = findViewById(R.id.edit_content_layout);
        topLayout = findViewById(R.id.top_layout);
        // If every permission from ArrayUtils.getPermissions is already granted, the media panel
        // loads 500 ms later with no prompt. Otherwise loading waits for page 0 in setCurrentTab
        // or a 1201 CameraMessage.
        if (Permissions.areAllGranted(getContext(), ArrayUtils.getPermissions(AppHolder.getContext()))) {
            postDelayed(() -> expandPanel(), 500L);
        }
        // After ButterKnife binding, the next line puts the tuya pop at three eighths of the
        // screen width minus 105 dp. The integer division runs first, so a 1080 px screen at
        // density 3 gives 1080/8*3 = 405, minus 315, which is 90 px.
        ButterKnife.bind(this, this);
        ((ConstraintLayout.LayoutParams) tuyaPopLayout.getLayoutParams()).leftMargin = (DisplayUtils.getScreenWidth() / 8 * 3) - (int) DisplayUtils.dpToPx(105.0F);
        // The 500-character cap set here is the limit onSendButtonClick checks before it clears
        // the field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The external editContentChangeListener sees each change first, with the raw
                // arguments, before this view adjusts itself.
                if (editContentChangeListener != null) {
                    editContentChangeListener.onTextChanged(s, start, before, count);
                }
                int position = s.length();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editContentLayout.getLayoutParams();
                if (aiModeActive) {
                    params.leftMargin = DpUtils.toPx(16.0F);
                }
                // The send button appears as soon as the text is non-empty, and the emoji board's
                // delete key is enabled only then; both revert when the field becomes empty.
                if (position > 0) {
                    sendButton.setVisibility(VISIBLE);
                    params.rightMargin = DpUtils.toPx(8.0F);
                } else {
                    sendButton.setVisibility(GONE);
                    params.rightMargin = DpUtils.toPx(16.0F);
                }
                editContentLayout.setLayoutParams(params);
                if (emojiBoard != null) {
                    emojiBoard.setDeleteEnabled(position > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The emoji watcher is built once, with a size of 1 dp and the value 255, and a second
        // watcher forwards each callback to it rather than registering it directly.
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1.0F), 255);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textWatcher.onTextChanged(s, start, count, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // detached while the emoji watcher rewrites the text
                editText.removeTextChangedListener(this);
                textWatcher.afterTextChanged(s);
                editText.addTextChangedListener(this);
            }
        });

        // Each height change of the input bar re-runs adjustSheetHeight, so the sheet's peek
        // height and half-expanded offset follow the bar.
        inputBar.setOnHeightChangeListener(height -> {
            adjustSheetHeight(height);
        });

        // The loop starts at child 1, so child 0 of bottomLayout never gets this listener. Of the
        // rest, only the image, voice and more tabs are routed to onClick.
        for (int i = 1; i < bottomLayout.getChildCount(); i++) {
            View child = bottomLayout.getChildAt(i);
            if (child.getId() == R.id.menu_tab_img || child.getId() == R.id.menu_tab_voice || child.getId() == R.id.rlMenuTabMore) {
                child.setOnClickListener(this);
            }
        }
        // The audio tab gets both onClick and the shared voice touch listener. Because
        // onVoiceTouch returns false on its normal path, Android still runs the view's own touch
        // handling, and with it the click.
        findViewById(R.id.menu_tab_audio).setOnClickListener(this);
        inspirationIcon.setOnClickListener(this);
        assistantTab.setOnClickListener(this::onAssistantRobotClick);
        giftTab.setVisibility(VISIBLE);
        // The take-picture and mp photo tabs use RxUtils2 throttled clicks and the two gift views
        // use a single-click guard, so none of them pass through onClick.
        RxUtils2.throttleClicks(this::onRalritoIconClick, takePicTab);
        RxUtils2.throttleClicks(this::onPhotoClick, mpPhotoTab);
        findViewById(R.id.ivDressUp).setOnClickListener(this::onDressUpClick);
        findViewById(R.id.ivCustomAi).setOnClickListener(this::onCustomAiClick);
        findViewById(R.id.ivAiGouTip1).setOnClickListener(this::onAiTip1Click);
        findViewById(R.id.ivAiGouTip2).setOnClickListener(this::onAiTip2Click);
        // One touch listener serves both the voice tab and the audio tab.
        View.OnTouchListener onTouchListener = (v, event) -> onVoiceTouch(v, event);
        findViewById(R.id.menu_tab_voice).setOnTouchListener(onTouchListener);
        findViewById(R.id.menu_tab_audio).setOnTouchListener(onTouchListener);
        findViewById(R.id.menu_tab_phone).setOnClickListener(this::onPhoneClick);
        findViewById(R.id.btn_send).setOnClickListener(this::onSendButtonClick);
        findViewById(R.id.prompt_close).setOnClickListener(this::onPromptCloseClick);
        findViewById(R.id.menu_tab_emoji).setOnClickListener(this::onEmojiTabClick);
        ViewExtKt.setOnSingleClickListener(findViewById(R.id.rl_menu_tab_gift), this::onRlGiftClick);
        ViewExtKt.setOnSingleClickListener(findViewById(R.id.menu_tab_gift), this::onGiftClick);
        guessIcon = findViewById(R.id.img_chat_guess);

        promptLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int currentVisibility = promptLayout.getVisibility();

            @Override
            public void onGlobalLayout() {
                currentVisibility = promptLayout.getVisibility();
            }
        });
    }

    private void onAssistantRobotClick(View v) {
        if (inputMenuListener != null) {
            inputMenuListener.onAssistantRobotClick();
        }
    }

    private void expandPanel() {
        mediaHelper.checkPermissionsAndLoad(getContext(), true);
    }

    private void adjustSheetHeight(int height) {
        // Only positive heights are acted on. Example with screenHeight 2400, defaultHeight 900, a
        // 150 px bar and topOffset 60: the half-expanded offset is 2400 - 900 - 150 + 60 = 1410
        // px, plus getNeedMinusInputHeight in AI or fill mode. With topOffset 0 it is 1350 px and
        // the mode adjustment is skipped.
        if (height > 0) {
            bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
            if (topOffset != 0) {
                int ah = screenHeight - defaultHeight - inputBar.getHeight() + topOffset;
                if (aiModeActive || fillModeActive) {
                    ah += getNeedMinusInputHeight();
                }
                bottomSheetBehavior.setHalfExpandedOffset(ah);
            } else {
                bottomSheetBehavior.setHalfExpandedOffset(screenHeight - defaultHeight - inputBar.getHeight());
            }
            requestLayout();
        }
    }

    void setCurrentTab(int page, boolean halfExpand) {
        // The bottom sheet is created on demand, so this call can be the first place it exists.
        // halfExpand puts the sheet in state 6, the same state the camera event path restores.
        if (bottomSheetBehavior == null) {
            initBottomSheet();
        }
        if (halfExpand) {
            bottomSheetBehavior.setState(6);
        }
        this.currentPage = page;
        if (page == 0 && firstOpen) {
            firstOpen = false;
            mediaHelper.checkPermissionsAndLoad(getContext(), true);
        }
        viewPager.setCurrentItem(this.currentPage);
        // Every tab change drops the cached commodities, so an event commodity that arrives after
        // a tab switch finds no match in handleEmojiEvent(Commodity).
        clearCommodityCache();
    }

    private void layoutEmotionBelow(int anchorId, int marginDp) {
        // Adds a BELOW rule to the emotion layout's existing params. A negative margin, such as
        // the -13 that onPromptCloseClick passes, pulls the layout up over its anchor.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emotionLayout.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, anchorId);
        params.topMargin = (int) DisplayUtils.dpToPx(marginDp);
        emotionLayout.requestLayout();
    }

    private void clearCommodityCache() {
        if (commodityMap != null) {
            commodityMap.clear();
            commodityMap = null;
        }
    }

    public void setToUser(ImUserBean imUser) {
        // A null user is ignored and the previous imUser stays. Otherwise the mutual-follow flag
        // and the user reach the emoji and extend boards, but only if those boards already exist.
        if (imUser != null) {
            this.imUser = imUser;
            if (emojiBoard != null) {
                emojiBoard.setMutualFollow(imUser.mutualFollow);
            }
            if (extendBoard != null) {
                extendBoard.userBean = imUser;
            }
        }
    }

    public void setToChatUserId(String toChatUserId) {
        this.openChatUser = toChatUserId;
        // Registered as the current chat, as the floating chat's menu does, so canSend lets this menu's events through.
        ChatSession.Companion.getInstance().setCurrentChat(0, String.valueOf(toChatUserId));
    }

    @Override
    protected String getChatId() {
        return openChatUser;
    }

    @Override
    protected FragmentManager getFragmentManager() {
        // The context must be a FragmentActivity, because this cast runs before the type check
        // below. Inside ConversationActivity, the current fragment's child manager is returned
        // instead of the activity's.
        FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (getContext() instanceof ConversationActivity) {
            return ((ConversationActivity) getContext()).getCurrentFragment().getChildFragmentManager();
        }
        return supportFragmentManager;
    }

    @Override
    protected void setupViewPager() {
        // Registers six board types in this order: 0, 1, 2, 3, 5, 6.
        tabTypes.add(0);
        tabTypes.add(1);
        tabTypes.add(2);
        tabTypes.add(3);
        tabTypes.add(5);
        tabTypes.add(6);
    }

    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_single_chat_inputbar;
    }

    public InputBar getInputBar() {
        return inputBar;
    }

    /**
     * Throttled callback for the mp photo tab; it always opens the album with false.
     */
    private void onPhotoClick(Object view) throws Exception {
        openAlbum(false);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return replyCallback;
    }

    /**
     * Of these callbacks, only onMaskGameClick does more than record a click event.
     */
    private final BoardExtend.Callback replyCallback = new BoardExtend.Callback() {

        @Override
        public void onRollDiceClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreRollDice");
        }

        @Override
        public void onPiaPlayClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MorePiaPlay");
        }

        @Override
        public void onPositionClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MorePosition");
        }

        @Override
        public void onAddLinkClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreAddLink");
        }

        @Override
        public void onMaskGameClick(boolean show, String uId) {
            // Posts GameShareInfo for this user; handleEvent(GameShareInfo) in this same class
            // receives it and updates the extend board. Switching off also removes any game
            // session held for the user, and the switch is logged as 01 for on and 02 for off.
            EventBusHelper.post(new GameShareInfo(show, true, uId));
            if (!show && GameSessionManager.getInstance().getSession(uId) != null) {
                GameSessionManager.getInstance().removeSession(uId);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("Fistguessingswitch", show ? "01" : "02");
            RingAnalyticsV2.getInstance().onEvent("clk", "Fistguessingswitch_Click", params);
        }
    };

    /**
     * Microphone permission is read again on every ACTION_DOWN, so a grant made elsewhere takes
     * effect at the next press. Without it, a permission dialog is shown once per press and the
     * rest of the gesture does nothing; a grant in the dialog enables sending at once. With it,
     * the record view is placed above the input bar and handles the gesture. The method always
     * returns true.
     */
    @SuppressLint("CheckResult")
    public boolean handleVoiceTouch(View view, MotionEvent event, boolean isAudioBoard) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendEnabled = Permissions.areAllGranted(getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        }
        if (!sendEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getContext() instanceof FragmentActivity) {
                    PermissionDialog.Builder.Companion.createBuilder()
                            .setActivity((FragmentActivity) getContext())
                            .setFragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                            .setTitle("开启麦克风权限")
                            .setContent("为了您能正常体验语音输入等功能，星橙社区需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                            .addPermCallback(new PermissionCallback() {

                                @Override
                                public void onDenied(@NotNull PermissionResult permissionResult) {
                                    ToastUtils.showText("语音功能需要获取你的录音权限哦～");
                                }

                                @Override
                                public void onGranted(@NotNull PermissionResult permissionResult) {
                                    sendEnabled = true;

                                }

                                @NotNull
                                @Override
                                public String[] preparePermissions() {
                                    return new String[]{Manifest.permission.RECORD_AUDIO};
                                }
                            }).build().show();
                }
            }
        } else {
            int[] p = new int[2];
            inputBar.getLocationInWindow(p);
            // Example: a bar at window y 1800 px at density 3 puts the record view's top margin at
            // 1800 - 66 = 1734 px, or at 1800 - 144 = 1656 px for the audio board.
            int height = DpUtils.toPx(22.0F);
            if (isAudioBoard) {
                height = DpUtils.toPx(48.0F);
            }
            audioRecordView.setTopMargin(p[1] - height);
            audioRecordView.handleTouch(view, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                @Override
                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                    inputMenuListener.onSendVoice(voiceFilePath, voiceTimeLength);
                }

                @Override
                public void onSendMessage() {
                    // This path sends the field's text straight to the listener. In prompt mode it
                    // only clears the flag, dismisses the post preview and moves the sheet to
                    // state 4, without passing promptPost on.
                    inputMenuListener.onSendMessage(editText.getText().toString());
                    if (sendWithPrompt) {
                        sendWithPrompt = false;
                        FloatQueueManager.dismissByKey(FloatTags.postContentTag);
                        bottomSheetBehavior.setState(4);
                    }
                }

                @Override
                public void onVoiceStart() {
                    // Voice start and stop post IntHolder 1 or 2 and send online state 2 with 0 or
                    // 1 to the chat partner; both steps are skipped when no chat user id is set.
                    if (!TextUtils.isEmpty(openChatUser)) {
                        EventBusHelper.post(new IntHolder(1));
                        ChatMessageSender.sendOnlineState(2, 0, openChatUser);
                    }
                }

                @Override
                public void onVoiceStop() {
                    if (!TextUtils.isEmpty(openChatUser)) {
                        EventBusHelper.post(new IntHolder(2));
                        ChatMessageSender.sendOnlineState(2, 1, openChatUser);
                    }
                }
            });
        }
        return true;
    }

    private void dismissPostContent() {
        FloatQueueManager.dismissByKey(FloatTags.postContentTag);
    }

    public void showReply(ReplyContent replyContent) {
        // Null input is ignored, and NORMAL replies go to showNormalReply; every other type uses
        // the bubble stub.
        if (replyContent == null) {
            return;
        }
        if (replyContent.getFromType() == ReplayType.NORMAL) {
            showNormalReply(replyContent);
            return;
        }
        if (bubbleReplyStub == null) {
            return;
        }
        // refreshState is set before the reply view is looked up, so it stays true even when the
        // method stops early below.
        refreshState = true;
        FloatQueueManager.enqueue(new QueuedView(FloatTags.bubbleReplyTag, 1, bubbleReplyStub));
        View replyView = null;

        if (bubbleReplyStub != null) {
            replyView = findViewById(R.id.fl_reply);
            if (replyView != null) {
                replyView.findViewById(R.id.img_reply_close).setOnClickListener(SingleChatMediaMenu.this::onBubbleReplyCloseClick);
            }
        }
        if (replyView == null) {
            return;
        }
        EmojiTextView tvReplyContent = replyView.findViewById(R.id.tv_reply_content);
        if (tvReplyContent == null) {
            return;
        }
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(tvReplyContent, (int) DisplayUtils.dpToPx(1.0F), 255);
        // The content is shown at once, falling back to the full content when it is empty. The
        // loaded image later replaces this text.
        if (TextUtils.isEmpty(replyContent.getContent())) {
            tvReplyContent.setText(replyContent.getFullContent(), TextView.BufferType.SPANNABLE);
        } else {
            tvReplyContent.setText(replyContent.getContent(), TextView.BufferType.SPANNABLE);
        }

        // emotionEd starts from getShowContent. When the image from getExt arrives, it becomes a
        // square span one line high over the single character just after the signature: for a
        // signature of length 4, the span covers positions 5 to 6. If the load fails, the text set
        // above stays.
        Editable emotionEd = new SpannableStringBuilder(replyContent.getShowContent());
        Glide.with(getContext()).asDrawable().load(replyContent.getExt()).into(new CustomViewTarget<TextView, Drawable>(tvReplyContent) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, tvReplyContent.getLineHeight(), tvReplyContent.getLineHeight());
                ImageSpan imageSpan = new ImageSpan(resource);
                emotionEd.setSpan(imageSpan, replyContent.getShowSignature().length() + 1, replyContent.getShowSignature().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textWatcher.afterTextChanged(emotionEd);
                tvReplyContent.setText(emotionEd);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    private void onPhoneClick(View object) {
        // Checked in order: interceptor type 2, the bound-user block, then the inherited
        // phoneCallEnabled. The listener gets the call request only when all three pass.
        if (clickInterceptor != null && clickInterceptor.isInterceptor(2, findViewById(R.id.menu_tab_phone))) {
            return;
        }

        if (MpChatViewState.isMpBoundUser(openChatUser)) {
            ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
            return;
        }

        if (!phoneCallEnabled) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_be_best_friend_can_voice_chat));
            return;
        }
        inputMenuListener.onPhoneCallClick();
    }

    private void onSendButtonClick(View view) {
        Editable contentEd = editText.getText();
        if (contentEd == null) {
            return;
        }
        // Example: sending "hi" twice quickly leaves the second "hi" in the field, because
        // FastClickUtil refused it and lastSendRejected is now true; an accepted send clears the
        // field.
        sendInputText(contentEd.toString());
        // Clears the field only when the send was accepted and the text fits the 500-char filter
        // set in initViews.
        if (editText != null && !lastSendRejected && contentEd.toString().length() <= 500) {
            editText.setText("");
        }
    }

    private void onPromptCloseClick(View object) {
        // Leaves prompt mode and closes the post preview, then moves the emotion layout 13 dp up
        // over ll_hi before telling the listener.
        sendWithPrompt = false;
        dismissPostContent();
        RingAnalyticsV2.getInstance().onEvent("clk", "Chat_PostExposure_Clk", new HashMap<>());
        layoutEmotionBelow(R.id.ll_hi, -13);
        if (inputMenuListener != null) {
            inputMenuListener.onPromptClose();
        }
    }

    private void onEmojiTabClick(View object) {
        if (clickInterceptor != null && clickInterceptor.isInterceptor(7, findViewById(R.id.menu_tab_emoji))) {
            return;
        }
        if (inputMenuListener != null) {
            inputMenuListener.onTabClick();
        }
        // keyBoardHiding is set before the keyboard call, so onKeyBoardStateChanged treats the
        // hide that follows as a tab switch instead of moving the sheet to state 4.
        keyBoardHiding = true;
        // The selected state toggles. Selecting opens board page 3 half-expanded and resets the
        // emoji pager; deselecting calls hideKeyboard with true. Either way, page 3's panel is
        // made the visible one.
        if (!emojiTab.isSelected()) {
            emojiTab.setSelected(true);
            KeyboardUtils2.showKeyboard((Activity) getContext(), emojiTab, false);
            setCurrentTab(3, true);
            if (emojiBoard != null) {
                emojiBoard.clearPagerState();
            }
        } else {
            emojiTab.setSelected(false);
            KeyboardUtils2.hideKeyboard((Activity) getContext(), true);
        }
        updateTabVisibility(3);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_EmoticonClick", new HashMap<>());
    }


    public void setPlaceBlankVisible(boolean visible) {
        placeBlank.setVisibility(visible ? VISIBLE : GONE);
    }

    private Unit onRlGiftClick(View object) {
        // Both gift views run the same checks: interceptor type 3 against rl_menu_tab_gift, then
        // bound users who cannot chat, then teenage mode, and only then openUserChat. null is
        // returned as the Kotlin Unit result the single-click listener expects.
        if (clickInterceptor != null && clickInterceptor.isInterceptor(3, findViewById(R.id.rl_menu_tab_gift))) {
            return null;
        }

        if (MpChatViewState.isMpBoundUser(openChatUser) && !ChatAccessChecker.canChat(openChatUser, imUser)) {
            ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
            return null;
        }

        FuncSetting funcSetting = AppConfig2.funcSetting;
        if (funcSetting != null && funcSetting.isTeenageMode) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_forbid_teenage));
            return null;
        }

        openUserChat(imUser);
        return null;
    }

    private Unit onGiftClick(View object) {
        if (clickInterceptor != null && clickInterceptor.isInterceptor(3, findViewById(R.id.rl_menu_tab_gift))) {
            return null;
        }

        if (MpChatViewState.isMpBoundUser(openChatUser) && !ChatAccessChecker.canChat(openChatUser, imUser)) {
            ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
            return null;
        }

        FuncSetting funcSetting = AppConfig2.funcSetting;
        if (funcSetting != null && funcSetting.isTeenageMode) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_forbid_teenage));
            return null;
        }

        openUserChat(imUser);

        return null;
    }

    private void onRalritoIconClick(Object object) throws Exception {
        // Nothing happens without an imUser. Teenage mode on this account, or a teenager partner,
        // stops the action before the router opens the mall entry URL with the partner's
        // userIdEcpt, the value from getGenerByGenderelation and pageAlpha=0.
        if (clickInterceptor != null && clickInterceptor.isInterceptor(4, takePicTab)) {
            return;
        }

        if (null != imUser) {
            if (MpChatViewState.isMpBoundUser(openChatUser)) {
                ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
                return;
            }
            FuncSetting funcSetting = AppConfig2.funcSetting;
            if (funcSetting != null && funcSetting.isTeenageMode) {
                ToastUtils.showCharSequence(AppHolder.getContext().getResources().getString(R.string.c_ct_forbid_teenage));
                return;
            }

            if (imUser.isTeenager) {
                ToastUtils.showCharSequence("该功能暂不支持对未成年人赠送");
                return;
            }
            SoulRouter.instance().build(Const.H5URL.mallEntry + "&targetUserIdEcpt=" + imUser.userIdEcpt + "&gender=" + getGenerByGenderelation() + "&pageAlpha=0").navigate();
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_RalritoIconClick", new HashMap<>());
        }
    }

    private void onDressUpClick(View view) {
        // Hides tip 2 and records im_ai_click with type 3. onCustomAiClick does the same for tip 1
        // with type 4, after opening the info page.
        findViewById(R.id.ivAiGouTip2).setVisibility(GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "3");
        RingAnalyticsV2.getInstance().onEvent("clk",
                "im_ai_click", params);
    }

    private void onCustomAiClick(View view) {
        String url = Const.appBaseUrl + "account-v3/#/goudan/info?viewport=cover&fullScreen=true";
        SoulRouter.instance().build(url).navigate();
        findViewById(R.id.ivAiGouTip1).setVisibility(GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "4");
        RingAnalyticsV2.getInstance().onEvent("clk",
                "im_ai_click", params);
    }

    private void onAiTip1Click(View view) {
        findViewById(R.id.ivAiGouTip1).setVisibility(GONE);
    }

    private void onAiTip2Click(View view) {
        findViewById(R.id.ivAiGouTip2).setVisibility(GONE);
    }

    private boolean onVoiceTouch(View view, MotionEvent event) {
        // Returning true consumes the event, so no click follows. The bound-user block only runs
        // on ACTION_DOWN, and ids that AiGouDanUtil marks as special skip it. The normal path
        // returns false, so the tab's own click handling still runs after handleVoiceTouch.
        if (clickInterceptor != null && clickInterceptor.isInterceptor(5, findViewById(R.id.menu_tab_voice))) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && MpChatViewState.isMpBoundUser(openChatUser) && !AiGouDanUtil.isSpecialUserId(openChatUser)) {
            if (!ChatAccessChecker.canChat(openChatUser, imUser)) {
                ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
            }
            return true;
        }

        handleVoiceTouch(view, event, false);
        return false;
    }

    public void enterAiMode() {
        // Hides the bottom bar, the fill, robot and associate layouts and most input tabs, and
        // shows the placeholder blank, the top mask and the inspiration icon. It also gives the
        // edit box 16 dp margins on both sides, which aiModeActive then keeps on the left in the
        // margin code.
        bottomLayout.setVisibility(GONE);
        fillLayout.setVisibility(GONE);
        robotLayout.setVisibility(GONE);
        associateLayout.setVisibility(GONE);
        placeBlank.setVisibility(VISIBLE);
        audioTab.setVisibility(GONE);
        mpPhotoTab.setVisibility(GONE);
        emojiTab.setVisibility(GONE);
        guessIcon.setVisibility(GONE);
        editLayoutTopMask.setVisibility(VISIBLE);
        inspirationIcon.setVisibility(VISIBLE);
        editText.setHintTextColor(Color.parseColor("#3CFFFFFF"));
        editText.setTextColor(Color.parseColor("#FFFFFF"));
        editText.setHint("输入新消息");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        params.rightMargin = DpUtils.toPx(10.0F);
        editText.setLayoutParams(params);

        editContentLayout.setBackgroundResource(R.drawable.c_sg_chat_input_ai_bg);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) editContentLayout.getLayoutParams();
        params1.leftMargin = DpUtils.toPx(16.0F);
        params1.rightMargin = DpUtils.toPx(16.0F);
        editContentLayout.setLayoutParams(params1);
        aiModeActive = true;
    }

    public void enterFillMode() {
        // Unlike AI mode, this shows the robot layout and the audio and emoji tabs, hides the
        // placeholder, and leaves the edit box margins as they are; fillModeActive only affects
        // adjustSheetHeight.
        bottomLayout.setVisibility(GONE);
        fillLayout.setVisibility(GONE);
        robotLayout.setVisibility(VISIBLE);
        associateLayout.setVisibility(GONE);
        placeBlank.setVisibility(GONE);
        audioTab.setVisibility(VISIBLE);
        mpPhotoTab.setVisibility(GONE);
        emojiTab.setVisibility(VISIBLE);
        guessIcon.setVisibility(GONE);
        editLayoutTopMask.setVisibility(GONE);
        inspirationIcon.setVisibility(GONE);
        topLayout.setBackgroundColor(Color.parseColor("#3D2162"));
        editContentLayout.setBackgroundResource(R.drawable.c_sg_chat_input_bg);
        editText.setHintTextColor(Color.parseColor("#32ACADE6"));
        editText.setTextColor(Color.parseColor("#FFFFFF"));
        editText.setHint("输入新消息");
        fillModeActive = true;
    }

    private static void openTakeExpression() {
        // Static so it can be passed as a method reference; it opens from the app's current
        // activity, not from this view's context.
        TakeExpressionActivity.startTakeExpression(MartianApp.getInstance().getCurrentActivity(), "CHAT_EMOJI_KEYBROAD");
    }

    private void onReplyCloseClick(View view) {
        // Closes the normal reply preview and runs replyCloseAction. The bubble close below does
        // not run that action.
        FloatQueueManager.dismissByKey(FloatTags.msgReplyTag);
        if (replyCloseAction != null) {
            replyCloseAction.run();
        }
        refreshState = false;
    }

    private void onBubbleReplyCloseClick(View view) {
        FloatQueueManager.dismissByKey(FloatTags.bubbleReplyTag);
        refreshState = false;
    }

    public boolean isReplyShowing() {
        return refreshState;
    }

    public int getReplayFlMeasuredHeight() {
        if (msgReplyStub != null) {
            View fl_reply2 = findViewById(R.id.fl_reply2);
            if (fl_reply2 != null) {
                // measure(0, 0) passes an UNSPECIFIED spec on both axes, so the result is the
                // view's natural height. 0 is returned when the stub is absent or fl_reply2 is not
                // in the hierarchy yet.
                fl_reply2.measure(0, 0);
                return fl_reply2.getMeasuredHeight();
            }
        }
        return 0;
    }

    private View findNormalReplyView() {
        View fl_reply2 = null;
        if (msgReplyStub != null) {
            fl_reply2 = findViewById(R.id.fl_reply2);
            if (fl_reply2 != null) {
                // The close button is wired again on every call, replacing the previous listener.
                fl_reply2.findViewById(R.id.img_reply_close2).setOnClickListener(this::onReplyCloseClick);
            }
        }
        return fl_reply2;
    }

    private void showNormalReply(ReplyContent replyContent) {
        if (msgReplyStub == null) {
            return;
        }
        if (replyContent.getFromType() != ReplayType.NORMAL) {
            return;
        }
        // Only NORMAL replies with non-empty IM reply content are shown; empty content leaves both
        // the preview and refreshState as they were.
        if (!TextUtils.isEmpty(replyContent.getImReplyContent())) {
            FloatQueueManager.enqueue(new QueuedView(FloatTags.msgReplyTag, 1, msgReplyStub));
            View fl_reply2 = findNormalReplyView();
            if (fl_reply2 == null) {
                return;
            }
            EmojiTextView tvReplyContent = fl_reply2.findViewById(R.id.tv_reply_content2);
            if (tvReplyContent == null) {
                return;
            }

            Editable emotionEd = new SpannableStringBuilder(replyContent.getImReplyContent());
            EmojiTextWatcher textWatcher = new EmojiTextWatcher(tvReplyContent, (int) DisplayUtils.dpToPx(1.0F), 255);
            textWatcher.afterTextChanged(emotionEd);
            // The text is cut to the width of two lines, (screen width - 72 dp) * 2, with an
            // ellipsis at the end. At 1080 px and density 3 that is (1080 - 216) * 2 = 1728 px of
            // text.
            tvReplyContent.setText(TextUtils.ellipsize(emotionEd, tvReplyContent.getPaint(), (DensityUtils.INSTANCE.getScreenWidth() - DensityUtils.INSTANCE.dpToPx(72.0F)) * 2, TextUtils.TruncateAt.END), TextView.BufferType.SPANNABLE);
            refreshState = true;
        }
    }

    @Override
    protected int getTextLength() {
        // A missing field or text counts as length 0.
        if (editText == null || editText.getText() == null) {
            return 0;
        }
        return editText.getText().toString().length();
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 for a view outside bottomLayout, and mapTabIndex turns -1 into
        // its default page.
        int currentTab = bottomLayout.indexOfChild(v);
        if (v.getId() == R.id.menu_tab_img) {
            if (clickInterceptor != null && clickInterceptor.isInterceptor(1, v)) {
                return;
            }
            if (AiGouDanUtil.isSpecialUserId(openChatUser)) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "2");
                RingAnalyticsV2.getInstance().onEvent("clk",
                        "im_ai_click", params);
            } else {
                PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Image");
            }
            EventBusHelper.post(new MenuVisibilityEvent(true, false, false));
            // In the alternate layout the image tab never switches a board page: it opens the
            // album and returns. true is passed only when the chat is not mask-blocked and neither
            // this account's teenage mode nor the partner's teenager flag is on.
            if (altTabLayout) {
                int isTeenageMode = 0;
                FuncSetting funcSetting = AppConfig2.funcSetting;
                if (funcSetting != null && funcSetting.isTeenageMode) {
                    isTeenageMode = 1;
                } else if (imUser != null && imUser.isTeenager) {
                    isTeenageMode = 1;
                }
                boolean can = !MaskChatUtils.isMaskBlocked(openChatUser) && isTeenageMode == 0;
                openAlbum(can);
                return;
            }
        } else if (v.getId() == R.id.menu_tab_voice || v.getId() == R.id.menu_tab_audio) {
            if (inputMenuListener != null) {
                inputMenuListener.onTabClick();
            }
            if (AiGouDanUtil.isSpecialUserId(openChatUser)) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "1");
                RingAnalyticsV2.getInstance().onEvent("clk",
                        "im_ai_click", params);
            } else {
                PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Voice");
            }
            EventBusHelper.post(new MenuVisibilityEvent(true, false, false));

        } else if (v.getId() == R.id.img_inspiration) {
            if (clickInterceptor != null && clickInterceptor.isInterceptor(9, v)) {
                return;
            }
            // A second tap restores the placeholder, hides the keyboard and refocuses the edit
            // box. The first tap needs a last message, or an AI restart marker, before it opens
            // page 6 half-expanded.
            if (inspirationIcon.isSelected()) {
                setPlaceBlankVisible(true);
                inspirationIcon.setSelected(false);
                KeyboardUtils2.hideKeyboard((Activity) getContext(), true);
                editText.requestFocus();
            } else {
                Pair<String, String> lastMsg = ChatMessageHelper.getLastMsgInfo(openChatUser);
                if (TextUtils.isEmpty(lastMsg.first)
                        && !(CommonTiTypeEnum.AI_CHAT_RESTART.getType().equals(lastMsg.second))) {
                    ToastPresenter.showString("等TA发消息后才可灵感一下～");
                    return;
                }
                if (inputMenuListener != null) {
                    inputMenuListener.onTabClick();
                }
                setPlaceBlankVisible(false);
                inspirationIcon.setSelected(true);
                KeyboardUtils2.showKeyboard((Activity) getContext(), inspirationIcon, false);
                setCurrentTab(6, true);
                updateTabVisibility(6);
                EventBusHelper.post(new MenuVisibilityEvent(false, true, true));
            }
            keyBoardHiding = true;
            RingAnalyticsV2.getInstance().onEvent("clk",
                    "MengHeLeYuan_WestWorldHostChatPage_AIAssociationClk", new HashMap<>());
            return;

        } else if (v.getId() == R.id.rlMenuTabMore) {
            EventBusHelper.post(new ShowFlag(false));
            if (clickInterceptor != null && clickInterceptor.isInterceptor(6, v)) {
                return;
            }

            if (MpChatViewState.isMpBoundUser(openChatUser) && !ChatAccessChecker.canChat(openChatUser, imUser)) {
                ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
                return;
            }
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_More");
            EventBusHelper.post(new MenuVisibilityEvent(true, false, false));
        } else if (v.getId() == R.id.menu_tab_take_pic) {
            EventBusHelper.post(new ShowFlag(false));
            if (clickInterceptor != null && clickInterceptor.isInterceptor(8, v)) {
                return;
            }

            if (MpChatViewState.isMpBoundUser(openChatUser)) {
                ToastUtils.showStringResToast(R.string.c_ct_soul_mp_no_click_toast);
                return;
            }

            PlatformTrackRecorder.recordEventWithPairs("clk", "clk_chatdetail_menu_interact");
            EventBusHelper.post(new MenuVisibilityEvent(true, false, false));

        }
        keyBoardHiding = true;
        // The more tab clears the input bar's red dot only while the flag keyed by the current
        // user's id plus private_chat_more_red is stored as true.
        if (v.getId() == R.id.rlMenuTabMore && ChatMKVUtil.getBoolean(UserSession.getCurrentUserIdEcpt() + "private_chat_more_red")) {
            inputBar.clearRedDot();
        }
        emojiTab.setSelected(false);
        // Tapping more while page 2 shows, or take-picture while page 4 shows, with the sheet in
        // state 6, acts as a close: it hides the keyboard if that is up, and otherwise moves the
        // sheet to state 4.
        boolean clickingExtendAndExtendVisible = v.getId() == R.id.rlMenuTabMore && currentPage == 2;
        boolean clickingGiftAndExtendVisible = v.getId() == R.id.menu_tab_take_pic && currentPage == 4;

        if ((clickingExtendAndExtendVisible || clickingGiftAndExtendVisible)
                && (bottomSheetBehavior.getState() == 6)) {
            if (keyBoardShown) {
                updateTabVisibility(currentPage);
                KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
            } else {
                bottomSheetBehavior.setState(4);
            }
        } else {
            // Tapping the tab whose page is already open does nothing when the sheet is not in
            // state 4 and no keyboard is up. Otherwise the page switches, half-expanding unless
            // the sheet is in state 3, and the keyboard is hidden.
            boolean showingSelfTabAndExpanded = (currentPage == mapTabIndex(currentTab))
                    && (bottomSheetBehavior.getState() != 4)
                    && (!keyBoardShown);

            if (showingSelfTabAndExpanded) {
                return;
            }
            int tabIndex = mapTabIndex(currentTab);
            updateTabVisibility(tabIndex);
            boolean shouldCollapse = bottomSheetBehavior.getState() == 3;
            setCurrentTab(tabIndex, !shouldCollapse);
            KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
        }
    }

    private void updateTabVisibility(int highlight) {
        // Each board present is visible only for its own value (0 media, 1 audio, 2 extend, 3
        // emoji, 6 inspiration) and INVISIBLE otherwise, so -1 hides them all. A non-zero
        // tabOffset colour is applied again to the audio or inspiration board when that board is
        // chosen.
        if (chatBoardMediaFragment != null) {
            chatBoardMediaFragment.setFaceContainerVisibility(highlight == 0 ? VISIBLE : INVISIBLE);
        }
        if (audioFragment != null) {
            audioFragment.setRootVisibility(highlight == 1 ? VISIBLE : INVISIBLE);
            audioTab.setSelected(highlight == 1);
            if (tabOffset != 0 && highlight == 1) {
                audioFragment.setBottomBackground(tabOffset);
            }
        }
        if (emojiBoard != null) {
            emojiBoard.setFaceContainerVisibility(highlight == 3 ? VISIBLE : INVISIBLE);
        }
        if (extendBoard != null) {
            extendBoard.setPagerVisibility(highlight == 2 ? VISIBLE : INVISIBLE);
        }
        if (inspirationFragment != null) {
            inspirationIcon.setSelected(highlight == 6);
            inspirationFragment.setPanelVisibility(highlight == 6 ? VISIBLE : INVISIBLE);
            if (tabOffset != 0 && highlight == 6) {
                inspirationFragment.setContainerColor(tabOffset);
            }
        }
    }

    @Override
    protected void onKeyBoardStateChanged(boolean shown) {
        // When the keyboard opens, every tab is deselected and all boards are hidden. When it
        // closes after a tab tap, a pending inputEnabled is consumed once and the method returns
        // with keyBoardHiding still set. Otherwise the bottom child for the pager's page is
        // reselected, dragging is allowed only on page 0, and the flag is cleared. Any exception
        // in that step is swallowed, leaving the flag set. A close without a tab tap moves the
        // sheet to state 4.
        if (shown) {
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
            emojiTab.setSelected(false);
            updateTabVisibility(-1);
            EventBusHelper.post(new MenuVisibilityEvent(false, true, true));
        } else {
            if (keyBoardHiding) {
                try {
                    if (inputEnabled) {
                        inputEnabled = false;
                        return;
                    }
                    ViewGroupUtils.selectOnlyView(bottomLayout.getChildAt(mapTabIndexAlt(viewPager.getCurrentItem())));
                    bottomSheetBehavior.setDraggable(viewPager.getCurrentItem() == 0);
                    keyBoardHiding = false;
                } catch (Exception ignored) {

                }
            } else {
                bottomSheetBehavior.setState(4);
            }
        }
    }

    @Override
    protected void setBottomSheetBehaviorCollapsedState(int currentState) {
        // Tabs are deselected only in state 4 or while the keyboard is up; other states keep the
        // current selection.
        if (currentState == 4 || keyBoardShown) {
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
            emojiTab.setSelected(false);
        }
    }

    private void closeGiftDialog() {
        if (giftDialog != null) {
            giftDialog.hide();
        }
    }

    private void openAlbum(boolean hasQz) {
        // Opens the album route with photo source 4: up to 9 picks, with camera, editing and
        // original photo enabled, and a cancel button but no confirm button.
        PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Image");
        AlbumConfig config = new AlbumConfig();
        config.setShowTopCancelButton(true);
        config.setShowTopConfirmButton(false);
        config.setShowCamera(true);
        config.setShowBottomBar(true);
        config.setShowOriginalPhoto(true);
        config.setMaxSelectNum(9);
        config.setEnableEdit(true);
        SoulRouter.instance().build("/album/soul")
                .withInt("key_photo_source", 4)
                .withSerializable("album_config", config)
                .navigate();
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        // Acts only when canSend passes and the resumed activity is ConversationActivity or a
        // class named TuyaActivity.
        if (!canSend()) {
            return;
        }
        Activity lastActivity = AppListenerHelper.getResumedActivity();
        if (!(lastActivity instanceof ConversationActivity || TextUtils.equals(lastActivity.getClass().getSimpleName(), "TuyaActivity"))) {
            return;
        }
        Logger.debug("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
        // The delete marker sends a soft-keyboard DEL key press to the edit box, so it deletes
        // exactly as a key press would.
        if (ClipboardHelper.isEqual("em_delete_delete_expression", easeEmojicon.getEmojiText())) {
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                    0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            // The add markers differ: the custom one opens the camera flow for a new expression,
            // while the tuya one is ignored. Any other entry of these two types goes to
            // onBigExpressionClicked.
            if (!ClipboardHelper.isEqual("custom_expression_add", easeEmojicon.getIconPath())) {
                inputMenuListener.onBigExpressionClicked(easeEmojicon);
            } else {
                StableSolibUtils.openCameraWithDialog(AppHolder.getContext(), true, SingleChatMediaMenu::openTakeExpression);
            }
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.TUYA) {
            if (!ClipboardHelper.isEqual("tuya_expression_add", easeEmojicon.getIconPath())) {
                inputMenuListener.onBigExpressionClicked(easeEmojicon);
            }
        } else {
            // A plain emoji becomes a smiley span sized to the edit text and is inserted at the
            // selection start, without replacing a selection. The tracking call that follows uses
            // id 0.
            Spannable spannable = RingSmileUtils.getSmiledTextSized(getContext(), easeEmojicon.getEmojiText(), (int) editText.getTextSize(), (int) DisplayUtils.dpToPx(1.0F));
            editText.getEditableText().insert(editText.getSelectionStart(), spannable);
        }
        trackSoulEmoji(0, easeEmojicon.recent);
    }

    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent easeEmojicon) {
        if (!canSend()) {
            return;
        }
        // Only events whose source is Conversation are handled. The emoji name replaces the
        // current selection, or is inserted at the cursor when start equals end, and is tracked as
        // recent with the emoji's id.
        if (!"Conversation".equals(easeEmojicon.source)) {
            return;
        }
        EmojiDto4UserBean emojiDto4UserBean = easeEmojicon.emoji;
        int start, end;
        start = editText.getSelectionStart();
        end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emojiDto4UserBean.getEmojiName());
        trackSoulEmoji(emojiDto4UserBean.getId(), true);
    }

    @Subscribe
    public void handleTextMessageEvent(ValueHolder<String> valueHolder) {
        // Replaces the draft and moves the cursor to its end.
        editText.setText(valueHolder.getValue());
        editText.setSelection(valueHolder.getValue().length());
    }

    private void trackSoulEmoji(long emojiId, boolean recent) {
        // The id is sent as text, so 0 becomes "0".
        if (recent) {
            PlatformTrackRecorder.recordClick("ChatDetail_recentsoulemoji", "soulemoji_id", emojiId + "");
        } else {
            PlatformTrackRecorder.recordClick("ChatDetail_soulemoji", "soulemoji_id", emojiId + "");
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Action 216 moves the sheet from state 7 to state 6, action 1201 reloads media, and every
        // other action is ignored.
        switch (message.action) {
            case 216:
                if (getCurrentState() == 7) {
                    bottomSheetBehavior.setState(6);
                }
                break;
            case 1201:
                mediaHelper.checkPermissionsAndLoad(getContext(), true);
                break;
        }
    }

    @Subscribe
    public void handleEvent(GameShareInfo gameShareInfo) {
        // Ignored without a user id or for another chat, and the extend board must already exist.
        if (gameShareInfo == null || TextUtils.isEmpty(gameShareInfo.getUserId())) {
            return;
        }
        if (gameShareInfo.getUserId().equals(openChatUser) && extendBoard != null) {
            extendBoard.setGameFloatShown(gameShareInfo.isShow());
        }
    }

    @Subscribe()
    public void handleLightInteractionEmojiEvent(ExpressionItem expressionItem) {
        // Forwards the item to the listener and records its interact type.
        inputMenuListener.onLightInteractionClick(expressionItem);
        PlatformTrackRecorder.recordClick("ChatDetail_MoreInteractSend", "Interact_Type", expressionItem.getInteractType());
    }

    @Subscribe
    public void handleClickGift(ExposedConfig exposedConfig) {
        // Any non-null ExposedConfig simulates a tap on the gift tab, so onGiftClick runs with all
        // its checks.
        if (exposedConfig == null) {
            return;
        }
        if (giftTab != null) {
            giftTab.performClick();
        }
    }

    @Subscribe()
    public void handleEmojiEvent(Commodity commodity) {
        // Three cases. Package-giving items are sent at once and close the gift dialog. Items not
        // from an event are cached by itemIdentity and open their detail page. Items from an event
        // are matched against that cache: the cached item takes the event's order number and its
        // display images as the real picture list, is sent, and the dialog closes; no match does
        // nothing.
        if (commodity.isFromPackageGiving()) {
            inputMenuListener.onRalritoClick(commodity);
            closeGiftDialog();
            return;
        }

        if (commodity.getIfFromEvent()) {
            if (commodityMap != null && commodityMap.size() != 0) {
                for (Map.Entry<String, Commodity> entry : commodityMap.entrySet()) {
                    if (entry.getKey().equals(commodity.getItemIdentity())) {
                        Commodity realCommodity = entry.getValue();
                        realCommodity.setOrderNo(commodity.getOrderNo());
                        if (realCommodity.getDisplayImages() != null && realCommodity.getDisplayImages().size() > 0) {
                            realCommodity.setRealPicUrlList(realCommodity.getDisplayImages());
                        }
                        inputMenuListener.onRalritoClick(realCommodity);
                        closeGiftDialog();
                        return;
                    }
                }
            }
        } else {
            if (commodityMap == null) {
                commodityMap = new HashMap<>();
            }
            commodityMap.put(commodity.getItemIdentity(), commodity);
            // The detail URL gets itemIdentity, viewport=cover, full=1, gender and, when imUser is
            // known, targetUserIdEcpt.
            HashMap<String, String> params = new HashMap<>(3);
            params.put("itemIdentity", commodity.getItemIdentity());
            params.put("viewport", "cover");
            params.put("full", "1");
            if (imUser != null) {
                params.put("targetUserIdEcpt", imUser.userIdEcpt);
            }
            params.put("gender", String.valueOf(getGenerByGenderelation()));
            String goodDetailUrl = UrlBuilder.build(Const.H5URL.mallDetail, params);
            SoulRouter.instance().buildRoute("/H5/H5Activity")
                    .withString("url", goodDetailUrl)
                    .withBoolean("isShare", false)
                    .navigate();
            // The click is recorded under page id ChatDetail_Main with tUid when known and
            // goodsID.
            PlatformTrackRecorder.recordEventWithPageParams("clk", "ChatDetail_RalritoClick", new IPageParams() {
                @Override
                public String id() {
                    return "ChatDetail_Main";
                }

                @Override
                public Map<String, Object> params() {
                    Map<String, Object> params = new HashMap<>();
                    if (imUser != null) {
                        params.put("tUid", imUser.userIdEcpt);
                    }
                    return params;
                }
            }, "goodsID", commodity.getItemIdentity());
        }
    }

    public void openUserChat(ImUserBean imUserBean) {

        // Hiding the dot also stores the clicked flag, which setTabGiftRedRemind reads so the dot
        // stays hidden afterwards.
        if (redDot.getVisibility() == VISIBLE) {
            redDot.setVisibility(GONE);
            SharedPrefs.putBooleanById(R.string.c_ct_sp_person_chat_red_click, true);
        }
        openUserChatWithText(imUserBean, "");

    }

    public void openUserChatWithText(ImUserBean imUserBean, String content) {
        // Runs the same red-dot check, then opens the avatar for the user through
        // openChatWithUser.
        if (redDot.getVisibility() == VISIBLE) {
            redDot.setVisibility(GONE);
            SharedPrefs.putBooleanById(R.string.c_ct_sp_person_chat_red_click, true);
        }
        openChatWithUser(imUserBean, content);

    }

    @Subscribe
    public void handlePrompt(PromptEvent promptEvent) {
        throw null;
    }


    /**
     * Fades the more, gift, take-picture and phone tabs. setReAlphaTabItem does the same for all
     * of them except take-picture.
     */
    public void setAlphaTabItem(float alpha) {
        bottomLayout.findViewById(R.id.menu_tab_more).setAlpha(alpha);
        bottomLayout.findViewById(R.id.menu_tab_gift).setAlpha(alpha);
        bottomLayout.findViewById(R.id.menu_tab_take_pic).setAlpha(alpha);
        bottomLayout.findViewById(R.id.menu_tab_phone).setAlpha(alpha);
    }

    public void setReAlphaTabItem(float alpha) {
        bottomLayout.findViewById(R.id.menu_tab_more).setAlpha(alpha);
        bottomLayout.findViewById(R.id.menu_tab_phone).setAlpha(alpha);
        bottomLayout.findViewById(R.id.menu_tab_gift).setAlpha(alpha);
    }

    public void setBoardExtendCallback(BoardExtend.ClickCallBack callback) {
        // Before the extend board exists, the callback is held in extendClickCallback instead of
        // being applied.
        if (extendBoard != null) {
            extendBoard.setClickCallBack(callback);
        } else {
            this.extendClickCallback = callback;
        }
    }

    public void setBgColor(int color) {
        // Colours the placeholder and the edit layout, tints the top mask with SRC_ATOP, and saves
        // the colour as tabOffset for updateTabVisibility. A colour of 0 is saved but then skipped
        // by that method's non-zero test. Boards that already exist get the colour at once.
        this.placeBlank.setBackgroundColor(color);
        this.editLayout.setBackgroundColor(color);
        if (editLayoutTopMask.getBackground() != null) {
            editLayoutTopMask.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        this.tabOffset = color;
        if (audioFragment != null) {
            audioFragment.setBottomBackground(color);
        }
        if (inspirationFragment != null) {
            inspirationFragment.setContainerColor(color);
        }
    }

    public void closeAllReplies() {
        closeReplies(true);
    }

    public void closeReplies(boolean triggerAction) {
        // refreshState is cleared only when the bubble or normal stub exists. The intersect
        // preview is closed without touching it, and the action runs only when triggerAction is
        // true.
        if (bubbleReplyStub != null) {
            FloatQueueManager.dismissByKey(FloatTags.bubbleReplyTag);
            refreshState = false;
        }
        if (msgReplyStub != null) {
            FloatQueueManager.dismissByKey(FloatTags.msgReplyTag);
            refreshState = false;
        }
        if (intersectReplyStub != null) {
            FloatQueueManager.dismissByKey(FloatTags.msgIntersectTag);
        }
        if (triggerAction && replyCloseAction != null) {
            replyCloseAction.run();
        }
    }

    @Override
    public void clearInputContent() {
        // Also drops sendExtMap, so the next draft starts without extra send parameters.
        editText.setText("");
        sendExtMap = null;
    }

    public void setText(String content, Map<String, Object> params) {
        sendExtMap = params;
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    public Map<String, Object> getSendExtMap() {
        return sendExtMap;
    }

    public String getToChatUserId() {
        return openChatUser;
    }

    /**
     * Codes passed by this class: 1 image, 2 phone, 3 gift, 4 take-picture icon, 5 voice, 6 more,
     * 7 emoji, 8 take-picture in onClick, 9 inspiration. Returning true stops that tap before any
     * other check runs.
     */
    public interface MenuClickInterceptor {
        /**
         * 返回 true 时拦截点击事件
         *
         * @param type   类型
         * @param button
         */
        boolean isInterceptor(int type, View button);
    }

    public ImageView getIvInspiration() {
        return inspirationIcon;
    }

    public ImageView getTabAudio(){return audioTab;}

    public void setTabGiftRedRemind(boolean isPackageGive) {
        // The dot is hidden whenever the clicked flag is stored. Otherwise it shows when
        // isPackageGive is true or personChatRedPoint is set: for example, a package give that has
        // not been clicked shows the dot.
        boolean hideRedDot = (!isPackageGive && !SharedPrefs.getBooleanOr("personChatRedPoint", false)) || SharedPrefs
                .getBooleanByIdOr(R.string.c_ct_sp_person_chat_red_click, false);
        redDot.setVisibility(hideRedDot ? GONE : VISIBLE);
    }
}
