/*
 * Implements a comment input panel: a LinearLayout that inflates a keyboard row with an edit box
 * and hosts a picture board and an emoji board as fragments in one container, all inside a custom
 * BottomSheetBehavior that this class moves between states 4, 7 and 3. Taps on the keyboard view
 * switch boards, toggle the soft keyboard and move the sheet, while outside keyboard reports
 * arrive through setKeyBoardShow and setKeyBoardHide. These paths share selectedPhotos, atList,
 * keyboardVisible, currentBoard, tabSwitching, pendingTab and keyboardHeight. While attached, the
 * view is registered on EventBus for emoji, photo, camera and text events, and it posts
 * MediaOptions that it also receives itself to drive a thumbnail popup. The active flag gates
 * every handler.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.context.AppHolder;

import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.view.CommonKeyBoardView;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.BoardMediaNew;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import cn.syvefen.android.square.utils.SquareHelper;
import cn.syvefen.android.square.view.FriendlyCommentAgreementDialog;
import cn.syvefen.android.square.view.FriendlyCommentAgreementListener;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.permissions.Permissions;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import permission.ArrayUtils;

import app.bean.MediaOptions;
import app.bean.PhotoSelection;
import app.bean.TextHolder;
import app.comment2.FriendlyCommentDialogs;
import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;
import app.emoji3.KeyBoardActionAdapter;
import app.model3.CameraMessage;
import app.permission.request.PermissionCallback;
import app.rxutil.RxUtils2;
import app.square.permission.PermissionState;

import app.permission.result.PermissionResult;

import square.analytics.EmojiEvents;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;
import media.edit.utils.ScreenUtils;
import app.util2.SharedPrefs;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

/**
 * Set-up runs in two stages: the constructor inflates the layout and wires the keyboard view, and
 * onAttachedToWindow builds the bottom sheet, as setNavigationBarShow also does. Before attach,
 * bottomSheet is null; switchBoard, setKeyBoardShow and setKeyBoardHide check for that.
 */
public class CommentMediaMenu extends LinearLayout {

    /**
     * The input row. Its edit text becomes editText, and its height feeds the collapsed peek
     * height and updateKeyboardHeight.
     */
    private CommonKeyBoardView keyBoardView;
    /**
     * Created by the first switchBoard(0, ...) and kept in fragments[0]; until then it is null, so
     * every user checks it.
     */
    private BoardMediaNew mediaBoard;
    /**
     * Holds both board fragments. Several tap paths make it visible before switching, and
     * setKeyBoardShow hides it while the soft keyboard is up.
     */
    FrameLayout boardContainer;
    /**
     * Created by the first switchBoard(1, ...) and kept in fragments[1].
     */
    private BoardEmoji emojiBoard;
    /**
     * When set, board fragments go into its child fragment manager and the keyboard is toggled
     * through it instead of through the activity.
     */
    private DialogFragment dialogFragment;
    /**
     * The index equals the board id given to switchBoard, so hideFragments can hide whichever
     * boards exist before one is shown.
     */
    Fragment[] fragments = new Fragment[2];
    public MyEditText editText;
    /**
     * Built from this view in setupBottomSheet. The states this class sets or tests are 3, 4 and
     * 7.
     */
    public BottomSheetBehavior<CommentMediaMenu> bottomSheet;
    /**
     * The last map passed to setData; it is re-sent to the picture board every time board 0 is
     * shown.
     */
    public Map<String, PhotoFolder> folderMap;
    public boolean keyboardVisible;
    /**
     * Keyboard plus input row height, used for the lifted offset. setupBottomSheet,
     * setKeyBoardShow and updateKeyboardHeight each recompute it.
     */
    int keyboardHeight;
    /**
     * Set to the raw keyboard height by setKeyBoardShow, or to a stored or default value by
     * setupBottomSheet. updateKeyboardHeight adds the input row height to it.
     */
    int keyboardBaseHeight=0;
    /**
     * Screen height, minus the navigation bar when navigationBarShown is true.
     */
    int screenHeight;
    public boolean navigationBarShown;
    /**
     * 0 for the picture board and 1 for the emoji board; switchBoard assigns it before anything
     * else.
     */
    int currentBoard;

    /**
     * Set just before a board tap hides the soft keyboard, so the following setKeyBoardHide keeps
     * the sheet open instead of collapsing it. setKeyBoardShow and setKeyBoardHide clear it.
     */
    public boolean tabSwitching = false;
    /**
     * Records what started the switch: 1 for the emoji board, 2 for the picture board, 3 for a
     * TextHolder event. setKeyBoardHide only tests whether it is 2.
     */
    public int pendingTab = 0;
    private View permissionLayout;
    private boolean newUi = false;
    private ImageView requestPermissionButton;
    private boolean permissionRequesting = false;

    /**
     * The current attachments. The list is cleared and refilled in place rather than replaced, and
     * every MediaOptions carries it.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();


    /**
     * Mentions present in the text. Each entry is located by searching editText for its signature,
     * and the text watcher drops any entry whose signature no longer appears.
     */
    List<AtInfo> atList = new ArrayList<>();

    private FriendlyCommentAgreementDialog agreementDialog;

    /**
     * Host callbacks. This class calls onSend, onGiftClick, onPermissionGranted and
     * isCommentAllowed; a false from isCommentAllowed makes checkCommentAgreement block input.
     */
    public interface OnInputMenuListener {
        void onSend(String content);

        void onAnonymousClick(ImageView ivAnonymous);

        void onGiftClick();

        void onEditClick();

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onPermissionGranted();

        boolean isCommentAllowed();
    }

    /**
     * Told after the picture board or the expression board has been chosen from the keyboard view.
     */
    public interface OnMenuTabClickListener {
        void onPictureClick();
        void onExpressionClick();
    }

    /**
     * Receives each bottom sheet state change after this class has finished its own handling.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Called right after the mention picker screen has been launched.
     */
    public interface OnAtClickListener {
        void onAtClick();
    }

    private OnInputMenuListener inputMenuListener;
    private OnMenuTabClickListener menuTabClickListener;
    public OnInputStateChangeListener stateChangeListener;
    private OnAtClickListener atClickListener;

    public void setOnInputMenuListener(OnInputMenuListener listener) {
        this.inputMenuListener = listener;
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        this.menuTabClickListener = listener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setOnAtClickListener(OnAtClickListener listener) {
        this.atClickListener = listener;
    }

    /**
     * defStyle is not passed on; this constructor delegates to the two-argument one, which calls
     * super and init.
     */
    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Resolved through AppHolder's context when the field initializer runs, which is after the
     * super call and before init.
     */
    private String[] hints = new String[]{
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip1),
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
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip17)
    };
    private int hintCount = 17;

    /**
     * nextInt(hintCount) returns 0 to 16, one index per hint, so each hint is equally likely.
     * editText must already exist, which holds once construction is done.
     */
    public void setRandomHint() {
        Random random = new Random();
        int i = random.nextInt(hintCount);
        editText.setHint(hints[i]);
    }

    private void init(Context context) {
        inflateViews(context);
    }

    public void setAnonymousAuthor(boolean anonymousAuthor) {
    }

    /**
     * Derives the sheet's heights and offsets from the stored keyboard height sp_keyboard_height.
     * A stored 0 means no height has been recorded yet, so dp(350) is used in its place.
     */
    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(this);

        // When the status bar is hidden, the status bar height is taken off the stored value; when
        // it is shown, the stored value is used as is.
        keyboardBaseHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350.0F) : SharedPrefs.getIntById(R.string.sp_keyboard_height) - (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight());
        bottomSheet.setPeekHeight(DensityUtils2.dp(56.0F));
        if (navigationBarShown) {
            // Example: a stored 800, dp(56) giving 168 px, a 100 px navigation bar and a 60 px
            // status bar give 800 + 168 - 100 - 60 = 808.
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350.0F) : (SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(56.0F) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight());
        } else {
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350.0F) : (SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(56.0F) - DisplayUtils.getStatusBarHeight());
        }
        screenHeight = navigationBarShown ? ScreenUtils.getScreenHeight(getActivity()) - DisplayUtils.getNavigationBarHeight(getContext()) : ScreenUtils.getScreenHeight(getActivity());
        // The touch handler always returns false, so the edit box still handles the touch itself.
        keyBoardView.getEditText().setOnTouchListener(this::onEditTouch);
        // With screenHeight 2000, keyboardHeight 808 and a 60 px status bar, the lifted offset is
        // 2000 - 808 - 60 = 1132.
        bottomSheet.setLiftedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        bottomSheet.setExpandedOffset(DensityUtils2.dp(56.0F));
        // setupBottomSheet can run more than once (on attach and from setNavigationBarShow);
        // comparing with callbackOwner stops a second callback being added to the same behavior.
        if (callbackOwner != bottomSheet) bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Runs first on each state change, so the thumbnail popup follows the new state.
                postMediaOptions();
                // In state 3 with the picture board showing, the input row gives way to the
                // outside titleLayout, dragging is locked and the board grows to near full screen
                // height.
                if (newState == 3) {
                    if (mediaBoard != null && mediaBoard.isVisible()) {
                        keyBoardView.setVisibility(GONE);
                        setViewVisibility(R.id.titleLayout, VISIBLE);
                        bottomSheet.setDraggable(false);
                        mediaBoard.setHeight((int) (DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - DisplayUtils.dpToPx(91.0F) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight())));
                    }
                } else {
                    // Any other state restores the input row and hides the title. State 7 sizes
                    // the board to the keyboard area, and other states use the full screen height.
                    if (mediaBoard != null) {
                        keyBoardView.setVisibility(VISIBLE);
                        setViewVisibility(R.id.titleLayout, GONE);
                        if (newState == 7) {
                            // Takes dp(94) off keyboardHeight, for example 808 - 282 = 526 px when
                            // dp gives 3 px per unit.
                            int realKeyboardHeight = keyboardHeight - DensityUtils2.dp(94.0F);
                            mediaBoard.setHeight(realKeyboardHeight + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                        } else {
                            mediaBoard.setHeight(DisplayUtils.getScreenHeight() + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()));
                        }
                    }
                }
                // When the sheet collapses with the keyboard hidden and the emoji board current,
                // it switches back to the picture board without expanding, so board 0 is current
                // the next time the sheet opens.
                if (newState == 4 || keyboardVisible) {
                    if (currentBoard != 0 && !keyboardVisible) {
                        switchBoard(0, false);
                    }
                    if (newState == 4) {
                        bottomSheet.setDraggable(false);
                        keyBoardView.setBusinessOpen(false);
                    }
                }
                // On collapse the edit box loses focus and the peek height follows the row's
                // current height; the new UI uses only the edit layout, and the old UI uses the
                // row minus dp(40).
                if (newState == 4) {
                    keyBoardView.clearEditFocus();
                    if (newUi) {
                        keyBoardView.setRecEmojiVisibility(true);
                        bottomSheet.setPeekHeight(keyBoardView.getEditLayout().getHeight());
                    } else {
                        bottomSheet.setPeekHeight(keyBoardView.getHeight() - DensityUtils2.dp(40.0F));
                    }
                }

                // The listener and the extra callbacks are told after this class's own changes, so
                // they see the final board and visibility.
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(newState);
                }
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onStateChanged(view, newState);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onSlide(bottomSheet, slideOffset);
                    }
                }

            }

            @Override
            public void onTopScroll(float offset) {
                if (bottomSheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback bottomSheetCallback : bottomSheetCallbacks) {
                        bottomSheetCallback.onTopScroll(offset);
                    }
                }
            }
        });
        // Records which behavior now carries the callback, then starts the sheet collapsed.
        callbackOwner = bottomSheet;
        bottomSheet.setState(4);
    }

    /**
     * Wires the keyboard row's actions and the edit box's watchers. It runs from inflateViews and
     * again from setIsNewUi.
     */
    private void setupKeyBoardView() {
        keyBoardView = findViewById(R.id.commonKeyBoardView);
        keyBoardView.setNewUI(newUi);
        // checkPermission(4, false) decides whether image input is disallowed in the keyboard
        // view.
        keyBoardView.setImageDisAllowed(SquareHelper.INSTANCE.checkPermission(4, false));
        keyBoardView.setOnClickListener(CommentMediaMenu::onBackgroundClick);
        // The keyboard view's block check runs checkCommentAgreement; a true result means input is
        // blocked and the agreement dialog may be shown.
        keyBoardView.setBlockListener(() -> checkCommentAgreement());
        keyBoardView.setMOnKeyBoardActionListener(new KeyBoardActionAdapter() {
            // Toggles between the emoji board and the soft keyboard. pendingTab 1 and tabSwitching
            // are set first, so the keyboard-hide report that follows keeps the sheet open.
            @Override
            public void onEmojiClick() {
                super.onEmojiClick();
                tabSwitching = true;
                pendingTab = 1;
                if (boardContainer.getVisibility() != VISIBLE) {
                    boardContainer.setVisibility(VISIBLE);
                }
                // When the keyboard view reports emoji status and the keyboard is already hidden,
                // it opens the emoji board expanded, keeps the keyboard hidden and shows the
                // keyboard icon state false.
                if (keyBoardView.getEmojiStatus() && !keyboardVisible) {
                    bottomSheet.setState(7);
                    switchBoard(1, true);
                    bottomSheet.setDraggable(false);
                    if (menuTabClickListener != null) {
                        menuTabClickListener.onExpressionClick();
                    }
                    setKeyboardVisible(false);
                    updateEmojiIcon(false);
                } else {
                    if (keyboardVisible) {
                        bottomSheet.setState(7);
                        switchBoard(1, true);
                        bottomSheet.setDraggable(false);
                        if (menuTabClickListener != null) {
                            menuTabClickListener.onExpressionClick();
                        }
                    }
                    // setKeyboardVisible flips keyboardVisible, so the next line passes the old
                    // value: with the keyboard open, the board is opened, the keyboard is hidden
                    // and updateEmojiIcon(true) is called.
                    setKeyboardVisible(!keyboardVisible);
                    updateEmojiIcon(!keyboardVisible);
                }
            }

            /**
             *  表情转键盘
             */
            @Override
            public void onSwitchClick() {
                // Brings back the soft keyboard, and forces focus onto editText so typed text
                // lands there.
                super.onSwitchClick();
                if (!keyboardVisible) {
                    setKeyboardVisible(true);
                    updateEmojiIcon(true);
                }
                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }

            @Override
            public void onSendClick() {
                super.onSendClick();
                // Over 300 characters the send is refused; the toast adds the excess, so a
                // 305-character text shows 5.
                if (editText.getText().toString().length() > 300) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + AppHolder.getContext().getString(R.string.gezi));
                    return;
                }
                if (inputMenuListener != null) {
                    inputMenuListener.onSend(editText.getText().toString());
                }
            }

            @Override
            public void onAtClick() {
                // The board container is made visible and the picker gets the current atList
                // wrapped in AtUserNewList, under request code 0xcb.
                super.onAtClick();
                if (boardContainer.getVisibility() != VISIBLE) {
                    boardContainer.setVisibility(VISIBLE);
                }
                final SoulRouter instance = SoulRouter.instance();
                AtUserNewList selectedList = new AtUserNewList(atList);
                instance.build("/publish/mutualConcernListActivity")
                        .withSerializable("selectedList", selectedList)
                        .navigateForResult(0xcb,getActivity());
                if (atClickListener != null) {
                    atClickListener.onAtClick();
                }
            }

            @Override
            public void onEditClick() {
                super.onEditClick();
            }

            @Override
            public void onPhotoClick() {
                super.onPhotoClick();
                // Same path as a picture tap from elsewhere: showPictureBoard.
                showPictureBoard();
            }

            @Override
            public void onGiftClick() {
                super.onGiftClick();
                if (inputMenuListener != null) {
                    inputMenuListener.onGiftClick();
                }
            }

            // Focus is forced first so the selection read is the edit box's; the emoji replaces
            // the selection, or is inserted at the cursor when nothing is selected.
            @Override
            public void onRecommendEmojiClick(@NotNull String emoji) {
                super.onRecommendEmojiClick(emoji);
                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                editText.getEditableText().replace(start, end, emoji);
                EmojiEvents.reportQuickEmojiClick(emoji);
            }
        });
        // editText is only assigned here, so it is null until setupKeyBoardView has run.
        editText = keyBoardView.getEditText();
        editText.setHint("请输入评论");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (emojiBoard != null) {
                    emojiBoard.setDeleteEnabled(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is offered when there is text or at least one selected photo, the same test
                // hasContent makes.
                keyBoardView.setSendVisibility(s.length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos));

                // Text changes can change the row height; the delayed check adjusts the sheet if
                // they did.
                postHeightCheck();
                if (CollectionUtils2.isEmpty(atList)) {
                    return;
                }

                // Drops mentions whose signature no longer appears anywhere in the text. An
                // explicit iterator allows removal during the walk.
                for (Iterator it = atList.iterator(); it.hasNext(); ) {
                    AtInfo item = (AtInfo) it.next();
                    if (!editText.getText().toString().contains(item.signature)) {
                        it.remove();
                    }
                }
            }
        });

        // Uses the same 1 dp and 255 arguments as the getSmiledTextAlpha call in insertEmoji.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1.0F), 255));
        editText.setEditTextSelectChange(this::onSelectionChanged);

        editText.setOnKeyListener(this::onEditKey);
    }

    /**
     * The container and the permission views are looked up before setupKeyBoardView, which can
     * reach them from its callbacks.
     */
    private void inflateViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_media_menu, this);
        boardContainer = findViewById(R.id.board_container);
        permissionLayout = findViewById(R.id.layout_permission);
        permissionLayout.setBackgroundResource(R.color.white);
        requestPermissionButton = permissionLayout.findViewById(R.id.request_permission);
        requestPermissionButton.setOnClickListener(this::onPermissionClick);
        setupKeyBoardView();
    }

    /**
     * Compares the class name of the top activity of the first running task with cmdName. Any
     * exception, such as an empty task list, gives false.
     */
    private boolean isTopActivity(Context c, String cmdName) {
        try {
            ActivityManager am = (ActivityManager) (c
                    .getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return false;
            }
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String name = cn.getClassName();
            if (name.equals(cmdName)) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when there is any text or any selected photo.
     */
    private boolean hasContent() {
        return editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos);
    }

    /**
     * Returning false leaves normal touch handling to the edit box; the new UI only re-shows the
     * recommended emoji row.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (newUi) {
            keyBoardView.setRecEmojiVisibility(true);
        }
        return false;
    }

    /**
     * Returns true to block input: when the host disallows comments, or when the stored agreement
     * needs signing. In the second case the agreement dialog is shown unless one is already
     * showing.
     */
    private boolean checkCommentAgreement() {
        if (inputMenuListener != null && !inputMenuListener.isCommentAllowed()) {
            return true;
        } else {
            FriendlyCommentAgreementBean agreement = PermissionState.INSTANCE.getAgreement();
            if (agreement != null && Boolean.TRUE.equals(agreement.getNeedSign())) {
                if (agreementDialog == null || agreementDialog.getDialog() == null || !agreementDialog.getDialog().isShowing()) {
                    agreementDialog = FriendlyCommentDialogs.showAgreementDialog(
                            (getContext() instanceof FragmentActivity) ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null,
                            PermissionState.INSTANCE.getAgreement().getProtocol(), new FriendlyCommentAgreementListener() {
                                @Override
                                public void onConfirmSuccess() {

                                }

                                @Override
                                public void onConfirmFail(int code, @Nullable String message) {
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                }
                return true;
            } else {
                return false;
            }
        }
    }


    private boolean onEditKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (CollectionUtils2.isEmpty(atList)) {
                    return false;
                }
                int start = editText.getSelectionStart();
                // A range selection is left to the default delete.
                if (start != editText.getSelectionEnd()) {
                    return false;
                }
                for (AtInfo item : atList) {
                    String name = item.signature;
                    int alphaStart = editText.getText().toString().indexOf(name);
                    int alphaEnd = alphaStart + name.length();
                    if (alphaEnd == start) {
                        // Only a colored mention, as produced by getSpannablePro, is deleted as a
                        // unit; plain matching text is deleted one character at a time.
                        ForegroundColorSpan[] spans = editText.getEditableText().getSpans(alphaStart, alphaEnd, ForegroundColorSpan.class);
                        if (spans != null && spans.length != 0) {
                            // Returns right after removing, so the loop does not continue over the
                            // changed list.
                            atList.remove(item);
                            editText.getText().delete(alphaStart, alphaEnd);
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
     * Opens the app's system settings page. The context must be an Activity; otherwise the
     * exception is swallowed.
     */
    private void onPermissionClick(View view) {
        try {
            SystemUtils.openAppSettings((Activity) getContext());
        } catch (Exception e) {
        }
    }

    // 加载列表
    private void loadFolders(Map data, Boolean isPermission) throws Exception {
        // Passes the map on only if the picture board exists; a board created later gets folderMap
        // from switchBoard instead.
        if (mediaBoard != null) {
            mediaBoard.setFolderData(data, new ArrayList<>());
        }
    }

    /**
     * pendingTab 2 tells setKeyBoardHide to keep the sheet open without calling
     * updateEmojiIcon(false). The sheet is expanded before and again inside switchBoard.
     */
    private void showPictureBoard() {
        if (boardContainer.getVisibility() != VISIBLE) {
            boardContainer.setVisibility(VISIBLE);
        }
        tabSwitching = true;
        pendingTab = 2;
        bottomSheet.setState(7);
        switchBoard(0, true);
        if (menuTabClickListener != null) {
            menuTabClickListener.onPictureClick();
        }
        setKeyboardVisible(false);
    }

    private boolean scrollHidden = false;

    /**
     * Registers for events before the sheet is built, and this is where bottomSheet first gets a
     * value.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        setupBottomSheet();
    }

    /**
     * After unregistering, no events reach this view until it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private Activity getActivity() {
        return findActivity(getContext());
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found; a null or non-wrapper
     * context gives null.
     */
    private Activity findActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return ((Activity) context);
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            return findActivity(context);
        }
        return null;
    }

    /**
     * When false, several heights add loadStatusBarHeight back or subtract getStatusBarHeight.
     */
    private boolean statusBarShown = true;

    public void setIsStatusBarShow(boolean isShow) {
        this.statusBarShown = isShow;
    }

    /**
     * Looks the id up in the whole activity, because titleLayout and album_name lie outside this
     * view; an id that is not found is ignored.
     */
    private void setViewVisibility(int resId, int visibility) {
        View view = getActivity().findViewById(resId);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Records the flag first, then shows or hides the soft keyboard through the dialog fragment
     * when one is set, otherwise through the activity.
     */
    private void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
        if (visible) {
            if (keyBoardView != null && newUi) {
                keyBoardView.setRecEmojiVisibility(true);
            }
        }
        if (dialogFragment != null) {
            KeyboardUtils2.setKeyboardShown(dialogFragment, visible);
        } else {
            KeyboardUtils2.setKeyboardVisible(getActivity(), visible);
        }
    }

    private static void onBackgroundClick(View view) {
    }

    /**
     * Walks from cls up the superclass chain, checking cls itself first, and stops with false at
     * Object or null.
     */
    private boolean hasSuperclassNamed(Class<?> cls, String superclassName) {
        if (cls == null)
            return false;

        for (;true;) {
            if (cls == Object.class) {
                return false;
            }

            if (cls == null) {
                return false;
            }

            if (cls.getName().equals(superclassName)) {
                return true;
            }

            cls = cls.getSuperclass();
        }
    }

    /**
     * Reads the row height, and calls updateKeyboardHeight only when it differs from the last
     * recorded height, then records it.
     */
    private Runnable heightChecker = new Runnable() {
        @Override
        public void run() {
            int lastHeight = keyBoardView.getHeight();
            if (CommentMediaMenu.this.lastHeight != lastHeight) {
                updateKeyboardHeight(lastHeight);
                CommentMediaMenu.this.lastHeight = lastHeight;
            }
        }
    };

    /**
     * The 50 ms delay lets the row re-measure after a text change before its height is read.
     */
    private void postHeightCheck() {
        keyBoardView.postDelayed(heightChecker, 50);
    }


    private int lastHeight;

    /**
     * Hides the permission overlay when every permission from ArrayUtils is granted. Otherwise it
     * shows the overlay and, if directRequest is set, asks; granting hides it again and runs
     * successCallback.
     */
    private void requestPermission(boolean directRequest, Runnable successCallback) {
        if (permissionLayout == null) {
            return;
        }

        Context context = AppHolder.getContext();
        String[] permissions = ArrayUtils.getPermissions(context);
        if (Permissions.areAllGranted(getContext(), permissions)) {
            permissionLayout.setVisibility(GONE);
        } else {
            permissionLayout.setVisibility(VISIBLE);
            if (directRequest) {
                Permissions.requestPermissionsForContext(getContext(), new PermissionCallback() {
                    @Override
                    public void onDenied(@NonNull PermissionResult result) {
                        permissionRequesting = false;
                        permissionLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onGranted(@NonNull PermissionResult result) {
                        permissionRequesting = false;
                        permissionLayout.setVisibility(GONE);
                        if (successCallback != null) {
                            successCallback.run();
                        }
                    }

                    @NonNull
                    @Override
                    public String[] preparePermissions() {
                        // permissionRequesting goes true when the library asks for the list, and
                        // either result clears it.
                        permissionRequesting = true;
                        return ArrayUtils.getPermissions(AppHolder.getContext());
                    }
                });
            }
        }
    }

    /**
     * Handles a board item in three ways: the delete item presses backspace in the edit box, a
     * custom expression becomes the single attachment, and anything else is inserted as a scaled
     * emoji span at the cursor.
     */
    private void insertEmoji(EaseEmojicon item) {
        if ("em_delete_delete_expression".equals(item.getEmojiText())) {
            // A synthetic backspace goes through the same key path as typing, so onEditKey can
            // still delete a whole mention.
            KeyEvent event = new KeyEvent(
                    0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                    0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        } else if (item.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            // The "custom_expression_add" item opens the user's expression page instead of
            // attaching.
            if (!"custom_expression_add".equals(item.getIconPath())) {
                Photo photo = new Photo(item.getIconPath());
                photo.setType(MediaType.EXPRESSION);
                photo.setWidth(item.getWidth());
                photo.setHeight(item.getHeight());
                // The expression replaces every selected photo, and the keyboard is brought back
                // with send updated.
                setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                setKeyboardVisible(true);
                updateEmojiIcon(true);
                keyBoardView.setSendVisibility(hasContent());
            } else {
                SoulRouter.instance()
                        .build("/publish/mineExpressionActivity")
                        .navigate();
            }
        } else {
            // The emoji is sized to the edit box's current text size.
            int textSize = (int) editText.getTextSize();
            Spannable span = RingSmileUtils.getSmiledTextAlpha(getContext(), item.getEmojiText(), textSize,
                    (int) DisplayUtils.dpToPx(1.0F), 255);
            editText.getEditableText().insert(editText.getSelectionStart(), span);
        }
    }

    /**
     * Keeps the cursor and selection edges out of a mention. Example: for a mention at 3 to 7, a
     * cursor at 5 moves to 7, and a selection from 5 to 9 widens to 3 to 9. Errors are swallowed.
     */
    void onSelectionChanged(int sel, int selEnd) {
        try {
            for (AtInfo item : atList) {
                String name = item.signature;
                int alphaStart = editText.getText().toString().indexOf(name);
                int alphaEnd = alphaStart + name.length();

                if (sel == selEnd) {
                    if (selEnd > alphaStart && selEnd < alphaEnd) {
                        editText.setSelection(alphaEnd);
                        return;
                    }

                } else {
                    if (sel > alphaStart && sel < alphaEnd) {
                        editText.setSelection(alphaStart, selEnd);
                        return;
                    }
                    if (selEnd > alphaStart && selEnd < alphaEnd) {
                        editText.setSelection(sel, alphaEnd);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies picker results: type 0 inserts the signature at the cursor, type 1 strips it from
     * the text, and type 2 rewrites matching entries. The whole text is then re-colored with the
     * cursor at the end.
     */
    public void updateAtList(List<AtInfo> list) {
        for (AtInfo item : list) {
            switch (item.operationType) {
                case 0://新增
                    atList.add(item);
                    editText.getEditableText().insert(editText.getSelectionStart(), item.signature);
                    break;
                // Only the text is edited here; the text watcher then drops the atList entry
                // because its signature has gone.
                case 1://删除
                    String name = item.signature;
                    editText.setText(editText.getText().toString().replace(name, ""));
                    break;
                // Entries match on a non-empty userIdEcpt, and their type and signature are
                // replaced in place.
                case 2://更新
                    for (AtInfo atItem : atList) {
                        if (!TextUtils.isEmpty(atItem.userIdEcpt) && atItem.userIdEcpt.equals(item.userIdEcpt)) {
                            atItem.type = item.type;
                            atItem.signature = item.signature;
                        }
                    }
                    String sig = "" + item.signature;
                    // For SECRET, an "@" followed by the signature stripped of slient_only and "@"
                    // is swapped for the new signature. For other types, slient_only plus "@" plus
                    // the signature without "@" is swapped.
                    if (item.type.equals("SECRET")) {
                        editText.setText(editText.getText().toString().replace("@" + sig.replace(AppHolder.getContext().getString(R.string.slient_only) + "@", ""), item.signature));
                    } else {
                        editText.setText(editText.getText().toString().replace(AppHolder.getContext().getString(R.string.slient_only) + "@" + sig.replace("@", ""), item.signature));
                    }
                    break;
            }
        }
        // setText replaces all earlier spans, so getSpannablePro colors every mention again from
        // atList.
        editText.setText(getSpannablePro());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Clears attachments and collapses the sheet; the typed text is kept.
     */
    public void clearInput() {
        selectedPhotos.clear();
        if (emojiBoard != null) {
            emojiBoard.setEmojiEnabled(true);
        }
        bottomSheet.setState(4);
    }

    /**
     * Drops a height check that has been posted but not yet run.
     */
    public void cancelHeightCheck() {
        if (keyBoardView != null) {
            keyBoardView.removeCallbacks(heightChecker);
        }
    }

    /**
     * Posts the popup state on EventBus, and this view's own handleShowSmallWindow receives it.
     */
    void postMediaOptions() {

        // && binds before ||: states 3 and 4 always give true, and state 7 gives true only with
        // photos. An empty list still takes showSmallWindow's clearing branch.
        boolean show = !CollectionUtils2.isEmpty(selectedPhotos) && bottomSheet.getState() == 7
                || bottomSheet.getState() == 3 || bottomSheet.getState() == 4;

        boolean dialogExpanded = bottomSheet.getState() == 7;
        MediaOptions options = new MediaOptions(show, dialogExpanded, selectedPhotos);
        // Inactive panels post nothing, so a panel on another screen is not driven by this one.
        if (active) {
            EventBus.getDefault().post(options);
        }
    }

    /**
     * Shows board 0 (pictures) or board 1 (emoji) in board_container. Each board is created once
     * and added on first use; others are hidden before the chosen one is shown. The sheet is
     * expanded when asked, and the expanded offset is reset afterwards.
     */
    void switchBoard(int boardId, boolean boardExpandedStateAfterSwitch) {
        if (bottomSheet == null) {
            return;
        }
        currentBoard = boardId;
        int height = 0;
        if (navigationBarShown) {
            // Same height formula as keyboardHeight in setupBottomSheet, read from the stored
            // value each time.
            height = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350.0F) : (SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(56.0F) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight());
        } else {
            height = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350.0F) : (SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dp(56.0F) - DisplayUtils.getStatusBarHeight());
        }
        FragmentTransaction transaction;
        // A dialog host uses its child fragment manager; otherwise the activity must be a
        // MartianActivity for the cast to succeed.
        if (dialogFragment != null) {
            transaction = dialogFragment.getChildFragmentManager().beginTransaction();
        } else {
            transaction = ((MartianActivity) getActivity())
                    .getSupportFragmentManager().beginTransaction();
        }
        switch (boardId) {
            case 0:
                if (keyBoardView != null && newUi) {
                    keyBoardView.setRecEmojiVisibility(false);
                }
                // Created and added once; later switches only refresh data and show it again.
                if (mediaBoard == null) {
                    mediaBoard = BoardMediaNew.newInstanceWithEdit(0, true);
                    mediaBoard.setExpandable(fromComment);
                    fragments[0] = mediaBoard;
                    transaction.add(R.id.board_container, mediaBoard);
                }
                mediaBoard.setFolderData(folderMap, new ArrayList<>());
                // With the status bar shown, dp(56) is taken off; hidden, the status bar height is
                // added and dp(76) is taken off. Example: 808 - 168 = 640 px.
                mediaBoard.setHeight(height + (statusBarShown ? 0 - DensityUtils2.dp(56.0F) : DisplayUtils.loadStatusBarHeight() - DensityUtils2.dp(76.0F)));
                mediaBoard.setSelectedMedia(selectedPhotos);
                mediaBoard.setTitleView(getActivity().findViewById(R.id.album_name));
                hideFragments(transaction);
                transaction.show(mediaBoard).commitAllowingStateLoss();
                if (boardExpandedStateAfterSwitch) {
                    bottomSheet.setState(7);
                }
                // Opening the picture board checks permissions and asks right away, telling the
                // host on grant.
                requestPermission(true, new Runnable() {
                    @Override
                    public void run() {
                        if (inputMenuListener != null) {
                            inputMenuListener.onPermissionGranted();
                        }
                    }
                });
                break;
            case 1:
                if (keyBoardView != null && newUi) {
                    keyBoardView.setRecEmojiVisibility(true);
                }
                // The permission overlay belongs to the picture board, so it is hidden for emoji.
                permissionLayout.setVisibility(GONE);
                if (emojiBoard == null) {
                    emojiBoard = new BoardEmoji(true, 1);
                    if (newUi) {
                        emojiBoard.setShowRecentEmoji(false);
                    }
                    if (scrollHidden) {
                        emojiBoard.hideScroll();
                    }
                    fragments[1] = emojiBoard;
                    emojiBoard.setActivityMode(true);
                    transaction.add(R.id.board_container, emojiBoard);
                    if (editText != null && editText.getText() != null) {
                        emojiBoard.setDeleteEnabled(editText.getText().length() > 0);
                    }
                }
                // Type and height are set again on every switch, not only at creation.
                emojiBoard.setBoardType(1);
                emojiBoard.setContainerHeight(height + (statusBarShown ? 0 - DensityUtils2.dp(56.0F) : DisplayUtils.loadStatusBarHeight() - DensityUtils2.dp(76.0F)));
                emojiBoard.setPhotos(selectedPhotos);
                hideFragments(transaction);
                transaction.show(emojiBoard).commitAllowingStateLoss();
                if (boardExpandedStateAfterSwitch) {
                    bottomSheet.setState(7);
                }
                break;
            default:
                break;
        }
        postMediaOptions();
        // Board 0 expands almost to the top at dp(37); the emoji board stops at the keyboard's
        // lifted position.
        bottomSheet.setExpandedOffset(boardId == 0 ? DensityUtils2.dp(37.0F) : screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
    }

    private List<BottomSheetBehavior.BottomSheetCallback> bottomSheetCallbacks;

    private BottomSheetBehavior<CommentMediaMenu> callbackOwner;

    /**
     * Hides every board created so far, including the one about to be shown, before show() is
     * added to the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private PublishImagePopup imagePopup;

    /**
     * The popup is created only on the first call with show set. With photos, it shows the first
     * photo's path at an offset that depends on whether the sheet is in state 7. Otherwise it
     * clears the images and dismisses a showing popup.
     */
    void showSmallWindow(boolean show, boolean dialogExpanded, final List<Photo> photos) {
        if (imagePopup == null) {
            if (!show) {
                return;
            }
            imagePopup = new PublishImagePopup(getActivity());
        }
        if (!CollectionUtils2.isEmpty(photos) && show) {
            List<String> paths = new ArrayList<>();
            paths.add(photos.get(0).getPath());

            imagePopup.showImages(paths);
            if (dialogExpanded) {
                // In state 7 the offset is the keyboard height, or dp(394) minus the status bar
                // when keyboardBaseHeight equals dp(300), plus the hidden-status-bar and
                // navigation bar heights.
                imagePopup.showAtOffset(this, ((keyboardBaseHeight == DensityUtils2.dp(300.0F)) ? (DensityUtils2.dp(394.0F) - DisplayUtils.getStatusBarHeight()) : keyboardHeight) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()) + (navigationBarShown ? DisplayUtils.getNavigationBarHeight(getContext()) : 0), !popupShownOnce);
                // popupShownOnce becomes true after the first such show, unless keyboardBaseHeight
                // equals dp(300), so the last argument is true only until then.
                if (!(keyboardBaseHeight == DensityUtils2.dp(300.0F))) {
                    popupShownOnce = true;
                }
            } else {
                imagePopup.showAtOffset(this, DensityUtils2.dp(39.0F) + (statusBarShown ? 0 : DisplayUtils.loadStatusBarHeight()), false);
            }
        } else {
            // Dismissing also restores a hidden board container on the picture board, without
            // expanding the sheet.
            imagePopup.showImages(Collections.emptyList());

            if (imagePopup.isShowing()) {
                imagePopup.dismiss();
                if (boardContainer.getVisibility() == GONE) {
                    boardContainer.setVisibility(VISIBLE);
                    switchBoard(0, false);
                }
            }
        }
    }

    public void updateEmojiIcon(boolean isEmoji) {
        if (keyBoardView != null) {
            keyBoardView.updateEmojiIcon(isEmoji);
        }
    }

    /**
     * Ignored before the sheet exists or for a height of 0. When keyboardBaseHeight is 0, the
     * stored value is used as is; otherwise the row height is added to it and the bar heights are
     * taken off. The lifted offset follows.
     */
    public void updateKeyboardHeight(int realKeyboardHeight) {
        if (bottomSheet != null && realKeyboardHeight != 0) {
            if (navigationBarShown) {
                keyboardHeight = keyboardBaseHeight == 0 ? SharedPrefs.getIntById(R.string.sp_keyboard_height) : (keyboardBaseHeight + realKeyboardHeight - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight());
            } else {
                keyboardHeight = keyboardBaseHeight == 0 ? SharedPrefs.getIntById(R.string.sp_keyboard_height) : (keyboardBaseHeight + realKeyboardHeight - DisplayUtils.getStatusBarHeight());
            }
            bottomSheet.setLiftedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
            requestLayout();
        }
    }

    /**
     * Every event handler and postMediaOptions check this flag; set it false to mute this panel.
     */
    public boolean active = true;

    public List<AtInfo> getAtList() {
        return atList;
    }

    public MyEditText getEditText() {
        return editText;
    }

    /**
     * Copies the current text and colors each mention's first occurrence: NORMAL mentions use
     * color_s_01, and other types use a grey chosen by the night-mode preference. Errors are
     * logged and the copy is returned as far as it got.
     */
    public SpannableStringBuilder getSpannablePro() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(editText.getText());
        try {
            if (CollectionUtils2.isEmpty(atList)) {
                return spannableString;

            }
            for (AtInfo item : atList) {
                String name = item.signature;
                int alphaStart = editText.getText().toString().indexOf(name);
                int alphaEnd = alphaStart + name.length();
                spannableString.setSpan(new ForegroundColorSpan(item.type.equals("NORMAL") ? ResourceUtils.getColor2(R.color.color_s_01) : Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "#282838" : "#888888")), alphaStart, alphaEnd, 33);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Read and set only by showSmallWindow; see the offset logic there.
     */
    boolean popupShownOnce = false;
    private boolean fromComment;

    /**
     * With emojiInsertEnabled and active, it inserts directly. Otherwise it inserts only when a
     * named comment or detail screen is on top, or the current activity is a BaseCommentActivity
     * or descends from the named CommentActivity class.
     */
    @Subscribe
    public void handleEmojiEvent(EaseEmojicon item) {
        if (emojiInsertEnabled && active) {
            insertEmoji(item);
        } else {
            if (!isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity") &&
                    !isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity") &&
                    !isTopActivity(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity") &&
                    !(MartianApp.getInstance().getCurrentActivity() instanceof BaseCommentActivity) &&
                    !hasSuperclassNamed(MartianApp.getInstance().getCurrentActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")) {
                return;
            }
            if (active) {
                insertEmoji(item);
            }
        }
    }

    /**
     * Action 216 opens the sheet to state 7 and allows dragging.
     */
    @Subscribe
    public void handleEvent(CameraMessage message) {
        if (message != null && message.action == 216 && active) {
            bottomSheet.setState(7);
            bottomSheet.setDraggable(true);
        }
    }

    /**
     * Events from "RoomChat" are ignored. Otherwise focus is forced, and the emoji's name replaces
     * the current selection.
     */
    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent emojiClickEvent) {
        if ("RoomChat".equals(emojiClickEvent.source)) {
            return;
        }
        if (!active) {
            return;
        }
        if (!CommentMediaMenu.this.editText.isFocused()) {
            CommentMediaMenu.this.editText.setFocusable(true);
            CommentMediaMenu.this.editText.setFocusableInTouchMode(true);
            CommentMediaMenu.this.editText.requestFocus();
        }
        EmojiDto4UserBean item = emojiClickEvent.emoji;
        int start = CommentMediaMenu.this.editText.getSelectionStart();
        int end = CommentMediaMenu.this.editText.getSelectionEnd();
        CommentMediaMenu.this.editText.getEditableText().replace(start, end, item.getEmojiName());
    }

    /**
     * Receives this view's own MediaOptions posts, and any other sender's while active.
     */
    @Subscribe
    public void handleShowSmallWindow(MediaOptions options) {
        if (!active) {
            return;
        }
        showSmallWindow(options.enabled, options.compressed, options.photos);
    }

    public void setAtVisible(boolean visible) {
        if (keyBoardView != null) {
            keyBoardView.setAtVisibility(visible);
        }
    }

    /**
     * Stores the map first, so later switches to board 0 can re-send it, then loads it on the main
     * thread.
     */
    public void setData(final Map<String, PhotoFolder> folderMap) {
        this.folderMap = folderMap;
        RxUtils2.runOnMain(isPermission -> {
            // 加载列表
            loadFolders(folderMap, isPermission);
        });
    }

    public void setGiftVisibility(boolean giftVisibility) {
        if (keyBoardView != null) {
            keyBoardView.setGiftVisibility(giftVisibility);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setImageVisible(boolean imageVisible) {
        if (keyBoardView != null) {
            keyBoardView.setImageVisibility(imageVisible);
        }
    }

    /**
     * Once the keyboard view exists, the flag is pushed to it and the keyboard view wiring runs
     * again.
     */
    public void setIsNewUi(boolean isNewUi) {
        this.newUi = isNewUi;
        if (keyBoardView != null) {
            keyBoardView.setNewUI(isNewUi);
            setupKeyBoardView();
        }
    }

    /**
     * Called when the soft keyboard closes. If a board tap caused the close, the sheet stays open;
     * only the picture tab skips updateEmojiIcon(false). Otherwise the sheet collapses to state 4.
     * Dragging is allowed only on the picture board.
     */
    public void setKeyBoardHide() {
        // 关闭
        keyboardVisible = false;
        if (bottomSheet != null) {
            bottomSheet.setDraggable(currentBoard == 0);
            postMediaOptions();
            if (tabSwitching) {
                tabSwitching = false;
                if (pendingTab != 2) {
                    updateEmojiIcon(false);
                }
                return;
            }
            updateEmojiIcon(true);
            bottomSheet.setState(4);
        }
    }

    /**
     * Called with the soft keyboard's height when it opens. It hides the boards, locks dragging,
     * recomputes keyboardHeight and the lifted offset, and lifts the sheet to state 7.
     */
    public void setKeyBoardShow(int height) {
        boardContainer.setVisibility(View.GONE);
        keyBoardView.setVisibility(View.VISIBLE);
        if (bottomSheet == null) {
            return;
        }

        //插入系统键盘展开，关闭表情面板
        updateEmojiIcon(true);

        bottomSheet.setDraggable(false);
        keyboardVisible = true;
        tabSwitching = false;
        if (navigationBarShown) {
            // An unmeasured row counts as dp(96). Example: a 288 px row, height 700, nav 100 and
            // status 60 give 288 + 700 - 100 - 60 = 828.
            keyboardHeight = ((keyBoardView.getMeasuredHeight() == 0 ? DensityUtils2.dp(96.0F) : keyBoardView.getMeasuredHeight()) + height - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight());
        } else {
            keyboardHeight = ((keyBoardView.getMeasuredHeight() == 0 ? DensityUtils2.dp(96.0F) : keyBoardView.getMeasuredHeight()) + height - DisplayUtils.getStatusBarHeight());
        }
        keyBoardView.requestEditFocus();
        // Saved so that updateKeyboardHeight can later add a new row height to it.
        keyboardBaseHeight = height;
        bottomSheet.setLiftedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        bottomSheet.setState(7);
        postMediaOptions();
    }

    /**
     * Rebuilds the sheet geometry, because screenHeight and keyboardHeight depend on the
     * navigation bar.
     */
    public void setNavigationBarShow(boolean isShow) {
        navigationBarShown = isShow;
        setupBottomSheet();
    }

    /**
     * Refills selectedPhotos in place and posts before updating the boards. The emoji board's
     * emoji stay enabled only while nothing is selected.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        postMediaOptions();
        boolean photoEmpty = CollectionUtils2.isEmpty(photos);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(photos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }
        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(photos);
        }
    }

    /**
     * Clears the attachments and the picture board's selection without posting MediaOptions.
     */
    public void clearPhotos() {
        selectedPhotos.clear();
        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(new ArrayList<>());
        }
    }

    /**
     * When true, emoji events are inserted without the top-screen check in handleEmojiEvent.
     */
    public boolean emojiInsertEnabled = false;

    /**
     * Copies the event's photos before storing them. The keyboard reopens only when this view's
     * context class is the top activity and the selection is non-empty.
     */
    @Subscribe
    public void handleEvent(PhotoSelection selection) {
        if (!active) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(selection.photos);
        setSelectedPhotos(photos);
        if (!CollectionUtils2.isEmpty(photos)) {
            if (isTopActivity(getContext(), getContext().getClass().getName())) {
                setKeyboardVisible(true);
                updateEmojiIcon(true);
            }
        }
        keyBoardView.setSendVisibility(hasContent());
    }

    /**
     * Clears attachments and switches to the picture board expanded. pendingTab 3 with
     * tabSwitching means the keyboard-hide report that follows keeps the sheet open and calls
     * updateEmojiIcon(false).
     */
    @Subscribe
    public void handleEvent(TextHolder textHolder) {
        if (!active) {
            return;
        }
        selectedPhotos.clear();
        postMediaOptions();
        pendingTab = 3;
        tabSwitching = true;
        switchBoard(0, true);
        setKeyboardVisible(false);
        updateEmojiIcon(false);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(selectedPhotos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }
        if (mediaBoard != null) {
            mediaBoard.setSelectedMedia(new ArrayList<>());
        }
    }
}
