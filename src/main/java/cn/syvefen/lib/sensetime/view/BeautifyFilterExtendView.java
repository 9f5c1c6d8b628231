/*
 * Drives a bottom camera-effects panel whose content is chosen by `type`: 0 shows beauty items and
 * a makeup list, 1 shows a paged sticker picker, and 2 shows a horizontal filter list under
 * category tabs. One horizontal recycler is shared by the filter list and the makeup list, and
 * setType and setBeautyModeUi swap the adapter attached to it. A single seek bar edits either the
 * selected beauty item of the current camera or the value of the current makeup type. The front
 * and back cameras keep separate value arrays and selected indexes. Each change becomes an
 * OnItemClick callback such as onBeautifyClick or onMakeup, and values and indexes are saved
 * through BeautyManager on release, item click and reset. Callers set the OnItemClick listener
 * before user interaction, because several click paths call it directly, and set the fragment
 * before setType(1) builds the sticker pager.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api.StickerApi;

import app.context.AppHolder;

import avatar.ExpressionLoader;
import avatar.ShortSlideAdapter;

import app.pridera.avatar.BeautyManager;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.lib.common.adapter.TopSmoothScroller;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.adapter.StickerPageAdapter;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.RemoteStickerParams;
import cn.syvefen.lib.sensetime.bean.RemoteStickerResources;
import cn.syvefen.lib.sensetime.bean.RemoteStickerType;
import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerSection;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.BeautifyAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.FilterAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerTypeAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionFragment;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.sensetime.ui.tool.MakeupTypeValue;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;
import cn.cynevel.android.component.SoulRouter;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.profile.UserSession;

import app.rxutil.RxUtils2;

import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class BeautifyFilterExtendView extends LinearLayout {
    /**
     * Static, so it is shared by every instance of the panel. A face-sticker click sets it to the
     * avatar model id, and picking a normal sticker or clearing stickers sets it back to 0.
     */
    public static long lastFaceId;
    /**
     * Static list filled only by getRequiredStickerType, and only while it is empty. After the
     * first fill, every instance reuses the same categories, and stickerTabIndex is an index into
     * this list.
     */
    public static List<StickerType> stickerTypes = new ArrayList<>();
    public static Hashtable<Integer, List<StickerParams>> stickerCache = new Hashtable<>();
    public static Hashtable<Integer, List<VideoChatAvatarBean>> faceCache = new Hashtable<>();
    private FlexboxLayout beautyItemsLayout;
    /**
     * Selects the visible panel: 0 beauty/makeup, 1 stickers, 2 filters. The default of 2 means
     * the filter-list touch and scroll syncing is active before setType is first called.
     */
    private int type = 2;
    private SlideBottomLayout slideLayout;
    private EasyRecyclerView beautyRecycler;
    private RecyclerView filterTypeRecycler;
    private RecyclerView typeRecycler;
    private ShortSlideListener slideListener;
    private LinearLayout filterTypeLayout;
    private RelativeLayout contentLayout;
    private StickerPageAdapter stickerPageAdapter;
    /**
     * stickerTypeAdapter holds the tabs above the sticker pager and follows page changes.
     * filterTypeAdapter holds the filter category tabs, which are filled asynchronously in
     * initStickerTypes.
     */
    private  StickerTypeAdapter stickerTypeAdapter,filterTypeAdapter;
    private ChangeTintImageView foldIcon;
    private LinearLayout seekbarWrapper;
    private RelativeLayout beautyLayout;
    private RelativeLayout stickerLayout;
    private BeautifyAdapter beautifyAdapter;
    /**
     * Set by a touch on the filter list and cleared when scrolling goes idle. The
     * first-visible-item sync only moves the filter tab while this is true, so smooth scrolls
     * started from a tab click do not move the tab selection.
     */
    private boolean filterRvTouched;
    private FilterAdapter filterAdapter;
    private StickerAdapter stickerAdapter;
    private RelativeLayout beautyTab;
    private RelativeLayout makeupTab;
    //美颜 美妆 tab 底部指示器
    private View beautyTabIndicator;
    private View makeupTabIndicator;
    /**
     * Passed in through setProportion. Values 0 and 1 get the white-on-dark styling and the
     * rounded background in onExtend, and any other value gets a plain background and black
     * progress text.
     */
    private int proportion = 0;
    /**
     * Index in stickerTypes of the first category with tabType 3, found in setType(1). It stays -1
     * until then, and the gif-mode page skip, applyAdviceFace and showFaceTip all depend on it
     * being set.
     */
    private int stickerTabIndex = -1;
   /**
    * Records that the first sticker page has been loaded once. setType(1) uses it to retry loading
    * the first page only when no sticker has been selected and no load has been attempted yet.
    */
   private boolean fstStickerSet;
    //是否前置摄像头
    private boolean cameraFront;
    /**
     * 0 means the seek bar edits beauty items and 1 means it edits the current makeup type; the
     * seek bar listener and setDefaultPoint branch on it.
     */
    private int beautyMode;
    private SeekBar seekBar;
    //为 true 时下一次 setBeauty 不回调 onBeautifyNumChange
    private boolean beautifyProgressSet;
    private TextView progressText;
    private TextView resetText;
    private TextView beautyText;
    private TextView makeupText;

    /**
     * Position of the selected beauty item for each camera, used both as a child index in
     * beautyItemsLayout and as an index into the matching values array. -1 means nothing is
     * selected, and reset restores -1 for the camera being reset.
     */
    private int frontBeautyIndex = -1;
    private int backBeautyIndex = -1;

    /**
     * 当前美妆类型
     */
    private String makeupType = "NONE";
    /**
     * Filled together with stickerTypes. A category without sources is stored with a null list.
     */
    private Map<StickerType, List<StickerAndAvatarWrapper>> stickerGroups = new HashMap<>(10);
    /**
     * In the CV build both default arrays have seven entries; otherwise they have four.
     * initBeautyValues builds the value arrays from them.
     */
    private int[] defaultBeauty;
    private int[] backDefaults;

    // 是否能使用美妆特效
    private boolean canMakeUp = true;
    /**
     * Number of leading filter items kept before the selected one when scrollToFilter
     * smooth-scrolls.
     */
    private final int DEFAULT_SPAN = 4;
    /**
     * Read from the cameraType XML attribute, default 0. A value of 1 hides the sticker categories
     * with tabType 2 or 3.
     */
    private int cameraType;
    /**
     * A face bean held until attachPagerAdapter runs; it is applied once and then cleared.
     */
    private VideoChatAvatarBean adviceFaceBean;
    /**
     * Page that was current when a drag started. It is compared with the settled page to learn the
     * swipe direction for the gif-mode skip.
     */
    private int lastPageState;
    private ViewPager stickerPager;
    //ViewPager 当前滚动到的页
    private int currentPage;
    /**
     * Filter tab index last selected, either by a user tab click or by scroll syncing. Matching it
     * stops the scroll listener from selecting the same tab again.
     */
    private int lastStickerTab;

    //美颜参数 前置 后置
    private BeautyTypeValue[] frontBeautyValues;
    /**
     * Each entry keeps a current value and a default value (deValue). The front array supplies the
     * defaults used for snapping and for the default-point indicator.
     */
    private BeautyTypeValue[] backBeautyValues;
    private VideoChatAvatarBean currentFaceSticker;
    /**
     * When this sticker has enableBeauty, setBeauty sends -1 for sharpening and skin, items 1 and
     * 3 are blocked, the face icons are greyed out, and the reset button shows its default state.
     */
    private StickerParams curSticker;
    /**
     * Sticker to preselect the first time setType(1) builds the sticker page adapter.
     */
    private StickerParams tagSticker;

    private final int INITIAL_INDEX = 0;
    /**
     * Position of the current makeup item in beautifyAdapter's data. nextMakeup and previousMakeup
     * wrap it around the list.
     */
    private int makeupIndex = 0;
    /**
     * In gif mode the sticker pager skips the page at stickerTabIndex, the page fragments are
     * enabled or disabled to match, and music is not played for a restored sticker.
     */
    private boolean gifMode;
    private ImageView deleteStickerIcon;//选择贴纸界面 清空选中贴纸
    private ImageView faceIcon;//美颜界面美型
    private ImageView bigEyesIcon;//美颜界面大眼
    private ImageView deleteFilterIcon;//滤镜界面清空滤镜
    private Fragment fragment;
    private FrameLayout resetLayout;//美颜重置按钮
    private View progressIndicator;//默认值位置指示点
    /**
     * Makeup values keyed by makeup type. makeupType must always name a key present here, since
     * several lookups read `.value` or `.deValue` directly.
     */
    private HashMap<String, MakeupTypeValue> makeupValues = new HashMap<>();

    /**
     * Receives every effect change. Several paths (delete sticker, delete filter, sticker item
     * clicks) call it without a null check.
     */
    private OnItemClick listener;
    private OnFaceShowState faceShowState;

    public BeautifyFilterExtendView(Context context) {
        this(context, null);
    }

    public BeautifyFilterExtendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The values arrays are built before the views, so they exist when the listeners installed in
     * initViews run.
     */
    public BeautifyFilterExtendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBeautyValues();
        initViews(context, attrs, defStyleAttr);
    }
    /**
     * Fills the default arrays and per-camera BeautyTypeValue arrays; every entry starts with its
     * current value equal to its default. In the CV build the arrays are not copied in order:
     * entry 3 takes default[5], entry 4 takes default[3], and entry 5 takes default[4]. This gives
     * front values 60, 40, 30, 0, 40, 50, 0. setBeauty reads sharpening from entry 4 in CV and
     * entry 3 otherwise, so both builds start with a front sharpening of 40.
     */
    private void initBeautyValues(){
        if (StableSoCheckUtil.isCV(AppHolder.getApplication())) {
            //默认美颜参数 前置 后置
            defaultBeauty = new int[]{60, 40, 30, 40, 50,0,0};
            backDefaults = new int[]{0, 0, 0, 0, 50,0,0};

            frontBeautyValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, defaultBeauty[0], defaultBeauty[0]),
                    new BeautyTypeValue(1, defaultBeauty[1], defaultBeauty[1]),
                    new BeautyTypeValue(2, defaultBeauty[2], defaultBeauty[2]),
                    new BeautyTypeValue(3, defaultBeauty[5], defaultBeauty[5]),
                    new BeautyTypeValue(4, defaultBeauty[3], defaultBeauty[3]),
                    new BeautyTypeValue(5, defaultBeauty[4], defaultBeauty[4]),
                    new BeautyTypeValue(6, defaultBeauty[6], defaultBeauty[6])};
            backBeautyValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, backDefaults[0], backDefaults[0]),
                    new BeautyTypeValue(1, backDefaults[1], backDefaults[1]),
                    new BeautyTypeValue(2, backDefaults[2], backDefaults[2]),
                    new BeautyTypeValue(3, backDefaults[5], backDefaults[5]),
                    new BeautyTypeValue(4, backDefaults[3], backDefaults[3]),
                    new BeautyTypeValue(5, backDefaults[4], backDefaults[4]),
                    new BeautyTypeValue(6, backDefaults[6], backDefaults[6])};
        } else{
            defaultBeauty = new int[]{60, 40, 30, 40};
            backDefaults = new int[]{0, 0, 0, 0};
            frontBeautyValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, defaultBeauty[0], defaultBeauty[0]),
                    new BeautyTypeValue(1, defaultBeauty[1], defaultBeauty[1]),
                    new BeautyTypeValue(2, defaultBeauty[2], defaultBeauty[2]),
                    new BeautyTypeValue(3, defaultBeauty[3], defaultBeauty[3])};
            backBeautyValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, backDefaults[0], backDefaults[0]),
                    new BeautyTypeValue(1, backDefaults[1], backDefaults[1]),
                    new BeautyTypeValue(2, backDefaults[2], backDefaults[2]),
                    new BeautyTypeValue(3, backDefaults[3], backDefaults[3])};
        }
    }
    /**
     * Reads the XML camera type, inflates the layout into this view, and wires all the panels. It
     * ends with setBeautyModeUi, which shows nothing selected at first because both beauty indexes
     * start at -1.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs
                , R.styleable.BeautifyFilterView, defStyleAttr, 0);
        cameraType = ta.getInteger(R.styleable.BeautifyFilterView_cameraType, 0);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_beautify_filter_extend, this);
        // makeupValues is filled here and refilled on reattach. Every makeup lookup by makeupType,
        // including the "NONE" key, depends on this map.
        BeautyManager.getInstance().fillMakeupInto(makeupValues);
        beautyRecycler = view.findViewById(R.id.rc_beauty);
        // Returning false leaves the touch to the recycler, so scrolling still works. The listener
        // only marks that the user touched the list while it shows filters.
        beautyRecycler.setOnTouchListener((v, event) -> {
            if (type == 2) {
                filterRvTouched = true;
            }
            return false;
        });
        beautyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Going idle ends the touch, so later programmatic scrolls do not move the tab.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    filterRvTouched = false;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the filter list maps its items to sections; the makeup list also uses this
                // recycler and must not move the filter tabs.
                if (type != 2) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisItemPos = layoutManager.findFirstVisibleItemPosition();
                //找到第一个可见 item 所在的分组，用户滑动时同步选中分类标签
                for (int i = 0; i < ExpressionLoader.stickerSections.length; i++) {
                    // Sections are ordered by startPosition. For example, with starts 0, 8 and 15,
                    // a first visible item of 10 matches section 1, because 10 is at least 8 and
                    // below 15. The last section matches any position from its start onward.
                    StickerSection curSection = ExpressionLoader.stickerSections[i];
                    StickerSection nextSection = null;
                    if (i + 1 < ExpressionLoader.stickerSections.length){nextSection = ExpressionLoader.stickerSections[i + 1];}
                    if (firstVisItemPos >= curSection.startPosition &&
                            //最后一组没有下一组
                            (nextSection == null||firstVisItemPos < nextSection.startPosition)) {
                        if (lastStickerTab != curSection.tabIndex) {
                            // Only a user drag moves the tab here; tab clicks set lastStickerTab
                            // themselves.
                            if (filterRvTouched) {
                                filterTypeAdapter.setSelectionIndex(curSection.tabIndex);
                                lastStickerTab = curSection.tabIndex;
                            }
                        }
                        break;
                    }
                }
            }
        });

        //上排分类标题
        typeRecycler = view.findViewById(R.id.rv_type);
        // Each RecyclerView needs its own LayoutManager, so the type tabs and the filter tabs get
        // separate instances.
        LinearLayoutManager typeLayoutM = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        typeRecycler.setLayoutManager(typeLayoutM);
        filterTypeRecycler = view.findViewById(R.id.rv_filter_type);
        filterTypeLayout = view.findViewById(R.id.ll_filter_type);
        seekbarWrapper = view.findViewById(R.id.llSeekbarW);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        filterTypeRecycler.setLayoutManager(typeLayoutManager);


        contentLayout = view.findViewById(R.id.rlContent);
        foldIcon = view.findViewById(R.id.ivFold);
        stickerLayout = view.findViewById(R.id.ll_stiker);

        beautyLayout = view.findViewById(R.id.rl_beauty);

        //美颜和美妆切换tab
        beautyTab = view.findViewById(R.id.rl_beauty_item);
        makeupTab = view.findViewById(R.id.rl_makeup);
        // The makeup tab starts hidden.
        makeupTab.setVisibility(GONE);
        beautyTabIndicator = view.findViewById(R.id.v_beauty);
        makeupTabIndicator = view.findViewById(R.id.v_makeup);



        beautyTab.setOnClickListener(view1 -> onBeautyTabClick(view1));

        makeupTab.setOnClickListener(view1 -> onMakeupTabClick(view1));

        slideLayout = view.findViewById(R.id.slideLayout);
        slideLayout.setShortSlideListener(new ShortSlideAdapter() {
            @Override
            public void onExtend() {
                super.onExtend();
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
                contentLayout.startAnimation(animation);
                // proportion 0 or 1 uses the drawable with 12-unit rounded corners; other
                // proportions use the plain translucent drawable.
                contentLayout.setBackground(getContext().getResources().getDrawable(proportion != 1 && proportion != 0 ? R.drawable.bg_trans : R.drawable.bg_trans_corner_12));
                if (slideListener != null) {
                    slideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Reapplying the proportion after a fold recomputes the content background. Case 0
                // checks isExtended, and case 1 animates the background to transparent.
                setProportion(proportion);
                if (faceShowState != null) {
                    faceShowState.showFaceIcon(false);
                }
                filterTypeLayout.setVisibility(GONE);
                beautyLayout.setVisibility(GONE);
                if (slideListener != null) {
                    slideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float p) {
                super.onShortSlide(p);
                if (slideListener != null) {
                    slideListener.onShortSlide(p);
                }
            }
        });
        // Clicks on the fold icon go through RxUtils2.throttleClicks before folding the panel.
        RxUtils2.throttleClicks(o -> onSlideBottomClick(o), foldIcon);
        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        // Selects makeup position 0, the same position resetMakeup restores together with the
        // "NONE" type.
        beautifyAdapter.setSelectedPosition(0);

        filterAdapter = new FilterAdapter(getContext());


        // Each adapter reports clicks here. Only one of the filter and makeup adapters is attached
        // to beautyRecycler at a time.
        stickerAdapter.setOnItemClickListener((view12, stickerParams) -> onStickerClickInner(view12, stickerParams));
        beautifyAdapter.setOnItemClickListener((view112, makeupParams) -> onMakeupItemClick(view112, makeupParams));
        filterAdapter.setOnItemClickListener((view15, filterParams) -> handleFilterSelect(view15, filterParams));

        beautyRecycler.setHorizontalScrollBarEnabled(false);
        beautyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        resetText = view.findViewById(R.id.tv_reset);
        progressText = view.findViewById(R.id.tvSeekBarProgressW);
        beautyText = view.findViewById(R.id.tv_beauty);
        makeupText = view.findViewById(R.id.tv_makeup);

        seekBar = view.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls. In beauty mode it updates
                // only the selected item of the current camera, and nothing is stored when that
                // camera has no selection (-1).
                switch (beautyMode) {
                    case 0:
                        setBeauty(progress);
                        if (cameraFront) {
                            if (frontBeautyIndex != -1) {
                                frontBeautyValues[frontBeautyIndex].value = progress;
                            }
                        } else {
                            if (backBeautyIndex != -1) {
                                backBeautyValues[backBeautyIndex].value = progress;
                            }
                        }
                        break;
                    case 1:
                        // Makeup drags only forward the progress; the stored makeup value changes
                        // on release in setMakeupValue.
                        setMakeup(progress);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // On release, the current values are snapped first and then saved. In beauty mode,
            // snapping to the default happens only for the front camera and only within ±4. For
            // example, with a default of 60, releasing at 57 gives 60 and releasing at 65 keeps
            // 65.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                switch (beautyMode) {
                    case 0:
                        //靠近默认值时吸附到默认值
                        if (cameraFront && seekBar.getProgress() >= frontBeautyValues[frontBeautyIndex].deValue - 4 &&
                                seekBar.getProgress() <= frontBeautyValues[frontBeautyIndex].deValue + 4) {
                            if (frontBeautyIndex != -1) {
                                seekBar.setProgress(frontBeautyValues[frontBeautyIndex].deValue);
                                setBeauty(frontBeautyValues[frontBeautyIndex].deValue);
                                frontBeautyValues[frontBeautyIndex].value = frontBeautyValues[frontBeautyIndex].deValue;
                            }
                        } else {
                            setBeauty(seekBar.getProgress());
                        }
                        // Both cameras' arrays and indexes are saved on every release, whether or
                        // not the value snapped.
                        BeautyManager.getInstance().saveAllValues(frontBeautyIndex, frontBeautyValues,
                                backBeautyIndex, backBeautyValues);
                        break;
                    case 1:
                        // The makeup snap applies to both cameras and uses a window of 4 on each
                        // side. For example, with a default of 50, releasing at 53 stores 50 and
                        // releasing at 56 stores 56. A makeupType with no map entry stores
                        // nothing.
                        MakeupTypeValue value = makeupValues.get(makeupType);
                        if (value != null) {
                            if (seekBar.getProgress() < value.deValue - 4 || seekBar.getProgress() > value.deValue + 4) {
                                setMakeupValue(seekBar.getProgress());
                            } else {
                                seekBar.setProgress(value.deValue);
                                setMakeupValue(value.deValue);
                                value.value = value.deValue;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Runs after either branch so the reset button matches the values just stored.
                setBeautyResetView();
            }
        });

        //左右滑动贴纸页面
        initStickerTypes();
        stickerPager = view.findViewById(R.id.vp_sticker);

        stickerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Records the page at drag start. When scrolling goes idle, the page it settled on
                // is compared against this one.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPageState = currentPage;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //gif 模式下跳过 stickerTabIndex 对应的页
                    if (currentPage > lastPageState) {
                        // Example with stickerTabIndex 3 in gif mode: a swipe forward from page 2
                        // that settles on 3 jumps on to 4 if there is a page 4. A swipe back from
                        // 4 that settles on 3 jumps to 2.
                        if (gifMode
                                && currentPage == stickerTabIndex
                                && currentPage + 1 < stickerPager.getAdapter().getCount()) {
                            stickerPager.setCurrentItem(currentPage + 1);
                        }
                    } else if (currentPage < lastPageState &&
                            gifMode && currentPage == stickerTabIndex && currentPage - 1 >= 0) {
                        stickerPager.setCurrentItem(currentPage - 1);

                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page here, so after settling this is the
                // current page.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the top sticker tab matched to the page, including pages reached by
                // swiping.
                stickerTypeAdapter.setSelectionIndex(position);
            }
        });

        progressIndicator = view.findViewById(R.id.v_progress);
        resetLayout = view.findViewById(R.id.fl_beauty_reset);
        resetLayout.setOnClickListener(v -> onResetClick(v));


        deleteStickerIcon = view.findViewById(R.id.iv_delete);
        deleteStickerIcon.setOnClickListener(v -> onDeleteStickerClick(v));


        faceIcon = view.findViewById(R.id.iv_face);
        bigEyesIcon = view.findViewById(R.id.iv_big_eyes);
        beautyItemsLayout = view.findViewById(R.id.fl_beauty);
        // The child index of each item becomes its index in the beauty values arrays, so the
        // layout's item order must match the array order.
        for (int i = 0; i < beautyItemsLayout.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) beautyItemsLayout.getChildAt(i);
            final int finalI = i;
            itemLayout.setOnClickListener(v -> onBeautyItemClick(finalI, itemLayout, v));
        }

        deleteFilterIcon = view.findViewById(R.id.iv_delete_filter);
        // A selected delete icon means "no filter". It starts selected and is unselected whenever
        // a filter is chosen or set.
        deleteFilterIcon.setSelected(true);
        deleteFilterIcon.setOnClickListener(v -> onFilterDeleteClick(v));

       setBeautyModeUi(beautyMode);
    }


    /**
     * Clears the filter list selection and sends ExpressionLoader.defaultFilter to the listener in
     * place of a chosen filter.
     */
    private void onFilterDeleteClick(View v) {
        deleteFilterIcon.setSelected(true);
        filterAdapter.clearSelection();
        listener.onFilterClick(ExpressionLoader.defaultFilter);
    }

    /**
     * Marks the stored selected item for the given camera and moves the seek bar to its value;
     * setProgress then runs the seek bar listener, which calls setBeauty. The seek bar is shown
     * only when the panel is extended and showing beauty (type 0). With no selection (-1) nothing
     * changes.
     */
    private void setBeautySeekbarState(boolean front) {
        if (front) {
            if (frontBeautyIndex != -1) {
                BeautyManager.getInstance().setButtonsSelected((ViewGroup) beautyItemsLayout.getChildAt(frontBeautyIndex), true);
                if (slideLayout.isExtended() && type == 0) {
                    seekbarWrapper.setVisibility(VISIBLE);
                }
                seekBar.setProgress(frontBeautyValues[frontBeautyIndex].value);
            }
        } else {
            if (backBeautyIndex != -1) {
                BeautyManager.getInstance().setButtonsSelected((ViewGroup) beautyItemsLayout.getChildAt(backBeautyIndex), true);
                if (slideLayout.isExtended() && type == 0) {
                    seekbarWrapper.setVisibility(VISIBLE);
                }
                seekBar.setProgress(backBeautyValues[backBeautyIndex].value);
            }
        }
    }
    /**
     * Notifies the listener, then finds the chosen filter in the list by resID.
     * ExpressionLoader.toSelectionIndex converts that list position to a category tab, which is
     * then selected.
     */
    private void handleFilterSelect(View view, FilterParams filterParams) {
        if (listener != null) {
            listener.onFilterClick(filterParams);
            deleteFilterIcon.setSelected(false);

        }
        for (int i = 0; i < filterAdapter.getAllData().size(); i++) {
            if (filterParams.resID == filterAdapter.getAllData().get(i).resID) {
                int selectionIndex = ExpressionLoader.toSelectionIndex(i);
                filterTypeAdapter.setSelectionIndex(selectionIndex);
                break;
            }
        }
    }


    public interface OnFaceShowState {
        void showFaceIcon(boolean show);
    }

    //分类标签选中 标签较多时把点击的标签滚动到中间
    private void onTypeTabClick(View view, int position) {
        // Centering starts only with at least 7 tabs and a tab from position 2 on. Example:
        // recycler width 1000 and a tab at x 700 with width 100 give offset 700 + 50 - 500 = 250,
        // so the row scrolls 250 px to put the tab's center in the middle.
        if (stickerTypeAdapter.getDataList().size() >= 7) {
            if (position >= 2) {
                int totalWidth = typeRecycler.getWidth();
                int offset = (int) view.getX() + view.getWidth() / 2 - totalWidth / 2;
                typeRecycler.scrollBy(offset, 0);
            }
        }
        stickerPager.setCurrentItem(position);
    }

    //滤镜分类标签点击 用smoothScroller滚动到对应分组的起始位置
    private void onFilterTabClick(TopSmoothScroller scroller, View view, int position) {
        // Out-of-range or missing sections are ignored. lastStickerTab is set before scrolling, so
        // the scroll listener sees the tab as already selected.
        if(null != ExpressionLoader.stickerSections && position<ExpressionLoader.stickerSections.length &&null!=ExpressionLoader.stickerSections[position]) {
            lastStickerTab = position;
            scroller.setTargetPosition(ExpressionLoader.stickerSections[position].startPosition);
            beautyRecycler.getRecyclerView().getLayoutManager().startSmoothScroll(scroller);
        }
    }

    /**
     * Moves to the page and then hands the sticker to that page's fragment.
     */
    private void applyStickerAtPage(int index, StickerParams stickerParams) {
        stickerPager.setCurrentItem(index);
        stickerPageAdapter.updateFragmentParams(stickerParams, index);
    }

    /**
     * Does nothing until setType(1) has built the page adapter. It sends a StickerParams with id
     * "stop" to the listener and passes an empty MusicEntity to the music service. It also resets
     * the face-sticker state, and makeup becomes available again.
     */
    private void onDeleteStickerClick(View view) {
        if (stickerPageAdapter != null) {
            canMakeUp = true;
            stickerPageAdapter.clearSelection();
            StickerParams params = new StickerParams();
            params.id = "stop";
            curSticker = null;
            listener.onStickerClick(null, params);
            deleteStickerIcon.setSelected(true);
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", ""));
            currentFaceSticker = null;
            lastFaceId = 0L;
            if (faceShowState != null) {
                faceShowState.showFaceIcon(false);
            }
        }
    }

    /**
     * beautyMode is set first because setCameraState returns early when not in beauty mode.
     */
    private void onBeautyTabClick(View view) {
        beautyMode = 0;
        setBeautyModeUi(beautyMode);
        setCameraState(cameraFront);
    }

    /**
     * canMakeUp is false after picking a sticker that carries beauty resources. In that case a
     * toast is shown and the mode stays unchanged.
     */
    private void onMakeupTabClick(View view) {
        if (!canMakeUp) {
            ToastUtils.showText("该贴纸不支持自定义美妆");
            return;
        }
        beautyMode = 1;
        setBeautyModeUi(beautyMode);
        showMakeupSeekbar();
    }

    /**
     * Folding runs the slide layout's onFold, and the beauty layout is then hidden directly.
     */
    private void onSlideBottomClick(Object o) throws Exception {
        slideLayout.fold();
        beautyLayout.setVisibility(GONE);
    }

    private void onStickerClickInner(View view, StickerParams stickerParams) {
        if (listener != null) {
            listener.onStickerClick(view, stickerParams);
        }
    }
    /**
     * A type with no entry in makeupValues leaves makeupIndex, makeupType and the seek bar as they
     * were, but the seek bar visibility still follows the clicked type. "NONE" hides the seek bar
     * without removing it from layout. Nothing happens without a listener.
     */
    private void onMakeupItemClick(View view, MakeupParams makeupParams) {
        if (listener != null) {
            MakeupTypeValue value = makeupValues.get(makeupParams.type);
            if (value != null) {
                makeupIndex = beautifyAdapter.getAllData().indexOf(makeupParams);
                makeupType = makeupParams.type;
                showMakeupSeekbar();
            }
            if (makeupParams.type.equals("NONE")) {
                seekbarWrapper.setVisibility(INVISIBLE);
            } else {
                seekbarWrapper.setVisibility(VISIBLE);
            }
        }
    }
    public void setBeautyPanelEnabled(boolean enabled) {
        BeautyManager.getInstance().updateItemStyles(beautyItemsLayout, enabled);
        BeautyManager.getInstance().setTextColors(beautyText, makeupText, enabled);
    }

    /**
     * && binds tighter than ||, so the reset button gets its default state either when all beauty
     * values of the current camera and all makeup values are at default, or whenever the current
     * sticker has enableBeauty.
     */
    public void setBeautyResetView() {
        boolean resetBool = BeautyManager.getInstance().isAllDefault(cameraFront, frontBeautyValues, backBeautyValues)
                && BeautyManager.getInstance().isMakeupDefault(makeupValues)
                || (curSticker != null && curSticker.enableBeauty);
        BeautyManager.getInstance().updateResetButton(this, resetText, proportion, resetBool);
    }

    /**
     * Does nothing when everything is already at default. The left-button callback resets only the
     * current camera's beauty values and selection, plus all makeup values. The other camera keeps
     * its values.
     */
    private void onResetClick(View view) {
        if (BeautyManager.getInstance().isAllDefault(cameraFront, frontBeautyValues, backBeautyValues) &&
                BeautyManager.getInstance().isMakeupDefault(makeupValues)) {
            return;
        }

        RingDialogTools.showDialog(getContext(), "确认恢复默认效果吗？", "确定", "取消", new RingDialogTools.DialogListener() {
            @Override
            public boolean onLeftBtnClick() {
                if (cameraFront) {
                    for (BeautyTypeValue beautyTypeValue : frontBeautyValues) {
                        beautyTypeValue.value = beautyTypeValue.deValue;
                    }
                    frontBeautyIndex = -1;
                } else {
                    for (BeautyTypeValue beautyTypeValue : backBeautyValues) {
                        beautyTypeValue.value = beautyTypeValue.deValue;
                    }
                    backBeautyIndex = -1;
                }
                // Makeup values are reset before resetMakeup re-applies the "NONE" default. The
                // result is saved before the reset button is refreshed.
                BeautyManager.getInstance().resetMakeupMap(makeupValues);
                resetMakeup();
                BeautyManager.getInstance().saveAllValues(frontBeautyIndex, frontBeautyValues,
                        backBeautyIndex, backBeautyValues);
                setBeautyResetView();
                // 取消所有美颜按钮的选中
                for (int i = 0; i < beautyItemsLayout.getChildCount(); i++) {
                    BeautyManager.getInstance().setButtonsSelected((ViewGroup) beautyItemsLayout.getChildAt(i), false);
                }
                // Pushes BeautifyParams built from the reset values with a level of 0.
                setBeauty(0);
                switch (beautyMode) {
                    case 0:
                        seekbarWrapper.setVisibility(INVISIBLE);
                        break;
                    case 1:
                        makeupType = "NONE";
                        // Makeup mode moves the seek bar to the "NONE" default, which runs the
                        // listener and sends that value through setMakeup.
                        seekBar.setProgress(makeupValues.get(makeupType).deValue);
                        break;
                    default:
                        break;
                }
                setDefaultPoint();
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                return false;
            }
        });
    }



    /**
     * Refills only when empty, because the constructor already filled the map for the first
     * attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (makeupValues.isEmpty()) {
            BeautyManager.getInstance().fillMakeupInto(makeupValues);
        }
    }

    /**
     * The makeup map is cleared on detach and is refilled when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        makeupValues.clear();
    }

    /**
     * Stored only; attachPagerAdapter applies it once the pager adapter is attached.
     */
    public void setAdviceFace3d(VideoChatAvatarBean adviceFace) {
        this.adviceFaceBean = adviceFace;
    }

    /**
     * Matches categories by the first entry of the sticker's typeList. For each matching category
     * that has a tab, the tab is selected at once, but the page switch and the page update run 500
     * ms later.
     */
    public void setAdviceSticker(StickerParams stickerParams) {
        for (StickerType stickerType : stickerTypes) {
            if (stickerType.type == stickerParams.typeList.get(0)) {
                int index = stickerTypeAdapter.getDataList().indexOf(stickerType);
                if (index != -1) {
                    stickerTypeAdapter.setSelectionIndex(index);
                    stickerPageAdapter.setInitialParams(stickerParams);
                    stickerLayout.postDelayed(() -> applyStickerAtPage(index, stickerParams), 500L);
                }
            }
        }
    }

    /**
     * The progress argument is not used. Passing true makes only the next setBeauty call skip
     * onBeautifyNumChange.
     */
    public void setBeautifyProgress(int progress, boolean fromUser) {
        beautifyProgressSet = fromUser;
    }

    /**
     * Builds BeautifyParams from the current camera's stored values plus a level derived from
     * progress. Example: progress 60 gives firstLevel 0.3, thirdLevel 0.06, and fourthLevel 0.8 -
     * (30 + 75) * 0.004 = 0.38. Progress 0 gives 0, 0 and 0.5, and progress 100 gives 0.5, 0.1 and
     * 0.3.
     */
    public void setBeauty(int progress) {
        // The suppression flag is consumed by exactly one call, even when no listener is set.
        if (listener != null && !beautifyProgressSet) {
            listener.onBeautifyNumChange(progress);
        }
        beautifyProgressSet = false;

        progressText.setText(progress + "");
        boolean canBeautifyCV = StableSoCheckUtil.isCV(AppHolder.getApplication());
        float whiten = cameraFront ? frontBeautyValues[0].value : backBeautyValues[0].value;
        float redden = cameraFront ? frontBeautyValues[2].value : backBeautyValues[2].value;
        float resharpen;
        // The sharpening slot differs by build because the CV arrays insert an extra entry at
        // index 3.
        if (canBeautifyCV) {
            if (cameraFront) {
                resharpen = frontBeautyValues[4].value;
            } else {
                resharpen = backBeautyValues[4].value;
            }
        } else {
            if (cameraFront) {
                resharpen = frontBeautyValues[3].value;
            } else {
                resharpen = backBeautyValues[3].value;
            }
        }
        float skin = cameraFront ? frontBeautyValues[1].value : backBeautyValues[1].value;
        //贴纸自带美颜时不使用这两项
        if (curSticker != null && curSticker.enableBeauty) {
            resharpen = -1.0f;
            skin = -1.0f;
        }
        float level = progress;
        float firstLevel = 0.005f * level;
        float thirdLevel = 0.001f * level;
        float fourthLevel = 0.8f - (level * 0.5f + 75.0f) * 0.004f;

        if (listener != null) {
            // The first array has eight slots: fixed 1, whitening, reddening, sharpening, skin,
            // fixed 1, fixed 1, fixed 0. The second carries the five levels, with firstLevel in
            // both the first and last slot.
            BeautifyParams beautifyParams = new BeautifyParams("", "",
                    new float[]{1f, whiten, redden, resharpen, skin, 1f, 1f, 0f},
                    new float[]{firstLevel, 0f, thirdLevel, fourthLevel, firstLevel});
            listener.onBeautifyClick(beautifyParams);
        }

    }

    /**
     * Mode 0 shows the beauty item grid and restores the camera's selected item. Mode 1 attaches
     * the makeup adapter to the shared recycler and fades the seek bar in if it was gone. Its
     * final visibility then depends on whether the current type is "NONE".
     */
    public void setBeautyModeUi(int mode) {
        switch (mode) {
            case 0:
                beautyTab.setSelected(true);
                makeupTab.setSelected(false);
                beautyTabIndicator.setVisibility(VISIBLE);
                makeupTabIndicator.setVisibility(GONE);
                beautyItemsLayout.setVisibility(VISIBLE);
                beautyRecycler.setVisibility(GONE);
                setBeautySeekbarState(cameraFront);
                break;
            case 1:
                beautyTab.setSelected(false);
                makeupTab.setSelected(true);
                beautyTabIndicator.setVisibility(GONE);
                makeupTabIndicator.setVisibility(VISIBLE);
                beautyItemsLayout.setVisibility(GONE);
                beautyRecycler.setVisibility(VISIBLE);
                beautyRecycler.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                if (seekbarWrapper.getVisibility() == GONE) {
                    seekbarWrapper.setVisibility(VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in);
                    seekbarWrapper.startAnimation(animation);
                }

                seekbarWrapper.setVisibility(makeupType.equals("NONE") ? INVISIBLE : VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the flag; unlike setCameraState it refreshes nothing and sends no params.
     */
    public void setCameraFront(boolean front) {
        cameraFront = front;
    }

    /**
     * Ignored in makeup mode. It clears every item's selection and hides the seek bar, then
     * restores the stored selection for the new camera, which may show the seek bar again. Finally
     * it re-sends BeautifyParams for the new camera. The default-point indicator is shown only for
     * the front camera, which is also the only camera that snaps.
     */
    public void setCameraState(boolean front) {
        if (beautyMode != 0) {
            return;
        }

        cameraFront = front;
        for (int i = 0; i < beautyItemsLayout.getChildCount(); i++) {
            BeautyManager.getInstance().setButtonsSelected((ViewGroup) beautyItemsLayout.getChildAt(i), false);
        }
        seekbarWrapper.setVisibility(INVISIBLE);
        setBeautySeekbarState(front);
        progressText.setText(seekBar.getProgress() + "");
        progressIndicator.setVisibility(front ? VISIBLE : INVISIBLE);
        if (cameraFront) {
            setDefaultPoint();
        }
        setBeauty(seekBar.getProgress());
        setBeautyResetView();
    }

    public void setCanMakeUp(boolean canMakeUp) {
        this.canMakeUp = canMakeUp;
    }

    public void setCurPageAdapterSticker(StickerParams stickerParams) {
        if (stickerPageAdapter != null) {
            stickerPageAdapter.setSelectedParams(stickerParams);
        }
    }

    public void setCurSticker(StickerParams stickerParams) {
        curSticker = stickerParams;
    }

    /**
     * Jumps straight to the position without centering and marks a filter as active.
     */
    public void setCurrentFilter(int position) {
        filterAdapter.setCurrentPosition(position);
        beautyRecycler.scrollToPosition(position);
        filterAdapter.notifyDataSetChanged();
        deleteFilterIcon.setSelected(false);
    }

    /**
     * Updates only the list and tab selection for a filter matched by resID; it sends nothing to
     * the listener.
     */
    public void selectFilter(FilterParams filterParams) {
        if (listener != null) {
            deleteFilterIcon.setSelected(false);
        }
        for (int i = 0; i < filterAdapter.getAllData().size(); i++) {
            if (filterParams.resID == filterAdapter.getAllData().get(i).resID) {
                filterAdapter.changeSelectedPosition(i);
                beautyRecycler.scrollToPosition(i);
                int selectionIndex = ExpressionLoader.toSelectionIndex(i);
                filterTypeAdapter.setSelectionIndex(selectionIndex);//根据选中的position确定哪个分类标签选中
                break;
            }
        }
    }
    /**
     * Like setCurrentFilter, but scrollToFilter keeps earlier items visible before the selection.
     */
    public void setCurrentFilterWithMiddle(int currentPosition) {
        filterAdapter.setCurrentPosition(currentPosition);
        scrollToFilter(currentPosition);
        filterAdapter.notifyDataSetChanged();
        deleteFilterIcon.setSelected(false);
    }


    public void setDataUiRefresh(boolean isVisibility) {
        beautifyAdapter.setBlackMode(isVisibility);
    }
    //把默认值指示点移动到 seekbar 上默认值对应的位置
    public void setDefaultPoint() {
        // Before layout the seek bar width is 0, so the screen width minus 48 dp is used instead.
        float width = seekBar.getWidth() == 0 ? DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(48.0F) : seekBar.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressIndicator.getLayoutParams();
        int progressW = 0;
        switch (beautyMode) {
            case 0:
                if (frontBeautyIndex == -1) {
                    return;
                }
                // Beauty mode always uses the front array's default, and with no selection it
                // returns before moving the indicator.
                progressW = (int) ((frontBeautyValues[frontBeautyIndex].deValue / 100f) * width);
                break;
            case 1:
                progressW = (int) ((makeupValues.get(makeupType).deValue / 100f) * width);
                break;
            default:
                break;
        }
        int seekbarThumbW = 0;
        switch (beautyMode) {
            case 0:
                // The correction moves by a share of the thumb width that grows with distance from
                // 50. Example: seek bar width 1000, default 60 and thumb width 40 give 600 - 5 dp
                // in px - 4.
                seekbarThumbW = (int) (((frontBeautyValues[frontBeautyIndex].deValue - 50) / 100f) * seekBar.getThumb().getIntrinsicWidth());
                break;
            case 1:
                seekbarThumbW = (int) (((makeupValues.get(makeupType).deValue - 50) / 100f) * seekBar.getThumb().getIntrinsicWidth());
                break;
            default:
                break;
        }
        layoutParams.leftMargin = progressW - (int) DisplayUtils.dpToPx(5.0F) - seekbarThumbW;
        progressIndicator.requestLayout();
    }
    /**
     * Items 1 and 3 are refused while the current sticker has enableBeauty. Otherwise the item
     * becomes the current camera's selection, and setProgress on the seek bar re-sends its stored
     * value through the listener. Only the front camera moves the default point. The save passes
     * null value arrays, together with both selected indexes.
     */
    private void onBeautyItemClick(int finalI, LinearLayout itemLayout, View view) {
        if ((finalI == 1 || finalI == 3) && curSticker != null && curSticker.enableBeauty) {
            ToastUtils.showText("该贴纸不支持五官微调哦");
            return;
        }
        if (cameraFront) {
            frontBeautyIndex = finalI;
            seekBar.setProgress(frontBeautyValues[finalI].value);
            setDefaultPoint();
        } else {
            backBeautyIndex = finalI;
            seekBar.setProgress(backBeautyValues[finalI].value);
        }
        seekbarWrapper.setVisibility(VISIBLE);
        setBeautyResetView();
        for (int i = 0; i < beautyItemsLayout.getChildCount(); i++) {
            BeautyManager.getInstance().setButtonsSelected((ViewGroup) beautyItemsLayout.getChildAt(i), false);
        }
        BeautyManager.getInstance().setButtonsSelected(itemLayout, true);
        BeautyManager.getInstance().saveAllValues(frontBeautyIndex, null, backBeautyIndex, null);
    }


    private void hideBeautyLayout() {
        beautyLayout.setVisibility(GONE);
    }
    private void hideStickerLayout() {
        stickerLayout.setVisibility(GONE);
    }

    //读取保存的美颜参数和选中项，默认值沿用当前的
    public void loadBeautyValues() {
        // A saved array replaces the current one but keeps the current defaults, so saved values
        // never change the snap targets. The loops index the current arrays by the saved length,
        // so a saved array must not be longer than the current one. A saved level of -2 leaves the
        // selected index as it is.
        BeautyTypeValue[] values = BeautyManager.getInstance().loadValues(PreferenceKeys.beautyParamKey);
        if (values != null) {
            BeautyTypeValue[] local = BeautyManager.getInstance().loadValues(PreferenceKeys.beautyParamKey);
            for (int i = 0; i < local.length; i++) {
                local[i].deValue = frontBeautyValues[i].deValue;
            }
            frontBeautyValues = local;
        }
        if (BeautyManager.getInstance().loadValues(PreferenceKeys.beautyParamBackKey) != null) {
            BeautyTypeValue[] local = BeautyManager.getInstance().loadValues(PreferenceKeys.beautyParamBackKey);
            for (int i = 0; i < local.length; i++) {
                local[i].deValue = backBeautyValues[i].deValue;
            }
            backBeautyValues = local;
        }
        if (BeautyManager.getInstance().loadLevel(PreferenceKeys.beautyTypeKey) != -2) {
            frontBeautyIndex = BeautyManager.getInstance().loadLevel(PreferenceKeys.beautyTypeKey);
        }
        if (BeautyManager.getInstance().loadLevel(PreferenceKeys.beautyTypeBackKey) != -2) {
            backBeautyIndex = BeautyManager.getInstance().loadLevel(PreferenceKeys.beautyTypeBackKey);
        }
    }

    /**
     * Selects position 0 with type "NONE" and applies the NONE default when the map has it.
     */
    public void resetMakeup() {
        makeupType = "NONE";
        beautifyAdapter.setSelectedPosition(INITIAL_INDEX);
        MakeupTypeValue value = makeupValues.get(makeupType);
        if (value != null) {
            setMakeup(value.deValue);
        }
    }

    /**
     * Without a listener nothing happens, not even the progress text. Otherwise BeautyManager also
     * receives the type through setFilterLutPath.
     */
    private void setMakeup(int progress) {
        if (listener != null) {
            progressText.setText(progress + "");
            listener.onMakeup(progress, makeupType);
            BeautyManager.getInstance().setFilterLutPath(makeupType);
        }
    }

    /**
     * Stores the value before applying it, and only for a type present in the map.
     */
    private void setMakeupValue(int progress) {
        MakeupTypeValue value = makeupValues.get(makeupType);
        if (value != null) {
            value.value = progress;
            setMakeup(progress);
        }
    }

    /**
     * Setting the progress already runs the seek bar listener, which in makeup mode calls
     * setMakeup. The explicit setMakeup at the end also covers the case where the progress did not
     * change.
     */
    public void showMakeupSeekbar() {
        int currentValue = makeupValues.get(makeupType).value;
        seekBar.setProgress(currentValue);
        progressText.setText(seekBar.getProgress() + "");
        progressIndicator.setVisibility(VISIBLE);
        setDefaultPoint();
        setMakeup(currentValue);
    }

    //切换到下一个美妆，到末尾后回到第一个
    public void nextMakeup() {
        // Works only in makeup mode with a listener. Example with five items: from index 4 the
        // next index becomes 0. A type missing from makeupValues still advances makeupIndex, but
        // the type and highlighted item stay as they were.
        if (beautyMode != 1) {
            return;
        }
        if (listener != null) {
            int lastIndex = makeupIndex;
            makeupIndex = lastIndex + 1;
            if (makeupIndex == beautifyAdapter.getAllData().size()) {
                makeupIndex = 0;
            }
            MakeupParams makeupParams = beautifyAdapter.getAllData().get(makeupIndex);
            if (makeupValues.get(makeupParams.type) != null) {
                makeupType = makeupParams.type;
                showMakeupSeekbar();
                beautifyAdapter.changeSelectedPosition(lastIndex, makeupIndex);
            }
            if (makeupParams.type.equals("NONE")) {
                seekbarWrapper.setVisibility(INVISIBLE);
            } else {
                seekbarWrapper.setVisibility(VISIBLE);
            }
        }
    }

    //切换到上一个美妆，到开头后回到最后一个
    public void previousMakeup() {
        // Mirror of nextMakeup: from index 0 it wraps to the last item, size - 1.
        if (beautyMode != 1) {
            return;
        }
        if (listener != null) {
            int lastIndex = makeupIndex;
            makeupIndex = lastIndex - 1;
            if (makeupIndex < 0) {
                makeupIndex = beautifyAdapter.getAllData().size() - 1;
            }
            MakeupParams makeupParams = beautifyAdapter.getAllData().get(makeupIndex);
            if (makeupValues.get(makeupParams.type) != null) {
                makeupType = makeupParams.type;
                showMakeupSeekbar();
                beautifyAdapter.changeSelectedPosition(lastIndex, makeupIndex);
            }
            if (makeupParams.type.equals("NONE")) {
                seekbarWrapper.setVisibility(INVISIBLE);
            } else {
                seekbarWrapper.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the panel for the current type (the beauty panel is shown by setType, not here). It
     * reapplies the proportion styling and then extends the slide layout, which runs onExtend.
     */
    public void showPanel() {
        if (type == 1) {
            stickerLayout.setVisibility(VISIBLE);
        } else if (type == 2) {
            filterTypeLayout.setVisibility(VISIBLE);
        }
        setProportion(proportion);
        slideLayout.extend();
    }

    /**
     * The sticker tabs are filled at once from getRequiredStickerType. The filter tabs arrive
     * later through StickerApi.loadFilterTypes. The filter tab click handler shares one
     * TopSmoothScroller across clicks.
     */
    public void initStickerTypes() {

        stickerTypeAdapter = new StickerTypeAdapter(getContext(),R.layout.item_sticker_type);
        stickerTypeAdapter.setOnTypeItemClickListener((view, position) -> onTypeTabClick(view, position));
        List<StickerType> typeDatas = getRequiredStickerType();
        stickerTypeAdapter.getDataList().addAll(typeDatas);
        if (stickerTypeAdapter.getDataList().size() > 0) {
            stickerTypeAdapter.setSelectionIndex(0);
        }
        typeRecycler.setAdapter(stickerTypeAdapter);

        filterTypeAdapter = new StickerTypeAdapter(getContext(),R.layout.item_sticker_type);
        TopSmoothScroller filterSmoothScroller = new TopSmoothScroller(getContext());
        filterTypeAdapter.setOnTypeItemClickListener((view, position) -> onFilterTabClick(filterSmoothScroller,view, position));
        StickerApi.loadFilterTypes(new SimpleHttpCallback<List<NewFilterType>>() {
            @Override
            public void onNext(List<NewFilterType> result) {
                // Category names are kept in the static ExpressionLoader.typeNames, in the order
                // the result lists them. One tab per name is then appended to the filter tab
                // adapter, and the first tab is selected.
                if (ExpressionLoader.typeNames == null || ExpressionLoader.typeNames.length != result.size()) {
                    // typeNames is static and is resized whenever a result has a different size.
                    // Positions come from indexOf in the result list.
                    ExpressionLoader.typeNames = new String[result.size()];
                }
                for (NewFilterType type : result) {
                    ExpressionLoader.typeNames[result.indexOf(type)] = type.desc;
                }
                for (int i = 0; i < ExpressionLoader.typeNames.length; i++) {
                    StickerType filterType = new StickerType();
                    filterType.desc = ExpressionLoader.typeNames[i];
                    filterTypeAdapter.getDataList().add(filterType);
                }
                filterTypeAdapter.setSelectionIndex(0);
                filterTypeAdapter.notifyDataSetChanged();
                filterTypeRecycler.setAdapter(filterTypeAdapter);
            }
        });
    }

    public boolean isAtStickerIndex() {
        return stickerPager.getCurrentItem() == stickerTabIndex;
    }
    public boolean isGifMode() {
        return gifMode;
    }
    /**
     * Builds the static category list only while it is empty, reading the static resource with key
     * "2". A category without sources is kept only for tabType 2 or 3. Any other category needs at
     * least one sticker that is not isSoul. Each call returns a new list, without tabType 2 and 3
     * when cameraType is 1.
     */
    private List<StickerType> getRequiredStickerType() {
        if (CollectionUtils2.isEmpty(stickerTypes)) {
            RemoteStickerResources result = RingResourcesManager.getStaticResource("2", RemoteStickerResources.class);
            new StringBuilder().append("result data = ").append(result);

            if (result != null && !CollectionUtils2.isEmpty(result.subTypes)) {
                stickerGroups.clear();
                for (RemoteStickerType type : result.subTypes) {
                    StickerType stickerType = ParamsConverter.toStickerType(type);
                    if (CollectionUtils2.isEmpty(type.sources)) {
                        if (stickerType.tabType == 2 || stickerType.tabType == 3) {
                            stickerGroups.put(stickerType, null);
                            stickerTypes.add(stickerType);
                        }
                    } else {
                        List<StickerAndAvatarWrapper> list = new ArrayList<>(type.sources.size());
                        for (RemoteStickerParams source : type.sources) {
                            StickerParams stickerParams = ParamsConverter.toStickerParams(source);
                            if (!stickerParams.isSoul) {
                                list.add(new StickerAndAvatarWrapper(stickerParams,null));
                            }
                        }
                        if (!CollectionUtils2.isEmpty(list)) {
                            stickerGroups.put(stickerType, list);
                            stickerTypes.add(stickerType);
                        }
                    }
                }
            }
        }

        List<StickerType> realList = new ArrayList<>();
        //cameraType 为 1 时不展示 tabType 为 2、3 的分类
        if (cameraType == 1) {
            for (StickerType type : stickerTypes) {
                if (type.tabType == 2 || type.tabType == 3) {
                    continue;
                }
                realList.add(type);
            }
        } else {
            realList.addAll(stickerTypes);
        }
        return realList;
    }
    private void setPageItem(int index) {
        stickerPager.setCurrentItem(index);
    }
    /**
     * Attaches the page adapter and applies a pending advice face once.
     */
    private void attachPagerAdapter() {
        stickerPager.setAdapter(stickerPageAdapter);
        if (adviceFaceBean != null) {
            applyAdviceFace(adviceFaceBean);
            adviceFaceBean = null;
        }
    }

    private void scrollToFilter(int currentPosition) {
        // Example with DEFAULT_SPAN 4 and 20 filters: positions 4 to 15 smooth-scroll so the item
        // three places earlier reaches the top (position 10 targets 7). Positions 0 to 3 and 16 to
        // 19 jump directly.
        if (currentPosition > (DEFAULT_SPAN-1) && currentPosition < (filterAdapter.getAllData().size() - DEFAULT_SPAN)) {
            RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(this.getContext());
            smoothScroller.setTargetPosition(currentPosition-(DEFAULT_SPAN-1));
            beautyRecycler.getRecyclerView().getLayoutManager().startSmoothScroll(smoothScroller);
        } else{
            beautyRecycler.scrollToPosition(currentPosition);
        }

    }
    private void applyAdviceFace(VideoChatAvatarBean bean) {
        // Needs stickerTabIndex, which setType(1) finds, and the pager; otherwise the bean is
        // dropped.
        if (stickerTabIndex != -1 && stickerPager != null) {
            stickerPager.setCurrentItem(stickerTabIndex);
            stickerPageAdapter.updateFaceBean(stickerTabIndex, bean);
        }
    }

    //贴纸自带美颜时 美型和大眼图标置灰
    private void updateBeautyIconTint() {
        // When the sticker does not provide its own beauty, the item styles are restored through
        // BeautyManager in the enabled state.
        if (curSticker != null && curSticker.enableBeauty) {
            faceIcon.setImageDrawable(getContext().getDrawable(R.drawable.icon_beauty_facelift_gray_w));
            bigEyesIcon.setImageDrawable(getContext().getDrawable(R.drawable.icon_beauty_enlargeeye_gray_w));
        } else {
            BeautyManager.getInstance().updateItemStyles(beautyItemsLayout, true);
        }
    }

    public StickerPageAdapter getStickerPageAdapter() {
        return stickerPageAdapter;
    }

    public int getType() {
        return type;
    }

    /**
     * Folds at once. Any visible beauty or sticker layout slides down and is hidden 200 ms later,
     * matching the animation length.
     */
    public void hideBeautyAnimated() {
        filterTypeLayout.setVisibility(GONE);
        slideLayout.fold();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_200);
        if (beautyLayout.getVisibility() == VISIBLE) {
            beautyLayout.startAnimation(animation);
            beautyLayout.postDelayed(() -> hideBeautyLayout(), 200L);
        }
        if (stickerLayout.getVisibility() == VISIBLE) {
            stickerLayout.startAnimation(animation);
            stickerLayout.postDelayed(() -> hideStickerLayout(), 200L);
        }
    }

    public void hideStickerPanel() {
        stickerLayout.setVisibility(GONE);
        filterTypeLayout.setVisibility(GONE);
    }

    public boolean isSlideExpanded() {
        return slideLayout.isExtended();
    }

    /**
     * Item positions are shifted by one relative to index. The returned view can be null when that
     * position has not been laid out yet.
     */
    public View getStickerView(int index) {
        this.stickerAdapter.setCurrentPosition(index + 1);
        this.stickerAdapter.notifyDataSetChanged();
        this.beautyRecycler.scrollToPosition(index + 1);
        return this.beautyRecycler.getRecyclerView().getLayoutManager().findViewByPosition(index + 1);
    }

    /**
     * Callbacks that carry every effect change out of the panel; the host applies them to the
     * camera.
     */
    public interface OnItemClick {
        void onStickerClick(View view, StickerParams stickerParams);

        void onFaceStickerClick(View view, VideoChatAvatarBean params);

        void onMakeup(int progress, String makeupType);

        void onBeautifyClick(BeautifyParams beautifyParams);

        void onBeautifyNumChange(int num);

        void onFilterClick(FilterParams filterParams);
    }

    public @interface MakeupType {
    }

    public @interface BeautyMode {
    }

    public @interface BeautyType {
    }

    public @interface BeautyCVType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public void setOnFaceShowState(OnFaceShowState onFaceShowState) {
        this.faceShowState = onFaceShowState;
    }

    public void setStickerClear(boolean b) {
        deleteStickerIcon.setSelected(b);
    }

    /**
     * Runs once per user, keyed by the encrypted user id plus the preference key. Each later call
     * does nothing. It redraws only the tab at stickerTabIndex.
     */
    public void showFaceTip() {
        if (!SharedPrefs.getBooleanOr(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreateOrEditKey, false)) {
            SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreateOrEditKey, Boolean.TRUE);
            if (stickerTabIndex != -1) {
                stickerTypeAdapter.notifyItemChanged(stickerTabIndex);
            }
        }
    }

    public void setIsFilterRvTouch(boolean isTouch){
        filterRvTouched = isTouch;
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        slideListener = shortSlideListener;
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        listener = onItemClick;

    }

    /**
     * Stores the proportion, refreshes the face icons and the reset button, then restyles the seek
     * bar and background. The progress text is black only for proportions other than 0 and 1
     * outside gif mode.
     */
    public void setProportion(int proportion) {
        this.proportion = proportion;
        updateBeautyIconTint();
        progressText.setTextColor(proportion != 1 && proportion != 0 && !gifMode ? Color.BLACK : Color.WHITE);
        setBeautyResetView();

        switch (proportion) {
            case 0:
                // In proportion 0 the dark background appears only while the beauty panel is
                // extended.
                contentLayout.setBackgroundColor(type == 0 && slideLayout.isExtended() ? ColorResUtils.getColor(R.color.color_91000000) : Color.TRANSPARENT);
                seekBar.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                progressIndicator.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                foldIcon.changeTint(0);
                break;
            case 1:
                seekBar.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                progressIndicator.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                foldIcon.changeTint(0);
                // Extended keeps the dark background. Folded plays the slide-down animation and
                // clears the background only when the animation ends.
                if (slideLayout.isExtended()) {
                        contentLayout.setBackgroundColor(ColorResUtils.getColor(R.color.color_91000000));
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_200);
                        contentLayout.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                        });
                    }
                break;
            default:
                contentLayout.setBackgroundColor(Color.TRANSPARENT);
                seekBar.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                progressIndicator.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                foldIcon.changeTint(0);
                break;
        }
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Reloads the first page fragment and returns to page 0, but only after the page adapter
     * exists.
     */
    public void setFstSticker() {
        if (stickerPageAdapter != null) {
            stickerPageAdapter.reloadFirstFragment();
            stickerPager.setCurrentItem(0);
        }
    }
    /**
     * The flag is kept even before the page adapter exists; the adapter copies it when setType(1)
     * builds it.
     */
    public void setIsGifMode(boolean gifMode) {
        this.gifMode = gifMode;
        if (stickerPageAdapter != null) {
            stickerPageAdapter.setFragmentsEnabled(gifMode);
        }

    }

    /**
     * Also switches type to 1 without updating any view. The sticker is used the next time
     * setType(1) builds the page adapter.
     */
    public void setTagStiker(StickerParams tagStiker) {
        tagSticker = tagStiker;
        type = 1;
    }
    /**
     * Shows one panel, hides the others with slide animations, and positions the slide layout
     * under the visible header.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 2:
                if (faceShowState != null) {
                    faceShowState.showFaceIcon(false);
                }
                beautyItemsLayout.setVisibility(GONE);
                resetLayout.setVisibility(GONE);
                if (filterTypeLayout.getVisibility() == GONE) {
                    filterTypeLayout.setVisibility(VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_100);
                    filterTypeLayout.startAnimation(anim);
                }
                // The slide layout is placed below the filter tabs while filters are shown.
                slideLayout.setVisibility(VISIBLE);
                ((RelativeLayout.LayoutParams) slideLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_filter_type);
                if (stickerLayout.getVisibility() == VISIBLE) {
                    Animation animToP = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_100);
                    stickerLayout.startAnimation(animToP);
                    stickerLayout.setVisibility(GONE);
                }
                beautyLayout.setVisibility(GONE);
                beautyRecycler.setVisibility(VISIBLE);
                beautyRecycler.setAdapter(filterAdapter);
                    filterAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (faceShowState != null) {
                    faceShowState.showFaceIcon(currentFaceSticker != null && currentFaceSticker.type == 2);
                }
                // Refills the sticker tabs when they are empty, for example when the static
                // categories were not yet available at construction.
                if (stickerTypeAdapter != null && CollectionUtils2.isEmpty(stickerTypeAdapter.getDataList())) {
                    stickerTypeAdapter.getDataList().addAll(getRequiredStickerType());
                }
                beautyItemsLayout.setVisibility(GONE);
                slideLayout.setVisibility(GONE);

                beautyLayout.setVisibility(GONE);
                resetLayout.setVisibility(GONE);
                stickerLayout.setVisibility(VISIBLE);
                // With no categories, the sticker layout is shown empty and no adapter is built.
                if (stickerTypes.size() != 0) {
                    // Inside TakeExpressionFragment no face tab is looked up, so stickerTabIndex
                    // stays as it was.
                    if (!(fragment instanceof TakeExpressionFragment)) {
                        for (StickerType stickerType : stickerTypes) {
                            if (stickerType.tabType == 3) {
                                stickerTabIndex = stickerTypes.indexOf(stickerType);
                                if (stickerTypeAdapter != null) {
                                    stickerTypeAdapter.setRestriction(gifMode, stickerTabIndex);
                                }
                                break;
                            }
                        }
                    }

                    try {
                        // The first build uses the host fragment's child fragment manager, so
                        // setFragment must have been called. A tag sticker whose category has a
                        // tab is preselected, and its page opens 1000 ms later.
                        if (stickerPageAdapter == null) {
                            fstStickerSet = true;
                            stickerPageAdapter = new StickerPageAdapter(fragment.getChildFragmentManager(), getRequiredStickerType());
                            stickerPageAdapter.setParentFragment(fragment);
                            stickerPageAdapter.setFragmentsEnabled(gifMode);
                            stickerPageAdapter.setStickerClickListener((view, stickerParams) -> onStickerItemClick(view, stickerParams));
                            stickerPageAdapter.setFaceClickListener((view, faceParams) -> onFaceStickerItemClick(view, faceParams));
                            if (tagSticker != null) {
                                for (StickerType stickerType : stickerTypes) {
                                    if (stickerType.type == tagSticker.typeList.get(0)) {
                                        int index = stickerTypeAdapter.getDataList().indexOf(stickerType);
                                        if (index != -1) {
                                            stickerTypeAdapter.setSelectionIndex(index);
                                            stickerPageAdapter.setInitialParams(tagSticker);
                                            stickerLayout.postDelayed(() -> setPageItem(index), 1000L);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Retries the first page only when no sticker was ever selected and no
                            // first load was recorded.
                            if (stickerPageAdapter.getSelectedParams() == null && !fstStickerSet) {//之前没渲染成功 继续触发一下
                                fstStickerSet = true;
                                this.setFstSticker();
                                stickerPager.setCurrentItem(0);
                            }
                        }
                        // The pager adapter is attached 300 ms later, and only once.
                        if (stickerPager.getAdapter() == null) {
                            stickerPager.postDelayed(() -> attachPagerAdapter(), 300L);
                        }

                        // Every show re-sends the selected sticker to the listener. Its music
                        // plays only outside gif mode.
                        StickerParams selectedSticker = stickerPageAdapter.getSelectedParams();
                        if (selectedSticker != null) {
                            listener.onStickerClick(stickerPageAdapter.getSelectedView(), selectedSticker);
                            if (!TextUtils.isEmpty(selectedSticker.musicUrl) && !gifMode) {
                                SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(selectedSticker.musicUrl, selectedSticker.musicUrl));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the sticker setup is printed, and the visibility
                        // changes made above stay in place.
                        e.printStackTrace();
                    }

                }
                break;

            case 0:
                if (faceShowState != null) {
                    faceShowState.showFaceIcon(false);
                }
                beautyItemsLayout.setVisibility(VISIBLE);
                filterTypeLayout.setVisibility(GONE);
                resetLayout.setVisibility(VISIBLE);
                // A sticker that blocks makeup forces the beauty mode before the seek bar state is
                // chosen.
                if (!canMakeUp) {
                    beautyMode = 0;
                }
                switch (beautyMode) {
                    case 0:
                        // In beauty mode the seek bar is visible only when the current camera has
                        // a selected item.
                        boolean beauty = (cameraFront && frontBeautyIndex != -1) || (!cameraFront && backBeautyIndex != -1);
                        seekbarWrapper.setVisibility(beauty ? VISIBLE : INVISIBLE);
                        break;
                    case 1:
                        seekbarWrapper.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
                updateBeautyIconTint();
                if (beautyLayout.getVisibility() == GONE) {
                    beautyLayout.setVisibility(VISIBLE);
                    Animation animB2T = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
                    beautyLayout.startAnimation(animB2T);
                }
                // The slide layout is placed below the beauty header while beauty is shown.
                slideLayout.setVisibility(VISIBLE);
                ((RelativeLayout.LayoutParams) slideLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_beauty);
                setBeautyModeUi(beautyMode);
                if (stickerLayout.getVisibility() == VISIBLE) {
                    Animation animT2B = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_100);
                    stickerLayout.startAnimation(animT2B);
                    stickerLayout.setVisibility(GONE);
                }
                break;

            default:
                break;
        }
    }




    /**
     * A normal sticker replaces any face sticker. Makeup stays allowed only when the sticker has
     * no beauty resource URLs.
     */
    private void onStickerItemClick(View view, StickerParams stickerParams) {
        currentFaceSticker = null;
        lastFaceId = 0L;
        if (faceShowState != null) {
            faceShowState.showFaceIcon(false);
        }
        deleteStickerIcon.setSelected(false);
        canMakeUp = CollectionUtils2.isEmpty(stickerParams.beautyResourceUrlList);
        listener.onStickerClick(view, stickerParams);
    }

    /**
     * Type 3 only triggers the one-time tip and selects nothing. Otherwise the face sticker
     * replaces curSticker, and lastFaceId changes only when the bean has an avatar model.
     */
    private void onFaceStickerItemClick(View view, VideoChatAvatarBean videoChatAvatarBean) {
        if (videoChatAvatarBean.type == 3) {
            showFaceTip();
            return;
        }
        curSticker = null;
        deleteStickerIcon.setSelected(false);
        currentFaceSticker = videoChatAvatarBean;
        if(null != currentFaceSticker.vcAvatarModel) {
            lastFaceId = currentFaceSticker.vcAvatarModel.id;
        }
        listener.onFaceStickerClick(view, videoChatAvatarBean);
    }

    /** A face (avatar) sticker of the panel is the selected one. */
    public boolean isFaceSelected() {
        return currentFaceSticker != null;
    }
}
