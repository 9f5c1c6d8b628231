package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import media.edit.utils.StickerItemFactory;

/**
 * The AI filter mode: the AI filter panel under the picture. Choosing a filter applies it through
 * the unit's lux filter at the filter's strength ("none" sets the strength to 0); the slider
 * changes the strength of the chosen one. When a picture is loaded the automatic filter is
 * applied (startAiFilter). The page is told of each applied filter (onAiFilterConfirm).
 */
public class AIFilterEditFunc extends AbsEditFuc<NoOpEditPresenterR, AiFilterView> {
    private AiFilterView filterView;
    private AiFilterParams filterParams;
    private boolean intensityApplied;

    public AIFilterEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    public interface IAiFilterEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onAiFilterConfirm(boolean isConfirmed, AiFilterParams aiFilterParams);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.AIFilterMode;
    }

    @Override
    NoOpEditPresenterR createPresenter() {
        return new NoOpEditPresenterR();
    }

    @Override
    protected void initView(ViewGroup container, AiFilterView view) {
        filterView = view;
    }

    @Override
    protected void onEnter() {
        if (filterView != null) {
            filterView.setVisibility(View.VISIBLE);
            filterView.refresh();
        }
    }

    @Override
    protected void onExit(boolean save) {
        if (filterView != null) {
            filterView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the filter. An automatic first choice (isFirst) is skipped once the user has picked
     * one; otherwise it is applied after the panel has laid out.
     */
    public void applyAiFilter(AiFilterParams params, BeautifyEditFilterView beautifyView, boolean isFirst) {
        if (params == null || (isFirst && filterParams != null)) {
            return;
        }
        filterParams = params;
        if ("none".equals(params.modelName)) {
            applyIntensity(0f);
        } else if (beautifyView != null) {
            beautifyView.postDelayed(() -> applyIntensity(params.progress), 250);
        } else {
            applyIntensity(params.progress);
        }
        if (listener instanceof IAiFilterEditFuncSupportListener) {
            ((IAiFilterEditFuncSupportListener) listener).onAiFilterConfirm(true, params);
        }
    }

    /** The strength slider moved: progress in percent, ignored while nothing or "none" is chosen. */
    public void setFilterProgress(int progress) {
        if (filterParams != null && !"none".equals(filterParams.modelName)) {
            filterParams.progress = progress;
            applyIntensity(progress);
        }
    }

    /** The index of the filter whose model is modelName, or -1. */
    public int findFilterIndex(String modelName, List<AiFilterParams> filters) {
        if (modelName == null || filters == null) {
            return -1;
        }
        for (int i = 0; i < filters.size(); i++) {
            if (modelName.equals(filters.get(i).modelName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the automatic filter for a newly loaded picture. Scene detection belongs to the native
     * render engine, whose detection entry this build does not have, so the panel's default
     * (first) filter is the automatic one.
     */
    public void startAiFilter(Bitmap picture, int width, int height) {
        if (editFuncUnit == null || filterView == null || filterView.getAiFilterParams().isEmpty()) {
            return;
        }
        editFuncUnit.postApplyFilter(filterView.getAiFilterParams().get(0).modelName);
    }

    private void applyIntensity(float progress) {
        if (editFuncUnit == null || filterParams == null) {
            return;
        }
        editFuncUnit.applyLuxProgress(intensityApplied, progress / 100f, filterParams.modelName,
                applied -> intensityApplied = applied);
    }
}
