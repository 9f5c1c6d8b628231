/*
 * Runs a camera capture screen with a 16:9 rounded preview, touch and click handlers, and a
 * beautify/filter/sticker/3D-face panel; the chosen effects are handed to Presenter, which drives
 * the video view, preview and recording. Camera start goes through onCameraReady and initCamera,
 * which check camera and audio permissions, show a blurred placeholder if one is missing, and then
 * attach a fresh SLMediaVideoView. On first start that view is initialised; later starts reset it
 * and re-apply currentSticker and currentFilter. The record button treats a release within 1000 ms
 * as a photo and a longer hold as video, using touch timestamps and a 200 ms delayed start.
 * Presenter reports back through IView callbacks such as startRecord, stopRecord, onRecordTime and
 * onFirstFrameDraw, and EventBus events from elsewhere pause the camera, fold the panel or show
 * placeholders.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import textanim.AlphaAnimation2;
import textanim.AnimationSet2;
import textanim.DateUtils;
import app.flags2.BitFlags;
import android.animation.AnimatorListenerAdapter;
import common.MediaSelectorHelper;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraEvent;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.HideStickLayoutEvent;
import cn.syvefen.lib.sensetime.bean.PopBackEvent;
import cn.syvefen.lib.sensetime.bean.SceneEvent;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.CameraOpenMicro;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraFragment;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;
import cn.syvefen.lib.sensetime.ui.page.launch.IView;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import avatar.Avatar3DUtils;
import avatar.CacheFileHelper;
import avatar.CameraSceneHelper;
import avatar.CommonUtils;
import avatar.FaceEffectHelper;
import avatar.ShortSlideAdapter;


import app.permission.request.CameraPermission;
import app.permission.request.RecordAudioPermission;
import app.permission.request.StoragePermission;
import app.profile.UserSession;
import app.debug.AnimSurfaceBuilder;
import app.eventbus.EventBusHelper;
import app.rxutil.RxUtils2;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import transform.RoundedCornersTransform;
import api.StickerApi;
import cn.syvefen.lib.sensetime.track.VideoChatTracker;
import app.permission.result.PermissionResult;
import executor.BackgroundExecutor;
import outline.RoundOutlineProvider;
import media.edit.utils.BitmapUtils2;

@RegisterEventBus
public class CameraPreviewFragment extends CameraFragment<Presenter> implements IView {
    private FlashView flashView;
    /**
     * When true, onFirstFrameDraw resets it and applies the scene sticker and filter from
     * CameraSceneHelper once the first frame is on screen.
     */
    private boolean pendingSticker;
    /**
     * Read through isFirstFrameDrawn; onFirstFrameDraw writes false into it.
     */
    private boolean firstFrameDrawn;
    private PlaceHolderAudio audioPlaceHolder;
    private ImageView cmImage;
    private ImageView musicImage;
    private ImageView stickerBubble;
    private LottieAnimationView switchCameraView;
    private TouchRelativeLayout touchLayout;
    private BeautifyFilterExtendView beautifyView;
    private RoundProgressBar progressBar;
    private SLMediaVideoView videoView;
    private StickerParams currentSticker;
    /**
     * Permission name that the cached blurred screenshot was made for; requestPermissionView
     * reuses the bitmap only while this matches and the bitmap is not recycled.
     */
    private String permissionType;
    private FilterParams currentFilter;
    /**
     * Set by initCameraPreview so the first-time setup runs once; initCamera also uses it to
     * choose between that setup and resetVideoView.
     */
    private boolean cameraInited;
    /**
     * Blurred capture of the window, used as the background of the camera or audio permission
     * placeholder.
     */
    private Bitmap screenshot;
    /**
     * Face avatar currently applied; an ordinary sticker click clears it, delete and edit act on
     * it, and refreshFace re-applies it after the first frame.
     */
    private VideoChatAvatarBean face;
    /**
     * Panel types passed to beautifyView.setType and compared with beautifyView.getType in the
     * slide gestures.
     */
    private static final int TYPE_BEAUTY = 0;
    private static final int TYPE_STICKERS = 1;
    private static final int TYPE_FILTER = 2;
    /**
     * Longest video recording in milliseconds, given to Presenter before a long-press shoot.
     */
    private static final int MAX_RECORD_DURATION = 15000;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_pre_camera;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Binds views and listeners and sizes the layout around a preview whose height is screen width
     * * 16 / 9, centred in the content area.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        touchLayout = rootView.findViewById(R.id.rlRoot);
        int realHeight = DisplayUtils.getContentHeight(getActivity());
        int rlHeight = DisplayUtils.getScreenWidth() * 16 / 9;
        // Space above and below the centred 16:9 preview; e.g. a 1080 px wide screen gives a 1920
        // px preview, and a content height of 2200 px gives a top of 140 px.
        int top = (realHeight - rlHeight) / 2;
        RelativeLayout.LayoutParams operateLp = (RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        RelativeLayout.LayoutParams buttonGroupLp = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        // If the content area is no taller than the preview (top ≤ 0), the top controls sit under
        // the status bar and the button group is 21 dp from the bottom; otherwise both are offset
        // by top.
        operateLp.setMargins(0, top <= 0 ? DisplayUtils.getStatusBarHeight() : top, 0, 0);
        buttonGroupLp.setMargins(0, 0, 0, (int) (top <= 0 ? DisplayUtils.dpToPx(21) : top + DisplayUtils.dpToPx(21)));

        // Presenter's handler is created here; onDestroy clears its pending callbacks.
        presenter.handler = new Handler();
        flashView = vh.getView(R.id.ivFlash);
        // Returning false lets the click still reach the flash view; the touch only marks
        // touchMoved so onPreviewTouch ignores the tap that follows.
        flashView.setOnTouchListener((v, event) -> onFlashTouch(v, event));
        beautifyView = vh.getView(R.id.beatifyFilterView);
        touchLayout.setCallback(this::onPreviewTouch);
        videoView = vh.getView(R.id.surfaceViewOverlap);
        beautifyView.setProportion(1);
        progressBar = vh.getView(R.id.roundProgressBar1);
        cmImage = vh.getView(R.id.img_cm);
        StickerParams cameraSticker = CameraSceneHelper.getCameraStickerParams();
        // The scene sticker's guide image is shown only if a scene sticker exists and its guide is
        // still unseen, and it is marked shown at once.
        if (cameraSticker != null && CameraSceneHelper.isStickerGuideUnseen(cameraSticker)) {
            cmImage.setVisibility(View.VISIBLE);
            // Glide refuses to load into a destroyed Activity, so the load is skipped while the
            // Activity is finishing or destroyed.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                Glide.with(getActivity()).load(cameraSticker.promptImgCamera).into(cmImage);
            }
            CameraSceneHelper.markStickerGuideShown();
        } else {
            cmImage.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams cmImageLayoutParams = (ViewGroup.MarginLayoutParams) cmImage.getLayoutParams();
        // Guide bottom margin is the content height minus a 4:3 preview height; e.g. width 1080
        // gives 1440, so content height 2200 leaves 760 px.
        int cmDistance = (int) (DisplayUtils.getContentHeight(getContext()) - DisplayUtils.getScreenWidth() / 3f * 4);
        cmImageLayoutParams.bottomMargin = cmDistance;
        cmImage.setLayoutParams(cmImageLayoutParams);
        cmImage.setOnClickListener(this::onCmClick);

        switchCameraView = vh.getView(R.id.lav_switch_camera);
        switchCameraView.setOnTouchListener((v, event) -> onSwitchTouch(v, event));
        // The Lottie switch icon plays on click, and the camera is switched only when the
        // animation ends, so an animation still running blocks a second switch through
        // onSwitchClick.
        switchCameraView.setImageAssetsFolder("icon_switch_camera_white/");
        switchCameraView.setAnimation("lottie_switch_camera_white.json");
        switchCameraView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchCamera();
            }
        });
        $clicks(switchCameraView, this::onSwitchClick);
        $clicks(R.id.tvBeautify, this::onBeautifyClick);
        $clicks(R.id.tvFilter, this::onFilterClick);
        $clicks(R.id.ivAlbum, this::onAlbumClick);
        $clicks(R.id.ivFlash, this::onFlashClick);
        $clicks(R.id.ivClose, this::onCloseClick);
        $clicks(R.id.ivDecals, this::onDecalsClick);

        // Panel callbacks: each choice in the panel is pushed to Presenter here, and the matching
        // UI state is kept in this class.
        beautifyView.setBeautyPanelEnabled(true);
        beautifyView.setOnItemClick(new BeautifyFilterExtendView.OnItemClick() {

            @Override
            public void onBeautifyClick(BeautifyParams params) {
                presenter.applyBeautify(params);
            }

            @Override
            public void onBeautifyNumChange(int value) {
                // Beauty strength is stored per camera (front starts at 50, back at 0), so
                // updateBeautifyProgress can restore each camera's own value after a switch.
                if (presenter.isFrontCamera()) {
                    frontProgress = value;
                } else {
                    backProgress = value;
                }
                presenter.beautifyValue = value;
            }

            @Override
            public void onFilterClick(FilterParams obj) {
                // Filters with lowEndVisibility 0 need confirmation on devices whose deviceScore
                // is between 1 and 14, except the "origin" filter; e.g. score 10 asks first, while
                // score 0 or 20 applies at once. Cancel leaves the current filter as it was.
                if (obj.lowEndVisibility == 0 && Presenter.deviceScore < 15 && Presenter.deviceScore > 0 && !obj.nameEN.equals("origin")) {
                    DialogUtils.showConfirmDialog(getContext(), "\u5f53\u524d\u624b\u673a\u6027\u80fd\u8f83\u5dee\u4f7f\u7528\u8be5\u6ee4\u955c\u4f1a\u4ea7\u751f\u5361\u987f\uff0c\u786e\u5b9a\u4f7f\u7528\u5417\uff1f", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            currentFilter = obj;
                            presenter.applyFilter(currentFilter);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    currentFilter = obj;
                    presenter.applyFilter(currentFilter);
                }
            }

            @Override
            public void onStickerClick(View view, StickerParams params) {
                if (params == null) {
                    return;
                }
                // The sticker's music URL is passed to the music service as it is, and the music
                // icon appears only when that URL is non-empty.
                String musicUrl = params.musicUrl;
                SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(musicUrl, musicUrl));
                musicImage.setVisibility(TextUtils.isEmpty(params.musicUrl) ? View.GONE : View.VISIBLE);
                // The music icon turns selected when no sticker was active or a sticker with a
                // different, non-empty id is chosen.
                if (currentSticker == null || (!TextUtils.isEmpty(params.id) && !params.id.equals(currentSticker.id))) {
                    musicImage.setSelected(true);
                }
                // An id of "stop" removes the sticker: Presenter hides it, beauty is enabled
                // again, the decal icon goes back to its default and currentSticker is cleared.
                if (!StringUtils.isEmpty(params.id) && params.id.equals("stop")) {
                    presenter.showSticker(false);
                    setBeautifyEnable(true);
                    ChangeTintImageView changeTintImageView = vh.getView(R.id.ivDecals);
                    changeTintImageView.setImageResource(R.drawable.icon_camera_expression_w);
                    currentSticker = null;
                } else if (getContext() != null) {
                    // Picking the scene sticker by hand also counts as seeing its guide.
                    if (CameraSceneHelper.getCameraStickerParams() != null && params.id.equals(CameraSceneHelper.getCameraStickerParams().id)) {
                        CameraSceneHelper.markStickerGuideShown();
                    }
                    presenter.applySticker(view, params);
                    ChangeTintImageView changeTintImageView = vh.getView(R.id.ivDecals);
                    Glide.with(getContext())
                            .load(params.imageUrl)
                            .into(changeTintImageView);
                    currentSticker = params;
                }
                // The panel is told the current sticker (null after "stop"), and the rule image
                // shows only when that sticker has a promptImgRule, scaled into 64 x 96 dp.
                beautifyView.setCurSticker(currentSticker);
                if (currentSticker != null && !TextUtils.isEmpty(currentSticker.promptImgRule)) {
                    Glide.with(getActivity()).asDrawable().placeholder(R.color.transparent)
                            .load(currentSticker.promptImgRule)
                            .fitCenter()
                            .override((int) DisplayUtils.dpToPx(64), (int) DisplayUtils.dpToPx(96))
                            .into(roleImage);
                    roleImage.setVisibility(View.VISIBLE);
                } else {
                    roleImage.setVisibility(View.GONE);
                }
                // An ordinary sticker replaces any face avatar, so both the local face and
                // Presenter's avatar are cleared.
                face = null;
                presenter.clearAvatar();
            }

            @Override
            public void onFaceStickerClick(View view, VideoChatAvatarBean videoChatAvatarBean) {
                face = videoChatAvatarBean;
                // A face avatar and a sticker are exclusive, so the sticker is dropped.
                currentSticker = null;
                RelativeLayout.LayoutParams deleteLp = (RelativeLayout.LayoutParams) deleteFaceLayout.getLayoutParams();
                RelativeLayout.LayoutParams editLp = (RelativeLayout.LayoutParams) editFaceLayout.getLayoutParams();
                RelativeLayout.LayoutParams bubbleLayoutParams = (RelativeLayout.LayoutParams) editBubble.getLayoutParams();
                if (videoChatAvatarBean.type == 8) {
                    editFaceLayout.setVisibility(View.GONE);
                    deleteFaceLayout.setVisibility(View.GONE);
                } else if (videoChatAvatarBean.type == 5) {
                    editLp.bottomMargin = beautifyView.getHeight() + (int) DisplayUtils.dpToPx(10);
                    editFaceLayout.requestLayout();
                    editFaceLayout.setVisibility(View.VISIBLE);
                    deleteFaceLayout.setVisibility(View.GONE);
                } else if (videoChatAvatarBean.type == 2) {
                    deleteLp.bottomMargin = beautifyView.getHeight() + (int) DisplayUtils.dpToPx(10);
                    deleteFaceLayout.requestLayout();
                    deleteFaceLayout.setVisibility(View.VISIBLE);

                    editLp.bottomMargin = beautifyView.getHeight() + (int) DisplayUtils.dpToPx(10);
                    editFaceLayout.requestLayout();
                    editFaceLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteFaceLayout.setVisibility(View.GONE);
                    editFaceLayout.setVisibility(View.GONE);
                }
                // the edit bubble is shown only once per user
                if (editFaceLayout.getVisibility() == View.VISIBLE && !SharedPrefs.getBooleanOr(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreate3dFaceKey, false)) {
                    SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreate3dFaceKey, true);
                    // Bubble sits above the edit button: its margin plus 62 dp plus the edit
                    // layout's height; e.g. margin 400 px, 62 dp = 186 px at density 3, height 120
                    // px gives 706 px.
                    bubbleLayoutParams.bottomMargin = editLp.bottomMargin + (int) DisplayUtils.dpToPx(62) + editFaceLayout.getHeight();
                    editBubble.setVisibility(View.VISIBLE);
                    editBubble.requestLayout();
                    // The one-time edit bubble hides itself after 5 seconds.
                    BackgroundExecutor.runDelayed(5000L, this::hideEditBubble);
                }
                if (videoChatAvatarBean.vcAvatarModel != null) {
                    Glide.with(getContext())
                            .load(videoChatAvatarBean.vcAvatarModel.imageUrl)
                            .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
                }
                presenter.applyAvatar(videoChatAvatarBean);
            }

            private void hideEditBubble() {
                editBubble.setVisibility(View.GONE);
            }

            @Override
            public void onMakeup(int position, String makeupName) {
                presenter.applyMakeup(position, makeupName, currentSticker);
                // Kept for the record tracking call in onRecordTouch.
                CameraPreviewFragment.this.makeupName = makeupName;
            }

        });
        // The panel can show or hide the face controls as a pair.
        beautifyView.setOnFaceShowState(isShow -> {
            deleteFaceLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            editFaceLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        });

        // Opening the panel blocks clicks on the record button, hides the bottom shortcuts and
        // shrinks the button group downwards; folding does the opposite.
        beautifyView.setOnExtendListener(new ShortSlideAdapter() {
            @Override
            public void onExtend() {
                presenter.panelExtended = true;
                progressBar.setClickable(false);
                setBottomControlsVisible(false);
                animateBottomLayout(false);
            }

            @Override
            public void onFold() {
                presenter.panelExtended = false;
                progressBar.setClickable(true);
                setBottomControlsVisible(true);
                animateBottomLayout(true);

            }
        });
        // The record button's whole gesture is handled by onRecordTouch.
        progressBar.setOnTouchListener((v, event) -> onRecordTouch(v, event));
        vh.setOnClickListener(R.id.rlRoot, v -> {
        });
        PlaceHolderCamera cph = vh.getView(R.id.placeCamera);
        // The camera placeholder's permission action opens the camera when permission is already
        // granted, or else shows the placeholder again with a toast.
        cph.setPermissionCallback(this::requestStoragePermission);
        cph.setOnBackClick(this::onBack);

        audioPlaceHolder = vh.getView(R.id.placeAudio);
        audioPlaceHolder.setPermissionCallback(this::onAudioPermission);
        vh.setVisible(R.id.tvSize, false);
        RelativeLayout.LayoutParams flLp = (RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams();
        // Preview frame spans the real screen width, is width * 16 / 9 tall and centred, with
        // corners clipped to a 10 dp radius.
        flLp.width = DisplayUtils.getRealScreenWidth();
        flLp.height = DisplayUtils.getScreenWidth() * 16 / 9;
        flLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        vh.getView(R.id.flPreview).setOutlineProvider(new RoundOutlineProvider(DisplayUtils.dpToPx(10)));
        vh.getView(R.id.flPreview).setClipToOutline(true);
        musicImage = vh.getView(R.id.iv_music);
        // Music, delete-face and edit-face views mark touchMoved on touch, like the flash and
        // switch buttons, so their taps do not also fold the panel.
        musicImage.setOnTouchListener(this::onMusicTouch);
        musicImage.setOnClickListener(this::onMusicClick);
        roleImage = vh.getView(R.id.iv_role);
        roleImage.setOnClickListener(this::onRoleClick);
        editBubble = vh.getView(R.id.iv_edit_bubble);

        deleteFaceLayout = vh.getView(R.id.ll_delete_face);
        deleteFaceLayout.setOnTouchListener(this::onDeleteFaceTouch);
        deleteFaceLayout.setOnClickListener(this::onDeleteFaceClick);
        editFaceLayout = vh.getView(R.id.ll_edit_face);
        editFaceLayout.setOnTouchListener(this::onEditFaceTouch);
        editFaceLayout.setOnClickListener(this::onEditFaceClick);

        stickerBubble = vh.getView(R.id.iv_sticker_bubble);
        RelativeLayout.LayoutParams sbLayoutParams = (RelativeLayout.LayoutParams) stickerBubble.getLayoutParams();
        // Sticker bubble x is half the screen width minus 81 dp and 48 dp; its bottom margin adds
        // the button group's bottom margin to the margin set in the layout.
        sbLayoutParams.leftMargin = DisplayUtils.getScreenWidth() / 2 - (int) DisplayUtils.dpToPx(81) - (int) DisplayUtils.dpToPx(48);
        sbLayoutParams.bottomMargin = buttonGroupLp.bottomMargin + sbLayoutParams.bottomMargin;
        stickerBubble.requestLayout();
    }

    /**
     * Posts the long-press check 200 ms later; a release before that clears pressing, so
     * startLongPressRecord then returns without recording.
     */
    private void delayedStartMusic() {
        getHandler().postDelayed(this::startLongPressRecord, 200);
    }

    // starts recording if the record button is still held down
    private void startLongPressRecord() {
        if (!pressing) {
            return;
        }
        // If the sticker's music is already playing, it is replayed from the music service before
        // recording.
        if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)
                && SoulRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
            String musicUrl = currentSticker.musicUrl;
            SoulRouter.instance().service(SquareSearchService.class).rePlaySoulMusic(new MusicEntity(musicUrl, musicUrl));
        }
        presenter.setMaxRecordTime(MAX_RECORD_DURATION);
        presenter.longPressRecord = true;
        // The button grows only when Presenter reports that shooting started.
        if (presenter.startShoot(progressBar, null, null)) {
            animateProgressScale(true);
        }
        beautifyView.hideStickerPanel();
    }

    /**
     * True while a sticker's extra resources are loading; presses are ignored and releases do not
     * shoot until loading ends.
     */
    private boolean recordingLocked;

    private void onPermissionGranted() {
        onCameraReady();
    }

    /**
     * Shows the camera placeholder with a toast if camera permission is missing; otherwise opens
     * the camera through StableSolibUtils, which reports back through onPermissionGranted.
     */
    private void requestStoragePermission() {
        if (!Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS)) {
            ToastUtils.showText("\u8bf7\u53bb\u8bbe\u7f6e\u91cc\u5f00\u542f\u76f8\u673a\u6743\u9650");
            requestPermissionView(Manifest.permission.CAMERA);
        } else {
            StableSolibUtils.openCameraWithDialog(getActivity(), false, this::onPermissionGranted);
        }
    }

    private void onAudioPermission() {
        // Only records in Presenter that audio permission is granted.
        presenter.audioGranted = true;
    }

    private void onCmClick(View view) {
        // Posts a MediaSelectorHelper event to the EventBus, then hides the guide image and resets
        // the camera state.
        EventBusHelper.post(new MediaSelectorHelper());
        resetFilterState();
    }

    /**
     * Hides the guide, enables slide gestures on the preview and, 100 ms later, switches back to
     * the front camera if the back one is active.
     */
    public void resetFilterState() {
        cmImage.setVisibility(View.GONE);
        presenter.setSlideEnabled(true);
        new Handler().postDelayed(this::resumeAfterPause, 100);
        CameraSceneHelper.markStickerGuideShown();
    }

    /**
     * First-time preview setup, guarded by cameraInited; later camera starts go through
     * resetVideoView in initCamera instead.
     */
    protected void initCameraPreview() {
        if (cameraInited) {
            return;
        }
        cameraInited = true;
        presenter.initVideoView(videoView);
        presenter.startPreview(presenter.proportion, false);
        beautifyView.setFragment(this);
        // The panel's background is cleared one second after the preview starts.
        beautifyView.postDelayed(this::clearFilterBackground, 1000);
        presenter.setSlideCallback(slideCallback);
        refreshCmImage();
        vh.setVisible(R.id.tv_longClick, true);
        // The long-press hint is hidden after 5 seconds, and any pending face avatar is applied
        // after 2 seconds.
        BackgroundExecutor.runDelayed(5000, this::hideLongClickTipLater);
        BackgroundExecutor.runDelayed(2000, this::showFaceAvatar);
    }

    /**
     * Gestures on the video view: a tap outside the open panel within 600 ms of the last preview
     * touch-down folds the panel, double tap switches camera, swipe up opens the album, and
     * left/right cycle filters or makeup while the panel is open.
     */
    private IVideoViewSlideCallback slideCallback = new IVideoViewSlideCallback() {
        @Override
        public boolean onViewTouched(int viewTouch, float x, float y) {
            if (beautifyView.isSlideExpanded()) {
                Rect rect = new Rect();
                beautifyView.getGlobalVisibleRect(rect);
                // lastTouchTime is set by onPreviewTouch on ACTION_DOWN, so this fold needs a
                // recent touch-down on the preview.
                if (!rect.contains((int) x, (int) y) && System.currentTimeMillis() - lastTouchTime < tapTimeout) {
                    beautifyView.hideBeautyAnimated();
                }
            }
            beautifyView.setIsFilterRvTouch(false);
            // Returning false leaves the touch for the video view to handle as well.
            return false;
        }

        @Override
        public void onDoubleClick() {
            switchCamera();
        }

        @Override
        public void top() {
            openAlbum();
        }

        @Override
        public void left() {
            if (beautifyView.isSlideExpanded()) {
                if (beautifyView.getType() == TYPE_FILTER) {
                    // Presenter returns a negative position when there is no filter to move to,
                    // and the panel is left unchanged.
                    int lastPos = presenter.selectPrevFilter();
                    if (lastPos >= 0) {
                        beautifyView.setCurrentFilter(lastPos);
                        beautifyView.setIsFilterRvTouch(true);
                    }
                }
                if (beautifyView.getType() == TYPE_BEAUTY) {
                    beautifyView.previousMakeup();
                }
            }
        }

        @Override
        public void right() {
            if (beautifyView.isSlideExpanded()) {
                if (beautifyView.getType() == TYPE_FILTER) {
                    int nextPos = presenter.selectNextFilter();
                    if (nextPos >= 0) {
                        beautifyView.setCurrentFilter(nextPos);
                        beautifyView.setIsFilterRvTouch(true);
                    }
                }
                if (beautifyView.getType() == TYPE_BEAUTY) {
                    beautifyView.nextMakeup();
                }
            }
        }

        @Override
        public void bottom() {

        }
    };

    /**
     * The panel gets the new facing (the opposite of the current one) before Presenter switches,
     * the switch button is disabled for 1 s against repeated taps, and the beauty slider is
     * refreshed after 200 ms for the new camera's stored value.
     */
    private void switchCamera() {
        beautifyView.setCameraState(!presenter.isFrontCamera());
        switchCameraView.setEnabled(false);
        switchCameraView.postDelayed(CameraPreviewFragment.this::updateBeautifyProgress, 200);
        switchCameraView.postDelayed(CameraPreviewFragment.this::enableSwitchCamera, 1000);
        presenter.switchCamera();
    }

    private void enableSwitchCamera() {
        switchCameraView.setEnabled(true);
    }

    private boolean touchMoved;

    private boolean onFlashTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    private boolean pressing;
    private long touchDownTime;

    private boolean onSwitchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * 0 after a press and 1 after a release; the after-resource callback uses it to learn whether
     * the finger was lifted while resources were loading.
     */
    private int touchState;

    /**
     * Record button: a press starts a 200 ms delayed long-press check, and a release chooses photo
     * or video by hold time. E.g. a 300 ms hold clears pressing and takes a photo; a 1500 ms hold
     * tracks the shot and calls startShoot with the current sticker and filter. Returning true
     * keeps the whole gesture on this view.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                vh.setVisible(R.id.tv_longClick, false);
                // While resources are loading, new presses are swallowed so only one load is in
                // flight.
                if (recordingLocked) {
                    return true;
                }
                touchState = 0;
                roleImage.setVisibility(View.GONE);
                musicImage.setVisibility(View.GONE);
                vh.setVisible(R.id.tv_longClick, false);
                touchDownTime = System.currentTimeMillis();
                pressing = true;
                // stickers with extra resources are loaded before recording starts
                if (currentSticker != null && !CollectionUtils2.isEmpty(currentSticker.afterResourceUrlList)) {
                    recordingLocked = true;
                    presenter.loadAfterResources(currentSticker, new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T params) {
                            recordingLocked = false;
                            if (touchState == 1) {
                                startRecordingPreview();
                                presenter.setLongPress(false);
                            } else {
                                delayedStartMusic();
                            }
                        }
                    });
                } else {
                    delayedStartMusic();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchState = 1;
                long touchUpTime = System.currentTimeMillis();
                // Releases under 1000 ms are taps; longer holds go to the video branch below.
                if ((touchUpTime - touchDownTime) < 1000) {
                    pressing = false;
                    if (!recordingLocked) {
                        startRecordingPreview();
                        presenter.setLongPress(false);
                    }

                } else {
                    // Tracking values fall back to empty strings when no sticker, filter, clock-on
                    // title or face is set.
                    if (!recordingLocked && presenter.photoEnabled) {
                        String avatarId = presenter.curSticker == null ? "" : presenter.curSticker.id;
                        String avatarName = presenter.curFilter == null ? "" : presenter.curFilter.nameCN;
                        String baseSkinName = (presenter.clockonInfo == null || CollectionUtils.isTextEmpty(presenter.clockonInfo.getClockonTitle())) ? "" : presenter.clockonInfo.getClockonTitle();
                        String faceId = face != null && face.vcAvatarModel != null ? face.vcAvatarModel.id + "" : "";
                        VideoChatTracker.trackRecord(1, avatarId, avatarName, baseSkinName, makeupName, faceId, face);

                        presenter.longPressRecord = true;
                        presenter.startShoot(progressBar, currentSticker, currentFilter);
                    }
                }
                // The music icon hidden on press comes back, unselected, if the current sticker
                // has music.
                if (currentSticker != null && !TextUtils.isEmpty(currentSticker.musicUrl)) {
                    if (musicImage.getVisibility() == View.GONE) {
                        musicImage.setVisibility(View.VISIBLE);
                        musicImage.setSelected(false);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Same guide logic as in initViewsAndEvents, with a null check on the view, for when the
     * screen becomes visible again.
     */
    public void refreshCmImage() {
        StickerParams stickerParams = CameraSceneHelper.getCameraStickerParams();
        if (CameraSceneHelper.isStickerGuideUnseen(stickerParams)) {
            if (cmImage != null) {
                Glide.with(getActivity()).load(stickerParams.promptImgCamera).into(cmImage);
                cmImage.setVisibility(View.VISIBLE);
            }
            CameraSceneHelper.markStickerGuideShown();
        } else {
            if (cmImage != null) {
                cmImage.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void handleEvent(CameraOpenMicro event) {
        // Shows the audio placeholder when another component reports that the microphone is
        // unavailable.
        audioPlaceHolder.setVisibility(View.VISIBLE);
    }

    /**
     * On returning from a later page, the top controls and bottom controls fade from 0 to 1
     * together over 500 ms.
     */
    @Subscribe
    public void handlePreviewBackEvent(PopBackEvent event) {
        View operateView = vh.getView(R.id.operateView);
        View bottomView = vh.getView(R.id.rlBottomNormal);
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(operateView, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f).setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animation1).with(animation2);
        animatorSet.start();
    }

    @Subscribe
    public void handleEvent(SceneEvent event) {
        throw null;
    }

    @Subscribe
    public void hideStickLayoutEvent(HideStickLayoutEvent event) {
        // The event can arrive before views are bound, hence the null check.
        if (beautifyView != null) {
            beautifyView.hideBeautyAnimated();
        }
    }

    /**
     * Shortcuts next to the record button: album, decals, filter and beauty.
     */
    void setBottomControlsVisible(boolean visible) {
        vh.setVisible(R.id.flAlbum, visible);
        vh.setVisible(R.id.ll_Decals, visible);
        vh.setVisible(R.id.rlFilter, visible);
        vh.setVisible(R.id.ll_beauty, visible);
    }

    private void hideLongClickTip() {
        vh.setVisible(R.id.tv_longClick, false);
    }

    private void hideLongClickTipLater() {
        vh.setVisible(R.id.tv_longClick, false);
    }

    /**
     * Tap limits for onPreviewTouch: up to 600 ms and up to 100 px of horizontal movement.
     */
    private static final long tapTimeout = 600;
    private static final float touchSlop = 100;
    private long lastTouchTime;
    private float touchDownX = 0;

    /**
     * Folds the open panel on a tap outside it; a hold longer than 600 ms or a horizontal move
     * over 100 px counts as a swipe. E.g. down at x=200 and up at x=350 after 300 ms moves 150 px,
     * so the panel stays. A tap just after a control touch only clears touchMoved.
     */
    private boolean onPreviewTouch(MotionEvent event) {
        if (beautifyView.isSlideExpanded()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    float touchUpX = event.getX();
                    long touchUpTime = System.currentTimeMillis();
                    boolean isLongPress = touchUpTime - lastTouchTime > tapTimeout || Math.abs(touchUpX - touchDownX) > touchSlop;
                    if (!isLongPress) {
                        Rect rect = new Rect();
                        beautifyView.getGlobalVisibleRect(rect);
                        // Raw coordinates are used because the panel's rectangle is in screen
                        // space.
                        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            if (touchMoved) {
                                touchMoved = false;
                                return false;
                            }
                            beautifyView.hideBeautyAnimated();
                        }

                    }
                    break;
                default:
                    break;
            }

        }
        return false;
    }

    @Subscribe
    public void handleEvent(CameraEvent event) {
        throw null;
    }

    /**
     * Loads the latest album thumbnail on the IO thread and hands the image load to the main
     * thread.
     */
    void requestCameraPermissionAndInit() {
        RxUtils2.runOnIo(aBoolean -> loadLastAlbum());
    }

    private void loadLastAlbum() {
        Context context = MartianApp.getInstance();
        Pair lastAlbumPair = CacheFileHelper.getAlbumThumb(context);
        // Without a cached album entry the album button keeps its placeholder icon.
        if (lastAlbumPair == null) {
            return;
        }
        RxUtils2.runOnMain(aBoolean -> loadAlbumThumb(context, lastAlbumPair));
    }

    private void loadAlbumThumb(Context context, Pair lastAlbumPair) {
        // Thumbnail is 23 x 23 dp with corners rounded by 7, and has a placeholder while loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_camera_album_b)
                .transform(new RoundedCornersTransform(7))
                .override((int) CommonUtils.dpToPx(23), (int) CommonUtils.dpToPx(23));
        Glide.with(context)
                .asDrawable()
                .apply(options)
                .load(lastAlbumPair.second).into((ImageView) vh.getView(R.id.ivAlbum));
    }

    private void applyFilter(FilterParams filter) {
        currentFilter = filter;
        presenter.applyFilter(filter);
    }

    private void applySticker(View view, StickerParams params) {
        presenter.applySticker(view, params);
    }

    /**
     * Scene filters are applied after a 1 s delay, and the guide counts as seen.
     */
    private void applyDelayedFilter(FilterParams filterParams) {
        CameraSceneHelper.markStickerGuideShown();
        getHandler().postDelayed(() -> applyFilter(filterParams), 1000);
    }

    /**
     * Applies the scene sticker one second later using a freshly inflated item view, starts its
     * music, and stores it as pendingSticker2 so the next decals click can highlight it in the
     * panel.
     */
    private void applyDelayedSticker(StickerParams stickerParams) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_skicker, null);
        getHandler().postDelayed(() -> applySticker(view, stickerParams), 1000);
        if (!TextUtils.isEmpty(stickerParams.musicUrl)) {
            String musicUrl = stickerParams.musicUrl;
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(musicUrl, musicUrl));
            musicImage.setVisibility(View.VISIBLE);
            musicImage.setSelected(true);
        }
        currentSticker = stickerParams;
        pendingSticker2 = stickerParams;
        beautifyView.setCurSticker(stickerParams);
        // The rule image here comes from the scene's spread info, not from the sticker.
        SpreadInfoDtoBean spreadInfo = CameraSceneHelper.getSpreadInfo();
        if (spreadInfo != null && !TextUtils.isEmpty(spreadInfo.promptImgRule)) {
            Glide.with(getActivity()).asDrawable().placeholder(R.color.transparent)
                    .load(spreadInfo.promptImgRule)
                    .fitCenter()
                    .override((int) DisplayUtils.dpToPx(64), (int) DisplayUtils.dpToPx(96))
                    .into(roleImage);
            roleImage.setVisibility(View.VISIBLE);
        }
        if (currentSticker != null) {
            beautifyView.setFstSticker();
        }
        Glide.with(getContext())
                .load(stickerParams.imageUrl)
                .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
    }

    /**
     * Applies a pending face avatar 2 s after the preview starts, if it has a model.
     */
    private void showFaceAvatar() {
        if (pendingFace != null && pendingFace.vcAvatarModel != null) {
            Glide.with(getContext())
                    .load(pendingFace.vcAvatarModel.imageUrl)
                    .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
            presenter.applyAvatar(pendingFace);
        }
    }

    public boolean isFirstFrameDrawn() {
        return firstFrameDrawn;
    }

    /**
     * Runs when the new video view draws its first frame: old video views are removed, pending
     * scene effects and avatars are applied, the one-time sticker bubble is shown, and the face is
     * refreshed after 800 ms.
     */
    @Override
    public void onFirstFrameDraw() {
        firstFrameDrawn = false;
        if (videoView != null) {
            // drop preview views left over from earlier camera sessions
            for (int i = 0; i < ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount(); i++) {
                View childView = ((RelativeLayout) vh.getView(R.id.flPreview)).getChildAt(i);
                if (childView instanceof SLMediaVideoView && childView != videoView) {
                    ((RelativeLayout) vh.getView(R.id.flPreview)).removeViewAt(i);
                    i--;
                }
            }
        }
        if (pendingSticker) {
            pendingSticker = false;
            cmImage.setVisibility(View.GONE);
            StickerParams stickerParams = CameraSceneHelper.getCameraStickerParams();
            if (stickerParams != null) {
                if (beautifyView != null) {
                    resetFilterState();
                    // The reset runs now and again 500 ms later, and both can switch to the front
                    // camera.
                    beautifyView.postDelayed(this::resetFilterState, 500);
                }
                applyDelayedSticker(stickerParams);
            }

            FilterParams filterParams = CameraSceneHelper.getCameraFilterParams();
            if (filterParams != null) {
                applyDelayedFilter(filterParams);
            }
        }
        StickerFragment.previewVisible = false;

        // A pending face avatar needs the front camera.
        if (pendingFace != null) {
            if (!presenter.isFrontCamera()) {
                switchCamera();
            }
            CameraSceneHelper.markOfficialAvatarShown();
            StickerFragment.previewVisible = true;
        }
        StickerParams stickerParams = CameraSceneHelper.getCameraStickerParams();
        SpreadInfoDtoBean spreadInfoDto = CameraSceneHelper.getSpreadInfo();
        // the sticker bubble is shown once per user and sticker
        if (stickerParams != null && spreadInfoDto != null && !TextUtils.isEmpty(spreadInfoDto.promptImgRule) &&
                !SharedPrefs.getBooleanOr(PreferenceKeys.pasterBubbleKey + UserSession.getCurrentUserIdEcpt() + stickerParams.id, false)
                && !TextUtils.isEmpty(spreadInfoDto.promptCamera)
        ) {
            Glide.with(getActivity()).load(spreadInfoDto.promptCamera).into(stickerBubble);
            stickerBubble.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.tv_longClick, false);
            SharedPrefs.putBoolean(PreferenceKeys.pasterBubbleKey + UserSession.getCurrentUserIdEcpt() + stickerParams.id, true);
            RxUtils2.runDelayedOnMain(this::hideStickerBubble, 3000, TimeUnit.MILLISECONDS);
        }
        beautifyView.loadBeautyValues();
        // Re-applies the face avatar, or else updates the panel's camera facing, 800 ms after the
        // first frame.
        getHandler().postDelayed(this::refreshFace, 800);
    }

    private void hideStickerBubble(Boolean integer) throws Exception {
        stickerBubble.setVisibility(View.GONE);
    }

    private void refreshFace() {
        if (face != null) {
            presenter.applyAvatar(face);
        } else {
            beautifyView.setCameraState(presenter.isFrontCamera());
        }
    }

    public void startRecordingPreview() {
        // Photo capture with the current effects; the -1 argument is passed to Presenter as it is.
        presenter.takePicture(currentSticker, currentFilter, -1);
    }

    /**
     * Remembers whether the panel was open when recording began, so restoreViews can open it
     * again.
     */
    private boolean resumeRecord;

    /**
     * Undoes the pendingTransition visuals 500 ms later and reopens the panel if it was open
     * before recording.
     */
    private void restoreViews() {
        vh.setVisible(R.id.circleLayout, false);
        vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.color.transparent);
        if (resumeRecord) {
            beautifyView.showPanel();
            presenter.setSlideEnabled(true);
            resumeRecord = false;
        }
    }

    /**
     * Before moving on, the recording ring gets a circle background if the panel is open, or the
     * circle layout is shown otherwise. The callback runs right away, not after the 500 ms
     * restore.
     */
    @Override
    public void pendingTransition(OnAnimationEnd callback) {
        View operateView = vh.getView(R.id.operateView);
        if (beautifyView.isSlideExpanded()) {
            vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.drawable.shape_circle);
        } else {
            vh.setVisible(R.id.circleLayout, true);
        }

        operateView.postDelayed(this::restoreViews, 500);
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    private void clearFilterBackground() {
        beautifyView.setBackgroundColor(0);
    }

    @Override
    public void releaseCamera() {
        // Runs on the main thread; errors from Presenter.onPause are swallowed so the placeholders
        // and rule image are still hidden.
        RxUtils2.runOnMain(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                try {
                    presenter.onPause();
                } catch (Exception ignored) {
                }
                roleImage.setVisibility(View.GONE);
                vh.setVisible(R.id.placeCamera, false);
                vh.setVisible(R.id.placeAudio, false);
            }
        });
    }

    /**
     * Opening the album also pauses sticker music if it is playing.
     */
    private void onAlbumClick(Object obj) throws Exception {
        openAlbum();
        if (musicImage.getVisibility() == View.VISIBLE && musicImage.isSelected()) {
            musicImage.setSelected(false);
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
        }
    }

    /**
     * Records the click, then opens the picker only once storage permission is granted.
     */
    private void openAlbum() {
        PlatformTrackRecorder.recordClick("CameraMain_ChooseAlbum");
        Permissions.requestPermissions(getActivity(), new StoragePermission(true, "\u6ca1\u6709\u83b7\u53d6\u5230\u5b58\u50a8\u6743\u9650,\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542f") {
            @Override
            public void onGranted(@NotNull PermissionResult result) {
                StApp.getInstance().getCall().pickPhoto(getActivity(), 0, false, 1, true, false);
            }
        });
    }

    private void onFlashClick(Object obj) throws Exception {
        presenter.toggleFlash();
    }

    /**
     * Folds the sticker panel through the EventBus before leaving.
     */
    private void onCloseClick(Object obj) throws Exception {
        EventBusHelper.post(new HideStickLayoutEvent());
        super.onBack();
    }

    /**
     * One-shot suggestions from the scene, cleared by the next decals click.
     */
    private StickerParams pendingSticker2;
    private VideoChatAvatarBean pendingFace;

    /**
     * Opens the sticker panel, preselecting the pending scene sticker or, if there is none, the
     * pending face avatar; both suggestions are cleared afterwards.
     */
    private void onDecalsClick(Object obj) throws Exception {
        if (pendingSticker2 != null) {
            beautifyView.setCurPageAdapterSticker(pendingSticker2);
        }
        if (pendingFace != null && pendingSticker2 == null) {
            beautifyView.setAdviceFace3d(pendingFace);
        }
        beautifyView.setType(TYPE_STICKERS);
        beautifyView.setStickerClear(false);
        beautifyView.showPanel();
        new Handler().postDelayed(this::enableStickerFace, 500);
        if (currentSticker != null && !TextUtils.isEmpty(currentSticker.promptImgRule)) {
            Glide.with(getActivity()).asDrawable().placeholder(R.color.transparent)
                    .load(currentSticker.promptImgRule)
                    .fitCenter()
                    .override((int) DisplayUtils.dpToPx(64), (int) DisplayUtils.dpToPx(96))
                    .into(roleImage);
            roleImage.setVisibility(View.VISIBLE);
        } else {
            roleImage.setVisibility(View.GONE);
        }
        // The sticker is only marked as advised if it is still the active one.
        if (pendingSticker2 != null && currentSticker != null && pendingSticker2.id.equals(currentSticker.id)) {
            beautifyView.setAdviceSticker(pendingSticker2);
        }
        pendingFace = null;
        pendingSticker2 = null;
    }

    private boolean stickerShown;

    private void enableStickerFace() {
        if (!presenter.isFrontCamera() && !stickerShown) {
            stickerShown = true;
        }
    }


    /**
     * When the beautify entry is in its selected state, a toast is shown instead of opening the
     * beauty panel.
     */
    private void onBeautifyClick(Object obj) throws Exception {
        if (vh.getView(R.id.tvBeautify).isSelected()) {
            ToastUtils.showText("\u8be5\u8d34\u7eb8\u4e0d\u652f\u6301\u81ea\u5b9a\u4e49\u7f8e\u989c\u7f8e\u5986");
        } else {
            beautifyView.setType(TYPE_BEAUTY);
            beautifyView.showPanel();
            if (beautifyView.isSlideExpanded()) {
                // While the panel is open, preview swipes are disabled.
                presenter.setSlideEnabled(false);
            }
        }
    }

    private void onFilterClick(Object obj) throws Exception {
        // Dismissing the "new" badge stores the current filter version for this user, so the badge
        // stays hidden until the version changes.
        if (vh.getView(R.id.iv_new).getVisibility() == View.VISIBLE) {
            vh.getView(R.id.iv_new).setVisibility(View.GONE);
            SharedPrefs.putLong(PreferenceKeys.filterVersionKey + UserSession.getCurrentUserIdEcpt(), presenter.getFilterVersion());
        }

        beautifyView.setType(TYPE_FILTER);
        beautifyView.showPanel();
        if (beautifyView.isSlideExpanded()) {
            presenter.setSlideEnabled(false);
        }
        if (currentFilter != null) {
            beautifyView.selectFilter(currentFilter);
        }
    }

    /**
     * cameraRestrict 1 blocks switching away from the back camera and 2 blocks switching away from
     * the front. E.g. restrict 2 on the front camera shows a toast and does not switch. Otherwise
     * the animation plays, and its end switches the camera.
     */
    private void onSwitchClick(Object obj) throws Exception {
        if (currentSticker != null) {
            if (currentSticker.cameraRestrict == 1 && !presenter.isFrontCamera()) {
                ToastUtils.showText("\u8be5\u8d34\u7eb8\u4e0d\u652f\u6301\u4f7f\u7528\u524d\u7f6e\u6444\u50cf\u5934");
                return;
            }
            if (currentSticker.cameraRestrict == 2 && presenter.isFrontCamera()) {
                ToastUtils.showText("\u8be5\u8d34\u7eb8\u4e0d\u652f\u6301\u4f7f\u7528\u540e\u7f6e\u6444\u50cf\u5934");
                return;
            }
        }
        if (!switchCameraView.isAnimating()) {
            switchCameraView.playAnimation();
        }
    }

    private String makeupName = "";

    /**
     * Beauty slider value per camera; front starts at 50 and back at 0.
     */
    private int frontProgress = 50;
    private int backProgress = 0;

    /**
     * Forces the front camera after a reset.
     */
    private void resumeAfterPause() {
        if (!presenter.isFrontCamera()) {
            presenter.switchCamera();
        }
    }

    private LinearLayout deleteFaceLayout;
    private LinearLayout editFaceLayout;
    private ImageView editBubble;

    private boolean onDeleteFaceTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        motionEvent.getAction();
        return false;
    }

    /**
     * Asks for confirmation, deletes the avatar on the server, and on success posts
     * RefreshFaceEvent so the avatar list reloads.
     */
    private void onDeleteFaceClick(View v) {
        if (face == null) {
            return;
        }
        DialogUtils.showConfirmDialog(getActivity(), "", "\u786e\u5b9a\u5220\u9664\u8fd9\u4e2a\u634f\u8138\u5417", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                StickerApi.deleteAvatar(face.vcAvatarModel.id, new SimpleHttpCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventBusHelper.post(new RefreshFaceEvent());
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    private boolean onEditFaceTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    /**
     * Blocks repeated edit taps for 5 seconds.
     */
    private boolean editFaceBusy = false;

    /**
     * Starts face editing: prepares the face effect, shows a tip and loads the avatar in the
     * background; on success the camera is paused, and a failure is ignored.
     */
    private void onEditFaceClick(View v) {
        if (face == null || editFaceBusy) {
            return;
        }
        editFaceBusy = true;
        BackgroundExecutor.runDelayed(5000, () -> editFaceBusy = false);
        FaceEffectHelper.prepare();
        beautifyView.showFaceTip();
        if (face == null) {
            Avatar3DUtils.checkAvatarAndEnter(true);
            return;
        }
        Avatar3DUtils.prepareVideoChatAvatarAsync(face, true, new CallBackObject() {
            @Override
            public <T> void callSuc(T params) {
                presenter.onPause();
            }

            @Override
            public <T> void callFailure(T params) {

            }
        });

    }

    @Subscribe
    public void handleEvent(DisableCameraEvent event) {
        // Pauses the camera when another component asks to disable it.
        presenter.onPause();
    }

    /**
     * When shown again, the guide image is refreshed and the camera restarts if the screen was
     * inactive; when hidden, the camera is released and the screen marked inactive.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCmImage();
            if (!getActive()) {
                onCameraReady();
            }
        }
        if (hidden) {
            releaseCamera();
            setActive(false);
        }
    }

    /**
     * On the first resume, storage permission is requested, and a grant loads the album thumbnail;
     * a permission denied earlier opens a dialog whose confirm calls Permissions.init. Each resume
     * with storage granted reloads the thumbnail as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!permissionChecked) {
            permissionChecked = true;
            Permissions.requestPermissions(getActivity(), new StoragePermission() {
                @Override
                public void onAlreadyDenied(@NotNull PermissionResult result) {
                    DialogUtils.showConfirmDialog(getActivity(), "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b58\u50a8\u7a7a\u95f4\u6743\u9650,\u4ee5\u6b63\u5e38\u4f7f\u7528Lumo APP\u529f\u80fd", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            Permissions.init(getActivity());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                @Override
                public void onGranted(@NotNull PermissionResult result) {
                    requestCameraPermissionAndInit();
                }
            });
        }
        if (Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS)) {
            requestCameraPermissionAndInit();
        }
    }

    private boolean permissionChecked;

    /**
     * Toggles sticker music by sending "play" or "pause" to the music service, following the
     * icon's new selected state.
     */
    private void onMusicClick(View v) {
        musicImage.setSelected(!musicImage.isSelected());
        if (!musicImage.isSelected()) {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
        } else {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "play"));
        }
    }

    private ImageView roleImage;

    /**
     * Shows the rule dialog with the current sticker's prompt fields copied into a new
     * SpreadInfoDtoBean, or else the scene spread info; with neither, nothing happens.
     */
    private void onRoleClick(View v) {
        SpreadInfoDtoBean spreadInfo = CameraSceneHelper.getSpreadInfo();
        if (currentSticker != null) {
            SpreadInfoDtoBean spreadInfo2 = new SpreadInfoDtoBean();
            spreadInfo2.promptCamera = currentSticker.promptCamera;
            spreadInfo2.promptImgRule = currentSticker.promptImgRule;
            spreadInfo2.ruleDescribe = currentSticker.ruleDescribe;
            spreadInfo2.ruleTitle = currentSticker.ruleTitle;
            spreadInfo2.promptTitleSquare = currentSticker.promptTitleSquare;
            CameraRoleFragment.newInstance(spreadInfo2).show(getFragmentManager(), "");
        } else {
            if (spreadInfo == null) {
                return;
            }
            CameraRoleFragment.newInstance(spreadInfo).show(getFragmentManager(), "");
        }
    }

    private boolean onMusicTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        }
        return false;
    }

    @Override
    public void onCameraReady() {
        super.onCameraReady();

        // Camera setup touches views, so it is posted to the main thread.
        RxUtils2.runOnMain(this::initCamera);
    }

    /**
     * Stops at the first missing permission (camera, then audio) and shows its placeholder.
     * Otherwise a new video view goes into the preview frame, at index 0 when the frame has
     * exactly one child and at index 1 otherwise, so older views can be dropped in
     * onFirstFrameDraw.
     */
    private void initCamera(Boolean v1) throws Exception {
        if (!Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.CAMERA);
            return;
        }
        if (!Permissions.areAllGranted(getActivity(), RecordAudioPermission.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.RECORD_AUDIO);
            return;
        }
        StApp.getInstance().detectPageType();
        if (!cameraInited) {
            videoView = new SLMediaVideoView(getContext());
            videoView.setRenderMode(3);
            ((RelativeLayout) vh.getView(R.id.flPreview)).addView(videoView, ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount() == 1 ? 0 : 1);
            initCameraPreview();
        } else {
            videoView = new SLMediaVideoView(getContext());
            videoView.setRenderMode(3);
            ((RelativeLayout) vh.getView(R.id.flPreview)).addView(videoView, ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount() == 1 ? 0 : 1);
            // After a reset, the active sticker and filter are re-applied one second later;
            // filters with a comicFace are skipped. The face avatar is re-applied later through
            // refreshFace.
            presenter.resetVideoView(videoView, false, new CallBackObject() {

                @Override
                public <T> void callSuc(T params) {

                    if (currentSticker != null || currentFilter != null || face != null) {
                        getHandler().postDelayed(() -> {
                            if (currentSticker != null) {
                                presenter.applySticker(null, currentSticker);
                            }
                            if (currentFilter != null && currentFilter.comicFace == null) {
                                presenter.applyFilter(currentFilter);
                            }
                        }, 1000);
                    }
                }

                @Override
                public <T> void callFailure(T params) {

                }
            });

            presenter.setSlideCallback(slideCallback);
            presenter.restoreMusic(currentSticker, musicImage);
        }
        // Hides the long-press hint after 5 s, resets the flash icon to type 0, sets the slider to
        // the active camera's value without animation, and restores full opacity on the controls.
        BackgroundExecutor.runDelayed(5000L, this::hideLongClickTip);
        flashView.setFlashType(0, false);
        updateBeautifyProgressNoAnim();
        resetViewAlpha();
    }

    private void updateBeautifyProgressNoAnim() {
        // Front and back cameras each keep their own beauty value.
        beautifyView.setBeautifyProgress(presenter.isFrontCamera() ? frontProgress : backProgress, false);
    }

    private void updateBeautifyProgress() {
        beautifyView.setBeautifyProgress(presenter.isFrontCamera() ? frontProgress : backProgress, true);

    }

    private void resetViewAlpha() {
        vh.getView(R.id.operateView).setAlpha(1f);
        vh.getView(R.id.rlBottomNormal).setAlpha(1f);
    }

    private void relayoutPreview(Boolean success) throws Exception {
        vh.getView(R.id.flPreview).requestLayout();
    }

    @Override
    public void requestLayout() {
        // Layout is requested on the main thread, as callers can be on other threads.
        RxUtils2.runOnMain(this::relayoutPreview);
    }

    @Override
    public void switchProportion(int mode, boolean isAuto) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pending callbacks are removed before Presenter is destroyed; exceptions are ignored
            // so teardown finishes.
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.onDestroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * Zooming in scales the record button from 1 to 1.75 with the panel open or to 1.24 with it
     * closed; zooming out goes from 1.24 to 1.
     */
    private void animateProgressScale(boolean zoomIn) {
        float scale = zoomIn ? 1f : 1.24f;
        float target;
        if (zoomIn) {
            target = beautifyView.isSlideExpanded() ? 1.75f : 1.24f;
        } else {
            target = 1f;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ox = ObjectAnimator.ofFloat(progressBar, "scaleX", scale, target);
        ObjectAnimator oy = ObjectAnimator.ofFloat(progressBar, "scaleY", scale, target);
        animatorSet.play(ox).with(oy);
        animatorSet.start();
    }

    /**
     * Hiding scales the record button and its layers from 1 to 0.67 and moves the button group
     * down by its bottom margin plus 8 dp, while showing reverses this. E.g. a margin of 100 px
     * plus 24 px (8 dp at density 3) moves it 124 px.
     */
    private void animateBottomLayout(boolean show) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        int bottomMargin = lp.bottomMargin;
        float fromScale = show ? 0.67f : 1f;
        float toScale = show ? 1f : 0.67f;
        float startY = show ? bottomMargin + DisplayUtils.dpToPx(8) : 0;
        float endY = show ? 0 : bottomMargin + DisplayUtils.dpToPx(8);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator move = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "translationY", startY, endY);
        ObjectAnimator px = ObjectAnimator.ofFloat(progressBar, "scaleX", fromScale, toScale);
        ObjectAnimator py = ObjectAnimator.ofFloat(progressBar, "scaleY", fromScale, toScale);
        ObjectAnimator artx = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleX", fromScale, toScale);
        ObjectAnimator arty = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleY", fromScale, toScale);
        ObjectAnimator stpx = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleX", fromScale, toScale);
        ObjectAnimator stpy = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleY", fromScale, toScale);
        animatorSet.play(move).with(px).with(py).with(artx).with(arty).with(stpx).with(stpy);
        animatorSet.start();
    }

    /**
     * Recording started: top controls are hidden, the screen is kept on, the open panel is noted
     * in resumeRecord and toggled by showPanel, and the bottom shortcuts are hidden. Unless
     * shootType is 1, the start/stop icon is hidden and set to stop.
     */
    @Override
    public void startRecord() {
        progressBar.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.INVISIBLE);
        progressBar.setKeepScreenOn(true);
        resumeRecord = beautifyView.isSlideExpanded();

        if (beautifyView.isSlideExpanded()) {
            beautifyView.showPanel();
            presenter.setSlideEnabled(true);
        }
        setBottomControlsVisible(false);
        if (presenter.shootType != 1) {
            vh.setVisible(R.id.ivStartStop, false);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        }
    }

    @Override
    public void stopRecord(boolean autoStop) {
        // Undoes startRecord; bottom shortcuts come back only while the panel is closed, and an
        // automatic stop also runs the page transition.
        animateProgressScale(false);
        progressBar.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.VISIBLE);
        progressBar.setKeepScreenOn(false);
        if (!beautifyView.isSlideExpanded()) {
            setBottomControlsVisible(true);
        }
        vh.setVisible(R.id.ivStartStop, false);
        vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
        if (autoStop) {
            pendingTransition(null);
        }
    }

    private @interface AutoType {
    }

    @Override
    public void enableFlash(boolean flashState) {
    }

    @Override
    public void updateFlashState(int curFlash, boolean flashIsSupported) {
        // Flash icon follows Presenter's current flash mode and support.
        flashView.setFlashType(curFlash, flashIsSupported);
    }

    @Override
    public void onSwitchBlurBitmapGet(final Bitmap originBitmap) {

    }

    @Override
    public void switchSticker(int index, StickerParams params) {
        // Applies the sticker using the panel's item view at that index and keeps the decal icon
        // and currentSticker in sync.
        View view = beautifyView.getStickerView(index);
        presenter.applySticker(view, params);
        Glide.with(getContext())
                .load(params.imageUrl)
                .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
        currentSticker = params;
        beautifyView.setCurSticker(currentSticker);
    }

    @Override
    public void switchClockonProportion(int proportion, boolean needAnimation) {
        presenter.proportion = proportion;
        switchProportion(proportion, needAnimation);
    }

    @Override
    public void setVideoTime(String videoTime) {

    }

    @Override
    public void setStickerTag(String textTag, boolean isVibrate) {

    }

    @Override
    public void cancelBlurBitmap() {

    }

    /**
     * Outside shootType 1, the start/stop icon shows only while more than 3000 ms remain; e.g.
     * 5000 ms shows it and 2500 ms hides it.
     */
    @Override
    public void onRecordTime(long millisUntilFinished) {
        if (presenter.shootType == 1) {
            return;
        }
        boolean isShow = millisUntilFinished > 3000;
        vh.setVisible(R.id.ivStartStop, isShow);
    }

    @Override
    public void setMakeUpEnable(boolean isEnable) {
        beautifyView.setCanMakeUp(isEnable);
    }

    @Override
    public void setBeautifyEnable(boolean isEnable) {
        vh.getView(R.id.ll_beauty).setSelected(!isEnable);
    }

    /**
     * Switches camera when the sticker does not allow the current one: restrict 1 with the front
     * camera, or restrict 2 with the back camera.
     */
    @Override
    public void processStickerSize(StickerParams sticker, int resetProfile) {
        if (sticker != null) {
            boolean frontChangeToBack = false;
            if (sticker.cameraRestrict == 1 && presenter.isFrontCamera() || sticker.cameraRestrict == 2 && !presenter.isFrontCamera()) {
                frontChangeToBack = true;
            }
            if (frontChangeToBack) {
                switchCamera();
            }
            beautifyView.setCameraFront(presenter.isFrontCamera());
        }
    }

    /**
     * Shows the camera placeholder for CAMERA and the audio placeholder for any other permission.
     * Its background is a blurred capture of the window, captured again when the permission
     * changes or the bitmap was recycled.
     */
    @Override
    public void requestPermissionView(String permissionName) {
        View view;
        if (Manifest.permission.CAMERA.equals(permissionName)) {
            view = vh.getView(R.id.placeCamera);
        } else {
            view = vh.getView(R.id.placeAudio);
        }
        if (screenshot == null || !permissionName.equals(permissionType) || screenshot.isRecycled()) {
            View decorView = requireActivity().getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            screenshot = BitmapUtils2.blur(getContext(), Bitmap.createBitmap(decorView.getDrawingCache()));
            decorView.setDrawingCacheEnabled(false);
        }
        permissionType = permissionName;
        view.setBackground(new BitmapDrawable(getResources(), screenshot));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCameraFlash(boolean isShow) {
        vh.getView(R.id.ivFlash).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFilterNew(boolean isShow) {
        vh.getView(R.id.iv_new).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a title on the text surface: a 500 ms entrance, then a 3500 ms fade-out in sequence,
     * started on the main thread.
     */
    @Override
    public void showActiveTip(String title) {
        TextSurface textSurface = vh.getView(R.id.textSurface);
        SurfaceText titleTextStyle = AnimSurfaceBuilder.create(title)
                .setTextSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setRadius(BitFlags.FLAG_2)
                .build();
        RxUtils2.runOnMain(success -> showTextAnimation(textSurface, titleTextStyle));
    }

    private static void showTextAnimation(TextSurface textSurface, SurfaceText titleTextStyle) {
        textSurface.reset();
        textSurface.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL, DateUtils.createEntrance(16, titleTextStyle, 500),
                AlphaAnimation2.createFadeOut(titleTextStyle, 3500)));
    }

    /**
     * Needs both names. Title and subtitle sit 20 dp from the left edge of the surface; their y is
     * measured from the centre: topOffset = -height / 2 + 188 dp. E.g. at density 3 and height
     * 1200 px, topOffset is -36, the title is at 42 and the subtitle at 120.
     */
    @Override
    public void showStyleTip(String styleName, String styleEngName) {
        if (TextUtils.isEmpty(styleName) || TextUtils.isEmpty(styleEngName)) {
            return;
        }
        TextSurface textSurface = vh.getView(R.id.textSurface);
        int topOffset = (int) (-textSurface.getHeight() / 2 + DisplayUtils.dpToPx(188));
        SurfaceText titleTextStyle = AnimSurfaceBuilder.create(styleName)
                .setTextSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setOrigin((-textSurface.getWidth() >> 1) + DisplayUtils.dpToPx(20),
                        DisplayUtils.dpToPx(26) + topOffset).build();
        SurfaceText subTitleTextStyle = AnimSurfaceBuilder.create(styleEngName)
                .setTextSize(21)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setOrigin((-textSurface.getWidth() >> 1) + DisplayUtils.dpToPx(20),
                        topOffset + DisplayUtils.dpToPx(52)).build();

        textSurface.reset();
        // The animations run one after another: title entrance, subtitle entrance, then 1500 ms
        // fade-outs of the title and then the subtitle.
        textSurface.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL,
                DateUtils.createEntrance(16, titleTextStyle, 500),
                DateUtils.createEntrance(16, subTitleTextStyle, 800),
                AlphaAnimation2.createFadeOut(titleTextStyle, 1500),
                AlphaAnimation2.createFadeOut(subTitleTextStyle, 1500)));
    }

}
