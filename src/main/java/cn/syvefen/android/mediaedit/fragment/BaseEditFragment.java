/*
 * Hosts a media edit page and builds one EditFuncUnit through the FuncCores builder. The builder
 * wires each edit function (text, filter, sticker, paint, mosaic, clip, voice, AI filter, thumb,
 * BGM, template) to a listener that stores results in this fragment's fields and forwards data
 * requests to abstract hooks that subclasses implement. onCreateView sets things up in a fixed
 * order: it inflates the base layout and the subclass layout, runs initData, which creates helpers
 * and calls parseArguments to read the arguments and build the unit, and then calls initViews.
 * Most mode-entry methods pair setOperateEnabled(true) with one show*Mode call on the shared unit.
 * Lifecycle callbacks pause, resume and release that unit.
 */
package cn.syvefen.android.mediaedit.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.SharedPrefs;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.redit.AIFilterEditFunc;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.redit.BGMEditFunc;
import cn.syvefen.android.mediaedit.redit.ChangeVoiceEditFunc;
import cn.syvefen.android.mediaedit.redit.EditFuncUnit;
import cn.syvefen.android.mediaedit.redit.FilterEditFunc;
import cn.syvefen.android.mediaedit.redit.FuncCores;
import cn.syvefen.android.mediaedit.redit.PaintEditFunc;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.android.mediaedit.redit.TemplateEditFunc;
import cn.syvefen.android.mediaedit.redit.ThumbEditFunc;
import cn.syvefen.android.mediaedit.redit.TxtEditFunc;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;
import cn.syvefen.android.svideoedit.VideoMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keyboard.KeyboardPopupWindow;

import logging.Logger;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FileUriUtils;
import media.edit.utils.StickerItemFactory;

import project.android.fastimage.FastImageProcessingPipeline;

/**
 * Subclasses supply the layout, the material loading, the enabling of operation buttons and the
 * reactions to function results. Many members below use editFuncUnit or operateView without a null
 * check, so they are only usable after onCreateView has run parseArguments.
 */
public abstract class BaseEditFragment extends Fragment {
    /**
     * Trim start read from the arguments, 0 by default; hasEdits counts the clip as untrimmed only
     * when this is 0 and endDuration is 1.
     */
    public float startDuration;
    /**
     * Trim end, 1 by default. parseArguments turns a stored 0 into 1, so an end of 0 never reaches
     * hasEdits.
     */
    public float endDuration;
    /**
     * Read from the arguments with a default of 0; in this class it is only logged.
     */
    public long totalDuration;
    /**
     * Compared with "video" and "image". Any other value, null included, gets no type-specific
     * tracking event, and code that only checks for "video" treats it like an image.
     */
    public String type;
    /**
     * Entry guide chosen by resolveInitialGuide; it is empty when no rule matched or parsing
     * failed.
     */
    protected String guideTypes;
    protected boolean enabled;
    /**
     * parseArguments replaces this with the argument list, and its finally block ensures it is not
     * null afterwards.
     */
    public ArrayList<MaterialsInfo> materialsInfos = new ArrayList<>();
    /**
     * Guide entries still to show. removeGuide writes the remainder back to the "guide_key"
     * preference.
     */
    protected List<String> guideList = new ArrayList<>(5);
    protected int pageType;
    protected Template template;
    protected FilterParams filterParams;
    protected AiFilterParams aiFilterParams;
    protected VoiceChangeParams voiceChangeParams;
    protected Bgm bgm;
    protected ImageView shadowTopImage;
    public OperateView operateView;
    protected View rootView;

    /**
     * Passed to the builder in parseArguments, so it must exist before the unit is built.
     */
    private StickerItemFactory mediaLoader;

    private Vibrator vibrator;

    /**
     * Created in parseArguments. A second call to parseArguments releases the previous unit before
     * building a new one.
     */
    private EditFuncUnit editFuncUnit;
    private BeautifyEditFilterView beautifyFilterView;
    private VideoThumbView videoThumbView;

    /**
     * Handed to the unit's init and released in onDestroy.
     */
    private KeyboardPopupWindow pageHelper;
    /**
     * Set eagerly for video pages in parseArguments; otherwise created on first getPlayerOperate
     * call.
     */
    private IPlayerOperate playerOperate;
    /**
     * Starts as the "path" argument. A confirmed voice change replaces it with the wav path, so
     * later getPath, getUriPath and onResume use the changed audio.
     */
    private String mediaPath;
    private ViewGroup rootLayout;
    private Context context;

    /**
     * Registered with the FuncCores singleton in parseArguments so that core events reach this
     * fragment.
     */
    private FuncCores.IBootCore bootCoreListener = new FuncCores.IBootCore() {
        @Override
        public String coreName() {
            return "use";
        }

        @Override
        public void noticeCoreEvent(Bundle bundle) {
            // Bundle.getInt returns 0 when the key is missing, so such bundles skip the branch
            // below.
            int nCode = bundle.getInt("CORE_KEY_ID");
            // Code 9999 runs toggleOptAndPaintViews(true) and re-enables operations and BGM before
            // the subclass sees the event.
            if (nCode == 9999) {
                toggleOptAndPaintViews(true);
                setOperateEnabled(true);
                setBgmEnabled(true);
            }
            // Every event, 9999 included, is passed on to the subclass hook after the built-in
            // handling.
            onCoreEvent(bundle);
        }
    };

    /**
     * The flag is inverted for the two panels: show=true fades the opt bar and the paint-draw area
     * out, and show=false fades them back in. When show is false and the beautify filter view is
     * folded, it is also reset.
     */
    private void toggleOptAndPaintViews(boolean show) {
        animateViewAlpha(rootView.findViewById(R.id.llOpt_above), !show);
        animateViewAlpha(rootView.findViewById(R.id.rlPaintProcessDraw), !show);

        // Paint type 3 is set in both directions.
        operateView.setPaintType(3);
        if (!show) {
            if (beautifyFilterView.isFolded()) {
                beautifyFilterView.reset();
            }
        }
    }

    /**
     * Builds guideList from the comma-separated "guide_key" preference and picks the entry guide.
     * Worked example: the stored value "music,clip" on a non-image page returns "music". On an
     * image page, "style_text" wins over "filter", and a list with neither returns "". The value
     * "none", which removeGuide stores, is a single entry and returns "none" on a non-image page.
     */
    private String resolveInitialGuide() {
        String strPreviewGuide = SharedPrefs.getString("guide_key");

        // A missing or empty preference falls back to the full default order.
        if (TextUtils.isEmpty(strPreviewGuide)) {
            strPreviewGuide = "music,style_text,thumb,clip,change_voice,filter";
        }
        String enterType = "";
        try {
            String[] typeArray = strPreviewGuide.split(",");
            if (typeArray != null && typeArray.length > 0) {
                // Arrays.asList is fixed-size, so entries are copied into guideList with addAll,
                // which appends without clearing. Calling this method twice duplicates the
                // entries.
                List<String> llTypeList = Arrays.asList(typeArray);
                if ("image".equals(type)) {
                    if (llTypeList.contains("style_text")) {
                        enterType = "style_text";
                    } else if (llTypeList.contains("filter")) {
                        enterType = "filter";
                    }
                } else {
                    enterType = llTypeList.get(0);
                }
                guideList.addAll(llTypeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enterType;
    }

    /**
     * 数据 加载
     */
    private void initData() {
        // Order matters. rootView must already be inflated for findViewById, and parseArguments
        // runs last because the builder needs mediaLoader, pageHelper and vibrator.
        mediaLoader = new StickerItemFactory(getActivity());
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        shadowTopImage = rootView.findViewById(R.id.v_shadow_top);
        pageHelper = new KeyboardPopupWindow(getActivity());
        guideTypes = resolveInitialGuide();
        parseArguments();
    }


    /**
     * Inflates the subclass layout with a null parent, so the XML root's layout_ attributes are
     * dropped and the FrameLayout's default parameters apply when it is added to contentContainer.
     */
    private void initViewsAndEvents(View view) {
        context = getContext();
        rootLayout = (ViewGroup) view.findViewById(R.id.root);
        FrameLayout functionLayout = (FrameLayout) view.findViewById(R.id.contentContainer);
        View child = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // The subclass layout is forced to a transparent background so the base layout shows
        // through it.
        child.setBackgroundColor(getResources().getColor(R.color.transparent));
        functionLayout.addView(child);
    }


    /**
     * Shows the voice function's progress dialog. It does nothing when no voice function was
     * built.
     */
    protected void resetChangeVoice() {
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (func != null) {
            ((ChangeVoiceEditFunc) func).showProgressDialog();
        }
    }

    /**
     * Forwards to the operate view's redo.
     */
    protected void clearOperateView() {
        operateView.redo();
    }

    /**
     * Removes the first matching entry and persists the rest joined with commas. Worked example:
     * [music, clip, thumb] minus "clip" stores "music,thumb". An empty list stores "none", which
     * resolveInitialGuide later reads as a one-entry list instead of using the default.
     */
    protected void removeGuide(String guide) {
        guideList.remove(guide);
        if (CollectionUtils.isCollectionEmpty(guideList)) {
            SharedPrefs.putString("guide_key", "none");
        } else {
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < guideList.size(); i++) {
                if (i != (guideList.size() - 1)) {
                    str.append(guideList.get(i));
                    str.append(",");
                } else {
                    str.append(guideList.get(i));
                }
            }
            SharedPrefs.putString("guide_key", str.toString());
        }
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    /**
     * Fades the view over 250 ms. It is made visible before fading in so the fade can be seen, and
     * it becomes GONE when a fade-out ends. The listener is set on the view's shared animator, so
     * only the latest call's listener decides the final visibility.
     */
    public void animateViewAlpha(View view, final boolean show) {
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
                        view.setVisibility
                                (show ? View.VISIBLE : View.GONE);
                    }
                });
    }


    /**
     * Captures the crop result without the text-poster layer and the extra view; on non-video
     * pages it also leaves out the background image and mosaic layers. These layers are hidden
     * before getResultBitmapForCrop and made visible afterwards.
     */
    protected String saveResultBitmap() {
        operateView.getTextPosterView().setVisibility(View.GONE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.GONE);
        }
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.GONE);
            operateView.mosaicView.setVisibility(View.GONE);
        }
        Bitmap resultBitmap = operateView.getResultBitmapForCrop();
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.VISIBLE);
            operateView.mosaicView.setVisibility(View.VISIBLE);
        }
        operateView.getTextPosterView().setVisibility(View.VISIBLE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.VISIBLE);
        }
        // Example path: <external cache>/DownFile/<current millis>.png; the timestamp keeps
        // successive saves apart.
        String path = context.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
        BitmapUtils2.saveBitmap(resultBitmap, path, 100);
        // The save is attempted either way, but a null bitmap makes the caller receive "" instead
        // of the path.
        return resultBitmap == null ? "" : path;
    }

    /**
     * Falls back to InitMode before the unit exists or while no function is active.
     */
    public AbsEditFuc.FuncName getFuncName() {
        return editFuncUnit == null || editFuncUnit.getCurrentFuncType() == null ?
                AbsEditFuc.FuncName.InitMode : editFuncUnit.getCurrentFuncType();
    }

    protected String getFuncTag() {
        return editFuncUnit.getVoiceName();
    }

    public String getPath() {
        return mediaPath;
    }

    /**
     * Returns "" when FileUriUtils yields no Uri for mediaPath.
     */
    public String getUriPath() {
        Uri uri = FileUriUtils.getUri(getContext(), mediaPath);
        return uri == null ? "" : uri.toString();
    }

    /**
     * Lazy creation through the overridable factory, so subclasses can supply their own player
     * operations.
     */
    public IPlayerOperate getPlayerOperate() {
        if (playerOperate == null) {
            playerOperate = createPlayerOperate();
        }
        return playerOperate;
    }

    public List<StickerItem> getImageObjects() {
        return operateView.getTextPosterView().getImageObjects();
    }

    /**
     * Adapts the unit's result callback to the pipeline callback and passes the bitmap through
     * unchanged.
     */
    @Deprecated
    protected void requestResultBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callback) {
        editFuncUnit.getResultBitmap(new EditFuncUnit.IFuncUnitResultCallback() {
            @Override
            public void patchResultCallback(Bitmap bitmap) {
                callback.onGetBitmap(bitmap);
            }
        }, false);
    }

    /**
     * Returns a new list holding only the items with isSelect set; it is empty when there are no
     * items.
     */
    protected List<StickerItem> getSelectedImageObjects() {
        List<StickerItem> imageObjects = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(operateView.getTextPosterView().getImageObjects())) {
            for (StickerItem item : operateView.getTextPosterView().getImageObjects()) {
                if (item.isSelect) {
                    imageObjects.add(item);
                }
            }
        }
        return imageObjects;
    }


    /**
     * Appends flags to the operate view's use path. It adds "1" only when an AI filter with a
     * model other than "none" and a progress above 0 is set, otherwise "0", and then one extra "0"
     * when the voice tab is shown. Example: base "ab", an active AI filter and the tab shown give
     * "ab10".
     */
    protected String buildUsePath(boolean showVoiceChangeTab) {
        StringBuilder path = new StringBuilder(operateView.getUsePath());
        if (aiFilterParams == null || "none".equals(aiFilterParams.modelName) || aiFilterParams.progress <= 0) {
            path.append("0");
        } else {
            path.append("1");
        }
        if (showVoiceChangeTab) {
            path.append("0");
        }
        return path.toString();
    }

    /**
     * Returns 0 until the unit and its player description exist.
     */
    public int getRotation() {
        return editFuncUnit != null && editFuncUnit.getPlayerDesc() != null ?
                editFuncUnit.getPlayerDesc().getRotation() : 0;
    }

    /**
     * Uses the Uri check when FileUriUtils resolves one and the plain file check otherwise. Any
     * exception counts as "not a video".
     */
    protected boolean isVideoPath(String path) {
        try {
            Uri uri = FileUriUtils.getUri(getContext(), path);
            return uri != null ? new VideoMisc().isVideoUri(getContext(), uri) :
                    new VideoMisc().isVideoFile(path);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Example: a startDuration of 0.2 returns true immediately, and so does any non-null
     * filterParams. Otherwise only mosaic, paint or emoji content counts; AI filter, BGM, voice
     * and template choices are not considered here.
     */
    protected boolean hasEdits() {
        if (startDuration != 0.0f || endDuration != 1.0f) {
            return true;
        }
        if (filterParams != null) {
            return true;
        }
        return operateView.hasMosaic() || operateView.hasPaint() || operateView.getTextPosterView().getAllEmojiSize() > 0;
    }

    public boolean hasOperateContent() {
        return operateView.hasTextPosters();
    }

    /**
     * getArguments() must be non-null. Reading the arguments comes first because the builder
     * listeners and the final video check depend on type and mediaPath.
     */
    protected void parseArguments() {
        mediaPath = getArguments().getString("path");
        type = getArguments().getString("type");
        startDuration = getArguments().getFloat("startDuration", 0);
        endDuration = getArguments().getFloat("endDuration", 1);
        if (endDuration == 0.0f) {
            endDuration = 1f;
        }
        totalDuration = getArguments().getLong("totalDuration", 0);
        Logger.d("totalDuration = " + totalDuration);
        try {
            // A value that is not an ArrayList throws here; the exception is caught, and the
            // finally block leaves an empty list.
            materialsInfos = (ArrayList<MaterialsInfo>) getArguments().getSerializable("material_info_key");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (materialsInfos == null) {
                materialsInfos = new ArrayList<>();
            }
        }
        if (editFuncUnit != null) {
            editFuncUnit.release();
        }
        // The core is registered before the unit is built, so events raised during build or init
        // can reach bootCoreListener.
        FuncCores.getInstance().registerCore(bootCoreListener);
        editFuncUnit = FuncCores.getInstance().newBuilder()
                .withTxt(new TxtEditFunc.ITxtEditFuncSupportListener<OnDownloadTitleStyleCallback>() {
                    @Override
                    public void dataNet(final AbsEditFuc.IEditFuncContainerListener aiveContainerListener) {
                        // Title styles already held by the thumb view are reused. videoThumbView
                        // is only assigned after build and init, so requests made before then
                        // always go to loadThumbTitleStyles.
                        if (videoThumbView != null && !CollectionUtils.isCollectionEmpty(videoThumbView.getStyles())) {
                            aiveContainerListener.dataCallback(videoThumbView.getStyles());
                        } else {
                            loadThumbTitleStyles(list -> {
                                aiveContainerListener.dataCallback(list);
                            });
                        }
                    }

                    @Override
                    public void downSource(String materialId, OnDownloadTitleStyleCallback callBack) {
                    }
                })
                .withFilter(new FilterEditFunc.IFilterEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                    }

                    @Override
                    public void getFilter(OnGetFilterCallBack callBack) {
                        loadFilters(callBack);
                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }

                    @Override
                    public void onComicFaceClick(ComicFace face) {
                        onComicFaceClick2(face);
                    }

                    @Override
                    public void onFilterSelected(FilterParams filter) {
                        // The field is stored before the subclass is notified, so getFilterParams
                        // and hasEdits already reflect the new choice. filter must be non-null
                        // because nameCN is read.
                        filterParams = filter;
                        setFilterName(filter.nameCN);
                        onFilterChanged(filter);
                    }
                })
                .withSticker(new StickyEditFunc.IStickyEditFuncSupportListener<UltraPagerAdapter.OnGetEditStickersCallBack>() {

                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                        loadStickerTypes(list -> listener.dataCallback(list));
                    }

                    @Override
                    public void downSource(String materialId, UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
                        // Sticker material ids must be decimal integers; a non-numeric id throws
                        // NumberFormatException to the caller.
                        loadStickers(Integer.parseInt(materialId), callBack);
                    }

                    @Override
                    public StickyEditFunc.IOnStickerOpt provideStickerOpt() {
                        return createStickerOpt();
                    }

                    @Override
                    public List<EmoticonBag> getEmojBag() {
                        return getEmojiBags();
                    }

                    @Override
                    public List<Expression> getExpressions() {
                        return getExpressions2();
                    }

                    @Override
                    public String getExpressionUrl(String folder, String mediaUrl) {
                        return buildExpressionUrl(folder, mediaUrl);
                    }

                    @Override
                    public void getExpressionById(long materialId, UltraPagerAdapter.OnGetExpressionCallBack expressionCallBack) {
                        loadExpression(materialId, expressionCallBack);
                    }
                })
                .withPaint(new PaintEditFunc.IPaintEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }

                    @Override
                    public void onDrawPathOperation(boolean isEmpty) {
                        onDrawPathChanged(isEmpty);
                    }
                })
                .withMosaic().withClip()
                .withChangeVoice(new ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener() {

                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }

                    @Override
                    public void onVoiceConfirm(VoiceChangeParams changeParams, String wavPath) {
                        // The confirmed wav replaces the media path, and the voice parameters are
                        // kept.
                        mediaPath = wavPath;
                        voiceChangeParams = changeParams;
                    }
                })
                .withAiFilter(new AIFilterEditFunc.IAiFilterEditFuncSupportListener() {

                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }

                    @Override
                    public void onAiFilterConfirm(boolean isConfirmed, AiFilterParams aiFilterParams) {
                        // Stored whether or not the user confirmed, and read later by
                        // buildUsePath.
                        BaseEditFragment.this.aiFilterParams = aiFilterParams;
                        onAiFilterConfirmed(isConfirmed, aiFilterParams);
                    }

                })
                .withThumb(new ThumbEditFunc.IThumbEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                        if (videoThumbView != null && !CollectionUtils.isCollectionEmpty(videoThumbView.getStyles())) {
                            listener.dataCallback(videoThumbView.getStyles());
                        } else {
                            // Same caching rule as the text function: cached thumb-view styles
                            // first, otherwise a load.
                            loadThumbTitleStyles(list -> {
                                listener.dataCallback(list);
                            });
                        }
                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {
                    }

                    @Override
                    public int getTopLayoutHeight() {
                        return getTopLayoutHeight2();
                    }
                })
                .withBgm(new BGMEditFunc.IBgmEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }

                    @Override
                    public void updateBgm(Bgm data) {
                        // Kept in the field, then the overridable onBgmUpdated hook runs; it is
                        // empty by default.
                        bgm = data;
                        onBgmUpdated(data);
                    }

                    @Override
                    public void bgmCuttingShow(boolean isShow) {

                    }
                })
                .withTemplate(new TemplateEditFunc.ITemplateEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener listener) {
                    }

                    @Override
                    public void getFilter(OnGetFilterCallBack callBack) {
                        loadFilters(callBack);
                    }

                    @Override
                    public void updateTemplate(Template data) {
                        // Only records the template; addTempateView below also asks the subclass
                        // to add its view.
                        template = data;
                    }

                    @Override
                    public void addTempateView(Template template) {
                        BaseEditFragment.this.template = template;
                        addTemplateView(template);
                    }

                    @Override
                    public void downSource(String materialId, Object callBack) {

                    }
                })
                .build(mediaLoader, true);
        // The page listener is set before init so that init and exit callbacks can reach this
        // fragment.
        editFuncUnit.setSupportListener(new EditFuncUnit.IFuncUnitSupportListener() {

            @Override
            public Activity attachPage() {
                return getActivity();
            }

            @Override
            public void initFuncEdit(boolean isInit) {
                // Only an initializing call reaches onInitFuncEdit; false is ignored.
                if (isInit) {
                    onInitFuncEdit();
                }
            }

            @Override
            public void exitFuncEdit(boolean isModeInit) {
                onExitFuncEdit(isModeInit);
            }
        });
        // Init receives the raw arguments, then the unit attaches to the common and content
        // containers of the base layout.
        editFuncUnit.init(getArguments(), pageHelper, vibrator);
        editFuncUnit.attachToContainer(rootView.findViewById(R.id.commonContainer),
                rootView.findViewById(R.id.contentContainer));
        // operateView and the other views are looked up only here, so methods that use them depend
        // on parseArguments having run.
        videoThumbView = rootView.findViewById(R.id.videoThumb);
        beautifyFilterView = rootView.findViewById(R.id.beatifyFilterView);
        operateView = rootView.findViewById(R.id.operateView);
        // Video pages get their player operations immediately; other pages create them on demand
        // through getPlayerOperate.
        if ("video".equals(type)) {
            playerOperate = createPlayerOperate();
        }
    }

    protected IPlayerOperate createPlayerOperate() {
        return new DefaultPlayerOperate();
    }

    /**
     * Goes by mosaic content on the operate view.
     */
    protected boolean isStickerOpened() {
        return operateView.hasMosaic();
    }

    protected void addOperateView(int index, @NonNull View view) {
        operateView.setExtraView(index, view);
    }

    /**
     * Goes by paint content on the operate view.
     */
    protected boolean isTextOpened() {
        return operateView.hasPaint();
    }

    protected boolean isBeautifyDefault() {
        return beautifyFilterView.getType() == 0;
    }

    /**
     * Forwards the value as the unit's clip progress and is ignored before the unit exists.
     */
    protected void applyFuncMode(int funcMode) {
        if (editFuncUnit != null) {
            editFuncUnit.setClipProgress(funcMode);
        }
    }

    /**
     * Dispatches any data object to the unit as a parameter click; before the unit exists it does
     * nothing.
     */
    protected final <T> void setFuncData(T data) {
        if (editFuncUnit != null) {
            editFuncUnit.dispatchParamsClick(data);
        }
    }

    /**
     * Wraps the code in a core bundle and dispatches it through the FuncCores singleton.
     */
    protected void switchCore(int code) {
        FuncCores.getInstance().dispatchUnitEvent(
                FuncCores.getInstance().createCoreBundle(code)
        );
    }

    protected void clearOperate() {
        operateView.clearAll();
    }

    public void stopVoiceChange() {
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (func != null) {
            ((ChangeVoiceEditFunc) func).dismissProgressDialog();
        }
    }

    /**
     * Builds a temporary sticker parameter and hands it to the sticker function; it does nothing
     * if that function is missing.
     */
    protected void addSticker(int stickerType, String stickerText, String samplePicForPoster) {
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.StickerMode);
        if (func != null) {
            StickyTempParam temp = new StickyTempParam(stickerType, stickerText, samplePicForPoster);
            ((StickyEditFunc) func).addSticker(temp);
        }
    }

    /**
     * Enters the AI filter function.
     */
    protected void onVideoStart() {
        setOperateEnabled(true);
        editFuncUnit.showAiFilterMode();
    }

    /**
     * Tracks a BGM click and enters BGM mode with the operate view hidden; onEditCancel makes it
     * visible again.
     */
    protected void onEditStart() {
        EditEventTracker.trackBgmClick();
        setOperateEnabled(true);
        operateView.setVisibility(View.GONE);
        editFuncUnit.showBgmMode();
    }

    /**
     * Tracks a voice-change click and enters the voice function after toggling the panels.
     */
    protected void onMosaicStart() {
        EditEventTracker.trackChangeVoiceClick();
        toggleOptAndPaintViews(true);
        setOperateEnabled(true);
        editFuncUnit.showChangeVoiceMode();
    }

    /**
     * Enters clip mode after toggling the panels.
     */
    protected void onTextEditStart() {
        toggleOptAndPaintViews(true);
        setOperateEnabled(true);
        editFuncUnit.showClipMode();
    }

    /**
     * Reverses the toggles, exits with true and makes the operate view visible again.
     */
    protected void onEditCancel() {
        toggleOptAndPaintViews(false);
        setOperateEnabled(false);
        editFuncUnit.exitFunc(true);
        operateView.setVisibility(View.VISIBLE);
    }

    /**
     * Cover mode: the thumb function picks the video frame used as the cover.
     */
    protected void onCoverStart() {
        setOperateEnabled(true);
        editFuncUnit.showThumbMode();
    }

    /**
     * Enters the filter function.
     */
    protected void onStickerEditStart() {
        setOperateEnabled(true);
        editFuncUnit.showFilterMode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base layout is inflated first, then the subclass layout goes inside it, then data
        // and the unit are set up, and the subclass initViews runs last when everything exists.
        rootView = inflater.inflate(R.layout.frag_base_edit, container, false);
        initViewsAndEvents(rootView);
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard window and the unit, then resets the FuncCores singleton and the
        // mosaic helper.
        if (pageHelper != null) {
            pageHelper.release();
        }
        if (editFuncUnit != null) {
            editFuncUnit.release();
        }
        FuncCores.getInstance().reset();
        MosaicUtil.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current use path into the operate view's pathFlags before rendering and
        // playback pause.
        operateView.pathFlags = operateView.getUsePath();
        if (editFuncUnit != null) {
            editFuncUnit.pauseRender();
        }
        if (editFuncUnit.getPlayerOperate() != null) {
            editFuncUnit.getPlayerOperate().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editFuncUnit != null) {
            // Resumes rendering from the current mediaPath, which may be a confirmed voice-change
            // wav.
            editFuncUnit.resumeRender(
                    FileUriUtils.getUri(getContext(), mediaPath)
            );
        }
        if (editFuncUnit.getPlayerOperate() != null) {
            editFuncUnit.getPlayerOperate().resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the crop tracking event for the page type, then enters clip mode.
     */
    protected void onCropStart() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoCropClick();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImageCropClick();
        }
        setOperateEnabled(true);
        editFuncUnit.showClipMode();
    }

    /**
     * Disables operations, then exits with the caller's flag.
     */
    protected void onFuncExit(boolean isExit) {
        setOperateEnabled(false);
        editFuncUnit.exitFunc(isExit);
    }

    /**
     * Tracks mosaic click and show events, then enters mosaic mode.
     */
    protected void onStickerCancel() {
        EditEventTracker.trackMosaicClick();
        EditEventTracker.trackMosaicShow();
        setOperateEnabled(true);
        editFuncUnit.showMosaicMode();
    }

    /**
     * Exits first, then resets the panels and disables operations.
     */
    protected void onFuncCancel() {
        editFuncUnit.exitFunc(true);
        toggleOptAndPaintViews(false);
        setOperateEnabled(false);
    }

    /**
     * Sends the type-specific paint event and the general paint event, then enters paint mode.
     */
    protected void onPaintEnd() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoPaintClick();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImagePaintClick();
        }
        EditEventTracker.trackPaintClick();
        setOperateEnabled(true);
        editFuncUnit.showPaintMode();
    }

    public void exitFunc() {
        editFuncUnit.exitFunc(true);
    }

    /**
     * Enters sticker mode and then sets paint type 3.
     */
    protected void onStickerModeStart() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoStickerClick();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImageStickerClick();
        }
        setOperateEnabled(true);
        editFuncUnit.showStickerMode();
        operateView.setPaintType(3);
    }

    /**
     * Only a mode-init exit disables operations and toggles the panels back.
     */
    protected void onExitFuncEdit(boolean isModeInit) {
        if (isModeInit) {
            setOperateEnabled(false);
            toggleOptAndPaintViews(false);
        }
    }

    /**
     * Tracks a template click and enters template mode.
     */
    protected void onSaveStart() {
        EditEventTracker.trackTemplateClick();
        setOperateEnabled(true);
        editFuncUnit.showTemplateMode();
    }

    public void pauseRender() {
        if (editFuncUnit != null) {
            editFuncUnit.pauseRender();
        }
    }

    /**
     * Unlike most entries, text mode is shown before the panels toggle and operations are enabled.
     */
    protected void onFuncEnd() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoTextClick();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImageTextClick();
        }
        EditEventTracker.trackTextClick();
        editFuncUnit.showTxtMode();
        toggleOptAndPaintViews(true);
        setOperateEnabled(true);
        operateView.setPaintType(3);
    }

    protected void setRootBackground(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    protected void setVoiceSource(String source) {
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (func != null) {
            ((ChangeVoiceEditFunc) func).setSource(source);
        }
    }

    /**
     * Sets what the voice function's progress dialog says (the page shares it for exports and
     * downloads). Does nothing when no voice function was built.
     */
    public void setVoiceChangeType(String text) {
        // Does nothing when no voice function was built.
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (func != null) {
            ((ChangeVoiceEditFunc) func).setProgressLabel(text);
        }
    }

    public void reloadMedia(Uri uri) {
        // Reloads the media through the template loader, passing null as the second argument.
        editFuncUnit.loadImageForTemplate(uri, null);
    }

    public void updateVoiceProgress(int progress) {
        // Forwards progress to the voice function; it does nothing when that function is absent.
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (func != null) {
            ((ChangeVoiceEditFunc) func).updateProgress(progress);
        }
    }

    protected List<StickerItem> getAllStickersAndText() {
        return operateView.getTextPosterView().getAllStickersAndText();
    }

    public void setFilterName(String filterName) {
        // Selects the filter view entry by name; onFilterSelected passes nameCN here.
        beautifyFilterView.setCurrentFilterPosition(filterName);
    }

    public float getPlayProgress() {
        // Returns 0 before a player description exists.
        return editFuncUnit.getPlayerDesc() == null ? 0f : editFuncUnit.getPlayerDesc().getCurrentPosition();
    }

    public void applyFilter(FilterParams params) {
        // A null filter is ignored; the filter function is not contacted.
        if (params == null) {
            return;
        }
        AbsEditFuc func = editFuncUnit.getFuncByName(AbsEditFuc.FuncName.FilterMode);
        if (func != null) {
            ((FilterEditFunc) func).selectFilter(params);
        }
    }

    public int[] getVideoSize() {
        // Returns {0, 0} when no player description exists.
        return editFuncUnit.getPlayerDesc() == null ? new int[2] : editFuncUnit.getPlayerDesc().getVideoSize();
    }

    public void setMediaPath(String path) {
        // Stores the new path and reloads through reloadMedia, so getPath and onResume follow it
        // too.
        mediaPath = path;
        reloadMedia(FileUriUtils.getUri(getContext(), path));
    }

    protected abstract void loadStickerTypes(OnGetEditStickerTypesListener listener);

    protected abstract void loadStickers(int typeId, UltraPagerAdapter.OnGetEditStickersCallBack callBack);

    /**
     * Called by nearly every mode entry and exit, and by core event 9999.
     */
    protected abstract void setOperateEnabled(boolean enabled);

    protected abstract List<EmoticonBag> getEmojiBags();

    protected abstract void loadExpression(long materialId, UltraPagerAdapter.OnGetExpressionCallBack callBack);

    protected abstract void setBgmEnabled(boolean enabled);

    protected abstract String buildExpressionUrl(String folder, String mediaUrl);

    protected abstract List<Expression> getExpressions2();

    /**
     * Called after the bgm field is updated; the default does nothing.
     */
    protected void onBgmUpdated(Bgm bgm) {
    }

    protected abstract void loadFilters(OnGetFilterCallBack callBack);

    /**
     * Layout inflated into contentContainer by initViewsAndEvents.
     */
    protected abstract int getLayoutId();

    protected abstract void loadThumbTitleStyles(OnGetThumbTitleStyles callBack);

    protected abstract int getTopLayoutHeight2();

    /**
     * Runs last in onCreateView, after the unit and the operate view exist.
     */
    protected abstract void initViews();

    protected abstract void addTemplateView(Template template);

    /**
     * Receives every core event after the built-in 9999 handling; the default does nothing.
     */
    protected void onCoreEvent(Bundle bundle) {
    }

    protected abstract void onAiFilterConfirmed(boolean isConfirmed, AiFilterParams params);

    protected abstract void onComicFaceClick2(ComicFace face);

    protected abstract void onDrawPathChanged(boolean isEmpty);

    protected abstract void onFilterChanged(FilterParams filter);

    protected abstract void onInitFuncEdit();

    protected abstract StickyEditFunc.IOnStickerOpt createStickerOpt();

    /**
     * Playback and BGM controls that the page gets through getPlayerOperate.
     */
    public interface IPlayerOperate {
        void initBgm(String path);

        void reLoadPlayer();

        void releaseBgm();

        void releasePlayer();

        void resetBgm();

        void resetPlayer();
    }

    /**
     * Each operation does nothing while editFuncUnit is null.
     */
    protected class DefaultPlayerOperate implements IPlayerOperate {
        @Override
        public void initBgm(String path) {
            if (editFuncUnit != null) {
                editFuncUnit.applyBgmPath(path);
            }
        }

        @Override
        public void reLoadPlayer() {
            // Pauses the unit's player.
            if (editFuncUnit != null) {
                editFuncUnit.pausePlayer();
            }
        }

        @Override
        public void releaseBgm() {
            if (editFuncUnit != null) {
                editFuncUnit.stopBgmFunc();
            }
        }

        @Override
        public void releasePlayer() {
            if (editFuncUnit != null) {
                if (editFuncUnit.getPlayerOperate() != null) {
                    // The player is stopped before the unit releases it.
                    editFuncUnit.getPlayerOperate().stop();
                }
                editFuncUnit.releasePlayer();
            }
        }

        @Override
        public void resetBgm() {
            // Stops the unit's media player if one exists.
            if (editFuncUnit != null && editFuncUnit.getMediaPlayer() != null) {
                editFuncUnit.getMediaPlayer().stop();
            }
        }

        @Override
        public void resetPlayer() {
            if (editFuncUnit != null && editFuncUnit.getPlayerOperate() != null) {
                editFuncUnit.getPlayerOperate().stop();
                // Empty names are passed to both filter calls after stopping.
                editFuncUnit.getPlayerOperate().applyFilter("");
                editFuncUnit.getPlayerOperate().applyLookupFilter("");
            }
        }
    }

    /**
     * Callback for loadThumbTitleStyles; the text and thumb functions pass the list on as their
     * data.
     */
    public interface OnGetThumbTitleStyles {
        void onGetThumbTitleStyles(List<TitleStyleResource> styles);
    }

    /**
     * Callback for loadStickerTypes; the sticker function passes the types on as its data.
     */
    public interface OnGetEditStickerTypesListener {
        void onGetEditStickerTypes(List<EditStickerType> types);
    }
}
