/*
 * Binds comment rows for one post into either a music or a regular row layout, and handles each
 * row's like, avatar, image and long-press menu actions. The setters supply hotCount, pinnedCount,
 * sortOrder, showSeeAll and commonPost, which onBindViewHolder reads to choose section headers,
 * floor numbers and sort buttons. onBindViewHolder also stores its Context in a field that the
 * menu, delete and forbid flows use later, so those flows need at least one earlier bind and a
 * context that is a FragmentActivity. Like, delete and report results change the shared
 * LightAdapter's data, and sort and show-all clicks are sent as CommentEvent over the event bus.
 */
package cn.syvefen.android.square.base;

import follow.CommentEvent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.PostHelper;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.SeedsDialogUtils;
import cn.syvefen.android.square.utils.LongClickUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lufficc.lightadapter.LightAdapter;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.context.AppHolder;
import app.share.ShareImageUtils;
import app.profile.UserSession;
import app.comment2.CommentRequests;
import app.eventbus.EventBusHelper;
import analytics2.MusicStoryTracker;
import notice.db.ImSessionHelper;
import executor.BackgroundExecutor;
import app.rxutil.RxUtils2;
import app.emoji2.EmojiTextWatcher;
import app.util2.SharedPrefs;
import app.util2.DisplayUtils;
import app.util2.ClipboardUtils;
import app.util2.TimeFormatter;
import app.util2.DensityUtils2;
import app.util2.ToastUtils;
import app.util2.CollectionUtils2;
import transform.RoundedCornersTransform;
import recycler.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The provider is also the click listener for every row's avatar and like view, and onClick tells
 * the two apart by view id.
 */
public class PostCommentProvider extends BaseRecyclerAdapter<CommentInfo, PostCommentProvider.CommentVh> implements View.OnClickListener {
    /**
     * The list that owns the rows: binding reads its size, and like errors, failed reports and
     * deletes remove items from it.
     */
    private LightAdapter<CommentInfo> adapter;
    /**
     * When false, the last hot row never shows the "see all hot comments" link.
     */
    private boolean showSeeAll = true;
    /**
     * Number of pinned rows at the top. Any positive value hides the hot header and the see-all
     * link, and shows the show-all bar under row pinnedCount - 1.
     */
    private int pinnedCount = 0;
    /**
     * Number of hot comments at the start of the list. Rows below this index are hot, and floor
     * numbers count from it.
     */
    private int hotCount = 0;
    /**
     * Set on every bind and read later by showMenu, deleteComment, forbidNickname and the menu
     * actions, which cast it to Activity or FragmentActivity.
     */
    private Context context;
    private boolean showTime;
    /**
     * Post summary used for author checks, the request post id and the comment counter. Some paths
     * check it for null first, but openImagePreview, like, delete and report read its id directly.
     */
    public PostCommonBean commonPost;
    /**
     * Never null, because the setter maps null to empty. Used as the routing source and to hide
     * floor numbers in the music story preview.
     */
    private String chatSource = "";
    /**
     * Chooses which analytics call runs for report, like and avatar clicks: "post_detail" gets the
     * detail variants and any other value gets the default ones.
     */
    private String pageType = "";
    /**
     * Takes the place of chatSource as the routing source whenever it is non-empty, and is passed
     * to the at-mention span builder.
     */
    private String sourcePage;
    private boolean userHomeEnabled = true;
    /**
     * Color for the replied-to nickname. It is fixed in the constructor from the night-mode
     * preference, so a later mode change does not recolor rows built by this instance.
     */
    private ForegroundColorSpan replyNameSpan;
    /**
     * 0 shows the down sort arrow and any other value shows the up arrow.
     */
    private int sortOrder = 0;
    private Post post;
    private DeleteCommentListener deleteListener;
    /**
     * When true, the end of onBindViewHolder hides the floor, see-all, header and barrage views,
     * whatever the earlier steps set.
     */
    private boolean hideActions;
    /**
     * Told about every like tap by a logged-in user, before the id check and the network request,
     * with the post id and "1" or "0".
     */
    private LikeEvent likeListener;
    /**
     * Read only when view holders are created, so it should be set before the list first inflates
     * rows.
     */
    private boolean musicMode;
    /**
     * Chooses the music tracking call: 1 for story comment likes and 0 for post comment likes. Any
     * value other than 1 also lets the full-detail like tracking run.
     */
    private int likeType;
    /**
     * Called before the user opens their own avatar, so a dialog that hosts this list can close
     * before navigation.
     */
    private Callback closeCallback;

    interface LikeEvent {
        void onLikeClick(String postId, String like);
    }


    public void setAdapter(LightAdapter<CommentInfo> adapter) {
        this.adapter = adapter;
    }

    /**
     * 用户是否能进入用户主页
     */
    public void setUserHomeEnabled(boolean userHomeEnabled) {
        this.userHomeEnabled = userHomeEnabled;
    }

    public PostCommentProvider(boolean showTime) {
        this.showTime = showTime;
        // 0xFF20A6AF is used in night mode and 0xFF25D4D0 otherwise. The second constructor below
        // picks the same colors.
        replyNameSpan = new ForegroundColorSpan(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFF25D4D0);
    }


    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setCommonPost(PostCommonBean commonPost) {
        this.commonPost = commonPost;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setShowSeeAll(boolean showSeeAll) {
        this.showSeeAll = showSeeAll;
    }

    public void setChatSource(String chatSource) {
        // Mapping null to "" keeps the string comparisons and router extras that read chatSource
        // from seeing null.
        this.chatSource = chatSource == null ? "" : chatSource;
    }

    public void setPinnedCount(int pinnedCount) {
        this.pinnedCount = pinnedCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public CommentVh onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is chosen per holder from musicMode, so all holders made while the flag holds
        // the same value share one layout.
        if (musicMode) {
            return new CommentVh(inflater.inflate(R.layout.item_music_comment, parent, false));
        } else {
            return new CommentVh(inflater.inflate(R.layout.item_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(Context context, CommentInfo commentInfo, CommentVh holder, int position) {
        // Kept for the long-press menu and request dialogs that run after binding.
        this.context = context;
        // The holder remembers its comment so that long-press and like callbacks can find out
        // which comment it shows now.
        holder.info = commentInfo;
        // Header rule for rows after the first: the two comparisons reduce to position ==
        // hotCount, so the header appears only on the first non-hot row when nothing is pinned.
        // For example, with hotCount 3 it shows on row 3, and because position < hotCount is false
        // there it always reads all_comment_only.
        if (position > 0) {
            if (position > hotCount - 1 && position <= hotCount && pinnedCount <= 0) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.typeText.setText(context.getString(position < hotCount ? R.string.hot_comment_only : R.string.all_comment_only));
            } else {
                holder.topLayout.setVisibility(View.GONE);
            }
        } else {
            // The first row's label is "hot" when hot comments exist and "all" otherwise. The
            // header is shown only when there are hot comments and no pinned ones.
            holder.typeText.setText(context.getString(hotCount > 0 ? R.string.hot_comment_only : R.string.all_comment_only));
            holder.topLayout.setVisibility(pinnedCount > 0 ? View.GONE : hotCount > 0 ? View.VISIBLE : View.GONE);
        }

        // Hot rows hide the sort arrow, and only the last hot row may show the see-all link, when
        // showSeeAll is set and nothing is pinned. With hotCount 3, row 2 carries the link. Rows
        // past the hot block show the sort arrow instead.
        if (position <= hotCount - 1 && adapter.getData().size() > position) {
            try {
                holder.seeAllHot.setVisibility(pinnedCount > 0 ? View.GONE :
                        position == hotCount - 1 && showSeeAll ? View.VISIBLE : View.GONE);
                holder.sortImage.setVisibility(View.GONE);
            } catch (Exception e) {
                holder.seeAllHot.setVisibility(View.GONE);
                holder.sortImage.setVisibility(View.VISIBLE);
                holder.sortImage.setOnClickListener(PostCommentProvider::onFirstSortClick);

            }
        } else {
            holder.seeAllHot.setVisibility(View.GONE);
            holder.sortImage.setVisibility(View.VISIBLE);
            holder.sortImage.setOnClickListener(PostCommentProvider::onSecondSortClick);

        }
        // The arrow image is set on every row, but it is seen only where the sort arrow is
        // visible.
        holder.sortImage.setImageResource(sortOrder == 0 ? R.drawable.comment_sort_down : R.drawable.comment_sort_up);
        // The show-all bar sits under the last pinned row. With pinnedCount 2 it shows on row 1.
        if (pinnedCount > 0 && position == pinnedCount - 1) {
            holder.showAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.showAllLayout.setVisibility(View.GONE);
        }
        // Each bind registers a throttled listener on the bar. A tap broadcasts CommentEvent(1)
        // and marks the post in the local database on a background thread, since updatePostState
        // does disk work.
        RxUtils2.throttleClicks(unused -> {
            EventBusHelper.post(new CommentEvent(1));
            BackgroundExecutor.execute(this::updatePostState);
        }, holder.showAllLayout);
        holder.seeAllHot.setOnClickListener(this::openHotComments);
        // Comments by the post's author or by the current user get their own night-mode name
        // color. A shown super-VIP badge takes the gold color in either case, and day mode uses
        // the same grey for everyone.
        if (!TextUtils.isEmpty(commentInfo.authorIdEcpt) &&
                ((commonPost != null && commentInfo.authorIdEcpt.equals(commonPost.authorIdEcpt)) || commentInfo.authorIdEcpt.equals(UserSession.getCurrentUserIdEcpt()))) {
            if (commentInfo.superVIP && commentInfo.showSuperVIP) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_F2C058));
            } else {
                if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                    holder.nameText.setTextColor(0xFF20A6AF);
                } else {
                    holder.nameText.setTextColor(0xFFBABABA);
                }
            }
        } else {
            if (commentInfo.superVIP && commentInfo.showSuperVIP) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_F2C058));
            } else {
                if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                    holder.nameText.setTextColor(0xFF686881);
                } else {
                    holder.nameText.setTextColor(0xFFBABABA);
                }
            }
        }
        // The current user's own name goes through a separate formatting branch, while everyone
        // else shows the raw nickname.
        if (UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt)) {
            holder.nameText.setText(String.format("", commentInfo.authorNickName));
        } else {
            holder.nameText.setText(commentInfo.authorNickName);
        }
        // A super medal's icon is loaded as a drawable. The bind skips it if the context is
        // already destroyed, since Glide cannot load into a dead activity.
        if (commentInfo.hasSuperMedal()) {
            if (!GlideUtils.isContextDestroyed(context)) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                // The target runs later, when the row may already show a different comment. The
                // size is taken from the loaded drawable, and GIF medals are started by hand
                // because a custom target does not start them.
                Glide.with(holder.vipIcon).load(commentInfo.superVIPMedal.getIconUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (drawable == null) {
                            return;
                        }
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        ViewGroup.LayoutParams lp = holder.vipIcon.getLayoutParams();
                        // The height is fixed at 24dp. The width is set from the drawable's own
                        // width and height.
                        lp.height = DensityUtils2.dpToPx(24f);
                        lp.width = (int) ((width * 1f / height * 1f) * height);
                        holder.vipIcon.setLayoutParams(lp);
                        holder.vipIcon.setImageDrawable(drawable);
                        if (drawable instanceof GifDrawable) {
                            ((GifDrawable) drawable).start();
                        }
                    }
                });
            }
        } else {
            // Without a medal, the badge falls back to a fixed 24dp square royal icon, visible
            // only for a super VIP who chose to show it.
            holder.vipIcon.setVisibility(commentInfo.superVIP && commentInfo.showSuperVIP ? View.VISIBLE : View.GONE);
            holder.vipIcon.setImageResource(R.drawable.ic_vip_royal_small);
            ViewGroup.LayoutParams lp = holder.vipIcon.getLayoutParams();
            lp.height = lp.width = DensityUtils2.dpToPx(24);
            holder.vipIcon.setLayoutParams(lp);
        }
        // Official accounts (officialTag 1) and anonymous comments use an anonymous avatar. A
        // configured avatar URL is used when the char flag is on, and otherwise the head service
        // draws one from the avatar name and color.
        if (commentInfo.officialTag == 1 || (!TextUtils.isEmpty(commentInfo.state) && commentInfo.state.equals("ANONYMOUS"))) {
            String anonymousAvatar = SquareConfig.getAnonymousUserAvatar();
            if (SquareConfig.isCharFlagA() && !TextUtils.isEmpty(anonymousAvatar)) {
                HeadHelper.loadAvatarSimple(holder.avatarView, anonymousAvatar);
            } else {
                // The router may return no service, so each avatar call is guarded and the avatar
                // may be left unset.
                HeadHelperService service = SoulRouter.instance().service(HeadHelperService.class);
                if (service != null) {
                    service.setNewAnonymousUserAvatar(holder.avatarView, commentInfo.authorAvatarName, commentInfo.authorAvatarColor);
                }
            }
        } else {
            HeadHelperService service = SoulRouter.instance().service(HeadHelperService.class);
            if (service != null) {
                service.setNewAvatar(holder.avatarView, commentInfo.authorAvatarName, commentInfo.authorAvatarColor);
                // Regular authors also get their guardian pendant, sized at 30dp.
                service.setAvatarGuardianPendant(commentInfo.commodityUrl, holder.avatarView, (int) DisplayUtils.dpToPx(30));
            }
        }
        // onClick reads this tag to find which comment's avatar was tapped.
        holder.avatarView.setTag(R.id.key_data, commentInfo);
        // Clearing the animation stops a like animation left over from the comment this recycled
        // row showed before, so the static icon below shows at once.
        holder.likeAnimation.clearAnimation();
        if (commentInfo.liked) {
            holder.likeAnimation.setImageResource(R.drawable.icon_post_like_selected);
        } else {
            holder.likeAnimation.setImageResource(R.drawable.icon_post_like);
        }
        // likeComment needs both the comment and the holder, and onClick reads them from these two
        // tags.
        holder.likeAnimation.setTag(R.id.key_data, commentInfo);
        holder.likeAnimation.setTag(R.id.key_hold, holder);
        holder.likeCountText.setText(commentInfo.getLikeNumbers());
        // This movement method makes the at-mention spans built below react to taps, and the
        // long-click blocker stops the text view from taking the row's long press.
        holder.commentText.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        holder.commentText.setOnLongClickListener(LongClickUtils.createLongClickBlocker());

        // A replyToId of 0 means a top-level comment with no reply prefix.
        if (commentInfo.replyToId == 0) {
            holder.commentText.setText(RingSmileUtils.buildAtSpannable(commentInfo.atInfoModels, commentInfo.content, (Activity) context, sourcePage));
        } else {
            String replyNickname;
            // The reply target is shown as "me" for the current user, as the post-author label for
            // the post's author, and otherwise by nickname.
            if (UserSession.getCurrentUserIdEcpt().equals(commentInfo.replyToAuthorIdEcpt)) {
                replyNickname = context.getString(R.string.me_only);
            } else if (!TextUtils.isEmpty(commentInfo.replyToAuthorIdEcpt)) {
                if (commonPost != null && commentInfo.replyToAuthorIdEcpt.equals(commonPost.authorIdEcpt)) {
                    replyNickname = context.getString(R.string.topicer);
                } else {
                    replyNickname = commentInfo.replyToNickName;
                }
            } else {
                replyNickname = commentInfo.replyToNickName;
            }
            // A null nickname becomes the text "null", so that length() below cannot throw.
            if (replyNickname == null) {
                replyNickname = "null";
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.reply_only) + replyNickname + ":");
            // The span covers characters 2 to 2 plus the nickname length. It lines up with the
            // nickname only when the reply_only prefix is exactly two characters, for example
            // indices 2 to 5 for a three-letter nickname.
            ssb.setSpan(replyNameSpan, 2, replyNickname.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(RingSmileUtils.buildAtSpannable(commentInfo.atInfoModels, commentInfo.content, (Activity) context, sourcePage));
            holder.commentText.setText(ssb);
        }
        // Floor numbers count non-hot rows from 1. With hotCount 2, row 2 shows floor 1 and row 5
        // shows floor 4. Locally added comments (isAdd) and hot rows get no floor.
        if (position >= hotCount && !commentInfo.isAdd) {
            if (holder.sizeText != null) {
                holder.sizeText.setVisibility(View.VISIBLE);
            }
            try {
                if (holder.sizeText != null) {
                    holder.sizeText.setText((position + 1 - hotCount) + context.getString(R.string.floor_only));
                }
            } catch (Exception ignored) {
            }
        } else {
            if (holder.sizeText != null) {
                holder.sizeText.setVisibility(View.GONE);
            }
        }
        // The music story preview never shows floor numbers, whatever the rule above chose.
        if ("MUSIC_STORY_PREVIEW".equals(this.chatSource)) {
            if (holder.sizeText != null) {
                holder.sizeText.setVisibility(View.GONE);
            }
        }
        // With showTime off, the text is cleared rather than hidden, so a recycled row keeps no
        // old timestamp.
        if (showTime) {
            holder.timeText.setText(TimeFormatter.formatRelativeTime(commentInfo.createTime, ""));
        } else {
            holder.timeText.setText("");
        }
        // The school line is shown only when the author has a school name. The outer null check
        // lets layouts without this view bind safely.
        if (holder.schoolText != null) {
            if (!TextUtils.isEmpty(commentInfo.authorSchoolName)) {
                if (holder.schoolText != null) {
                    holder.schoolText.setVisibility(View.VISIBLE);
                    holder.schoolText.setText(TextUtils.isEmpty(commentInfo.authorSchoolName) ? "" : commentInfo.authorSchoolName);
                }
            } else {
                if (holder.schoolText != null) {
                    holder.schoolText.setVisibility(View.GONE);
                }
            }
        }
        // Only the first attached file is shown, and tap and long-press both act on that file.
        holder.contentImage.setVisibility(CollectionUtils2.isEmpty(commentInfo.fileModels) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils2.isEmpty(commentInfo.fileModels)) {
            holder.contentImage.setOnClickListener(view -> openImagePreview(commentInfo, context, view));
            holder.contentImage.setOnLongClickListener(view -> onImageLongClick(context, commentInfo, view));
            CommentFile file = commentInfo.fileModels.get(0);
            // The image's box is fitted into 222x143dp by computeImageSize, and it is placed below
            // the text or below the name row depending on whether the text set above is empty.
            // That is why this step must run after the text is set.
            int[] imageSize = computeImageSize(commentInfo.fileModels.get(0));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize[0], imageSize[1]);
            if (holder.commentText.getText().length() > 0) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.item_comment_text);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.nameTimeLayout);
            }
            layoutParams.topMargin = DensityUtils2.dpToPx(10);
            holder.contentImage.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder_loading);
            // The image loads with a loading placeholder and 6-pixel rounded corners. Load errors
            // are printed and otherwise ignored.
            options.transform(new RoundedCornersTransform(6));
            if (holder.contentImage.getContext() != null) {
                try {
                    Glide.with(holder.contentImage)
                            .asDrawable()
                            .apply(options)
                            .load(file.url)
                            .into(holder.contentImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Shows the SSR badge only for comments that report isSsr.
        holder.ssrIcon.setVisibility(commentInfo.isSsr() ? View.VISIBLE : View.GONE);
        // Barrage comments drop the header, floor, show-all, see-all and like controls, and show
        // the barrage and all-comment labels with no content background. These views are used
        // without null checks, so barrage rows need a layout that has all of them.
        if (commentInfo.isBarrage) {
            holder.topLayout.setVisibility(View.GONE);
            holder.barrageText.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.GONE);
            holder.showAllLayout.setVisibility(View.GONE);
            holder.seeAllHot.setVisibility(View.GONE);
            holder.likeAnimation.setVisibility(View.GONE);
            holder.likeCountText.setVisibility(View.GONE);
            holder.allCommentText.setVisibility(View.VISIBLE);

            holder.contentView.setBackground(null);
        } else {
            // On rows that are not barrage, the non-barrage views are hidden here and shown by the
            // barrage branch if the recycled row is used for a barrage again.
            if (holder.barrageText != null) {
                holder.barrageText.setVisibility(View.GONE);
            }
            if (holder.allCommentText != null) {
                holder.allCommentText.setVisibility(View.GONE);
            }
        }
        // Any hot comments hide the all-comment label, even on barrage rows.
        if (hotCount > 0) {
            if (holder.allCommentText != null) {
                holder.allCommentText.setVisibility(View.GONE);
            }
        }
        // Runs last so that it overrides every visibility chosen above. It uses no null checks, so
        // it needs a layout with the floor and barrage views.
        if (hideActions) {
            holder.sizeText.setVisibility(View.GONE);
            holder.seeAllHot.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
            holder.barrageText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the hot-comment screen for the current post. It is tracked first and does nothing
     * without commonPost.
     */
    private void openHotComments(View view) {
        if (commonPost == null) {
            return;
        }
        SquarePostEventUtilsV2.trackPostDetailAllHotComment();
        SoulRouter.instance().build("/post/hotCommentActivity")
                .withLong("postId", commonPost.id)
                .withString("authorIdEcpt", commonPost.authorIdEcpt)
                .withString("key_chatsource", chatSource)
                .navigate();
    }

    private void openImagePreview(CommentInfo commentInfo, Context context, View view) {
        // Visitors (placeholder sessions) cannot open the preview.
        if (UserSession.isPlaceholder()) return;

        // The preview gets a one-item photo list and the on-screen rect of the tapped image, so
        // the viewer can open from the image's position. Type 2 and the comment and post id are
        // passed through.
        ArrayList<String> photos = new ArrayList<>(Collections.singleton(commentInfo.fileModels.get(0).url));
        ArrayList<Rect> rects = new ArrayList<>();
        rects.add(ShareImageUtils.getVisibleRect(view));
        SoulRouter.instance()
                .build("/imgpreview/commonImgPreActivity")
                .withSerializable("KEY_PHOTO", photos)
                .withInt("KEY_TYPE", 2)
                .withSerializable("KEY_START_RECT", rects)
                .withSerializable("KEY_COMMENTINFO", commentInfo)
                .withLong("KEY_POST_ID", commonPost.id)
                .navigate(context);

    }

    private boolean onImageLongClick(Context context, CommentInfo commentInfo, View view) {
        // Returning true consumes the long press, so the row's own long-click menu does not open
        // as well.
        new CommentImageLongClick(context, commentInfo, commentInfo.fileModels.get(0).url, post).show();
        return true;
    }

    /**
     * Serializable post summary with just the fields this list needs: id for requests and routing,
     * author for role checks, and a comment counter that deletes decrement.
     */
    public static class PostCommonBean implements Serializable {
        public long id;
        public String authorIdEcpt;
        public long comments;
        public boolean superVIP;

        public PostCommonBean(long id, String authorIdEcpt, long comments, boolean superVIP) {
            this.id = id;
            this.authorIdEcpt = authorIdEcpt;
            this.comments = comments;
            this.superVIP = superVIP;
        }
    }

    /**
     * Inner class, so its listeners and menu actions can use the provider's adapter, context, post
     * and settings.
     */
    public class CommentVh extends RecyclerView.ViewHolder {
        TextView typeText;
        ImageView sortImage;
        RingAvatarView avatarView;
        TextView nameText;
        TextView likeCountText;
        TextViewFixTouchConsume commentText;
        TextView sizeText;
        TextView timeText;
        TextView schoolText;
        TextView barrageText;
        TextView allCommentText;
        LottieAnimationView likeAnimation;
        LinearLayout topLayout;
        TextView seeAllHot;
        LinearLayout showAllLayout;
        ImageView contentImage;
        ImageView vipIcon;
        View contentView;
        ImageView ssrIcon;
        /**
         * The comment bound last. Long-press and like callbacks compare it to see whether the
         * holder still shows a given comment.
         */
        CommentInfo info;

        CommentVh(View itemView) {
            super(itemView);
            barrageText = itemView.findViewById(R.id.current_barrage_comment);
            allCommentText = itemView.findViewById(R.id.all_comment);
            contentView = itemView.findViewById(R.id.item_content);
            avatarView = itemView.findViewById(R.id.item_comment_icon);
            typeText = itemView.findViewById(R.id.typeTv);
            sortImage = itemView.findViewById(R.id.sortImg);
            topLayout = itemView.findViewById(R.id.topLayout);
            contentImage = itemView.findViewById(R.id.image);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            // Avatar and like clicks go to the provider's onClick, which finds the comment through
            // the view tags set in bind.
            avatarView.setOnClickListener(PostCommentProvider.this);
            seeAllHot = itemView.findViewById(R.id.seeAllHot);
            showAllLayout = itemView.findViewById(R.id.showAllLayout);
            nameText = itemView.findViewById(R.id.item_comment_name);
            likeAnimation = itemView.findViewById(R.id.lotLike);
            likeAnimation.setOnClickListener(PostCommentProvider.this);
            likeCountText = itemView.findViewById(R.id.item_comment_follownum);
            commentText = itemView.findViewById(R.id.item_comment_text);
            // Added once per holder here, so that rebinding does not pile up text watchers on the
            // same view.
            commentText.addTextChangedListener(new EmojiTextWatcher(commentText, (int) DisplayUtils.dpToPx(1), 0xFF));
            sizeText = itemView.findViewById(R.id.item_comment_size);
            timeText = itemView.findViewById(R.id.item_comment_time);
            schoolText = itemView.findViewById(R.id.item_comment_school_name);
            // A long press anywhere on the row opens the action menu for the comment bound there.
            itemView.setOnLongClickListener(this::handleLongClick);
            ssrIcon = itemView.findViewById(R.id.ivSsr);
        }

        private boolean handleLongClick(View view) {
            try {
                // Barrage comments and unbound holders get no menu, but the press is still
                // consumed. Any exception while opening the menu is swallowed.
                if (info == null || info.isBarrage) return true;
                showMenu(info);
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * A successful report shows a "reported" toast. An unsuccessful one removes the comment
         * from the list.
         */
        private void onReportResult(CommentInfo info, boolean success) {
            if (success) {
                ToastPresenter.showString(AppHolder.getContext().getString(R.string.square_report) + AppHolder.getContext().getString(R.string.success_only));
            } else {
                adapter.removeData(info);
            }
        }

        /**
         * The menu is dismissed first and the action is then picked by comparing the tapped label
         * with each localized string. Labels are compared by text, so two actions with the same
         * localized text would fall to the first match.
         */
        private boolean onMenuItemClick(CommentMenuDialog dialog, CommentInfo info, String content, View view, int position) {
            dialog.dismiss();
            if (AppHolder.getContext().getString(R.string.music_reply).equals(content)) {

                // The reply action taps the row itself 200ms later, giving the dialog time to
                // close before the row's click handler runs.
                itemView.postDelayed(itemView::performClick, 200);
            } else if (AppHolder.getContext().getString(R.string.copy_only).equals(content)) {
                ClipboardUtils.copyText(context, info.content);
                ToastPresenter.showString(AppHolder.getContext().getString(R.string.copy_only) + AppHolder.getContext().getString(R.string.success_only));
            } else if (AppHolder.getContext().getString(R.string.square_report).equals(content)) {
                // Reports go either to an H5 page or to the native request, depending on config.
                // Tracking runs either way, and pageType picks the detail or full-detail event.
                if (SquareConfig.isUgcCommentReportH5Enabled()) {
                    SeedsDialogUtils.openCommentH5(post, info);
                } else {
                    PostHelper.reportComment(info, commonPost.id, success -> onReportResult(info, success));
                }
                switch (pageType) {
                    case "post_detail":
                        SquarePostEventUtilsV2.trackPostDetailCommentReport(info.id + "", "100");
                        break;
                    default:
                        SquarePostEventUtilsV2.trackPostFullDetailCommentReport(info.id + "");
                        break;
                }
            } else if (AppHolder.getContext().getString(R.string.delete_only).equals(content)) {
                deleteComment(info);
            } else if (AppHolder.getContext().getString(R.string.fobbid_nick).equals(content)) {
                forbidNickname(info);
            }
            // Always returns false to the dialog's listener, after the dialog has already been
            // dismissed.
            return false;
        }

        private void showMenu(CommentInfo commentInfo) {
            // Hides the keyboard and gives a 50ms vibration before the menu. This casts the stored
            // context, so it needs an activity context from a bind.
            KeyboardUtils2.setSoftInputVisible((Activity) context, false);
            Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
            ArrayList<String> list = new ArrayList<>();
            // Reply is offered only for other users' comments with a known post. Copy needs text,
            // and report is offered only for other users' comments.
            if (commonPost != null && !(UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt))) {
                list.add(AppHolder.getContext().getString(R.string.music_reply));
            }
            if (!TextUtils.isEmpty(commentInfo.content)) {
                list.add(AppHolder.getContext().getString(R.string.copy_only));
            }
            if (!UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt)) {
                list.add(AppHolder.getContext().getString(R.string.square_report));
            }
            // 文章发布者可删除任意评论，或用户自身可删除自身评论，或者是管理员
            if (UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt) ||
                    (commonPost != null && UserSession.getCurrentUserIdEcpt().equals(commonPost.authorIdEcpt))
                    || UserSession.getCurrentUser().role == Role.ADMIN) {
                list.add(AppHolder.getContext().getString(R.string.delete_only));
            }
            // 作者可屏蔽评论用户昵称
            if (commonPost != null && UserSession.getCurrentUserIdEcpt().equals(commonPost.authorIdEcpt) &&
                    !UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt) &&
                    "ANONYMOUS".equals(commentInfo.state)) {
                list.add(AppHolder.getContext().getString(R.string.fobbid_nick));
            }
            // Shown through the support fragment manager, so the bind context must be a
            // FragmentActivity.
            CommentMenuDialog commentDialog = CommentMenuDialog.Companion.newInstance(list);
            commentDialog.setOnItemClickListener((text, view, position) -> onMenuItemClick(commentDialog, commentInfo, text, view, position));
            commentDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    public int getPinnedCount() {
        return pinnedCount;
    }

    @Override
    public void onClick(View v) {
        // Avatar views carry only the comment tag, so holder is null on avatar taps and is used
        // only on the like branch.
        CommentInfo commentInfo = (CommentInfo) v.getTag(R.id.key_data);
        CommentVh holder = (CommentVh) v.getTag(R.id.key_hold);
        int id = v.getId();
        if (id == R.id.lotLike) {
            likeComment(commentInfo, holder);
        } else if (id == R.id.item_comment_icon) {
            // Anonymous and official comments have no profile to open.
            if (!TextUtils.isEmpty(commentInfo.state) && commentInfo.state.equals("ANONYMOUS")) {
                //匿名人默认头像，不跳转
                return;
            } else if (commentInfo.officialTag == 1) {
                return;
            }
            if (userHomeEnabled) {
                // Tapping your own avatar closes the host dialog and opens the home page after
                // 100ms. Other users' avatars open their profile, with sourcePage used as the
                // source when it is set and chatSource otherwise.
                if (UserSession.getCurrentUserIdEcpt().equals(commentInfo.authorIdEcpt)) {
                    if (closeCallback != null) {
                        closeCallback.closeDialog();
                    }
                    v.postDelayed(PostCommentProvider::openHomePage, 100);
                } else {
                    SoulRouter.instance().build("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", commentInfo.authorIdEcpt)
                            .withString("KEY_SOURCE", TextUtils.isEmpty(sourcePage) ? chatSource : sourcePage)
                            .withString("KEY_CHAT_SOURCE", (TextUtils.isEmpty(sourcePage) ? chatSource : sourcePage))
                            .withSerializable("KEY_POST", post)
                            .navigate();
                    // 埋点
                    if (null != chatSource) {
                        // On the post detail page, the tracking uses the post author's id, while
                        // other pages use the comment author's id.
                        if ("post_detail".equals(pageType)) {
                            if (commonPost != null) {
                                SquarePostEventUtilsV2.trackPostDetailCommentAvatar(commonPost.authorIdEcpt, "100");
                            }
                        } else {
                            SquarePostEventUtilsV2.trackPostDetailCommentAvatar(commentInfo.authorIdEcpt, "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Both sort listeners post CommentEvent(0). The receiver of that event decides the new order.
     */
    private static void onSecondSortClick(View v) {
        EventBusHelper.post(new CommentEvent(0));
    }

    private static void onFirstSortClick(View v) {
        EventBusHelper.post(new CommentEvent(0));
    }

    /**
     * Runs on BackgroundExecutor from the show-all tap. It marks the current post in the local
     * database and needs commonPost to be set.
     */
    private void updatePostState() {
        ImSessionHelper.getInstance().getDatabase().postDao().updatePostState(commonPost.id, true);
    }

    private void likeComment(CommentInfo commentInfo, CommentVh holder) {
        boolean newLike;
        // Visitors get a login prompt, and nothing else happens.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可点赞");
            return;
        }
        if (commentInfo.liked) {
            newLike = false;
        } else {
            newLike = true;
        }
        // The new state is the opposite of the current one: "1" to like and "0" to unlike.
        String status = newLike ? "1" : "0";
        if (likeListener != null) {
            likeListener.onLikeClick(commonPost.id + "", status);
        }
        // An id of 0 means the comment has no server id yet, so the request, tracking and
        // animation are skipped, although the listener above has already been told.
        if (commentInfo.id == 0) {
            return;
        }
        // 点赞埋点
        switch (pageType) {
            case "post_detail":
                // The last argument is 2 when un-liking and 1 when liking, read before the state
                // flips.
                SquarePostEventUtilsV2.trackPostDetailCommentLike("100", commentInfo.id, commentInfo.liked ? 2 : 1);
                break;
            default:
                if (likeType != 1) {
                    SquarePostEventUtilsV2.trackPostFullDetailCommentLike();

                }

                break;
        }
        // The animation is chosen from the state before the tap: dislike when it is liked now,
        // like otherwise. It plays at once, before the server answers.
        holder.likeAnimation.setAnimation(commentInfo.liked ? R.raw.lot_post_dislike : R.raw.lot_post_like);
        if (likeType == 1) {
            MusicStoryTracker.trackCommentLike(commonPost.id, "");
        } else if (likeType == 0) {
            MusicStoryTracker.trackPostCommentLike(commonPost.id, "");
        }
        holder.likeAnimation.playAnimation();
        // The local state changes only in onNext. An error removes the comment from the list,
        // found by id because the adapter may hold a different object for it.
        CommentRequests.likeComment2(commonPost.id, commentInfo.id, newLike, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                CommentInfo matched = null;
                for (CommentInfo comment : adapter.getData()) {
                    if (comment.id == commentInfo.id) {
                        matched = comment;
                        break;
                    }
                }
                if (matched != null)
                    adapter.removeData(matched);
            }

            @Override
            public void onNext(Object result) {
                // A second request for the same state (a quick double tap) changes nothing more.
                if (commentInfo.liked == newLike) {
                    return;
                }
                if (commentInfo.liked) {
                    commentInfo.liked = false;
                    commentInfo.likes--;
                    // If the tapping holder still shows this comment, only its count text is
                    // refreshed. Otherwise the row was recycled, and the whole list is redrawn.
                    if (holder.info.id == commentInfo.id) {
                        holder.likeCountText.setText(commentInfo.getLikeNumbers());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    commentInfo.liked = true;
                    commentInfo.likes++;
                    if (holder.info.id == commentInfo.id) {
                        holder.likeCountText.setText(commentInfo.getLikeNumbers());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Other screens are told about the changed like state through the event bus.
                EventBusHelper.post(new commentevent.CommentEvent(commentInfo));
            }
        });
    }

    /**
     * After confirmation, it shows a progress dialog and sends prohibitComment for the comment's
     * author with 1. The dialog is dismissed on either result, and a success toast follows a
     * successful request.
     */
    private void forbidNickname(CommentInfo commentInfo) {
        if (commentInfo == null) return;
        DialogUtils.showConfirmDialog(context, AppHolder.getContext().getString(R.string.fobbid_other_comment) + "", "", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                ProgressDialog dialog = new ProgressDialog(context);
                dialog.show();
                CommentRequests.prohibitComment(commentInfo.authorIdEcpt, 1,
                        new SimpleHttpCallback<Object>() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                super.onError(errorCode, errorMessage);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNext(Object o) {
                                dialog.dismiss();
                                ToastUtils.showText(AppHolder.getContext().getString(R.string.operate_only) + AppHolder.getContext().getString(R.string.success_only));
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });


    }


    /**
     * Locally added comments (isAdd) have no server copy, so they are removed from the list and
     * counter at once. All others are deleted by request, and the list, counter and listener
     * change only on success.
     */
    private void deleteComment(CommentInfo commentInfo) {
        if (commentInfo == null) return;
        if (commentInfo.isAdd) {
            adapter.removeData(commentInfo);
            // The counter is decremented with no lower bound, so a duplicate delete can push it
            // below the real count.
            commonPost.comments--;
            ToastPresenter.showString(AppHolder.getContext().getString(R.string.delete_only) + AppHolder.getContext().getString(R.string.success_only));
            if (deleteListener != null) {
                deleteListener.onCommentDelete();
            }
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();
        CommentRequests.deleteComment(commentInfo.id, commonPost.id,
                new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Post post = new Post();
                        post.authorIdEcpt = commonPost.authorIdEcpt;
                        post.id = commonPost.id;
                        post.comments = commonPost.comments;
                        // The item is removed and the list redrawn before the counter drops and
                        // the listener runs, so the listener sees the new list.
                        adapter.removeData(commentInfo);
                        adapter.notifyDataSetChanged();
                        commonPost.comments--;
                        ToastPresenter.showString(AppHolder.getContext().getString(R.string.delete_only) + AppHolder.getContext().getString(R.string.success_only));
                        if (deleteListener != null) {
                            deleteListener.onCommentDelete();
                        }
                        // Dismissal is guarded because the activity may be gone by the time the
                        // request returns.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Brings the home screen to the front on tab index 2 over the top activity. CLEAR_TOP with
     * SINGLE_TOP reuses a home instance already in the stack instead of creating another.
     */
    private static void openHomePage() {
        SoulRouter.instance().build("/common/homepage")
                .withInt("home_idex", 2)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigate(AppListenerHelper.getTopActivity());
    }

    /**
     * Fits the image into a 222x143dp box while keeping its aspect ratio. A zero width or height
     * gives the full box. At 3x density (666x429px), a 1000x500 image first becomes 858x429 for
     * the height cap and then 666x333 for the width cap.
     */
    private int[] computeImageSize(CommentFile file) {
        int imgWidth;
        int imgHeight;
        if (file.height == 0 || file.width == 0) {
            return new int[]{(int) DisplayUtils.dpToPx(222), (int) DisplayUtils.dpToPx(143)};
        }
        imgHeight = file.height;
        imgWidth = file.width;
        // 等比缩放，直到宽高都不超过上限
        while (imgHeight > DisplayUtils.dpToPx(143) || imgWidth > DisplayUtils.dpToPx(222)) {
            if (imgHeight > DisplayUtils.dpToPx(143)) {
                imgWidth = (int) (imgWidth * DisplayUtils.dpToPx(143) / imgHeight);
                imgHeight = (int) DisplayUtils.dpToPx(143);
            } else if (imgWidth > DisplayUtils.dpToPx(222)) {
                imgHeight = (int) (imgHeight * DisplayUtils.dpToPx(222) / imgWidth);
                imgWidth = (int) DisplayUtils.dpToPx(222);
            }
        }
        return new int[]{imgWidth, imgHeight};
    }

    public interface DeleteCommentListener {
        void onCommentDelete();
    }

    /**
     * Music rows pick their layout from musicMode, and likeType chooses which music tracking call
     * a like makes.
     */
    public PostCommentProvider(boolean showTime, boolean musicMode, int likeType) {
        this.musicMode = musicMode;
        this.showTime = showTime;
        this.likeType = likeType;
        replyNameSpan = new ForegroundColorSpan(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? 0xFF20A6AF : 0xFF25D4D0);
    }

    /**
     * Lets a host dialog close itself before this list navigates away from it.
     */
    public interface Callback {
        void closeDialog();
    }
}
