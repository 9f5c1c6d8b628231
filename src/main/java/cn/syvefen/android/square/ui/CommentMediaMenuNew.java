/*
 * Comment input panel: a text field with a send button, a row of menu icons, and a board container
 * that slides as a bottom sheet and shows either a media-picker fragment (tab 0) or an emoji
 * fragment (tab 1). The host reports the soft keyboard through setKeyBoardShow and
 * setKeyBoardHide. Those calls, the menu clicks and switchBoard move the sheet between states 4, 7
 * and 3 and recompute panelHeight and the sheet offsets. Attaching the view registers it on the
 * default EventBus and builds the sheet. Photo, emoji and text-reset events then arrive as
 * EventBus posts, and notifyStateChanged posts MediaOptions, which this same view receives to show
 * or hide a small image preview popup. Mentions live in atInfos and are tied to the text only by
 * their signature strings.
 */
package cn.syvefen.android.square.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.base.BaseCommentActivity;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.android.square.publish.BoardMediaNew;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import app.bean.MediaOptions;
import app.bean.PhotoSelection;
import app.bean.TextHolder;
import app.emoji2.EmojiClickEvent;
import app.emoji2.EmojiTextWatcher;
import app.profile.UserSession;
import app.rxutil.RxUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.KeyboardUtils2;
import app.util2.ResourceUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * Description:拥有多个emoji的输入弹出视图
 */
public class CommentMediaMenuNew extends LinearLayout {
    LinearLayout inputLayout;
    public MyEditText editText;
    LinearLayout inputBar;
    ImageView emojiTab;
    FrameLayout boardContainer;
    /**
     * Visible only while the field has text or at least one photo is selected; afterTextChanged,
     * insertEmojicon and the PhotoSelection handler each recompute this.
     */
    View sendButton;
    /**
     * Reports height changes to onHeightChanged. It is hidden while the media board fills the
     * sheet in state 3 and shown again in any other state.
     */
    SizeChangeLayout editTextLayout;

    private BoardEmoji boardEmoji;
    private BoardMediaNew boardMedia;
    /**
     * 0 means the media board and 1 the emoji board. Set by switchBoard and read by the sheet
     * callback to decide whether icon 0 or icon 3 is highlighted.
     */
    int currentTab;
    /**
     * Set by setKeyBoardShow and cleared by setKeyBoardHide; it steers onEmojiTabClick and stops
     * the sheet callback from resetting the tab while typing.
     */
    public boolean keyboardVisible;
    /**
     * Null until setupBottomSheet runs on attach. switchBoard returns early while it is null, but
     * notifyStateChanged, setKeyBoardHide, onHeightChanged and onEmojiTabClick use it directly, so
     * they must run after attach.
     */
    public BottomSheetBehavior<CommentMediaMenuNew> bottomSheetBehavior;
    /**
     * Remembers which behavior instance already carries the callback, so running setupBottomSheet
     * again (on attach and on setNavigationBarShow) does not register the same callback twice.
     */
    private BottomSheetBehavior<CommentMediaMenuNew> callbackBehavior;
    /**
     * Resolved once per instance, when the view is constructed, from the application-wide context
     * rather than the view's own context.
     */
    private String[] hintTips = new String[]{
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
            AppHolder.getContext().getResources().getString(R.string.default_hint_tip17)};

    /**
     * Upper bound for Random.nextInt in setRandomHint, so the picked index runs from 0 to 16.
     */
    private int hintCount = hintTips.length;
    public ImageView sendGiftIv;

    /**
     * Slot 0 holds the media board and slot 1 the emoji board, each filled the first time
     * switchBoard opens that tab; hideFragments hides whichever slots are filled.
     */
    Fragment[] fragments = new Fragment[2];

    private OnInputMenuListener inputMenuListener;
    private OnMenuTabClickListener menuTabClickListener;
    public OnInputStateChangeListener onInputStateChangeListener;
    private OnAtClickListener atClickListener;
    /**
     * When true, and eventEnabled is also true, handleEmojiEvent inserts the emoji without
     * checking which activity is on top.
     */
    public boolean emojiEnabled;

    /**
     * Receives the raw sheet state number after this view has updated its own icons and board
     * sizes for that state.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int state);
    }

    public interface OnMenuTabClickListener {
        void onPictureClick();

        void onExpressionClick();
    }

    /**
     * onSend gets the field's plain text without spans; onAnonymousClick gets menu icon 2.
     */
    public interface OnInputMenuListener {
        void onSend(String text);

        void onAnonymousClick(ImageView imageView);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    public interface OnAtClickListener {
        void onAtClick();
    }

    /**
     * 打开软键盘后记录键盘高度
     */
    int lastKeyboardHeight = 0;
    /**
     * Both in pixels. panelHeight is recomputed by setupBottomSheet and setKeyBoardShow and
     * reduced by onHeightChanged. It sizes the boards and feeds the lifted offset, the tab 1
     * expanded offset and the preview popup offset.
     */
    int screenHeight, panelHeight;

    /**
     * 当前面板不应该被隐藏
     */
    public boolean suppressHide = false;
    /**
     * While true, the mention and anonymous menu entries only show a toast; setAnonymousAuthor is
     * the only setter.
     */
    boolean anonymousAuthor = false;
    /**
     * The same list object is kept for the view's lifetime: it is cleared and refilled rather than
     * replaced, and it is handed to the boards and to MediaOptions.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Kept by setData so that a media board created later by switchBoard still receives the album
     * data.
     */
    public Map<String, PhotoFolder> photoFolders;
    /**
     * Entries are found in the text only by the first indexOf of their signature. afterTextChanged
     * drops an entry once its signature no longer occurs, and onDeleteKey removes one when its
     * whole signature is deleted.
     */
    List<AtInfo> atInfos = new ArrayList<>();

    /**
     * When false, board heights and popup offsets add loadStatusBarHeight back, because the hidden
     * status bar frees that space.
     */
    private boolean statusBarShow = true;
    /**
     * When set, board fragments go into its child fragment manager and the keyboard is toggled
     * through it instead of through the activity.
     */
    private DialogFragment dialogFragment;
    /**
     * Passed to the media board as its expandable flag only when that board is created, so
     * changing it later does not affect an existing board.
     */
    private boolean fromComment;
    private PublishImagePopup smallWindow;
    /**
     * Gates the event handlers and the MediaOptions post; clearing it makes this instance ignore
     * bus traffic while it stays registered.
     */
    public boolean eventEnabled = true;

    /**
     * Both constructors inflate the same view tree through init; the defStyleAttr value is not
     * passed to the superclass.
     */
    public CommentMediaMenuNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentMediaMenuNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    /**
     * Compares the class name of the top activity in the most recent running task with cmdName. A
     * missing ActivityManager or any exception, such as an empty task list, yields false.
     */
    private boolean isTopActivity(Context context, String cmdName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String cmpNameTemp = cn.getClassName();
            return cmpNameTemp.equals(cmdName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Handles emoji taps posted on the bus. When this view has emoji enabled it inserts at once.
     * Otherwise it inserts only when the foreground screen is one of the listed comment screens,
     * so that several registered panels do not all receive the same tap.
     */
    @SuppressLint("CheckResult")
    @Subscribe
    public void handleEmojiEvent(final EaseEmojicon emojicon) {
        if (emojiEnabled && eventEnabled) {
            insertEmojicon(emojicon);
            return;
        }
        Context context = getContext();
        // Matches either by the top task's class name or by the current activity's type: a
        // BaseCommentActivity instance, or any class whose chain includes the named
        // CommentActivity.
        if (isTopActivity(context, "cn.syvefen.android.component.square.post.base.detail.PostDetailActivity")
                || isTopActivity(context, "cn.syvefen.android.component.square.post.base.comment.HotCommentActivity")
                || isTopActivity(context, "cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivity")
                || (MartianApp.getInstance().getCurrentActivity() instanceof BaseCommentActivity)
                || hasSuperclassNamed(MartianApp.getInstance().getCurrentActivity().getClass(), "cn.syvefen.android.component.square.post.base.CommentActivity")) {
            if (!eventEnabled) {
                return;
            }
            insertEmojicon(emojicon);
        }
    }

    /**
     * Walks from clazz itself up through its superclasses, so a class whose own name matches also
     * counts; the walk stops before Object, and a null superclass, as for interfaces, ends it with
     * false.
     */
    private boolean hasSuperclassNamed(Class clazz, String superclassName) {
        if (clazz == null) {
            return false;
        }
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            if (clazz == null) {
                return false;
            }
            String name = clazz.getName();
            if (name.equals(superclassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses among three cases: the delete marker, a custom expression image, or an ordinary
     * emoji rendered as text.
     */
    private void insertEmojicon(EaseEmojicon emojicon) {
        if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
            // The backspace is sent as a real key event, so it passes through the OnKeyListener
            // set in initView, and a caret just after a mention deletes the whole mention.
            KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        } else if (emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            if (!"custom_expression_add".equals(emojicon.getIconPath())) {
                Photo photo = new Photo(emojicon.getIconPath());
                photo.setType(MediaType.EXPRESSION);
                photo.setWidth(emojicon.getWidth());
                photo.setHeight(emojicon.getHeight());
                // A custom expression replaces the whole photo selection with this single image
                // instead of adding to it.
                setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                setInputVisible(true);
                sendButton.setVisibility(editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos)
                        ? View.VISIBLE : View.GONE);
            } else {
                // The special add marker opens the user's own expression screen instead of
                // selecting an image.
                SoulRouter.instance().build("/publish/mineExpressionActivity").navigate();
            }
        } else {
            // Renders the emoji text as a span sized to the field's current text size, with 1 dp
            // as the extra spacing argument and 255 as alpha.
            Spannable span = RingSmileUtils.getSmiledTextAlpha(getContext(), emojicon.getEmojiText(), (int) editText.getTextSize(), (int) DisplayUtils.dpToPx(1), 255);
            // Inserts at the selection start without removing any selected text.
            editText.getEditableText().insert(editText.getSelectionStart(), span);
        }
    }

    private void hideFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            if (fragment != null) ft.hide(fragment);
        }
    }

    /**
     * Always builds the input row from layout_comment_media_menu_edittext.
     */
    private void init(Context context) {
        initView(context, R.layout.layout_comment_media_menu_edittext);
    }

    /**
     * Inflates the outer panel into this view, then the input row separately with no parent.
     * addView at index 0 places that row before the other children of llInput. The order matters:
     * the row's views must be looked up before listeners reference them.
     */
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    private void initView(Context context, @LayoutRes int inputLayoutId) {
        inflate(context, R.layout.layout_comment_media_menu, this);
        ButterKnife.bind(this, this);

        View editTextView = LayoutInflater.from(context).inflate(inputLayoutId, null);
        inputBar = findViewById(R.id.input_bar);
        boardContainer = findViewById(R.id.board_container);
        emojiTab = findViewById(R.id.tab_emoji);

        inputLayout = findViewById(R.id.llInput);
        inputLayout.addView(editTextView, 0);
        editText = editTextView.findViewById(R.id.editText);
        sendButton = editTextView.findViewById(R.id.btn_send);
        editTextLayout = editTextView.findViewById(R.id.editTextLayout);
        sendGiftIv = editTextView.findViewById(R.id.ivSendGift);
        emojiTab.setOnClickListener(this::onEmojiTabClick);
        // Each icon's listener captures its index, so onMenuItemClick dispatches by position: 0
        // media, 1 mention, 2 anonymous, 3 expression.
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            int position = i;
            inputBar.getChildAt(i).setOnClickListener(v -> onMenuItemClick(position, v));
        }
        // The anonymous entry is shown only once SharedState reports it is initialized, and its
        // selected state starts from anonymousAuthor.
        inputBar.getChildAt(2).setVisibility(SharedState.isInitialized ? VISIBLE : GONE);
        inputBar.getChildAt(2).setSelected(anonymousAuthor);
        editText.setHint("请输入评论");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (boardEmoji != null) {
                    // The emoji board's delete key is enabled only while there is text to delete.
                    boardEmoji.setDeleteEnabled(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setVisibility(s.length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos)
                        ? View.VISIBLE : View.GONE);
                if (CollectionUtils2.isEmpty(atInfos)) {
                    return;
                }
                // Drops mentions whose signature no longer appears anywhere in the text, so
                // atInfos never reports users who were edited out.
                Iterator<AtInfo> iterator = atInfos.iterator();
                while (iterator.hasNext()) {
                    AtInfo next = iterator.next();
                    if (!editText.getText().toString().contains(next.signature)) {
                        iterator.remove();
                    }
                }
            }
        });
        // Added after the first watcher, so the send-button and mention pruning logic runs before
        // it.
        editText.addTextChangedListener(new EmojiTextWatcher(editText, (int) DisplayUtils.dpToPx(1), 255));
        editTextLayout.setOnHeightChangeListener(this::onHeightChanged);
        // Clicks are throttled, so rapid taps do not send the same comment twice.
        RxUtils2.throttleClicks(this::onSendClick, sendButton);
        editText.setEditTextSelectChange(this::onSelectionChanged);
        // Lets a backspace remove a whole mention at once; see onDeleteKey.
        editText.setOnKeyListener(this::onDeleteKey);
    }

    /**
     * Builds the sheet geometry with a 46 dp peek height. With a density of 3, a stored keyboard
     * height of 900 px, a 72 px status bar and a 144 px navigation bar shown, panelHeight = 162 +
     * 900 - 144 - 72 = 846. On a 2400 px screen, screenHeight = 2256 and the lifted offset = 2256
     * - 846 - 72 = 1338. Without a stored keyboard height the panel falls back to 350 dp.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(this);
        bottomSheetBehavior.setPeekHeight(DensityUtils2.dp(46));
        if (navigationBarShow) {
            panelHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350) : DensityUtils2.dp(54) + SharedPrefs.getIntById(R.string.sp_keyboard_height) - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
        } else {
            panelHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ? DensityUtils2.dp(350) : DensityUtils2.dp(54) + SharedPrefs.getIntById(R.string.sp_keyboard_height) - DisplayUtils.getStatusBarHeight();
        }
        // The cast requires the view's context to be an Activity.
        screenHeight = navigationBarShow ? KeyboardUtils2.getScreenHeight((Activity) getContext()) - KeyboardUtils2.getNavigationBarHeight(getContext()) : KeyboardUtils2.getScreenHeight((Activity) getContext());
        bottomSheetBehavior.setLiftedOffset(screenHeight - panelHeight - DisplayUtils.getStatusBarHeight());
        bottomSheetBehavior.setExpandedOffset(DensityUtils2.dp(37));
        // Registers the callback only the first time a given behavior instance is seen.
        if (callbackBehavior != bottomSheetBehavior) {
        callbackBehavior = bottomSheetBehavior;
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // MediaOptions is posted before the icons are updated, so listeners see the new
                // sheet state immediately.
                notifyStateChanged();
                // In state 3, every icon except icon 0 is dimmed and disabled. If the media board
                // is showing, the text row is swapped for the activity's title bar and the board
                // takes the screen height minus the status bar and 91 dp.
                if (newState == 3) {
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(0.5f);
                        inputBar.getChildAt(i).setEnabled(false);
                    }
                    if (boardMedia != null && boardMedia.isVisible()) {
                        editTextLayout.setVisibility(GONE);
                        setViewVisibility(R.id.titleLayout, View.VISIBLE);
                        boardMedia.setHeight((int) (DisplayUtils.getScreenHeight()
                                - DisplayUtils.getStatusBarHeight()
                                - DisplayUtils.dpToPx(91) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight())));
                    }
                } else {
                    for (int i = 1; i < inputBar.getChildCount(); i++) {
                        inputBar.getChildAt(i).setAlpha(1f);
                        inputBar.getChildAt(i).setEnabled(true);
                    }
                    if (boardMedia != null) {
                        editTextLayout.setVisibility(VISIBLE);
                        setViewVisibility(R.id.titleLayout, View.GONE);
                        // State 7 sizes the media board to the panel (panelHeight - 94 dp). Any
                        // other state makes it screen height, with the status bar height added
                        // back when the bar is hidden.
                        if (newState == 7) {
                            boardMedia.setHeight(panelHeight - DensityUtils2.dp(94) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight()));
                        } else {
                            boardMedia.setHeight(DisplayUtils.getScreenHeight() + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight()));
                        }
                    }
                }
                // On collapse, or while typing, all icons except anonymous icon 2 are deselected,
                // and on collapse the tab returns to media. Otherwise the icon of the current tab
                // is highlighted.
                if (newState == 4 || keyboardVisible) {
                    if (currentTab != 0 && !keyboardVisible) {
                        switchBoard(0, false);//tab图标归位
                    }
                    for (int i = 0; i < inputBar.getChildCount(); i++) {
                        if (i != 2) {
                            inputBar.getChildAt(i).setSelected(false);
                        }
                    }
                    // In state 4 the sheet cannot be dragged; setKeyBoardHide enables dragging
                    // again.
                    if (newState == 4) {
                        bottomSheetBehavior.setDraggable(false);
                    }
                } else {
                    if (currentTab == 0) {
                        inputBar.getChildAt(0).setSelected(true);
                    } else if (currentTab == 1) {
                        inputBar.getChildAt(3).setSelected(true);
                    }
                }
                if (onInputStateChangeListener != null) {
                    onInputStateChangeListener.onStateChanged(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onTopScroll(float slideOffset) {
            }
        });
        }
        // Every setup ends in state 4, so setNavigationBarShow also resets the sheet.
        bottomSheetBehavior.setState(4);
    }

    /**
     * Always opens the emoji board. With the keyboard up it hides the keyboard first. From state 4
     * it lifts the sheet to state 7. In other states it shows the keyboard.
     */
    private void onEmojiTabClick(View view) {
        if (keyboardVisible) {
            setInputVisible(false);
            switchBoard(1, true);
        } else if (bottomSheetBehavior.getState() == 4) {
            bottomSheetBehavior.setState(7);
            switchBoard(1, true);
        } else {
            setInputVisible(true);
            switchBoard(1, true);
        }
    }

    /**
     * Dispatches by icon position. The board container is made visible first because
     * setKeyBoardShow hides it.
     */
    private void onMenuItemClick(int position, View view) {
        if (boardContainer.getVisibility() != View.VISIBLE) {
            boardContainer.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            // Set before the keyboard is hidden, so the resulting setKeyBoardHide keeps the sheet
            // open instead of collapsing it to state 4.
            suppressHide = true;
            switchBoard(0, true);
            if (menuTabClickListener != null) {
                menuTabClickListener.onPictureClick();
            }
            setInputVisible(false);
        } else if (position == 1) {
            // Anonymous authors cannot mention users.
            if (anonymousAuthor) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.publish_tip_one));
                return;
            }
            if (atClickListener != null) {
                atClickListener.onAtClick();
            }
            String action = "/publish/mutualConcernListActivity";
            // Opens the mutual-follow picker with the current mentions preselected, with request
            // code 203 on the hosting Activity.
            SoulRouter.instance()
                    .build(action)
                    .withSerializable("selectedList", new AtUserNewList(atInfos))
                    .navigateForResult(203, (Activity) getContext());
        } else if (position == 2) {
            // Once anonymous, tapping the anonymous icon only shows a toast; the host callback
            // receives the icon only while not anonymous.
            if (anonymousAuthor) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.publish_tip_two));
                return;
            }
            //匿名入口点击
            if (inputMenuListener != null) {
                inputMenuListener.onAnonymousClick((ImageView) inputBar.getChildAt(position));
            }
        } else if (position == 3) {
            // Same sequence as position 0, but for the emoji board.
            suppressHide = true;
            switchBoard(1, true);
            setInputVisible(false);
            if (menuTabClickListener != null) {
                menuTabClickListener.onExpressionClick();
            }
        }
    }

    /**
     * Ignores a zero height or an empty field; otherwise subtracts height from panelHeight and the
     * peek height and moves the lifted offset to match. With height 30 and a density of 3, the
     * peek drops from 138 to 108, panelHeight drops from 846 to 816, and the lifted offset rises
     * by 30. A negative height grows all three.
     */
    private void onHeightChanged(int height) {
        if (height == 0 || editText.getText().length() <= 0) {
            return;
        }
        panelHeight -= height;
        bottomSheetBehavior.setPeekHeight(DensityUtils2.dp(46) - height);
        bottomSheetBehavior.setLiftedOffset(screenHeight - panelHeight - DisplayUtils.getStatusBarHeight());
        requestLayout();
    }

    /**
     * Stops when the session blocks the activity, rejects text over 300 characters, and otherwise
     * hands the plain text to the listener. The field is not cleared here.
     */
    @SuppressLint("CheckResult")
    private void onSendClick(Object it) throws Exception {
        if (UserSession.isActivityBlocked((Activity) sendButton.getContext())) {
            return;
        }

        // The toast shows how many characters are over the limit: 305 characters gives 5.
        if (editText.getText().toString().length() > 300) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.content_over_size) + (editText.getText().toString().length() - 300) + AppHolder.getContext().getString(R.string.gezi));
            return;
        }

        if (inputMenuListener != null) {
            inputMenuListener.onSend(editText.getText().toString());
        }
    }

    private boolean onDeleteKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (CollectionUtils2.isEmpty(atInfos)) {
                    return false;
                }
                int curPosition = editText.getSelectionStart();
                int selectionEndIndex = editText.getSelectionEnd();
                if (curPosition != selectionEndIndex) {
                    return false;
                }
                for (AtInfo atInfo : atInfos) {
                    String signature = atInfo.signature;
                    int start = editText.getText().toString().indexOf(signature);
                    int end = start + signature.length();
                    if (end == curPosition) {
                        Spannable ssb = editText.getEditableText();
                        ForegroundColorSpan[] spans = ssb.getSpans(start, end, ForegroundColorSpan.class);
                        // Requires a ForegroundColorSpan over the range, so plain text that merely
                        // matches a signature is deleted character by character.
                        if (spans != null && spans.length != 0) {
                            // Returning right after the removal means the list is not iterated
                            // further after it changes.
                            atInfos.remove(atInfo);
                            editText.getText().delete(start, end);
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Passes new album data to the media board if it exists. A board created later gets the data
     * from photoFolders in switchBoard.
     */
    @SuppressLint("CheckResult")
    private void refreshAlbum(Map map, Boolean it) throws Exception {
        if (boardMedia != null) {
            boardMedia.setFolderData(map, new ArrayList<>());
        }
    }

    /**
     * Looks up the view in the hosting Activity rather than in this layout, and does nothing when
     * no such view exists.
     */
    private void setViewVisibility(@IdRes int viewId, int visibility) {
        Activity activity = (Activity) getContext();
        final View view = activity.findViewById(viewId);
        if (view == null) return;
        view.setVisibility(visibility);
    }

    /**
     * Shows or hides the soft keyboard through the dialog when one is set, otherwise through the
     * activity.
     */
    private void setInputVisible(boolean visible) {
        if (dialogFragment != null) {
            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setKeyboardShown(dialogFragment, visible);
        } else {
            cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.setKeyboardVisible((Activity) getContext(), visible);
        }
    }

    /**
     * Does nothing before the sheet exists. It records the tab, builds or reuses that tab's board
     * fragment, refreshes its data and height, hides the other board and shows this one in one
     * transaction. With expand it moves the sheet to state 7. Tab values other than 0 and 1 only
     * update the tab and offsets.
     */
    void switchBoard(int tab, boolean expand) {
        if (bottomSheetBehavior == null) {
            return;
        }
        currentTab = tab;
        FragmentTransaction ft;
        // The context must be a MartianActivity when no dialog is set.
        if (dialogFragment != null) {
            ft = dialogFragment.getChildFragmentManager().beginTransaction();
        } else {
            ft = ((MartianActivity) getContext()).getSupportFragmentManager().beginTransaction();
        }
        if (tab == 0) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2) {
                    inputBar.getChildAt(i).setSelected(false);
                }
            }
            inputBar.getChildAt(0).setSelected(true);
            // Created and added to the container only once; later calls only refresh and show it.
            if (boardMedia == null) {
                boardMedia = BoardMediaNew.newInstance(0);
                boardMedia.setExpandable(fromComment);
                fragments[0] = boardMedia;
                ft.add(R.id.board_container, boardMedia);
            }
            boardMedia.setFolderData(photoFolders, new ArrayList<>());
            // At a density of 3 with panelHeight 846, the board is 846 - 282 = 564 px tall, plus
            // the status bar when it is hidden.
            boardMedia.setHeight(panelHeight - DensityUtils2.dp(94) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight()));
            boardMedia.setSelectedMedia(selectedPhotos);
            boardMedia.setTitleView((TextView) ((MartianActivity) getContext()).findViewById(R.id.album_name));
            // Hides both boards and then shows the target in the same transaction;
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            hideFragments(ft);
            ft.show(boardMedia).commitAllowingStateLoss();
            if (expand) {
                bottomSheetBehavior.setState(7);
            }
        } else if (tab == 1) {
            for (int i = 0; i < inputBar.getChildCount(); i++) {
                if (i != 2) {
                    inputBar.getChildAt(i).setSelected(false);
                }
            }
            inputBar.getChildAt(3).setSelected(true);
            if (boardEmoji == null) {
                boardEmoji = new BoardEmoji(true, 1);
                fragments[1] = boardEmoji;
                boardEmoji.setActivityMode(true);
                ft.add(R.id.board_container, boardEmoji);
                // A new emoji board starts with its delete key matching whether the field has
                // text.
                if (editText != null && editText.getText() != null) {
                    boardEmoji.setDeleteEnabled(editText.getText().length() > 0);
                }
            }
            boardEmoji.setBoardType(1);
            boardEmoji.setContainerHeight(panelHeight - DensityUtils2.dp(94) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight()));
            boardEmoji.setPhotos(selectedPhotos);
            hideFragments(ft);
            ft.show(boardEmoji).commitAllowingStateLoss();
            if (expand) {
                bottomSheetBehavior.setState(7);
            }
        }
        notifyStateChanged();
        // Tab 0 uses an expanded offset of 37 dp (111 px at density 3). Tab 1 uses the same value
        // as the lifted offset, 1338 px in the setupBottomSheet example.
        bottomSheetBehavior.setExpandedOffset(tab == 0 ? DensityUtils2.dp(37) : screenHeight - panelHeight - DisplayUtils.getStatusBarHeight());
    }

    /**
     * Only ever selects the anonymous icon; passing false clears the flag but leaves the icon's
     * selected state as it was.
     */
    public void setAnonymousAuthor(boolean anonymousAuthor) {
        this.anonymousAuthor = anonymousAuthor;
        if (anonymousAuthor && inputBar != null) {
            inputBar.getChildAt(2).setSelected(true);
        }
    }

    public void setOnInputMenuListener(OnInputMenuListener inputMenuListener) {
        this.inputMenuListener = inputMenuListener;
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener menuTabClickListener) {
        this.menuTabClickListener = menuTabClickListener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener onInputStateChangeListener) {
        this.onInputStateChangeListener = onInputStateChangeListener;
    }

    public void setOnAtClickListener(OnAtClickListener atClickListener) {
        this.atClickListener = atClickListener;
    }

    /**
     * Stores the folders for later boards, then refreshes an existing media board on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    public void setData(Map<String, PhotoFolder> data) {
        this.photoFolders = data;
        RxUtils2.runOnMain(it -> refreshAlbum(data, it));
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setIsStatusBarShow(boolean show) {
        statusBarShow = show;
    }

    /**
     * Called by the host when the keyboard closes. It consumes suppressHide once: when a menu tap
     * or event set it, the sheet stays where it is; otherwise it collapses to state 4. It requires
     * the sheet to exist.
     */
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDraggable(true);
        keyboardVisible = false;
        notifyStateChanged();
        if (suppressHide) {
            suppressHide = false;
        } else {
            bottomSheetBehavior.setState(4);
        }
    }

    /**
     * Called by the host with the keyboard height in pixels. panelHeight becomes 94 dp + height -
     * status bar, minus the navigation bar when shown: at a density of 3, with 900 px and a 72 px
     * status bar, that is 282 + 900 - 72 = 1110. The sheet then lifts to state 7.
     */
    public void setKeyBoardShow(int height) {
        // The boards are hidden and the icon row shown before the null check, so this happens even
        // before the sheet is built.
        boardContainer.setVisibility(View.GONE);
        inputBar.setVisibility(View.VISIBLE);
        if (bottomSheetBehavior == null) {
            return;
        }
        bottomSheetBehavior.setDraggable(false);
        keyboardVisible = true;
        suppressHide = false;
        //如果有虚拟导航栏，高度再减去导航栏高度
        panelHeight = (navigationBarShow ? DensityUtils2.dp(94) + height - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight() : DensityUtils2.dp(94) + height - DisplayUtils.getStatusBarHeight());
        // Remembered so that showSmallWindow can pick the popup offset for this keyboard height.
        lastKeyboardHeight = height;
        bottomSheetBehavior.setLiftedOffset(screenHeight - panelHeight - DisplayUtils.getStatusBarHeight());
        bottomSheetBehavior.setState(7);
        requestLayout();
        for (int i = 0; i < inputBar.getChildCount(); i++) {
            if (i != 2) {
                inputBar.getChildAt(i).setSelected(false);
            }
        }
        notifyStateChanged();
    }

    void onSelectionChanged(int selStart, int selEnd) {
        try {
            for (AtInfo atInfo : atInfos) {
                String signature = atInfo.signature;
                int start = editText.getText().toString().indexOf(signature);
                int end = start + signature.length();
                if (selStart != selEnd) {
                    if (selStart > start && selStart < end) {
                        editText.setSelection(start, selEnd);
                        break;
                    } else if (selEnd > start && selEnd < end) {
                        editText.setSelection(selStart, end);
                        break;
                    }
                } else if (selEnd > start && selEnd < end) {
                    editText.setSelection(end);
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Preview is enabled in state 3 or 4, or in state 7 when at least one photo is selected; the
     * sendOrigin flag is true only in state 7. It requires the sheet to exist.
     */
    void notifyStateChanged() {
        boolean enabled = (!CollectionUtils2.isEmpty(selectedPhotos)
                && bottomSheetBehavior.getState() == 7)
                || bottomSheetBehavior.getState() == 3
                || bottomSheetBehavior.getState() == 4;
        boolean auxOrigin = bottomSheetBehavior.getState() == 7;
        MediaOptions options = new MediaOptions(enabled, auxOrigin, selectedPhotos);
        // Every registered panel with eventEnabled receives this post, this one included, through
        // handleShowSmallWindow.
        if (eventEnabled) {
            EventBus.getDefault().post(options);
        }
    }

    /**
     * A text reset clears the selected photos, then opens the media board without letting the
     * keyboard hide collapse the sheet. Both boards are then cleared, and emoji input is enabled
     * again because no photo is selected.
     */
    @Subscribe(sticky = false)
    public void handleEvent(TextHolder textHolder) {
        if (!eventEnabled) {
            return;
        }
        selectedPhotos.clear();
        notifyStateChanged();
        suppressHide = true;
        switchBoard(0, true);
        setInputVisible(false);
        if (boardEmoji != null) {
            boardEmoji.setPhotos(selectedPhotos);
        }
        if (boardEmoji != null) {
            boardEmoji.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }
        if (boardMedia != null) {
            boardMedia.setSelectedMedia(new ArrayList<>());
        }
    }

    /**
     * Copies the posted photos into the shared list. The keyboard is shown only when there are
     * photos and this view's own activity class is the top task.
     */
    @Subscribe(sticky = false)
    public void handleEvent(PhotoSelection photoSelection) {
        if (!eventEnabled) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>(photoSelection.photos);
        setSelectedPhotos(photos);
        if (!CollectionUtils2.isEmpty(photos) && isTopActivity(getContext(), getContext().getClass().getName())) {
            setInputVisible(true);
        }
        sendButton.setVisibility(editText.getText().length() > 0 || !CollectionUtils2.isEmpty(selectedPhotos)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the current selection with the emoji's name as plain text; events tagged RoomChat
     * are ignored.
     */
    @Subscribe
    public void handleRingEmojiEvent(EmojiClickEvent event) {
        if ("RoomChat".equals(event.source)) {
            return;
        }
        if (!eventEnabled) {
            return;
        }
        EmojiDto4UserBean emojiBean = event.emoji;

        int curPosition = editText.getSelectionStart();
        int selectionEndIndex = editText.getSelectionEnd();
        editText.getEditableText().replace(curPosition, selectionEndIndex, emojiBean.getEmojiName());
    }

    /**
     * Clears and refills the shared list and posts the new state. The emoji board gets the new
     * photos and enables emoji input only when none are selected. The media board gets the new
     * selection.
     */
    void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        notifyStateChanged();
        CollectionUtils2.isEmpty(photos);
        if (boardEmoji != null) {
            boardEmoji.setPhotos(photos);
        }
        if (boardEmoji != null) {
            boardEmoji.setEmojiEnabled(CollectionUtils2.isEmpty(selectedPhotos));
        }
        if (boardMedia != null) {
            boardMedia.setSelectedMedia(photos);
        }
    }

    @Subscribe
    public void handleShowSmallWindow(MediaOptions option) {
        if (!eventEnabled) {
            return;
        }
        showSmallWindow(option.enabled, option.sendOrigin, option.photos);
    }

    /**
     * Creates the preview popup only the first time it is enabled. With photos it shows the first
     * photo's path only. Otherwise it clears the popup and dismisses it if showing.
     */
    void showSmallWindow(boolean enabled, boolean sendOriginal, List<Photo> photos) {
        if (smallWindow == null) {
            if (!enabled) return;
            smallWindow = new PublishImagePopup((Activity) getContext());
        }
        if (!CollectionUtils2.isEmpty(photos) && enabled) {
            List<String> list = new ArrayList<>();
            list.add(photos.get(0).getPath());
            smallWindow.showImages(list);
            if (sendOriginal) {
                // When the last keyboard height is exactly 300 dp (900 px at density 3), the
                // offset is 394 dp - status bar = 1182 - 72 = 1110. Any other height uses
                // panelHeight. Both then add the hidden status bar and the shown navigation bar.
                smallWindow.showAtOffset(this,
                        (lastKeyboardHeight == DensityUtils2.dp(300) ?
                                DensityUtils2.dp(394) - DisplayUtils.getStatusBarHeight() :
                                panelHeight) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight())
                                + (navigationBarShow ? DisplayUtils.getNavigationBarHeight(getContext()) : 0), !smallWindowShown);
                // Marks the popup as shown once, so later calls pass false as the last argument,
                // except after a 300 dp keyboard.
                if (lastKeyboardHeight != DensityUtils2.dp(300)) {
                    smallWindowShown = true;
                }
            } else {
                // Outside state 7 the popup sits a fixed 39 dp above this view, plus the status
                // bar when it is hidden.
                smallWindow.showAtOffset(this, DensityUtils2.dp(39) + (statusBarShow ? 0 : DisplayUtils.loadStatusBarHeight()), false);
            }
        } else {
            smallWindow.showImages(Collections.emptyList());
            if (smallWindow.isShowing()) {
                smallWindow.dismiss();
                // If the keyboard had hidden the boards, the media board comes back without
                // changing the sheet state.
                if (boardContainer.getVisibility() == View.GONE) {
                    boardContainer.setVisibility(View.VISIBLE);
                    switchBoard(0, false);
                }
            }
        }
    }

    /**
     * The anonymous icon is always child 2 of the icon row.
     */
    public ImageView getAnonymousIv() {
        return (ImageView) inputBar.getChildAt(2);
    }

    /**
     * Registration comes before the sheet setup, and the setup runs on every attach, resetting the
     * sheet to state 4.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        setupBottomSheet();
    }

    /**
     * Unregistering stops all bus handling; the sheet callback stays on the behavior but is
     * guarded against duplicates.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the live list, so changes made by the caller change this view's mentions.
     */
    public List<AtInfo> getAtList() {
        return atInfos;
    }

    public MyEditText getEditText() {
        return editText;
    }

    /**
     * Read by setupBottomSheet, setKeyBoardShow and showSmallWindow to subtract or add the
     * navigation bar height.
     */
    public boolean navigationBarShow;

    /**
     * Rebuilds the sheet geometry at once, which also resets the sheet to state 4.
     */
    public void setNavigationBarShow(boolean navigationBarShow) {
        this.navigationBarShow = navigationBarShow;
        setupBottomSheet();
    }

    public void setRandomHint() {
        editText.setHint(hintTips[new Random().nextInt(hintCount)]);
    }

    /**
     * Copies the text and colors each mention's first occurrence: NORMAL mentions use a theme
     * color, the others a gray picked by the night-mode preference. An exception stops the loop,
     * so later mentions stay uncolored, but the builder is still returned.
     */
    public SpannableStringBuilder getSpannablePro() {
        SpannableStringBuilder builder = new SpannableStringBuilder(editText.getText());
        try {
            List<AtInfo> list = atInfos;
            if (!CollectionUtils2.isEmpty(list)) {
                for (AtInfo info : list) {
                    String signature = info.signature;
                    int start = editText.getText().toString().indexOf(signature);
                    int end = start + signature.length();
                    builder.setSpan(new ForegroundColorSpan(info.type.equals("NORMAL") ? ResourceUtils.getColor2(R.color.color_s_01) : Color.parseColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "#282838" : "#888888")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Set after the first state-7 preview unless the keyboard was exactly 300 dp; it is never
     * cleared in this class.
     */
    boolean smallWindowShown = false;
}
