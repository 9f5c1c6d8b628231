/*
 * Bottom sheet for picking background music and setting volumes, built on a two-page pager: page 0
 * lists a few BGM entries led by an empty entry, and page 1 holds the video and BGM volume seek
 * bars. bindView wires the tabs, the pager and the hidden sheet, then getRandomBgm loads the
 * remote list on a posted runnable and pushes it into the pager adapter. The outer methods mostly
 * forward to BgmPagerAdapter, which owns the page views and reports clicks, selections and volume
 * changes to the BgmOperationCallback.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.square.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.BgmHistoryAdapter;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmType;
import cn.syvefen.android.mediaedit.entity.RemoteBgm;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

public final class BgmCoordinatorLayout extends ItemSelectCoordinatorLayout<Bgm> {
    /**
     * Caps how many remote entries are shown; the displayed list can hold one more because the
     * empty entry is put in front.
     */
    private static final int DEFAULT_BGM_COUNT = 6;

    private CtrScrollViewPager viewPager;
    private BgmPagerAdapter adapter;

    public BgmCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BgmCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_bgm;
    }

    /**
     * Runs later on the view's message queue rather than inside bindView. If the BGM page has not
     * been instantiated by then, updateBgmList ignores the list.
     */
    public void getRandomBgm() {
        this.post(new Runnable() {

            @Override
            public void run() {
                RemoteBgm remoteBgm = RingResourcesManager
                        .getStaticResource("17", RemoteBgm.class);
                if (remoteBgm != null) {
                    // A HashSet merges entries that Bgm's equals and hashCode treat as the same
                    // across sub-types.
                    Set<Bgm> bgmSet = new HashSet<>();
                    if (!CollectionUtils2.isEmpty(remoteBgm.subTypes)) {
                        for (BgmType type : remoteBgm.subTypes) {
                            if (!CollectionUtils2.isEmpty(type.sources)) {
                                for (Bgm bgm : type.sources) {
                                    // Each entry is tagged with the name of the sub-type it came
                                    // from before it is collected.
                                    bgm.type = type.getName();
                                    bgmSet.add(bgm);
                                }
                            }
                        }
                    }

                    if (!bgmSet.isEmpty()) {
                        // Takes the first min(6, set size) entries in the set's iteration order,
                        // which HashSet does not define. With 4 entries all 4 are taken; with 10,
                        // only 6.
                        List<Bgm> bgmList = new ArrayList<>(DEFAULT_BGM_COUNT);
                        int fillCount = Math.min(DEFAULT_BGM_COUNT, bgmSet.size());
                        Iterator<Bgm> iterator = bgmSet.iterator();
                        while (fillCount > 0) {
                            bgmList.add(iterator.next());
                            fillCount--;
                        }

                        adapter.updateBgmList(bgmList);
                    }
                }
            }
        });

    }


    @Override
    protected void bindView(View view) {
        // Scrolling is disabled on the pager, so pages change only through setCurrentItem from the
        // tabs. The adapter is stored as it is created because the public methods below forward to
        // it.
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setEnableScroll(false);
        viewPager.setAdapter(adapter = new BgmPagerAdapter(getContext()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TextView bgm = view.findViewById(R.id.bgm);
        TextView volume = view.findViewById(R.id.volume);
        // The BGM tab starts selected to match the pager's first page.
        bgm.setSelected(true);
        bgm.setOnClickListener(v -> selectBgmTab(bgm, volume, v));
        volume.setOnClickListener(v -> selectVolumeTab(bgm, volume, v));

        View peekView = view.findViewById(R.id.peekLayout);
        // bottomSheetBehavior is the superclass field. The sheet cannot be dragged and starts
        // hidden, so it has to be shown through setState.
        bottomSheetBehavior = BottomSheetBehavior.from(peekView);
        bottomSheetBehavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);

        getRandomBgm();
    }

    private void selectBgmTab(TextView bgm, TextView volume, View v) {
        bgm.setSelected(true);
        volume.setSelected(false);
        viewPager.setCurrentItem(0);
    }

    private void selectVolumeTab(TextView bgm, TextView volume, View v) {
        bgm.setSelected(false);
        volume.setSelected(true);
        viewPager.setCurrentItem(1);
    }

    /**
     * Null-checks adapter, which bindView creates.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void refreshBgmItem(Bgm bgm) {
        if (adapter != null) {
            adapter.refreshBgm(bgm);
        }
    }

    /**
     * Unlike the methods around it, this calls adapter without a null check, so bindView must have
     * run first.
     */
    public void selectBgm(Bgm bgm) {
        adapter.selectBgm(bgm);
    }

    public void setCallback(BgmOperationCallback callback) {
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    /**
     * Returns the seek bar progress as a fraction; for example, 75 gives 0.75. The volume page
     * must already be instantiated, since the seek bars are created there.
     */
    public float getVideoVolume(){
        return adapter.getVideoVolume();
    }

    public float getBgmVolume(){
        return adapter.getBgmVolume();
    }

    /**
     * Moves the pager and mirrors the tab selection the same way the tab clicks do: 0 marks the
     * BGM tab, and any other value marks the volume tab.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        TextView tv_song = findViewById(R.id.bgm);
        TextView tv_voice = findViewById(R.id.volume);
        if (item == 0) {
            tv_song.setSelected(true);
            tv_voice.setSelected(false);
        } else {
            tv_song.setSelected(false);
            tv_voice.setSelected(true);
        }
    }

    /**
     * Pager adapter with exactly two pages, 0 for BGM selection and 1 for volume. It holds the
     * views of both pages once they are instantiated, plus the callback that receives their
     * events.
     */
    private static class BgmPagerAdapter extends PagerAdapter {
        private Context context;
        private List<Bgm> bgmList = new ArrayList<>(DEFAULT_BGM_COUNT);
        /**
         * Starts at -1 and is never assigned again in this class; it is read only in
         * updateBgmList, where -1 allows the automatic first selection.
         */
        private int selectedPosition = -1;
        RecyclerView historyView;
        BgmHistoryAdapter historyAdapter;
        private SeekBar videoVolumeSeek;
        private SeekBar bgmVolumeSeek;
        private BgmOperationCallback callback;

        BgmPagerAdapter(Context context) {
            this.context = context;
        }

        private void initBgmPage(View bgmPage) {
            historyView = bgmPage.findViewById(R.id.bgmHistoryView);
            historyView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Created with null data; entries arrive later through updateBgmList.
            historyAdapter = new BgmHistoryAdapter(context, R.layout.item_bgm_history, null);
            historyView.setAdapter(historyAdapter);
            historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Bgm>() {
                @Override
                public boolean onItemClick(Bgm bgm, @NonNull @NotNull View v, int position) {
                    if (callback != null) {
                        callback.onItemSelect(position, bgm);
                        return true;
                    }
                    return false;
                }
            });
            TextView bgmCutting = bgmPage.findViewById(R.id.bgmCutting);
            bgmCutting.setOnClickListener(v -> handleCuttingClick(v));
        }

        private void initVolumePage(View volumePage) {
            videoVolumeSeek = volumePage.findViewById(R.id.videoVolumeSeek);
            TextView videoVolumeValue = volumePage.findViewById(R.id.videoVolumeValue);
            videoVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label shows the raw progress with a percent sign and follows the thumb.
                    // The same progress goes unscaled to the callback, while getVideoVolume scales
                    // it to the range 0 to 1.
                    videoVolumeValue.setText(progress + "%");
                    alignVolumeLabel(videoVolumeSeek, videoVolumeValue);
                    if (callback != null) {
                        callback.onVideoVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            bgmVolumeSeek = volumePage.findViewById(R.id.bgmVolumeSeek);
            TextView bgmVolumeValue = volumePage.findViewById(R.id.bgmVolumeValue);
            bgmVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgmVolumeValue.setText(progress + "%");
                    alignVolumeLabel(bgmVolumeSeek, bgmVolumeValue);
                    if (callback != null) {
                        callback.onBgmVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

            });

            // After 200 ms both bars are set to 100. This fires onProgressChanged, so the labels,
            // their positions and the callback all see the initial full volume.
            videoVolumeSeek.postDelayed(() -> resetVideoVolume(), 200L);
            bgmVolumeSeek.postDelayed(() -> resetBgmVolume(), 200L);
        }

        public void clearSelection() {
            if (historyAdapter != null) {
                historyAdapter.clearSelectedState();
            }
        }

        private void handleCuttingClick(View view) {
            if (callback != null) {
                callback.onCuttingClick();
            }
        }

        /**
         * From API 24, setProgress takes an animate flag, passed as false here; older releases
         * only have the one-argument form.
         */
        private void resetVideoVolume() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                videoVolumeSeek.setProgress(100, false);
            } else {
                videoVolumeSeek.setProgress(100);

            }
        }

        private void resetBgmVolume() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bgmVolumeSeek.setProgress(100, false);
            } else {
                bgmVolumeSeek.setProgress(100);

            }
        }


        /**
         * Sets the label's left margin to the thumb's current left bound plus
         * DisplayUtils.dpToPx(16). For example, if that conversion gives 48 px, a thumb at 120 px
         * gives a margin of 168 px.
         */
        private void alignVolumeLabel(SeekBar seekBar, View label) {
            Rect thumbRect = seekBar.getThumb().copyBounds();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
            params.leftMargin = (int) (thumbRect.left + DisplayUtils.dpToPx(16.0F));
        }

        /**
         * Replaces the list and puts Bgm.EMPTY_BGM at index 0, so real entries start at index 1.
         * Nothing happens if the BGM page has not been instantiated. callback must be set by now,
         * because isDefault is called on it.
         */
        private void updateBgmList(List<Bgm> bgmList) {
            if (historyAdapter != null) {
                this.bgmList.clear();
                this.bgmList.addAll(bgmList);
                this.bgmList.add(0, Bgm.EMPTY_BGM);
                historyAdapter.updateDataSet(this.bgmList);
                // When the callback asks for a default and nothing is selected, the second child
                // of the list, which is the first real entry, is clicked 200 ms later. Selection
                // then goes through the normal click path.
                if (callback.isDefault() && selectedPosition == -1) {
                    historyView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (historyView.getLayoutManager().getChildAt(1) != null) {
                                historyView.getLayoutManager().getChildAt(1).callOnClick();
                            }
                        }
                    }, 200L);
                }
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages; the tab handlers and setCurrentItem rely on positions 0 and 1.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is inflated without a parent, added to the container and returned itself
            // as the key object, which is why isViewFromObject compares identity.
            View page;
            if (position == 0) {
                page = View.inflate(context, R.layout.layout_bgm_select, null);
                initBgmPage(page);
            } else {
                page = View.inflate(context, R.layout.layout_volume_setting, null);
                initVolumePage(page);
            }
            container.addView(page);
            return page;
        }

        public float getBgmVolume() {
            return bgmVolumeSeek.getProgress() / 100.0F;
        }

        public float getVideoVolume() {
            return videoVolumeSeek.getProgress() / 100.0F;
        }

        /**
         * Notifies a change for each list entry whose ext.musicUrl equals the given bgm's, using
         * the index of the given bgm in the list.
         */
        public void refreshBgm(Bgm bgm) {
            if (historyAdapter != null && !CollectionUtils2.isEmpty(bgmList)) {
                for (Bgm item : bgmList) {
                    if (item.ext!=null&&bgm.ext!=null&&bgm.ext.musicUrl!=null&&bgm.ext.musicUrl.equals(item.ext.musicUrl)) {
                        historyAdapter.notifyItemChanged(bgmList.indexOf(bgm));
                    }
                }
            }
        }

        public void setCallback(BgmOperationCallback callback) {
            this.callback = callback;
        }

        /**
         * Selects the first entry whose name equals the given bgm's name. If none matches, the bgm
         * is inserted at index 1 right after the empty entry, the data set is refreshed and index
         * 1 is selected. For example, [empty, A, B] with an unknown C becomes [empty, C, A, B].
         */
        public void selectBgm(Bgm bgm) {
            if (historyAdapter != null && !CollectionUtils2.isEmpty(bgmList)) {
                boolean isFound=false;
                for (Bgm item : bgmList) {
                    if (item != null && bgm != null && item.getName() != null && item.getName().equals(bgm.getName())) {
                        //有这个bgm
                        int index=bgmList.indexOf(item);
                        historyAdapter.setSelectionIndex(index);
                        isFound=true;
                        break;
                    }
                }

                //没有这个bgm，掉选的bgm加进去，选中
                if (!isFound) {
                    bgmList.add(1, bgm);
                    historyAdapter.updateDataSet(bgmList);
                    historyAdapter.clearSelectedState();
                    historyAdapter.setSelectionIndex(1);
                }

            }
        }
    }
}
