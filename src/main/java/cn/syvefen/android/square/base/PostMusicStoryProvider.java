/*
 * Renders the header card of a post with author, time, like count and text, and handles taps on
 * the avatar and the like button. onBindViewHolder stores the context and lets the holder bind the
 * text and the empty-comments block. It then fills in the avatar, name, time, badges and like
 * state, and wires the click listeners. A like tap goes through either the general post-like
 * request or, in music story mode, a song interaction request. Each success updates the post's
 * counters and animation in place and reports the post to the OnPraiseClick listener given to the
 * constructor.
 */
package cn.syvefen.android.square.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.profile.UserSession;

import app.util2.SharedPrefs;
import app.util2.DisplayUtils;
import app.util2.TimeFormatter;

import app.emoji2.EmojiTextWatcher;

import recycler.BaseRecyclerAdapter;

/**
 * 帖子卡片
 */
public class PostMusicStoryProvider extends BaseRecyclerAdapter<Post, PostMusicStoryProvider.MusicStoryHolder> {

    /**
     * 页面没有评论的情况
     */
    private int emptyMode = 0;
    private boolean visible = true;
    private Post post;

    /**
     * Set on each bind and read by the holder's bindContent, so it must be assigned before
     * holder.setData.
     */
    private Context context;
    private OnPraiseClick praiseListener;
    /**
     * Off by default; until setEnableNavigation(true) is called, avatar taps do nothing.
     */
    private boolean enableNavigation;

    /**
     * Chooses the like path in onLikeClick: true sends a song interaction for the post's song,
     * false sends a post like.
     */
    private boolean musicStoryMode;

    public PostMusicStoryProvider(boolean musicStoryMode, OnPraiseClick praiseListener) {
        this.musicStoryMode = musicStoryMode;
        this.praiseListener = praiseListener;
    }

    /**
     * Formats a like count: zero or negative gives an empty string, below 1000 gives the plain
     * number, and anything larger gives thousands with one decimal cut down, not rounded. For
     * example, 1250 gives 1250/1000*10 = 12.5, floored to 12, then 1.2, so "1.2k"; 999 stays
     * "999".
     */
    private String getFollowNum(long num) {
        String follow = "";
        if (num <= 0) return follow;
        if (num < 1000) {
            follow = String.valueOf(num);
        } else {
            // one decimal place, rounded down
            follow = String.format("%.1fk", Math.floor(num * 1.0 / 1000 * 10) / 10);
        }
        return follow;
    }

    /**
     * Official posts and a disabled navigation flag end the tap here. Otherwise the author's own
     * post opens the home page with tab index 2 from the top activity, clearing activities above
     * it, and any other author opens that user's home page keyed by authorIdEcpt.
     */
    private void onAvatarClick(Post post, View view) {
        if (post.officialTag == 1) {
            return;
        }
        if (!enableNavigation) {
            return;
        }
        if (UserSession.getCurrentUserIdEcpt().equals(post.authorIdEcpt)) {
            SoulRouter.instance().build("/common/homepage")
                    .withInt("home_idex", 2)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigateWithContext(AppListenerHelper.getTopActivity());
        } else {
            SoulRouter
                    .instance()
                    .build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", post.authorIdEcpt)
                    .navigate();
        }
    }

    /**
     * Applies a result from the general like request: number is added to post.likes as given, so a
     * negative number lowers it. liked is taken as the new state, and the count, animation and
     * listener are updated from those values.
     */
    private void updateLike(Post post, MusicStoryHolder holder, boolean liked, int number) {
        post.likes = post.likes + number;
        post.liked = liked;
        holder.likeCountView.setText(getFollowNum(post.likes));
        holder.likeAnimView.setAnimation(post.liked ? R.raw.lot_post_like : R.raw.lot_post_dislike);
        holder.likeAnimView.playAnimation();
        praiseListener.onPraise(post);
    }

    private void onLikeClick(Post post, MusicStoryHolder holder, View view) {
        // Outside music story mode, the like request gets the current state and reports the new
        // state and the count change back to updateLike.
        if (!musicStoryMode) {
            LikePostNet.updateLike(post.liked, post.id, post.likeType, "",
                    (liked, number) -> updateLike(post, holder, liked, number));
        } else {
            // 2 is sent when the post is already liked, and 1 when it is not.
            int likeType = post.liked ? 2 : 1;
            SongInfoModel songInfoResModel = post.songInfoResModel;
            // A post without song info sends nothing and leaves the count and state as they are.
            if (songInfoResModel == null) {
                return;
            }
            MusicStoryService.sendSongInteract((int) songInfoResModel.songId, songInfoResModel.songMId, likeType, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // The change is worked out from the old liked flag, before it is flipped
                    // below: a liked post with 10 likes becomes unliked with 9.
                    if (post.liked) {
                        post.likes -= 1;
                    } else {
                        post.likes += 1;
                    }
                    holder.likeCountView.setText(getFollowNum(post.likes));
                    post.liked = !post.liked;
                    holder.likeAnimView.setAnimation(post.liked ? R.raw.lot_post_like : R.raw.lot_post_dislike);
                    holder.likeAnimView.playAnimation();
                    praiseListener.onPraise(post);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    view.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(Context context, final Post post, MusicStoryHolder holder, int position) {
        // Stored before holder.setData below, because the holder's bindContent reads this context.
        this.context = context;
        this.post = post;

        holder.setData(post);
        holder.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The avatar service is looked up through the router on every bind; if it is absent, the
        // avatar is left unset. Official posts get the anonymous avatar setter, and others get the
        // regular one.
        HeadHelperService headHelperService = SoulRouter.instance().service(HeadHelperService.class);
        if (headHelperService != null) {
            if (post.officialTag == 1) {
                headHelperService.setAnonymousSoulAvatar(post.avatarName, post.avatarColor, (holder).avatarView);
            } else {
                headHelperService.setNewAvatar((holder).avatarView, post.avatarName, post.avatarColor);
            }
        }
        holder.avatarView.setOnClickListener(view -> onAvatarClick(post, view));
        // Name text and color are set only when the post has a signature; the current user's own
        // post gets the "(我)" suffix.
        if (!TextUtils.isEmpty(post.signature)) {
            if (UserSession.getCurrentUserIdEcpt().equals(post.authorIdEcpt)) {
                holder.nameView.setText(String.format("%s(我)", post.signature));
            } else {
                holder.nameView.setText(post.signature);
            }
            // The super VIP color wins when both superVIP and showSuperVIP are true. Otherwise the
            // night mode preference picks one of two fixed colors, with a separate pair for the
            // current user's own name.
            if (!post.authorIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                holder.nameView.setTextColor(post.superVIP && post.showSuperVIP ? context.getResources().getColor(R.color.color_F2C058) : SharedPrefs.getBooleanById(R.string.sp_night_mode) ? -9934719 : -4539718);
            } else {
                holder.nameView.setTextColor(post.superVIP && post.showSuperVIP ? context.getResources().getColor(R.color.color_F2C058) : SharedPrefs.getBooleanById(R.string.sp_night_mode) ? -14637393 : -14297904);
            }
        }
        ((MusicStoryHolder) holder).timeView.setText(TimeFormatter.formatRelativeTime(post.createTime, "M月d日 HH:mm"));
        holder.likeCountView.setText(getFollowNum(post.likes));
        holder.vipView.setVisibility(post.superVIP && post.showSuperVIP ? View.VISIBLE : View.GONE);
        holder.ssrView.setVisibility(post.isSsr() ? View.VISIBLE : View.GONE);
        // Shows a static like icon matching the stored state; the Lottie animation is loaded only
        // after a tap.
        holder.likeAnimView.setImageResource(post.liked ? R.drawable.icon_post_like_selected : R.drawable.icon_post_like);
        // The listener captures this post and holder, so a tap acts on the post bound here.
        holder.likeAnimView.setOnClickListener(view -> onLikeClick(post, holder, view));
    }

    @Override
    public MusicStoryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MusicStoryHolder(parent, R.layout.post_music_header);
    }

    class MusicStoryHolder extends MartianAdapterViewHolder<Post> {

        private RingAvatarView avatarView;
        private TextView likeCountView;
        private LottieAnimationView likeAnimView;
        private TextView nameView;
        private TextView timeView;
        private LinearLayout contentLayout;
        private TextView contentView;
        private View dividerView;
        private RelativeLayout noMoreLayout;
        private ImageView noMoreEmptyView;
        private ImageView vipView, ssrView;

        MusicStoryHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            avatarView = getView(R.id.soul_header);
            likeCountView = getView(R.id.item_comment_follownum);
            likeAnimView = getView(R.id.lotLike);

            nameView = getView(R.id.item_comment_name);
            timeView = getView(R.id.item_comment_time);
            contentLayout = getView(R.id.fl_content);
            contentView = getView(R.id.tv_content);
            // Added once per holder, not per bind, so recycled holders do not collect extra
            // watchers.
            contentView.addTextChangedListener(new EmojiTextWatcher(contentView, (int) DisplayUtils.dpToPx(1.0F), 255));
            dividerView = getView(R.id.segmentingLine);
            noMoreLayout = getView(R.id.detail_nomore);
            noMoreEmptyView = getView(R.id.detail_nomore_empty);
            vipView = getView(R.id.iv_vip);
            ssrView = getView(R.id.ivSsr);
        }

        private void bindContent() {
            Post post = getData();
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // emptyMode 0 shows the no-more block; any other value hides it.
            noMoreLayout.setVisibility((emptyMode == 0) ? View.VISIBLE : View.GONE);
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.pic_comment_empty)
                    .into(noMoreEmptyView);
            // Blank or whitespace-only content clears the view, so a recycled holder does not keep
            // an earlier post's text.
            if (post.content != null && !post.content.isEmpty() && !post.content.trim().equals("")) {
                contentView.setText(RingSmileUtils.buildPostText(post, context, ""));
            } else {
                contentView.setText(null);
            }
        }

        @Override
        public void setData(Post post) {
            // Must run before bindContent, which reads the post back through getData.
            super.setData(post);
            bindContent();
        }
    }

    public void setEnableNavigation(boolean enableNavigation) {
        this.enableNavigation = enableNavigation;
    }

    public void setEmptyMode(int emptyMode) {
        this.emptyMode = emptyMode;
    }

    /**
     * Called after each successful like or unlike, with the post whose likes and liked fields are
     * already updated.
     */
    public interface OnPraiseClick {
        void onPraise(Post post);
    }

}
