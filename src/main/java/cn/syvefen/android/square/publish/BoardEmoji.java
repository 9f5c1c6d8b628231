/*
 * A Fragment that shows an emoji board. A row of tabs drives an EmojiPagerView, and a tab's
 * position in tabViews is used as its page index. The tabs are the emoji tab, the optional custom
 * and tuya tabs, and one tab per emoticon bag. Setters called before the view exists only fill
 * fields, which onCreateView then pushes into the pager. When a bag's page is first selected while
 * its grid is empty, the bag's expressions are fetched and filled in, skipping URLs from
 * ExpressionNet.getExpressionUrls. The fragment registers on the event bus in onCreateView and
 * unregisters in onDestroy, so it can react to custom-expression and tuya refresh events.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.bean.RefreshTuyaEvent;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.sensetime.bean.SwitchCustomExpressionEvent;
import cn.cynevel.android.component.SoulRouter;

import app.source.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import app.util2.DensityUtils2;
import app.util2.ViewGroupUtils;

import app.eventbus.EventBusHelper;

public class BoardEmoji extends Fragment implements EventHandler<SwitchCustomExpressionEvent> {
    private LinearLayout iconContainer;
    private EmojiPagerView pagerView;
    private View bottomLayout;
    private ImageView manageButton;
    private LinearLayout faceContainer;
    private ImageView deleteButton;
    /**
     * Applied to the delete button in onCreateView; it changes only through setDeleteEnabled while
     * the button exists.
     */
    private boolean deleteEnabled;
    private View rootView;
    List<Photo> photos;
    /**
     * Packs whose expression URL is in this set are skipped when a bag page is filled; it is set
     * at the end of onCreateView.
     */
    private Set<String> filteredPackUrls;
    /**
     * Becomes true after faceContainer's first global layout and is never reset.
     */
    boolean layoutReady;
    private View emojiTab;
    private View customTab;
    private View tuyaTab;
    /**
     * Height given to faceContainer by applyContainerHeight; until it is set, the container gets a
     * height of 0.
     */
    int containerHeight;
    /**
     * For this source and CommonShare, no pack tabs are added, and refreshPacks leaves out the
     * custom and tuya tabs.
     */
    private final String welneLorSource = "WelneLor";
    private final String commonShareSource = "CommonShare";
    private boolean activityMode = false;
    /**
     * Order decides page index: each selection code path turns a tab into a pager page with
     * tabViews.indexOf.
     */
    List<View> tabViews = new ArrayList<>();
    /**
     * Only the pack tabs, kept apart so refreshPacks can remove them from iconContainer without
     * touching the fixed tabs.
     */
    List<View> packViews = new ArrayList<>();
    /**
     * If set, it is called with null on every onResume.
     */
    private Consumer<Void> resumeCallback;
    /**
     * Stored as the root view's tag in onCreateView.
     */
    int boardType = 3;
    private boolean fromComment;
    private boolean groupChat = false;
    /**
     * The page last chosen through a tab; refreshPacks restores it and clamps it to the page
     * count.
     */
    int currentTabIndex = 0;
    boolean mutualFollow = true;
    /**
     * -1 means unset. onCreateView applies it only when it is above 0.
     */
    private int bottomPadding = -1;
    private boolean roomChat = false;
    /**
     * The activity's fl_mask overlay; every tab or page change empties and hides it, and a null
     * value is tolerated.
     */
    private ViewGroup maskLayout;
    private boolean showRecentEmoji = true;
    /** The side of the emojis in px (the comment menu's 36dp); 0 keeps the grid's own. */
    private int emojiSize;
    /**
     * Makes scroll_view INVISIBLE rather than GONE, so it still takes up its space.
     */
    private boolean scrollHidden = false;
    private boolean hideAll = false;
    private boolean emojiEnabled = true;
    private String source;
    /**
     * rootView and pagerView outlive a view re-creation, so this guards the one-time steps:
     * putting emojiTab into tabViews and attaching the page listener.
     */
    private boolean initialized = false;

    public BoardEmoji() {
        // empty
    }

    /**
     * These values live only in fields, not in the arguments Bundle. A Fragment re-created by the
     * system through the empty constructor falls back to activityMode false, boardType 3 and no
     * source.
     */
    public BoardEmoji(boolean activityMode, int boardType) {
        this.activityMode = activityMode;
        this.boardType = boardType;
    }

    public BoardEmoji(boolean activityMode, int boardType, String source) {
        this.activityMode = activityMode;
        this.boardType = boardType;
        this.source = source;
    }

    /**
     * Called before each tab or page switch so that no overlay from the previous page stays on
     * screen.
     */
    private void clearMaskLayer() {
        if (maskLayout != null) {
            maskLayout.removeAllViews();
            maskLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Appends one 46dp tab per emoticon bag, in list order, to the container, tabViews and
     * packViews. It does nothing for the WelneLor and CommonShare sources, or when there is no
     * bag list.
     */
    private void addEmoticonPacks(){
        if (welneLorSource.equals(source) || commonShareSource.equals(source)) {
            return;
        }
        List<EmoticonBag> emoticonBags = ExpressionNet.getEmoticonBags();
        if (emoticonBags == null) {
            return;
        }
        // Returns when the container already has more than four children; with four or fewer,
        // every bag is appended again. packViews is not cleared here, so a rebuild must remove the
        // old pack tabs first, as refreshPacks does.
        if (iconContainer.getChildCount() > 4) {
            return;
        }
        for (EmoticonBag emoticonBag : emoticonBags) {
            // Inflated with a null parent, so the layout's root params are dropped; hence the
            // explicit 46dp params below.
            RelativeLayout tab = (RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_expression_pack, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils2.dpToPx(46f),
                    DensityUtils2.dpToPx(46f));
            params.gravity = Gravity.CENTER;
            tab.setLayoutParams(params);
            iconContainer.addView(tab);
            ImageView icon = tab.findViewById(R.id.img_emoji);
            ImageLoader.load(getContext(), CDNSwitchUtils.preHandleUrl(emoticonBag.packIconUrl), icon);
            tab.setOnClickListener(v -> onPackClick(tab, v));
            // onPageSelected reads this bag back to know which pack to fetch.
            tab.setTag(R.id.key_data, emoticonBag);
            packViews.add(tab);
            // onPackClick turns this position in tabViews into the pager page, so the pack tabs
            // must follow the fixed tabs in the same order as the pager's pages.
            tabViews.add(tab);
        }
    }

    /**
     * A tap on a tab that is no longer in tabViews does nothing beyond clearing the mask.
     */
    private void onPackClick(RelativeLayout tab, View v) {
        clearMaskLayer();
        if (tabViews != null && tabViews.indexOf(tab) != -1) {
            ViewGroupUtils.selectOnlyView(tab);
            currentTabIndex = tabViews.indexOf(tab);
            pagerView.setCurrentItem(tabViews.indexOf(tab));
        }
    }


    /**
     * Only stored; it reaches the pager in onCreateView, so it must be set before the view is
     * created. The same holds for setShowRecentEmoji, setBoardType, setGroupChat and
     * setActivityMode.
     */
    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setShowRecentEmoji(boolean showRecentEmoji) {
        this.showRecentEmoji = showRecentEmoji;
    }

    public void setBoardType(int boardType) {
        this.boardType = boardType;
    }

    public void setFaceContainerVisibility(int visibility) {
        if (faceContainer != null) {
            faceContainer.setVisibility(visibility);
        }
    }

    /**
     * Does nothing before the view exists.
     */
    public void clearPagerState() {
        if (pagerView != null) {
            pagerView.refreshRecentEmojis(false);
        }
    }

    public void setHideAll() {
        hideAll = true;
    }

    /**
     * Only read in onCreateView, so it has no effect on a view that already exists.
     */
    public void hideScroll() {
        scrollHidden = true;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LightInteractEmojiUtils.INSTANCE.loadEmojis();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView reuses the same views, tabs and
        // listeners instead of building new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.board_emoji, container, false);
        }
        ButterKnife.bind(this, rootView);
        emojiTab = rootView.findViewById(R.id.img_emoji);
        customTab = rootView.findViewById(R.id.img_emoji_custom);
        tuyaTab = rootView.findViewById(R.id.img_emoji_tuya);
        pagerView = rootView.findViewById(R.id.pager_view);
        iconContainer = rootView.findViewById(R.id.iconContainer);
        bottomLayout = rootView.findViewById(R.id.bottomLay);
        manageButton = rootView.findViewById(R.id.emoticom_manage);
        faceContainer = rootView.findViewById(R.id.ll_face_container);
        deleteButton = rootView.findViewById(R.id.emoji_delete);
        // Every toolbar button goes through onToolbarClick, which dispatches on the view id.
        emojiTab.setOnClickListener(this::onToolbarClick);
        customTab.setOnClickListener(this::onToolbarClick);
        rootView.findViewById(R.id.emoticom_add).setOnClickListener(this::onToolbarClick);
        manageButton.setOnClickListener(this::onToolbarClick);
        deleteButton.setOnClickListener(this::onToolbarClick);
        tuyaTab.setOnClickListener(this::onToolbarClick);
        // Looked up in the hosting activity's layout, so getActivity() must be non-null here.
        maskLayout = getActivity().findViewById(R.id.fl_mask);
        EventBusHelper.register(this);
        // On the first setup emojiTab is the only entry, so it is page 0.
        if (!initialized) {
            tabViews.add(emojiTab);
        }
        // Hidden, but refreshPacks can still put it in tabViews, so its page index stays valid.
        customTab.setVisibility(View.GONE);
        rootView.findViewById(R.id.scroll_view).setVisibility(scrollHidden ? View.INVISIBLE : View.VISIBLE);
        rootView.findViewById(R.id.emoticom_add).setVisibility(View.GONE);

        deleteButton.setEnabled(deleteEnabled);
        addEmoticonPacks();
        ViewGroupUtils.selectOnlyView(emojiTab);
        pagerView.setShowRecentEmoji(showRecentEmoji);
        pagerView.setEmojiSize(emojiSize);
        pagerView.setmSource(source);
        pagerView.setEmojEnable(emojiEnabled);
        pagerView.setFromComment(fromComment);
        pagerView.setNoScroll(true);
        // A limit of 100 keeps the pages around the current one alive, so pack grids that were
        // filled lazily are not destroyed when the user moves away.
        pagerView.setOffscreenPageLimit(100);
        pagerView.setRoomChat(roomChat);
        pagerView.setGroupChat(groupChat);
        pagerView.setActivity(getActivity(), activityMode, mutualFollow);
        // 0 on the first setup; on later calls it is wherever emojiTab sits in the rebuilt list.
        currentTabIndex = tabViews.indexOf(emojiTab);
        pagerView.setCurrentItem(tabViews.indexOf(emojiTab));
        if (!initialized) {
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clearMaskLayer();
                // The emoji page shows delete and hides manage; the custom, tuya and pack pages do
                // the reverse.
                if (position == tabViews.indexOf(emojiTab)) {
                    ViewGroupUtils.selectOnlyView(emojiTab);
                    deleteButton.setVisibility(View.VISIBLE);
                    manageButton.setVisibility(View.GONE);
                } else if (position == tabViews.indexOf(customTab)) {
                    ViewGroupUtils.selectOnlyView(customTab);
                    deleteButton.setVisibility(View.GONE);
                    manageButton.setVisibility(View.VISIBLE);
                } else if (position == tabViews.indexOf(tuyaTab)) {
                    ViewGroupUtils.selectOnlyView(tuyaTab);
                    deleteButton.setVisibility(View.GONE);
                    manageButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    manageButton.setVisibility(View.VISIBLE);
                    if (pagerView != null && pagerView.getPagerAdapter() != null) {
                        List<View> adapters = pagerView.getPagerAdapter().getViews();
                        // Assumes the adapter's views are in the same order as tabViews, since the
                        // same position indexes both.
                        if (adapters != null && adapters.size() > position
                            && adapters.get(position) instanceof RecyclerView) {
                            RecyclerView subGridView = (RecyclerView) adapters.get(position);
                            // An empty grid means nothing is loaded yet. If a fetch brings back no
                            // expressions the grid stays empty, so the fetch runs again the next
                            // time the page is selected.
                            if (subGridView != null && subGridView.getChildCount() <= 0) {
                                if (position < tabViews.size() && tabViews.get(position)
                                    .getTag(R.id.key_data) != null) {
                                    EmoticonBag tag = (EmoticonBag) tabViews.get(position).getTag(R.id.key_data);
                                    ExpressionNet net = new ExpressionNet();
                                    long packId = tag.packId;
                                    // A packId of 0 falls back to the bag's id.
                                    if (packId == 0) {
                                        packId = tag.id;
                                    }
                                    // load the pack's expressions lazily when its empty page is first shown
                                    net.fetchEmoticonBag(packId, (success, emoji) -> {
                                        try {
                                            List<EaseEmojicon> emojis = new ArrayList<>();
                                            if (emoji != null) {
                                                for (Expression expression : emoji) {
                                                    if (filteredPackUrls != null && filteredPackUrls.contains(expression.packUrl)) {
                                                        continue;
                                                    }
                                                    EaseEmojicon easeEmojicon = new EaseEmojicon(
                                                        EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height);
                                                    easeEmojicon.isPackExpression = true;
                                                    emojis.add(easeEmojicon);
                                                }
                                            }
                                            ((ISubEmotionAdapter) pagerView.getAdapters().get(position)).setData(emojis);
                                        } catch (Exception e) {
                                            Log.w("BoardEmoji", "Failed to show pack expressions", e);
                                        }
                                    });
                                }
                            }
                        }
                        // The tab bar highlight follows the pager even when the page was changed
                        // without a tab tap.
                        if (position >= 0 && position < tabViews.size()) {
                            ViewGroupUtils.selectOnlyView(tabViews.get(position));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
            initialized = true;
        }
        rootView.setTag(boardType);
        // Only a positive value replaces the layout's bottom padding.
        if (bottomPadding > 0) {
            faceContainer.setPadding(faceContainer.getPaddingLeft(), faceContainer.getPaddingTop(),
                faceContainer.getPaddingRight(), bottomPadding);
        }
        // One-shot listener: it removes itself after the first layout so that layoutReady is set
        // only once.
        faceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
                faceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Assigned after the page listener is attached. Fetch callbacks read the field when they
        // run, so they see this value.
        filteredPackUrls = ExpressionNet.getExpressionUrls();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not when the view is destroyed, so events still reach the
        // fragment while it has no view.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the height each time the fragment is shown again, since the stored height
            // may have changed while it was hidden.
            applyContainerHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyContainerHeight();
        if (resumeCallback != null) {
            resumeCallback.accept(null);
        }
    }


    /**
     * Rebuilds the tab order: emoji, then custom, then tuya, then the packs. The custom and tuya
     * tabs are left out for the WelneLor and CommonShare sources. The pages are rebuilt by
     * initPages before the pack tabs are re-added.
     */
    public void refreshPacks() {
        if (tabViews == null || packViews == null) {
            return;
        }
        // Pages are rebuilt before the pack tabs are re-added, so the new tab order lines up with
        // the new pages.
        pagerView.initPages(activityMode, mutualFollow);
        for (View view : packViews) {
            iconContainer.removeView(view);
        }
        tabViews.clear();
        packViews.clear();
        tabViews.add(emojiTab);
        if (!welneLorSource.equals(source) && !commonShareSource.equals(source)) {
            tabViews.add(customTab);
            // Example: source "Publish" makes the first clause true but the last one false, so the
            // tuya tab is added only for "Conversation" outside group chat.
            if (("Conversation".equals(source) || "Publish".equals(source)) && !groupChat && !"Publish".equals(source)) {
                tuyaTab.setVisibility(View.VISIBLE);
                tabViews.add(tuyaTab);
            }
        }
        // The fixed tabs remain in iconContainer, so the child-count check in addEmoticonPacks
        // counts them too.
        addEmoticonPacks();
        if (pagerView.getPagerAdapter() != null) {
            int count = pagerView.getPagerAdapter().getCount();
            // Example: currentTabIndex 5 with 4 pages selects page 3, the last one.
            if (currentTabIndex >= count) {
                pagerView.setCurrentItem(count - 1);
            } else {
                pagerView.setCurrentItem(currentTabIndex);
            }
        }
    }

    void onToolbarClick(View view) {
        clearMaskLayer();
        if (view.getId() == R.id.img_emoji) {
            currentTabIndex = tabViews.indexOf(emojiTab);
            pagerView.setCurrentItem(currentTabIndex);
        } else if (view.getId() == R.id.img_emoji_custom) {
            currentTabIndex = tabViews.indexOf(customTab);
            pagerView.setCurrentItem(currentTabIndex);
            pagerView.setCurrentItem(currentTabIndex);
        } else if (view.getId() == R.id.img_emoji_tuya) {
            currentTabIndex = tabViews.indexOf(tuyaTab);
            pagerView.setCurrentItem(currentTabIndex);
        } else if (view.getId() == R.id.emoticom_add) { // 添加表情装
            SoulRouter.instance().build("/publish/expressionShopActivity").navigate(getContext());
        } else if (view.getId() == R.id.emoticom_manage) { // 管理
            SoulRouter.instance().build("/publish/expressionPackActivity").withBoolean("isMine", false).navigate(getContext());
        } else if (view.getId() == R.id.emoji_delete) {
            // Nothing is deleted here; an EaseEmojicon with the delete marker text, the icon and
            // fromComment is posted on the event bus for subscribers.
            EaseEmojicon easeEmojicon = new EaseEmojicon();
            easeEmojicon.fromComment = fromComment;
            easeEmojicon.setEmojiText("em_delete_delete_expression");
            easeEmojicon.setIcon(R.drawable.icon_emoji_delete);
            EventBusHelper.post(easeEmojicon);
        }
    }

    /**
     * Stored for onCreateView and pushed to the pager at once if the view exists.
     */
    public void setEmojiEnabled(boolean emojiEnabled) {
        this.emojiEnabled = emojiEnabled;
        if (pagerView == null) {
            return;
        }
        pagerView.setEmojEnable(emojiEnabled);
    }

    /**
     * Before the view exists the value is not stored at all, so onCreateView still applies false.
     */
    public void setDeleteEnabled(boolean deleteEnabled) {
        if (deleteButton != null) {
            this.deleteEnabled = deleteEnabled;
            deleteButton.setEnabled(deleteEnabled);
        }
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        if (pagerView != null) {
            pagerView.setMutualFollow(mutualFollow);
        }
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Takes effect at once if the view exists, otherwise on the next resume or show.
     */
    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
        applyContainerHeight();
    }

    public void setBottomPadding(int bottomPadding) {
        // Negative values are ignored; 0 clears the bottom padding only while the view exists.
        if (bottomPadding >= 0) {
            this.bottomPadding = bottomPadding;
            if (faceContainer != null) {
                faceContainer.setPadding(faceContainer.getPaddingLeft(), faceContainer.getPaddingTop(),
                    faceContainer.getPaddingRight(), bottomPadding);
            }
        }
    }

    void applyContainerHeight() {
        if (faceContainer != null) {
            // Replaces the container's params with fresh FrameLayout params, so only the width and
            // height are kept.
            faceContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
        }
    }

    public void setActivityMode(boolean activityMode) {
        this.activityMode = activityMode;
    }

    @Subscribe @Override public void handleEvent(SwitchCustomExpressionEvent event) {
        // Jumps to whatever page index customTab holds in tabViews.
        pagerView.setCurrentItem(tabViews.indexOf(customTab));
    }

    @Subscribe public void handleEvent(RefreshTuyaEvent tuyaEvent) {
        // A partial update refreshes the tuya expressions; a full update resets the tuya data.
        if (!tuyaEvent.isAllUpdate()) {
            pagerView.refreshTuyaExpressions();
        } else {
            pagerView.resetTuyaData();
        }
    }

}
