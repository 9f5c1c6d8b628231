/*
 * Runs the image and video editing screen. It wires the title bar, the bottom function bar and the
 * AI filter entry, reads its launch options from the arguments, and sends each bottom-bar choice
 * into the shared edit unit. Confirm is accepted only once the page has been resumed for a second.
 * It then gathers the chosen materials into materialsList, reports them, and either renders a
 * video through a GL transcoder, saves a still image behind a storage permission prompt, or hands
 * a prepared video merge to the square service. Each of these paths finishes the activity and
 * posts a result event on the event bus. The filter loader reports progress through a static
 * listener that is set during setup and cleared when the view is destroyed.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import api.StickerApi;

import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.media.MediaResult;
import app.permission.PermissionDialog;
import app.permission.request.StoragePermission;
import app.permission.result.PermissionResult;
import app.rxutil.RxUtils2;
import app.sticker.StickerItem;
import app.storage.StorageManager2;

import avatar.CacheFileHelper;
import avatar.FaceEffectHelper;
import avatar.ExpressionLoader;
import avatar.ResourcePaths;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.ModelServiceManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaCameraResLoadViewModel;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.BackEvent;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.UpdateEditFuncEvent;
import cn.syvefen.lib.sensetime.ui.avatar.camera.FilterLoader;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.bean.EditFuncInfo;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.SmallImagePreviewView;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.VideoMergeEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.request.callback.Callback;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yalantis.ucrop.UCrop;


import executor.BackgroundExecutor;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import loading.LoadingDialog2;

import logging.Logger;

import media.edit.utils.AsyncRunner;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FilterParamsLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import utils.ContextUtils;
import density.DensityUtils;

import io.reactivex.schedulers.Schedulers;

import cn.syvefen.lib.sensetime.track.VideoChatTracker;
import cn.syvefen.lib.sensetime.track.ComicTracker;

import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

/**
 * Implements OnLoadListener so the filter loader's start, progress, completion and error can drive
 * the loading ring and the AI filter entry. The listener installed in initCameraResListener
 * forwards each loader callback to these methods.
 */
public class CommonImageEditFragment extends BaseEditFuncFragment implements OnLoadListener {
    /**
     * Built on first use by showLoading and reused for every later save. It stays bound to
     * whichever activity was current when it was first built.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Chooses the preview-finish reports over the plain edit reports when the edit is finished.
     */
    private boolean fromPreview;
    /**
     * Handed to the merge task, the merge event and the cache entry when source is 1.
     */
    private long publicId;
    /**
     * A value of 1 sends a finished video into mergeVideo instead of saving it. It also makes
     * getChatFlag and getSourceFlag return "1".
     */
    private int source;
    /**
     * Position passed along with the merge event and the merge cache entry.
     */
    private int index;
    /**
     * Package-visible so SaveImageCallback can read it. Each result event uses this value ORed
     * with isFromCameraOrCropped as its camera flag.
     */
    boolean fromSoulCamera;
    private boolean fromVote;
    /**
     * Sticker handed in by the caller. collectMaterials records it as a type 2004 material, and
     * the applyQuickInfo methods copy it onto result events when its quick-apply flag is set.
     */
    private StickerParams stickerParams;
    /**
     * Filter handed in by the caller and converted in setupEditViews. Each applyQuickInfo method
     * first overwrites it with the current filter whenever one is chosen.
     */
    private FilterParams filterParams2;
    /**
     * Avatar handed in for video chat. collectMaterials records its avatar id as type 2003 when
     * the user's own avatar info is present.
     */
    private NawaAvatarMo videoChatAvatar;
    /**
     * When set from the arguments, a type 2002 material with useFlag true is recorded on finish.
     */
    private boolean applyBeauty;
    /**
     * Assigned true in setupEditViews and not assigned anywhere else in this class. Videos are
     * therefore clipped whenever the trim range is not the full length.
     */
    private boolean clipEnabled;
    /**
     * The value "onKeyBeauty" opens beauty mode at start-up and is then cleared.
     */
    private String thumbPath;
    /**
     * Loading container for the filter resources. It is shown while loading and swapped with the
     * AI filter entry once loading completes.
     */
    private View loadingView;
    private RingLoadingCircleView loadingCircleView;
    private SmallImagePreviewView smallPreviewView;
    private ImageBottomEditFuncView bottomEditFuncView;
    private ConstraintLayout topTitleLayout;
    private ImageView closeButton;
    private TextView confirmButton;
    private ImageView aiFilterIcon;
    private FrameLayout aiFilterLayout;
    private ImageView aiFilterSelectIcon;
    /**
     * The fade animators are recreated on each call to fadeInTopAndBottom or hideEditFunc.
     */
    private ObjectAnimator titleFadeIn;
    private ObjectAnimator bottomFadeIn;
    private ObjectAnimator titleFadeOut;
    private ObjectAnimator bottomFadeOut;
    private AnimatorSet fadeInSet;
    private AnimatorSet fadeOutSet;
    private int originWidth;
    private int originHeight;
    /**
     * Analytics event sent from onFinishEdit when the chosen template has one of the two ids
     * below.
     */
    private static final String CLICK_EVENT = "template_gan_click";
    private static final String KEY_TEMPLATE_ID = "templateId";
    /**
     * Compared against template.getId() in onFinishEdit to decide whether CLICK_EVENT is sent.
     */
    private static final int TEMPLATE_ID_1 = 9675;
    private static final int TEMPLATE_ID_2 = 9676;

    /**
     * Layout inflated by the base class. It must contain every view id that setupEditViews looks
     * up, because those lookups are used without null checks.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.l_cm_frag_common_image_edit;
    }

    @Override
    protected void updateBottomBar(boolean isClick) {

    }

    @Override
    protected void onDrawPathOperation(boolean flag) {

    }

    @Override
    protected void addTemplateView(Template template) {

    }

    /**
     * The bundle becomes the arguments that setupEditViews reads through getArguments() with no
     * null check, so callers must pass a non-null bundle.
     */
    public static CommonImageEditFragment newInstance(Bundle bundle) {
        CommonImageEditFragment fragment = new CommonImageEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Returns the list entry of the given type, taken out of the list, or a new entry that is not
     * in the list yet. A null or empty list is first replaced by a fresh one, so callers can add to
     * it right away. collectMaterials adds the returned entry in every case, so it stands once.
     */
    private MaterialsInfo findOrCreateMaterial(int type) {
        if (materialsList == null || materialsList.size() == 0) {
            materialsList = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo materialsInfo : materialsList) {
            if (materialsInfo.type == type) {
                // Returning right after the remove means the for-each iterator is never advanced
                // again. Advancing it would throw ConcurrentModificationException.
                materialsList.remove(materialsInfo);
                return materialsInfo;
            }
        }
        // No entry of this type exists, so a fresh one is returned that is not yet in the list.
        return new MaterialsInfo();
    }


    /**
     * Opens the cartoon generator on the current path. A face of type 2 is sent as "mate" and any
     * other type as "myself"; a null face does nothing.
     */
    @Override
    protected void onComicFaceSelected(ComicFace face) {
        if (face != null) {
            // A NumberFormatException raised while building the request is printed and swallowed.
            // In that case no navigation happens and the page stays where it is.
            try {
                ComicTracker.trackClick(face.id + "");
                String path = getPath();
                SoulRouter.instance().build("/cartoon/CartoonGenerateActivity")
                        .withString("type", face.type == 2 ? "mate" : "myself")
                        .withString("path", path)
                        .withSerializable("id", Long.valueOf(face.id))
                        .navigate();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A dynamic filter (dynamic == 1) switches the AI filter entry to its grey icon and disables
     * it. Any other filter, or no filter, restores the normal icon and enables it.
     * onAiFilterClicked makes the same check again and shows a toast.
     */
    @Override
    protected void onFilterChanged(FilterParams params) {
        if (params != null && params.dynamic == 1) {
            aiFilterIcon.setImageResource(R.drawable.icon_camera_aifilter_gray);
            aiFilterLayout.setEnabled(false);
        } else {
            aiFilterIcon.setImageResource(R.drawable.icon_camera_aifilter);
            aiFilterLayout.setEnabled(true);

        }
    }


    /**
     * Keeps stickerIds in step with the canvas. Selecting a sticker of positive type adds its id,
     * deleting one removes it, and types of 0 or below are never tracked.
     */
    @Override
    protected NewStickyEditFunc.IOnStickerOpt createStickerOpt() {
        return new NewStickyEditFunc.IOnStickerOpt() {

            @Override
            public void onStickerDrag(boolean isInDelete) {

            }

            @Override
            public void onStickerSelected(int type, String label) {
                // The contains check keeps each type once, so selecting the same sticker twice
                // still yields a single id in getStickerIds.
                if (type > 0 && !stickerIds.contains(String.valueOf(type))) {
                    stickerIds.add(String.valueOf(type));
                }
                if (!hasOperateContent() && getFilterParams() != null) {
                    int dynamic = getFilterParams().dynamic;
                }
            }

            @Override
            public void onStickerDeleted(int type, String label) {
                // Deleting one of two stickers of the same type removes the shared id, because the
                // list holds each type only once.
                if (type > 0 && stickerIds.contains(String.valueOf(type))) {
                    stickerIds.remove(String.valueOf(type));
                }
                if (!hasOperateContent() && getFilterParams() != null) {
                    int dynamic = getFilterParams().dynamic;
                }
            }
        };
    }

    /**
     * Shows the blocking save dialog by way of AsyncRunner.subscribeIoMain rather than calling
     * showLoading directly. The Boolean handed to the callback is ignored.
     */
    void showSaveLoading() {
        AsyncRunner.subscribeIoMain(this::showLoading);
    }

    private void showLoading(Boolean isCam) throws Exception {
        // One dialog per fragment. Later calls only show it again.
        if (loadingDialog == null) {
            // Neither the back key nor a tap outside closes it. Only dismissSaveLoading and
            // onDestroy dismiss it.
            loadingDialog = new LoadingDialog2.LoadingDialogBuilder(MartianApp.getInstance().getCurrentActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
        loadingDialog.show();
    }

    /**
     * Counterpart of showSaveLoading, routed through the same runner. If no dialog was ever built,
     * the null check in dismissSaveLoading turns this into a no-op.
     */
    void hideSaveLoading() {
        AsyncRunner.subscribeIoMain(this::dismissSaveLoading);
    }

    private void dismissSaveLoading(Boolean isCam) throws Exception {
        // Skips the dismiss once the activity is gone or destroyed.
        if ((getActivity() != null) && !getActivity().isDestroyed()) {
            // The isShowing check keeps repeated hide calls, such as the one in onDestroy, from
            // dismissing a dialog that is already closed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * False until one second after each onResume, and false again after onPause. onConfirmClicked
     * ignores taps while it is false.
     */
    private boolean isReady;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, and
     * markReady runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * With true, the title and bottom bar fade back in and resLoadState is reset to -1, so the
     * next camera-resource tap can open template mode again. With false, both bars fade out.
     */
    @Override
    protected void updateToolbarState(boolean closeMode) {
        if (closeMode) {
            fadeInTopAndBottom();
            resLoadState = -1;
        } else {
            hideEditFunc();
        }
    }

    /**
     * Passes closeButton and false to the base animateViewAlpha, whatever operateMode is.
     */
    @Override
    protected void updateOperateBar(boolean operateMode) {
        animateViewAlpha(closeButton, false);
    }

    @Override
    protected void onCoreNotice(Bundle b) {
        b.getInt("CORE_KEY_ID");

    }

    /**
     * Runs on the main thread because it touches views. It receives events only between
     * registration in setupEditViews and unregistration in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handeEvent(UpdateEditFuncEvent event) {
        if (event != null) {
            updateToolbarState(event.getShowEditFunc());
        }
    }

    /**
     * True once a crop produced a new path or the base reports edited content. Every result event
     * uses it, ORed with the camera flag.
     */
    public boolean isFromCameraOrCropped() {
        return hasCropped || hasEditedContent();
    }

    /**
     * Set in onActivityResult when the crop returns a path other than the current one. Nothing in
     * this class resets it.
     */
    private boolean hasCropped = false;
    /** Set once the draft's materials have been restored, so onResume does not apply them again. */
    private boolean materialsApplied;


    /**
     * Called by the base once contentView exists. It has to run before any click handler fires,
     * since every handler uses the views and fields set here.
     */
    @Override
    protected void setupEditViews() {
        // Registered here and unregistered in onDestroyView, so handeEvent only receives events
        // while the view exists.
        EventBusHelper.register(this);

        topTitleLayout = contentView.findViewById(R.id.ctlTitleTop);
        closeButton = contentView.findViewById(R.id.close);

        confirmButton = contentView.findViewById(R.id.confirm);
        aiFilterIcon = contentView.findViewById(R.id.ivAiFilter);
        aiFilterLayout = contentView.findViewById(R.id.llAiFilter);
        aiFilterSelectIcon = contentView.findViewById(R.id.ivAiFilterSelect);
        loadingView = contentView.findViewById(R.id.flAiLoading);
        loadingCircleView = contentView.findViewById(R.id.pbPercent);
        bottomEditFuncView = contentView.findViewById(R.id.editFuncView);
        smallPreviewView = contentView.findViewById(R.id.smallImagePreviewView);
        // Pushes the title bar below the status bar. The cast requires the title layout's parent
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topTitleLayout.getLayoutParams();
        topParams.topMargin = DensityUtils.INSTANCE.getStatusBarHeight();

        bottomEditFuncView.setMOnEditFuncItemClickListener(this::onEditFuncSelected);
        closeButton.setOnClickListener(this::onCloseClicked);

        // Every launch option comes from the arguments, and getArguments() is assumed to be
        // non-null. A missing boolean or int key reads as false or 0.
        fromSoulCamera = getArguments().getBoolean("SoulCamera");
        applyBeauty = getArguments().getBoolean("isApplyBeauty");
        boolean isFromChat = getArguments().getBoolean("fromChat");
        fromPreview = getArguments().getBoolean("fromPreview");
        publicId = getArguments().getLong("publicId");
        source = getArguments().getInt("source");
        index = getArguments().getInt("index");
        thumbPath = getArguments().getString("thumbPath", "");
        clipEnabled = true;
        fromVote = getArguments().getBoolean("fromVote", false);
        // Both casts assume the caller stored these exact types. A missing key yields null, and
        // the later uses of both fields check for null.
        stickerParams = (StickerParams) getArguments().getSerializable("stickerParams");
        videoChatAvatar = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");
        originWidth = getArguments().getInt("originWidth");
        originHeight = getArguments().getInt("originHeight");

        // The argument holds the sensetime FilterParams bean, and a JSON round trip copies it into
        // the media-edit FilterParams type used in this class. Any exception is reported as
        // PbMediaJsonParserFailed and leaves filterParams2 null.
        try {
            filterParams2 = GsonTool.jsonToEntity(GsonTool.entityToJson((cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams")), FilterParams.class);
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("exception", Log.getStackTraceString(e));
            RingAnalyticsV2.getInstance().onEvent("pef","PbMediaJsonParserFailed", map);
        }

        // Package-visible field read later by SaveImageCallback for the photo event.
        sourceFrom = getArguments().getInt("sourceFrom");

        // Chat gets the "Send" label and every other entry gets "Next".
        confirmButton.setText(isFromChat ? "发送" : "下一步");
        // Clicks are throttled so rapid taps do not start two exports. onConfirmClicked also
        // disables the button.
        RxUtils2.throttleClicks(this::onConfirmClicked, confirmButton);

        aiFilterLayout.setOnClickListener(this::onAiFilterClicked);
        // A NumberFormatException thrown while starting the scene request is printed and ignored,
        // so setup carries on.
        try {
            loadAdviceScenes();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Checks or starts the filter resource load, then installs the loader listener that drives
        // the loading ring.
        initCameraResListener();

        // "onKeyBeauty" in thumbPath is a flag rather than a path. It opens beauty mode directly
        // and is then cleared so it is not treated as a thumbnail later.
        if ("onKeyBeauty".equals(thumbPath)) {
            editFuncUnit.enterFunc(BaseEditFuc.FuncName.BeautyMode);
            thumbPath = null;
        }

        // Model download runs after the views are set up and does not block them.
        loadFaceModels();
    }

    /**
     * Requests the face detection and segmentation models on the io scheduler. Success and failure
     * are only logged.
     */
    @SuppressLint("AutoDispose")
    private void loadFaceModels() {
        List<String> modes = new ArrayList<>();
        modes.add("faceDetect");
        modes.add("segmentMask");
        ModelServiceManager.INSTANCE.getAbilityModels(modes)
                .subscribeOn(Schedulers.io())
                .subscribe(CommonImageEditFragment::onModelDownloaded, CommonImageEditFragment::onModelDownloadFailed);
    }

    private static void onModelDownloaded(List<?> models) throws Exception {
        SLogHolder.LOG.i("CommonEdit", "下载模型完成");
    }

    private static void onModelDownloadFailed(Throwable throwable) throws Exception {
        SLogHolder.LOG.i("CommonEdit", "下载模型失败 " + Log.getStackTraceString(throwable));
    }

    /**
     * Clearing the loader's static listener drops its reference to this fragment, so later loader
     * callbacks do not reach the views of a destroyed page.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        FilterLoader.Companion.setListener(null);
    }


    /**
     * Checks the loader state first, then installs a listener that forwards each loader callback
     * to this fragment's own OnLoadListener methods.
     */
    protected void initCameraResListener() {
        checkCameraRes();

        FilterLoader.Companion.setListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                CommonImageEditFragment.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonImageEditFragment.this.onError(e);
            }

            @Override
            public void onLoadStart() {
                CommonImageEditFragment.this.onLoadStart();
            }

            @Override
            public void onProgress(int progress) {
                CommonImageEditFragment.this.onProgress(progress);
            }
        });
    }

    private static void onCheckResult(String s) throws Exception {
    }

    private static void onCheckError(Throwable throwable) throws Exception {
    }

    /**
     * Confirm stays blocked for one second after every resume, until markReady sets isReady and
     * restores materials. The page-show report carries the media type code and the chat flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(this::markReady, 1000);
        FaceEffectHelper.trackPageShow(getMediaTypeCode(), getChatFlag());
    }

    /**
     * applyMaterials guards itself with materialsApplied, so on later resumes this only sets
     * isReady again.
     */
    private void markReady() {
        isReady = true;
        applyMaterials();
    }

    /**
     * Clearing isReady blocks confirm while the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isReady = false;
    }

    /**
     * The bottom gap is the screen height minus contentView's height, for example 2400 − 2260 =
     * 140 px. It is given to the edit unit as its bottom height and needs contentView to be laid
     * out first.
     */
    private void adjustFilterHeight() {
        int guideBottomHeight = DensityUtils.INSTANCE.getScreenHeight() - contentView.getHeight();
        if (editFuncUnit != null) {
            editFuncUnit.updateBottomHeight(guideBottomHeight);
        }
    }

    // Restores the materials handed over with the arguments, only once
    private void applyMaterials() {
        if (materialsApplied) {
            return;
        }
        // Posted so the height is measured after layout rather than now.
        contentView.post(this::adjustFilterHeight);
        try {
            String name = "";
            VoiceChangeParams voiceChangeParam = null;
            FilterParams filterParam = null;
            AiFilterParams aiFilterParam = null;

            Template material = null;
            FilterParamsLoader filterParamsLoader = new FilterParamsLoader();
            // Entries of type 1003 are placed as stickers, 1006 become the voice change, 1008 the
            // AI filter, 1005 the filter and 1004 the template, and any other type is skipped. For
            // the last four types only the last entry of each kind is kept.
            if (materialsList != null && materialsList.size() > 0) {
                for (MaterialsInfo info : materialsList) {
                    int type = info.type;
                    if (type == 1003) {
                        name = info.name;
                        if (name == null) {
                            name = "";
                        }
                        // Integer.parseInt throws on a non-numeric id. That ends the loop and
                        // skips every setUnitParam call below.
                        addSticker(Integer.parseInt(info.id), name, info.imgUrl);
                    } else if (type == 1006) {
                        voiceChangeParam = filterParamsLoader.getVoiceChangeParams(info.name);
                    } else if (type == 1008) {
                        aiFilterParam = filterParamsLoader.getAiFilterParams(info.name);
                    } else if (type == 1005) {
                        // The id is converted by ParamsConverter, then copied by a JSON round trip
                        // into the media-edit FilterParams type.
                        filterParam = GsonTool.jsonToEntity(GsonTool.entityToJson(ParamsConverter.toFilterParams(info.id)), FilterParams.class);

                    } else if (type == 1004) {
                        material = ParamsConverter.toTemplate(getContext(), info.id);
                    }
                }
            }
            // The collected values are applied after the loop in a fixed order: filter, AI filter,
            // voice change, then template.
            if (filterParam != null) {
                setUnitParam(filterParam);
            }
            if (aiFilterParam != null) {
                setUnitParam(aiFilterParam);
            }
            if (voiceChangeParam != null) {
                setUnitParam(voiceChangeParam);
            }
            if (material != null) {
                setUnitParam(material);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when restoring threw, so a failed restore is not retried on a later resume.
        materialsApplied = true;
    }

    /**
     * Rebuilds the material records for the finished edit inside materialsList.
     * findOrCreateMaterial takes out any existing entry of the same type before it is added back,
     * so each of those types stands once afterwards. It must run before a result event is built,
     * because every event carries materialsList.
     */
    private void collectMaterials() {

        if (filterParams != null) {
            MaterialsInfo material = findOrCreateMaterial(1005);
            material.id = String.valueOf(filterParams.id);
            material.name = filterParams.nameCN;
            material.type = 1005;
            materialsList.add(material);
        }
        // If the current filter was already recorded above, the handed-in filter gets a second
        // 1005 entry instead of replacing it. With only filterParams2 set, the existing 1005 entry
        // is reused.
        if (filterParams2 != null) {
            MaterialsInfo material = filterParams != null ? new MaterialsInfo() : findOrCreateMaterial(1005);
            material.id = String.valueOf(filterParams2.id);
            material.name = filterParams2.nameCN;
            material.type = 1005;
            materialsList.add(material);
        }
        // The handed-in sticker is recorded as type 2004 with a new entry each time.
        if (stickerParams != null) {
            MaterialsInfo material = new MaterialsInfo();
            material.id = String.valueOf(stickerParams.id);
            material.imgUrl = stickerParams.imageUrl;
            material.type = 2004;
            materialsList.add(material);
        }

        // AI filters named 无 (none) or 自动 (auto) are not recorded. localName must be non-null,
        // because equals is called on it.
        if (aiFilterParams != null && !aiFilterParams.localName.equals("无") && !aiFilterParams.localName.equals("自动")) {
            MaterialsInfo materialsInfo = findOrCreateMaterial(1008);
            materialsInfo.name = aiFilterParams.localName;
            materialsInfo.type = 1008;
            materialsList.add(materialsInfo);
        }

        if (voiceChangeParams != null) {
            MaterialsInfo materialsInfo = findOrCreateMaterial(1006);
            materialsInfo.name = voiceChangeParams.name;
            materialsInfo.type = 1006;
            materialsList.add(materialsInfo);
        }

        if (template != null) {
            MaterialsInfo material = findOrCreateMaterial(1004);
            material.id = String.valueOf(template.getId());
            material.name = template.getName();
            material.type = 1004;
            materialsList.add(material);
        }

        // A drawing on the canvas is recorded as type 1002 with useFlag true.
        if (hasDaubMark()) {
            MaterialsInfo material = findOrCreateMaterial(1002);
            material.useFlag = Boolean.TRUE;
            material.type = 1002;
            materialsList.add(material);
        }

        // An item without content is recorded as a 1003 sticker, keyed by its type and carrying
        // its text as imgUrl. An item with content is recorded as 1001 by its label, unless the
        // label is null or "-100".
        List<StickerItem> stickerItems = getAllStickersAndText();
        if (!CollectionUtils2.isEmpty(stickerItems)) {
            // The list can still be null here when none of the checks above added anything.
            if (materialsList == null) {
                materialsList = new ArrayList<>();
            }
            for (StickerItem item : stickerItems) {
                if (item.getContent() == null) {
                    MaterialsInfo material = new MaterialsInfo();
                    material.id = String.valueOf(item.getType());
                    material.imgUrl = item.getText();
                    material.type = 1003;
                    materialsList.add(material);
                } else {
                    if (!"-100".equals(item.label) && item.label != null) {
                        MaterialsInfo material = new MaterialsInfo();
                        material.id = item.label;
                        material.type = 1001;
                        materialsList.add(material);
                    }
                }
            }
        }

        if (applyBeauty) {
            MaterialsInfo material = findOrCreateMaterial(2002);
            material.useFlag = Boolean.TRUE;
            material.type = 2002;
            materialsList.add(material);
        }
        // The avatar is recorded only when the user's own avatar info is present, so getAvatarId
        // is never read from a null object.
        if (videoChatAvatar != null && videoChatAvatar.getUserOwnAvatarInfo() != null) {
            MaterialsInfo material = findOrCreateMaterial(2003);
            material.id = String.valueOf(videoChatAvatar.getUserOwnAvatarInfo().getAvatarId());
            material.type = 2003;
            materialsList.add(material);
        }
    }

    /**
     * Swaps the editing source to the cropped file.
     */
    private void loadCroppedImage(String path) {
        setPath(path);
    }

    /**
     * Shows the AI filter marker only for a filter that is non-null, not named "none" and has
     * progress above 0.
     */
    private void updateAiFilterSelectIcon(AiFilterParams params) {
        if (params != null && !"none".equals(params.localName) && params.progress > 0) {
            aiFilterSelectIcon.setVisibility(View.VISIBLE);
        } else {
            aiFilterSelectIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Report code for the media type: "image" gives "0", "video" gives "1", and anything else
     * gives "".
     */
    private String getMediaTypeCode() {
        if ("image".equals(type)) {
            return "0";
        } else if ("video".equals(type)) {
            return "1";
        } else {
            return "";
        }
    }


    /**
     * Returns "1" when source is 1, when the page came from neither chat nor group chat, or when
     * fromVote is set, and "" otherwise. For example, fromChat with source 0 and no vote gives "".
     */
    private String getChatFlag() {
        boolean realPublish = (source == 1) || !(getArguments().getBoolean("fromChat") || getArguments().getBoolean("fromGroupChat")) || fromVote;
        if (realPublish) {
            return "1";
        } else {
            return "";
        }
    }

    /**
     * Unlike getChatFlag, this ignores the chat arguments: only source 1 or fromVote give "1".
     */
    private String getSourceFlag() {
        boolean realPublish = (source == 1) || fromVote;
        if (realPublish) {
            return "1";
        } else {
            return "";
        }
    }

    /**
     * Sticker types currently on the canvas as strings, maintained by the sticker callbacks from
     * createStickerOpt.
     */
    private List<String> stickerIds = new ArrayList<>();

    @NotNull
    private String getStickerIds() {
        String sIds = "";
        for (int i = 0; i < stickerIds.size(); i++) {
            if (i == stickerIds.size() - 1) {
                sIds += stickerIds.get(i);
            } else {
                sIds += stickerIds.get(i) + "&";
            }
        }
        return sIds;
    }


    /**
     * Joins the non-empty labels of the selected stickers with "&", then drops the trailing "&".
     * Labels a, an empty one and b give "a&b", and no labels give "".
     */
    private String getWordIds() {
        List<StickerItem> selected = getSelectedImageObjects();
        String wordIds = "";
        if (!CollectionUtils2.isEmpty(selected)) {
            for (StickerItem item : selected) {
                if (!TextUtils.isEmpty(item.label)) {
                    wordIds += item.label + "&";
                }
            }
        }
        if (!TextUtils.isEmpty(wordIds) && wordIds.endsWith("&")) {
            wordIds = wordIds.substring(0, wordIds.length() - 1);
        }
        return wordIds;
    }


    /**
     * Receives the exported bitmap when confirm finishes an edit without a dynamic filter. Group
     * chat and chat only send their reports. In the remaining case the preview or edit reports are
     * sent, and then the video is merged (source 1) or storage permission is requested before
     * saving.
     */
    private void exportAndSend(String selectedFilterId, String selectedStickerIds, Bitmap bitmap) {
        // Without arguments no flag can be read, so nothing is reported or saved.
        if (null == getArguments()) {
            return;
        }
        if (getArguments().getBoolean("fromGroupChat")) {
            // Group chat reports expression id "100" unless a quick-apply sticker supplies its own
            // id.
            String expressionId = "100";
            if (stickerParams != null && stickerParams.enableQuickApply) {
                expressionId = stickerParams.id;
            }

            VideoChatTracker.trackSend(expressionId, getFilterParams() == null ? "-100" : getFilterParams().nameCN, "1", "image");
        } else if (getArguments().getBoolean("fromChat")) {
            VoiceChangeParams voiceChangeParam = voiceChangeParams;
            FaceEffectHelper.trackChatSend(0, selectedFilterId, selectedStickerIds, voiceChangeParam == null ? null : voiceChangeParam.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
        } else {
            // Preview and plain edit send different first reports but the same publish-materials
            // report.
            if (fromPreview) {
                VoiceChangeParams voiceChangeParam = voiceChangeParams;
                FaceEffectHelper.trackPreviewFinish(0, selectedFilterId, selectedStickerIds, voiceChangeParam == null ? null : voiceChangeParam.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                VoiceChangeParams voiceChangeParam2 = voiceChangeParams;
                FaceEffectHelper.trackPublishMaterials(selectedStickerIds, voiceChangeParam2 == null ? null : voiceChangeParam2.name, "", getFilterParams() == null ? "" : getFilterParams().id + "", getSourceFlag(), getWordIds(), hasDaubMark() ? "1" : "", hasMosaicPaint() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "0");
            } else {
                VoiceChangeParams voiceChangeParam = voiceChangeParams;
                FaceEffectHelper.reportVideoEdit(0, selectedFilterId, selectedStickerIds, voiceChangeParam == null ? null : voiceChangeParam.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                VoiceChangeParams voiceChangeParam2 = voiceChangeParams;
                FaceEffectHelper.trackPublishMaterials(selectedStickerIds, voiceChangeParam2 == null ? null : voiceChangeParam2.name, "", getFilterParams() == null ? "" : getFilterParams().id + "", getSourceFlag(), getWordIds(), hasDaubMark() ? "1" : "", hasMosaicPaint() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "0");
            }
            if (source == 1) {
                mergeVideo(bitmap, publicId, index);
            } else {
                // The permission dialog has to be built on the main thread, hence runBodyOnMain.
                LightExecutor.runBodyOnMain(() -> requestPermissionAndSave(bitmap));
            }
        }
    }

    /**
     * Maps the bottom bar's edit type: 1 camera resources, 2 crop, 3 filter, 4 paint, 5 text, 6
     * sticker, 7 beauty. A null item or any other type is ignored.
     */
    private void onEditFuncSelected(EditFuncInfo editFuncInfo) {
        switch (editFuncInfo != null ? editFuncInfo.getEditType() : -1) {
            case 1:
                requestCameraRes();
                break;
            case 2:
                onCropClicked();
                break;
            case 3:
                onFilterFuncClicked();
                break;
            case 4:
                onPaintFuncClicked();
                break;
            case 5:
                onTextFuncClicked();
                break;
            case 6:
                onStickerFuncClicked();
                break;
            case 7:
                onBeautyFuncClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the camera resources, or opens template mode while they are still loading.
     */
    private void requestCameraRes() {
        // The ViewModel is created on first use and scoped to this fragment.
        if (cameraResViewModel == null) {
            cameraResViewModel = new ViewModelProvider(this).get(NawaCameraResLoadViewModel.class);
        }

        // Resources already loaded: only a toast is shown.
        if (cameraResViewModel.isLoaded()) {
            ToastPresenter.showString(getString(R.string.l_cmr_resource_load_tip));
            return;
        }

        if (!cameraResViewModel.isLoading() && getActivity() != null) {
            cameraResViewModel.loadCameraRes();
        } else {

            // While loading, or when there is no activity, template mode opens once. resLoadState
            // 1 blocks repeats until updateToolbarState(true) sets it back to -1.
            if (resLoadState < 0) {
                editFuncUnit.enterFunc(BaseEditFuc.FuncName.TemplateMode);
                resLoadState = 1;
            }

        }
    }

    /**
     * Returns Unit, as null, to fit the Kotlin lambda that runBodyOnMain expects. On grant it
     * renders through transcodeMedia with request code 103; a refusal only shows a toast.
     */
    private Unit requestPermissionAndSave(Bitmap bitmap) {
        PermissionDialog.Builder.Companion.createBuilder().setActivity(getActivity())
                .setFragmentManager(getParentFragmentManager())
                .setTitle("Nova想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，Nova需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult status) {
                        if (!status.isGranted()) {
                            ToastPresenter.showString("没有存储权限");
                            return;
                        }
                        transcodeMedia(bitmap, false, 103, source);
                    }
                })
                .build()
                .show();
        return null;
    }


    private void onPaintFuncClicked() {
        enterPaintMode();
    }

    /**
     * Cropping is offered only when there is no operated content and no dynamic filter. Otherwise
     * a toast says GIF stickers cannot be cropped.
     */
    private void onCropClicked() {
        if (!hasOperateContent() && (getFilterParams() == null || getFilterParams().dynamic != 1)) {
            EditEventTracker.trackImageCropClick();
            startCrop();
        } else {
            ToastUtils.showText("Gif贴纸不支持裁剪画面哦~");
        }
    }

    /**
     * The activity is read before the asynchronous export, so the callback uses the activity that
     * was current when the user tapped.
     */
    private void startCrop() {
        Activity activity = getActivity();
        exportBitmap(bitmap -> {
            cropImage(activity, bitmap);
        });
    }

    /**
     * Writes the export to a timestamped JPEG in the cache dir at quality 100 and recycles the
     * bitmap. It then starts UCrop from that file into a second timestamped cache file, with
     * free-style cropping and the primary colour for the bars. The result comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void cropImage(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileUtil.saveBitmap(bitmap, file.getPath(), 100);
        if (bitmap == null) {
            return;
        }
        // The bitmap is recycled once it is written, so callers must not use it after this.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        UCrop crop = UCrop.of(Uri.fromFile(file),
                Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg")));
        // The crop starts at the source image's aspect ratio, and free-style cropping lets the
        // user change it.
        crop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        int colorPrimary = R.color.colorPrimary;
        options.setStatusBarColor(ColorResUtils.getColor(colorPrimary));
        options.setToolbarColor(ColorResUtils.getColor(colorPrimary));
        options.setActiveWidgetColor(ColorResUtils.getColor(colorPrimary));
        crop.withOptions(options);
        startActivityForResult(crop.getIntent(activity), UCrop.REQUEST_CROP);
        EditEventTracker.trackCropStart();
    }

    private void onFilterFuncClicked() {
        editFuncUnit.enterFunc(BaseEditFuc.FuncName.FilterMode);
    }

    private void onStickerFuncClicked() {
        editFuncUnit.enterFunc(BaseEditFuc.FuncName.StickerMode);
    }

    private void onTextFuncClicked() {
        enterTextMode();
    }

    private void onBeautyFuncClicked() {
        editFuncUnit.enterFunc(BaseEditFuc.FuncName.BeautyMode);
    }

    /**
     * Package-visible so SaveImageCallback can pass it into the photo event.
     */
    int sourceFrom;

    /**
     * Only the crop result is handled. A null intent returns at once, before the toolbar fades
     * back in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            Logger.d("REQUEST_CROP");
            // Brings the bars back after UCrop returns, whatever the outcome.
            updateToolbarState(true);
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            String path = resultUri.getPath();
            // A returned path equal to the current one does not count as a crop.
            if (path != null && !path.equals(getPath())) {
                hasCropped = true;
                EditEventTracker.trackCropDone();

            }
            // The new path is applied 200 ms later through a fresh Handler on the calling thread.
            new Handler().postDelayed(() -> loadCroppedImage(path), 200);

        }
    }

    /**
     * Blocked with a toast while a dynamic filter is active. Otherwise the tap is reported and AI
     * filter mode opens.
     */
    private void onAiFilterClicked(View v) {
        if (getFilterParams() != null && getFilterParams().dynamic == 1) {
            ToastUtils.showText("使用动态滤镜时不能调整AI滤镜");
        } else {
            FaceEffectHelper.trackAiFilterClick();
            editFuncUnit.enterFunc(BaseEditFuc.FuncName.AIFilterMode);
        }
    }

    private void handleAdviceScene(AdviceSceneParam scene) {
    }

    /**
     * Fetches advice scenes for "10". Each entry of jumpType 7 whose jumpObject converts to a
     * filter gets that filter stored on it and is passed to handleAdviceScene.
     */
    private void loadAdviceScenes() {
        StickerApi.getAdviceScenes("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> list) {
                // A null or empty list ends the callback without any work.
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                for (AdviceSceneParam param : list) {
                    if (param.jumpType == 7) {
                        cn.syvefen.lib.sensetime.bean.FilterParams params = ParamsConverter.toFilterParams(param.jumpObject);
                        if (params != null) {
                            param.cameraFilterResource = params;
                            handleAdviceScene(param);
                        }
                    }
                }
            }
        });
    }


    /**
     * Passed to the merge task and read by isEdited. Any non-empty value other than "failed"
     * counts as an edit.
     */
    private String mergeStatus = "";

    /**
     * True when the content was cropped or edited, or when mergeStatus is non-empty and not
     * "failed".
     */
    public final boolean isEdited() {
        return isFromCameraOrCropped() || hasCropped || (!TextUtils.isEmpty(mergeStatus) && !"failed".equals(mergeStatus));
    }

    /**
     * Package-visible for SaveImageCallback. The current filter replaces filterParams2 first, so
     * the handed-in filter is reported only when none is chosen. Sticker and filter data are
     * copied only when their enableQuickApply flag is set. The filter image prefers filterLutUrl
     * and falls back to filterResourceUrl.
     */
    final void applyQuickInfoToEvent(SenseTimeEvent event) {
        if (getFilterParams() != null) {
            filterParams2 = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            event.stickerId = stickerParams.id;
            event.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (filterParams2 != null && filterParams2.enableQuickApply) {
            event.filterId = filterParams2.id;
            if (!TextUtils.isEmpty(filterParams2.filterLutUrl)) {
                event.filterImgUrl = filterParams2.filterLutUrl;
            } else if (!TextUtils.isEmpty(filterParams2.filterResourceUrl)) {
                event.filterImgUrl = filterParams2.filterResourceUrl;
            }

        }
    }

    /**
     * Same rules as applyQuickInfoToEvent, except that the filter image is taken from filterLutUrl
     * with no fallback.
     */
    private void applyQuickInfoToMergeEvent(VideoMergeEvent event) {
        if (getFilterParams() != null) {
            filterParams2 = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            event.stickerId = stickerParams.id;
            event.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (filterParams2 != null && filterParams2.enableQuickApply) {
            event.filterId = filterParams2.id;
            event.filterImgUrl = filterParams2.filterLutUrl;
        }
    }

    /**
     * Same as applyQuickInfoToMergeEvent, writing to the cache entry that is handed to the merge
     * task.
     */
    private void applyQuickInfoToCash(VideoInfoCash cash) {
        if (getFilterParams() != null) {
            filterParams2 = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            cash.stickerId = stickerParams.id;
            cash.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (filterParams2 != null && filterParams2.enableQuickApply) {
            cash.filterId = filterParams2.id;
            cash.filterImgUrl = filterParams2.filterLutUrl;
        }
    }

    // Scales a video frame down so that it fits the video's size
    final Bitmap scaleBitmapForVideo(Bitmap bitmap) {
        int targetWidth = 0;
        int targetHeight = 0;

        // Images are returned unchanged.
        if ("video".equals(type)) {
            // getWH_Q supplies the target width and height for the video at getPath().
            int[] whQ = VideoUtils.getWH_Q(AppHolder.getContext(), getPath());
            targetWidth = whQ[0];
            targetHeight = whQ[1];
        } else {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > targetWidth || height > targetHeight) {
            // The scale comes from the height alone. A 1080×1920 frame with a 720×1280 target
            // gives 1280/1920 ≈ 0.667, so the result is 720×1280. A frame within both limits is
            // returned as it is.
            float scale = targetHeight * 1f / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            return result;
        }
        return bitmap;
    }

    /**
     * Renders the edit. Videos go through MediaTranscoder with a sticker layer and an optional
     * filter. Images without operated content or a dynamic filter are saved 500 ms later by
     * SaveImageConsumer. Any other image is turned into a video on a background thread. needRender
     * and requestCode are carried into the result event or into the consumer.
     */
    private void transcodeMedia(Bitmap bitmap, boolean needRender, int requestCode, int srcCode) {
        // The dialog is shown before any branch runs. Completion and failure each hide it.
        showSaveLoading();

        if ("video".equals(type)) {
            String desPath;
            // On scoped storage from Android 10 on, the output is a new MediaStore video in
            // DCIM/Video whose length is the trimmed span: total 10000 with start 0.2 and end 0.8
            // gives 6000. Otherwise a new cache file is used.
            if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = null;
                uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                        System.currentTimeMillis() + ".mp4",
                        (long) (endDuration * totalDuration - startDuration * totalDuration),
                        Environment.DIRECTORY_DCIM + "/Video");
                desPath = uri.toString();

            } else {
                desPath = CacheFileHelper.newVideoFile().getAbsolutePath();
            }
            List<GlFilter> filterList = new ArrayList<>();
            List<DynamicStickerData> datas = new ArrayList<>();
            // A single dynamic-sticker filter carries the whole overlay: the captured crop image
            // first, then each sticker in getImageObjects order.
            GlDynamicStickerFilter filter = new GlDynamicStickerFilter();
            filter.setRotation(getRotation());

            String path = captureCropImage();
            // The captured image fills the full edit size and is centred, so its offsets are half
            // the edit width and half the edit height.
            if (!TextUtils.isEmpty(path)) {
                DynamicStickerData data = new DynamicStickerData();
                data.setPath(path);
                data.setViewWidth(getEditSize()[0]);
                data.setViewHeight(getEditSize()[1]);
                data.setOffsetX(getEditSize()[0] / 2);
                data.setOffsetY(getEditSize()[1] / 2);
                data.setImageWidth(getEditSize()[0]);
                data.setImageHeight(getEditSize()[1]);
                data.setGif(false);
                data.setYFlip(false);
                data.setLoop(true);
                datas.add(data);
            }

            for (StickerItem item : getImageObjects()) {
                DynamicStickerData data = new DynamicStickerData();
                data.setPath(item.getPath());
                data.setViewWidth(getEditSize()[0]);
                data.setViewHeight(getEditSize()[1]);
                // Offsets are measured from the centre. An edit width of 1080 with posX 300 gives
                // 540 − 300 = 240.
                data.setOffsetX(getEditSize()[0] / 2 - item.getPosX());
                data.setOffsetY(getEditSize()[1] / 2 - item.getPosY());
                data.setImageWidth(item.getDisplayWidth());
                data.setImageHeight(item.getDisplayHeight());
                data.setAngle(item.getBaseWidth());
                data.setGif(item.isGif());
                data.setYFlip(item.selectable);
                data.setLoop(true);
                datas.add(data);
            }
            filter.setStickerDataList(datas);
            filterList.add(filter);
            MediaTranscoder transcoder;
            // The input form depends on storage. On scoped storage, a valid URL input is parsed as
            // a Uri and a plain path is passed as it is, both writing to the Uri output. Without
            // scoped storage, paths are used at both ends.
            if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                transcoder = new MediaTranscoder(getContext(), Uri.parse(getPath()), Uri.parse(desPath));
            } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                transcoder = new MediaTranscoder(getContext(), getPath(), Uri.parse(desPath));
            } else {
                transcoder = new MediaTranscoder(getPath(), desPath);
            }
            if (getFilterParams() != null) {
                // A LUT is looked up in the download dir under the MD5 of its URL plus the text
                // after the last dot, so a URL ending in warm.png gives md5 + ".png". A URL with
                // no dot gets ".jpg".
                if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                    String filterLutUrl = getFilterParams().filterLutUrl;
                    String[] parts = filterLutUrl.split("\\.");
                    String filterPath = editFuncUnit.getDownloadDir() + Md5Utils.md5(filterLutUrl)
                            + (parts.length > 1 ? "." + parts[parts.length - 1] : ".jpg");
                    GlFilter<String> filter2 = new GlLookupFilter("");
                    filter2.setFilterParams(filterPath);
                    filterList.add(filter2);
                } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                    String name = getFilterParams().filterResourceUrl.substring(getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                    String filterPath = editFuncUnit.getResourceDir() + name.split("\\.")[0] + "/";
                    GlFilter<String> filter2 = new GlEffectFilter("");
                    filter2.setFilterParams(filterPath);
                    filterList.add(filter2);
                }
            }
            // The group applies the sticker layer first, then the optional filter.
            GlFilterGroup group = new GlFilterGroup(filterList);
            transcoder.filter(group);
            if (clipEnabled) {
                // Clips only when the range is not the full 0 to 1. The fractions are multiplied
                // by totalDuration to give the clip bounds.
                if (startDuration != 0 || endDuration != 1) {
                    transcoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
                }
            }

            transcoder.listener(new TranscodeListener() {

                // Scans the output into the media store, hides the dialog, finishes the activity
                // and posts a video SenseTimeEvent with the edit flag, the materials and the
                // quick-apply data.
                private void notifyFinished(String outputPath, boolean render, int code, Integer delay) throws Exception {
                    FileUtil2.scanFile(outputPath);
                    hideSaveLoading();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    SenseTimeEvent timeEvent = new SenseTimeEvent("video", outputPath, "", render, code, isFromCameraOrCropped() || fromSoulCamera);
                    timeEvent.edit = isEdited();
                    timeEvent.materialsInfos = materialsList;
                    applyQuickInfoToEvent(timeEvent);
                    EventBusHelper.post(timeEvent);
                }

                @Override
                public void onCompleted() {
                    // Waits 500 ms on an io timer, then continues with notifyFinished on the main
                    // thread.
                    FileUtil.clearTempFiles();
                    Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(Long::intValue)
                            .subscribe(integer -> notifyFinished(desPath, needRender, requestCode, integer));
                }

                @Override
                public void onFailed(Exception e) {
                    hideSaveLoading();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef","PbMediaVideoPreviewEditFailed", map);
                }

                @Override
                public void onCanceled() {
                }

                @Override
                public void onProcess(double progress) {

                }
            });
            transcoder.start();
        } else if (!hasOperateContent() && (getFilterParams() == null || getFilterParams().dynamic != 1)) {
            RxUtils2.runDelayedOnMain(new SaveImageConsumer(CommonImageEditFragment.this, bitmap, needRender, requestCode), 500, TimeUnit.MILLISECONDS);
        } else {
            // With operated content or a dynamic filter, the picture is rendered into a video off
            // the main thread.
            BackgroundExecutor.execute(this::onPreviewSaveRetry);
        }
    }

    /**
     * Both this method and onPreviewSaveRetry only start prepareStickerExport. This one is called
     * by mergeVideo, and the other by transcodeMedia.
     */
    private void onSaveRetry() {
        prepareStickerExport();
    }

    private void onPreviewSaveRetry() {
        prepareStickerExport();
    }

    /**
     * Used on the dynamic-filter finish path. On grant it calls transcodeMedia with no bitmap; for
     * an image with a dynamic filter that leads to the background render, which never reads the
     * bitmap.
     */
    private Unit requestSavePermissionForExport() {
        PermissionDialog.Builder.Companion.createBuilder().setActivity(getActivity())
                .setFragmentManager(getParentFragmentManager())
                .setTitle("Nova想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，Nova需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult status) {
                        if (!status.isGranted()) {
                            ToastPresenter.showString("没有存储权限");
                            return;
                        }
                        transcodeMedia(null, false, 103, source);
                    }
                })
                .build()
                .show();
        return null;
    }

    /**
     * Shows no dialog at all when the activity is invalid. On grant it shows the save dialog and
     * saves 500 ms later.
     */
    private Unit requestSavePermissionForBitmap(Bitmap bitmap) {
        if (!ContextUtils.isContextInvalid(getActivity()) && getParentFragmentManager() != null) {
            PermissionDialog.Builder.Companion.createBuilder().setActivity(getActivity())
                    .setFragmentManager(getParentFragmentManager())
                    .setTitle("Nova想访问你的媒体文件")
                    .setContent("为了你能正常体验【保存图片】等功能，Nova需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                    .addPermCallback(new StoragePermission() {
                        @Override
                        public void onGranted(@NotNull PermissionResult status) {
                            if (!status.isGranted()) {
                                ToastPresenter.showString("没有存储权限");
                                return;
                            }

                            showSaveLoading();
                            saveBitmapDelayed(bitmap);
                        }
                    })
                    .build()
                    .show();
        }
        return null;
    }

    /**
     * Saves the scaled bitmap as a PNG named by the current time under DCIM/Camera through
     * StorageManager2. The Boolean is ignored.
     */
    private void saveBitmapToAlbum(Bitmap bitmap, Boolean isCamera) throws Exception {
        Bitmap bitmap2 = scaleBitmapForVideo(bitmap);
        String subDir = Environment.DIRECTORY_DCIM + "/Camera";
        StorageManager2.createRequestBuilder(getActivity())
                .createBitmapRequest(bitmap2)
                .setOutputPaths(subDir, "/Camera")
                .withOutputFileName(System.currentTimeMillis() + ".png")
                .execute(new Callback() {
                    @Override
                    public void onFailed(@NotNull Context context, @NonNull MediaResult mediaResult) {
                        ToastUtils.showText("保存失败");
                        // Dismisses the service's loading and this fragment's dialog.
                        StApp.getInstance().getCall().dismissLoading();
                        hideSaveLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        if (mediaResult != null) {
                            map.put("exception", mediaResult.getMsg());
                        }
                        RingAnalyticsV2.getInstance().onEvent("pef","PbMediaSaveFailed", map);

                    }

                    @Override
                    public void onSuccess(@NotNull Context context, @NotNull MediaResult mediaResult) {
                        // Success hides only the service's loading. The fragment's dialog is
                        // dismissed in onDestroy once the finished activity tears the fragment
                        // down.
                        StApp.getInstance().getCall().dismissLoading();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        // The photo event pairs the original path from the arguments with the
                        // saved path, and adds drawing, sticker, mosaic, text, voice and AI filter
                        // details for reporting.
                        String originalPath = getArguments().getString("path");
                        SenseTimeEvent timeEvent = new SenseTimeEvent(originalPath, mediaResult.getPath(), "photo", isFromCameraOrCropped() || fromSoulCamera, fromVote);
                        timeEvent.edit = isEdited();
                        timeEvent.materialsInfos = materialsList;
                        timeEvent.isBrush = hasDaubMark();
                        timeEvent.soulStickerId = getStickerIds();
                        timeEvent.hasMosaic = hasMosaicPaint();
                        timeEvent.wordId = getWordIds();
                        timeEvent.voiceChangerId = voiceChangeParams == null ? null : voiceChangeParams.name;
                        timeEvent.aIFilterId = FaceEffectHelper.getAiFilterId(aiFilterParams);
                        applyQuickInfoToEvent(timeEvent);
                        EventBusHelper.post(timeEvent);
                    }
                });
    }

    /**
     * Runs the save on the main thread after a 500 ms delay.
     */
    private void saveBitmapDelayed(Bitmap finalBitmap) {
        RxUtils2.runDelayedOnMain(isCam -> saveBitmapToAlbum(finalBitmap, isCam), 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Forwards a finished merge's id and path to the square service's sceduleMergeTasks.
     */
    private static void scheduleMergeTasks(MediaProcessTasks task, long publicId, String destPath2) {
        SoulRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(task, publicId, destPath2);
    }

    @SuppressLint("AutoDispose")
    private void mergeVideo(Bitmap bitmap1, long publicId, int index) {
        getPath();
        if ("video".equals(type)) {

            try {
                super.onStop();
                String desPath;
                if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = null;
                    uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                            System.currentTimeMillis() + ".mp4",
                            (long) (endDuration * totalDuration - startDuration * totalDuration),
                            Environment.DIRECTORY_DCIM + "/Video");
                    desPath = uri.toString();

                } else {
                    desPath = CacheFileHelper.newVideoFile().getAbsolutePath();
                }
                List<GlFilter> filterList = new ArrayList<>();
                List<DynamicStickerData> datas = new ArrayList<>();
                GlDynamicStickerFilter filter = new GlDynamicStickerFilter();
                filter.setRotation(getRotation());

                String path = captureCropImage();
                if (!TextUtils.isEmpty(path)) {
                    DynamicStickerData data = new DynamicStickerData();
                    data.setPath(path);
                    data.setViewWidth(getEditSize()[0]);
                    data.setViewHeight(getEditSize()[1]);
                    data.setOffsetX(getEditSize()[0] / 2);
                    data.setOffsetY(getEditSize()[1] / 2);
                    data.setImageWidth(getEditSize()[0]);
                    data.setImageHeight(getEditSize()[1]);
                    data.setGif(false);
                    data.setYFlip(false);
                    data.setLoop(true);
                    datas.add(data);
                }

                for (StickerItem item : getImageObjects()) {
                    DynamicStickerData data = new DynamicStickerData();
                    data.setPath(item.getPath());
                    data.setViewWidth(getEditSize()[0]);
                    data.setViewHeight(getEditSize()[1]);
                    data.setOffsetX(getEditSize()[0] / 2 - item.getPosX());
                    data.setOffsetY(getEditSize()[1] / 2 - item.getPosY());
                    data.setImageWidth(item.getDisplayWidth());
                    data.setImageHeight(item.getDisplayHeight());
                    data.setAngle(item.getBaseWidth());
                    data.setGif(item.isGif());
                    data.setYFlip(item.selectable);
                    data.setLoop(true);
                    datas.add(data);
                }
                filter.setStickerDataList(datas);
                filterList.add(filter);


                MediaTranscoder transcoder;
                if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                    transcoder = new MediaTranscoder(getContext(), Uri.parse(getPath()), Uri.parse(desPath));
                } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                    transcoder = new MediaTranscoder(getContext(), getPath(), Uri.parse(desPath));
                } else {
                    transcoder = new MediaTranscoder(getPath(), desPath);
                }
                if (getFilterParams() != null) {
                    if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                        String filterLutUrl = getFilterParams().filterLutUrl;
                        String[] parts = filterLutUrl.split("\\.");
                        String filterPath = editFuncUnit.getDownloadDir() + Md5Utils.md5(filterLutUrl)
                                + (parts.length > 1 ? "." + parts[parts.length - 1] : ".jpg");
                        GlFilter<String> filter2 = new GlLookupFilter("");
                        filter2.setFilterParams(filterPath);
                        filterList.add(filter2);
                    } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                        String name = getFilterParams().filterResourceUrl.substring(getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                        String filterPath = editFuncUnit.getResourceDir() + name.split("\\.")[0] + "/";
                        GlFilter<String> filter2 = new GlEffectFilter("");
                        filter2.setFilterParams(filterPath);
                        filterList.add(filter2);
                    }
                }
                GlFilterGroup group = new GlFilterGroup(filterList);
                transcoder.filter(group);
                if (clipEnabled) {
                    if (startDuration != 0 || endDuration != 1) {
                        transcoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
                    }
                }

                // The page is finished and FinishMediaPlatform is posted before the merge task is
                // created or queued.
                getActivity().finish();
                EventBusHelper.post(new FinishMediaPlatform());

                // The merge event carries index, desPath, the camera flag and the materials, plus
                // the same edit details as a saved photo.
                VideoMergeEvent timeEvent = new VideoMergeEvent(index, "", desPath, isFromCameraOrCropped() || fromSoulCamera, materialsList);
                timeEvent.isBrush = hasDaubMark();
                timeEvent.soulStickerId = getStickerIds();
                timeEvent.hasMosaic = hasMosaicPaint();
                timeEvent.wordId = getWordIds();
                timeEvent.voiceChangerId = voiceChangeParams == null ? null : voiceChangeParams.name;
                timeEvent.aIFilterId = FaceEffectHelper.getAiFilterId(aiFilterParams);
                applyQuickInfoToMergeEvent(timeEvent);
                EventBusHelper.post(timeEvent);
                MediaProcessTasks task = new MediaProcessTasks();
                VideoInfoCash cash = new VideoInfoCash(transcoder, "", desPath, startDuration, endDuration, index, publicId, materialsList);
                applyQuickInfoToCash(cash);
                // The task's completion callback hands its id and path to scheduleMergeTasks.
                task.setMergeInfo(publicId, "", cash, (l, str) ->
                        scheduleMergeTasks(task, l, str));
                // Only start merging right away when no other merge task is queued
                if (SoulRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    task.doMergeVideo(transcoder, "", desPath, mergeStatus, startDuration, endDuration, index, publicId,
                            isFromCameraOrCropped() || fromSoulCamera);
                }
                // Recorded as merging under publicId with an empty path, then queued with the
                // service whether or not it was started above.
                MediaProcessTasks.mergingPathlist.add(new MergingFile(publicId, ""));
                SoulRouter.instance().service(SquareSearchService.class).addMediaProcessTask(task);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef","PbMediaEditFailed", map);
            }
        } else if (!hasOperateContent() && (getFilterParams() == null || getFilterParams().dynamic != 1)) {
            if (getParentFragmentManager() != null) {
                // The permission dialog is built on the main thread. On grant the bitmap is saved
                // 500 ms later.
                LightExecutor.runBodyOnMain(() -> requestSavePermissionForBitmap(bitmap1));
            }
        } else {
            // Operated content or a dynamic filter renders the picture in the background, under
            // the save dialog.
            showSaveLoading();
            BackgroundExecutor.execute(this::onSaveRetry);
        }
    }

    /**
     * With edited content, a confirm dialog guards the exit; otherwise the page exits at once.
     * Inside NewEditActivity the exit goes through exitEdit, and elsewhere a BackEvent is posted.
     */
    private void onCloseClicked(View view) {

        if (hasEditedContent()) {
            DialogUtils.showConfirmDialog(getContext(),"", "取消", "确认", "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    if (getActivity() instanceof NewEditActivity) {
                        ((NewEditActivity) getActivity()).exitEdit();
                    } else {
                        EventBusHelper.post(new BackEvent());
                    }
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            if (getActivity() instanceof NewEditActivity) {
                ((NewEditActivity) getActivity()).exitEdit();
            } else {
                EventBusHelper.post(new BackEvent());
            }
        }
    }

    /**
     * Reached through the throttled click stream. Disabling the button blocks a second finish, and
     * in this class only a failed picture transcode turns it back on.
     */
    private void onConfirmClicked(Object isCam) throws Exception {
        if (!isReady) {
            return;
        }
        confirmButton.setEnabled(false);
        EditEventTracker.trackFinishImage();
        onFinishEdit();
    }

    /**
     * Created on first use by requestCameraRes.
     */
    private NawaCameraResLoadViewModel cameraResViewModel = null;
    /**
     * -1 lets requestCameraRes open template mode, and 1 blocks it until updateToolbarState(true)
     * resets it.
     */
    private int resLoadState = -1;

    /**
     * Reports the finish, builds the media-type code, records the materials, then branches. A
     * dynamic filter skips the bitmap export and goes to chat reporting, merging or a
     * permission-guarded render. Everything else exports a bitmap into exportAndSend.
     */
    private void onFinishEdit() {
        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap());
        if (template != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (template.getId() == TEMPLATE_ID_1 ||
                    template.getId() == TEMPLATE_ID_2) {
                map.put(KEY_TEMPLATE_ID, template.getId());
                RingAnalyticsV2.getInstance().onEvent("clk", CLICK_EVENT, map);
            }
        }
        EditEventTracker.trackFinishClick();
        // The code is buildUsePath's flag followed by two digits. Videos append "0" and then "1",
        // because clipEnabled is true. Images append "1" if cropped or "0" if not, then "0", so a
        // cropped image with flag F gives F + "10".
        String editFlag = buildUsePath(!fromPreview);
        String mediaTypeCode;
        if (type.equals("video")) {
            String code = editFlag + "0";
            mediaTypeCode = clipEnabled ? code + "1" : code + "0";
        } else {
            mediaTypeCode = (hasCropped ? editFlag + "1" : editFlag + "0") + "0";
        }
        // Sticker ids are read before collectMaterials runs.
        String itemStr = getStickerIds();
        collectMaterials();
        FilterParams filterParams = getFilterParams();
        if (filterParams != null && filterParams.dynamic == 1) {
            // From chat with a dynamic filter, only the report is sent and nothing is saved on
            // this path.
            if (getArguments().getBoolean("fromChat")) {
                FaceEffectHelper.trackChatSend(0, mediaTypeCode, itemStr, voiceChangeParams == null ? null : voiceChangeParams.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
            } else {

                if (fromPreview) {

                    FaceEffectHelper.trackPreviewFinish(0, mediaTypeCode, itemStr, voiceChangeParams == null ? null : voiceChangeParams.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                    VoiceChangeParams voiceChangeParam = voiceChangeParams;
                    FaceEffectHelper.trackPublishMaterials(itemStr, voiceChangeParam == null ? null : voiceChangeParam.name, "", getFilterParams() == null ? "" : getFilterParams().id + "", getSourceFlag(), getWordIds(), hasDaubMark() ? "1" : "", hasMosaicPaint() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "0");

                } else {
                    FaceEffectHelper.reportVideoEdit(0, mediaTypeCode, itemStr, voiceChangeParams == null ? null : voiceChangeParams.name, getFilterParams() == null ? "" : getFilterParams().nameCN, FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                    VoiceChangeParams voiceChangeParam2 = voiceChangeParams;
                    FaceEffectHelper.trackPublishMaterials(itemStr, voiceChangeParam2 == null ? null : voiceChangeParam2.name, "", getFilterParams() == null ? "" : getFilterParams().id + "", getSourceFlag(), getWordIds(), hasDaubMark() ? "1" : "", hasMosaicPaint() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "0");

                }
                if (source == 1) {
                    mergeVideo(null, publicId, index);
                } else {
                    LightExecutor.runBodyOnMain(() -> requestSavePermissionForExport());
                }
            }
        } else {
            // Non-dynamic edits are exported as a bitmap and continue in exportAndSend.
            exportBitmap(bitmap -> exportAndSend(mediaTypeCode, itemStr, bitmap));
        }
    }

    /**
     * If the loader has already finished, the AI filter entry is shown at once. Otherwise a load
     * starts on io and is disposed with the lifecycle, and its progress reaches the views through
     * the listener callbacks rather than through this subscription.
     */
    @SuppressLint("AutoDispose")
    @CallSuper
    public void checkCameraRes() {
        FilterLoader.Companion loader = FilterLoader.Companion;
        if (loader.isComplete()) {
            loadingView.setVisibility(View.GONE);
            aiFilterLayout.setVisibility(View.VISIBLE);
        } else {
            loader.loadAsync("").subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(CommonImageEditFragment::onCheckResult, CommonImageEditFragment::onCheckError);
        }

    }

    /**
     * Fades the title and bottom bar out together over 300 ms, then sets them INVISIBLE so they
     * keep their layout space. Both views must be present for anything to run.
     */
    private void hideEditFunc() {
        if (topTitleLayout != null) {
            titleFadeOut = ObjectAnimator.ofFloat(topTitleLayout, "alpha", 1f, 0f);
        }
        if (bottomEditFuncView != null) {
            bottomFadeOut = ObjectAnimator.ofFloat(bottomEditFuncView, "alpha", 1f, 0f);
        }
        if (titleFadeOut != null && bottomFadeOut != null) {
            fadeOutSet = new AnimatorSet();
            fadeOutSet.setDuration(300);
            fadeOutSet.playTogether(titleFadeOut, bottomFadeOut);
            fadeOutSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    topTitleLayout.setVisibility(View.INVISIBLE);
                    bottomEditFuncView.setVisibility(View.INVISIBLE);
                }
            });
            fadeOutSet.start();
        }
    }

    /**
     * Fades both bars in together over 300 ms and marks them VISIBLE when the animation ends. Both
     * views must be present for anything to run.
     */
    private void fadeInTopAndBottom() {
        if (topTitleLayout != null) {
            titleFadeIn = ObjectAnimator.ofFloat(topTitleLayout, "alpha", 0f, 1f);
        }
        if (bottomEditFuncView != null) {
            bottomFadeIn = ObjectAnimator.ofFloat(bottomEditFuncView, "alpha", 0f, 1f);
        }
        if (titleFadeIn != null && bottomFadeIn != null) {
            fadeInSet = new AnimatorSet();
            fadeInSet.setDuration(300);
            fadeInSet.playTogether(titleFadeIn, bottomFadeIn);
            fadeInSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    topTitleLayout.setVisibility(View.VISIBLE);
                    bottomEditFuncView.setVisibility(View.VISIBLE);
                }
            });
            fadeInSet.start();
        }
    }

    /**
     * Pauses editing and reads the crop overlay and the input path on the calling thread, then
     * renders on io through transcodePicture.
     */
    private void prepareStickerExport() {
        pauseFuncEdit();
        String cropImagePath = captureCropImage();
        String inputPath = getPath();
        AsyncRunner.subscribeIoOnly(isCam -> {
            transcodePicture(cropImagePath, inputPath, isCam);
        });
    }

    // Renders the edited picture into a video file
    private void transcodePicture(String overlayPath, String inputPath, Boolean isCam) throws Exception {
        List<DynamicStickerData> datas = new ArrayList<>();
        for (StickerItem item : getImageObjects()) {
            DynamicStickerData data = new DynamicStickerData();
            data.setPath(item.getPath());
            data.setViewWidth(getEditSize()[0]);
            data.setViewHeight(getEditSize()[1]);
            data.setOffsetX(getEditSize()[0] / 2 - item.getPosX());
            data.setOffsetY(getEditSize()[1] / 2 - item.getPosY());
            data.setImageWidth(item.getDisplayWidth());
            data.setImageHeight(item.getDisplayHeight());
            data.setAngle(item.getBaseWidth());
            data.setLoop(true);
            data.setYFlip(item.selectable);
            data.setGif(item.isGif());
            datas.add(data);
        }
        // Stickers use the same centre-based offsets as in transcodeMedia.
        GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
        stickerFilter.setRotation(getRotation());
        stickerFilter.setStickerDataList(datas);

        GlFilter<String> lutFilter = null;
        GlFilter<String> effectFilter = null;
        if (getFilterParams() != null) {
            if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                String filterLutUrl = getFilterParams().filterLutUrl;
                String[] parts = filterLutUrl.split("\\.");
                String path = editFuncUnit.getDownloadDir() + Md5Utils.md5(filterLutUrl)
                        + (parts.length > 1 ? "." + parts[parts.length - 1] : ".jpg");
                lutFilter = new GlLookupFilter("");
                lutFilter.setFilterParams(path);
            } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                String name = getFilterParams().filterResourceUrl.substring(getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                String path = editFuncUnit.getResourceDir() + name.split("\\.")[0] + "/";
                effectFilter = new GlEffectFilter("");
                effectFilter.setFilterParams(path);
            }
        }
        // Layer order is the captured-image overlay, the stickers, then the LUT or effect filter.
        // Whichever filter was not built is passed as null.
        GlFilterGroup group = new GlFilterGroup(new GlOverlayFilter(overlayPath), stickerFilter, lutFilter, effectFilter);

        String outputPath;
        PictureTranscoder transcoder;
        // Scoped storage on Android 10+ reads from getPathUri() and writes to a new MediaStore
        // entry. Otherwise the input is inputPath and the output a new cache file.
        if (MediaStoreHelper.isScopedStorage()  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri  = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                    System.currentTimeMillis() + ".mp4",
                    (long) (endDuration * totalDuration - startDuration * totalDuration),
                    Environment.DIRECTORY_DCIM + "/Video");
            outputPath = uri.toString();

            transcoder = new PictureTranscoder(getContext(), Uri.parse(getPathUri()), uri);
        } else {
            outputPath = CacheFileHelper.newVideoFile().getAbsolutePath();
            transcoder = new PictureTranscoder(inputPath, outputPath);
        }
        String finalPath = outputPath;
        transcoder
                .filter(group)
                .listener(new TranscodeListener() {

                    @Override
                    public void onCompleted() {
                        FileUtil.clearTempFiles();
                        // There are three outcomes, and each scans the file, hides the dialog,
                        // finishes the activity and posts an event. Chat posts a video event with
                        // code 101. Source 1 posts an event carrying the original path from the
                        // arguments. Any other source posts code 103.
                        if (getArguments().getBoolean("fromChat")) {
                            FileUtil2.scanFile(finalPath);
                            hideSaveLoading();
                            SenseTimeEvent timeEvent = new SenseTimeEvent("video", finalPath, false, 101, isFromCameraOrCropped() || fromSoulCamera);
                            timeEvent.edit = isEdited();
                            timeEvent.materialsInfos = materialsList;
                            applyQuickInfoToEvent(timeEvent);
                            EventBusHelper.post(timeEvent);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            if (source == 1) {
                                FileUtil2.scanFile(finalPath);
                                hideSaveLoading();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                String originalPath = getArguments().getString("path");
                                SenseTimeEvent timeEvent = new SenseTimeEvent(originalPath, finalPath, "video", isFromCameraOrCropped() || fromSoulCamera);
                                timeEvent.edit = isEdited();
                                timeEvent.materialsInfos = materialsList;
                                applyQuickInfoToEvent(timeEvent);
                                EventBusHelper.post(timeEvent);
                            } else {
                                FileUtil2.scanFile(finalPath);
                                hideSaveLoading();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                SenseTimeEvent timeEvent = new SenseTimeEvent("video", finalPath, false, 103, isFromCameraOrCropped() || fromSoulCamera);
                                timeEvent.edit = isEdited();
                                timeEvent.materialsInfos = materialsList;
                                applyQuickInfoToEvent(timeEvent);
                                EventBusHelper.post(timeEvent);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // A failure is logged with a client error code and the dialog is hidden.
                        // Confirm is re-enabled on the main thread, so the user can try again.
                        SLogHolder.LOG.writeClientError(100505004, "Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                        SLogHolder.LOG.d("sl_transcoder", "common edit Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                        hideSaveLoading();
                        AsyncRunner.runOnMainThread(() -> confirmButton.setEnabled(true));
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("exception", Log.getStackTraceString(e));
                        RingAnalyticsV2.getInstance().onEvent("pef","PbMediaImageEditFailed", map);
                    }

                    @Override
                    public void onProcess(double progress) {
                        // A progress of 0.5 logs as "50.00%".
                        Logger.d(String.format("current progress:%.2f%%", progress * 100));
                    }

                    @Override
                    public void onCanceled() {

                    }
                })
                .start();
        super.onDestroy();
    }

    /**
     * Hands title styles to the callback with a "none" entry at index 0, so a null list still
     * produces that one entry. A style whose file in the resource dir exists and matches
     * downloadUrlMd5 gets progress 1.0.
     */
    @Override
    protected void requestThumbTitleStyles(BaseEditFuncFragment.OnGetThumbTitleStyles callback) {
        StickerApi.getTitleStyles(new SimpleHttpCallback<List<TitleStyleResource>>() {
            @Override
            public void onNext(List<TitleStyleResource> list) {
                if (list == null) {
                    list = new ArrayList<>(2);
                }
                for (TitleStyleResource resource : list) {
                    String downloadUrl = resource.downloadUrl;
                    // The local file name is the text after the last slash of the download URL.
                    String path = editFuncUnit.getResourceDir() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                    // Mark styles whose file is already downloaded and intact
                    if (FileHelper2.exists(path) && Md5Utils.fileMd5(path).equals(resource.downloadUrlMd5)) {
                        resource.progress = 1.0F;
                    }
                }
                TitleStyleResource noneResource = new TitleStyleResource();
                noneResource.templateId = "none";
                list.add(0, noneResource);
                callback.onGetThumbTitleStyles(list);
            }

            @Override
            public void onError(int code, String message) {
                // On error the callback is not called; a toast is shown and the failure reported
                // instead.
                super.onError(code, message);
                ToastUtils.showText("请求资源失败，检查网络并稍后重试");
                HashMap map = new HashMap<>();
                map.put("exception", code + "," + message);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaRequestFailed", map);
            }
        });
    }

    /**
     * AI filter marker updates are posted to the main thread.
     */
    @Override
    protected void onAiFilterChanged(boolean changed, AiFilterParams params) {
        AsyncRunner.runOnMainThread(() -> updateAiFilterSelectIcon(params));
    }

    /**
     * An error still calls the listener, with an empty list, so the caller gets a reply either
     * way.
     */
    @Override
    protected void requestStickerTypes(BaseEditFuncFragment.OnGetEditStickerTypesListener listener) {
        StApp.getInstance().getCall().getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
            @Override
            public void onNext(List<EditStickerType> list) {
                listener.onGetEditStickerTypes(list);
            }

            @Override
            public void onError(int code, String message) {
                listener.onGetEditStickerTypes(new ArrayList<>());
                HashMap map = new HashMap<>();
                map.put("exception", code + "," + message);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaGetStickerFailed", map);
            }
        });
    }

    @Override
    protected void requestStickers(int stickerType, UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        StApp.getInstance().getCall().getEditStickersByType(stickerType, new SimpleHttpCallback<List<EditSticker>>() {
            @Override
            public void onNext(List<EditSticker> list) {
                // Results that arrive after the context is no longer valid are dropped, and only
                // onNext is overridden here.
                if (ContextUtils.isContextInvalid(CommonImageEditFragment.this.getContext())) {
                    return;
                }
                callBack.onGetEditStickers(list);
            }
        });
    }

    /**
     * The emoji bags, expressions and expression lookups below all come from StApp's call object.
     */
    @Override
    protected List<EmoticonBag> getEmojiBags() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected void requestExpression(long id, UltraPagerAdapter.OnGetExpressionCallBack back) {
        StApp.getInstance().getCall().getExpressionById(id, back);
    }

    /**
     * Prefixes the path with the HTTPS image domain from CDNSwitchUtils, then adds the parameters
     * through getImgParamUrl.
     */
    @Override
    protected String buildExpressionUrl(String path, String param) {
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + path, param);
    }

    @Override
    protected List<Expression> provideExpressions() {
        return StApp.getInstance().getCall().expressionList();
    }

    /**
     * On success it sends the filter types, then the type index as JSON, then the loaded filters
     * as JSON. A failure is only reported.
     */
    @Override
    protected void requestFilters(OnGetFilterCallBack callBack) {
        ExpressionLoader loader = new ExpressionLoader();
        loader.load(new CallBackObject() {
            @Override
            public <T> void callFailure(T result) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", "imageFilter");
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
            }

            @Override
            public <T> void callSuc(T result) {
                callBack.onGetFilterTypes(ExpressionLoader.filterTypes);
                List list = Arrays.asList(ExpressionLoader.filterTypeIndex);
                callBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(list));
                callBack.onGetFilters(GsonTool.entityArrayToJson(loader.filters));
            }
        });
    }

    /**
     * Dismisses the dialog directly, then again through hideSaveLoading, whose check skips the
     * dismiss once the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        hideSaveLoading();
    }

    /**
     * Hides the loading ring and shows the AI filter entry. onLoadStart does the reverse.
     */
    @Override
    @CallSuper
    public void onComplete() {
        loadingView.setVisibility(View.GONE);
        aiFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @CallSuper
    public void onError(@NonNull Throwable error) {

    }

    @Override
    @CallSuper
    public void onLoadStart() {
        loadingView.setVisibility(View.VISIBLE);
        aiFilterLayout.setVisibility(View.GONE);
    }

    @Override
    @CallSuper
    public void onProgress(int progress) {
        // Progress goes straight to the loading ring as the loader reports it.
        loadingCircleView.setProgress(progress);
    }
}
