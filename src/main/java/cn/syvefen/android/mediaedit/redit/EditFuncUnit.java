/*
 * Runs one media editing session: text, paint, stickers, filters, AI filters, mosaic, templates,
 * cover, music, voice change and clipping, all around one OperateView. For an image it drives an
 * EditRender engine; for a video it drives a PlayerNap. The expected order of calls is the
 * constructor, then init with the arguments Bundle, then attachToContainer, then the show methods
 * for each mode, and release at the end. currentFunc holds the mode in use: each show method exits
 * it before switching. Filter state is kept in lastFilterParams and pendingFilterParams, and the
 * load, engine and player callbacks all read it.
 */
package cn.syvefen.android.mediaedit.redit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerDescInterface;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerOperateInterface;
import cn.syvefen.android.mediaedit.redit.naps.PlayerNap;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightObserver;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;

import app.ui.listener.OperateListenerAdapter;

import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.quarolor.slmediasdkandroid.edit.EditRender;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import logging.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

import keyboard.KeyboardPopupWindow;

import media.edit.utils.AsyncRunner;
import media.edit.utils.EditEventTracker;
import app.im3.JsonUtils;
import media.edit.utils.ScreenUtils;
import media.edit.utils.StringUtils2;

import ui.mosaicedit.MosaicPanel;

/**
 * 整个媒体编辑单元
 */
public class EditFuncUnit implements KeyboardHeightObserver {

    /**
     * Used both as the child index for the inflated layout and as the "empty" bound when checking
     * the paint path list.
     */
    private final int zeroIndex = 0;
    private final int oneIndex = 1;
    /**
     * mediaType is compared with these two strings. Any other value, or no "type" in the Bundle,
     * counts as neither, so attachToContainer then creates neither an engine nor a player.
     */
    private final String typeVideo = "video";
    private final String typeImage = "image";
    /**
     * Reset to 0 on every preview size change and passed on to the operate view.
     */
    private int cropType = 0;
    protected String mediaType;
    /**
     * True unless the Bundle's "fromVote" flag is set. When it is false, dynamic filters are
     * refused in onFilterClick.
     */
    protected boolean notFromVote;
    /**
     * Starts at -1 and is set to 0 after each engine bitmap. It is compared with the mosaic mode's
     * type to decide whether mosaic editing re-enters.
     */
    private int lastFuncType = -1;
    /**
     * Holds the width and height of the loaded image, written by BitmapLoadTarget. For a video,
     * getViewSize uses the player's size instead.
     */
    int[] viewSize = new int[2];

    /**
     * Height divided by width from the last applyPreviewSize call; it stays 0 until the first
     * preview arrives.
     */
    private float aspectRatio;

    //所有功能集合
    private final Map<AbsEditFuc.FuncName, AbsEditFuc> funcMap;
    private TxtEditFunc txtFunc;
    private PaintEditFunc paintFunc;
    /**
     * Package-private so that BitmapLoadTarget can apply templates; it stays null when the map has
     * no TemplateMode entry.
     */
    TemplateEditFunc templateFunc;
    private FilterEditFunc filterFunc;
    private StickyEditFunc stickerFunc;
    private MosaicEditFunc mosaicFunc;
    private BGMEditFunc bgmFunc;
    private ChangeVoiceEditFunc changeVoiceFunc;
    private ThumbEditFunc thumbFunc;
    private CropEditFunc clipFunc;
    /**
     * Package-private for BitmapLoadTarget, which starts or applies the AI filter once the image
     * is loaded.
     */
    AIFilterEditFunc aiFilterFunc;


    //操作view
    OperateView operateView;
    //美丽调节栏
    BeautifyEditFilterView beautifyFilterView;
    /**
     * Its list of AI filter params is used both for clicks and as the default AI filter source.
     * The first entry is the fallback look.
     */
    AiFilterView aiFilterView;
    //初始无效果底部布局
    private ViewGroup normalLayout;
    //预览image
    ISLMediaImageEngine imageEngine;
    //当前模式
    private AbsEditFuc currentFunc;
    //bundle -- 会透传到美颜滤镜单元
    private Bundle arguments;
    //震动
    private Vibrator vibrator;
    /**
     * 马赛克图层编辑
     */
    private MosaicPanel layerEditor;
    //root布局
    private ViewGroup rootLayout;
    /**
     * Bottom drop zone for stickers. Its height sets how far down a drag must go before it counts
     * as a delete.
     */
    private View layoutDelete;
    private ImageView ivDelete;
    /**
     * Keyboard popup whose height observer is this unit. It is registered in init and again in
     * resumeRender.
     */
    private KeyboardPopupWindow unitManager;
    /**
     * Set from the Bundle's "fromPaintCard"; when true, BitmapLoadTarget never starts the AI
     * filter.
     */
    boolean fromPaintCard;
    //最后一次选中滤镜参数
    private FilterParams lastFilterParams;

    /*媒体播放器*/
    private PlayerNap playerNap;
    /**
     * 从参数传入的初始滤镜
     */
    private FilterParams pendingFilterParams;

    /**
     * 初始数据准备，绑定核心
     */
    protected EditFuncUnit(Map<AbsEditFuc.FuncName, AbsEditFuc> funcMap, boolean isVideo) {
        //绑定子单元
        for (Map.Entry<AbsEditFuc.FuncName, AbsEditFuc> entry : funcMap.entrySet()) {
            // Each value is cast to the class that matches its key, so a map that pairs a key with
            // another class throws ClassCastException here. Keys not listed keep no typed field
            // but are still attached below.
            switch (entry.getKey()) {
                case TxtMode:
                    txtFunc = (TxtEditFunc) funcMap.get(entry.getKey());
                    break;
                case PaintMode:
                    paintFunc = (PaintEditFunc) funcMap.get(entry.getKey());
                    break;
                case TemplateMode:
                    templateFunc = (TemplateEditFunc) funcMap.get(entry.getKey());
                    break;
                case FilterMode:
                    filterFunc = (FilterEditFunc) funcMap.get(entry.getKey());
                    break;
                case StickerMode:
                    stickerFunc = (StickyEditFunc) funcMap.get(entry.getKey());
                    break;
                case MosaticMode:
                    mosaicFunc = (MosaicEditFunc) funcMap.get(entry.getKey());
                    break;
                case BGMMode:
                    bgmFunc = (BGMEditFunc) funcMap.get(entry.getKey());
                    break;
                case ChangeVoiceMode:
                    changeVoiceFunc = (ChangeVoiceEditFunc) funcMap.get(entry.getKey());
                    break;
                case ThumbMode:
                    thumbFunc = (ThumbEditFunc) funcMap.get(entry.getKey());
                    break;
                case ClipMode:
                    clipFunc = (CropEditFunc) funcMap.get(entry.getKey());
                    break;
                case AIFilterMode:
                    aiFilterFunc = (AIFilterEditFunc) funcMap.get(entry.getKey());
                    break;
            }
            // Every map entry is attached to this unit, whatever its key.
            entry.getValue().attachUnit(this);
        }
        //播放器
        if (isVideo) {
            // The player exists only for video units. For images, getPlayerDesc, getPlayerOperate
            // and releasePlayer find it null and do nothing.
            playerNap = new PlayerNap();
            playerNap.setHelper(new PlayerNap.IPlayerNapHelper() {
                @Override
                public void initVideo() {
                    if (supportListener != null) {
                        supportListener.initFuncEdit(true);
                    }
                }

                @Override
                public void onVideoCompletion() {
                    if (bgmFunc != null) {
                        bgmFunc.seekToBgmStart();
                    }
                }

                @Override
                public void onPlayerClick() {
                    if (bgmFunc != null) {
                        bgmFunc.onBackPressed();
                    }
                }

                @Override
                public void onVideoPrepared() {
                    //bgm
                    if (bgmFunc != null) {
                        bgmFunc.restartProgress();
                    }
                    //裁剪
                    if (clipFunc != null) {
                        clipFunc.updateSeekBarRange();
                    }
                    if (changeVoiceFunc != null) {
                        changeVoiceFunc.closeDialog();
                    }
                    // Each time the video is prepared, the last chosen filter is applied again
                    // through the filter unit.
                    if (lastFilterParams != null && filterFunc != null) {
                        filterFunc.applyFilter(lastFilterParams);
                    }
                }

                @Override
                public void onVideoSizeChange(int width, int height, Bitmap firstFrame) { //对于视频 先展示视频第一帧的图片，然后编辑
                    if (supportListener != null) {
                        // The preview takes the screen width and scales the height to the video's
                        // shape, using integer division. Example: a 1080 px wide screen and a
                        // 1920x1080 video give 1080*1080/1920 = 607.
                        applyPreviewSize(ScreenUtils.getScreenWidth(supportListener.attachPage()),
                                ScreenUtils.getScreenWidth(supportListener.attachPage()) * height / width, firstFrame);
                    }
                }
            });
        }

        this.funcMap = funcMap;
        // Registers the core so that FuncCores events reach noticeCoreEvent; release later calls
        // FuncCores reset.
        FuncCores.getInstance().registerCore(core); //注册核心
    }

    /**
     * 预览画幅处理
     */
    private void postBitmap(Bitmap finalBitmap) {
        // rootLayout must already be set by attachToContainer. The engine source is set later, on
        // the UI thread, from the root layout's queue.
        rootLayout.post(() -> setEngineSrcImage(finalBitmap));
    }

    /**
     * 预览画幅
     */
    final void applyPreviewSize(int width, int height, Bitmap resBitmap) {
        // Sets up the preview frame for a new bitmap. It chooses the panel proportion mode,
        // records aspectRatio, gives the bitmap to the operate view and, for images, queues it as
        // the engine source.
        cropType = 0;
        //比例
        beautifyFilterView.setProportion(width / (float) height == 0.5625f ? 1 : -1);
        aiFilterView.setProportion(width / (float) height == 0.5625f ? 1 : -1);

        aspectRatio = height / (float) width;
        Logger.d("aspect ratio = " + aspectRatio);
        // A tall frame also forces proportion 1. For example 1080x1620 gives 1620/1080 = 1.5,
        // which is above 1.4.
        if (aspectRatio > 1.4) {
            beautifyFilterView.setProportion(1);
            aiFilterView.setProportion(1);
        }

        //操作流程
        operateView.setCropType(cropType);
        operateView.setBitmap(resBitmap, typeVideo.equals(mediaType));
        // Only non-video media feed the engine; for a video the player draws the frames and the
        // bitmap serves just the operate view.
        if (!typeVideo.equals(mediaType)) {
            postBitmap(resBitmap);
        }
        operateView.setPaintType(-1);
    }

    /**
     * 根据参数重新显示布局
     */
    private void refreshFuncViews() {
        // Filter, AI filter and voice-change modes keep the normal bottom layout visible and other
        // modes fade it out. BGM mode alone fades out the operate view.
        if (currentFunc != null) {
            if (currentFunc.getFuncName() == AbsEditFuc.FuncName.FilterMode
                    || currentFunc.getFuncName() == AbsEditFuc.FuncName.AIFilterMode
                    || currentFunc.getFuncName() == AbsEditFuc.FuncName.ChangeVoiceMode) {
                animateAlpha(normalLayout, true);
            } else {
                animateAlpha(normalLayout, false);
            }
            if (currentFunc.getFuncName() == AbsEditFuc.FuncName.BGMMode) {
                animateAlpha(operateView, false);
            } else {
                animateAlpha(operateView, true);
            }
            currentFunc.setActive(true);
        }
        // Puts the beautify panel into the type that matches currentFunc.
        updateBeautifyType();
    }

    /**
     * 停止当前功能
     */
    private void stopCurrentFunc() {
        // Switching modes mid-edit exits the old mode with cancel true, so its unfinished changes
        // are discarded.
        if (currentFunc != null && currentFunc.isEditing()) {
            currentFunc.exitEdit(true);
        }
    }

    /**
     * 重置美丽面板类型
     */
    private void updateBeautifyType() {
        if (beautifyFilterView == null) {
            return;
        }
        // Filter maps to 2, sticker to 1, voice change to 3 and AI filter to 4; any other mode
        // maps to 0. exitFunc uses -1.
        switch (currentFunc.getFuncName()) {
            case FilterMode:
                beautifyFilterView.setType(2);
                break;
            case StickerMode:
                beautifyFilterView.setType(1);
                break;
            case ChangeVoiceMode:
                beautifyFilterView.setType(3);
                break;
            case AIFilterMode:
                beautifyFilterView.setType(4);
                break;
            default:
                beautifyFilterView.setType(0);
                break;
        }
    }


    /**
     * 初始化功能
     */
    private void initFuncs(ViewGroup rootLayout) {
        //绑定功能
        if (thumbFunc != null) {
            // Each unit reads the Bundle before initView, so its arguments are known when its
            // views are built. For a video, no engine exists yet and every unit is given null.
            thumbFunc.restoreFromBundle(arguments);
            thumbFunc.initView(rootLayout, operateView);
            thumbFunc.setImageEngine(imageEngine);
        }
        if (paintFunc != null) {
            paintFunc.initView(rootLayout, operateView);
            paintFunc.setImageEngine(imageEngine);
        }
        if (txtFunc != null) {
            txtFunc.readArguments(arguments);
            txtFunc.initView(rootLayout, operateView);
            txtFunc.setImageEngine(imageEngine);
        }
        if (stickerFunc != null) {
            stickerFunc.readArguments(arguments);
            stickerFunc.initView(rootLayout, operateView);
            stickerFunc.setImageEngine(imageEngine);
        }
        if (filterFunc != null) {
            filterFunc.readArguments(arguments);
            // Filter and voice-change units live inside the beautify panel, the AI filter unit
            // inside aiFilterView, and the rest on the operate view.
            filterFunc.initView(rootLayout, beautifyFilterView);
            filterFunc.setImageEngine(imageEngine);
        }
        if (mosaicFunc != null) {
            mosaicFunc.initView(rootLayout, operateView);
            mosaicFunc.setImageEngine(imageEngine);
        }
        if (bgmFunc != null) {
            bgmFunc.initView(rootLayout, operateView);
            bgmFunc.setImageEngine(imageEngine);
        }
        if (aiFilterFunc != null) {
            aiFilterFunc.initView(rootLayout, aiFilterView);
            aiFilterFunc.setImageEngine(imageEngine);
        }
        if (changeVoiceFunc != null) {
            changeVoiceFunc.readArguments(arguments);
            changeVoiceFunc.initView(rootLayout, beautifyFilterView);
            changeVoiceFunc.setImageEngine(imageEngine);
        }
        if (templateFunc != null) {
            templateFunc.readArguments(arguments);
            templateFunc.initView(rootLayout, operateView);
            templateFunc.setImageEngine(imageEngine);
        }
        if (clipFunc != null) {
            clipFunc.readArguments(arguments);
            clipFunc.initView(rootLayout, operateView);
            clipFunc.setImageEngine(imageEngine);
        }
        if (changeVoiceFunc != null) {
            changeVoiceFunc.initView(rootLayout, beautifyFilterView);
            changeVoiceFunc.setImageEngine(imageEngine);
        }
    }

    /**
     * 初始化引擎
     */
    private void initImageEngine() {
        if (imageEngine == null) {
            // The engine draws into the operate view's bottom background image. Each bitmap it
            // produces comes back through processBitmapAsync; the null check means it is created
            // only once.
            imageEngine = new EditRender(operateView.getBgImageView()); //operateView 的最底层
            imageEngine.setImageCallback(this::processBitmapAsync);
        }
    }

    /**
     * 初始化video
     */
    private void initPlayer(ViewGroup rootLayout) {
        // Needs playerNap, so it has effect only for units built with isVideo true; the host
        // activity is passed only when a support listener is set.
        if (playerNap != null) {
            if (supportListener != null) {
                playerNap.setActivity(supportListener.attachPage());
            }
            playerNap.readArguments(arguments);
            playerNap.init(rootLayout, operateView);
        }
    }

    /**
     * Looks up the AI filter that matches the path and applies it, if the beautify panel exists,
     * as the initial choice. An index of -1 means no match and skips this. A random template for
     * the same path is added either way.
     */
    private void applyFilterAndTemplate(String path) {
        if (aiFilterFunc != null && aiFilterView != null) {
            List<AiFilterParams> models = aiFilterView.getAiFilterParams();
            int index = aiFilterFunc.findFilterIndex(path, models);

            if (-1 != index) {
                aiFilterView.setInitAiFilter(index);
                if (beautifyFilterView != null) {
                    aiFilterFunc.applyAiFilter(models.get(index), beautifyFilterView, true);
                }
            }
        }

        if (templateFunc != null) {
            templateFunc.addRandomTemplate(path);
        }
    }

    /**
     * Makes each engine output bitmap the operate view's bottom layer. If lastFuncType equals the
     * mosaic mode type, the mosaic unit's onEnter runs again. lastFuncType is then set to 0.
     */
    private void onImageEngineBitmap(Bitmap resBitmap, Boolean result) throws Exception {
        operateView.setBitmap(resBitmap, typeVideo.equals(mediaType));//底部bitmap
        if (paintFunc != null && lastFuncType == AbsEditFuc.FuncName.MosaticMode.getType()) {
            mosaicFunc.onEnter();
        }
        lastFuncType = 0;
    }

    /**
     * The intensity callback is told false first; then the engine gets the lux settings together
     * with the last filter's bitmap, or null when no filter was chosen.
     */
    private void applyLuxIntensity(ILuxFilterIntensity iLuxFilterIntensity, boolean isLux, float progress, String luxFilterPath, Boolean resault) throws Exception {
        if (iLuxFilterIntensity != null) {
            iLuxFilterIntensity.setIntensityCallback(false);
        }
        if (imageEngine != null) {
            imageEngine.setLuxFilterIntensity(isLux, progress, luxFilterPath, lastFilterParams == null ? null : lastFilterParams.bitmap, 1);
        }
    }

    /**
     * The engine's image callback, registered in initImageEngine; the result flag from AsyncRunner
     * is passed on to onImageEngineBitmap.
     */
    private void processBitmapAsync(Bitmap resBitmap) {
        AsyncRunner.subscribeIoMain(resault -> onImageEngineBitmap(resBitmap, resault));
    }

    /**
     * Merges the engine frame with the operate view's layers before handing it over. Without a
     * callback or an operate view nothing is delivered.
     */
    private void sendResultBitmap(IFuncUnitResultCallback callback, Bitmap bitmap) {
        if (callback != null && operateView != null) {
            callback.patchResultCallback(operateView.getMergedBitmap(bitmap));
        }
    }

    /**
     * Applies the matching AI filter and a random template for the path on the main thread.
     */
    protected void postApplyFilter(String path) {
        AsyncRunner.runOnMainThread(() -> {
            applyFilterAndTemplate(path);
        });
    }

    /**
     * Compares by reference, so an equal but new params object still counts as a change and
     * returns true. Passing the same instance returns false.
     */
    protected boolean updateFilterParams(FilterParams params) {
        if (params != lastFilterParams) {
            lastFilterParams = params;
            return true;
        }
        return false;
    }

    /**
     * 加载预览图
     */
    public void loadImageForTemplate(Uri uri, @Nullable Template t) {
        //模板图片，耗时，异步
        if (!typeVideo.equals(mediaType) && operateView != null) {
            // Video units ignore this; the image is loaded by a posted BitmapLoadTask.
            operateView.post(new BitmapLoadTask(this, uri, t));
        }
    }

    protected void applyLuxProgress(boolean isLux, float progress, String luxFilterPath, ILuxFilterIntensity iLuxFilterIntensity) {
        new StringBuilder().append(imageEngine).append("progress = ").append(progress);
        // The engine intensity update runs through AsyncRunner.subscribeIoOnly rather than on the
        // calling thread.
        AsyncRunner.subscribeIoOnly(resault -> applyLuxIntensity(iLuxFilterIntensity, isLux, progress, luxFilterPath, resault));
    }


    /**
     * Runs once the first image bitmap reaches the engine. A pending dynamic filter (dynamic == 1)
     * is applied now. Otherwise the pending params, which may be null, simply become the last
     * filter, and that null blocks or allows later filter clicks in dispatchParamsClick.
     */
    private void setEngineSrcImage(Bitmap finalBitmap) {
        if (imageEngine != null) {
            imageEngine.setSrcImage(finalBitmap);
            ((EditRender) imageEngine).onResume();
        }
        //重新赋值并更新底部bitmap
        if (filterFunc != null && pendingFilterParams != null && pendingFilterParams.dynamic == 1) {
            filterFunc.applyFilter(pendingFilterParams);
        } else {
            //上次选中滤镜
            lastFilterParams = pendingFilterParams;
        }
    }

    /**
     * 底部删除按钮角标监听
     */
    OperateListenerAdapter operateListener = new OperateListenerAdapter() {
        // Toggled by each plain onClick; while it is false, paint strokes do not hide the
        // surrounding controls.
        private boolean listening = true;
        // The sticker's scale saved when it first enters the delete zone, and restored when it
        // leaves.
        private float baseScale;
        // The last touch state reported, so the drag-start steps run only on a change from
        // untouched to touched.
        private boolean lastTouched;
        //第一次触发底部
        private boolean firstOverThreshold = true;

        /**
         * 撤销
         */
        @Override
        public void afterEachPaint(List penPathAttrs) {
            // The undo button is marked selected only while at least one paint path exists.
            if (penPathAttrs.size() > zeroIndex) {
                rootLayout.findViewById(R.id.tvRepeal).setSelected(true);
            } else {
                rootLayout.findViewById(R.id.tvRepeal).setSelected(false);
            }
        }

        /**
         * 删除贴纸
         */
        @Override
        public void isImageObjectMoved(boolean focus, int x, int y, StickerItem stickerItem, View view) {
            if (supportListener == null) {
                return;
            }

            // Template mode in GAN mode turns off the sticker delete zone entirely.
            if (currentFunc != null && currentFunc.getFuncName() == AbsEditFuc.FuncName.TemplateMode && templateFunc != null && templateFunc.isGanMode()) {
                return;
            }
            // The delete zone is the bottom strip as tall as layoutDelete. For example, a 2340 px
            // screen and a 200 px layout mean any y above 2140.
            if (y > ScreenUtils.getScreenHeight(supportListener.attachPage()) - layoutDelete.getHeight()) {
                if (firstOverThreshold) {
                    firstOverThreshold = false;
                    baseScale = stickerItem.getScale();
                }
                // The delete icon's scale shows whether the drag is already in the zone, so the
                // device vibrates only when the drag crosses the boundary, not on every move.
                if (ivDelete.getScaleX() <= 1f) {
                    vibrator.vibrate(100);
                }
                ivDelete.setScaleX(1.3f);
                ivDelete.setScaleY(1.3f);
                // While over the zone, the sticker and its view shrink to 0.3 and the delete icon
                // grows to 1.3.
                stickerItem.setScale(0.3f);
                view.setScaleX(0.3f);
                view.setScaleY(0.3f);
            } else {
                firstOverThreshold = true;
                if (ivDelete.getScaleX() > 1f) {
                    vibrator.vibrate(100);
                }
                ivDelete.setScaleX(1f);
                ivDelete.setScaleY(1f);
                stickerItem.setScale(baseScale);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }

        /**
         * 贴纸点击
         */
        @Override
        public void isImageObjectTouched(boolean touched, int x, int y, StickerItem stickerItem) {
            if (supportListener == null) {
                return;
            }
            if (currentFunc != null && currentFunc.getFuncName() == AbsEditFuc.FuncName.TemplateMode && templateFunc != null && templateFunc.isGanMode()) {
                return;
            }
            //状态变化
            if (lastTouched != touched) {
                if (touched) {
                    if (stickerFunc != null) stickerFunc.notifyStickerDrag(true);
                    supportListener.exitFuncEdit(true);
                    animateAlpha(layoutDelete, true);
                }
                lastTouched = touched;
            }
            // On release, a sticker dropped inside the same bottom strip is removed from the
            // operate view and reported as deleted. The delete layout then fades out in every
            // case.
            if (!touched) {
                if (stickerFunc != null) {
                    if (y > ScreenUtils.getScreenHeight(supportListener.attachPage()) - layoutDelete.getHeight()) {
                        operateView.removeTextItem(stickerItem);
                        stickerFunc.notifyStickerDeleted(stickerItem.getId(), stickerItem.tag);
                    }
                    supportListener.exitFuncEdit(false);
                    stickerFunc.notifyStickerDrag(false);
                }
                animateAlpha(layoutDelete, false);
            }
        }

        @Override
        public void onClick() {
            listening = !listening;
        }

        // 划笔
        @Override
        public void onDrawPath(boolean isDrawing) {
            // While drawing, the normal layout, bottom shadow, paint process bar and the option
            // bar above it fade out, and they come back when the stroke ends.
            if (!listening) {
                return;
            }
            paintFunc.notifyDrawPathOperation(isDrawing);
            animateAlpha(normalLayout, !isDrawing);
            animateAlpha(rootLayout.getRootView().findViewById(R.id.botShadow), !isDrawing);
            animateAlpha(rootLayout.findViewById(R.id.rlPaintProcessDraw), !isDrawing);
            animateAlpha(rootLayout.findViewById(R.id.llOpt_above), !isDrawing);
        }

        @Override
        public void onDownClick() {
            // Ignored with no active mode, or when the beautify panel is in type 0; otherwise the
            // filter refreshes, the AI filter view hides and editing exits.
            if (AbsEditFuc.FuncName.InitMode == getCurrentFuncName()) {
                return;
            }
            if (beautifyFilterView != null && beautifyFilterView.getType() == 0) {
                return;
            }
            if (filterFunc != null) {
                filterFunc.refreshIfReady();
            }
            if (aiFilterView != null && aiFilterView.getVisibility() == View.VISIBLE) {
                aiFilterView.setVisibility(View.GONE);
            }
            if (supportListener != null) {
                supportListener.exitFuncEdit(true);
            }
        }

        /**
         * 贴纸单击
         */
        @Override
        public void onClick(StickerItem s) {
            // Tapping a sticker opens it for text editing when a text unit exists, then dispatches
            // a core event with id 9999.
            if (txtFunc != null) {
                txtFunc.editTextItem(s);
            }
            FuncCores.getInstance().dispatchUseEvent(FuncCores.getInstance().createCoreBundle(9999));
        }
    };

    /**
     * 底部弹框监听
     */
    BeautifyEditFilterView.OnItemClick itemClickListener = new BeautifyEditFilterView.OnItemClick() {
        @Override
        public void onStickerClick(View view, StickerParams params) {

        }

        @Override
        public void onTitleStyleClick(TitleStyleResource titleStyleParams, int index, View view) {
            EditEventTracker.trackTitleStyleClick();
            if (currentFunc != null) {
                if (currentFunc.getFuncName() == AbsEditFuc.FuncName.TxtMode && txtFunc != null) {
                    txtFunc.applyTitleStyle(titleStyleParams, index, view);
                }
                if (currentFunc.getFuncName() == AbsEditFuc.FuncName.ThumbMode && thumbFunc != null) {
                    thumbFunc.onTitleStyleSelected(titleStyleParams, index, view);
                }
            }
        }

        @Override
        public void onChangeVoiceClick(VoiceChangeParams voiceChangeParams) {
            EditEventTracker.trackChangeVoice(voiceChangeParams.name);
            changeVoiceFunc.changeVoice(voiceChangeParams);
        }

        @Override
        public void onFilterClick(FilterParams filterParams) {
            if (beautifyFilterView == null) {
                return;
            }
            // Posted to the panel's queue. A dynamic filter (dynamic == 1) is refused with a toast
            // only when the unit came from a vote; otherwise the filter unit selects it.
            beautifyFilterView.post(() -> {
                EditEventTracker.trackFilterClick();
                if (typeVideo.equals(mediaType)) {
                    //filterId
                    EditEventTracker.trackFilterId(String.valueOf(filterParams.id));
                }
                //投票不支持动态滤镜
                if (notFromVote || filterParams.dynamic != 1) {
                    if (filterFunc != null) {
                        filterFunc.selectFilter(filterParams);
                    }
                } else {
                    ToastPresenter.showString("投票不支持使用动态滤镜哦~");
                }
            });
        }

        @Override
        public void onAiFilterClick(AiFilterParams params) {
            aiFilterFunc.applyAiFilter(params, beautifyFilterView, false);
        }

        @Override
        public void onProgressChange(int progress) {
            aiFilterFunc.setFilterProgress(progress);
        }
    };

    /**
     * Called with false before the engine receives a new lux intensity.
     */
    interface ILuxFilterIntensity {
        void setIntensityCallback(boolean result);
    }

    /**
     * Link to the host page: editing exit and init events, and the Activity used for screen sizes,
     * file paths and the player.
     */
    public interface IFuncUnitSupportListener {
        void exitFuncEdit(boolean isNormal);

        void initFuncEdit(boolean isNormal);

        //当前宿主Activity
        Activity attachPage();
    }

    /**
     * Receives the final bitmap from getResultBitmap.
     */
    public interface IFuncUnitResultCallback {
        //操作view位图合并后的位图
        void patchResultCallback(Bitmap bitmap);
    }

    IFuncUnitSupportListener supportListener;
    private final FuncCores.IBootCore core = new FuncCores.IBootCore() {
        @Override
        public void noticeCoreEvent(Bundle bundle) {
            // 1111 pauses the player and prepares its cache; 1112 sends the saved cover path back
            // as event 9998 under "KEY_THUMB_PATH"; 1113 resets background music. Other ids are
            // ignored.
            switch (bundle.getInt("CORE_KEY_ID")) {
                case 1111: //暂停
                    getPlayerOperate().pause();
                    getPlayerOperate().prepareCache();
                    break;
                case 1112: //完成
                    //发送封面路径
                    if (thumbFunc != null) {
                        Bundle reBundle = FuncCores.getInstance().createCoreBundle(9998);
                        reBundle.putString("KEY_THUMB_PATH", thumbFunc.saveThumbnail());
                        FuncCores.getInstance().dispatchUseEvent(reBundle);
                    }
                    break;
                case 1113: //重置bgm
                    if (bgmFunc != null) bgmFunc.resetBgm();
                    break;
            }

        }

        @Override
        public String coreName() {
            return "unit";
        }
    };

    //================逻辑处理================

    /**
     * 存放路径
     */
    public String getAppDir() {
        // Builds a "lumen" folder path under the host Activity's external files directory; it
        // needs a support listener set.
        return supportListener.attachPage().getExternalFilesDir(null).getAbsolutePath() + "/lumen/";
    }

    public String getLutDir() {
        // Filter LUT folder path under that same external files directory.
        return supportListener.attachPage().getExternalFilesDir(null).getAbsolutePath() + File.separator + "lumen/camera/filterlut/";
    }

    /**
     * 退出当前模式，返回跟布局
     *
     * @param cancel 表示取消操作
     */
    public void exitFunc(boolean cancel) {
        // Exits the current mode with the given cancel flag and marks it inactive. The normal
        // layout and operate view fade back in, the beautify panel goes to type -1, the mosaic
        // stroke size goes back to 50, and the host is told that editing exited.
        if (currentFunc != null) {
            //点击取消，恢复之前的状态
            currentFunc.exitEdit(cancel);
            currentFunc.setActive(false);
        }
        //初始
        animateAlpha(normalLayout, true);
        animateAlpha(operateView, true);

        if (beautifyFilterView != null) {
            beautifyFilterView.setType(-1);
        }
        if (layerEditor != null) {
            layerEditor.setStrokeSize(50);
        }
        if (supportListener != null) {
            supportListener.exitFuncEdit(true);
        }
    }

    public void release() {
        // Stops the video player and the music first. Then each unit is destroyed, the operate
        // view released, FuncCores reset, and the mosaic panel, vibrator and engine freed last.
        // Every released field is set to null afterwards.
        releasePlayer();
        stopBgmFunc();
        if (currentFunc != null) {
            currentFunc.destroy();
            currentFunc = null;
        }
        if (txtFunc != null) {
            txtFunc.destroy();
        }
        if (paintFunc != null) {
            paintFunc.destroy();
        }
        if (filterFunc != null) {
            filterFunc.destroy();
        }
        if (stickerFunc != null) {
            stickerFunc.destroy();
        }
        if (mosaicFunc != null) {
            mosaicFunc.destroy();
        }
        if (bgmFunc != null) {
            bgmFunc.destroy();
        }
        if (changeVoiceFunc != null) {
            changeVoiceFunc.destroy();
        }
        if (thumbFunc != null) {
            thumbFunc.destroy();
        }
        if (aiFilterFunc != null) {
            aiFilterFunc.destroy();
        }
        if (clipFunc != null) {
            clipFunc.destroy();
        }
        if (templateFunc != null) {
            templateFunc.destroy();
        }
        if (operateView != null) {
            operateView.release();
            operateView = null;
        }
        if (supportListener != null) {
            supportListener = null;
        }
        FuncCores.getInstance().reset();
        if (layerEditor != null) {
            layerEditor.release();
            layerEditor = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (imageEngine != null) {
            imageEngine.destroy();
            imageEngine = null;
        }
    }

    /**
     * 释放音频资源
     */
    public void stopBgmFunc() {
        if (bgmFunc != null) {
            bgmFunc.releasePlayer();
        }
    }

    public void releasePlayer() {
        if (playerNap != null) {
            playerNap.releasePlayer();
            // Cleared so that later player getters and pausePlayer become no-ops.
            playerNap = null;
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void applyBgmPath(String path) {
        if (bgmFunc != null) {
            bgmFunc.playFromPath(path);
        }
    }

    public String getVoiceName() {
        if (changeVoiceFunc != null) {
            return changeVoiceFunc.getCurrentVoicePath();
        }
        // An empty string stands for "no voice-change unit".
        return "";
    }

    public void setSupportListener(IFuncUnitSupportListener listener) {
        this.supportListener = listener;
    }

    public void pausePlayer() {
        if (playerNap != null) {
            // Pausing is done through the player's reset.
            playerNap.resetPlayer();
        }
    }

    public void pauseRender() {
        if (imageEngine != null) {
            ((EditRender) imageEngine).onPause();
        }
    }

    /**
     * Registers for keyboard heights again. For images with an engine, it applies the current
     * template again, or reloads the image from uri when no template is set.
     */
    public void resumeRender(Uri uri) {
        if (unitManager != null) {
            unitManager.setHeightObserver(this);
        }
        if (imageEngine != null) {
            ((EditRender) imageEngine).onResume();
            //图片时重新应用模板或重新加载
            if (typeImage.equals(mediaType)) {
                if (templateFunc != null && templateFunc.currentTemplate != null) {
                    templateFunc.applyTemplate(templateFunc.currentTemplate);
                } else {
                    loadImageForTemplate(uri, null);
                }
            }
        }
    }

    public void getResultBitmap(IFuncUnitResultCallback callback, boolean isCrop) {
        // The video filter render is torn down before any result is taken.
        if (playerNap != null && playerNap.getOperateInterface() != null) {
            playerNap.getOperateInterface().destroyFilterRender();
        }
        //裁剪时直接取操作view结果，否则取引擎帧并合并
        if (isCrop) {
            if (operateView != null) {
                // Text is enabled only while the crop result is captured, then turned off again.
                operateView.setTextEnabled(true);
                callback.patchResultCallback(operateView.getResultBitmapForCrop());
                operateView.setTextEnabled(false);
            }
        } else {
            if (imageEngine != null) {
                // The engine delivers its frame through a callback, so the result arrives later
                // and is merged with the operate view layers.
                imageEngine.getFrameBitmap(resultBitmap -> sendResultBitmap(callback, resultBitmap));
            }
        }
    }

    public void setClipProgress(int curPoint) {
        if (clipFunc != null) {
            clipFunc.addClipView(curPoint);
        }
    }

    protected void animateViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // Hiding an already hidden view is skipped, so it does not slide.
        if (visible || view.getVisibility() == View.VISIBLE) {
            animateSlide(view, visible);
        }
    }

    //================动画================

    protected void animateSlide(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
            // Starts one scaled screen height below its resting place and slides up over 500 ms.
            int viewHeight = ScreenUtils.dpiScaledPx(ScreenUtils.getScreenHeight(view.getContext()));
            view.setTranslationY(viewHeight);
            view.animate().translationY(0)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            // Slides down by its own height, then becomes GONE once the animation ends.
            view.animate().translationY(view.getHeight())
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    protected void setThumbPosition(int startTime) {
        if (thumbFunc != null) {
            thumbFunc.layoutVideoThumb(startTime, false);
        }
    }

    /**
     * Fades over 250 ms. Showing makes the view visible before the fade so the fade-in can be
     * seen, and hiding sets GONE only when the fade ends.
     */
    protected void animateAlpha(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }

        view.animate()
                .alpha(show ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view != null) {
                            view.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    protected void animateAlphaWithListener(View view,
                                            boolean show,
                                            AnimatorListenerAdapter animatorListenerAdapter) {
        // With a null listener nothing happens. With a listener, the 50 ms fade leaves the final
        // visibility after a hide to that listener.
        if (view == null || animatorListenerAdapter == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(animatorListenerAdapter);
    }

    protected MosaicPanel getLayerEditor(ViewGroup rootLayout) {
        if (layerEditor == null) {
            // Created once, on first request, with whatever engine exists at that moment.
            layerEditor = new MosaicPanel(imageEngine);
            layerEditor.initView(rootLayout, operateView);
        }
        return layerEditor;
    }


    //================工具================

    public AbsEditFuc.FuncName getCurrentFuncName() {
        // InitMode stands for "no mode active".
        return currentFunc != null ? currentFunc.getFuncName() : AbsEditFuc.FuncName.InitMode;
    }

    public AbsEditFuc.FuncName getCurrentFuncType() {
        return currentFunc != null ? currentFunc.getFuncName() : AbsEditFuc.FuncName.InitMode;
    }

    protected Activity getAttachPage() {
        return supportListener != null ? supportListener.attachPage() : null;
    }

    public IPlayerDescInterface getPlayerDesc() {
        // Null for images, or after releasePlayer.
        return typeVideo.equals(mediaType) && playerNap != null ? playerNap.getDescInterface() : null;
    }

    public IPlayerOperateInterface getPlayerOperate() {
        return typeVideo.equals(mediaType) && playerNap != null ? playerNap.getOperateInterface() : null;
    }

    //根据功能操作名称，获取对应操作功能实例
    public AbsEditFuc getFuncByName(AbsEditFuc.FuncName funcName) {
        return funcMap.get(funcName);
    }

    protected <T> void dispatchFilterOrSticker(T param) {
        try {
            // Filter params go through the same path as a panel click; sticker params are added
            // directly. Exceptions are printed and swallowed.
            if (param instanceof FilterParams) {
                itemClickListener.onFilterClick((FilterParams) param);
            } else if (param instanceof StickyTempParam) {
                if (stickerFunc != null) {
                    stickerFunc.addSticker((StickyTempParam) param);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> void dispatchParamsClick(T param) {
        try {
            //语音
            if (param instanceof VoiceChangeParams) {
                // Voice changes are honoured only for videos; filter params only while no last
                // filter is set; templates only when a template unit exists. Any other type is
                // ignored.
                if (typeVideo.equals(mediaType)) {
                    itemClickListener.onChangeVoiceClick((VoiceChangeParams) param);
                }
            } else if (param instanceof AiFilterParams) {
                itemClickListener.onAiFilterClick((AiFilterParams) param);
            } else if (param instanceof FilterParams) {
                //滤镜 有效果时，不能选滤镜
                if (lastFilterParams == null) {
                    itemClickListener.onFilterClick((FilterParams) param);
                }
            } else if (param instanceof Template) {
                //模板
                if (templateFunc != null) {
                    templateFunc.selectTemplate((Template) param);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取初始化view的宽高 图片根据size配置正确的长宽比，视频使用player的size
     */
    public int[] getViewSize() {
        // Images report the loaded bitmap's size; videos report the player's size when the player
        // exists.
        return typeVideo.equals(mediaType) && getPlayerDesc() != null ? getPlayerDesc().getViewSize() : viewSize;
    }


    //入口
    public void init(Bundle arg, KeyboardPopupWindow unitManager, Vibrator vibrator) {
        mediaType = arg.getString("type");
        // A missing "fromVote" counts as not from a vote; a missing "fromPaintCard" counts as
        // false.
        notFromVote = !arg.getBoolean("fromVote", false);
        fromPaintCard = arg.getBoolean("fromPaintCard");

        arguments = arg;
        // unitManager is used without a check at the end of this method, so it must not be null.
        this.unitManager = unitManager;
        this.vibrator = vibrator;

        // Only image units read "filterParamsJson". A non-empty value becomes pendingFilterParams,
        // which is applied or stored once the engine gets its first source image.
        if (typeImage.equals(mediaType)) {
            String filterParams = arg.getString("filterParamsJson");//滤镜
            if (!StringUtils2.isEmpty(filterParams)) {
                pendingFilterParams = JsonUtils.fromJson2(filterParams, FilterParams.class);
            }
        }
        //键盘监听
        unitManager.setHeightObserver(this);
    }


    //================控制器，把自定义view加到相关布局================

    public void attachToContainer(ViewGroup container, ViewGroup root) {
        rootLayout = root;
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.edit_lib_common_layout, null);
        // Inserted at index 0, so it sits behind any children the container already has.
        container.addView(rootView, zeroIndex);

        aiFilterView = rootView.findViewById(R.id.aiFilterView);

        rootView.findViewById(R.id.videoThumbPositionLayout);

        //操作view，文字，涂鸦，贴纸
        operateView = rootView.findViewById(R.id.operateView);
        operateView.setOperateListener(operateListener);

        normalLayout = rootView.findViewById(R.id.rlNormal); //初始布局

        //底部栏
        beautifyFilterView = rootView.findViewById(R.id.beatifyFilterView);
        beautifyFilterView.setOnItemClick(itemClickListener);
        // Both panels share one click listener and one extend listener.
        aiFilterView.setOnItemClick(itemClickListener);

        //删除布局
        layoutDelete = rootView.findViewById(R.id.layout_delete);
        ivDelete = rootView.findViewById(R.id.ivDelete);
        // Hidden until a sticker drag starts.
        layoutDelete.setVisibility(View.GONE);

        //底部伸缩布局
        ShortSlideListener shortSlideListener = new ShortSlideListener() {
            @Override
            public void onExtend() {
                // Extending the panel sets the operate view's paint type to -1; folding clears the
                // panel background and sets paint type 3.
                if (operateView != null) {
                    operateView.setPaintType(-1);
                }
            }

            /**
             * 收起
             */
            @Override
            public void onFold() {
                if (beautifyFilterView != null) {
                    beautifyFilterView.setBackgroundColor(0);
                }
                if (operateView != null) {
                    operateView.setPaintType(3);
                }
            }

            @Override
            public void onShortSlide(float scale) {
            }
        };
        beautifyFilterView.setOnExtendListener(shortSlideListener);
        aiFilterView.setOnExtendListener(shortSlideListener);

        //操作view背景
        if (typeImage.equals(mediaType)) {
            // The engine must exist before initFuncs, because initFuncs hands it to every unit.
            initImageEngine();
        }
        //初始化子模块
        initFuncs(root);
        //播放器
        if (typeVideo.equals(mediaType)) {
            // The player is attached to the operate view's parent layout.
            initPlayer((ViewGroup) operateView.getParent());
        }
    }

    /**
     * 控制中心
     */
    public void showAiFilterMode() { //ai滤镜
        // Each show method follows the same order: exit the old mode, switch currentFunc, update
        // layouts and panel type, hand over the engine, then enter. The chosen unit must exist.
        stopCurrentFunc();
        currentFunc = aiFilterFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showBgmMode() { //bgm音乐
        stopCurrentFunc();
        currentFunc = bgmFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showChangeVoiceMode() { //变声
        stopCurrentFunc();
        currentFunc = changeVoiceFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showClipMode() { //剪切视频
        stopCurrentFunc();
        currentFunc = clipFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showFilterMode() { //滤镜
        stopCurrentFunc();
        currentFunc = filterFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showMosaicMode() { //马赛克
        stopCurrentFunc();
        currentFunc = mosaicFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showPaintMode() { //画笔
        stopCurrentFunc();

        currentFunc = paintFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showStickerMode() { //贴纸
        stopCurrentFunc();

        currentFunc = stickerFunc;

        refreshFuncViews();

        currentFunc.setImageEngine(imageEngine);
        currentFunc.onEnter();

    }

    public void showTemplateMode() {
        stopCurrentFunc();
        currentFunc = templateFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);

        // Template, cover and text modes get the keyboard window before entering, because they
        // respond to keyboard height changes.
        currentFunc.setKeyboardWindow(unitManager);
        currentFunc.onEnter();
    }

    public void showThumbMode() {//封面
        stopCurrentFunc();
        currentFunc = thumbFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);

        currentFunc.setKeyboardWindow(unitManager);
        currentFunc.onEnter();

    }

    public void showTxtMode() { //文字
        stopCurrentFunc();

        currentFunc = txtFunc;
        refreshFuncViews();
        currentFunc.setImageEngine(imageEngine);
        currentFunc.setKeyboardWindow(unitManager);
        currentFunc.onEnter();

    }

    /**
     * 键盘变化
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        //文字、封面
        if (currentFunc != null) {
            // Text mode adjusts its bottom margin to any height, including 0 when the keyboard
            // closes; cover mode resets the title position when the keyboard opens and restores it
            // when it closes.
            if (height > 0) {
                if (currentFunc.getFuncName() == AbsEditFuc.FuncName.TxtMode) {
                    txtFunc.adjustBottomMargin(height);
                } else if (currentFunc.getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                    thumbFunc.resetTitlePosition();
                }
            } else {
                if (currentFunc.getFuncName() == AbsEditFuc.FuncName.TxtMode) {
                    txtFunc.adjustBottomMargin(height);
                } else if (currentFunc.getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                    thumbFunc.restoreTitlePosition();
                }
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        // Returns the music unit's player directly.
        return bgmFunc.bgmPlayer;
    }
}
