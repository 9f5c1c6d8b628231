/*
 * Runs the filter panel for image or video editing. When the panel asks to initialise, it gets
 * filter data from the support listener. It caches the filter types and type indexes in
 * FilterCache, and passes to the panel only the filters whose applyFormatList fits the current
 * format. A selected filter is routed by its contents: a comic face goes back to the listener, and
 * a resource URL is downloaded and unzipped. A LUT URL is downloaded, and with neither URL the
 * filter is cleared. Video results go to the player operate. Image results go through
 * applyReFilter or applyFilterParams to the image engine, which also show the filter's name
 * labels.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.drawing.SurfaceTextBuilder;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.FilterCache;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;

import cn.syvefen.lib.widget.toast.ToastPresenter;

import app.im3.JsonUtils;
import media.edit.utils.ScreenUtils;
import media.edit.utils.StickerItemFactory;
import media.edit.utils.StringUtils2;

import textanim.AlphaAnimation2;
import textanim.DateUtils;
import textanim.ParallelAnimationSet;

import java.util.Iterator;
import java.util.List;

/**
 * The presenter downloads filter resources and LUT files, and the view is the filter panel given
 * to initView.
 */
public class FilterEditFunc extends AbsEditFuc<MediaDownloadPresenter, BeautifyEditFilterView> {
    /**
     * Null until initView runs; onEnter and refreshFilterView check for that.
     */
    private BeautifyEditFilterView filterView;
    /**
     * Read from the "type" argument. "video" selects the player path and format code 2, and any
     * other value selects the image path and format code 1.
     */
    private String filterType;
    /**
     * Its parent is searched for the text surface in showNameLabels.
     */
    private View anchorView;//锚点view

    /**
     * The host must implement this, because initView, selectFilter and applyFilter cast the
     * listener to it.
     */
    public interface IFilterEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onFilterSelected(FilterParams params);

        void getFilter(OnGetFilterCallBack onGetFilterCallBack);

        void onComicFaceClick(ComicFace comicFace);
    }

    public FilterEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.FilterMode;
    }

    @Override
    MediaDownloadPresenter createPresenter() {
        return new MediaDownloadPresenter();
    }

    @Override
    protected void onEnter() {
        if (filterView != null) {
            // The reset is posted to run 250 ms later on the view's queue instead of at once.
            filterView.postDelayed(this::refreshFilterView, 250);
        }
    }

    @Override
    protected void onExit(boolean isNewSlideFragment) {

    }

    @Override
    protected void release() {

    }

    protected void readArguments(Bundle bundle) {
        // Bundle.getString gives null when no "type" entry was put.
        filterType = bundle.getString("type");
    }

    @Override
    protected void initView(ViewGroup parent, BeautifyEditFilterView view) {
        // Binds the presenter to the edit unit before any download can be started.
        presenter.bindUnit(editFuncUnit);
        anchorView = parent;
        filterView = view;
        // The cast fails here if the listener does not implement IFilterEditFuncSupportListener.
        final IFilterEditFuncSupportListener supportListener = (IFilterEditFuncSupportListener) listener;
        //滤镜面板配置初始化
        view.setOnInitFilterListener(() -> loadFilters(supportListener));
    }

    /**
     * Filters are loaded only when the panel fires its init callback. Each callback stores its
     * result, and only onGetFilters touches the panel.
     */
    private void loadFilters(IFilterEditFuncSupportListener supportListener) {
        supportListener.getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilterTypes(String[] filterTypes) {
                //缓存 filterTypes
                FilterCache.filterTypes = filterTypes;
            }

            @Override
            public void onGetFiltersTypeIndex(String filtersTypeIndex) {
                List<CameraFilterTypeIndex> cameraFilterTypeIndexList = JsonUtils.fromJsonList(filtersTypeIndex, CameraFilterTypeIndex.class);
                // The array is sized to the list, so toArray fills it and returns the same array.
                CameraFilterTypeIndex[] cameraFilterTypeIndexes = new CameraFilterTypeIndex[cameraFilterTypeIndexList.size()];
                FilterCache.filterTypeIndexes = cameraFilterTypeIndexList.toArray(cameraFilterTypeIndexes);
            }

            @Override
            public void onGetFilters(String filtersFromServer) {
                List<FilterParams> filterParamsList = JsonUtils.fromJsonList(filtersFromServer, FilterParams.class);
                // An explicit iterator is used so entries can be removed while looping; removing
                // inside a for-each loop would throw ConcurrentModificationException.
                for (Iterator<FilterParams> iterator = filterParamsList.iterator(); iterator.hasNext(); ) {
                    FilterParams params = iterator.next();
                    // Example: a filter with applyFormatList [1] is removed in video mode and kept
                    // in image mode, and one with a null list is kept in both.
                    if (filterType.equals("video")) {
                        List<Integer> applyFormatList = params.applyFormatList;
                        if (applyFormatList != null) {
                            if (!applyFormatList.contains(2)) {
                                iterator.remove();
                            }
                        }
                    } else {
                        List<Integer> applyFormatList = params.applyFormatList;
                        if (applyFormatList != null) {
                            if (!applyFormatList.contains(1)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // The panel receives the list after the filters that do not fit the format have
                // been removed.
                filterView.setFilterParams(filterParamsList);
            }
        });
    }

    private void refreshFilterView() {
        if (filterView != null) {
            filterView.reset();
        }
    }

    /**
     * The reset runs only when the panel is folded; an unfolded panel is left as it is.
     */
    public void refreshIfReady() {
        if (!filterView.isFolded()) {
            return;
        }
        filterView.reset();
    }

    public void showNameLabels(String cn, String en) {
        // Both the Chinese and the English label must be non-empty, or nothing is drawn.
        if (TextUtils.isEmpty(cn) || TextUtils.isEmpty(en)) {//没有标签直接不显示
            return;
        }
        // The text surface is a sibling found through the anchor's parent, so the anchor must
        // already be attached.
        TextSurface textSurface = ((ViewGroup) anchorView.getParent()).findViewById(R.id.textSurface);
        // Coordinates are measured from the surface's centre. topHeight goes up half the height
        // and then down 156 scaled dp, so for a surface 1000 px high it is -500 plus the scaled
        // 156.
        int topHeight = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpiScaledPx(156f));
        SurfaceText cnSurfaceText = SurfaceTextBuilder.create(cn)
                .withTextSize(26)
                .withAlpha(0)
                .withColor(Color.parseColor("#EDEDED"))
                .withOrigin((-textSurface.getWidth() >> 1) + ScreenUtils.dpiScaledPx(20f), topHeight + ScreenUtils.dpiScaledPx(26f))
                .build();
        SurfaceText enSurfaceText = SurfaceTextBuilder.create(en)
                .withTextSize(21)
                .withAlpha(0)
                .withColor(Color.parseColor("#EDEDED"))
                .withOrigin((-textSurface.getWidth() >> 1) + ScreenUtils.dpiScaledPx(20f), topHeight + ScreenUtils.dpiScaledPx(52f))
                .build();
        // Clears any label animation still running before the new pair starts.
        textSurface.reset();
        // All four animations run in parallel: the two entrances last 500 and 800, and both
        // fade-outs last 1500.
        textSurface.startAnimation(new ParallelAnimationSet(
                DateUtils.createEntrance(16, cnSurfaceText, 500),
                DateUtils.createEntrance(16, enSurfaceText, 800),
                AlphaAnimation2.createFadeOut(cnSurfaceText, 1500),
                AlphaAnimation2.createFadeOut(enSurfaceText, 1500)
        ));
    }

    /**
     * The listener is notified right away, even when param is null or the download started by
     * applyFilter has not finished.
     */
    public void selectFilter(FilterParams param) {
        applyFilter(param);
        //通知选中了滤镜
        ((IFilterEditFuncSupportListener) listener).onFilterSelected(param);
    }

    public void applyFilterParams(final FilterParams filterParam, String localLut) {
        // Labels and the engine change only when updateFilterParams reports true.
        if (editFuncUnit.updateFilterParams(filterParam)) {
            showNameLabels(filterParam.nameCN, filterParam.nameENUI);
            // In video mode only the labels are shown. Image mode loads the LUT at intensity 1.0f.
            if (!"video".equals(filterType)) {
                if (imageEngine != null) {
                    imageEngine.setSLFilter(localLut, 1.0f);
                }
            }
        }

    }

    /**
     * Unlike applyFilterParams, this calls setSLREFilter with no intensity, and skips the engine
     * when the filter has an item.
     */
    public void applyReFilter(final FilterParams filterParam, String localLut) {
        if (editFuncUnit.updateFilterParams(filterParam)){
            showNameLabels(filterParam.nameCN, filterParam.nameENUI);
            if (filterParam.item == null) {
                if (!"video".equals(filterType)) {
                    if (imageEngine != null) {
                        imageEngine.setSLREFilter(localLut);
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: null does nothing, a comic face goes to the listener with no
     * download, then a resource URL, then a LUT URL, and otherwise empty paths.
     */
    public void applyFilter(final FilterParams filterParam) {
        if (filterParam == null) {
            return;
        }
        IFilterEditFuncSupportListener supportListener = (IFilterEditFuncSupportListener) listener;
        if (filterParam.comicFace != null) {
            supportListener.onComicFaceClick(filterParam.comicFace);
            return;
        }
        if (!StringUtils2.isEmpty(filterParam.filterResourceUrl)) {
            //下载并解压资源
            presenter.downloadAndUnzipResource(filterParam.filterResourceUrl, new CallBackObject() {
                @Override
                public <T> void callSuc(T pathsOfResources) {
                    // In video mode the unzipped path is applied and the params recorded only when
                    // a player operate exists.
                    if ("video".equals(filterType)) {
                        if (editFuncUnit != null) {
                            if (editFuncUnit.getPlayerOperate() != null) {
                                editFuncUnit.getPlayerOperate().applyFilter((String) pathsOfResources);
                                editFuncUnit.updateFilterParams(filterParam);
                            }
                        }
                    } else {
                        applyReFilter(filterParam, (String) pathsOfResources);
                    }
                }

                @Override
                public <T> void callFailure(T thr) {
                    // Only String failures are shown as a toast; other failure values are dropped.
                    if (thr instanceof String) {
                        ToastPresenter.showString((String) thr);
                    }
                }
            });
        } else {
            //下载lut文件
            if (filterParam.filterLutUrl != null) {
                presenter.downloadImage(filterParam.filterLutUrl, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T pathsOfResources) {
                        // A downloaded LUT is applied as a lookup filter in video mode, or through
                        // applyFilterParams for images.
                        if ("video".equals(filterType)) {
                            if (editFuncUnit != null) {
                                if (editFuncUnit.getPlayerOperate() != null) {
                                    editFuncUnit.getPlayerOperate().applyLookupFilter((String) pathsOfResources);
                                }
                            }
                        } else {
                            applyFilterParams(filterParam, (String) pathsOfResources);
                        }
                        // The params are recorded after either branch whenever the unit exists.
                        if (editFuncUnit != null) {
                            editFuncUnit.updateFilterParams(filterParam);
                        }
                    }

                    @Override
                    public <T> void callFailure(T thr) {
                    }
                });
            } else {
                // With no resource or LUT URL, video mode passes empty paths to both player
                // filters, and image mode passes an empty LUT path.
                if ("video".equals(filterType)) {
                    if (editFuncUnit != null) {
                        if (editFuncUnit.getPlayerOperate() != null) {
                            editFuncUnit.getPlayerOperate().applyFilter("");
                            editFuncUnit.getPlayerOperate().applyLookupFilter("");
                        }
                        editFuncUnit.updateFilterParams(filterParam);
                    }
                } else {
                    applyFilterParams(filterParam, "");
                }
            }
        }
    }
}
