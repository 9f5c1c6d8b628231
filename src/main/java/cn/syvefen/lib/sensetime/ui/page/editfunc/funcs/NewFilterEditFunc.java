/*
 * Runs the regular filter panel and applies filters to the image engine. bindView asks the support
 * listener for filter data, caching types and type indexes and keeping only filters usable with
 * format 1. show builds or reveals a tab panel seeded with the committed filter, slides the
 * operate view up and reapplies that filter after layout. A tap applies a filter at once and
 * records it as pending; confirm commits the pending filter to selectedFilter, and close reverts
 * to the committed or default filter. applyFilterResource chooses among comic faces, downloaded
 * ref resources and LUT files before updating the edit unit and engine.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.FilterCache;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FilterScrollSwitchTabView;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import java.util.Iterator;
import java.util.List;

import app.sensetime.editfunc.FuncNameActionAdapter;

import density.DensityUtils;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;

import app.im3.JsonUtils;
import media.edit.utils.StringUtils2;

/**
 * 滤镜处理editFun工具
 *  继承基础核心编辑功能类
 */
public class NewFilterEditFunc extends BaseEditFuc<ResourceDownloadPresenter, BeautifyEditFilterView> {

    /**
     * Null until onGetFilters delivers the list; passed to the tab view on each show.
     */
    private List<FilterParams> filterList;
    private NewOperateView operateView;
    private FilterScrollSwitchTabView tabView;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * 上一次选中的滤镜，主要为了实现“取消”滤镜功能
     */
    private FilterParams selectedFilter;

    /**
     * What is currently applied in the panel; null when the original filter was tapped.
     */
    private FilterParams pendingFilter;

    public NewFilterEditFunc(EditFuncContainer editFuncContainer) {
        super(editFuncContainer);
    }

    @Override
    protected ResourceDownloadPresenter createPresenter() {
        return new ResourceDownloadPresenter();
    }

    @Override
    public void bindView(ViewGroup container, BeautifyEditFilterView beautifyEditFilterView) {
        operateView = editFuncUnit.getOperateView();

        // The presenter needs the edit unit before any download starts.
        presenter.bindUnit(editFuncUnit);

        if (beautifyEditFilterView != null) {
            // The given view is only hidden; show builds its own tab view.
            beautifyEditFilterView.setVisibility(View.GONE);
        }

        // The support listener must implement IFilterEditFuncSupportListener for this cast.
        IFilterEditFuncSupportListener gtListener = ((IFilterEditFuncSupportListener) supportListener);
        gtListener.getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilterTypes(String[] types) {
                FilterCache.filterTypes = types;
            }

            @Override
            public void onGetFilters(String json) {
                filterList = JsonUtils.fromJsonList(json, FilterParams.class);
                Iterator<FilterParams> iterator = filterList.iterator();
                while (iterator.hasNext()) {
                    FilterParams params = iterator.next();
                    // Entries with a format list lacking 1 are removed, while entries with no list
                    // are kept; e.g. [2, 3] is dropped and [1, 2] is kept.
                    if (params.applyFormatList != null && !params.applyFormatList.contains(1)) {
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onGetFiltersTypeIndex(String json) {
                List<CameraFilterTypeIndex> indexs = JsonUtils.fromJsonList(json, CameraFilterTypeIndex.class);
                FilterCache.filterTypeIndexes = indexs.toArray(new CameraFilterTypeIndex[indexs.size()]);
            }
        });

    }

    /**
     * 滤镜编辑-隐藏
     */
    @Override
    public void hide(boolean onBackPressed) {
        //隐藏
        hidePanel(tabView);
        // The panel slides down and the tab view is reset for the next show.
        operateView.slideDownPanel(0);
        if (tabView != null) {
            tabView.reset();
        }
    }


    public void resetFilterState() {
    }

    @Override
    public void release() {

    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * 选择滤镜的作用
     */
    public void selectFilter(FilterParams params) {
        // The listener is told right away, even when the filter will only be applied after a
        // download.
        applyFilterResource(params);
        ((IFilterEditFuncSupportListener) supportListener).onFilterSelected(params);
    }

    @Override
    protected boolean shouldApply() {
        return false;
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.FilterMode;
    }

    /**
     * 显示滤镜TabView
     */
    @Override
    public void show() {
        // Without a container nothing is shown.
        if (null == container) {
            return;
        }
        // The tab view is built and added once; later shows only make it visible again.
        if (tabView == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            tabView = new FilterScrollSwitchTabView(container.getContext());
            tabView.setBackgroundColor(Color.parseColor("#000000"));
            container.addView(tabView, layoutParams);
            tabView.setMOnFuncNameActionListener(actionListener);
            tabView.setMOnFuncItemClickListener(itemClickListener);
        } else {
            tabView.setVisibility(View.VISIBLE);
        }
        // Starting pending at the committed filter means a close with no taps finds them equal and
        // reverts nothing.
        pendingFilter = selectedFilter;
        tabView.setData(selectedFilter == null ? null : selectedFilter.nameCN, filterList);
        showPanel(tabView);
        // After layout the runnable slides the operate view and reapplies the committed filter.
        tabView.post(layoutRunnable);
    }

    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (tabView != null) {
                // Same slide formula as the brush panel: measured height minus 106 dp.
                operateView.slideUpPanel(tabView.getMeasuredHeight() - DensityUtils.INSTANCE.dp2px(106));
                //选中滤镜 及 恢复之前的状态
                if (selectedFilter != null) {
                    selectFilter(selectedFilter);
                }
            }
        }
    };


    /**
     * 选择滤镜的实际操作
     */
    private void onFuncItemSelected(Object item, int position) {
        // Any other item, including null, applies FilterCache.originalFilter and clears the
        // pending filter.
        if (item instanceof FilterParams) {
            FilterParams params = (FilterParams) item;
            selectFilter(params);
            pendingFilter = params;
        } else {
            selectFilter(FilterCache.originalFilter);
            pendingFilter = null;
        }
    }

    private OnFuncItemClickListener itemClickListener = this::onFuncItemSelected;

    private OnFuncNameActionListener actionListener = new FuncNameActionAdapter(){
        @Override
        public void onActionClose(int currentTag) {
            // With nothing committed but something picked, close reverts to the default filter. If
            // the committed filter differs from the pick by nameCN, or the original filter was
            // picked, close reapplies it. With no pick, nothing is reverted.
            if (selectedFilter == null && pendingFilter != null) {
                selectFilter(FilterCache.defaultFilter);
            } else if (selectedFilter != null && (pendingFilter == null || !selectedFilter.nameCN.equals(pendingFilter.nameCN))) {
                selectFilter(selectedFilter);
            }
            editFuncUnit.exitEditMode(true);
        }

        @Override
        public void onActionConfirm(int currentTag) {
            // The commit may be null, in which case a later close with a pick reverts to the
            // default filter.
            selectedFilter = pendingFilter;
            editFuncUnit.exitEditMode(true);
        }
    };


    /**
     * 应用滤镜效果
     */
    public void applyFilterResource(FilterParams params) {
        // A null filter is ignored, as can happen when selectFilter is passed an empty cache
        // value.
        if (params == null) {
            return;
        }
        IFilterEditFuncSupportListener gtListener = ((IFilterEditFuncSupportListener) supportListener);

        //设置漫画资源
        if (params.comicFace != null) {
            gtListener.onComicFaceClick(params.comicFace);
            return;
        }

        if (!StringUtils2.isEmpty(params.filterResourceUrl)) {
            // A non-empty ref resource URL is downloaded and unzipped, and on success the result
            // is taken as a path string.
            presenter.downloadAndUnzip(params.filterResourceUrl, new CallBackObject() {

                @Override
                public <T> void callFailure(T message) {
                    // Failures show a toast only when the message is a String.
                    if (message instanceof String) {
                        ToastPresenter.showString((String) message);
                    }
                }

                @Override
                public <T> void callSuc(T result) {
                    applyRefFilter(params, (String) result);
                }
            });
        } else {//应用lut滤镜的lut资源文件
            if (params.filterLutUrl == null) {
                // With no LUT URL the filter is applied with an empty path.
                applyLutFilter(params, "");
            } else {
                presenter.downloadFile(params.filterLutUrl, new CallBackObject() {

                    @Override
                    public <T> void callSuc(T result) {
                        applyLutFilter(params, (String) result);
                        if (editFuncUnit != null) {
                            editFuncUnit.updateFilter(params);
                        }
                    }

                    @Override
                    public <T> void callFailure(T message) {
                        if (message instanceof String) {
                            ToastPresenter.showString((String) message);
                        }
                    }
                });
            }
        }


    }

    /**
     * 设置LUT滤镜
     */
    public void applyLutFilter(FilterParams params, String path) {
        // The engine is updated only when the edit unit accepts the filter, at full strength 1.0.
        if (editFuncUnit.updateFilter(params) && imageEngine != null) {
            imageEngine.setSLFilter(path, 1.0f);
        }
    }

    public void applyRefFilter(FilterParams params, String path) {
        // Ref filters also require params.item to be null before the engine is updated.
        if (editFuncUnit.updateFilter(params) && params.item == null) {
            if(imageEngine != null){
                imageEngine.setSLREFilter(path);
            }

        }
    }

    public interface IFilterEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void getFilter(OnGetFilterCallBack callBack);

        void onComicFaceClick(ComicFace comicFace);

        void onFilterSelected(FilterParams params);
    }
}
