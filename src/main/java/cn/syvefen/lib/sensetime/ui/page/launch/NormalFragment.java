/*
 * Drives a camera shooting screen. The layout's shutter, flash, ratio, album and panel buttons and
 * a three-entry mode carousel are bound to a Presenter that owns preview, capture, recording and
 * effects, and the presenter calls back through the IView methods here to update the UI.
 * initViewsAndEvents reads the launch arguments into the presenter and schedules the permission
 * check. onCameraReady then runs initCameraViews once, or swaps in a fresh video view on later
 * calls. Picking a sticker clears the avatar and vice versa, while presenter.shootType and
 * presenter.proportion are shared with the presenter. EventBus subscription spans initCameraViews
 * to onDestroy, and many steps depend on fixed delays.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import textanim.AlphaAnimation2;
import textanim.AnimationSet2;
import textanim.DateUtils;
import app.flags2.BitFlags;
import android.animation.AnimatorListenerAdapter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import api.StickerApi;

import avatar.Avatar3DUtils;
import avatar.CameraSceneHelper;
import avatar.FaceEffectHelper;
import avatar.ShortSlideAdapter;

import app.debug.AnimSurfaceBuilder;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.lib.common.bean.CardEditModule;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.helper.EdgeCenterSnapHelper;
import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;
import media.edit.utils.BitmapUtils2;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraEvent;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.CloseEvent;
import cn.syvefen.lib.sensetime.bean.ExtendStateEvent;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.PopBackEvent;
import cn.syvefen.lib.sensetime.bean.SceneEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.CameraOpenMicro;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraFragment;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.utils.ScrollLinearLayoutManager;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import cn.syvefen.lib.sensetime.track.ComicTracker;


import app.eventbus.EventBusHelper;

import executor.BackgroundExecutor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import app.permission.request.CameraPermission;
import app.permission.request.RecordAudioPermission;

import app.rxutil.RxUtils2;

import task.NamedTask;

import cn.syvefen.lib.sensetime.track.VideoChatTracker;

import app.profile.UserSession;

import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class NormalFragment extends CameraFragment<Presenter> implements IView {
    /**
     * Bundle keys written by newInstance and read back in initViewsAndEvents. The extraData,
     * isTagActivity and fromFunction keys are spelled inline in both places instead, so renaming
     * one means touching both methods.
     */
    private static final String IS_FOLLOW = "isFollow";
    private static final String STICKER_ID = "stickerId";
    private static final String EN_GIF = "enGif";
    private static final String FROM_CHAT = "fromChat";
    private static final String FROM_ALBUM = "fromAlbum";

    /**
     * Preference key holding the epoch-millis time the super-VIP recording tip last finished
     * fading out; startRecord compares against it and fadeOutPrivilegeTip writes it.
     */
    private static final String KEY_LAST_SHOW_RECORDING_VIDEO_SUPER_STAR_PRIVILEGE_TIPS = "last_show_recording_video_super_star_privilege_tips";

    /**
     * Ratio the photo mode previews with: onStateChange and the startup task pass it to
     * presenter.startPreview, and onSizeClick overwrites it with presenter.proportion while
     * shootType is 1.
     */
    private int defaultMode = 1;
    private TextView recordingTipView;
    /**
     * Mode value handed to presenter.modeTipHelper.showModeTip when a ratio switch completes.
     * onStateChange derives it from the chosen function, and onSizeClick, selectFunction,
     * processStickerSize and switchClockonProportion overwrite it.
     */
    private int cameraMode;
    private boolean isTagActivity;
    ScrollLinearLayoutManager layoutManager;
    /**
     * Permission passed to the most recent showPermissionBackground call.
     */
    private String requestedPermission;

    /**
     * Bitmap drawn behind the permission placeholders; onStateChange recycles it after each mode
     * change.
     */
    private Bitmap switchBitmap;
    private RecyclerArrayAdapter<String> functionAdapter;

    private SLMediaVideoView videoView;
    private RoundProgressBar progressBar;
    private TouchRelativeLayout rootLayout;
    private LinearLayout seekBarLayout;
    private BeautifyFilterExtendView filterView;
    private ImageView musicButton;
    private PlaceHolderAudio audioPlaceholder;
    private FrameLayout hiddenLayout;
    private FlashView flashView;
    private ImageView closeImage;
    private EdgeCenterSnapHelper snapHelper;
    private LottieAnimationView switchCameraView;
    private RecyclerView functionRecycler;
    /**
     * Shutter touch phase: 0 after ACTION_DOWN, 1 after ACTION_UP. The sticker resource loader
     * callback reads it to tell a finger already lifted (capture a photo) from one still down
     * (schedule a long-press recording).
     */
    private int touchState;
    /**
     * Time of the last shutter ACTION_DOWN; on release in photo mode a hold of at least 1000 ms
     * takes the startShoot branch instead of a single capture.
     */
    private long lastPressTime;
    private FrameLayout albumContainer;
    private FrameLayout strokeLayout;
    private boolean fromAlbum;
    /**
     * Avatar chosen in the face panel. It is reapplied after a video view rebuild and after the
     * first drawn frame, and is cleared whenever a regular sticker is picked.
     */
    private VideoChatAvatarBean avatarBean;
    private StickerParams currentSticker;
    /**
     * Blocks repeated edit-face taps: set on entry to onEditFaceClick and cleared by a background
     * task 5000 ms later.
     */
    private boolean faceEditBusy;
    private ImageView editBubbleView;
    private LinearLayout deleteFaceLayout;
    private LinearLayout editFaceLayout;
    private FilterParams selectedFilter;
    private boolean hasStarted;
    /**
     * True when a cartoon ad with a landing picture exists and the function is not 12 or 13; every
     * place that shows the iv_cartoon view checks it.
     */
    private boolean hasCartoon;
    /**
     * Set on shutter press and cleared on a short release. The delayed startLongPressRecord checks
     * it, so a tap released within the 200 ms delay never starts recording.
     */
    private boolean isRecordingPressed;

    /**
     * Gate for carousel item clicks. It is dropped around scroll2Center and set back by
     * enableScroll 500 ms after a ratio switch.
     */
    private boolean isScrollable = true;
    /**
     * Value of the fromFunction argument, or -1 when the key is absent. 12 and 13 mark the special
     * functions that hide the effect panels, skip the carousel and capture a photo on every
     * shutter release.
     */
    private int functionType = 1;
    private int recordLimit = 3000;

    private boolean layoutAdjusted = false;
    /**
     * Lets the first selectFunction call skip presenter.onFunctionChanged, so only later mode
     * changes notify the presenter.
     */
    private boolean isFirstSwitch = true;
    private boolean isSpecialFunction;
    private int presetMode;
    private boolean touchMoved;

    private boolean fromChat;
    /**
     * Beauty strength remembered per camera. onBeautifyNumChange stores into the slot for the
     * active camera, and updateBeautifyProgress reads it back after a switch.
     */
    private int beautifyValueFront = 50;
    private int beautifyValueBack = 0;
    /**
     * Whether the beauty panel was expanded when recording started; pendingTransition reopens it
     * and clears the flag.
     */
    private boolean restoreBeautify;

    /**
     * Guards initCameraViews so view lookup and EventBus registration happen once; later
     * onCameraReady calls rebuild only the video view.
     */
    private boolean isInitialized = false;

    /**
     * True while presenter.loadAfterResources runs for the current sticker. Shutter presses, and
     * captures on release, are ignored until its callback clears it.
     */
    private boolean stickerLoading;
    /**
     * Set 500 ms after the sticker panel opens while the back camera is active.
     */
    private boolean switchCameraPending;

    /**
     * Tap detection for the expanded panel: onRootTouch records the ACTION_DOWN time and x here. A
     * release counts as a tap only within touchTimeout ms and touchDistance px of it, and
     * slideCallback.onViewTouched reuses lastTouchTime.
     */
    private long lastTouchTime;
    private final long touchTimeout = 600L;
    private final float touchDistance = 100f;
    private float touchStartX = 0f;

    /**
     * Blurred copy of the frame shown during a ratio switch, with the time it appeared.
     * cancelBlurBitmap uses blurTime to keep it visible at least 300 ms, and the fade-out paths
     * recycle it.
     */
    private Bitmap blurBitmap;
    private long blurTime;

    /**
     * Name of the last makeup applied, sent with shutter tracking events as the template name.
     */
    private String makeupName = "";

    /**
     * Preview gestures reported by the presenter. left and right step filters when the filter
     * panel (type 2) is expanded, or makeup when the beauty panel (type 0) is. A double tap
     * switches camera, an upward swipe opens the album only when its container is visible, and
     * bottom does nothing.
     */
    private IVideoViewSlideCallback slideCallback = new IVideoViewSlideCallback() {
        @Override
        public void left() {
            if (filterView.isSlideExpanded()) {
                if (filterView.getType() == 2) {
                    int newFilterPosition = presenter.selectPrevFilter();
                    // selectPrevFilter and selectNextFilter report a negative index when there is
                    // nowhere to move; only a valid index recentres the filter list.
                    if (newFilterPosition >= 0) {
                        filterView.setCurrentFilterWithMiddle(newFilterPosition);
                        filterView.setIsFilterRvTouch(true);
                    }
                }
                if (filterView.getType() == 0) {
                    filterView.previousMakeup();
                }
            }
        }

        @Override
        public void onDoubleClick() {
            // Calls switchCamera directly, without the cameraRestrict check that the switch
            // button's click listener performs.
            switchCamera();
        }

        @Override
        public boolean onViewTouched(int pointerCnt, float x, float y) {
            if (filterView.isSlideExpanded()) {
                Rect rect = new Rect();
                filterView.getGlobalVisibleRect(rect);
                // Closes the panel when the touch lands outside it and within 600 ms of the last
                // ACTION_DOWN recorded by onRootTouch. Returning false leaves the event to the
                // video view.
                if (!rect.contains((int) x, (int) y) && System.currentTimeMillis() - lastTouchTime < touchTimeout) {
                    filterView.hideBeautyAnimated();
                }
            }
            return false;
        }

        @Override
        public void right() {
            if (filterView.isSlideExpanded()) {
                if (filterView.getType() == 2) {
                    int newFilterPosition = presenter.selectNextFilter();
                    if (newFilterPosition >= 0) {
                        filterView.setCurrentFilterWithMiddle(newFilterPosition);
                        filterView.setIsFilterRvTouch(true);
                    }
                }
                if (filterView.getType() == 0) {
                    filterView.nextMakeup();
                }
            }
        }

        @Override
        public void top() {
            if (albumContainer.getVisibility() == View.VISIBLE) {
                pickPhoto();
            }
        }

        @Override
        public void bottom() {
        }
    };

    private @interface OperateState {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Function {
    }

    public @interface PhotoSource {
    }

    /**
     * Packs every launch option into the arguments Bundle, which the framework keeps when it
     * recreates the fragment. initViewsAndEvents unpacks them, defaulting fromFunction to -1 and
     * most booleans to false.
     */
    public static NormalFragment newInstance(boolean isFollow, String stickerId, boolean enGif, boolean fromChat,
            long extraData, boolean isTagActivity, boolean fromAlbum, int fromFunction) {
        NormalFragment fragment = new NormalFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FOLLOW, isFollow);
        bundle.putString(STICKER_ID, stickerId);
        bundle.putBoolean(EN_GIF, enGif);
        bundle.putBoolean(FROM_CHAT, fromChat);
        bundle.putBoolean(FROM_ALBUM, fromAlbum);
        bundle.putLong("extraData", extraData);
        bundle.putBoolean("isTagActivity", isTagActivity);
        bundle.putInt("fromFunction", fromFunction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    /**
     * Requires an attached activity; returns RESULT_OK with the given intent and closes that
     * activity.
     */
    public void setResultAndFinish(Intent result) {
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    public CardEditModule buildCardEditModule(String editContent, boolean hasDec) {
        return presenter.buildCardEditModule(editContent, hasDec);
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs once, guarded by isInitialized, after permissions and native libraries check out. It
     * looks up the music button and video view, hands the video view and slide gestures to the
     * presenter, applies the stored preset mode and shows the cartoon ad. filterView must already
     * be set by initViewsAndEvents.
     */
    protected void initCameraViews() {
        if (isInitialized) {
            return;
        }
        // The only EventBus registration; onDestroy unregisters it, and the isInitialized guard
        // keeps a second call from registering again.
        EventBusHelper.register(this);
        isInitialized = true;
        musicButton = (ImageView) getView().findViewById(R.id.iv_music);
        musicButton.setOnTouchListener((view, motionEvent) -> onMusicTouch(view, motionEvent));
        musicButton.setOnClickListener(v -> onMusicClick(v));
        videoView = (SLMediaVideoView) getView().findViewById(R.id.video_view);
        seekBarLayout = (LinearLayout) getView().findViewById(R.id.llSeekbarW);
        seekBarLayout.requestLayout();
        filterView.setFragment(this);
        // 延迟重置背景色
        getHandler().postDelayed(() -> clearBackground(), 1000);
        // The video view goes to the presenter first, then the slide gestures, then the mode
        // stored by setPresetMode.
        presenter.initVideoView(videoView);
        presenter.setSlideCallback(slideCallback);

        // Reapplies the value stored by setPresetMode; refreshFilterState follows 1000 ms later.
        presenter.setPresetMode(presetMode);
        // 初始化滤镜状态
        getHandler().postDelayed(() -> refreshFilterState(), 1_000);

        // hasCartoon is decided here, so the cartoon view stays hidden until the camera views are
        // initialized.
        showCartoonAd();
    }

    private void clearBackground() {
        filterView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * mode is a carousel position. 0 turns on GIF mode in the panel and, if the sticker has music,
     * pauses it and hides the music button. 1 and 2 turn GIF mode off and bring back a hidden
     * music button for a sticker with music.
     */
    public void setGifModeByType(int mode) {
        switch (mode) {
            case 0:
                if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)) {
                    musicButton.setVisibility(View.GONE);
                    SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
                    musicButton.setSelected(false);
                }
                filterView.setIsGifMode(true);
                break;
            case 1:
            case 2:
                if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)) {
                    if (musicButton.getVisibility() == View.GONE) {
                        musicButton.setVisibility(View.VISIBLE);
                    }
                }
                filterView.setIsGifMode(false);
                break;
            default:
                filterView.setIsGifMode(false);
        }
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_normal;
    }

    /**
     * Builds the horizontal mode carousel (stickers label, photo label, empty label) with 5 px
     * side gaps per item. A snap helper keeps the chosen entry centred and reports it, and the
     * posted scrollToCenter starts on entry 1 once the list is laid out.
     */
    void initFunctionList() {
        layoutManager = new ScrollLinearLayoutManager(activity, 0, false);
        functionRecycler.setLayoutManager(layoutManager);
        functionRecycler.setHorizontalScrollBarEnabled(false);
        functionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(5, 0, 5, 0);
            }
        });
        functionAdapter = new RecyclerArrayAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new MartianAdapterViewHolder<String>(parent, R.layout.item_textview) {
                    @Override
                    public void setData(String functionName) {
                        super.setData(functionName);
                        TextView textView = (TextView) itemView;
                        // Stores the adapter position on the view so the click and snap handlers
                        // can read it without the holder.
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        textView.setText(functionName);
                        // Highlights the entry matching presenter.shootType; while shootType is
                        // -1, the middle entry (1) is shown as current.
                        if (getAdapterPosition() == presenter.shootType || (getAdapterPosition() == 1 && presenter.shootType == -1)) {
                            textView.setTextColor(ColorResUtils.getColor(R.color.white));
                        } else {
                            textView.setTextColor(ColorResUtils.getColor(R.color.color_70ffffff));
                        }

                        // Throttled tap: ignored while isScrollable is false, and refused with a
                        // toast for entry 0 while an avatar or face is selected. Otherwise it
                        // scrolls the tapped item to the centre, and the snap listener then
                        // performs the actual mode change.
                        RxUtils2.throttleClicks(o -> {
                            if (!isScrollable) {
                                return;
                            }

                            boolean canClick = true;
                            try {
                                // A missing or non-Integer tag throws here; the exception is
                                // printed and the click goes ahead.
                                int position = (Integer) itemView.getTag(R.id.item_view_position);
                                if (avatarBean != null || filterView.isFaceSelected()) {
                                    if (position == 0) {
                                        ToastUtils.showText("");
                                        canClick = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!canClick) {
                                return;
                            }
                            // isScrollable is dropped and restored around scroll2Center within the
                            // same call.
                            isScrollable = false;
                            snapHelper.scroll2Center(itemView);

                            isScrollable = true;
                        }, itemView);
                    }
                };
                return viewHolder;
            }
        };
        functionRecycler.setAdapter(functionAdapter);
        snapHelper = new EdgeCenterSnapHelper();
        snapHelper.attachToRecyclerView(functionRecycler);
        List<String> list = Arrays.asList(MartianApp.getInstance().getResources().getString(R.string.stickers), MartianApp.getInstance().getResources().getString(R.string.photo), "");
        functionAdapter.addAll(list);
        functionAdapter.notifyDataSetChanged();
        snapHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            // Only reacts when the helper reports adapter position 0. After 300 ms it compares the
            // centred item with the current shootType. If they differ, it resets the indicator
            // image and switches to whatever item is centred at that moment; entry 2 also marks
            // the screen as started.
            void _onVisibleItemViewScrolled(View centerView, int adapterPosition) {
                int position = (Integer) centerView.getTag(R.id.item_view_position);
                if (adapterPosition == 0) {
                    Runnable runnable = () -> {
                        if (position != presenter.shootType) {
                            ImageView cursor = (ImageView) vh.getView(R.id.tv_line_indicatior);
                            cursor.setImageResource(R.drawable.bg_indicatior_line);

                            // Uses the view centred after the 300 ms delay, not the centerView
                            // passed to the callback.
                            TextView view = (TextView) NormalFragment.this.snapHelper.findSnapView();
                            int currentIndex = (Integer) view.getTag(R.id.item_view_position);
                            if (currentIndex == 2) {
                                markStarted();
                            }
                            onFunctionSelected(currentIndex);
                        }
                    };
                    getHandler().postDelayed(runnable, 300);
                }
            }

            @Override
            public void onCenterView(View snapView) {
                Logger.debug("onCenterView");
            }

            @Override
            public void onVisibleItemViewScrolled(View centerView, int adapterPosition) {
                _onVisibleItemViewScrolled(centerView, adapterPosition);
            }
        });

        // Posted so layoutManager has laid out its children; findViewByPosition yields null for a
        // position with no attached view.
        functionRecycler.post(() -> {
            scrollToCenter();
        });
    }

    private void scrollToCenter() {
        final int center = 1;
        View snapView = layoutManager.findViewByPosition(center);
        snapHelper.scroll2Center(snapView);
    }

    void onFunctionSelected(int position) {
        selectFunction(position, true);
    }

    /**
     * Applies a user-chosen mode; calls with fromUser false are ignored. Entry 0 shows the guide
     * while the show_gif_expression_guide preference is true, flips it to false and hides the
     * guide after 3 s; other entries hide it. Choosing the current shootType stops after the guide
     * handling.
     */
    void selectFunction(int position, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (position == 0) {
            boolean isFirstTime = SharedPrefs.getBooleanOr("show_gif_expression_guide", true);
            if (isFirstTime) {
                vh.setVisible(R.id.guideView, true);
                SharedPrefs.putBoolean("show_gif_expression_guide", Boolean.FALSE);
                RxUtils2.runDelayedOnMain(this::hideGuideView, 3, TimeUnit.SECONDS);
            }
        } else {
            vh.setVisible(R.id.guideView, false);
        }
        if (presenter.shootType == position) {
            return;
        }

        // functionChanged lets the next mode tip in switchProportion appear; the start/stop icon
        // is hidden in photo mode (1).
        presenter.functionChanged = true;
        vh.setVisible(R.id.ivStartStop, position != 1);
        presenter.shootType = position;
        cameraMode = presenter.proportion;

        // The first mode switch skips presenter.onFunctionChanged; later ones notify it.
        if (!isFirstSwitch) {
            presenter.onFunctionChanged();
        }
        isFirstSwitch = false;

        // onStateChange runs 500 ms later on presenter.handler, which initViewsAndEvents creates.
        // onDestroy clears that handler, dropping a pending change.
        presenter.handler.postDelayed(() -> {
            onStateChange(position);
        }, 500);
    }

    /**
     * Stores the mode so initCameraViews can apply it, and forwards it at once when the presenter
     * already exists.
     */
    public void setPresetMode(int presetMode) {
        this.presetMode = presetMode;
        if (presenter == null) {
            return;
        }
        presenter.setPresetMode(presetMode);
    }

    public void startCapture(int function) {
        // A disabled view does not pass touches to its touch listener, so the 500 ms lockout stops
        // a second capture in that window.
        progressBar.setEnabled(false);
        progressBar.postDelayed(() -> progressBar.setEnabled(true), 500L);
        // Captures with the current sticker and the presenter's filter; function is functionType,
        // so 12 and 13 reach the presenter.
        presenter.takePicture(currentSticker, presenter.curFilter, function);
    }

    @Override
    public void releaseCamera() {
        try {
            presenter.onPause();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void enableFlash(boolean enable) {
    }

    /**
     * Entry point after the camera opens and after a camera-permission grant. Missing camera
     * permission shows the camera placeholder first, then missing audio permission the audio one.
     * Only with both granted and the native libraries loaded does it set up or rebuild the
     * preview.
     */
    @Override
    public void onCameraReady() {
        super.onCameraReady();

        if (!Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.CAMERA);
        } else if (!Permissions.areAllGranted(getActivity(), RecordAudioPermission.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.RECORD_AUDIO);
        } else {
            // 检查 so 库是否可用
            if (!StableSolibUtils.verifyAndLoadSolibs()) {
                return;
            }
            // The first ready call performs the one-time setup. Later calls build a new
            // SLMediaVideoView, leaving the old one in place until onFirstFrameDraw removes it.
            if (!isInitialized) {
                initCameraViews();
            } else {
                // The new view is inserted at childCount - 1, so the last child of flPreview stays
                // above it.
                videoView = new SLMediaVideoView(getContext());
                videoView.setRenderMode(3);
                ((RelativeLayout) vh.getView(R.id.flPreview)).addView(videoView, ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount() - 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Once the presenter has rebound the new view, the sticker is reapplied after a
                // further 1000 ms and the avatar at once; a failure is ignored.
                presenter.resetVideoView(videoView, false, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T object) {
                        if (currentSticker != null) {
                            videoView.postDelayed(() -> presenter.applySticker(null, currentSticker), 1000);
                        }
                        if (avatarBean != null) {
                            presenter.applyAvatar(avatarBean);
                        }
                    }

                    @Override
                    public <T> void callFailure(T object) {
                    }
                });

                // The rebuilt view gets the slide callback and the sticker music state back, as
                // the first setup did.
                presenter.setSlideCallback(slideCallback);

                // 初始化音乐
                presenter.restoreMusic(currentSticker, musicButton);
            }

            // Resets the flash icon and undoes the zero alpha that pendingTransition leaves on the
            // top and bottom controls.
            flashView.setFlashType(0, false);
            vh.getView(R.id.operateView).setAlpha(1f);
            vh.getView(R.id.rlBottomNormal).setAlpha(1f);
        }
    }

    /**
     * Runs 1000 ms after setup to load saved beauty values and tell the panel which camera is
     * active.
     */
    private void refreshFilterState() {
        filterView.loadBeautyValues();
        filterView.setCameraState(presenter.isFrontCamera());
    }

    private void onAlbumClick(Object o) throws Exception {
        pickPhoto();
    }

    private void pickPhoto() {
        StApp.getInstance().getCall().pickPhoto(getActivity(), 0, false, 1, true, false);
    }

    /**
     * Opens the sticker panel (type 1). Outside mode 1 the bottom bar first slides up with a
     * rounded background, and preview swipes are disabled while the panel is expanded.
     */
    private void onDecalsClick(Object o) throws Exception {
        if (presenter.getCurrentFunction() != 1) {
            //构建展开动画
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
            vh.getView(R.id.rlBottomNormal).startAnimation(animation);
            vh.setBackgroundDrawableRes(R.id.rlBottomNormal, R.drawable.bg_trans_corner_12);
        }
        filterView.setStickerClear(false);
        filterView.setType(1);
        filterView.showPanel();
        if (filterView.isSlideExpanded()) {
            presenter.setSlideEnabled(false);
        }

        // 500 ms later, if the back camera is active, only the switchCameraPending flag is set.
        new Handler().postDelayed(() -> {
            if (!presenter.isFrontCamera() && !switchCameraPending) {
                switchCameraPending = true;
            }
        }, 500);
    }

    /**
     * Opens the filter panel (type 2), disabling preview swipes while it is expanded.
     */
    private void onFilterClick(Object o) throws Exception {
        filterView.setType(2);
        filterView.showPanel();
        if (filterView.isSlideExpanded()) {
            presenter.setSlideEnabled(false);
        }
    }

    private void onCloseClick(Object o) throws Exception {
        // CloseEvent goes out after the base back handling and before the fragment finishes.
        super.onBack();
        EventBusHelper.post(new CloseEvent());
        finish();
    }

    private void onFlashClick(Object o) throws Exception {
        presenter.toggleFlash();
    }

    /**
     * tvBeautify is selected while beauty is unavailable, because setBeautifyEnable stores the
     * inverse, so the click is refused with a toast. Otherwise the bottom bar turns transparent
     * and the beauty panel (type 0) opens.
     */
    private void onBeautifyClick(Object o) throws Exception {
        if (vh.getView(R.id.tvBeautify).isSelected()) {
            ToastUtils.showText("该贴纸不支持自定义美颜美妆");
            return;
        }
        vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(R.color.transparent));

        filterView.setType(0);
        filterView.showPanel();
    }

    /**
     * A sticker with two ratio restrictions blocks ratio changes; with one, applyPictureRestrict
     * moves presenter.proportion first. The current ratio is kept in cameraMode (and in
     * defaultMode in photo mode). The shutter is disabled until switchProportion or the blur
     * cleanup re-enables it, and presenter.changeProportion performs the switch.
     */
    private void onSizeClick(Object o) throws Exception {
        if (currentSticker != null && !CollectionUtils2.isEmpty(currentSticker.pictureRestrictList) && currentSticker.pictureRestrictList.size() == 2) {
            ToastUtils.showText("");
            return;
        }

        if (currentSticker != null && !CollectionUtils2.isEmpty(currentSticker.pictureRestrictList) && currentSticker.pictureRestrictList.size() == 1) {
            applyPictureRestrict(currentSticker);
        }

        cameraMode = presenter.proportion;

        if (presenter.shootType == 1) {
            defaultMode = presenter.proportion;
        }

        progressBar.setEnabled(false);

        if (presenter.getCurrentFunction() == 2) {
            markStarted();
        }

        presenter.changeProportion();
    }

    /**
     * Each restriction value moves the ratio off one value: 1 moves 2 to 1, 2 moves 1 to 0, and 3
     * moves 0 to 2. The checks run in order, so the list [1, 2] with proportion 2 ends at 0 (2 to
     * 1, then 1 to 0).
     */
    private void applyPictureRestrict(StickerParams sticker) {
        if (sticker.pictureRestrictList.contains(1)) {
            if (presenter.proportion == 2) {
                presenter.proportion = 1;
            }
        }
        if (sticker.pictureRestrictList.contains(2)) {
            if (presenter.proportion == 1) {
                presenter.proportion = 0;
            }
        }
        if (sticker.pictureRestrictList.contains(3)) {
            if (presenter.proportion == 0) {
                presenter.proportion = 2;
            }
        }
    }

    /**
     * Starts the preview with defaultMode; used once audio permission is granted.
     */
    private void applyProportion() {
        presenter.startPreview(defaultMode, true);
    }

    /**
     * Flags touchMoved on down or move, so onRootTouch does not treat this touch as a tap outside
     * the panel. Returning false lets the click listener still run.
     */
    private boolean onMusicTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * Same touchMoved marking as the music button, for the ratio button.
     */
    private boolean onSizeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * Marks audio as granted in the presenter and restarts the preview 100 ms later.
     */
    private void onAudioPermissionGranted() {
        presenter.audioGranted = true;
        LightExecutor.runOnMainDelayed(100L, this::applyProportion);
    }

    /**
     * Called when the preview draws its first frame. It removes any other SLMediaVideoView left in
     * flPreview by an earlier rebuild, then reapplies the avatar after 800 ms.
     */
    @Override
    public void onFirstFrameDraw() {
        if (videoView != null) {
            for (int i = 0; i < ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount(); i++) {
                View view = ((RelativeLayout) vh.getView(R.id.flPreview)).getChildAt(i);
                if (view instanceof SLMediaVideoView && view != videoView) {
                    ((RelativeLayout) vh.getView(R.id.flPreview)).removeViewAt(i);
                }
            }

            Logger.info(getClass().getSimpleName() + videoView.getVisibility());
            getHandler().postDelayed(this::applyFaceBean, 800);
        }
    }

    /**
     * Shows or hides both face action buttons together.
     */
    private void setFaceShowState(boolean show) {
        deleteFaceLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        editFaceLayout.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    private void enableFaceEdit() {
        faceEditBusy = false;
    }

    /**
     * Ignored without an avatar or during the 5000 ms lockout. It resets the face effect helper,
     * shows the face tip and prepares the avatar asynchronously. On success the presenter is
     * paused; a failure does nothing.
     */
    private void onEditFaceClick(View view) {
        if (avatarBean == null || faceEditBusy) {
            return;
        }
        faceEditBusy = true;
        BackgroundExecutor.runDelayed(5000L, this::enableFaceEdit);
        FaceEffectHelper.reset();
        filterView.showFaceTip();
        if (avatarBean == null) {
            Avatar3DUtils.checkAvatarAndEnter(true);
        } else {
            Avatar3DUtils.prepareVideoChatAvatarAsync(avatarBean, true, new CallBackObject() {
                @Override
                public <T> void callSuc(T object) {
                    presenter.onPause();
                }

                @Override
                public <T> void callFailure(T object) {
                }
            });
        }
    }

    /**
     * Same touchMoved marking, for the edit-face button.
     */
    private boolean onEditFaceTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * Asks for confirmation, deletes the avatar by its model id through the API, and posts
     * RefreshFaceEvent when the call reports back; cancel does nothing.
     */
    private void onDeleteFaceClick(View view) {
        if (avatarBean == null) return;
        DialogUtils.showConfirmDialog(getActivity(), "", "确定删除这个捏脸吗", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                StickerApi.deleteAvatar(avatarBean.vcAvatarModel.id, new SimpleHttpCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        EventBusHelper.post(new RefreshFaceEvent());
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Same touchMoved marking, for the delete-face button.
     */
    private boolean onDeleteFaceTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * Acts only while the panel is expanded, and returns false on every path so the touch still
     * reaches children. ACTION_DOWN stores the time and x. ACTION_UP outside the panel counts as a
     * tap within 600 ms and 100 px horizontally, and closes the panel unless touchMoved is set, in
     * which case the flag is cleared instead.
     */
    private boolean onRootTouch(MotionEvent event) {
        if (filterView.isSlideExpanded()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Example: down at x=200 and up at x=350 after 300 ms moves 150 px, more than
                    // 100, so it is a swipe and the panel stays; up at x=260 after 300 ms is a
                    // tap.
                    float endX = event.getX();
                    // 短按且几乎未移动视为点击
                    boolean isClick = System.currentTimeMillis() - lastTouchTime <= touchTimeout
                            && !(Math.abs(endX - touchStartX) > touchDistance);
                    if (isClick) {
                        Rect rect = new Rect();
                        filterView.getGlobalVisibleRect(rect);
                        // 点击在控制面板外
                        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            // touchMoved, set by a control's touch listener, cancels this one hide
                            // and is then reset.
                            if (touchMoved) {
                                touchMoved = false;
                                return false;
                            }
                            filterView.hideBeautyAnimated();
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    touchStartX = event.getX();
                    break;
                default:
            }
        }

        return false;
    }

    /**
     * Binds the views and listeners, reads the launch arguments and schedules the permission
     * check. It must run before initCameraViews, which uses filterView, and before selectFunction,
     * which posts to the presenter.handler created here.
     */
    @Override
    protected void initViewsAndEvents(View view) {

        closeImage = (ImageView) vh.getView(R.id.ivClose);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
        // The close button sits 18 dp below the status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight() + (int) DisplayUtils.dpToPx(18);
        filterView = (BeautifyFilterExtendView) vh.getView(R.id.beatifyFilterView);

        rootLayout = (TouchRelativeLayout) view.findViewById(R.id.rlRoot);
        rootLayout.setCallback(this::onRootTouch);

        // layoutCameraViews needs functionLayout's measured height, so it runs after layout.
        vh.getView(R.id.functionLayout).post(() -> layoutCameraViews());
        presenter.handler = new Handler();

        flashView = (FlashView) vh.getView(R.id.ivFlash);
        flashView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchMoved = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchMoved = true;
            }
            return false;
        });
        functionRecycler = (RecyclerView) vh.getView(R.id.functionRecycler);
        hiddenLayout = (FrameLayout) vh.getView(R.id.hiddenView);
        // The panel starts at ratio 1; switchProportion updates it later.
        filterView.setProportion(1);

        progressBar = (RoundProgressBar) vh.getView(R.id.roundProgressBar1);
        progressBar.setProgress(100);

        recordingTipView = (TextView) view.findViewById(R.id.tv_recording_video_privilege_tips);

        // With arguments, the carousel, indicator and ratio button are shown and the options go to
        // presenter.initArguments. Without them, the presenter uses initDefault(false).
        // fromFunction 12 or 13 marks a special function.
        Bundle args = getArguments();
        if (args != null) {
            fromAlbum = args.getBoolean(FROM_ALBUM, false);
            functionRecycler.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.tv_line_indicatior, true);
            vh.setVisible(R.id.tvSize, true);
            isTagActivity = args.getBoolean("isTagActivity");
            fromChat = args.getBoolean(FROM_CHAT, false);
            presenter.initArguments(args.getBoolean(IS_FOLLOW),
                    args.getString(STICKER_ID, null),
                    args.getBoolean(EN_GIF, false),
                    fromChat, args.getLong("extraData", 0L), args.getBoolean(FROM_ALBUM, false));

            functionType = args.getInt("fromFunction", -1);
            isSpecialFunction = 12 == functionType || 13 == functionType;
        } else {
            presenter.initDefault(false);
        }
        vh.setVisible(R.id.flAlbum, false);
        // Initial beauty strength is the front value (50) when opened from chat, otherwise the
        // back value (0).
        filterView.setBeautifyProgress(fromChat ? beautifyValueFront : beautifyValueBack, false);

        // 切换摄像头
        switchCameraView = (LottieAnimationView) vh.getView(R.id.switch_camera);
        // Same touchMoved marking, for the camera switch button.
        switchCameraView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchMoved = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchMoved = true;
            }
            return false;
        });
        // The camera switch itself runs when the Lottie animation starts, so clicks reach
        // switchCamera only through playAnimation.
        switchCameraView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                switchCamera();
            }
        });
        // cameraRestrict 1 forbids moving from the back to the front camera and 2 the reverse. In
        // either case a toast is shown and the animation is not played.
        switchCameraView.setOnClickListener((v) -> {
            if (currentSticker != null) {
                if (currentSticker.cameraRestrict == 1 && !presenter.isFrontCamera()) {
                    ToastUtils.showText("该贴纸不支持使用前置摄像头");
                    return;
                } else if (currentSticker.cameraRestrict == 2 && presenter.isFrontCamera()) {
                    ToastUtils.showText("该贴纸不支持使用后置摄像头");
                    return;
                }
            }

            switchCameraView.playAnimation();
        });
        setSwitchAnimation((LottieAnimationView) vh.getView(R.id.switch_camera), 0);
        $clicks(R.id.tvBeautify, this::onBeautifyClick);
        vh.getView(R.id.tvSize).setOnTouchListener((v, event) -> onSizeTouch(v, event));
        $clicks(R.id.tvSize, this::onSizeClick);

        albumContainer = (FrameLayout) vh.getView(R.id.flAlbum);
        $clicks(R.id.ivAlbum, this::onAlbumClick);

        $clicks(R.id.ivFlash, this::onFlashClick);
        $clicks(R.id.ivClose, this::onCloseClick);
        $clicks(R.id.tvFilter, this::onFilterClick);
        $clicks(R.id.ivDecals, this::onDecalsClick);
        // Panel callbacks record which sticker, avatar, filter and makeup are in effect and hand
        // them to the presenter.
        filterView.setOnItemClick(new BeautifyFilterExtendView.OnItemClick() {
            @Override
            public void onBeautifyClick(BeautifyParams beautifyParams) {
                presenter.applyBeautify(beautifyParams);
            }

            @Override
            public void onBeautifyNumChange(int num) {
                // The strength is stored for the camera now active and mirrored into
                // presenter.beautifyValue.
                if (presenter.isFrontCamera()) {
                    beautifyValueFront = num;
                } else {
                    beautifyValueBack = num;
                }

                presenter.beautifyValue = num;
            }

            @Override
            public void onStickerClick(View view, StickerParams sticker) {
                // Sticker music is handled outside GIF mode (0). The music button shows only for a
                // sticker with a music URL and turns selected when no sticker was active or
                // nothing is playing; then the sticker's track is started.
                if (presenter.shootType != 0) {
                    musicButton.setVisibility(TextUtils.isEmpty(sticker.musicUrl) ? View.GONE : View.VISIBLE);
                    if (currentSticker == null || !SoulRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                        musicButton.setSelected(true);
                    }

                    SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(sticker.musicUrl, sticker.musicUrl));
                }
                currentSticker = sticker;
                // The ids stop and face act as controls: both clear currentSticker, stop brings
                // back the cartoon ad when the panel is folded, and only stop hides the sticker in
                // the presenter. The decals icon tint then follows the ratio: 1 uses tint 0, while
                // 0 and 2 use tint 1.
                if (!StringUtils.isEmpty(currentSticker.id) && (currentSticker.id.equals("stop") || currentSticker.id.equals("face"))) {
                    if (currentSticker.id.equals("stop")) {
                        if (hasCartoon && !filterView.isSlideExpanded()) {
                            vh.setVisible(R.id.iv_cartoon, true);
                        }
                    }
                    if (!currentSticker.id.equals("face")) {
                        presenter.showSticker(false);
                    }
                    currentSticker = null;

                    switch (presenter.proportion) {
                        case 0:
                            if (currentSticker == null) {
                                ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                                tintImageView.changeTint(1);
                            }
                            break;
                        case 1:
                            if (currentSticker == null) {
                                ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                                tintImageView.changeTint(0);
                            }
                            break;
                        case 2:
                            if (currentSticker == null) {
                                ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                                tintImageView.changeTint(1);
                            }
                            break;
                        default:
                    }
                } else {
                    // A real sticker hides the cartoon ad, is applied, and its image is shown on
                    // the decals button. With getContext() returning null, nothing is applied.
                    if (hasCartoon) {
                        vh.setVisible(R.id.iv_cartoon, false);
                    }
                    Context context = getContext();
                    if (context != null) {
                        presenter.applySticker(view, sticker);
                        ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                        Glide.with(context).load(sticker.imageUrl).into(tintImageView);
                    }
                }

                // Every sticker pick ends by telling the panel the sticker (null for stop and
                // face), dropping the avatar and calling presenter.onStickerChanged.
                filterView.setCurSticker(currentSticker);

                avatarBean = null;
                presenter.onStickerChanged();
            }

            // Makes the avatar current and drops any sticker. Avatar type 5 shows only the edit
            // button, type 2 shows delete and edit, and any other type hides both; visible buttons
            // sit 10 dp above the panel's current height.
            @Override
            public void onFaceStickerClick(View view, VideoChatAvatarBean avatarBean) {
                NormalFragment.this.avatarBean = avatarBean;

                currentSticker = null;
                RelativeLayout.LayoutParams layoutParamsFaceDel = (RelativeLayout.LayoutParams) deleteFaceLayout.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsFaceEdit = (RelativeLayout.LayoutParams) editFaceLayout.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsEditBubble = (RelativeLayout.LayoutParams) editBubbleView.getLayoutParams();

                switch (avatarBean.type) {
                    case 5:
                        layoutParamsFaceEdit.bottomMargin = filterView.getHeight() + (int) DisplayUtils.dpToPx(10);
                        editFaceLayout.requestLayout();
                        editFaceLayout.setVisibility(View.VISIBLE);
                        deleteFaceLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        layoutParamsFaceDel.bottomMargin = filterView.getHeight() + (int) DisplayUtils.dpToPx(10);
                        deleteFaceLayout.requestLayout();
                        deleteFaceLayout.setVisibility(View.VISIBLE);
                        layoutParamsFaceEdit.bottomMargin = filterView.getHeight() + (int) DisplayUtils.dpToPx(10);
                        editFaceLayout.requestLayout();

                        editFaceLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        deleteFaceLayout.setVisibility(View.GONE);
                        editFaceLayout.setVisibility(View.GONE);
                }

                // The edit bubble appears once per user, because the flag key is prefixed with
                // UserSession.getCurrentUserIdEcpt(). It is hidden 5000 ms after it appears.
                if (editFaceLayout.getVisibility() == View.VISIBLE) {
                    boolean isTipShown = SharedPrefs.getBooleanOr(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.EDIT_FACE_BUBBLE_SHOWN, false);
                    if (!isTipShown) {
                        SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.EDIT_FACE_BUBBLE_SHOWN, Boolean.TRUE);
                        // The bubble sits 62 dp plus the edit button's height above that button's
                        // margin. Example: margin 400 px, 62 dp = 186 px at density 3, and a 120
                        // px button give 706 px.
                        layoutParamsEditBubble.bottomMargin = layoutParamsFaceEdit.bottomMargin + (int) DisplayUtils.dpToPx(62) + editFaceLayout.getHeight();
                        editBubbleView.setVisibility(View.VISIBLE);
                        editBubbleView.requestLayout();
                        BackgroundExecutor.runDelayed(5000L, () -> hideBubble());
                    }
                }

                // The decals button shows the avatar image when the bean has a model; the avatar
                // is applied either way.
                if (avatarBean.vcAvatarModel != null) {
                    ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                    Glide.with(getContext()).load(avatarBean.vcAvatarModel.imageUrl).into(tintImageView);
                }

                presenter.applyAvatar(avatarBean);
            }

            @Override
            public void onMakeup(int makeupType, String makeupName) {
                presenter.applyMakeup(makeupType, makeupName, currentSticker);
                NormalFragment.this.makeupName = makeupName;
            }

            @Override
            public void onFilterClick(FilterParams filterParams) {
                // On a device whose Presenter.deviceScore is above 0 and below 15, a filter
                // flagged lowEndVisibility 0, other than origin, needs confirmation first. Score
                // 12.0 shows the dialog, while 0.0 or 20.0 applies directly. On confirm the filter
                // is applied and remembered unless it has a comicFace; cancel does nothing.
                if (filterParams.lowEndVisibility == 0 && Presenter.deviceScore < 15.0 && Presenter.deviceScore > 0.0) {
                    if (!filterParams.nameEN.equals("origin")) {
                        DialogUtils.showConfirmDialog(getContext(), "当前手机性能较差使用该滤镜会产生卡顿，确定使用吗？", new DialogUtils.OnBtnClick() {
                            @Override
                            public void sure() {
                                if (filterParams.comicFace == null) {
                                    selectedFilter = filterParams;
                                } else {
                                    selectedFilter = null;
                                }
                                presenter.applyFilter(filterParams);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        return;
                    }
                }
                // selectedFilter keeps only plain filters. Comic-face filters and origin leave it
                // null, which lets onFold show the cartoon ad again.
                if (filterParams.comicFace == null && !filterParams.nameEN.equals("origin")) {
                    selectedFilter = filterParams;
                } else {
                    selectedFilter = null;
                }
                if (hasCartoon) {
                    vh.setVisible(R.id.iv_cartoon, false);
                }

                presenter.applyFilter(filterParams);
            }

            void hideBubble() {
                editBubbleView.setVisibility(View.GONE);
            }
        });
        filterView.setOnFaceShowState(this::setFaceShowState);

        // Expanding the panel makes the shutter non-clickable, hides the cartoon ad and carousel
        // controls, switches the side buttons to the compact set and slides the bottom bar down.
        // Folding reverses this. ExtendStateEvent carries false on expand and true on fold.
        filterView.setOnExtendListener(new ShortSlideAdapter() {
            @Override
            public void onExtend() {
                progressBar.setClickable(false);
                vh.setVisible(R.id.iv_cartoon, false);
                setControlsVisible(false);
                updateControlsByMode(1);
                animateBottomLayout(false);
                EventBusHelper.post(new ExtendStateEvent(false));
            }

            @Override
            public void onFold() {
                progressBar.setClickable(true);
                // After folding, the cartoon ad returns only when no sticker, avatar or plain
                // filter is in use.
                if (hasCartoon) {
                    if (currentSticker == null && avatarBean == null && selectedFilter == null) {
                        vh.setVisible(R.id.iv_cartoon, true);
                    } else {
                        vh.setVisible(R.id.iv_cartoon, false);
                    }
                }
                setControlsVisible(true);
                updateControlsByMode(0);
                animateBottomLayout(true);
                EventBusHelper.post(new ExtendStateEvent(true));
            }
        });

        progressBar.setOnTouchListener((view1, event) -> onProgressTouch(view1, event));

        // 初始化列表内容
        if (!isSpecialFunction) {
            // Special functions (12, 13) get no carousel, so functionAdapter and snapHelper stay
            // null for them.
            initFunctionList();
        }

        presenter.modeTipHelper.attach(vh);

        // 授权检测
        LightExecutor.runOnMainDelayed(300L, new NamedTask("") {
            // Members of the task that runs 300 ms after setup. It opens the camera through
            // StableSolibUtils, whose callback wires the camera placeholder's close and permission
            // buttons. A permission result without camera access toasts and shows the placeholder
            // again. With access, onCameraReady runs and, if audio is also granted, preview starts
            // 100 ms later with defaultMode.
            private void startPreviewDelayed() {
                presenter.startPreview(defaultMode, true);
            }

            private void onCameraPermissionResult() {
                if (!Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS)) {
                    ToastUtils.showText("请去设置里开启相机权限");
                    requestPermissionView(Manifest.permission.CAMERA);
                } else {
                    onCameraReady();
                    if (Permissions.areAllGranted(getActivity(), RecordAudioPermission.PERMISSIONS)) {
                        LightExecutor.runOnMainDelayed(100L, () -> startPreviewDelayed());
                    }
                }
            }

            private void setupCameraPlaceholder() {
                PlaceHolderCamera placeCamera = (PlaceHolderCamera) vh.getView(R.id.placeCamera);
                placeCamera.findViewById(R.id.ivBack).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                ((ImageView) placeCamera.findViewById(R.id.ivBack)).setImageResource(R.drawable.icon_camera_close_w);
                placeCamera.setPermissionCallback(() -> onCameraPermissionResult());
                placeCamera.setOnBackClick(NormalFragment.this::finish);
            }

            @Override
            public void execute() {
                StableSolibUtils.openCameraWithDialog(getActivity(), false, () -> setupCameraPlaceholder());
            }
        });

        // A grant from the audio placeholder restarts the preview through
        // onAudioPermissionGranted.
        audioPlaceholder = (PlaceHolderAudio) vh.getView(R.id.placeAudio);
        audioPlaceholder.setPermissionCallback(() -> onAudioPermissionGranted());

        // The camera placeholder starts visible whenever camera permission is missing.
        vh.setVisible(R.id.placeCamera, !Permissions.areAllGranted(getContext(), CameraPermission.PERMISSIONS));

        // flPreview starts as a centred 9:16 frame: width is the real screen width and height is
        // getScreenWidth() * 16 / 9, e.g. 1080 becomes 1920 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams();
        layoutParams.width = DisplayUtils.getRealScreenWidth();
        layoutParams.height = DisplayUtils.getScreenWidth() * 16 / 9;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // After layout, notFullHeight is true when the root's measured height differs from the
        // real screen height, and the presenter picks its preview mode from that.
        view.post(() -> {
            boolean notFullHeight = view.getMeasuredHeight() != DisplayUtils.getRealScreenHeight();
            presenter.setPreviewMode(presenter.calcPreviewMode(notFullHeight));
        });
        // The face action buttons mark touchMoved like the other controls and route clicks to the
        // edit and delete handlers.
        editBubbleView = (ImageView) vh.getView(R.id.iv_edit_bubble);
        deleteFaceLayout = (LinearLayout) vh.getView(R.id.ll_delete_face);
        deleteFaceLayout.setOnTouchListener((view1, motionEvent) -> onDeleteFaceTouch(view1, motionEvent));
        deleteFaceLayout.setOnClickListener((view1 -> onDeleteFaceClick(view1)));
        editFaceLayout = (LinearLayout) vh.getView(R.id.ll_edit_face);
        editFaceLayout.setOnTouchListener((view1, motionEvent) -> onEditFaceTouch(view1, motionEvent));
        editFaceLayout.setOnClickListener((view1 -> onEditFaceClick(view1)));
        // Static flag on StickerFragment, reset on each setup.
        StickerFragment.previewVisible = false;
        // Special functions hide the effect controls and get the stroke frame.
        if (isSpecialFunction) {
            setupSpecialLayout();
        }
    }

    /**
     * Shutter handler; it returns true, so it consumes every event. ACTION_DOWN, ignored while
     * sticker resources load, records the press, tracks it, and either starts shooting at once
     * (modes 0 and 2) or, in photo mode, waits for sticker resources and schedules a long-press
     * recording. ACTION_UP records the release and, in photo mode, either calls startShoot again
     * or captures a photo.
     */
    private boolean onProgressTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Events other than down and up pass through this branch without effect.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                touchState = 1;
                // GIF mode does nothing more on release; video mode only brings back the music
                // button 100 ms later when recording is not running.
                if (presenter.shootType == 0) {
                    return true;
                }
                if (presenter.shootType == 2) {
                    if (!presenter.isRecording()) {
                        getHandler().postDelayed(() -> showMusicButton(), 100L);
                    }
                    return true;
                }
                // Photo mode outside functions 12 and 13: a hold of 1000 ms or more takes the
                // startShoot branch when photoEnabled. Shorter holds, and every release in 12 and
                // 13, clear isRecordingPressed and capture unless resources are loading. Example:
                // a 150 ms tap clears the flag before the 200 ms long-press task runs, so only the
                // photo is taken.
                if (functionType != 12 && functionType != 13 && System.currentTimeMillis() - lastPressTime >= 1000L) {
                    if (!stickerLoading) {
                        if (presenter.photoEnabled) {
                            presenter.isShooting = true;
                            vh.setVisible(R.id.guideView, false);
                            presenter.startShoot(progressBar, null, null);
                            String sticker_id = presenter.curSticker == null ? "" : presenter.curSticker.id;
                            String sticker_name = presenter.curFilter == null ? "" : presenter.curFilter.nameCN;
                            String clocon_title = presenter.clockonInfo != null && !CollectionUtils.isTextEmpty(presenter.clockonInfo.getClockonTitle()) ? presenter.clockonInfo.getClockonTitle() : "";
                            String beautiful_template_name = makeupName;
                            String beautiful_template_id = avatarBean != null && avatarBean.vcAvatarModel != null ? "" + avatarBean.vcAvatarModel.id : "";
                            VideoChatTracker.track(1, sticker_id, sticker_name, clocon_title, beautiful_template_name, beautiful_template_id, avatarBean);
                        }
                    }
                } else {
                    isRecordingPressed = false;
                    if (!stickerLoading) {
                        startCapture(functionType);
                        presenter.setLongPress(false);
                    }
                }
                // After a photo-mode release, the music button and cartoon ad come back.
                showMusicButton();
                if (hasCartoon) {
                    vh.setVisible(R.id.iv_cartoon, true);
                }
            }
        } else if (!stickerLoading) {
            // touchState 0 and the press time let the release handler and the resource loader tell
            // whether the finger is down and for how long.
            touchState = 0;
            lastPressTime = System.currentTimeMillis();
            isRecordingPressed = true;

            // Tracking event type 1 is sent for video and 2 for GIF.
            if (presenter.shootType == 2 || presenter.shootType == 0) {
                int event_type = presenter.shootType == 2 ? 1 : 2;
                String sticker_id = presenter.curSticker == null ? "" : presenter.curSticker.id;
                String sticker_name = presenter.curFilter == null ? "" : presenter.curFilter.nameCN;
                String clocon_title = presenter.clockonInfo != null && !CollectionUtils.isTextEmpty(presenter.clockonInfo.getClockonTitle()) ? presenter.clockonInfo.getClockonTitle() : "";
                String beautiful_template_name = makeupName;
                String beautiful_template_id = avatarBean != null && avatarBean.vcAvatarModel != null ? "" + avatarBean.vcAvatarModel.id : "";
                VideoChatTracker.track(event_type, sticker_id, sticker_name, clocon_title, beautiful_template_name, beautiful_template_id, avatarBean);
            }

            // A sticker track already playing is replayed when video recording starts.
            if (presenter.shootType == 2 && !presenter.isRecording()) {
                if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)
                        && SoulRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                    SoulRouter.instance().service(SquareSearchService.class).rePlaySoulMusic(new MusicEntity(currentSticker.musicUrl, currentSticker.musicUrl));
                }
            }

            if (musicButton != null) {
                musicButton.setVisibility(View.GONE);
            }
            vh.setVisible(R.id.iv_cartoon, false);
            // Video and GIF shooting start at once. The video cap is 5 min (300000 ms), raised to
            // 10 min for super VIP or ssr users unless opened from chat or album; GIF mode sets no
            // cap here. The shutter scales up only if startShoot reports that it started.
            if (presenter.shootType == 2 || presenter.shootType == 0) {
                if (presenter.shootType == 2) {
                    if (!fromChat && !fromAlbum) {
                        if (!UserSession.isSuperVip() && !UserSession.getCurrentUser().ssr) {
                            presenter.setMaxRecordTime(5 * 60 * 1000);
                        } else {
                            presenter.setMaxRecordTime(10 * 60 * 1000);
                        }
                    } else {
                        presenter.setMaxRecordTime(5 * 60 * 1000);
                    }
                }

                presenter.isShooting = true;
                vh.setVisible(R.id.guideView, false);
                if (presenter.startShoot(progressBar, null, null)) {
                    animateProgressScale(true);
                }
                filterView.hideStickerPanel();
                return true;
            }
            // Photo mode: if the sticker lists after-resources, they load first with
            // stickerLoading set. The callback then captures when the finger is already up
            // (touchState 1), or otherwise schedules the long-press start.
            if (currentSticker != null && !CollectionUtils2.isEmpty(currentSticker.afterResourceUrlList)) {
                stickerLoading = true;
                presenter.loadAfterResources(currentSticker, new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T object) {
                        stickerLoading = false;
                        if (touchState == 1) {
                            startCapture(functionType);
                            presenter.setLongPress(false);
                        } else {
                            scheduleRecordStart();
                        }
                    }
                });
            } else {
                scheduleRecordStart();
            }
        }
        return true;
    }

    /**
     * The 200 ms gap lets a quick release clear isRecordingPressed before recording starts.
     */
    private void scheduleRecordStart() {
        getHandler().postDelayed(() -> startLongPressRecord(), 200L);
    }

    /**
     * Starts a long-press recording capped at 15000 ms, only outside functions 12 and 13 and while
     * the finger is still down. A playing sticker track is replayed first.
     */
    private void startLongPressRecord() {
        if (functionType != 12 && functionType != 13 && isRecordingPressed) {
            if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)
                    && SoulRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                SoulRouter.instance().service(SquareSearchService.class).rePlaySoulMusic(new MusicEntity(currentSticker.musicUrl, currentSticker.musicUrl));
            }
            presenter.setMaxRecordTime(15000);
            presenter.isShooting = true;
            vh.setVisible(R.id.guideView, false);
            if (presenter.startShoot(progressBar, null, null)) {
                animateProgressScale(true);
            }
            filterView.hideStickerPanel();
        }
    }

    /**
     * Closes only when hosted by LaunchActivity; a null event is ignored.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        if (event == null) {
            return;
        }
        if (getActivity() instanceof LaunchActivity) {
            finish();
        }
    }

    private void markStarted() {
        if (!hasStarted) {
            hasStarted = true;
        }
    }

    /**
     * Tells the panel which camera is about to become active, disables the switch button for 1000
     * ms and asks the presenter to switch. The posted progress update runs 200 ms later, after
     * presenter.switchCamera has returned, so it reads the new camera's stored strength.
     */
    private void switchCamera() {
        filterView.setCameraState(!presenter.isFrontCamera());
        switchCameraView.setEnabled(false);
        switchCameraView.postDelayed(() -> {
            updateBeautifyProgress();
        }, 200);

        switchCameraView.postDelayed(() -> {
            enableSwitchCamera();
        }, 1000);

        presenter.switchCamera();
    }

    private void updateBeautifyProgress() {
        int progress = presenter.isFrontCamera() ? beautifyValueFront : beautifyValueBack;
        filterView.setBeautifyProgress(progress, true);
    }

    private void enableSwitchCamera() {
        switchCameraView.setEnabled(true);
    }

    /**
     * Loads a sticker by tag and installs it in stages. After 500 ms the panel receives it as the
     * tag sticker. After another 500 ms the front camera is forced and the sticker applied, and 1
     * s after the first stage the album and iv_clockon_guide are hidden. Empty tags, null stickers
     * and stickers with no types are ignored.
     */
    @Override
    public void setStickerTag(String tag, boolean visible) {
        if (StringUtils.isEmpty(tag)) {
            return;
        }

        if (filterView != null) {
            StickerApi.fetchStickerByTag(tag, new SimpleHttpCallback<StickerParams>() {
                @Override
                public void onNext(StickerParams sticker) {
                    if (sticker == null || CollectionUtils2.isEmpty(sticker.typeList)) {
                        return;
                    }
                    Runnable runnable = () -> {
                        filterView.setTagStiker(sticker);

                        // 默认使用前置摄像头
                        Runnable previewRunnable = () -> {
                            if (!presenter.isFrontCamera()) {
                                presenter.switchCamera();
                            }
                            Context context = getContext();
                            if (context != null) {
                                presenter.applySticker(null, sticker);
                                ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                                Glide.with(context).load(sticker.imageUrl).into(tintImageView);
                            }
                        };

                        getHandler().postDelayed(previewRunnable, 500);

                        RxUtils2.runDelayedOnMain(lambda -> {
                            vh.setVisible(R.id.flAlbum, false);
                            vh.setVisible(R.id.iv_clockon_guide, false);
                        }, 1, TimeUnit.SECONDS);
                    };

                    getHandler().postDelayed(runnable, 500);
                }
            });
        }
    }

    /**
     * Shows a permission placeholder with switchBitmap as its background and remembers the
     * permission; exceptions are printed.
     */
    private void showPermissionBackground(String permission, View view) {
        try {
            requestedPermission = permission;
            view.setBackground(new BitmapDrawable(getResources(), switchBitmap));
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CAMERA selects the camera placeholder and any other permission the audio one; the
     * placeholder appears after 500 ms.
     */
    @Override
    public void requestPermissionView(String permission) {
        View view = Manifest.permission.CAMERA.equals(permission) ? vh.getView(R.id.placeCamera) : vh.getView(R.id.placeAudio);
        getHandler().postDelayed(() -> showPermissionBackground(permission, view), 500);
    }

    @Override
    public void setVideoTime(String time) {
        vh.setText(R.id.recordTime, time);
    }

    @Override
    public void updateFlashState(int type, boolean manual) {
        flashView.setFlashType(type, manual);
    }

    /**
     * Recording UI: hides the top controls and the carousel, and folds an expanded panel, with
     * restoreBeautify remembering it. It also keeps the screen on and shows the timer only in
     * video mode.
     */
    @Override
    public void startRecord() {
        progressBar.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.GONE);
        restoreBeautify = filterView.isSlideExpanded();
        if (filterView.isSlideExpanded()) {
            filterView.showPanel();
        }
        progressBar.setKeepScreenOn(true);
        setControlsVisible(false);
        updateControlsByMode(0);

        vh.setVisible(R.id.recordTime, presenter.shootType == 2);
        if (presenter.shootType == 2) {
            if (!fromChat && !fromAlbum && UserSession.isSuperVip()) {
                // The super-VIP tip shows outside chat and album when more than 259200000 ms (72
                // h) have passed since it last faded. It fades after 4000 ms, which stamps the new
                // time.
                long lastShownTimeStamp = SharedPrefs.getLong(KEY_LAST_SHOW_RECORDING_VIDEO_SUPER_STAR_PRIVILEGE_TIPS);
                // 三天内只提示一次
                if (System.currentTimeMillis() - lastShownTimeStamp > 259200000L) {
                    ResourceUtils.setVisible(recordingTipView, true);
                    recordingTipView.postDelayed(this::fadeOutPrivilegeTip, 4000);
                }
            }
        }

        // Outside photo mode, the start/stop button is hidden during recording and primed with the
        // stop image.
        if (presenter.shootType != 1) {
            vh.setVisible(R.id.ivStartStop, false);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        }
    }

    /**
     * The album stays hidden in both cases; decals, filter and indicator stay hidden for special
     * functions whatever visible is.
     */
    private void setControlsVisible(boolean visible) {
        vh.setVisible(R.id.flAlbum, false);
        vh.setVisible(R.id.ll_Decals, visible && !isSpecialFunction);
        vh.setVisible(R.id.ll_filter, visible && !isSpecialFunction);
        vh.setVisible(R.id.tv_line_indicatior, visible && !isSpecialFunction);
        vh.setVisible(R.id.functionRecycler, visible);
    }

    /**
     * 0 is the folded set, where the ratio button shows only outside GIF mode and special
     * functions. 1 is the expanded set: flash is INVISIBLE so it keeps its space, while ratio and
     * beauty are gone.
     */
    private void updateControlsByMode(int proption) {
        switch (proption) {
            case 0:
                vh.setVisible(R.id.ll_size, !filterView.isGifMode() && !isSpecialFunction);
                vh.setVisible(R.id.ll_flash, true);
                vh.setVisible(R.id.ll_beauty, true);
                vh.setVisible(R.id.ll_switch_camera, true);
                break;
            case 1:
                vh.setVisible(R.id.ll_size, false);
                vh.getView(R.id.ll_flash).setVisibility(View.INVISIBLE);
                vh.setVisible(R.id.ll_beauty, false);
                vh.setVisible(R.id.ll_switch_camera, true);
                break;
            default:
        }
    }

    /**
     * Undoes startRecord: the shutter returns to normal size and the timer is reset to 00:00 and
     * hidden. Controls are restored only if the panel is folded, and the start/stop button stays
     * visible only in video mode. slide runs pendingTransition without a callback.
     */
    @Override
    public void stopRecord(boolean slide) {
        animateProgressScale(false);
        progressBar.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.VISIBLE);

        vh.setText(R.id.recordTime, "00:00");
        progressBar.setKeepScreenOn(false);

        if (!filterView.isSlideExpanded()) {
            setControlsVisible(true);
            updateControlsByMode(0);
        }
        vh.setVisible(R.id.recordTime, false);
        if (presenter.shootType == 2) {
            vh.setVisible(R.id.ivStartStop, true);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        } else {
            vh.setVisible(R.id.ivStartStop, false);
        }

        if (slide) {
            pendingTransition(null);
        }
    }

    private void applyFaceBean() {
        if (avatarBean != null) {
            presenter.applyAvatar(avatarBean);
        }
    }

    /**
     * Forces cameraMode 2 and the given ratio, then lays it out like any other ratio switch.
     */
    @Override
    public void switchClockonProportion(int proption, boolean open) {
        cameraMode = 2;
        presenter.proportion = proption;
        switchProportion(proption, open);
    }

    /**
     * Blurs the frame taken before a ratio switch and fades it in over the preview in 100 ms; a
     * null frame or blur result leaves the overlay hidden. blurTime marks when it appeared.
     */
    @Override
    public void onSwitchBlurBitmapGet(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        blurTime = System.currentTimeMillis();
        blurBitmap = BitmapUtils2.blur(getContext(), bitmap);
        if (blurBitmap == null) {
            return;
        }
        ImageView blurImageView = (ImageView) vh.getView(R.id.iv_blur_switch);
        blurImageView.setImageBitmap(blurBitmap);
        blurImageView.setVisibility(View.VISIBLE);
        blurImageView.setAlpha(0f);
        blurImageView.animate().alpha(1f).setDuration(100).start();
    }

    /**
     * Resizes flPreview, the video view and the blur overlay for a ratio. 0 and 2 use width * 4 /
     * 3, top-aligned, offset by 64 dp plus operateView's top margin when hasTopOffset; 1 uses
     * width * 16 / 9, centred; 3 uses a 263 dp box below the top bar. With width 1080, ratios 0
     * and 2 give 1440 px and ratio 1 gives 1920 px.
     */
    @Override
    public void switchProportion(int proption, boolean open) {
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoLayoutParams.topMargin = 0;
        videoLayoutParams.width = DisplayUtils.getScreenWidth();

        RelativeLayout.LayoutParams flPreivewLayoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams();
        RelativeLayout.LayoutParams blurLayoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.iv_blur_switch).getLayoutParams();
        flPreivewLayoutParams.topMargin = 0;
        blurLayoutParams.topMargin = 0;
        flPreivewLayoutParams.width = DisplayUtils.getScreenWidth();
        // type is 1 when the beauty panel (type 0) is open, which picks white as the expanded
        // background. Other panels get semi-transparent black, and a folded panel gets pure black.
        int type = filterView.getType() == 0 ? 1 : 0;

        switch (proption) {
            case 0:
                filterView.setBeautyPanelEnabled(true);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(filterView.isSlideExpanded() ? (type != 0 ? R.color.white : R.color.color_99000000) : R.color.black_pure));
                if (presenter.hasTopOffset()) {
                    flPreivewLayoutParams.topMargin = (int) DisplayUtils.dpToPx(64) + ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                    blurLayoutParams.topMargin = (int) DisplayUtils.dpToPx(64) + ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                }
                flPreivewLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                videoLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                blurLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                flPreivewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                blurLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1:
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(R.color.color_99000000));
                filterView.setBeautyPanelEnabled(true);
                // The later call with 0 wins, so the bar is transparent over the full-height
                // preview.
                vh.setBackgroundColorInt(R.id.rlBottomNormal, 0);
                flPreivewLayoutParams.height = DisplayUtils.getScreenWidth() * 16 / 9;
                videoLayoutParams.height = DisplayUtils.getScreenWidth() * 16 / 9;
                blurLayoutParams.height = DisplayUtils.getScreenWidth() * 16 / 9;
                flPreivewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                blurLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 2:
                filterView.setBeautyPanelEnabled(true);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(filterView.isSlideExpanded() ? (type != 0 ? R.color.white : R.color.color_99000000) : R.color.black_pure));
                if (presenter.hasTopOffset()) {
                    flPreivewLayoutParams.topMargin = (int) DisplayUtils.dpToPx(64) + ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                    blurLayoutParams.topMargin = (int) DisplayUtils.dpToPx(64) + ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                }
                flPreivewLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                videoLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                blurLayoutParams.height = DisplayUtils.getScreenWidth() * 4 / 3;
                flPreivewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                blurLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 3:
                filterView.setBeautyPanelEnabled(true);

                // Ratio 3 box: 263 dp wide and 263 * 1.33 dp tall, e.g. 789 by 1049 px at density
                // 3. It sits 48 dp below the top bar, with a negative top margin counted as 0.
                flPreivewLayoutParams.height = (int) (DisplayUtils.dpToPx(263) * 1.33F);
                flPreivewLayoutParams.width = (int) DisplayUtils.dpToPx(263);

                videoLayoutParams.height = (int) (DisplayUtils.dpToPx(263) * 1.33F);
                videoLayoutParams.width = (int) DisplayUtils.dpToPx(263);

                int offset = ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                flPreivewLayoutParams.topMargin = (offset < 0 ? 0 : offset) + (int) DisplayUtils.dpToPx(48);
                flPreivewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, Color.BLACK);
                flPreivewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                blurLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            default:
        }

        videoView.requestLayout();
        presenter.switchingProportion = false;

        // Ratio 3 hides the ratio button and is treated as 2 for the icons and panel below; other
        // ratios show the button except in special functions.
        if (proption == 3) {
            vh.setVisible(R.id.ll_size, false);
            proption = 2;
        } else {
            if (!isSpecialFunction) {
                vh.setVisible(R.id.ll_size, true);
            }
        }

        // A blur overlay fades out after 1200 ms and re-enables the shutter when done; without
        // one, the shutter is enabled now.
        if (blurBitmap != null) {
            ImageView blurImageView = (ImageView) vh.getView(R.id.iv_blur_switch);
            blurImageView.postDelayed(() -> {
                fadeOutBlur(blurImageView);
            }, 1200);
        } else {
            progressBar.setEnabled(true);
        }
        // switchingProportion was just cleared, so the mode tip shows and functionChanged is
        // reset.
        if (!presenter.switchingProportion) {
            presenter.modeTipHelper.showModeTip(cameraMode, presenter.functionChanged, presenter.proportionHint);
            presenter.functionChanged = false;
        }
        // Carousel clicks are allowed again 500 ms after the switch.
        videoView.postDelayed(this::enableScroll, 500);
        presenter.switchingProportion = false;
        ChangeTintImageView tintImageView = (ChangeTintImageView) vh.getView(R.id.ivClose);
        tintImageView.changeTint(0);
        if (proption == 2 || (proption == 0 && presenter.hasTopOffset())) {
            int shootType = presenter.shootType;
        }

        setSwitchAnimation((LottieAnimationView) vh.getView(R.id.switch_camera), 0);
        flashView.setColorType(1);
        vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
        vh.setTextColorRes(R.id.recordTime, R.color.white);
        // The album icon uses icon_camera_album_b except at ratio 1 outside GIF mode.
        vh.setImageResource(R.id.ivAlbum, (proption != 1 || presenter.shootType == 0) ? R.drawable.icon_camera_album_b : R.drawable.icon_camera_album_w);
        progressBar.setType(2);
        filterView.setProportion(proption);
        if (functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }

        // Ratio icon: 0 shows 3:4, 1 shows 9:16, and 2 (including a former 3) shows 1:1. The
        // decals icon goes back to tint 0 only when no sticker or avatar is in use.
        switch (proption) {
            case 0:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_3_4_w);
                if (currentSticker == null && avatarBean == null) {
                    ChangeTintImageView tintImageView2 = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                    tintImageView2.changeTint(0);
                }
                break;
            case 1:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_9_16_w);
                if (currentSticker == null && avatarBean == null) {
                    ChangeTintImageView tintImageView2 = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                    tintImageView2.changeTint(0);
                }
                break;
            case 2:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_1_1_w);
                if (currentSticker == null && avatarBean == null) {
                    ChangeTintImageView tintImageView2 = (ChangeTintImageView) vh.getView(R.id.ivDecals);
                    tintImageView2.changeTint(0);
                }
                break;
        }
        if (!open) {
            return;
        }

        // When open is set, the ratio button pops from 70 % to full size over 100 ms around its
        // centre.
        Animation scaleAnim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(100);
        vh.getView(R.id.tvSize).clearAnimation();
        vh.getView(R.id.tvSize).setAnimation(scaleAnim);
        scaleAnim.start();
    }

    /**
     * Fades the overlay and clears its image before recycling the bitmap, so the view no longer
     * draws it; then it hides the view and re-enables the shutter.
     */
    private void hideBlurView(ImageView blurImageView) {
        blurImageView.clearAnimation();
        blurImageView.animate().alpha(0).setDuration(200).start();
        blurImageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        blurImageView.setVisibility(View.GONE);
        progressBar.setEnabled(true);
    }

    /**
     * Stores the inverse: selected means beauty is unavailable, which onBeautifyClick checks.
     */
    @Override
    public void setBeautifyEnable(boolean enable) {
        vh.getView(R.id.tvBeautify).setSelected(!enable);
    }

    @Override
    public void setMakeUpEnable(boolean enable) {
        filterView.setCanMakeUp(enable);
    }

    /**
     * Hides the blur overlay so that it stays visible at least 300 ms in total; without an
     * overlay, it just re-enables the shutter.
     */
    @Override
    public void cancelBlurBitmap() {
        if (blurBitmap != null) {
            // Example: an overlay shown 120 ms ago waits 180 ms more; one shown 500 ms ago goes at
            // once.
            long time = System.currentTimeMillis();
            // 模糊图至少展示 300ms
            long delayTime = blurTime == 0 || time - blurTime <= 300 ? 300 - (time - blurTime) : 0;
            ImageView blurImageView = (ImageView) vh.getView(R.id.iv_blur_switch);
            blurImageView.postDelayed(() -> {
                hideBlurView(blurImageView);
            }, delayTime);
        } else {
            progressBar.setEnabled(true);
        }
    }

    private void retryLayout(Boolean aBoolean) throws Exception {
        videoView.requestLayout();
    }

    /**
     * Relays the presenter's layout request to the main thread, where the video view is laid out
     * again.
     */
    @Override
    public void requestLayout() {
        RxUtils2.runOnMain(this::retryLayout);
    }

    /**
     * Shows the effect name on the text surface: a 500 ms entrance followed by a 3500 ms fade-out,
     * started on the main thread.
     */
    @Override
    public void showActiveTip(String effectName) {
        TextSurface effect = (TextSurface) vh.getView(R.id.textSurface);
        SurfaceText tips = AnimSurfaceBuilder.create(effectName).setTextSize(26F).setAlpha(0).setColor(Color.parseColor("#EDEDED"))
                .setRadius(BitFlags.FLAG_2).build();
        RxUtils2.runOnMain(lambda -> showTextSurface(effect, tips, lambda));
    }

    @Override
    public void showCameraFlash(boolean show) {
        vh.getView(R.id.ivFlash).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows a title and subtitle only when both are non-empty and the mode is not GIF. x is
     * -width/2 + 20 dp, and y is offsetY (-height/2 + 188 dp for ratios 0 to 3) plus 26 dp for the
     * title or 52 dp for the subtitle. Height 2000 px at density 3 gives offsetY -436 px.
     */
    @Override
    public void showStyleTip(String title, String subTitle) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle)) {
            if (presenter.shootType == 0) {
                return;
            }
            TextSurface surface = (TextSurface) vh.getView(R.id.textSurface);
            int proportion = presenter.proportion;
            int offsetY;
            if (proportion == 0 || proportion == 1 || proportion == 2 || proportion == 3) {
                offsetY = (int) (-surface.getHeight() / 2 + DisplayUtils.dpToPx(188F));
            } else {
                offsetY = 0;
            }
            SurfaceText titleStyle = AnimSurfaceBuilder.create(title).setTextSize(26F).setAlpha(0).setColor(Color.parseColor("#EDEDED"))
                    .setOrigin(-surface.getWidth() / 2 + DisplayUtils.dpToPx(20F), DisplayUtils.dpToPx(26F) + offsetY).build();
            SurfaceText subTitleStyle = AnimSurfaceBuilder.create(subTitle).setTextSize(21F).setAlpha(0).setColor(Color.parseColor("#EDEDED"))
                    .setOrigin(-surface.getWidth() / 2 + DisplayUtils.dpToPx(20F), offsetY + DisplayUtils.dpToPx(52F)).build();
            surface.reset();
            // Title entrance, subtitle entrance, then both fade-outs, run one after another.
            surface.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL,
                    DateUtils.createEntrance(16, titleStyle, 500),
                    DateUtils.createEntrance(16, subTitleStyle, 800),
                    AlphaAnimation2.createFadeOut(titleStyle, 1500),
                    AlphaAnimation2.createFadeOut(subTitleStyle, 1500)
            ));
        }
    }

    /**
     * Photo mode ignores the timer. GIF mode shows the start/stop button after 2000 ms of
     * recording, and video mode as soon as the time passes 0.
     */
    @Override
    public void onRecordTime(long time) {
        if (presenter.shootType == 1) {
            return;
        }
        vh.setVisible(R.id.ivStartStop, time > (presenter.shootType == 0 ? 2000 : 0));
    }

    @Override
    public void switchSticker(int position, StickerParams sticker) {
        View view = filterView.getStickerView(position);
        presenter.applySticker(view, sticker);
    }

    /**
     * Applies a carousel position 500 ms after selection. 0 starts the GIF preview (cameraMode 3).
     * 1 starts the photo preview at defaultMode, mapping its 0, 1, 2 to cameraMode 1, 2, 0. 2
     * starts the video preview at ratio 1 with cameraMode 2, plus a focus tip on the conversation
     * page until the presenter reports it shown. Shooting is then marked idle and switchBitmap
     * recycled.
     */
    private void onStateChange(int stateChanged) {
        setGifModeByType(stateChanged);
        switch (stateChanged) {
            case 0:
                cameraMode = 3;
                presenter.startGifPreview();
                break;
            case 1:
                switch (defaultMode) {
                    case 0:
                        cameraMode = 1;
                        break;
                    case 1:
                        cameraMode = 2;
                        break;
                    case 2:
                        cameraMode = 0;
                        break;
                    default:
                }

                int proption = defaultMode;
                presenter.startPreview(proption, false);
                break;
            case 2:
                if (!presenter.hasShownFocusTip()) {
                    if (StApp.getInstance().isConversationPage()) {
                        ToastUtils.showText(MartianApp.getInstance().getString(R.string.focus_tip1));
                    }
                }
                cameraMode = 2;
                int proption1 = 1;
                presenter.startPreview(proption1, false);
        }
        presenter.isShooting = false;

        if (switchBitmap != null) {
            switchBitmap.recycle();
        }
    }

    private static void showTextSurface(TextSurface effect, SurfaceText tips, Boolean aBoolean) throws Exception {
        effect.reset();
        effect.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL,
                DateUtils.createEntrance(16, tips, 500),
                AlphaAnimation2.createFadeOut(tips, 3500)
        ));
    }

    /**
     * The audio placeholder is shown when CameraOpenMicro arrives.
     */
    @Subscribe
    public void handleEvent(CameraOpenMicro message) {
        audioPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Points the Lottie view at the camera_switch asset folder and animation file.
     */
    private void setSwitchAnimation(LottieAnimationView switchCameraView, int type) {
        String suffix = type == 0 ? "" : "";
        switchCameraView.setImageAssetsFolder("camera_switch_images" + suffix + "/");
        switchCameraView.setAnimation("camera_switch" + suffix + ".json");
    }

    /**
     * Scales the shutter. Growing goes from 1 to 1.24, or to 1.75 with the panel expanded;
     * shrinking runs from 1.24 back to 1.
     */
    private void animateProgressScale(boolean scaleOut) {
        float startScale = scaleOut ? 1f : 1.24f;
        float endScale = scaleOut ? (filterView.isSlideExpanded() ? 1.75f : 1.24f) : 1f;

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(progressBar, "scaleX", startScale, endScale);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(progressBar, "scaleY", startScale, endScale);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Toggles the button and sends a pause or play command for the sticker music.
     */
    private void onMusicClick(View v) {
        musicButton.setSelected(!musicButton.isSelected());
        if (!musicButton.isSelected()) {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
        } else {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "play"));
        }
    }

    @Subscribe
    public void handleEvent(SceneEvent event) {
        throw null;
    }

    @Override
    public void showFilterNew(boolean visible) {
    }

    private void enableScroll() {
        isScrollable = true;
    }

    @Subscribe
    public void handleEvent(DisableCameraEvent message) {
        presenter.onPause();
    }

    /**
     * Fades the top and bottom controls back in over 500 ms, reversing pendingTransition.
     */
    @Subscribe
    public void handlePreviewBackEvent(PopBackEvent event) {
        View operateView = vh.getView(R.id.operateView);
        View bottomView = vh.getView(R.id.rlBottomNormal);
        ObjectAnimator operateAni = ObjectAnimator.ofFloat(operateView, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator bottomAni = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f).setDuration(500);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(operateAni).with(bottomAni);
        animationSet.start();
    }

    /**
     * Finishes on action 1102; other actions and null are ignored.
     */
    @Subscribe
    public void handleEvent(CommonEventMessage event) {
        if (event == null) {
            return;
        }
        if (event.action == 1102) {
            finish();
        }
    }

    @Subscribe
    public void handleEvent(CameraEvent message) {
        throw null;
    }

    /**
     * Stops sticker music with an empty entity and unsubscribes. It then drops queued
     * presenter.handler tasks, such as a pending onStateChange, and destroys the presenter;
     * failures in these last two steps are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", ""));
        EventBusHelper.unregister(this);
        try {
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.onDestroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * 执行弹出操作
     *
     * @param runnable 执行完毕后操作
     */
    @Override
    public void pendingTransition(OnAnimationEnd runnable) {
        // Fades the top and bottom controls to 0 over 200 ms, showing the progress ring background
        // if the panel is expanded or the circle layout otherwise. At the end the callback runs at
        // once, while the overlay cleanup and the reopening of a panel folded by startRecord wait
        // another 500 ms.
        View operateView = vh.getView(R.id.operateView);
        View bottomView = vh.getView(R.id.rlBottomNormal);
        ObjectAnimator operateAni = ObjectAnimator.ofFloat(operateView, "alpha", 1f, 0f).setDuration(200);
        ObjectAnimator bottomAni = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f).setDuration(200);
        if (filterView.isSlideExpanded()) {
            vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.drawable.shape_circle);
        } else {
            vh.setVisible(R.id.circleLayout, true);
        }
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(operateAni).with(bottomAni);
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                operateView.postDelayed(() -> {
                    vh.setVisible(R.id.circleLayout, false);
                    vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.color.transparent);
                    if (restoreBeautify) {
                        filterView.showPanel();
                        restoreBeautify = false;
                    }
                }, 500);

                if (runnable != null) {
                    runnable.onAnimationEnd();
                }
            }
        });
        animationSet.start();
    }

    /**
     * Same cleanup as hideBlurView, except the shutter is re-enabled in the fade listener rather
     * than at once.
     */
    private void fadeOutBlur(ImageView viewBlur) {
        viewBlur.clearAnimation();
        viewBlur.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressBar.setEnabled(true);
            }
        }).start();
        viewBlur.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        viewBlur.setVisibility(View.GONE);
    }

    /**
     * Special function layout: the effect controls and ratio button are hidden, and the stroke
     * frame covers the middle third of the screen, visible only for function 13. A 2400 px screen
     * gives an 800 px frame starting 800 px down.
     */
    private void setupSpecialLayout() {
        vh.setVisible(R.id.tv_line_indicatior, false);
        vh.setVisible(R.id.ll_Decals, false);
        vh.setVisible(R.id.ll_filter, false);
        vh.setVisible(R.id.ll_size, false);

        strokeLayout = (FrameLayout) vh.getView(R.id.fl_stroke);
        if (13 == functionType) {
            strokeLayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams strokeLayoutParams = (RelativeLayout.LayoutParams) strokeLayout.getLayoutParams();
        strokeLayoutParams.height = DisplayUtils.getScreenHeight() / 3;
        strokeLayoutParams.topMargin = DisplayUtils.getScreenHeight() / 3;
    }

    /**
     * Fits controls around the centred 9:16 preview, with offset half the leftover height: root
     * 2340 and width 1080 give (2340 - 1920) / 2 = 210. If offset minus 8 dp minus
     * functionLayout's height is not positive, the bottom bar is lifted by that height plus 12 dp
     * (plus offset when positive) and functionLayout sits at offset. Otherwise the bottom bar sits
     * at offset and functionLayout at the remainder.
     */
    private void layoutCameraViews() {
        int offset = (rootLayout.getMeasuredHeight() - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) vh.getView(R.id.functionLayout).getLayoutParams();
        params.setMargins(0, DisplayUtils.getStatusBarHeight() + (int) DisplayUtils.dpToPx(18), 0, 0);
        if ((int) (offset - DisplayUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight()) <= 0) {
            float _offset = vh.getView(R.id.functionLayout).getMeasuredHeight() + DisplayUtils.dpToPx(12);
            params2.setMargins(0, 0, 0, (int) (offset > 0 ? _offset + offset : _offset));
        } else {
            params2.setMargins(0, 0, 0, offset);
        }
        // Example at density 3 with functionLayout 120 px: 210 - 24 - 120 = 66, so the carousel
        // sits 66 px up and the bottom bar 210 px up.
        params3.setMargins(0, 0, 0, (int) (offset - DisplayUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight()) <= 0 ? offset : (int) (offset - DisplayUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight()));
        presenter.adaptView(vh.getView(R.id.operateView), true);
        presenter.adaptView(vh.getView(R.id.bottomLayout), true);
        if (offset > 0) {
            if (offset - DisplayUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight() > 0) {
                layoutAdjusted = true;
            }
        }
    }

    /**
     * fold false, used while the panel expands, slides the bottom bar down by its bottom margin
     * plus 10 dp and shrinks the shutter parts from 1 to 0.67. fold true runs the same seven
     * animations back, all together.
     */
    private void animateBottomLayout(boolean fold) {
        float offsetY1, offsetY2, offsetX1, offsetX2;
        int margin = ((RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams()).bottomMargin;
        offsetX1 = fold ? 0.67f : 1f;
        offsetX2 = fold ? 1f : 0.67f;
        offsetY1 = fold ? margin + DisplayUtils.dpToPx(10) : 0;
        offsetY2 = fold ? 0 : margin + DisplayUtils.dpToPx(10);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "translationY", offsetY1, offsetY2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(progressBar, "scaleX", offsetX1, offsetX2);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(progressBar, "scaleY", offsetX1, offsetX2);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleX", offsetX1, offsetX2);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleY", offsetX1, offsetX2);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleX", offsetX1, offsetX2);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleY", offsetX1, offsetX2);
        animatorSet.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5).with(animator6).with(animator7);
        animatorSet.start();
    }

    /**
     * Outside GIF mode, a sticker's size maps to a ratio (0 to 1, 1 to 2, 2 to 0) and is switched
     * to when the raw size differs from the current ratio. Then a sticker restricted to one camera
     * (1: back only, 2: front only) switches away from the other camera.
     */
    @Override
    public void processStickerSize(StickerParams currentSticker, int size) {
        if (presenter.shootType != 0 && presenter.proportion != size) {
            switch (size) {
                case 0:
                    presenter.proportion = 1;
                    break;
                case 1:
                    presenter.proportion = 2;
                    break;
                case 2:
                    presenter.proportion = 0;
                default:
            }
            cameraMode = presenter.proportion;
            presenter.changeProportion();
        }

        if (currentSticker != null) {
            boolean cameraNotSupported = (currentSticker.cameraRestrict == 1 && presenter.isFrontCamera()) || (currentSticker.cameraRestrict == 2 && !presenter.isFrontCamera());
            if (cameraNotSupported) {
                switchCamera();
            }
        }
    }

    /**
     * Fades the tip out in 60 ms; when done, it hides the tip and stores the time that
     * startRecord's 72-hour check measures from.
     */
    private void fadeOutPrivilegeTip() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(recordingTipView, "alpha", 1f, 0f).setDuration(60);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ResourceUtils.setVisible(recordingTipView, false);
                SharedPrefs.putLong(KEY_LAST_SHOW_RECORDING_VIDEO_SUPER_STAR_PRIVILEGE_TIPS, System.currentTimeMillis());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();
    }

    private void hideGuideView(Boolean aBoolean) throws Exception {
        vh.setVisible(R.id.guideView, false);
    }

    /**
     * Shows the music button, unselected, only when the sticker has music, the button exists and
     * is GONE, and the mode is not GIF.
     */
    private void showMusicButton() {
        boolean isShow = true;

        if (currentSticker == null || TextUtils.isEmpty(currentSticker.musicUrl) || musicButton == null || musicButton.getVisibility() != View.GONE) {
            isShow = false;
        }

        if (presenter.shootType == 0) {
            isShow = false;
        }

        if (isShow) {
            musicButton.setVisibility(View.VISIBLE);
            musicButton.setSelected(false);
        }
    }

    /**
     * Tracks the ad id and opens the H5 page at jumpUrl followed by the id; an empty jumpUrl does
     * nothing.
     */
    private static void openCartoonPage(CartoonAdBean cartoonAdBean, View view) {
        if (!TextUtils.isEmpty(cartoonAdBean.comicFace.jumpUrl)) {
            ComicTracker.track("" + cartoonAdBean.comicFace.id);
            String url = cartoonAdBean.comicFace.jumpUrl + "" + cartoonAdBean.comicFace.id;
            SoulRouter.instance().build("/H5/H5Activity").withString("url", url).navigate();
        }
    }

    /**
     * hasCartoon needs an ad with a comicFace and a landing picture, and is forced false for
     * functions 12 and 13. When set, the picture loads over a transparent placeholder and a tap
     * opens the ad page.
     */
    private void showCartoonAd() {
        CartoonAdBean cartoonAdBean = CameraSceneHelper.getCartoonAd();
        hasCartoon = cartoonAdBean != null && cartoonAdBean.comicFace != null && !TextUtils.isEmpty(cartoonAdBean.comicFace.landingSpreadPicture);

        if (functionType == 12 || functionType == 13) {
            hasCartoon = false;
        }

        if (hasCartoon) {
            int containerId = R.id.iv_cartoon;
            vh.setVisible(containerId, true);
            Glide.with(getActivity()).load(cartoonAdBean.comicFace.landingSpreadPicture).placeholder(R.color.transparent).into((ImageView) vh.getView(containerId));
            vh.setOnClickListener(containerId, view -> openCartoonPage(cartoonAdBean, view));
        }
    }
}
