/*
 * Hosts a shared media editing screen that builds one NewEditFuncUnit with text, filter, sticker,
 * paint, AI filter, template and beauty functions, then drives it through fragment lifecycle and
 * toolbar actions. onCreateView sizes the shell layout and inflates the subclass layout. initData
 * creates helpers and calls readArguments, which reads the bundle, builds the unit and looks up
 * the operate and filter views. Only after that does setupEditViews run. Subclasses supply bars,
 * toolbar state and resource loading through the abstract hooks, and the builder listeners route
 * function events back to them.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.sticker.StickerItem;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewAIFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewDaubEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewTemplateEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewWordEditFunc;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardPopupWindow;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FileUriUtils;

import project.android.fastimage.FastImageProcessingPipeline;

import density.DensityUtils;

/**
 * Base fragment that owns the edit unit; subclasses give the inner layout, react to bar and
 * toolbar changes, and load stickers, filters, expressions and title styles for the function
 * listeners.
 */
public abstract class BaseEditFuncFragment extends Fragment {

    private String filePath;
    public String type;
    /**
     * Materials passed in under "material_info_key"; readArguments resets it to an empty list if
     * the value is missing or cannot be cast.
     */
    protected ArrayList<MaterialsInfo> materialsList = new ArrayList();
    /**
     * Registered with NewFuncCores under the name "use" in readArguments, so core events arrive
     * here until NewFuncCores.reset clears it in onDestroy.
     */
    private NewFuncCores.IBootCore bootCore = new NewFuncCores.IBootCore() {
        @Override
        public final void noticeCoreEvent(Bundle bundle) {
            // When CORE_KEY_ID is 9999, the fragment refreshes edit state, bottom bar and operate
            // bar before the subclass sees the bundle; every other id goes straight to
            // onCoreNotice.
            if (bundle.getInt("CORE_KEY_ID") == 9999) {
                updateEditState(true);
                updateBottomBar(true);
                updateOperateBar(true);
            }
            onCoreNotice(bundle);
        }

        @Override
        public String coreName() {
            return "use";
        }
    };
    /**
     * Trim range as fractions of the clip; the defaults 0 and 1 mean no trim, which
     * hasEditedContent treats as unedited.
     */
    public float startDuration;
    public float endDuration;
    public long totalDuration;
    private Context context;
    private KeyboardPopupWindow resourceHelper;
    private ViewGroup rootContainer;
    protected View contentView;
    private VideoThumbView videoThumbView;
    private AiFilterView aiFilterView;
    private BeautifyEditFilterView beautifyFilterView;
    /**
     * Looked up at the end of readArguments, so it is null until onCreateView has run and must not
     * be used in initViewsAndEvents.
     */
    public NewOperateView operateView;
    protected VoiceChangeParams voiceChangeParams;
    protected Template template;
    protected boolean isEditing;
    private EditFuncContainer editHelper;
    protected FilterParams filterParams;
    private Vibrator vibrator;
    protected AiFilterParams aiFilterParams;

    /**
     * Built fresh in each readArguments call; any earlier unit is released first, and onDestroy
     * releases the last one.
     */
    protected NewEditFuncUnit editFuncUnit;

    private void initData() {
        // The container, vibrator and keyboard window must exist before readArguments, which
        // passes all three into the edit unit.
        editHelper = new EditFuncContainer(getActivity());
        vibrator = (Vibrator) getContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        // If a keyboard window survives from an earlier view creation, it is released before a new
        // one replaces it.
        if (resourceHelper != null) {
            resourceHelper.release();
        }
        resourceHelper = new KeyboardPopupWindow(getActivity());

        readArguments();
    }

    private void initViewsAndEvents(View view) {
        // Runs before initData, so aiFilterView and contentView are set by the time readArguments
        // attaches them to the edit unit.
        context = getContext();
        rootContainer = view.findViewById(R.id.root);
        aiFilterView = view.findViewById(R.id.aiFilterView);
        FrameLayout contentContainer = view.findViewById(R.id.contentContainer);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.commonContainer).getLayoutParams();
        // The common container fills the screen minus 186 dp of bars; at density 3 on a 2400 px
        // screen, that is 2400 - 558 = 1842 px high.
        layoutParams.height = DensityUtils.INSTANCE.getScreenHeight() - DensityUtils.INSTANCE.dp2px(54 + 132);
        // Pushes the container below the status bar plus a 56 dp top bar.
        layoutParams.topMargin = DensityUtils.INSTANCE.getStatusBarHeight() + DensityUtils.INSTANCE.dp2px(56);

        // The subclass layout is inflated with no parent and added to contentContainer with a
        // transparent background, so the edit preview behind it stays visible.
        View realContentView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        realContentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        contentContainer.addView(realContentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resourceHelper != null) {
            resourceHelper.release();
        }
        if(editFuncUnit!=null) {
            editFuncUnit.release();
        }
        NewFuncCores.getInstance().reset();
        MosaicUtil.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the current use path flags on the operate view before the unit pauses, so they are
        // still there after the pause.
        operateView.usePathFlags = operateView.getUsePath();
        if (editFuncUnit != null) {
            editFuncUnit.pauseFuncEdit();
        }

        if (editFuncUnit.getCurrentFunc() != null) {
            editFuncUnit.getCurrentFunc().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editFuncUnit != null) {
            // Resumes with a Uri rebuilt from filePath, so a path changed through setPath is the
            // one resumed.
            editFuncUnit.resumeFuncEdit(FileUriUtils.getUri(getContext(), filePath));
        }

        if (editFuncUnit.getCurrentFunc() != null) {
            editFuncUnit.getCurrentFunc().resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frag_base_edit_new, container, false);
        initViewsAndEvents(contentView);

        // Order matters: the views must be found first, then readArguments builds the unit, and
        // only then can subclasses set up their views against it.
        initData();

        setupEditViews();
        return contentView;
    }

    protected abstract void setupEditViews();

    protected abstract int getLayoutResId();

    protected String getPath() {
        return filePath;
    }

    /**
     * Returns an empty string instead of null when no Uri can be made for the path.
     */
    protected String getPathUri() {
        Uri uri = FileUriUtils.getUri(getContext(), filePath);
        return uri == null ? "" : uri.toString();
    }

    /**
     * Delegates to the unit's preview size.
     */
    protected int[] getEditSize() {
        return editFuncUnit.getPreviewSize();
    }

    @Deprecated
    protected void exportBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callBack) {
        editFuncUnit.exportBitmap(new NewEditFuncUnit.IFuncUnitResultCallback() {
            @Override
            public void patchResultCallback(Bitmap bitmap) {
                callBack.onGetBitmap(bitmap);
            }
        },false);
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    protected boolean hasDaubMark() {
        return operateView.hasDaubMark();
    }

    protected boolean hasMosaicPaint() {
        return operateView.hasMosaicPaint();
    }

    protected String captureCropImage() {
        // Hides the text poster layer, any extra view and, for images only, the background image,
        // so the crop capture takes only the remaining layers; each is made visible again right
        // after.
        operateView.getTextPosterView().setVisibility(View.GONE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.GONE);
        }
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.GONE);
        }
        Bitmap bitmap = operateView.getResultBitmapForCrop();
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.VISIBLE);
        }
        operateView.getTextPosterView().setVisibility(View.VISIBLE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.VISIBLE);
        }
        // Writes a PNG at full quality under the external cache DownFile folder, named by the
        // current time in milliseconds.
        String filePath = context.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
        BitmapUtils2.saveBitmap(bitmap, filePath, 100);
        // An empty string tells the caller that no bitmap was captured.
        return bitmap == null ? "" : filePath;
    }

    protected List<StickerItem> getSelectedImageObjects() {
        // Collects only the sticker items whose flipped flag is set; an empty or null item list
        // gives an empty result.
        List<StickerItem> list = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(operateView.getTextPosterView().getImageObjects())) {
            for (StickerItem item : operateView.getTextPosterView().getImageObjects()) {
                if (item.flipped) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    protected List<StickerItem> getImageObjects() {
        return operateView.getTextPosterView().getImageObjects();
    }

    protected List<StickerItem> getAllStickersAndText() {
        return operateView.getTextPosterView().getAllStickersAndText();
    }

    protected int getRotation() {
        // Returns 0 when there is no unit or no active function, even though the rotation itself
        // is read from the current player.
        if (editFuncUnit == null || editFuncUnit.getCurrentFunc() == null) {
            return 0;
        }
        return editFuncUnit.getCurrentPlayer().getRotation();
    }

    /**
     * Builds the use path from the operate view's flags, then adds one digit for the AI filter
     * and, for video, a trailing "0". For example, flags "101" with an AI model other than "none"
     * at progress 50 and hasVideo true give "10110"; with no AI filter they give "10100".
     */
    protected String buildUsePath(boolean hasVideo) {
        StringBuilder usePath = new StringBuilder(operateView.getUsePath());
        if (aiFilterParams != null && !"none".equals(aiFilterParams.modelName) && aiFilterParams.progress > 0) {
            usePath.append("1");
        } else {
            usePath.append("0");
        }
        if (hasVideo) {
            usePath.append("0");
        }
        return usePath.toString();
    }

    public boolean hasOperateContent() {
        return operateView.isTextEditing();
    }

    /**
     * Counts as edited when the trim differs from 0..1, a filter was picked, daub paint exists, or
     * at least one emoji is on the poster.
     */
    protected boolean hasEditedContent() {
        return startDuration != 0 || endDuration != 1
                || filterParams != null
                || operateView.hasDaubPaint()
                || operateView.getTextPosterView().getAllEmojiSize() > 0;
    }

    protected void readArguments() {
        Bundle args = getArguments();
        filePath = args.getString("path");
        type = args.getString("type");
        startDuration = args.getFloat("startDuration", 0);
        endDuration = args.getFloat("endDuration", 1);
        // A zero end value would make an empty range, so it is treated as the full clip end of 1.
        if (endDuration == 0) {
            endDuration = 1;
        }
        totalDuration = args.getLong("totalDuration", 0);
        Logger.debug("totalDuration = " + totalDuration);
        // A missing or wrongly typed serializable value is caught and logged, and the finally
        // block still ensures a non-null list.
        try {
            materialsList = (ArrayList<MaterialsInfo>) getArguments().getSerializable("material_info_key");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (materialsList == null) {
                materialsList = new ArrayList<>();
            }
        }

        // Repeat calls release the previous unit before a new one replaces it.
        if (editFuncUnit != null) {
            editFuncUnit.release();
        }
        NewFuncCores.getInstance().registerCore(bootCore);
        // Each setter both stores its listener and adds that function to the build, so the unit
        // gets text, filter, sticker, paint, AI filter, template and beauty functions; beauty has
        // no listener.
        editFuncUnit = NewFuncCores.getInstance().createBuilder()
                .setTextListener(new NewWordEditFunc.ITxtEditFuncSupportListener<OnDownloadTitleStyleCallback>() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {
                        // Title styles already held by the thumb view are reused; otherwise the
                        // subclass is asked to load them and the list is forwarded to the text
                        // function.
                        if (videoThumbView == null || CollectionUtils2.isEmpty(videoThumbView.getStyles())) {
                            requestThumbTitleStyles(list -> notifyData(listener, list));
                        } else {
                            listener.dataCallback(videoThumbView.getStyles());
                        }
                    }

                    private void notifyData(BaseEditFuc.IEditFuncContainerListener listener, List<TitleStyleResource> list) {
                        listener.dataCallback(list);
                    }

                    @Override
                    public void downSource(String url, OnDownloadTitleStyleCallback callback) {

                    }
                })
                .setFilterListener(new NewFilterEditFunc.IFilterEditFuncSupportListener() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String url, Object listener) {

                    }

                    @Override
                    public void getFilter(OnGetFilterCallBack callBack) {
                        requestFilters(callBack);
                    }

                    @Override
                    public void onComicFaceClick(ComicFace item) {
                        onComicFaceSelected(item);
                    }

                    @Override
                    public void onFilterSelected(FilterParams filterParams) {
                        // Keeps the chosen filter, syncs the filter strip to its Chinese name,
                        // then tells the subclass; a later hasEditedContent call returns true.
                        BaseEditFuncFragment.this.filterParams = filterParams;
                        setFilterPosition(filterParams.nameCN);
                        onFilterChanged(filterParams);
                    }
                })
                .setStickerListener(new NewStickyEditFunc.IStickyEditFuncSupportListener<UltraPagerAdapter.OnGetEditStickersCallBack>() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {
                        requestStickerTypes(list -> notifyData(listener, list));
                    }

                    private void notifyData(BaseEditFuc.IEditFuncContainerListener listener, List data) {
                        listener.dataCallback(data);
                    }

                    @Override
                    public void downSource(String url, UltraPagerAdapter.OnGetEditStickersCallBack listener) {
                        // The sticker function passes the sticker type id as the url string; a
                        // non-numeric value makes Integer.parseInt throw NumberFormatException.
                        requestStickers(Integer.parseInt(url), listener);
                    }

                    @Override
                    public List<EmoticonBag> getEmojBag() {
                        return getEmojiBags();
                    }

                    @Override
                    public List<Expression> getExpressions() {
                        return provideExpressions();
                    }

                    @Override
                    public void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack listener) {
                        requestExpression(id, listener);
                    }

                    @Override
                    public NewStickyEditFunc.IOnStickerOpt provideStickerOpt() {
                        return createStickerOpt();
                    }

                    @Override
                    public String getExpressionUrl(String groupId, String id) {
                        return buildExpressionUrl(groupId, id);
                    }
                })
                .setPaintListener(new NewDaubEditFunc.IPaintEditFuncSupportListener() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String url, Object listener) {

                    }

                    @Override
                    public void onDrawPathOperation(boolean hasDrawPath) {
                        BaseEditFuncFragment.this.onDrawPathOperation(hasDrawPath);
                    }
                })
                .setAiFilterListener(new NewAIFilterEditFunc.IAiFilterEditFuncSupportListener() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String url, Object listener) {

                    }

                    @Override
                    public void onAiFilterConfirm(boolean confirm, AiFilterParams filterParams) {
                        // Stored before the subclass hook so buildUsePath sees the latest model
                        // name and progress.
                        BaseEditFuncFragment.this.aiFilterParams = filterParams;
                        onAiFilterChanged(confirm, filterParams);
                    }
                })
                .setTemplateListener(new NewTemplateEditFunc.ITemplateEditFuncSupportListener() {
                    @Override
                    public void dataNet(BaseEditFuc.IEditFuncContainerListener listener) {

                    }

                    @Override
                    public void downSource(String url, Object listener) {

                    }

                    @Override
                    public void getFilter(OnGetFilterCallBack callBack) {
                        requestFilters(callBack);
                    }

                    @Override
                    public void addTempateView(Template item) {
                        // Template updates only store the item, while adds also ask the subclass
                        // to show a template view.
                        BaseEditFuncFragment.this.template = item;
                        addTemplateView(item);
                    }

                    @Override
                    public void updateTemplate(Template item) {
                        BaseEditFuncFragment.this.template = item;
                    }
                })
                .addBeautyMode()
                .build(editHelper, true);
        editFuncUnit.attachView(aiFilterView);
        editFuncUnit.setSupportListener(new NewEditFuncUnit.IFuncUnitSupportListener() {
            @Override
            public void initFuncEdit(boolean success) {

            }

            @Override
            public void exitFuncEdit(boolean success) {
                BaseEditFuncFragment.this.onExitFuncEdit(success);
            }

            @Override
            public Activity attachPage() {
                return getActivity();
            }
        });
        // The unit is initialised with the same arguments bundle, then given the common and
        // content containers that its functions draw into.
        editFuncUnit.init(getArguments(), resourceHelper, vibrator);
        editFuncUnit.attachContainers(contentView.findViewById(R.id.commonContainer), contentView.findViewById(R.id.contentContainer));

        // These lookups come after the unit is built, so the listeners above read videoThumbView
        // at call time rather than during setup.
        videoThumbView = contentView.findViewById(R.id.videoThumb);
        beautifyFilterView = contentView.findViewById(R.id.beatifyFilterView);

        operateView = contentView.findViewById(R.id.operateView);
    }

    protected void onExitFuncEdit(boolean success) {
        // Only a successful exit restores the bottom bar and enables the toolbar; a failed exit
        // leaves the UI as it is.
        if (success) {
            updateBottomBar(true);
            updateToolbarState(true);
            updateEditState(false);
        }
    }

    /**
     * No-op default; subclasses override it to handle core events, including the 9999 event after
     * the base refresh.
     */
    protected void onCoreNotice(Bundle notifyBundle) {

    }

    public void animateViewAlpha(View view, boolean z) {
        // The view is made visible before fading in so the animation can be seen; when hiding, it
        // is set to GONE only after the 250 ms fade ends.
        if (z) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(z ? 1f : 0f).
                setInterpolator(new AccelerateInterpolator()).
                setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected final <T> void setUnitParam(T param) {
        // Ignored until readArguments has built the unit.
        if (editFuncUnit != null) {
            editFuncUnit.setUnitParam(param);
        }
    }

    protected void clearOperate() {
        operateView.clearDrawing();
    }

    protected void addSticker(int resourceType, String url, String desc) {
        // Returns null if the builder did not add a sticker function, in which case nothing is
        // added.
        BaseEditFuc baseEditFuc = editFuncUnit.getFunc(BaseEditFuc.FuncName.StickerMode);
        if (baseEditFuc != null) {
            StickyTempParam param = new StickyTempParam(resourceType, url, desc);
            ((NewStickyEditFunc) baseEditFuc).addSticker(param);
        }
    }

    protected void enterTextMode() {
        updateBottomBar(true);
        updateToolbarState(false);
        editFuncUnit.enterTextMode();
    }

    protected void cancelEdit() {
        editFuncUnit.cancelEdit();
        updateBottomBar(false);
        updateToolbarState(false);
    }

    protected void confirmEdit() {
        editFuncUnit.confirmEdit();
        updateToolbarState(false);
    }

    protected void saveEdit() {
        // Only "video" and "image" types send tracking events; any other type skips tracking but
        // still saves.
        if ("video".equals(type)) {
            EditEventTracker.trackVideoSave();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImageSave();
            EditEventTracker.trackImageExport();
        }
        updateBottomBar(true);
        updateToolbarState(false);
        editFuncUnit.saveEdit();
    }

    public void pauseFuncEdit() {
        if (editFuncUnit != null) {
            editFuncUnit.pauseFuncEdit();
        }
    }


    protected void enterPaintMode() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoPaint();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImagePaint();
        }
        updateBottomBar(true);
        updateToolbarState(false);
        editFuncUnit.enterPaintEdit();
        // Paint type 3 is set after entering paint edit; applyEdit sets the same value.
        operateView.setPaintType(3);
    }

    protected void enterMosaicMode() {
        EditEventTracker.trackMosaicEnter();
        updateBottomBar(true);
        updateToolbarState(false);
        editFuncUnit.enterMosaicEdit();
    }

    protected void applyEdit() {
        if ("video".equals(type)) {
            EditEventTracker.trackVideoApply();
        } else if ("image".equals(type)) {
            EditEventTracker.trackImageApply();
        }
        EditEventTracker.trackApply();
        // The unit applies first, then the edit state, bottom bar and toolbar are updated.
        editFuncUnit.applyEdit();
        updateEditState(true);
        updateBottomBar(true);
        updateToolbarState(false);
        operateView.setPaintType(3);
    }

    public void setFilterPosition(String position) {
        beautifyFilterView.setCurrentFilterPosition(position);
    }

    public void setPath(String path) {
        // The path is stored before loading, so a later onResume resumes with the same media.
        this.filePath = path;
        loadMedia(FileUriUtils.getUri(getContext(), filePath));
    }

    public void loadMedia(Uri uri) {
        // Passes null as the unit's second load argument.
        editFuncUnit.loadMedia(uri, null);
    }

    protected abstract void updateBottomBar(boolean show);

    protected abstract void updateToolbarState(boolean enable);

    protected abstract void updateOperateBar(boolean isChange);

    private void updateEditState(boolean isEdit) {
    }

    protected abstract void onFilterChanged(FilterParams filterParams);

    protected abstract void onDrawPathOperation(boolean enable);

    protected abstract void onAiFilterChanged(boolean confirm, AiFilterParams aiFilterParams);

    protected abstract void onComicFaceSelected(ComicFace item);

    protected abstract void addTemplateView(Template template);

    /**
     * The implementation receives a callback and must hand back the sticker types, which the
     * sticker function's dataNet then forwards.
     */
    protected abstract void requestStickerTypes(OnGetEditStickerTypesListener stickerTypesListener);

    protected abstract List<Expression> provideExpressions();

    protected abstract void requestExpression(long id, UltraPagerAdapter.OnGetExpressionCallBack listener);

    protected abstract String buildExpressionUrl(String groupId, String id);

    protected abstract void requestFilters(OnGetFilterCallBack callBack);

    protected abstract void requestStickers(int previousSelectType, UltraPagerAdapter.OnGetEditStickersCallBack listener);

    protected abstract NewStickyEditFunc.IOnStickerOpt createStickerOpt();


    protected abstract List<EmoticonBag> getEmojiBags();

    /**
     * The implementation must return styles through the listener; they are forwarded to the text
     * function only when the thumb view holds none.
     */
    protected abstract void requestThumbTitleStyles(OnGetThumbTitleStyles listener);

    public interface OnGetThumbTitleStyles {
        void onGetThumbTitleStyles(List<TitleStyleResource> styles);
    }

    public interface OnGetEditStickerTypesListener {
        void onGetEditStickerTypes(List<EditStickerType> types);
    }
}
