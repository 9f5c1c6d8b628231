/*
 * Runs the editor's template mode: a bottom-sheet list of templates, where picking one shows a
 * loading dialog, downloads and unzips the template's archive if it is not on disk yet, and reads
 * its contents.json. Templates with aiFilterType 4 load a segmentation model and swap in a random
 * AI background from imagelist.json, which is remembered per template in ganOutputs. Templates
 * whose properties carry a gan block load a style model first, and the rest get the source image
 * center-cropped to the template's base aspect ratio. Every path ends in
 * editFuncUnit.loadImageForTemplate, and applyTemplateImage then runs the presenter's GAN model
 * and places stickers and a filter from its detection callback. initView must run before the other
 * methods, since it sets context, operateView, templateLayout and ganOutputs, and readArguments
 * supplies the source image path.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiDrawBg;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.template.TemplateCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.template.TemplateLoadingDialog;
import cn.syvefen.android.nawa.service.INawaModelLoadService;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.media.entity.RingAiModel;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.soulface.utils.BitmapUtils;

import app.download.AbstractDownloadListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FileUriUtils;
import app.im3.JsonUtils;
import media.edit.utils.StickerItemFactory;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

import io.reactivex.schedulers.Schedulers;

import app.util2.ToastUtils;

/**
 * 模板编辑功能：选择、下载、解析并应用模板
 */
public class TemplateEditFunc extends AbsEditFuc<GanModelRenderer, OperateView> {


    /**
     * Maps a template id to the scene name passed to the model load service when the template's
     * properties hold a gan block. An id missing from the map yields a null scene name. Two of the
     * ids map to the same name. The double-brace initializer builds an anonymous HashMap subclass.
     */
    public static final Map<Integer, String> ganStyleNames = new HashMap<Integer, String>() {
        {
            put(9676, "ganWatercolor_Male");
            put(9675, "ganWatercolor_Female");
            put(11900, "ganWatercolor_Male");
        }
    };

    private TemplateCoordinatorLayout templateLayout;
    private TemplateLoadingDialog loadingDialog;

    /**
     * Set from the parent view in initView. onBgClick casts it to IPageParams, so the hosting
     * context must implement that interface.
     */
    private Context context;
    /**
     * Read from the arguments, with -1 when the "templateId" key is absent.
     */
    protected long templateId;
    /**
     * Path of the source image from the "path" argument. It is decoded, cropped, or turned into a
     * Uri depending on the template path.
     */
    private String filePath;
    /**
     * 当前使用的模板
     */
    protected Template currentTemplate;
    private OperateView operateView;
    /**
     * Keys are the local templates whose aiFilterType is 4, seeded in initView. Each value is the
     * background URL last chosen for that template, or null. loadAiBackground leaves at most one
     * non-null value, and applyTemplate clears all values for templates of other types.
     */
    private Map<Template, String> ganOutputs;
    /**
     * True while the most recently applied template has aiFilterType 4.
     */
    private boolean ganMode;

    /**
     * Captured when the instance is created and used in the crop cache file name. Within one
     * instance, crops for the same base size therefore reuse one cached file.
     */
    protected final long startTime = System.currentTimeMillis();


    /**
     * The factory is handed to the base class and used here to turn the cut-out bitmap into a
     * sticker item.
     */
    public TemplateEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    @Override
    GanModelRenderer createPresenter() {
        return new GanModelRenderer();
    }

    /**
     * Only "path" and "templateId" are read; any other keys are ignored.
     */
    protected void readArguments(Bundle arguments) {
        filePath = arguments.getString("path");
        templateId = arguments.getLong("templateId", -1);
    }


    /**
     * The presenter is created lazily, and the layout only once. A repeated call just refreshes
     * operateView and context, keeping the listeners and ganOutputs already set up.
     */
    @Override
    protected void initView(ViewGroup parent, OperateView operateView) {
        if (presenter == null) presenter = createPresenter();
        this.operateView = operateView;
        context = parent.getContext();
        if (templateLayout == null) {
            templateLayout = new TemplateCoordinatorLayout(context);
            parent.addView(templateLayout);
            templateLayout.setOnItemSelect(new OnItemSelect<Template>() {
                private void clearView(OperateView view) {
                    view.clearAll();
                }

                @Override
                public void onItemSelect(Template data, int pos) {
                    // A null selection stands for the "no template" choice: it clears the engine's
                    // template, clears the stickers on the UI thread, and reloads the original
                    // image with no template.
                    if (data != null) {
                        EditEventTracker.trackTemplateSelect(String.valueOf(data.getId()));
                        selectTemplate(data);
                    } else {
                        if (imageEngine != null) {
                            imageEngine.clearTemplate();
                        }
                        operateView.post(() -> clearView(operateView));
                        if (editFuncUnit != null) {
                            editFuncUnit.loadImageForTemplate(FileUriUtils.getUri(context, filePath), null);
                        }
                    }
                }
            });
            // Leaves the function only when template mode is the active function, then hides the
            // sheet.
            templateLayout.setFinishCallback(new TemplateCoordinatorLayout.IlayoutFinishCallback() {
                @Override
                public void finish() {
                    if (editFuncUnit != null) {
                        if (editFuncUnit.getCurrentFuncType() == FuncName.TemplateMode) {
                            editFuncUnit.exitFunc(true);
                        }
                    }
                    templateLayout.setVisibility(View.GONE);
                    templateLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

                @Override
                public void onBgClick() {
                    // Sends an empty extra-params map with the click event, then draws a new
                    // background for the current template.
                    Map<String, Object> params = new HashMap<>();
                    RingAnalyticsV2.getInstance().onEvent("clk", "ChangeAiBackground", ((IPageParams) context).id(), ((IPageParams) context).params(), params);
                    loadAiBackground(currentTemplate);
                }
            });
            templateLayout.setVisibility(View.GONE);
            ganOutputs = new HashMap<>();
            // Only templates of type 4 get keys, so later background bookkeeping covers just
            // those.
            if(templateLayout.getLocalTemplates() != null && templateLayout.getLocalTemplates().size() > 0){
                for(Template template: templateLayout.getLocalTemplates()){
                    if (template.ext.aiFilterType == 4) {
                        ganOutputs.put(template, null);
                    }
                }
            }
        }
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.TemplateMode;
    }

    /**
     * Shows the sheet in its collapsed state each time the mode is entered.
     */
    @Override
    protected void onEnter() {
        templateLayout.setVisibility(View.VISIBLE);
        templateLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onExit(boolean save) {
    }

    @Override
    protected void onSetActive(boolean want) {
    }

    /**
     * Maps the category to an aiFilterType value and picks a random template from the first type
     * range whose start template has that type. An unknown category, an empty range list, or no
     * matching range leaves nothing added.
     */
    protected void addRandomTemplate(String categoty) {
        templateLayout.setVisibility(View.VISIBLE);
        int index = getCategoryIndex(categoty);
        if(index < 0){
            return;
        }
        List<TemplateTypeIndex> tempateTypeIndexes = templateLayout.getTypeIndices();
        List<Template> data = templateLayout.getLocalTemplates();
        if (CollectionUtils2.isEmpty(tempateTypeIndexes)) {
            return;
        }
        for (TemplateTypeIndex templateTypeIndex : tempateTypeIndexes) {
            if(data.get(templateTypeIndex.startIndex) == null || data.get(templateTypeIndex.startIndex).ext.aiFilterType != index){
                continue;
            }
            // 在匹配类型的模板区间内随机选一个
            int size = templateTypeIndex.endIndex - templateTypeIndex.startIndex;
            // Picks uniformly within the inclusive range [startIndex, endIndex]: with start 10 and
            // end 14, size is 4, nextInt(5) gives 0 to 4, and the index falls in 10 to 14.
            int randomTemplateIndex = new Random().nextInt(size + 1) + templateTypeIndex.startIndex;
            // An index past the end of the list stops the search rather than trying later ranges.
            if (CollectionUtils2.isEmpty(data) || (randomTemplateIndex >= data.size())) {
                return;
            }
            Template template = data.get(randomTemplateIndex);
            ((ITemplateEditFuncSupportListener)listener).addTempateView(template);
            break;
        }
    }

    /**
     * The returned number is compared with aiFilterType. Anything unlisted returns -1, which makes
     * addRandomTemplate a no-op.
     */
    private int getCategoryIndex(String type) {
        switch (type) {
            case "people":
                return 0;
            case "food":
                return 1;
            case "landscape":
                return 2;
            case "pet":
                return 3;
            default:
                return -1;
        }
    }


    /**
     * Dismisses the loading dialog and notifies the listener, then lets the presenter apply the
     * template's GAN settings. The presenter replies through the callbacks below.
     */
    void applyTemplateImage(Bitmap bitmap, Template template, ISLMediaImageEngine engine) {
        if (template == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (listener != null) {
            ((ITemplateEditFuncSupportListener)listener).updateTemplate(template);
        }
        TemplateProperty property = template.properties;
        GanModelRenderer ganModelRenderer = presenter;
        ganModelRenderer.applyGanModel(template, bitmap, property == null? null: property.gan, engine, new IIllegalGANModelDetect() {
            private void showChangeBg() {
                templateLayout.setChangeBgVisible(true);
            }

            private void hideChangeBg() {
                templateLayout.setChangeBgVisible(false);
            }

            private void hideChangeBgAfterDetect() {
                templateLayout.setChangeBgVisible(false);
            }

            // Clears the current items, requests a fresh AI background, and adds the cut-out
            // bitmap back on top as a sticker item.
            @Override
            public void cutBitmap(Bitmap bitmap) {
                if (operateView == null) {
                    return;
                }
                operateView.clearAll();
                loadAiBackground(template);
                if (stickerItemFactory != null) {
                    StickerItem item = stickerItemFactory.createBitmapItem("", bitmap, operateView, 5, 0,0);
                    operateView.addTextItem(item);
                }
            }

            @Override
            public void detectModel(boolean faceExists) {
                if (template.ext.aiFilterType == 4) {
                    if (faceExists) {
                        operateView.post(() -> showChangeBg());
                    } else {
                        ToastUtils.showText("请选择带有人脸的素材噢");
                        operateView.post(() -> hideChangeBg());
                    }
                    return;
                }
                operateView.post(() -> hideChangeBgAfterDetect() );
                if (template.properties.gan != null && !faceExists) {
                    if(editFuncUnit != null){
                        editFuncUnit.loadImageForTemplate(FileUriUtils.getUri(context, filePath), null);
                    }
                    ToastUtils.showText("请选择带有人脸的素材噢");
                } else {
                    if (template.properties != null && !CollectionUtils2.isEmpty(template.properties.stickers)){
                        // Builds the sticker folder from the unpacked archive by stripping a
                        // four-character extension from both names. For example, filePath
                        // "/d/abc.zip" with fileName "v1.zip" gives "/d/abc/v1/stickers/".
                        String imagesDir = template.filePath.substring(0, template.filePath.length() - 4) + "/" + template.fileName.substring(0, template.fileName.length() - 4) +"/stickers/";
                        if (editFuncUnit != null) {
                            // One parameter object is refilled for each sticker entry just before
                            // it is dispatched.
                            final StickyTempParam stickerParams = new StickyTempParam();
                            for (TemplateProperty.Property element : template.properties.stickers) {
                                stickerParams.id = 0;
                                stickerParams.tag = "";
                                stickerParams.imgUrl = imagesDir + element.file_name;
                                stickerParams.property = element;
                                editFuncUnit.dispatchFilterOrSticker(stickerParams);
                            }
                        }
                    }
                    if (template.ext != null && !TextUtils.isEmpty(template.ext.filterId)) {
                        applyFilterById(template.ext.filterId);
                    }

                }
            }
        });
    }

    /**
     * Records the choice as currentTemplate before any async work, so later download and parse
     * steps can check whether it is still the selection. A template without a source URL just
     * closes the dialog again.
     */
    void selectTemplate(Template template) {
        if (loadingDialog == null) {
            loadingDialog = new TemplateLoadingDialog(context);
        }
        loadingDialog.show();
        currentTemplate = template;
        if (!TextUtils.isEmpty(template.getSourceUrl())) {
            //模板有网络资源
            if (template.exits) {
                // 网络资源在本地已存在
                applyTemplate(template);
            } else {
                // 下载远端资源到本地
                downloadTemplate(template);
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks the listener for the filter list as JSON and dispatches the first entry whose id, as a
     * string, equals filterId. No match dispatches nothing.
     */
    private void applyFilterById(String filterId) {
        ((ITemplateEditFuncSupportListener)listener).getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilters(String json) {
                List<FilterParams> data = JsonUtils.fromJsonList(json, FilterParams.class);
                for (FilterParams filter : data) {
                    if (!String.valueOf(filter.id).equals(filterId)) {
                        continue;
                    }
                    if (editFuncUnit != null) {
                        editFuncUnit.dispatchFilterOrSticker(filter);
                    }
                    break;
                }
            }

            @Override
            public void onGetFilterTypes(String[] json) {

            }

            @Override
            public void onGetFiltersTypeIndex(String json) {

            }
        });
    }

    /**
     * Clears any template already on the engine before starting either path.
     */
    void applyTemplate(final Template template) {
        if(imageEngine != null){
            imageEngine.clearTemplate();
        }
        // The type 4 path loads the "segmentMask" model on an io thread and continues in
        // loadGanImage with the first model entry.
        if (template.ext.aiFilterType == 4) {
            ganMode = true;
            List<String> sence = new ArrayList<>();
            sence.add("segmentMask");
            SoulRouter.instance().service(INawaModelLoadService.class).loadModel(sence).subscribeOn(Schedulers.io()).map((List<RingAiModel> models) -> firstModel(models))
                    .subscribe((RingAiModel ringAiModel) -> loadGanImage(template, ringAiModel), (Throwable throwable) -> dismissLoadingOnError(throwable));
            return;
        }
        // The non-type-4 path clears the view on the UI thread, forgets every remembered
        // background, and parses contents.json on an io thread.
        ganMode = false;
        operateView.post(() -> clearOperateView());
        for (Template key : ganOutputs.keySet()) {
            ganOutputs.put(key, null);
        }
        Flowable.just(template.filePath).subscribeOn(Schedulers.io()).map((s) -> loadTemplateProperty(template, s))
                .subscribe(new Consumer<TemplateProperty>() {
                    @Override
                    public void accept(TemplateProperty property) throws Exception {
                        if (property == null) {
                            return;
                        }
                        // The parsed properties are stored on currentTemplate as it stands when
                        // parsing finishes.
                        Template item = currentTemplate;
                        if (item == null) {
                            return;
                        }
                        item.properties = property;
                        TemplateProperty.GanProperty gan = property.gan;
                        if (gan != null) {
                            // Builds the gan resource path from the archive path alone. For
                            // example, "/d/t/abc.zip" gives "/d/t/abc/abc/gan/" followed by
                            // item_name.
                            String resUrl =  template.filePath;
                            resUrl = resUrl.subSequence(0, resUrl.length() - 4) +"/";
                            resUrl += template.filePath.substring(template.filePath.lastIndexOf("/") + 1, template.filePath.length() - 4) + "/gan/";
                            resUrl += gan.item_name;
                            gan.res_url = resUrl;
                            List<String> sence = new ArrayList<>();
                            // The scene name comes from ganStyleNames by template id.
                            sence.add(ganStyleNames.get(template.getId()));
                            SoulRouter.instance().service(INawaModelLoadService.class).loadModel(sence).subscribeOn(Schedulers.io()).map((List<RingAiModel> models) -> firstModel(models))
                                    .subscribe((RingAiModel ringAiModel) -> loadModelFrom(gan, template, ringAiModel), (Throwable throwable) -> dismissLoadingOnError(throwable));
                        } else {
                            clipAndApplyImage(template);
                        }
                    }

                    // Returns null for a null or empty list. In RxJava 2 a null result from map
                    // becomes an error, which reaches dismissLoadingOnError.
                    private RingAiModel firstModel(List<RingAiModel> models) throws Exception {
                        return models != null && models.size() > 0 ? models.get(0) : null;
                    }

                    // Uses the path of the model's first file as model_url and then continues to
                    // the crop step. A model with no files stops here without dismissing the
                    // dialog.
                    private void loadModelFrom(TemplateProperty.GanProperty gan, Template template, RingAiModel ringAiModel) throws Exception {
                        if (ringAiModel != null && ringAiModel.models.size() > 0) {
                            gan.model_url = ringAiModel.models.get(0).getPath();
                            clipAndApplyImage(template);
                        }
                    }
                }, (Throwable throwable) -> dismissLoadingOnError(throwable));

    }


    /**
     * Marks the template as downloading and refreshes its list item so the state shows. The option
     * saves into files/soul/camera/template/ under app storage, reuses a matching local file, and
     * delivers callbacks off the UI thread.
     */
    private void downloadTemplate(Template template) {
        //根据路径获取到远端网络资源
        //用一个mask标志该模板正在下载中
        template.isDownloading = true;
        templateLayout.refreshTemplateItem(template);
        DownloadOption option = new DownloadOption();
        option.setCallbackOnUIThread(false);
        option.setCheckLocalSameFile(true);
        String dir = context.getFilesDir().getAbsolutePath();
        dir += File.separator + "soul/camera/template" + File.separator;
        option.saveDir(dir);
        DownloadManager2.INSTANCE.getDownloader().url(template.getSourceUrl())
                .listener(new AbstractDownloadListener() {
                    private void refreshItem(Template data) {
                        templateLayout.refreshTemplateItem(data);
                    }

                    @Override
                    public void onDownloadSuccess(@NotNull File file) {
                        // Runs off the UI thread, so list refreshes are posted to the layout. The
                        // archive is unzipped next to itself, into filePath minus its extension.
                        super.onDownloadSuccess(file);
                        try {
                            ZipUtils.upZipFile(file, template.filePath.substring(0, template.filePath.length() - 4));
                            template.isDownloading = false;
                            template.exits = true;
                            AbstractDownloadListener self = this;
                            templateLayout.post(() -> refreshItem(template));
                            // Applies the template only if it is still the selection, so finishing
                            // an older download does not override a newer choice.
                            if (currentTemplate == template) {
                                applyTemplate(template);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On unzip failure this closes the dialog, shows a "failed to unzip"
                            // toast, and deletes the partly extracted folder.
                            templateLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }

                                    ToastUtils.showText("解压文件失败");
                                    File loaclDir = new File(template.filePath.substring(0, template.filePath.length() - 4));
                                    if (loaclDir.exists() && loaclDir.isDirectory()) {
                                        FileUtil.deleteDir(loaclDir);
                                    }
                                }
                            });

                        }
                    }
                }).config(option).build().start();
    }

    /**
     * Same null-or-first rule as the inner helper; used by the type 4 branch of applyTemplate.
     */
    private static RingAiModel firstModel(List<RingAiModel> models) throws Exception {
        return models != null && models.size() > 0 ? models.get(0) : null;
    }

    /**
     * Passes the template's fileName as the second argument, which sets the inner folder used to
     * find contents.json.
     */
    private TemplateProperty loadTemplateProperty(Template newTemplate, String filePath) throws Exception {
        TemplateProperty property = readTemplateProperty(filePath, newTemplate.fileName);
        return property;
    }

    /**
     * Runs after the model load. A null or empty model result stops here. A background already
     * chosen for this template is fetched again through Glide; otherwise the source image is
     * decoded and applied directly.
     */
    private void loadGanImage(Template template, RingAiModel models) throws Exception {
        if (models == null || models.models.size() <= 0) {
            return;
        }
        if (ganOutputs.containsKey(template) && ganOutputs.get(template) != null) {
            Glide.with(operateView).asFile().load(ganOutputs.get(template)).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (editFuncUnit != null) {
                        editFuncUnit.loadImageForTemplate(Uri.fromFile(resource), template);
                    }
                }
            });
        } else {
            applyTemplateImage(BitmapFactory.decodeFile(filePath), template, imageEngine);
        }
    }

    /**
     * Wrapped in a method so it can be posted to the view's UI thread.
     */
    private void clearOperateView() {
        operateView.clearAll();
    }

    /**
     * Prints the error and closes the dialog on the UI thread, because it is called from io-thread
     * error consumers.
     */
    private void dismissLoadingOnError(Throwable throwable) {
        throwable.printStackTrace();
        operateView.post(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Reads imagelist.json on an io thread and picks one URL at random. The end bound of
     * RandomUtils.nextInt is exclusive, so 3 URLs give an index from 0 to 2.
     */
    private void loadAiBackground(Template template) {
        Flowable.just(template.filePath).subscribeOn(Schedulers.io()).map((s) -> loadAiDrawBg(s))
                .subscribe(new Consumer<AiDrawBg>() {
                    @Override
                    public void accept(AiDrawBg aiDrawBg) throws Exception {
                        if (aiDrawBg.data == null) {
                            return;
                        }
                        String url = aiDrawBg.data.get(RandomUtils.nextInt(0, aiDrawBg.data.size()));
                        // Only the given template keeps its URL, and every other key is reset to
                        // null.
                        for (Template key : ganOutputs.keySet()) {
                            if (key.equals(template)) {
                                ganOutputs.put(key, url);
                            } else {
                                ganOutputs.put(key, null);
                            }
                        }
                        // Glide fetches the URL into a file, which is then passed as a file Uri.
                        Glide.with(operateView).asFile().load(url).into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (editFuncUnit != null) {
                                    editFuncUnit.loadImageForTemplate(Uri.fromFile(resource), template);
                                }
                            }
                        });

                    }
                }, (Throwable throwable) -> dismissLoadingOnError(throwable));
    }

    /**
     * Stops early when there is no template or no properties. A gan template, or an image that
     * fails to decode, gets the original image unchanged.
     */
    private void clipAndApplyImage(Template template) {
        if (template == null) {
            return;
        }
        TemplateProperty pro = template.properties;
        if (pro == null) {
            return;
        }
        if (pro.gan != null) {
            if (editFuncUnit != null) {
                editFuncUnit.loadImageForTemplate(FileUriUtils.getUri(context, filePath), template);
            }
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            if (editFuncUnit != null) {
                editFuncUnit.loadImageForTemplate(FileUriUtils.getUri(context, filePath), template);
            }
            return;
        }
        //用模板的预期尺寸对原始的图片进行裁剪
        int bHeight = bitmap.getHeight();
        int bWidth = bitmap.getWidth();
        // Example: a 4000x3000 photo has ratio 1.333 and a 1080x1920 template has 0.5625. The gap
        // is over 0.1 and the photo is wider, so width becomes (int)(3000*0.5625)=1687 and the x
        // offset is (4000-1687)/2=1156.
        float ratio = bWidth / (float) bHeight;
        float eRatio = pro.baseW / (float) pro.baseH;
        File cacheDir = new File(context.getCacheDir() + "/soul/template/");
        String file = cacheDir.getAbsolutePath() + startTime + "_" + pro.baseW + "_" + pro.baseH + ".png";
        // If the cache folder is missing and cannot be created, this closes the dialog and shows a
        // "crop failed" toast.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showText("裁剪图片失败");
            return;
        }
        File cacheFile = new File(file);
        // A crop already saved under the same name is reused without decoding work.
        if (cacheFile.exists()) {
            if (editFuncUnit != null) {
                editFuncUnit.loadImageForTemplate(Uri.fromFile(cacheFile), template);
            }
            return;
        }
        try {
            // Ratios within 0.1 of each other count as matching and skip cropping.
            if (Math.abs(ratio - eRatio) > 0.1) {
                Bitmap clipedBitmap = null;
                if (ratio > eRatio) {
                    //目标高度不变,裁剪宽度
                    int objWidth = (int) (bHeight * eRatio);
                    clipedBitmap = BitmapUtils.clip(bitmap, (bWidth - objWidth) / 2, 0, objWidth, bHeight, true);
                } else {
                    // When the photo is taller than the template, the height becomes width divided
                    // by eRatio and is centered vertically.
                    int objHeight = (int) (bWidth / eRatio);
                    clipedBitmap = BitmapUtils.clip(bitmap, 0, (bHeight - objHeight) / 2, bWidth, objHeight, true);
                }
                BitmapUtils2.saveBitmap(clipedBitmap, cacheFile);
                if (editFuncUnit != null) {
                    editFuncUnit.loadImageForTemplate(Uri.fromFile(cacheFile), template);
                }
            } else {
                //不需要裁剪
                if (editFuncUnit != null) {
                    editFuncUnit.loadImageForTemplate(FileUriUtils.getUri(context, filePath), template);
                }
            }
        } catch (Exception e) {
            // Any crop or save failure closes the dialog and shows the same toast.
            dismissLoadingOnError(e);
            ToastUtils.showText("裁剪图片失败");
        }

    }

    /**
     * Thin wrapper so the read can be used inside the Rx map.
     */
    private AiDrawBg loadAiDrawBg(String filePath) throws Exception {
        AiDrawBg addrawBg = readAiDrawBg(filePath);
        return addrawBg;
    }

    /**
     * The second parameter takes the template's fileName. Both names lose their last four
     * characters, so "/d/abc.zip" with "v2.zip" opens "/d/abc/v2/contents.json". Lines are joined
     * without newlines, and any IOException returns null.
     */
    private TemplateProperty readTemplateProperty(String templateUrl, String templateVersion) {
        StringBuilder sb = new StringBuilder();
        String line = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(
                    templateUrl.subSequence(0, templateUrl.length() - 4) + "/" +
                            templateVersion.substring(0, templateVersion.length() - 4) + "/contents.json"));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            reader.close();
            return JsonUtils.fromJson2(json, TemplateProperty.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }
    }


    /**
     * Reads imagelist.json directly under the unpacked folder: "/d/abc.zip" opens
     * "/d/abc/imagelist.json". An IOException returns null.
     */
    private AiDrawBg readAiDrawBg(String templateUrl) {
        StringBuilder sb = new StringBuilder();
        String line = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(
                    templateUrl.subSequence(0, templateUrl.length() - 4) + "/"
                            + "imagelist.json"));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            reader.close();
            return JsonUtils.fromJson2(json, AiDrawBg.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Reflects the branch taken by the last applyTemplate call.
     */
    public boolean isGanMode() {
        return ganMode;
    }

    /**
     * The host listener is cast to this type in several places, so it must implement it. getFilter
     * supplies filter JSON asynchronously, updateTemplate is called before the presenter applies a
     * template, and addTempateView receives the random pick.
     */
    public interface ITemplateEditFuncSupportListener<T> extends AbsEditFuc.IEditFuncSupportListener<T>{

        void getFilter(OnGetFilterCallBack onGetFilterCallBack);

        void updateTemplate(Template template);

        void addTempateView(Template template);
    }

    /**
     * Callback from the presenter's GAN step. cutBitmap hands over a cut-out bitmap, and
     * detectModel reports whether a face was found.
     */
    public interface IIllegalGANModelDetect {

        void cutBitmap(Bitmap bitmap);

        void detectModel(boolean exists);

    }
}
