/*
 * Drives the template panel of the photo editor: bindView reads the template catalogue into one
 * flat template list plus per-category indexes and names, and show attaches a tab view that
 * displays them. A click makes a template pending and calls selectTemplate, which shows an
 * applying dialog and either applies the already unzipped package or downloads and unzips it
 * first. applyTemplateFiles then splits in two: templates whose ext.aiFilterType is 4 load a
 * segmentation model, cut the subject into a sticker and lay it over a background picked from the
 * package's image list; other templates read contents.json, may resolve a GAN model, and hand
 * editFuncUnit the photo cropped to the template's ratio. Confirm copies the pending template to
 * selectedTemplate, while close restores the original photo or the confirmed template. bindView
 * must run before show, since it sets operateView, context and the lists show binds, and show
 * creates templateBgUrls, which the apply paths read.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiDrawBg;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.views.template.ApplyingTemplateDialog;
import cn.syvefen.android.mediaedit.views.template.RemoteTemplateResources;
import cn.syvefen.android.nawa.service.INawaModelLoadService;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.TemplateScrollSwitchTabView;
import cn.syvefen.media.entity.RingAiModel;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.soulface.utils.BitmapUtils;

import app.sensetime.editfunc.FuncNameActionAdapter;
import density.DensityUtils;
import app.download.AbstractDownloadListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;
import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import media.edit.utils.FileUriUtils;
import app.im3.JsonUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

import io.reactivex.schedulers.Schedulers;
import app.sticker.StickerItem;
import app.util2.ToastUtils;

/**
 * 模板
 */
public class NewTemplateEditFunc extends BaseEditFuc<GanModelRenderPresenter, NewOperateView> {

    /**
     * AI 抠图模式下，根据模板 ID 决定使用那个 AI 模型
     */
    public static final Map<Integer, String> GAN_NAMES_BY_ID = new HashMap<Integer, String>() {
        {
            // Two ids map to the same model name. applyTemplateFiles looks the template id up here
            // when contents.json has a gan section, and an id missing from the map puts a null
            // entry in the requested model list.
            put(9676, "ganWatercolor_Male");
            put(9675, "ganWatercolor_Female");
            put(11900, "ganWatercolor_Male");
        }
    };

    /**
     * Path of the photo being edited, read from the "path" argument in initData; templates are
     * applied to it, and it is the image restored when a template is cleared.
     */
    private String templatePath;
    /**
     * Read from the "templateId" argument, -1 when absent; this class only stores it.
     */
    public long templateId;


    /**
     * Template last passed to selectTemplate. onDownloadSuccess compares against it by reference,
     * so a download that finishes after the user picked another template does not apply itself.
     */
    public Template currentTemplate;

    private Context context;

    /**
     * Fixed when the instance is built and put into cropped cover file names, so within one
     * instance all templates with the same base size share one cached crop.
     */
    protected final long createdAt = System.currentTimeMillis();
    /**
     * Template last clicked in the tab view but not yet confirmed; set back to null when the empty
     * item is clicked.
     */
    private Template pendingTemplate;
    private Template selectedTemplate;
    /**
     * Created lazily in selectTemplate and shown while a template loads; the apply methods and the
     * error paths dismiss it.
     */
    private ApplyingTemplateDialog applyingDialog;
    private TemplateScrollSwitchTabView tabView;
    private FrameLayout.LayoutParams tabLayoutParams;

    private NewOperateView operateView;

    /**
     * True when the last template run through applyTemplateFiles took the aiFilterType 4 path,
     * whether or not it was confirmed; read through isAiTemplateSelected.
     */
    private boolean ganMode;

    /**
     * Every category's templates in category order, built by loadTemplateTypes. typeIndexes holds
     * one entry per category pointing into this list, and typeNames holds the tab titles. All
     * three stay null when the remote resource has no categories.
     */
    private List<Template> templates;
    private List<TemplateTypeIndex> typeIndexes;
    private List<String> typeNames;

    /**
     * Keys are the aiFilterType 4 templates, added in show; values are the background URL picked
     * for that template. loadDrawBg nulls every other key when it records one, so at most one
     * value is non-null at a time.
     */
    private Map<Template, String> templateBgUrls;


    public NewTemplateEditFunc(EditFuncContainer container) {
        super(container);
    }

    /**
     * Host callbacks reached by casting supportListener: addTempateView receives a random
     * template, updateTemplate reports the template being applied, and getFilter supplies the
     * filter list JSON.
     */
    public interface ITemplateEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void addTempateView(Template data);

        void updateTemplate(Template data);

        void getFilter(OnGetFilterCallBack filterCallBack);

    }

    /**
     * Passed to the presenter by applyTemplateGan and applyTemplateNormal. detectModel reports
     * whether the model found what it needs (the messages ask for a face), and cutBitmap hands
     * back the cut-out bitmap.
     */
    public interface IIllegalGANModelDetect {
        void detectModel(boolean has);

        void cutBitmap(Bitmap bitmap);
    }


    /**
     * Declared with throws so it fits the RxJava map in loadDrawBg; a null result there makes map
     * fail, and the stream then reaches dismissApplyingOnError.
     */
    private AiDrawBg getAiDrawBg(String s) throws Exception {
        return readImageListJson(s);
    }

    /**
     * Posted from show so that the tab view has been measured; it slides the edit panel up by the
     * tab height minus 106dp.
     */
    private Runnable resizeTask = new Runnable() {
        @Override
        public void run() {
            if (tabView != null) {
                operateView.slideUpPanel(tabView.getMeasuredHeight() - DensityUtils.INSTANCE.dpToPx(106.0F));
            }
        }
    };

    private OnFuncNameActionListener actionListener = new FuncNameActionAdapter() {
        @Override
        public void onActionClose(int index) {
            // 用户未点击过任何一个模板，在未点击确定的时候点击别的模板（素材），初始化素材
            // 将原图赋予编辑中的图片，并清除所有有关模板包下载的无用信息
            if (selectedTemplate == null && pendingTemplate != null) {
                if (imageEngine != null) {
                    imageEngine.clearTemplate();
                }
                // Posted, so the drawing is cleared on the view's thread and not inside this
                // callback.
                operateView.post(NewTemplateEditFunc.this::clearDrawing);
                if (editFuncUnit != null) {
                    editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), null);
                }
            } else if (selectedTemplate != null && pendingTemplate != null
                    && !selectedTemplate.getName().equals(pendingTemplate.getName())) {
                // 切换回之前选中的模板
                selectTemplate(selectedTemplate);
            }

            // Editing is re-enabled on every close, whichever branch ran; with nothing pending,
            // close undoes nothing.
            editFuncUnit.setOperateEnabled(true);
        }

        @Override
        public void onActionConfirm(int index) {
            // A null pending template, left after the empty item was clicked, clears the confirmed
            // one too, so a later close restores nothing.
            selectedTemplate = pendingTemplate;
            editFuncUnit.setOperateEnabled(true);
        }
    };

    private OnFuncItemClickListener itemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object data, int position) {
            // 点击空项，恢复原图
            if (data == null && pendingTemplate != null) {
                // Clearing pendingTemplate first leaves close nothing to undo; a null click while
                // nothing is pending is ignored.
                pendingTemplate = null;
                if (imageEngine != null) {
                    imageEngine.clearTemplate();
                }
                operateView.post(NewTemplateEditFunc.this::clearDrawing);
                if (editFuncUnit != null) {
                    editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), null);
                }
            } else if (data instanceof Template) {
                Template template = (Template) data;
                // Made pending before it is applied, so close can compare it by name with the
                // confirmed template.
                pendingTemplate = template;
                EditEventTracker.trackTemplateClick(String.valueOf(template.getId()));
                selectTemplate(template);
            }
        }
    };

    /**
     * Sets the template source, cropping the photo to the template's baseW:baseH ratio where
     * needed. GAN templates and photos that fail to decode get the uncropped photo. Otherwise a
     * centered crop is written to the cache when the ratios differ by more than 0.1, and an
     * existing crop file for this base size is used as it is.
     */
    private void applyTemplateCover(final Template template) {
        if (template != null && template.properties != null) {
            TemplateProperty prop = template.properties;
            // AI 类模板特殊处理
            if (prop.gan != null) {
                if (editFuncUnit != null) {
                    editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), template);
                }
            } else {
                Bitmap srcBm = BitmapFactory.decodeFile(templatePath);
                if (srcBm != null) {
                    String resultPath;
                    int srcH = srcBm.getHeight(), srcW = srcBm.getWidth();
                    // E.g. a 3000x4000 photo gives 0.75; a 1080x1920 template gives 0.5625. They
                    // differ by about 0.19, more than 0.1, so the photo is cropped.
                    float ratioSrc = srcW * 1F / srcH;
                    float ratio = prop.baseW * 1F / prop.baseH;
                    // 保存的裁剪图片文件名称加一个图片宽高
                    File dir = new File(context.getCacheDir() + File.separator + "soul/template" + File.separator);
                    // The name holds createdAt and the base size, so each base size gets its own
                    // crop file per instance.
                    resultPath = dir.getAbsolutePath() + File.separator + createdAt + "_" + prop.baseW + "_" + prop.baseH + ".png";
                    if (dir.exists() || dir.mkdirs()) {
                        File screenShotFile = new File(resultPath);
                        // An existing crop for this size is reused rather than cut and written
                        // again.
                        if (!screenShotFile.exists()) {
                            try {
                                if (Math.abs(ratioSrc - ratio) > 0.1) {
                                    Bitmap cropBm;
                                    // Photo wider than the template: the full height is kept. E.g.
                                    // a 3000x4000 photo against 0.5625 gives targetW 2250 and x0
                                    // 375, so 375 px is cut from each side.
                                    if (ratioSrc > ratio) {
                                        // 保留高，裁剪宽
                                        int targetW = (int) (srcH * ratio);
                                        int x0 = (srcW - targetW) / 2;
                                        cropBm = BitmapUtils.clip(srcBm, x0, 0, targetW, srcH, true);
                                    } else {
                                        // 保留宽，裁剪高
                                        int targetH = (int) (srcW / ratio);
                                        // Photo taller than the template: the full width is kept.
                                        // E.g. a 3000x4000 photo against a 1:1 template gives
                                        // targetH 3000 and y0 500.
                                        int y0 = (srcH - targetH) / 2;
                                        cropBm = BitmapUtils.clip(srcBm, 0, y0, srcW, targetH, true);
                                    }
                                    BitmapUtils2.saveBitmap(cropBm, screenShotFile);
                                    if (editFuncUnit != null) {
                                        editFuncUnit.setTemplateSource(Uri.fromFile(screenShotFile), template);
                                    }
                                } else {
                                    if (editFuncUnit != null) {
                                        editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), template);
                                    }
                                }
                            } catch (Exception e) {
                                // On a crop or save failure no source is set; the dialog is
                                // dismissed and a toast reports it.
                                dismissApplyingOnError(e);
                                ToastUtils.showText("裁剪图片失败");
                            }
                        } else {
                            if (editFuncUnit != null) {
                                editFuncUnit.setTemplateSource(Uri.fromFile(screenShotFile), template);
                            }
                        }
                    } else {
                        // The cache directory could neither be found nor created, so nothing is
                        // applied.
                        if (applyingDialog != null) {
                            applyingDialog.dismiss();
                        }
                        ToastUtils.showText("裁剪图片失败");
                    }
                } else {
                    // The photo could not be decoded, so the uncropped path is passed on
                    // unchanged.
                    if (editFuncUnit != null) {
                        editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), template);
                    }
                }
            }
        }
    }

    /**
     * Reads the static resource keyed "41" and appends each category's templates to templates,
     * adding one typeIndexes entry and one typeNames entry per category. The lists are created
     * lazily and never cleared here, so each call appends again.
     */
    private void loadTemplateTypes() {
        RemoteTemplateResources templateResources = RingResourcesManager.getStaticResource("41", RemoteTemplateResources.class);
        if (templateResources != null) {
            List<RemoteTemplateType> types = templateResources.subTypes;
            if (!CollectionUtils2.isEmpty(types)) {
                int startPos = 0;
                for (int i = 0; i < types.size(); i++) {
                    RemoteTemplateType tType = types.get(i);

                    if (typeNames == null) {
                        typeNames = new ArrayList<>();
                    }
                    typeNames.add(tType.getName());

                    // 一级标签并获得对应的二级数据集
                    List<Template> subTypes = types.get(i).sources;
                    // 建立索引
                    if (typeIndexes == null) {
                        typeIndexes = new ArrayList<>(4);
                    }
                    if (templates == null) {
                        templates = new ArrayList<>(4);
                    }
                    // The second constructor argument and offset both equal the number of
                    // templates in earlier categories, e.g. 0 and then 3 when the first category
                    // holds 3 templates.
                    TemplateTypeIndex typeIndex = new TemplateTypeIndex(i, templates.size());
                    typeIndex.offset = startPos;
                    startPos += subTypes == null ? 0 : subTypes.size();
                    typeIndexes.add(typeIndex);

                    if (!CollectionUtils2.isEmpty(subTypes)) {
                        for (Template st : subTypes) {
                            st.parentIndex = i;
                            st.parentId = tType.getId();
                            // E.g. a URL ending in /abc.zip gives fileName abc.zip and filePath
                            // <files>/soul/camera/template/abc.zip.
                            st.fileName = st.getSourceUrl().substring(st.getSourceUrl().lastIndexOf("/") + 1);
                            st.filePath = context.getFilesDir() + "/soul/camera/template/" + st.fileName;
                            // 模板是zip包，检查解压后的目录是否存在
                            st.exits = new File(st.filePath.substring(0, st.filePath.lastIndexOf("."))).exists();
                            templates.add(st);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the template's imagelist.json on an io thread, picks one URL at random, records it in
     * templateBgUrls and downloads it with Glide; the downloaded file becomes the template source.
     * A missing or unreadable json fails the stream and dismisses the dialog.
     */
    private void loadDrawBg(final Template target) {
        Observable.just(target.filePath)
                .subscribeOn(Schedulers.io())
                .map(this::getAiDrawBg)
                .subscribe(new Consumer<AiDrawBg>() {
                    @Override
                    public void accept(AiDrawBg bg) throws Exception {
                        if (bg.data != null) {
                            // RandomUtils.nextInt excludes its upper bound, so the index runs from
                            // 0 to size-1.
                            String url = bg.data.get(RandomUtils.nextInt(0, bg.data.size()));
                            Iterator<Template> iterator = templateBgUrls.keySet().iterator();
                            // Only keys already in the map are updated; putting to an existing key
                            // is not a structural change, so the iterator stays valid. A target
                            // that is not a key is still downloaded but not recorded.
                            while (iterator.hasNext()) {
                                Template item = iterator.next();
                                if (item.equals(target)) {
                                    templateBgUrls.put(item, url);
                                } else {
                                    templateBgUrls.put(item, null);
                                }
                            }

                            Glide.with(operateView).asFile().load(url).into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    if (editFuncUnit != null) {
                                        editFuncUnit.setTemplateSource(Uri.fromFile(resource), target);
                                    }
                                }
                            });
                        }
                    }
                }, (Throwable throwable) -> dismissApplyingOnError(throwable));
    }

    /**
     * Shared error handler for the Rx chains. It dismisses through operateView.post because the
     * failure may arrive on an io thread.
     */
    private void dismissApplyingOnError(Throwable throwable) {
        throwable.printStackTrace();
        operateView.post(() -> {
            if (applyingDialog != null) {
                applyingDialog.dismiss();
            }
        });
    }

    /**
     * Asks the host for the filter list JSON and adds the first filter whose id, as a string,
     * equals filterId; with no match nothing is added.
     */
    private void applyFilterById(final String filterId) {
        ((ITemplateEditFuncSupportListener) supportListener).getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilters(String response) {
                List<FilterParams> list = JsonUtils.fromJsonList(response, FilterParams.class);
                for (FilterParams item : list) {
                    if (!String.valueOf(item.id).equals(filterId)) {
                        continue;
                    }

                    if (editFuncUnit != null) {
                        editFuncUnit.addEditItem(item);
                    }
                    break;
                }
            }

            @Override
            public void onGetFilterTypes(String[] types) {

            }

            @Override
            public void onGetFiltersTypeIndex(String filterType) {

            }
        });
    }

    /**
     * 下载模板压缩包，下载完成后解压
     *
     * @param template 要下载的模板
     */
    private void downloadTemplate(Template template) {
        // Marked before the request starts so the tab can show the downloading state at once.
        template.isDownloading = true;
        tabView.updateTab(template);
        DownloadOption options = new DownloadOption();
        // Download callbacks run off the UI thread, which is why the tab updates below go through
        // tabView.post.
        options.setCallbackOnUIThread(false);
        options.setCheckLocalSameFile(true);
        // The same directory loadTemplateTypes uses when it builds each template's filePath.
        String dir = context.getFilesDir().getAbsolutePath() + File.separator + "soul/camera/template" + File.separator;
        options.saveDir(dir);

        DownloadManager2.INSTANCE.getDownloader()
                .url(template.getSourceUrl())
                .listener(new AbstractDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull final File file) {
                        super.onDownloadSuccess(file);
                        // 原始文件为zip，需要解压
                        try {
                            // filePath minus its last 4 characters, e.g. .../abc.zip becomes
                            // .../abc, the directory that loadTemplateTypes checks to set exits.
                            String decompressFolder = template.filePath.substring(0, template.filePath.length() - 4);
                            ZipUtils.upZipFile(file, decompressFolder);
                            template.isDownloading = false;
                            template.exits = true;
                            tabView.post(() -> tabView.updateTab(template));
                            // Applied only if this template is still the one last selected;
                            // otherwise the package is just left ready for the next click.
                            if (currentTemplate == template) {
                                applyTemplateFiles(template);
                            }
                        } catch (IOException e) {
                            // 解压失败
                            e.printStackTrace();
                            tabView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (applyingDialog != null) {
                                        applyingDialog.dismiss();
                                    }
                                    ToastUtils.showText("解压文件失败");
                                    File pZipFile = new File(template.filePath.substring(0, template.filePath.length() - 4));
                                    if (pZipFile.exists() && pZipFile.isDirectory()) {
                                        FileUtil.deleteFile(pZipFile);
                                    }
                                    // The download reuses a local file of the same name, so the
                                    // broken zip is deleted too, or every retry would unzip it again.
                                    FileUtil.deleteFile(file);
                                    // Clearing the flag lets a later click start a fresh download.
                                    template.isDownloading = false;
                                    tabView.updateTab(template);
                                }
                            });
                        }
                    }
                }).config(options).build().start();
    }


    /**
     * 读取模板目录下的 imagelist.json
     *
     * @param path 模板主路径
     */
    private AiDrawBg readImageListJson(String path) {
        // path is the zip path and the json is read from the unzipped directory, e.g. .../abc.zip
        // gives .../abc/imagelist.json. Lines are joined without separators, and any IOException,
        // including a missing file, returns null.
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path.subSequence(0, path.length() - 4) + "/imagelist.json"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String contentsJsonStr = builder.toString();
            reader.close();
            return JsonUtils.fromJson2(contentsJsonStr, AiDrawBg.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * 读取模板目录下的 contents.json
     *
     * @param path 模板主路径
     * @param templateFileName 模板文件名
     */
    private TemplateProperty readContentsJson(String path, String templateFileName) {
        // Goes one level deeper than readImageListJson, e.g. .../abc.zip with abc.zip gives
        // .../abc/abc/contents.json. A null return on IOException makes the Rx map in
        // applyTemplateFiles fail.
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(
                    path.subSequence(0, path.length() - 4)
                            + "/"
                            + templateFileName.substring(0, templateFileName.length() - 4)
                            + "/contents.json"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String contentsJsonStr = builder.toString();
            reader.close();
            return JsonUtils.fromJson2(contentsJsonStr, TemplateProperty.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * 将分类名转换为对应的 AI 滤镜类型，未知分类返回 -1
     *
     * @param type 分类名
     */
    private int getTypeIndex(String type) {
        switch (type) {
            case "people":
                return 0;
            case "food":
                return 1;
            case "landscape":
                return 2;
            case "pet":
                return 3;
        }

        return -1;
    }


    /**
     * 随机获取一个指定类型的模板，并应用
     *
     * @param type 分类名
     */
    public void addRandomTemplate(String type) {
        // Uses the first category whose first template has the requested aiFilterType and picks an
        // index from startIndex to endIndex inclusive, e.g. 3 and 7 give count 5 and an index from
        // 3 to 7. The template is only passed to the host's addTempateView.
        int filterTypeIndex = getTypeIndex(type);
        if (filterTypeIndex < 0) {
            return;
        }

        List<TemplateTypeIndex> typeIndexes = this.typeIndexes;
        List<Template> templates = this.templates;
        if (!CollectionUtils2.isEmpty(typeIndexes)) {
            for (TemplateTypeIndex index : typeIndexes) {
                if (templates.get(index.startIndex) != null && templates.get(index.startIndex).ext.aiFilterType == filterTypeIndex) {
                    int count = index.endIndex - index.startIndex + 1;
                    int randomIndex = new Random().nextInt(count) + index.startIndex;
                    // Guards against a random index past the end of the flat list.
                    if (!CollectionUtils2.isEmpty(templates) && randomIndex < templates.size()) {
                        Template template = templates.get(randomIndex);
                        ((ITemplateEditFuncSupportListener) supportListener).addTempateView(template);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same flow as applyTemplateNormal, except baseW and baseH are passed to the presenter's
     * applyTemplateGanModel.
     */
    public void applyTemplateGan(int baseW, int baseH, Bitmap srcBm, final Template target, ISLMediaImageEngine imageEngine) {
        if (target != null) {
            // The dialog is closed before the model runs; the callbacks below report any outcome
            // by toast.
            if (applyingDialog != null && applyingDialog.isShowing()) {
                applyingDialog.dismiss();
            }
            if (supportListener != null) {
                ((ITemplateEditFuncSupportListener) supportListener).updateTemplate(target);
            }
            presenter.applyTemplateGanModel(baseW, baseH, target, srcBm, target.properties == null ? null : target.properties.gan, imageEngine, new IIllegalGANModelDetect() {
                @Override
                public void detectModel(boolean has) {
                    // For aiFilterType 4 templates this callback only warns when nothing was
                    // found; the cut-out arrives through cutBitmap instead.
                    if (target.ext.aiFilterType == 4) {
                        if (!has) {
                            ToastUtils.showText("请选择带有人脸的素材噢");
                        }
                        return;
                    }
                    // For a GAN template where nothing was found, the original photo is restored
                    // with no template attached.
                    if ((target.properties == null ? target.properties : target.properties).gan != null && !has) {
                        if (editFuncUnit != null) {
                            editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), null);
                        }
                        ToastUtils.showText("请选择带有人脸的素材噢");
                    } else {
                        // 非 AI 抠图模板加载贴纸
                        if (target.properties != null && !CollectionUtils2.isEmpty((target.properties == null ? target.properties : target.properties).stickers)) {
                            // 基础路径
                            String basePath = target.filePath.substring(0, target.filePath.length() - 4)
                                    + "/"
                                    + target.fileName.substring(0, target.fileName.length() - 4)
                                    + "/"
                                    + "stickers"
                                    + "/";
                            // basePath mirrors the location of contents.json, e.g.
                            // .../abc/abc/stickers/, with each sticker's file_name appended.
                            if (editFuncUnit != null) {
                                // One StickyTempParam is reused for all stickers; its fields are
                                // overwritten before each addEditItem call.
                                StickyTempParam param = new StickyTempParam();
                                for (TemplateProperty.Property item : (target.properties == null ? target.properties : target.properties).stickers) {
                                    param.id = 0;
                                    param.tag = "";
                                    param.imgUrl = basePath + item.file_name;
                                    param.property = item;
                                    editFuncUnit.addEditItem(param);
                                }
                            }
                        }

                        // 应用滤镜
                        if (target.ext != null && !TextUtils.isEmpty(target.ext.filterId)) {
                            applyFilterById(target.ext.filterId);
                        }
                    }
                }

                @Override
                public void cutBitmap(final Bitmap bitmap) {
                    if (operateView == null) {
                        return;
                    }

                    // Clears any earlier drawing before the new cut-out sticker is added.
                    operateView.clearDrawing();
                    // 加载第三方插画相关
                    loadDrawBg(target);

                    // AI 模型切图挂件化
                    if (funcContainer != null) {
                        // The cut-out is added as a bitmap sticker and made the current object, so
                        // it can be moved over the background that loadDrawBg sets.
                        StickerItem item = funcContainer.createBitmapSticker("", bitmap, operateView, 5, 0, 0);
                        operateView.setCurrentImageObject(item);
                    }
                }
            });
        }
    }

    /**
     * Runs the presenter's applyGanModel on srcBm. The callbacks then add the template's stickers
     * and filter or, for aiFilterType 4, turn the cut-out into a sticker over a newly picked
     * background.
     */
    public void applyTemplateNormal(Bitmap srcBm, final Template target, ISLMediaImageEngine imageEngine) {
        if (target != null) {
            if (applyingDialog != null && applyingDialog.isShowing()) {
                applyingDialog.dismiss();
            }
            if (supportListener != null) {
                ((ITemplateEditFuncSupportListener) supportListener).updateTemplate(target);
            }
            presenter.applyGanModel(target, srcBm, target.properties == null ? null : target.properties.gan, imageEngine, new IIllegalGANModelDetect() {
                @Override
                public void detectModel(boolean has) {
                    if (target.ext.aiFilterType == 4) {
                        if (!has) {
                            ToastUtils.showText("请选择带有人脸的素材噢");
                        }
                        return;
                    }
                    // Same handling as in applyTemplateGan: a GAN template where nothing was found
                    // falls back to the plain photo.
                    if ((target.properties == null ? target.properties : target.properties).gan != null && !has) {
                        if (editFuncUnit != null) {
                            editFuncUnit.setTemplateSource(FileUriUtils.getUri(context, templatePath), null);
                        }
                        ToastUtils.showText("请选择带有人脸的素材噢");
                    } else {
                        // 非 AI 抠图模板加载贴纸
                        if (target.properties != null && !CollectionUtils2.isEmpty((target.properties == null ? target.properties : target.properties).stickers)) {
                            // 基础路径
                            String basePath = target.filePath.substring(0, target.filePath.length() - 4)
                                    + "/"
                                    + target.fileName.substring(0, target.fileName.length() - 4)
                                    + "/"
                                    + "stickers"
                                    + "/";
                            if (editFuncUnit != null) {
                                StickyTempParam param = new StickyTempParam();
                                for (TemplateProperty.Property item : (target.properties == null ? target.properties : target.properties).stickers) {
                                    param.id = 0;
                                    param.tag = "";
                                    param.imgUrl = basePath + item.file_name;
                                    param.property = item;
                                    editFuncUnit.addEditItem(param);
                                }
                            }
                        }

                        // 应用滤镜
                        if (target.ext != null && !TextUtils.isEmpty(target.ext.filterId)) {
                            applyFilterById(target.ext.filterId);
                        }
                    }
                }

                @Override
                public void cutBitmap(Bitmap bm) {
                    if (operateView == null) {
                        return;
                    }

                    // As in applyTemplateGan, the old drawing goes before loadDrawBg and the new
                    // sticker.
                    operateView.clearDrawing();
                    // 加载第三方插画相关
                    loadDrawBg(target);

                    // AI 模型切图挂件化
                    if (funcContainer != null) {
                        StickerItem item = funcContainer.createBitmapSticker("", bm, operateView, 5, 0, 0);
                        operateView.setCurrentImageObject(item);
                    }
                }
            });
        }
    }

    /**
     * The dialog is shown and currentTemplate is set before any async work, so a download callback
     * can tell whether its template is still wanted.
     */
    public void selectTemplate(Template template) {
        if (applyingDialog == null) {
            applyingDialog = new ApplyingTemplateDialog(context);
        }

        applyingDialog.show();
        currentTemplate = template;
        // 检查模板是否存在，下载模板
        if (!TextUtils.isEmpty(template.getSourceUrl())) {
            // An unzipped package is applied at once; otherwise it is downloaded, and
            // onDownloadSuccess applies it.
            if (template.exits) {
                applyTemplateFiles(template);
            } else {
                downloadTemplate(template);
            }
        } else {
            // A template without a source URL has nothing to load, so only the dialog is closed.
            applyingDialog.dismiss();
        }
    }


    /**
     * Clears the engine's previous template, then takes the segmentation path for aiFilterType 4
     * or the contents.json path for all others.
     */
    public void applyTemplateFiles(final Template target) {
        if (imageEngine != null) {
            imageEngine.clearTemplate();
        }
        // 检测是否AI模板
        if (target.ext.aiFilterType == 4) {
            ganMode = true;
            List<String> models = new ArrayList<>();
            // Requests the segmentation model; if firstModel returns null for an empty result, map
            // fails and the error handler closes the dialog.
            models.add("segmentMask");
            SoulRouter.instance().service(INawaModelLoadService.class)
                    .loadModel(models)
                    .subscribeOn(Schedulers.io())
                    .map(list -> firstModel(list)).subscribe(list -> {
                        applyGanModelResult(target, list);
                    }, (Throwable throwable) -> dismissApplyingOnError(throwable));

        } else {
            ganMode = false;
            // Switching to a normal template drops all cached backgrounds, so the next
            // aiFilterType 4 template picks a new one.
            operateView.post(() -> clearDrawing());
            // 清空缓存的第三方模板数据
            Iterator<Template> iterator = templateBgUrls.keySet().iterator();
            while (iterator.hasNext()) {
                templateBgUrls.put(iterator.next(), null);
            }

            // 非AI模板，普通逻辑
            // 读取模板 json 配置文件
            Observable.just(target.filePath).subscribeOn(Schedulers.io())
                    .map(path -> readTemplateProperty(target, path))
                    .subscribe(new Consumer<TemplateProperty>() {

                        // Stores the first model's path on the gan property, then sets the cover;
                        // an empty result applies nothing.
                        private void applyModelUrl(TemplateProperty.GanProperty property, Template target, RingAiModel s) throws Exception {
                            if (s != null && s.models.size() > 0) {
                                property.model_url = s.models.get(0).getPath();
                                applyTemplateCover(target);
                            }
                        }

                        @Override
                        public void accept(TemplateProperty property) throws Exception {
                            // The parsed properties go onto target, the template whose file was
                            // read.
                            if (property != null && currentTemplate != null) {
                                target.properties = property;
                                TemplateProperty.GanProperty gan = property.gan;
                                // 若是 AI 抠图模型，加载资源
                                if (gan != null) {
                                    // E.g. filePath .../abc.zip gives basePath .../abc/ and the
                                    // name abc, so res_url becomes .../abc/abc/gan/<item_name>.
                                    // The local templatePath hides the photo-path field inside
                                    // this block.
                                    String basePath = target.filePath.subSequence(0, target.filePath.length() - 4) + "/";
                                    String templatePath = target.filePath.substring(target.filePath.lastIndexOf("/") + 1, target.filePath.length() - 4);
                                    gan.res_url = basePath + templatePath + "/" + "gan" + "/" + gan.item_name;

                                    List<String> models = new ArrayList<>();
                                    models.add(GAN_NAMES_BY_ID.get(target.getId()));
                                    SoulRouter.instance().service(INawaModelLoadService.class)
                                            .loadModel(models).subscribeOn(Schedulers.io())
                                            .map(list -> firstModel(list)).subscribe(list -> {
                                                applyModelUrl(gan, target, list);
                                            }, (Throwable throwable) -> dismissApplyingOnError(throwable));
                                } else {
                                    applyTemplateCover(target);
                                }
                            }
                        }
                    }, (Throwable throwable) -> dismissApplyingOnError(throwable));
        }
    }

    /**
     * With a model loaded, a background already picked for this template is downloaded again and
     * set as the source; otherwise applyTemplateNormal runs on the original photo, and its
     * cutBitmap picks a new background.
     */
    private void applyGanModelResult(Template target, RingAiModel s) throws Exception {
        if (s != null && s.models.size() > 0) {
            if (templateBgUrls.containsKey(target) && templateBgUrls.get(target) != null) {
                Glide.with(operateView).asFile().load(templateBgUrls.get(target)).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (editFuncUnit != null) {
                            editFuncUnit.setTemplateSource(Uri.fromFile(resource), target);
                        }
                    }
                });
            } else {
                applyTemplateNormal(BitmapFactory.decodeFile(templatePath), target, imageEngine);
            }
        }
    }

    /**
     * Takes the first element of the raw list as a RingAiModel; null or empty input returns null.
     */
    private static RingAiModel firstModel(List list) throws Exception {
        if (list != null && list.size() > 0) {
            return (RingAiModel) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Delegates to readContentsJson with the template's own file name.
     */
    private TemplateProperty readTemplateProperty(final Template target, String filePath) throws Exception {
        return readContentsJson(filePath, target.fileName);
    }

    /**
     * Target for operateView.post in the listeners and applyTemplateFiles.
     */
    private void clearDrawing() {
        operateView.clearDrawing();
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.TemplateMode;
    }

    @Override
    protected boolean isMultiInstance() {
        return false;
    }

    @Override
    public void initData(Bundle args) {
        // Read before bindView and show; later steps expect the "path" argument to point at a
        // decodable image.
        templatePath = args.getString("path");
        templateId = args.getLong("templateId", -1);
    }

    @Override
    public void show() {
        // The tab view is built on the first show and made visible again on later ones;
        // templateBgUrls is created only on that first show.
        if (container != null) {
            if (tabView == null) {
                tabLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                tabLayoutParams.gravity = Gravity.BOTTOM;
                tabView = new TemplateScrollSwitchTabView(container.getContext());
                tabView.setBackgroundColor(Color.parseColor("#000000"));
                container.addView(tabView, tabLayoutParams);
                tabView.setMOnFuncNameActionListener(actionListener);
                tabView.setMOnFuncItemClickListener(itemClickListener);

                // 缓存 AI 模板的背景图地址
                templateBgUrls = new HashMap<>();
                if (!CollectionUtils2.isEmpty(templates)) {
                    for (Template item : templates) {
                        // Only aiFilterType 4 templates are keyed, matching the templates whose
                        // background loadDrawBg records.
                        if (item.ext.aiFilterType == 4) {
                            templateBgUrls.put(item, null);
                        }
                    }
                }

            } else {
                tabView.setVisibility(View.VISIBLE);
            }
            // 每次 init 都有更新一次
            tabView.bindData(selectedTemplate != null ? selectedTemplate.getName() : null, templates, typeIndexes, typeNames);

            showPanel(tabView);
            // Posted so resizeTask reads the tab height after layout.
            tabView.post(resizeTask);
        }
    }

    @Override
    public void hide(boolean anim) {
        hidePanel(tabView);
        // Returns the edit panel to its resting position, undoing the slide done by resizeTask.
        operateView.slideDownPanel(0);
        if (tabView != null) {
            tabView.reset();
        }
    }

    @Override
    public void release() {

    }

    public boolean isAiTemplateSelected() {
        // Reflects the last applied template, not the confirmed one.
        return ganMode;
    }

    @Override
    protected GanModelRenderPresenter createPresenter() {
        return new GanModelRenderPresenter();
    }

    @Override
    public void bindView(ViewGroup viewGroup, NewOperateView operateView) {
        // The presenter is created only once, even if bindView runs again; loadTemplateTypes then
        // appends the catalogue once more.
        if (presenter == null) {
            presenter = createPresenter();
        }
        this.operateView = operateView;
        context = viewGroup.getContext();

        // 加载一级和二级标签
        loadTemplateTypes();
    }
}
