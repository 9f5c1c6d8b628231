/*
 * Builds a chat input panel: an input bar sits above a pager that cannot be swiped, and that pager
 * holds a media grid, voice, emoji, inspiration, associate and extension boards, each chosen by a
 * tab type code that subclasses put into tabTypes. The whole view is a sheet driven by
 * BottomSheetBehavior. Keyboard show and hide calls and setHeight derive keyboardHeight and
 * screenHeight, which set the sheet offsets and the height each board gets. Sheet state changes
 * then resize the boards and report the menu height to OnInputMenuListener. While attached,
 * EventBus handlers turn voice, text and media events into listener sends, gated by canSend.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bean.PhotoSelection;
import app.emoji.FeatureSwitches;
import app.eventbus.EventBusHelper;
import app.holder.ExpressionItem;
import app.permission.request.StoragePermission;
import app.profile.UserSession;
import bean.CountHolder;
import bean.ItemInfo;
import bean.TextHolder;
import board.MediaPresenter;
import follow.ForwardMessageEvent;
import logging.Logger;
import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import util.WindowUtils;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.ralrito.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.ChatBoardMediaFragment;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.BoardEmoji;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;
import cn.syvefen.lib_input.fragment.BoardAudioFragment;
import cn.syvefen.lib_input.fragment.BoardInspirationFragment;
import cn.syvefen.lib_input.view.BoardExtend;
import cn.syvefen.lib_input.view.IMediaKeyBoard;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 聊天输入菜单，包含录音、表情、相册、灵感、扩展等面板
 */
public abstract class BaseMediaMenu extends LinearLayout implements IMediaKeyBoard {
    /**
     * Height reported to OnInputMenuListener.onStateChange; reset to 0 on every sheet state change
     * and then set only for states 6, 7 and 4, so state 3 reports 0.
     */
    protected int mediaMenuHeight;
    /**
     * Paging is switched off in initView, so pages change only through setCurrentItem calls, and
     * onPageSelected resizes the board that becomes visible.
     */
    protected NoAnimViewPager viewPager;
    protected AudioRecordView audioRecordView;
    /**
     * Created lazily by the adapter's getItem or by permissionDeny, so it stays null until the
     * media tab is built; every use below checks it first, except inside resetSelectedPhotos.
     */
    protected ChatBoardMediaFragment chatBoardMediaFragment;
    protected BoardAudioFragment audioFragment;
    protected BoardInspirationFragment inspirationFragment;
    protected BoardEmoji emojiBoard;
    protected BoardExtend extendBoard;
    protected AssociateFragment associateFragment;
    protected ImUserBean imUser;

    protected OnInputMenuListener inputMenuListener;
    protected OnEditContentChange editContentChangeListener;
    /**
     * Loads the photo list and calls back into getPhotoSuccess and permissionDeny through the
     * IMediaKeyBoard interface this view implements.
     */
    protected MediaPresenter mediaHelper;
    private MediaPagerAdapter pagerAdapter;
    //输入栏
    protected View inputBarView;
    //键盘高度
    public int keyboardHeight;
    /**
     * Window height minus topOffset, set in setHeight; used for the half-expanded offset and the
     * collapsed menu height.
     */
    public int screenHeight;
    /**
     * Starts as the saved keyboard height, or 355dp when none is saved; setKeyBoardShow replaces
     * it with the raw keyboard height it receives.
     */
    public int defaultHeight;
    /**
     * Space taken above the window's usable area; nonzero values are subtracted from
     * keyboardHeight, screenHeight and the media grid height.
     */
    public int topOffset;
    //是否显示视频
    protected boolean showVideo = true;
    /**
     * Passed to the media board as its sort flag each time photos are updated.
     */
    protected boolean showImage = true;
    protected boolean sendEnabled;
    protected boolean inputEnabled;
    //是否能电话、视频、语音
    protected boolean phoneCallEnabled;
    //底部弹层
    public BottomSheetBehavior<BaseMediaMenu> bottomSheetBehavior;
    /**
     * Chooses the chat type code passed to canSend (1 group, 0 single) and decides whether boards
     * get the chat id.
     */
    protected boolean isGroupChat = false;
    //图片、视频
    public List<Photo> photos;
    /**
     * Kept so that a media board created later by getItem can be filled with folders that were
     * loaded before it existed.
     */
    public Map<String, PhotoFolder> photoFolders;
    //是否展开
    public boolean expanded = false;
    //键盘是否展开
    protected boolean keyBoardShown;
    protected boolean keyBoardHiding;
    //当前页
    protected int currentPage;
    //输入框高度需要减去的值
    private int needMinusInputHeight = 0;
    //是否发送原图
    public boolean sendOriginal;
    protected int tabOffset = 0;
    //所有的tab type
    protected List<Integer> tabTypes;
    /**
     * State that resetSelectedPhotos restores. expandSheet records it, so it defaults to 6 until
     * the album is expanded once.
     */
    private int lastState = 6;
    /**
     * Passed to BoardExtend.newInstance and to the media board's setFlashHidden when they are
     * created.
     */
    protected boolean flashMode = false;
    /**
     * Handed to the extension board each time it is returned by getItem or selected.
     */
    protected BoardExtend.ClickCallBack extendClickCallback = null;
    //选择的图片、视频
    List<Photo> selectedPhotos;

    /**
     * Text change callback set through setOnEditContentChange; the arguments follow the usual
     * TextWatcher onTextChanged layout.
     */
    public abstract interface OnEditContentChange {
        public void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Receiver for everything the menu sends or asks the host to do. onStateChange is guarded
     * against exceptions, while the EventBus handlers below call the other methods directly.
     */
    public abstract interface OnInputMenuListener {
        public void onStateChange(int height, int state);

        public void onSendMessage(String content);

        public void onTagViewExtend();

        public void onSendImage(Uri uri, boolean original);

        public void onSendVideo(Uri uri);

        public void onSendVoice(String path, int duration);

        public void onExpressionClicked(EaseEmojicon emojicon);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        public void onAtStart();

        public void onTakePhotoClick();

        void onTabClick();

        void onPhoneCallClick();

        void onVoiceCallClick();

        void onVideoCallClick();

        void onLightInteractionClick(ExpressionItem expressionItem);

        void onRalritoClick(Commodity commodity);

        void onShiningTextClick(String compressPath, String localPath);

        void onPromptClose();

        void onSendPrompt(Post post);

        void onSendFlashPhoto(Uri parse, boolean original);

        void onEditPhoto(Uri parse);

        void onSendFlashVideo(Uri parse);

        /**
         * 助手点击事件
         */
        void onAssistantRobotClick();
    }

    /**
     * Every constructor runs initView, so the layout, pager and tabs exist as soon as the object
     * is built.
     */
    public BaseMediaMenu(Context context) {
        super(context);
        initView(context);
    }

    public BaseMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Must run before setupViewPager so that subclasses and the page listener can use mediaHelper.
     */
    private void initHelper() {
        mediaHelper = new MediaPresenter(this);
    }

    /**
     * Called when the media board's album callback fires. It lifts the top limit to 0, saves a
     * state to return to, and opens the sheet to state 3.
     */
    private void expandSheet() {
        bottomSheetBehavior.setTopLimit(0);
        int state;
        // A drag or settle state (1 or 2) is not a rest point to come back to, so 6 is stored
        // instead. For example, a drag in progress saves 6, and a sheet resting in 4 saves 4.
        if (bottomSheetBehavior.getState() == 1 || bottomSheetBehavior.getState() == 2) {
            state = 6;
        } else {
            state = bottomSheetBehavior.getState();
        }
        // A current state of 0 also falls back to 6.
        lastState = bottomSheetBehavior.getState() != 0 ? state : 6;
        // Single-chat menus skip the animation when FeatureSwitches.isFeatureTwo() is on. The same
        // check recurs wherever this file changes the sheet state.
        if (this instanceof SingleChatMediaMenu && FeatureSwitches.isFeatureTwo()) {
            bottomSheetBehavior.setStateWithoutAnimation(3);
        } else {
            bottomSheetBehavior.setState(3);
        }
    }

    /**
     * 初始化页面布局
     */
    private void initView(Context context) {
        // The input bar is inflated into the container at index 0, above the pager from the shared
        // layout. getInputBarLayout is abstract and runs from this superclass constructor, so
        // subclass field initializers have not run yet at that point.
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_base_media_menu, this);
        LinearLayout container = findViewById(R.id.container);
        inputBarView = LayoutInflater.from(getContext()).inflate(getInputBarLayout(), container, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputBarView.setLayoutParams(params);
        container.addView(inputBarView, 0);
        // Must exist before setupViewPager and setupTabs, since subclasses fill it and the
        // adapter's getCount reads its size.
        tabTypes = new ArrayList<>();
        viewPager = findViewById(R.id.media_menu_viewpager);
        initHelper();
        setupViewPager();
        viewPager.setEnableScroll(false);//去掉左右滑动
        // A stored value of 0 counts as no saved keyboard height, and 355dp is used instead.
        defaultHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ?
                DensityUtils2.dpToPx(355.0F) : SharedPrefs.getIntById(R.string.sp_keyboard_height);
        // The adapter needs the fragment manager resolved by getFragmentManager, which casts the
        // context to FragmentActivity.
        pagerAdapter = new MediaPagerAdapter(getFragmentManager());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // bottomSheetBehavior is created only in onAttachedToWindow, so pages selected
                // before attach change no heights.
                if (bottomSheetBehavior == null) {
                    return;
                }
                // Lets the sheet pick up the scrolling child of the newly shown page.
                bottomSheetBehavior.updateScrollingChild();

                currentPage = position;
                // Dragging the sheet is allowed only on page 0, and only once every storage
                // permission is granted.
                bottomSheetBehavior.setDraggable(position == 0 && Permissions.areAllGranted(getContext(), StoragePermission.PERMISSIONS));

                // Switches on the tab type of the page, not its position, so subclasses may put
                // tabs in any order.
                switch (tabTypes.get(position)) {
                    case 0:
                        if (chatBoardMediaFragment != null) {
                            // In state 3 the grid fills the screen below the status bar; in state
                            // 6 it gets the keyboard area minus the input bar. Other states leave
                            // its height unchanged.
                            if (bottomSheetBehavior.getState() == 3) {
                                chatBoardMediaFragment.setContainerHeight(screenHeight - DisplayUtils.getStatusBarHeight());
                            } else if (bottomSheetBehavior.getState() == 6) {
                                chatBoardMediaFragment.setContainerHeight(keyboardHeight - getInputHeight());
                            }
                            // Loads media half a second after the page is selected;
                            // checkPermissionsAndLoad ends in getPhotoSuccess or permissionDeny.
                            postDelayed(() -> mediaHelper.checkPermissionsAndLoad(context, showVideo), 500);
                        }
                        return;
                    case 3:
                        // Built here as well as in getItem, and the field is shared, so whichever
                        // path runs first creates the board and the other reuses it.
                        if (emojiBoard == null) {
                            emojiBoard = new BoardEmoji(false, 3, "Conversation");
                            emojiBoard.setGroupChat(isGroupChat);
                            emojiBoard.setDeleteEnabled(getTextLength() > 0);
                        }
                        emojiBoard.setContainerHeight(keyboardHeight - getInputHeight());
                        break;
                    case 1:
                        if (audioFragment == null) {
                            audioFragment = BoardAudioFragment.newInstance();
                            // Only single chats pass a chat id to the voice board; group chats
                            // leave it unset.
                            if (!isGroupChat) {
                                audioFragment.setChatId(getChatId());
                            }
                        }
                        audioFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                        break;
                    case 6:
                        if (inspirationFragment == null) {
                            inspirationFragment = BoardInspirationFragment.newInstance();
                            if (!isGroupChat) {
                                inspirationFragment.setKeyword(getChatId());
                            }
                        }
                        inspirationFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                        break;
                    case 2:
                        if (extendBoard == null) {
                            // The extension board is not sized in getItem, so this is the path
                            // that gives it a height.
                            extendBoard = BoardExtend.newInstance(getChatId(), flashMode);
                        }
                        extendBoard.stopPagerPlay();
                        extendBoard.setCallback(getBoardExtendCallback());
                        extendBoard.setClickCallBack(extendClickCallback);
                        extendBoard.setLayoutHeight(keyboardHeight - getInputHeight());
                        break;
                    default:
                        break;
                }

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 10, every page the pager creates stays alive when hidden, so the
        // fragment fields stay valid across tab switches.
        viewPager.setOffscreenPageLimit(10);
        // Runs after the adapter is attached, so tab setup can select pages and trigger
        // onPageSelected.
        setupTabs();
    }

    protected FragmentManager getFragmentManager() {
        // If the activity already hosts a fragment, the boards go into the first fragment's child
        // manager; otherwise they go into the activity's own manager. A context that is not a
        // FragmentActivity throws ClassCastException here.
        FragmentManager childFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentManager fragmentManager;
        if (childFragmentManager.getFragments().size() > 0 && childFragmentManager.getFragments().get(0) != null) {
            fragmentManager = childFragmentManager.getFragments().get(0).getChildFragmentManager();
        } else {
            fragmentManager = childFragmentManager;
        }
        return fragmentManager;
    }

    /**
     * 初始化tab组件
     */
    protected abstract void setupTabs();

    protected abstract void setupViewPager();

    protected abstract String getChatId();

    protected abstract int getTextLength();

    /**
     * 输入栏的布局
     *
     * @return 布局id
     */
    protected abstract int getInputBarLayout();

    /**
     * Pushes the flag to boards that already exist. getItem applies it again when it builds the
     * media board later.
     */
    public void setPhoneCallEnable(boolean enable) {
        phoneCallEnabled = enable;
        if (emojiBoard != null) {
            emojiBoard.setMutualFollow(enable);
        }
        if (chatBoardMediaFragment != null) {
            chatBoardMediaFragment.setPreviewEnabled(enable);
        }
    }


    public void setOnInputMenuListener(OnInputMenuListener listener) {
        inputMenuListener = listener;
    }

    public void setOnEditContentChange(OnEditContentChange listener) {
        editContentChangeListener = listener;
    }

    public void setShowVideo(boolean showed) {
        showVideo = showed;
    }

    public void setAudioRecordView(AudioRecordView audioRecordView) {
        this.audioRecordView = audioRecordView;
    }


    /**
     * Stores the lists even when the media board is missing, so getItem can apply them later. The
     * Boolean argument is not read.
     */
    private void updatePhotos(Map<String, PhotoFolder> photoFolders, List<Photo> photos, Boolean checked) throws Exception {
        this.photoFolders = photoFolders;
        this.photos = photos;
        if (chatBoardMediaFragment != null) {
            chatBoardMediaFragment.setSortEnabled(showImage);
            chatBoardMediaFragment.setFolders(this.photoFolders, this.photos);
            if (this.photos != null) {
                SLogHolder.logger.i("BaseMediaMenu", "size:" + this.photos.size());
            } else {
                SLogHolder.logger.i("BaseMediaMenu", "size:0");
            }
        }
    }

    /**
     * Hands the update to RxUtils.runOnUiThread, so the board is touched from that callback rather
     * than from the caller's thread.
     */
    @Override
    public void getPhotoSuccess(final Map<String, PhotoFolder> photoFolders, final List<Photo> photos) {
        RxUtils.runOnUiThread(c -> updatePhotos(photoFolders, photos, c));
    }

    public int getCurrentState() {
        return bottomSheetBehavior.getState();
    }

    @Override
    public Context getMediaContext() {
        return getContext();
    }

    public int getMediaMenuHeight() {
        return mediaMenuHeight;
    }

    public int getNeedMinusInputHeight() {
        return needMinusInputHeight;
    }

    public void setNeedMinusInputHeight(int needMinusInputHeight) {
        this.needMinusInputHeight = needMinusInputHeight;
    }

    public boolean isKeyBoardShown() {
        return keyBoardShown;
    }

    /**
     * Sets the panel and window heights, then places every sheet offset. When the saved height is
     * 0, keyboardHeight becomes 355dp with no further terms. Otherwise, with a saved 800, input
     * bar 120, status bar 60 and topOffset 0, keyboardHeight is 800 + 120 - 60 = 860, or 660 when
     * topOffset is 200.
     */
    public void setHeight(boolean flag, int topOffset) {
        this.topOffset = topOffset;
        if (topOffset != 0) {
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ?
                    DensityUtils2.dpToPx(355.0F) : SharedPrefs.getIntById(R.string.sp_keyboard_height) + getInputHeight() - topOffset - DisplayUtils.getStatusBarHeight();
        } else {
            keyboardHeight = SharedPrefs.getIntById(R.string.sp_keyboard_height) == 0 ?
                    DensityUtils2.dpToPx(355.0F) : SharedPrefs.getIntById(R.string.sp_keyboard_height) + getInputHeight() - DisplayUtils.getStatusBarHeight();
        }
        // With a window height of 2000 and topOffset 0, screenHeight is 2000 and the half-expanded
        // offset is 2000 - 860 - 60 = 1080.
        screenHeight = topOffset != 0 ? WindowUtils.getWindowHeight((Activity) getContext()) - topOffset
                : WindowUtils.getWindowHeight((Activity) getContext());
        // The collapsed sheet shows just the input bar. This needs the bar to be laid out, since
        // getInputHeight reads its current height.
        bottomSheetBehavior.setPeekHeight(getInputHeight());
        // The top limit and lifted offset are both a quarter of the screen height, and the
        // expanded offset is the very top.
        bottomSheetBehavior.setTopLimit(DisplayUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setHalfExpandedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        bottomSheetBehavior.setLiftedOffset(DisplayUtils.getScreenHeight() / 4);
        bottomSheetBehavior.setExpandedOffset(0);
    }


    /**
     * Clears the keyboard flag and locks dragging without changing the sheet state; moving the
     * sheet is left to the caller or to collapseIfExpanded.
     */
    public void setKeyBoardHide() {
        bottomSheetBehavior.setDraggable(false);
        keyBoardShown = false;
        onKeyBoardStateChanged(false);
    }

    /**
     * 键盘显示状态变化时，同步标记位
     */
    protected abstract void onKeyBoardStateChanged(boolean show);

    /**
     * Ignored while the voice page (position 1) is fully expanded, so the keyboard cannot pull
     * that page down to half height.
     */
    public void setKeyBoardShow(int height) {
        if (currentPage == 1 && bottomSheetBehavior.getState() == 3) return;
        if (topOffset != 0) {
            // The keyboard height passed in is turned into a panel height that includes the input
            // bar. For example, 800 + 120 - 60 gives 860 with no topOffset.
            keyboardHeight = height - topOffset + getInputHeight() - DisplayUtils.getStatusBarHeight();
        } else {
            keyboardHeight = height + getInputHeight() - DisplayUtils.getStatusBarHeight();
        }
        bottomSheetBehavior.setDraggable(false);
        // The half-expanded offset is recomputed from the new height before the sheet moves to
        // state 6, so the sheet lands at the keyboard's top edge.
        bottomSheetBehavior.setHalfExpandedOffset(screenHeight - keyboardHeight - DisplayUtils.getStatusBarHeight());
        keyBoardShown = true;
        keyBoardHiding = false;
        // Stores the raw height given, not the adjusted keyboardHeight.
        defaultHeight = height;
        if (inputMenuListener != null) {
            inputMenuListener.onTagViewExtend();
        }
        if (this instanceof SingleChatMediaMenu && FeatureSwitches.isFeatureTwo()) {
            bottomSheetBehavior.setStateWithoutAnimation(6);
        } else {
            bottomSheetBehavior.setState(6);
        }
        onKeyBoardStateChanged(keyBoardShown);
    }

    /**
     * 初始化弹窗
     */
    protected void initBottomSheet() {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(this);
            //滑动位置监听
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Logger.d("slideOffset = " + slideOffset);
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any state other than 4 counts as expanded.
                    expanded = newState != 4;
                    mediaMenuHeight = 0;
                    // Refreshes the scrolling child before resizing, so the sheet picks up the
                    // current page's scroll view.
                    bottomSheetBehavior.updateScrollingChild();
                    // In state 3 the input bar is hidden and the media grid, if it is the current
                    // page, takes the full height below topOffset and the status bar, with its
                    // title bar shown and dragging locked.
                    if (newState == 3) {
                        if (inputMenuListener != null) {
                            inputMenuListener.onTagViewExtend();
                        }
                        if (viewPager.getCurrentItem() == 0 && chatBoardMediaFragment != null) {
                            bottomSheetBehavior.setDraggable(false);
                            chatBoardMediaFragment.setContainerHeight(DisplayUtils.getScreenHeightCompat() - topOffset - DisplayUtils.getStatusBarHeight());
                            chatBoardMediaFragment.setTitleLayoutVisible(true);
                            chatBoardMediaFragment.setAlbumTextVisibility(View.GONE);
                            chatBoardMediaFragment.setPublishFlag(false);
                        }
                        inputBarView.setVisibility(View.GONE);
                    } else {
                        inputBarView.setVisibility(View.VISIBLE);
                        //chatBoardMediaFragment可能为null
                        if (chatBoardMediaFragment != null) {
                            chatBoardMediaFragment.setTitleLayoutVisible(false);
                            chatBoardMediaFragment.setAlbumTextVisibility(View.VISIBLE);
                        }
                        // State 6 uses the half-expanded height. Dragging is allowed only while
                        // the keyboard is down and the media page is showing, and every board that
                        // exists is resized to the keyboard area.
                        if (newState == 6) {
                            bottomSheetBehavior.setTopLimit(DisplayUtils.getScreenHeight() / 4);
                            mediaMenuHeight = bottomSheetBehavior.getHalfExpandedHeight();
                            if (chatBoardMediaFragment != null) {
                                bottomSheetBehavior.setDraggable(!keyBoardShown && viewPager.getCurrentItem() == 0);
                                chatBoardMediaFragment.setContainerHeight(keyboardHeight - getInputHeight());
                                chatBoardMediaFragment.setPublishFlag(true);
                            }
                            if (audioFragment != null) {
                                audioFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                            }
                            if (inspirationFragment != null) {
                                inspirationFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                            }
                            if (emojiBoard != null) {
                                emojiBoard.setContainerHeight(keyboardHeight - getInputHeight());
                            }
                        } else if (newState == 7) {
                            bottomSheetBehavior.setTopLimit(DisplayUtils.getScreenHeight() / 4);
                            mediaMenuHeight = bottomSheetBehavior.getLiftedHeight();
                            if (chatBoardMediaFragment != null) {
                                bottomSheetBehavior.setDraggable(false);
                                chatBoardMediaFragment.setContainerHeight(DisplayUtils.getScreenHeightCompat() - topOffset
                                        - DisplayUtils.getStatusBarHeight() - getInputHeight() - DisplayUtils.getScreenHeight() / 4);
                                chatBoardMediaFragment.setPublishFlag(false);
                            }
                        } else if (newState == 4) {
                            bottomSheetBehavior.setTopLimit(DisplayUtils.getScreenHeight() / 4);
                            bottomSheetBehavior.setPeekHeight(getInputHeight() + needMinusInputHeight);
                            mediaMenuHeight = screenHeight - bottomSheetBehavior.getPeekHeight();
                            if (chatBoardMediaFragment != null) {
                                bottomSheetBehavior.setDraggable(false);
                            }
                        }
                    }
                    // Subclass hook, called for every state change before the listener hears of
                    // it.
                    setBottomSheetBehaviorCollapsedState(newState);
                    if (inputMenuListener != null) {
                        try {
                            // Exceptions thrown by the listener are swallowed, so a failing host
                            // cannot stop the sheet callback.
                            inputMenuListener.onStateChange(mediaMenuHeight, newState);
                        } catch (Exception ignored) {
                        }
                    }


                }

                @Override
                public void onTopScroll(float newTop) {
                    Logger.d("onTopScroll " + getTop());
                    //宫格区域更新
                    if (chatBoardMediaFragment != null && !(newTop > 0)) {
                        try {
                            //展开状态不处理
                            if (bottomSheetBehavior.getState() == 3) {
                                return;
                            }
                            //收起or拖动
                            if (topOffset != 0) {
                                chatBoardMediaFragment.
                                        setContainerHeight(DisplayUtils.getRealScreenHeight()
                                                - topOffset - getTop() - inputBarView.getMeasuredHeight() - DisplayUtils.getStatusBarHeight());
                            } else {
                                chatBoardMediaFragment.
                                        setContainerHeight(DisplayUtils.getRealScreenHeight()
                                                - getTop() - inputBarView.getMeasuredHeight() - DisplayUtils.getStatusBarHeight());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            bottomSheetBehavior.setDraggable(false);
        }
    }

    protected abstract void setBottomSheetBehaviorCollapsedState(int newState);

    /**
     * 展开或键盘显示时收起菜单
     */
    public boolean collapseIfExpanded() {
        if ((bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) || keyBoardShown) {
            if (this instanceof SingleChatMediaMenu && FeatureSwitches.isFeatureTwo()) {
                bottomSheetBehavior.setStateWithoutAnimation(4);
                return true;
            }
            bottomSheetBehavior.setState(4);
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus handlers below fire only between attach and detach. Registration happens before
        // initBottomSheet, but handlers that use the sheet assume it has been created.
        EventBusHelper.register(this);
        initBottomSheet();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * 重置表情
     */
    public void resetEmojiBoard() {
        // Expects the emoji board to have been built already by getItem or by selecting its page.
        emojiBoard.refreshPacks();
    }

    @Override
    public void permissionDeny() {
        if (chatBoardMediaFragment == null) {
            chatBoardMediaFragment = ChatBoardMediaFragment.newInstance(2);
            onChatBoardCreated();
        }
        chatBoardMediaFragment.setOriginPic(!isGroupChat);
        chatBoardMediaFragment.setFlashHidden(isGroupChat);
        chatBoardMediaFragment.showPermissionLayout();
    }

    /**
     * Empty hook, called right after a media board is created in either creation path.
     */
    protected void onChatBoardCreated() {

    }

    //收到录音消息处理
    @Subscribe
    public void handleAudioSelect(ItemInfo audio) {
        // Items with the enabled flag set are ignored, and nothing is sent unless this menu's chat
        // is the current one.
        if (audio.enabled) return;
        if (!canSend()) return;
        // An empty tag skips the check. Otherwise the tag must equal the MD5 of the file name, or
        // an error toast is shown on the UI thread and nothing is sent.
        if (!TextUtils.isEmpty(audio.tag) && !audio.tag.equals(Md5Utils.md5(audio.name))) {//校验语音文件签名
            RxUtils.runOnUiThread(t -> showVoiceError(t));
            return;
        }
        // The item's name is sent as the file path and its count as the duration.
        inputMenuListener.onSendVoice(audio.name, audio.count);
    }

    private static void showVoiceError(final Boolean t) throws Exception {
        ToastUtils.showText("该语音消息异常，请重新录制");
    }

    @Subscribe
    public void handleMediaSelect(PhotoSelection selection) {
        // photos must be non-null here. Each selected item not already listed is put at the front,
        // so a selection of A then B ends up as B, A, then the older items.
        if (!canSend()) return;
        if (selection != null) {
            selectedPhotos = selection.photos;
            //将选中的媒体添加至列表首位
            for (Photo p : selectedPhotos) {
                if (!photos.contains(p)) {
                    photos.add(0, p);
                }
            }
            if (chatBoardMediaFragment != null) {
                chatBoardMediaFragment.setSelectedPhotos(selectedPhotos);
            }
        }
    }

    //发送图片、视频
    @Subscribe
    public void handleSendMedias(ForwardMessageEvent event) {
        // Cancelled events and events meant for another chat are dropped; the original flag is
        // kept in sendOriginal.
        if (event.cancelled) return;
        if (!canSend()) return;
        sendOriginal = event.original;
        if (!CollectionUtils2.isEmpty(event.photos)) {
            for (Photo photo : event.photos) {
                // The sheet is moved to state 6 for each photo before that photo is sent.
                if (this instanceof SingleChatMediaMenu && FeatureSwitches.isFeatureTwo()) {
                    bottomSheetBehavior.setStateWithoutAnimation(6);
                } else {
                    bottomSheetBehavior.setState(6);
                }
                if (photo.getType() == MediaType.VIDEO) {
                    // Videos are sent as file URIs unless scoped storage is in use and the path is
                    // a valid URL, in which case the path is parsed as a URI.
                    if (!MediaStoreHelper.isScopedStorage() || !FileHelper2.isValidUrl(photo.getPath())) {
                        if (event.flash) {
                            inputMenuListener.onSendFlashVideo(Uri.fromFile(new File(photo.getPath())));
                        } else {
                            inputMenuListener.onSendVideo(Uri.fromFile(new File(photo.getPath())));
                        }
                    } else {
                        if (event.flash) {
                            inputMenuListener.onSendFlashVideo(Uri.parse(photo.getPath()));
                        } else {
                            inputMenuListener.onSendVideo(Uri.parse(photo.getPath()));
                        }
                    }
                } else {
                    Uri uri;
                    // Flash photos are always sent from a file path. Other images follow scoped
                    // storage alone: a plain file URI without it, the parsed path with it.
                    if (event.flash) {
                        inputMenuListener.onSendFlashPhoto(Uri.fromFile(new File(photo.getPath())), event.original);
                    } else {
                        if (!MediaStoreHelper.isScopedStorage()) {
                            uri = Uri.fromFile(new File(photo.getPath()));
                        } else {
                            uri = Uri.parse(photo.getPath());
                        }

                        inputMenuListener.onSendImage(uri, event.original);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. It builds a Photo for the edited file, typed as video when the
     * event type is "video", and puts it at the front of the grid if it is not already there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSenseTimeEvent(SenseTimeEvent event) {
        if (photos == null || chatBoardMediaFragment == null) return;
        Photo photo = new Photo(event.path);
        photo.setType(MediaType.IMAGE);
        if (!TextUtils.isEmpty(event.oldPath)) {
            photo.setOldPath(event.oldPath);
        }
        if ("video".equals(event.type)) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.filePath = event.path;
            videoEntity.duration = (int) FileUtil2.getVideoDuration(event.path);
            photo.setVideoEntity(videoEntity);
            photo.setType(MediaType.VIDEO);
        }
        if (!photos.contains(photo)) {
            photos.add(0, photo);
            chatBoardMediaFragment.setFolders(photoFolders, photos);
        }
        List<Photo> selectList = chatBoardMediaFragment.getSelectedPhotos();
        // The first selected item whose path matches either the old path or the new path is
        // replaced by the new Photo, so the selection now points at the edited file.
        int index = -1;
        for (Photo temp : selectList) {
            if (temp.getPath().equals(photo.getOldPath())) {
                index = selectList.indexOf(temp);
                break;
            } else if (temp.getPath().equals(photo.getPath())) {
                index = selectList.indexOf(temp);
                break;
            }
        }
        // index comes from indexOf on the same list, so any non-negative value is in range; -1
        // means nothing matched and the selection is left alone.
        if (index >= 0 && index < selectList.size()) {
            selectList.set(index, photo);
            chatBoardMediaFragment.setSelectedPhotos(selectList);
        }
    }

    /**
     * Sends the text as a message when it is non-empty and this menu's chat is current.
     */
    @Subscribe
    public void handleAudioSelect(TextHolder clickMsg) {
        if (!canSend()) return;
        if (clickMsg != null) {
            if (!TextUtils.isEmpty(clickMsg.text)) {
                inputMenuListener.onSendMessage(clickMsg.text);
            }
        }
    }

    /**
     * 切换弹窗的状态
     */
    @Subscribe
    public void handleUpdateBottomMenuStatus(CountHolder number) {
        // Sets the sheet to the state number carried by the event. There is no canSend check, so
        // every attached menu reacts, and the sheet must already exist.
        if (number != null) {
            bottomSheetBehavior.setState(number.number);
        }
    }

    /**
     * EventBus delivers to every registered menu, so this check lets only the menu whose chat type
     * and id match the session's current chat send anything.
     */
    protected boolean canSend() {
        return ChatSession.Companion.getInstance().isCurrentChat(isGroupChat ? 1 : 0, getChatId());
    }

    public int getInputHeight() {
        // Returns 0 minus the offset until the bar has been laid out, so the heights derived from
        // it depend on layout having run.
        return inputBarView.getHeight() - needMinusInputHeight;
    }

    protected abstract BoardExtend.Callback getBoardExtendCallback();

    /**
     * Defaults to 1, including when imUser is null. When the current user is MALE, a genderelation
     * of 0 gives 0 and anything else gives 1; for any other gender the mapping is reversed.
     */
    public int getGenerByGenderelation() {
        int gender = 1;
        if (imUser != null) {
            if (UserSession.getCurrentUser().gender == Gender.MALE) {
                gender = imUser.genderelation == 0 ? 0 : 1;
            } else {
                gender = imUser.genderelation != 0 ? 0 : 1;
            }
        }
        return gender;
    }


    /**
     * Pages follow tabTypes, and each type maps to one board field that is built once and shared
     * with onPageSelected. Type 5 is the associate board, and unknown types return null.
     */
    class MediaPagerAdapter extends FragmentPagerAdapter {

        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            int tabType = tabTypes.get(position);
            switch (tabType) {
                case 0:
                    // Callbacks are wired only on creation. Photos, selection, preview flag and
                    // height are applied each time the pager asks for this page.
                    if (chatBoardMediaFragment == null) {
                        chatBoardMediaFragment = ChatBoardMediaFragment.newInstance(2);
                        chatBoardMediaFragment.setFlashHidden(flashMode);
                        chatBoardMediaFragment.setOriginPic(!isGroupChat);
                        onChatBoardCreated();
                        chatBoardMediaFragment.setCloseCallback(this::resetSelectedPhotos);
                        chatBoardMediaFragment.setAlbumCallback(this::expandMenu);
                    }
                    if (!CollectionUtils2.isEmpty(photos)) {
                        chatBoardMediaFragment.setFolders(photoFolders, photos);
                    }
                    if (!CollectionUtils2.isEmpty(selectedPhotos)) {
                        chatBoardMediaFragment.setSelectedPhotos(selectedPhotos);
                    }
                    chatBoardMediaFragment.setPreviewEnabled(phoneCallEnabled);
                    chatBoardMediaFragment.setContainerHeight(keyboardHeight - getInputHeight());
                    return chatBoardMediaFragment;
                case 3:
                    if (emojiBoard == null) {
                        emojiBoard = new BoardEmoji(false, 3, isGroupChat ? "GroupChat" : "Conversation");
                        emojiBoard.setGroupChat(isGroupChat);
                        emojiBoard.setDeleteEnabled(getTextLength() > 0);
                    }
                    emojiBoard.setBoardType(3);
                    emojiBoard.setEmojiEnabled(true);
                    emojiBoard.setContainerHeight(keyboardHeight - getInputHeight());
                    return emojiBoard;
                case 1:
                    if (audioFragment == null) {
                        audioFragment = BoardAudioFragment.newInstance();
                        if (!isGroupChat) {
                            audioFragment.setChatId(getChatId());
                        }
                    }
                    audioFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                    return audioFragment;
                case 6:
                    if (inspirationFragment == null) {
                        inspirationFragment = BoardInspirationFragment.newInstance();
                        if (!isGroupChat) {
                            inspirationFragment.setKeyword(getChatId());
                        }
                    }
                    inspirationFragment.setLayoutHeight(keyboardHeight - getInputHeight());
                    return inspirationFragment;
                case 5:
                    if (associateFragment == null) {
                        associateFragment = new AssociateFragment();
                    }
                    return associateFragment;
                case 2:
                    // The extension board gets its callbacks here but no height; onPageSelected
                    // sizes it.
                    if (extendBoard == null) {
                        extendBoard = BoardExtend.newInstance(getChatId(), flashMode);
                    }
                    extendBoard.setCallback(getBoardExtendCallback());
                    extendBoard.setClickCallBack(extendClickCallback);
                    return extendBoard;
                default:
                    return null;
            }
        }

        /**
         * Close callback of the media board. It returns the sheet to the state saved by
         * expandSheet, hides the keyboard, and empties the selection shown on the board. It
         * assumes the media board exists, which holds because only that board calls it.
         */
        private void resetSelectedPhotos() {
            if (BaseMediaMenu.this instanceof SingleChatMediaMenu && FeatureSwitches.isFeatureTwo()) {
                bottomSheetBehavior.setStateWithoutAnimation(lastState);
            } else {
                bottomSheetBehavior.setState(lastState);
            }
            KeyboardUtils2.hideKeyboard((Activity) getContext(), false);
            if (selectedPhotos == null) {
                selectedPhotos = new ArrayList<>();
            }
            selectedPhotos.clear();
            chatBoardMediaFragment.setSelectedPhotos(selectedPhotos);
        }

        /**
         * Album callback of the media board, which opens the sheet fully through expandSheet.
         */
        private void expandMenu() {
            expandSheet();
        }
    }

    /**
     * Kept only in source, and it declares no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }
}
