/*
 * Builds a bottom-sheet input panel: an edit text with a send button, a row of tabs (index 0
 * picture, 1 @ mention, 2 anonymous, 3 emoji) and a container that hosts either a media-picker
 * board or an emoji board as fragments. A BottomSheetBehavior moves the panel between collapsed
 * (4), half-open (7) and expanded (3), and each state change restyles the tabs, resizes the media
 * board and reports to a listener. The host must forward keyboard show and hide through
 * setKeyBoardShow and setKeyBoardHide, which recompute keyboardHeight and the sheet offsets.
 * Selected photos, @ mentions in atList and EventBus events (emoji clicks, photo selections,
 * MediaOptions, TextHolder) all feed the text and the boards. dispatchMediaState posts
 * MediaOptions, which this same view receives to show or hide a small preview popup.
 * onAttachedToWindow must run first: it registers for events and creates the sheet, and
 * switchBoard does nothing until then.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.context.AppHolder;
import app.bean.MediaOptions;
import app.bean.PhotoSelection;
import app.bean.TextHolder;
import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import app.window.GuideDialogBase;
import logging.Logger;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;
import media.edit.utils.ScreenUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.service.AtDialogService;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.BoardMediaNew;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class MusicStoryMediaMenu extends LinearLayout {

    RelativeLayout inputBar;
    FrameLayout boardContainer;
    /**
     * Slot 0 holds the media board and slot 1 the emoji board; switchBoard fills each slot the
     * first time that board is shown, and hideBoards skips slots that are still null.
     */
    Fragment[] boardFragments = new Fragment[2];
    ImageView emojiTab;
    private int gravity = Gravity.CENTER;

    private OnInputMenuListener inputMenuListener;

    LinearLayout inputLayout;
    /**
     * Reports height changes of the edit area to onHeightChange, which then shifts the sheet's
     * lifted offset.
     */
    SizeChangeLayout sizeChangeLayout;
    public MyEditText editText;
    TextView sendButton;
    private ImageView atIcon;
    public ImageView giftIcon;
    ImageView tipsIcon;
    TextView tipsText;


    private BoardMediaNew mediaBoard;
    private BoardEmoji emojiBoard;


    public OnInputStateChangeListener stateChangeListener;
    private OnMenuTabClickListener menuTabClickListener;


    /**
     * Folder data from setData, passed to the media board again on every switch to board 0.
     */
    public Map<String, PhotoFolder> photoFolders;//图片


    /**
     * Seventeen hint strings, read when the view is built through the app-wide context rather than
     * the view's own context.
     */
    private String[] hintTips = {AppHolder.getContext().getResources().getString(R.string.default_hint_tip1),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip2),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip3),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip4),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip5),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip6),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip7),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip8),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip9),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip10),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip11),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip12),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip13),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip14),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip15),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip16),
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip17)};


    /**
     * 0 means the media board and 1 the emoji board; it holds the value last passed to
     * switchBoard, and the sheet callback uses it to pick which tab to highlight.
     */
    int boardType;
    /**
     * Raw keyboard height from setKeyBoardShow; updateSmallWindow compares it with exactly 300dp
     * to choose a fixed popup offset.
     */
    int keyboardOffset = 0;//最近一次键盘高度
    /**
     * Usable screen height (the navigation bar is subtracted when shown); the lifted offset and
     * the emoji board's expanded offset are both measured down from it.
     */
    int sheetMaxHeight;
    // 面板状态: 3 展开, 4 折叠, 7 半展开
    public BottomSheetBehavior<MusicStoryMediaMenu> bottomSheet;
    /**
     * Not the raw keyboard height but the height the panel takes above the bottom: the stored
     * keyboard height plus 54dp minus the status bar (and the navigation bar when shown), or 350dp
     * when none is stored; onKeyboardShowPost later replaces it with a measured value.
     */
    int keyboardHeight;
    public boolean keyboardShown;//键盘是否弹起
    /**
     * Set just before a tab hides the keyboard, so that the next setKeyBoardHide consumes it once
     * and leaves the sheet where switchBoard put it instead of collapsing it.
     */
    public boolean boardSwitching = false;//底部Fragment是否切换状态
    public boolean navigationBarShown;
    boolean anonymousAuthor = false;//是否是匿名作者
    /**
     * One list instance kept for the view's life; it is cleared and refilled, not replaced, and
     * its contents go to both boards and into every MediaOptions post.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Mentions whose signature text is in the edit text; afterTextChanged drops any entry whose
     * signature no longer appears.
     */
    ArrayList<AtInfo> atList = new ArrayList<>();
    private boolean statusBarShown = true;
    /**
     * The emoji, photo-selection, room emoji and media-option handlers all return early while this
     * is false, and dispatchMediaState posts nothing.
     */
    public boolean active = false;//当前场景是否活跃
    /**
     * Passed negated as the last argument of showAtOffset, so only the first origin-mode show gets
     * true; it stays false while keyboardOffset is exactly 300dp.
     */
    boolean smallWindowShown = false;
    private PublishImagePopup smallWindow;
    /**
     * Records which behavior already has the state callback, so repeated setupBottomSheet calls
     * (from attach and from setNavigationBarShow) do not add a second callback to the same
     * behavior.
     */
    private BottomSheetBehavior<MusicStoryMediaMenu> sheetCallbackOwner;

    private boolean fromComment;// 来自评论的评论

    private boolean commentMode;//以评论的模式使用
    private ImageView imageIcon;

    /**
     * Handles three kinds of emoji. The delete marker sends a backspace, a custom expression
     * becomes the single selected photo, and every other emoji is turned into an image span and
     * inserted into the text.
     */
    private void insertEmojicon(EaseEmojicon emojicon) {
        if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
            // A synthetic backspace key-down goes through the view's normal key path, so
            // onAtKeyDelete still gets the chance to delete a whole @ mention.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
            return;
        }
        if (emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            // The add entry opens the user's expression page instead of selecting anything.
            if ("custom_expression_add".equals(emojicon.getIconPath())) {
                SoulRouter.instance().build("/publish/mineExpressionActivity").navigate();
                return;
            }

            Photo expressionPhoto = new Photo(emojicon.getIconPath());
            expressionPhoto.setType(MediaType.EXPRESSION);
            expressionPhoto.setWidth(emojicon.getWidth());
            expressionPhoto.setHeight(emojicon.getHeight());
            // Replaces any earlier selection with just this expression, so a custom expression is
            // never mixed with photos.
            setSelectedPhotos(new ArrayList<>(Collections.singleton(expressionPhoto)));
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), true);
            // Same send rule as afterTextChanged: enabled when there is text or at least one
            // selected photo.
            sendButton.setEnabled(editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos));
            return;
        }

        // The span is sized to the edit text's font size with a 1dp value and full alpha (255),
        // the same values the EmojiTextWatcher below uses.
        Spannable span = RingSmileUtils.getSmiledTextAlpha(getContext(),
                emojicon.getEmojiText(),
                (int) editText.getTextSize(),
                (int) DisplayUtils.dpToPx(1),
                255);
        // Inserted at the selection start; a selected range is not replaced, unlike
        // handleRingEmojiEvent.
        editText.getEditableText().insert(editText.getSelectionStart(), span);

    }

    private void hideBoards(FragmentTransaction ft) {
        for (Fragment boardFragment : boardFragments) {
            if (boardFragment != null) {
                ft.hide(boardFragment);
            }
        }
    }

    public MusicStoryMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * defStyleAttr is ignored; this delegates to the two-argument constructor so init runs exactly
     * once.
     */
    public MusicStoryMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context) {
        initView(context, R.layout.layout_music_media_menu_edittext);
    }

    private AtDialogService atDialogService;

    /**
     * Inflates the outer layout into this view, then inflates layoutResID on its own and adds it
     * as the first child of inputLayout. The edit text, send button, size layout and gift icon
     * come from that inner view; the tabs, tips and icons come from the outer one.
     */
    private void initView(Context context, @LayoutRes int layoutResID) {
        atDialogService = SoulRouter.instance().service(AtDialogService.class);

        LayoutInflater.from(context).inflate(R.layout.layout_comment_music_media_menu, this);
        ButterKnife.bind(this, this);
        inputBar = findViewById(R.id.input_bar);
        boardContainer = findViewById(R.id.board_container);
        emojiTab = findViewById(R.id.tab_emoji);
        inputLayout = findViewById(R.id.llInput);
        tipsIcon = findViewById(R.id.iv_tips);
        tipsText = findViewById(R.id.tv_tips);

        View moreEditView = LayoutInflater.from(context).inflate(layoutResID, null);
        inputLayout.addView(moreEditView, 0);
        tipsIcon.setOnClickListener(this::showPublishTips);
        editText = moreEditView.findViewById(R.id.editText);
        sendButton = moreEditView.findViewById(R.id.btn_send);
        sizeChangeLayout = moreEditView.findViewById(R.id.editTextLayout);
        giftIcon = moreEditView.findViewById(R.id.ivSendGift);
        imageIcon = findViewById(R.id.ivImage);
        atIcon = findViewById(R.id.ivAt);

        emojiTab.setOnClickListener(this::onEmojiTabClick);

        // Each input-bar child gets a listener carrying its index; onTabClick depends on this
        // fixed order (0 picture, 1 @, 2 anonymous, 3 emoji).
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            final int finalI = i;
            inputBar.getChildAt(i).setOnClickListener(v -> onTabClick(finalI, v));
        }
        // The anonymous tab shows only when SharedState.isInitialized, and its selected state
        // mirrors anonymousAuthor, which is still false here; setAnonymousAuthor updates it later.
        inputBar.getChildAt(2).setVisibility(SharedState.isInitialized ? VISIBLE : GONE);
        inputBar.getChildAt(2).setSelected(anonymousAuthor);

        editText.setHint(AppHolder.getContext().getString(R.string.square_say_something));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns at 500 characters and does not stop input; the send path checks its
                // own 300-character limit.
                if (s.length() >= 500) {
                    ToastUtils.showText("最多输入500字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(s.length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos));

                // Entries whose signature no longer occurs anywhere in the text are removed.
                // Because contains is used, an entry survives if the same text appears anywhere
                // else.
                if (CollectionUtils2.isEmpty(atList)) return;

                Iterator<AtInfo> it = atList.iterator();
                while (it.hasNext()) {
                    AtInfo atInfo = it.next();
                    if (!editText.getText().toString().contains(atInfo.signature)) {
                        it.remove();
                    }
                }
            }
        });
        // A second watcher renders emoji spans in typed text, using the same size and alpha as
        // insertEmojicon.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1), 255));
        sizeChangeLayout.setOnHeightChangeListener(this::onHeightChange);
        // Throttled so that fast repeated taps do not send twice.
        RxUtils2.throttleClicks(this::onSendClick, sendButton);

        // The selection hook keeps the caret out of @ mentions, and the key listener deletes a
        // mention as one unit.
        editText.setEditTextSelectChange(this::onSelectionChange);
        editText.setOnKeyListener(this::onAtKeyDelete);
    }

    /**
     * Creates or refreshes the sheet's geometry from the stored keyboard height and the bar
     * visibility, then starts it collapsed. Example at density 3 with a stored height of 800px, a
     * 72px status bar and a 126px navigation bar shown: keyboardHeight = 800 + 162 - 126 - 72 =
     * 764.
     */
    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(this);
        bottomSheet.setPeekHeight(DensityUtils2.dp(0));
        if (navigationBarShown) {
            // A stored height of zero means no keyboard height has been recorded yet, so 350dp is
            // used instead.
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350) : SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(54) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
        } else {
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350) : SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(54) - DisplayUtils.getStatusBarHeight();
        }
        sheetMaxHeight = navigationBarShown ? ScreenUtils.getScreenHeight((Activity) getContext()) - DisplayUtils.getNavigationBarHeight(getContext()) :
                ScreenUtils.getScreenHeight((Activity) getContext());
        // The lifted (half-open) top sits keyboardHeight plus the status bar above the usable
        // bottom; continuing the example with a 2340px screen, sheetMaxHeight = 2214 and the
        // offset is 2214 - 764 - 72 = 1378.
        bottomSheet.setLiftedOffset(sheetMaxHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        // The fully expanded top is 37dp from the top; switchBoard changes this for the emoji
        // board.
        bottomSheet.setExpandedOffset(DensityUtils2.dp(37));
        if (sheetCallbackOwner != bottomSheet) bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {

            }

            @Override
            public void onTopScroll(float offset) {

            }

            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // On every state change the media state is posted again and the tips, image and @
                // icons are toggled by commentMode, since the mode may have changed while the
                // sheet was idle.
                dispatchMediaState();
                tipsText.setVisibility(commentMode ? GONE : VISIBLE);
                tipsIcon.setVisibility(commentMode ? GONE : VISIBLE);
                imageIcon.setVisibility(commentMode ? VISIBLE : GONE);
                atIcon.setVisibility(commentMode ? VISIBLE : GONE);
                // Expanded: every tab after index 0 is dimmed and disabled. If the media board is
                // showing, the edit area is hidden, the host activity's title layout is shown, and
                // the board fills the screen minus the status bar and 91dp, plus the status bar
                // height when that bar is hidden.
                if (newState == 3) {
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(0.5f);
                        inputBar.getChildAt(i).setEnabled(false);
                    }
                    if (mediaBoard != null && mediaBoard.isVisible()) {
                        sizeChangeLayout.setVisibility(GONE);
                        setViewVisibility(R.id.titleLayout, VISIBLE);
                        mediaBoard.setHeight((int) (DisplayUtils.getScreenHeight() -
                                DisplayUtils.getStatusBarHeight() - DisplayUtils.dpToPx(91) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight())));
                    }
                } else {
                    // Any other state re-enables the tabs. The media board gets keyboardHeight
                    // minus 94dp when half-open and the full screen height otherwise, in both
                    // cases plus the status bar height when that bar is hidden.
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(1f);
                        inputBar.getChildAt(i).setEnabled(true);
                    }
                    if (mediaBoard != null) {
                        sizeChangeLayout.setVisibility(VISIBLE);
                        setViewVisibility(R.id.titleLayout, GONE);
                        if (newState == 7) {
                            mediaBoard.setHeight(keyboardHeight - DensityUtils2.dp(94) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                        } else {
                            mediaBoard.setHeight(DisplayUtils.getScreenHeight() + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                        }
                    }
                }

                // When the sheet is open and the keyboard is down, the tab for the current board
                // is highlighted (board 0 is child 0, board 1 is child 3). Otherwise the emoji
                // board falls back to the media board without moving the sheet, highlights are
                // cleared, and a collapse locks dragging until setKeyBoardHide unlocks it.
                if (newState != 4 && !keyboardShown) {
                    switch (boardType) {
                        case 0:
                            inputBar.getChildAt(0).setSelected(true);
                            break;
                        case 1:
                            inputBar.getChildAt(3).setSelected(true);
                            break;
                    }
                } else {
                    if (boardType != 0 && !keyboardShown) {
                        switchBoard(0, false);
                    }

                    for (int i = 0; i < inputBar.getChildCount(); i++) {
                        // Child 2 is skipped because its selected state marks anonymous posting,
                        // not the open board.
                        if (i == 2) continue;
                        inputBar.getChildAt(i).setSelected(false);
                    }

                    if (newState == 4) {
                        bottomSheet.setDraggable(false);
                    }
                }
                // The listener is told last, after the panel has already restyled itself for the
                // new state.
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(newState);
                }
            }
        });
        sheetCallbackOwner = bottomSheet;
        // Starting collapsed runs the callback above once, which sets the tab styles and posts the
        // initial media state.
        bottomSheet.setState(4);
    }


    /**
     * Compares the class name of the top activity of the most recent task with className; a
     * missing ActivityManager, an empty task list or any other exception gives false.
     */
    private boolean isTopActivity(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            return taskList.get(0).topActivity.getClassName().equals(className);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Only asks for the soft keyboard to be shown; onAtSelected calls it 100 ms after a mention is
     * picked so the keyboard returns after the dialog.
     */
    private void updateStatusBar() {
        KeyboardUtils2.setKeyboardVisible((Activity) getContext(), true);
    }

    /**
     * Shows the tips guide dialog with identity 11 on a transparent background; bindTipsDialog
     * wires its button to dismiss it.
     */
    private void showPublishTips(View v) {
        GuideDialogBase dialog = new GuideDialogBase(getContext(), R.layout.dialog_music_publish_tips) {
            @Override
            public int getIdentity() {
                return 11;
            }
        };
        dialog.setConfig((dlg) -> bindTipsDialog(dialog, dlg), false);
        dialog.setBgTransparent();
        dialog.show();
    }

    private static void dismissDialog(GuideDialogBase dialog, View v) {
        dialog.dismiss();
    }

    private static void bindTipsDialog(GuideDialogBase dialog, Dialog dlg) {
        dlg.findViewById(R.id.tv_know).setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Every path ends on the emoji board with the sheet half-open: with the keyboard up the
     * keyboard is hidden; when collapsed the sheet is raised to 7 first; otherwise (open, keyboard
     * down) the keyboard is requested before switching.
     */
    private void onEmojiTabClick(View v) {
        if (keyboardShown) {
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
            switchBoard(1, true);
        } else if (bottomSheet.getState() == 4) {
            bottomSheet.setState(7);
            switchBoard(1, true);
        } else {
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), true);
            switchBoard(1, true);
        }
    }

    private void onTabClick(int index, View v) {
        // setKeyBoardShow hides the board container, so any tab has to make it visible again
        // before a board can show.
        if (boardContainer.getVisibility() != VISIBLE) {
            boardContainer.setVisibility(VISIBLE);
        }
        if (index == 0) {
            // The flag is set before the keyboard is hidden so the resulting setKeyBoardHide keeps
            // the half-open sheet instead of collapsing it.
            boardSwitching = true;
            switchBoard(0, true);
            if (menuTabClickListener != null) menuTabClickListener.onPictureClick();
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
            imageIcon.setSelected(true);
            emojiTab.setSelected(false);
        } else if (index == 1) {//@功能
            // Mentions are refused for anonymous authors, with a toast.
            if (anonymousAuthor) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.publish_tip_one));
                return;
            }

            showAtDialog();
        } else if (index == 2) {//匿名
            // Once anonymous, the tab only shows a toast; the listener receives the tab's
            // ImageView so it can change its state.
            if (anonymousAuthor) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.publish_tip_two));
                return;
            }

            if (inputMenuListener != null) inputMenuListener.onAnonymousClick((ImageView) inputBar.getChildAt(index));
        } else if (index == 3) {
            // Same order as the picture tab: set the flag, switch to the emoji board, then hide
            // the keyboard.
            boardSwitching = true;
            switchBoard(1, true);
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
            if (menuTabClickListener != null) menuTabClickListener.onExpressionClick();
            imageIcon.setSelected(false);
            emojiTab.setSelected(true);
        }
    }

    /**
     * Applies a nonzero change in edit-area height to the sheet, but only while there is text.
     * Example: a change of 40 lowers keyboardHeight by 40, sets the peek height to -40 and raises
     * the lifted offset by 40 before relayout.
     */
    private void onHeightChange(int height) {
        if (height != 0) {
            if (editText.getText().length() <= 0) return;
            keyboardHeight = keyboardHeight - height;
            bottomSheet.setPeekHeight(-height);
            bottomSheet.setLiftedOffset(sheetMaxHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
            requestLayout();
        }
    }

    /**
     * Text over 300 characters is refused with a toast that shows the excess (320 characters gives
     * 20 between the two resource strings). Otherwise the listener gets the plain text, without
     * spans; selected photos are not passed here.
     */
    private void onSendClick(Object v) throws Exception {
        if (editText.getText().toString().length() > 300) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + AppHolder.getContext().getString(R.string.gezi));
            return;
        }
        if (inputMenuListener != null) {
            inputMenuListener.onSend(editText.getText().toString());
        }
    }

    /**
     * Backspace with a caret (no range) right after a coloured @ mention deletes the whole
     * signature and its atList entry, and returns true to consume the key. Only the first
     * occurrence of each signature is checked; any exception falls back to a normal delete.
     */
    private boolean onAtKeyDelete(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (CollectionUtils2.isEmpty(atList)) return false;

                int selection = editText.getSelectionStart();
                if (selection != editText.getSelectionEnd()) return false;

                for (AtInfo atInfo : atList) {
                    String atSign = atInfo.signature;
                    int index = editText.getText().toString().indexOf(atSign);
                    int end = index + atSign.length();
                    if (end == selection) {
                        ForegroundColorSpan[] span = editText.getEditableText().getSpans(index, end, ForegroundColorSpan.class);
                        if (span != null && span.length != 0) {
                            // Removing during the for-each is followed straight away by return, so
                            // iteration never resumes on the changed list.
                            atList.remove(atInfo);
                            editText.getText().delete(index, end);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    /**
     * The Boolean from the main-thread helper is ignored; folder data goes to the media board with
     * an empty selection list.
     */
    private void loadPhotos(Map photos, Boolean s) throws Exception {
        if (mediaBoard != null) mediaBoard.setFolderData(photos, new ArrayList<>());
    }

    /**
     * Runs posted after layout, so inputLayout's measured height is real. Example: input bar 150,
     * keyboard 800, status bar 72, no navigation bar gives keyboardHeight = 878; the lifted offset
     * is recomputed from it and the sheet goes half-open.
     */
    private void onKeyboardShowPost(int height) {
        int mediaBarHeight = inputLayout.getHeight();
        if (navigationBarShown) {
            keyboardHeight = mediaBarHeight + height - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
        } else {
            keyboardHeight = mediaBarHeight + height - DisplayUtils.getStatusBarHeight();
        }
        keyboardOffset = height;
        bottomSheet.setLiftedOffset(sheetMaxHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        bottomSheet.setState(7);
        requestLayout();

        for (int i = 0; i < inputBar.getChildCount(); i++) {
            if (i == 2) continue;
            inputBar.getChildAt(i).setSelected(false);
        }

        dispatchMediaState();
    }


    private void setViewVisibility(int id, int visibility) {
        // Looks the id up in the host activity, not inside this view; a missing view is ignored.
        View view = ((Activity) getContext()).findViewById(id);
        if (view == null) return;
        view.setVisibility(visibility);
    }

    /**
     * 判断类本身或其父类的类名是否为指定类名
     */
    private boolean isSubclassOf(Class targetClazz, String superClazz) {
        if (null == targetClazz) {
            return false;
        }

        Class tempClass = targetClazz;
        // Walks up getSuperclass() comparing fully qualified names; the loop stops before Object,
        // so Object's own name never matches, and interfaces are not examined.
        while (tempClass != Object.class) {
            // getSuperclass() returns null for interfaces and primitive types, which ends the walk
            // with false.
            if (null == tempClass) {
                return false;
            }
            if (tempClass.getName().equals(superClazz)) {
                return true;
            }
            tempClass = tempClass.getSuperclass();
        }
        return false;
    }


    /**
     * Opens the mention picker seeded with the current mentions; when atList is non-empty the live
     * list itself is passed, not a copy. Three flags are set from entries whose id is "1", "2" or
     * one fixed id string, and the keyboard is hidden while the dialog is up.
     */
    private void showAtDialog() {
        ArrayList<AtInfo> atListTmp = new ArrayList<>();
        atListTmp = CollectionUtils2.isEmpty(atList) ? atListTmp : atList;

        boolean atFans = false;
        boolean atFollows = false;
        boolean atOfficialTeam = false;
        if (!CollectionUtils2.isEmpty(atList)) {
            for (AtInfo atInfo : atList) {
                if ("1".equals(atInfo.userIdEcpt)) {
                    atFans = true;
                } else if ("2".equals(atInfo.userIdEcpt)) {
                    atFollows = true;
                } else if ("UTBzOE4zSkVuMEpjYmFXR3FVZDBLUT09".equals(atInfo.userIdEcpt)) {
                    atOfficialTeam = true;
                }
            }
        }

        atDialogService.newInstance(atListTmp, null, 0, true,
                atFans, 0, atFollows, atOfficialTeam, true, 1, (s, officialTags) -> {
                    onAtSelected(s, officialTags);
                }
        ).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
    }

    /**
     * The chosen list is merged into operations and applied to the text; officialTags is not used
     * here.
     */
    private void onAtSelected(ArrayList<AtInfo> atInfos, OfficialTags officialTags) {
        insertAtInfos(mergeAtList(atInfos));
        getHandler().postDelayed(() -> updateStatusBar(), 100);
    }

    private List<AtInfo> mergeAtList(List<AtInfo> atInfos) {
        List<AtInfo> atInfosTmp = new ArrayList<>();
        if (CollectionUtils2.isEmpty(atList)) {
            for (AtInfo atInfo : atInfos) {
                atInfo.operationType = 0;
            }
        } else {
            atInfosTmp.addAll(collectUpdatedAts(atInfos));
            atInfosTmp.addAll(collectNewAts(atInfos));
            atInfosTmp.addAll(collectRemovedAts(atInfos));

            atInfos = atInfosTmp;
        }

        for (AtInfo atInfo : atInfos) {
            Logger.d("atInfo --- operation = " + atInfo.operationType + " ---- signature" + atInfo.signature);
        }

        return atInfos;
    }

    /**
     * Empties the photo selection, switches to the media board and hides the keyboard with
     * boardSwitching set so the sheet is not collapsed; updatePanel true also moves it to
     * half-open. The text is left unchanged.
     */
    private void clearAll(boolean updatePanel) {
        selectedPhotos.clear();
        dispatchMediaState();
        boardSwitching = true;
        switchBoard(0, updatePanel);
        KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(selectedPhotos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }
        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(new ArrayList<>());
        }
    }

    /**
     * Returns copies, marked 0, of incoming entries whose id matches no entry in atList; isContain
     * stays true only when no match is found.
     */
    private List<AtInfo> collectNewAts(List<AtInfo> atInfos) {
        List<AtInfo> atInfosTmp = new ArrayList<>();

        if (!CollectionUtils2.isEmpty(atInfos)) {
            for (AtInfo atInfo1 : atInfos) {
                boolean isContain = true;
                for (AtInfo atInfo2 : atList) {
                    if (atInfo1.userIdEcpt.equals(atInfo2.userIdEcpt)) {
                        isContain = false;
                        break;
                    }
                }
                if (isContain) {
                    atInfosTmp.add(copyAtInfo(atInfo1, 0));
                }
            }
        }

        return atInfosTmp;
    }

    /**
     * Each existing entry with the same id but a different signature yields a copy of the incoming
     * entry marked 2.
     */
    private List<AtInfo> collectUpdatedAts(List<AtInfo> atInfos) {
        List<AtInfo> atInfosTmp = new ArrayList<>();
        for (AtInfo atInfo1 : atInfos) {
            for (AtInfo atInfo2 : atList) {
                if (atInfo2.userIdEcpt.equals(atInfo1.userIdEcpt)) {
                    if (!atInfo2.signature.equals(atInfo1.signature)) {
                        atInfosTmp.add(copyAtInfo(atInfo1, 2));
                    }
                }
            }
        }

        return atInfosTmp;
    }

    /**
     * Returns copies, marked 1, of existing entries whose id is absent from the incoming list.
     */
    private List<AtInfo> collectRemovedAts(List<AtInfo> atInfos) {
        List<AtInfo> atInfosTmp = new ArrayList<>();

        if (CollectionUtils2.isEmpty(atInfos)) {
            if (CollectionUtils2.isEmpty(atList)) return atInfosTmp;

            for (AtInfo atInfo : atList) {  // 新列表为空时，旧列表全部删除
                atInfosTmp.add(copyAtInfo(atInfo, 1));
            }

            return atInfosTmp;
        }

        for (AtInfo atInfo1 : atList) {
            boolean isContain = true;
            for (AtInfo atInfo2 : atInfos) {
                if (atInfo2.userIdEcpt.equals(atInfo1.userIdEcpt)) {
                    isContain = false;
                    break;
                }
            }

            if (isContain) {
                atInfosTmp.add(copyAtInfo(atInfo1, 1));
            }
        }

        return atInfosTmp;
    }

    /**
     * Builds a new AtInfo with the given operation, so the merge never changes the dialog's
     * objects or atList entries.
     */
    private AtInfo copyAtInfo(AtInfo atInfo1, int operationType) {
        AtInfo atInfo = new AtInfo();

        atInfo.operationType = operationType;
        atInfo.userIdEcpt = atInfo1.userIdEcpt;
        atInfo.userIdEcpt = atInfo1.userIdEcpt;
        atInfo.signature = atInfo1.signature;
        atInfo.begin = atInfo1.begin;
        atInfo.end = atInfo1.end;
        atInfo.order = atInfo1.order;
        atInfo.type = atInfo1.type;

        return atInfo;
    }

    void onSelectionChange(int selStart, int selEnd) {
        try {
            for (AtInfo atInfo : atList) {
                String atSign = atInfo.signature;
                int index = editText.getText().toString().indexOf(atSign);

                int end = index + atSign.length();
                //是选中一块地方还是只有光标
                if (selStart != selEnd) {
                    if (selStart > index && selStart < end) {
                        editText.setSelection(index, selEnd);
                        break;
                    } else if (selEnd > index && selEnd < end) {
                        editText.setSelection(selStart, end);
                        break;
                    }
                } else {
                    if (selEnd > index && selEnd < end) {
                        editText.setSelection(end);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies merge results to the text, then recolours it. Op 0 appends to atList and inserts the
     * signature at the caret. Op 1 removes every occurrence from the text; the setText fires
     * afterTextChanged, which drops the matching atList entry. Op 2 updates type and signature on
     * each matching entry and rewrites the text.
     */
    public void insertAtInfos(List<AtInfo> atInfos) {
        for (AtInfo atInfo : atInfos) {
            switch (atInfo.operationType) {
                case 0://增
                    atList.add(atInfo);
                    editText.getEditableText().insert(editText.getSelectionStart(), atInfo.signature);
                    break;

                case 1://删
                    String atSign = atInfo.signature;
                    editText.setText(editText.getText().toString().replace(atSign, ""));
                    break;

                case 2://改
                    for (AtInfo atInfoTmp : atList) {
                        if (!TextUtils.isEmpty(atInfoTmp.userIdEcpt)) {
                            if (atInfoTmp.userIdEcpt.equals(atInfo.userIdEcpt)) {
                                atInfoTmp.type = atInfo.type;
                                atInfoTmp.signature = atInfo.signature;
                            }
                        }
                    }


                    // With P as the slient_only string: for SECRET with new signature P+"@bob",
                    // stripping P+"@" gives "bob", so "@bob" becomes P+"@bob"; for any other type
                    // with "@bob", stripping "@" gives "bob", so P+"@bob" becomes "@bob".
                    String signature = "" + atInfo.signature;
                    //号码状态发生改变
                    if (atInfo.type.equals("SECRET")) {
                        editText.setText(editText.getText().toString().replace("@" +
                                signature.replace(
                                        AppHolder.getContext().getString(R.string.slient_only) + "@",
                                        ""), atInfo.signature));
                    } else {
                        editText.setText(editText.getText().toString().replace(
                                AppHolder.getContext().getString(R.string.slient_only)
                                        + "@" + signature.replace("@", ""), atInfo.signature));
                    }

                    break;
            }
        }

        // setText drops earlier spans, so the mention colours are rebuilt from atList and the
        // caret is moved to the end.
        editText.setText(getSpannablePro());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Clears the selection, re-enables text emoji and collapses the sheet; the boards are not told
     * about the cleared selection here.
     */
    public void reset() {
        selectedPhotos.clear();
        if (emojiBoard != null) emojiBoard.setEmojiEnabled(true);
        bottomSheet.setState(4);
    }

    /**
     * && binds tighter than ||, so enabled is (photos selected and half-open) or expanded or
     * collapsed. Example: collapsed with no photos gives true, half-open with no photos gives
     * false. sendOrigin is true only when half-open.
     */
    void dispatchMediaState() {
        boolean enabled = !CollectionUtils2.isEmpty(selectedPhotos)
                && bottomSheet.getState() == 7
                || bottomSheet.getState() == 3
                || bottomSheet.getState() == 4;
        boolean sendOrigin = bottomSheet.getState() == 7;
        MediaOptions options = new MediaOptions(enabled, sendOrigin, selectedPhotos);
        // With the default posting mode this view's own handleShowSmallWindow runs during this
        // call, so the preview popup follows immediately.
        if (active) EventBus.getDefault().post(options);
    }

    /**
     * Does nothing until setupBottomSheet has created the sheet. Shows board 0 (media) or 1
     * (emoji), creating and adding it on first use, highlights its tab, gives it height
     * keyboardHeight - 94dp (plus the status bar when that bar is hidden) and the current
     * selection; update moves the sheet to half-open. Example: 878 - 282 at density 3 gives 596.
     */
    void switchBoard(int boardType, boolean update) {
        if (bottomSheet == null) return;
        this.boardType = boardType;

        FragmentTransaction ft = ((MartianActivity) getContext()).getSupportFragmentManager().beginTransaction();
        switch (boardType) {
            case 0:
                for (int i = 0; i < inputBar.getChildCount(); i++) {
                    if (i == 2) continue;
                    inputBar.getChildAt(i).setSelected(false);
                }
                inputBar.getChildAt(0).setSelected(true);
                if (mediaBoard == null) {
                    mediaBoard = BoardMediaNew.newInstance(0);
                    // Whether the media board can expand follows fromComment, read only when the
                    // board is first created.
                    mediaBoard.setExpandable(fromComment);
                    boardFragments[0] = mediaBoard;
                    ft.add(R.id.board_container, mediaBoard);
                }

                mediaBoard.setFolderData(photoFolders, new ArrayList<>());
                mediaBoard.setHeight(keyboardHeight - DensityUtils2.dp(94) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                mediaBoard.setSelectedMedia(selectedPhotos);
                mediaBoard.setTitleView((TextView) ((MartianActivity) getContext()).findViewById(R.id.album_name));

                // Hiding every board, the chosen one included, then showing the chosen one in the
                // same transaction leaves only it visible; commitAllowingStateLoss avoids an
                // exception when the activity has already saved its state.
                hideBoards(ft);
                ft.show(mediaBoard)
                        .commitAllowingStateLoss();
                if (update) {
                    bottomSheet.setState(7);
                }
                break;

            case 1:
                for (int i = 0; i < inputBar.getChildCount(); i++) {
                    if (i == 2) continue;
                    inputBar.getChildAt(i).setSelected(false);
                }
                inputBar.getChildAt(3).setSelected(true);
                if (emojiBoard == null) {
                    emojiBoard = new BoardEmoji(true, 1);
                    // The emoji board starts with emoji disabled; setSelectedPhotos and clearAll
                    // then enable it only while no photo is selected.
                    emojiBoard.setEmojiEnabled(false);
                    boardFragments[1] = emojiBoard;
                    emojiBoard.setActivityMode(true);
                    ft.add(R.id.board_container, emojiBoard);
                }
                emojiBoard.setBoardType(1);
                emojiBoard.setContainerHeight(keyboardHeight - DensityUtils2.dp(94) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                emojiBoard.setPhotos(selectedPhotos);

                hideBoards(ft);
                ft.show(emojiBoard)
                        .commitAllowingStateLoss();
                if (update) {
                    bottomSheet.setState(7);
                }
                break;
        }
        dispatchMediaState();


        // The media board may expand to 37dp from the top, while the emoji board's expanded offset
        // equals the lifted offset, so expanding it stays at half height.
        bottomSheet.setExpandedOffset(boardType == 0 ? DensityUtils2.dp(37) : sheetMaxHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
    }

    /**
     * The popup is created only when asked to show. With photos it shows only the first photo's
     * path; in origin mode the y offset is keyboardHeight, or 394dp minus the status bar when
     * keyboardOffset is exactly 300dp, plus hidden-status and shown-navigation heights. Example:
     * keyboardHeight 878 with a 126px navigation bar gives 1004. The image tab is disabled while
     * the preview shows.
     */
    void updateSmallWindow(boolean show, boolean sendOrigin, List<Photo> photos) {
        if (smallWindow == null) {
            if (!show) return;
            smallWindow = new PublishImagePopup((Activity) getContext());
        }
        if (!CollectionUtils2.isEmpty(photos) && show) {
            List<String> paths = new ArrayList<>();
            paths.add(photos.get(0).getPath());
            smallWindow.showImages(paths);
            if (sendOrigin) {

                smallWindow.showAtOffset(this, (keyboardOffset == DensityUtils2.dp(300) ? DensityUtils2.dp(394) - DisplayUtils.getStatusBarHeight() : keyboardHeight) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()) + (navigationBarShown ? DisplayUtils.getNavigationBarHeight(getContext()) : 0), !smallWindowShown);
                if (keyboardOffset != DensityUtils2.dp(300)) {
                    smallWindowShown = true;
                }
            } else {
                smallWindow.showAtOffset(this, DensityUtils2.dp(39) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()), false);
            }
            imageIcon.setEnabled(false);
        } else {
            // On hide the images are cleared; if the popup was visible and the board container had
            // been hidden by the keyboard, the media board is brought back without moving the
            // sheet.
            smallWindow.showImages(Collections.emptyList());
            if (smallWindow.isShowing()) {
                smallWindow.dismiss();
                if (boardContainer.getVisibility() == GONE) {
                    boardContainer.setVisibility(VISIBLE);
                    switchBoard(0, false);
                }
            }
            imageIcon.setEnabled(true);
        }

    }

    public ImageView getAnonymousIv() {
        // Child 2 of the input bar is the anonymous tab, in the same fixed order onTabClick uses.
        return (ImageView) inputBar.getChildAt(2);
    }

    public ArrayList<AtInfo> getAtList() {
        // Returns the live list; changes made by callers affect the mention handling here.
        return atList;
    }

    public MyEditText getEditText() {
        return editText;
    }

    /**
     * Copies the current text and colours the first occurrence of each mention: type NORMAL uses a
     * colour resource, anything else is grey, darker in night mode. Any exception stops the
     * colouring and the builder is returned with the spans set so far.
     */
    public SpannableStringBuilder getSpannablePro() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(editText.getText());
        try {
            if (!CollectionUtils2.isEmpty(atList)) {
                for (AtInfo atInfo : atList) {
                    String atSign = atInfo.signature;
                    int index = editText.getText().toString().indexOf(atSign);
                    int end = index + atSign.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(atInfo.type.equals("NORMAL") ? ResourceUtils.getColor2(R.color.color_s_01) : Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "#282838" : "#888888"));
                    stringBuilder.setSpan(foregroundColorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder;
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon emojicon) {
        // The emoji is accepted only when one of the named detail, hot-comment, video-preview or
        // music-story activities is on top, or the current activity is a BaseCommentActivity or
        // extends the named comment class; it must also be active.
        if (!isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity")
                && !(isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity")
                || isTopActivity(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity"))
                && !isTopActivity(getContext(), "cn.syvefen.android.component.MusicStoryDetailActivity")
                && !(MartianApp.getInstance().getCurrentActivity() instanceof BaseCommentActivity)
                && !isSubclassOf(MartianApp.getInstance().getCurrentActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")
        ) {
            return;
        }

        if (!active) return;
        insertEmojicon(emojicon);
    }

    @Subscribe
    public void handleEvent(PhotoSelection event) {
        if (!active) return;
        ArrayList<Photo> photos = new ArrayList<>(event.photos);
        setSelectedPhotos(photos);
        if (!CollectionUtils2.isEmpty(photos) && isTopActivity(getContext(), getContext().getClass().getName())) {
            KeyboardUtils2.setKeyboardVisible((Activity) getContext(), true);
        }
        sendButton.setEnabled(editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos));
    }

    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent event) {
        // Events from "RoomChat" belong elsewhere; the emoji name replaces the current selection
        // range, or is inserted at the caret when there is no range.
        if ("RoomChat".equals(event.source)) return;
        if (!active) return;
        EmojiDto4UserBean emoji = event.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable editable = editText.getEditableText();
        editable.replace(start, end, emoji.getEmojiName());
    }

    @Subscribe
    public void handleShowSmallWindow(MediaOptions event) {
        if (!active) return;
        updateSmallWindow(event.enabled, event.sendOrigin, event.photos);
    }

    @Subscribe
    public void handleEvent(TextHolder event) {
        clearAll(true);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        setupBottomSheet();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only true marks the anonymous tab as selected; passing false leaves the tab's selected state
     * as it was.
     */
    public void setAnonymousAuthor(boolean anonymousAuthor) {
        this.anonymousAuthor = anonymousAuthor;
        if (anonymousAuthor && inputBar != null) {
            inputBar.getChildAt(2).setSelected(true);
        }
    }

    /**
     * A real mode change clears the text and the photo selection without moving the sheet; the
     * icon visibility for the new mode is applied on the next state change or keyboard show.
     */
    public void setCommentMode(boolean commentMode) {
        if (this.commentMode != commentMode) {
            editText.setText(null);
            clearAll(false);
        }
        this.commentMode = commentMode;
    }


    /**
     * Folders are stored for later board switches and pushed to an existing media board on the
     * main thread.
     */
    public void setData(Map<String, PhotoFolder> folders) {
        this.photoFolders = folders;
        RxUtils2.runOnMain(s -> loadPhotos(folders, s));
    }

    public void setFromComment(boolean value) {
        this.fromComment = value;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setIsStatusBarShow(boolean show) {
        this.statusBarShown = show;
    }

    /**
     * Called by the host when the keyboard hides. Dragging is unlocked and the media state posted;
     * a pending board switch consumes the flag and keeps the sheet, otherwise the sheet collapses.
     */
    public void setKeyBoardHide() {
        bottomSheet.setDraggable(true);
        keyboardShown = false;
        dispatchMediaState();
        if (boardSwitching) {
            boardSwitching = false;
            return;
        }
        bottomSheet.setState(4);
    }

    /**
     * Called by the host with the keyboard height. The board container is hidden so only the input
     * bar sits above the keyboard, and dragging is locked; the sizing waits for inputLayout's next
     * layout pass through onKeyboardShowPost.
     */
    public void setKeyBoardShow(int height) {
        tipsText.setVisibility(commentMode ? GONE : VISIBLE);
        tipsIcon.setVisibility(commentMode ? GONE : VISIBLE);
        imageIcon.setVisibility(commentMode ? VISIBLE : GONE);
        atIcon.setVisibility(commentMode ? VISIBLE : GONE);
        boardContainer.setVisibility(GONE);
        inputBar.setVisibility(VISIBLE);
        if (bottomSheet == null) return;
        bottomSheet.setDraggable(false);
        keyboardShown = true;
        boardSwitching = false;
        inputLayout.post(() -> onKeyboardShowPost(height));
    }

    /**
     * Heights depend on the navigation bar, so the sheet is set up again; sheetCallbackOwner stops
     * a second callback from being added.
     */
    public void setNavigationBarShow(boolean show) {
        this.navigationBarShown = show;
        setupBottomSheet();
    }

    public void setOnInputMenuListener(OnInputMenuListener inputMenuListener) {
        this.inputMenuListener = inputMenuListener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener menuTabClickListener) {
        this.menuTabClickListener = menuTabClickListener;
    }


    /**
     * Sets the hint from the post rather than from hintTips: the user's own post gets a fixed
     * self-comment hint, otherwise the hint prefix is followed by the author's signature.
     */
    public void setRandomHint(Post post) {
        if (post == null) {
            return;
        }
        if (UserSession.getCurrentUserIdEcpt().equals(post.authorIdEcpt)) {
            editText.setHint("评论我");
        } else {
            editText.setHint("评论" + post.signature);
        }
    }

    /**
     * Refills the shared selection, posts the media state, and passes the new list to the existing
     * boards; text emoji stay disabled while any photo is selected.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        dispatchMediaState();
        CollectionUtils2.isEmpty(photos);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(photos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }

        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(photos);
        }

    }

    /**
     * Empties the selection and the media board's selection only; no media state is posted and the
     * emoji board is not updated.
     */
    public void clearPhotos() {
        selectedPhotos.clear();
        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(new ArrayList<>());
        }
    }

    /**
     * onPictureClick fires from tab 0 and onExpressionClick from tab 3, both after the board
     * switch.
     */
    public interface OnMenuTabClickListener {
        void onPictureClick();

        void onExpressionClick();
    }

    /**
     * onSend fires from the throttled send button with the plain text, and onAnonymousClick from
     * tab 2 while not yet anonymous.
     */
    public interface OnInputMenuListener {
        void onSend(String text);

        void onBigExpressionClicked(EaseEmojicon expressionContent);

        void onAnonymousClick(ImageView anonymous);
    }

    /**
     * Receives each new sheet state (3, 4 or 7) after the panel has restyled itself.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int newState);
    }

}
