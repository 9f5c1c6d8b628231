/*
 * Fills one post item's views from a Post: the avatar and signature header, an optional location
 * line, emoji-rendered body text, and an attachment area. That area holds an audio player, a one-
 * to four-image grid, a single video thumbnail, a business CommonView or a room card. The public
 * bind method runs these steps in a fixed order. It first tags the item view with the post,
 * because image and video clicks later walk up the view tree to find that tag. Layout helpers
 * place thumbnails by FrameLayout margins and Glide loads them. A shared disabled flag silences
 * image, video, audio, author and location clicks, which route through SoulRouter.
 */
package cn.syvefen.android.component.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.context.AppHolder;
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel;
import cn.syvefen.android.chatroom.view.PublishWelneLorView;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssistantAudioPostView;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.sensetime.StApp;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.share.ShareImageUtils;
import app.profile.UserSession;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.emoji2.EmojiTextWatcher;
import transform.RoundedCornersTransform;
import app.rxutil.RxUtils2;

/**
 * Holds one context and inflater and can bind any number of posts. The only per-instance state is
 * the disabled flag, which click handlers read when the click happens.
 */
@ClassExposed
public class PostContentBinder {
    /**
     * Gap between grid tiles. Each grid column or row step is imageSize + imageSpacing.
     */
    private static final int imageSpacing = DpUtils.dpToPx(3.0F);
    /**
     * Edge of a square tile in the two-, three- and four-image layouts. It is also the box that
     * layoutVideoButton centres the play button in.
     */
    private static final int imageSize = DpUtils.dpToPx(64.0F);
    private static final int marginLarge = DpUtils.dpToPx(14.0F);
    /**
     * Edge of the square play button. DisplayUtils returns a float, so the cast truncates the
     * pixel value.
     */
    private final int videoButtonSize = (int) DisplayUtils.dpToPx(45.0F);

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * When true, image, video-thumb, audio, author and location clicks return at once without
     * acting.
     */
    private boolean disabled;

    /**
     * openPreview later casts this context to Activity, and getLifecycle2 prefers it when it is a
     * FragmentActivity, so an Activity context is expected.
     */
    public PostContentBinder(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Places tile `index` in a 2x2 grid for four images: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right. Any higher index stacks on the bottom-right cell. For example, with a 128 px
     * tile and a 6 px gap the step is 134, so tile 3 sits at left 134 and top 134. It always
     * builds fresh params, discarding any the view had.
     */
    private ViewGroup.LayoutParams applyImageLayout(View view, int index) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (index) {
            case 0:
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 1:
                layoutParams.setMargins(imageSize + imageSpacing, 0, 0, 0);
                break;
            case 2:
                layoutParams.setMargins(0, imageSize + imageSpacing, 0, 0);
                break;
            case 3: {
                layoutParams.setMargins(imageSize + imageSpacing, +imageSize + imageSpacing, 0, 0);
                break;
            }
            default: {
                layoutParams.setMargins(imageSize + imageSpacing, +imageSize + imageSpacing, 0, 0);
            }
        }
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * Places tile `index` in a single row for two images, reusing the view's params when present.
     * Index 2 and above would land in a third column at twice the step.
     */
    private ViewGroup.LayoutParams applyTwoImageLayout(View view, int index) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (index) {
            case 0:
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 1:
                layoutParams.setMargins(imageSize + imageSpacing, 0, 0, 0);
                break;
            case 2:
                layoutParams.setMargins((imageSize + imageSpacing) * 2, 0, 0, 0);
                break;
            default:
                layoutParams.setMargins((imageSize + imageSpacing) * 2, 0, 0, 0);
                break;
        }
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * Gives the single-video thumbnail view a fixed 196x146 dp box with no margins. The returned
     * params also size the Glide request in bindVideo.
     */
    private ViewGroup.LayoutParams applyVideoThumbLayout(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.height = DpUtils.dpToPx(146.0F);
        layoutParams.width = DpUtils.dpToPx(196.0F);
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * Sizes the inner img_bg child, not the outer view, to 144x108 dp, so the outer view wraps the
     * picture. The returned params are read back only for width and height as the Glide override
     * size.
     */
    private ViewGroup.LayoutParams applySingleImageLayout(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.height = DpUtils.dpToPx(108.0F);
        layoutParams.width = DpUtils.dpToPx(144.0F);
        View imgView = view.findViewById(R.id.img_bg);
        imgView.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * One-row layout with a caller-chosen square size mWidth, where the column step is mWidth +
     * imageSpacing. With mWidth 128 and a 6 px gap, tile 2 gets a left margin of (6 + 128) * 2 =
     * 268. Called with imageSize, this yields the same positions as applyTwoImageLayout.
     */
    private ViewGroup.LayoutParams applyGridLayout(View view, int index, int mWidth) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (index) {
            case 0:
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 1:
                layoutParams.setMargins(mWidth + imageSpacing, 0, 0, 0);
                break;
            case 2:
                layoutParams.setMargins((imageSpacing + mWidth) * 2, 0, 0, 0);
                break;
            default:
                layoutParams.setMargins((imageSpacing + mWidth) * 2, 0, 0, 0);
                break;
        }
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        view.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * Shows the location only when geo info exists and showPosition is set. In every other case it
     * sets GONE explicitly, so a reused holder does not keep an earlier post's location.
     * onLocationClick adds its own check on locationStr.
     */
    private void bindLocation(PostElementImpl holder, Post post) {
        if (post.geoPositionInfo != null && post.geoPositionInfo.showPosition) {
            holder.getLocation().setVisibility(View.VISIBLE);
            holder.getLocation().setText(post.geoPositionInfo.position);
            holder.getLocation().setOnClickListener(v -> onLocationClick(post, v));
        } else {
            holder.getLocation().setVisibility(View.GONE);
        }
    }

    //给播放按钮布局
    private void layoutVideoButton(View view) {
        // Each lookup can fail, and any missing piece (view, img_bg or its params) leaves the
        // button where it is.
        if (view == null) {
            return;
        }
        View imgView = view.findViewById(R.id.img_bg);
        if (imgView == null) {
            return;
        }
        FrameLayout.LayoutParams imgLayoutParam = (FrameLayout.LayoutParams) imgView.getLayoutParams();
        if (imgLayoutParam == null) {
            return;
        }
        // Centres the button over a 64 dp tile by adding (imageSize - videoButtonSize) / 2 to the
        // tile's top and left margins. With a 128 px tile and a 90 px button, 19 px is added to
        // each.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoButtonSize, videoButtonSize);
        layoutParams.topMargin = imgLayoutParam.topMargin + (imageSize - videoButtonSize) / 2;
        layoutParams.bottomMargin = imgLayoutParam.bottomMargin;
        layoutParams.leftMargin = imgLayoutParam.leftMargin + (imageSize - videoButtonSize) / 2;
        layoutParams.rightMargin = imgLayoutParam.rightMargin;
        // The same local is reused to hold the play button. The button takes the computed params
        // only if the layout has one.
        imgView = view.findViewById(R.id.post_video_btn);
        if (imgView != null) {
            imgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds a PublishWelneLorView card for the post's room profile; resizeViews runs before
     * setData. Its click handler sends a closed room or an id of 0 to the room list. Any other id
     * opens the room detail page with the id passed as a string.
     */
    private void bindWelneLor(PostElementImpl holder, Post data) {
        if (data.postRoomProfileModel != null) {
            PublishWelneLorView partyView = new PublishWelneLorView(context);
            partyView.resizeViews();
            partyView.setData(data.postRoomProfileModel);
            partyView.setOnJoinWelneLorClickListener(new PublishWelneLorView.OnJoinWelneLorClickListener() {
                @Override
                public void onClick(@Nullable PostRoomProfileModel postRoomProfileModel) {
                    if (postRoomProfileModel.getClosed() || postRoomProfileModel.getId() == 0 || TextUtils.isEmpty(postRoomProfileModel.getId() + "")) {
                        SoulRouter.instance().build("/chat/chatRoomList").navigate();
                    } else {
                        SoulRouter.instance().build("/chat/chatRoomDetail")
                                .withString("roomId", postRoomProfileModel.getId() + "")
                                .navigate();
                    }
                }
            });
            holder.getAttachSum().addView(partyView);
        }
    }

    /**
     * 获取图片地址
     */
    private String getImageUrl(Post post, Attachment a, ViewGroup.LayoutParams layoutParams) {
        String url;
        File file = new File(a.getFileUrl());
        if (file.exists())     //本地文件进行加载
        {
            url = "file://" + a.getFileUrl();
        } else //网络图片进行加载
        {
            if (a.getFileUrl().startsWith("http")) {
                url = a.getFileUrl();
            } else {
                url = CDNSwitchUtils.getImgDomainHttps() + a.getFileUrl();
            }
        }
        return url;
    }

    /**
     * Looks for the Post that bind stored under key_item_post, starting at the clicked view and
     * climbing parents. The layer counter stops the climb, so at most the view and 11 ancestors
     * are checked before null is returned.
     */
    private Object findPostTag(View target, int layer) {
        Object tag = target.getTag(R.id.key_item_post);
        if (tag != null) {
            return tag;
        }
        ViewParent parent = target.getParent();
        if (parent != null && layer <= 10)//不能无限制透传
        {
            return findPostTag((View) parent, layer + 1);
        }
        return null;
    }

    /**
     * Picks a lifecycle for CommonView observers. It uses the binder's context when that is a
     * FragmentActivity, otherwise the current top activity if that is one. Null means bindBizView
     * skips observer registration entirely.
     */
    private Lifecycle getLifecycle2() {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle();
        }
        Activity activity = AppListenerHelper.getTopActivity();
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getLifecycle() : null;
    }

    /**
     * Runs through a throttled click stream and ignores the emitted object. The preview only opens
     * if a Post is found above the tile.
     */
    private void onImageClick(View view, Object o) throws Exception {
        if (disabled) {
            return;
        }
        Object tag = findPostTag(view, 0);
        if (!(tag instanceof Post)) {
            return;
        }
        Post post = (Post) tag;
        openPreview(view, post);
    }

    /**
     * Same path as onImageClick, but for the single-video thumbnail view that createVideoThumbView
     * builds.
     */
    private void onVideoThumbClick(View view, Object o) throws Exception {
        if (disabled) {
            return;
        }
        Object tag = findPostTag(view, 0);
        if (!(tag instanceof Post)) {
            return;
        }
        Post post = (Post) tag;
        openPreview(view, post);
    }

    /**
     * Toggles playback on the audio view bound by bindAudio, using the view's own isPlaying state
     * to decide.
     */
    private void onAudioClick(AssistantAudioPostView audioView, View view) {
        if (disabled) {
            return;
        }
        if (audioView.isPlaying()) {
            audioView.stopAudio();
        } else {
            audioView.playAudio();
        }
    }

    /**
     * Does nothing for an empty author id or when officialTag is 1, the same value for which
     * bindHeader shows the fixed assistant signature. Otherwise it opens the author's homepage
     * with an empty source.
     */
    private void onAuthorClick(Post post, View view) {
        if (disabled) {
            return;
        }
        if (TextUtils.isEmpty(post.authorIdEcpt) || post.officialTag == 1) {
            return;
        }
        SoulRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", post.authorIdEcpt)
                .withString("KEY_SOURCE", "")
                .navigate();
    }

    /**
     * Requires a non-empty locationStr in addition to the visibility check in bindLocation. It
     * passes the whole geo info object serialized, with source 0.
     */
    private void onLocationClick(Post post, View view) {
        if (TextUtils.isEmpty(post.geoPositionInfo.locationStr) || disabled) {
            return;
        }
        SoulRouter.instance().route("/post/locationPostActivity")
                .withSerializable("position_info", post.geoPositionInfo)
                .withInt("source", 0)
                .navigate();
    }

    /**
     * Loads one grid tile according to the attachment type. A video tile gets a centred, visible
     * play button, loads its preview image with an error placeholder, and is tagged as VIDEO with
     * tag_single_vedio "0", unlike the "1" that bindVideo sets. An image tile hides the button and
     * resolves its URL through getImageUrl. It records that URL under key_post_pre_url. Other
     * types load nothing.
     */
    private void loadAttachmentImage(View view, Attachment attachment, Post post, RequestOptions requestOptions, ViewGroup.LayoutParams layoutParams) {
        ImageView bg = view.findViewById(R.id.img_bg);
        switch (attachment.type) {
            case VIDEO: {
                layoutVideoButton(view);
                view.findViewById(R.id.post_video_btn).setVisibility(View.VISIBLE);
                String previewUrl = attachment.getVideoPreviewImg();
                try {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable().apply(requestOptions.error(R.drawable.placeholder_loading_corner6)).load(previewUrl);
                    requestBuilder.into(bg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.setTag(attachment);
                view.setTag(R.id.key_file_type, Media.VIDEO);
                view.setTag(R.id.tag_single_vedio, "0");
                break;
            }
            case IMAGE:
                try {
                    view.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
                    String imageUrl = getImageUrl(post, attachment, layoutParams);
                    // A cross-fade is added only when the session reports a memory level above 3.
                    // Otherwise the image is set without a transition.
                    if (UserSession.callback != null && UserSession.callback.getMemoryLevel() > 3) {
                        Glide.with(context).asDrawable()
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(imageUrl)
                                .into(bg);
                    } else {
                        Glide.with(context).asDrawable()
                                .apply(requestOptions)
                                .load(imageUrl)
                                .into(bg);
                    }
                    view.setTag(R.id.key_post_pre_url, imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Opens a viewer for the clicked tile, using the index stored under key_data by
     * createImageView or createVideoThumbView. Posts with an id of 0 or less open nothing.
     */
    private void openPreview(View v, Post post) {
        if (post.id <= 0) {
            return;
        }
        int index = (int) v.getTag(R.id.key_data);
        ArrayList<String> mList = new ArrayList<>(post.attachments.size());
        for (int i = 0; i < post.attachments.size(); i++) {
            Attachment a = post.attachments.get(i);
            if (a.type == Media.IMAGE) {
                File file = new File(a.getFileUrl());
                if (file.exists()) {
                    mList.add(a.getFileUrl());
                } else {
                    mList.add(a.getFileUrl().startsWith("http") ? a.getFileUrl() : CDNSwitchUtils.getImgDomainHttps() + a.getFileUrl());
                }
            } else if (post.attachments.size() == 1 && a.type == Media.VIDEO) {
                if (StApp.getInstance().getCall().isVideoMatchAlive()) {
                    ToastUtils.showText("正在视频匹配中");
                    return;
                }
                SoulRouter.instance().route("/square/videoPlayPreviewActivity")
                        .withLong("postId", post.id)
                        .withSerializable("post", post)
                        .withString("pageFrom", "")
                        .withString("target", "")
                        .withInt("hot", -1)
                        .start(context);
                return;
            }
        }

        // This relies on the key_hold tag set at creation and on the context being an Activity.
        // The decor view is captured before navigation.
        PostElementImpl holder = (PostElementImpl) v.getTag(R.id.key_hold);
        FrameLayout attachSum = holder.getAttachSum();
        ShareImageUtils.captureShareBitmap(((Activity) context).getWindow().getDecorView());
        Attachment attachment = null;
        // An index outside the attachment list leaves attachment null, which falls through to the
        // browse page.
        if (post.attachments != null && index >= 0 && index < post.attachments.size()) {
            attachment = post.attachments.get(index);
        }
        // Non-image, non-video attachments always open the video preview. Videos open it only when
        // SquareConfig.isAlwaysEnabled() is true. For example, with that flag false, a video tile
        // at index 1 of a mixed post opens BrowseActivity at index 1.
        if (attachment != null && (attachment.type != Media.IMAGE && (attachment.type != Media.VIDEO || SquareConfig.isAlwaysEnabled()))) {
            SoulRouter.instance().route("/square/videoPlayPreviewActivity")
                    .withLong("postId", post.id)
                    .withSerializable("post", post)
                    .withString("pageFrom", "")
                    .withString("target", "")
                    .withInt("hot", -1)
                    .withInt("targetIndex", index)
                    .start(context);
            return;
        }
        // The browse page receives the tile rectangles and preloaded URLs collected from the
        // attachment container, and starts without an activity animation.
        BrowseParams params = new BrowseParams(post, index, "", ShareImageUtils.getChildRects(attachSum),
                ShareImageUtils.collectPreUrls(attachSum));
        SoulRouter.instance().route("/square/BrowseActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .withParcelable("param", params).start(context);
    }

    private View createImageView(PostElementImpl holder, int index) {
        // Inflating without a parent leaves the view without layout params, so the layout helpers
        // create their own. Every tile gets the same id post_detail_img.
        View view = inflater.inflate(R.layout.square_img, null);
        view.setId(R.id.post_detail_img);
        RxUtils2.throttleClicks(o -> onImageClick(view, o), view);
        // Tiles start typed as IMAGE. loadAttachmentImage retags video tiles as VIDEO. key_hold
        // and key_data are read back in openPreview.
        view.setTag(R.id.key_file_type, Media.IMAGE);
        view.setTag(R.id.key_hold, holder);
        view.setTag(R.id.key_data, index);
        return view;
    }

    private View createVideoThumbView(PostElementImpl holder) {
        // The index is fixed at 0 because this view is used only for a post with exactly one
        // video. The IMAGE type tag is replaced by VIDEO in bindVideo.
        View view = inflater.inflate(R.layout.c_ct_layout_post_video_thumb, null);
        view.setId(R.id.post_detail_img);
        RxUtils2.throttleClicks(o -> onVideoThumbClick(view, o), view);
        view.setTag(R.id.key_file_type, Media.IMAGE);
        view.setTag(R.id.key_hold, holder);
        view.setTag(R.id.key_data, 0);
        return view;
    }

    private void bindAttachments(PostElementImpl holder, Post data, int position, String key) {
        // Precedence: a business view (bizNewType > 0) wins over attachments, which win over a
        // room profile. Only the first attachment's type decides the branch. A video post with
        // more than one attachment goes through the image grid, where each tile is loaded by its
        // own type.
        Attachment attachment = data.getFirstAttachment();
        if (data.globalViewModel != null && data.globalViewModel.bizNewType > 0) {
            bindBizView(holder, data);
        } else if (attachment != null) {
            switch (attachment.type) {
                case AUDIO:
                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    bindAudio(holder, data, key);
                    break;
                case IMAGE: {
                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    bindImages(holder, data.attachments, data);
                    break;
                }
                case VIDEO:
                    if (1 == data.attachments.size()) {
                        holder.getAttachSum().setVisibility(View.VISIBLE);
                        bindVideo(holder, attachment, data, position, true);
                    } else {
                        holder.getAttachSum().setVisibility(View.VISIBLE);
                        bindImages(holder, data.attachments, data);
                    }
                    break;
                default:
                    // Unhandled first-attachment types hide the container.
                    holder.getAttachSum().setVisibility(View.GONE);
            }
        } else if (data.postRoomProfileModel != null) {
            holder.getAttachSum().setVisibility(View.VISIBLE);
            bindWelneLor(holder, data);
        } else {
            holder.getAttachSum().setVisibility(View.GONE);
        }
    }

    private void bindAudio(PostElementImpl holder, Post post, String key) {
        // clearAudioData runs before setAudioAttachment so the view starts from empty audio state.
        // The post is also tagged on the view.
        AssistantAudioPostView audioView = (AssistantAudioPostView) inflater.inflate(R.layout.c_ct_item_assistant_post_audio, null);
        audioView.setId(R.id.post_audio_view);
        audioView.setOnClickListener(v -> onAudioClick(audioView, v));
        audioView.clearAudioData();
        audioView.setAudioAttachment(post, "", "squareRecommend");
        audioView.setTag(post);
        audioView.setTag(R.id.key_file_type, Media.AUDIO);
        holder.getAttachSum().addView(audioView);
    }

    private void bindImages(PostElementImpl holder, List<Attachment> mData, Post post) {
        try {
            // The attachment count picks the layout. One item gets a single 144x108 dp picture,
            // two or three items a row of 64 dp tiles, and four a 2x2 grid. Zero or more than four
            // adds nothing. Any exception is printed and stops the loop, so tiles added before it
            // stay.
            switch (mData.size()) {
                case 1: {
                    Attachment attachment = mData.get(0);
                    View view = createImageView(holder, 0);
                    // This branch hides the play button and loads the item as an image whatever
                    // its type.
                    view.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = applySingleImageLayout(view);
                    // Glide decodes at the target size via override, crops to fill, and shows the
                    // corner placeholder until loaded.
                    RequestOptions requestOptions = new RequestOptions()
                            .override(layoutParams.width, layoutParams.height)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_loading_corner6)
                            .transform(new RoundedCornersTransform(6));
                    String url = getImageUrl(post, attachment, layoutParams);
                    view.setTag(R.id.key_post_pre_url, url);
                    if (UserSession.callback != null && UserSession.callback.getMemoryLevel() > 3) {
                        Glide.with(context).asDrawable()
                                .apply(requestOptions)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(url)
                                .into((ImageView) view.findViewById(R.id.img_bg));
                    } else {
                        Glide.with(context).asDrawable()
                                .apply(requestOptions)
                                .load(url)
                                .into((ImageView) view.findViewById(R.id.img_bg));
                    }
                    holder.getAttachSum().addView(view);
                    break;
                }
                case 2:
                    for (int i = 0, size = mData.size(); i < size; i++) {
                        View view = createImageView(holder, i);
                        ViewGroup.LayoutParams layoutParams = applyTwoImageLayout(view, i);
                        View imgView = view.findViewById(R.id.img_bg);
                        // The inner picture gets the tile size with no margins, so the position
                        // stays only on the outer view from the layout helper.
                        imgView.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
                        loadAttachmentImage(view, mData.get(i), post, new RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6)
                                .transform(new RoundedCornersTransform(6)), layoutParams);
                        holder.getAttachSum().addView(view);
                    }
                    break;
                case 3:
                    for (int i = 0, size = mData.size(); i < size; i++) {
                        View view = createImageView(holder, i);
                        ViewGroup.LayoutParams layoutParams = applyGridLayout(view, i, imageSize);
                        View imgView = view.findViewById(R.id.img_bg);
                        imgView.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
                        loadAttachmentImage(view, mData.get(i), post, new RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6)
                                .transform(new RoundedCornersTransform(6)), layoutParams);
                        holder.getAttachSum().addView(view);
                    }
                    break;
                case 4:
                    for (int i = 0, size = mData.size(); i < size; i++) {
                        View view = createImageView(holder, i);
                        ViewGroup.LayoutParams layoutParams = applyImageLayout(view, i);
                        View imgView = view.findViewById(R.id.img_bg);
                        imgView.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
                        Attachment attachment = mData.get(i);
                        RequestOptions requestOptions = new RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6)
                                .transform(new RoundedCornersTransform(6));
                        // Cancels any Glide request still tied to the outer tile view before this
                        // tile's image is requested.
                        Glide.with(context).clear(view);
                        loadAttachmentImage(view, attachment, post, requestOptions, layoutParams);
                        // Padding is zeroed once per tile, so the 2x2 grid starts at the
                        // container's edge.
                        holder.getAttachSum().setPadding(0, 0, 0, 0);
                        holder.getAttachSum().addView(view);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定视频
    private void bindVideo(PostElementImpl holder, Attachment attachment, Post post, int num, boolean bindOldEvent) {
        // The preview frame of the video is loaded into a 196x146 dp box with both placeholder and
        // error drawables. tag_single_vedio is "1" when bindOldEvent is true. The only caller in
        // this class passes true.
        View view = createVideoThumbView(holder);
        ViewGroup.LayoutParams layoutParams = applyVideoThumbLayout(view);
        RequestOptions options = new RequestOptions()
                .override(layoutParams.width, layoutParams.height)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_corner6)
                .error(R.drawable.placeholder_loading_corner6)
                .transform(new RoundedCornersTransform(6));
        String url = attachment.getVideoPreviewImg();
        view.setTag(R.id.key_post_pre_url, url);
        Glide.with(context).asDrawable()
                .apply(options)
                .load(url)
                .into((ImageView) view.findViewById(R.id.img_bg));
        view.setTag(attachment);
        view.setTag(R.id.key_file_type, Media.VIDEO);
        view.setTag(R.id.tag_single_vedio, bindOldEvent ? "1" : "0");
        holder.getAttachSum().addView(view);
    }

    private void bindContent(PostElementImpl holder, Post post, int position) {
        // A null post or null content returns without touching the text view, so it keeps whatever
        // it showed before.
        if (post == null || post.content == null) {
            return;
        }
        holder.getExpandableTextView().setPost(post);
        // Empty or whitespace-only content hides the text view.
        if (!post.content.isEmpty() && !post.content.trim().equals("")) {
            holder.getExpandableTextView().setVisibility(View.VISIBLE);
            // The built text is set once as is. It is then rebuilt, turned into emoji spans sized
            // to the view's text size, and run through EmojiTextWatcher on an editable copy. The
            // processed copy replaces the first text.
            holder.getExpandableTextView().setText(RingSmileUtils.buildPostText(post, context, "CHAT"));

            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(holder.getExpandableTextView().getTextView());
            Spannable spannable = RingSmileUtils.getSmiledText(
                    AppHolder.getContext(),
                    RingSmileUtils.buildPostText(post, context, "CHAT"),
                    (int) holder.getExpandableTextView().getTextSize()
            );
            Editable editable = new SpannableStringBuilder(spannable);
            emojiTextWatcher.afterTextChanged(editable);

            holder.getExpandableTextView().setText(editable);
        } else {
            holder.getExpandableTextView().setVisibility(View.GONE);
        }
    }

    private void bindBizView(PostElementImpl holder, Post post) {
        Post.GlobalViewModel globalViewModel = post.globalViewModel;
        // Needs both a positive type and non-empty bizJson. If either is missing, or the manager
        // returns no view, the container is hidden.
        if (globalViewModel.bizNewType > 0 && !TextUtils.isEmpty(globalViewModel.bizJson)) {
            holder.getAttachSum().setVisibility(View.VISIBLE);
            CommonView commonView = CommonViewManager.getInstance().createView(context, post.globalViewModel.bizNewType, "chat", "chat");
            if (commonView != null) {
                // The previous CommonView is kept on the container under key_hold. It is removed
                // as a lifecycle observer before replacement, so only the current view stays
                // registered.
                Object previousView = holder.getAttachSum().getTag(R.id.key_hold);
                if (previousView instanceof LifecycleObserver && getLifecycle2() != null) {
                    getLifecycle2().removeObserver((LifecycleObserver) previousView);
                }
                holder.getAttachSum().setTag(R.id.key_hold, commonView);
                // The container is emptied before the new view is added, so each call leaves
                // exactly one business view.
                holder.getAttachSum().removeAllViews();
                commonView.bindData(post.globalViewModel.bizJson);
                holder.getAttachSum().addView(commonView.getView());
                if (commonView instanceof LifecycleObserver) {
                    if (getLifecycle2() != null) {
                        // Removing before adding keeps the observer from being registered twice
                        // when the same view is bound again.
                        getLifecycle2().removeObserver((LifecycleObserver) commonView);
                        getLifecycle2().addObserver((LifecycleObserver) commonView);
                    }
                }
            } else {
                holder.getAttachSum().setVisibility(View.GONE);
            }
        } else {
            holder.getAttachSum().setVisibility(View.GONE);
        }
    }

    private void bindHeader(PostElementImpl holder, Post post) {
        // The avatar name, author id and official flag are stored as tags on the header view, next
        // to the click listener set below.
        holder.getHeader().setTag(R.id.post_avatar_name, post.avatarName);
        holder.getHeader().setTag(R.id.post_author_id, post.authorIdEcpt);
        holder.getHeader().setTag(R.id.post_officialTag, post.officialTag);

        // officialTag 1 selects the image avatar loader and a fixed assistant signature. Any other
        // value uses the named avatar and the post's own signature.
        if (post.officialTag == 1) {
            HeadHelper.loadImageAvatarNoCallback(post.avatarName, post.avatarColor, holder.getHeader());
        } else {
            HeadHelper.loadNamedAvatarLegacy(post.avatarName, post.avatarColor, holder.getHeader());
        }

        holder.getSign().setText(post.officialTag == 1 ? "来自隐身小助手" : post.signature);

        holder.getHeader().setOnClickListener(v -> {
            onAuthorClick(post, v);
        });
    }

    /**
     * The post must be tagged on the item view before any click can work, because findPostTag
     * looks for it there. The remaining steps each refresh their own views in turn: header,
     * location, text, attachments.
     */
    public void bind(Post post, PostElementImpl holder, int position, String key) {
        holder.getItemView().setTag(R.id.key_item_post, post);
        bindHeader(holder, post);
        bindLocation(holder, post);
        bindContent(holder, post, position);
        bindAttachments(holder, post, position, key);
    }

    /**
     * Returns this so it can be chained after the constructor. Views already bound are affected
     * too, because the handlers read the flag at click time.
     */
    public PostContentBinder setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }
}
