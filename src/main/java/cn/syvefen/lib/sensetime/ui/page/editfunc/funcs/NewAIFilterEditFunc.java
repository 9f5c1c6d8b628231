/*
 * Applies AI filters for the edit unit and runs scene detection to suggest one. selectFilter
 * records the chosen params, sets the model on the edit unit and notifies the support listener. It
 * then applies intensity: at once at 0 for "none", after a 250 ms delay otherwise. On a first
 * selection the intensity waits for the loading animation to end and is fixed at 80.
 * intensityApplied is fed back by the edit unit's callback and sent with every later intensity
 * call. detectScene registers and runs a scene model off the main thread and, on success, sets the
 * first returned tag as the model.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

import com.airbnb.lottie.LottieAnimationView;

import logging.Logger;

import java.util.List;

import media.edit.utils.AsyncRunner;
import media.edit.utils.BitmapUtils2;
import media.edit.utils.PrefsUtils;

import app.selvavex.AiModelPaths;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;

import project.android.fastimage.filter.soul.RingRender;
import project.android.fastimage.filter.soul.RingRenderType;

/**
 * AI滤镜功能
 *
 */
public class NewAIFilterEditFunc extends BaseEditFuc<EmptyEditFuncPresenter, AiFilterView> {

    /**
     * Shown and hidden by show and hide, with a refresh on each change.
     */
    private AiFilterView filterView;
    private LottieAnimationView loadingView;
    //改变过强度
    private boolean intensityApplied = false;
    /**
     * The last selected params; once set, first-select calls are ignored, and applyIntensity reads
     * its model name from here.
     */
    protected AiFilterParams filterParams;


    public NewAIFilterEditFunc(EditFuncContainer editFuncContainer) {
        super(editFuncContainer);
    }

    private void applyFilterWithLoading(boolean isfirstSelect, AiFilterParams params) {
        // On a first selection with no loading view found, no intensity is applied at all.
        if (isfirstSelect) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.playAnimation();
                loadingView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        loadingView.setVisibility(View.GONE);
                        // 80 becomes 0.8 in applyIntensity, whatever progress the params carry.
                        applyIntensity(intensityApplied, 80F, params.modelName);
                    }
                });
            }
            return;
        }

        // Later selections use the params' own progress, e.g. 45 gives 0.45.
        applyIntensity(intensityApplied, params.progress, params.modelName);
    }

    /**
     * A register result of 1 is taken as success; any other result skips loading, detection and
     * the preference write.
     */
    private void runSceneDetection(Bitmap frameBitmap, int w, int h, Boolean aBoolean) throws Exception {
        int result = RingRender.registerModel("scenetype",
                AiModelPaths.getFaceModelDir() + "secendetectv1.mnn", -1, 0);
        Logger.d("AiFilter", "register result = " + result);
        if (result == 1) {
            PrefsUtils.putPref(editFuncUnit.getContext(), "ai_btn_apply_key", Boolean.TRUE);
            RingRender.loadAIModel("scenetype");
            // Detection runs once on the frame's RGBA bytes with the given width and height.
            RingRender.detectOnce(BitmapUtils2.toRgbaData(frameBitmap), RingRenderType.SoulTexFormat.RGBA, w, h, "scenetype", 0, 0);
            int codeId = 0;
            String[] tags = RingRender.getFaceTags(codeId, "scenetype");
            for (int i = 0; i < tags.length; i++) {
                Logger.d("AiFilter tags = " + tags[i] + "\n");
            }
            // A detected tag is applied when at least one tag comes back, and then the first
            // tag is used.
            if (tags.length > 0) {
                editFuncUnit.setAiFilterModel(tags[0]);
            }
            // Runs only on the success path, after the tags have been read.
            RingRender.releaseAIModel("scenetype");
        }
    }

    /**
     * The flag and model name sent come from the fields intensityApplied and filterParams, so
     * filterParams must be set first; progress is scaled by 1/100.
     */
    private void applyIntensity(boolean applied, float progress, String modelName) {
        editFuncUnit.setLuxFilterIntensity(intensityApplied, progress / 100F, filterParams.modelName, new NewEditFuncUnit.ILuxFilterIntensity() {
            @Override
            public void setIntensityCallback(boolean isAiApplied) {
                // The edit unit reports whether the AI filter took effect, and that value goes
                // with the next intensity call.
                intensityApplied = isAiApplied;
            }
        });
    }

    /**
     * 滤镜选中后的操作
     */
    public void selectFilter(final AiFilterParams params, BeautifyEditFilterView aiFilterView, final boolean isFirstSelect) {
        if (isFirstSelect && filterParams != null) {
            return;
        }
        filterParams = params;
        // "none" sends intensity 0 with model "others" at once, with no delay or loading
        // animation.
        if ("none".equals(params.modelName)) {
            applyIntensity(intensityApplied, 0F, "others");
        } else {
            // The intensity is posted 250 ms later on the filter view, while the model name below
            // is set right away.
            aiFilterView.postDelayed(() -> applyFilterWithLoading(isFirstSelect, params), 250);
        }

        if (editFuncUnit != null) {
            editFuncUnit.setAiFilterModel(params.modelName);
        }

        // The support listener must implement IAiFilterEditFuncSupportListener for this cast.
        if (supportListener != null) {
            ((IAiFilterEditFuncSupportListener) supportListener).onAiFilterConfirm(true, params);
        }
    }


    @Override
    protected EmptyEditFuncPresenter createPresenter() {
        return new EmptyEditFuncPresenter();
    }

    @Override
    public void bindView(ViewGroup container, AiFilterView aiFilterView) {
        filterView = aiFilterView;
        // The loading view is looked up from the root view, not the container; it may be null if
        // the layout lacks it.
        loadingView = container.getRootView().findViewById(R.id.aiFilterLoading);
    }

    @Override
    public BaseEditFuc.FuncName getFuncName() {
        return BaseEditFuc.FuncName.AIFilterMode;
    }

    @Override
    public void show() {
        filterView.setVisibility(View.VISIBLE);
        filterView.refresh();
    }

    @Override
    public void hide(boolean onBackPressed) {
        filterView.setVisibility(View.GONE);
        filterView.refresh();
    }


    @Override
    public void release() {

    }

    //场景识别
    public void detectScene(final Bitmap frameBitmap, final int w, final int h) {
        // The detection runs on an I/O thread, so the model set from a tag arrives after this
        // returns.
        AsyncRunner.subscribeIoOnly(aBoolean -> runSceneDetection(frameBitmap, w, h, aBoolean));
    }

    //查找模型名对应的下标
    public int indexOfModel(String modelName, List<AiFilterParams> allFilters) {
        int index = -1;
        for (int i = 0; i < allFilters.size(); i++) {
            AiFilterParams item = allFilters.get(i);
            if (modelName.equals(item.modelName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 更新滤镜强度
     */
    public void updateIntensity(int progress) {
        // Ignored before any selection and while "none" is selected; e.g. progress 60 becomes 0.6.
        if (filterParams != null && !"none".equals(filterParams.modelName)) {
            applyIntensity(intensityApplied, progress, filterParams.modelName);
        }
    }


    public interface IAiFilterEditFuncSupportListener<T> extends BaseEditFuc.IEditFuncSupportListener<T> {
        void onAiFilterConfirm(boolean isApply, AiFilterParams filterParams);
    }
}
