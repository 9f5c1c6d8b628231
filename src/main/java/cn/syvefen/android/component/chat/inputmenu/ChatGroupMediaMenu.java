/*
 * Group-chat input menu: a text field with a send button, a row of tabs (media, voice, extend
 * board, emoji) whose boards sit in a bottom sheet and view pager inherited from BaseMediaMenu,
 * plus a reply bar and @-mention handling. setupTabs binds views and listeners and setupViewPager
 * registers the four board types 0 to 3. Tab clicks turn a child position in bottomLayout into a
 * board index with toBoardIndex; switchBoard then shows only that board, and selectBoard moves the
 * pager and may half-open the sheet. atList is shared state that addAtInfo, onDeleteKey and
 * onSelectionChanged keep in step with the edit text, and EventBus subscribers feed mentions,
 * emoji and camera messages into it.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import app.context.AppHolder;
import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.permission.PermissionDialog;
import app.permission.request.PermissionCallback;
import app.prefs.MessagePrefs;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean;
import cn.syvefen.android.component.group.view.GroupInputBar;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.tracks.ChatTracks;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.syvefen.lib_input.view.BoardExtend;

import com.vanniktech.emoji.EmojiTextView;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.permission.result.PermissionResult;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import permission.ArrayUtils;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.util2.ViewGroupUtils;

/**
 * Most sheet, pager and board fields used here (bottomSheetBehavior, viewPager, currentPage,
 * keyBoardShown, keyBoardHiding, the board fragments) are inherited from BaseMediaMenu.
 */
public class ChatGroupMediaMenu extends BaseMediaMenu implements View.OnClickListener {

    private PasteEditText inputEditText;
    private LinearLayout bottomLayout;
    private TextView sendButton;
    private GroupInputBar inputBar;
    private ImageView emojiTab;
    private String groupId;
    private ImageView giftTab;
    private FrameLayout replyLayout;
    /**
     * True between showReplyBar and either hide method; exposed through isReplyShowing.
     */
    private boolean replyShowing;
    private String replyContent;
    /**
     * Mentions currently in the text; null until the first addAtInfo or a non-empty setAtList, and
     * an entry is removed when its name is deleted as a whole in onDeleteKey.
     */
    private List<ChatGroupAtInfo> atList;
    /**
     * Set through setOnGiftMenuClick; onGiftClick forwards to it only when it is non-null.
     */
    public View.OnClickListener giftClickListener;

    /**
     * Written back into the field by onSendClick after a message is sent.
     */
    private final String emptyText = "";
    /**
     * Makes selectBoard load media only the first time board 0 is chosen.
     */
    private boolean firstVisit = true;
    /**
     * Each extend-board action here only records a click event; the base class gets this object
     * from getBoardExtendCallback.
     */
    private final BoardExtend.Callback boardExtendCallback = new BoardExtend.Callback() {
        @Override
        public void onRollDiceClick() {
             PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreRollDice");
        }

        @Override
        public void onPositionClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MorePosition");

        }

        @Override
        public void onMaskGameClick(boolean isExist, String shareLink) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreMaskGame");
        }

        @Override
        public void onPiaPlayClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MorePiaPlay");
        }

        @Override
        public void onAddLinkClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreAddLink");
        }
    };

    public ChatGroupMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatGroupMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGroupMediaMenu(Context context) {
        super(context);
    }

    @Override
    protected void setupTabs() {
        // Inherited flags, set before any view is looked up.
        showImage = false;
        isGroupChat = true;

        inputEditText = findViewById(R.id.et_sendmessage);
        bottomLayout = findViewById(R.id.rl_bottom);
        sendButton = findViewById(R.id.btn_send);
        inputBar = findViewById(R.id.input_bar);
        emojiTab = findViewById(R.id.menu_tab_emoji);
        giftTab = findViewById(R.id.menu_tab_gift);
        // The reply bar is searched inside the input bar, not in this view's top level.
        replyLayout = inputBar.findViewById(R.id.vs_group_replay);

        // The voice entry is turned on only when ChatMsgHelper reports support; otherwise it keeps
        // its layout visibility.
        if (ChatMsgHelper.getInstance().isSupported()) {
            inputBar.setVoiceVisible(true);
        }


        // Media preloading is scheduled 500 ms later only when every permission from ArrayUtils is
        // already granted, so setup never opens a permission prompt.
        String[] storagePermissions = ArrayUtils.getPermissions(AppHolder.getContext());
        boolean hasPermission = Permissions.areAllGranted(getContext(), storagePermissions);
        if (hasPermission) {
            postDelayed(this::showTip, 500);
        }
        ButterKnife.bind(this, this);
        inputEditText.requestFocus();

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The outside listener sees every change before the @ check and the button update.
                if (editContentChangeListener != null) {
                    editContentChangeListener.onTextChanged(s, start, before, count);
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // The selectionEnd check keeps charAt from reading index -1 when the cursor is
                    // at the start.
                    if (s.toString().length() > 0 && inputEditText.getSelectionEnd() != 0) {
                        // Mention picking starts only when the character just before the cursor is
                        // '@' and the change inserted one character. Typing "hi @" leaves the
                        // cursor at 4, charAt(3) is '@' and count is 1, so onAtStart fires;
                        // pasting "@x" has count 2 and does not.
                        if ('@' == s.toString().charAt(inputEditText.getSelectionEnd() - 1) && count == 1) {
                            if (inputMenuListener != null) {
                                inputMenuListener.onAtStart();
                            }
                        }
                    }

                }
                // The send button and the emoji board's delete key are enabled only while the
                // field has text.
                sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (emojiBoard != null) {
                    emojiBoard.setDeleteEnabled(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A second watcher applies emoji rendering to what is typed, using a 1dp value and 255 as
        // its arguments.
        inputEditText.addTextChangedListener(new EmojiTextWatcher(inputEditText, (int) DisplayUtils.dpToPx(1), 255));
        inputBar.setOnHeightChangeListener(this::onHeightChanged);
        // Every tab child gets this class as its click listener, so onClick can tell them apart by
        // their position in bottomLayout.
        for (int i = 0; i < bottomLayout.getChildCount(); i++) {
            bottomLayout.getChildAt(i).setOnClickListener(this);
        }
        initSelectionListener();
        initKeyListener();

        findViewById(R.id.btn_send).setOnClickListener(this::onSendClick);
        findViewById(R.id.menu_tab_emoji).setOnClickListener(this::onEmojiTabClick);
        findViewById(R.id.menu_tab_take_pic).setOnClickListener(this::onTakePicClick);
        // Voice uses a touch listener because recording follows the press and release of the
        // button rather than a click.
        findViewById(R.id.menu_tab_voice).setOnTouchListener(this::onRecordTouch);
        giftTab.setOnClickListener(this::onGiftClick);
    }

    @Override
    protected void setupViewPager() {
        // The four types are added in the order 0 to 3, matching the board indexes that
        // switchBoard and selectBoard use: media, audio, extend, emoji.
        flashMode = true;
        tabTypes.add(0);
        tabTypes.add(1);
        tabTypes.add(2);
        tabTypes.add(3);
    }


    /**
     * Consumes every touch, so the voice button never also gets a click. Permission is checked
     * again on each ACTION_DOWN; without it, a press opens the request dialog and recording waits
     * for a later press, because onGranted only sets sendEnabled.
     */
    private boolean handleRecordTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendEnabled = Permissions.areAllGranted(getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        }
        if (!sendEnabled) {
            // A FragmentActivity is needed because the dialog is shown through its support
            // fragment manager.
            if (event.getAction() == MotionEvent.ACTION_DOWN && getContext() instanceof FragmentActivity) {
                PermissionDialog.Builder.Companion.createBuilder()
                        .setActivity(((FragmentActivity) getContext()))
                        .setFragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                        .setTitle("开启麦克风权限")
                        .setContent("为了您能正常体验语音输入等功能，星屿需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
                        .addPermCallback(new PermissionCallback() {
                            @NotNull
                            @Override
                            public String[] preparePermissions() {
                                return new String[]{Manifest.permission.RECORD_AUDIO};
                            }

                            @Override
                            public void onGranted(@NotNull PermissionResult permissionResult) {
                                sendEnabled = true;
                            }

                            @Override
                            public void onDenied(@NotNull PermissionResult permissionResult) {
                                ToastUtils.showText("语音功能需要获取你的录音权限哦～");
                            }
                        }).build().show();
            }
        } else {
            // The record overlay sits 32dp above the input bar's top edge on screen. With the bar
            // at y = 1800 px and a density of 3, the top margin is 1800 - 96 = 1704.
            int[] location = new int[2];
            inputBar.getLocationOnScreen(location);

            if (audioRecordView != null) {
                audioRecordView.setTopMargin(location[1] - DensityUtils2.dpToPx(32));
                // A finished recording goes out as a voice message with its path and length;
                // onSendMessage sends whatever text is currently in the field.
                audioRecordView.handleTouch(view, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voicePath, int voiceTimeLength) {
                        inputMenuListener.onSendVoice(voicePath, voiceTimeLength);
                    }

                    @Override
                    public void onSendMessage() {
                        inputMenuListener.onSendMessage(inputEditText.getText().toString());
                    }

                    @Override
                    public void onVoiceStart() {

                    }

                    @Override
                    public void onVoiceStop() {

                    }
                });
            }

        }
        return true;
    }

    private void initKeyListener() {
        inputEditText.setOnKeyListener((v, keyCode, event) -> onDeleteKey(v, keyCode, event));
    }

    private void initSelectionListener() {
        inputEditText.setEditTextSelectChange((start, end) -> onSelectionChanged(start, end));
    }

    private void showTip() {
        // Loads media after its own permission check; showVideo decides whether videos are
        // included.
        mediaHelper.checkPermissionsAndLoad(getContext(), showVideo);
    }

    @Override
    protected void setBottomSheetBehaviorCollapsedState(int state) {
        // Only in sheet state 4, or while the keyboard is up, are the tab selections cleared. With
        // the keyboard hidden and the pager on a page other than 0 or 2, it goes back to board 0
        // without forcing the sheet. For example, state 4 with page 3 shown leads to
        // selectBoard(0, false).
        if (state == 4 || keyBoardShown) {
            if (viewPager.getCurrentItem() != 0 && !keyBoardShown && viewPager.getCurrentItem() != 2) {
                selectBoard(0, false);
            }
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
        }
    }


    /**
     * A zero height is ignored. Otherwise the peek height follows the bar and the half-expanded
     * offset is screenHeight - defaultHeight - barHeight, plus topOffset when set: 2000 - 800 -
     * 150 = 1050, or 1110 with a topOffset of 60.
     */
    private void onHeightChanged(int inputBarHeight) {
        if (inputBarHeight > 0) {
            bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
            if (topOffset != 0) {
                bottomSheetBehavior.setHalfExpandedOffset(screenHeight - defaultHeight - inputBar.getHeight() + topOffset);

            } else {
                bottomSheetBehavior.setHalfExpandedOffset(screenHeight - defaultHeight - inputBar.getHeight());
            }
            requestLayout();
        }
    }

    private void onSendClick(View w) {
        Editable editable = inputEditText.getText();
        if (null == editable) {
            return;
        }
        // The listener always gets the text, but the field is cleared only for 500 characters or
        // fewer, so a 501-character message stays in the box.
        inputMenuListener.onSendMessage(editable.toString());
        if (inputEditText != null && editable.toString().length() <= 500) {
            inputEditText.setText(emptyText);
        }

    }

    private void onEmojiTabClick(View w) {
        // Setting keyBoardHiding makes the keyboard-hide branch of onKeyBoardStateChanged restore
        // a tab selection instead of collapsing the sheet.
        keyBoardHiding = true;
        // The first tap selects the tab, hides the keyboard, forces the emoji board open and
        // resets its pager. A second tap deselects it and brings the keyboard back. In both cases
        // switchBoard(3) leaves the emoji board as the only visible board.
        if (!emojiTab.isSelected()) {
            emojiTab.setSelected(true);
            KeyboardUtils2.hideSoftInput((Activity) getContext(), emojiTab, false);
            selectBoard(3, true);
            if (emojiBoard != null) {
                emojiBoard.clearPagerState();
            }
        } else {
            emojiTab.setSelected(false);
            KeyboardUtils2.setSoftInputVisible((Activity) getContext(), true);
        }
        switchBoard(3);
    }

    private void onTakePicClick(View w) {
        if (getContext() == null) {
            return;
        }
        // Hides the keyboard, posts a launch event on EventBus, then records the camera click
        // against whichever of the two group activities hosts this view.
        KeyboardUtils2.setSoftInputVisible((Activity) getContext(), false);
        EventBusHelper.post(new StartGroupChatLaunchBean());
        if (getContext() instanceof ConversationGroupActivity) {
            ChatTracks.trackOpenCameraClick(((ConversationGroupActivity) getContext()));
        }
        if (getContext() instanceof GroupChatActivity) {
            ChatTracks.trackOpenCameraClick(((GroupChatActivity) getContext()));

        }

    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        return handleRecordTouch(v, event);
    }

    private void onGiftClick(View view) {
        if (giftClickListener != null) {
            giftClickListener.onClick(view);
        }
    }

    /**
     * 打开表情编辑器
     */
    private static void openExpressionEditor() {
        TakeExpressionActivity.startTakeExpression(MartianApp.getInstance().getCurrentActivity(), "CHAT_EMOJI_KEYBROAD");
    }

    /**
     * Returns true to consume the key. Any key event for Enter on an empty field is swallowed, and
     * only a DEL key-down with a collapsed cursor is checked against mentions; every other key
     * goes to the default handling.
     */
    private boolean onDeleteKey(View v, int keyCode, KeyEvent event) {
        // 输入为空时拦截回车
        if (TextUtils.isEmpty(inputEditText.getText().toString()) && keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int selectionStart = 0;
            int selectionEnd = 0;
            try {
                selectionStart = inputEditText.getSelectionStart();
                selectionEnd = inputEditText.getSelectionEnd();
            } catch (Exception ignore) {
                ignore.printStackTrace();
                return false;
            }
            // With a range selected, the default delete removes the range, so mentions are not
            // treated as a whole.
            if (selectionStart != selectionEnd) {
                return false;
            }
            try {
                if (!CollectionUtils2.isEmpty(atList)) {
                    String str = inputEditText.getText().toString();
                    for (ChatGroupAtInfo atInfo : atList) {
                        String name = atInfo.atName;
                        // The search starts one name-length before the cursor, so it finds an
                        // occurrence ending at the cursor; String.indexOf treats a negative start
                        // as 0. With text "hi abc", name "abc" and the cursor at 6, start is 3 and
                        // end is 6, so characters 3 to 6 are removed and the text becomes "hi ".
                        int start = str.indexOf(name, selectionEnd - name.length());
                        int end = start + name.length();
                        if (end == selectionStart) {// 光标在@名称末尾时整体删除
                            // Returns straight after removing from atList, so the loop never
                            // continues over the changed list, and consuming the key keeps the
                            // normal delete from also removing one more character.
                            atList.remove(atInfo);
                            inputEditText.getEditableText().delete(start, end);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Keeps the cursor out of the middle of a mention. A range end that falls inside a name is
     * widened to the name's edge, and a bare caret inside a name jumps to its end. With "abc" at
     * 3..6, a caret at 4 moves to 6 and a range 4..8 becomes 3..8. Only the first matching mention
     * is adjusted.
     */
    private void onSelectionChanged(int selStart, int selEnd) {
        try {
            if (!CollectionUtils2.isEmpty(atList)) {
                String str = inputEditText.getText().toString();
                for (ChatGroupAtInfo atInfo : atList) {
                    String name = atInfo.atName;
                    int start = str.indexOf(name, selStart - name.length());
                    if (start < 0) {
                        continue;
                    }
                    int end = start + name.length();
                    if (selStart != selEnd) { // 有选择范围
                        if (selStart > start && selStart < end) {
                            // The setSelection calls re-enter this listener, but the new ends sit
                            // on the name's edges, and the strict comparisons then leave them
                            // unchanged.
                            inputEditText.setSelection(start, selEnd);
                            break;
                        }
                        if (selEnd > start && selEnd < end) {
                            inputEditText.setSelection(selStart, end);
                            break;
                        }
                    } else { // 只有插入点
                        if (selEnd > start && selEnd < end) {
                            inputEditText.setSelection(end);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 隐藏回复内容
     */
    private void hideReplyBar(View view) {
        // Bound to the reply bar's close button; unlike hideReplyView it assumes replyLayout
        // exists. It also clears the stored reply in MessagePrefs.
        replyLayout.setVisibility(GONE);
        replyShowing = false;
        MessagePrefs.clearMsgReply();
    }

    /**
     * Only the board matching index is VISIBLE; the rest become INVISIBLE and keep their layout
     * space. Passing -1 hides all four, as onKeyBoardStateChanged does when the keyboard opens.
     */
    private void switchBoard(int index) {
        if (chatBoardMediaFragment != null) {
            chatBoardMediaFragment.setFaceContainerVisibility(index == 0 ? VISIBLE : INVISIBLE);
        }

        if (audioFragment != null) {
            audioFragment.setRootVisibility(index == 1 ? VISIBLE : INVISIBLE);
        }

        if (extendBoard != null) {
            extendBoard.setPagerVisibility(index == 2 ? VISIBLE : INVISIBLE);
        }

        if (emojiBoard != null) {
            emojiBoard.setFaceContainerVisibility(index == 3 ? VISIBLE : INVISIBLE);
        }
    }

    public interface onStartWelneLor {
        void startWelneLor();
    }

    /**
     * 处理艾特事件
     *
     * @param atInfo
     */
    @Subscribe
    public void handleEvent(ChatGroupAtInfo atInfo) {
        if (atInfo != null) {
            addAtInfo(atInfo);
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage event) {
        // Ignored when canSend is false. Action 216 moves the sheet from state 7 to 6, and action
        // 1201 reloads media with videos included.
        if (!canSend()) {
            return;
        }
        if (event.action == 216) {
            if (getCurrentState() == 7) {
                bottomSheetBehavior.setState(6);
            }
        } else if (event.action == 1201) {
            mediaHelper.checkPermissionsAndLoad(getContext(), true);
        }
    }

    /**
     * 添加@信息
     *
     * @param atInfo
     */
    public void addAtInfo(ChatGroupAtInfo atInfo) {
        if (atInfo == null || TextUtils.isEmpty(atInfo.atName)) {
            return;
        }

        if (atList == null) {
            atList = new ArrayList<>();
        }
        atList.add(atInfo);

        if (inputEditText.getEditableText().toString().length() > 0 && inputEditText.getSelectionEnd() >= 1) {
            if ('@' == inputEditText.getEditableText().toString().charAt(inputEditText.getSelectionEnd() - 1)) {
                inputEditText.getEditableText().delete(inputEditText.getSelectionEnd() - 1, inputEditText.getSelectionEnd());
            }
        }
        int nextPos = inputEditText.getSelectionStart() + atInfo.atName.length();
        inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), atInfo.atName);
        inputEditText.setSelection(nextPos);
        inputEditText.requestFocus();
    }


    /**
     * Returns null until a mention has been added or set.
     */
    public List<ChatGroupAtInfo> getAtList() {
        return atList;
    }

    /**
     * 隐藏快捷回复
     */
    public void hideReplyView() {
        if (replyLayout != null) {
            replyLayout.setVisibility(GONE);
            replyShowing = false;
            MessagePrefs.clearMsgReply();
        }
    }

    public boolean isReplyShowing() {
        return replyShowing;
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        if (!canSend()) {
            return;
        }
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity instanceof GroupChatActivity || activity instanceof GroupChatHistoryActivity) {
            Logger.log("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
            // The delete entry sends a synthetic DEL key-down to the field; dispatchKeyEvent
            // passes it to the key listener, so onDeleteKey also removes mentions as a whole.
            if (ClipboardHelper.isEqual("em_delete_delete_expression", easeEmojicon.getEmojiText())) {
                KeyEvent keyDownEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                inputEditText.dispatchKeyEvent(keyDownEvent);
            } else {
                // In a custom expression, the add entry opens the camera dialog leading to the
                // expression editor, and any other entry is sent directly as a big expression.
                if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                    if (!ClipboardHelper.isEqual("custom_expression_add", easeEmojicon.getIconPath())) {
                        inputMenuListener.onBigExpressionClicked(easeEmojicon);
                    } else {
                        StableSolibUtils.openCameraWithDialog(AppHolder.getContext(), true, ChatGroupMediaMenu::openExpressionEditor);
                    }
                } else {
                    // A plain emoji becomes a span sized to the field's text and is inserted at
                    // the selection start.
                    Spannable span = RingSmileUtils.getSmiledTextSized(getContext(), easeEmojicon.getEmojiText(), (int) inputEditText.getTextSize(), (int) DisplayUtils.dpToPx(1));
                    inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), span);
                }
            }
        }
    }

    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent emojiClickEvent) {
        if (!canSend()) {
            return;
        }
        // Only events tagged with the "GroupChat" source are handled. The emoji name replaces the
        // current selection, which amounts to an insert when the caret is collapsed.
        if (!"GroupChat".equals(emojiClickEvent.source)) {
            return;
        }
        EmojiDto4UserBean emoji = emojiClickEvent.emoji;
        int start = inputEditText.getSelectionStart();
        int end = inputEditText.getSelectionEnd();
        inputEditText.getEditableText().replace(start, end, emoji.getEmojiName());
    }


    /**
     * Creates the bottom sheet on first use, and with force opens it to state 6 before the pager
     * moves.
     */
    void selectBoard(int index, boolean force) {
        if (bottomSheetBehavior == null) {
            initBottomSheet();
        }
        if (force) {
            bottomSheetBehavior.setState(6);
        }
        currentPage = index;
        // Boards 0 to 2 select their matching tab through toChildIndex; board 3 clears every tab
        // in bottomLayout instead.
        if (index != 3) { // 非原生emoji
            ViewGroupUtils.selectOnlyView(bottomLayout.getChildAt(toChildIndex(index)));
        } else { // 去除选中状态
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
        }

        if (index == 0 && firstVisit) {
            firstVisit = false;
            mediaHelper.checkPermissionsAndLoad(getContext(), showVideo);
        }

        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Maps a tab position to a board: child 2 gives 1 and child 4 gives 2. Every other child,
     * including 0, gives board 0, so no tab position reaches board 3.
     */
    private static int toBoardIndex(int childIndex) {
        switch (childIndex) {
            case 2:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 对应inputbar里Item的顺序
     *
     * @param index 图片:0 语音:1 功能:2
     * @return inputbar上对应子View的位置
     */
    private static int toChildIndex(int index) {
        switch (index) {
            case 1:
                return 2;
            case 2:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Does nothing before the reply layout is found. replyContent is kept after hiding and is
     * returned by getReplyContent. The close listener is bound again on every call.
     */
    public void showReplyBar(String content) {
        if (replyLayout == null) {
            return;
        }
        replyContent = content;
        replyShowing = true;
        replyLayout.setVisibility(VISIBLE);

        replyLayout.findViewById(R.id.img_reply_close).setOnClickListener(this::hideReplyBar);
        EmojiTextView tvContent = replyLayout.findViewById(R.id.tv_reply_content);
        if (tvContent != null) {
            // The watcher is never attached to the view. Its afterTextChanged is run once by hand
            // on a SpannableStringBuilder copy, and that copy, carrying the emoji spans, is shown.
            EmojiTextWatcher textWatcher = new EmojiTextWatcher(tvContent, (int) DisplayUtils.dpToPx(1f), 255);
            tvContent.setText(content, TextView.BufferType.SPANNABLE);
            Editable editable = new SpannableStringBuilder(content);
            textWatcher.afterTextChanged(editable);
            tvContent.setText(editable);
        }
    }

    public void setText(String text) {
        inputEditText.setText(text);
        // Puts the cursor at the end of the new text.
        inputEditText.setSelection(inputEditText.getText().length());
    }

    @Override
    protected String getChatId() {
        return groupId;
    }

    public void setSendButtonVisible(boolean visible) {
        // The text watcher shows or hides this button again on the next edit.
        inputBar.findViewById(R.id.btn_send).setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The tab is identified by its position in bottomLayout. Child 0 also makes the sheet
        // draggable; child 0 and child 2 record their own click events.
        int index = bottomLayout.indexOfChild(v);
        if (index != 0) {
            if (index == 2) {
                PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Voice");
            }
        } else {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setDraggable(true);
            }
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Image");
        }
        keyBoardHiding = true;
        emojiTab.setSelected(false);

        // A second tap on the extend tab while board 2 is shown in state 6 only hides the keyboard
        // if it is up; otherwise it collapses the sheet to state 4.
        if (index == 4 && currentPage == 2 && bottomSheetBehavior.getState() == 6) {
            if (keyBoardShown) {
                switchBoard(currentPage);
                KeyboardUtils2.setSoftInputVisible((Activity) getContext(), false);
            } else {
                bottomSheetBehavior.setState(4);
            }
            return;
        }

        boolean selected = currentPage == toBoardIndex(index);
        // Ignores a tap on the already-current board while the sheet is not in state 4 and the
        // keyboard is hidden, so the sheet is not opened again.
        if (selected && bottomSheetBehavior.getState() != 4 && !keyBoardShown) { // 防止再次展开
            return;
        }
        int selectIndex = toBoardIndex(index);
        switchBoard(selectIndex);
        // The sheet is forced open except in state 3. For example, tapping child 2 with board 0
        // shown and the sheet in state 4 switches to board 1 and opens the sheet to state 6.
        selectBoard(selectIndex, bottomSheetBehavior.getState() != 3);
        KeyboardUtils2.setSoftInputVisible((Activity) getContext(), false);
    }

    @Override
    public void clearInputContent() {
        inputEditText.setText("");
    }

    public void setOnGiftMenuClick(View.OnClickListener listener) {
        this.giftClickListener = listener;
    }


    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_group_chat_inputbar;
    }

    public PasteEditText getEditText() {
        return inputEditText;
    }

    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return boardExtendCallback;
    }

    public void setAtList(List<ChatGroupAtInfo> atList) {
        // A null or empty list is ignored, so it never clears mentions. Otherwise the given list
        // itself is kept, and later deletions change the caller's list.
        if (CollectionUtils2.isEmpty(atList)) {
            return;
        }
        this.atList = atList;
    }

    @Override
    protected void onKeyBoardStateChanged(boolean show) {
        // When the keyboard opens, every tab is deselected and all boards are hidden. When it
        // closes after a tab asked for it, the tab for the current page is selected again,
        // dragging is turned off and the flag is cleared. Any other close collapses the sheet to
        // state 4.
        if (show) {
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
            emojiTab.setSelected(false);
            switchBoard(-1);
        } else {
            if (keyBoardHiding) {
                try {
                    // 当view没有初始化，则抛空指针异常
                    ViewGroupUtils.selectOnlyView(bottomLayout.getChildAt(toChildIndex(viewPager.getCurrentItem())));
                    bottomSheetBehavior.setDraggable(false);
                    keyBoardHiding = false;
                } catch (Exception ignored) {
                }
            } else {
                bottomSheetBehavior.setState(4);
            }
        }
    }

    /**
     * Stored as text for getChatId, and registered with ChatSession as the current chat under type
     * 1.
     */
    public void setGroupId(long groupId) {
        this.groupId = String.valueOf(groupId);
        ChatSession.Companion.getInstance().setCurrentChat(1, String.valueOf(groupId));
    }

    public String getContent() {
        return inputEditText.getText().toString();
    }

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * Returns 0 when the field or its text is missing.
     */
    @Override
    protected int getTextLength() {
        if (inputEditText != null && inputEditText.getText() != null) {
            return inputEditText.getText().toString().length();
        } else {
            return 0;
        }
    }
}
