/*
 * Drives a pager of two or three same-layout pages in a music dialog, each page a MusicViewHolder
 * wrapping a vertical list backed by its own NewAudioStyleItemAdapter. onBindViewHolder only picks
 * a header and tab type for each position; the list is filled and its click and load-more
 * listeners attached when switchTab is called for that page. The post and style lists, the current
 * post, the audio mode and the selected style or label live on the outer adapter, so every holder
 * reads and changes the same state and cached lists survive rebinding. Playback and most paged
 * requests go through levitateWindow, which must be set before any tab is switched or any row is
 * clicked.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.MusicApiHelper;
import app.profile.UserSession;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.component.square.main.squarepost.body.MusicDialogEvents;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

/**
 * Every page inflates the same layout and toggles which header block is visible; itemCount decides
 * which tab each position hosts.
 */
public class NewMusicStyleAdapter extends RecyclerView.Adapter<NewMusicStyleAdapter.MusicViewHolder> {
    /**
     * With 3, positions 0, 1 and 2 host the similar or category page, the random page and the
     * liked page; with 2 the first of these is dropped, so position 0 is random and 1 is liked.
     * Positions above 2 fall to the default branches and stay unbound.
     */
    private int itemCount = 3;
    /**
     * Read by onBindViewHolder and switchTab: 6 makes page 0 show the author header and similar
     * list, and 3 makes a tap on the row already playing be ignored in the random and liked tabs.
     * Holder clicks overwrite it with 4, 6 or 7.
     */
    @NewMusicLevitate.AudioMode
    private int audioMode = 3;

    /**
     * 选中的音乐类型
     */
    private NewAudioStyle selectedStyle;
    /**
     * 选中的风格Id
     */
    private long selectedStyleId;
    /**
     * 选中的标签Id
     **/
    private long selectedLabelId;
    /**
     * 音乐类型名称
     */
    private String styleName = "";
    /**
     * 当前音乐
     */
    private NewAudioPost currentPost;
    /**
     * 是否是标签层级
     */
    private boolean isLabelMode;
    /**
     * 展示同类音乐
     */
    private boolean showSimilar = false;

    /**
     * It is dereferenced without a null check by every loader and click handler, so it has to be
     * assigned before any of them runs.
     */
    public NewMusicLevitate levitateWindow;
    /**
     * 当前风格音乐列表
     */
    public List<NewAudioPost> categoryPosts;
    /***
     * 相似音乐列表
     */
    public List<NewAudioPost> similarPosts;
    /**
     * 类型列表
     */
    public List<NewAudioStyle> audioStyles;
    /***
     * 我赞过的列表
     */
    public List<NewAudioPost> likedPosts;
    /***
     * 随心听列表
     */
    public List<NewAudioPost> randomPosts;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Always the default type, so one holder type serves every page and a recycled holder may be
     * bound to any position.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the smallest postId in the list, or -1 when the list is null or empty; the random,
     * category and similar loaders send it as the paging cursor, with -1 meaning the first page.
     * Example: ids 40, 12, 33 start the minimum at 40, drop it to 12 and return 12.
     */
    public long findMinPostId(List<NewAudioPost> posts) {
        long minPostId = -1;
        if (posts != null && posts.size() > 0) {
            minPostId = posts.get(0).postId;
            for (NewAudioPost post : posts) {
                if (post.postId < minPostId) {
                    minPostId = post.postId;
                }
            }
        }
        return minPostId;
    }

    /**
     * Only configures the header and, through setTabType, the inner adapter's mode (1 for random,
     * 3 for liked); it loads no data, so a page stays empty until switchTab is called for it.
     */
    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        switch (position) {
            case 0:
                if (getItemCount() == 2) {
                    // 随心听
                    holder.setupRandomHeader();
                    holder.setTabType(1);
                } else {
                    // With three pages, page 0 shows the author header when audioMode is 6, with
                    // its back arrow only when showSimilar is false; any other mode shows the
                    // similar/category header, and this branch leaves the tab type unchanged.
                    if (audioMode == 6) {
                        // 播放相似音乐 展示作者信息
                        holder.bindUserHeader(!showSimilar);
                    } else {
                        holder.setupSimilarHeader();
                    }
                }
                break;
            case 1:
                // Position 1 is liked on a two-page pager but random on a three-page one, the same
                // mapping as case 1 of switchTab.
                if (getItemCount() == 2) {
                    holder.showLikedTab();
                    holder.setTabType(3);
                } else {
                    holder.setupRandomHeader();
                    holder.setTabType(1);
                }
                break;
            case 2:
                holder.showLikedTab();
                holder.setTabType(3);
                break;
            default:
                break;
        }
    }


    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so layout params exist and can be resized
        // before the holder is returned.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_ms_new_music_category_item, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Each page is 26dp narrower than the screen; for instance, on a 1080 px screen where 26dp
        // converts to 78 px the page is 1002 px, and the int cast truncates any fraction.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(26.0F));
        itemView.setLayoutParams(layoutParams);
        return new MusicViewHolder(itemView);
    }

    /**
     * Shown as the current category by setupSimilarHeader; style and tag clicks inside the holder
     * also overwrite it.
     */
    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /**
     * When no style has been picked from the panel, label mode makes a category row that has a
     * label play in mode 7 with that label id instead of mode 3.
     */
    public void setLabelMode(boolean labelMode) {
        isLabelMode = labelMode;
    }

    /**
     * Read by the author header, the follow and chat actions, the first-page exclusion of the
     * random and category requests, and the similar list, where it becomes row 0.
     */
    public void setCurrentPost(NewAudioPost currentPost) {
        this.currentPost = currentPost;
    }

    /**
     * When true, the similar header shows its back arrow and the author header hides its own.
     */
    public void setShowSimilar(boolean showSimilar) {
        this.showSimilar = showSimilar;
    }

    public void setAudioMode(@NewMusicLevitate.AudioMode int audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * Changes the page mapping used by onBindViewHolder and switchTab; nothing here notifies the
     * adapter, so the caller has to refresh the pager itself.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Sent as labelId by loadCategoryPosts; a style tag click resets it to -1.
     */
    public void setSelectedLabelId(long selectedLabelId) {
        this.selectedLabelId = selectedLabelId;
    }

    /**
     * Sent as styleId by loadCategoryPosts unless the window's current mode makes it send -1.
     */
    public void setSelectedStyleId(long selectedStyleId) {
        this.selectedStyleId = selectedStyleId;
    }

    /**
     * Non-static, so it reads and writes the outer adapter's lists and selection fields directly
     * and a change made from one page is seen by the others.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public View randomLikeTitleLayout;
        public View categoryTitleLayout;
        public View musicOnlyLayout;
        //选择类型
        public View selectCategoryLayout;
        //单个音乐作者头像
        public RingAvatarView userAvatar;
        public TextView userName;
        public TextView itemTitle;
        public TextView changeTxt;
        public ImageView changeIcon;
        public TextView categoryTitle;
        public TextView currentCategory;
        public TextView changeCategoryTxt;
        public TextView focusButton;
        public RecyclerView musicList;
        public ImageView similarBack;
        public ImageView categoryBack;
        public ImageView musicOnlyBack;
        public NewAudioStyleItemAdapter styleAdapter;
        public LinearLayoutManager layoutManager;
        /**
         * Holds the value last passed to setTabType; bindUserHeader and setupSimilarHeader change
         * the inner adapter's mode without updating it.
         */
        public int tabType;

        /**
         * One listener instance is shared by the refresh text and icon, so both trigger the same
         * reload.
         */
        public View.OnClickListener clickListener = this::onRandomRefreshClick;


        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            musicOnlyLayout = itemView.findViewById(R.id.music_only_layout);
            musicOnlyBack = itemView.findViewById(R.id.music_only_back);
            userAvatar = itemView.findViewById(R.id.music_user_avatar);
            userName = itemView.findViewById(R.id.music_user_name);
            focusButton = itemView.findViewById(R.id.music_focus);
            randomLikeTitleLayout = itemView.findViewById(R.id.music_random_like_title_layout);
            itemTitle = randomLikeTitleLayout.findViewById(R.id.music_item_title);
            changeTxt = randomLikeTitleLayout.findViewById(R.id.music_item_change_txt);
            changeIcon = randomLikeTitleLayout.findViewById(R.id.music_item_change);
            categoryTitleLayout = itemView.findViewById(R.id.music_category_title_layout);
            categoryTitle = categoryTitleLayout.findViewById(R.id.music_category_title);
            currentCategory = categoryTitleLayout.findViewById(R.id.music_current_category);
            changeCategoryTxt = categoryTitleLayout.findViewById(R.id.music_change_category_txt);
            similarBack = itemView.findViewById(R.id.music_similar_back);

            selectCategoryLayout = itemView.findViewById(R.id.music_select_category_layout);
            categoryBack = selectCategoryLayout.findViewById(R.id.music_category_back);
            musicList = itemView.findViewById(R.id.music_list_rv);
            // Each holder owns its own layout manager and inner adapter, so pages show separate
            // rows even though the data lists sit on the outer adapter.
            layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            styleAdapter = new NewAudioStyleItemAdapter();
            // tabType is still 0 at this point, so the inner adapter starts in mode 0 until a
            // header method or setTabType changes it.
            styleAdapter.setMode(tabType);
            musicList.setLayoutManager(layoutManager);
            musicList.setAdapter(styleAdapter);
        }

        /**
         * 绑定头部信息
         *
         * @param showBack 是否展示返回键
         */
        private void bindUserHeader(boolean showBack) {
            // Mode 4 selects the inner adapter's row style for the author's similar list.
            styleAdapter.setMode(4);
            musicOnlyLayout.setVisibility(View.VISIBLE);
            musicOnlyBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            musicOnlyBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting audioMode to 4 before switchTab(0) sends page 0 to the category list
                    // rather than back into the similar list; on a two-page pager switchTab(0)
                    // opens the random tab instead.
                    audioMode = 4;
                    switchTab(0);
                    MusicDialogEvents.trackBackClick("1");
                }
            });

            // currentPost is read here without a null check, so it has to be set before this
            // header is shown.
            HeadHelper.loadAvatar(currentPost.avatarName, currentPost.avatarColor, userAvatar);
            userName.setText(currentPost.authorName);

            // The holder may have shown another header before, so the random, category and
            // style-picker blocks and the refresh controls are hidden explicitly.
            randomLikeTitleLayout.setVisibility(View.GONE);
            categoryTitleLayout.setVisibility(View.GONE);
            selectCategoryLayout.setVisibility(View.GONE);
            changeTxt.setVisibility(View.GONE);
            changeIcon.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the button's space in the row when the author is
            // the current user.
            if (UserSession.getCurrentUserIdEcpt().equals(currentPost.authorIdEcpt)) {
                //自己，不显示关注按钮
                focusButton.setVisibility(View.INVISIBLE);
            } else {
                focusButton.setVisibility(View.VISIBLE);
                updateFollowButton(currentPost.followed);
            }
        }

        /***
         * 切换到随心听
         */
        private void showRandomTab() {
            // Cached random posts are reused, so only a missing or empty list triggers a request.
            setupRandomHeader();
            if (randomPosts == null || randomPosts.size() == 0) {
                //如果以前没有数据，先去请求
                loadRandomPosts();
            }
            // Replaces any click listener a previous tab set on this inner adapter, so only the
            // tab shown last handles row taps.
            styleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                    randomPosts.get(position).toString();

                    boolean playing = true;
                    // A tap on the row already playing while audioMode is 3 is ignored; in any
                    // other mode, or on another row, playback switches.
                    if (audioMode == 3 && randomPosts.get(position).isPlaying) {
                        playing = false;
                    }
                    if (playing) {
                        clearStyleSelection(randomPosts.get(position));
                        NewAudioPost audioPost = randomPosts.get(position);
                        MusicDialogEvents.trackAudioClick(audioPost.audioName);
                        // A post carrying a style name switches to mode 1 with source 1, one
                        // without to mode 5 with source -1; both then pass the random list and the
                        // tapped index to setPlayListAt.
                        if (!TextUtils.isEmpty(audioPost.styleName)) {
                            levitateWindow.switchAudioMode(1, 1L, randomPosts.get(position));
                        } else {
                            levitateWindow.switchAudioMode(5, -1L, randomPosts.get(position));
                        }
                        levitateWindow.setPlayListAt(randomPosts, position);
                    }
                }
            });
            // Scrolling to the end calls the same loader, which replaces rather than extends the
            // list.
            styleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadRandomPosts();
                }
            });
        }

        /**
         * 清除风格选中状态
         */
        private void clearStyleSelection(NewAudioPost posts) {
            // Clearing hideOnPause tells showStylePanel and onCategoryItemClick that no style
            // picked from the panel is active any more, and every style's selected flag is reset
            // to match.
            levitateWindow.hideOnPause = false;
            if (audioStyles != null) {
                for (NewAudioStyle style : audioStyles) {
                    style.isSelected = false;
                }
            }
        }

        /**
         * 随心听标题，带换一换
         */
        public void setupRandomHeader() {
            // Only this header shows the refresh text and icon, and both are wired to the shared
            // refresh listener.
            randomLikeTitleLayout.setVisibility(View.VISIBLE);
            categoryTitleLayout.setVisibility(View.GONE);
            selectCategoryLayout.setVisibility(View.GONE);
            changeTxt.setVisibility(View.VISIBLE);
            changeIcon.setVisibility(View.VISIBLE);
            itemTitle.setText("随心听");
            changeIcon.setOnClickListener(clickListener);
            changeTxt.setOnClickListener(clickListener);
        }

        /**
         * Tracks the tap and asks for a new batch, which replaces the current random list.
         */
        private void onRandomRefreshClick(View view) {
            MusicDialogEvents.trackRandomRefresh();
            loadRandomPosts();
        }

        /***
         * 切换tab
         *
         */
        public void switchTab(int tabType) {
            // Exposure is re-enabled on the inner adapter before any tab refills it.
            styleAdapter.setShouldExpose(true);
            // Routes a page index to its tab with the same mapping as onBindViewHolder and reports
            // a tab code: 1 random, 2 category, 3 liked, 4 similar. Example: on three pages, index
            // 0 with audioMode 6 opens the similar tab and reports 4, while audioMode 4 opens the
            // category tab and reports 2.
            switch (tabType) {
                case 0:
                    if (getItemCount() == 2) {
                        showRandomTab();
                        //上报事件
                        MusicDialogEvents.trackTabExposure(1);
                    } else if (audioMode == 6) {
                        // The back arrow shows only when showSimilar is false.
                        showSimilarTab(!showSimilar);
                        //上报事件
                        MusicDialogEvents.trackTabExposure(4);
                    } else {
                        // false lets the first category page exclude the current post when that
                        // post has a style name or a shown label.
                        showCategoryTab(false);
                        //上报事件
                        MusicDialogEvents.trackTabExposure(2);
                    }
                    break;
                case 1:
                    if (getItemCount() == 2) {
                        initLikedList();
                        //上报事件
                        MusicDialogEvents.trackTabExposure(3);
                    } else {
                        showRandomTab();
                        //上报事件
                        MusicDialogEvents.trackTabExposure(1);
                    }
                    break;
                case 2:
                    initLikedList();
                    //上报事件
                    MusicDialogEvents.trackTabExposure(3);
                    break;
                default:
                    break;
            }
        }

        /**
         * 展示我赞过的
         */
        private void initLikedList() {
            // Liked posts are requested only when none are cached; load-more and row-tap listeners
            // are rebound on every call.
            showLikedTab();
            if (likedPosts == null || likedPosts.size() == 0) {
                //如果以前没有数据，先去请求
                loadLikedPosts();
            }
            styleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadLikedPosts();
                }
            });
            styleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                    likedPosts.get(position).toString();
                    try {
                        MusicDialogEvents.trackAudioClick(likedPosts.get(position).audioName);

                        // A tap on the row already playing in mode 3 leaves playback as it is;
                        // otherwise the liked list and tapped index go to setPlayListAt and the
                        // window switches to mode 2.
                        if (audioMode == 3 && likedPosts.get(position).isPlaying) {
                            //正在播放的话不必重新刷新
                        } else {
                            clearStyleSelection(likedPosts.get(position));
                            levitateWindow.setPlayListAt(likedPosts, position);
                            levitateWindow.switchAudioMode(2, -1L, likedPosts.get(position));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Header only: the refresh controls stay hidden on this tab.
         */
        private void showLikedTab() {
            randomLikeTitleLayout.setVisibility(View.VISIBLE);
            categoryTitleLayout.setVisibility(View.GONE);
            selectCategoryLayout.setVisibility(View.GONE);
            changeTxt.setVisibility(View.GONE);
            changeIcon.setVisibility(View.GONE);
            itemTitle.setText("我赞过的");
        }

        /***
         * 我赞过的分页
         */
        private void loadLikedPosts() {
            // The cursor is the postId of the last loaded liked post rather than the smallest, and
            // -1 on the first request; each request asks for 20 posts. Example: after a page
            // ending with id 501, the next request passes 501.
            long pid = -1;
            if (likedPosts != null && likedPosts.size() > 0) pid = likedPosts.get(likedPosts.size() - 1).postId;
            levitateWindow.requestPostsPage(20, pid, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onNext(List<NewAudioPost> posts) {
                    // The first non-empty page becomes likedPosts and the inner adapter's data;
                    // later pages are appended to likedPosts and the adapter is refreshed.
                    if (posts != null && posts.size() > 0) {
                        if (likedPosts == null || likedPosts.size() == 0) {
                            likedPosts = posts;
                            styleAdapter.setNewInstance(posts);
                        } else {
                            likedPosts.addAll(posts);
                            styleAdapter.notifyDataSetChanged();
                        }
                        styleAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // An empty page shows the empty layout only when nothing has loaded yet, and
                    // ends paging either way; a null response changes nothing.
                    if (posts != null && posts.size() == 0) {
                        if (likedPosts == null || likedPosts.size() == 0) {
                            styleAdapter.setEmptyView(R.layout.c_ms_audio_empty);
                            styleAdapter.setNewInstance(posts);
                        }
                        styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed request marks the load-more state failed instead of ended.
                    styleAdapter.getLoadMoreModule().loadMoreFail();
                }
            });
        }

        /***
         * 随心听列表请求
         */
        private void loadRandomPosts() {
            // The cursor is the smallest random postId, -1 on the first request; only on that
            // first request is the current post excluded by id, and not when its type is
            // MUSIC_STORY.
            long pid = findMinPostId(randomPosts);
            long rpid = -1;
            if (pid == -1 && currentPost != null && currentPost.type != Media.MUSIC_STORY) {
                rpid = currentPost.postId;
            }
            // Asks for 9 posts of audio type 1, passing rpid as the excluded post and pid as the
            // cursor.
            levitateWindow.requestAudioTypePosts(1L, 9, rpid, pid, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onNext(List<NewAudioPost> posts) {
                    if (posts != null && posts.size() > 0) {
                        // Each non-empty response replaces the list instead of appending, and
                        // paging is ended after every response, so scrolling does not grow this
                        // list.
                        randomPosts = posts;
                        styleAdapter.setNewInstance(posts);
                    }
                    styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            });
        }

        /***
         * 切换到相似音乐
         * @param showBack 是否展示返回
         */
        private void showSimilarTab(boolean showBack) {
            // The author header is bound first, so the back arrow and follow button match
            // currentPost before any rows load.
            bindUserHeader(showBack);
            styleAdapter.clearCurrent();
            // onSimilarTagClick nulls similarPosts to force a reload for the new post; otherwise
            // the cached list is shown again.
            if (similarPosts == null || similarPosts.size() == 0) {
                loadSimilar(showBack);
            } else {
                styleAdapter.setNewInstance(similarPosts);
            }
            // Tapping a row's style tag leaves the similar list for that post's style or label.
            styleAdapter.setonListenClickListener(MusicViewHolder.this::onStyleTagClick);
            // The lambda keeps showBack, so later pages are loaded with the same value.
            styleAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreSimilar(showBack));
            styleAdapter.setOnItemClickListener((adapter, view, position) ->
                    onSimilarItemClick(adapter, view, position)
            );
        }

        /***
         * 打开音乐风格界面
         */
        private void showStylePanel() {
            // Cached styles are emptied and the list shows no rows while the picker header is
            // visible and the styles load.
            if (audioStyles != null) {
                audioStyles.clear();
            }
            styleAdapter.clearCurrent();
            styleAdapter.setNewInstance(new ArrayList<>());
            selectCategoryLayout.setVisibility(View.VISIBLE);
            randomLikeTitleLayout.setVisibility(View.GONE);
            categoryTitleLayout.setVisibility(View.GONE);
            categoryBack.setOnClickListener(MusicViewHolder.this::onCategoryBackClick);
            // Styles are not paged, so a load-more request is ended at once.
            styleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            });
            if (audioStyles == null || audioStyles.size() == 0) {
                SimpleHttpCallback<List<NewAudioStyle>> callback = new SimpleHttpCallback<List<NewAudioStyle>>() {
                    @Override
                    public void onNext(List<NewAudioStyle> audioStyleList) {
                        if (audioStyleList != null && audioStyleList.size() > 0) {
                            audioStyles = audioStyleList;
                            // hideOnPause is true after a style was picked, so the style whose id
                            // equals the window's source id is marked selected again.
                            if (levitateWindow.hideOnPause) {
                                for (NewAudioStyle style : audioStyleList) {
                                    if (style.styleId == levitateWindow.getSourceId()) {
                                        style.isSelected = true;
                                    } else {
                                        style.isSelected = false;
                                    }
                                }
                            }
                            styleAdapter.setNewInstance(audioStyles);
                            styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                };
                // The style list comes from PostApiService rather than levitateWindow; an error
                // leaves the picker empty.
                PostApiService.getAudioStyles(callback);
            } else {
                styleAdapter.setNewInstance(audioStyles);
            }
            styleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                    // Ignores taps that arrive before any styles have loaded.
                    if (CollectionUtils2.isEmpty(audioStyles)) {
                        return;
                    }
                    audioStyles.get(position).toString();
                    selectedStyle = audioStyles.get(position);
                    // hideOnPause is set even when the tapped style was already selected.
                    levitateWindow.hideOnPause = true;
                    // Tapping the style already selected changes nothing further. Otherwise
                    // exactly one style is marked by id, its id and name are stored, categoryPosts
                    // is emptied so the next category tab refetches, and the window switches to
                    // mode 4 with the style's audio.
                    if (!selectedStyle.isSelected) {
                        for (NewAudioStyle style : audioStyles) {
                            style.isSelected = style.styleId == selectedStyle.styleId;
                        }
                        selectedStyleId = selectedStyle.styleId;
                        styleName = selectedStyle.styleName;
                        if (categoryPosts != null) categoryPosts.clear();
                        audioMode = 4;
                        levitateWindow.switchAudioMode(4, selectedStyle.styleId, selectedStyle.audio);
                        styleAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /***
         * 相似音乐点击后的tag
         * @param view 风格标签View
         */
        private void onStyleTagClick(View view) {
            // The tag is expected to hold the row's NewAudioPost; any other tag makes the cast
            // fail.
            NewAudioPost audioPost = (NewAudioPost) view.getTag();
            currentPost = audioPost;
            // A post with a shown label switches to mode 7 with its label id and sets the style id
            // to -1; otherwise it switches to mode 4 with its style id and sets the label id to
            // -1. Either way categoryPosts is dropped and switchTab(0) opens the category tab,
            // which refetches with the new ids.
            if (currentPost.showLabel()) {
                audioMode = 7;
                // The Long label id is narrowed to int before being widened back for the call and
                // for the field.
                levitateWindow.switchAudioMode(7, currentPost.label.getLabelId().intValue(), currentPost);
                styleName = currentPost.labelName();
                selectedLabelId = currentPost.label.getLabelId().intValue();
                isLabelMode = true;
                selectedStyleId = -1;
            } else {
                audioMode = 4;
                levitateWindow.switchAudioMode(4, currentPost.styleId, currentPost);
                styleName = currentPost.styleName;
                selectedStyleId = currentPost.styleId;
                isLabelMode = false;
                selectedLabelId = -1;
            }
            categoryPosts = null;
            switchTab(0);
            //上报事件
            MusicDialogEvents.trackStyleTagClick(currentPost.styleName);
        }

        /**
         * 相似音乐单个item点击
         */
        private void onSimilarItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // A position past the cached list only refreshes the rows, and a tap on the row
            // already playing does nothing.
            if (similarPosts != null && similarPosts.size() > position) {
                similarPosts.get(position).toString();
                NewAudioPost newPost = similarPosts.get(position);
                MusicDialogEvents.trackAudioClick(newPost.audioName);
                if (!newPost.isPlaying) {
                    levitateWindow.setPlayListAt(similarPosts, position);
                    // The similar list and tapped index go to setPlayListAt, then the window
                    // switches to mode 6 with the post's style id.
                    levitateWindow.switchAudioMode(6, similarPosts.get(position).styleId, similarPosts.get(position));
                }
            } else {
                styleAdapter.notifyDataSetChanged();
            }
        }

        /**
         * 同类音乐分页
         *
         * @param showBack 是否展示返回
         */
        private void loadMoreSimilar(boolean showBack) {
            // Pages reuse the first-page loader, whose cursor skips row 0.
            loadSimilar(showBack);
        }

        /***
         * 相似推荐标题
         */
        private void setupSimilarHeader() {
            // Mode 2 selects the inner adapter's row style for category lists, and the header
            // shows the stored styleName.
            styleAdapter.setMode(2);
            musicOnlyLayout.setVisibility(View.GONE);
            randomLikeTitleLayout.setVisibility(View.GONE);
            selectCategoryLayout.setVisibility(View.GONE);
            categoryTitleLayout.setVisibility(View.VISIBLE);
            categoryTitle.setText("相似推荐");
            currentCategory.setText(styleName);
            // The back arrow shows only while showSimilar is true and reopens the similar list
            // with its own back arrow hidden.
            similarBack.setVisibility(showSimilar ? View.VISIBLE : View.GONE);
            similarBack.setOnClickListener(MusicViewHolder.this::onSimilarClick);
        }

        /**
         * 展示分类音乐
         *
         * @param showBack 是否从风格选择返回
         */
        private void showCategoryTab(boolean showBack) {
            // Header first, then cached category posts or a request; all listeners are rebound
            // because another tab may have replaced them on this inner adapter.
            setupSimilarHeader();
            styleAdapter.clearCurrent();
            if (categoryPosts == null || categoryPosts.size() == 0) {
                loadCategoryPosts(showBack);
            } else {
                styleAdapter.setNewInstance(categoryPosts);
            }
            // A row's similar tag opens the similar list for that post.
            styleAdapter.setOnSimilarClickListener(MusicViewHolder.this::onSimilarTagClick);
            styleAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreCategory(showBack));
            // Both the change text and the current category name open the style picker.
            changeCategoryTxt.setOnClickListener(MusicViewHolder.this::onChangeCategoryClick);
            currentCategory.setOnClickListener(MusicViewHolder.this::onCurrentCategoryClick);
            styleAdapter.setOnItemClickListener((adapter, view, position) ->
                    onCategoryItemClick(adapter, view, position)
            );
        }

        /***
         * 分类音乐点击
         */
        private void onCategoryItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (categoryPosts != null && categoryPosts.size() > position) {
                categoryPosts.get(position).toString();
                NewAudioPost audioPost = categoryPosts.get(position);
                MusicDialogEvents.trackAudioClick(audioPost.audioName);
                if (!audioPost.isPlaying) {
                    levitateWindow.setPlayListAt(categoryPosts, position);
                    // The play mode is chosen in order: a style picked from the panel
                    // (hideOnPause) gives mode 4; otherwise label mode with a labelled post gives
                    // mode 7 with its label id; anything else gives mode 3 with the post's style
                    // id. Example: hideOnPause false, isLabelMode true and a post without a label
                    // give mode 3.
                    if (levitateWindow.hideOnPause) {
                        levitateWindow.switchAudioMode(4, categoryPosts.get(position).styleId, categoryPosts.get(position));
                    } else if (isLabelMode && categoryPosts.get(position).hasLabel()) {
                        levitateWindow.switchAudioMode(7, categoryPosts.get(position).label.getLabelId().intValue(), categoryPosts.get(position));
                    } else {
                        levitateWindow.switchAudioMode(3, categoryPosts.get(position).styleId, categoryPosts.get(position));
                    }
                }
            } else {
                styleAdapter.notifyDataSetChanged();
            }
        }

        /***
         * 点击当前音乐风格，打开风格选择
         *
         * @param v
         */
        private void onCurrentCategoryClick(View v) {
            MusicDialogEvents.trackChangeStyleClick();
            showStylePanel();
        }

        /***
         * 风格音乐分页
         *
         * @param showBack 是否从风格选择返回
         */
        private void loadMoreCategory(boolean showBack) {
            loadCategoryPosts(showBack);
        }

        /***
         * 风格音乐请求
         *
         * @param showBack 是否从风格选择返回
         */
        private void loadCategoryPosts(boolean showBack) {
            // minPostId is -1 only on the first page; only then, and only when not returning from
            // the style picker, is the current post excluded if it has a style name or a shown
            // label.
            long minPostId = findMinPostId(categoryPosts);
            long exceptPostId = -1;
            if (currentPost != null && (!TextUtils.isEmpty(currentPost.styleName) || currentPost.showLabel())
                    && minPostId == -1 && !showBack) {
                exceptPostId = currentPost.postId;
            }
            long styleId = selectedStyleId;
            long labelId = selectedLabelId;
            // The window's own mode, not this adapter's audioMode, decides which ids are sent:
            // mode 7 sends only the label, mode 5 sends the label or the style depending on the
            // current post, and any other mode sends both. Example: selectedStyleId 12,
            // selectedLabelId 30 and window mode 7 request style -1 and label 30.
            if (levitateWindow.getAudioMode() == 7) {
                styleId = -1;
            } else if (levitateWindow.getAudioMode() == 5) {
                // In mode 5 currentPost is read without a null check, so it has to be set.
                if (currentPost.showLabel()) {
                    styleId = -1;
                } else {
                    labelId = -1;
                }
            }
            levitateWindow.requestStylePosts(20, styleId, labelId, minPostId, exceptPostId, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onNext(List<NewAudioPost> posts) {
                    // The first non-empty page becomes categoryPosts and the inner adapter's data
                    // and later ones are appended; an empty page ends paging, and a null response
                    // changes nothing.
                    if (posts != null && posts.size() > 0) {
                        styleAdapter.getLoadMoreModule().loadMoreComplete();
                        if (categoryPosts == null || categoryPosts.size() == 0) {
                            categoryPosts = posts;
                            styleAdapter.setNewInstance(posts);
                        } else {
                            categoryPosts.addAll(posts);
                            styleAdapter.notifyDataSetChanged();
                        }
                    }
                    if (posts != null && posts.size() == 0) {
                        styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed request marks the load-more state failed instead of ended.
                    styleAdapter.getLoadMoreModule().loadMoreFail();
                }
            });
        }

        /***
         * 更多风格音乐
         *
         * @param view 更多风格音乐TextView
         */
        private void onChangeCategoryClick(View view) {
            MusicDialogEvents.trackChangeStyleClick();
            showStylePanel();
        }

        /***
         * 返回
         *
         * @param view
         */
        private void onCategoryBackClick(View view) {
            // Emptying categoryPosts makes showCategoryTab refetch, and passing true keeps the
            // current post in the first page.
            if (categoryPosts != null) {
                categoryPosts.clear();
            }
            styleAdapter.setNewInstance(new ArrayList<>());
            showCategoryTab(true);
        }

        /**
         * 切换到相似音乐
         *
         * @param view 相似音乐按钮
         */
        private void onSimilarTagClick(View view) {
            // Nulling similarPosts and setting audioMode to 6 make switchTab(0) rebuild the
            // similar list for the tapped post on a three-page pager.
            NewAudioPost audioPost = (NewAudioPost) view.getTag();
            currentPost = audioPost;
            audioMode = 6;
            levitateWindow.switchAudioMode(6, currentPost.styleId, currentPost);
            similarPosts = null;
            switchTab(0);
            //上报事件
            MusicDialogEvents.trackSimilarClick(currentPost.authorIdEcpt);
        }

        /***
         * 返回相似音乐
         * @param view
         */
        private void onSimilarClick(View view) {
            // Wired to the similar header's back arrow; reopens the similar list with its own back
            // arrow hidden.
            showSimilarTab(false);
            MusicDialogEvents.trackBackClick("2");
        }

        /***
         * 相似音乐分页
         *
         * @param showBack 是否可点击返回
         */
        private void loadSimilar(boolean showBack) {
            // Similar paging uses the smallest postId loaded from the server as the cursor, with -1
            // for the first page. It always excludes the current post, whose row is added locally instead.
            long minPostId = findMinPostId(similarPosts != null && similarPosts.size() > 1
                    ? similarPosts.subList(1, similarPosts.size()) : similarPosts);
            long exceptPostId = -1;
            if (currentPost != null) {
                exceptPostId = currentPost.postId;
            }
            // Asks for 20 posts after the cursor, leaving out the current post.
            levitateWindow.fetchPostList(20, minPostId, exceptPostId, new SimpleHttpCallback<List<NewAudioPost>>() {
                @Override
                public void onNext(List<NewAudioPost> posts) {
                    styleAdapter.getLoadMoreModule().loadMoreComplete();
                    if (posts != null && posts.size() > 0) {
                        if (similarPosts == null || similarPosts.size() == 0) {
                            // On the first page the follow button takes the first returned post's
                            // followed flag and currentPost is inserted as row 0, which is why the
                            // cursor skips index 0.
                            updateFollowButton(posts.get(0).followed);
                            similarPosts = posts;
                            similarPosts.add(0, currentPost);
                            styleAdapter.setNewInstance(similarPosts);
                        } else {
                            similarPosts.addAll(posts);
                            styleAdapter.notifyDataSetChanged();
                        }
                    }
                    // An empty first response still shows the current post as the only row, then
                    // paging ends.
                    if (posts != null && posts.size() == 0) {
                        if (similarPosts == null || similarPosts.isEmpty()) {
                            similarPosts = new ArrayList<>();
                            similarPosts.add(currentPost);
                            styleAdapter.setNewInstance(similarPosts);
                        }
                        styleAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    // While the window is in mode 6, every successful response passes the updated
                    // list to setPlayListAt with index -1.
                    if (levitateWindow.audioMode == 6) {
                        levitateWindow.setPlayListAt(similarPosts, -1);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    styleAdapter.getLoadMoreModule().loadMoreFail();
                }
            });
        }

        /**
         * 更新关注按钮状态
         *
         * @param followed
         */
        private void updateFollowButton(boolean followed) {
            // The selected state mirrors the follow flag: a followed author gets the chat label
            // and opens chat, otherwise the follow label sends a follow request.
            focusButton.setSelected(followed);
            if (followed) {
                focusButton.setText(R.string.audio_chat);
                focusButton.setOnClickListener(MusicViewHolder.this::onChatClick);
            } else {
                focusButton.setText(R.string.audio_focus);
                focusButton.setOnClickListener(MusicViewHolder.this::onFollowClick);
            }
        }

        /***
         * 关注用户
         *
         */
        private void onFollowClick(View v) {
            MusicDialogEvents.trackAuthorClick("1", "0", currentPost.authorIdEcpt);
            // On success the current post and every loaded similar post are marked followed and
            // the button turns to chat; on error the server message is shown as a toast and
            // nothing else changes.
            MusicApiHelper.followUser4(currentPost.authorIdEcpt, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ToastPresenter.showString(msg);
                }

                @Override
                public void onNext(Object o) {
                    currentPost.followed = true;
                    updateFollowButton(true);
                    if (similarPosts != null && !similarPosts.isEmpty()) {
                        for (int i = 0; i < similarPosts.size(); i++) {
                            similarPosts.get(i).followed = true;
                        }
                    }
                }
            });
        }

        /***
         * 私聊用户
         *
         */
        private void onChatClick(View v) {
            MusicDialogEvents.trackAuthorClick("0", "1", currentPost.authorIdEcpt);
            // Opens the chat screen through the router with chat type 1, the author's id and
            // "AudioDialog" as the source.
            SoulRouter.instance().build("/chat/conversationActivity")
                    .withInt("chatType", 1)
                    .withString("userIdEcpt", currentPost.authorIdEcpt)
                    .withString("source", "AudioDialog")
                    .navigate();
        }

        /**
         * Stores the tab type and passes it to the inner adapter as its row mode; onBindViewHolder
         * sets 1 for random and 3 for liked.
         */
        public void setTabType(int tabType) {
            this.tabType = tabType;
            if (styleAdapter != null) {
                styleAdapter.setMode(tabType);
            }
        }
    }
}
