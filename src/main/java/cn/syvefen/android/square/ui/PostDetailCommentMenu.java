/*
 * Builds a comment input bar that lives in a custom bottom sheet: a keyboard view holding the edit
 * field and tab buttons, plus a container below it that swaps between an image board and an emoji
 * board as child fragments. The host reports soft keyboard changes through setKeyBoardShow and
 * setKeyBoardHide, and tab clicks on the keyboard view call showBoard. Both move the sheet between
 * states and recompute menuHeight from the saved keyboard height, while the sheet callback toggles
 * the keyboard view, the title and the board sizes. Selected photos, @-mention entries and the
 * flags keyboardShown, tabPending and menuType are shared by all these paths, and every selection
 * or state change is posted as MediaOptions on EventBus, which this view also consumes to place a
 * thumbnail popup. EventBus registration and sheet setup run on attach, and setup runs again from
 * setNavigationBarShow.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.abtest.TypedValueReader;

import app.context.AppHolder;

import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.view.CommonKeyBoardView;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity.MatePhotoFragment;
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

import permission.ArrayUtils;

import app.permission.request.PermissionCallback;

import app.permission.result.PermissionResult;

import app.bean.MediaOptions;
import app.bean.PhotoSelection;
import app.bean.TextHolder;

import app.model3.CameraMessage;

import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;

import app.emoji3.KeyBoardActionAdapter;

import app.comment2.FriendlyCommentDialogs;

import square.analytics.EmojiEvents;

import app.rxutil.RxUtils2;

import app.square.permission.PermissionState;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import util.WindowUtils;
import app.util2.ResourceUtils;
import app.util2.SharedPrefs;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 评论输入菜单：输入框+键盘面板，以及由 BottomSheetBehavior 控制展开的表情/图片面板
 */
public class PostDetailCommentMenu extends LinearLayout {

    /**
     * Parent of the board fragments; setKeyBoardShow hides it while the soft keyboard is up, and
     * each tab path makes it visible again before a board is shown.
     */
    FrameLayout boardContainer;
    private View permissionLayout;
    private ImageView requestPermissionIcon;
    private CommonKeyBoardView keyBoardView;

    /**
     * Created lazily, and only when showSmallWindow is asked to show something.
     */
    private PublishImagePopup smallWindow;    //发图时的小图
    private BoardMediaNew mediaBoard;
    private BoardEmoji emojiBoard;
    private MatePhotoFragment photoFragment;

    /**
     * Slot 0 holds whichever image board is in use (mediaBoard or photoFragment) and slot 1 holds
     * the emoji board; hideAllFragments hides the non-null slots before one board is shown.
     */
    Fragment[] fragments = new Fragment[2];

    /**
     * Extra listeners that the internal sheet callback forwards slide, state and top-scroll events
     * to after its own handling; null means there are none to notify.
     */
    private List<BottomSheetBehavior.BottomSheetCallback> sheetCallbacks;
    /**
     * Remembers which behavior already carries the internal callback, so repeated setupBottomSheet
     * calls (attach, then setNavigationBarShow) do not add a second one to the same behavior.
     */
    private BottomSheetBehavior<PostDetailCommentMenu> callbackBehavior;

    public BottomSheetBehavior<PostDetailCommentMenu> sheetBehavior;
    public MyEditText editText;
    public OnInputStateChangeListener stateChangeListener;
    private DialogFragment dialogFragment;
    private OnInputMenuListener inputMenuListener;
    private OnMenuTabClickListener tabClickListener;
    public Map<String, PhotoFolder> photoFolders;
    private OnAtClickListener atClickListener;
    /**
     * Must match the length of hints (17 entries), because setRandomHint draws an index in the
     * range 0 to hintCount minus 1.
     */
    private int hintCount = 17;
    /**
     * Resolved from the application context each time an instance is constructed, so the texts
     * follow the resources in effect at that moment.
     */
    private String[] hints = {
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
    /**
     * Last keyboard view height seen by heightChecker; it starts at 0, so the first non-zero
     * measurement always triggers adjustHeight.
     */
    private int lastKeyboardHeight;

    /**
     * 内部状态
     */
    int menuType;    // 当前展开类型  0:media   1:emoji
    /**
     * Set by a tab click that is about to hide the soft keyboard, so that setKeyBoardHide keeps
     * the sheet open instead of collapsing it; cleared there and in setKeyBoardShow.
     */
    public boolean tabPending = false;  // 待唤起tab
    /**
     * Values set in the code are 1 (emoji tab), 2 (picture tab) and 3 (TextHolder event);
     * setKeyBoardHide treats only 2 specially by leaving the board icon unchanged.
     */
    public int pendingTabType = 0;     // 记录待唤起的tab类型

    /**
     * setupBottomSheet fills it from the stored preference (350dp when none is stored) and
     * setKeyBoardShow overwrites it with the real keyboard height; showSmallWindow compares it
     * with 300dp to choose the thumbnail offset.
     */
    int savedKeyboardHeight = 0;  // 记住上次键盘高度，默认0
    /**
     * Height the sheet is lifted to; each place that changes it also sets the lifted offset to
     * screenHeight minus menuHeight minus the status bar height.
     */
    int menuHeight;
    /**
     * Passed negated to showAtOffset, so only the first animated thumbnail show gets the
     * first-show flag, unless savedKeyboardHeight equals 300dp, in which case it is never set.
     */
    boolean shownOnce = false;
    public boolean keyboardShown;       // 键盘是否显示
    private boolean newUi = false;        // 是否是新版ui
    private boolean permissionRequesting = false; // 是否正在申请权限
    public boolean navigationBarShown;
    private FriendlyCommentAgreementDialog agreementDialog;

    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    List<AtInfo> atList = new ArrayList<>();

    /**
     * Computed in setupBottomSheet; the navigation bar height is subtracted when
     * navigationBarShown is true.
     */
    int screenHeight;
    private boolean compactEmoji = false;
    private boolean statusBarShown = true;
    private boolean fromComment;
    public boolean eventEnabled = true;    // 替代反注册eventbus
    public boolean directEmojiInsert = false;  // 直接插入表情，不检查当前Activity

    /**
     * Inflates the layout and wires the keyboard view right away; the bottom sheet itself is not
     * set up until the view is attached to a window.
     */
    public PostDetailCommentMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostDetailCommentMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, so inflation and keyboard setup happen
        // exactly once per instance.
        this(context, attrs);
    }

    /**
     * Handles three kinds of emoji input. The delete sentinel becomes a backspace key press; a
     * custom expression replaces the photo selection with that single image, except for the add
     * entry, which opens the expression management screen; any other emoji is rendered as a span
     * and inserted at the cursor.
     */
    private void insertEmojicon(EaseEmojicon event) {
        if ("em_delete_delete_expression".equals(event.getEmojiText())) {
            // A real ACTION_DOWN with KEYCODE_DEL is dispatched rather than editing the text
            // directly, so the key listener set in setupKeyBoard can still delete a whole
            // @-mention in one step.
            KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(keyEvent);
        } else {
            if (event.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                if (!"custom_expression_add".equals(event.getIconPath())) {
                    Photo photo = new Photo(event.getIconPath());
                    photo.setType(MediaType.EXPRESSION);
                    photo.setWidth(event.getWidth());//设置宽度
                    photo.setHeight(event.getHeight());//设置高度
                    // A one-item list replaces the whole selection, so picking an expression drops
                    // any photos chosen before; the width and height set above travel with it.
                    setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                    // Marking the keyboard as shown and updating the emoji icon brings the input
                    // back, and the send button is re-evaluated because the selection is now
                    // non-empty.
                    setKeyboardState(true);
                    setBoardVisible(true);
                    keyBoardView.setSendVisibility(hasInputContent());
                } else {
                    SoulRouter.instance().build("/publish/mineExpressionActivity")
                            .navigate();
                }
            } else {
                // The emoji image is sized from the edit text's current text size, using the same
                // 1dp and 255 arguments as the EmojiTextWatcher attached in setupKeyBoard, so
                // inserted and typed emoji render alike.
                Spannable span = RingSmileUtils.getSmiledTextAlpha(getContext(),
                        event.getEmojiText(),
                        (int) editText.getTextSize(),
                        (int) DisplayUtils.dpToPx(1.0F), 255);
                // Inserts at the selection start; any selected text is kept and the emoji goes in
                // front of it.
                editText.getEditableText().insert(editText.getSelectionStart(), span);
            }
        }
    }

    /**
     * Null slots belong to boards that have not been created yet and are skipped; the caller shows
     * one board in the same transaction and commits it.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (fragment != null) transaction.hide(fragment);
        }
    }

    /**
     * Only inflation happens here; sheet values that depend on window insets are computed later in
     * setupBottomSheet.
     */
    private void initView(Context context) {

        inflateViews(context);
    }

    /**
     * Reads the stored keyboard height and derives savedKeyboardHeight, menuHeight, screenHeight
     * and the offsets before the callback is attached. Example: stored 800px, 56dp = 168px,
     * navigation bar 120px shown, status bar 60px gives menuHeight 800 + 168 - 120 - 60 = 788;
     * with a 2400px screen, screenHeight is 2280 and the lifted offset is 2280 - 788 - 60 = 1432.
     * With nothing stored, both heights fall back to 350dp.
     */
    private void setupBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(this);
        // When the status bar is hidden, its height is removed from the stored value so that later
        // offsets measured from the top stay consistent.
        savedKeyboardHeight =
                SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0
                        ? DensityUtils2.dpToPx(350.0F) :
                        SharedPrefs.getIntById(R.string.sp_keyboard_height) - (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight());
        sheetBehavior.setPeekHeight(DensityUtils2.dpToPx(56.0F));//初始情况下，默认高度也是56dp
        if (navigationBarShown) {
            menuHeight =
                    SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ?
                            DensityUtils2.dpToPx(350.0F) :
                            SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dpToPx(56.0F) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
        } else {
            menuHeight =
                    SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0
                            ? DensityUtils2.dpToPx(350.0F) :
                            SharedPrefs.getIntById(R.string.sp_keyboard_height) + DensityUtils2.dpToPx(56.0F) - DisplayUtils.getStatusBarHeight();

        }
        // The screen height excludes the navigation bar only when it is reported as shown, and it
        // is the base for every lifted offset.
        screenHeight = navigationBarShown ? WindowUtils.getScreenHeight(getHostActivity()) - WindowUtils.getNavigationBarHeight(getContext()) : WindowUtils.getScreenHeight(getHostActivity());
        // The touch listener is installed here rather than in setupKeyBoard, so it is applied
        // again on every sheet setup.
        keyBoardView.getEditText().setOnTouchListener(this::onEditTouch);

        new StringBuilder().append("screenHeight:").append(screenHeight).append(" initHeight:").append(menuHeight).append("ScreenUtils.getActionBarSize():").append(DisplayUtils.getStatusBarHeight());
        sheetBehavior.setLiftedOffset(screenHeight - menuHeight - DisplayUtils.getStatusBarHeight());
        // Initial expanded offset only; showBoard overwrites it for each board type.
        sheetBehavior.setExpandedOffset(DensityUtils2.dpToPx(56.0F));
        // Skips adding the callback when this same behavior already has it, so events are not
        // handled twice after setNavigationBarShow.
        if (callbackBehavior != sheetBehavior) {
        callbackBehavior = sheetBehavior;
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Slide events go first to the extra listeners and then to the album fragment, so it
            // can follow the drag position.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (sheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback c : sheetCallbacks) {
                        c.onSlide(bottomSheet, slideOffset);
                    }
                }
                //向photoFragment传递滑动事件
                if (photoFragment != null) {
                    photoFragment.onSlide(slideOffset);
                }
            }

            // Runs on every state change. State 3 hands the screen to the open image board, any
            // other state restores the keyboard view and resizes the board, and state 4
            // additionally resets the board type, locks dragging and recomputes the peek height.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Posted first, so MediaOptions subscribers see the new state before the keyboard
                // view and the boards are rearranged below.
                notifyStateChanged();
                // In state 3 the keyboard view is hidden and dragging is locked only when the
                // image board is actually visible; the emoji board is left untouched in this
                // state.
                if (newState == 3) {
                    if (useMediaBoard()) {
                        if (mediaBoard != null && mediaBoard.isVisible()) {
                            //隐藏软键盘面板
                            keyBoardView.setVisibility(View.GONE);
                            setViewVisibility(R.id.titleLayout, View.VISIBLE);
                            sheetBehavior.setDraggable(false);
                            // Sized to the screen minus the status bar and 91dp, with the status
                            // bar added back when it is hidden. Example: 2400px screen, 60px
                            // status bar, 91dp = 273px gives 2067 with the bar shown and 2127 with
                            // it hidden.
                            mediaBoard.setHeight((int) (DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - DisplayUtils.dpToPx(91) + (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight())));
                        }
                    } else {
                        if (photoFragment != null && photoFragment.isVisible()) {
                            //隐藏软键盘面板
                            keyBoardView.setVisibility(View.GONE);
                            sheetBehavior.setDraggable(false);
                            photoFragment.onStateChange(newState);
                        }
                    }
                } else {
                    // Leaving state 3 always brings the keyboard view back and hides the
                    // activity's title, even if the board is not currently visible.
                    if (useMediaBoard()) {
                        if (mediaBoard != null) {
                            //显示出软键盘面板
                            keyBoardView.setVisibility(View.VISIBLE);
                            //隐藏评论界面的评论title
                            setViewVisibility(R.id.titleLayout, View.GONE);
                            // In state 7 the media board fits under the lifted sheet (menuHeight
                            // minus 94dp); in any other state it keeps a full screen height, so
                            // dragging to the top does not resize it.
                            if (newState == 7) {
                                mediaBoard.setHeight(menuHeight - DensityUtils2.dpToPx(94) + (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight()));
                            } else {
                                //直接拉到顶高度不变
                                int defaultLenght = DisplayUtils.getScreenHeight() + (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight());
                                mediaBoard.setHeight(defaultLenght);
                            }
                        }
                    } else {
                        if (photoFragment != null) {
                            //显示出软键盘面板
                            keyBoardView.setVisibility(View.VISIBLE);
                            //隐藏评论界面的评论title
                            setViewVisibility(R.id.titleLayout, View.GONE);
                            photoFragment.onStateChange(newState);
                        }
                    }
                }


                // The inner condition can pass only when the new state is 4 and the keyboard is
                // flagged hidden, so collapsing switches a previously shown emoji board back to
                // the image board without opening the sheet.
                if (newState == 4 || keyboardShown) {
                    if (menuType != 0 && !keyboardShown) {
                        showBoard(0, false);
                    }

                    // A collapsed sheet is not draggable and the business area of the keyboard
                    // view is closed; setKeyBoardHide or a tab path re-enables dragging as needed.
                    if (newState == 4) {
                        sheetBehavior.setDraggable(false);
                        keyBoardView.setBusinessOpen(false);
                    }
                }

                // On collapse, the peek height follows the measured edit layout (new UI) or the
                // keyboard view minus 40dp, replacing the initial 56dp peek set above.
                if (newState == 4) {
                    keyBoardView.clearEditFocus();
                    if (newUi) {
                        keyBoardView.setRecEmojiVisibility(true);
                        sheetBehavior.setPeekHeight(keyBoardView.getEditLayout().getHeight());
                    } else {
                        sheetBehavior.setPeekHeight(keyBoardView.getHeight() - DensityUtils2.dpToPx(40.0F));
                    }
                }

                // External listeners are notified only after the internal layout has been adjusted
                // for the new state.
                if (stateChangeListener != null) stateChangeListener.onStateChanged(newState);
                if (sheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback c : sheetCallbacks) {
                        c.onStateChanged(bottomSheet, newState);
                    }
                }
            }

            // Top-scroll events are not used internally and are only relayed to the extra
            // listeners.
            @Override
            public void onTopScroll(float slideOffset) {
                if (sheetCallbacks != null) {
                    for (BottomSheetBehavior.BottomSheetCallback c : sheetCallbacks) {
                        c.onTopScroll(slideOffset);
                    }
                }
            }
        });
        }
        // Every setup ends in state 4, so both attach and setNavigationBarShow leave the sheet
        // collapsed.
        sheetBehavior.setState(4);
    }


    /**
     * Looks up the keyboard view, applies the UI mode and the image permission flag, registers the
     * tab actions, and attaches text watchers and the selection and key hooks to its edit field.
     * It needs the views from inflateViews and runs again from setIsNewUi.
     */
    private void setupKeyBoard() {
        keyBoardView = findViewById(R.id.commonKeyBoardView);
        keyBoardView.setNewUI(newUi);
        keyBoardView.setImageDisAllowed(SquareHelper.INSTANCE.checkPermission(4, false));
        keyBoardView.setOnClickListener(PostDetailCommentMenu::onBoardClick);
        // The block listener returns true from checkAgreement to stop input while comments are not
        // allowed or an agreement still needs signing.
        keyBoardView.setBlockListener(this::checkAgreement);
        keyBoardView.setMOnKeyBoardActionListener(new KeyBoardActionAdapter() {
            // Makes the board container visible, then opens the follow list for a result on the
            // host activity, passing the current atList so existing picks can be shown there.
            @Override
            public void onAtClick() {
                super.onAtClick();
                if (boardContainer.getVisibility() != View.VISIBLE) boardContainer.setVisibility(View.VISIBLE);
                SoulRouter.instance().build("/publish/mutualConcernListActivity")
                        .withExtra("selectedList", new AtUserNewList(atList))
                        .navigateForResult(203, getHostActivity());
                if (atClickListener != null) atClickListener.onAtClick();
            }

            @Override
            public void onEditClick() {
                super.onEditClick();
            }

            // Three paths. If the emoji icon is active and the keyboard is hidden, the emoji board
            // opens and the method returns. If the keyboard is shown, the board opens and the
            // keyboard is hidden. Otherwise the keyboard is shown. Example: keyboardShown true
            // leads to setKeyboardState(false) and then setBoardVisible(false); keyboardShown
            // false with the icon inactive leads to setKeyboardState(true) and
            // setBoardVisible(true).
            @Override
            public void onEmojiClick() {
                super.onEmojiClick();
                // Marks the pending tab before any keyboard change, so the setKeyBoardHide that
                // follows keeps the sheet lifted instead of collapsing it.
                tabPending = true;
                pendingTabType = 1;
                if (boardContainer.getVisibility() != View.VISIBLE) boardContainer.setVisibility(View.VISIBLE);
                if (keyBoardView.getEmojiStatus() && !keyboardShown) {
                    //当前表情面板显示
                    sheetBehavior.setState(7);
                    showBoard(1, true);
                    sheetBehavior.setDraggable(false);
                    if (tabClickListener != null) tabClickListener.onExpressionClick();
                    setKeyboardState(false);
                    setBoardVisible(false);
                    return;
                }

                if (keyboardShown) {
                    sheetBehavior.setState(7);
                    showBoard(1, true);
                    sheetBehavior.setDraggable(false);
                    if (tabClickListener != null) tabClickListener.onExpressionClick();
                }

                // keyboardShown is flipped by setKeyboardState first, so setBoardVisible receives
                // the new value, not the one read at the start of the click.
                setKeyboardState(!keyboardShown);
                setBoardVisible(keyboardShown);
            }

            @Override
            public void onGiftClick() {
                super.onGiftClick();
                if (inputMenuListener != null) {
                    inputMenuListener.onGiftClick();
                }
            }

            // Delegates to showPicture, which opens the image board in the lifted state and hides
            // the keyboard.
            @Override
            public void onPhotoClick() {
                super.onPhotoClick();
                showPicture();
            }

            // Focuses the field if needed, then replaces the selection with the emoji using an
            // ordered, non-negative range.
            @Override
            public void onRecommendEmojiClick(@NotNull String emoji) {
                super.onRecommendEmojiClick(emoji);
                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }

                // Orders and clamps the selection. Example: start 5 and end 2 replace characters 2
                // to 5; a selection of -1 and -1 becomes 0 to 0, which inserts at the beginning.
                int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
                int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
                editText.getEditableText().replace(start, end, emoji);
                EmojiEvents.reportQuickEmojiClick(emoji);
            }

            @Override
            public void onSendClick() {
                super.onSendClick();
                // Only texts of 300 characters or fewer are passed to the listener; longer ones
                // show a toast with the excess count. Example: 305 characters reports 5.
                if (editText.getText().toString().length() > 300) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + AppHolder.getContext().getString(R.string.gezi));
                } else {
                    if (inputMenuListener != null) {
                        inputMenuListener.onSend(editText.getText().toString());
                    }
                }
            }

            // Shows the keyboard only when it is flagged hidden, then ensures the field has focus
            // so typing can start.
            @Override
            public void onSwitchClick() {
                super.onSwitchClick();
                if (!keyboardShown) {
                    setKeyboardState(true);
                    setBoardVisible(true);
                }
                if (!editText.isFocused()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }
        });

        editText = keyBoardView.getEditText();
        editText.setHint("请输入评论");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The emoji board's delete key is enabled only while there is text to delete.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (emojiBoard != null) {
                    emojiBoard.setDeleteEnabled(s.length() > 0);
                }
            }


            // After each edit the send button tracks text or selected photos, a delayed height
            // check is scheduled, and mentions whose signature no longer appears in the text are
            // dropped from atList.
            @Override
            public void afterTextChanged(Editable s) {
                keyBoardView.setSendVisibility(s.length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos));
                postHeightCheck();
                if (CollectionUtils2.isEmpty(atList)) return;

                // The iterator is used so entries can be removed while looping without a
                // ConcurrentModificationException.
                for (Iterator<AtInfo> iterator = atList.iterator(); iterator.hasNext(); ) {
                    AtInfo at = iterator.next();
                    // Matching is a plain substring test, so an entry survives as long as its
                    // signature text occurs anywhere in the field, even if the highlighted mention
                    // itself was removed.
                    if (!editText.getText().toString().contains(at.signature)) {
                        iterator.remove();
                    }
                }
            }
        });
        // Registered after the first watcher, so emoji spans are applied after the send and
        // mention bookkeeping of each edit.
        EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1.0F), 255);
        editText.addTextChangedListener(emojiTextWatcher);
        // Selection changes go through onSelectionChange to keep the cursor out of mentions, and
        // key presses go through onKeyDelete for whole-mention deletion.
        editText.setEditTextSelectChange(this::onSelectionChange);
        editText.setOnKeyListener(this::onKeyDelete);
    }

    //region -ui-事件响应方法-

    private static void onBoardClick(View view) {
    }

    /**
     * 新版UI下触摸输入框时显示推荐表情，不消费事件
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        // Returning false lets the edit field still handle the touch, so focus and the cursor move
        // as usual.
        if (newUi) keyBoardView.setRecEmojiVisibility(true);
        return false;
    }

    /**
     * Returns true to block input. Comments refused by the listener are blocked silently; an
     * agreement that needs signing opens the dialog (at most one at a time) and blocks; otherwise
     * input is allowed.
     */
    private boolean checkAgreement() {
        if (inputMenuListener != null && !inputMenuListener.isCommentAllowed()) {
            return true;
        }
        FriendlyCommentAgreementBean agreementBean = PermissionState.INSTANCE.getAgreement();
        if (agreementBean != null && Boolean.TRUE.equals(agreementBean.getNeedSign())) {
            // Opens a new dialog only when none exists, it has no Dialog yet, or it is not
            // showing, so repeated taps do not stack dialogs.
            if (agreementDialog == null || agreementDialog.getDialog() == null || !agreementDialog.getDialog().isShowing()) {
                // A null fragment manager is passed when the context is not a FragmentActivity;
                // the dialog callbacks are empty, so the next attempt is checked again against the
                // agreement state.
                agreementDialog = FriendlyCommentDialogs.showAgreementDialog(getContext() instanceof FragmentActivity ? ((FragmentActivity) getContext()).getSupportFragmentManager() : null,
                        PermissionState.INSTANCE.getAgreement().getProtocol(), new FriendlyCommentAgreementListener() {
                            @Override
                            public void onConfirmSuccess() {

                            }

                            @Override
                            public void onConfirmFail(int counter, @Nullable String tips) {

                            }

                            @Override
                            public void onClose() {

                            }
                        }
                );
            }
            return true;
        }
        return false;
    }

    private boolean onKeyDelete(View v, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == 0) {
            try {
                if (CollectionUtils2.isEmpty(atList)) return false;
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // With a range selected, normal deletion of that range applies.
                if (selectionStart != selectionEnd) return false;

                for (AtInfo at : atList) {
                    String key = at.signature;
                    // Only the first occurrence of the signature is checked, so a repeated mention
                    // further on is deleted one character at a time.
                    int start = editText.getText().toString().indexOf(key);
                    int end = start + key.length();
                    if (end == selectionStart) {
                        ForegroundColorSpan[] spans = editText.getEditableText().getSpans(start, end, ForegroundColorSpan.class);
                        // A mention whose text no longer carries a ForegroundColorSpan is treated
                        // as plain text and left to normal deletion.
                        if (spans == null || spans.length == 0) continue;

                        // The method returns right after removing the entry, so the for-each loop
                        // never continues over the modified list.
                        atList.remove(at);
                        editText.getText().delete(start, end);
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any failure falls back to the default backspace behaviour by not consuming the
                // key.
                return false;
            }

        }

        return false;
    }


    /**
     * Opens the app's system settings from the permission overlay; if the context is not an
     * Activity the cast throws and the click does nothing.
     */
    private void openPermissionSettings(View view) {
        try {
            SystemUtils.openAppSettings((Activity) getContext());
        } catch (Exception e) {
            //do nothing;
        }
    }
    //endregion

    //region -ui-其他功能方法-

    private boolean useMediaBoard() {           // 实验 211057 为 a 时使用相册 Fragment
        // Read on every call and compared case-insensitively, so each branch in this class asks
        // the experiment value afresh.
        return !TypedValueReader.getValue("211057", String.class).equalsIgnoreCase("a");
    }

    /**
     * Tab type 2 is recorded before the keyboard is hidden, so setKeyBoardHide keeps the sheet
     * open and leaves the board icon unchanged; the image board is then opened in the lifted
     * state.
     */
    private void showPicture() {
        if (boardContainer.getVisibility() != View.VISIBLE) boardContainer.setVisibility(View.VISIBLE);

        tabPending = true;
        pendingTabType = 2;
        sheetBehavior.setState(7);
        showBoard(0, true);
        if (tabClickListener != null) tabClickListener.onPictureClick();
        setKeyboardState(false);
    }

    /**
     * Inflates the layout into this view and wires the permission overlay's button; setupKeyBoard
     * must come last because it looks up views from this layout.
     */
    private void inflateViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_media_menu, this);

        boardContainer = findViewById(R.id.board_container);
        permissionLayout = findViewById(R.id.layout_permission);
        permissionLayout.setBackgroundResource(R.color.white);
        requestPermissionIcon = permissionLayout.findViewById(R.id.request_permission);
        requestPermissionIcon.setOnClickListener(this::openPermissionSettings);

        setupKeyBoard();
    }

    public void setAnonymousAuthor(boolean isAnonymous) {
    }

    /**
     * Compares the class name of the top activity in the first running task with name; a missing
     * service, an empty task list or any exception yields false.
     */
    private boolean isTopActivity(Context context, String name) {
        try {
            ActivityManager fragmentActivity = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            if (fragmentActivity == null) return false;

            List<ActivityManager.RunningTaskInfo> runningTasks = fragmentActivity.getRunningTasks(1);
            return runningTasks.get(0).topActivity.getClassName().equals(name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when there is text or at least one selected photo; it drives the send button
     * visibility.
     */
    private boolean hasInputContent() {
        return editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos);
    }

    private Activity getHostActivity() {
        return findActivity(getContext());
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found; returns null when the
     * chain ends without one.
     */
    private Activity findActivity(Context context) {
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }
        return null;
    }

    /**
     * Looks the id up in the host activity's window, not inside this view; a missing view is
     * ignored.
     */
    private void setViewVisibility(int id, int visibility) {
        View view = getHostActivity().findViewById(id);
        if (view == null) return;

        view.setVisibility(visibility);
    }

    /**
     * Records the flag, shows recommended emoji in the new UI, and toggles the real soft keyboard
     * through the dialog fragment when one is set, otherwise through the host activity.
     */
    private void setKeyboardState(boolean show) {
        keyboardShown = show;
        if (keyboardShown && keyBoardView != null && newUi) {
            keyBoardView.setRecEmojiVisibility(true);
        }
        if (dialogFragment != null) KeyboardUtils2.setKeyboardShown(dialogFragment, show);
        else
            KeyboardUtils2.setKeyboardVisible(getHostActivity(), show);
    }

    /**
     * Walks the superclass chain, the class itself included, comparing fully qualified names, and
     * stops before Object; a null class gives false.
     */
    private boolean isSubclassNamed(Class<?> clazz, String name) {
        if (clazz == null) return false;
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            if (clazz == null) return false;
            if (clazz.getName().equals(name))
                return true;
        }
        return false;
    }
    //endregion

    //region -本地私有帮助方法-

    private Runnable heightChecker = new Runnable() {
        // Calls adjustHeight only when the keyboard view height differs from the last one seen; a
        // height of 0 is still recorded even though adjustHeight ignores it.
        @Override
        public void run() {
            int height = keyBoardView.getHeight();
            if (lastKeyboardHeight != height) {
                adjustHeight(height);
                lastKeyboardHeight = height;
            }
        }
    };

    /**
     * The 50ms delay gives the keyboard view time to relayout after a text change before its
     * height is read; posting the same Runnable again only adds another run of the same check.
     */
    private void postHeightCheck() {
        keyBoardView.postDelayed(heightChecker, 50);
    }

    /**
     * Hides the permission overlay when all required permissions are granted; otherwise shows it
     * and, if request is true, asks for them, hiding it again and running onSuccess only on grant.
     * permissionRequesting is true from the moment the callback prepares the list until a result
     * arrives.
     */
    private void checkPermission(boolean request, Runnable onSuccess) {
        if (permissionLayout == null) return;

        if (Permissions.areAllGranted(getContext(), ArrayUtils.getPermissions(AppHolder.getContext()))) {
            permissionLayout.setVisibility(GONE);
        } else {
            permissionLayout.setVisibility(VISIBLE);
            if (request) {
                Permissions.requestPermissionsForContext(getContext(), new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull PermissionResult result) {
                        permissionRequesting = false;
                        permissionLayout.setVisibility(GONE);

                        if (onSuccess != null) onSuccess.run();
                    }

                    @Override
                    public void onDenied(@NonNull PermissionResult result) {
                        permissionRequesting = false;
                        permissionLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    @NonNull
                    public String[] preparePermissions() {
                        permissionRequesting = true;

                        return ArrayUtils.getPermissions(AppHolder.getContext());
                    }
                });
            }
        }
    }

    /**
     * 确保当前的索引不位于@人之间
     */
    void onSelectionChange(int selStart, int selEnd) {
        // Keeps the cursor and selection edges outside mention text. Example: mention at 3 to 7; a
        // cursor at 5 moves to 7; a selection 5 to 9 becomes 3 to 9; a selection 1 to 5 becomes 1
        // to 7. Only the first occurrence of each signature is considered, and errors are ignored.
        try {
            for (AtInfo at : atList) {
                String key = at.signature;
                int start = editText.getText().toString().indexOf(key);

                int end = start + key.length();
                if (selStart != selEnd) {
                    if (selStart > start && selStart < end) {
                        editText.setSelection(start, selEnd);
                        return;
                    } else if (selEnd > start && selEnd < end) {
                        editText.setSelection(selStart, end);
                        return;
                    }
                } else {
                    if (selEnd > start && selEnd < end) {
                        editText.setSelection(end);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            //do nothing
        }
    }


    /**
     * show is true in states 3 and 4, or in state 7 when photos are selected; expand is true only
     * in state 7. Nothing is posted while eventEnabled is false, and this view's own
     * handleShowSmallWindow is one receiver of the post.
     */
    void notifyStateChanged() {
        boolean show = (!CollectionUtils2.isEmpty(selectedPhotos) && sheetBehavior.getState() == 7)
                || sheetBehavior.getState() == 3 || sheetBehavior.getState() == 4;
        boolean expand = sheetBehavior.getState() == 7;
        MediaOptions options = new MediaOptions(show, expand, selectedPhotos);
        if (eventEnabled) EventBus.getDefault().post(options);
    }

    /**
     * 显示面板
     *
     * @param type: 0：图片面板 1：表情面板
     */
    void showBoard(int type, boolean open) {
        // Type 0 shows the image board (mediaBoard or the album fragment, depending on the
        // experiment) and type 1 the emoji board. Each is created once, sized from the stored
        // keyboard height, and swapped in with one transaction. open lifts the sheet to state 7,
        // and the expanded offset is then set per type.
        if (sheetBehavior == null) return;

        menuType = type;

        int boardHeight;

        // boardHeight uses the same formula as menuHeight in setupBottomSheet, but it is read from
        // preferences on each call instead of the live menuHeight.
        if (navigationBarShown) {
            int anInt = SharedPrefs.getIntById(R.string.sp_keyboard_height);
            int sp_keyboard_height = anInt == 0 ? DensityUtils2.dpToPx(350.0F) : anInt + DensityUtils2.dpToPx(56.0F) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
            boardHeight = sp_keyboard_height;
        } else {
            int anInt = SharedPrefs.getIntById(R.string.sp_keyboard_height);
            int sp_keyboard_height = anInt == 0 ? DensityUtils2.dpToPx(350.0F) : anInt + DensityUtils2.dpToPx(56.0F) - DisplayUtils.getStatusBarHeight();
            boardHeight = sp_keyboard_height;
        }

        // Inside a dialog fragment the boards belong to its child manager; otherwise the host
        // activity is cast to MartianActivity to get its fragment manager.
        FragmentTransaction transaction;
        if (dialogFragment != null)
            transaction = dialogFragment.getChildFragmentManager().beginTransaction();
        else transaction = ((MartianActivity) getHostActivity()).getSupportFragmentManager().beginTransaction();

        switch (type) {
            case 0:
                if (keyBoardView != null && newUi) {
                    keyBoardView.setRecEmojiVisibility(false);
                }
                if (useMediaBoard()) {
                    if (mediaBoard == null) {
                        // setExpandable reads fromComment only when the board is created, so a
                        // later setFromComment call does not affect an existing board.
                        mediaBoard = BoardMediaNew.newInstanceWithEdit(0, true);
                        mediaBoard.setExpandable(fromComment);
                        fragments[0] = mediaBoard;
                        transaction.add(R.id.board_container, mediaBoard);
                    }

                    mediaBoard.setFolderData(photoFolders, new ArrayList<>());

                    // With the status bar shown, the height is boardHeight minus 56dp; with it
                    // hidden, it is boardHeight plus the status bar minus 56dp minus 20dp.
                    // Example: 1000px, 56dp = 168, 20dp = 60, status bar 90 gives 832 shown and
                    // 862 hidden.
                    mediaBoard.setHeight(boardHeight + (statusBarShown ? 0 - DensityUtils2.dpToPx(56.0F) : (DisplayUtils.getStatusBarHeight() - DensityUtils2.dpToPx(56.0F)) - DensityUtils2.dpToPx(20.0F)));
                    mediaBoard.setSelectedMedia(selectedPhotos);
                    // The album title view is looked up in the host activity, so the board can
                    // update a label outside this view.
                    TextView textView = ((TextView) getHostActivity().findViewById(R.id.album_name));
                    mediaBoard.setTitleView(textView);

                    hideAllFragments(transaction);
                    // commitAllowingStateLoss lets the swap happen even after the host has saved
                    // its state, at the cost of the change being lost if the host is recreated.
                    transaction.show(mediaBoard).commitAllowingStateLoss();
                } else {
                    if (photoFragment == null) {
                        // The album fragment is configured to run embedded rather than full screen
                        // and to allow a single selection.
                        AlbumConfig albumConfig = new AlbumConfig();
                        albumConfig.setFullScreen(false);
                        albumConfig.setMaxSelectNum(1);
                        albumConfig.setAlbumMode(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_photo_source", 3);
                        bundle.putSerializable("album_config", albumConfig);
                        photoFragment = new MatePhotoFragment();
                        photoFragment.setArguments(bundle);
                        // Both callbacks ignore their arguments, re-read the fragment's full
                        // selection and pass it to handleEvent directly rather than through
                        // EventBus.
                        photoFragment.setOnMediaSelectedListener(new OnMediaSelectedListener() {
                            @Override
                            public void onSelected(@androidx.annotation.NonNull Photo photo, boolean isOverMax) {
                                if (photoFragment != null && photoFragment.getSelectedPhotos() != null) {
                                    PhotoSelection selection = new PhotoSelection(photoFragment.getSelectedPhotos());
                                    handleEvent(selection);
                                }
                            }

                            @Override
                            public void onSelected(@androidx.annotation.NonNull List<? extends Photo> photos, boolean isOverMax) {
                                if (photoFragment != null && photoFragment.getSelectedPhotos() != null) {
                                    PhotoSelection selection = new PhotoSelection(photoFragment.getSelectedPhotos());
                                    handleEvent(selection);
                                }
                            }
                        });
                        fragments[0] = photoFragment;
                        transaction.add(R.id.board_container, photoFragment);
                    }
                    hideAllFragments(transaction);
                    transaction.show(photoFragment).commitAllowingStateLoss();
                }

                if (open) {
                    sheetBehavior.setState(7);
                }
                // Each time the image board is shown the permission check runs with a request, and
                // the listener hears about a grant that happens here.
                checkPermission(true, new Runnable() {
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
                // The permission overlay is always hidden for the emoji board.
                permissionLayout.setVisibility(GONE);

                if (emojiBoard == null) {
                    emojiBoard = new BoardEmoji(true, 1);
                    emojiBoard.setEmojiSize(DensityUtils.dpToPx(36.0F));
                    if (newUi) emojiBoard.setShowRecentEmoji(false);
                    if (compactEmoji) emojiBoard.hideScroll();
                    fragments[1] = emojiBoard;
                    emojiBoard.setActivityMode(true);
                    transaction.add(R.id.board_container, emojiBoard);
                    // Seeds the delete key state from the current text, because the text watcher
                    // only updates it on later edits.
                    if (editText != null && editText.getText() != null) {
                        emojiBoard.setDeleteEnabled(editText.getText().length() > 0);
                    }
                }

                emojiBoard.setBoardType(1);
                emojiBoard.setContainerHeight(boardHeight + (statusBarShown ? 0 - DensityUtils2.dpToPx(56.0F) : (DisplayUtils.getStatusBarHeight() - DensityUtils2.dpToPx(56.0F)) - DensityUtils2.dpToPx(20.0F)));
                emojiBoard.setPhotos(selectedPhotos);

                hideAllFragments(transaction);
                transaction.show(emojiBoard).commitAllowingStateLoss();

                if (open) {
                    sheetBehavior.setState(7);
                }
                break;
        }

        notifyStateChanged();
        // The image board gets a fixed 37dp expanded offset; the emoji board gets the same value
        // as the lifted offset, so it cannot be pulled higher than the lifted position.
        sheetBehavior.setExpandedOffset(type == 0 ? DensityUtils2.dpToPx(37.0F) : screenHeight - menuHeight - DisplayUtils.getStatusBarHeight());
    }

    /**
     * Shows the first selected photo in a popup anchored to this view, or clears and dismisses it.
     * When it is dismissed while the board container is gone, the container is restored and the
     * image board is shown without lifting the sheet.
     */
    void showSmallWindow(boolean show, boolean animator, List<Photo> photos) {
        if (smallWindow == null) {
            if (show) smallWindow = new PublishImagePopup(getHostActivity());
            else return;
        }
        if (!CollectionUtils2.isEmpty(photos) && show) {
            List<String> list = new ArrayList<>();
            list.add(photos.get(0).getPath());
            smallWindow.showImages(list);
            //发图状态, 矫正小图位置
            if (animator) {
                // Offset from the bottom: 394dp minus the status bar when savedKeyboardHeight
                // equals 300dp, else menuHeight, plus the status bar when hidden and the
                // navigation bar when shown. Example: menuHeight 788, hidden 60px status bar, no
                // navigation bar gives 848.
                smallWindow.showAtOffset(this, (savedKeyboardHeight == DensityUtils2.dpToPx(300.0F) ? DensityUtils2.dpToPx(394.0F) - DisplayUtils.getStatusBarHeight() : menuHeight) + (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight()) + (navigationBarShown ? DisplayUtils.getNavigationBarHeight(getContext()) : 0), !shownOnce);
                if (savedKeyboardHeight != DensityUtils2.dpToPx(300.0F)) shownOnce = true;
            } else smallWindow.showAtOffset(this, DensityUtils2.dpToPx(39.0F) + (statusBarShown ? 0 : DisplayUtils.getStatusBarHeight()), false);
        } else {
            // The popup is emptied even when it is not showing, so its image list does not keep
            // the previous photo.
            smallWindow.showImages(Collections.EMPTY_LIST);
            if (smallWindow.isShowing()) {
                smallWindow.dismiss();

                if (boardContainer.getVisibility() == View.GONE) {
                    boardContainer.setVisibility(View.VISIBLE);
                    showBoard(0, false);
                }
            }
        }
    }

    /**
     * Folder data reaches only the media board, and only once it exists; a board created later
     * receives photoFolders from showBoard instead.
     */
    private void loadFolders(Map folders, Boolean b) throws Exception {
        if (useMediaBoard() && mediaBoard != null) mediaBoard.setFolderData(folders, new ArrayList<>());
    }
    //endregion

    //region -对外控制暴露状态相关方法-

    public void setBoardVisible(boolean show) {
        // Updates only the emoji icon state on the keyboard view; the board itself is neither
        // shown nor hidden here.
        if (keyBoardView != null) keyBoardView.updateEmojiIcon(show);
    }

    /**
     * Recomputes menuHeight as the keyboard view height plus the saved keyboard height, minus the
     * navigation bar when shown and the status bar. Example: view 300, saved 800, status bar 60
     * gives 1040, and the lifted offset becomes screenHeight - 1040 - 60. With savedKeyboardHeight
     * 0 the stored preference is used as is; a height of 0 changes nothing.
     */
    public void adjustHeight(int keyboardHeight) {
        if (sheetBehavior == null || keyboardHeight == 0) return;

        if (navigationBarShown)
            menuHeight = savedKeyboardHeight == 0 ? SharedPrefs.getIntById(R.string.sp_keyboard_height) : (keyboardHeight + savedKeyboardHeight - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight());
        else
            menuHeight = savedKeyboardHeight == 0 ? SharedPrefs.getIntById(R.string.sp_keyboard_height) : (keyboardHeight + savedKeyboardHeight - DisplayUtils.getStatusBarHeight());
        sheetBehavior.setLiftedOffset(screenHeight - menuHeight - DisplayUtils.getStatusBarHeight());
        requestLayout();
    }

    /**
     * Returns the live list, so changes made by the caller affect mention handling in the edit
     * field.
     */
    public List<AtInfo> getAtList() {
        return atList;
    }

    public MyEditText getEditText() {
        return editText;
    }

    /**
     * Copies the current text and colors each mention: NORMAL mentions use the theme color, other
     * types a gray chosen by night mode. If a signature is no longer in the text, indexOf gives
     * -1, setSpan throws, the error is printed and the spans added so far are returned.
     */
    public SpannableStringBuilder getSpannablePro() {
        SpannableStringBuilder sb = new SpannableStringBuilder(editText.getText());
        try {
            if (CollectionUtils2.isEmpty(atList)) return sb;

            for (AtInfo at : atList) {
                String key = at.signature;
                int start = editText.getText().toString().indexOf(key);
                int end = start + key.length();
                int color = at.type.equals("NORMAL")
                        ? ResourceUtils.getColor(R.color.color_s_01)
                        : Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "#282838" : "#888888");
                sb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb;
    }
    //endregion

    //region -EventBus接受事件-

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon emojicon) {
        // With directEmojiInsert set, the top-activity check is skipped and only eventEnabled
        // matters.
        if (directEmojiInsert && eventEnabled) {
            insertEmojicon(emojicon);
            return;
        }

        // 仅在当前界面为详情/热评/视频预览/评论Activity时，响应表情点击
        boolean top = isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity")
                || isTopActivity(getContext(), "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity")
                || isTopActivity(getContext(), "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity");
        // Otherwise the emoji is inserted only when one of the named activities is on top, or the
        // current activity is a BaseCommentActivity or has a superclass with the comment activity
        // name.
        if (!top && !(MartianApp.getInstance().getCurrentActivity() instanceof BaseCommentActivity) &&
                !isSubclassNamed(MartianApp.getInstance().getCurrentActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")) {
            return;
        }
        if (!eventEnabled) return;
        insertEmojicon(emojicon);
    }

    /**
     * Action 216 lifts the sheet to state 7 and makes it draggable again; any other action or a
     * null message is ignored.
     */
    @Subscribe
    public void handleEvent(CameraMessage cameraMessage) {
        if (cameraMessage != null && cameraMessage.action == 216) {
            sheetBehavior.setState(7);
            sheetBehavior.setDraggable(true);
        }
    }

    /**
     * Emoji clicks from the RoomChat source are ignored; others focus the field and replace the
     * current selection with the emoji name.
     */
    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent mEvent) {
        if ("RoomChat".equals(mEvent.source)) return;
        if (!eventEnabled) return;
        if (!editText.isFocused()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

        EmojiDto4UserBean emoji = mEvent.emoji;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getEditableText().replace(start, end, emoji.getEmojiName());
    }

    /**
     * Forwards MediaOptions, including the ones this view posts itself, to showSmallWindow while
     * events are enabled.
     */
    @Subscribe
    public void handleShowSmallWindow(MediaOptions options) {
        if (!eventEnabled) return;
        showSmallWindow(options.enabled, options.sendOrigin, options.photos);
    }
    //endregion

    @Override
    protected void onAttachedToWindow() {
        // Registering before setupBottomSheet means events can arrive as soon as the view is
        // attached; each attach also runs the sheet setup again and collapses it.
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        setupBottomSheet();
    }

    /**
     * Unregistering on detach means a detached view receives no events at all, independently of
     * eventEnabled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the incoming photos into the selection, and when the list is non-empty and this
     * view's own activity is on top, marks the keyboard as shown so the input comes back. The send
     * button is updated in every case.
     */
    @Subscribe
    public void handleEvent(PhotoSelection event) {
        if (!eventEnabled) return;
        ArrayList<Photo> temp = new ArrayList<>(event.photos);
        setSelectedPhotos(temp);
        //当前是在评论界面,需要上滑，表明再顶部
        if (!CollectionUtils2.isEmpty(temp) && isTopActivity(getContext(), getContext().getClass().getName())) {
            setKeyboardState(true);
            setBoardVisible(true);
        }
        keyBoardView.setSendVisibility(hasInputContent());
    }

    /**
     * Clears the selection, then records tab type 3 and opens the image board in the lifted state
     * with the keyboard hidden. It also re-enables emoji and clears the selection shown in
     * whichever image board is in use.
     */
    @Subscribe
    public void handleEvent(TextHolder holder) {
        if (!eventEnabled) return;
        selectedPhotos.clear();
        notifyStateChanged();

        // 将BottomSheetBehavior展开到最上层
        tabPending = true;
        pendingTabType = 3;
        showBoard(0, true);
        setKeyboardState(false);

        setBoardVisible(false);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(selectedPhotos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }

        if (useMediaBoard()) {
            if (mediaBoard != null) mediaBoard.setSelectedMedia(new ArrayList<>());
        } else {
            if (photoFragment != null) photoFragment.clearSelect();
        }
    }

    //region -SetterMethod-

    public void setAtVisible(boolean show) {
        // Ignored when the keyboard view has not been found yet.
        if (keyBoardView != null) keyBoardView.setAtVisibility(show);
    }

    /**
     * Stores the folders for boards created later and hands them to an existing media board on the
     * main thread.
     */
    public void setData(Map<String, PhotoFolder> folders) {
        photoFolders = folders;
        RxUtils2.runOnMain(b -> loadFolders(folders, b));
    }


    /**
     * When set, showBoard uses this fragment's child manager and setKeyboardState toggles the
     * keyboard through it; set it before any board is shown.
     */
    public void setDialogFragment(DialogFragment fragment) {
        dialogFragment = fragment;
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setGiftVisibility(boolean show) {
        if (keyBoardView != null) keyBoardView.setGiftVisibility(show);
    }

    /**
     * Replaces the default hint set in setupKeyBoard; setRandomHint overrides it again.
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setImageVisible(boolean show) {
        if (keyBoardView != null) keyBoardView.setImageVisibility(show);
    }

    /**
     * The keyboard view exists once the constructor has run, so setupKeyBoard runs again here and
     * re-applies the new mode to its listeners and watchers.
     */
    public void setIsNewUi(boolean newUi) {
        this.newUi = newUi;
        if (keyBoardView != null) {
            keyBoardView.setNewUI(newUi);
            setupKeyBoard();
        }
    }

    /**
     * Affects only sizes computed after this call; values already derived in setupBottomSheet stay
     * until the next setup.
     */
    public void setIsStatusBarShow(boolean isClass) {
        statusBarShown = isClass;
    }

    /**
     * Called when the soft keyboard closes. Dragging stays enabled only if the image board was the
     * last one shown. A pending tab keeps the sheet where the tab put it and leaves the icon alone
     * for the picture tab; without one, the icon is reset and the sheet collapses to state 4.
     */
    public void setKeyBoardHide() {
        keyboardShown = false;
        if (sheetBehavior == null) return;

        sheetBehavior.setDraggable(menuType == 0);
        notifyStateChanged();

        if (tabPending) {
            tabPending = false;
            if (pendingTabType != 2) setBoardVisible(false);
        } else {
            setBoardVisible(true);
            sheetBehavior.setState(4);
        }
    }

    /**
     * Called when the soft keyboard opens. It hides the boards, then lifts the sheet by the
     * keyboard height plus the keyboard view. Example: unmeasured view (96dp = 288px), keyboard
     * 900, status bar 60 gives menuHeight 1128. The keyboard height is saved for later
     * adjustHeight calls.
     */
    public void setKeyBoardShow(int keyboardHeight) {
        boardContainer.setVisibility(GONE);
        keyBoardView.setVisibility(VISIBLE);

        // The board container and keyboard view are updated even before the sheet exists; the rest
        // needs the behavior created on attach.
        if (sheetBehavior == null) return;
        setBoardVisible(true);
        sheetBehavior.setDraggable(false);
        keyboardShown = true;
        tabPending = false;
        if (navigationBarShown) {
            menuHeight = (keyBoardView.getMeasuredHeight() == 0 ? DensityUtils2.dpToPx(96.0F) : keyBoardView.getMeasuredHeight())
                    + keyboardHeight - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
        } else {
            menuHeight = (keyBoardView.getMeasuredHeight() == 0 ? DensityUtils2.dpToPx(96.0F) : keyBoardView.getMeasuredHeight())
                    + keyboardHeight - DisplayUtils.getStatusBarHeight();
        }

        keyBoardView.requestEditFocus();
        savedKeyboardHeight = keyboardHeight;
        sheetBehavior.setLiftedOffset(screenHeight - menuHeight - DisplayUtils.getStatusBarHeight());
        sheetBehavior.setState(7);

        notifyStateChanged();
    }

    /**
     * Re-runs the whole sheet setup so heights and offsets include or exclude the navigation bar;
     * as a side effect the sheet collapses to state 4.
     */
    public void setNavigationBarShow(boolean navigationBarShown) {
        this.navigationBarShown = navigationBarShown;
        setupBottomSheet();
    }

    public void setOnAtClickListener(OnAtClickListener listener) {
        atClickListener = listener;
    }

    public void setOnInputMenuListener(OnInputMenuListener listener) {
        inputMenuListener = listener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Picks one of the hints uniformly at random.
     */
    public void setRandomHint() {
        editText.setHint(hints[new Random().nextInt(hintCount)]);
    }

    /**
     * Copies the given photos into selectedPhotos and posts the new state, then disables emoji
     * while any photo is selected and passes the caller's list to the board in use so its
     * selection matches.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        notifyStateChanged();

        CollectionUtils2.isEmpty(photos);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(photos);
            emojiBoard.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }

        if (useMediaBoard()) {
            if (mediaBoard != null) mediaBoard.setSelectedMedia(photos);
        } else {
            if (photoFragment != null) photoFragment.updateSelectPhoto(photos);
        }
    }

    //endregion

    //region -接口介绍-

    public interface OnInputMenuListener {

        /**
         * Returning false makes checkAgreement block input without showing the agreement dialog.
         */
        boolean isCommentAllowed();

        /**
         * Receives the raw field text, at most 300 characters, when send is tapped.
         */
        void onSend(String inputText);

        /**
         * Called after a permission request started by showing the image board is granted.
         */
        void onPermissionGranted();

        void onAnonymousClick(ImageView ivImage);

        void onGiftClick();

        void onBigExpressionClicked(EaseEmojicon easeEmojicon);

        void onEditClick();
    }

    /**
     * Receives every sheet state after this view has adjusted its own layout for it.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int newState);
    }

    /**
     * Notified when the picture or emoji tab opens its board.
     */
    public interface OnMenuTabClickListener {
        void onPictureClick();

        void onExpressionClick();
    }

    /**
     * Called after the follow list has been launched from the @ button.
     */
    public interface OnAtClickListener {
        void onAtClick();
    }
    //endregion
}
