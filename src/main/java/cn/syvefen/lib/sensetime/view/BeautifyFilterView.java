/*
 * A slide-up bottom panel that shows beautify, sticker or filter options in one horizontal list,
 * or a beauty-strength seek bar. setType chooses the mode: 0 shows the seek bar and hides the
 * list, while 1 and 2 show the list with the sticker or filter adapter. Seek bar moves are turned
 * into two float arrays of intensities and passed, like list clicks, to the OnItemClick listener.
 * The sticker list loads lazily through an Rx observable, from a cached JSON string in SharedPrefs
 * or from the network, with a "stop" entry put first. proportion switches between white-on-dark
 * and black-on-transparent styling.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.BeautifyAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.FilterAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.walid.jsbridge.factory.JSCallData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.ui.listener.SeekBarChangeAdapter;
import avatar.ShortSlideAdapter;

import org.apache.commons.lang3.StringUtils;

import app.util2.CollectionUtils;
import app.util2.ColorResUtils;
import app.util2.SharedPrefs;

import app.rxutil.BooleanConsumer;
import app.rxutil.RxUtils2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BeautifyFilterView extends LinearLayout {
    private RelativeLayout contentLayout;

    ChangeTintImageView foldIcon;
    SlideBottomLayout slideLayout;
    EasyRecyclerView recyclerView;
    FilterAdapter filterAdapter;
    StickerAdapter stickerAdapter;
    BeautifyAdapter beautifyAdapter;
    private LinearLayout seekBarLayout;
    private TextView progressText;
    private SeekBar seekBar;
    /**
     * Last progress that produced a BeautifyParams update; starts at 0, and a new progress must
     * differ from it by at least 10 before intensities are recomputed.
     */
    private int beautifyNum;// 美颜效果控制
    /**
     * One-shot flag set by setBeautifyProgress; it blocks a single onBeautifyNumChange callback
     * and is cleared on the next progress change.
     */
    private boolean suppressCallback;
    /**
     * Only records the mode; the constructor never calls setType, so no adapter is attached to the
     * list until setType runs.
     */
    int type = 2;
    private List<StickerParams> stickerList = new ArrayList<>();
    private boolean canSwitchSticker = true;
    private String stickerTag;

    private OnItemClick itemClickListener;
    private ShortSlideListener extendListener;
    /**
     * 1 selects white tints and a dark background when extended; any other value selects black
     * tints and a transparent background.
     */
    int proportion = 0;

    private int selectedIndex;
    /**
     * Starts at 1, the first entry after the "stop" item that is always put at index 0; a sticker
     * whose id matches stickerTag overrides it.
     */
    int defaultStickerIndex = 1;
    /**
     * Read from the cameraSource attribute; 0 (attribute absent) inflates view_beautify_filter,
     * and any resource id inflates edit_view_beautify_filter.
     */
    private int layoutRes;

    public BeautifyFilterView(Context context) {
        this(context, null);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BeautifyFilterView, defStyleAttr, 0);//获取styleable中的属性值
        layoutRes = typedArray.getResourceId(R.styleable.BeautifyFilterView_cameraSource, 0);
        // Attributes are read and the TypedArray recycled before inflation; only the resource id
        // is kept.
        typedArray.recycle();
        View view;
        if (layoutRes == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.view_beautify_filter, this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_filter, this);
        }

        recyclerView = (EasyRecyclerView) view.findViewById(R.id.rc_sticker);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
        foldIcon = (ChangeTintImageView) view.findViewById(R.id.ivFold);
        slideLayout = view.findViewById(R.id.slideLayout);
        // The slide callbacks keep the background in step with the panel state and then forward
        // every event to extendListener if one is set.
        slideLayout.setShortSlideListener(new ShortSlideAdapter() {
            @Override
            public void onExtend() {
                super.onExtend();
                // An extended panel gets the dark background only in proportion 1 mode.
                contentLayout.setBackgroundColor(proportion == 1 ? ColorResUtils.getColor(R.color.color_91000000) : 0x00000000);
                if (extendListener != null) {
                    extendListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Reapplies tints for the current mode; setProportion may pick a dark background
                // if isExtended still reports true, so the next line clears it afterwards.
                setProportion(proportion);
                contentLayout.setBackgroundColor(0x00000000);
                if (extendListener != null) {
                    extendListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float currentRate) {
                super.onShortSlide(currentRate);
                if (extendListener != null) {
                    extendListener.onShortSlide(currentRate);
                }
            }
        });
        // Clicks on the fold icon are throttled and each one that passes folds the slide layout.
        RxUtils2.throttleClicks(o -> foldSlideLayout(o), foldIcon);

        // All three adapters are created once and share the single recyclerView; setType swaps
        // which one is attached and reads its selected position.
        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        filterAdapter = new FilterAdapter(getContext());
        stickerAdapter.setOnItemClickListener((v, data) -> dispatchStickerClick(v, data));
        beautifyAdapter.setOnItemClickListener((v, data) -> dispatchBeautifyClick(v, data));
        filterAdapter.setOnItemClickListener((v, data) -> dispatchFilterClick(v, data));
        recyclerView.setHorizontalScrollBarEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //美颜
        seekBarLayout = view.findViewById(R.id.llSeekbarW);
        progressText = view.findViewById(R.id.tvSeekBarProgressW);
        seekBar = view.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeAdapter() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // User drags and programmatic setProgress both arrive here; only the latter can be
                // muted, through suppressCallback.
                if (itemClickListener != null && !suppressCallback) {
                    itemClickListener.onBeautifyNumChange(progress);
                }
                // Cleared on every change, so suppression covers exactly one progress change.
                suppressCallback = false;
                progressText.setText(String.valueOf(progress));
                // Example: with beautifyNum 0, progress 5 only updates the label, while progress
                // 10 stores 10 and sends new params.
                if (Math.abs(beautifyNum - progress) >= 10) {// 参数变更太小则不更新
                    beautifyNum = progress;
                    // Worked values at beautifyNum 50: smoothLevel 0.8 − (25 + 75) × 0.004 = 0.4,
                    // whiten 0.25, dehighlight 0.4, smooth 0.5, sharp 0.05, lipstick 0.005 × 50 =
                    // 0.25; at 100, smoothLevel is 0.3 and lipstick is 0.
                    float smoothLevel = (0.8f - (0.5f * beautifyNum + 75f) * 0.004f);
                    float intensity_whiten = 0.005f * beautifyNum;
                    float intensity_dehighlight = 0.008f * beautifyNum;
                    float intensity_smooth = 0.01f * beautifyNum;
                    float intensity_sharp = 0.001f * beautifyNum;
                    float intensity_lipstick = 0.005f * (100 - beautifyNum);
                    if (itemClickListener != null) {
                        // The first array holds eight values, with dehighlight and smooth each
                        // used twice and a trailing 0; the second holds five, with whiten both
                        // first and last.
                        itemClickListener.onBeautifyClick(new BeautifyParams("", "", new float[]{
                                intensity_dehighlight,
                                intensity_smooth,
                                intensity_dehighlight,
                                intensity_whiten,
                                intensity_sharp,
                                intensity_lipstick,
                                intensity_smooth,
                                0
                        }, new float[]{intensity_whiten, 0, intensity_sharp, smoothLevel, intensity_whiten}), beautifyNum);
                    }
                }
            }
        });
    }

    /**
     * A cache hit is parsed and emitted at once; otherwise fetchStickerList is called and
     * parseStickerData emits later from its callback. Neither path calls onComplete, and
     * exceptions thrown here go to onError.
     */
    private void loadStickers(ObservableEmitter emitter) throws Exception {
        try {
            if (StringUtils.isEmpty(SharedPrefs.getString("json_sensetime_sticker"))) {
                NetWorkUtils.fetchStickerList(data -> parseStickerData(emitter, data));
            } else {
                stickerList = (new Gson()).fromJson(SharedPrefs.getString("json_sensetime_sticker"), new TypeToken<List<StickerParams>>() {
                }.getType());
                StickerParams sticker = new StickerParams();
                sticker.id = "stop";
                // The "stop" entry is inserted only into the in-memory list, so the cached JSON
                // keeps the raw server list.
                stickerList.add(0, sticker);
                emitter.onNext(stickerList);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private void parseStickerData(ObservableEmitter emitter, JSCallData data) {
        // On a non-zero code nothing is emitted. Parse failures are reported to the subscriber and
        // are not cached.
        if (data.getCode() != 0) {
            return;
        }

        try {
            Gson gson = new Gson();
            stickerList = gson.fromJson(data.getData(), new TypeToken<List<StickerParams>>() {
            }.getType());
            StickerParams sticker = new StickerParams();
            sticker.id = "stop";
            stickerList.add(0, sticker);
            // The raw JSON is cached only after parsing and the insert succeed, so later loads
            // take the cache branch in loadStickers.
            SharedPrefs.putString("json_sensetime_sticker", data.getData());
            emitter.onNext(stickerList);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    private void foldSlideLayout(Object o) throws Exception {
        // The throttled click value is ignored.
        slideLayout.fold();
    }

    private static void dispatchBeautifyClick(View v, MakeupParams data) {

    }

    private void dispatchStickerClick(View v, StickerParams data) {
        if (itemClickListener != null) {
            itemClickListener.onStickerClick(v, data);
        }
    }


    private void dispatchFilterClick(View v, FilterParams data) {
        if (itemClickListener != null) {
            // Only the data reaches the listener; the clicked view is dropped, unlike sticker
            // clicks.
            itemClickListener.onFilterClick(data);
        }
    }

    Observable<List<StickerParams>> getSkickerJson() {
        // Observable.create is cold, so each subscription runs loadStickers again.
        return Observable.create(emitter -> loadStickers(emitter));
    }

    /**
     * Marks setType's argument; with SOURCE retention it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public int getType() {
        return type;
    }

    public void setBeautifyProgress(int progress, boolean suppressCallback) {
        // The flag must be set before setProgress because the listener reads it synchronously
        // during that call.
        this.suppressCallback = suppressCallback;
        seekBar.setProgress(progress);
    }

    public void setCanSwitchSticker(boolean canSwitchSticker, String stickerId) {
        this.canSwitchSticker = canSwitchSticker;
        if (stickerAdapter != null) {
            // stickerAdapter is created in initView, so after construction the flag and id always
            // reach the adapter.
            stickerAdapter.setResourceConfig(canSwitchSticker, stickerId);
        }
    }

    public void setOnExtendListener(ShortSlideListener listener) {
        this.extendListener = listener;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.itemClickListener = listener;
    }


    public interface OnItemClick {
        void onStickerClick(View v, StickerParams data);

        void onFilterClick(FilterParams data);

        void onBeautifyClick(BeautifyParams data, int beautifyNum);

        void onBeautifyNumChange(int beautifyNumNew);
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
        // Proportion 1 gives white text, thumb and progress tint with fold-icon tint 0; any other
        // value gives black with tint 1.
        progressText.setTextColor(proportion == 1 ? Color.WHITE : Color.BLACK);
        if (proportion != 1) {
            seekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(1);
            contentLayout.setBackgroundColor(0x00000000);
        } else {
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(0);
            contentLayout.setBackgroundColor(slideLayout.isExtended() ? ColorResUtils.getColor(R.color.color_91000000) : 0x00000000);
        }
    }

    public void setStickerTag(String tag) {
        stickerTag = tag;
    }

    public void setType(@Type int type) {
        this.type = type;
        //美颜
        if (type == 0) {
            // Each branch first records the selected position of the adapter being shown.
            selectedIndex = beautifyAdapter.getSelectedPosition();
            seekBarLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            recyclerView.setAdapter(beautifyAdapter);
            beautifyAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            selectedIndex = stickerAdapter.getSelectedPosition();
            seekBarLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(stickerAdapter);
            // Stickers load only while the adapter is empty; later switches to mode 1 reuse the
            // loaded data.
            if (stickerAdapter.getAllData().size() == 0) {
                getSkickerJson().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BooleanConsumer<List<StickerParams>>() {

                    @Override
                    public void onNext(List<StickerParams> list) {
                        // Checked again on arrival because repeated setType(1) calls before the
                        // first result can start several loads, and only the first result may be
                        // added.
                        if (CollectionUtils.isCollectionEmpty(list) || stickerAdapter.getAllData().size() > 0) {
                            return;
                        }
                        // When several ids match, the last one wins; with no match
                        // defaultStickerIndex keeps its previous value.
                        if (!StringUtils.isEmpty(stickerTag)) {
                            for (int i = 0; i < list.size(); i++) {
                                StickerParams stickerParams = list.get(i);
                                if (stickerTag.equals(stickerParams.id)) {
                                    defaultStickerIndex = i;
                                }
                            }
                        }
                        // Example: a list holding only the "stop" entry has size 1, so index 1 is
                        // skipped and nothing is marked.
                        if (defaultStickerIndex < list.size()) {
                            list.get(defaultStickerIndex).index = 0;
                        }
                        stickerAdapter.addAll(list);
                        stickerAdapter.notifyDataSetChanged();
                        // After 1000 ms, scrollToDefaultSticker() passes defaultStickerIndex to the recycler view.
                        new Handler().postDelayed(() -> {
                            scrollToDefaultSticker();
                        }, 1000);
                    }

                    private void scrollToDefaultSticker() {
                        recyclerView.scrollToPosition(defaultStickerIndex);
                    }
                });
            }
        } else if (type == 2) {
            selectedIndex = filterAdapter.getSelectedPosition();
            seekBarLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Filter mode hides the seek bar like sticker mode but loads nothing, refreshing only
            // the existing adapter data.
            recyclerView.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        }
    }

    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance and all views and adapters
     * exist before any setter is called.
     */
    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

}
