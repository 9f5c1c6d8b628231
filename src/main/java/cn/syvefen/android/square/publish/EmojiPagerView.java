/*
 * Builds and drives an emoji panel as a pager of grid pages: all standard emojis (headed by a
 * recently-used section unless opened from a comment), custom expressions, doodle (tuya)
 * expressions and one grid per emoticon bag. Which pages appear depends on source and the room or
 * group chat flags. These flags must be set before setActivity, which runs initPages. Each page's
 * adapter goes into the shared adapters list, so setEmojEnable, setMusicStoryMode and
 * setMutualFollow can reach them later. The static RecentEmojiStore.changedFlag marks a change to
 * stored recents; refreshRecentEmojis rebuilds the section's top rows when the panel is shown or a
 * page is selected.
 */
package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.post.input.EmojiconData;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.newemoji.EmojiAdapter;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.android.square.utils.RecentEmojiStore;
import cn.syvefen.android.utils.ExpressionSwitch;
import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import app.util2.CollectionUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * emoji panel view pager
 */
public class EmojiPagerView extends NoScrollViewPager {

    /**
     * When source equals this or the next value, initPages builds only the all-emoji page: no
     * custom, doodle or bag pages.
     */
    private final String welneLorSource = "WelneLor";
    private final String commonShareSource = "CommonShare";
    /**
     * Filled in page order by the create methods, one entry per page. When fromComment is false,
     * the all-emoji page's entry is a new EmojiconAdapter built with null arguments, not the
     * EmojiAdapter that page shows.
     */
    private List<ISubEmotionAdapter<?>> adapters = new ArrayList<>();
    private Activity activity;
    /**
     * 是否是评论
     */
    private boolean fromComment;
    private String source;
    private EmojiPagerAdapter pagerAdapter;
    private EmojiconAdapter tuyaAdapter;
    /**
     * Number of leading items in recentAdapter's list that form the recent section, header string
     * included, so refreshRecentEmojis knows how many to strip. For example, 5 usable recents give
     * 6; it is 0 when there are none.
     */
    private int recentCount = 0;
    /**
     * Set only on the non-comment path of createAllEmojiView; it stays null in comment mode, so
     * recent refreshes do nothing there.
     */
    private EmojiAdapter<Object> recentAdapter;
    private boolean roomChat = false;
    private boolean groupChat = false;
    private boolean mutualFollow;

    // 是否显示「最近使用」模块
    private boolean showRecentEmoji = true;
    /** The side of the comment grid's emojis in px; 0 fills their cells. */
    private int emojiSize;
    // 表情是否可用
    private boolean emojEnable = true;
    private onViewVisibilityChanged visibilityListener;
    /**
     * 是否是音乐故事模式
     */
    private boolean musicStoryMode = false;

    public EmojiPagerView(Context context) {
        super(context);
    }

    public EmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends usable recents in store order, then puts the header string at index 0. It runs
     * before createAllEmojiView adds the "全部表情" header, giving [recent header, recents…, all
     * header, emojis…]. The local count shadows the field, and the field changes only when at
     * least one item was added.
     */
    private void addRecentEmojis(EmojiAdapter<Object> emojiAdapter) {
        int recentCount = 0;
        List<RecentlySavedEmoji> emojis = RecentEmojiStore.getRecentEmojis();
        if(CollectionUtils2.isEmpty(emojis)) {
            return;
        }
        for (RecentlySavedEmoji emoji : emojis) {
            // Save type 1 needs emoji text and type 3 is shown only for the "Conversation" source.
            // Any other type is rebuilt as a user emoji, which needs a name; its resource file is
            // looked up by that name.
            if (emoji.getSaveType() == 1) {// 普通表情
                if (TextUtils.isEmpty(emoji.getEmojiText())) {
                    continue;
                }
                EaseEmojicon easeEmojicon = new EaseEmojicon(emoji);
                emojiAdapter.getDataList().add(easeEmojicon);
                // 增加最新使用表情数量计数
                recentCount += 1;
            } else if (emoji.getSaveType() == 3) {// 公会表情
                // Skipped entries are not counted, so recentCount matches what was actually added
                // to the list.
                if (!"Conversation".equals(source)) {
                    continue;
                }
                CommonEmojiBean emojiBean = new CommonEmojiBean();
                emojiBean.setName(emoji.getName());
                emojiBean.setIdentityCode(emoji.getIdentityCode());
                emojiBean.setIconPath(emoji.getIconPath());
                emojiBean.setBigIconPath(emoji.getBigIconPath());
                emojiAdapter.getDataList().add(emojiBean);
                // 增加最新使用表情数量计数
                recentCount += 1;
            } else {
                if (TextUtils.isEmpty(emoji.getName())) {
                    continue;
                }
                EmojiDto4UserBean easeEmojicon = new EmojiDto4UserBean();
                easeEmojicon.setEmojiName(emoji.getName());
                easeEmojicon.setId(emoji.getId());
                easeEmojicon.setEmojiResourceFile(ReflectEmojiManager.Companion.getInstance().getEmojiResourceFileByName(emoji.getName()));
                emojiAdapter.getDataList().add(easeEmojicon);
                // 增加最新使用表情数量计数
                recentCount += 1;
            }
        }
        // The +1 covers the header string added on the next line.
        if (recentCount > 0) {
            this.recentCount = recentCount + 1;
            emojiAdapter.getDataList().add(0, "最近使用");
        }
    }

    /**
     * Does the same mapping as addRecentEmojis, but prepends to the list instead of appending.
     * Walking the store backwards and inserting each item at index 0 keeps store order. For
     * example, with [a, b, c] the inserts are c, then b, then a, giving [a, b, c, …]. The header
     * is then placed above them.
     */
    private void insertRecentEmojis(EmojiAdapter<Object> emojiAdapter) {
        List<RecentlySavedEmoji> emojis = RecentEmojiStore.getRecentEmojis();
        if (CollectionUtils2.isEmpty(emojis)) {
            return;
        }
        int recentCount = 0;
        // 倒序插入到列表头部，保持原有顺序
        for (int index = emojis.size() - 1; index >= 0; index--) {
            RecentlySavedEmoji emoji = emojis.get(index);
            if (emoji.getSaveType() == 1) {// 普通表情
                if (TextUtils.isEmpty(emoji.getEmojiText())) {
                    continue;
                }
                EaseEmojicon easeEmojicon = new EaseEmojicon(emoji);
                emojiAdapter.getDataList().add(0, easeEmojicon);
                recentCount += 1;
            } else if (emoji.getSaveType() == 3) {// 公会表情
                if (!"Conversation".equals(source)) {
                    continue;
                }
                CommonEmojiBean emojiBean = new CommonEmojiBean();
                emojiBean.setName(emoji.getName());
                emojiBean.setIdentityCode(emoji.getIdentityCode());
                emojiBean.setIconPath(emoji.getIconPath());
                emojiBean.setBigIconPath(emoji.getBigIconPath());
                emojiAdapter.getDataList().add(0, emojiBean);
                recentCount += 1;
            } else {
                if (TextUtils.isEmpty(emoji.getName())) {
                    continue;
                }
                EmojiDto4UserBean easeEmojicon = new EmojiDto4UserBean();
                easeEmojicon.setEmojiName(emoji.getName());
                easeEmojicon.setId(emoji.getId());
                easeEmojicon.setEmojiResourceFile(ReflectEmojiManager.Companion.getInstance().getEmojiResourceFileByName(emoji.getName()));
                emojiAdapter.getDataList().add(0, easeEmojicon);
                recentCount += 1;
            }
        }
        if (recentCount > 0) {
            emojiAdapter.getDataList().add(0, "最近使用");
            this.recentCount = recentCount + 1;
        }
    }

    /**
     * Builds a 4-column grid in this order: an import tile (only outside room and group chats, and
     * only when custom expressions are switched on), then the dice and finger tiles unless opened
     * from a session message, then one tile per downloaded expression.
     */
    public View createCustomExpressionView(boolean fromSessionMsg, boolean fromChat) {
        View view = View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        RecyclerView gridView = (RecyclerView) view;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        gridView.setLayoutManager(layoutManager);
        EaseEmojicon addEaseEmojicon = new EaseEmojicon("custom_expression_add", EaseEmojicon.Type.CUSTOM_EXPRESSION);

        EaseEmojicon today = new EaseEmojicon("custom_expression_dice", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon tomorrow = new EaseEmojicon("custom_expression_finger", EaseEmojicon.Type.CUSTOM_EXPRESSION);

        List<EaseEmojicon> datas = new ArrayList<>();

        List<Expression> expressionBeans = ExpressionNet.getExpressions();
        // 房间聊天、群聊不展示导入功能
        if (!roomChat && !groupChat && ExpressionSwitch.Companion.isCustomEnabled()) {
            datas.add(addEaseEmojicon);
        }
        /**
         * 会话入口不展示这一套
         */
        if (!fromSessionMsg){
            datas.add(today);
            datas.add(tomorrow);
        }
        // A null list leaves only the fixed tiles above.
        if (expressionBeans != null) {
            for (Expression expressionBean : expressionBeans) {
                EaseEmojicon item = new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION
                        , expressionBean.packUrl, expressionBean.id, expressionBean.width, expressionBean.height);
                datas.add(item);
            }
        }
        // Registered in adapters so enable, music-story and mutual-follow changes reach this page.
        EmojiconAdapter adapter = new EmojiconAdapter(activity, datas, EaseEmojicon.Type.CUSTOM_EXPRESSION, fromChat);
        gridView.setAdapter(adapter);
        adapters.add(adapter);
        return view;
    }

    /**
     * Builds a 7-column grid. In comment mode, a typed EmojiconAdapter holds only the standard
     * emojis, with the configured emojiSize and send flag. Otherwise an EmojiAdapter holds mixed
     * objects: String entries are section headers and the rest are emojis.
     */
    public View createAllEmojiView() {
        UnNestedScrollRecyclerView gridView = (UnNestedScrollRecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        GridLayoutManager layout = new GridLayoutManager(getContext(), 7);
        gridView.setLayoutManager(layout);
        if (fromComment) {//从评论页来
            List<EaseEmojicon> emojicons = new ArrayList<>(EmojiconData.emojicons.length);
            emojicons.addAll(Arrays.asList(EmojiconData.emojicons));
            EmojiconAdapter adapter = new EmojiconAdapter(activity, emojicons, EaseEmojicon.Type.NORMAL);
            adapter.setSendFlag(fromComment);
            adapter.setEmojiSize(emojiSize);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
        } else {
            EmojiAdapter<Object> adapter = new EmojiAdapter<>(getContext(), source);
            gridView.setAdapter(adapter);
            // 最近使用
            if (showRecentEmoji) {
                addRecentEmojis(adapter);
            }
            adapter.getDataList().add("全部表情");
            adapter.getDataList().addAll(Arrays.asList(EmojiconData.emojicons));
            // The adapter was attached before its list was filled, so it must be told the data
            // changed.
            adapter.notifyDataSetChanged();
            this.recentAdapter = adapter;
            adapters.add(new EmojiconAdapter(null, null, null));

        }
        return gridView;
    }

    /**
     * 所有可用表情包
     */
    public void addEmoticonBagViews(List<View> views) {
        List<EmoticonBag> emoticonBagList = ExpressionNet.getEmoticonBags();
        if (emoticonBagList == null) {
            return;
        }
        for (EmoticonBag emoticonBag : emoticonBagList) {
            View view = View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
            RecyclerView gridView = (RecyclerView) view;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            gridView.setLayoutManager(layoutManager);
            List<EaseEmojicon> emaginaries = new ArrayList<>();
            EmojiconAdapter adapter = new EmojiconAdapter(activity, emaginaries, EaseEmojicon.Type.CUSTOM_EXPRESSION);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            views.add(view);
        }
    }

    /**
     * Clearing adapters first stops a repeat call from keeping entries for pages that are no
     * longer shown. Pages are added in this order: all emojis, custom, doodle, then bags.
     */
    public void initPages(boolean fromSessionsMsg, boolean fromChat) {
        adapters.clear();
        List<View> views = new ArrayList<>();
        views.add(createAllEmojiView());
        //面板第二栏
        if (!welneLorSource.equals(source) && !commonShareSource.equals(source)) {
            views.add(createCustomExpressionView(fromSessionsMsg, fromChat));
        }
        // 涂鸦功能 群聊不展示
        if (("Conversation".equals(source) || "Publish".equals(source)) && !groupChat && !welneLorSource.equals(source) && !commonShareSource.equals(source) && !"Publish".equals(source)) {
            views.add(createTuyaView(fromSessionsMsg, fromChat));
        }
        //全部表情包栏
        if (!welneLorSource.equals(source) && !commonShareSource.equals(source)) {
            addEmoticonBagViews(views);
        }
        // A limit equal to the page count keeps every page instantiated, so views and adapter data
        // survive swiping between pages.
        setOffscreenPageLimit(views.size());

        pagerAdapter = new EmojiPagerAdapter(views);
        setAdapter(pagerAdapter);
        // Applies the stored enable state, since setEmojEnable may have run before these adapters
        // existed.
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetEnable(emojEnable);
        }
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passing true lets the recent section rebuild even when the selected page is not
                // the first.
                refreshRecentEmojis(true);
            }
        });
    }

    /**
     * Builds a 4-column grid: an import tile (outside room chat and only when custom expressions
     * are on), then one tile per doodle bean. Group chat is not checked here because initPages
     * already skips this page in group chat.
     */
    public View createTuyaView(boolean fromSessionMsg, boolean fromChat) {
        View view = View.inflate(getContext(), R.layout.layout_tuya_gridview, null);
        RecyclerView gridView = (RecyclerView) view;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        gridView.setLayoutManager(layoutManager);
        EaseEmojicon addEaseEmojicon = new EaseEmojicon("tuya_expression_add", EaseEmojicon.Type.TUYA);
        List<EaseEmojicon> tuyas = new ArrayList<>();

        List<ExpressionTuyaBean> tuyaBeans = ExpressionNet.getExpressionTuyaBeans();
        // 房间聊天不展示导入功能
        if (!roomChat && ExpressionSwitch.Companion.isCustomEnabled()) {
            tuyas.add(addEaseEmojicon);
        }
        if (tuyaBeans != null) {
            for (ExpressionTuyaBean tuyaBean : tuyaBeans) {
                EaseEmojicon item = new EaseEmojicon(EaseEmojicon.Type.TUYA
                        , tuyaBean.packUrl, tuyaBean.id, tuyaBean.width, tuyaBean.height
                        , tuyaBean.reviewState);
                tuyas.add(item);
            }
        }
        tuyaAdapter = new EmojiconAdapter(activity, tuyas, EaseEmojicon.Type.TUYA, fromChat);
        tuyaAdapter.setFromChat(fromSessionMsg);
        gridView.setAdapter(tuyaAdapter);
        adapters.add(tuyaAdapter);
        return view;
    }

    public List<ISubEmotionAdapter<?>> getAdapters() {
        return adapters;
    }

    public EmojiPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Does nothing unless the store marked a change. The flag is cleared before rebuilding, so
     * several triggers cause only one rebuild. The old recent rows are removed with subList(0,
     * recentCount).clear(), then insertRecentEmojis puts fresh ones on top. The size check keeps
     * the subList inside the list's bounds.
     */
    public void refreshRecentEmojis(boolean isSwitchingTab) {
        // db中没有数据更新
        if (!RecentEmojiStore.changedFlag) {
            return;
        }

        // 当前在普通表情tab | 准备切换tab
        boolean refreshTime = getCurrentItem() != 0 && !isSwitchingTab;
        if (refreshTime) {
            return;
        }
        RecentEmojiStore.changedFlag = false;
        if (recentAdapter != null) {
            if (recentAdapter.getDataList().size() > recentCount) {
                recentAdapter.getDataList().subList(0, recentCount).clear();
                recentCount = 0;
                // 改变了最近使用的任意一项
                if (showRecentEmoji) {
                    insertRecentEmojis(recentAdapter);
                }
                // recentCount now counts the new rows plus header. Below 9, the whole list is
                // redrawn; otherwise only the first recentCount rows are reported as changed.
                if (recentCount < 9) {
                    // 不够一屏，使用全量更新
                    recentAdapter.notifyDataSetChanged();
                } else {
                    // 已满一屏, 更新改变项
                    recentAdapter.notifyItemRangeChanged(0, recentCount);
                }
            }
        }
    }

    /**
     * Treats the adapter's first item as the import tile, so its item count minus one is the
     * number of doodle tiles. If the server list is longer, only its first bean is inserted at
     * position 1, just below that tile. For example, 3 beans against 3 adapter items (tile plus 2)
     * inserts one bean. An empty or null list, or no doodle page, does nothing.
     */
    public void refreshTuyaExpressions() {
        List<ExpressionTuyaBean> tuyaBeans = ExpressionNet.getExpressionTuyaBeans();
        if (CollectionUtils2.isEmpty(tuyaBeans)) {
            return;
        }
        if (tuyaAdapter != null) {
            if (tuyaBeans.size() <= tuyaAdapter.getData().size() - 1) {
                return;
            }
            ExpressionTuyaBean tuyaBean = tuyaBeans.get(0);
            EaseEmojicon item = new EaseEmojicon(EaseEmojicon.Type.TUYA
                    , tuyaBean.packUrl, tuyaBean.id, tuyaBean.width, tuyaBean.height
                    , tuyaBean.reviewState);
            tuyaAdapter.insertItem(item, 1);
        }
    }

    /**
     * Rebuilds the whole doodle list from the current beans. The import tile here depends only on
     * roomChat, not on the custom-expression switch. tuyaAdapter is used without a null check, so
     * the doodle page must already exist.
     */
    public void resetTuyaData() {
        EaseEmojicon addEaseEmojicon = new EaseEmojicon("tuya_expression_add", EaseEmojicon.Type.TUYA);
        List<EaseEmojicon> tuyas = new ArrayList<>();
        List<ExpressionTuyaBean> tuyaBeans = ExpressionNet.getExpressionTuyaBeans();
        if (!roomChat) {
            tuyas.add(addEaseEmojicon);
        }
        if (tuyaBeans != null) {
            for (ExpressionTuyaBean tuyaBean : tuyaBeans) {
                EaseEmojicon item = new EaseEmojicon(EaseEmojicon.Type.TUYA
                        , tuyaBean.packUrl, tuyaBean.id, tuyaBean.width, tuyaBean.height
                        , tuyaBean.reviewState);
                tuyas.add(item);
            }
        }
        tuyaAdapter.getData().clear();
        tuyaAdapter.setData(tuyas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending change notice; a panel built later reads the store afresh in
        // createAllEmojiView.
        RecentEmojiStore.changedFlag = false;
    }

    /**
     * Forwards every visibility change to the listener, but rebuilds recents only on becoming
     * visible. With isSwitchingTab false, the rebuild happens only if the first page is current.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onViewVisibilityChanged(visibility);
        }
        if (visibility != VISIBLE) {
            return;
        }
        refreshRecentEmojis(false);
    }

    /**
     * init view
     */
    public void setActivity(Activity activity, boolean fromSessionsMsg, boolean fromChat) {
        // The activity is passed to the EmojiconAdapter instances built next, so it must be set
        // before initPages runs.
        this.activity = activity;
        initPages(fromSessionsMsg, fromChat);
    }

    /**
     * Kept for pages built later by initPages, and pushed to the adapters that already exist.
     */
    public void setEmojEnable(boolean emojEnable) {
        this.emojEnable = emojEnable;
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetEnable(emojEnable);
        }
    }

    public void setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    /**
     * Reaches only adapters that exist at call time; initPages does not reapply musicStoryMode.
     */
    public void setMusicStoryMode(boolean musicStoryMode) {
        this.musicStoryMode = musicStoryMode;
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.trySetMusicStoryMode(this.musicStoryMode);
        }
    }

    /**
     * Reaches only adapters that exist at call time; initPages does not reapply mutualFollow.
     */
    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        if (CollectionUtils2.isEmpty(adapters)) return;
        for (ISubEmotionAdapter<?> adapter : adapters) {
            adapter.setMutualFollow(mutualFollow);
        }
    }

    public void setOnViewVisibilityChanged(onViewVisibilityChanged visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setRoomChat(boolean roomChat) {
        this.roomChat = roomChat;
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setShowRecentEmoji(boolean showRecentEmoji) {
        this.showRecentEmoji = showRecentEmoji;
    }

    /**
     * Must be set before setActivity. Besides choosing pages, the "Conversation" value also lets
     * saved guild emojis appear among recents.
     */
    public void setmSource(String dataSource) {
        source = dataSource;
    }

    public interface onViewVisibilityChanged {
        void onViewVisibilityChanged(int visibility);
    }

    /**
     * Serves views built up front by the create methods instead of inflating pages on demand.
     */
    class EmojiPagerAdapter extends PagerAdapter {
        private List<View> views;

        EmojiPagerAdapter(List<View> views) {
            this.views = views;
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Detaches the page's view from the pager, though the view stays in views for reuse.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view that already has a parent cannot be added again, since ViewGroup.addView
            // throws for a child with a parent; an attached page is returned as is.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are identified by the same View object that instantiateItem returned.
            return view == object;
        }
    }
}
