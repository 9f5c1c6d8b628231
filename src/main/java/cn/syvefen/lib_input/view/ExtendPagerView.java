/*
 * Builds a paged grid of extra input actions. getMoreData assembles BoardExtendData entries from
 * preferences, feature switches and experiment values. refreshPages cuts that list into pages of
 * eight, gives each page a four-column RecyclerView with its own BoardExtendAdapter, and shows the
 * pages through the inner GridPagerAdapter. With more than one page, a dot per page goes into a
 * caller-supplied container and follows the selected page. init must run first, because it stores
 * that container and the mode and key the list depends on. Clicks from every page adapter go
 * through dispatchItemClick to the single listener set on this view.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.abtest.TypedValueReader;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.BoardExtendAdapter;
import cn.syvefen.lib_input.adapter.GridHeightItemDecoration;
import cn.syvefen.lib_input.bean.BoardExtendData;

import app.config2.AppConfig2;
import app.emoji.DensityUtils;
import app.emoji.FeatureSwitches;
import app.emoji.MusicSwitches;
import app.profile.UserSession;
import storage.SkvPrefs;
import app.util2.ColorResUtils;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtendPagerView extends ViewPager {
    /**
     * Index of the page whose dot is selected; it is read when dots are built and updated on each
     * page change.
     */
    private int currentPage;
    /**
     * Rebuilt from scratch by every refreshPages call; each page's entries are subList views over
     * this list.
     */
    private List<BoardExtendData> moreData;
    private LinearLayout dotContainer;
    private List<View> pageViews;
    protected BaseAdapter.OnItemClickListener<BoardExtendData> itemClickListener;
    /**
     * One adapter per page, in page order; refreshPages clears it and fills it again.
     */
    private List<BoardExtendAdapter> boardExtendAdapters = new ArrayList<>();
    private boolean compactMode = false;
    /**
     * Suffix for the preference keys that decide whether the type-15 game entry appears and which
     * icon and text it shows.
     */
    private String entranceKey = "";

    public void setItemClickListener(BaseAdapter.OnItemClickListener<BoardExtendData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ExtendPagerView(Context context) {
        super(context);
    }

    public ExtendPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages are prebuilt views held in a list, so the view itself is the key object that
     * instantiateItem returns and that isViewFromObject matches by identity.
     */
    class GridPagerAdapter extends PagerAdapter {

        private List<View> views;

        GridPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page can still be attached when the pager asks for it again, and adding a view
            // that already has a parent would throw, so it is added only when it has no parent.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Its selected state picks the look from the selector drawable, and only the dot for
     * currentPage starts selected. All dots share the params that refreshPages builds once.
     */
    private void addDot(int position, LinearLayout.LayoutParams params) {
        View dot = new View(getContext());
        dot.setBackgroundResource(R.drawable.board_extend_dot_selector);
        dot.setLayoutParams(params);
        if (position == currentPage) {
            dot.setSelected(true);
        } else {
            dot.setSelected(false);
        }
        dotContainer.addView(dot);
    }

    /**
     * Keeps the type-15 game entry at index 0 in step with the flags. With showEntrance true, the
     * flag under showGameFloat:key picks the icon and text; an existing type-15 first entry is
     * updated in place, otherwise a new one is inserted at the front. With it false, a type-15
     * first entry is removed. Only index 0 is checked, so this entry has to stay first.
     */
    private void updateGameFloat(Boolean showEntrance, String key) {
        if (showEntrance) {//显示
            boolean show = SkvPrefs.getBoolean("showGameFloat:" + key, false);
            if (moreData != null && moreData.size() > 0 && moreData.get(0) != null && moreData.get(0).type == 15) {
                updateGameItem(show);
            } else {
                BoardExtendData extendData = new BoardExtendData(show ? R.drawable.icon_more_mask_game_close : R.drawable.icon_more_mask_game
                        , show ? "关闭猜拳" : "猜拳邀请", false, 15);
                moreData.add(0, extendData);
            }
        } else {//移除
            if (moreData != null && moreData.size() > 0) {
                BoardExtendData data = moreData.get(0);
                if (data != null && data.type == 15) {
                    moreData.remove(0);
                }
            }

        }
    }

    /**
     * Starts an empty list, lets updateGameFloat put the game entry first, then appends the rest.
     * Compact mode adds location, music if enabled and three entries with icon 0, empty text and
     * type -1, so it holds at most six items and fits on one page. Full mode adds entries gated by
     * switches, experiment values, teen mode and gender, and sends exposure tracking for
     * super-like and smart-reply each time the list is built.
     */
    private List<BoardExtendData> getMoreData() {
        moreData = new ArrayList<>();
        //猜拳入口
        boolean showEntrance = SkvPrefs.getBoolean("showGameEntrance:" + entranceKey, false);
        updateGameFloat(showEntrance, entranceKey);

        if (compactMode) {
            moreData.add(new BoardExtendData(R.drawable.icon_more_location, "位置", false, 1));
            if (MusicSwitches.isQQMusicEnabled()) {
                moreData.add(new BoardExtendData(R.drawable.icon_more_qqmusic, "音乐", false, 8));
            }
            moreData.add(new BoardExtendData(0, "", false, -1));
            moreData.add(new BoardExtendData(0, "", false, -1));
            moreData.add(new BoardExtendData(0, "", false, -1));
        } else {
            moreData.add(new BoardExtendData(R.drawable.icon_more_location, "位置", false, 1));
            if (MusicSwitches.isQQMusicEnabled()) {
                moreData.add(new BoardExtendData(R.drawable.icon_more_qqmusic, "音乐", false, 8));
            }
            moreData.add(new BoardExtendData(R.drawable.icon_more_dice, "掷骰子", false, R.drawable.icon_newjb, 4));
            moreData.add(new BoardExtendData(R.drawable.icon_more_robot, "小助手", false, 6));
            //超级喜欢，实验分组 a / b
            if (TypedValueReader.getValue("210778", Character.TYPE).charValue() == 'a' || TypedValueReader.getValue("210778", Character.TYPE).charValue() == 'b') {
                moreData.add(new BoardExtendData(R.drawable.icon_super_like_im, "超级喜欢", false, 13));
                HashMap<String, Object> param = new HashMap<>();
                // Member is 1 for a super VIP, otherwise 2 with a fly package, otherwise 0.
                int memberType = 0;
                if (UserSession.isSuperVip()) {
                    memberType = 1;
                } else if (UserSession.hasFlyPackage()) {
                    memberType = 2;
                }
                param.put("Member", memberType);
                RingAnalyticsV2.getInstance().onEvent("exp", "Superlike_GeneralEntrance", param);
            }

            moreData.add(new BoardExtendData(R.drawable.icon_more_face, "帮ta捏脸", false, 7));
            FuncSetting funcSetting = AppConfig2.funcSetting;
            // The gift-avatar entry is left out when the setting is missing or teen mode is on.
            if (funcSetting != null && !funcSetting.isTeenageMode) {
                moreData.add(new BoardExtendData(R.drawable.icon_more_personalize_shop, "赠Ta头像", false, 10));
            }
            // The boolean argument stays true until this user's flag is stored under the per-user
            // key.
            moreData.add(new BoardExtendData(R.drawable.icon_more_drawgame_qhd, "戳一下", !MMKV.defaultMMKV().getBoolean(UserSession.getCurrentUserIdEcpt() + "more_light_interaction", false), R.drawable.c_ct_icon_drawgame_new, 11));
            if (TypedValueReader.getValue("210391", Character.TYPE).charValue() == 'a' && UserSession.getCurrentUser().gender == Gender.FEMALE) {
                moreData.add(new BoardExtendData(R.drawable.icon_more_reply, "智能回复", !SKV.single().getBoolean(UserSession.getCurrentUserIdEcpt() + "TYPE_SMART_REPLY", false), R.drawable.c_ct_icon_drawgame_new, 12));
                PlatformTrackRecorder.recordExposureWithPairs("smartreply_tool_show");
            }
            if (FeatureSwitches.isFeatureOne()) {
                String charmStoreDescription = ColorResUtils.getString(R.string.l_it_charm_store_title);
                BoardExtendData boardExtendData = new BoardExtendData(
                        R.drawable.icon_charm_store, charmStoreDescription, false, 16);
                // Set only when the config string equals "1"; a missing value leaves it false.
                boardExtendData.showTimeLimited = "1".equals(SConfiger.getString("chat_gift_charm_activity"));
                moreData.add(boardExtendData);
            }
        }
        return moreData;
    }

    private void bindItemClick(BoardExtendAdapter adapter) {
        adapter.setOnItemClickListener((data, view, position) -> dispatchItemClick(data, view, position));
    }

    private void setupPageIndicator() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                dotContainer.getChildAt(currentPage).setSelected(false);
                dotContainer.getChildAt(position).setSelected(true);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns true in every case. A null entry is dropped; otherwise the click goes to the
     * listener if one is set.
     */
    private boolean dispatchItemClick(BoardExtendData data, View view, int position) {
        if (data == null) {
            return true;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data, view, position);
        }
        return true;
    }

    /**
     * The adapter list receives this page's entries, which are a subList view of moreData.
     */
    private RecyclerView.Adapter createAdapter(List<BoardExtendData> pager) {
        BoardExtendAdapter adapter = new BoardExtendAdapter(getContext());
        adapter.getDataList().addAll(pager);
        bindItemClick(adapter);
        return adapter;
    }

    /**
     * Inflates one page and gives it four columns, so eight entries fill two rows. It appends the
     * adapter and the view together, so both lists share indexes.
     */
    public void addGridPage(List<BoardExtendData> pages, List<View> views) {
        FrameLayout mGridView = (FrameLayout) View.inflate(getContext(), R.layout.layout_extend_gridview, null);
        RecyclerView recyclerView = mGridView.findViewById(R.id.gridview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridHeightItemDecoration(1, DensityUtils.dpToPx(18.0F)));
        BoardExtendAdapter adapter = (BoardExtendAdapter) createAdapter(pages);
        recyclerView.setAdapter(adapter);
        boardExtendAdapters.add(adapter);
        views.add(mGridView);
    }

    public List<BoardExtendAdapter> getBoardExtendAdapters() {
        return boardExtendAdapters;
    }

    /**
     * Rebuilds data, pages, dots and pager adapter from scratch. The page count rounds up: 10
     * entries give 10 % 8 = 2, so 10 / 8 + 1 = 2 pages, subList(0, 8) and subList(8, 10), while 16
     * entries give exactly 2. It needs dotContainer from init.
     */
    public void refreshPages() {
        boardExtendAdapters.clear();
        pageViews = new ArrayList<>();

        moreData = getMoreData();
        int len = moreData.size();
        int pageSize;
        if (len % 8 == 0) {
            pageSize = len / 8;
        } else {
            pageSize = len / 8 + 1;
        }

        LinearLayout.LayoutParams params = null;

        dotContainer.removeAllViews();
        for (int i = 0; i < pageSize; i++) {
            List<BoardExtendData> pages;
            if (i < pageSize - 1) {
                pages = moreData.subList(i * 8, i * 8 + 8);
            } else {
                pages = moreData.subList(i * 8, len);
            }
            addGridPage(pages, pageViews);

            // Dots appear only with two or more pages. The params are made once, and the container
            // is shown on the first pass.
            if (pageSize > 1) {
                if (params == null) {
                    dotContainer.setVisibility(VISIBLE);
                    params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F));
                    params.leftMargin = 8;
                    params.rightMargin = 8;
                }
                addDot(i, params);
            }
        }

        // The limit equals the page count, so the pager keeps every page attached instead of
        // destroying and recreating pages.
        setOffscreenPageLimit(pageViews.size());

        setAdapter(new GridPagerAdapter(pageViews));
        if (pageSize > 1) {
            setupPageIndicator();
        }
    }


    /**
     * Call this before refreshPages or refreshGameEntrance, because both read the fields stored
     * here.
     */
    public void init(LinearLayout dotContainer, boolean compactMode, String key) {
        this.dotContainer = dotContainer;
        this.compactMode = compactMode;
        this.entranceKey = key;
        refreshPages();
    }

    /**
     * Re-reads the entrance flag under entranceKey and rebuilds every page, so the game entry
     * appears, changes or disappears.
     */
    public void refreshGameEntrance() {
        boolean showEntrance = SkvPrefs.getBoolean("showGameEntrance:" + entranceKey, false);
        updateGameFloat(showEntrance, entranceKey);
        refreshPages();
    }

    /**
     * Sets the first entry's icon and text from show, whatever that entry's type. moreData must be
     * non-empty. No adapter is notified here, so the change shows only when the grid rebinds or
     * the pages are rebuilt.
     */
    public void updateGameItem(boolean show) {
        if (moreData != null && moreData.get(0) != null) {
            BoardExtendData extendData = moreData.get(0);
            extendData.iconId = show ? R.drawable.icon_more_mask_game_close : R.drawable.icon_more_mask_game;
            extendData.desc = show ? "关闭猜拳" : "猜拳邀请";
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
