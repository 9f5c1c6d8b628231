/*
 * Bottom editing panel with a foldable SlideBottomLayout and one horizontal list that setType
 * switches among sticker, filter and beautify adapters. It also has a seek bar for beautify
 * strength. Sticker clicks, filter clicks and seek-bar changes all go to the single OnItemClick
 * listener, and slide events go to the ShortSlideListener. The sticker list is fetched lazily, the
 * first time type 1 is chosen while its adapter is empty, subscribed on an io scheduler and added
 * on the main thread. setProportion picks white-on-dark controls for value 1 and black controls
 * otherwise, and the fold and extend callbacks re-apply it.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import app.rxutil.BooleanConsumer;
import app.rxutil.RxUtils2;

import app.ui.listener.SeekBarChangeAdapter;
import avatar.ShortSlideAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;

public class BeautifyEditFilterView extends LinearLayout {

    ChangeTintImageView foldIcon;
    EasyRecyclerView stickerList;
    BeautifyAdapter beautifyAdapter;
    FilterAdapter filterAdapter;
    StickerAdapter stickerAdapter;
    /**
     * Starts at 2, but no adapter is attached to stickerList until setType is called.
     */
    int currentType = 2;
    /**
     * 1 selects the white controls and dark backdrop; any other value selects the black controls.
     */
    int proportion = 0;
    private RelativeLayout contentLayout;
    private LinearLayout seekBarLayout;
    private SeekBar seekBar;
    private TextView seekBarProgress;
    private ShortSlideListener shortSlideListener;
    /**
     * Last seek value forwarded to the listener; it starts at 0.
     */
    private int lastProgress;
    SlideBottomLayout slideLayout;
    private OnItemClick itemClickListener;
    /**
     * 当前列表选中索引
     */
    private int selectedIndex;

    public BeautifyEditFilterView(Context context) {
        this(context, null);
    }

    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);

    }

    private void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_extend_filter, this);
        stickerList = view.findViewById(R.id.rc_sticker);
        contentLayout = view.findViewById(R.id.rlContent);
        foldIcon = view.findViewById(R.id.ivFold);
        slideLayout = view.findViewById(R.id.slideLayout);
        slideLayout.setShortSlideListener(new ShortSlideAdapter() {
            @Override
            public void onExtend() {
                super.onExtend();
                // The dark backdrop appears on extend only in the proportion-1 scheme.
                contentLayout.setBackgroundColor(proportion == 1 ? ColorResUtils.getColor(R.color.color_91000000) : 0);
                if (shortSlideListener != null) {
                    shortSlideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Re-applies the color scheme, then clears the backdrop and hides the seek bar
                // whatever the proportion; setType(0) is what shows the seek bar again.
                setProportion(proportion);
                contentLayout.setBackgroundColor(0);
                seekBarLayout.setVisibility(View.GONE);
                if (shortSlideListener != null) {
                    shortSlideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float shortProgress) {
                super.onShortSlide(shortProgress);
                if (shortSlideListener != null) {
                    shortSlideListener.onShortSlide(shortProgress);
                }
            }
        });
        RxUtils2.throttleClicks(this::toggleSlideLayout, foldIcon);
        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        filterAdapter = new FilterAdapter(getContext());
        stickerAdapter.setOnItemClickListener(this::dispatchStickerClick);
        // The beautify handler has an empty body, so beautify item clicks forward nothing;
        // beautify values reach the listener only from the seek bar.
        beautifyAdapter.setOnItemClickListener(BeautifyEditFilterView::onBeautifyItemClick);
        filterAdapter.setOnItemClickListener(this::dispatchFilterClick);
        stickerList.setHorizontalScrollBarEnabled(false);
        stickerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        seekBarLayout = view.findViewById(R.id.llSeekbarW);
        seekBarProgress = view.findViewById(R.id.tvSeekBarProgressW);
        seekBar = view.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarProgress.setText(String.valueOf(progress));
                // The label follows every change, but a value is forwarded only after moving at
                // least 10 from lastProgress. From 50, moving to 55 just updates the text, while
                // 60 forwards and becomes the new lastProgress.
                if (Math.abs(lastProgress - progress) < 10) {
                    return;
                }
                lastProgress = progress;
                // Strengths scale linearly with progress. At 50 they are 0.5, 0.4 and 0.25, and
                // the last is raised to the 0.3 floor, which applies for any progress below 60. At
                // 100 they are 1.0, 0.8 and 0.5.
                float fullStrength = progress * 0.01f;
                float mediumStrength = progress * 0.008f;
                float lowStrength = progress * 0.005f;
                if (lowStrength < 0.3f) {
                    lowStrength = 0.3f;
                }
                // Eight slots built from these strengths, with the last fixed at 0; the listener
                // receives them inside a BeautifyParams with two empty strings.
                float[] floatValues = new float[]{fullStrength, fullStrength, mediumStrength, mediumStrength, fullStrength, lowStrength, fullStrength, 0};
                BeautifyParams beautifyParams = new BeautifyParams("", "", floatValues);
                if (itemClickListener != null) {
                    itemClickListener.onBeautifyClick(beautifyParams);
                }
            }
        });
    }

    private static void onBeautifyItemClick(View itemView, MakeupParams recommendPackage) {
    }


    private void toggleSlideLayout(Object o) throws Exception {
        slideLayout.toggle();
    }

    private void dispatchStickerClick(View itemView, StickerParams newData) {
        if (itemClickListener != null) {
            itemClickListener.onStickerClick(itemView, newData);
        }
    }

    private void dispatchFilterClick(View itemView, FilterParams newData) {
        if (itemClickListener != null) {
            itemClickListener.onFilterClick(newData);
        }
    }

    private List<StickerParams> stickerParams = new ArrayList<>();

    /**
     * Cold Observable: each subscription starts a new fetch through loadStickerJson.
     */
    Observable<List<StickerParams>> getSkickerJson() {
        return Observable.create(this::loadStickerJson);
    }

    /**
     * Only an IOException from fetchStickerList is turned into onError here; Observable.create
     * routes other exceptions thrown by this subscribe function to onError.
     */
    private void loadStickerJson(ObservableEmitter<List<StickerParams>> emitter) throws Exception {
        try {
            NetWorkUtils.fetchStickerList(jsCallData -> parseStickers(emitter, jsCallData));
        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    private void parseStickers(ObservableEmitter<List<StickerParams>> emitter, JSCallData jsCallData) {
        // A non-zero code returns silently, so the subscriber receives neither onNext nor onError;
        // this stream never signals onComplete in any case.
        if (jsCallData.getCode() != 0) return;
        try {
            // Replaces the field with the parsed list; if Gson yields null for empty data, the add
            // below throws and the catch reports it through onError.
            stickerParams = new Gson().fromJson(jsCallData.getData(), new TypeToken<List<StickerParams>>() {
            }.getType());
            // The local of the same name shadows the field, hence this.stickerParams for the list.
            StickerParams stickerParams = new StickerParams();
            stickerParams.id = "stop";
            this.stickerParams.add(0, stickerParams);

            emitter.onNext(this.stickerParams);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClickListener = itemClick;
    }

    /**
     * Requires initViews to have run, which every constructor guarantees; in scheme 1 the backdrop
     * also depends on whether the slide layout is currently extended.
     */
    public void setProportion(int proportion) {
        this.proportion = proportion;
        seekBarProgress.setTextColor(proportion == 1 ? Color.WHITE : Color.BLACK);
        if (proportion != 1) {
            seekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(1);
            contentLayout.setBackgroundColor(0);
        } else {
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            foldIcon.changeTint(0);
            contentLayout.setBackgroundColor(slideLayout.isExtended() ? ColorResUtils.getColor(R.color.color_91000000) : 0);
        }

    }


    public interface OnItemClick {
        void onStickerClick(View itemView, StickerParams stickerParams);

        void onFilterClick(FilterParams filterParams);

        void onBeautifyClick(BeautifyParams beautifyParams);
    }

    /**
     * Type 1 shows stickers, 2 shows filters and 0 shows beautify with the seek bar; any other
     * value only records currentType. Each case first copies the chosen adapter's selected
     * position into selectedIndex.
     */
    public void setType(int type) {
        currentType = type;
        switch (type) {
            case 1:
                selectedIndex = stickerAdapter.getSelectedPosition();
                seekBarLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                stickerList.setAdapter(stickerAdapter);
                // Fetches only while the sticker adapter is empty; a failed fetch leaves it empty,
                // so the next setType(1) tries again.
                if (stickerAdapter.getAllData().size() == 0) {
                    getSkickerJson().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BooleanConsumer<List<StickerParams>>() {
                                @Override
                                public void onNext(List<StickerParams> resultJson) {
                                    super.onNext(resultJson);

                                    if (CollectionUtils2.isEmpty(resultJson)) return;
                                    // Another fetch may already have filled the adapter
                                    if (stickerAdapter.getAllData().size() > 0) return;
                                    // 第 0 项是 "stop" 占位项
                                    if (resultJson.size() > 1) {
                                        // Gives the first real sticker an index of 0.
                                        resultJson.get(1).index = 0;
                                    }
                                    stickerAdapter.addAll(resultJson);
                                    stickerAdapter.notifyDataSetChanged();

                                }

                                // Errors go only to the base BooleanConsumer handling, and nothing
                                // is added to the list.
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }
                            });


                }
                break;
            case 2:
                selectedIndex = filterAdapter.getSelectedPosition();
                seekBarLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                stickerList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case 0:
                selectedIndex = beautifyAdapter.getSelectedPosition();
                seekBarLayout.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                // The beautify adapter is attached while the list is hidden, so only the seek bar
                // is visible for this type.
                stickerList.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                // When the seek bar sits at 0 it is set to 50, and the change listener fires. With
                // lastProgress still 0 on first use, the jump of 50 passes the threshold and one
                // BeautifyParams set is forwarded.
                if (seekBar.getProgress() == 0) {
                    seekBar.setProgress(50);
                }
                break;
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

}
