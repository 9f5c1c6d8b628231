/*
 * Binds Post items into RecyclerView rows, either for the user's own home page (userHome true) or
 * for another listing. onCreateViewHolder inflates a row and wires the item and tag clicks.
 * onBindViewHolder then fills mood, time, tags, position, visibility, text, route and vote views,
 * and ends with either a server-described CommonView or per-attachment audio, video and image
 * views. Audio attachment views are detached into two pools on rebind and reused by
 * bindAttachments. User actions open screens through SoulRouter and are reported to an optional
 * OnItemPartClickListener, while the inflater captured in onCreateViewHolder is reused by the bind
 * code.
 */
package cn.syvefen.android.square.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import app.abtest.TypedValueReader;

import app.context.AppHolder;

import app.post.audio.PostAudioClickAdapter;

import app.share.ShareImageUtils;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.jzvd.JZVideoPlayerSimple;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import app.util2.DensityUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData;
import cn.syvefen.android.client.component.middle.platform.window.ModePopupWindow;
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate;
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PageFrom;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.SchoolCampusModel;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.bean.PostVoteInfo;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.PostUtils;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.square.view.AudioPostView;
import cn.syvefen.android.square.view.PostImageView;
import cn.syvefen.android.square.view.SquareAudioVideoPostView;
import cn.syvefen.android.square.view.VoteOperateView;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.lib.common.utils.ViewUtils;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lufficc.lightadapter.LightAdapter;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.slplayer.slgift.SLNVideoView;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import app.config.ConfigCenter;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import recycler.BaseRecyclerAdapter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.rxutil.RxUtils2;

import app.profile.UserSession;

import app.emoji2.EmojiTextWatcher;

import app.analytics.track.SquareTracker;

import transform.RoundedCornersTransform;

import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

/**
 * Acts as the click listener for pooled AudioPostView rows and for each holder's user background,
 * and as the AudioPostView callback that forwards partake clicks. userHome decides the source
 * string ("USER_HOME" or "USER_COLLECT") passed to every detail, browse and preview screen.
 */
public class CollectPostProvider extends BaseRecyclerAdapter<Post, CollectPostProvider.PostVH> implements View.OnClickListener, AudioPostView.Callback {
    /**
     * Only null-checked here: picture clicks and most of onVideoPostClick stop early while it is
     * null, so setAdapter must be called before those taps navigate anywhere.
     */
    private LightAdapter<Serializable> adapter;
    protected Context context;
    private int innerSpacing;
    /**
     * Assigned in onCreateViewHolder and later used by bindAttachments and onCopyLongClick, so
     * binding relies on at least one holder having been created first, which RecyclerView
     * guarantees.
     */
    protected LayoutInflater inflater;
    private int itemSpacing;
    private OnItemPartClickListener itemPartClickListener;
    protected boolean userHome;
    protected IPageParams pageParams;
    protected User user;
    private PageFrom pageFrom;
    private List<View> views = new ArrayList();
    /**
     * Pool of plain audio views: onBindViewHolder adds detached AUDIO children without a cover
     * here, and bindAttachments takes from index 0 before inflating a new one.
     */
    private List<AudioPostView> audioViews = new ArrayList();
    /**
     * Pool of cover-image audio views, filled and drained the same way as audioViews but for AUDIO
     * attachments whose audioCoverUrl is set.
     */
    private List<AudioPhotoPostView> audioPhotoViews = new ArrayList();
    private List<TextView> textViews = new ArrayList();
    /**
     * Shared by every row's position layout; the Post comes from the tag_operate_data tag set
     * during binding. The layout can be visible because showPosition is true while locationStr is
     * empty, in which case a tap does nothing.
     */
    private View.OnClickListener poiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_position) {
                Post post = (Post) view.getTag(R.id.tag_operate_data);
                if (post != null) {
                    PositionInfo positionInfo = post.geoPositionInfo;
                    if (positionInfo != null && !TextUtils.isEmpty(positionInfo.locationStr)) {
                        SoulRouter.instance().build("/post/locationPostActivity").withSerializable("position_info", post.geoPositionInfo).withInt("source", 0).withLong("postId", post.id).navigate();
                        if (CollectPostProvider.this.itemPartClickListener != null) {
                            CollectPostProvider.this.itemPartClickListener.onItemPOIClick(post);
                        }
                    }
                }
            }
        }
    };

    /**
     * True only for the three listed page ids; onVideoPostClick combines it with a VIDEO post type
     * for the isFromHomePage extra. Returns false when no page params were set.
     */
    private boolean isHomePage() {
        IPageParams iPageParams = this.pageParams;
        if (iPageParams == null) {
            return false;
        }
        return "HomePage_Main".equals(iPageParams.id()) || "HomePage_TAMain".equals(this.pageParams.id()) || "SoulmateSpace_Main".equals(this.pageParams.id());
    }

    /**
     * Given as the error consumer in bindGlobalView so a failed serialization is absorbed there;
     * the CommonView then simply never receives the post JSON.
     */
    private static void onPostJsonError(Throwable throwable) throws Exception {
    }

    /**
     * Spacing values are converted from dp to pixels once here, so a density change after
     * construction is not reflected.
     */
    public CollectPostProvider(Context context, boolean userHome) {
        this.context = context;
        this.userHome = userHome;
        this.itemSpacing = DensityUtils.dpToPx(8.0f);
        this.innerSpacing = DensityUtils.dpToPx(5.0f);
    }

    /**
     * The chosen option is not forwarded; the listener only learns which post was voted on.
     */
    private void onVoteItemClick(Post post, VoteOptionShowItem voteOptionShowItem) {
        OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onItemVoteClick(post);
        }
    }

    /**
     * Runs on the io scheduler from bindGlobalView and emits exactly one JSON string for the post.
     */
    private static void toJson(Post post, ObservableEmitter observableEmitter) throws Exception {
        observableEmitter.onNext(GsonTool.entityToJson(post));
    }

    /**
     * Fills attachmentLayout for a post and hides the layout when nothing was added. It first
     * decides smallOrGif for the whole post, then builds one view per typed attachment, reusing
     * pooled audio views, and hands each to addChildView. Images and videos are created through
     * bindImage and createAttachmentView.
     */
    private void bindAttachments(final PostVH postVH, final Post post, final int position) {
        boolean hasAttachment;
        postVH.attachmentLayout.removeAllViews();
        List<Attachment> attachments = post.attachments;
        // Music stories mark the layout as used without adding any child, so the cleared layout is
        // shown as is.
        if (post.type == Media.MUSIC_STORY) {
            hasAttachment = true;
        } else if (!CollectionUtils2.isEmpty(attachments) && !post.belongToImgVotePost()) {
            // true when any attachment is a gif, a 1000 ms clip or smaller than 300px
            boolean smallOrGif = false;
            // Because && binds tighter than ||, an attachment matches when its duration is 1000,
            // or its URL ends in .gif/.GIF, or either side is under 300. One match flags the whole
            // post: for attachments of 1200x1200 and 200x800, the second makes smallOrGif true for
            // both.
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment.fileDuration == 1000 || !TextUtils.isEmpty(attachment.getFileUrl())
                        && (attachment.getFileUrl().endsWith(".gif") || attachment.getFileUrl().endsWith(".GIF"))
                        || attachment.fileWidth < 300 || attachment.fileHeight < 300) {
                    smallOrGif = true;
                    break;
                }
            }
            // Stays false unless some attachment actually produces a view, so a list of only
            // untyped attachments hides the layout.
            hasAttachment = false;
            for (int index = 0; index < attachments.size(); index++) {
                Attachment attachment = attachments.get(index);
                Media type = attachment.type;
                // Attachments with a null type are skipped and produce no view.
                if (type != null) {
                    View view = null;
                    // Stays empty for userHome rows; other rows get the page-from name or
                    // "squareRecommend".
                    String source = "";
                    switch (type) {
                        case AUDIO: {
                            // An audio attachment with a moji URL gets a fresh
                            // SquareAudioVideoPostView each bind; these views are not pooled.
                            boolean noMoji = TextUtils.isEmpty(attachment.audioMojiUrl);
                            // Only userHome rows keep "homePageSelf"; every other row overrides it
                            // to "squareRecommend" below.
                            String fromPage = "homePageSelf";
                            if (!noMoji) {
                                SquareAudioVideoPostView audioVideoView = new SquareAudioVideoPostView(this.context);
                                view = audioVideoView;
                                audioVideoView.reset();
                                if (!this.userHome) {
                                    PageFrom from = this.pageFrom;
                                    if (from != null) {
                                        source = from.name();
                                    } else {
                                        source = "squareRecommend";
                                    }
                                }
                                if (!this.userHome) {
                                    fromPage = "squareRecommend";
                                }
                                audioVideoView.setAudioAttachment(post, true, source, fromPage);
                                // Tapping the full view goes through onAudioClick, which resets
                                // the shared music flags before toggling playback.
                                audioVideoView.setOnFullClickListener(clicked -> onAudioClick(audioVideoView, post, clicked));
                                break;
                            }
                            // The new audio view is used only when the typed value read for this
                            // key is 'a' and the attachment asks for it; it is sized to a fixed
                            // 238x180 dp.
                            if (TypedValueReader.getValue("210075", char.class).charValue() == 'a' && attachment.newAudioView()) {
                                NewAudioViewWithCreate newAudioViewWithCreate = new NewAudioViewWithCreate(postVH.attachmentLayout.getContext());
                                view = newAudioViewWithCreate;
                                newAudioViewWithCreate.setPageParams(this.pageParams);
                                PageFrom from = this.pageFrom;
                                // Picks the page id for the new audio view. For example, pageFrom
                                // SOULMATE with userHome false gives "SoulmateSpace_Main", a null
                                // pageFrom gives "HomePage_TAMain", and userHome always wins with
                                // "HomePage_Main".
                                String pageId = from != null && from.name().equals(PageFrom.SOULMATE.name())
                                        ? "SoulmateSpace_Main" : "HomePage_TAMain";
                                if (this.userHome) {
                                    pageId = "HomePage_Main";
                                }
                                newAudioViewWithCreate.bind(post, pageId);
                                view.setLayoutParams(new ViewGroup.LayoutParams((int) DisplayUtils.dpToPx(238.0f), (int) DisplayUtils.dpToPx(180.0f)));
                                break;
                            }
                            // No cover image, so a plain AudioPostView is used, taken from the
                            // pool when one is available.
                            if (TextUtils.isEmpty(attachment.audioCoverUrl)) {
                                if (this.audioViews.size() > 0) {
                                    // A pooled view keeps the click listener and id from its first
                                    // inflation, so only its tag and state need refreshing below.
                                    view = this.audioViews.remove(0);
                                } else {
                                    // The post_audio_view id is what routes this view's taps into
                                    // this adapter's onClick.
                                    view = this.inflater.inflate(R.layout.item_post_audio, postVH.attachmentLayout, false);
                                    view.setTag(R.id.tag_operate_data, post);
                                    view.setId(R.id.post_audio_view);
                                    view.setOnClickListener(this);
                                }
                                AudioPostView audioPostView = (AudioPostView) view;
                                // Set again for pooled views because onClick reads the post from
                                // this tag; without it a reused view would report its previous
                                // post.
                                audioPostView.setTag(R.id.tag_operate_data, post);
                                audioPostView.setCallback(this);
                                // Clears state left over from whichever post this pooled view
                                // showed before.
                                audioPostView.clearLocalPath();
                                audioPostView.setPageParams(this.pageParams);
                                if (!this.userHome) {
                                    PageFrom from = this.pageFrom;
                                    if (from != null) {
                                        source = from.name();
                                    } else {
                                        source = "squareRecommend";
                                    }
                                }
                                if (!this.userHome) {
                                    fromPage = "squareRecommend";
                                }
                                audioPostView.setAudioAttachment(post, true, source, fromPage);
                                break;
                            }
                            // A cover URL is present, so the audio-with-photo view is used, pooled
                            // separately from plain audio views.
                            if (this.audioPhotoViews.size() > 0) {
                                view = this.audioPhotoViews.remove(0);
                            } else {
                                view = this.inflater.inflate(R.layout.item_post_audio_photo, postVH.attachmentLayout, false);
                                view.setTag(R.id.tag_operate_data, post);
                                view.setId(R.id.post_audio_view);
                                // The listener is attached only when the view is inflated and
                                // survives pooling, so it reads the post from the view's tag at
                                // click time rather than capturing the current post.
                                final View audioPhotoView = view;
                                ((AudioPhotoPostView) view).setOnAudioPhotoClickListener(new PostAudioClickAdapter() {
                                    @Override
                                    public void onAudioClick() {
                                        super.onAudioClick();
                                        // Both shared music flags are cleared before any manual
                                        // play toggle, as in the other audio click paths.
                                        CommonConstants.isRandomMusic = false;
                                        CommonConstants.isPraiseMusic = false;
                                        ((AudioPhotoPostView) audioPhotoView).togglePlay();
                                        if (CollectPostProvider.this.itemPartClickListener != null) {
                                            CollectPostProvider.this.itemPartClickListener.onItemAudioClick((Post) audioPhotoView.getTag(R.id.tag_operate_data));
                                        }
                                    }

                                    @Override
                                    public void onAudioPhotoClick() {
                                        super.onAudioPhotoClick();
                                        CommonConstants.isRandomMusic = false;
                                        CommonConstants.isPraiseMusic = false;
                                        ((AudioPhotoPostView) audioPhotoView).togglePlay();
                                        if (CollectPostProvider.this.itemPartClickListener != null) {
                                            CollectPostProvider.this.itemPartClickListener.onItemAudioClick((Post) audioPhotoView.getTag(R.id.tag_operate_data));
                                        }
                                    }

                                    @Override
                                    public void onMakeMusicClick(Post clickedPost) {
                                        super.onMakeMusicClick(clickedPost);
                                        if (CollectPostProvider.this.itemPartClickListener != null) {
                                            CollectPostProvider.this.itemPartClickListener.onPartakeCreateBtnClick(clickedPost);
                                        }
                                    }
                                });
                            }
                            AudioPhotoPostView audioPhotoPostView = (AudioPhotoPostView) view;
                            // Refreshed on every bind so the click listener created at first
                            // inflation reports the post now shown.
                            audioPhotoPostView.setTag(R.id.tag_operate_data, post);
                            audioPhotoPostView.clearState();
                            audioPhotoPostView.setDisplayModel(2);
                            audioPhotoPostView.loadCover(attachment.audioCoverUrl);
                            if (!this.userHome) {
                                PageFrom from = this.pageFrom;
                                if (from != null) {
                                    source = from.name();
                                } else {
                                    source = "squareRecommend";
                                }
                            }
                            if (!this.userHome) {
                                fromPage = "squareRecommend";
                            }
                            audioPhotoPostView.setAudioAttachment(post, true, source, fromPage);
                            audioPhotoPostView.setPageParams(this.pageParams);
                            break;
                        }
                        // Video views come from createAttachmentView and hold either an
                        // SLNVideoView or a JZVideoPlayerSimple under the same videoPlayer id.
                        case VIDEO: {
                            view = createAttachmentView(attachment, smallOrGif, index == 0);
                            int playerId = R.id.videoPlayer;
                            View playerView = view.findViewById(playerId);
                            // The SLN player gets a controller sized from the player's own layout
                            // params, starts muted and paused, and throttles taps to one per 1000
                            // ms.
                            if (playerView instanceof SLNVideoView) {
                                playerView.setVisibility(0);
                                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                                SLNVideoView videoView = (SLNVideoView) playerView;
                                videoView.prepare(new SquareNewVideoController(this.context, post, attachment, layoutParams.width, layoutParams.height, this.pageParams));
                                videoView.muteMode(true);
                                final int attachmentIndex = index;
                                ViewUtils.throttleClicks(playerView, () -> onVideoViewClick(postVH, post, attachmentIndex, playerView), 1000L);
                                videoView.pause();
                            } else {
                                JZVideoPlayerSimple player = (JZVideoPlayerSimple) view.findViewById(playerId);
                                player.setShowStartBtn(true);
                                // Posts still marked isSend play from getFileUrl; others play
                                // getUrl with "?-s" appended.
                                player.setUp(post.isSend ? attachment.getFileUrl() : attachment.getUrl() + "?-s", 1, "");
                                final int attachmentIndex = index;
                                player.setOnClickListener(clicked -> onVideoClick(postVH, post, attachmentIndex, clicked));
                                player.setMute(true);
                                // Autoplay starts only on Wi-Fi, for the first row (position 0),
                                // when the post has exactly one attachment; a second attachment or
                                // any later row leaves the start button for the user.
                                if ("WIFI".equals(NetworkUtils.getNetworkType(AppHolder.getContext())) && position == 0 && 1 == attachments.size()) {
                                    player.startButton.performClick();
                                }
                                // Cover width is the screen width minus 66 dp; on a 1080 px screen
                                // at density 3 that is 1080 - 198 = 882 px.
                                int coverWidth = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(66.0f));
                                String coverUrl;
                                // Without a dedicated cover, a frame at time 0 of the video file
                                // is requested from the CDN instead.
                                if (TextUtils.isEmpty(attachment.videoCoverUrl)) {
                                    coverUrl = CDNSwitchUtils.getVideoFrameUrl(attachment.fileUrl, 0);
                                } else {
                                    coverUrl = CDNSwitchUtils.getImgParamUrlByWidth(attachment.videoCoverUrl, coverWidth);
                                }
                                if (!StringUtils.isEmpty(coverUrl)) {
                                    // The same default drawable serves as placeholder and error
                                    // image, so a failed load still shows a video frame.
                                    RequestBuilder<Drawable> request = Glide.with(this.context).load(coverUrl).transform(new RoundedCornersTransform(10));
                                    int defaultCover = R.drawable.c_sq_image_preview_video_default;
                                    request.placeholder(defaultCover).error(defaultCover).into(player.thumbImageView);
                                }
                                view.setTag(R.id.key_file_type, Media.VIDEO);
                                WaterPrintUtils.setImageLabel((ImageView) view.findViewById(R.id.iv_label), attachment.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);
                            }
                            break;
                        }
                        // The answer flag is false when the post has no official tags.
                        case IMAGE: {
                            PostImageView postImageView = new PostImageView(this.context);
                            OfficialTags officialTags = post.officialTags;
                            boolean answerTag = officialTags != null && officialTags.getAnswerTag();
                            view = postImageView;
                            bindImage(postImageView, attachment, smallOrGif, index == 0, answerTag);
                            final int attachmentIndex = index;
                            // The attachment index is captured per image so the browser opens at
                            // the tapped picture.
                            view.setOnClickListener(clicked -> onPictureClick(postImageView, attachmentIndex, post, postVH, clicked));
                            break;
                        }
                        default:
                            break;
                    }
                    // The plain tag holds the Attachment; onBindViewHolder reads it back to decide
                    // which pool a detached child returns to.
                    if (view != null) {
                        view.setTag(attachment);
                        addChildView(postVH.attachmentLayout, view, smallOrGif, position);
                        hasAttachment = true;
                    }
                }
            }
        } else {
            hasAttachment = false;
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        postVH.attachmentLayout.setVisibility(hasAttachment ? 0 : 8);
    }

    /**
     * Casts context to Activity, so rows must be bound with an Activity context. Selecting a mood
     * updates the post locally and rebinds the icons immediately, while the weather value is sent
     * to the server only when the popup is dismissed.
     */
    private void onWeatherClick(Context context, final PostVH postVH, final Post post, Object obj) throws Exception {
        ModePopupWindow modePopupWindow = new ModePopupWindow((Activity) context);
        modePopupWindow.show(postVH.moodIcon, post.weather);
        modePopupWindow.setOnCallListener(new ModePopupWindow.OnCallListener() {
            @Override
            public void onDismiss(String weather) {
                PostApiService.postWeather(post.id, weather);
            }

            @Override
            public void onSelect(int index, String weather) {
                post.weather = weather;
                CollectPostProvider.this.bindMoodState(postVH, post);
            }
        });
    }

    /**
     * Returns true only when a CommonView was created and added; on false the caller binds normal
     * attachments. It first undoes any earlier collapse of this recycled row. When no view can be
     * created for bizNewType, the row is hidden and collapsed to height 0 yet still returns false,
     * so bindAttachments fills a hidden row.
     */
    private boolean bindGlobalView(final PostVH postVH, final Post post) {
        if (postVH.itemView.getVisibility() != 0) {
            postVH.itemView.setVisibility(0);
        }
        ViewGroup.LayoutParams layoutParams = postVH.itemView.getLayoutParams();
        // Height 0 is the collapsed state set below; -2 is WRAP_CONTENT, restoring normal
        // measurement.
        if (layoutParams.height == 0) {
            layoutParams.height = -2;
            postVH.itemView.setLayoutParams(layoutParams);
        }
        Post.GlobalViewModel globalViewModel = post.globalViewModel;
        if (globalViewModel == null) {
            return false;
        }
        postVH.attachmentLayout.setVisibility(0);
        postVH.attachmentLayout.removeAllViews();
        CommonView createView = CommonViewManager.getInstance().createView(this.context, globalViewModel.bizNewType, "home", "home");
        if (createView == null) {
            postVH.itemView.setVisibility(8);
            ViewGroup.LayoutParams layoutParams2 = postVH.itemView.getLayoutParams();
            layoutParams2.height = 0;
            postVH.itemView.setLayoutParams(layoutParams2);
            return false;
        }
        createView.bindData(globalViewModel.bizJson);
        if (createView instanceof PostData) {
            // Serializes the post on the io scheduler and delivers the JSON on the main thread,
            // since the view is touched when it arrives.
            Observable<String> postJson = Observable.<String>create(emitter -> toJson(post, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PostData postData = (PostData) createView;
            postJson.subscribe(json -> postData.setPostJson(json), throwable -> onPostJsonError(throwable));
        }
        postVH.attachmentLayout.addView(createView.getView());
        // Removing before adding keeps the view registered once, and the observer ties it to
        // whichever lifecycle getLifecycle resolves.
        if ((createView instanceof LifecycleObserver) && getLifecycle() != null) {
            getLifecycle().removeObserver((LifecycleObserver) createView);
            getLifecycle().addObserver((LifecycleObserver) createView);
        }
        return true;
    }

    /**
     * On the user's own page, a topped post shows only the top marker; otherwise an empty weather
     * shows the plain point and a set weather shows its mood icon. Elsewhere the user background
     * replaces all three, and an avatar is loaded only for officialTag 1 posts.
     */
    private void bindMoodState(PostVH postVH, Post post) {
        if (this.userHome) {
            postVH.userBg.setVisibility(8);
            if (post.topped) {
                postVH.pointIcon.setVisibility(8);
                postVH.moodIcon.setVisibility(8);
                postVH.topView.setVisibility(0);
            } else {
                postVH.topView.setVisibility(8);
                if (TextUtils.isEmpty(post.weather)) {
                    postVH.pointIcon.setVisibility(0);
                    postVH.moodIcon.setVisibility(8);
                } else {
                    postVH.pointIcon.setVisibility(8);
                    postVH.moodIcon.setVisibility(0);
                    postVH.moodIcon.setImageResource(MoodSelectView.getMoodIcon(post.weather));
                }
            }
        } else {
            postVH.topView.setVisibility(8);
            postVH.pointIcon.setVisibility(8);
            postVH.userBg.setVisibility(0);
            if (post.officialTag == 1) {
                HeadHelper.loadImageAvatarNoCallback(post.avatarName, post.avatarColor, postVH.squareIcon);
            }
        }
    }

    /**
     * The "my" extra compares the current user's encrypted id with the post author's, and the
     * source follows userHome.
     */
    private void openPostDetail(Post post) {
        SoulRouter.instance().build("/post/postDetail").withLong("KEY_POST_ID", post.id).withSerializable("post", post).withBoolean("openKeyboard", false).withBoolean("my", UserSession.getCurrentUserIdEcpt().equals(post.authorIdEcpt)).withString("source", this.userHome ? "USER_HOME" : "USER_COLLECT").withString("sourceType", "squareRecommend").withBoolean("isFromRecommend", false).withString("algExt", post.algExt).navigate();
    }

    /**
     * Returns null as the Unit the tag listener expects. The campus tag name routes to the school
     * bar; every other tag opens its tag square with a "#" prefix. Failures are printed and
     * swallowed, so the listener call is skipped after a routing error.
     */
    private Unit onTagClick(PostVH postVH, Tag tag) {
        try {
            // Matches the fixed name onBindViewHolder gives the tag it builds from campusModel.
            if (TextUtils.equals(tag.name, "校园吧")) {
                SoulRouter.instance().build("/square/schoolBar").navigate();
            } else {
                SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", "#" + tag.name).withLong("tagId", tag.id).navigate();
            }
            OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
            if (onItemPartClickListener != null) {
                onItemPartClickListener.onItemTagClick(postVH.post, "" + tag.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null as the Unit required by the throttled click lambda.
     */
    private Unit onVideoViewClick(PostVH postVH, Post post, int index, View view) {
        onVideoPostClick(postVH, post, index);
        return null;
    }

    private void onAudioClick(SquareAudioVideoPostView squareAudioVideoPostView, Post post, View view) {
        CommonConstants.isRandomMusic = false;
        CommonConstants.isPraiseMusic = false;
        squareAudioVideoPostView.togglePlay();
        OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onItemAudioClick(post);
        }
    }

    /**
     * Does nothing while adapter is null. The rect keeps the visible left and right edges, but its
     * top is reset to the view's global top and its bottom to top plus full height, so a partly
     * scrolled image still reports its whole height.
     */
    private void onPictureClick(PostImageView postImageView, int index, Post post, PostVH postVH, View view) {
        if (this.adapter == null) {
            return;
        }
        Rect rect = new Rect();
        Point point = new Point();
        postImageView.getGlobalVisibleRect(rect, point);
        rect.top = point.y;
        rect.bottom = postImageView.getHeight() + rect.top;
        ArrayList<Rect> rects = new ArrayList<>();
        // Fills index + 1 copies of the same rect so the entry at the tapped index is the clicked
        // image's bounds; index 2 yields three identical rects.
        for (int i = 0; i < index + 1; i++) {
            rects.add(rect);
        }
        BrowseParams browseParams = new BrowseParams(post, index, this.userHome ? "USER_HOME" : "USER_COLLECT", rects, ShareImageUtils.collectPreUrls(postVH.attachmentLayout));
        SoulRouter.instance().build("/square/BrowseActivity").withFlags(65536).withParcelable("param", browseParams).navigate(this.context);
        OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onItemPictureClick(post);
        }
    }

    private void onVideoClick(PostVH postVH, Post post, int index, View view) {
        onVideoPostClick(postVH, post, index);
    }

    /**
     * Prefers the context's own FragmentActivity lifecycle, then the top activity's, and returns
     * null when neither is a FragmentActivity.
     */
    private Lifecycle getLifecycle() {
        Context context = this.context;
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle();
        }
        Activity topActivity = AppListenerHelper.getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            return ((FragmentActivity) topActivity).getLifecycle();
        }
        return null;
    }

    private void onOpenDetailClick(Post post, View view) {
        openPostDetail(post);
    }

    /**
     * Always dismisses the popup, but copies and toasts only when the post has content, with inner
     * tags stripped first.
     */
    private static void onCopyClick(CopyPopupWindow copyPopupWindow, Post post, View view) {
        copyPopupWindow.dismiss();
        if (!TextUtils.isEmpty(post.content)) {
            SystemUtils.copyToClipboard(AppHolder.getContext(), "CopyPost", PostUtils.INSTANCE.stripInnerTags(post.content));
            ToastUtils.showText(AppHolder.getContext().getString(R.string.has_copy_suc));
        }
    }

    /**
     * Always returns true, so the long press is consumed even when no popup is shown. The popup
     * appears only on the user's own page and while the remote flag (default true) allows it,
     * placed above the content by its height plus 100 px.
     */
    private boolean onCopyLongClick(PostVH postVH, final Post post, View view) {
        if (ConfigCenter.INSTANCE.getBoolean("ugc_me_post_copy", true) && this.userHome) {
            View inflate = this.inflater.inflate(R.layout.copy_pop, (ViewGroup) null);
            final CopyPopupWindow popupWindow = new CopyPopupWindow.CopyPopupBuilder(postVH.itemView.getContext()).setContentView(inflate).setFocusable(true).build().show(postVH.content, 0, (-postVH.content.getHeight()) - 100);
            inflate.setOnClickListener(clicked -> onCopyClick(popupWindow, post, clicked));
        }
        return true;
    }

    /**
     * Nothing happens without a jump URL. Homepage routes are sent with extra intent flags, and
     * the click is tracked only after navigation.
     */
    private void onJumpRouteClick(Post post, View view) {
        Post.UnifyJumpModel unifyJumpModel = post.unifyJumpRouteModel;
        if (unifyJumpModel != null && !TextUtils.isEmpty(unifyJumpModel.jumpUrl)) {
            String jumpUrl = post.unifyJumpRouteModel.jumpUrl;
            if (jumpUrl.contains("/common/homepage")) {
                SoulRouter.instance().route(jumpUrl).withFlags(603979776).navigate(AppListenerHelper.getTopActivity());
            } else {
                SoulRouter.instance().route(jumpUrl).navigate(AppListenerHelper.getTopActivity());
            }
            SquareTracker.trackSquareLinkClick(String.valueOf(post.id), this.pageParams);
        }
    }

    @Override
    public void onBindViewHolder(final Context context, final Post post, final PostVH postVH, final int position) {
        if (post == null) {
            return;
        }
        postVH.post = post;
        // Tags read by other components to identify the post and its source on the item view.
        postVH.itemView.setTag(R.id.key_post_source, "MINE_PAGE");
        postVH.itemView.setTag(R.id.key_item_post, post);
        postVH.itemView.setTag(R.id.key_data, post);
        postVH.contentLayout.setOnClickListener(view -> onOpenDetailClick(post, view));
        postVH.contentLayout.setOnLongClickListener(view -> onCopyLongClick(postVH, post, view));
        postVH.userBg.setTag(R.id.key_data, post);
        // The first-item view is shown only at position 0.
        if (position == 0) {
            postVH.first.setVisibility(0);
        } else {
            postVH.first.setVisibility(8);
        }
        bindMoodState(postVH, post);
        postVH.timeText.setText(getTimeText(post));
        postVH.tagView.setTags(post.tags);
        SchoolCampusModel schoolCampusModel = post.campusModel;
        if (schoolCampusModel != null && !TextUtils.isEmpty(schoolCampusModel.name)) {
            // A synthetic tag built from the campus model is put at index 0, ahead of the post's
            // own tags.
            Tag tag = new Tag();
            tag.id = post.campusModel.schoolId;
            tag.name = "校园吧";
            postVH.tagView.addTag(tag, 0);
        }
        PositionInfo positionInfo = post.geoPositionInfo;
        // When the position is hidden the layout is INVISIBLE (4), keeping its space, and the old
        // text is cleared.
        if (positionInfo != null && positionInfo.showPosition) {
            postVH.positionLayout.setVisibility(0);
            postVH.positionLayout.setTag(R.id.tag_operate_data, post);
            postVH.positionLayout.setOnClickListener(this.poiClickListener);
            postVH.locationText.setText(Html.fromHtml("<b><tt>" + post.geoPositionInfo.position + "</tt></b>"));
        } else {
            postVH.positionLayout.setVisibility(4);
            postVH.locationText.setText("");
        }
        PostVisibility postVisibility = post.visibility;
        boolean isPublic = true;
        // On the user's own page a non-null visibility is shown as text, with anonymous posts
        // (officialTag 1) using a fixed string; the public/private check below is skipped there.
        if (postVisibility != null && this.userHome) {
            postVH.openText.setVisibility(0);
            postVH.openText.setText(post.officialTag == 1 ? AppHolder.getContext().getString(R.string.anonymous_visible) : postVisibility.showText);
        } else {
            postVH.openText.setVisibility(8);
            // A row is marked private only when the post is PRIVATE, not a soulmate post, and has
            // a non-null author different from the current user.
            if (postVisibility == PostVisibility.PRIVATE && !post.soulmate) {
                String authorIdEcpt = post.authorIdEcpt;
                if (authorIdEcpt != null && !authorIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                    isPublic = false;
                }
            }
        }
        // return recycled attachment views to their pools
        while (postVH.attachmentLayout.getChildCount() > 0) {
            // Removing the first child each time detaches every child, so pooled views have no
            // parent when reattached elsewhere.
            View childAt = postVH.attachmentLayout.getChildAt(0);
            postVH.attachmentLayout.removeView(childAt);
            Attachment attachment = (Attachment) childAt.getTag();
            if (attachment != null) {
                // Only AUDIO children of the matching class go back to a pool; video, image and
                // other children are dropped.
                switch (attachment.type) {
                    case AUDIO:
                        if (!TextUtils.isEmpty(attachment.audioCoverUrl)) {
                            if (childAt instanceof AudioPhotoPostView) {
                                this.audioPhotoViews.add((AudioPhotoPostView) childAt);
                            }
                            continue;
                        }
                        if (childAt instanceof AudioPostView) {
                            this.audioViews.add((AudioPostView) childAt);
                        }
                        continue;
                    case VIDEO:
                        continue;
                    default:
                        continue;
                }
            }
        }
        if (isPublic) {
            postVH.publicView.setVisibility(0);
            postVH.privateView.setVisibility(8);
        } else {
            postVH.publicView.setVisibility(8);
            postVH.privateView.setVisibility(0);
        }
        // The link movement method lets spans in the post text receive taps.
        postVH.content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        if (StringUtils.isEmpty(post.content)) {
            postVH.content.setVisibility(8);
        } else {
            postVH.content.setVisibility(0);
            TextViewFixTouchConsume textViewFixTouchConsume = postVH.content;
            textViewFixTouchConsume.setText(RingSmileUtils.getSmiledTextSized(context, post.content, (int) textViewFixTouchConsume.getTextSize(), (int) DisplayUtils.dpToPx(1.0f)));
            postVH.content.setText(RingSmileUtils.buildPostSpannable(post, context, "MINE_PAGE", this.pageParams));
        }
        // The activity entry falls back to a generic "view detail" string when the route has no
        // jump text.
        if (post.hasRoute()) {
            postVH.activityLayout.setVisibility(0);
            Post.UnifyJumpModel unifyJumpModel = post.unifyJumpRouteModel;
            if (unifyJumpModel != null && !TextUtils.isEmpty(unifyJumpModel.jumpContent)) {
                postVH.activityName.setText(post.unifyJumpRouteModel.jumpContent);
            } else {
                postVH.activityName.setText(R.string.c_square_view_detail);
            }
            postVH.activityLayout.setOnClickListener(view -> onJumpRouteClick(post, view));
        } else {
            postVH.activityLayout.setVisibility(8);
        }
        PostVoteInfo postVoteInfo = post.voteItemListModel;
        // Vote views are shown only when the post has at least one vote item; the voted-count text
        // is handed to the vote view to update.
        if (postVoteInfo != null && !CollectionUtils.isCollectionEmpty(postVoteInfo.getVoteItemModels())) {
            ResourceUtils.setVisible(postVH.voteView, true);
            ResourceUtils.setVisible(postVH.votedNumberText, true);
            postVH.voteView.setVotedNumberOfPeopleTv(postVH.votedNumberText);
            postVH.voteView.setParams(post, false, "MINE_PAGE", -1);
            postVH.voteView.setCallback(voteOptionShowItem -> onVoteItemClick(post, voteOptionShowItem));
        } else {
            ResourceUtils.setVisible(postVH.voteView, false);
            ResourceUtils.setVisible(postVH.votedNumberText, false);
        }
        // Attachments are bound only when no global view was added for this post.
        if (!bindGlobalView(postVH, post)) {
            bindAttachments(postVH, post, position);
        }
        // Registered on both the mood and point icons at every bind, with taps throttled by
        // RxUtils2.
        RxUtils2.throttleClicks(obj -> onWeatherClick(context, postVH, post, obj), postVH.moodIcon, postVH.pointIcon);
        bindExtra(postVH, post, position);
    }

    /**
     * Appends the view as is; smallOrGif and position are not used here.
     */
    protected void addChildView(LinearLayout linearLayout, View view, boolean smallOrGif, int position) {
        linearLayout.addView(view);
    }

    protected void bindExtra(PostVH postVH, Post post, int position) {
        throw null;
    }

    protected void bindImage(PostImageView postImageView, Attachment attachment, boolean smallOrGif, boolean first, boolean answerTag) {
        throw null;
    }

    protected View createAttachmentView(Attachment attachment, boolean smallOrGif, boolean first) {
        throw null;
    }

    protected String getTimeText(Post post) {
        throw null;
    }

    @LayoutRes
    protected int getLayoutId() {
        throw null;
    }

    protected void initHolder(PostVH postVH) {
        throw null;
    }

    /**
     * Checks run in order: an active voice call conflict blocks everything. Otherwise the screen
     * is captured and the listener notified even if adapter is null, after which navigation needs
     * an adapter and no running video match. Casts context to Activity.
     */
    private void onVideoPostClick(PostVH postVH, Post post, int index) {
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        ShareImageUtils.captureShareBitmap(((Activity) this.context).getWindow().getDecorView());
        OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onItemVideoClick(post);
        }
        if (this.adapter == null) {
            return;
        }
        if (CameraUtils.isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (SquareConfig.INSTANCE.isAlwaysEnabled()) {
            // When the config flag is set, the preview screen opens at the tapped attachment and
            // isFromHomePage is true only for VIDEO posts on the three home page ids.
            SoulRouter.instance().build("/square/videoPlayPreviewActivity").withLong("postId", post.id).withSerializable("post", post).withString("pageFrom", "").withString("target", "").withString("source", this.userHome ? "USER_HOME" : "USER_COLLECT").withInt("targetIndex", index).withBoolean("isFromHomePage", post.type == Media.VIDEO && isHomePage()).navigate(this.context);
            return;
        }
        // Otherwise the browser opens with the bounds of every attachment child and their preview
        // URLs.
        SoulRouter.instance().build("/square/BrowseActivity").withFlags(65536).withParcelable("param", new BrowseParams(post, index, this.userHome ? "USER_HOME" : "USER_COLLECT", ShareImageUtils.getChildRects(postVH.attachmentLayout), ShareImageUtils.collectPreUrls(postVH.attachmentLayout))).navigate(this.context);
    }

    @Override
    public void onPartakeCreateBtnClick(Post post) {
        OnItemPartClickListener onItemPartClickListener = this.itemPartClickListener;
        if (onItemPartClickListener != null) {
            onItemPartClickListener.onPartakeCreateBtnClick(post);
        }
    }

    private void onItemClick(PostVH postVH, View view) {
        openPostDetail(postVH.post);
    }

    @Override
    public void onClick(View view) {
        // Audio views reset the shared music flags, toggle playback and report the post from their
        // tag. User background taps read the post from key_data, ignore anonymous posts and open
        // the author's homepage only when it is another user's post.
        if (view.getId() == R.id.post_audio_view) {
            AudioPostView audioPostView = (AudioPostView) view;
            CommonConstants.isRandomMusic = false;
            CommonConstants.isPraiseMusic = false;
            audioPostView.togglePlayback();
            if (this.itemPartClickListener != null) {
                this.itemPartClickListener.onItemAudioClick((Post) view.getTag(R.id.tag_operate_data));
            }
        } else if (view.getId() != R.id.frame_user_bg) {
        } else {
            Post post = (Post) view.getTag(R.id.key_data);
            if (post.officialTag == 1) {
                return;
            }
            if (!UserSession.getCurrentUserIdEcpt().equals(post.authorIdEcpt)) {
                SoulRouter.instance().route("/account/userHomepage").withString("KEY_USER_ID_ECPT", post.authorIdEcpt).withString("KEY_SOURCE", "MINE_PAGE").navigate();
            }
        }
    }

    @Override
    public PostVH onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        this.inflater = layoutInflater;
        PostVH postVH = new PostVH(layoutInflater.inflate(getLayoutId(), viewGroup, false));
        initHolder(postVH);
        postVH.itemView.setOnClickListener(view -> onItemClick(postVH, view));
        postVH.tagView.init();
        postVH.tagView.setOnTagClickListener(tag -> onTagClick(postVH, tag));
        return postVH;
    }

    /**
     * The unchecked cast stores any element type; the adapter is only null-checked here.
     */
    public <T extends Serializable> void setAdapter(LightAdapter<T> lightAdapter) {
        this.adapter = (LightAdapter<Serializable>) (LightAdapter) lightAdapter;
    }

    public void setOnItemPartClickListener(OnItemPartClickListener onItemPartClickListener) {
        this.itemPartClickListener = onItemPartClickListener;
    }

    public void setPageParams(IPageParams iPageParams) {
        this.pageParams = iPageParams;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Each method receives the Post the tapped part belongs to; tag clicks also pass the tag id as
     * a string.
     */
    public interface OnItemPartClickListener {
        void onItemAudioClick(Post post);

        void onItemPOIClick(Post post);

        void onItemPictureClick(Post post);

        void onItemTagClick(Post post, String tagId);

        void onItemVideoClick(Post post);

        void onItemVoteClick(Post post);

        void onPartakeCreateBtnClick(Post post);
    }

    /**
     * Inner, not static, because its constructor registers the enclosing adapter as the user
     * background's click listener.
     */
    public class PostVH extends RecyclerView.ViewHolder {
        private TextViewFixTouchConsume content;
        public ImageView chosenIcon;
        LinearLayout positionLayout;
        /**
         * Set on every bind; item and tag clicks read it, so they always act on the currently
         * bound post.
         */
        public Post post;
        private TextView timeText;
        private VoteOperateView voteView;
        private FrameLayout userBg;
        private View first;
        private ImageView moodIcon;
        private ImageView pointIcon;
        TextView locationText;
        FlowTagView tagView;
        private TextView votedNumberText;
        private LinearLayout attachmentLayout;
        private View privateView;
        private View publicView;
        private TextView openText;
        private View activityLayout;
        private TextView activityName;
        private ImageView squareIcon;
        private View topView;
        public LinearLayout judgeLayout;
        View postSpace;
        public LinearLayout contentLayout;
        public LinearLayout riskTips;

        PostVH(View view) {
            super(view);
            this.chosenIcon = (ImageView) view.findViewById(R.id.chosen);
            this.postSpace = view.findViewById(R.id.post_space);
            this.riskTips = (LinearLayout) view.findViewById(R.id.post_risk_tips);
            this.first = view.findViewById(R.id.post_first);
            this.content = (TextViewFixTouchConsume) view.findViewById(R.id.post_content);
            this.content.addTextChangedListener(new EmojiTextWatcher(this.content, (int) DisplayUtils.dpToPx(0.0f), 255, true));
            this.activityLayout = view.findViewById(R.id.layout_activity);
            this.activityName = (TextView) view.findViewById(R.id.tv_activity_name);
            this.contentLayout = (LinearLayout) view.findViewById(R.id.post_content_layout);
            this.timeText = (TextView) view.findViewById(R.id.post_time);
            this.openText = (TextView) view.findViewById(R.id.post_open);
            this.pointIcon = (ImageView) view.findViewById(R.id.point);
            this.attachmentLayout = (LinearLayout) view.findViewById(R.id.post_attachment);
            this.userBg = (FrameLayout) view.findViewById(R.id.frame_user_bg);
            this.squareIcon = (ImageView) view.findViewById(R.id.square_item_icon);
            this.topView = view.findViewById(R.id.top);
            this.moodIcon = (ImageView) view.findViewById(R.id.ivMood);
            this.tagView = (FlowTagView) view.findViewById(R.id.flowTagView);
            this.judgeLayout = (LinearLayout) view.findViewById(R.id.layout_excellent_judge);
            this.publicView = view.findViewById(R.id.post_public);
            this.privateView = view.findViewById(R.id.post_private);
            this.positionLayout = (LinearLayout) view.findViewById(R.id.ll_position);
            this.locationText = (TextView) view.findViewById(R.id.tv_location);
            // Taps reach the adapter's onClick, which reads the post from the key_data tag set in
            // onBindViewHolder.
            this.userBg.setOnClickListener(CollectPostProvider.this);
            this.voteView = (VoteOperateView) view.findViewById(R.id.vov_vote);
            this.votedNumberText = (TextView) view.findViewById(R.id.tv_voted_number_of_people);
        }
    }
}
