/*
 * Input menu for a floating chat window: a text field with a send button, a row of bottom tabs, an
 * emoji tab and a gift tab, with image, voice, extra and emoji boards in a pager inside a bottom
 * sheet inherited from BaseMediaMenu. setupTabs binds the views and listeners. Tab taps then pass
 * through onClick, setCurrentTab and showBoard, which keep the pager page, the selected tab child
 * and the visible board in step using the two index maps. Keyboard show and hide callbacks
 * recompute the sheet's half-expanded offset, and the keyBoardHiding flag tells a board switch
 * apart from a plain dismissal. Group @ mentions are kept in atList and guarded by key and
 * selection listeners, so a name is selected, crossed and deleted as a whole, while EventBus
 * subscribers insert mentions and emoji and react to camera messages, most only when canSend()
 * allows.
 */
package cn.syvefen.android.component.chat.floatconversation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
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

import app.context.AppHolder;

import app.eventbus.EventBusHelper;

import app.permission.request.PermissionCallback;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.tracks.ChatTracks;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.syvefen.lib_input.view.BoardExtend;

import density.DensityUtils;

import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import app.model3.CameraMessage;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.permission.PermissionDialog;

import permission.ArrayUtils;

import app.permission.result.PermissionResult;

import app.util2.DisplayUtils;
import util.EmptyUtils;
import app.util2.SharedPrefs;
import util.SizeUtils;
import app.util2.ToastUtils;
import app.util2.ViewGroupUtils;
import util.WindowUtils;

public class FloatChatMediaMenu extends BaseMediaMenu implements View.OnClickListener {
    /**
     * Message field; its text, selection and key events drive sending, @-mention handling and
     * emoji insertion.
     */
    private PasteEditText editText;
    private LinearLayout bottomLayout;
    private TextView sendButton;
    private FloatInputBar inputBar;
    private ImageView emojiTab;
    private ImageView giftTab;
    private FrameLayout replyGroupView;
    public View.OnClickListener giftClickListener;
    private String toChatUserId;
    private final String placeholder = "";
    /**
     * Mentions currently in the text, in insertion order; created lazily by insertAtInfo or
     * replaced by setAtList, and an entry is removed when its name is deleted with the DEL key.
     * Null until then, which every loop here treats as empty.
     */
    private List<ChatGroupAtInfo> atList;
    private String replyContent;
    /**
     * Cleared the first time tab 0 is chosen through setCurrentTab, so that path asks mediaHelper
     * to load media at most once.
     */
    private boolean permissionPromptPending = true;
    /**
     * Handed to the extend board through getBoardExtendCallback; each callback only records a
     * click event and ignores its arguments.
     */
    private final BoardExtend.Callback boardExtendCallback = new BoardExtend.Callback() {
        @Override
        public void onAddLinkClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreAddLink");
        }

        @Override
        public void onMaskGameClick(boolean isIncreasing, String preId) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreMaskGame");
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
        public void onRollDiceClick() {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_MoreRollDice");
        }
    };

    public FloatChatMediaMenu(Context context) {
        super(context);
    }

    public FloatChatMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatChatMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts a pager tab index to its child index in bottomLayout: tab 1 gives child 2, tab 2
     * gives child 4, and 0 or any other value, including 3 and 4, gives child 0.
     */
    private static int mapTabToChild(int tabIndex) {
        switch (tabIndex) {
            case 2:
                return 4;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Inverse of mapTabToChild for bottomLayout children: child 2 gives tab 1, child 4 gives tab
     * 2, and every other index, including -1 for a view outside the row, gives tab 0.
     */
    private static int mapChildToTab(int childIndex) {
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
     * Touch handler for the voice tab. Permission is re-checked only on ACTION_DOWN, so the moves
     * and release of one gesture follow the result from its press. Without permission a press
     * opens a dialog for RECORD_AUDIO plus the ArrayUtils permissions, and a grant sets
     * sendEnabled so the next press records. With permission each event goes to audioRecordView.
     * Returns true for every event so the view keeps receiving the rest of the gesture.
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        List<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.RECORD_AUDIO);
        Collections.addAll(permList, ArrayUtils.getPermissions(AppHolder.getContext()));
        String[] perms = permList.toArray(new String[0]);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendEnabled = Permissions.areAllGranted(getContext(), perms);
        }
        if (!sendEnabled) {
            // Here to request the permission.
            if (event.getAction() == MotionEvent.ACTION_DOWN && getContext() instanceof FragmentActivity) {
                PermissionDialog.Builder.Companion.createBuilder()
                        .setActivity((FragmentActivity) getContext())
                        .setFragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                        .setTitle("开启麦克风和媒体文件访问")
                        .setContent("为了你能正常体验【发送语音条】等功能，星河社区需要向你申请麦克风和媒体文件存储权限。")
                        .addPermCallback(new PermissionCallback() {
                            @Override
                            public void onDenied(@NotNull PermissionResult permissionResult) {
                                ToastUtils.showText("语音功能需要获取你的存储权限和录音权限哦～");
                            }

                            @Override
                            public void onGranted(@NotNull PermissionResult permissionResult) {
                                sendEnabled = true;
                            }

                            @NotNull
                            @Override
                            public String[] preparePermissions() {
                                return perms;
                            }
                        })
                        .build().show();
            }
        } else {
            // Places the recording overlay 32dp above the input bar's top edge on screen; for a
            // bar at y = 1500 with 32dp as 96px the top margin is 1404.
            int[] coor = new int[2];
            inputBar.getLocationOnScreen(coor);
            if (audioRecordView != null) {
                audioRecordView.setTopMargin(coor[1] - SizeUtils.dpToPx(32.0F));
                audioRecordView.handleTouch(v, event, new SpeechUtil.EaseVoiceRecorderCallback() {
                    @Override
                    public void onSendMessage() {
                        // Sends whatever is typed in the field, not the recording.
                        inputMenuListener.onSendMessage(editText.getText().toString());
                    }

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        inputMenuListener.onSendVoice(voiceFilePath, voiceTimeLength);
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

    private void bindKeyListener() {
        editText.setOnKeyListener((v, keyCode, event) -> onEditKeyDown(v, keyCode, event));
    }

    private void bindSelectionListener() {
        editText.setEditTextSelectChange((sStart, sEnd) -> onSelectionChanged(sStart, sEnd));
    }

    /**
     * Asks mediaHelper to check permissions and load media, passing showVideo.
     */
    private void requestAudioPermission() {
        mediaHelper.checkPermissionsAndLoad(getContext(), showVideo);
    }

    /**
     * Called when the input bar's height changes; zero or negative heights are ignored. The peek
     * height follows the bar, and the half-expanded offset leaves room for defaultHeight, which
     * setKeyBoardShow sets, plus the bar, shifted down by topOffset when set. Example:
     * screenHeight 2000, defaultHeight 700, bar 120 and topOffset 0 give an offset of 1180.
     */
    private void adjustSheetHeight(int newHeight) {
        if (newHeight > 0) {
            bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
            if (topOffset != 0) {
                bottomSheetBehavior.setHalfExpandedOffset(screenHeight - defaultHeight - inputBar.getHeight() + topOffset);
            } else {
                bottomSheetBehavior.setHalfExpandedOffset(screenHeight - defaultHeight - inputBar.getHeight());
            }
            this.requestLayout();
        }
    }

    private void onSendClick(View view) {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        inputMenuListener.onSendMessage(editable.toString());
        // Text longer than 500 characters is still handed to the listener but stays in the field.
        if (editText != null && editable.toString().length() <= 500) {
            editText.setText("");
        }
    }

    /**
     * Toggles the emoji tab. keyBoardHiding is set first so the keyboard-hidden callback keeps a
     * board open instead of collapsing the sheet. Selecting half-expands the sheet on tab 3, which
     * clears the bottom-row selection, and resets the emoji pager; deselecting only calls the
     * keyboard helper's hide. The emoji board is shown in both branches.
     */
    private void onEmojiTabClick(View view) {
        keyBoardHiding = true;
        if (!emojiTab.isSelected()) {
            emojiTab.setSelected(true);
            KeyboardUtils2.showKeyboard((Activity) getContext(), emojiTab, false);
            setCurrentTab(3, true);
            if (emojiBoard != null) {
                emojiBoard.clearPagerState();
            }
            PlatformTrackRecorder.recordEventWithPairs("clk", "message_reply_emoj_click");
        } else {
            emojiTab.setSelected(false);
            KeyboardUtils2.hideKeyboard((Activity) getContext(), true);
        }
        showBoard(3);
    }

    /**
     * Hides the keyboard and posts StartGroupChatLaunchBean on the bus; the camera click is
     * tracked only when the host is one of the two group activities.
     */
    private void onTakePicClick(View view) {
        if (getContext() == null) {
            return;
        }
        KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
        EventBusHelper.post(new StartGroupChatLaunchBean());
        if (getContext() instanceof ConversationGroupActivity) {
            ChatTracks.trackOpenCameraClick((ConversationGroupActivity) getContext());
        }
        if (getContext() instanceof GroupChatActivity) {
            ChatTracks.trackOpenCameraClick((GroupChatActivity) getContext());
        }
    }

    private boolean onVoiceTouchEvent(View v, MotionEvent event) {
        return onVoiceTouch(v, event);
    }

    /**
     * Delegates to the listener set through setOnGiftMenuClick and does nothing when none is set.
     */
    private void onGiftTabClick(View view) {
        if (giftClickListener != null) {
            giftClickListener.onClick(view);
        }
    }

    /**
     * Starts the expression capture screen from whichever activity MartianApp reports as current.
     */
    private static void openExpressionPage() {
        TakeExpressionActivity.startTakeExpression(MartianApp.getInstance().getCurrentActivity(), "CHAT_EMOJI_KEYBROAD");
    }

    /**
     * Key listener for the field. Enter on an empty field is consumed, so nothing is inserted. A
     * DEL press with a collapsed cursor right after a mention deletes the whole name and drops its
     * atList entry. Other keys and cases return false so the field handles them normally.
     */
    private boolean onEditKeyDown(View v, int keyCode, KeyEvent event) {
        if (TextUtils.isEmpty(editText.getText().toString()) && keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int sStart;
            int sEnd;
            try {
                sStart = editText.getSelectionStart();
                sEnd = editText.getSelectionEnd();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // With a range selected, the normal delete removes the range, any mentions inside it
            // included.
            if (sStart != sEnd) return false;
            try {
                if (!EmptyUtils.isEmpty(atList)) {
                    String atString = editText.getText().toString();
                    for (ChatGroupAtInfo atGroupInfo : atList) {
                        String atNameString = atGroupInfo.atName;
                        // Searches from one name length before the cursor so only an occurrence
                        // that could end at the cursor is found. Example: text "hi @Ann " with
                        // name "@Ann " (5 chars) and cursor 8 searches from 3, finds 3, ends at 8,
                        // and deletes 3 to 8.
                        int indexOfAtName = atString.indexOf(atNameString, sEnd - atNameString.length());
                        int atNameEndPos = indexOfAtName + atNameString.length();
                        if (atNameEndPos == sStart) {
                            // The entry is removed during iteration, but the method returns right
                            // after, so the loop never continues over the changed list.
                            atList.remove(atGroupInfo);
                            editText.getEditableText().delete(indexOfAtName, atNameEndPos);
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return false;
        }
        return false;
    }

    private void onSelectionChanged(int sStart, int sEnd) {
        try {
            if (!EmptyUtils.isEmpty(atList)) {
                String atString = editText.getText().toString();
                for (ChatGroupAtInfo atGroupInfo : atList) {
                    String atNameString = atGroupInfo.atName;
                    // Only the first occurrence at or after sStart minus the name length is
                    // checked for each mention; names not found there are skipped.
                    int indexOfAtName = atString.indexOf(atNameString, sStart - atNameString.length());
                    if (indexOfAtName < 0) {
                        continue;
                    }
                    int atNameEndPos = indexOfAtName + atNameString.length();
                    // keep an @ name from being partly selected
                    if (sStart != sEnd) {
                        if (sStart > indexOfAtName && sStart < atNameEndPos) {
                            // Only the start is widened; the method returns, so the end is not
                            // checked against this or any later name in this call.
                            editText.setSelection(indexOfAtName, sEnd);
                            return;
                        }
                        if (sEnd > indexOfAtName && sEnd < atNameEndPos) {
                            editText.setSelection(sStart, atNameEndPos);
                            break;
                        }
                    } else if (sEnd > indexOfAtName && sEnd < atNameEndPos) {
                        editText.setSelection(atNameEndPos);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows one board and makes the other three invisible: 0 image faces, 1 audio, 2 extend board,
     * 3 emoji. Any other value, such as the -1 used on keyboard show, hides all four. Boards not
     * yet created are skipped.
     */
    private void showBoard(int viewState) {
        if (chatBoardMediaFragment != null) {
            chatBoardMediaFragment.setFaceContainerVisibility(viewState == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (audioFragment != null) {
            audioFragment.setRootVisibility(viewState == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (extendBoard != null) {
            extendBoard.setPagerVisibility(viewState == 2 ? View.VISIBLE : View.INVISIBLE);
        }
        if (emojiBoard != null) {
            emojiBoard.setFaceContainerVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void insertAtInfo(ChatGroupAtInfo atGroupInfo) {
        if (atGroupInfo == null || TextUtils.isEmpty(atGroupInfo.atName)) {
            return;
        }

        if (atList == null) {
            atList = new ArrayList<>();
        }
        atList.add(atGroupInfo);

        if (editText.getEditableText().toString().length() > 0 && editText.getSelectionEnd() >= 1 && editText.getEditableText().toString().charAt(editText.getSelectionEnd() - 1) == '@') {
            editText.getEditableText().delete(editText.getSelectionEnd() - 1, editText.getSelectionEnd());
        }

        // Read after the deletion, so the insert point and final cursor account for the removed
        // '@'.
        int selectStart = editText.getSelectionStart();
        int selectEnd = selectStart + atGroupInfo.atName.length();
        editText.getEditableText().insert(editText.getSelectionStart(), atGroupInfo.atName);
        editText.setSelection(selectEnd);
        editText.requestFocus();
    }

    /**
     * EventBus subscriber; mentions posted on the bus go through insertAtInfo without a canSend
     * check.
     */
    @Subscribe
    public void handleEvent(ChatGroupAtInfo atGroupInfo) {
        if (atGroupInfo == null) {
            return;
        }
        insertAtInfo(atGroupInfo);
    }

    @Override
    public void clearInputContent() {
        editText.setText("");
    }

    /**
     * Moves the pager to page tabIndex, creating the bottom sheet on first use. With immediately
     * set, the sheet goes to state 6 first. Tabs other than 3 select only their mapped
     * bottomLayout child, while tab 3 clears the whole row.
     */
    void setCurrentTab(int tabIndex, boolean immediately) {
        if (bottomSheetBehavior == null) {
            initBottomSheet();
        }
        if (immediately) {
            bottomSheetBehavior.setState(6);
        }
        currentPage = tabIndex;
        if (tabIndex != 3) {
            ViewGroupUtils.selectOnlyView(bottomLayout.getChildAt(mapTabToChild(tabIndex)));
        } else {
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
        }
        // the first switch to the image board loads the media once
        if (tabIndex == 0 && permissionPromptPending) {
            permissionPromptPending = false;
            mediaHelper.checkPermissionsAndLoad(getContext(), showVideo);
        }
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Called by the base class to wire the views; sets the base showImage and isGroupChat to false
     * before binding.
     */
    @Override
    protected void setupTabs() {
        showImage = false;
        isGroupChat = false;

        editText = findViewById(R.id.et_sendmessage);
        bottomLayout = findViewById(R.id.rl_bottom);
        sendButton = findViewById(R.id.btn_send);
        inputBar = findViewById(R.id.input_bar);
        emojiTab = findViewById(R.id.menu_tab_emoji);
        giftTab = findViewById(R.id.menu_tab_gift);
        // Looked up inside the input bar rather than in this view.
        replyGroupView = inputBar.findViewById(R.id.vs_group_replay);

        // The tab row starts hidden; callers reveal it through setBottomLayoutVisible.
        setBottomLayoutVisible(false);

        // When the ArrayUtils permissions are already granted, media loading is deferred by 500
        // ms; otherwise it waits for tab 0 or a camera message.
        String[] perms = ArrayUtils.getPermissions(AppHolder.getContext());
        if (Permissions.areAllGranted(getContext(), perms)) {
            postDelayed(this::requestAudioPermission, 500);
        }

        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // if we have other listeners listen to target edit text
                if (editContentChangeListener != null) {
                    editContentChangeListener.onTextChanged(s, start, before, count);
                }
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                    // A single character typed just before the cursor that is '@' starts the
                    // mention flow; pastes and deletions, where count is not 1, do not. Example:
                    // typing '@' after "hi " gives selectionEnd 4, and char 3 is '@'.
                    if (editText.getSelectionEnd() != 0 && s.toString().charAt(editText.getSelectionEnd() - 1) == '@' && count == 1 && inputMenuListener != null) {
                        inputMenuListener.onAtStart();
                    }
                }
                // The send button shows only while there is text, and the emoji board's delete key
                // is enabled in step with it.
                sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (emojiBoard != null) {
                    emojiBoard.setDeleteEnabled(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Added after the watcher above, so it sees each change after that one.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1.0F), 255));
        // Keeps the sheet's peek height and half-expanded offset in step with the input bar's
        // height.
        inputBar.setOnHeightChangeListener(this::adjustSheetHeight);

        // Every child of the tab row is first routed to onClick.
        for (int i = 0; i < bottomLayout.getChildCount(); i++) {
            bottomLayout.getChildAt(i).setOnClickListener(this);
        }

        bindSelectionListener();
        bindKeyListener();

        // Set after the loop, so any of these views that is also a bottomLayout child gets this
        // dedicated listener in place of onClick. The voice tab uses a touch listener for
        // press-and-hold recording.
        findViewById(R.id.btn_send).setOnClickListener(this::onSendClick);
        findViewById(R.id.menu_tab_emoji).setOnClickListener(this::onEmojiTabClick);
        findViewById(R.id.menu_tab_take_pic).setOnClickListener(this::onTakePicClick);
        findViewById(R.id.menu_tab_voice).setOnTouchListener(this::onVoiceTouchEvent);
        giftTab.setOnClickListener(this::onGiftTabClick);
    }

    public void setBottomLayoutVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? VISIBLE : GONE);
    }


    @Override
    protected void setupViewPager() {
        flashMode = true;
        tabTypes.add(0);
        tabTypes.add(1);
        tabTypes.add(2);
        tabTypes.add(3);
        tabTypes.add(6);
    }


    /**
     * Returns the live list, not a copy; it is null before any mention.
     */
    public List<ChatGroupAtInfo> getAtList() {
        return atList;
    }

    @Override
    protected BoardExtend.Callback getBoardExtendCallback() {
        return boardExtendCallback;
    }

    @Override
    protected String getChatId() {
        return toChatUserId;
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public PasteEditText getEditText() {
        return editText;
    }

    @Override
    protected int getInputBarLayout() {
        return R.layout.c_ct_layout_float_chat_inputbar;
    }

    public String getReplyContent() {
        return replyContent;
    }

    @Override
    protected int getTextLength() {
        if (editText == null || editText.getText() == null) {
            return 0;
        }
        return editText.getText().toString().length();
    }

    /**
     * Handles taps on the tab row by child index. Child 0 also enables dragging. Tapping child 4
     * again while its board is half-expanded either swaps the keyboard for that board or collapses
     * the sheet. Otherwise the board switches only when it differs from the current one or the
     * keyboard is up.
     */
    @Override
    public void onClick(View v) {
        int index = bottomLayout.indexOfChild(v);
        if (index == 0) {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setDraggable(true);
            }
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Image");
        } else if (index == 2) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Voice");
        }
        // Marks the coming keyboard dismissal as a board switch so onKeyBoardStateChanged keeps
        // the sheet open.
        keyBoardHiding = true;
        emojiTab.setSelected(false);
        if (index == 4
                && currentPage == 2
                && bottomSheetBehavior.getState() == 6) {
            if (keyBoardShown) {
                showBoard(currentPage);
                KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
            } else {
                bottomSheetBehavior.setState(4);
            }
            return;
        }
        // A tap on the current tab while the sheet is not collapsed counts as same and, with the
        // keyboard down, changes nothing more. Example: on tab 1 in state 6, tapping child 2 maps
        // to tab 1 and is ignored.
        boolean same = currentPage == mapChildToTab(index) && bottomSheetBehavior.getState() != 4;
        if (!same || keyBoardShown) {
            int tabIndex = mapChildToTab(index);
            showBoard(tabIndex);
            // Half-expands the sheet unless it is already in state 3, where it stays.
            setCurrentTab(tabIndex, bottomSheetBehavior.getState() != 3);
            KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
        }
    }

    /**
     * Null or empty lists are ignored, so the current one is kept; otherwise the caller's list is
     * held by reference and later mention edits change it.
     */
    public void setAtList(List<ChatGroupAtInfo> atList) {
        if (EmptyUtils.isEmpty(atList)){
            return;
        }
        this.atList = atList;
    }

    /**
     * Called by the base on sheet state changes. On state 4, or whenever the keyboard is up, all
     * tabs are deselected; on state 4 with no keyboard, pages other than 0 and 2 fall back to page
     * 0 without moving the sheet.
     */
    @Override
    protected void setBottomSheetBehaviorCollapsedState(int newState) {
        if (newState == 4 || keyBoardShown) {
            if (viewPager.getCurrentItem() != 0
                    && !keyBoardShown
                    && viewPager.getCurrentItem() != 2) {
                setCurrentTab(0, false);
            }
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
        }
    }

    /**
     * Derives the keyboard height and usable screen height and sets the sheet offsets. A stored
     * keyboard height of 0 gives 355dp; otherwise the stored value plus the input height, less the
     * status bar and topOffset. Example with topOffset 0: stored 800, input 150 and status bar 60
     * give 890; on a 2000 screen with currentMarginTop 100 and 10dp as 30px, the half-expanded
     * offset is 2000 - 890 - 60 - 100 - 30 = 920.
     */
    @Override
    public void setHeight(boolean landscape, int topOffset) {
        this.topOffset = topOffset;
        if (topOffset != 0) {
            keyboardHeight = (SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ?
                    SizeUtils.dpToPx(355.0F) :
                    SharedPrefs.getIntById(R.string.sp_keyboard_height) + getInputHeight() - topOffset - DisplayUtils.getStatusBarHeight());
        } else {
            keyboardHeight = (SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? SizeUtils.dpToPx(355.0F) : SharedPrefs.getIntById(R.string.sp_keyboard_height) + getInputHeight() - DisplayUtils.getStatusBarHeight());
        }
        new StringBuilder().append("setHeight initHeight :").append(keyboardHeight);
        // A non-zero topOffset shrinks the usable screen by that amount.
        screenHeight = topOffset != 0 ? WindowUtils.getScreenHeight((Activity) getContext()) - topOffset : WindowUtils.getScreenHeight((Activity) getContext());
        new StringBuilder().append("setHeight screenHeight :").append(screenHeight);
        bottomSheetBehavior.setPeekHeight(getInputHeight());
        // The top limit and the lifted offset are both a quarter of the display height.
        bottomSheetBehavior.setTopLimit(DisplayUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setHalfExpandedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight() - FloatConversationFragment.currentMarginTop - DensityUtils.INSTANCE.dp2px(10.0F));
        new StringBuilder().append("setHeight setmMiddleOffset :").append(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight() - FloatConversationFragment.currentMarginTop + DensityUtils.INSTANCE.dp2px(10.0F));

        bottomSheetBehavior.setLiftedOffset(DisplayUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setExpandedOffset(0);
    }

    /**
     * Dragging is turned off before onKeyBoardStateChanged decides between collapsing the sheet
     * and keeping a board open.
     */
    @Override
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDraggable(false);
        keyBoardShown = false;
        onKeyBoardStateChanged(false);
    }

    /**
     * Nothing changes while page 1 is open in state 3. Otherwise statusBarHeight takes the place
     * the stored keyboard height has in setHeight's formula, the raw value is kept in
     * defaultHeight for adjustSheetHeight, and the sheet is half-expanded.
     */
    @Override
    public void setKeyBoardShow(int statusBarHeight) {
        new StringBuilder().append("ScreenUtils.getStatusBarHeight()  ").append(DisplayUtils.loadStatusBarHeight());
        if (currentPage == 1 && bottomSheetBehavior.getState() == 3) {
            return;
        }
        if (topOffset != 0) {
            keyboardHeight = statusBarHeight + getInputHeight() - topOffset - DisplayUtils.getStatusBarHeight();
        } else {
            keyboardHeight = statusBarHeight + getInputHeight() - DisplayUtils.getStatusBarHeight();
        }
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setHalfExpandedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight() - FloatConversationFragment.currentMarginTop - DensityUtils.INSTANCE.dp2px(10.0F));
        new StringBuilder().append("setKeyBoardShow: setmMiddleOffset :").append(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight() - FloatConversationFragment.currentMarginTop - DensityUtils.INSTANCE.dp2px(10.0F));

        // Set before onKeyBoardStateChanged runs, so it takes the show path, and a later hide
        // counts as a dismissal unless a tab click sets keyBoardHiding again.
        keyBoardShown = true;
        keyBoardHiding = false;
        defaultHeight = statusBarHeight;
        if (inputMenuListener != null) {
            inputMenuListener.onTagViewExtend();
        }
        bottomSheetBehavior.setState(6);
        onKeyBoardStateChanged(keyBoardShown);
    }

    /**
     * Replaces the selection, or inserts at the cursor, with the emoji's name; events from other
     * sources, or while canSend() is false, are ignored.
     */
    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent event) {
        if (!canSend()) {
            return;
        }
        if (!"Conversation".equals(event.source)) return;
        EmojiDto4UserBean emoji = event.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emoji.getEmojiName());
    }

    /**
     * On show, all tabs are deselected and every board is hidden. On hide after a tab or emoji
     * click, the tab child for the current pager page is selected and the flag cleared, leaving
     * the sheet where it is; a plain dismissal collapses the sheet to state 4.
     */
    @Override
    protected void onKeyBoardStateChanged(boolean show) {
        if (show) {
            ViewGroupUtils.setSelectedRecursively(bottomLayout, false);
            emojiTab.setSelected(false);
            showBoard(-1);
        } else {
            if (keyBoardHiding) {
                try {
                    // mapTabToChild sends pages 3 and 4 to child 0, so after the emoji tab child 0
                    // is the one marked selected.
                    ViewGroupUtils.selectOnlyView(bottomLayout.getChildAt(mapTabToChild(viewPager.getCurrentItem())));
                    bottomSheetBehavior.setDraggable(false);
                    keyBoardHiding = false;
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            bottomSheetBehavior.setState(4);
        }
    }

    /**
     * Action 216 moves the sheet from state 7 to state 6, action 1201 reloads media with video
     * enabled, and other actions are ignored.
     */
    @Subscribe
    public void handleEvent(CameraMessage message) {
        if (!canSend()) {
            return;
        }
        switch (message.action) {
            case 216:
                if (getCurrentState() == 7) {
                    bottomSheetBehavior.setState(6);
                }
                break;
            case 1201:
                mediaHelper.checkPermissionsAndLoad(getContext(), true);
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon) {
        if (!canSend()) {
            return;
        }
        // Acts only while the resumed activity is FloatConversationActivity or one whose simple
        // class name is TuyaActivity.
        Activity currentActivity = AppListenerHelper.getResumedActivity();
        if (!(currentActivity instanceof FloatConversationActivity)
                && !TextUtils.equals(currentActivity.getClass().getSimpleName(), "TuyaActivity")) {
            return;
        }
        Logger.d("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
        if (ClipboardHelper.isEqual("em_delete_delete_expression", easeEmojicon.getEmojiText())) {//delete
            // The delete icon becomes a synthetic DEL key press with the soft-keyboard and
            // keep-touch-mode flags (6); dispatching it runs the field's key listener first, so a
            // mention before the cursor is removed as a whole.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            editText.dispatchKeyEvent(event);
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            if (!ClipboardHelper.isEqual("custom_expression_add", easeEmojicon.getIconPath())) {
                inputMenuListener.onBigExpressionClicked(easeEmojicon);
            } else {
                // The custom-expression add tile opens the camera through a dialog, then the
                // expression capture screen.
                StableSolibUtils.openCameraWithDialog(AppHolder.getContext(), true, () -> openExpressionPage());
            }
        } else if (easeEmojicon.getType() == EaseEmojicon.Type.TUYA) {
            // The TUYA add tile does nothing here; other TUYA items are sent like custom
            // expressions.
            if (!ClipboardHelper.isEqual("tuya_expression_add", easeEmojicon.getIconPath())) {
                inputMenuListener.onBigExpressionClicked(easeEmojicon);
            }
        } else {
            // Plain emoji become a span sized to the field's text size and are inserted at the
            // cursor.
            final Spannable spannable = RingSmileUtils.getSmiledTextSized(getContext(), easeEmojicon.getEmojiText(), (int) editText.getTextSize(), (int) DisplayUtils.dpToPx(1.0F));
            editText.getEditableText().insert(editText.getSelectionStart(), spannable);
        }
    }

    public void setOnGiftMenuClick(View.OnClickListener onGiftMenuClick) {
        this.giftClickListener = onGiftMenuClick;
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text.
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void setToChatUserId(String toChatUserId) {
        this.toChatUserId = toChatUserId;
        // Also records this chat as current in ChatSession under type 0; a null id is stored as
        // the string "null" by String.valueOf.
        ChatSession.Companion.getInstance().setCurrentChat(0, String.valueOf(toChatUserId));
    }

    /**
     * 跳转语音派对
     */
    public interface onStartWelneLor {
        void startWelneLor();
    }
}
