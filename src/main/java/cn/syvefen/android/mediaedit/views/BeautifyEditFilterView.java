/*
 * Hosts a foldable bottom panel whose single horizontal RecyclerView shows filters, stickers or
 * voice changes, or gives way to a seek bar, depending on the mode chosen by setType. Callers
 * supply data through setFilterParams, setStickerParams and setCurrentChangeVoice, and receive
 * choices through OnItemClick. The adapters read this view's selected-position fields to draw
 * highlights and write them back on click. In filter mode a row of category tabs built from
 * FilterCache stays in step with the list: tapping a tab smooth-scrolls to that category's first
 * filter, and scrolling the list moves the tab highlight. Folding the SlideBottomLayout returns
 * the panel to filter mode and reapplies the proportion-dependent tint.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerTypeAdapter;
import cn.syvefen.android.mediaedit.callback.OnInitFilterListener;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.business.sensetime.sticker.bean.StickerType;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.FilterCache;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.ui.listener.SeekBarChangeAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;

import app.util2.CollectionUtils;
import media.edit.utils.ScreenUtils;
import media.edit.utils.StickerBundleCache;
import media.edit.utils.StringUtils2;
import cn.syvefen.android.lib.common.adapter.TopSmoothScroller;

public class BeautifyEditFilterView extends LinearLayout {

    /**
     * The adapters are built over these list instances, so setters refill them rather than
     * reassign them. voiceList is swapped for FilterCache.voiceParams in initViews before the
     * adapters are created.
     */
    private List<StickerParams> stickerList = new ArrayList<>();
    private List<FilterParams> filterList = new ArrayList<>();
    private List<VoiceChangeParams> voiceList = new ArrayList<>();

    /**
     * Index of the highlighted filter, with -1 for none. It is package-private because
     * FilterAdapter2 reads it and FilterClickListener writes it.
     */
    int selectedFilterPosition = -1;
    /**
     * Starts at 0, so the row bound at position 0 becomes selectedIcon until a click moves the
     * selection.
     */
    private int selectedStickerPosition;
    private int selectedVoicePosition;
    /**
     * Select badge currently shown as selected. Sticker clicks clear it before selecting their
     * own, so a row at the selected position must have been bound before the first click.
     */
    private ImageView selectedIcon;
    private String currentFilterName;
    private String currentVoiceName;
    private ShortSlideListener shortSlideListener;
    private OnInitFilterListener initFilterListener;
    RecyclerView stickerRecycler;
    RecyclerView filterTypeRecycler;
    private RelativeLayout contentLayout;
    private RelativeLayout contentLayout1;
    SlideBottomLayout slideLayout;
    ChangeTintImageView foldIcon;
    ImageView deleteIcon;
    OnItemClick onItemClickListener;
    BaseViewHolderAdapter stickerAdapter;
    BaseViewHolderAdapter filterAdapter;
    BaseViewHolderAdapter voiceAdapter;
    private LinearLayout typeLayout;
    private RelativeLayout seekbarLayout;
    private SeekBar seekBar ;
    private TextView progressText;
    private View progressView ;
    private FilterCache filterConfig;
    /**
     * Category tab last highlighted. onScrolled compares against it so the tab adapter is only
     * updated when the category changes.
     */
    private int selectedTypeIndex;
    StickerTypeAdapter stickerTypeAdapter;
    private boolean scrollPending = true;
    private boolean initialized = false;

    public interface OnItemClick {
        void onStickerClick(View view, StickerParams params);

        void onChangeVoiceClick(VoiceChangeParams params);

        void onFilterClick(FilterParams params);

        void onAiFilterClick(AiFilterParams params);

        void onProgressChange(int progress);

        void onTitleStyleClick(TitleStyleResource params, int index, View view);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }


    /**
     * Mode set by setType: 0 seek bar, 1 stickers, 2 filters, 3 voice change. setProportion also
     * treats 4 like 0.
     */
    int type = 2;
    /**
     * A value of 1 picks the white tint and any other value picks black, unless type is 0 or 4.
     */
    int proportion = 0;

    public BeautifyEditFilterView(Context context) {
        this(context, null);
    }

    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout, listeners and adapters exist as soon as the view
     * is created.
     */
    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }


    /**
     * Builds the sticker, filter and voice adapters over the shared lists. initViews calls it
     * after seekBar and voiceList are assigned, and the sticker binder needs seekBar.
     */
    private void initAdapters() {
        stickerAdapter = new BaseViewHolderAdapter<StickerParams>(getContext(), R.layout.item_skicker, stickerList) {
            @Override
            protected void bindItemClickListener(@NonNull EasyViewHolder holder, StickerParams data, int i) {
                super.bindItemClickListener(holder, data, i);
                seekBar.setEnabled(i==0? false : true );
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is told first. The selection only moves when the
                                // tapped row is not already selected, so a repeat tap just resends
                                // the callback.
                                if (BeautifyEditFilterView.this.onItemClickListener != null) {
                                    BeautifyEditFilterView.this.onItemClickListener.onStickerClick(holder.itemView, data);
                                }
                                if (!holder.obtainView(R.id.icon_select).isSelected()) {
                                    selectedIcon.setSelected(false);
                                    selectedIcon = holder.obtainImageView(R.id.icon_select);
                                    selectedIcon.setSelected(true);
                                    selectedStickerPosition = i;
                                }
                            }
                        });
            }
            @Override
            public void bindView(EasyViewHolder holder, StickerParams data, int i, List<Object> list) {
                // Tags each row with its data and position so code holding only the item view can
                // recover both.
                holder.itemView.setTag(R.id.item_view_tag, data);
                holder.itemView.setTag(R.id.item_view_position, i);
                ImageView iconDownload = holder.obtainImageView(R.id.iconDownload);
                View rl_progress = holder.obtainView(R.id.rlProgress);
                rl_progress.setVisibility(View.GONE);
                ImageView icon = holder.obtainImageView(R.id.icon);
                ImageView icon_select = holder.obtainImageView(R.id.icon_select);

                // Whichever row is bound at the selected position becomes selectedIcon, so the
                // reference follows view recycling.
                if (selectedStickerPosition == i) {
                    selectedIcon = icon_select;
                }
                icon_select.setSelected(selectedStickerPosition == i);
                // A row with id "stop" gets a fixed drawable and never shows the download badge.
                if (data.id != null && data.id.equals("stop")) {
                    iconDownload.setVisibility(View.GONE);
                    icon.setImageResource(R.drawable.icon_camera_expression_colsew);
                } else {
                    // Clearing the icon before the Glide load keeps a recycled row from showing
                    // its previous sticker while the new image loads.
                    icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The badge shows when there is no resource URL or the cached bundle does not
                    // pass verifyBundle against md5.
                    iconDownload.setVisibility(StringUtils2.isEmpty(data.resourceUrl)||!StickerBundleCache.verifyBundle(data.resourceUrl,data.md5) ? View.VISIBLE : View.GONE);
                    RequestOptions options = new RequestOptions().centerCrop()
                            .error(R.color.gray)
                            .priority(Priority.HIGH);
                    Glide.with(getContext()).load(data.imageUrl).apply(options).into(holder.obtainImageView(R.id.icon));
                }
                // setType(1) sets index 0 on the second sticker. If the selection is still at 0
                // when that row binds, then 300 ms later it fires the same callback and selection
                // move as a tap on it.
                if (data.index == 0 && selectedStickerPosition == 0 && selectedIcon!=null) {
                    selectedIcon.postDelayed(() -> {
                        if (BeautifyEditFilterView.this.onItemClickListener != null) {
                            BeautifyEditFilterView.this.onItemClickListener.onStickerClick(holder.itemView, data);
                        }
                        selectedIcon.setSelected(false);
                        selectedIcon = holder.obtainImageView(R.id.icon_select);
                        selectedIcon.setSelected(true);
                        selectedStickerPosition = i;
                    },300);
                }
            }
        };

        filterAdapter= new FilterAdapter2(this,getContext(),R.layout.item_video_match_beautify_filter,filterList);

        // Reuses the filter row layout. Highlight colours follow selectedVoicePosition.
        voiceAdapter = new BaseViewHolderAdapter<VoiceChangeParams>(getContext(), R.layout.item_video_match_beautify_filter, voiceList) {

            private void onVoiceItemClick(VoiceChangeParams data, int position, View v) {
                if (BeautifyEditFilterView.this.onItemClickListener != null) {
                    BeautifyEditFilterView.this.onItemClickListener.onChangeVoiceClick(data);
                }
                // The whole list is refreshed because the previously selected row is not tracked;
                // this redraws both the old and new highlight.
                selectedVoicePosition = position;
                this.notifyDataSetChanged();
            }

            @Override
            protected void bindItemClickListener(@NonNull EasyViewHolder holder, VoiceChangeParams data, int i) {
                super.bindItemClickListener(holder, data, i);
                holder.itemView.setOnClickListener((v) -> {
                    onVoiceItemClick(data, i, v);
                });
            }

            @Override
            public void bindView(EasyViewHolder holder, VoiceChangeParams data, int i, List<Object> list) {
                holder.itemView.setTag(R.id.item_view_tag, data);
                holder.itemView.setTag(R.id.item_view_position, i);
                RelativeLayout rlAvatar = (RelativeLayout) holder.obtainView(R.id.rl_avatar);
                TextView tvTitle = (TextView) holder.obtainView(R.id.text);
                ImageView icon = (ImageView) holder.obtainView(R.id.icon);
                // A selected row gets the selected background and col_9925d4d0 text. Every other
                // row is reset to col_99FFFFFF, because rows are recycled.
                if (selectedVoicePosition == i) {
                    rlAvatar.setSelected(true);
                    tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
                } else {
                    rlAvatar.setSelected(false);
                    tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
                }
                icon.setSelected(selectedVoicePosition == i);
                // The bitmap is decoded from iconRes on every bind. Its corner radius is 8 dp
                // converted to pixels with the display metrics.
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), BitmapFactory.decodeResource(getContext().getResources(), data.iconRes));
                float corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
                roundedBitmapDrawable.setCornerRadius(corner);
                icon.setImageDrawable(roundedBitmapDrawable);
                tvTitle.setText(data.name);
            }
        };
    }

    /**
     * Clears the filter selection and reports FilterCache.originalFilter. This only does anything
     * once filterAdapter exists.
     */
    private void onDeleteClick(View view) {
        if (filterAdapter != null) {
            int prePosition = selectedFilterPosition;
            selectedFilterPosition = -1;
            if (onItemClickListener != null) {
                // The listener gets FilterCache.originalFilter instead of null when the filter is
                // removed.
                onItemClickListener.onFilterClick(FilterCache.originalFilter);
            }
            // The delete icon stays selected while no filter is chosen. FilterClickListener clears
            // it again.
            deleteIcon.setSelected(true);
            // Only the row that was highlighted is redrawn, since no row is selected now.
            filterAdapter.notifyItemChanged(prePosition);
        }
    }

    private void onFoldClick(View view) {
        slideLayout.fold();
    }


    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_filter, this);
        stickerRecycler = v.findViewById(R.id.rc_sticker);
        contentLayout = v.findViewById(R.id.rlContent);
        contentLayout1 = v.findViewById(R.id.rlContent1);
        foldIcon = v.findViewById(R.id.ivFold);
        slideLayout = v.findViewById(R.id.slideLayout);
        typeLayout = v.findViewById(R.id.ll_type);
        filterTypeRecycler = v.findViewById(R.id.rv_filter_type);
        LinearLayoutManager layoutManager= null;
        
        // Forwards the slide events to shortSlideListener after restyling. Extending gives both
        // content layers rounded backgrounds.
        slideLayout.setShortSlideListener(new ShortSlideListener() {
            @Override
            public void onExtend() {
                contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans_corner_white_12));
                contentLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans_corner_12));
                if (shortSlideListener!=null){
                    shortSlideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // setProportion runs before setType(2), so its tint branch is chosen by the mode
                // being left; for example, leaving seek-bar mode 0 gives white.
                setProportion(proportion);
                setType(2);
                // setType(2) has just made the tab row visible, and this line hides it again. The
                // next setType(2) therefore animates it back in.
                typeLayout.setVisibility(View.GONE);
                contentLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                seekbarLayout.setVisibility(View.GONE );
                // Re-enables the seek bar, which binding the sticker row at position 0 disables.
                seekBar.setEnabled(true);
                if (shortSlideListener!=null){
                    shortSlideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float offset) {
                if (shortSlideListener!=null){
                    shortSlideListener. onShortSlide(offset);
                }
            }
        });

        /**
         * 滑动滤镜列表时同步选中对应的滤镜类型
         */
        stickerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE.
                if(newState == 0){
                    scrollPending = false ;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only filter mode has category tabs to sync. The same recycler shows stickers and
                // voices in other modes.
                if (type != 2) {
                    return;
                }
                // For example, if an index entry has filterIdex 12 and typeIndex 3, tab 3 is
                // highlighted once item 12 is first visible. Positions that start no category
                // leave the tab unchanged.
                int targetPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                for (CameraFilterTypeIndex filterIndex : FilterCache.filterTypeIndexes) {
                    if (filterIndex != null) {
                        if (targetPosition == filterIndex.filterIdex) {
                            if (selectedTypeIndex != filterIndex.typeIndex) {
                                stickerTypeAdapter.setSelectionIndex(filterIndex.typeIndex);
                                selectedTypeIndex = filterIndex.typeIndex;
                            }
                            return;
                        }
                    }
                }
            }
        });


        deleteIcon = v.findViewById(R.id.iv_delete);
        // Starts selected because selectedFilterPosition starts at -1 (no filter).
        deleteIcon.setSelected(true);

        deleteIcon.setOnClickListener(this::onDeleteClick);

        // The category tabs and the item list both scroll horizontally.
        layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        filterTypeRecycler.setLayoutManager(layoutManager);


        foldIcon.setOnClickListener(this::onFoldClick);
        stickerRecycler.setHorizontalScrollBarEnabled(false);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        seekbarLayout = v.findViewById(R.id.llSeekbarW);
        progressView = v.findViewById(R.id.v_progress);
        progressText = v.findViewById(R.id.tvSeekBarProgressW);
        progressText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCharSequence("click");
            }
        });
        seekBar = v.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label mirrors every progress change, including programmatic ones from
                // setProgress.
                progressText.setText(String.valueOf(progress));
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Releasing between 76 and 84 snaps to 80. For example, 78 becomes 80 and the
                // label reads 80, while 85 stays 85.
                if(seekBar.getProgress() >= 76 && seekBar.getProgress() <=84){
                    setProgress(80);
                }
            }
        });

        // voiceList must be replaced before initAdapters, so the voice adapter wraps
        // filterConfig.voiceParams.
        filterConfig =  new FilterCache();
        voiceList  = filterConfig.voiceParams;


        initAdapters();
        // Posted so the margin is computed on the UI thread after the current layout pass rather
        // than during construction.
        progressView.post(() -> adjustSeekBarMargin(context));
    }

    //给滑条设置动态边距
    private void adjustSeekBarMargin(Context context) {
        RelativeLayout.LayoutParams view1 = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // rightMargin = 0.2 × (screen width − scaled 41) + scaled 27. For example, if the bracket
        // is 960 px and scaled 27 is 81 px, the margin is 192 + 81 = 273 px.
        float factor = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpiScaledPx(41f);
        view1.rightMargin = (int) (factor * 0.2 + ScreenUtils.dpiScaledPx(27f));
        progressView.setLayoutParams(view1);
    }

    /**
     * Rebuilds the category tabs from FilterCache.filterTypes, one StickerType per name. It runs
     * on every setFilterParams, resetting the tab highlight to the first tab.
     */
    public void initStickerTypes() {
        {
            stickerTypeAdapter = new StickerTypeAdapter(getContext(), R.layout.item_sticker_type);
            TopSmoothScroller smoothScroller = new TopSmoothScroller(getContext());
            // One smooth scroller is shared by all tabs. Each tap retargets it before it is
            // started.
            stickerTypeAdapter.setTypeClickListener((view, i) -> scrollToType(smoothScroller, view, i));
            for (int i = 0; i < FilterCache.filterTypes.length; i++) {
                StickerType filterType = new StickerType();
                filterType.desc = FilterCache.filterTypes[i];
                stickerTypeAdapter.getDataList().add(filterType);
            }
            stickerTypeAdapter.setSelectionIndex(0);
            stickerTypeAdapter.notifyDataSetChanged();
            filterTypeRecycler.setAdapter(stickerTypeAdapter);
        }

    }

    //移动到指定类型
    private void scrollToType(TopSmoothScroller smoothScroller,View view, int position) {
        // Storing the index before scrolling means that when the list lands on the category's
        // first filter, onScrolled sees no change. A null index entry skips the scroll.
        selectedTypeIndex = position ;
        CameraFilterTypeIndex cameraFilterTypeIndex = FilterCache.filterTypeIndexes[position];;
        if (cameraFilterTypeIndex != null) {
            smoothScroller.setTargetPosition(cameraFilterTypeIndex.filterIdex);
            stickerRecycler.getLayoutManager().startSmoothScroll(smoothScroller);
        }


    }
    /**
     * Reapplies the tint for the current mode, then flips the slide layout between folded and
     * extended.
     */
    public void reset() {
        setProportion(proportion);
        slideLayout.toggle();
    }

    public int getType() {
        return type;
    }

    public void setCurrentChangeVoice(String name) {
        // An empty name is ignored and keeps the previous voice selection.
        if (TextUtils.isEmpty(name))
            return;
        currentVoiceName = name;
        // The first voice with an equal name wins. With no match the old position stays. Nothing
        // is redrawn here; the highlight shows on the next bind.
        if (voiceList != null && voiceList.size() > 0) {
            for (int i = 0; i < voiceList.size(); i++) {
                if (currentVoiceName.equals(voiceList.get(i).name)) {
                    selectedVoicePosition = i;
                    break;
                }
            }
        }
    }

    /**
     * The stored value is matched against FilterParams.nameCN in setFilterParams, so it must be
     * set before that call to take effect.
     */
    public void setCurrentFilterPosition(String position) {
        this.currentFilterName = position;
    }

    /**
     * A null list is ignored. Otherwise the shared filterList is refilled, and the first entry
     * whose nameCN equals currentFilterName becomes selected; with no match the previous index
     * stays.
     */
    public void setFilterParams(List<FilterParams> list) {
        if (list == null) return;
        this.filterList.clear();
        this.filterList.addAll(list);
        if (!TextUtils.isEmpty(currentFilterName)) {
            for (int i = 0; i < list.size(); i++) {
                if (currentFilterName.equals(list.get(i).nameCN)) {
                    selectedFilterPosition = i;
                    break;
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
        initStickerTypes();
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public void setOnInitFilterListener(OnInitFilterListener initFilterListener) {
        this.initFilterListener = initFilterListener;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    /**
     * The value is truncated toward zero, so 79.9 becomes 79.
     */
    public void setProgress(float progress) {
        if(seekBar!=null)
            seekBar.setProgress((int) progress);
    }

    /**
     * 设置比例
     */
    public void setProportion(int proportion) {
        // Stores the proportion even in modes 0 and 4, where it does not affect the tint, so a
        // later fold or reset can reapply it.
        this.proportion = proportion;
        if (type == 0 || type == 4) {
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(0);
            // Rounded backgrounds appear only while the slide layout is extended; folded, both
            // layers are transparent.
            contentLayout1.setBackground(getContext().getResources().getDrawable(slideLayout.isExtended() ? R.drawable.bg_trans_corner_12 : R.drawable.bg_trans));
            contentLayout.setBackground(getContext().getResources().getDrawable(slideLayout.isExtended() ? R.drawable.bg_trans_corner_white_12 : R.drawable.bg_trans));
            return;
        }

        if (proportion == 1) {
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(0);
            contentLayout1.setBackground(getContext().getResources().getDrawable(slideLayout.isExtended() ? R.drawable.bg_trans_corner_12 : R.drawable.bg_trans));
            contentLayout.setBackground(getContext().getResources().getDrawable(slideLayout.isExtended() ? R.drawable.bg_trans_corner_white_12 : R.drawable.bg_trans));
        } else {
            // The black tint always uses transparent backgrounds, whether or not the panel is
            // extended.
            seekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(1);
            contentLayout1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
            contentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
        }
    }

    public void setStickerParams(List<StickerParams> stickerList) {
        // Refills the same list instead of replacing it, because stickerAdapter was built over
        // this instance.
        this.stickerList.clear();
        // No refresh happens here. setType(1) notifies the adapter when it attaches a non-empty
        // sticker list.
        this.stickerList.addAll(stickerList);
    }

    //设置类型
    public void setType(int type) {
        // Height and touch handling are reset on every call, so only mode 0 keeps the taller,
        // non-touchable panel.
        this.type = type;
        slideLayout.getLayoutParams().height = (int) ScreenUtils.dpiScaledPx(116f);
        slideLayout.setCanTouch(true);
        switch (type) {
            case 0: // 显示进度条
                // Seek-bar mode: 190 scaled units high, sliding disabled, and the list hidden.
                slideLayout.setCanTouch(false );
                slideLayout.getLayoutParams().height = (int) ScreenUtils.dpiScaledPx(190f);
                typeLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                break;
            case 2: // 滤镜
                // Filters are requested lazily the first time filter mode opens with an empty
                // list.
                if (CollectionUtils.isCollectionEmpty(filterList) && initFilterListener != null) {
                    initFilterListener.initFilter();
                }
                // The slide-in animation plays only when the tab row was hidden, so repeat calls
                // do not restart it.
                if (typeLayout.getVisibility() == View.GONE) {
                    typeLayout.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_b);
                    typeLayout.startAnimation(anim);
                }
                seekbarLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case 1: // 贴纸
                typeLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setAdapter(stickerAdapter);
                if(stickerList.size()!=0){
                    // Sets the auto-select flag that the sticker binder checks together with
                    // selectedStickerPosition == 0.
                    stickerList.get(1).index = 0;
                    stickerAdapter.notifyDataSetChanged();
                }
                break;
            case 3: // 变声
                typeLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setAdapter(voiceAdapter);
                break;
            // Other values, such as 4, only store the type and reset height and touch.
            default:

        }
    }

    public boolean isFolded() {
        return slideLayout.isExtended();
    }



}
