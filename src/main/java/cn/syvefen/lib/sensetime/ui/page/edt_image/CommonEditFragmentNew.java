/*
 * Edit screen for one picture or video: it connects the tool bar (text, brush, mosaic, stickers,
 * filters, AI filter, crop, voice change, clip, cover, music, templates) to the base edit
 * fragment's function modes, then turns the finished edit into a saved file and a result event on
 * the app event bus. Confirm runs finishEditing, which records materials and analytics and then
 * branches on media type and entry point. Plain pictures are flattened to a bitmap and saved as an
 * image. Videos, and pictures with a gif sticker or a dynamic filter, are rebuilt through a GL
 * filter group (overlay bitmap, sticker layers, LUT or effect filter) and a transcoder. Source 1
 * videos are not transcoded here but queued as merge tasks after the screen closes. State shared
 * across these steps includes the launch arguments read in initViews, coverPath and needCover for
 * the cover prompt, materialsInfos, and isResumed, which blocks confirm until a second after each
 * resume.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.ModelServiceManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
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
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.BackEvent;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.avatar.camera.FilterLoader;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.VideoMergeEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.request.callback.Callback;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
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
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import api.StickerApi;
import app.context.AppHolder;
import avatar.CacheFileHelper;
import avatar.ExpressionLoader;
import avatar.FaceEffectHelper;
import avatar.ResourcePaths;
import cn.syvefen.lib.sensetime.track.ComicTracker;
import cn.syvefen.lib.sensetime.track.VideoChatTracker;
import utils.ContextUtils;
import media.edit.utils.AsyncRunner;
import media.edit.utils.CornerTransform;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FilterParamsLoader;
import app.eventbus.EventBusHelper;
import executor.BackgroundExecutor;
import loading.LoadingDialog2;
import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.syvefen.lib.sensetime.event.LegacyPhotoEvent;
import app.permission.request.StoragePermission;
import app.permission.PermissionDialog;
import app.permission.result.PermissionResult;
import app.prefs.SharePrefs;
import app.rxutil.RxUtils2;
import app.storage.StorageManager2;
import vg.MediaSaveCallback;
import app.media.MediaResult;
import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class CommonEditFragmentNew extends BaseEditFragment implements OnLoadListener {

    /**
     * Lottie hint that stands in for textProcessView while the "style_text" guide is pending; both
     * its cancel and end listeners in initViews hide it and bring the static text icon back.
     */
    private LottieAnimationView processTextAnim;
    /**
     * 新编辑文字及贴图操作按钮
     */
    private ImageView textProcessView, pointProcessView, mosaicView, pasterView, filterView, tailorView, thumbnailView, changeVoiceView, clipView;
    /**
     * thumbSelectedView marks that a cover was chosen; redPointThumb stays visible until the cover
     * entry has been tapped once, a flag kept in shared preferences under sp_video_thumb_click.
     */
    private ImageView thumbSelectedView, redPointThumb;
    private TextView thumbGuideText;
    /**
     * Spinner container shown instead of aiFilterLayout while FilterLoader is still loading;
     * onLoadStart and onComplete swap the two.
     */
    private View aiLoadingView;

    /**
     * Routes showLoading through AsyncRunner.subscribeIoMain, the same runner hideLoadingState
     * uses, so show and hide requests reach the single dialog by one path whichever thread calls
     * them.
     */
    void showProgress() {
        AsyncRunner.subscribeIoMain(this::showLoading);
    }

    /**
     * ai按钮
     */
    private ImageView aiFilterView, aiFilterSelectView;
    /**
     * Filter the caller passed in the "filterParams" argument, converted in initViews.
     * fillQuickApply and its two siblings overwrite it with the current filter, and
     * collectMaterials falls back to it when no filter is chosen on this screen.
     */
    private FilterParams lastFilterParams;
    /**
     * Sticker the caller passed in; when its enableQuickApply is set, its id and quick icon travel
     * in the result events, and collectMaterials always appends it as a type 2004 entry.
     */
    private StickerParams stickerParams;
    private RingLoadingCircleView loadingCircleView;
    private TextView fontTextGuide, changeVoiceGuideView, textCompleteView, confirmView;
    private ImageView bottomShadow, closeView, revertView, filterGuideView, clipGuideView, redPointView;
    /**
     * 编辑，操作按钮layout
     */
    private LinearLayout optionLayout, bgmTitleLayout, processFilterLayout;
    private RelativeLayout topLayout, bottomLayout, pasterLayout;
    private FrameLayout aiFilterLayout, thumbFrame;
    /**
     * Handler bound to the thread that creates the fragment; it holds the delayed onResumeDelayed
     * call, and onPause clears it so a pause within the first second cancels the pending restore.
     */
    private Handler handler = new Handler();
    /**
     * Camera-origin flag from the launch arguments: it counts as an edit in the result events
     * (isEditedContent() || fromCamera) and chooses the videoBitrate value in
     * saveMediaWithPermission.
     */
    boolean fromCamera;
    /**
     * source 1 sends confirm to mergeAndExportVideo instead of a direct save, and -1 hides the
     * cover entry; index is passed unchanged into the merge event and task.
     */
    private int source, index;
    int sourceFrom;
    /**
     * 是否需要美化图像
     */
    private boolean applyBeauty, edited = false, fromPreview, clipEnabled;
    /**
     * Built lazily by showLoading and then reused, so repeated show calls act on one dialog.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Avatar from the "videoChatAvatarBean" argument; its own avatar id is recorded as a type 2003
     * material in collectMaterials.
     */
    private NawaAvatarMo videoChatAvatar;
    /**
     * Read from the arguments; only the merge path in mergeAndExportVideo passes it on, to the
     * task, the cache record and mergingPathlist.
     */
    private long publicId;
    /**
     * Gate for onConfirmClick: cleared in onPause and set again by onResumeDelayed one second
     * after onResume.
     */
    private boolean isResumed;

    /**
     * Page-enter report code: "image" gives "0", "video" gives "1", any other type an empty
     * string.
     */
    private String getMediaTypeCode() {
        if ("image".equals(type)) {
            return "0";
        } else if ("video".equals(type)) {
            return "1";
        }
        return "";
    }

    /**
     * From the "fromVote" argument (default false); makes getSourceFlag return "1" and is passed
     * into the album save event.
     */
    private boolean fromVote;
    /**
     * Recomputed in initViews from whether the thumbPath argument is non-empty. When true, revert
     * in cover mode closes the whole activity and choosing a cover presses confirm at once.
     */
    public boolean enterThumb;

    /**
     * "1" for source 1 or vote entries, otherwise ""; sent with the submit report.
     */
    private String getSourceFlag() {
        return source == 1 || fromVote ? "1" : "";
    }

    /**
     * Filter recommendation waiting on the filter button. applyAdviceFilter sets it, the first
     * filter tap applies and clears it, and while it is set the promoted sticker pulse is skipped.
     */
    private AdviceSceneParam adviceSceneParam;
    /**
     * From "needShowClip"; together with a video type it makes layoutTopBottom show the clip entry
     * and possibly its guide.
     */
    private boolean needShowClip;
    /**
     * finishEditing fires the extra template click event, with the template id under
     * templateIdKey, only for the two ids below.
     */
    private final String templateGanEvent = "template_gan_click", templateIdKey = "templateId";
    private final int ganTemplateIdA = 9675, ganTemplateIdB = 9676;
    private ImageView templateView;
    /**
     * Template suggestion popup; found lazily in addTemplateView and removed from the root view
     * once tapped.
     */
    private RandomTemplateView randomTemplateView;

    /**
     * "1" for source 1, for vote entries, or when neither chat argument is set; "" for chat or
     * group chat entries from any other source. Reads getArguments() directly, so it needs the
     * launch bundle.
     */
    private String getChatSourceFlag() {
        return (source == 1 || (!getArguments().getBoolean("fromChat") && !getArguments().getBoolean("fromGroupChat")) || fromVote) ? "1" : "";
    }

    /**
     * The template image tap starts the base class save flow (onSaveStart), the same call
     * initViews makes for the "onKeyBeauty" thumb path.
     */
    private void onTemplateClick(View view) {
        onSaveStart();
    }

    /**
     * Cover path argument. A non-empty value sets enterThumb and opens cover mode 350 ms into
     * onInitFuncEdit, after which it is nulled so this runs once; the value "onKeyBeauty" starts
     * onSaveStart in initViews instead.
     */
    private String thumbPath;

    /**
     * Fragment factory; every setting travels in the bundle, which initViews reads through
     * getArguments() without a null check, so the bundle has to be supplied.
     */
    public static CommonEditFragmentNew newInstance(Bundle bundle) {
        CommonEditFragmentNew fragment = new CommonEditFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onBackClick(View view) {
        // Only asks for confirmation when operate content exists. Either way the exit goes to
        // NewEditActivity.exitEdit when that is the host, and to a BackEvent on the bus for any
        // other host; cancelling the dialog does nothing.
        if (hasOperateContent()) {
            DialogUtils.showConfirmDialog(getContext(), "", "取消", "确认",
                    "返回上一步会丢失当前效果，确认返回？",
                    new DialogUtils.OnBtnClick() {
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

    private void onRevertClick(View view) {
        // The revert button acts by mode: cover mode closes the activity when the screen opened
        // straight into it and otherwise leaves the mode, music returns to the panel, clip exits
        // discarding the range, and paint or text modes are cancelled after their views are
        // cleared.
        if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
            if (enterThumb) {
                getActivity().finish();
            } else {
                onBackPressed();
            }
        } else if (getFuncName() == AbsEditFuc.FuncName.BGMMode) {
            showOperatePanel();
        } else if (getFuncName() == AbsEditFuc.FuncName.ClipMode) {
            onFuncExit(false);
        } else {
            // Paint type 0 is tracked as finish-paint and 1 as finish-brush; other types are not
            // tracked on revert.
            if (operateView.getPaintType() == 0) {
                EditEventTracker.trackFinishPaint();
            } else if (operateView.getPaintType() == 1) {
                EditEventTracker.trackFinishBrush();
            }
            textProcessView.setSelected(false);
            // clearOperateView throws away the strokes or text before onFuncCancel, whereas the
            // complete button cancels the mode but keeps them.
            clearOperateView();
            onFuncCancel();
        }
    }

    private void onTextCompleteClick(View view) {
        // Complete-button counterpart of onRevertClick: cover mode moves on through
        // switchCore(1112), music returns to the panel, clip exits keeping the range, and other
        // modes keep what was drawn.
        if (getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
            switchCore(1112);
        } else if (getFuncName() == AbsEditFuc.FuncName.BGMMode) {
            showOperatePanel();
        } else if (getFuncName() == AbsEditFuc.FuncName.ClipMode) {
            onFuncExit(true);
        } else {
            // Paint type 0 reports edit-paint, 1 edit-brush, and any other type is reported as
            // text.
            if (operateView.getPaintType() == 0) {
                EditEventTracker.trackEditPaint();
            } else if (operateView.getPaintType() == 1) {
                EditEventTracker.trackEditBrush();
            } else {
                EditEventTracker.trackEditText();
            }
            textProcessView.setSelected(false);
            onFuncCancel();
        }
    }

    /**
     * Success logger for the model request in initSaved; the returned list is ignored.
     */
    private static void onModelsLoaded(List aVoid) throws Exception {
        SLogHolder.logger.i("CommonEdit", "下载模型完成");
    }

    /**
     * Failure logger for initSaved; the stack trace is written to the log and nothing else is
     * done, so editing continues without the models.
     */
    private static void onModelsFailed(Throwable throwable) throws Exception {
        SLogHolder.logger.i("CommonEdit", "下载模型失败 " + Log.getStackTraceString(throwable));
    }

    /**
     * @param flag 消息来源
     */
    private void exportMedia(Bitmap bitmap, boolean flag, int type, int from) {
        // The loading dialog goes up before the branch is chosen; the video branch hides it from
        // its listener's completion and failure callbacks, and the GL picture branch from
        // exportPicture's.
        showProgress();

        // Three routes: videos are transcoded here, pictures with a gif sticker or a dynamic
        // filter (dynamic == 1) go through processAndExport on BackgroundExecutor and come out as
        // a video, and plain pictures are saved from the bitmap by SaveImageConsumer after 500 ms
        // on the main thread.
        if ("video".equals(this.type)) {
            // Preview playback and music are stopped before the transcoder opens the same source.
            getPlayerOperate().resetPlayer();
            getPlayerOperate().resetBgm();

            String dst;
            // On scoped storage with Android 10 or later the output is a new MediaStore video
            // entry under DCIM/Video, given (endDuration - startDuration) * totalDuration, e.g.
            // 10000 with 0.1 and 0.6 gives 5000; otherwise it is a temp file from CacheFileHelper.
            if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), System.currentTimeMillis() + ".mp4", (long) (endDuration * totalDuration - startDuration * totalDuration), Environment.DIRECTORY_DCIM
                        + "/Video");
                dst = uri.toString();
            } else {
                dst = CacheFileHelper.getTempVideoFile().getAbsolutePath();
            }
            List<GlFilter> filters = new ArrayList<>();
            List<DynamicStickerData> list = new ArrayList<>();
            //首先是画笔那些
            GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
            //设置旋转角度
            glDynamicStickerFilter.setRotation(getRotation());
            // saveResultBitmap flattens brush and text into one image; when a path comes back it
            // becomes the first layer, drawn at the full video size and centred at half the width
            // and height.
            String paths = saveResultBitmap();
            if (!TextUtils.isEmpty(paths)) {
                DynamicStickerData tempData = new DynamicStickerData();
                tempData.setPath(paths);

                tempData.setViewWidth(getVideoSize()[0]);
                tempData.setViewHeight(getVideoSize()[1]);

                tempData.setOffsetX(getVideoSize()[0] / 2);
                tempData.setOffsetY(getVideoSize()[1] / 2);

                tempData.setImageWidth(getVideoSize()[0]);
                tempData.setImageHeight(getVideoSize()[1]);

                tempData.setGif(false);
                tempData.setYFlip(false);
                tempData.setLoop(true);
                list.add(tempData);
            }
            //然后所有的贴纸那些
            List<StickerItem> items = getImageObjects();
            // Each sticker is placed at the frame centre minus its item offset: for a 720x1280
            // video and an item offset of (100, -50), offsetX is 360 - 100 = 260 and offsetY is
            // 640 + 50 = 690. Its own size, angle, gif flag and flip are copied, and every layer
            // loops.
            for (StickerItem item : items) {
                DynamicStickerData glSaticStickerFilter = new DynamicStickerData();
                glSaticStickerFilter.setPath(item.getPath());

                glSaticStickerFilter.setViewWidth(getVideoSize()[0]);
                glSaticStickerFilter.setViewHeight(getVideoSize()[1]);

                glSaticStickerFilter.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
                glSaticStickerFilter.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
                glSaticStickerFilter.setImageWidth(item.getWidth());
                glSaticStickerFilter.setImageHeight(item.getHeight());

                glSaticStickerFilter.setAngle(item.getAngle());
                glSaticStickerFilter.setGif(item.isGif());
                glSaticStickerFilter.setYFlip(item.yFlip);
                glSaticStickerFilter.setLoop(true);

                list.add(glSaticStickerFilter);
            }

            // One GlDynamicStickerFilter carries the overlay and all sticker layers together with
            // getRotation(), and it is the first filter in the group.
            glDynamicStickerFilter.setStickerDataList(list);
            filters.add(glDynamicStickerFilter);

            MediaTranscoder vedioTranscoder;
            // Transcoder source: under scoped storage a path that FileHelper2 accepts as a URL is
            // parsed to a Uri, any other path is passed as a string with a Uri destination;
            // without scoped storage both ends are plain paths.
            if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                Context context = getContext();
                Uri src = Uri.parse(getPath());
                Uri dest = Uri.parse(dst);
                vedioTranscoder = new MediaTranscoder(context, src, dest);
            } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                Context context = getContext();
                String src = getPath();
                Uri dest = Uri.parse(dst);
                vedioTranscoder = new MediaTranscoder(context, src, dest);
            } else {
                vedioTranscoder = new MediaTranscoder(getPath(), dst);
            }

            // Music mix: with both volumes at zero the output is muted; otherwise music is added
            // only when bgmVolume is positive, weighted bgmVolume / (videoVolume + bgmVolume), so
            // 3 and 1 give 0.75. The both-zero check runs first, so with non-negative volumes the
            // sum is never zero here.
            if (bgm != null) {
                if (bgm.bgmVolume == 0 && bgm.videoVolume == 0) {
                    vedioTranscoder.mute(true);
                } else if (bgm.bgmVolume > 0) {
                    float weight = 1f / (bgm.videoVolume + bgm.bgmVolume) * bgm.bgmVolume;
                    vedioTranscoder.setMusic(bgm.filePath).setMusicWeight(weight);
                    // A track longer than the kept part of the video is limited to the bgm's
                    // chosen start and end; shorter tracks are passed whole.
                    if (bgm.ext.duration > totalDuration * (endDuration - startDuration)) {
                        vedioTranscoder.setMusicStartAndEnd(bgm.start, bgm.end);
                    }
                }
            }
            FilterParams filterParams = getFilterParams();
            // A LUT url wins over an effect resource, so at most one colour filter follows the
            // sticker layer.
            if (filterParams != null) {
                if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                    // The LUT file name is md5 of the whole url plus its last dot-separated part
                    // as extension, or ".jpg" with no dot: "filter/warm.png" maps to filterLutDir
                    // + md5("filter/warm.png") + ".png".
                    String imgName = getFilterParams().filterLutUrl;
                    String imgPath = ResourcePaths.filterLutDir
                            + Md5Utils.md5(imgName) + (imgName.split("\\.").length > 1 ? "."
                            + imgName.split("\\.")[imgName.split("\\.").length - 1] : ".jpg");

                    GlFilter<String> filterLookup = new GlLookupFilter("");
                    filterLookup.setFilterParams(imgPath);
                    filters.add(filterLookup);
                } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                    // Effect resources are folders named after the file's base name: "fx/glow.zip"
                    // maps to resourceDir + "glow/".
                    String url = getFilterParams().filterResourceUrl;
                    url = url.substring(url.lastIndexOf("/") + 1);
                    String unzipFilterPath = ResourcePaths.resourceDir + url.split("\\.")[0] + "/";
                    GlFilter<String> stringGlFilter = new GlEffectFilter("");
                    stringGlFilter.setFilterParams(unzipFilterPath);
                    filters.add(stringGlFilter);
                }
            }

            GlFilterGroup glFilterGroup = new GlFilterGroup(filters);
            vedioTranscoder.filter(glFilterGroup);
            // Clipping is skipped for the full 0..1 range; otherwise the fractions become times in
            // totalDuration's unit, e.g. 0.2 and 0.8 of 10000 clip from 2000 to 8000.
            if (clipEnabled && (startDuration != 0 || endDuration != 1)) {
                vedioTranscoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
            }

            String finalDst = dst;

            vedioTranscoder.listener(new TranscodeListener() {
                @Override
                public void onCompleted() {
                    // On success temp files are cleared and notifyExported runs after a 500 ms
                    // timer subscribed on io and observed on the main thread; the timer's Long is
                    // narrowed to int only to match notifyExported's parameter.
                    FileUtil.clearTempCache();
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(Long::intValue)
                            .subscribe(value -> notifyExported(finalDst, flag, type, value));
                }

                private void notifyExported(String mediaPath, boolean flag, int exportType, Integer value) throws Exception {
                    FileUtil2.deleteFile(mediaPath);
                    hideLoadingState();

                    // The activity is finished before the result event is posted, and only when
                    // still attached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    // The event carries "video", the output path, the original uri path, the
                    // caller's flag and type, and whether anything changed; hasEdits2 also counts
                    // a chosen cover, and fillQuickApply adds quick-apply sticker and filter data.
                    SenseTimeEvent event = new SenseTimeEvent("video", mediaPath, getUriPath(), flag, exportType, isEditedContent() || fromCamera);
                    event.edit = hasEdits2();
                    event.materialsInfos = materialsInfos;
                    fillQuickApply(event);
                    EventBusHelper.post(event);
                }

                @Override
                public void onProcess(double progress) {
                }

                @Override
                public void onCanceled() {
                }

                @Override
                public void onFailed(Exception e1) {
                    // A failure only hides the dialog and reports the stack trace as
                    // PbMediaVideoPreviewEditFailed; the editor stays open so the user can retry.
                    hideLoadingState();
                    HashMap<String, Object> map = new HashMap<>();
                    String stackTrace = Log.getStackTraceString(e1);
                    map.put("exception", stackTrace);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoPreviewEditFailed", map);
                }
            });

            vedioTranscoder.start();
        } else if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
            BackgroundExecutor.execute(this::processAndExportOnMain);
        } else {
            RxUtils2.runDelayedOnMain(new SaveImageConsumer(this, bitmap, flag, type), 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * True when a gif sticker is on the canvas; gif stickers rule out crop and force the GL export.
     */
    private boolean hasGifSticker() {
        for (StickerItem item : getImageObjects()) {
            if (item.isGif()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runnable-shaped entry into processAndExport, handed to BackgroundExecutor by exportMedia.
     */
    private void processAndExportOnMain() {
        processAndExport();
    }

    private void onConfirmClick(Object o) throws Exception {
        // Taps before the delayed resume step, or while paused, are dropped, so confirm never runs
        // ahead of restoreMaterials.
        if (!isResumed) return;
        // The cover prompt appears only when a cover was chosen and a later tool tap set needCover
        // back to true. Otherwise confirm is disabled right away, so no second submit can start,
        // and editing finishes.
        if (StringUtils.isEmpty(coverPath) || !needCover) {
            confirmView.setEnabled(false);
            finishEditing();
        } else {
            DialogUtils.showConfirmDialog(getContext(), "", "否", "是", "你编辑了视频是否要修改封面？", new DialogUtils.OnBtnClick() {

                @Override
                public void sure() {
                    redPointThumb.setVisibility(View.GONE);
                    animateViewAlpha(textCompleteView, true);
                    animateViewAlpha(revertView, true);
                    onCoverStart();
                }

                @Override
                public void cancel() {
                    confirmView.setEnabled(false);
                    finishEditing();
                }
            });
        }
    }

    /**
     * Runs one second after onResume: opens the confirm gate, then restores the materials from the
     * launch data, which happens only once.
     */
    private void onResumeDelayed() {
        isResumed = true;
        restoreMaterials();
    }

    /**
     * An edit is either a crop that changed the path or any operate content still on the canvas.
     */
    public boolean isEditedContent() {
        return edited || hasOperateContent();
    }

    /**
     * Pictures pass through unchanged. For video, a bitmap larger than getWH_Q on either side is
     * scaled on both axes by the height ratio: 1080x1920 against 720x1280 uses 1280 / 1920 = 0.667
     * and becomes 720x1280. Bitmaps within bounds are returned as they are.
     */
    final Bitmap scaleForVideo(Bitmap bitmap) {
        if (!"video".equals(type)) {
            return bitmap;
        }
        int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), getPath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > wh_q[0] || height > wh_q[1]) {
            float sc = (float) wh_q[1] / height;
            Matrix matrix = new Matrix();
            matrix.postScale(sc, sc);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else {
            return bitmap;
        }
    }

    /**
     * Confirm path: logs finish events, builds the media flag, freezes sticker ids and materials,
     * then routes by media type, dynamic filter, chat origin and source.
     */
    private void finishEditing() {
        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap<>());
        if (template != null) {
            HashMap<String, Object> map = new HashMap<>();
            // Only templates 9675 and 9676 produce the extra click event with their id.
            if (template.getId() == ganTemplateIdA || template.getId() == ganTemplateIdB) {
                map.put(templateIdKey, template.getId());
                RingAnalyticsV2.getInstance().onEvent("clk", templateGanEvent, map);
            }
        }
        EditEventTracker.trackVideoFinish();
        changeVoiceGuideView.setVisibility(View.GONE);

        // Two digits are appended to buildUsePath's flag: videos add "0" then "1" when clipEnabled
        // ("X" becomes "X01"), pictures add "1" or "0" for edited and then "0".
        String flag = buildUsePath(!fromPreview);
        String mediaFlag;
        if (type.equals("video")) {
            mediaFlag = flag + "0";
            mediaFlag = clipEnabled ? (mediaFlag + "1") : (mediaFlag + "0");
        } else {
            mediaFlag = edited ? (flag + "1") : (flag + "0");
            mediaFlag += "0";
        }
        // Sticker ids are read before collectMaterials rebuilds materialsInfos, which every event
        // below carries.
        String wordIds = getStickerIds();
        collectMaterials();

        // Plain pictures are flattened first and continue in exportWithParams; videos and
        // dynamic-filter pictures go on without a bitmap.
        if (!type.equals("video") && (getFilterParams() == null || 1 != getFilterParams().dynamic)) {
            String finalMediaFlag = mediaFlag;
            requestResultBitmap(bitmap -> exportWithParams(finalMediaFlag, wordIds, bitmap));
        } else if (getArguments().getBoolean("fromChat")) {
            FaceEffectHelper.reportChatEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, getFilterParams() == null ? "" : getFilterParams().nameCN,
                    FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
            exportVideoChat(null);
        } else {
            // Preview entries report a picture edit and others a video edit; both then send the
            // same submit report with sticker, word, text, mosaic and AI filter details.
            if (fromPreview) {
                FaceEffectHelper.reportPictureEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, (getFilterParams() == null ? "" :
                        getFilterParams().nameCN), FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                FaceEffectHelper.reportSubmit(wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, ("")
                        , (getFilterParams() == null ? "" : (getFilterParams().id + "")), getSourceFlag(), getWordIds(),
                        isTextOpened() ? "1" : "", isStickerOpened() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "video".equals(type) ? "1" : "0");
            } else {
                FaceEffectHelper.reportVideoEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, (getFilterParams() == null ? "" :
                        getFilterParams().nameCN), FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                FaceEffectHelper.reportSubmit(wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, ("")
                        , (getFilterParams() == null ? "" : (getFilterParams().id + "")), getSourceFlag(), getWordIds(),
                        isTextOpened() ? "1" : "", isStickerOpened() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "video".equals(type) ? "1" : "0");
            }
            // Source 1 hands the media to mergeAndExportVideo; any other source asks for storage
            // permission and exports directly.
            if (source == 1) {
                mergeAndExportVideo(null, publicId, index);
            } else {
                // A zero delay still moves the permission dialog to a later main-thread turn
                // instead of showing it inside this call.
                LightExecutor.runOnMainDelayed(0L, () -> saveVideoWithPermission());
            }
        }
    }

    /**
     * Joins stickerIds with "&" in add order: ["12", "34"] gives "12&34", an empty list gives "".
     */
    private String getStickerIds() {
        String ids = "";
        for (int i = 0; i < stickerIds.size(); i++) {
            if (i == stickerIds.size() - 1) {
                ids = ids + stickerIds.get(i);
            } else {
                ids = ids + stickerIds.get(i) + "&";
            }
        }
        return ids;
    }

    /**
     * Positive sticker ids currently placed, each listed once, kept in step by the callbacks from
     * createStickerOpt.
     */
    private List<String> stickerIds = new ArrayList<>();

    /**
     * Joins the non-empty wordIds of all stickers and texts with "&" and drops the trailing
     * separator: words "a" and "b" give "a&b", none gives "".
     */
    private String getWordIds() {
        List<StickerItem> items = getAllStickersAndText();
        String ids = "";
        if (!CollectionUtils2.isEmpty(items)) {
            for (StickerItem item : items) {
                if (!TextUtils.isEmpty(item.wordId)) {
                    ids = ids + item.wordId + "&";
                }
            }
        }
        return !TextUtils.isEmpty(ids) && ids.endsWith("&") ? ids.substring(0, ids.length() - 1) : ids;
    }

    /**
     * Moves the export to the main thread through saveMediaWithPermission; the bitmap is null for
     * videos and dynamic-filter pictures.
     */
    private void exportVideoChat(Bitmap bitmap) {
        LightExecutor.runOnMainDelayed(0L, () -> saveMediaWithPermission(bitmap));
    }

    /**
     * Turns the still picture into a video: filterPath is the flattened overlay, stickers become
     * layers, and the chosen LUT or effect filter follows; the picture transcoder writes the
     * output and the listener posts a result event chosen by entry point.
     */
    private void exportPicture(String filterPath, String path, Boolean flag) throws Exception {
        List<DynamicStickerData> glSaticStickerFilters = new ArrayList<>();

        List<StickerItem> items = getImageObjects();
        // Same placement rule as the video export, centre minus item offset; there is no
        // full-frame layer here because the overlay comes in through GlOverlayFilter.
        for (StickerItem item : items) {
            DynamicStickerData glSaticStickerFilter = new DynamicStickerData();
            glSaticStickerFilter.setPath(item.getPath());

            glSaticStickerFilter.setViewWidth(getVideoSize()[0]);
            glSaticStickerFilter.setViewHeight(getVideoSize()[1]);

            glSaticStickerFilter.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
            glSaticStickerFilter.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
            glSaticStickerFilter.setImageWidth(item.getWidth());
            glSaticStickerFilter.setImageHeight(item.getHeight());
            glSaticStickerFilter.setAngle(item.getAngle());
            glSaticStickerFilter.setLoop(true);
            glSaticStickerFilter.setYFlip(item.yFlip);
            glSaticStickerFilter.setGif(item.isGif());
            glSaticStickerFilters.add(glSaticStickerFilter);
        }
        GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
        glDynamicStickerFilter.setRotation(getRotation());
        glDynamicStickerFilter.setStickerDataList(glSaticStickerFilters);
        // Both stay null unless a filter with a LUT or resource url is chosen, and at most one is
        // set; the nulls are still handed to the group constructor.
        GlFilter<String> filterLookup = null;
        GlFilter<String> stringGlFilter = null;
        FilterParams filterParams = getFilterParams();
        if (filterParams != null) {
            if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                String imgName = getFilterParams().filterLutUrl;
                String imgPath = ResourcePaths.filterLutDir
                        + Md5Utils.md5(imgName) + (imgName.split("\\.").length > 1 ? "."
                        + imgName.split("\\.")[imgName.split("\\.").length - 1] : ".jpg");

                filterLookup = new GlLookupFilter("");
                filterLookup.setFilterParams(imgPath);
            } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                String url = getFilterParams().filterResourceUrl;
                url = url.substring(url.lastIndexOf("/") + 1);
                String unzipFilterPath = ResourcePaths.resourceDir + url.split("\\.")[0] + "/";
                stringGlFilter = new GlEffectFilter("");
                stringGlFilter.setFilterParams(unzipFilterPath);
            }
        }

        // Layer order is overlay, stickers, LUT, then effect.
        GlFilterGroup group = new GlFilterGroup(new GlOverlayFilter(filterPath), glDynamicStickerFilter, filterLookup, stringGlFilter);

        String savedPath;
        PictureTranscoder transcoder;
        // On scoped storage with Android 10 or later the source is read from getUriPath() and the
        // output is a new MediaStore video entry; otherwise path is transcoded into a temp video
        // file.
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri mediaUri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), System.currentTimeMillis() + ".mp4", (long) (endDuration * totalDuration - startDuration * totalDuration),
                    Environment.DIRECTORY_DCIM + "/Video");
            savedPath = mediaUri.toString();
            Uri src = Uri.parse(getUriPath());
            Uri dest = mediaUri;
            transcoder = new PictureTranscoder(getContext(), src, dest);
        } else {
            savedPath = CacheFileHelper.getTempVideoFile().getAbsolutePath();
            transcoder = new PictureTranscoder(path, savedPath);
        }

        PictureTranscoder finalTranscoder = transcoder;
        finalTranscoder.filter(group).listener(new TranscodeListener() {
            @Override
            public void onCompleted() {
                FileUtil.clearTempCache();
                // Chat entries get a type 101 video event, source 1 gets an event that keeps the
                // caller's "path" argument, and the rest a type 103 event; each branch hides
                // loading and finishes the activity when it is still attached.
                if (getArguments().getBoolean("fromChat")) {
                    FileUtil2.deleteFile(savedPath);
                    hideLoadingState();

                    SenseTimeEvent event = new SenseTimeEvent("video", savedPath, false,
                            101, isEditedContent() || fromCamera);
                    event.edit = hasEdits2();
                    event.materialsInfos = materialsInfos;
                    fillQuickApply(event);
                    EventBusHelper.post(event);

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (source == 1) {
                    FileUtil2.deleteFile(savedPath);
                    hideLoadingState();

                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    String uri = getArguments().getString("path");
                    SenseTimeEvent event = new SenseTimeEvent(uri, savedPath, "video", isEditedContent() || fromCamera);
                    event.edit = hasEdits2();
                    event.materialsInfos = materialsInfos;
                    fillQuickApply(event);
                    EventBusHelper.post(event);
                } else {
                    FileUtil2.deleteFile(savedPath);
                    hideLoadingState();

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    SenseTimeEvent event = new SenseTimeEvent("video", savedPath, false,
                            103, isEditedContent() || fromCamera);
                    event.edit = hasEdits2();
                    event.materialsInfos = materialsInfos;
                    fillQuickApply(event);
                    EventBusHelper.post(event);
                }
            }

            @Override
            public void onProcess(double progress) {
                // Progress is logged as a percentage, e.g. 0.425 prints "current progress:42.50%".
                Logger.d(String.format("current progress:%.2f%%", 100 * progress));
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailed(Exception e1) {
                // A failure leaves the editor open: loading is hidden, client error 100505004 is
                // written with the message or "Unknown reason", and PbMediaImageEditFailed carries
                // the stack trace.
                hideLoadingState();
                SLogHolder.logger.writeClientError(100505004,
                        "Picture transcoder failed:" + (e1 != null ? e1.getMessage() : "Unknown reason"));
                SLogHolder.logger.d("sl_transcoder",
                        "common edit Picture transcoder failed:" + (e1 != null ? e1.getMessage() : "Unknown reason"));
                HashMap<String, Object> map = new HashMap<>();
                String stackTrace = Log.getStackTraceString(e1);
                map.put("exception", stackTrace);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImageEditFailed", map);
            }
        }).start();
        super.onDestroy();
    }

    /**
     * Clears the selection of every child of optionLayout and of the sticker button, then sets the
     * given view; passing false leaves everything cleared.
     */
    private void selectToolView(View view, boolean selected) {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            optionLayout.getChildAt(i).setSelected(false);
        }
        pasterView.setSelected(false);
        view.setSelected(selected);
    }

    /**
     * Writes the bitmap to a cache jpg at quality 100, recycles it when not already recycled, and
     * starts UCrop from the activity with free-style cropping and the source aspect ratio;
     * onActivityResult below handles UCrop.REQUEST_CROP.
     */
    private static void startCrop(Activity context, Bitmap srcBitmap) {
        File cacheCropInput = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileUtil.saveBitmap(srcBitmap, cacheCropInput.getPath(), 100);
        if (srcBitmap == null) return;
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        Uri sourceUri = Uri.fromFile(cacheCropInput);
        Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg"));
        UCrop of = UCrop.of(sourceUri, destinationUri);
        of.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary));//设置状态栏颜色
        options.setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary));//设置头部颜色
        options.setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary));//设置按钮颜色
        of.withOptions(options);
        of.start(context);
    }

    /**
     * Mosaic entry: refused with a toast while a dynamic filter is active; otherwise mosaicView is
     * selected, complete and revert are animated in, and sticker editing is cancelled.
     */
    private void onFilterClick(View view) {
        if (getFilterParams() != null && 1 == getFilterParams().dynamic) {
            ToastUtils.showText("使用动态滤镜时不能调整");
            return;
        }
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        selectToolView(mosaicView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertView, true);
        onStickerCancel();
    }

    /**
     * Guides are hidden before the dynamic-filter check, so even a refused tap clears them; an
     * accepted tap is tracked and starts the AI filter flow through onVideoStart.
     */
    private void onAiFilterClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        if (getFilterParams() != null && 1 == getFilterParams().dynamic) {
            ToastUtils.showText("使用动态滤镜时不能调整AI滤镜");
            return;
        }
        filterGuideView.setVisibility(View.GONE);
        FaceEffectHelper.trackAiFilterClick();
        onVideoStart();
    }

    private void onPasterClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        pasterView.clearAnimation();
        // 记录推荐贴纸已被点击
        SharePrefs.putShareValue(stickerVersionKey, Boolean.TRUE);
        if (stickerResourceUrl != null) {//下载贴纸资源并添加
            // The pending promoted sticker is added with id 0 and no name; the url is then
            // cleared, so the next tap opens the sticker panel instead.
            addSticker(0, null, stickerResourceUrl);
            pasterView.setImageResource(R.drawable.icon_camera_sticker);
            stickerResourceUrl = null;
        } else {
            if (pasterView.getTag(R.id.key_sticker_id) instanceof String) {
                FaceEffectHelper.trackStickerClick((String) pasterView.getTag(R.id.key_sticker_id));
            }
            filterGuideView.setVisibility(View.GONE);
            pasterView.setImageResource(R.drawable.icon_camera_sticker);
            redPointView.setVisibility(View.GONE);
            // A tap while already selected only animates confirm back; the first tap hides
            // confirm, selects the sticker entry and starts sticker mode.
            if (pasterView.isSelected()) {//还原
                animateViewAlpha(confirmView, true);
            } else {
                animateViewAlpha(confirmView, false);
                selectToolView(pasterLayout, true);
                pasterView.setSelected(true);
                onStickerModeStart();
            }
        }
    }

    private void onFilterItemClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        filterView.clearAnimation();
        if (filterView.getTag(R.id.key_filter_id) instanceof String) {
            FaceEffectHelper.trackFilterClick((String) filterView.getTag(R.id.key_filter_id));
        }
        // A pending filter recommendation is applied on the first tap: its jumpObject is stored so
        // applyAdviceFilter stops highlighting it, the landing parameter is blanked, and
        // adviceSceneParam is cleared so later taps open the filter panel.
        if (adviceSceneParam != null && adviceSceneParam.cameraFilterResource != null) {
            SharedPrefs.putString("SP_FILTER_NEW_ENTERANCE_EDIT", adviceSceneParam.jumpObject);
            SharedPrefs.putString(PreferenceKeys.adviceLandingParamKey, "");
            filterGuideView.setVisibility(View.GONE);
            filterView.setImageResource(R.drawable.icon_camera_filtersmall_new);
            // The JSON round trip converts the recommendation's bean FilterParams into the edit
            // FilterParams type by matching field names.
            FilterParams filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(adviceSceneParam.cameraFilterResource), FilterParams.class);
            applyFilter(filterParams);
            setFilterName(filterParams.nameCN);
            adviceSceneParam = null;
            return;
        } else {
            selectToolView(filterView, true);
            // needCover is set again by this and the other editing tools, so a cover chosen before
            // them triggers the cover prompt on confirm.
            needCover = true;
            onStickerEditStart();
        }
    }

    private void onTailorClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        // Refused with a gif sticker or dynamic filter; otherwise the button is disabled until
        // onResume enables it again, so repeated taps cannot start several crops.
        if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
            ToastUtils.showText("Gif贴纸不支持裁剪画面哦~");
        } else {
            tailorView.setEnabled(false);
            cropCover();
        }
    }

    /**
     * True means the next confirm may offer to redo the cover; onCoverSelected clears it after a
     * successful pick and the tool taps set it again.
     */
    private boolean needCover = true;

    /**
     * The activity is captured before the asynchronous bitmap request, since the callback runs
     * later.
     */
    private void cropCover() {
        final Activity activity = getActivity();
        this.requestResultBitmap(bitmap -> startCrop(activity, bitmap));

    }

    /**
     * Voice change entry: resets needCover, hides the guides and hands off to the base class's
     * onMosaicStart.
     */
    private void onChangeVoiceClick(View view) {
        needCover = true;
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        onMosaicStart();
    }

    /**
     * Stores the thumb-click flag, which initViews reads to keep the red point hidden on later
     * visits.
     */
    private void onThumbClick(View view) {
        FaceEffectHelper.trackThumbClick();
        SharedPrefs.putBooleanById(R.string.sp_video_thumb_click, Boolean.TRUE);
        redPointThumb.setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertView, true);
        onCoverStart();
    }

    private void onClipClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertView, true);
        onCropStart();
    }

    /**
     * Callback given to MediaProcessTasks.setMergeInfo; it passes the task with the supplied id
     * and path to SquareSearchService, looked up through the router.
     */
    private static void scheduleMergeTask(MediaProcessTasks tasks, long publicId, String path) {
        SoulRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(tasks, publicId, path);
    }

    @SuppressLint("AutoDispose")
    private void mergeAndExportVideo(Bitmap bitmap, long publicId, int i) {
        getPath();
        String srcPath = getUriPath();

        // For video the transcoder is fully configured but not started in this method; the
        // activity closes at once and the job becomes a MediaProcessTasks entry held by
        // SquareSearchService.
        if ("video".equals(this.type)) {
            try {
                super.onStop();

                String dst;
                // Destination choice matches exportMedia: a MediaStore video entry on scoped
                // Android 10 or later, else a temp file.
                if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), System.currentTimeMillis() + ".mp4", (long) (endDuration * totalDuration - startDuration * totalDuration), Environment.DIRECTORY_DCIM
                            + "/Video");
                    dst = uri.toString();
                } else {
                    dst = CacheFileHelper.getTempVideoFile().getAbsolutePath();
                }

                List<GlFilter> filters = new ArrayList<>();

                List<DynamicStickerData> list = new ArrayList<>();
                GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
                glDynamicStickerFilter.setRotation(getRotation());
                // Overlay and sticker layers are built exactly as in exportMedia: full-frame
                // flattened bitmap first, then each sticker at centre minus offset.
                String path = saveResultBitmap();
                if (!TextUtils.isEmpty(path)) {
                    DynamicStickerData tempData = new DynamicStickerData();
                    tempData.setPath(path);
                    tempData.setViewWidth(getVideoSize()[0]);
                    tempData.setViewHeight(getVideoSize()[1]);
                    tempData.setOffsetX(getVideoSize()[0] / 2);
                    tempData.setOffsetY(getVideoSize()[1] / 2);
                    tempData.setImageWidth(getVideoSize()[0]);
                    tempData.setImageHeight(getVideoSize()[1]);
                    tempData.setGif(false);
                    tempData.setYFlip(false);
                    tempData.setLoop(true);
                    list.add(tempData);
                }
                //然后所有的贴纸那些
                List<StickerItem> items = getImageObjects();
                for (StickerItem item : items) {
                    DynamicStickerData glSaticStickerFilter = new DynamicStickerData();
                    glSaticStickerFilter.setPath(item.getPath());
                    glSaticStickerFilter.setViewWidth(getVideoSize()[0]);
                    glSaticStickerFilter.setViewHeight(getVideoSize()[1]);
                    glSaticStickerFilter.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
                    glSaticStickerFilter.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
                    glSaticStickerFilter.setImageWidth(item.getWidth());
                    glSaticStickerFilter.setImageHeight(item.getHeight());
                    glSaticStickerFilter.setAngle(item.getAngle());
                    glSaticStickerFilter.setGif(item.isGif());
                    glSaticStickerFilter.setYFlip(item.yFlip);
                    glSaticStickerFilter.setLoop(true);
                    list.add(glSaticStickerFilter);
                }
                glDynamicStickerFilter.setStickerDataList(list);
                filters.add(glDynamicStickerFilter);

                MediaTranscoder vedioTranscoder;
                if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                    Context context = getContext();
                    Uri src = Uri.parse(getPath());
                    Uri dest = Uri.parse(dst);
                    vedioTranscoder = new MediaTranscoder(context, src, dest);
                } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                    Context context = getContext();
                    String src = getPath();
                    Uri dest = Uri.parse(dst);
                    vedioTranscoder = new MediaTranscoder(context, src, dest);
                } else {
                    vedioTranscoder = new MediaTranscoder(getPath(), dst);
                }

                // Music mixing, LUT or effect choice and clipping follow the same rules as
                // exportMedia.
                if (bgm != null) {
                    if (bgm.bgmVolume == 0 && bgm.videoVolume == 0) {
                        vedioTranscoder.mute(true);
                    } else if (bgm.bgmVolume > 0) {
                        float weight = 1f / (bgm.videoVolume + bgm.bgmVolume) * bgm.bgmVolume;
                        vedioTranscoder.setMusic(bgm.filePath).setMusicWeight(weight);
                        if (bgm.ext.duration > totalDuration * (endDuration - startDuration)) {
                            vedioTranscoder.setMusicStartAndEnd(bgm.start, bgm.end);
                        }
                    }
                }
                FilterParams filterParams = getFilterParams();
                if (filterParams != null) {
                    if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                        String imgName = getFilterParams().filterLutUrl;
                        String imgPath = ResourcePaths.filterLutDir
                                + Md5Utils.md5(imgName) + (imgName.split("\\.").length > 1 ? "."
                                + imgName.split("\\.")[imgName.split("\\.").length - 1] : ".jpg");

                        GlFilter<String> filterLookup = new GlLookupFilter("");
                        filterLookup.setFilterParams(imgPath);
                        filters.add(filterLookup);
                    } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                        String url = getFilterParams().filterResourceUrl;
                        url = url.substring(url.lastIndexOf("/") + 1);
                        String unzipFilterPath = ResourcePaths.resourceDir + url.split("\\.")[0] + "/";
                        GlFilter<String> stringGlFilter = new GlEffectFilter("");
                        stringGlFilter.setFilterParams(unzipFilterPath);
                        filters.add(stringGlFilter);
                    }
                }

                GlFilterGroup glFilterGroup = new GlFilterGroup(filters);
                vedioTranscoder
                        .filter(glFilterGroup);

                if (clipEnabled && (startDuration != 0 || endDuration != 1)) {
                    vedioTranscoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
                }

                // The editor closes and the events go out before the merge runs, so listeners
                // receive dst as the result path before the transcoder has written it.
                getActivity().finish();
                EventBusHelper.post(new FinishMediaPlatform());

                VideoMergeEvent event = new VideoMergeEvent(i, srcPath, dst, isEditedContent() || fromCamera, materialsInfos);
                event.isBrush = isTextOpened();
                event.soulStickerId = getStickerIds();
                event.hasMosaic = isStickerOpened();
                event.wordId = getWordIds();
                event.voiceChangerId = voiceChangeParams == null ? null : voiceChangeParams.name;
                event.aIFilterId = FaceEffectHelper.getAiFilterId(aiFilterParams);
                fillVideoQuickApply(event);
                EventBusHelper.post(event);

                // VideoInfoCash keeps the transcoder, paths, range, index, public id and materials
                // for a later run; its quick-apply fields follow fillCashQuickApply.
                MediaProcessTasks mediaTasks = new MediaProcessTasks();
                VideoInfoCash cash = new VideoInfoCash(vedioTranscoder, srcPath, dst, startDuration,
                        endDuration, i, publicId, materialsInfos);
                fillCashQuickApply(cash);

                mediaTasks.setMergeInfo(publicId, srcPath, cash, (taskId, taskPath) -> scheduleMergeTask(mediaTasks, taskId, taskPath));

                // The merge starts here only when the service reports zero merge tasks; in every
                // case the task is recorded in mergingPathlist by public id and source path and
                // registered with the service.
                if (SoulRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    mediaTasks.doMergeVideo(vedioTranscoder, srcPath, dst, coverPath, startDuration, endDuration, i, publicId, isEditedContent() || fromCamera);
                }

                MediaProcessTasks.mergingPathlist.add(new MergingFile(publicId, srcPath));
                SoulRouter.instance().service(SquareSearchService.class).addMediaProcessTask(mediaTasks);

            } catch (Exception e) {
                // Any exception while building the job is printed and reported as
                // PbMediaEditFailed with its stack trace; if it happens before the finish call,
                // the editor stays open.
                e.printStackTrace();
                HashMap<String, Object> map = new HashMap<>();
                String s1 = Log.getStackTraceString(e);
                map.put("exception", s1);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaEditFailed", map);
            }
        } else if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
            // Pictures follow exportMedia's split: a gif sticker or dynamic filter goes through
            // exportAfterModels on a background thread with loading shown, plain pictures through
            // savePictureIfAllowed.
            showProgress();
            BackgroundExecutor.execute(this::exportAfterModels);
        } else {
            if (getParentFragmentManager() != null) {
                LightExecutor.runOnMainDelayed(0L, () -> savePictureIfAllowed(bitmap));
            }
        }
    }

    /**
     * Places the chrome around a 9:16 preview. coverHeight is half the vertical space left over:
     * 2200 px of content on a 1080 px wide screen leaves 2200 - 1920 = 280, so 140 above and
     * below. At zero or below, the top falls back to the status bar height and the bottom to 34
     * dp.
     */
    private void layoutTopBottom() {
        int coverHeight = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        RelativeLayout.LayoutParams bottomParam = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) changeVoiceGuideView.getLayoutParams();
        RelativeLayout.LayoutParams shadowTopParams = (RelativeLayout.LayoutParams) shadowTopImage.getLayoutParams();
        RelativeLayout.LayoutParams shadowBottomParams = (RelativeLayout.LayoutParams) bottomShadow.getLayoutParams();
        RelativeLayout.LayoutParams optionParams = (RelativeLayout.LayoutParams) optionLayout.getLayoutParams();

        // The bottom bar sits 20 dp above the lower band; the top bar sits 18 dp below the upper
        // band and the text operate row a further 2 dp down.
        bottomParam.setMargins(0, 0, 0, (int) (coverHeight <= 0 ? DisplayUtils.dpToPx(34) : (coverHeight + DisplayUtils.dpToPx(20))));
        topParam.setMargins(0, coverHeight <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (coverHeight + DisplayUtils.dpToPx(18)), 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.rl_text_operate).getLayoutParams();
        layoutParams.setMargins(0, (coverHeight <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (coverHeight + DisplayUtils.dpToPx(18))) + (int) DisplayUtils.dpToPx(2), 0, 0);
        rootView.findViewById(R.id.rl_text_operate).setLayoutParams(layoutParams);
        voiceParams.setMargins((int) (DisplayUtils.dpToPx(28.5f) + DisplayUtils.dpToPx(112)), 0, 0, 0);

        // Shadows cover band, bar and 36 dp more at the top or 28 dp more at the bottom; the
        // measured heights are set because this runs through rootView.post after layout.
        shadowTopParams.height = (int) ((coverHeight <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (coverHeight + DisplayUtils.dpToPx(18))) + topLayout.getMeasuredHeight() + DisplayUtils.dpToPx(36));
        shadowBottomParams.height = (int) ((int) (coverHeight <= 0 ? DisplayUtils.dpToPx(34) : (coverHeight + DisplayUtils.dpToPx(20))) + bottomLayout.getMeasuredHeight() + DisplayUtils.dpToPx(28));
        optionParams.setMargins(0, coverHeight <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (coverHeight + DisplayUtils.dpToPx(18)), 0, 0);
        bottomLayout.setLayoutParams(bottomParam);
        topLayout.setLayoutParams(topParam);
        changeVoiceGuideView.setLayoutParams(voiceParams);
        shadowTopImage.setLayoutParams(shadowTopParams);
        bottomShadow.setLayoutParams(shadowBottomParams);
        optionLayout.setLayoutParams(optionParams);
        // The clip entry shows only for videos when requested; its guide is shown when the pending
        // guide type is "clip", after removeGuide("clip") and on the next layout turn.
        if (needShowClip && "video".equals(this.type)) {
            rootView.findViewById(R.id.ll_ProcessClip).setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) bottomShadow.getLayoutParams()).bottomMargin = (int) (coverHeight <= 0 ? DisplayUtils.dpToPx(34) : coverHeight + DisplayUtils.dpToPx(20));
            if ("clip".equals(guideTypes)) {
                removeGuide("clip");
                rootView.post(this::showClipGuide);
            }
        }
    }

    /**
     * Aligns the clip guide's top with the clip entry's window y and hides it after 5 seconds.
     */
    private void showClipGuide() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clipGuideView.getLayoutParams();
        int[] location = new int[2];
        rootView.findViewById(R.id.ll_ProcessClip).getLocationInWindow(location);
        params.setMargins(0, location[1], 0, 0);
        clipGuideView.setLayoutParams(params);
        clipGuideView.requestLayout();
        clipGuideView.setVisibility(View.VISIBLE);
        clipGuideView.postDelayed(this::hideClipGuide, 5000);
    }

    private void hideClipGuide() {
        clipGuideView.setVisibility(View.GONE);
    }

    /**
     * Tapping the animated text hint stops it, shows the static icon and then enters text mode the
     * same way onFontClick does.
     */
    private void onProcessTextClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        processTextAnim.cancelAnimation();
        processTextAnim.setVisibility(View.GONE);
        textProcessView.setVisibility(View.VISIBLE);
        selectToolView(textProcessView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeView, false);
        needCover = true;
        onFuncEnd();
    }

    /**
     * Brush entry: hides the guides, selects pointProcessView, sets needCover and enters paint
     * mode through the base class's onPaintEnd.
     */
    private void onPointClick(View view) {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(revertView, true);
        selectToolView(pointProcessView, true);
        needCover = true;
        onPaintEnd();
    }

    /**
     * Text entry: stores the font-click flag, selects the text icon and enters text mode through
     * onFuncEnd.
     */
    private void onFontClick(View view) {
        SharedPrefs.putBooleanById(R.string.sp_style_font_click, Boolean.TRUE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        fontTextGuide.setVisibility(View.GONE);
        selectToolView(textProcessView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeView, false);
        needCover = true;
        onFuncEnd();
    }

    /**
     * Tapping the popup cancels its auto-hide, detaches it from the root view and applies the
     * template through setFuncData.
     */
    private void removeRandomTemplate(Template e, View view) {
        randomTemplateView.removeCallbacks(randomTemplateView.hideRunnable);
        randomTemplateView.setVisibility(View.GONE);
        ((ViewGroup) rootView).removeView(randomTemplateView);
        setFuncData(e);
    }

    /**
     * Places the popup 49 dp above the template entry, loads the template image with centre crop,
     * CornerTransform(8) and a gray error colour, and hides it after 3 seconds unless tapped
     * first. Skipped once the fragment has no context.
     */
    private void showRandomTemplate(Template e, ImageView imageView) {
        if (getContext() != null) {
            int[] location = new int[2];
            rootView.findViewById(R.id.ll_Template).getLocationInWindow(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) randomTemplateView.getLayoutParams();
            layoutParams.topMargin = location[1] - DensityUtils2.dpToPx(49.0F);
            randomTemplateView.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions().centerCrop()
                    .error(cn.syvefen.android.mediaedit.R.color.gray).priority(Priority.HIGH).dontAnimate()
                    .transform(new CornerTransform(8));
            Glide.with(getContext()).asBitmap().load(e.imageUrl).apply(options).dontAnimate().into(imageView);
            randomTemplateView.setVisibility(View.VISIBLE);
            randomTemplateView.postDelayed(randomTemplateView.hideRunnable, 3000L);
        }
    }

    /**
     * FilterLoader finished: the spinner gives way to the AI filter entry.
     */
    @Override
    @CallSuper
    public void onComplete() {
        aiLoadingView.setVisibility(View.GONE);
        aiFilterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the music title: core 1113 opens the picker, the title shows the picker prompt, the
     * playing animation stops and the divider and delete button are hidden.
     */
    protected void showMusicPicker() {
        switchCore(1113);
        ((TextView) rootView.findViewById(R.id.bgmTitleText)).setText("选择音乐");
        LottieAnimationView iconView = rootView.findViewById(R.id.bgmTitleIcon);
        iconView.cancelAnimation();
        iconView.setImageResource(R.drawable.edit_icon_bgm);
        rootView.findViewById(R.id.bgmLine).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.GONE);
    }

    /**
     * Group chat picture save: with full storage permission the bitmap is scaled by scaleForVideo,
     * stored as a png through StorageManager2, and on success a type 101 LegacyPhotoEvent is
     * posted before the activity finishes.
     */
    private Unit savePictureWithPermission(Bitmap bitmap) {
        PermissionDialog.Builder.Companion
                .createBuilder()
                .setActivity(getActivity()).setFragmentManager(getParentFragmentManager())
                .setTitle("异世界想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，异世界需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        if (permissionResult.isAllGranted()) {
                            showProgress();
                            Bitmap newBitmap = scaleForVideo(bitmap);
                            String fileName = FileHelper.createImageFileName(".png");
                            StorageManager2.saveFile(AppHolder.getContext(), newBitmap, fileName, new MediaSaveCallback() {
                                @Override
                                public void onSuccess(@NotNull Context context, @NotNull MediaResult result) {
                                    super.onSuccess(context, result);
                                    hideLoadingState();
                                    EventBusHelper.post(new LegacyPhotoEvent("photo", result.getPath(), false, 101, isEditedContent() || fromCamera));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                        } else {
                            // A partial or denied grant hides loading and shows a toast instead of
                            // saving.
                            hideLoadingState();
                            ToastPresenter.showString("没有存储权限");
                        }
                    }
                }).build().show();
        return null;
    }

    /**
     * The Boolean argument is what AsyncRunner's consumer passes in. The dialog is built once on
     * the current activity and cannot be cancelled by back press or an outside touch.
     */
    private void showLoading(Boolean v) throws Exception {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.LoadingDialogBuilder(MartianApp.getInstance().getCurrentActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only while the host activity is alive and the dialog is showing, so late callbacks
     * after the activity ends do nothing.
     */
    private void dismissLoadingDialog(Boolean v) throws Exception {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    void hideLoadingState() {
        AsyncRunner.subscribeIoMain(this::dismissLoadingDialog);
    }

    /**
     * Continues finishEditing once the picture bitmap exists: group chat exports it and tracks the
     * send, chat reports and exports through saveMediaWithPermission, and other entries report and
     * then merge for source 1 or save with permission. Without arguments nothing happens.
     */
    private void exportWithParams(String mediaFlag, String wordIds, Bitmap bitmap) {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().getBoolean("fromGroupChat")) {
            exportWhenReady(bitmap);
            StickerParams stickerParams2 = stickerParams;
            // Tracking falls back to "100" when no quick-apply sticker is set and to "-100" when
            // no filter is set.
            VideoChatTracker.trackSend(stickerParams2 != null && stickerParams2.enableQuickApply ?
                            stickerParams2.id : "100",
                    getFilterParams() == null ? "-100" : getFilterParams().nameCN, "1", "image");
        } else if (getArguments().getBoolean("fromChat")) { //来自聊天
            FaceEffectHelper.reportChatEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams != null ? voiceChangeParams.name : null, getFilterParams() != null ?
                    getFilterParams().nameCN : "", FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
            exportVideoChat(bitmap);
        } else {
            if (fromPreview) {
                FaceEffectHelper.reportPictureEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, (getFilterParams() == null ? "" :
                        getFilterParams().nameCN), FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                FaceEffectHelper.reportSubmit(wordIds, voiceChangeParams != null ? voiceChangeParams.name : null, ("")
                        , (getFilterParams() == null ? "" : (getFilterParams().id + "")), getSourceFlag(), getWordIds(),
                        isTextOpened() ? "1" : "", isStickerOpened() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "video".equals(type) ? "1" : "0");
            } else {
                FaceEffectHelper.reportVideoEdit("video".equals(type) ? 1 : 0, mediaFlag, wordIds, voiceChangeParams == null ? null : voiceChangeParams.name, (getFilterParams() == null ? "" :
                        getFilterParams().nameCN), FaceEffectHelper.getAiFilterId(aiFilterParams), getWordIds());
                FaceEffectHelper.reportSubmit(wordIds, voiceChangeParams != null ? voiceChangeParams.name : null, ("")
                        , (getFilterParams() == null ? "" : (getFilterParams().id + "")), getSourceFlag(), getWordIds(),
                        isTextOpened() ? "1" : "", isStickerOpened() ? "1" : "", FaceEffectHelper.getAiFilterId(aiFilterParams), "video".equals(type) ? "1" : "0");
            }
            if (source == 1) {
                mergeAndExportVideo(bitmap, publicId, index);
            } else {
                LightExecutor.runOnMainDelayed(0L, () -> saveBitmapWithPermission(bitmap));
            }
        }
    }

    /**
     * Starts filter loading through loadStickerList, then points the shared FilterLoader listener
     * at this fragment's OnLoadListener methods; onDestroyView clears it again.
     */
    protected void initAvatarLoader() {
        loadStickerList();
        FilterLoader.Companion.setListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                CommonEditFragmentNew.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                CommonEditFragmentNew.this.onError(throwable);
            }

            @Override
            public void onLoadStart() {
                CommonEditFragmentNew.this.onLoadStart();
            }

            @Override
            public void onProgress(int progress) {
                CommonEditFragmentNew.this.onProgress(progress);
            }
        });
    }

    /**
     * Result of the async load in loadStickerList is ignored; visible state changes arrive through
     * the listener set in initAvatarLoader.
     */
    private static void onLoadSuccess(String result) throws Exception {
    }

    private static void onLoadFailed(Throwable throwable) throws Exception {
    }

    /**
     * Called from setOperateEnabled, so every operate state change closes all bottom guides.
     */
    private void hideBottomGuides() {
        changeVoiceGuideView.setVisibility(View.GONE);
        filterGuideView.setVisibility(View.GONE);
        clipGuideView.setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
    }

    /**
     * The cropped file becomes the media path after the 200 ms delay set in onActivityResult.
     */
    private void onCropped(String mediaPath) {
        setMediaPath(mediaPath);
    }

    /**
     * Music title tap enters edit mode through onEditStart, whose override here hides the music
     * title and thumb guide.
     */
    private void onBgmTitleClick(View bgmTitleText) {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
        bgmTitleLayout.clearAnimation();
        onEditStart();
    }

    /**
     * Deleting the music resets the helper state and puts the title back to the picker prompt.
     */
    private void onBgmDeleteClick(View view) {
        FaceEffectHelper.resetState();
        showMusicPicker();
    }

    /**
     * Cover result: "failed" resets coverPath, hides the marker and stays in cover mode; a real
     * path marks the cover and clears needCover; an empty path hides the marker. Apart from
     * "failed", screens opened into cover mode confirm at once and others return to the editor.
     */
    private void onCoverSelected(String path) {
        coverPath = path;
        if (!TextUtils.isEmpty(path)) {
            // 封面选择失败
            if ("failed".equals(coverPath)) {
                coverPath = "";
                thumbSelectedView.setVisibility(View.GONE);
                return;
            }
            EditEventTracker.trackCoverSelected();
            FaceEffectHelper.trackCoverSet();
            ToastUtils.showText("设置封面成功");
            needCover = false;
            thumbSelectedView.setVisibility(View.VISIBLE);
        } else {
            thumbSelectedView.setVisibility(View.GONE);
        }
        if (enterThumb) {
            confirmView.performClick();
        } else {
            onBackPressed();
        }
    }

    /**
     * Any non-dynamic or null filter restores the normal icons of the AI filter, mosaic and crop
     * entries and enables them again.
     */
    @Override
    protected void onFilterChanged(FilterParams params) {
        if (params != null && params.dynamic == 1) {// 动态滤镜时禁用ai滤镜，马赛克，裁剪
            aiFilterView.setImageResource(R.drawable.icon_camera_aifilter_gray);
            aiFilterLayout.setEnabled(false);
            mosaicView.setBackgroundResource(R.drawable.icon_camera_mosaic_gray);
            mosaicView.setEnabled(false);
            tailorView.setBackgroundResource(R.drawable.icon_camera_cut_gray);
            tailorView.setEnabled(false);
        } else {
            aiFilterView.setImageResource(R.drawable.icon_camera_aifilter);
            aiFilterLayout.setEnabled(true);
            mosaicView.setBackgroundResource(R.drawable.icon_camera_mosaic);
            mosaicView.setEnabled(true);
            tailorView.setBackgroundResource(R.drawable.icon_camera_cut);
            tailorView.setEnabled(true);
        }
    }

    /**
     * Editing hides the music title; showOperatePanel brings it back.
     */
    @Override
    protected void onEditStart() {
        super.onEditStart();
        bgmTitleLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
    }

    /**
     * Confirm, close and the tool column get !enabled, except that beautify default pins confirm
     * and close to false. Videos keep the AI entry at false and let the music title follow;
     * pictures do the opposite. With enabled false, complete and revert get false, close true, and
     * every tool is deselected.
     */
    @Override
    protected void setOperateEnabled(boolean enabled) {
        hideBottomGuides();
        if (isBeautifyDefault()) {
            animateViewAlpha(rootView.findViewById(R.id.confirm), false);
            animateViewAlpha(rootView.findViewById(R.id.close), false);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.confirm), !enabled);
            animateViewAlpha(rootView.findViewById(R.id.close), !enabled);
        }

        animateViewAlpha(rootView.findViewById(R.id.llOpt), !enabled);
        if ("video".equals(this.type)) {
            animateViewAlpha(rootView.findViewById(R.id.llAiFilter), false);
            animateViewAlpha(rootView.findViewById(R.id.bgmTitleLayout), !enabled);
        } else {
            animateViewAlpha(rootView.findViewById(R.id.llAiFilter), !enabled);
            animateViewAlpha(rootView.findViewById(R.id.bgmTitleLayout), false);
        }
        if (!enabled) {
            animateViewAlpha(rootView.findViewById(R.id.tvTextComplete), false);
            selectToolView(rootView.findViewById(R.id.tvProcessMosaic), false);
            animateViewAlpha(rootView.findViewById(R.id.close), true);
            animateViewAlpha(rootView.findViewById(R.id.revertOperate), false);
        }
    }

    @Override
    protected List<EmoticonBag> getEmojiBags() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected void setBgmEnabled(boolean enabled) {
        selectToolView(textProcessView, true);
        animateViewAlpha(textCompleteView, true);
        animateViewAlpha(closeView, false);
    }

    /**
     * Builds an expression url from the https image domain plus the bag path, with filepath passed
     * to CDNSwitchUtils.getImgParamUrl.
     */
    @Override
    protected String buildExpressionUrl(String bag, String filepath) {
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + bag, filepath);
    }

    @Override
    protected List<Expression> getExpressions2() {
        return StApp.getInstance().getCall().expressionList();
    }

    /**
     * Shows the chosen track's name with a looping playing animation, the divider and the delete
     * control.
     */
    @Override
    protected void onBgmUpdated(Bgm bgm) {
        super.onBgmUpdated(bgm);
        TextView bgmTitleText = rootView.findViewById(R.id.bgmTitleText);
        bgmTitleText.setText(bgm.getName());
        LottieAnimationView bgmTitleIcon = rootView.findViewById(R.id.bgmTitleIcon);
        bgmTitleIcon.setImageResource(R.drawable.edit_icon_bgm_title);
        bgmTitleIcon.setAnimation(R.raw.lot_bgm_playing);
        bgmTitleIcon.setRepeatCount(LottieDrawable.INFINITE);
        bgmTitleIcon.playAnimation();
        rootView.findViewById(R.id.bgmLine).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.VISIBLE);
    }

    /**
     * Pending delayed calls, including the one-second onResumeDelayed, are dropped, and confirm
     * stays closed until a later resume's delay has passed.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        isResumed = false;
    }

    /**
     * Re-enables crop, which onTailorClick disabled while UCrop was open, schedules the delayed
     * resume step and reports page entry with the media and chat source codes.
     */
    @Override
    public void onResume() {
        super.onResume();
        tailorView.setEnabled(true);
        handler.postDelayed(this::onResumeDelayed, 1000);
        FaceEffectHelper.reportPageEnter(getMediaTypeCode(), getChatSourceFlag());
    }

    /**
     * Leaves the current function and makes the top shadow visible again.
     */
    public void onBackPressed() {
        exitFunc();
        shadowTopImage.setVisibility(View.VISIBLE);
    }

    protected void showOperatePanel() {
        exitFunc();
        bgmTitleLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.v_shadow_top).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCoverStart() {
        super.onCoverStart();
        rootView.findViewById(R.id.v_shadow_top).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
    }

    /**
     * Only crop results are handled; missing data or output returns quietly. A path different from
     * the current one marks edited, and the new path is applied 200 ms later through a new
     * Handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (requestCode == UCrop.REQUEST_CROP) {
            Logger.d("REQUEST_CROP");
            exitFunc();
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) return;
            String mediaPath = resultUri.getPath();
            if (mediaPath != null && !mediaPath.equals(getPath())) {
                edited = true;
            }
            new Handler().postDelayed(() -> onCropped(mediaPath), 200);
        }
    }

    /**
     * Videos receive only the first filterTypeIndex.length type names (4 of 5, for example);
     * pictures receive the whole array. Both then get the index list and the loaded filters as
     * JSON. On failure only PbMediaInitFailed is reported and the callback is not called.
     */
    @Override
    protected void loadFilters(OnGetFilterCallBack callBack) {
        ExpressionLoader loader = new ExpressionLoader();
        if ("video".equals(this.type)) {
            loader.loadVideoFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    String[] filterResult = new String[ExpressionLoader.filterTypeIndex.length];
                    System.arraycopy(ExpressionLoader.filterTypes, 0, filterResult, 0, filterResult.length);
                    callBack.onGetFilterTypes(filterResult);
                    List list = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    callBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(list));
                    callBack.onGetFilters(GsonTool.entityArrayToJson(loader.filters));
                }

                @Override
                public <T> void callFailure(T error) {
                    HashMap<String, Object> map = new HashMap<>();
                    String reason = "videoFilter";
                    map.put("exception", reason);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
                }
            });
        } else {
            loader.loadImageFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    callBack.onGetFilterTypes(ExpressionLoader.filterTypes);
                    List list = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    callBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(list));
                    callBack.onGetFilters(GsonTool.entityArrayToJson(loader.filters));
                }

                @Override
                public <T> void callFailure(T error) {
                    HashMap<String, Object> map = new HashMap<>();
                    String reason = "imageFilter";
                    map.put("exception", reason);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
                }
            });
        }
    }

    /**
     * Already-loaded filters show the AI entry at once; otherwise the load runs on io, is disposed
     * with this fragment's lifecycle through AutoDispose, and reports progress through the
     * listener.
     */
    @SuppressLint("AutoDispose")
    @CallSuper
    public void loadStickerList() {
        FilterLoader.Companion filterLoader = FilterLoader.Companion;
        if (filterLoader.isComplete()) {
            aiLoadingView.setVisibility(View.GONE);
            aiFilterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLoader.loadAsync("")
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(s -> onLoadSuccess(s), e -> onLoadFailed(e));
        }
    }

    // 按素材信息恢复滤镜、AI滤镜、变声、模板和贴纸，只执行一次
    private void restoreMaterials() {
        // materialsApplied is set after the try block, so an exception (such as Integer.parseInt
        // on a non-numeric sticker id) ends the loop and still blocks any later retry.
        if (materialsApplied) {
            return;
        }
        try {
            FilterParamsLoader parser = new FilterParamsLoader();
            FilterParams filterParams = null;
            AiFilterParams aiParams = null;
            VoiceChangeParams voiceParams = null;
            Template materialTemplate = null;
            // Sticker entries (1003) are added as they are met; for voice (1006), AI filter
            // (1008), filter (1005) and template (1004) the last entry wins, applied after the
            // loop as filter, AI, voice, template. These match the codes collectMaterials writes.
            if (materialsInfos != null && materialsInfos.size() > 0) {
                for (MaterialsInfo info : materialsInfos) {
                    int infoType = info.type;
                    if (infoType == 1003) {
                        int stickerId = Integer.parseInt(info.id);
                        String name = info.name;
                        if (name == null) {
                            name = "";
                        }
                        addSticker(stickerId, name, info.imgUrl);
                        continue;
                    }
                    if (infoType == 1006) {
                        voiceParams = parser.getVoiceChangeParams(info.name);
                        continue;
                    }
                    if (infoType == 1008) {
                        aiParams = parser.getAiFilterParams(info.name);
                        continue;
                    }
                    if (infoType == 1005) {
                        // Filter ids go through ParamsConverter and a JSON round trip into the
                        // edit FilterParams type.
                        filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(ParamsConverter.toFilterParams(info.id)),
                                FilterParams.class);
                        continue;
                    }
                    if (infoType == 1004) {
                        materialTemplate = ParamsConverter.toTemplate(getContext(), info.id);
                    }
                }
            }
            if (filterParams != null) {
                setFuncData(filterParams);
            }
            if (aiParams != null) {
                setFuncData(aiParams);
            }
            if (voiceParams != null) {
                setFuncData(voiceParams);
            }
            if (materialTemplate != null) {
                setFuncData(materialTemplate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        materialsApplied = true;
    }

    /**
     * Detaches the FilterLoader listener so later loading callbacks no longer reach this
     * fragment's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FilterLoader.Companion.setListener(null);
    }

    /**
     * Dismisses any loading dialog still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_common_new;
    }

    /**
     * Status bar height plus 36 dp plus topLayout's current height.
     */
    @Override
    protected int getTopLayoutHeight2() {
        int coverHeight = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        return DisplayUtils.getStatusBarHeight() + (int) DisplayUtils.dpToPx(18) * 2 + topLayout.getHeight();
    }

    /**
     * Key "sp_stickerVersion" plus the promoted id, set when a promotion arrives; a sticker tap
     * stores true under it so that promotion is not offered again.
     */
    private String stickerVersionKey;
    /**
     * Resource of the promoted sticker; while set, the next sticker tap adds it instead of opening
     * the panel.
     */
    private String stickerResourceUrl;

    /**
     * Binds views and listeners, reads the launch arguments and starts layout, guides,
     * recommendations and model loading; the click handlers and export paths all read the fields
     * set here.
     */
    @Override
    protected void initViews() {
        processFilterLayout = rootView.findViewById(R.id.ll_ProcessFilter);
        optionLayout = rootView.findViewById(R.id.llOpt);
        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        aiFilterView = rootView.findViewById(R.id.ivAiFilter);
        topLayout = rootView.findViewById(R.id.topLayout);
        textCompleteView = rootView.findViewById(R.id.tvTextComplete);
        revertView = rootView.findViewById(R.id.revertOperate);
        closeView = rootView.findViewById(R.id.close);
        confirmView = rootView.findViewById(R.id.confirm);
        bottomShadow = rootView.findViewById(R.id.botShadow);
        aiFilterLayout = rootView.findViewById(R.id.llAiFilter);

        bgmTitleLayout = rootView.findViewById(R.id.bgmTitleLayout);
        bgmTitleLayout.setOnClickListener(this::onBgmTitleClick);
        rootView.findViewById(R.id.bgmDelete).setOnClickListener(this::onBgmDeleteClick);

        aiFilterSelectView = rootView.findViewById(R.id.ivAiFilterSelect);
        aiLoadingView = rootView.findViewById(R.id.flAiLoading);
        loadingCircleView = rootView.findViewById(R.id.pbPercent);
        textProcessView = rootView.findViewById(R.id.tvProcessText);
        pointProcessView = rootView.findViewById(R.id.tvProcessPoint);
        mosaicView = rootView.findViewById(R.id.tvProcessMosaic);
        pasterView = rootView.findViewById(R.id.tvProcessPaster);
        pasterLayout = rootView.findViewById(R.id.rlProcessPaster);
        filterView = rootView.findViewById(R.id.tvProcessFilter);
        filterGuideView = rootView.findViewById(R.id.filterGuideImg);
        tailorView = rootView.findViewById(R.id.tvProcessTailor);
        thumbnailView = rootView.findViewById(R.id.tvThumbnail);
        clipView = rootView.findViewById(R.id.tvProcessClip);
        clipGuideView = rootView.findViewById(R.id.clipGuide);
        thumbFrame = rootView.findViewById(R.id.flThumb);
        redPointThumb = rootView.findViewById(R.id.redPointThumb);
        redPointThumb.setVisibility(SharedPrefs.getBooleanById(R.string.sp_video_thumb_click) ? View.GONE : View.VISIBLE);
        thumbSelectedView = rootView.findViewById(R.id.thumbSelected);
        changeVoiceView = rootView.findViewById(R.id.tvChangeVoice);
        changeVoiceGuideView = rootView.findViewById(R.id.tvChangeVoiceGuide);
        thumbGuideText = rootView.findViewById(R.id.tvThumbGuide);
        fontTextGuide = rootView.findViewById(R.id.tvFontTextGuide);
        redPointView = rootView.findViewById(R.id.redPoint);
        processTextAnim = rootView.findViewById(R.id.processTextAnim);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionLayout.getLayoutParams();
        // Starting offset of the tool column; layoutTopBottom replaces it once the first layout
        // pass has run.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight() + (int) DisplayUtils.dpToPx(18);
        textCompleteView.setOnClickListener(this::onTextCompleteClick);
        templateView = rootView.findViewById(R.id.ivTemplate);
        templateView.setOnClickListener(this::onTemplateClick);
        closeView.setOnClickListener(this::onBackClick);
        revertView.setOnClickListener(this::onRevertClick);
        // Launch arguments; enterThumb is read here and then overwritten by whether thumbPath is
        // non-empty.
        fromCamera = getArguments().getBoolean("SoulCamera");
        applyBeauty = getArguments().getBoolean("isApplyBeauty");

        enterThumb = getArguments().getBoolean("enterThumb");
        boolean fromChat = getArguments().getBoolean("fromChat");
        fromPreview = getArguments().getBoolean("fromPreview");
        needShowClip = getArguments().getBoolean("needShowClip");
        publicId = getArguments().getLong("publicId");
        source = getArguments().getInt("source");
        index = getArguments().getInt("index");
        thumbPath = getArguments().getString("thumbPath", "");
        enterThumb = !StringUtils.isEmpty(thumbPath);

        clipEnabled = true;
        fromVote = getArguments().getBoolean("fromVote", false);
        stickerParams = (StickerParams) getArguments().getSerializable("stickerParams");
        videoChatAvatar = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");
        try {
            // Converts the caller's sensetime FilterParams into the edit type through JSON; on
            // failure lastFilterParams stays null and PbMediaJsonParserFailed is reported.
            lastFilterParams = GsonTool.jsonToEntity(GsonTool.entityToJson((cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams")), FilterParams.class);
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            String s1 = Log.getStackTraceString(e);
            map.put("exception", s1);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaJsonParserFailed", map);
        }
        sourceFrom = getArguments().getInt("sourceFrom");
        // Chat entries label confirm "发送" (send) and others "完成" (done); confirm clicks are
        // throttled through RxUtils2.
        confirmView.setText(fromChat ? "发送" : "完成");
        RxUtils2.throttleClicks(this::onConfirmClick, confirmView);
        textProcessView.setOnClickListener(this::onFontClick);
        processTextAnim.setOnClickListener(this::onProcessTextClick);

        // Whether the hint ends or is cancelled, the static text icon comes back.
        processTextAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                processTextAnim.setVisibility(View.GONE);
                textProcessView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                processTextAnim.setVisibility(View.GONE);
                textProcessView.setVisibility(View.VISIBLE);
            }
        });

        pointProcessView.setOnClickListener(this::onPointClick);
        mosaicView.setOnClickListener(this::onFilterClick);
        aiFilterLayout.setOnClickListener(this::onAiFilterClick);
        pasterView.setOnClickListener(this::onPasterClick);
        filterView.setOnClickListener(this::onFilterItemClick);
        tailorView.setOnClickListener(this::onTailorClick);
        changeVoiceView.setOnClickListener(this::onChangeVoiceClick);
        // The cover entry shows only for videos that are not from chat and whose source is not -1.
        thumbFrame.setVisibility(("video".equals(this.type) && source != -1 && !fromChat) ? View.VISIBLE : View.GONE);
        thumbnailView.setOnClickListener(this::onThumbClick);
        clipView.setOnClickListener(this::onClipClick);
        // Layout waits for the first pass so measured heights are available.
        rootView.post(this::layoutTopBottom);
        // Recommendations load asynchronously; a NumberFormatException raised while starting the
        // request is printed and ignored.
        try {
            loadAdviceScenes();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // style_text guide: the animated hint replaces the text icon and the font guide is placed
        // after layout.
        if ("style_text".equals(guideTypes)) {
            removeGuide("style_text");
            textProcessView.setVisibility(View.GONE);
            processTextAnim.setVisibility(View.VISIBLE);
            processTextAnim.playAnimation();
            fontTextGuide.post(this::showFontGuide);
        }
        // Videos hide templates and show the music title; the music guide, when pending, hides
        // after 2 seconds and the title pulses to 105% with repeat 2 in reverse at 300 ms, three
        // passes or about 900 ms.
        if ("video".equals(this.type)) {
            rootView.findViewById(R.id.ll_Template).setVisibility(View.GONE);
            bgmTitleLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bgmTitleText).setSelected(true);
            if ("music".equals(guideTypes)) {
                removeGuide("music");
                rootView.findViewById(R.id.bgmGuide).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.bgmGuide).postDelayed(this::hideBgmGuide, 2000);
                Animation anim = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setRepeatCount(2);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setDuration(300);
                bgmTitleLayout.startAnimation(anim);
            }
        } else {
            // Pictures show templates and start the AI filter loader; the "onKeyBeauty" thumb path
            // starts saving at once and is nulled, so the delayed check in onInitFuncEdit does not
            // open cover mode for it.
            rootView.findViewById(R.id.ll_Template).setVisibility(View.VISIBLE);
            initAvatarLoader();
            if ("onKeyBeauty".equals(thumbPath)) {
                onSaveStart();
                thumbPath = null;
            }
        }
        initSaved();
    }

    private void hideBgmGuide() {
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
    }

    /**
     * Requests the faceDetect and segmentMask models on io; the outcome is only logged.
     */
    @SuppressLint("AutoDispose")
    private void initSaved() {
        List<String> models = new ArrayList<>();
        models.add("faceDetect");
        models.add("segmentMask");
        ModelServiceManager.INSTANCE.getAbilityModels(models).subscribeOn(Schedulers.io())
                .subscribe(result -> onModelsLoaded(result), e -> onModelsFailed(e));
    }

    /**
     * Pulse to 105% around the centre, repeat 10 in reverse at 500 ms: eleven passes, about 5.5
     * seconds.
     */
    private void animateScale(View view) {
        Animation anim = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(10);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * 添加随机模板视图
     */
    @Override
    protected void addTemplateView(Template e) {
        // Tapping the popup image applies template e through removeRandomTemplate; the popup
        // appears one second after this call. Skipped once the fragment has no context.
        if (getContext() == null) return;
        if (randomTemplateView == null) {
            randomTemplateView = rootView.findViewById(R.id.randomTemplateView);
        }

        ImageView closeRandomView = (ImageView) randomTemplateView.findViewById(R.id.image);
        closeRandomView.setOnClickListener(view -> removeRandomTemplate(e, view));
        rootView.postDelayed(() -> showRandomTemplate(e, closeRandomView), 1000L);
    }

    /**
     * Comic faces open the cartoon generator for pictures only: type 2 maps to "mate", others to
     * "myself", and the uri path is preferred over the plain path. A NumberFormatException from
     * the id conversion is caught and printed.
     */
    @Override
    protected void onComicFaceClick2(ComicFace face) {
        if (face != null && !"video".equals(type)) {
            try {
                ComicTracker.trackCartoonEntry(face.id + "");
                String filePath = TextUtils.isEmpty(getUriPath()) ? getPath() : getUriPath();
                SoulRouter.instance().build("/cartoon/CartoonGenerateActivity").withString("type", face.type == 2 ? "mate" : "myself").withString("path", filePath)
                        .withLong("id", Long.valueOf(face.id)).navigate();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    //============== Listener ===============//

    @Override
    @CallSuper
    public void onError(@NonNull Throwable throwable) {
    }

    /**
     * FilterLoader started: the spinner replaces the AI filter entry.
     */
    @Override
    @CallSuper
    public void onLoadStart() {
        aiLoadingView.setVisibility(View.VISIBLE);
        aiFilterLayout.setVisibility(View.GONE);
    }

    /**
     * Percent progress drives the loading circle.
     */
    @Override
    @CallSuper
    public void onProgress(int percent) {
        loadingCircleView.setProgress(percent);
    }

    /**
     * Hides the crop, mosaic and AI filter entries, shows voice change for video paths, and runs
     * the change-voice and thumb guides when their keys are pending.
     */
    @Override
    protected void onInitFuncEdit() {
        boolean video = isVideoPath(getPath());
        rootView.findViewById(R.id.ll_ProcessTailor).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_ProcessMosaic).setVisibility(View.GONE);
        rootView.findViewById(R.id.llAiFilter).setVisibility(View.GONE);
        if (video) {
            rootView.findViewById(R.id.ll_ChangeVoice).setVisibility(View.VISIBLE);
        }

        if ("change_voice".equals(guideTypes) && video) {
            removeGuide("change_voice");
            //语音变声引导消失倒计时
            new Handler().postDelayed(this::hideChangeVoiceGuide, 3 * 1000);
        }
        // The thumb guide uses the same conditions as the cover entry: a "video" type argument,
        // source not -1 and not from chat.
        if ("video".equals(getArguments().getString("type")) && getArguments().getInt("source") != -1 && !getArguments().getBoolean("fromChat")) {
            if ("thumb".equals(guideTypes)) {
                removeGuide("thumb");
                rootView.postDelayed(this::showThumbGuide, 0);
            }
        }

        // 350 ms later a pending thumbPath opens cover mode directly; nulling it first keeps this
        // to a single run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(thumbPath)) {
                    thumbPath = null;
                    rootView.findViewById(R.id.redPointThumb).setVisibility(View.GONE);
                    animateViewAlpha(rootView.findViewById(R.id.tvTextComplete), true);
                    animateViewAlpha(rootView.findViewById(R.id.revertOperate), true);
                    onCoverStart();
                }
            }
        }, 350);
    }

    /**
     * Keeps stickerIds in step with the canvas and greys the crop icon whenever a gif sticker or
     * dynamic filter is present after the change.
     */
    @Override
    protected StickyEditFunc.IOnStickerOpt createStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerSelected(int id, String param) {
                // Non-positive ids are not tracked, and an id already listed is not added again.
                if (id > 0 && !stickerIds.contains(String.valueOf(id))) {
                    stickerIds.add(String.valueOf(id));
                }
                if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
                    tailorView.setBackgroundResource(R.drawable.icon_camera_cut_gray);
                } else {
                    tailorView.setBackgroundResource(R.drawable.icon_camera_cut);
                }
            }

            @Override
            public void onStickerDeleted(int id, String param) {
                if (id > 0 && stickerIds.contains(String.valueOf(id))) {
                    stickerIds.remove(String.valueOf(id));
                }
                if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
                    tailorView.setBackgroundResource(R.drawable.icon_camera_cut_gray);
                } else {
                    tailorView.setBackgroundResource(R.drawable.icon_camera_cut);
                }
            }

            // While a sticker is dragged, close and the top shadow receive false; they receive
            // true again when the drag ends.
            @Override
            public void onStickerDrag(boolean dragging) {
                animateViewAlpha(closeView, !dragging);
                animateViewAlpha(shadowTopImage, !dragging);
            }
        };
    }

    @Override
    protected void loadExpression(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
        StApp.getInstance()
                .getCall()
                .getExpressionById(id, callBack);
    }

    /**
     * Title styles come from the server; a null list becomes empty. A style whose file resourceDir
     * plus the url's last segment exists and whose Md5Utils.md5Hex matches downloadUrlMd5 gets
     * progress 1.0, e.g. "styles/bold.zip" checks resourceDir + "bold.zip". A "none" entry is
     * always inserted at index 0.
     */
    @Override
    protected void loadThumbTitleStyles(BaseEditFragment.OnGetThumbTitleStyles callBack) {
        StickerApi.getTitleStyles(new SimpleHttpCallback<List<TitleStyleResource>>() {
            @Override
            public void onNext(List<TitleStyleResource> list) {
                if (list == null) {
                    list = new ArrayList<>(2);
                }
                for (TitleStyleResource resource : list) {
                    String localFile = ResourcePaths.resourceDir + resource.downloadUrl.substring(resource.downloadUrl.lastIndexOf("/") + 1);
                    if (FileHelper2.fileExists(localFile) && Md5Utils.md5Hex(localFile).equals(resource.downloadUrlMd5)) {
                        resource.progress = 1.0f;
                    }
                }
                TitleStyleResource titleStyleResource = new TitleStyleResource();
                titleStyleResource.templateId = "none";
                list.add(0, titleStyleResource);
                callBack.onGetThumbTitleStyles(list);
            }

            // Errors toast a network hint and report PbMediaRequestFailed with code and message;
            // the style callback is not called.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.showText("请求资源失败，检查网络并稍后重试");
                HashMap<String, Object> map = new HashMap<>();
                String exception = code + "," + message;
                map.put("exception", exception);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaRequestFailed", map);
            }
        });
    }

    @Override
    protected void loadStickerTypes(BaseEditFragment.OnGetEditStickerTypesListener listener) {
        StApp.getInstance()
                .getCall()
                .getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
                    @Override
                    public void onNext(List<EditStickerType> editStickerTypes) {
                        listener.onGetEditStickerTypes(editStickerTypes);
                    }

                    // An error still answers with an empty list, so the caller always gets a
                    // callback.
                    @Override
                    public void onError(int code, String error) {
                        listener.onGetEditStickerTypes(new ArrayList<>());
                        HashMap<String, Object> map = new HashMap<>();
                        String s1 = code + "," + error;
                        map.put("exception", s1);
                        RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaGetStickerFailed", map);
                    }
                });
    }

    @Override
    protected void loadStickers(int type, UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        StApp.getInstance()
                .getCall()
                .getEditStickersByType(type, new SimpleHttpCallback<List<EditSticker>>() {
                    @Override
                    public void onNext(List<EditSticker> param) {
                        // The result is dropped once the context is gone, so the adapter is not
                        // fed after the screen is destroyed.
                        if (GlideUtils.isContextDestroyed(CommonEditFragmentNew.this.getContext())) return;
                        callBack.onGetEditStickers(param);
                    }
                });
    }

    /**
     * The AI selected mark shows only for a non-null filter whose localName is not "none" and
     * whose progress is above 0.
     */
    private void updateAiFilterState(AiFilterParams aiFilterParams) {
        if (aiFilterParams == null || "none".equals(aiFilterParams.localName) || aiFilterParams.progress <= 0) {
            aiFilterSelectView.setVisibility(View.GONE);
        } else {
            aiFilterSelectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mark is updated through AsyncRunner.runOnMainThread, whichever thread delivers the
     * confirmation.
     */
    @Override
    protected void onAiFilterConfirmed(boolean yes, AiFilterParams param) {
        AsyncRunner.runOnMainThread(() -> {
            updateAiFilterState(param);
        });
    }

    private void hideChangeVoiceGuide() {
        changeVoiceGuideView.setVisibility(View.GONE);
    }

    /**
     * Thumb guide: 32 dp tall, left of the tool column and aligned to its top, pushed down to
     * flThumb's top plus 14 dp; hidden after 5 seconds.
     */
    private void showThumbGuide() {
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.VISIBLE);
        int[] location = new int[2];
        rootView.findViewById(R.id.llThumb).getLocationInWindow(location);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtils
                .dpToPx(32));
        params.setMargins(0, rootView.findViewById(R.id.flThumb).getTop() + (int) DisplayUtils.dpToPx(14), 0, 0);
        params.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.llOpt);
        rootView.findViewById(R.id.tvThumbGuide).setLayoutParams(params);
        rootView.findViewById(R.id.tvThumbGuide).requestLayout();
        new Handler().postDelayed(this::hideThumbText, 5000);
    }

    private void hideThumbText() {
        thumbGuideText.setVisibility(View.GONE);
    }

    private void hideFontGuide() {
        fontTextGuide.setVisibility(View.GONE);
    }

    /**
     * The font guide takes the same top as the top bar in layoutTopBottom and hides after 5
     * seconds.
     */
    private void showFontGuide() {
        int coverHeight = (DisplayUtils.getContentHeight(getActivity()) - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        fontTextGuide.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fontTextGuide.getLayoutParams();
        params.topMargin = coverHeight <= 0 ? DisplayUtils.getStatusBarHeight() : (int) (coverHeight + DisplayUtils.dpToPx(18));
        fontTextGuide.setLayoutParams(params);
        fontTextGuide.postDelayed(this::hideFontGuide, 5000);
    }

    /**
     * While a path is being created, complete, revert and the top shadow receive false; they
     * receive true once it ends.
     */
    @Override
    protected void onDrawPathChanged(boolean created) {
        animateViewAlpha(textCompleteView, !created);
        animateViewAlpha(revertView, !created);
        animateViewAlpha(shadowTopImage, !created);
    }

    @Override
    protected void onCoreEvent(Bundle result) {
        // 9998：封面选择结果
        if (result.getInt("CORE_KEY_ID") == 9998) {
            onCoverSelected(coverPath = result.getString("KEY_THUMB_PATH"));
        }
    }

    /**
     * Chosen cover path, "" for none; a failed pick arrives as "failed" and is reset to "" in
     * onCoverSelected, and hasEdits2 counts any other non-empty value.
     */
    private String coverPath = "";

    /**
     * Chat export after permission. Videos are transcoded as in exportMedia, with a videoBitrate
     * set, and posted as a type 101 video event; gif or dynamic-filter pictures go through
     * processAndExport on a background thread; plain pictures are stored as png and posted as a
     * type 101 photo event. Without a fragment manager nothing happens.
     */
    private Unit saveMediaWithPermission(Bitmap bitmap) {
        if (getFragmentManager() == null) {
            return null;
        }
        PermissionDialog.Builder.Companion
                .createBuilder()
                .setActivity(getActivity())
                .setFragmentManager(getParentFragmentManager())
                .setTitle("异世界想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，异世界需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    private void retryExport() {
                        processAndExport();
                    }

                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        if (permissionResult.isAllGranted()) {
                            showProgress();
                            if ("video".equals(type)) {
                                try {
                                    String dst;
                                    if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), System.currentTimeMillis() + ".mp4", (long) (endDuration * totalDuration -
                                                startDuration * totalDuration), Environment.DIRECTORY_DCIM
                                                + "/Video");
                                        dst = uri.toString();
                                    } else {
                                        // The non-scoped fallback here is
                                        // CacheFileHelper.getCacheFile for the activity rather
                                        // than the temp video file the other exports use.
                                        dst = CacheFileHelper.getCacheFile(getActivity()).getAbsolutePath();
                                    }
                                    List<GlFilter> filters = new ArrayList<>();
                                    List<DynamicStickerData> list = new ArrayList<>();
                                    GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
                                    glDynamicStickerFilter.setRotation(getRotation());
                                    String path = saveResultBitmap();
                                    if (!TextUtils.isEmpty(path)) {
                                        DynamicStickerData tempData = new DynamicStickerData();
                                        tempData.setPath(path);
                                        tempData.setViewWidth(getVideoSize()[0]);
                                        tempData.setViewHeight(getVideoSize()[1]);
                                        tempData.setOffsetX(getVideoSize()[0] / 2);
                                        tempData.setOffsetY(getVideoSize()[1] / 2);
                                        tempData.setImageWidth(getVideoSize()[0]);
                                        tempData.setImageHeight(getVideoSize()[1]);
                                        tempData.setGif(false);
                                        tempData.setYFlip(false);
                                        tempData.setLoop(true);
                                        list.add(tempData);
                                    }

                                    //然后所有的贴纸那些
                                    List<StickerItem> items = getImageObjects();
                                    for (StickerItem item : items) {
                                        DynamicStickerData glSaticStickerFilter = new DynamicStickerData();
                                        glSaticStickerFilter.setPath(item.getPath());
                                        glSaticStickerFilter.setViewWidth(getVideoSize()[0]);
                                        glSaticStickerFilter.setViewHeight(getVideoSize()[1]);
                                        glSaticStickerFilter.setOffsetX(getVideoSize()[0] / 2 - item.getOffsetX());
                                        glSaticStickerFilter.setOffsetY(getVideoSize()[1] / 2 - item.getOffsetY());
                                        glSaticStickerFilter.setImageWidth(item.getWidth());
                                        glSaticStickerFilter.setImageHeight(item.getHeight());
                                        glSaticStickerFilter.setAngle(item.getAngle());
                                        glSaticStickerFilter.setGif(item.isGif());
                                        glSaticStickerFilter.setYFlip(item.yFlip);
                                        glSaticStickerFilter.setLoop(true);
                                        list.add(glSaticStickerFilter);
                                    }
                                    glDynamicStickerFilter.setStickerDataList(list);
                                    filters.add(glDynamicStickerFilter);

                                    MediaTranscoder vedioTranscoder;
                                    if (MediaStoreHelper.isScopedStorage() && FileHelper2.isValidUrl(getPath())) {
                                        Context context = getContext();
                                        Uri src = Uri.parse(getPath());
                                        Uri dest = Uri.parse(dst);
                                        vedioTranscoder = new MediaTranscoder(context, src, dest);
                                    } else if (MediaStoreHelper.isScopedStorage() && !FileHelper2.isValidUrl(getPath())) {
                                        Context context = getContext();
                                        String src = getPath();
                                        Uri dest = Uri.parse(dst);
                                        vedioTranscoder = new MediaTranscoder(context, src, dest);
                                    } else {
                                        vedioTranscoder = new MediaTranscoder(getPath(), dst);
                                    }
                                    if (getFilterParams() != null) {
                                        if (!StringUtils.isEmpty(getFilterParams().filterLutUrl)) {
                                            String imgName = getFilterParams().filterLutUrl;
                                            String imgPath = ResourcePaths.filterLutDir
                                                    + Md5Utils.md5(imgName) + (imgName.split("\\.").length > 1 ? "."
                                                    + imgName.split("\\.")[imgName.split("\\.").length - 1] : ".jpg");

                                            GlFilter<String> filterLookup = new GlLookupFilter("");
                                            filterLookup.setFilterParams(imgPath);
                                            filters.add(filterLookup);
                                        } else if (!StringUtils.isEmpty(getFilterParams().filterResourceUrl)) {
                                            String url = getFilterParams().filterResourceUrl;
                                            url = url.substring(url.lastIndexOf("/") + 1);
                                            String unzipFilterPath = ResourcePaths.resourceDir + url.split("\\.")[0] + "/";
                                            GlFilter<String> stringGlFilter = new GlEffectFilter("");
                                            stringGlFilter.setFilterParams(unzipFilterPath);
                                            filters.add(stringGlFilter);
                                        }
                                    }
                                    GlFilterGroup glFilterGroup = new GlFilterGroup(filters);
                                    vedioTranscoder.videoBitrate(fromCamera ? 14028 : -1);
                                    vedioTranscoder.filter(glFilterGroup);
                                    if (clipEnabled && (startDuration != 0 || endDuration != 1)) {
                                        vedioTranscoder.clip((long) (startDuration * totalDuration), (long) (endDuration * totalDuration));
                                    }
                                    // Music mixing is set after the clip here, using the same
                                    // weight rule and the same start and end limit for long
                                    // tracks.
                                    if (bgm != null) {
                                        if (bgm.bgmVolume == 0 && bgm.videoVolume == 0) {
                                            vedioTranscoder.mute(true);
                                        } else if (bgm.bgmVolume > 0) {
                                            float weight = 1f / (bgm.bgmVolume + bgm.videoVolume) * bgm.bgmVolume;
                                            vedioTranscoder.setMusic(bgm.filePath).setMusicWeight(weight);
                                            if (bgm.ext.duration > totalDuration * (endDuration - startDuration)) {
                                                vedioTranscoder.setMusicStartAndEnd(bgm.start, bgm.end);
                                            }
                                        }
                                    }

                                    String finalDst = dst;
                                    vedioTranscoder.listener(new TranscodeListener() {
                                        @Override
                                        public void onCompleted() {
                                            // Result handling runs on the main thread 100 ms after
                                            // the transcoder completes.
                                            RxUtils2.runDelayedOnMain(b -> notifySaved(finalDst, b), 100, TimeUnit.MILLISECONDS);
                                        }

                                        private void notifySaved(String mediaPath, Boolean ready) throws Exception {
                                            if (!MediaStoreHelper.isScopedStorage()) {
                                                FileUtil2.deleteFile(mediaPath);
                                            }
                                            hideLoadingState();

                                            SenseTimeEvent event = new SenseTimeEvent("video", mediaPath, false, 101,
                                                    isEditedContent() || fromCamera);
                                            event.edit = hasEdits2();
                                            event.materialsInfos = materialsInfos;
                                            fillQuickApply(event);
                                            EventBusHelper.post(event);

                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onProcess(double progress) {
                                        }

                                        @Override
                                        public void onCanceled() {

                                        }

                                        // A failure hides loading, writes client error 100505004
                                        // and reports PbMediaVideoChatVoiceFailed with the stack
                                        // trace; the editor stays open.
                                        @Override
                                        public void onFailed(Exception e1) {
                                            hideLoadingState();
                                            SLogHolder.logger.writeClientError(100505004, "Video transcoder failed:" + (e1 != null ? e1.getMessage() : "Unknown reason"));
                                            SLogHolder.logger.d("sl_transcoder", "common edit Video transcoder failed:" + (e1 != null ? e1.getMessage() : "Unknown reason"));

                                            HashMap<String, Object> map = new HashMap<>();
                                            String stackTrace = Log.getStackTraceString(e1);
                                            map.put("exception", stackTrace);
                                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoChatVoiceFailed", map);
                                        }
                                    }).start();
                                    CommonEditFragmentNew.super.onDestroy();
                                } catch (Exception e1) {
                                    // Errors while building the transcoder hide loading and report
                                    // PbMediaVideoChatEditFailed; the activity is not finished.
                                    e1.printStackTrace();
                                    hideLoadingState();

                                    HashMap<String, Object> map = new HashMap<>();
                                    String stackTrace = Log.getStackTraceString(e1);
                                    map.put("exception", stackTrace);
                                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoChatEditFailed", map);
                                }

                            } else if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
                                BackgroundExecutor.execute(() -> retryExport());
                            } else {
                                Bitmap newBitmap = scaleForVideo(bitmap);
                                String fileName = FileHelper.createImageFileName(".png");
                                StorageManager2.saveFile(AppHolder.getContext(), newBitmap, fileName, new MediaSaveCallback() {
                                    @Override
                                    public void onSuccess(@NotNull Context context, @NotNull MediaResult result) {
                                        super.onSuccess(context, result);
                                        hideLoadingState();

                                        SenseTimeEvent event = new SenseTimeEvent("photo", result.getPath(), false, 101,
                                                isEditedContent() || fromCamera);
                                        event.edit = hasEdits2();
                                        event.materialsInfos = materialsInfos;
                                        fillQuickApply(event);
                                        EventBusHelper.post(event);

                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            // A denied grant only toasts; this branch has not shown the loading
                            // dialog yet.
                            ToastPresenter.showString("没有存储权限");
                        }
                    }
                })
                .build().show();
        return null;
    }

    /**
     * Group chat export: gif or dynamic-filter pictures go through processAndExport on a
     * background thread, others through savePictureWithPermission on the main thread.
     */
    private void exportWhenReady(Bitmap bitmap) {
        if (hasGifSticker() || (getFilterParams() != null && 1 == getFilterParams().dynamic)) {
            BackgroundExecutor.execute(() -> processAndExport());
        } else {
            LightExecutor.runOnMainDelayed(0L, () -> savePictureWithPermission(bitmap));
        }
    }

    /**
     * Also true when a usable cover was picked, even with no other change.
     */
    final boolean hasEdits2() {
        return isEditedContent() || edited || (!TextUtils.isEmpty(coverPath) && !"failed".equals(coverPath));
    }

    private void exportAfterModels() {
        processAndExport();
    }

    /**
     * pauseRender stops the preview before saveResultBitmap flattens the overlay; exportPicture
     * then runs on io with that overlay and the source path.
     */
    private void processAndExport() {
        pauseRender();
        String filterPath = saveResultBitmap();
        String path = getPath();
        AsyncRunner.subscribeIoOnly(b -> exportPicture(filterPath, path, b));
    }

    /**
     * Asks for recommendation scene "10". jumpType 7 entries carry a filter id that is converted
     * and offered on the filter button; jumpType 5 entries name a promoted sticker that is fetched
     * by id. Empty or null data does nothing.
     */
    private void loadAdviceScenes() {
        StickerApi.getAdviceScenes("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> data) {
                if (CollectionUtils2.isEmpty(data)) {
                    return;
                }
                for (final AdviceSceneParam e : data) {
                    if (e.jumpType == 7) {
                        cn.syvefen.lib.sensetime.bean.FilterParams params = ParamsConverter.toFilterParams(e.jumpObject);
                        if (params != null) {
                            e.cameraFilterResource = params;
                            applyAdviceFilter(e);
                        }
                    }
                    if (e.jumpType == 5) {
                        StickerApi.getPromoteSticker(Long.valueOf(e.jumpObject), new SimpleHttpCallback<PromoteSticker>() {
                            // The sticker pulse is skipped while a filter recommendation is
                            // pending.
                            private void startPasterAnimation() {
                                if (adviceSceneParam == null) {
                                    animateScale(pasterView);
                                }
                            }

                            @Override
                            public void onNext(PromoteSticker sticker) {
                                // The key is per promoted id, so a new promotion is offered even
                                // after an older one was tapped.
                                CommonEditFragmentNew.this.stickerVersionKey = "sp_stickerVersion" + e.jumpObject;
                                if (!SharePrefs.getShareValue(stickerVersionKey, Boolean.FALSE)) {//当未点击过时，才显示该贴纸
                                    // Both the image and the resource url are needed to swap the
                                    // sticker icon and arm stickerResourceUrl; with either missing
                                    // only the red point appears.
                                    if (!StringUtils.isEmpty(sticker.stickerImgUrl) && !StringUtils.isEmpty(sticker.stickerResourceUrl)) {
                                        stickerResourceUrl = sticker.stickerResourceUrl;
                                        if (GlideUtils.isContextDestroyed(getContext())) return;
                                        pasterView.setTag(R.id.key_sticker_id, e.jumpObject);
                                        Glide.with(getContext())
                                                .asDrawable()
                                                .load(sticker.stickerImgUrl)
                                                .into(pasterView);
                                        pasterView.postDelayed(() -> startPasterAnimation(), 1000);
                                    } else {
                                        redPointView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pasterView.setImageResource(R.drawable.icon_camera_sticker);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Two preference values gate a recommendation by its jumpObject: SP_FILTER_NEW_ENTERANCE_EDIT,
     * written on the first filter tap, stops the icon swap and pulse;
     * SP_FILTER_NEW_ENTERANCE_POP_EDIT, written as soon as the popup load starts, limits the popup
     * to one showing.
     */
    private void applyAdviceFilter(final AdviceSceneParam e) {
        if (GlideUtils.isContextDestroyed(getContext())) return;
        if (e.cameraFilterResource != null) {
            if (!e.jumpObject.equals(SharedPrefs.getString("SP_FILTER_NEW_ENTERANCE_EDIT"))) {
                adviceSceneParam = e;
                filterView.setTag(R.id.key_filter_id, e.jumpObject);
                Glide.with(getContext())
                        .asDrawable()
                        .load(e.showImage)
                        .into(filterView);
                animateScale(filterView);
            }
            if (!e.jumpObject.equals(SharedPrefs.getString("SP_FILTER_NEW_ENTERANCE_POP_EDIT"))) {//未点击过该新滤镜需要显示弹出式引导
                adviceSceneParam = e;
                Glide.with(getContext())
                        .asBitmap()
                        .load(e.subImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                rootView.post(() -> showGuide(resource));
                            }

                            private void showGuide(Bitmap resource) {
                                filterGuideView.setImageBitmap(resource);
                                // Example: filter row top 300 px and column top 120 px at density
                                // 3 give 300 + 120 - 3 = 417 px.
                                int topMargin = (int) (processFilterLayout.getTop() + optionLayout.getTop() - DisplayUtils.dpToPx(1)); //需要考虑两个容器
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) DisplayUtils.dpToPx(160), (int) DisplayUtils.dpToPx(36));
                                params.setMargins(0, topMargin, 0, 0);
                                params.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
                                filterGuideView.setLayoutParams(params);
                                new Handler().postDelayed(() -> hideGuide(), 5000);
                            }

                            private void hideGuide() {
                                filterGuideView.setVisibility(View.GONE);
                            }

                        });
                SharedPrefs.putString("SP_FILTER_NEW_ENTERANCE_POP_EDIT", e.jumpObject);
            }
        }
    }

    /**
     * Builds materialsInfos from every active material: filters, sticker params, AI filter, voice
     * change, music, template, brush, stickers and words, beauty and the avatar.
     * getOrCreateMaterial takes an existing entry of the same type out of the list and hands it
     * back, so each of these types is listed once. Stickers and words get an entry each.
     */
    private void collectMaterials() {
        // The filter entry comes from the current filterParams, or from lastFilterParams when none
        // is set.
        if (filterParams != null) {
            MaterialsInfo info = getOrCreateMaterial(1005);
            info.id = String.valueOf(filterParams.id);
            info.name = filterParams.nameCN;
            info.type = 1005;
            materialsInfos.add(info);
        }
        if (lastFilterParams != null && filterParams == null) {
            MaterialsInfo info = getOrCreateMaterial(1005);
            info.id = String.valueOf(lastFilterParams.id);
            info.name = lastFilterParams.nameCN;
            info.type = 1005;
            materialsInfos.add(info);
        }
        // Unlike the types around it, the caller's sticker is always appended as a new entry
        // rather than taken from the list.
        if (stickerParams != null) {
            MaterialsInfo info = new MaterialsInfo();
            info.id = String.valueOf(stickerParams.id);
            info.imgUrl = stickerParams.imageUrl;
            info.type = 2004;
            materialsInfos.add(info);
        }
        // AI filters named "无" or "自动" are left out.
        if (aiFilterParams != null && !aiFilterParams.localName.equals("无") && !aiFilterParams.localName.equals("自动")) {
            MaterialsInfo info = getOrCreateMaterial(1008);
            info.name = aiFilterParams.localName;
            info.type = 1008;
            materialsInfos.add(info);
        }
        if (voiceChangeParams != null) {
            MaterialsInfo info = getOrCreateMaterial(1006);
            info.name = voiceChangeParams.name;
            info.type = 1006;
            materialsInfos.add(info);
        }
        if (bgm != null) {
            MaterialsInfo info = getOrCreateMaterial(1007);
            info.id = String.valueOf(bgm.getId());
            info.type = 1007;
            materialsInfos.add(info);
        }
        if (template != null) {
            MaterialsInfo info = getOrCreateMaterial(1004);
            info.id = String.valueOf(template.getId());
            info.name = template.getName();
            info.type = 1004;
            materialsInfos.add(info);
        }
        if (isTextOpened()) {
            MaterialsInfo info = getOrCreateMaterial(1002);
            info.useFlag = Boolean.TRUE;
            info.type = 1002;
            materialsInfos.add(info);
        }
        List<StickerItem> items = getAllStickersAndText();
        if (!CollectionUtils2.isEmpty(items)) {
            // Sticker and word entries already listed are replaced by those of the current items;
            // restored stickers are among them.
            for (int i = materialsInfos.size() - 1; i >= 0; i--) {
                if (materialsInfos.get(i).type == 1003 || materialsInfos.get(i).type == 1001) {
                    materialsInfos.remove(i);
                }
            }
            for (StickerItem item : items) {
                // Items without word info become sticker entries (1003); word items become 1001
                // entries unless their wordId is null or "-100".
                if (item.getWordInfo() == null) {
                    MaterialsInfo info = new MaterialsInfo();
                    info.id = String.valueOf(item.getId());
                    info.imgUrl = item.getImgUrl();
                    info.type = 1003;
                    materialsInfos.add(info);
                } else if (!"-100".equals(item.wordId) && item.wordId != null) {
                    MaterialsInfo info = new MaterialsInfo();
                    info.id = item.wordId;
                    info.type = 1001;
                    materialsInfos.add(info);
                }
            }
        }
        // Beauty and avatar entries come from the launch arguments, not from the canvas.
        if (applyBeauty) {
            MaterialsInfo info = getOrCreateMaterial(2002);
            info.useFlag = Boolean.TRUE;
            info.type = 2002;
            materialsInfos.add(info);
        }
        if (videoChatAvatar != null && videoChatAvatar.getUserOwnAvatarInfo() != null) {
            MaterialsInfo info = getOrCreateMaterial(2003);
            info.id = String.valueOf(videoChatAvatar.getUserOwnAvatarInfo().getAvatarId());
            info.type = 2003;
            materialsInfos.add(info);
        }
    }

    /**
     * A null or empty list is replaced by a new list and a fresh info is returned. Otherwise the
     * first entry with a matching type is taken out of the list and returned, or a fresh one if
     * none matches. The caller adds the result to the list.
     */
    private MaterialsInfo getOrCreateMaterial(int type) {
        if (materialsInfos == null || materialsInfos.size() == 0) {
            materialsInfos = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo info : materialsInfos) {
            if (type == info.type) {
                // Returning straight after the remove leaves the for-each before its iterator is
                // used again, so no ConcurrentModificationException is raised.
                materialsInfos.remove(info);
                return info;
            }
        }
        return new MaterialsInfo();
    }

    /**
     * The current filter first replaces lastFilterParams. Sticker fields are filled only for
     * enableQuickApply; the filter image prefers filterLutUrl and falls back to filterResourceUrl,
     * so an effect-only filter sends its resource url.
     */
    final void fillQuickApply(SenseTimeEvent event) {
        if (getFilterParams() != null) {
            lastFilterParams = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            event.stickerId = stickerParams.id;
            event.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (lastFilterParams != null && lastFilterParams.enableQuickApply) {
            event.filterId = lastFilterParams.id;
            if (!TextUtils.isEmpty(lastFilterParams.filterLutUrl)) {
                event.filterImgUrl = lastFilterParams.filterLutUrl;
            } else if (!TextUtils.isEmpty(lastFilterParams.filterResourceUrl)) {
                event.filterImgUrl = lastFilterParams.filterResourceUrl;
            }
        }
    }

    /**
     * Merge-event variant: only filterLutUrl is copied, so an effect-only filter leaves
     * filterImgUrl unset.
     */
    private void fillVideoQuickApply(VideoMergeEvent event) {
        if (getFilterParams() != null) {
            lastFilterParams = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            event.stickerId = stickerParams.id;
            event.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (lastFilterParams != null && lastFilterParams.enableQuickApply) {
            event.filterId = lastFilterParams.id;
            event.filterImgUrl = lastFilterParams.filterLutUrl;
        }
    }

    /**
     * Same rules as fillVideoQuickApply, applied to the queued VideoInfoCash.
     */
    private void fillCashQuickApply(VideoInfoCash cash) {
        if (getFilterParams() != null) {
            lastFilterParams = getFilterParams();
        }
        if (stickerParams != null && stickerParams.enableQuickApply) {
            cash.stickerId = stickerParams.id;
            cash.stickerImgUrl = stickerParams.quickIconUrl;
        }
        if (lastFilterParams != null && lastFilterParams.enableQuickApply) {
            cash.filterId = lastFilterParams.id;
            cash.filterImgUrl = lastFilterParams.filterLutUrl;
        }
    }

    /**
     * Video save after permission: exportMedia with no bitmap, flag false and type 103; a denied
     * grant only toasts.
     */
    private Unit saveVideoWithPermission() {
        PermissionDialog.Builder.Companion
                .createBuilder()
                .setActivity(getActivity()).setFragmentManager(getParentFragmentManager())
                .setTitle("异世界想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，异世界需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        if (permissionResult.isAllGranted()) {
                            exportMedia(null, false, 103, source);
                        } else {
                            ToastPresenter.showString("没有存储权限");
                        }
                    }
                }).build().show();
        return null;
    }

    /**
     * Picture save after permission: exportMedia with the flattened bitmap, flag false and type
     * 103.
     */
    private Unit saveBitmapWithPermission(Bitmap bitmap) {
        PermissionDialog.Builder.Companion
                .createBuilder()
                .setActivity(getActivity()).setFragmentManager(getParentFragmentManager())
                .setTitle("异世界想访问你的媒体文件")
                .setContent("为了你能正常体验【保存图片】等功能，异世界需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        if (permissionResult.isAllGranted()) {
                            exportMedia(bitmap, false, 103, source);
                        } else {
                            ToastPresenter.showString("没有存储权限");
                        }
                    }
                }).build().show();
        return null;
    }

    /**
     * Source 1 picture path: asks only while the activity is not destroyed; once granted, loading
     * shows and the album save runs 500 ms later.
     */
    private Unit savePictureIfAllowed(Bitmap bitmap) {
        if (!ContextUtils.NetworkHelper.isDestroyed(getActivity()) && getParentFragmentManager() != null) {
            PermissionDialog.Builder.Companion
                    .createBuilder()
                    .setActivity(getActivity()).setFragmentManager(getParentFragmentManager())
                    .setTitle("异世界想访问你的媒体文件")
                    .setContent("为了你能正常体验【保存图片】等功能，异世界需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                    .addPermCallback(new StoragePermission() {
                        @Override
                        public void onGranted(@NotNull PermissionResult permissionResult) {
                            if (permissionResult.isAllGranted()) {
                                showProgress();
                                saveBitmapDelayed(bitmap);
                            } else {
                                ToastPresenter.showString("没有存储权限");
                            }
                        }
                    }).build().show();
        }
        return null;
    }

    private void saveBitmapDelayed(Bitmap bitmap) {
        RxUtils2.runDelayedOnMain(b -> saveBitmapToAlbum(bitmap, b), 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Saves as a timestamped png under DCIM/Camera. Failure toasts, closes loading through StApp's
     * call and reports the message when a result exists; success finishes the activity and posts a
     * photo event with the caller's "path", vote origin and sticker, word, voice and AI details.
     */
    private void saveBitmapToAlbum(Bitmap bitmap, Boolean aBoolean) throws Exception {

        Bitmap newBitmap = scaleForVideo(bitmap);
        String dir = Environment.DIRECTORY_DCIM + "/Camera";
        StorageManager2.createRequestBuilder(this.getActivity())
                .createBitmapRequest(newBitmap)
                .setOutputPaths(dir, "/Camera")
                .withOutputFileName(System.currentTimeMillis() + ".png")
                .execute(new Callback() {
                    @Override
                    public void onFailed(@NotNull Context context, @NonNull MediaResult result) {
                        ToastUtils.showText("保存失败");
                        StApp.getInstance().getCall().dismissLoading();
                        HashMap<String, Object> map = new HashMap<>();
                        if (result != null) {
                            String s1 = result.getMsg();
                            map.put("exception", s1);
                        }
                        RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaSaveFailed", map);
                    }

                    @Override
                    public void onSuccess(@NotNull Context context, @NotNull MediaResult result) {
                        StApp.getInstance().getCall().dismissLoading();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        String uri = getArguments().getString("path");
                        SenseTimeEvent event = new SenseTimeEvent(uri, result.getPath(), "photo", isEditedContent() || fromCamera, fromVote);
                        event.edit = hasEdits2();
                        event.materialsInfos = materialsInfos;
                        event.isBrush = isTextOpened();
                        event.soulStickerId = getStickerIds();
                        event.hasMosaic = isStickerOpened();
                        event.wordId = getWordIds();
                        event.voiceChangerId = voiceChangeParams == null ? null : voiceChangeParams.name;
                        event.aIFilterId = FaceEffectHelper.getAiFilterId(aiFilterParams);
                        fillQuickApply(event);
                        EventBusHelper.post(event);
                    }
                });
    }

    /**
     * Guard for restoreMaterials, so later resumes do not add the restored stickers again.
     */
    private boolean materialsApplied;

    /** Opened by the camera (the "SoulCamera" argument). */
    public boolean isFromSoulCamera() {
        return fromCamera;
    }

    /** Leaves cover mode the way its cancel button does. */
    public void exitThumbMode() {
        onRevertClick(null);
    }
}
