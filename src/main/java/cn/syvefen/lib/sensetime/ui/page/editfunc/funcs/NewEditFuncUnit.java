package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerDescInterface;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.DaubEditController;

import com.quarolor.slmediasdkandroid.edit.EditRender;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import keyboard.KeyboardPopupWindow;

/**
 * The image editor of one edit page: its functions (text, filter, sticker, paint and mosaic, AI
 * filter, beauty, template), the operate view they draw on and the image engine that renders the
 * picture with its filter. The page builds it (NewFuncCores), attaches its views, initialises it
 * with its arguments, then enters and leaves the functions through it; the functions reach the
 * page's views, the engine and each other through it.
 */
public class NewEditFuncUnit {

    /** The face-effect settings an edit can change: beauty (whiten, smooth, sharpen, blush) and beautyEx (lips, shadow, pupil). */
    public enum CVBeautyEnum {
        beauty, beautyEx
    }

    /** Told when the AI filter's intensity has been handed to the engine. */
    public interface ILuxFilterIntensity {
        void setIntensityCallback(boolean isAiApplied);
    }

    /** Receives the edited picture. */
    public interface IFuncUnitResultCallback {
        void patchResultCallback(Bitmap bitmap);
    }

    /** The page behind the unit. */
    public interface IFuncUnitSupportListener {
        void initFuncEdit(boolean success);

        void exitFuncEdit(boolean success);

        Activity attachPage();
    }

    /**
     * One group of face-effect values (key to 0..1) the user has set for the picture. The values
     * are kept with the edit and read by whoever renders or saves the face effects.
     */
    public static class CVFunc {
        private final Map<String, Float> values = new HashMap<>();

        public void apply(String key, float value) {
            if (key == null) return;
            values.put(key, Math.max(0F, Math.min(1F, value)));
        }

        public float get(String key) {
            Float value = values.get(key);
            return value == null ? 0F : value;
        }

        public Map<String, Float> getValues() {
            return new HashMap<>(values);
        }
    }

    /** The daub (paint) panel's modes: free painting and mosaic. */
    private static final int DAUB_MODE_PAINT = 1;
    private static final int DAUB_MODE_MOSAIC = 2;

    private final Map<BaseEditFuc.FuncName, BaseEditFuc> funcMap;
    private final boolean needAudio;
    private final Map<CVBeautyEnum, CVFunc> cvFuncs = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private IFuncUnitSupportListener supportListener;
    private Bundle arguments;
    private KeyboardPopupWindow keyboardWindow;
    private Vibrator vibrator;
    private String mediaType;

    private ViewGroup commonContainer;
    private ViewGroup contentContainer;
    private NewOperateView operateView;
    private BeautifyEditFilterView beautifyFilterView;
    private AiFilterView aiFilterView;
    private View menuView;
    private ISLMediaImageEngine imageEngine;
    private DaubEditController daubController;

    private BaseEditFuc currentFunc;
    private FilterParams lastFilterParams;
    private String aiFilterModel;
    private Uri loadedUri;
    private Bitmap sourceBitmap;
    private boolean operateEnabled = true;

    public NewEditFuncUnit(Map<BaseEditFuc.FuncName, BaseEditFuc> funcMap, boolean needAudio) {
        this.funcMap = funcMap;
        this.needAudio = needAudio;
    }

    public void setSupportListener(IFuncUnitSupportListener listener) {
        this.supportListener = listener;
    }

    public void attachView(AiFilterView aiFilterView) {
        this.aiFilterView = aiFilterView;
    }

    /** The page's arguments ("type", "path" ...) go to every function. */
    public void init(Bundle arguments, KeyboardPopupWindow keyboardWindow, Vibrator vibrator) {
        this.arguments = arguments == null ? new Bundle() : arguments;
        this.keyboardWindow = keyboardWindow;
        this.vibrator = vibrator;
        this.mediaType = this.arguments.getString("type");
        for (BaseEditFuc func : funcMap.values()) {
            if (func != null) func.initData(this.arguments);
        }
    }

    /**
     * The page's layouts: the function panels go into the common container; the operate view, the
     * filter bar and the bottom menu are looked up in the page. The engine draws into the operate
     * view's bottom image view. Each function is then attached and bound to the view it works on.
     */
    @SuppressWarnings("unchecked")
    public void attachContainers(ViewGroup commonContainer, ViewGroup contentContainer) {
        this.commonContainer = commonContainer;
        this.contentContainer = contentContainer;
        View root = commonContainer.getRootView();
        operateView = root.findViewById(R.id.operateView);
        beautifyFilterView = root.findViewById(R.id.beatifyFilterView);
        menuView = root.findViewById(R.id.rlNormal);
        if (imageEngine == null && operateView != null) {
            imageEngine = new EditRender(operateView.getBgImageView());
            imageEngine.setImageCallback(this::showRendered);
        }
        for (BaseEditFuc func : funcMap.values()) {
            if (func == null) continue;
            func.attachUnit(this, commonContainer, imageEngine);
            switch (func.getFuncName()) {
                case FilterMode:
                    func.bindView(commonContainer, beautifyFilterView);
                    break;
                case AIFilterMode:
                    func.bindView(commonContainer, aiFilterView);
                    break;
                default:
                    func.bindView(commonContainer, operateView);
                    break;
            }
        }
    }

    private void showRendered(Bitmap bitmap) {
        disposables.add(Observable.just(bitmap).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            if (operateView != null) operateView.setBitmap(b, "video".equals(mediaType));
        }, Throwable::printStackTrace));
    }

    /** Loads the picture to edit (off the main thread) and hands it to the engine; a template picture replaces the current one. */
    public void loadMedia(Uri uri, @Nullable Template template) {
        if (uri == null || operateView == null) return;
        loadedUri = uri;
        Context context = operateView.getContext();
        disposables.add(Observable.fromCallable(() -> decode(context, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    sourceBitmap = bitmap;
                    if (imageEngine != null) imageEngine.setSrcImage(bitmap);
                    operateView.setImageBitmap(bitmap);
                }, Throwable::printStackTrace));
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("not a picture: " + uri);
            return bitmap;
        }
    }

    /** A template's picture (or the original again, template null) becomes the edited picture. */
    public void setTemplateSource(Uri uri, @Nullable Template template) {
        loadMedia(uri, template);
    }

    /** Whether the user may touch the stickers and texts on the operate view. */
    public void setOperateEnabled(boolean enabled) {
        operateEnabled = enabled;
        if (operateView != null) operateView.setTextEditable(enabled);
    }

    /** Hands a material to the function it belongs to: a filter, a template, or a sticker. */
    public <T> void setUnitParam(T param) {
        if (param instanceof FilterParams) {
            NewFilterEditFunc filterFunc = (NewFilterEditFunc) funcMap.get(BaseEditFuc.FuncName.FilterMode);
            if (filterFunc != null) filterFunc.applyFilterResource((FilterParams) param);
        } else if (param instanceof Template) {
            NewTemplateEditFunc templateFunc = (NewTemplateEditFunc) funcMap.get(BaseEditFuc.FuncName.TemplateMode);
            if (templateFunc != null) templateFunc.applyTemplateFiles((Template) param);
        } else if (param instanceof StickyTempParam) {
            NewStickyEditFunc stickerFunc = (NewStickyEditFunc) funcMap.get(BaseEditFuc.FuncName.StickerMode);
            if (stickerFunc != null) stickerFunc.addSticker((StickyTempParam) param);
        }
    }

    /** A template adds its filter and stickers as edit items. */
    public <T> void addEditItem(T item) {
        setUnitParam(item);
    }

    /** Remembers the filter shown; false when it is already the one shown. */
    public boolean updateFilter(FilterParams params) {
        if (params == lastFilterParams) return false;
        lastFilterParams = params;
        return true;
    }

    public FilterParams getFilterParams() {
        return lastFilterParams;
    }

    /** Selects the AI filter of this model in the AI filter bar. */
    public void setAiFilterModel(String modelName) {
        aiFilterModel = modelName;
        NewAIFilterEditFunc aiFunc = (NewAIFilterEditFunc) funcMap.get(BaseEditFuc.FuncName.AIFilterMode);
        if (aiFunc == null || aiFilterView == null) return;
        List<AiFilterParams> filters = aiFilterView.getAiFilterParams();
        int index = aiFunc.indexOfModel(modelName, filters);
        if (index >= 0) aiFilterView.setInitAiFilter(index);
    }

    /** Hands the AI filter's intensity to the engine off the main thread, then tells the caller. */
    public void setLuxFilterIntensity(boolean isLux, float progress, String luxFilterPath, ILuxFilterIntensity callback) {
        disposables.add(Observable.fromCallable(() -> {
                    synchronized (NewEditFuncUnit.this) {
                        if (imageEngine != null) {
                            imageEngine.setLuxFilterIntensity(isLux, progress, luxFilterPath,
                                    lastFilterParams == null ? null : lastFilterParams.bitmap, 1);
                        }
                    }
                    return isLux;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applied -> {
                    if (callback != null) callback.setIntensityCallback(applied);
                }, Throwable::printStackTrace));
    }

    public CVFunc getCVFunc(CVBeautyEnum type) {
        CVFunc func = cvFuncs.get(type);
        if (func == null) {
            func = new CVFunc();
            cvFuncs.put(type, func);
        }
        return func;
    }

    /** The daub panel of the page, made once for its container. */
    public DaubEditController getDaubController(ViewGroup container) {
        if (daubController == null) {
            daubController = new DaubEditController(imageEngine);
            daubController.bindViews(container, operateView);
        }
        return daubController;
    }

    public void enterTextMode() {
        enterFunc(BaseEditFuc.FuncName.TxtMode);
    }

    public void enterPaintEdit() {
        enterDaub(DAUB_MODE_PAINT);
    }

    public void enterMosaicEdit() {
        enterDaub(DAUB_MODE_MOSAIC);
    }

    private void enterDaub(int mode) {
        if (daubController != null) daubController.paintMode = mode;
        enterFunc(BaseEditFuc.FuncName.PaintMode);
    }

    /** Shows a function, leaving the one shown before; the menu hides while a function is open. */
    public void enterFunc(BaseEditFuc.FuncName name) {
        BaseEditFuc func = funcMap.get(name);
        if (func == null) {
            if (supportListener != null) supportListener.initFuncEdit(false);
            return;
        }
        if (currentFunc == func && !func.isShowing()) {
            currentFunc = null;
        }
        if (currentFunc != null && currentFunc != func) {
            currentFunc.hide(false);
            currentFunc.setShowing(false);
        }
        currentFunc = func;
        func.setShowing(true);
        setMenuVisible(false);
        func.show();
        if (supportListener != null) supportListener.initFuncEdit(true);
    }

    /** Leaves the open function, keeping (confirm) or dropping its changes, and shows the menu again. */
    public void exitEditMode(boolean confirm) {
        BaseEditFuc func = currentFunc;
        currentFunc = null;
        if (func != null) {
            func.hide(confirm);
            func.setShowing(false);
        }
        setMenuVisible(true);
        if (supportListener != null) supportListener.exitFuncEdit(true);
    }

    public void confirmEdit() {
        exitEditMode(true);
    }

    public void cancelEdit() {
        exitEditMode(false);
    }

    /** Applies the open function if it applies on leaving, and leaves it. */
    public void applyEdit() {
        if (currentFunc != null && currentFunc.appliesOnLeave()) {
            exitEditMode(true);
        }
    }

    /** Ends text editing and leaves the open function with its changes. */
    public void saveEdit() {
        if (operateView != null) operateView.finishTextEdit();
        if (currentFunc != null) exitEditMode(true);
    }

    public void setMenuVisible(boolean visible) {
        if (menuView != null) menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Room the page keeps below the picture, e.g. for a guide bar. */
    public void updateBottomHeight(int height) {
        if (operateView != null) operateView.setNavigationHeight(height);
    }

    public void pauseFuncEdit() {
        if (operateView != null) operateView.finishTextEdit();
    }

    /** Back on the page: the picture is loaded if it is not yet, or has changed. */
    public void resumeFuncEdit(Uri uri) {
        if (uri != null && (sourceBitmap == null || !uri.equals(loadedUri))) {
            loadMedia(uri, null);
        }
        if (operateView != null) operateView.resumeTextEdit();
    }

    /**
     * The edited picture: the operate view's layers as shown (isCrop), or the engine's rendered
     * frame with the layers merged on it.
     */
    public void exportBitmap(IFuncUnitResultCallback callback, boolean isCrop) {
        if (callback == null || operateView == null) return;
        if (isCrop || imageEngine == null) {
            callback.patchResultCallback(operateView.getResultBitmapForCrop());
        } else {
            imageEngine.getFrameBitmap(frame -> disposables.add(Observable.just(frame)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> callback.patchResultCallback(operateView.mergeWithView(b)), Throwable::printStackTrace)));
        }
    }

    /** The size of the picture area. */
    public int[] getPreviewSize() {
        if (operateView == null) return new int[]{0, 0};
        return new int[]{operateView.getWidth(), operateView.getHeight()};
    }

    /** The media player of a video edit; a picture edit has none. */
    public IPlayerDescInterface getCurrentPlayer() {
        return null;
    }

    public boolean isNeedAudio() {
        return needAudio;
    }

    public BaseEditFuc getCurrentFunc() {
        return currentFunc;
    }

    public BaseEditFuc getFunc(BaseEditFuc.FuncName name) {
        return funcMap.get(name);
    }

    public NewOperateView getOperateView() {
        return operateView;
    }

    public Context getContext() {
        if (operateView != null) return operateView.getContext();
        if (supportListener != null) return supportListener.attachPage();
        return null;
    }

    public Vibrator getVibrator() {
        return vibrator;
    }

    public KeyboardPopupWindow getKeyboardWindow() {
        return keyboardWindow;
    }

    /** Where the functions unpack their resources (filters, title styles, templates). */
    public String getResourceDir() {
        return dir("edit_resource");
    }

    /** Where the functions download their resources to. */
    public String getDownloadDir() {
        return dir("edit_download");
    }

    private String dir(String name) {
        Context context = getContext();
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public void release() {
        disposables.clear();
        for (BaseEditFuc func : funcMap.values()) {
            if (func != null) func.destroy();
        }
        // The daub controller ends its own work when the paint function hides.
        daubController = null;
        synchronized (this) {
            if (imageEngine != null) imageEngine.destroy();
            imageEngine = null;
        }
        currentFunc = null;
        supportListener = null;
    }
}
