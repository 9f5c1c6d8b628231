/*
 * Bottom-sheet panel for beauty and makeup adjustment: a tab strip, a ViewPager of selection grids
 * and one shared seek bar. The selected level and current values live in the BeautyManager
 * singleton. Picking a beauty item stores its index there, shows the seek bar at its value and
 * places a marker at its default value. Seek bar changes are routed by the visible page to
 * setBeautyIntensity or setMakeupIntensity. Those update the label and pass (mode, index, value)
 * to OnProgressChanged. The public methods depend on the views and pager adapter that initViews
 * sets up.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.context.AppHolder;

import app.pridera.avatar.BeautyManager;

import avatar.BeautyStatistics;

import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.CameraSingleSelectAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectBeautyAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectMakeupAdapter;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.DisplayUtils;

/**
 * 美颜与美妆调节面板
 */
public final class BeautyCoordinatorLayout extends ItemSelectCoordinatorLayout<MakeupParams> {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SeekBar seekBar;
    private TextView progressText;
    private View progressLayout;
    /**
     * Created in initViews; it owns both selection adapters, which is why several methods
     * null-check it first.
     */
    private BeautyPagerAdapter pagerAdapter;
    /**
     * True until the user starts a seek bar drag, and again after a confirmed reset; while true
     * the reset button does nothing.
     */
    private boolean defaultApplied = true;
    private OnFoldClickListener foldClickListener;
    /**
     * Receives each applied change as (mode, index, value), where mode is BEAUTY_BUFFING or
     * BEAUTY_WHITE.
     */
    private OnProgressChanged progressListener;
    /**
     * Indexed by tab and page position: entry 0 names the beauty page, entry 1 the makeup page.
     */
    private static final String[] beautyTabTitles = {"美颜", "美妆"};

    /**
     * Page indices. They are also the mode argument for the listener and setDefaultPoint: 0 is the
     * beauty grid, 1 the makeup list.
     */
    private static final int BEAUTY_BUFFING = 0;
    private static final int BEAUTY_WHITE = 1;

    //================################@MakeupType BEGIN################===================
    private static final int MAKEUP_NONE = 0;
    /**
     * Preset indices, with MAKEUP_NONE as 0. Each matches the preset's position in
     * createMakeupParams and its entry in defaultMakeupValues.
     */
    private static final int MAKEUP_luozhuang = 1;
    private static final int MAKEUP_qizhi = 2;
    private static final int MAKEUP_yuanqi = 3;
    private static final int MAKEUP_tianmei = 4;
    private static final int MAKEUP_fenju = 5;
    private static final int MAKEUP_gexing = 6;
    //================################@MakeupType END################===================

    //================################@ MakeupParams Default Value BEGIN################===================
    private static final int[] defaultMakeupValues = {80, 40, 40, 80, 70, 80, 70};

    //================################@ MakeupParams Default Value END################===================

    /**
     * 设置默认的选中状态
     */
    public void restoreSelection() {
        // Re-applies the stored level. The beauty adapter's selection is always set to it. For any
        // level other than -1, that item's value goes to the listener and seek bar, and its
        // default marker is placed.
        BeautyTypeValue[] beautyTypeValues = BeautyManager.getInstance().getCurrentValues();
        int level = BeautyManager.getInstance().getLevel();
        pagerAdapter.getAdapter(BEAUTY_BUFFING).setSelectionIndex(level);
        // -1 means nothing is selected; the adapter has already been given -1, so only the value
        // restore is skipped.
        if (level == -1) {
            return;
        }
        int beautyMode = BEAUTY_BUFFING;
        if (beautyTypeValues != null && beautyTypeValues.length > 0) {
            // Acts only when i equals level, so a level at or past the array length applies
            // nothing. For example, level 2 reads element 2 and moves the seek bar to its value.
            for (int i = 0; i < beautyTypeValues.length; i++) {
                if (i == level) {
                    BeautyTypeValue beautyTypeValue = beautyTypeValues[i];
                    // Passes the item's beautyType, not i. The posted update compares it with the
                    // level when it runs.
                    setBeautyIntensity(beautyTypeValue.beautyType, beautyTypeValue.value);
                    // The marker uses deValue, the item's default, while the seek bar below uses
                    // the current value.
                    setDefaultPoint(beautyMode, i, BeautyManager.getInstance().getCurrentValues()[i].deValue);
                    seekBar.setProgress(beautyTypeValues[i].value);
                }
            }
        }
    }

    public void applyStickerParams(@NonNull StickerParams stickerParams) {
        // If the sticker enables its own beauty, the beauty selection is cleared, the seek bar
        // hidden and the items named 大眼 and 瘦脸 disabled. Otherwise every item is enabled again.
        boolean refresh = false;
        if (pagerAdapter != null) {
            SingleSelectBeautyAdapter adapter = (SingleSelectBeautyAdapter) pagerAdapter.getAdapter(BEAUTY_BUFFING);
            if (adapter != null) {
                List<BeautyTypeValue> dataList = adapter.getDataList();
                if (stickerParams.enableBeauty) {
                    adapter.clearSelectedState();
                    setProgressVisibility(View.INVISIBLE);
                    for (BeautyTypeValue beautyTypeValue : dataList) {
                        // Matching is by display name, so a differently named item is never
                        // disabled here.
                        if (beautyTypeValue.beautyTypeName.equals("大眼") || beautyTypeValue.beautyTypeName.equals("瘦脸")) {
                            beautyTypeValue.enable = false;
                        }
                    }
                } else {
                    for (BeautyTypeValue beautyTypeValue : dataList) {
                        beautyTypeValue.enable = true;
                    }
                }
                // Set whenever the adapter exists, so the redraw below runs after either branch.
                refresh = true;
            }

            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setProgressVisibility(int visibility) {
        // -1 means leave unchanged. Other values go to setVisibility, which is skipped when the
        // view already has them.
        if (visibility == -1) return;
        if (progressLayout.getVisibility() != visibility) {
            progressLayout.setVisibility(visibility);
        }
    }

    public void setBeautyIntensity(int beautyType, int progress) {
        // Posted to the label's queue, so the label and listener update on the UI thread after the
        // current work. The level is read when the runnable runs, not when it is queued.
        progressText.post(new Runnable() {
            @Override
            public void run() {
                // The label shows the value only when beautyType equals the selected level, so
                // updates for other items leave it alone.
                if (BeautyManager.getInstance().getLevel() == beautyType) {
                    progressText.setText(String.valueOf(progress));
                }
                // The listener gets beautyType as the item index, in beauty mode.
                if (progressListener != null && pagerAdapter != null) {
                    progressListener.onProgressChanged(BEAUTY_BUFFING, beautyType, progress);
                }
            }
        });
    }

    /**
     * 当前调整
     */
    public void setBeautyIntensity(int p) {
        // Runs synchronously from seek bar callbacks. The value is reported under the selected
        // level: level 3 with progress 60 gives onProgressChanged(0, 3, 60).
        progressText.setText(String.valueOf(p));
        int progressSelectIndex = BeautyManager.getInstance().getLevel();
        // A negative level, meaning no item is selected, updates only the label.
        if (progressSelectIndex >= 0) {
            progressListener.onProgressChanged(BEAUTY_BUFFING, progressSelectIndex, p);
        }
    }

    private void setMakeupIntensity(int intensity) {
        progressText.setText(String.valueOf(intensity));
        if (progressListener != null && pagerAdapter != null) {
            // Index 0 is the 还原 preset, so a drag while it is selected only changes the label.
            int position = pagerAdapter.getAdapter(BEAUTY_WHITE).getSelectedIndex();
            if (position > 0) {
                progressListener.onProgressChanged(BEAUTY_WHITE, position, intensity);
            }
        }
    }


    @Override
    protected void initViews(final View parent) {
        // The pager adapter exists before any tab is added, so highlightTab can switch pages when
        // a tab gets selected.
        viewPager = parent.findViewById(R.id.viewPager);
        pagerAdapter = new BeautyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = parent.findViewById(R.id.tabLayout);
        // Drops the built-in indicator; highlightTab shows the custom tab view's own indicator
        // image instead.
        tabLayout.setSelectedTabIndicator(null);
        // Registered before initTabs, so selecting the first tab colours it and moves the pager to
        // page 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                dimTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initTabs();
        tabLayout.selectTab(tabLayout.getTabAt(0));

        seekBar = parent.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress calls made in code, since fromUser is ignored, so
                // item selection and restores pass through here too.
                onSeekBarProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Any drag marks the panel as changed, which enables the reset dialog.
                defaultApplied = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final value once more when the drag ends.
                onSeekBarProgress(seekBar.getProgress());
            }
        });

        progressText = parent.findViewById(R.id.tvSeekBarProgressW);
        progressLayout = parent.findViewById(R.id.llSeekBar);
        ImageView foldImage = parent.findViewById(R.id.ivFold);
        foldImage.setOnClickListener(this::onFoldClicked);

        TextView reset = parent.findViewById(R.id.reset);
        reset.setOnClickListener(this::onResetClicked);

        View peek = parent.findViewById(R.id.peekLayout);
        // The bottom-sheet behaviour attaches to the peek layout; setHideable(false) stops it from
        // being swiped fully away.
        bottomSheet = BottomSheetBehavior.from(peek);
        bottomSheet.setHideable(false);
    }

    private void initTabs() {
        // 只添加第一个标签页
        for (int i = 0; i < 1; i++) {
            // The tab's tag holds its index, and its title view is looked up inside the custom
            // layout set on the tab.
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setCustomView(R.layout.layout_beauty_makeup_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.title)).setText(beautyTabTitles[i]);
            tabLayout.addTab(tab);
        }
    }

    private void onFoldClicked(View view) {
        if (foldClickListener != null) {
            foldClickListener.onFoldClick();
        }
    }

    private void onSeekBarProgress(int progress) {
        // Routes by visible page: 0 goes to beauty intensity, 1 to makeup intensity, and any other
        // page drops the value.
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case BEAUTY_BUFFING:
                setBeautyIntensity(progress);
                break;
            case BEAUTY_WHITE:
                setMakeupIntensity(progress);
                break;
        }
    }

    private void onResetClicked(View view) {
        // There is nothing to reset until the user has dragged the seek bar since the last reset.
        if (defaultApplied) {
            return;
        }
        RingDialogTools.showDialog(getContext(), "确认恢复默认效果吗？", "确定", "取消", new RingDialogTools.DialogListener() {
            @Override
            public boolean onLeftBtnClick() {
                // This button applies the reset: it marks defaults as applied, resets beauty
                // values and makeup in BeautyManager, and hides the seek bar.
                defaultApplied = true;
                BeautyManager.getInstance().resetValues();
                BeautyManager.getInstance().resetMakeup();
                int currentItem = viewPager.getCurrentItem();
                setProgressVisibility(View.INVISIBLE);
                if (progressListener != null) {
                    BeautyTypeValue[] beautyTypeValues = BeautyManager.getInstance().getCurrentValues();
                    // Each item's default deValue reaches the listener twice: directly under index
                    // i, and through the posted setBeautyIntensity under its beautyType.
                    for (int i = 0; i < beautyTypeValues.length; i++) {
                        BeautyTypeValue beautyTypeValue = beautyTypeValues[i];
                        //面板显示更新 一致
                        progressListener.onProgressChanged(BEAUTY_BUFFING, i, beautyTypeValue.deValue);
                        setBeautyIntensity(beautyTypeValues[i].beautyType, beautyTypeValue.deValue);
                        // Only the selected level moves the seek bar, to the item's value as it
                        // stands after resetValues.
                        if (BeautyManager.getInstance().getLevel() == beautyTypeValue.beautyType) {
                            seekBar.setProgress(beautyTypeValue.value);
                        }
                    }

                }
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                return false;
            }
        });
    }

    private void highlightTab(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView titleView = tab.getCustomView().findViewById(R.id.title);
            ImageView imageView = tab.getCustomView().findViewById(R.id.indicatior);
            // Colour and indicator mark the selected tab. The pager follows the tab position, so
            // tabs and pages must stay in the same order.
            titleView.setTextColor(Color.parseColor("#25d4d0"));
            imageView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    private void dimTab(TabLayout.Tab tab) {
        // Undoes highlightTab's styling without changing the pager page.
        if (tab.getCustomView() != null) {
            TextView titleView = tab.getCustomView().findViewById(R.id.title);
            ImageView imageView = tab.getCustomView().findViewById(R.id.indicatior);
            titleView.setTextColor(Color.parseColor("#99ffffff"));
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        foldClickListener = listener;
    }

    public void setOnProgressChanged(OnProgressChanged onProgressChanged) {
        progressListener = onProgressChanged;
    }

    /**
     * 滑动到下一个滤镜
     */
    public void slideFilterNext() {
        if (pagerAdapter != null) {
            // Moves the makeup selection forward and stops at the last preset; with seven presets,
            // index 6 stays at 6.
            CameraSingleSelectAdapter singleSelectAdapter = pagerAdapter.getAdapter(BEAUTY_WHITE);
            if (singleSelectAdapter != null) {
                int currentSelectIndex = singleSelectAdapter.getSelectedIndex();
                if (currentSelectIndex < singleSelectAdapter.getDataList().size() - 1) {
                    singleSelectAdapter.setSelectionIndex(currentSelectIndex + 1);
                }
            }
        }
    }

    /**
     * 滑动到上一个滤镜
     */
    public void slideFilterPrevious() {
        if (pagerAdapter != null) {
            // Moves the makeup selection back; index 0, and a -1 non-selection, stay unchanged.
            BaseSingleSelectAdapter singleSelectAdapter = pagerAdapter.getAdapter(BEAUTY_WHITE);
            if (singleSelectAdapter != null) {
                int currentSelectIndex = singleSelectAdapter.getSelectedIndex();
                if (currentSelectIndex > 0) {
                    singleSelectAdapter.setSelectionIndex(currentSelectIndex - 1);
                }
            }
        }
    }

    public BeautyCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BeautyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Panel layout; every id looked up in initViews and setDefaultPoint must exist in it.
        return R.layout.frag_bottom_beauty;
    }


    /**
     * Empty annotation types with no members or retention settings.
     */
    public @interface BeautyType {

    }

    public @interface MakeupType {

    }

    public @interface CVBeautyType {

    }

    public @interface BeautyMode {

    }

    /**
     * Owns the beauty and makeup selection adapters and inflates a page for each. Both adapters
     * are built in the constructor, before any page exists.
     */
    private class BeautyPagerAdapter extends PagerAdapter {

        private SingleSelectBeautyAdapter beautyAdapter; //美颜
        private SingleSelectMakeupAdapter makeupAdapter; //美妆

        BeautyPagerAdapter() {
            initAdapters();
        }

        private void initAdapters() {
            // Copied into an ArrayList so an element can be removed, because the list from
            // Arrays.asList is fixed-size.
            List<BeautyTypeValue> beautyTypeValues = new ArrayList<>(Arrays.asList(BeautyManager.getInstance().getCurrentValues()));
            // When isCV reports true, the last beauty item is dropped, and instantiateItem uses 5
            // grid columns instead of 4.
            if (StableSoCheckUtil.isCV(AppHolder.getApplication())) {
                beautyTypeValues.remove(beautyTypeValues.size() - 1);
            }
            beautyAdapter = new SingleSelectBeautyAdapter(getContext(), R.layout.item_face_beauty, beautyTypeValues);
            makeupAdapter = new SingleSelectMakeupAdapter(getContext(), R.layout.item_beautify_makeup, createMakeupParams());
        }

        private List<MakeupParams> createMakeupParams() {
            // Seven presets in MAKEUP_* index order. Each gets its defaultMakeupValues entry for
            // both numeric arguments; 裸妆 gets 40 and 40.
            List<MakeupParams> makeupParams = new ArrayList<>(12);
            makeupParams.add(new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b, defaultMakeupValues[MAKEUP_NONE], defaultMakeupValues[MAKEUP_NONE]));
            makeupParams.add(new MakeupParams("LUOZHUANG", "裸妆", R.drawable.img_makeup_luozhuang, defaultMakeupValues[MAKEUP_luozhuang], defaultMakeupValues[MAKEUP_luozhuang]));
            makeupParams.add(new MakeupParams("QIZHI", "气质", R.drawable.img_makeup_qizhi, defaultMakeupValues[MAKEUP_qizhi], defaultMakeupValues[MAKEUP_qizhi]));
            makeupParams.add(new MakeupParams("YUANQI", "元气", R.drawable.img_makeup_yuanqi, defaultMakeupValues[MAKEUP_yuanqi], defaultMakeupValues[MAKEUP_yuanqi]));
            makeupParams.add(new MakeupParams("TIANMEI", "甜美", R.drawable.img_makeup_tianmei, defaultMakeupValues[MAKEUP_tianmei], defaultMakeupValues[MAKEUP_tianmei]));
            makeupParams.add(new MakeupParams("FENJU", "粉橘", R.drawable.img_makeup_fenju, defaultMakeupValues[MAKEUP_fenju], defaultMakeupValues[MAKEUP_fenju]));
            makeupParams.add(new MakeupParams("GEXING", "个性", R.drawable.img_makeup_gexing, defaultMakeupValues[MAKEUP_gexing], defaultMakeupValues[MAKEUP_gexing]));
            return makeupParams;
        }

        public CameraSingleSelectAdapter getAdapter(int position) {
            // Any position other than 0 returns the makeup adapter.
            if (position == BEAUTY_BUFFING) {
                return beautyAdapter;
            } else {
                return makeupAdapter;
            }
        }

        @Override
        public int getCount() {
            // Reports a single page, matching the single tab that initTabs adds.
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return beautyTabTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View contentView;
            // Page 0 inflates the beauty grid and links its selection to BeautyManager. Any other
            // position inflates the horizontal makeup list with the base class's
            // itemSelectListener and selects preset 0.
            if (position == BEAUTY_BUFFING) {
                contentView = View.inflate(getContext(), R.layout.layout_pager_beauty, null);

                beautyAdapter.setItemSelectListener(new OnItemSelect<BeautyTypeValue>() {
                    @Override
                    public void onItemSelect(BeautyTypeValue object, int index) {
                        // A selection of 0 or above records the level, reports it, and shows the
                        // seek bar at the stored value with its default marker. A negative index
                        // hides the seek bar.
                        if (index >= 0) {
                            BeautyStatistics.report(String.valueOf(index));
                            BeautyManager.getInstance().setLevel(index);
                            int progress = BeautyManager.getInstance().getCurrentValues()[index].value;
                            setProgressVisibility(VISIBLE);
                            // setProgress also fires the seek bar listener when the value changes,
                            // which sends this value to progressListener.
                            seekBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress));
                            // position is 0 on this branch, so the marker is placed in beauty
                            // mode.
                            setDefaultPoint(position, index, BeautyManager.getInstance().getCurrentValues()[index].deValue);
                        } else {
                            setProgressVisibility(INVISIBLE);
                        }
                    }
                });

                RecyclerView rvBeauty = contentView.findViewById(R.id.rvBeauty);
                rvBeauty.setLayoutManager(new GridLayoutManager(getContext(), StableSoCheckUtil.isCV(AppHolder.getApplication()) ? 5 : 4));
                rvBeauty.setAdapter(beautyAdapter);
            } else {
                contentView = View.inflate(getContext(), R.layout.layout_pager_makeup, null);
                makeupAdapter.setItemSelectListener(itemSelectListener);
                makeupAdapter.setSelectionIndex(0);

                RecyclerView rvMakeup = contentView.findViewById(R.id.rvMakeup);
                rvMakeup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvMakeup.setAdapter(makeupAdapter);
            }
            // The page must be added to the container here, or the pager has nothing to show.
            container.addView(contentView);
            return contentView;
        }
    }

    public void setDefaultPoint(int beautyMode, int level, int p) {
        // Posted so the seek bar has been laid out. If its width is still 0, the screen width
        // minus 85 dp is used instead.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                View pt = findViewById(R.id.v_progress);
                // A default of 0 hides the marker.
                if (p == 0) {
                    pt.setVisibility(View.GONE);
                    return;
                }
                pt.setVisibility(View.VISIBLE);
                float realWidth = (float) (seekBar.getWidth() == 0 ? DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(85.0F) : seekBar.getWidth());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pt.getLayoutParams();
                float percent = 0f;
                float shift = 0f;
                switch (beautyMode) {
                    case BEAUTY_BUFFING:
                        // In beauty mode, level -1 returns before the margin is changed.
                        if (level == -1) return;
                        percent = (float) (p) / 100f;
                        shift = (float) (p - 50) / 100f;
                        break;
                    case BEAUTY_WHITE:
                        percent = (float) (p) / 100f;
                        shift = (float) (p - 50) / 100f;
                        break;
                    default:
                        percent = 0f;
                        shift = 0;
                        break;
                }
                // For p = 80 on a 1000 px bar: percent is 0.8 and the margin is 800. Shift 0.3
                // times a 40 px thumb gives l = 12, so leftMargin is 800 minus 5 dp minus 24.
                int marginLeft = (int) (percent * realWidth);
                float l = shift * seekBar.getThumb().getIntrinsicWidth();

                // The cast applies to l before doubling. The thumb term pulls the marker left for
                // values above 50 and pushes it right below 50.
                lp.leftMargin = marginLeft - (int) DisplayUtils.dpToPx(5.0F) - (int) l * 2;
                pt.requestLayout();
            }
        });
    }
}
