/*
 * Binds a user's posts in a load-more RecyclerView, where each row shows time, visibility, tags,
 * location, vote, text and either a server-driven CommonView or attachment views (images, videos,
 * several kinds of audio view). OnCreateViewHolder builds the inner ViewHolder and wires its tag
 * view once per row. ViewHolder.setData then fills the row on every bind; it tries bindCommonView
 * first and falls back to bindAttachments only when that returns false. Click handlers on the
 * holder route to detail, browse, video or music pages through SoulRouter and record tracking
 * events. The activity is held through a WeakReference that release() clears along with the audio
 * view pools, and the video and lifecycle branches check that reference before using it.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import app.abtest.TypedValueReader;

import app.context.AppHolder;

import app.envconfig.RemoteConfig;

import app.share.ShareImageUtils;

import app.post.audio.PostAudioClickAdapter;

import app.rxutil.RxUtils2;

import app.emoji2.EmojiTextWatcher;

import app.analytics.track.SquareTracker;

import app.util2.DisplayUtils;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.NetworkUtils;
import app.util2.TimeFormatter;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.jzvd.JZVideoPlayerSimple;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate;
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.component.chat.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.square.bean.MusicParams;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.utils.LongClickUtils;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.square.view.AudioPostView;
import cn.syvefen.android.square.view.PostImageView;
import cn.syvefen.android.square.view.SquareAudioVideoPostView;
import cn.syvefen.android.square.view.VoteOperateView;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.slplayer.slgift.SLNVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import transform.RoundedCornersTransform;

import imageutils.ImageUrlUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Row adapter for Post items; as AudioPostView.Callback it receives the partake-button clicks of
 * the plain audio views it hands out in obtainAudioView.
 */
public class UserHomeListAdapter extends LoadMoreAdapter<Post> implements AudioPostView.Callback {
    /**
     * Held weakly so the adapter does not keep the activity alive; release() sets it to null,
     * after which the SLNVideoView branch and the lifecycle observer registration are skipped.
     */
    private WeakReference<Activity> activityRef = null;
    /**
     * Page identity used for content spans, link tracking, video controllers and isHomePage;
     * assigned from outside and read in setData without a null check, so it must be set before any
     * post with content is bound.
     */
    public IPageParams pageParams;
    /**
     * Pools of audio views, taken from the front by obtainAudioView and obtainAudioPhotoView
     * before a new one is inflated; both become null after release().
     */
    private List<AudioPostView> audioViewPool = new ArrayList<>();
    private List<AudioPhotoPostView> audioPhotoViewPool = new ArrayList<>();
    private int dp1 = (int) DisplayUtils.dpToPx(1.0f);
    /**
     * When true, setData shows the post's visibility label instead of switching private posts to
     * the private layout; set through setShowVisibility.
     */
    protected boolean showVisibility;
    protected LayoutInflater inflater;
    /**
     * Scene code forwarded to the image browser and post detail pages.
     */
    public String sceneCode;
    /**
     * Key passed with the topped post's marker view to UserHomeActivity.cacheMarkTopView.
     */
    private String topViewKey;
    private long userId;
    private String source;
    private User user;
    /**
     * Pixel spacings computed once in the constructor; space24 is three times space8, so at a
     * density where 8dp is 24px it is 72px.
     */
    private int space8;
    private int space5;
    private int space24;

    /**
     * Passes the load-more listener to LoadMoreAdapter and takes the inflater from the activity;
     * source is later passed to the vote, audio, common-view and music-story screens.
     */
    UserHomeListAdapter(Activity activity, RecyclerArrayAdapter.OnLoadMoreListener listener, String topViewKey, String source) {
        super(activity, listener);
        this.inflater = LayoutInflater.from(activity);
        this.topViewKey = topViewKey;
        this.activityRef = new WeakReference<>(activity);
        this.source = source;
        this.space8 = DpUtils.dp2px(8.0f);
        this.space5 = DpUtils.dp2px(5.0f);
        this.space24 = this.space8 * 3;
    }

    /**
     * Drops the activity reference, empties and nulls both audio view pools and clears the
     * inflater. No rows should be created or bound afterwards, because obtainAudioView,
     * obtainAudioPhotoView and createVideoView use the pools and inflater directly.
     */
    public void release() {
        this.activityRef = null;
        List<AudioPhotoPostView> photoPool = this.audioPhotoViewPool;
        if (photoPool != null) {
            photoPool.clear();
            this.audioPhotoViewPool = null;
        }
        List<AudioPostView> audioPool = this.audioViewPool;
        if (audioPool != null) {
            audioPool.clear();
            this.audioViewPool = null;
        }
        if (this.inflater != null) {
            this.inflater = null;
        }
    }

    /**
     * Hook for placing one attachment view; the base version appends it and ignores hasSmallImage,
     * which subclasses may use for sizing.
     */
    protected void addAttachmentView(LinearLayout linearLayout, View view, boolean hasSmallImage) {
        linearLayout.addView(view);
    }

    /**
     * Builds the same ViewHolder for every view type and calls onHolderCreated for subclasses. It
     * then initializes the FlowTagView and its click listener once per holder, so rebinding does
     * not repeat that setup.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MartianAdapterViewHolder<Post> holder = new ViewHolder(parent);
        onHolderCreated(holder);
        FlowTagView flowTagView = (FlowTagView) holder.getView(R.id.flowTagView);
        flowTagView.init();
        flowTagView.setOnTagClickListener(tag -> onTagClick(tag));
        return holder;
    }

    /**
     * Per-row holder that binds one Post into the layout from getItemLayoutId and owns the click
     * handlers that need that post.
     */
    public class ViewHolder extends MartianAdapterViewHolder<Post> {
        /**
         * RecyclerView parent, kept so openVideo can collect child rects and preview URLs for the
         * browse transition.
         */
        private ViewGroup parent;

        public ViewHolder(ViewGroup parent) {
            super(parent, UserHomeListAdapter.this.getItemLayoutId());
            this.parent = parent;
            TextViewFixTouchConsume contentView = (TextViewFixTouchConsume) getView(R.id.post_content);
            // The emoji watcher is added here, once per holder, rather than in setData, so
            // rebinding still goes through a single watcher.
            contentView.addTextChangedListener(new EmojiTextWatcher(contentView, (int) DisplayUtils.dpToPx(1.0f), 255));
        }

        /**
         * Binds every section of the row in a fixed order. Views are recycled, so each branch sets
         * visibility both ways to clear what the previous post left behind.
         */
        @Override
        public void setData(Post post) {
            super.setData(post);
            // The source and the post are stored as view tags so code outside this holder can read
            // them from the item view.
            this.itemView.setTag(R.id.key_post_source, "USER_HOME");
            this.itemView.setTag(R.id.key_item_post, post);
            Consumer consumer = o -> onItemClick(post, o);
            // Item clicks are throttled so rapid taps do not open the detail page repeatedly.
            RxUtils2.throttleClicks(consumer, this.itemView);
            View firstView = getView(R.id.post_first);
            TextViewFixTouchConsume contentView = (TextViewFixTouchConsume) getView(R.id.post_content);
            View activityLayout = getView(R.id.layout_activity);
            TextView activityNameView = (TextView) getView(R.id.tv_activity_name);
            // Posts with a route show the activity strip; the label falls back to a string
            // resource when the jump model or its text is missing.
            if (post.hasRoute()) {
                activityLayout.setVisibility(View.VISIBLE);
                Post.UnifyJumpModel unifyJumpModel = post.unifyJumpRouteModel;
                if (unifyJumpModel == null || TextUtils.isEmpty(unifyJumpModel.jumpContent)) {
                    activityNameView.setText(R.string.c_square_view_detail);
                } else {
                    activityNameView.setText(post.unifyJumpRouteModel.jumpContent);
                }
                activityLayout.setOnClickListener(clicked -> onActivityClick(post, clicked));
            } else {
                activityLayout.setVisibility(View.GONE);
            }
            VoteOperateView voteOperateView = (VoteOperateView) getView(R.id.vov_vote);
            TextView votedNumberView = (TextView) getView(R.id.tv_voted_number_of_people);
            PostVoteInfo postVoteInfo = post.voteItemListModel;
            // The vote block appears only when the post has a non-empty list of vote items. The
            // voted-count text view is handed to VoteOperateView so it can update that view
            // itself.
            if (postVoteInfo == null || CollectionUtils.isCollectionEmpty(postVoteInfo.getVoteItemModels())) {
                ResourceUtils.setVisible(votedNumberView, false);
                ResourceUtils.setVisible(voteOperateView, false);
            } else {
                ResourceUtils.setVisible(voteOperateView, true);
                ResourceUtils.setVisible(votedNumberView, true);
                voteOperateView.setVotedNumberOfPeopleTv(votedNumberView);
                voteOperateView.setParams(post, false, UserHomeListAdapter.this.source, -1);
                voteOperateView.setCallback(item -> onVoteShowProgress(post, item));
            }
            TextView timeView = (TextView) getView(R.id.post_time);
            TextView openView = (TextView) getView(R.id.post_open);
            LinearLayout layout_position = (LinearLayout) getView(R.id.ll_position);
            TextView tv_location = (TextView) getView(R.id.tv_location);
            getView(R.id.post_attachment);
            LinearLayout publicLayout = (LinearLayout) getView(R.id.post_public);
            View pointView = getView(R.id.point);
            View topView = getView(R.id.top);
            LinearLayout privateLayout = (LinearLayout) getView(R.id.post_private);
            // The first-item view is shown only for the post at adapter position 0.
            if (UserHomeListAdapter.this.getPosition(post) == 0) {
                firstView.setVisibility(View.VISIBLE);
            } else {
                firstView.setVisibility(View.GONE);
            }
            // Topped posts swap the dot for the top marker and offer that marker to the activity
            // cache; bindTopState below then settles the final dot, mood and marker state.
            if (post.topped) {
                pointView.setVisibility(View.GONE);
                topView.setVisibility(View.VISIBLE);
                UserHomeListAdapter.this.cacheTopView(topView);
            } else {
                pointView.setVisibility(View.VISIBLE);
                topView.setVisibility(View.GONE);
            }
            UserHomeListAdapter.this.bindTopState(this, post);
            timeView.setText(UserHomeListAdapter.this.formatPostTime(post));
            // isPublic turns false only when the label is hidden (visibility null or
            // showVisibility false) and the post is PRIVATE. With showVisibility true, a private
            // post keeps the public layout and shows its showText label instead. For example,
            // PRIVATE with showVisibility false hides the label and shows post_private.
            PostVisibility postVisibility = post.visibility;
            boolean isPublic = true;
            if (postVisibility == null || !UserHomeListAdapter.this.showVisibility) {
                openView.setVisibility(View.GONE);
                if (postVisibility == PostVisibility.PRIVATE) {
                    isPublic = false;
                }
            } else {
                openView.setVisibility(View.VISIBLE);
                openView.setText(postVisibility.showText);
            }
            FlowTagView flowTagView = (FlowTagView) getView(R.id.flowTagView);
            flowTagView.setTags(post.tags);
            // A campus tag carrying the school id as its tag id is inserted at the front of the
            // tag row.
            if (post.campusModel != null && !TextUtils.isEmpty(post.campusModel.name)) {
                Tag tag = new Tag();
                tag.id = post.campusModel.schoolId;
                tag.name = "";
                flowTagView.addTag(tag, 0);
            }
            PositionInfo positionInfo = post.geoPositionInfo;
            // A missing location uses INVISIBLE rather than GONE, so the row keeps its height; the
            // text is cleared so a recycled row shows no stale place.
            if (positionInfo != null && positionInfo.showPosition) {
                layout_position.setVisibility(View.VISIBLE);
                tv_location.setText(Html.fromHtml("" + post.geoPositionInfo.position + ""));
            } else {
                layout_position.setVisibility(View.INVISIBLE);
                tv_location.setText("");
            }
            if (isPublic) {
                publicLayout.setVisibility(View.VISIBLE);
                privateLayout.setVisibility(View.GONE);
            } else {
                publicLayout.setVisibility(View.GONE);
                privateLayout.setVisibility(View.VISIBLE);
            }
            // Long presses on the text are blocked, and a link movement method is set so the spans
            // built below stay clickable.
            contentView.setOnLongClickListener(LongClickUtils.createLongClickBlocker());
            contentView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            // Empty content hides the text view; otherwise the text comes from RingSmileUtils with
            // the page params, which must be non-null here.
            if (StringUtils.isEmpty(post.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(RingSmileUtils.getSmiledText(getContext(), post.content, (int) contentView.getTextSize()));
                contentView.setText(RingSmileUtils.buildPostSpannable(post, getContext(), UserHomeListAdapter.this.pageParams.id(), UserHomeListAdapter.this.pageParams));
            }
            // A server-driven CommonView takes over the attachment area; the regular attachments
            // are built only when none is bound.
            if (!bindCommonView(post)) {
                bindAttachments(post);
            }
            UserHomeListAdapter.this.onBindPost(this, post);
        }

        /**
         * Rebuilds the attachment area from scratch. It clears the layout, decides one
         * hasSmallImage flag for the whole post, then creates one view per typed attachment. The
         * area is shown only if at least one view was added or the post is a music story.
         */
        private void bindAttachments(Post post) {
            View contentView = (TextViewFixTouchConsume) getView(R.id.post_content);
            LinearLayout attachmentLayout = (LinearLayout) getView(R.id.post_attachment);
            attachmentLayout.removeAllViews();
            List<Attachment> list = post.attachments;
            ArrayList<String> fileUrls = new ArrayList<>();
            // music stories keep the attachment area visible without adding views
            boolean hasAttachment = post.type == Media.MUSIC_STORY;
            // Image vote posts and posts without attachments skip the loop and end with the area
            // hidden, unless they are music stories.
            if (!hasAttachment && list != null && list.size() > 0 && !post.belongToImgVotePost()) {
                attachmentLayout.setVisibility(View.VISIBLE);
                boolean hasSmallImage = false;
                // hasSmallImage becomes true if any attachment has duration 1000, a .gif URL, or a
                // side under 300. For example, one 1080x250 image makes it true for every
                // attachment of the post, and the loop stops at the first match.
                for (int i = 0; i < list.size(); i++) {
                    Attachment attachment = list.get(i);
                    if (attachment.fileDuration == 1000 || !TextUtils.isEmpty(attachment.getFileUrl()) && attachment.getFileUrl().endsWith(".gif") || attachment.fileWidth < 300 || attachment.fileHeight < 300) {
                        hasSmallImage = true;
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    Attachment attachment = list.get(i);
                    View attachmentView = null;
                    // Attachments with no type get no view and add no URL.
                    if (attachment.type != null) {
                        fileUrls.add(attachment.getFileUrl());
                        // Copied into an effectively final local so the click lambdas capture this
                        // attachment's index.
                        int index = i;
                        switch (attachment.type) {
                            // Images open the browser at their index; the answer flag comes from
                            // the post's official tags and is false when there are none.
                            case IMAGE: {
                                PostImageView postImageView = new PostImageView(getContext());
                                attachmentView = postImageView;
                                postImageView.setTag(R.id.key_file_type, Media.IMAGE);
                                postImageView.setOnClickListener(clicked -> onImageClick(post, postImageView, index, clicked));
                                OfficialTags officialTags = post.officialTags;
                                UserHomeListAdapter.this.bindPostImage(postImageView, attachment, hasSmallImage, i == 0, officialTags != null && officialTags.getAnswerTag());
                                break;
                            }
                            case VIDEO: {
                                // The SLNVideoView player is used only when the inflated layout
                                // contains one and the activity is still alive. It is prepared
                                // muted and paused, and its clicks are throttled to one per
                                // second.
                                attachmentView = UserHomeListAdapter.this.createVideoView(attachment, hasSmallImage, i == 0);
                                View playerView = attachmentView.findViewById(cn.syvefen.android.square.R.id.videoPlayer);
                                if ((playerView instanceof SLNVideoView) && UserHomeListAdapter.this.activityRef != null && UserHomeListAdapter.this.activityRef.get() != null) {
                                    playerView.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                                    SLNVideoView slnVideoView = (SLNVideoView) playerView;
                                    slnVideoView.prepare(new SquareNewVideoController(UserHomeListAdapter.this.activityRef.get(), post, attachment, layoutParams.width, layoutParams.height, UserHomeListAdapter.this.pageParams));
                                    slnVideoView.muteMode(true);
                                    ViewExtKt.setOnThrottledClickListener(playerView, 1000L, clicked -> onSlnVideoClick(post, index, clicked));
                                    slnVideoView.pause();
                                } else {
                                    // Otherwise the JZ player is set up muted with a start button,
                                    // plus a camera watermark label chosen from attachment.ext.
                                    WaterPrintUtils.setImageLabel((ImageView) attachmentView.findViewById(R.id.iv_label), attachment.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);
                                    JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) attachmentView.findViewById(R.id.videoPlayer);
                                    videoPlayer.setShowStartBtn(true);
                                    videoPlayer.setUp(attachment.getUrl() + "", 1, "");
                                    videoPlayer.setOnClickListener(clicked -> onVideoPlayerClick(post, index, clicked));
                                    videoPlayer.setMute(true);
                                    // Autoplay starts only on Wi-Fi, only for the post at position
                                    // 0, and only when that post has exactly one attachment.
                                    if ("WIFI".equals(NetworkUtils.getNetworkType(AppHolder.getContext())) && UserHomeListAdapter.this.getPosition(post) == 0 && 1 == list.size()) {
                                        videoPlayer.startButton.performClick();
                                    }
                                    // The cover width is the screen width minus 66dp; a 1080px
                                    // screen at density 3 gives 1080 - 198 = 882px. Without a
                                    // cover URL, a frame URL is derived from the video file at
                                    // that width; otherwise the cover is resized to it.
                                    int screenWidth = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(66.0f));
                                    String coverUrl = TextUtils.isEmpty(attachment.videoCoverUrl) ? ImageUrlUtils.getVideoFrameUrl(attachment.fileUrl, screenWidth) : ImageUrlUtils.getResizedUrl(attachment.videoCoverUrl, screenWidth, 0);
                                    if (!StringUtils.isEmpty(coverUrl)) {
                                        Glide.with(getContext()).load(coverUrl).transform(new RoundedCornersTransform(10)).placeholder(R.drawable.c_sq_image_preview_video_default).error(R.drawable.c_sq_image_preview_video_default).into(videoPlayer.thumbImageView);
                                    }
                                    attachmentView.setTag(R.id.key_file_type, Media.VIDEO);
                                }
                                break;
                            }
                            case AUDIO: {
                                // Audio picks one of four views, in this order. A
                                // SquareAudioVideoPostView is used when an audio moji URL exists.
                                // A fixed 238x180dp NewAudioViewWithCreate is used when the A/B
                                // value is 'a' and the attachment asks for the new view. Otherwise
                                // a pooled AudioPostView is used when there is no cover, and a
                                // pooled AudioPhotoPostView when there is one.
                                if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                                    SquareAudioVideoPostView audioVideoView = new SquareAudioVideoPostView(getContext());
                                    attachmentView = audioVideoView;
                                    audioVideoView.reset();
                                    audioVideoView.setAudioAttachment(post, true, UserHomeListAdapter.this.source, "homePageSelf");
                                    audioVideoView.setOnFullClickListener(clicked -> onFullAudioClick(audioVideoView, clicked));
                                } else if (TypedValueReader.getValue("", char.class).charValue() == 'a' && attachment.newAudioView()) {
                                    NewAudioViewWithCreate newAudioViewWithCreate = new NewAudioViewWithCreate(contentView.getContext());
                                    attachmentView = newAudioViewWithCreate;
                                    newAudioViewWithCreate.bind(post, "HomePage_TAMain");
                                    newAudioViewWithCreate.setLayoutParams(new ViewGroup.LayoutParams((int) DisplayUtils.dpToPx(238.0f), (int) DisplayUtils.dpToPx(180.0f)));
                                } else if (TextUtils.isEmpty(attachment.audioCoverUrl)) {
                                    attachmentView = UserHomeListAdapter.this.obtainAudioView(post, attachmentLayout);
                                } else {
                                    attachmentView = UserHomeListAdapter.this.obtainAudioPhotoView(post, attachmentLayout);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // Each added view is tagged with its Attachment, and a single added view
                        // is enough to keep the area visible.
                        if (attachmentView != null) {
                            attachmentView.setTag(attachment);
                            UserHomeListAdapter.this.addAttachmentView(attachmentLayout, attachmentView, hasSmallImage);
                            hasAttachment = true;
                        }
                    }
                }
            }
            attachmentLayout.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
            UserHomeListAdapter.this.onBindPost(this, post);
        }

        /**
         * Returns true when a CommonView for the post's globalViewModel now fills the attachment
         * area, and false when setData should fall back to bindAttachments.
         */
        private boolean bindCommonView(Post post) {
            // An earlier bind may have hidden this recycled row and collapsed it to height 0, so
            // visibility and wrap-content height are restored first.
            if (this.itemView.getVisibility() != View.VISIBLE) {
                this.itemView.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams.height == 0) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.itemView.setLayoutParams(layoutParams);
            }
            Post.GlobalViewModel globalViewModel = post.globalViewModel;
            if (globalViewModel == null) {
                return false;
            }
            int bizNewType = globalViewModel.bizNewType;
            // A new view is created on each bind from bizNewType. When the factory returns null,
            // the row is hidden with zero height so it takes no space in the list, and false is
            // returned.
            CommonView createView = CommonViewManager.getInstance().createView(getContext(), bizNewType, "home", UserHomeListAdapter.this.source);
            if (createView == null) {
                this.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams hiddenParams = this.itemView.getLayoutParams();
                hiddenParams.height = 0;
                this.itemView.setLayoutParams(hiddenParams);
                return false;
            }
            // Business JSON is bound synchronously; PostData views also receive the whole post as
            // JSON once it has been serialized.
            createView.bindData(globalViewModel.bizJson);
            if (createView instanceof PostData) {
                // serialize the post off the main thread, then hand the json to the view
                Observable<String> observable = Observable.<String>create(emitter -> emitPostJson(post, emitter))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                PostData postData = (PostData) createView;
                // Serialization errors go to onPostJsonError, so a failed conversion is handled
                // inside the subscription instead of reaching RxJava's default error path.
                observable.subscribe(json -> postData.setPostJson(json), e -> onPostJsonError(e));
            }
            // The common view replaces whatever the attachment layout held from a previous bind.
            LinearLayout attachmentLayout = (LinearLayout) getView(R.id.post_attachment);
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentLayout.removeAllViews();
            attachmentLayout.addView(createView.getView());
            // Lifecycle registration needs the view to be a LifecycleObserver and the activity to
            // be alive; otherwise the common view is still reported as bound.
            if (!(createView instanceof LifecycleObserver) || UserHomeListAdapter.this.activityRef == null || UserHomeListAdapter.this.activityRef.get() == null) {
                return true;
            }
            Activity activity = (Activity) UserHomeListAdapter.this.activityRef.get();
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                if (fragmentActivity.getLifecycle() != null) {
                    // Removing the observer before adding it keeps it from being registered twice
                    // on the same activity lifecycle.
                    fragmentActivity.getLifecycle().removeObserver((LifecycleObserver) createView);
                    fragmentActivity.getLifecycle().addObserver((LifecycleObserver) createView);
                }
            }
            return true;
        }

        private void onPostJsonError(Throwable th) throws Exception {
        }

        /**
         * Returns null to satisfy the Unit-returning Kotlin click lambda; both video players end
         * in openVideo.
         */
        private Unit onSlnVideoClick(Post post, int i, View view) {
            openVideo(post, i);
            return null;
        }

        private void onVideoPlayerClick(Post post, int i, View view) {
            openVideo(post, i);
        }

        /**
         * Runs on the io scheduler; GsonTool serializes the post and the JSON is emitted once.
         */
        private void emitPostJson(Post post, ObservableEmitter<String> observableEmitter) throws Exception {
            observableEmitter.onNext(GsonTool.entityToJson(post));
        }

        /**
         * Records the video click, then opens the video preview page with the post and target
         * index. When SquareConfig.isAlwaysEnabled() is false, it opens the browser instead, with
         * rects and preview URLs gathered from the list's children.
         */
        private void openVideo(Post post, int i) {
            PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostVideo", "", String.valueOf(post.id));
            if (SquareConfig.isAlwaysEnabled()) {
                // isFromHomePage is true only for VIDEO posts shown on a page id that isHomePage
                // accepts.
                SoulRouter.instance().build("/square/videoPlayPreviewActivity").withLong("postId", post.id).withSerializable("post", post).withString("source", "USER_HOME").withInt("targetIndex", i).withBoolean("isFromHomePage", post.type == Media.VIDEO && UserHomeListAdapter.this.isHomePage()).start(getContext());
                return;
            }
            BrowseParams browseParams = new BrowseParams(post, i, "USER_HOME", ShareImageUtils.getChildRects(this.parent), ShareImageUtils.collectPreUrls(this.parent));
            SoulRouter.instance().build("/square/BrowseActivity").withFlags(65536).withParcelable("param", browseParams).start(getContext());
        }

        /**
         * Builds the browse transition from the tapped image's on-screen rect: top is replaced
         * with the global offset's y, and bottom is top plus the view height.
         */
        private void onImageClick(Post post, PostImageView postImageView, int index, View view) {
            PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostImage", "", String.valueOf(post.id));
            Rect rect = new Rect();
            Point point = new Point();
            postImageView.getGlobalVisibleRect(rect, point);
            rect.top = point.y;
            rect.bottom = rect.top + postImageView.getHeight();
            ArrayList<Rect> rects = new ArrayList<>();
            ArrayList<String> preUrls = new ArrayList<>();
            // The same rect and preview URL are added index + 1 times, so the browser finds an
            // entry at the target index; tapping index 2 gives three identical entries.
            for (int i = 0; i < index + 1; i++) {
                rects.add(rect);
                preUrls.add((String) postImageView.getTag(cn.syvefen.android.square.R.id.key_post_pre_url));
            }
            BrowseParams browseParams = new BrowseParams(post, index, "USER_HOME", rects, preUrls);
            SoulRouter.instance().build("/square/BrowseActivity").withFlags(65536).withParcelable("param", browseParams).withString("sceneCode", UserHomeListAdapter.this.sceneCode).start(getContext());
        }

        /**
         * Clears the random and praise music flags before toggling playback, as the other audio
         * click handlers do.
         */
        private void onFullAudioClick(SquareAudioVideoPostView squareAudioVideoPostView, View view) {
            CommonConstants.isRandomMusic = false;
            CommonConstants.isPraiseMusic = false;
            squareAudioVideoPostView.togglePlay();
        }

        /**
         * Private posts only show a message dialog. Music stories open the story detail with the
         * song id, and every other post opens post detail with the keyboard closed. The tracking
         * event is recorded only for non-private posts, after navigation.
         */
        private void onItemClick(Post post, Object obj) throws Exception {
            if (post == null) {
                return;
            }
            if (post.visibility == PostVisibility.PRIVATE) {
                DialogUtils.showMessage(getContext(), "仅本人可看！");
                return;
            }
            if (post.type != Media.MUSIC_STORY) {
                SLogHolder.logger.e("User_Others", "他人主页点击帖子进入详情。postId：" + post.id);
                SoulRouter.instance().build("/post/postDetailActivity").withSerializable("post", post).withLong("KEY_POST_ID", post.id).withString("source", "USER_HOME").withString("sourceType", "homePageSelf").withBoolean("openKeyboard", false).withString("sceneCode", UserHomeListAdapter.this.sceneCode).navigate();
            } else {
                SongInfoModel songInfoModel = new SongInfoModel();
                songInfoModel.songId = post.songInfoResModel.songId;
                SoulRouter.instance().build("/music/StoryDetail").withParcelable("musicParams", new MusicParams(songInfoModel, post.id, UserHomeListAdapter.this.source)).withBoolean("showComments", true).withSerializable("showPost", post).navigate();
            }
            PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostDetail", "", String.valueOf(post.id));
        }

        /**
         * Does nothing without a jump URL. Home page URLs are started with extra intent flags and
         * other URLs without them, both from the current top activity, and the link click is
         * tracked afterwards.
         */
        private void onActivityClick(Post post, View view) {
            Post.UnifyJumpModel unifyJumpModel = post.unifyJumpRouteModel;
            if (unifyJumpModel == null || TextUtils.isEmpty(unifyJumpModel.jumpUrl)) {
                return;
            }
            String str = post.unifyJumpRouteModel.jumpUrl;
            if (str.contains("/common/homepage")) {
                SoulRouter.instance().buildByUrl(str).withFlags(603979776).start(AppListenerHelper.getTopActivity());
            } else {
                SoulRouter.instance().buildByUrl(str).start(AppListenerHelper.getTopActivity());
            }
            SquareTracker.trackSquareLinkClick(String.valueOf(post.id), UserHomeListAdapter.this.pageParams);
        }

        /**
         * The vote callback only records a tracking event; the selected item is not used.
         */
        private void onVoteShowProgress(Post post, VoteOptionShowItem voteOptionShowItem) {
            PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostVote", "", String.valueOf(post.id));
        }
    }

    /**
     * Returns true as soon as one non-null post has an id above zero; an empty list, or one whose
     * ids are all zero or below, gives false.
     */
    public boolean hasValidPost() {
        List<Post> allData = getAllData();
        for (int i = 0; i < allData.size(); i++) {
            Post post = allData.get(i);
            if (post != null && post.id > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the topped marker view, with topViewKey, to UserHomeActivity only when the remote
     * config check passes and the adapter's context is that activity.
     */
    private void cacheTopView(View view) {
        if (!"".equals(RemoteConfig.getRemoteString("", ""))) {
            return;
        }
        if (getContext() instanceof UserHomeActivity) {
            ((UserHomeActivity) getContext()).cacheMarkTopView(this.topViewKey, view);
        }
    }

    /**
     * Reuses the first pooled view or inflates a new one. The click listener is attached only on
     * inflation, while the local path, callback and attachment are reset on every call so a reused
     * view shows the new post.
     */
    private View obtainAudioView(Post post, LinearLayout linearLayout) {
        View audioView;
        // reuse a pooled view when one is available
        if (this.audioViewPool.size() > 0) {
            audioView = this.audioViewPool.remove(0);
        } else {
            // Inflated with the attachment layout as parent for layout params but not attached to
            // it; addAttachmentView attaches it later.
            audioView = this.inflater.inflate(R.layout.c_usr_item_user_post_audio, linearLayout, false);
            audioView.setId(R.id.post_audio_view);
            audioView.setOnClickListener(clicked -> onAudioViewClick(post, clicked));
        }
        audioView.setTag(R.id.key_file_type, Media.AUDIO);
        AudioPostView audioPostView = (AudioPostView) audioView;
        audioPostView.clearLocalPath();
        audioPostView.setCallback(this);
        audioPostView.setAudioAttachment(post, true, this.source, "homePageSelf");
        return audioView;
    }

    /**
     * Same pooling as obtainAudioView, for audio posts with a cover. The click adapter is attached
     * only when the view is inflated, while state, display mode, cover and attachment are reset on
     * every call.
     */
    private View obtainAudioPhotoView(Post post, LinearLayout linearLayout) {
        AudioPhotoPostView photoView;
        if (this.audioPhotoViewPool.size() > 0) {
            photoView = this.audioPhotoViewPool.remove(0);
        } else {
            AudioPhotoPostView audioPhotoPostView = (AudioPhotoPostView) this.inflater.inflate(R.layout.c_usr_item_user_post_audio_photo, linearLayout, false);
            photoView = audioPhotoPostView;
            photoView.setId(R.id.post_audio_view);
            audioPhotoPostView.setOnAudioPhotoClickListener(new PostAudioClickAdapter() {
                // Taps on the audio control and on the photo both toggle playback and record mode
                // 0; the audio tap also records the audio type.
                @Override
                public void onAudioClick() {
                    super.onAudioClick();
                    PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostAudio", "", String.valueOf(post.id), "mode", String.valueOf(0), "audioType", "audio");
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    audioPhotoPostView.togglePlay();
                }

                @Override
                public void onAudioPhotoClick() {
                    super.onAudioPhotoClick();
                    PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostAudio", "", String.valueOf(post.id), "mode", String.valueOf(0));
                    CommonConstants.isRandomMusic = false;
                    CommonConstants.isPraiseMusic = false;
                    audioPhotoPostView.togglePlay();
                }

                // Make-music taps only record mode 1, for the post the view passes in.
                @Override
                public void onMakeMusicClick(Post clickedPost) {
                    super.onMakeMusicClick(clickedPost);
                    PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostAudio", "", String.valueOf(clickedPost.id), "mode", String.valueOf(1));
                }
            });
        }
        photoView.setTag(R.id.key_file_type, Media.AUDIO);
        photoView.clearState();
        photoView.setDisplayModel(2);
        // The cover comes from the first attachment and is skipped when the post has none.
        if (post.getFirstAttachment() != null) {
            photoView.loadCover(post.getFirstAttachment().audioCoverUrl);
        }
        photoView.setAudioAttachment(post, true, this.source, "homePageSelf");
        return photoView;
    }

    /**
     * True only for the three listed page ids; false when no page params were set.
     */
    private boolean isHomePage() {
        IPageParams iPageParams = this.pageParams;
        if (iPageParams == null) {
            return false;
        }
        return "HomePage_Main".equals(iPageParams.id()) || "HomePage_TAMain".equals(this.pageParams.id()) || "SoulmateSpace_Main".equals(this.pageParams.id());
    }

    /**
     * Routes a tag tap to the school bar page or to the tag square page with the name prefixed by
     * '#', depending on the tag name check. Routing exceptions are printed and swallowed so a
     * failing route does not break the list.
     */
    private static Unit onTagClick(Tag tag) {
        try {
            if (TextUtils.equals(tag.name, "")) {
                SoulRouter.instance().build("/square/schoolBar").navigate();
            } else {
                SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", "#" + tag.name).withLong("tagId", tag.id).navigate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Records the tap and clears the shared music flags, then stops the view if it is playing or
     * starts it otherwise.
     */
    private static void onAudioViewClick(Post post, View view) {
        PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostAudio", "", String.valueOf(post.id), "mode", String.valueOf(0));
        CommonConstants.isRandomMusic = false;
        CommonConstants.isPraiseMusic = false;
        AudioPostView audioPostView = (AudioPostView) view;
        if (audioPostView.isPlaying()) {
            audioPostView.stopAudio();
        } else {
            audioPostView.playAudio();
        }
    }

    /**
     * Formats createTime with a fixed date-time pattern, followed by two spaces and the weather
     * text; with no weather the two spaces remain at the end.
     */
    protected String formatPostTime(Post post) {
        return TimeFormatter.formatDateTime(post.createTime, "yyyy-MM-dd HH:mm:ss") + "  " + (StringUtils.isEmpty(post.weather) ? "" : post.weather);
    }

    /**
     * Posts with an ad response map to type 1 except at position 0, posts with recommended-user
     * info map to type 2, and the rest use the base type. An ad post at position 0 with no
     * recommend info falls through to the base type. OnCreateViewHolder builds the same ViewHolder
     * for all of them.
     */
    @Override
    public int getViewType(int i) {
        Post post = getItem(i);
        if (i > 0 && post != null && post.getAdResponse() != null) {
            return 1;
        }
        if (post != null && post.recommendUserInfo != null) {
            return 2;
        }
        return super.getViewType(i);
    }

    /**
     * Hook for the video attachment view; the base inflates item_home_video without a parent and
     * ignores the size flags.
     */
    protected View createVideoView(Attachment attachment, boolean hasSmallImage, boolean isFirst) {
        return this.inflater.inflate(R.layout.item_home_video, null);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Callback from the AudioPostView instances set up in obtainAudioView; it only records a
     * tracking event with mode 1.
     */
    @Override
    public void onPartakeCreateBtnClick(Post post) {
        PlatformTrackRecorder.recordEventWithPairs("", "HomeTAMain_PostAudio", "", String.valueOf(post.id), "mode", String.valueOf(1));
    }

    /**
     * Hook run at the end of binding; the base does nothing.
     */
    protected void onBindPost(MartianAdapterViewHolder<Post> holder, Post post) {
    }

    /**
     * Hook run right after a holder is built and before its tag view is set up; the base does
     * nothing.
     */
    protected void onHolderCreated(MartianAdapterViewHolder<Post> holder) {
    }

    public void setShowVisibility(boolean showVisibility) {
        this.showVisibility = showVisibility;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Hook for image binding; the base gives the view its attachment and ignores the small-image,
     * first and answer flags.
     */
    protected void bindPostImage(PostImageView postImageView, Attachment attachment, boolean hasSmallImage, boolean isFirst, boolean isAnswer) {
        postImageView.setAttachment(attachment);
    }

    /**
     * Layout for every row; an override must keep the view ids the holder looks up.
     */
    @LayoutRes
    protected int getItemLayoutId() {
        return R.layout.item_post;
    }

    /**
     * Settles the marker area after setData. It always hides frame_user_bg, then shows the top
     * marker for topped posts, a mood icon from the weather value for other posts that have
     * weather, and the plain dot otherwise.
     */
    private void bindTopState(MartianAdapterViewHolder<Post> holder, Post post) {
        View topView = holder.getView(R.id.top);
        ImageView moodView = (ImageView) holder.getView(R.id.ivMood);
        ImageView pointView = (ImageView) holder.getView(R.id.point);
        holder.getView(R.id.frame_user_bg).setVisibility(View.GONE);
        if (post.topped) {
            pointView.setVisibility(View.GONE);
            moodView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            return;
        }
        topView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(post.weather)) {
            pointView.setVisibility(View.GONE);
            moodView.setVisibility(View.VISIBLE);
            moodView.setImageResource(MoodSelectView.getMoodIcon(post.weather));
            return;
        }
        pointView.setVisibility(View.VISIBLE);
        moodView.setVisibility(View.GONE);
    }
}
