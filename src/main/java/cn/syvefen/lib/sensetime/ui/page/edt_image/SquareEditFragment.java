/*
 * Drives the editing screen shown before a photo, video or gif is posted. It extends
 * BaseEditFragment, binds the toolbar buttons to the base class's edit modes, and keeps the post's
 * caption, tags, location, cover, sticker ids and filter choices in fields. initViews reads the
 * launch arguments, lays the screen out after a short delay and starts remote lookups for
 * recommended filters and stickers. One second after onResume, confirming is enabled and the
 * materials list is applied once. Confirming may first offer to re-pick the video cover;
 * finishEditing then records analytics, merges the choices into materialsInfos and calls
 * publishMedia. publishMedia and saveEditedMedia share one export recipe: a video is transcoded
 * with a sticker overlay, an optional filter and background music, while an edited image is either
 * saved as a bitmap or handed to a background export consumer.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.context.AppHolder;

import avatar.CacheFileHelper;
import avatar.ExpressionLoader;
import avatar.FaceEffectHelper;
import avatar.ResourcePaths;
import avatar.ViewSnapshotHelper;

import app.eventbus.EventBusHelper;
import app.prefs.MessagePrefs;
import app.prefs.SharePrefs;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.ModelServiceManager;
import cn.quarolor.android.nawa.service.NawaSegmentAiModelService;
import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.GlobalCache;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.fragment.BaseEditFragment;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.android.utils.FeatureSwitch;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.BackEvent;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.CloseEditEvent;
import cn.syvefen.lib.sensetime.bean.ClosePhotoPickEvent;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.avatar.camera.FilterLoader;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.sensetime.view.LoadingDialog2;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import media.edit.utils.AsyncRunner;
import media.edit.utils.CornerTransform;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FilterParamsLoader;
import media.edit.utils.VideoFilterHolder;

import org.reactivestreams.Subscription;

import project.android.fastimage.filter.soul.RingRender;

import api.StickerApi;
import io.reactivex.schedulers.Schedulers;
import cn.syvefen.lib.sensetime.track.ComicTracker;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.NetworkUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import app.util2.KeyboardUtils2;

/**
 * 广场动态编辑页
 */
public class SquareEditFragment extends BaseEditFragment {
    protected TextView changeVoiceButton;
    protected TextView thumbnailButton;
    protected TextView pointButton;
    protected ImageView processTextView;
    protected TextView mosaicButton;
    protected TextView downloadButton;
    protected EditText contentEdit;
    protected LinearLayout positionLayout;
    protected LinearLayout optLayout;
    protected LinearLayout tagLayout;
    protected TextView textCompleteView;
    public ImageView locationCloseButton;
    /**
     * Location attached to the post. restoreLocation restores it from preferences, the picker
     * result (request 202) sets it and the close icon clears it. publishMedia writes it back to
     * preferences, as JSON or as an empty string.
     */
    public Poi poi;
    public ImageView aiFilterSelectIcon;
    protected FrameLayout aiFilterLayout;
    /**
     * Tags sent with the post and counted in the tag panel. They are filled from the arguments,
     * from the tag picker result (request 103) and from sticker selection, which stops adding once
     * five are held. setTags copies into this list rather than replacing the reference.
     */
    public ArrayList<String> tags = new ArrayList<>();
    protected FrameLayout thumbLayout;
    protected TextView confirmButton;
    /**
     * True only from one second after onResume until onPause, because the flag is set by a delayed
     * callback that onPause cancels. onConfirmClick ignores taps while it is false.
     */
    private boolean resumed;
    private ImageView revertButton;
    private ImageView bottomShadow;
    private ImageView closeButton;
    /**
     * When true and a cover URL exists, confirming asks whether to re-pick the cover. A successful
     * cover set makes it false; opening the text, point, AI filter or filter tools makes it true
     * again.
     */
    private boolean coverChangeAllowed = true;
    private TextView selectTagText;
    private TextView tagCountText;
    private ImageView redPointView;
    private ImageView thumbRedPoint;
    /**
     * Set from the publish service's config callback. When true, a tag tap stores the collected
     * image path list in GlobalCache under "image_lists" before the tag chooser opens.
     */
    private boolean reportImageLists = false;
    private ImageView thumbSelectedView;
    /**
     * While true, both keyboard callbacks return at once, so the bottom layout is not moved or
     * restyled. onFontClick and setBgmEnabled set it; setOperateEnabled(false) clears it.
     */
    private boolean fontMode = false;
    private TextView numTipView;
    private RelativeLayout processPasterLayout;
    private RelativeLayout processFilterLayout;
    /**
     * Tracks whether the keyboard is open; onContentFocusClick does nothing while it is true.
     */
    private boolean keyboardShown = false;
    private RelativeLayout rootLayout2;
    private LoadingDialog2 loadingDialog;
    private TextView locationText;
    private View blackBackground;
    private RelativeLayout topLayout;
    private View bottomView;
    private TextView voiceGuideText;
    private TextView fontGuideText;
    private TextView thumbGuideText;
    private ImageView filterGuideImage;
    private ImageView aiFilterIcon;

    protected LinearLayout bgmTitleLayout;

    private LottieAnimationView processTextAnim;

    private View avatarLoadingView;
    private RingLoadingCircleView loadingCircleView;
    /**
     * Filter recommendation waiting for a tap on the filter button. While it is set, onFilterClick
     * applies its filter directly instead of opening the filter panel, and the delayed
     * sticker-button pulse is skipped so only one button pulses.
     */
    private AdviceSceneParam adviceScene;
    /**
     * Ids of stickers picked in this session, kept free of duplicates by the sticker callbacks.
     * finishEditing joins them with "&" for analytics, e.g. ["3","7"] gives "3&7".
     */
    List<String> stickerIds = new ArrayList<>();
    /**
     * Read from the arguments and defaulting to "". For images the value "onKeyBeauty" triggers
     * onSaveStart once and is cleared. Any other non-empty value makes onInitFuncEdit open cover
     * mode at once and then clear the field.
     */
    private String thumbPath;
    /**
     * Preference key built from the promoted sticker id. A false value means the promotion has not
     * been consumed yet; a paster tap stores true under it.
     */
    private String stickerVersionKey;
    /**
     * Resource URL of a promoted sticker not yet added. The next paster tap adds it as a sticker
     * instead of opening the sticker panel, then clears it.
     */
    private String stickerResourceUrl;
    /**
     * Read from the arguments; only when it is true does publishMedia trim the video to the chosen
     * start and end fractions.
     */
    protected boolean fromClip;
    private StickerParams stickerParams;
    private RandomTemplateView randomTemplateView;
    private boolean fromSoulCamera;
    private boolean applyBeauty;
    private String coverUrl;
    private ImageView pasterButton;
    private ImageView templateButton;
    /**
     * Filter passed in the arguments, converted to the edit module's FilterParams by a JSON round
     * trip. applyQuickApplyParams overwrites it with the current filter when there is one.
     * collectMaterials reports it only when no current filter is set.
     */
    private FilterParams filterParams3;
    private ImageView filterButton;
    private NawaAvatarMo avatarBean;
    /**
     * Carries the delayed resume callback; onPause removes every pending message and callback on
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Set after the first applyMaterials run, including a run that threw, so the materials list is
     * applied at most once per fragment instance.
     */
    private boolean materialsApplied;
    /**
     * Set while the delayed cover dialog check is pending, so repeated confirm taps within the 500
     * ms delay schedule it only once.
     */
    private boolean confirmPending;

    /**
     * Creates the fragment with the given bundle as its arguments; initViews later reads keys such
     * as "fromClip", "tags", "thumbPath" and "filterParams" from it.
     */
    public static SquareEditFragment newInstance(Bundle bundle) {
        SquareEditFragment fragment = new SquareEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_square_edit;
    }

    /**
     * Same as hasEdits(); applySoulCameraFlag uses it to mark the publish params when the
     * watermark switch is on.
     */
    public boolean isCameraMode() {
        return hasEdits();
    }

    @Override
    protected void initViews() {
        // Views are looked up from rootView here; later methods rely on these fields being set
        // before any click or keyboard callback runs.
        topLayout = rootView.findViewById(R.id.topLayout);
        aiFilterIcon = rootView.findViewById(R.id.ivAiFilter);
        positionLayout = rootView.findViewById(R.id.ll_position);
        optLayout = rootView.findViewById(R.id.llOpt);
        numTipView = rootView.findViewById(R.id.tvNumTip);
        processFilterLayout = rootView.findViewById(R.id.rlProcessFilter);
        tagCountText = rootView.findViewById(R.id.tv_tag_count);
        selectTagText = rootView.findViewById(R.id.tv_select_tag);
        redPointView = rootView.findViewById(R.id.redPoint);
        processPasterLayout = rootView.findViewById(R.id.rlProcessPaster);
        tagLayout = rootView.findViewById(R.id.ll_tag);
        locationText = rootView.findViewById(R.id.tv_location);
        textCompleteView = rootView.findViewById(R.id.tvTextComplete);
        revertButton = rootView.findViewById(R.id.revertOperate);
        filterGuideImage = rootView.findViewById(R.id.filterGuideImg);
        bottomShadow = rootView.findViewById(R.id.botShadow);
        closeButton = rootView.findViewById(R.id.close);
        contentEdit = rootView.findViewById(R.id.etContent);
        rootLayout2 = rootView.findViewById(R.id.rootLayout);
        locationCloseButton = rootView.findViewById(R.id.iv_location_close);
        confirmButton = rootView.findViewById(R.id.confirm);
        avatarLoadingView = rootView.findViewById(R.id.flAiLoading);
        loadingCircleView = rootView.findViewById(R.id.pbPercent);
        processTextView = rootView.findViewById(R.id.tvProcessText);
        processTextAnim = rootView.findViewById(R.id.processTextAnim);
        pointButton = rootView.findViewById(R.id.tvProcessPoint);
        mosaicButton = rootView.findViewById(R.id.tvProcessMosaic);
        pasterButton = rootView.findViewById(R.id.tvProcessPaster);
        thumbnailButton = rootView.findViewById(R.id.tvThumbnail);
        thumbLayout = rootView.findViewById(R.id.flThumb);
        thumbRedPoint = rootView.findViewById(R.id.redPointThumb);
        // The thumbnail red dot stays until the thumbnail button has been clicked once, since
        // onThumbnailClick stores the preference this line reads.
        thumbRedPoint.setVisibility(SharedPrefs.getBooleanById(R.string.sp_video_thumb_click) ? View.GONE : View.VISIBLE);
        thumbSelectedView = rootView.findViewById(R.id.thumbSelected);
        aiFilterLayout = rootView.findViewById(R.id.llAiFilter);
        bgmTitleLayout = rootView.findViewById(R.id.bgmTitleLayout);
        bgmTitleLayout.setOnClickListener(v -> onBgmTitleClickListener(v));
        rootView.findViewById(R.id.bgmDelete).setOnClickListener(this::onBgmDeleteClick);
        blackBackground = rootView.findViewById(R.id.bgBlack);
        downloadButton = rootView.findViewById(R.id.tvDownload);
        bottomView = rootView.findViewById(R.id.bottomView);
        filterButton = rootView.findViewById(R.id.tvProcessFilter);
        aiFilterSelectIcon = rootView.findViewById(R.id.ivAiFilterSelect);
        changeVoiceButton = rootView.findViewById(R.id.tvChangeVoice);
        voiceGuideText = rootView.findViewById(R.id.tvChangeVoiceGuide);
        thumbGuideText = rootView.findViewById(R.id.tvThumbGuide);
        fontGuideText = rootView.findViewById(R.id.tvFontTextGuide);

        // The callback result only sets reportImageLists, which decides whether onTagClick puts
        // the image path list in GlobalCache.
        SoulRouter.instance().service(PublishService.class).loadImgRecTagsConfig(enable -> setReportImageLists(enable));

        textCompleteView.setOnClickListener(this::onEditClick);

        templateButton = rootView.findViewById(R.id.ivTemplate);
        templateButton.setOnClickListener(this::onTemplateClick);
        closeButton.setOnClickListener(this::onCloseClick);
        locationCloseButton.setOnClickListener(this::onLocationCloseClick);
        revertButton.setOnClickListener(this::onRevertClick);
        processTextView.setOnClickListener(this::onFontClick);
        processTextAnim.setOnClickListener(this::onBgmTitleClick);
        // Whether the Lottie hint finishes or is cancelled (onBgmTitleClick cancels it), the
        // animation view is hidden and the static text icon is shown again in its place.
        processTextAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                processTextAnim.setVisibility(View.GONE);
                processTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                processTextAnim.setVisibility(View.GONE);
                processTextView.setVisibility(View.VISIBLE);
            }
        });
        pointButton.setOnClickListener(this::onPointClick);
        mosaicButton.setOnClickListener(this::onMosaicClick);
        aiFilterLayout.setOnClickListener(this::onAiFilterClick);
        pasterButton.setOnClickListener(this::onPasterClick);
        tagLayout.setOnClickListener(this::onTagClick);
        // Shown only for videos that did not come from chat or a paint card; the arguments bundle
        // must not be null here or getBoolean throws.
        positionLayout.setOnClickListener(SquareEditFragment::onLocationPanelClick);
        filterButton.setOnClickListener(this::onFilterClick);
        changeVoiceButton.setOnClickListener(this::onVoiceChangeClick);
        thumbLayout.setVisibility("video".equals(type) && !getArguments().getBoolean("fromChat")
                && !getArguments().getBoolean("fromPaintCard") ? View.VISIBLE : View.GONE);
        thumbnailButton.setOnClickListener(this::onThumbnailClick);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        downloadButton.setOnClickListener(this::onDownloadClick);


        //动态高度
        adjustLayoutHeights();

        //定位
        restoreLocation();

        // Any exception, such as a null arguments bundle or a value of the wrong class, skips the
        // remaining reads in this block and leaves their fields at their defaults.
        try {
            fromClip = getArguments().getBoolean("fromClip");
            stickerParams = (StickerParams) getArguments().getSerializable("stickerParams");
            avatarBean = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");
            List<String> tags = new ArrayList<>();
            // The sticker's related tag goes first, then argument tags are appended without
            // duplicates. Example: relatedTag "cat" and arguments ["cat","dog"] give
            // ["cat","dog"].
            if (stickerParams != null && !StringUtils.isEmpty(stickerParams.relatedTag)) {
                tags.addAll(Arrays.asList(stickerParams.relatedTag));
            }
            if (getArguments() != null && !CollectionUtils2.isEmpty(getArguments().getStringArrayList("tags"))) {
                for (String toho : getArguments().getStringArrayList("tags")) {
                    if (!tags.contains(toho)) {
                        tags.add(toho);
                    }
                }
            }
            setTags(tags);
            fromSoulCamera = getArguments().getBoolean("SoulCamera");
            applyBeauty = getArguments().getBoolean("isApplyBeauty");
            thumbPath = getArguments().getString("thumbPath", "");
            cn.syvefen.lib.sensetime.bean.FilterParams filterParams2 = (cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams");
            // The JSON round trip copies the sensetime FilterParams into the edit module's
            // FilterParams; Gson maps fields by name.
            filterParams3 = GsonTool.jsonToEntity(GsonTool.entityToJson(filterParams2), FilterParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadAdviceScenes();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        contentEdit.setOnClickListener(v -> onContentFocusClick(v));
        KeyboardUtils2 keyboardUtils = new KeyboardUtils2();

        // Keyboard show and hide move the bottom input area and swap the surrounding controls.
        // Both callbacks do nothing in font mode or in thumbnail mode.
        keyboardUtils.addListener(getActivity(), new OnSoftKeyBoardChangeListener() {
            @Override
            public void onViewChanged() {

            }

            @Override
            public void keyBoardShow(int height) {
                if (fontMode) {
                    return;
                }

                if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                    return;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.bottomLayout).getLayoutParams();

                // The keyboard height includes the status bar, and the navigation bar when the
                // root view is shorter than the real screen. Example: height 900, status bar 60
                // and navigation bar 120 give a margin of 720 in the first case and 840 in the
                // second.
                if (rootView.getMeasuredHeight() != DisplayUtils.getRealScreenHeight()) {
                    layoutParams.bottomMargin = height - DisplayUtils.getNavigationBarHeight(getContext()) - DisplayUtils.getStatusBarHeight();
                } else {
                    layoutParams.bottomMargin = height - DisplayUtils.getStatusBarHeight();

                }

                rootView.findViewById(R.id.bottomLayout).requestLayout();

                keyboardShown = true;

                bottomShadow.setVisibility(View.GONE);

                animateViewAlpha(blackBackground, true);

                // With the keyboard up, the bottom spacer is collapsed to zero height so the input
                // sits directly above the keyboard.
                RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomView.setLayoutParams(bottomLayoutParams);

                onKeyboardToggle(true);

                contentEdit.setHint("最多输入100字哦");
                contentEdit.setCompoundDrawables(null, null, null, null);
                animateViewAlpha(rootView.findViewById(R.id.editLine), false);

                // Same rule as the text watcher: the counter is shown only above 90 characters,
                // since 100 - length < 10 means length > 90.
                numTipView.setVisibility((100 - contentEdit.getText().length()) < 10 && contentEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                if (fontMode) {
                    return;
                }

                if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                    return;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.bottomLayout).getLayoutParams();
                layoutParams.bottomMargin = 0;
                rootView.findViewById(R.id.bottomLayout).requestLayout();
                rootLayout2.setFitsSystemWindows(false);

                keyboardShown = false;

                bottomShadow.setVisibility(View.VISIBLE);

                numTipView.setVisibility(View.GONE);
                animateViewAlpha(blackBackground, false);

                // Offset is half the space left after a 16:9 area the width of the screen.
                // Example: content height 2200 and width 1080 give (2200 - 1920) / 2 = 140 px of
                // spacer; an offset of 0 or less falls back to 34 dp.
                int offset = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
                RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        offset <= 0 ? (int) DisplayUtils.dpToPx(34) : offset);
                bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomView.setLayoutParams(bottomLayoutParams);

                onKeyboardToggle(false);

                contentEdit.setHint("记录这一刻，晒给懂你的人…");
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_camera_gclanding_inputtext);
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) DisplayUtils.dpToPx(16), (int) DisplayUtils.dpToPx(16));
                }
                // The leading pencil icon is shown only while the caption is empty, matching the
                // empty-state hint.
                if (contentEdit.getText().length() <= 0) {
                    contentEdit.setCompoundDrawables(drawable, null, null, null);
                }
                contentEdit.clearFocus();
                animateViewAlpha(rootView.findViewById(R.id.editLine), contentEdit.getText().length() <= 0);

                // A caption-entry event is tracked each time the keyboard closes with non-empty
                // text, separately for video and image.
                if (contentEdit.getText().length() > 0) {
                    if ("video".equals(type)) {
                        EditEventTracker.trackInputVideo();
                    } else if ("image".equals(type)) {
                        EditEventTracker.trackInputImage();
                    }
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

                // Shows the remaining characters once the text passes 90. Example: 95 characters
                // show "5"; 90 or fewer hide the counter.
                if (text.length() > 90) {
                    numTipView.setVisibility(View.VISIBLE);
                    numTipView.setText(String.valueOf(100 - text.length()));
                } else {
                    numTipView.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Caps the caption at 100 characters, the same limit the counter works from.
        contentEdit.setFilters(new InputFilter[]{new
                MaxLengthInputFilter(100, "最多输入100字哦")});

        blackBackground.setOnClickListener(v -> onBlackBackgroundClick(v));

        // First-time text-tool hint for images: the preference is set before playing, so the
        // animation and guide show only once per install.
        if (!SharedPrefs.getBooleanById(R.string.sp_style_font_click) && "image".equals(type)) {
            SharedPrefs.putBooleanById(R.string.sp_style_font_click, true);

            processTextView.setVisibility(View.GONE);
            processTextAnim.setVisibility(View.VISIBLE);
            processTextAnim.playAnimation();
            fontGuideText.post(() -> showFontGuide());
        }

        // Videos have no template row; they show the music title and, the first time only, a 2 s
        // guide plus a pulse scaling the title from 1.0 to 1.05 and back, three runs of 300 ms.
        if ("video".equals(type)) {
            rootView.findViewById(R.id.ll_Template).setVisibility(View.GONE);
            bgmTitleLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bgmTitleText).setSelected(true);

            if (!SharedPrefs.getBoolean("bgm_title_show")) {
                SharedPrefs.putBoolean("bgm_title_show", true);

                rootView.findViewById(R.id.bgmGuide).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.bgmGuide).postDelayed(() -> hideBgmGuide(), 2000L);

                Animation anim = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setRepeatCount(2);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setDuration(300);
                bgmTitleLayout.startAnimation(anim);
            }
        } else {
            rootView.findViewById(R.id.ll_Template).setVisibility(View.VISIBLE);
            initAvatarLoader();
            // The "onKeyBeauty" marker triggers onSaveStart once and is then dropped, so
            // onInitFuncEdit does not treat it as a cover path.
            if ("onKeyBeauty".equals(thumbPath)) {
                onSaveStart();
                thumbPath = null;
            }
        }

        initModelLoading();
    }

    /**
     * Fires two background model loads on the io scheduler. The first requests the "faceDetect"
     * and "segmentMask" abilities and only logs success or failure. The second is tied to this
     * fragment's lifecycle through AutoDispose, requests an unbounded number of items and ignores
     * every signal.
     */
    @SuppressLint("AutoDispose")
    private void initModelLoading() {
        List<String> params = new ArrayList<>();
        params.add("faceDetect");
        params.add("segmentMask");
        ModelServiceManager.INSTANCE.getAbilityModels(params).subscribeOn(Schedulers.io()).subscribe(SquareEditFragment::onModelDownloaded,
                SquareEditFragment::onModelDownloadError);

        NawaSegmentAiModelService.INSTANCE.loadAsync("").subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new FlowableSubscriber<String>() {
                    @Override
                    public void onSubscribe(@NonNull Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(@NonNull String str) {
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Success handler of the ability-model request; it only writes a log line.
     */
    private static void onModelDownloaded(List<?> models) throws Exception {
        SLogHolder.logger.i("SquareEdit", "下载模型完成");
    }

    /**
     * Failure handler of the ability-model request; it logs the stack trace and does nothing else.
     */
    private static void onModelDownloadError(Throwable throwable) throws Exception {
        SLogHolder.logger.i("SquareEdit", "下载模型失败 " + Log.getStackTraceString(throwable));
    }

    /**
     * Fetches recommendation entries and acts on two kinds. For jumpType 7 the jumpObject is
     * converted to camera filter params and, if that works, offered through applyAdviceFilter. For
     * jumpType 5 the jumpObject is parsed as a sticker id and the promoted sticker is fetched. An
     * empty or null list does nothing.
     */
    private void loadAdviceScenes() {
        StickerApi.getAdviceScenes("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> adviceSceneParams) {
                if (CollectionUtils2.isEmpty(adviceSceneParams)) {
                    return;
                }

                for (AdviceSceneParam adviceSceneParam : adviceSceneParams) {
                    if (adviceSceneParam.jumpType == 7) {
                        cn.syvefen.lib.sensetime.bean.FilterParams filterParams = ParamsConverter.toFilterParams(adviceSceneParam.jumpObject);
                        if (filterParams != null) {
                            adviceSceneParam.cameraFilterResource = filterParams;
                            applyAdviceFilter(adviceSceneParam);
                        }
                    }
                    if (adviceSceneParam.jumpType == 5) {
                        // Long.valueOf throws NumberFormatException here for a non-numeric
                        // jumpObject, inside the callback.
                        StickerApi.getPromoteSticker(Long.valueOf(adviceSceneParam.jumpObject),
                                new SimpleHttpCallback<PromoteSticker>() {
                                    @Override
                                    public void onNext(PromoteSticker promoteSticker) {
                                        // The key is per sticker id, so each promoted sticker is
                                        // offered until a paster tap stores true under the current
                                        // key.
                                        stickerVersionKey = "sp_stickerVersion" + adviceSceneParam.jumpObject;
                                        if (!SharedPrefs.getBoolean(stickerVersionKey)) {
                                            // Both an icon URL and a resource URL are needed to
                                            // offer the sticker on the button; with either missing
                                            // only the red dot is shown.
                                            if (!StringUtils.isEmpty(promoteSticker.stickerImgUrl) && !StringUtils.isEmpty(promoteSticker.stickerResourceUrl)) {
                                                stickerResourceUrl = promoteSticker.stickerResourceUrl;

                                                // Glide refuses to load into a destroyed context, so
                                                // the callback stops here if the screen has gone.
                                                if (GlideUtils.isContextDestroyed(getContext())) {
                                                    return;
                                                }

                                                // The sticker id is kept on the button so a later
                                                // tap can report it to analytics.
                                                pasterButton.setTag(R.id.key_sticker_id, adviceSceneParam.jumpObject);
                                                Glide.with(getContext()).asDrawable().load(promoteSticker.stickerImgUrl)
                                                        .into(pasterButton);

                                                // The pulse starts one second later and only if no
                                                // filter recommendation is waiting, so the filter
                                                // and paster buttons do not pulse together.
                                                pasterButton.postDelayed(this::playPasterHint, 1000L);
                                            } else {
                                                redPointView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // The promotion was already consumed, so the button
                                            // keeps the plain sticker icon.
                                            pasterButton.setImageResource(R.drawable.icon_camera_sticker);
                                        }
                                    }

                                    private void playPasterHint() {
                                        if (adviceScene == null) {
                                            playScaleAnimation(pasterButton);
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Two stored ids gate a filter recommendation separately. "SP_FILTER_NEW_ENTERANCE_EDIT" is
     * written only when the filter button is tapped, so the button keeps the recommended icon and
     * pulse until then. "SP_FILTER_NEW_ENTERANCE_POP_EDIT" is written here at once, so the image
     * bubble is prepared once per recommended id.
     */
    private void applyAdviceFilter(AdviceSceneParam adviceSceneParam) {
        if (adviceSceneParam.cameraFilterResource != null) {
            if (!adviceSceneParam.jumpObject.equals(SharedPrefs.getString("SP_FILTER_NEW_ENTERANCE_EDIT"))) {
                adviceScene = adviceSceneParam;
                filterButton.setTag(R.id.key_filter_id, adviceSceneParam.jumpObject);
                Glide.with(getContext()).asDrawable().load(adviceSceneParam.showImage).into(filterButton);
                playScaleAnimation(filterButton);
            }
            if (!adviceSceneParam.jumpObject.equals(SharedPrefs.getString("SP_FILTER_NEW_ENTERANCE_POP_EDIT"))) {
                adviceScene = adviceSceneParam;
                Glide.with(getContext()).asBitmap().load(adviceSceneParam.subImage).into(new SimpleTarget<Bitmap>() {
                    private void showFilterGuide(Bitmap resource) {
                        filterGuideImage.setImageBitmap(resource);
                        // Aligns the bubble with the filter row: the row's top within llOpt plus
                        // llOpt's own top, one dp higher, laid out to the left of llOpt at 160x36
                        // dp.
                        int topMargin = (int) (processFilterLayout.getTop() + optLayout.getTop() - DisplayUtils.dpToPx(1));
                        RelativeLayout.LayoutParams filterGuideLayoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils.dpToPx(160),
                                (int) DisplayUtils.dpToPx(36));
                        filterGuideLayoutParams.setMargins(0, topMargin, 0, 0);
                        filterGuideLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
                        filterGuideImage.setLayoutParams(filterGuideLayoutParams);
                        // The bubble is set to GONE five seconds after it is positioned.
                        new Handler().postDelayed(this::hideFilterGuide, 5000);
                    }

                    private void hideFilterGuide() {
                        filterGuideImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Positioning waits 500 ms after the image arrives, so the filter row has
                        // a measured top.
                        processFilterLayout.postDelayed(() -> showFilterGuide(resource), 500L);
                    }
                });
                SharedPrefs.putString("SP_FILTER_NEW_ENTERANCE_POP_EDIT", adviceSceneParam.jumpObject);
            }
        }
    }

    /**
     * Pulses a view from 1.0 to 1.05 scale around its center. A repeat count of 10 with reverse
     * mode gives 11 runs of 500 ms, about 5.5 s; a click handler can stop it early with
     * clearAnimation.
     */
    private void playScaleAnimation(View view) {
        Animation anim = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(10);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * Load-error hook wired to the FilterLoader listener in initAvatarLoader; it does nothing
     * here, and overrides must call super.
     */
    @CallSuper
    public void onError(@NonNull Throwable throwable) {
    }

    /**
     * Applies the inherited materialsInfos list once. Sticker entries (type 1003) are added as
     * they are met, while for the other types the last entry of each type wins. The collected
     * choices are then applied in a fixed order: filter, AI filter, voice change, template. A
     * non-numeric sticker id throws inside the loop, so later entries are skipped, but the list is
     * still marked applied.
     */
    private void applyMaterials() {
        if (materialsApplied) return;
        try {
            FilterParamsLoader loader = new FilterParamsLoader();
            Template template = null;
            FilterParams filterParams = null;
            AiFilterParams aiFilterParams = null;
            VoiceChangeParams voiceChangeParams = null;
            if (materialsInfos != null && materialsInfos.size() > 0) {
                for (MaterialsInfo info : materialsInfos) {
                    if (info.type == 1003) {
                        addSticker(Integer.parseInt(info.id), info.name == null ? "" : info.name, info.imgUrl);
                    } else if (info.type == 1006) {
                        voiceChangeParams = loader.getVoiceChangeParams(info.name);
                    } else if (info.type == 1008) {
                        aiFilterParams = loader.getAiFilterParams(info.name);
                    } else if (info.type == 1005) {
                        // The id is converted to camera filter params and copied by JSON into the
                        // edit module's FilterParams, the same conversion initViews uses.
                        cn.syvefen.lib.sensetime.bean.FilterParams bubble = ParamsConverter.toFilterParams(info.id);
                        filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(bubble), FilterParams.class);
                    } else if (info.type == 1004) {
                        template = ParamsConverter.toTemplate(getContext(), info.id);
                    }
                }
            }

            if (filterParams != null) {
                setFuncData(filterParams);
            }

            if (aiFilterParams != null) {
                setFuncData(aiFilterParams);
            }

            if (voiceChangeParams != null) {
                setFuncData(voiceChangeParams);
            }

            if (template != null) {
                setFuncData(template);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        materialsApplied = true;
    }

    /**
     * Opens cover selection. It tracks the click, stores the preference that hides the thumbnail
     * red dot for good, highlights only the thumbnail button and shows the done and revert
     * controls before entering cover mode.
     */
    private void onThumbnailClick(View view) {
        EditEventTracker.trackThumbClick();

        FaceEffectHelper.trackThumbnailClick();
        SharedPrefs.putBooleanById(R.string.sp_video_thumb_click, true);

        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);

        thumbRedPoint.setVisibility(View.GONE);

        selectOnly(thumbnailButton, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertButton, true);
        onCoverStart();
    }

    private void onVoiceChangeClick(View view) {
        onMosaicStart();
    }

    /**
     * Adds to the base step by hiding the music title and the thumbnail guide while the base edit
     * mode is active.
     */
    @Override
    protected void onEditStart() {
        super.onEditStart();
        bgmTitleLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
    }

    /**
     * Saves to the device instead of publishing; see saveEditedMedia.
     */
    private void onDownloadClick(View view) {
        saveEditedMedia();
    }

    /**
     * Confirm does nothing offline (a toast is shown), during the first second after resume, or
     * while a check is already pending. Otherwise the cover check runs 500 ms later.
     */
    private void onConfirmClick(View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showText("请连接网络");
            return;
        }
        if (!resumed || confirmPending) {
            return;
        }
        confirmPending = true;
        confirmButton.postDelayed(this::showCoverChangeDialog, 500L);
    }

    /**
     * The cover question appears only when a cover was set and another tool has been opened since,
     * which sets coverChangeAllowed back to true. "Yes" reopens cover mode instead of publishing;
     * "no" or no question goes straight to finishEditing.
     */
    private void showCoverChangeDialog() {
        confirmPending = false;
        if (!StringUtils.isEmpty(coverUrl) && coverChangeAllowed) {
            DialogUtils.showConfirmDialog(getContext(), "", "否", "是", "你编辑了视频是否要修改封面？", new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    thumbRedPoint.setVisibility(View.GONE);
                    selectOnly(thumbnailButton, true);
                    animateViewAlpha(textCompleteView, true);
                    animateViewAlpha(revertButton, true);
                    onCoverStart();
                }

                @Override
                public void cancel() {
                    finishEditing();
                }
            });
        } else {
            finishEditing();
        }
    }

    /**
     * Tapping the caption before the keyboard opens collapses the bottom spacer to zero height, so
     * the field does not jump when the keyboard arrives.
     */
    private void onContentFocusClick(View view) {
        if (keyboardShown) {
            return;
        }

        RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        bottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomLayoutParam);
    }

    /**
     * Tapping the dim overlay shown with the keyboard closes the keyboard, which then runs
     * keyBoardHide.
     */
    private void onBlackBackgroundClick(View view) {
        cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2.hideSoftInput(getActivity(), false);
    }

    private static void onLocationPanelClick(View view) {
    }

    private static void onAvatarLoaded(String path) throws Exception {
    }

    private static void onAvatarLoadFailed(Throwable throwable) throws Exception {
    }

    /**
     * Confirm and the materials replay wait one second, through the handler, for the screen to
     * settle; a page-resume event is tracked with the media type code.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(this::onResumeDelayed, 1000);
        FaceEffectHelper.trackPageResume(getMediaTypeCode(), "0");
    }

    private void onResumeDelayed() {
        resumed = true;
        applyMaterials();
    }

    /**
     * Dropping all pending callbacks also drops a resume callback that has not run yet, so a quick
     * pause leaves resumed false and confirming blocked.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        resumed = false;
    }

    /**
     * Saves the edited result to the device without publishing. A gif is added to the gallery as
     * it is. An image with no added content and no dynamic filter is rendered to a bitmap and
     * saved. A video is transcoded with its overlay, filter and music. An image with content or a
     * dynamic filter goes to a background export consumer.
     */
    private void saveEditedMedia() {
        FaceEffectHelper.trackExportStart("video".equals(type) ? 1 : 0);

        if ("gif".equals(type)) {
            FileUtil2.addToGallery(getPath());
        } else {
            // Voice-change state is reset before export, and a waiting text is set for the export.
            resetChangeVoice();

            setVoiceChangeType("内容正在下载中\n请耐心等待!");

            // Temporary PNG path; the video path deletes it when transcoding completes, and
            // saveImage writes the rendered bitmap there.
            String imgPath = CacheFileHelper.getTempFile("png").getAbsolutePath();

            // The dynamic flag equal to 1 marks a dynamic filter, which needs the export pipeline
            // instead of a single rendered frame.
            if ("image".equals(type) && !hasOperateContent()
                    && (getFilterParams() == null || getFilterParams().dynamic != 1)) {
                requestResultBitmap(bitmap -> saveImage(imgPath, bitmap));
                return;
            }
            if ("video".equals(type)) {
                try {
                    resetChangeVoice();

                    switchCore(9999);

                    setVoiceChangeType("内容正在下载中\n请耐心等待!");

                    if (getFilterParams() != null) {
                        applyFilter(getFilterParams());
                    }

                    // Playback and background music are released before transcoding and restored
                    // in onCompleted or onFailed.
                    getPlayerOperate().resetPlayer();
                    getPlayerOperate().releaseBgm();

                    String outputPath;
                    // On scoped storage from Android Q on, the output is a new MediaStore video
                    // under DCIM/Video and outputPath holds its content URI string; otherwise it
                    // is a temporary file path.
                    if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                                System.currentTimeMillis() + ".mp4", 0L,
                                Environment.DIRECTORY_DCIM + "/Video");
                        outputPath = uri.toString();
                    } else {
                        outputPath = CacheFileHelper.getTempVideoFile().getAbsolutePath();
                    }

                    List<GlFilter> filters = new ArrayList<>();

                    List<DynamicStickerData> dynamicStickerDataList = new ArrayList<>();
                    // First filter in the chain: a sticker layer with the video rotation, carrying
                    // the flattened overlay and each placed sticker.
                    GlDynamicStickerFilter filter1 = new GlDynamicStickerFilter();
                    filter1.setRotation(getRotation());
                    // The flattened overlay covers the whole frame: its size equals the video size
                    // and its anchor is the frame center. Example: 720x1280 gives an anchor of
                    // (360, 640).
                    String stickerPath = saveResultBitmap();
                    if (!TextUtils.isEmpty(stickerPath)) {
                        DynamicStickerData dynamicStickerData = new DynamicStickerData();
                        dynamicStickerData.setPath(stickerPath);
                        dynamicStickerData.setViewWidth(getVideoSize()[0]);
                        dynamicStickerData.setViewHeight(getVideoSize()[1]);
                        dynamicStickerData.setOffsetX(getVideoSize()[0] / 2);
                        dynamicStickerData.setOffsetY(getVideoSize()[1] / 2);
                        dynamicStickerData.setImageWidth(getVideoSize()[0]);
                        dynamicStickerData.setImageHeight(getVideoSize()[1]);
                        dynamicStickerData.setGif(false);
                        dynamicStickerData.setYFlip(false);
                        dynamicStickerData.setLoop(true);
                        dynamicStickerDataList.add(dynamicStickerData);
                    }
                    // Each sticker is placed relative to the frame center. Example: a 720x1280
                    // video and an item offset of (100, -50) give an anchor of (260, 690).
                    for (StickerItem item : getImageObjects()) {
                        DynamicStickerData dynamicStickerData = new DynamicStickerData();
                        dynamicStickerData.setPath(item.getPath());
                        dynamicStickerData.setViewWidth(getVideoSize()[0]);
                        dynamicStickerData.setViewHeight(getVideoSize()[1]);
                        dynamicStickerData.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
                        dynamicStickerData.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
                        dynamicStickerData.setImageWidth(item.getWidth());
                        dynamicStickerData.setImageHeight(item.getHeight());
                        dynamicStickerData.setAngle(item.getAngle());
                        dynamicStickerData.setGif(item.isGif());
                        dynamicStickerData.setYFlip(item.yFlip);
                        dynamicStickerData.setLoop(true);
                        dynamicStickerDataList.add(dynamicStickerData);
                    }
                    filter1.setStickerDataList(dynamicStickerDataList);
                    filters.add(filter1);

                    MediaTranscoder transcoder;
                    // With scoped storage, a source that is a valid URL is opened as a Uri,
                    // otherwise as a path; without scoped storage both input and output are plain
                    // paths.
                    if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                        transcoder = new MediaTranscoder(getContext(),
                                Uri.parse(getPath()), Uri.parse(outputPath));
                    } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                        transcoder = new MediaTranscoder(getContext(),
                                getPath(), Uri.parse(outputPath));
                    } else {
                        transcoder = new MediaTranscoder(getPath(), outputPath);
                    }
                    // A LUT URL takes precedence over an effect resource URL; at most one colour
                    // filter is added after the sticker layer.
                    if (getFilterParams() != null) {
                        if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                            String lutDir = ResourcePaths.filterLutDir;
                            String url = getFilterParams().filterLutUrl;
                            String[] ss = url.split("\\.");
                            String fileName = Md5Utils.md5(url);
                            String suffix = ss.length > 1 ? "." + ss[ss.length - 1] : ".jpg";
                            String lutPath = lutDir + fileName + suffix;

                            GlLookupFilter filter = new GlLookupFilter("");
                            filter.setFilterParams(lutPath);
                            filters.add(filter);
                        } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                            String filterUrl = getFilterParams().filterResourceUrl;
                            String effectFileName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
                            String filterDir = ResourcePaths.soulDir + effectFileName.split("\\.")[0] + "/";
                            GlEffectFilter filter = new GlEffectFilter("");
                            filter.setFilterParams(filterDir);
                            filters.add(filter);
                        }
                    }

                    // Both volumes at zero mute the output; a positive music volume mixes the
                    // track by its volume share. With music volume zero and video volume above
                    // zero, the original audio is left as it is.
                    if (bgm != null) {
                        if (bgm.bgmVolume == 0
                                && bgm.videoVolume == 0) {
                            transcoder.mute(true);
                        } else if (bgm.bgmVolume > 0) {
                            float musicWeight = 1 / (bgm.videoVolume + bgm.bgmVolume) * bgm.bgmVolume;
                            transcoder.setMusic(bgm.filePath).setMusicWeight(musicWeight);
                            // The track is trimmed to the chosen start and end only when it is
                            // longer than the kept span, the total duration times the kept
                            // fraction.
                            if (bgm.ext.duration > totalDuration * (endDuration - startDuration)) {
                                transcoder.setMusicStartAndEnd(bgm.start, bgm.end);
                            }
                        }
                    }


                    transcoder.filter(new GlFilterGroup(filters));
                    // Video from the camera flag gets a fixed bitrate; -1 is passed otherwise.
                    transcoder.videoBitrate(fromSoulCamera ? 14028 : -1);
                    transcoder.listener(new TranscodeListener() {

                        // Work after completion goes through AsyncRunner: the output is scanned
                        // into the media store, the temporary PNG is deleted, playback and music
                        // are restored and the filter holder is released.
                        @Override
                        public void onCompleted() {
                            AsyncRunner.subscribeIoMain(show -> {
                                FileUtil2.scanMediaFile(outputPath);
                                new File(imgPath).delete();
                                stopVoiceChange();
                                setVoiceChangeType("变声效果加载中\n请耐心等待!");
                                ToastUtils.showText("下载成功");
                                getPlayerOperate().reLoadPlayer();
                                if (bgm != null) {
                                    getPlayerOperate().initBgm(bgm.filePath);
                                }
                                VideoFilterHolder.release();
                            });
                        }

                        @Override
                        public void onCanceled() {

                        }

                        @Override
                        public void onFailed(Exception e) {
                            SLogHolder.logger.writeClientError(100505004, "Video transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                            SLogHolder.logger.d("sl_transcoder", "squared edit Video transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                            AsyncRunner.subscribeIoMain(show -> {
                                stopVoiceChange();
                                setVoiceChangeType("变声效果加载中\n请耐心等待!");
                                getPlayerOperate().reLoadPlayer();
                                if (bgm != null) {
                                    getPlayerOperate().initBgm(bgm.filePath);
                                }
                                VideoFilterHolder.release();
                            });
                        }

                        @Override
                        public void onProcess(double progress) {
                            AsyncRunner.subscribeIoMain(show ->
                                    updateVoiceProgress((int) (progress * 100))
                            );
                        }
                    });
                    transcoder.start();

                } catch (Exception e) {
                    e.printStackTrace();
                    SLogHolder.logger.d("sl_transcoder", "squared edit Video transcoder try catch failed:" + e.getMessage());
                    HashMap<String, Object> map = new HashMap<>();
                    String errorInfo = Log.getStackTraceString(e);
                    map.put("exception", errorInfo);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaEditFailed", map);
                }
            } else {
                // Images with placed content or a dynamic filter stop rendering and run the export
                // consumer off the main thread; the source path is passed as both output
                // arguments.
                if (hasOperateContent()
                        || (getFilterParams() != null && getFilterParams().dynamic == 1)) {
                    pauseRender();
                    super.onStop();

                    String stickerPath = saveResultBitmap();
                    String outputPath = getPath();

                    AsyncRunner.subscribeIoOnly(new ExportTranscodeConsumer(this, stickerPath, outputPath, imgPath, outputPath));

                    return;
                }

                FileUtil2.scanMediaFile(imgPath);
                stopVoiceChange();
                ToastUtils.showText("下载成功");
                setVoiceChangeType("变声效果加载中\n请耐心等待!");
            }
        }
    }

    /**
     * The done button leaves thumbnail mode by passing code 1112 to switchCore. In any other mode
     * it tracks which paint tool finished (0 and 1 have their own events, others share one) and
     * ends the current function.
     */
    private void onEditClick(View view) {
        if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
            switchCore(1112);
        } else {
            if (operateView.getPaintType() == 0) {
                EditEventTracker.trackDoodleDone();
            } else if (operateView.getPaintType() == 1) {
                EditEventTracker.trackMosaicDone();
            } else {
                EditEventTracker.trackOtherPaintDone();
            }
            processTextView.setSelected(false);
            onFuncCancel();
        }
    }

    private void onTemplateClick(View view) {
        onSaveStart();
    }

    /**
     * Asks before leaving only when there are edits. Leaving calls exitEdit on the hosting
     * SquareCameraEditActivity when that is the host, and otherwise posts a BackEvent for another
     * screen to handle.
     */
    private void onCloseClick(View view) {
        if (hasEdits()) {
            DialogUtils.showConfirmDialog(getContext(), "", "取消", "确认",
                    "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void sure() {
                            if (getActivity() instanceof SquareCameraEditActivity) {
                                ((SquareCameraEditActivity) getActivity()).exitEdit();
                            } else {
                                EventBusHelper.post(new BackEvent());
                            }
                        }
                    });
        } else {
            if (getActivity() instanceof SquareCameraEditActivity) {
                ((SquareCameraEditActivity) getActivity()).exitEdit();
            } else {
                EventBusHelper.post(new BackEvent());
            }
        }
    }

    /**
     * Removes the location from the post; updateLocationView(false) then shows the empty prompt.
     */
    private void onLocationCloseClick(View view) {
        poi = null;
        updateLocationView(false);
    }

    /**
     * Revert leaves thumbnail mode, returns from music mode to the operate panel, or otherwise
     * tracks the paint tool, clears the drawing and ends the current function.
     */
    private void onRevertClick(View view) {
        if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
            exitThumbMode();
        } else if (getFuncName() == AbsEditFuc.FuncName.BGMMode) {
            showOperatePanel();
        } else {
            if (operateView.getPaintType() == 0) {
                EditEventTracker.trackDoodleRevert();
            } else if (operateView.getPaintType() == 1) {
                EditEventTracker.trackMosaicRevert();
            }
            processTextView.setSelected(false);
            clearOperateView();
            onFuncCancel();
        }
    }

    /**
     * Enters the text tool: the first-use preference is stored, every guide is hidden, fontMode
     * stops the keyboard callbacks from relaying out, and coverChangeAllowed is set so confirming
     * will offer to change the cover.
     */
    private void onFontClick(View view) {
        SharedPrefs.putBooleanById(R.string.sp_style_font_click, true);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);

        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        fontGuideText.setVisibility(View.GONE);

        fontMode = true;
        selectOnly(processTextView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeButton, false);
        onFuncEnd();
        coverChangeAllowed = true;
    }

    private void hideFontGuide() {
        fontGuideText.setVisibility(View.GONE);
    }

    /**
     * Places the text-tool guide at the same top offset the layout uses: status bar height when
     * there is no spare space, otherwise offset plus 18 dp, then hides it after five seconds.
     */
    private void showFontGuide() {
        int offset = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;

        fontGuideText.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams fontGuideLayoutParams = (ViewGroup.MarginLayoutParams) fontGuideText.getLayoutParams();
        fontGuideLayoutParams.topMargin = (offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18)));
        fontGuideText.setLayoutParams(fontGuideLayoutParams);

        fontGuideText.postDelayed(() -> hideFontGuide(), 5000L);
    }

    private void onBgmTitleClickListener(View view) {
        onEditStart();
    }

    /**
     * Tapping the Lottie hint acts as opening the text tool: guides are hidden, the hint is
     * cancelled and the static icon shown, and the text tool is selected.
     */
    private void onBgmTitleClick(View view) {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        fontGuideText.setVisibility(View.GONE);

        processTextAnim.cancelAnimation();
        processTextAnim.setVisibility(View.GONE);
        processTextView.setVisibility(View.VISIBLE);
        selectOnly(processTextView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeButton, false);
        coverChangeAllowed = true;
        onFuncEnd();
    }

    /**
     * Removing the music resets the title and reopens music selection.
     */
    private void onBgmDeleteClick(View view) {
        FaceEffectHelper.trackBgmDelete();
        startBgmSelection();
    }

    /**
     * Selects the point tool and shows done and revert; coverChangeAllowed is set again.
     */
    private void onPointClick(View view) {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertButton, true);

        selectOnly(pointButton, true);
        onPaintEnd();
        coverChangeAllowed = true;
    }

    /**
     * Mosaic is blocked while a dynamic filter (dynamic == 1) is active, matching the greyed-out
     * state onFilterChanged applies.
     */
    private void onMosaicClick(View view) {
        if (getFilterParams() != null
                && getFilterParams().dynamic == 1) {
            ToastUtils.showText("使用动态滤镜时不能调整");
            return;
        }

        selectOnly(mosaicButton, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertButton, true);
        onStickerCancel();
    }

    /**
     * The AI filter is refused under a dynamic filter; otherwise its tool opens and
     * coverChangeAllowed is set again.
     */
    private void onAiFilterClick(View view) {
        if (getFilterParams() != null
                && getFilterParams().dynamic == 1) {
            ToastUtils.showText("使用动态滤镜时不能调整AI滤镜");
            return;
        }

        FaceEffectHelper.trackAiFilterClick();
        onVideoStart();
        coverChangeAllowed = true;
    }

    /**
     * Marks the promoted sticker as consumed under stickerVersionKey. If a promoted sticker is
     * waiting, the first tap adds it with id 0 and restores the plain icon. Otherwise the tap
     * reports any promoted id on the button, hides the red dot and opens sticker mode, with
     * confirm faded out.
     */
    private void onPasterClick(View view) {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        pasterButton.clearAnimation();
        SharePrefs.putShareValue(stickerVersionKey, true);

        if (stickerResourceUrl != null) {
            addSticker(0, null, stickerResourceUrl);
            pasterButton.setImageResource(R.drawable.icon_camera_sticker);
            stickerResourceUrl = null;
        } else {
            if (pasterButton.getTag(R.id.key_sticker_id) instanceof String) {
                FaceEffectHelper.trackStickerRemove((String) pasterButton.getTag(R.id.key_sticker_id));
            }
            pasterButton.setImageResource(R.drawable.icon_camera_sticker);

            redPointView.setVisibility(View.GONE);

            if (!pasterButton.isSelected()) {
                animateViewAlpha(confirmButton, false);

                pasterButton.setSelected(false);
                selectOnly(processPasterLayout, true);
                onStickerModeStart();
            } else {
                animateViewAlpha(confirmButton, true);
            }
        }
    }

    /**
     * Opens the tag chooser with the current tags under request code 103; onActivityResult applies
     * the returned list. The media type is sent as "VIDEO" or "IMAGE".
     */
    private void onTagClick(View view) {
        List<ImageView> contentList = new ArrayList<>();
        OperateView operateView = rootView.findViewById(R.id.operateView);
        if (reportImageLists) {
            GlobalCache.put("image_lists", collectImagePaths(contentList));
        }
        StApp.getInstance().getCall()
                .choiceTag(getActivity(), new ArrayList<>(), tags, 103,
                        type.equals("video") ? "VIDEO" : "IMAGE", "", "LABEL_TAG");
    }

    /**
     * Maps each view to the file path ViewSnapshotHelper gives for it, in list order; an empty
     * list gives an empty result.
     */
    private List<String> collectImagePaths(List<ImageView> list) {
        List<String> arr = new ArrayList<>();
        for (ImageView view : list) {
            arr.add(ViewSnapshotHelper.getFilePath(view));
        }
        return arr;
    }

    /**
     * A waiting recommendation is applied directly on tap: its id is stored so the button stops
     * offering it, the stored landing param is cleared and the filter name is shown. Without one,
     * the tap opens the filter panel and allows the cover question again.
     */
    private void onFilterClick(View view) {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);

        filterButton.clearAnimation();

        if (filterButton.getTag(R.id.key_filter_id) instanceof String) {
            FaceEffectHelper.trackFilterRemove((String) filterButton.getTag(R.id.key_filter_id));
        }

        if (adviceScene != null && adviceScene.cameraFilterResource != null) {
            SharedPrefs.putString("SP_FILTER_NEW_ENTERANCE_EDIT", adviceScene.jumpObject);
            filterGuideImage.setVisibility(View.GONE);
            SharedPrefs.putString(PreferenceKeys.adviceLandingParamKey, "");
            filterButton.setImageResource(R.drawable.icon_camera_filtersmall_new);
            FilterParams filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(adviceScene.cameraFilterResource), FilterParams.class);
            applyFilter(filterParams);
            setFilterName(filterParams.nameCN);
            adviceScene = null;
        } else {
            selectOnly(filterButton, true);
            onStickerEditStart();
            coverChangeAllowed = true;
        }
    }

    /**
     * Clears the selection of every llOpt child and of the paster and filter buttons, then sets
     * the given view. Passing false therefore clears every toolbar selection.
     */
    private void selectOnly(View view, boolean select) {
        for (int i = 0; i < ((LinearLayout) rootView.findViewById(R.id.llOpt)).getChildCount(); i++) {
            ((LinearLayout) rootView.findViewById(R.id.llOpt)).getChildAt(i).setSelected(false);
        }

        pasterButton.setSelected(false);
        filterButton.setSelected(false);

        view.setSelected(select);
    }

    /**
     * Keyboard show hides the toolbars and close button, and keyboard hide brings them back. Every
     * guide is hidden in both cases. The AI filter row stays hidden for video, the close button
     * stays hidden when the beautify default is on, and on hide the done and revert controls are
     * hidden and the selection cleared.
     */
    private void onKeyboardToggle(boolean shown) {
        voiceGuideText.setVisibility(View.GONE);
        thumbGuideText.setVisibility(View.GONE);
        fontGuideText.setVisibility(View.GONE);
        filterGuideImage.setVisibility(View.GONE);

        if (isBeautifyDefault()) {
            animateViewAlpha(rootView.findViewById(R.id.close), false);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.close), !shown);
        }

        animateViewAlpha(rootView.findViewById(R.id.llOpt), !shown);

        if ("video".equals(type)) {
            animateViewAlpha(rootView.findViewById(R.id.llAiFilter), false);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.llAiFilter), !shown);
        }

        if (!shown) {
            animateViewAlpha(rootView.findViewById(R.id.tvTextComplete), false);
            selectOnly(rootView.findViewById(R.id.tvProcessMosaic), false);
            animateViewAlpha(rootView.findViewById(R.id.close), !isBeautifyDefault());
            animateViewAlpha(rootView.findViewById(R.id.revertOperate), false);
        }
    }

    /**
     * The camera flag is written only when the watermark feature switch is on. It is true when
     * there are edits or the camera argument was set.
     */
    protected void applySoulCameraFlag(CameraPublish newDataParam) {
        if (FeatureSwitch.isWatermarkEnabled()) {
            newDataParam.isFromSoulCamera = isCameraMode() || fromSoulCamera;
        }
    }

    /**
     * Adds quick-apply sticker and filter data to the publish params. The current filter replaces
     * the argument filter first. The sticker id is parsed as a long, so a non-numeric id throws.
     * The filter image prefers the LUT URL over the effect resource URL.
     */
    protected void applyQuickApplyParams(CameraPublish newDataParam) {
        if (getFilterParams() != null) {
            filterParams3 = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            newDataParam.stickerId = Long.parseLong(stickerParams.id);
            newDataParam.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (filterParams3 != null && filterParams3.enableQuickApply) {
            newDataParam.filterId = filterParams3.id;
            if (!TextUtils.isEmpty(filterParams3.filterLutUrl)) {
                newDataParam.filterImgUrl = filterParams3.filterLutUrl;
            } else if (!TextUtils.isEmpty(filterParams3.filterResourceUrl)) {
                newDataParam.filterImgUrl = filterParams3.filterResourceUrl;
            }
        }
    }

    /**
     * Runs when function editing starts. It shows the voice button for video paths, hides mosaic
     * and AI filter, and schedules first-time voice and thumbnail guides 850 ms later. With a
     * thumbnail path still pending, cover mode opens at once and the path is cleared, so this
     * happens only once.
     */
    @Override
    protected void onInitFuncEdit() {
        boolean needShowVoiceGuide = isVideoPath(getPath());

        if (needShowVoiceGuide) {
            rootView.findViewById(R.id.tvChangeVoice).setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.tvProcessMosaic).setVisibility(View.GONE);
        rootView.findViewById(R.id.llAiFilter).setVisibility(View.GONE);

        if (MessagePrefs.shouldShowEditChangeVoiceGuide() && needShowVoiceGuide) {
            rootView.postDelayed(() -> showVoiceGuide(), 850);
        }

        if (!SharedPrefs.getBooleanById(R.string.sp_video_thumb_click)) {
            rootView.postDelayed(() -> showThumbGuide(), 850);
        }

        if (!StringUtils.isEmpty(thumbPath)) {
            thumbPath = null;
            thumbRedPoint.setVisibility(View.GONE);
            selectOnly(thumbnailButton, true);
            animateViewAlpha(textCompleteView, true);
            animateViewAlpha(revertButton, true);
            onCoverStart();
        }
    }

    /**
     * The guide is marked as shown first, so it appears once. It is placed 131x32 dp to the left
     * of llOpt, one dp below the voice button's top within the toolbar, and hidden after three
     * seconds.
     */
    private void showVoiceGuide() {
        MessagePrefs.hideEditChangeVoiceGuide();

        rootView.findViewById(R.id.tvChangeVoiceGuide).setVisibility(View.VISIBLE);

        final int topMargin = (int) (rootView.findViewById(R.id.tvChangeVoice).getTop()
                + rootView.findViewById(R.id.llOpt).getTop() + DisplayUtils.dpToPx(1));

        RelativeLayout.LayoutParams voiceChange = new RelativeLayout.LayoutParams((int) DisplayUtils.dpToPx(131),
                (int) DisplayUtils.dpToPx(32));
        voiceChange.setMargins(0, topMargin, 0, 0);
        voiceChange.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
        rootView.findViewById(R.id.tvChangeVoiceGuide).setLayoutParams(voiceChange);
        rootView.findViewById(R.id.tvChangeVoiceGuide).requestLayout();

        new Handler().postDelayed(() -> hideVoiceGuide(), 3000);
    }

    private void hideVoiceGuide() {
        voiceGuideText.setVisibility(View.GONE);
    }

    /**
     * Aligns the thumbnail guide's top with the thumbnail frame, shows it and hides it after five
     * seconds.
     */
    private void showThumbGuide() {
        RelativeLayout.LayoutParams voiceChange = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.tvThumbGuide).getLayoutParams();
        voiceChange.setMargins(0, rootView.findViewById(R.id.flThumb).getTop(), 0, 0);
        rootView.findViewById(R.id.tvThumbGuide).setLayoutParams(voiceChange);
        rootView.findViewById(R.id.tvThumbGuide).requestLayout();

        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.VISIBLE);

        new Handler().postDelayed(() -> hideThumbGuide(), 5000);
    }

    private void hideThumbGuide() {
        thumbGuideText.setVisibility(View.GONE);
    }

    /**
     * Enters the same text-tool state as onFontClick: fontMode on, only the text button selected,
     * done shown and close faded out.
     */
    @Override
    protected void setBgmEnabled(boolean enabled) {
        fontMode = true;
        selectOnly(processTextView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeButton, false);
    }

    /**
     * Hides the main controls while a tool is active (enabled true) and brings them back when it
     * ends. Paint-card entries keep the caption and AI filter hidden; videos keep the AI filter
     * hidden and images the music title. When controls return, font mode ends, selection is
     * cleared and the 90-character counter rule is reapplied.
     */
    @Override
    protected void setOperateEnabled(boolean enabled) {
        if (!enabled) {
            fontMode = false;
        }

        voiceGuideText.setVisibility(View.GONE);
        thumbGuideText.setVisibility(View.GONE);
        filterGuideImage.setVisibility(View.GONE);

        if (isBeautifyDefault()) {
            animateViewAlpha(rootView.findViewById(R.id.confirm), false);
            animateViewAlpha(rootView.findViewById(R.id.close), false);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.confirm), !enabled);
            animateViewAlpha(rootView.findViewById(R.id.close), !enabled);
        }

        animateViewAlpha(rootView.findViewById(R.id.llOpt), !enabled);

        boolean enterFromCard = getArguments() != null && getArguments().getBoolean("fromPaintCard");

        if (!enterFromCard) {
            animateViewAlpha(rootView.findViewById(R.id.etContent), !enabled);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.etContent), false);
        }
        animateViewAlpha(rootView.findViewById(R.id.editLine), !enabled);

        if ("video".equals(type)) {
            animateViewAlpha(rootView.findViewById(R.id.llAiFilter), false);

            if (enterFromCard) {
                animateViewAlpha(rootView.findViewById(R.id.bgmTitleLayout), false);
            } else {
                animateViewAlpha(rootView.findViewById(R.id.bgmTitleLayout), !enabled);
            }
        } else {
            if (enterFromCard) {
                animateViewAlpha(rootView.findViewById(R.id.llAiFilter), false);
            } else {
                animateViewAlpha(rootView.findViewById(R.id.llAiFilter), !enabled);
            }

            animateViewAlpha(rootView.findViewById(R.id.bgmTitleLayout), false);
        }

        animateViewAlpha(positionLayout, !enabled);
        animateViewAlpha(tagLayout, !enabled);

        if (!enabled) {
            animateViewAlpha(rootView.findViewById(R.id.tvTextComplete), false);
            selectOnly(rootView.findViewById(R.id.tvProcessMosaic), false);
            animateViewAlpha(rootView.findViewById(R.id.close), !isBeautifyDefault());

            numTipView.setVisibility((100 - contentEdit.getText().length()) < 10 && contentEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);

            animateViewAlpha(rootView.findViewById(R.id.revertOperate), false);
        } else {
            numTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Only core event 9998 is handled here; its "KEY_THUMB_PATH" value is the new cover.
     */
    @Override
    protected void onCoreEvent(Bundle bundle) {
        if (bundle.getInt("CORE_KEY_ID") == 9998) {
            coverUrl = bundle.getString("KEY_THUMB_PATH");
            onThumbPathChanged(coverUrl);
        }
    }

    /**
     * An empty value goes back to the operate panel in music mode and otherwise hides the cover
     * badge. "failed" hides the badge and returns while still in thumbnail mode. Any other value
     * is a set cover: it is tracked, the badge is shown and the cover question is switched off
     * until another tool opens.
     */
    private void onThumbPathChanged(String coverUrl) {
        this.coverUrl = coverUrl;

        if (TextUtils.isEmpty(coverUrl)) {
            if (getFuncName() == AbsEditFuc.FuncName.BGMMode) {
                showOperatePanel();
            } else {
                thumbSelectedView.setVisibility(View.GONE);
            }
        } else {
            if ("failed".equals(this.coverUrl)) {
                thumbSelectedView.setVisibility(View.GONE);
                return;
            }

            FaceEffectHelper.trackCoverSetSuccess();
            EditEventTracker.trackCoverSet();
            thumbSelectedView.setVisibility(View.VISIBLE);
            coverChangeAllowed = false;

            ToastUtils.showText("设置封面成功");
        }

        exitThumbMode();
    }

    /**
     * Videos and paint-card entries use the local filter list, the rest the remote one. The local
     * path copies only as many type names as there are type indexes. Both report types, indexes
     * and filters as JSON. Failures are ignored, so the callback is not called then.
     */
    @Override
    protected void loadFilters(OnGetFilterCallBack callBack) {
        ExpressionLoader filterLoader = new ExpressionLoader();
        if ("video".equals(type) || getArguments().getBoolean("fromPaintCard")) {
            filterLoader.loadLocalFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    int length = ExpressionLoader.filterTypeIndex.length;
                    String[] filterTypes = new String[length];
                    System.arraycopy(ExpressionLoader.filterTypes, 0, filterTypes, 0, length);
                    callBack.onGetFilterTypes(filterTypes);
                    List types = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    String typesJson = GsonTool.entityArrayToJson(types);
                    callBack.onGetFiltersTypeIndex(typesJson);
                    String filtersJson = GsonTool.entityArrayToJson(filterLoader.filters);
                    callBack.onGetFilters(filtersJson);
                }

                @Override
                public <T> void callFailure(T result) {

                }
            });
        } else {
            filterLoader.loadRemoteFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    callBack.onGetFilterTypes(ExpressionLoader.filterTypes);
                    List types = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    String typesJson =
                            GsonTool.entityArrayToJson(types);
                    callBack.onGetFiltersTypeIndex(typesJson);
                    String json = GsonTool.entityArrayToJson(filterLoader.filters);
                    callBack.onGetFilters(json);
                }

                @Override
                public <T> void callFailure(T result) {

                }
            });
        }
    }

    @Override
    protected List<Expression> getExpressions2() {
        return StApp.getInstance().getCall().expressionList();
    }

    /**
     * Builds the full image URL from the HTTPS image domain plus the thumb path, then applies the
     * resize parameter.
     */
    @Override
    protected String buildExpressionUrl(String thumb, String imgTopResizeParam) {
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + thumb, imgTopResizeParam);
    }

    @Override
    protected void loadExpression(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
        StApp.getInstance().getCall().getExpressionById(id, callBack);
    }

    @Override
    protected List<EmoticonBag> getEmojiBags() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    /**
     * On error the listener still receives an empty list, so the sticker type UI can finish
     * loading.
     */
    @Override
    protected void loadStickerTypes(BaseEditFragment.OnGetEditStickerTypesListener listener) {
        StApp.getInstance().getCall().getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
            @Override
            public void onNext(List<EditStickerType> editStickerTypes) {
                listener.onGetEditStickerTypes(editStickerTypes);
            }

            @Override
            public void onError(int errorCode, String msg) {
                listener.onGetEditStickerTypes(new ArrayList<>());
            }
        });
    }

    @Override
    protected void loadStickers(int stickerType, UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        StApp.getInstance().getCall().getEditStickersByType(stickerType, new SimpleHttpCallback<List<EditSticker>>() {
            @Override
            public void onNext(List<EditSticker> list) {
                callBack.onGetEditStickers(list);
            }
        });
    }

    /**
     * Marks a style as downloaded (progress 1.0) when its zip, named after the last URL segment in
     * the resource directory, exists and its MD5 matches. A "none" style is then put first.
     * Example: [A, B] becomes [none, A, B]. On error only a toast is shown.
     */
    @Override
    protected void loadThumbTitleStyles(BaseEditFragment.OnGetThumbTitleStyles callBack) {
        StickerApi.getTitleStyles(new SimpleHttpCallback<List<TitleStyleResource>>() {
            @Override
            public void onNext(List<TitleStyleResource> titleStyleResources) {
                if (titleStyleResources == null) {
                    titleStyleResources = new ArrayList<>(2);
                }
                for (TitleStyleResource resource : titleStyleResources) {
                    String styleResourceZipFile = ResourcePaths.soulDir +
                            resource.downloadUrl.substring(resource.downloadUrl.lastIndexOf("/") + 1);
                    if (FileHelper2.fileExists(styleResourceZipFile)
                            && Md5Utils.fileMd5(styleResourceZipFile).equals(resource.downloadUrlMd5)) {
                        resource.progress = 1.0F;
                    }
                }

                TitleStyleResource noneResource = new TitleStyleResource();
                noneResource.templateId = "none";
                titleStyleResources.add(0, noneResource);
                callBack.onGetThumbTitleStyles(titleStyleResources);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtils.showText("请求资源失败，检查网络并稍后重试");
            }
        });
    }

    /**
     * A tap on the template tip cancels its pending auto-hide, removes the tip from the layout and
     * applies the template.
     */
    private void onTemplateSelected(Template template, View view) {
        randomTemplateView.removeCallbacks(randomTemplateView.hideRunnable);
        randomTemplateView.setVisibility(View.GONE);
        ((ViewGroup) rootView).removeView(randomTemplateView);
        setFuncData(template);
    }

    /**
     * Shows the loading dialog through AsyncRunner.subscribeIoMain, creating it once on the
     * current activity.
     */
    void showLoadingAsync() {
        AsyncRunner.subscribeIoMain(this::showLoading);
    }

    /**
     * Dismisses the loading dialog through AsyncRunner.subscribeIoMain; showLoading must have
     * created the dialog first.
     */
    void loadLocationAsync() {
        AsyncRunner.subscribeIoMain(this::dismissLoading);
    }

    private void showLoading(Boolean show) throws Exception {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(MartianApp.getInstance().getCurrentActivity());
        }
        loadingDialog.show();
    }

    /**
     * The dialog is dismissed only while its activity exists and is not finishing.
     */
    private void dismissLoading(Boolean show) throws Exception {
        if (loadingDialog.getActivity() != null && !loadingDialog.getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Redraws the location chip. b is true when a location was just picked. The chip is
     * highlighted with a truncated title when a location exists and either b is true or the close
     * icon has been clicked fewer than two times. The close icon appears only for a just-picked
     * location. Example: "Central Park" shows as "Centr...".
     */
    private void updateLocationView(boolean b) {

        if (!b) {
            if ("video".equals(type)) {
                EditEventTracker.trackLocationShowVideo();
            } else if ("image".equals(type)) {
                EditEventTracker.trackLocationShowImage();
            }
        }

        boolean selected = false;

        boolean hasLocationInfo = poi != null;
        int closeClickCount = SharedPrefs.getIntById(R.string.sp_edit_location_close_click);

        if ((b && hasLocationInfo) || (hasLocationInfo && closeClickCount < 2)) {
            selected = true;
        }

        positionLayout.setSelected(selected);
        locationCloseButton.setVisibility(b && hasLocationInfo ? View.VISIBLE : View.GONE);


        locationText.setTextColor(getResources().getColor(selected ? R.color.color_25d4d0 : R.color.white));

        locationText.setText(selected ? (poi.title.length() > 5 ? poi.title.substring(0, 5) + "..." : poi.title) : "你在哪里");
    }


    /**
     * A location stored as JSON by an earlier publish is restored and shown; an empty value is
     * skipped.
     */
    private void restoreLocation() {
        if (!StringUtils.isEmpty(SharedPrefs.getString("sp_square_camera_select_location"))) {
            poi = GsonTool.jsonToEntity(SharedPrefs.getString("sp_square_camera_select_location"), Poi.class);
            updateLocationView(false);
        }
    }

    /**
     * After 500 ms the bottom spacer, top bar, toolbar, top shadow and text area are positioned
     * from the spare height. Example: offset 140 px and 18 dp = 54 px give a top margin of 194 px;
     * the top shadow adds the top bar height and 36 dp. The main controls then fade in.
     */
    private void adjustLayoutHeights() {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int offset = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;

                RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        offset <= 0 ? (int) DisplayUtils.dpToPx(34) : offset);
                bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomShadow.getLayoutParams();
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) shadowTopImage.getLayoutParams();
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.llOpt).getLayoutParams();
                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.rl_text_operate).getLayoutParams();

                params.setMargins(0, offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18)), 0, 0);
                params4.setMargins(0, offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18)), 0, 0);
                params2.height = (int) DisplayUtils.dpToPx(270);
                params3.height = (int) ((offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18))) + topLayout.getMeasuredHeight() + DisplayUtils.dpToPx(36));
                params5.setMargins(0, (offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18))) + (int) DisplayUtils.dpToPx(2), 0, 0);
                bottomView.setLayoutParams(bottomLayoutParams);

                topLayout.requestLayout();
                shadowTopImage.requestLayout();
                bottomShadow.requestLayout();
                rootView.findViewById(R.id.rl_text_operate).setLayoutParams(params5);

                fadeView(rootView.findViewById(R.id.bottomLayout), true);
                fadeView(rootView.findViewById(R.id.etContent), !(getArguments() != null && getArguments().getBoolean("fromPaintCard")));
                fadeView(rootView.findViewById(R.id.editLine), true);
                fadeView(rootView.findViewById(R.id.topLayout), true);
                fadeView(rootView.findViewById(R.id.llOpt), true);
            }
        }, 500);
    }

    /**
     * A view is made visible before fading in and set GONE only when the fade-out ends; each call
     * replaces the animator's listener.
     */
    public void fadeView(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(show ? 1.0f : 0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Hands a video off for background merging after the post screen opens. The edit activity is
     * finished, the camera is closed and the post screen gets the params keyed by time. The merge
     * starts at once only when the service has no merge tasks; otherwise the merge callback hands
     * the time and path to the service's scheduler. The source is recorded as merging and the task
     * registered.
     */
    private void publishVideo(long time, CameraPublish newDataParam, MediaTranscoder transcoder, String outputPath, String imgPath) {
        if (getActivity() instanceof SquareCameraEditActivity) {
            getActivity().finish();
        }
        EventBusHelper.post(new CloseCameraEvent());
        SoulRouter.instance().service(SquareService.class).toVideoPost(time, newDataParam);
        MediaProcessTasks tasks = new MediaProcessTasks();
        QuickVideoInfoCash quick_videoinfocash = new QuickVideoInfoCash(time, transcoder, getPath(), outputPath, imgPath, startDuration, endDuration);
        tasks.setMergeInfo(time, getPath(), quick_videoinfocash, (time1, mergePath) -> addMergeTask(tasks, time1, mergePath));
        if (SoulRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
            tasks.quickDoMergeVideo(time, transcoder, getPath(), outputPath, imgPath, startDuration, endDuration);
        }

        MediaProcessTasks.mergingPathlist.add(new MergingFile(time, getPath()));

        SoulRouter.instance().service(SquareSearchService.class).addMediaProcessTask(tasks);
    }

    private static void addMergeTask(MediaProcessTasks tasks, long time, String mergePath) {
        SoulRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(tasks, time, mergePath);
    }

    /**
     * Media type code for analytics: "0" for image, "1" for video, "" for anything else.
     */
    private String getMediaTypeCode() {
        if ("image".equals(type)) {
            return "0";
        }
        if ("video".equals(type)) {
            return "1";
        }
        return "";
    }

    /**
     * Only video frames are scaled, so that saved stills fit the video's size.
     */
    protected Bitmap scaleBitmap(Bitmap bitmap) {
        if (!"video".equals(type)) {
            return bitmap;
        }
        int[] videoSize = VideoUtils.getWH_Q(AppHolder.getContext(), getPath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Only a bitmap larger than the video in either dimension is scaled, by the smaller of the
        // width and height ratios. For example, 1080x2340 against 720x1280 scales by 1280 / 2340 ≈ 0.547, giving
        // about 591x1280.
        if (width <= videoSize[0] && height <= videoSize[1]) {
            return bitmap;
        }
        // scale to fit inside the video size
        float scale = Math.min((float) videoSize[0] / width, (float) videoSize[1] / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Publishes the current edit. The location is stored for next time. A gif is sent as it is.
     * Otherwise a rendered bitmap, if given, is scaled and written to a new image location. Videos
     * are then transcoded and handed to publishVideo. Images with content or a dynamic filter go
     * to the export consumer; plain images are published from the saved file.
     */
    protected void publishMedia(Bitmap bitmap, Poi poi, List<String> tags) {
        if (poi != null) {
            SharedPrefs.putString("sp_square_camera_select_location", GsonTool.entityToJson(poi));
        } else {
            SharedPrefs.putString("sp_square_camera_select_location", "");
        }

        SharedState.currentIndex = 2;

        if ("gif".equals(type)) {
            CameraPublish newDataParam = new CameraPublish();
            newDataParam.mediaPath = getPath();
            newDataParam.postContent = contentEdit.getText().toString();
            newDataParam.materialsInfos = materialsInfos;
            newDataParam.type = 0;
            newDataParam.tags = tags;
            newDataParam.poi = poi;
            applyQuickApplyParams(newDataParam);
            applySoulCameraFlag(newDataParam);

            SoulRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), newDataParam);
        } else {

            String imgPath;
            // On scoped storage from Android Q on, the image goes to a new MediaStore entry under
            // DCIM/Png and imgPath holds its URI string; otherwise a temporary file is used.
            if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.insertScopedImage(AppHolder.getContext(),
                        System.currentTimeMillis() + ".png", Environment.DIRECTORY_DCIM + "/" + "Png");
                imgPath = uri.toString();
            } else {
                imgPath = CacheFileHelper.getTempFile("png").getAbsolutePath();
            }
            if (bitmap != null) {
                bitmap = scaleBitmap(bitmap);

                // Scoped storage writes the bitmap as JPEG to the URI; the plain-path case saves
                // at quality 100 and adds only unedited images to the gallery.
                if (MediaStoreHelper.isScopedStorage() && getActivity() != null) {
                    FileHelper.saveBitmapAsJpeg(getActivity(), bitmap, Uri.parse(imgPath));
                } else {
                    FileUtil.saveBitmap(bitmap, imgPath, 100);

                    if ("image".equals(type) && !hasOperateContent()) {
                        FileUtil2.addToGallery(imgPath);
                    }
                }
            }

            // If the source path is in the pending list, the new image path is added alongside it.
            if (SharedState.pendingList.contains(getPath())) {
                SharedState.pendingList.add(imgPath);
            }

            if ("video".equals(type)) {

                // Rendering and the player are torn down before transcoding so the transcoder has
                // the media to itself.
                super.onStop();
                RingRender.destroy();
                getPlayerOperate().resetPlayer();

                String outputPath;
                if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                            System.currentTimeMillis() + ".mp4", 0L, Environment.DIRECTORY_DCIM + "/" + "Video");
                    outputPath = uri.toString();
                } else {
                    outputPath = CacheFileHelper.getTempVideoFile().getAbsolutePath();
                }

                List<GlFilter> filters = new ArrayList<>();

                List<DynamicStickerData> dynamicStickerDataList = new ArrayList<>();
                GlDynamicStickerFilter filter1 = new GlDynamicStickerFilter();
                filter1.setRotation(getRotation());
                String stickerPath = saveResultBitmap();
                if (!TextUtils.isEmpty(stickerPath)) {
                    DynamicStickerData dynamicStickerData = new DynamicStickerData();
                    dynamicStickerData.setPath(stickerPath);
                    dynamicStickerData.setViewWidth(getVideoSize()[0]);
                    dynamicStickerData.setViewHeight(getVideoSize()[1]);
                    dynamicStickerData.setOffsetX(getVideoSize()[0] / 2);
                    dynamicStickerData.setOffsetY(getVideoSize()[1] / 2);
                    dynamicStickerData.setImageWidth(getVideoSize()[0]);
                    dynamicStickerData.setImageHeight(getVideoSize()[1]);
                    dynamicStickerData.setGif(false);
                    dynamicStickerData.setYFlip(false);
                    dynamicStickerData.setLoop(true);
                    dynamicStickerDataList.add(dynamicStickerData);
                }
                for (StickerItem item : getImageObjects()) {
                    DynamicStickerData dynamicStickerData = new DynamicStickerData();
                    dynamicStickerData.setPath(item.getPath());
                    dynamicStickerData.setViewWidth(getVideoSize()[0]);
                    dynamicStickerData.setViewHeight(getVideoSize()[1]);
                    dynamicStickerData.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
                    dynamicStickerData.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
                    dynamicStickerData.setImageWidth(item.getWidth());
                    dynamicStickerData.setImageHeight(item.getHeight());
                    dynamicStickerData.setAngle(item.getAngle());
                    dynamicStickerData.setGif(item.isGif());
                    dynamicStickerData.setYFlip(item.yFlip);
                    dynamicStickerData.setLoop(true);
                    dynamicStickerDataList.add(dynamicStickerData);
                }
                filter1.setStickerDataList(dynamicStickerDataList);
                filters.add(filter1);

                MediaTranscoder transcoder;
                if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                    transcoder = new MediaTranscoder(getContext(),
                            Uri.parse(getPath()), Uri.parse(outputPath));
                } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                    transcoder = new MediaTranscoder(getContext(),
                            getPath(), Uri.parse(outputPath));
                } else {
                    transcoder = new MediaTranscoder(getPath(), outputPath);
                }
                if (getFilterParams() != null) {
                    if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                        String lutDir = ResourcePaths.filterLutDir;
                        String url = getFilterParams().filterLutUrl;
                        String[] ss = url.split("\\.");
                        String fileName = Md5Utils.md5(url);
                        String suffix = ss.length > 1 ? "." + ss[ss.length - 1] : ".jpg";
                        String lutPath = lutDir + fileName + suffix;

                        GlLookupFilter filter = new GlLookupFilter("");
                        filter.setFilterParams(lutPath);
                        filters.add(filter);
                    } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                        String filterUrl = getFilterParams().filterResourceUrl;
                        String effectFileName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
                        String filterDir = ResourcePaths.soulDir + effectFileName.split("\\.")[0] + "/";
                        GlEffectFilter filter = new GlEffectFilter("");
                        filter.setFilterParams(filterDir);
                        filters.add(filter);
                    }
                }

                if (bgm != null) {
                    if (bgm.bgmVolume == 0
                            && bgm.videoVolume == 0) {
                        transcoder.mute(true);
                    } else if (bgm.bgmVolume > 0) {
                        float musicWeight = 1 / (bgm.videoVolume + bgm.bgmVolume) * bgm.bgmVolume;
                        transcoder.setMusic(bgm.filePath).setMusicWeight(musicWeight);
                        if (bgm.ext.duration > totalDuration * (endDuration - startDuration)) {
                            transcoder.setMusicStartAndEnd(bgm.start, bgm.end);
                        }
                    }
                }


                transcoder.filter(new GlFilterGroup(filters));

                // Trimming happens only for clipped input whose range is not the full 0 to 1.
                // Example: total 10000, start 0.1, end 0.5 clip 1000 to 5000.
                if (fromClip) {
                    if (startDuration != 0 || endDuration != 1) {
                        transcoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
                    }
                }

                // The timestamp is the key shared by the post screen, the merge task and the
                // merging-file record.
                long time = System.currentTimeMillis();
                CameraPublish newDataParam = new CameraPublish();
                newDataParam.mediaPath = getPath();
                newDataParam.type = 1;
                newDataParam.tags = tags;
                newDataParam.poi = poi;
                newDataParam.postContent = contentEdit.getText().toString();
                newDataParam.videoCoverUrl = coverUrl;
                newDataParam.materialsInfos = materialsInfos;
                applyQuickApplyParams(newDataParam);
                applySoulCameraFlag(newDataParam);

                EventBusHelper.post(new ClosePhotoPickEvent());
                EventBusHelper.post(new RestCameraUiEvent());

                // publishVideo runs 300 ms after the close and reset events are posted.
                new Handler().postDelayed(() -> publishVideo(time, newDataParam, transcoder, outputPath, imgPath), 300);
            } else {
                if (hasOperateContent()
                        || (getFilterParams() != null && getFilterParams().dynamic == 1)) {

                    pauseRender();
                    super.onStop();

                    // The loading dialog is shown before the export consumer starts; the rendered
                    // overlay path and the source path are passed along with the tags.
                    showLoadingAsync();

                    String stickerPath = saveResultBitmap();

                    String outputPath = getPath();

                    AsyncRunner.subscribeIoOnly(new PublishExportConsumer(this, stickerPath, outputPath, tags));
                } else {
                    // Unedited images publish the saved file directly after 300 ms on the main
                    // looper, once the close and reset events are out.
                    setMediaPath(imgPath);

                    CameraPublish newDataParam = new CameraPublish();
                    newDataParam.mediaPath = imgPath;
                    newDataParam.postContent = contentEdit.getText().toString();
                    newDataParam.type = 0;
                    newDataParam.tags = tags;
                    newDataParam.poi = poi;
                    newDataParam.materialsInfos = materialsInfos;
                    applyQuickApplyParams(newDataParam);
                    applySoulCameraFlag(newDataParam);

                    EventBusHelper.post(new CloseEditEvent());
                    EventBusHelper.post(new RestCameraUiEvent());
                    new Handler(Looper.getMainLooper()).postDelayed(() -> startImagePublish(newDataParam), 300);
                }
            }
        }
    }

    /**
     * Finishes whatever activity is current, closes the camera, then starts the publish service
     * with the params.
     */
    private static void startImagePublish(CameraPublish newDataParam) {
        if (MartianApp.getInstance().getCurrentActivity() != null) {
            MartianApp.getInstance().getCurrentActivity().finish();
        }
        EventBusHelper.post(new CloseCameraEvent());
        SoulRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), newDataParam);
    }

    /**
     * Final step before publishing. It tracks the finish, disables confirm, builds the "&"-joined
     * sticker id string and sends edit-finish and publish events. It then merges the choices into
     * materialsInfos. Images without a dynamic filter are rendered to a bitmap first; everything
     * else is published without one.
     */
    protected void finishEditing() {

        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap());
        if ("video".equals(type)) {
            EditEventTracker.trackFinishVideo();
        } else if ("image".equals(type)) {
            EditEventTracker.trackFinishImage();
        }
        confirmButton.setEnabled(false);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < stickerIds.size(); i++) {
            if (i == stickerIds.size() - 1) {
                builder.append(stickerIds.get(i));
            } else {
                builder.append(stickerIds.get(i));
                builder.append("&");
            }
        }

        // A source argument of 1 gets an extra tracking event.
        if (getArguments() != null && getArguments().getInt("source") == 1) {
            FaceEffectHelper.trackFromSource();
        }

        FaceEffectHelper.trackEditFinish("video".equals(type) ? 1 : 0,
                voiceChangeParams == null ? null : voiceChangeParams.name, buildUsePath(true) + "0",
                getFilterParams() == null ? "" : getFilterParams().nameCN,
                builder.toString(),
                contentEdit.getText().toString().length() > 0,
                FaceEffectHelper.getAiFilterName(aiFilterParams));

        FaceEffectHelper.trackPublish(builder.toString(),
                voiceChangeParams == null ? null : voiceChangeParams.name,
                getFilterParams() == null ? "" : "" + getFilterParams().id,
                "1",
                joinMaterialIds(),
                isTextOpened() ? "1" : "",
                isStickerOpened() ? "1" : "",
                FaceEffectHelper.getAiFilterName(aiFilterParams));

        // Materials are collected before publishing so the publish params carry them.
        collectMaterials();

        if ("image".equals(type)
                && (getFilterParams() == null || getFilterParams().dynamic != 1)) {
            requestResultBitmap(bitmap -> saveBitmapAndPublish(bitmap));
        } else {
            publishMedia(null, poi, tags);
        }
    }

    /**
     * The rendered bitmap may arrive off the main thread, so publishing is posted to it.
     */
    private void saveBitmapAndPublish(Bitmap bitmap) {
        AsyncRunner.runOnMainThread(() -> publishBitmap(bitmap));
    }

    /**
     * Scaling is a no-op for images; the bitmap is saved at quality 100 to the temp path, added to
     * the gallery and a success toast shown.
     */
    private void saveImage(String imgPath, Bitmap bitmap) {
        bitmap = scaleBitmap(bitmap);
        FileUtil.saveBitmap(bitmap, imgPath, 100);

        FileUtil2.addToGallery(imgPath);

        stopVoiceChange();
        ToastUtils.showText("下载成功");
    }

    private void publishBitmap(Bitmap bitmap) {
        publishMedia(bitmap, poi, tags);
    }

    /**
     * Takes the first entry of that type out of the list and returns it, or a new one when there is
     * none. Callers overwrite its fields and add it back. An empty or null list is replaced by a
     * new list, so the callers' add() has a list to add to.
     */
    private MaterialsInfo findMaterial(int type) {
        if (materialsInfos != null && materialsInfos.size() != 0) {
            for (MaterialsInfo info : materialsInfos) {
                if (info.type == type) {
                    materialsInfos.remove(info);
                    return info;
                }
            }
            return new MaterialsInfo();
        }
        materialsInfos = new ArrayList<>();
        return new MaterialsInfo();
    }

    /**
     * Rewrites the inherited materialsInfos from the current edit state. Most kinds go through
     * findMaterial, which takes out the existing entry of that type so each type appears once.
     * Sticker-params entries (2004) are appended new. Beauty (2002) and avatar (2003, id "-1") are
     * added when their flags are set.
     */
    private void collectMaterials() {
        // The current filter is written as type 1005, and the filter passed in arguments only when
        // there is no current filter.
        if (filterParams != null) {
            MaterialsInfo info = findMaterial(1005);
            info.id = String.valueOf(filterParams.id);
            info.name = filterParams.nameCN;
            info.type = 1005;
            materialsInfos.add(info);
        }
        if (filterParams3 != null && filterParams == null) {
            MaterialsInfo info = findMaterial(1005);
            info.id = String.valueOf(filterParams3.id);
            info.name = filterParams3.nameCN;
            info.type = 1005;
            materialsInfos.add(info);
        }
        if (stickerParams != null) {
            MaterialsInfo info = new MaterialsInfo();
            info.id = String.valueOf(stickerParams.id);
            info.imgUrl = stickerParams.imageUrl;
            info.type = 2004;
            materialsInfos.add(info);
        }
        // The AI filter is recorded unless its local name is one of the two values listed here.
        if (aiFilterParams != null && !aiFilterParams.localName.equals("无") && !aiFilterParams.localName.equals("自动")) {
            MaterialsInfo info = findMaterial(1008);
            info.name = aiFilterParams.localName;
            info.type = 1008;
            materialsInfos.add(info);
        }
        if (voiceChangeParams != null) {
            MaterialsInfo info = findMaterial(1006);
            info.name = voiceChangeParams.name;
            info.type = 1006;
            materialsInfos.add(info);
        }
        if (bgm != null) {
            MaterialsInfo info = findMaterial(1007);
            info.id = String.valueOf(bgm.getId());
            info.type = 1007;
            materialsInfos.add(info);
        }
        if (template != null) {
            MaterialsInfo info = findMaterial(1004);
            info.id = String.valueOf(template.getId());
            info.name = template.getName();
            info.type = 1004;
            materialsInfos.add(info);
        }
        if (isTextOpened()) {
            MaterialsInfo info = findMaterial(1002);
            info.useFlag = Boolean.TRUE;
            info.type = 1002;
            materialsInfos.add(info);
        }
        // Placed items without word info are stickers (1003) with id and image URL. Word items
        // become text entries (1001) only when wordId is set and not "-100".
        List<StickerItem> items = getAllStickersAndText();
        if (!CollectionUtils2.isEmpty(items)) {
            // Sticker and text entries already listed are replaced by those of the current items;
            // passed-in stickers are among them.
            for (int i = materialsInfos.size() - 1; i >= 0; i--) {
                if (materialsInfos.get(i).type == 1003 || materialsInfos.get(i).type == 1001) {
                    materialsInfos.remove(i);
                }
            }
            for (StickerItem item : items) {
                if (item.getWordInfo() == null) {
                    MaterialsInfo info = new MaterialsInfo();
                    info.id = String.valueOf(item.getId());
                    info.imgUrl = item.getImgUrl();
                    info.type = 1003;
                    materialsInfos.add(info);
                    continue;
                }
                if (!"-100".equals(item.wordId) && item.wordId != null) {
                    MaterialsInfo info = new MaterialsInfo();
                    info.id = item.wordId;
                    info.type = 1001;
                    materialsInfos.add(info);
                }
            }
        }
        if (applyBeauty) {
            MaterialsInfo info = findMaterial(2002);
            info.useFlag = Boolean.TRUE;
            info.type = 2002;
            materialsInfos.add(info);
        }
        if (avatarBean != null && avatarBean.getUserOwnAvatarInfo() != null) {
            MaterialsInfo info = findMaterial(2003);
            info.id = "-1";
            info.type = 2003;
            materialsInfos.add(info);
        }
    }

    /**
     * Joins the word ids of placed items with "&". "-100" is written as "1", null ids are skipped
     * and the trailing "&" is dropped. Example: ["-100","12",null] gives "1&12".
     */
    private String joinMaterialIds() {
        List<StickerItem> items = getAllStickersAndText();
        StringBuilder ids = new StringBuilder("");
        if (!CollectionUtils2.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                StickerItem data = items.get(i);
                if ("-100".equals(data.wordId)) {
                    ids.append("1&");
                } else if (data.wordId != null) {
                    ids.append(data.wordId);
                    ids.append("&");
                }
            }
            if (!TextUtils.isEmpty(ids) && ids.toString().endsWith("&")) {
                ids = new StringBuilder(ids.toString().substring(0, ids.toString().length() - 1));
            }
        }
        return ids.toString();
    }

    /**
     * Passes code 1113 to switchCore, then resets the title area to the empty state: the text is
     * replaced, the playing animation stopped and the divider and delete icon hidden.
     */
    protected void startBgmSelection() {
        switchCore(1113);

        ((TextView) rootView.findViewById(R.id.bgmTitleText)).setText("选择音乐");

        LottieAnimationView icon = rootView.findViewById(R.id.bgmTitleIcon);
        icon.cancelAnimation();
        icon.setImageResource(R.drawable.edit_icon_bgm);
        rootView.findViewById(R.id.bgmLine).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.GONE);
    }

    /**
     * The done, revert and top-shadow controls receive the inverse of hasPaths.
     */
    @Override
    protected void onDrawPathChanged(boolean hasPaths) {
        animateViewAlpha(textCompleteView, !hasPaths);
        animateViewAlpha(revertButton, !hasPaths);
        animateViewAlpha(shadowTopImage, !hasPaths);
    }

    /**
     * Copies the given tags into the field, a null list clearing it, then updates the tag chip:
     * "(n)" count when tags exist, the empty prompt otherwise. A non-empty set is tracked per
     * media type.
     */
    protected void setTags(List<String> tags) {
        this.tags.clear();

        if (tags != null) {
            this.tags.addAll(tags);
        }

        if (!CollectionUtils2.isEmpty(this.tags)) {
            if ("video".equals(type)) {
                EditEventTracker.trackTagsVideo();
            } else if ("image".equals(type)) {
                EditEventTracker.trackTagsImage();
            }

            tagLayout.setSelected(true);
            selectTagText.setText("已选标签");
            tagCountText.setText("(" + this.tags.size() + ")");
        } else {
            tagLayout.setSelected(false);
            selectTagText.setText("添加标签");
            tagCountText.setText("");
        }
    }

    /**
     * A dynamic filter (dynamic == 1) greys out and disables the AI filter and mosaic buttons; any
     * other filter, or none, restores them. Nothing happens once the fragment has lost its
     * context.
     */
    @Override
    protected void onFilterChanged(FilterParams filterParams2) {
        if (getContext() == null) {
            return;
        }
        if (filterParams2 != null && filterParams2.dynamic == 1) {
            aiFilterIcon.setImageResource(R.drawable.icon_camera_aifilter_gray);
            aiFilterLayout.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_camera_mosaic_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mosaicButton.setCompoundDrawables(null, drawable, null, null);
            mosaicButton.setEnabled(false);
        } else {
            aiFilterIcon.setImageResource(R.drawable.icon_camera_aifilter);
            aiFilterLayout.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_camera_mosaic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mosaicButton.setCompoundDrawables(null, drawable, null, null);
            mosaicButton.setEnabled(true);
        }
    }

    /**
     * Same offset rule as the layout: status bar height when there is no spare height, otherwise
     * offset plus 18 dp.
     */
    @Override
    protected int getTopLayoutHeight2() {
        int offset = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        return offset <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (offset + DisplayUtils.dpToPx(18));
    }

    private void hideBgmGuide() {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
    }


    /**
     * Leaves the current function and shows the music title and top shadow again.
     */
    protected void showOperatePanel() {
        exitFunc();

        bgmTitleLayout.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.v_shadow_top).setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the current function and restores the top shadow that onCoverStart hid.
     */
    public void exitThumbMode() {
        exitFunc();
        shadowTopImage.setVisibility(View.VISIBLE);
    }

    /**
     * Cover mode hides the top shadow and the thumbnail guide on top of the base behaviour.
     */
    @Override
    protected void onCoverStart() {
        super.onCoverStart();
        shadowTopImage.setVisibility(View.GONE);
        thumbGuideText.setVisibility(View.GONE);
    }

    private void setReportImageLists(boolean b) {
        reportImageLists = b;
    }

    /**
     * Request 202 applies a picked location whenever data is present, without checking the result
     * code. Request 103 replaces the tags only on RESULT_OK with data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                if (data == null) {
                    return;
                }

                poi = (Poi) data.getSerializableExtra("poi");
                updateLocationView(true);
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    setTags(data.getStringArrayListExtra("tags"));
                }
                break;
        }
    }

    /**
     * Loader finished: the progress view is hidden and the AI filter entry shown.
     */
    @CallSuper
    public void onComplete() {
        avatarLoadingView.setVisibility(View.GONE);
        aiFilterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The loader's listener is static, so it is cleared when the view goes to stop callbacks into
     * dead views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FilterLoader.Companion.setListener(null);
    }

    /**
     * Loader started: the progress view replaces the AI filter entry until onComplete.
     */
    @CallSuper
    public void onLoadStart() {
        avatarLoadingView.setVisibility(View.VISIBLE);
        aiFilterLayout.setVisibility(View.GONE);
    }

    /**
     * Forwards loader progress to the circular progress view.
     */
    @CallSuper
    public void onProgress(int progress) {
        loadingCircleView.setProgress(progress);
    }

    /**
     * Starts or skips the avatar load, then routes the static loader's callbacks to this
     * fragment's hooks; onDestroyView removes the routing.
     */
    protected void initAvatarLoader() {
        loadAvatar();
        FilterLoader.Companion.setListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                SquareEditFragment.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                SquareEditFragment.this.onError(throwable);
            }

            @Override
            public void onLoadStart() {
                SquareEditFragment.this.onLoadStart();
            }

            @Override
            public void onProgress(int progress) {
                SquareEditFragment.this.onProgress(progress);
            }
        });
    }

    /**
     * If the loader already finished, the AI filter entry is shown at once. Otherwise the async
     * load starts on the io scheduler and is disposed with the lifecycle; progress and completion
     * arrive through the listener, not the subscription handlers.
     */
    @SuppressLint("AutoDispose")
    @CallSuper
    public void loadAvatar() {
        FilterLoader.Companion filterLoadController = FilterLoader.Companion;
        if (filterLoadController.isComplete()) {
            avatarLoadingView.setVisibility(View.GONE);
            aiFilterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLoadController.loadAsync("").subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(SquareEditFragment::onAvatarLoaded, SquareEditFragment::onAvatarLoadFailed);
        }
    }

    /**
     * Comic faces apply to images only. The URI path is used when set, else the file path. Type 2
     * opens in "mate" mode, others "myself". A non-numeric face id throws NumberFormatException,
     * which is caught, so nothing opens.
     */
    @Override
    protected void onComicFaceClick2(ComicFace face) {
        if (face != null && !"video".equals(type)) {
            try {
                ComicTracker.trackComicClick(face.id + "");
                String path = TextUtils.isEmpty(getUriPath()) ? getPath() : getUriPath();
                SoulRouter.instance().build("/cartoon/CartoonGenerateActivity")
                        .withString("type", face.type == 2 ? "mate" : "myself")
                        .withString("path", path)
                        .withLong("id", Long.valueOf(face.id))
                        .navigate();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the template tip view the first time, makes its image apply this template on tap, and
     * shows the tip one second later.
     */
    @Override
    protected void addTemplateView(Template template) {
        if (getContext() == null) return;
        if (randomTemplateView == null) {
            randomTemplateView = rootView.findViewById(R.id.randomTemplateView);
        }

        ImageView image = randomTemplateView.findViewById(R.id.image);
        image.setOnClickListener(v -> onTemplateSelected(template, v));

        rootView.postDelayed(() -> showTemplateTip(image, template), 1000);
    }

    /**
     * Places the tip 49 dp above the template row's position in the window, loads the image
     * center-cropped with 8-unit corners, shows the tip and hides it after three seconds with its
     * own hide runnable.
     */
    private void showTemplateTip(ImageView image, Template template) {
        int[] location = new int[2];
        rootView.findViewById(R.id.ll_Template).getLocationInWindow(location);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) randomTemplateView.getLayoutParams();
        params.topMargin = location[1] - DensityUtils2.dpToPx(49);
        randomTemplateView.setLayoutParams(params);

        if (getContext() != null) {

            if (image != null) {
                RequestOptions options = new RequestOptions().centerCrop()
                        .error(cn.syvefen.android.mediaedit.R.color.gray).priority(Priority.HIGH)
                        .dontAnimate()
                        .transform(new CornerTransform(8));
                Glide.with(getContext()).asBitmap().load(template.imageUrl).apply(options).dontAnimate().into(image);
            }

            randomTemplateView.setVisibility(View.VISIBLE);
            randomTemplateView.postDelayed(randomTemplateView.hideRunnable, 3000);
        }
    }

    /**
     * A chosen track shows its name, a looping playing animation, the divider and the delete icon;
     * startBgmSelection undoes these.
     */
    @Override
    protected void onBgmUpdated(Bgm bgm) {
        super.onBgmUpdated(bgm);

        ((TextView) rootView.findViewById(R.id.bgmTitleText)).setText(bgm.getName());
        LottieAnimationView icon = rootView.findViewById(R.id.bgmTitleIcon);
        icon.setImageResource(R.drawable.edit_icon_bgm_title);
        icon.setAnimation(R.raw.lot_bgm_playing);
        icon.setRepeatCount(-1);
        icon.playAnimation();
        rootView.findViewById(R.id.bgmLine).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.VISIBLE);
    }

    /**
     * Keeps tags and sticker ids in step with placed stickers. Deleting a sticker removes its tag
     * and id; selecting one adds them; both refresh the tag chip. Dragging fades the close button
     * and top shadow.
     */
    @Override
    protected StickyEditFunc.IOnStickerOpt createStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerDeleted(int materialId, String materialName) {
                if (tags.contains(materialName)) {
                    tags.remove(materialName);
                }

                if (stickerIds.contains(String.valueOf(materialId))) {
                    stickerIds.remove(String.valueOf(materialId));
                }

                if (!CollectionUtils2.isEmpty(tags)) {
                    tagLayout.setSelected(true);
                    selectTagText.setText("已选标签");
                    tagCountText.setText("(" + tags.size() + ")");
                } else {
                    tagLayout.setSelected(false);
                    selectTagText.setText("添加标签");
                    tagCountText.setText("");
                }
            }

            // Nothing is recorded once five tags are held, not even the sticker id. Ids are added
            // only when positive and new, and tags only when the name is non-empty and new.
            @Override
            public void onStickerSelected(int materialId, String materialName) {
                if (tags.size() >= 5) {
                    return;
                }

                if (materialId > 0 && !stickerIds.contains(String.valueOf(materialId))) {
                    stickerIds.add(String.valueOf(materialId));
                }

                if (!StringUtils.isEmpty(materialName)) {
                    if (!tags.contains(materialName)) {
                        tags.add(materialName);
                    }

                    tagLayout.setSelected(true);
                    selectTagText.setText("已选标签");
                    tagCountText.setText("(" + tags.size() + ")");
                }
            }

            @Override
            public void onStickerDrag(boolean drag) {
                animateViewAlpha(closeButton, !drag);
                animateViewAlpha(shadowTopImage, !drag);
            }
        };
    }

    /**
     * Badge updates are posted to the main thread because the confirmation may arrive on another
     * thread.
     */
    @Override
    protected void onAiFilterConfirmed(boolean isHideView, AiFilterParams aiFilterParams) {
        AsyncRunner.runOnMainThread(() -> updateAiFilterBadge(aiFilterParams));
    }

    /**
     * The selected badge shows only for a named AI filter with positive progress; null, "none" or
     * zero progress hides it.
     */
    private void updateAiFilterBadge(AiFilterParams aiFilterParams) {
        if (aiFilterParams == null
                || "none".equals(aiFilterParams.localName)
                || aiFilterParams.progress <= 0) {
            aiFilterSelectIcon.setVisibility(View.GONE);
        } else {
            aiFilterSelectIcon.setVisibility(View.VISIBLE);
        }
    }

}
