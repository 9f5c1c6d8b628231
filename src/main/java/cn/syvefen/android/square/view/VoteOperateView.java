/*
 * A vote panel for a post. setParams stores the post, page source and an option width. bindPost
 * then picks a width, and refreshOptions builds either an image grid (option type 2) or a text
 * list (type 1) in the inflated RecyclerView. An image grid with no given width waits for a
 * measured view width, deferring to the first layout pass if needed. A click on an option comes
 * back through the adapter callback to onClickItemVoteArea, which locks the options, reports
 * analytics, posts the vote and updates the shared post model and rows.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PostVoteRequestBody;
import cn.syvefen.android.square.net.PostVoteNet;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquareAnalyticsHelper;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.utils.ImageVoteOperateAdapter;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.square.utils.VoteUtils;
import cn.syvefen.lib.basic.adapter.recycler.DividerItemDecoration;
import cn.syvefen.lib.basic.adapter.recycler.GridSpaceItemDecoration;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import app.profile.UserSession;

import app.util2.CollectionUtils;
import app.util2.DensityUtils2;
import app.util2.RecyclerViewUtils2;
import app.util2.ResourceUtils;

import square.analytics.SquareEvents;

import dimen.DimenConstants;

/**
 * Acts as the adapter's click callback; the adapter is created only inside refreshOptions, so
 * clicks arrive only after setParams has bound a post.
 */
@ClassExposed
/**
 * 投票操作view
 */
public class VoteOperateView extends ConstraintLayout implements BaseVoteOperateAdapter.Callback {
    private static final int DEFAULT_SPACE = DimenConstants.size98Dp;
    private RecyclerView recyclerView;
    private TextView votedNumberOfPeopleTv;
    private BaseVoteOperateAdapter<VoteOptionShowItem> adapter;

    /**
     * Optional listener told about every option click, before the login check runs.
     */
    private Callback callback;
    /**
     * When SquareConfig.checkPageParams accepts it, vote analytics go through SquareEvents and the
     * pageSource switch is skipped.
     */
    private IPageParams pageParams;
    /**
     * Never null, because setParams turns null into an empty string, which matches no case in
     * trackPageClick.
     */
    private String pageSource = "";
    private boolean isVoteOpen;
    /**
     * Set by the first successful measureCellWidth; later binds with width -1 reuse cellWidth
     * without measuring again, even if the view has been resized since.
     */
    private boolean hasCellWidth = false;//是否有图片cell区域的宽度
    private int cellWidth;//图片cell区域的宽度
    /**
     * Width handed to the image adapter, taken either from the caller's width or from cellWidth.
     */
    private int itemWidth;//图片cell的宽度
    private Context context;
    /**
     * Currently bound post; the vote response compares against it to see whether the view was
     * rebound in the meantime.
     */
    private Post post;

    /**
     * Every constructor ends in initView, so the layout is inflated whichever constructor the
     * inflater uses.
     */
    public VoteOperateView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reports the vote to analytics. Page params accepted by SquareConfig take priority; otherwise
     * pageSource picks the event, and an unknown or empty source sends nothing. Several feed
     * sources share the content-square event.
     */
    private void trackPageClick() {
        if (SquareConfig.checkPageParams(pageParams)) {
            SquareEvents.reportSquarePostVote(post, pageParams);
            return;
        }
        switch (pageSource) {
            case "TOP_SQUARE":                     //置顶推荐
            case "CREATE_MUSIC_SQUARE":            //电台
            case "PLANET_SQUARE":                  //星球
            case "TXT_SQUARE":                     //纯文本
            case "IMG_SQUARE":                     //图片
            case "VIDEO_SQUARE":                   //视频
            case "AUDIO_SQUARE":                   //语音
            case "SOULMATE_SQUARE":                //星球(匹配+互相关注)
                SquarePostEventUtilsV2.trackContentSquarePostVote(post.id + "");
                break;
            case "FOLLOW_SQUARE":                  //关注
                SquarePostEventUtilsV2.trackFollowSquarePostVote(post.id + "", post.isFocusRecommend ? "1" : "0");
                break;
            case "TAG_SQUARE":                     //标签
                SquarePostEventUtilsV2.trackTagSquarePostVote(post.id + "", post.pSearch);
                break;
            case "MAP_SQUARE":                     //附近
                SquarePostEventUtilsV2.trackMapSquarePostVote(post.id + "");
                break;
            case "NEWEST_SQUARE":                  //最新
                SquarePostEventUtilsV2.trackNewestSquarePostVote(post.id + "");
                break;
            case "HOT_CONTENT":                     //作品推荐
                SquarePostEventUtilsV2.trackHotContentSquarePostVote(post.id + "", pageParams);
                break;
            case "RECOMMEND_SQUARE":               //推荐
                SquarePostEventUtilsV2.trackRecommendSquarePostVote(post.id + "", post.algExt);
                break;
            case "NOTICE_LIST":                    //消息列表
                SquarePostEventUtilsV2.trackInteractedSquarePostVote(post.id + "");
                break;
            case "SEARCH_RESULT_SQUARE":          //搜索
                SquarePostEventUtilsV2.trackSearchResultSquarePostVote(post.id + "", post.pSearch, post.searchId);
                break;
            // In post detail, the header post and the recommended posts below it report different
            // events, and the latter also send the option type.
            case "POST_DETAIL":                    //动态详情
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackPostDetailVote();
                } else {
                    SquarePostEventUtilsV2.trackPostDetailRecommendVote(post.algExt, post.id + "",post.voteItemListModel.getVoteOptionType() +"");
                }
                break;
            case "LOCAT_CITY_SQUARE":
                SquareAnalyticsHelper.trackLocalCitySquarePostVote(post.id + "", pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * Splits the current width into three equal cells after reserving three 5dp gaps. For example,
     * width 1000 px with a 15 px gap gives (1000 - 45) / 3 = 318 px by integer division. Returns
     * false and leaves the cache untouched while the view has no width yet, as before its first
     * layout.
     */
    private boolean measureCellWidth() {
        int width = getWidth();
        if (width > 0) {
            cellWidth = (width - DimenConstants.margin5Dp * 3) / 3;
            hasCellWidth = true;
            itemWidth = cellWidth;
            return true;
        }
        return false;
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // In the layout editor nothing is inflated, so recyclerView stays null there.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.app_view_publish_vote_operate, this);
        recyclerView = findViewById(R.id.rv_vote_option_list);
        // Keeps the list out of nested scrolling, so an enclosing scrolling container handles the
        // gestures.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds or updates the option list for the bound post and expects voteItemListModel to hold
     * at least one item, which bindPost checks. Option types other than 1 and 2 leave the list
     * unchanged and only refresh the voter count.
     */
    private void refreshOptions() {
        if (post.voteItemListModel.getVoteOptionType() == 2) {
            // An existing grid manager means an earlier image bind, so only span count and spacing
            // change. More than three options use two columns, otherwise one column per option: 3
            // options sit in one row, 5 options fill three rows of two.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                //刷新只影响列数
                if (post.voteItemListModel.getVoteItemModels().size() > 3) {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
                } else {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(post.voteItemListModel.getVoteItemModels().size());
                }
                //刷新grid的item间距
                if (recyclerView.getItemDecorationAt(0) != null) {
                    // The first decoration is replaced with one built for the new span count,
                    // since grid spacing depends on it.
                    recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
                }
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(DimenConstants.margin5Dp, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                // First image bind, or a switch from a text list: a new grid manager is made with
                // the same span rule.
                GridLayoutManager manager;
                if (post.voteItemListModel.getVoteItemModels().size() > 3) {
                    manager = new GridLayoutManager(context, 2);
                } else {
                    manager = new GridLayoutManager(context, post.voteItemListModel.getVoteItemModels().size());
                }
                // Spacing is built from the new manager's span count so the gaps line up with its
                // columns.
                GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(DimenConstants.margin5Dp, manager.getSpanCount());
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setLayoutManager(manager);
            }
            // An existing image adapter is reused: its data is cleared and refilled from the post,
            // and the new item width is applied. Coming from a text adapter fails this check and a
            // new one is built.
            if (this.adapter != null && this.adapter instanceof ImageVoteOperateAdapter) {
                ((ImageVoteOperateAdapter) adapter).setItemWidth(itemWidth);
                this.adapter.clear();
                this.adapter.setPost(post);
                this.adapter.addAll(post.voteItemListModel.getVoteItemModels());
                this.adapter.notifyDataSetChanged();
            } else {
                // The grid wraps its content width, unlike the full-width text list.
                LayoutParams vgp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(vgp);
                // The adapter gets pageSource and the post, and this view becomes its callback so
                // option clicks reach onClickItemVoteArea.
                ImageVoteOperateAdapter adapter = new ImageVoteOperateAdapter(context, post.voteItemListModel.getVoteItemModels(), pageSource);
                adapter.setItemWidth(itemWidth);
                this.adapter = adapter;
                this.adapter.setCallback(this);
                this.adapter.setPost(post);
                recyclerView.setAdapter(this.adapter);
            }
        } else if (post.voteItemListModel.getVoteOptionType() == 1) {
            // Text options reuse a TextVoteOperateAdapter the same way; no item width is passed to
            // it.
            if (this.adapter != null && this.adapter instanceof TextVoteOperateAdapter) {
                this.adapter.clear();
                this.adapter.setPost(post);
                this.adapter.addAll(post.voteItemListModel.getVoteItemModels());
                this.adapter.notifyDataSetChanged();
            } else {
                // The text list spans the full width, with a transparent 6dp divider between rows.
                LayoutParams vgp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(vgp);
                this.adapter = new TextVoteOperateAdapter(context, post.voteItemListModel.getVoteItemModels());
                RecyclerViewUtils2.initRecyclerView(context, recyclerView);
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecorationAt(i);
                }
                DividerItemDecoration itemDecoration = new DividerItemDecoration(1, DividerItemDecoration.transparentDivider, DensityUtils2.dpToPx(context, 6.0F));
                recyclerView.addItemDecoration(itemDecoration);
                this.adapter.setCallback(this);
                this.adapter.setPost(post);
                recyclerView.setAdapter(this.adapter);
            }
        }
        // The voter count label is optional and is updated only once setVotedNumberOfPeopleTv has
        // supplied one.
        if (votedNumberOfPeopleTv != null) {
            votedNumberOfPeopleTv.setText(ResourceUtils.getFormattedString(R.string.app_voted_number_of_people, String.valueOf(post.voteItemListModel.getVotedPersonCount())));
        }
    }

    /**
     * @param width 每一个投票选项的宽度 如果传入-1则按控件宽度计算
     */
    private void bindPost(Post post, int width) {
        // Reads this.post, which setParams has just set to the same object as the parameter. A
        // missing or empty option list empties any existing adapter and stops, so this path does
        // not reach refreshOptions with zero options.
        if (this.post.voteItemListModel == null || CollectionUtils.isCollectionEmpty(this.post.voteItemListModel.getVoteItemModels())) {
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Recomputes vote stats on the model, passing the model's own canVote flag, before any
        // rows are built.
        VoteUtils.updateVoteStats(this.post.voteItemListModel, this.post.voteItemListModel.isCanVote(), false, true);
        if (post.voteItemListModel.getVoteOptionType() == 2) {
            // A width of -1 asks for a width from the view: the cached cellWidth, else a
            // measurement now, else a one-shot listener that measures after the next layout pass
            // and then builds.
            if (width == -1) {
                if (hasCellWidth) {
                    itemWidth = cellWidth;
                    refreshOptions();
                } else {
                    if (measureCellWidth()) {
                        refreshOptions();
                    } else {
                        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so later layout passes do not
                                // rebuild the list.
                                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                measureCellWidth();
                                refreshOptions();
                            }
                        });
                    }
                }
            } else {
                itemWidth = width;
                refreshOptions();
            }
        } else {
            // Text options take the width as given; -1 is stored unchanged.
            itemWidth = width;
            refreshOptions();
        }
    }

    /**
     * Handles a click on an option's vote area, which the adapter forwards here.
     */
    @Override
    public void onClickItemVoteArea(int position, VoteOptionShowItem option) {
        // The external callback hears every click, even from a placeholder session that is then
        // asked to log in.
        if (callback != null) {
            callback.onVoteOptionCheckAreaClick(option);
        }
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可操作");
            return;
        }
        // A null option stops here after the login check, with nothing locked or sent.
        if (option != null) {
            // Marks every option not clickable and refreshes all rows with payload 111 before the
            // request is sent, so the rows change in place instead of being rebound.
            final List<VoteOptionShowItem> options = adapter.getAllData();
            VoteUtils.setVoteEntryClickable(options, false);
            adapter.notifyItemRangeChanged(0, options.size(), 111);
            PostVoteRequestBody post2VoteRequestBody = new PostVoteRequestBody();
            // A null post is sent as id 0.
            post2VoteRequestBody.setPostId((this.post == null) ? 0 : this.post.id);
            post2VoteRequestBody.setVoteSelect(option.getId());
            // Captures the post being voted on, because the view may be bound to another post
            // before the response arrives.
            final Post votedPost = this.post;
            trackPageClick();
            PostVoteNet.postVote(post2VoteRequestBody, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // On success the chosen option is marked self-selected and its count goes up
                    // by one (7 becomes 8). The captured post's model is also marked as voted,
                    // whether or not the view still shows that post.
                    option.setSelfSelect(true);
                    option.setSelectNum(option.getSelectNum() + 1);
                    VoteUtils.updateVoteStats(votedPost.voteItemListModel, false, true, false);
                    votedPost.voteItemListModel.setCanVote(false);
                    votedPost.voteItemListModel.setVoteItemModels(options);
                    // Rows and the count label are refreshed only if this view still shows the
                    // voted post.
                    if (VoteOperateView.this.post != votedPost) {
                        return;
                    }
                    // Payload 222 is the one used once a response arrives; 111 is used for
                    // clickable-state changes.
                    adapter.notifyItemRangeChanged(0, options.size(), 222);
                    if (votedNumberOfPeopleTv != null) {
                        votedNumberOfPeopleTv.setText(ResourceUtils.getFormattedString(R.string.app_voted_number_of_people, String.valueOf(votedPost.voteItemListModel.getVotedPersonCount())));
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {
                    super.onError(code, errorMessage);
                    // Code 10002 turns voting off on every option; any other error makes the
                    // options clickable again so the user can retry.
                    if (code == 10002) {
                        VoteUtils.setCanVoteFlags(options, false);
                        VoteOperateView.this.adapter.notifyItemRangeChanged(0, options.size(), 222);
                    } else {
                        VoteUtils.setVoteEntryClickable(options, true);
                        VoteOperateView.this.adapter.notifyItemRangeChanged(0, options.size(), 111);
                    }
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setIPageParams(IPageParams pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * @param pageSource 为null时按空字符串处理
     * @param width      每一个投票选项的宽度
     */
    public void setParams(Post post, boolean isVoteOpen, String pageSource, int width) {
        // A null source would make the string switch in trackPageClick throw a
        // NullPointerException, so it is stored as an empty string.
        if (pageSource == null) {
            pageSource = "";
        }
        this.pageSource = pageSource;
        // Fields are set before bindPost because it reads this.post rather than its parameter.
        this.post = post;
        this.isVoteOpen = isVoteOpen;
        bindPost(post, width);
    }

    /**
     * The label can live outside this view; without one, the vote count is not shown.
     */
    public void setVotedNumberOfPeopleTv(TextView votedNumberOfPeopleTv) {
        this.votedNumberOfPeopleTv = votedNumberOfPeopleTv;
    }

    /**
     * Implemented by the host to hear option clicks.
     */
    public interface Callback {
        /**
         * 点击投票操作区域
         */
        void onVoteOptionCheckAreaClick(VoteOptionShowItem option);
    }
}
