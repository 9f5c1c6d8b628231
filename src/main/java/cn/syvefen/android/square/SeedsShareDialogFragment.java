/*
 * Bottom-sheet share dialog that shows an operations list, a row of recent conversations and a row
 * of external platforms, all configured through constructors and setters before initViews builds
 * the views. Platform taps go through onShareItemClick, which uses a caller-supplied bitmap, an
 * existing shareInfo, or a server fetch chosen by sceneType. These end in a ShareAction reporting
 * to shareListener, or in a plain text share for coordinate 7. Conversation taps go through
 * onShareSoulerItemClick, which fetches a ChatShareInfo when none is cached and then sends through
 * ChatService or opens the share chat activity. Fetched shareInfo and chatShareInfo are kept in
 * fields and reused by later taps on the same instance, while user home shares run
 * shareUserHomeLink, shareUserHomeCard, shareUserHomeBitmap, HomeShareTarget and possibly
 * AvatarBgTarget before calling back into shareUserHomeImage or shareMiniProgram.
 */
package cn.syvefen.android.square;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.UserSession;

import app.context.AppHolder;

import callback.ApiCallback;

import cdn.url.CdnImageUrls;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLMiniProgram;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.adapter.TypeAdapter;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.api.user.IUserApi;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.share.IShareRingerApi;
import cn.syvefen.android.square.share.ShareAnalytics;
import cn.syvefen.android.square.share.ShareDividerHelper;
import cn.syvefen.android.square.share.ShareImageRenderer;
import cn.syvefen.android.square.share.ShareManager;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.interfaces.ChatShareInfoCallback;
import cn.syvefen.android.square.share.interfaces.OnShareItemClickListener;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.android.square.share.interfaces.OnShareRingerItemClickListener;
import cn.syvefen.android.square.share.view.SharePlatformView;
import cn.syvefen.android.square.share.view.ShareRingerView;
import cn.syvefen.android.square.utils.ViewAnimationHelper;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.share.R;
import com.walid.jsbridge.BridgeWebView;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.config.ConfigCenter;

import density.DensityUtils;

import app.http.ApiClient;
import app.http.ApiClient2;
import app.http.ResponseCallback;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import app.square.permission.PermissionState;

import retrofit2.Call;

import square.analytics.PostEvents;

import app.util2.CollectionUtils;
import app.util2.DisplayUtils;
import util.EmptyUtils;
import app.util2.NetworkUtils;

/**
 * 分享Dialog
 */

public class SeedsShareDialogFragment extends BaseSeedsDialogFragment implements OnShareItemClickListener, OnShareRingerItemClickListener {

    /**
     * Post being shared, read by canShare, the report URL, copy-link analytics, song sharing and
     * failure tracking; it can stay null for user or tag scenes.
     */
    private Post post;
    private User user;
    /**
     * Set only by the constructors that take a Post; setPost leaves it at 0, which is why
     * getSharePostId falls back to post.id.
     */
    private long postId;
    /**
     * Stays -1 until setSceneType is called. In onShareItemClick, 2 and 12 go to
     * shareUserHomeLink, 3 goes to the song requests, 4 to 7 go to the tag requests (6 and 7 with
     * fixed tag names), and any other value goes to the post H5 path.
     */
    private int sceneType = -1;
    /**
     * Checked together with canShare in setupShareViews, so it must be set before the views are
     * built.
     */
    private boolean showPlatforms = true;
    private boolean showTitle = true;
    /**
     * Sent as the tagName parameter for tag scenes other than 6 and 7.
     */
    private String tagName;
    /**
     * When true, tapping a user conversation opens the in-sheet send view instead of dismissing,
     * and ChatService.shareSouler is used instead of its dialog. It also gates the report web view
     * in initViews.
     */
    private boolean isPost;
    private ShareSendView sendView;
    private RecyclerView recyclerView;
    private TypeAdapter typeAdapter;
    /**
     * When set, platform taps skip every network fetch and go to shareCachedBitmap, which also
     * needs shareInfo.
     */
    private Bitmap shareBitmap;
    private TouchSlideLinearLayout slideLayout;
    /**
     * Set with shareSource through setShareSourceInfo; reportShareEvent sends its first event only
     * when both are non-empty, and the value "0" makes the post id the tracked id.
     */
    private String shareType;
    /**
     * "12" turns the post source type into "2" in share analytics, and "11" or "12" enable the
     * copy-link post event.
     */
    private String shareSource;
    private int titleResId;
    /**
     * Payload sent to conversations. It is either supplied by the caller or filled by
     * fetchChatShareInfo or shareSongToChat, and once set, later conversation taps send it without
     * another request.
     */
    private ChatShareInfo chatShareInfo;
    /**
     * Platform share content, either supplied by the caller or replaced by the tag, H5 and song
     * fetches, so a second tap in the same sheet sees the fetched value.
     */
    private ShareInfo shareInfo;
    private SharePlatformView platformView;
    private LinearLayout container;
    /**
     * Receives success, failure and cancel from shareListener; each use is null-checked.
     */
    private ShareCallBack callBack;
    /**
     * Only when true does choosing operation type 2 with personalization disabled divert to the
     * personalize dialog.
     */
    private boolean showPersonalizeTip = false;

    /**
     * Passed to ChatService.showShareSoulerDialog.
     */
    private OnShareRingerClickListener ringerClickListener = new OnShareRingerClickListener(){
        @Override
        public void onCancelClick() {
            // Cancel shows this sheet again using the inherited fragmentManager and showTag.
            show(fragmentManager,showTag);
        }

        @Override
        public void onConfirmClick() {

        }
    };

    public SeedsShareDialogFragment() {
    }
    public SeedsShareDialogFragment(boolean isPost) {
        this.isPost = isPost;
    }

    /**
     * post must be non-null here; its id is copied into postId, which the chat and H5 requests
     * send.
     */
    public SeedsShareDialogFragment(Post post) {
        this.post = post;
        this.postId = post.id;
    }

    public SeedsShareDialogFragment(boolean isPost, Post post) {
        this.post = post;
        this.postId = post.id;
        this.isPost = isPost;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setShareSourceInfo(String type, String source) {
        this.shareType = type;
        this.shareSource = source;
    }

    /**
     * A relayed post hides both the conversation row and the platform row; with no post, sharing
     * is allowed.
     */
    public boolean canShare() {
        return post == null || !post.relay;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seeds_fragment_new;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // buildReportUrl dereferences post, which this condition guarantees is non-null.
        if (ConfigCenter.INSTANCE.getBoolean("ugc_report_h5_switch_key") && isPost && post != null){
            BridgeWebView webView = new BridgeWebView(requireContext());
            webView.loadUrl(buildReportUrl());
        }

        slideLayout = view.findViewById(R.id.tslLayout);
        slideLayout.setDialogFragment(this);

        view.findViewById(R.id.tv_back).setOnClickListener(this::onBackClicked);
        sendView = view.findViewById(R.id.share_send);
        recyclerView = view.findViewById(R.id.rv_type);

        ConstraintLayout title = view.findViewById(R.id.title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // A titleResId of 0 keeps the text from the layout.
        if (titleResId != 0) {
            tvTitle.setText(titleResId);
        }
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        typeAdapter = new TypeAdapter(view.getContext());
        typeAdapter.setTransparentItems(true);
        // Adds 5dp of outer spacing only before the first item and after the last one. For
        // example, with 4 items, position 0 gets a 5dp left offset, position 3 gets a 5dp right
        // offset, and positions 1 and 2 get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                outRect.left = DpUtils.dpToPx(position == 0 ? 5 : 0);
                outRect.right = DpUtils.dpToPx(position == typeAdapter.getItemCount() - 1 ? 5 : 0);
            }
        });
        recyclerView.setAdapter(typeAdapter);

        // operates comes from the base class; when it is null, the list stays empty.
        if (operates != null) {
            typeAdapter.updateDataSet(operates);
        }
        scheduleItemAnimations();
        // Operations that have reasons and are of type 4 or 2 are submitted at once with an empty
        // ReasonEntry, or blocked or diverted. Type 26 copies a share link chosen by sceneType,
        // and every other operation is submitted as is.
        typeAdapter.setOnItemClickListener((operate, view1, position) -> {
            selectedOperate = operates.get(position);
            if (operates.get(position).reasons != null) {
                if (selectedOperate.type == 4 || selectedOperate.type == 2) {
                    // A blocked user stops here, with no dismiss and no submit.
                    if (UserSession.isActivityBlocked(activity)) {
                        return true;
                    }
                    // Type 2 with personalization off and the tip enabled dismisses the sheet and
                    // offers to turn personalization on, instead of submitting.
                    if (selectedOperate.type == 2 && !PermissionState.INSTANCE.isEnabled() && showPersonalizeTip) {
                        dismiss();
                        showPersonalizeDialog();
                    }else if (submitListener != null) {
                        submitListener.onSubmit(selectedOperate, new ReasonEntry("", ""));
                    }
                    return false;
                }
            }
            // Type 26 copies a link by scene: 2 copies the user home link, 3 the song link, and 4
            // to 7 the tag link. Every other scene, including 12 and -1, copies shareInfo's URL
            // when present or fetches the post H5 link. The song branch reports no share event.
            if (operates.get(position).type == 26) {
                dismiss();
                if (sceneType == 2) {
                    copyUserHomeLink();
                    reportShareEvent("0");
                } else if (sceneType == 3) {
                    copySongShareLink();
                } else if (sceneType == 4 || sceneType == 5 || sceneType == 6 || sceneType == 7) {
                    copyTagShareLink();
                    reportShareEvent("0");
                } else {
                    if (shareInfo != null) {
                        copyToClipboard(shareInfo.getShareUrl());
                    } else {
                        copyPostShareLink();
                    }
                    reportShareEvent("0");
                }
                // Post copy-link analytics report shareSource "11" as "1" and "12" as "2"; other
                // sources send nothing.
                if ("11".equals(shareSource)) {
                    PostEvents.reportPostCopyLink(post, "1", pageParams);
                } else if ("12".equals(shareSource)) {
                    PostEvents.reportPostCopyLink(post, "2", pageParams);
                }
            } else {
                if (submitListener != null) {
                    submitListener.onSubmit(operates.get(position), new ReasonEntry("", ""));
                }
            }
            return false;
        });


        setupShareViews(view);
    }

    /**
     * Send action of the in-sheet send view. It reads the typed message, then sends the cached
     * chatShareInfo, or first fetches one (shareSongToChat with srcType 6 for the song scene,
     * fetchChatShareInfo otherwise). The sheet is dismissed right away, and the fetch callbacks
     * finish the send later. It returns null to fill the Kotlin Unit return the send listener
     * needs.
     */
    private Unit submitAndDismiss(final UserConversation conversation, final int coordinate) {
        String message = sendView.getEtContent().getText().toString();
        if (chatShareInfo == null) {
            if (sceneType == 3) {
                shareSongToChat(conversation, message, 6, coordinate);
            } else {
                fetchChatShareInfo(conversation, message, coordinate);
            }
        } else {
            sendToConversation(conversation, message);
        }
        dismiss();
        return null;
    }

    /**
     * animateItemsIn only sees children that are already laid out, so it runs 300 ms after this
     * call.
     */
    private void scheduleItemAnimations() {
        recyclerView.postDelayed(this::animateItemsIn, 300);
    }

    private static void animateView(View item) {
        ViewAnimationHelper.INSTANCE.playEntryAnimation(item, null);
    }

    /**
     * Confirm calls saveCustomizationSetting. The caller has already dismissed this sheet, and the
     * dialog is shown through the parent fragment manager.
     */
    private void showPersonalizeDialog(){
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P12);
        config.setTitle("您尚未开启个性化推荐");
        config.setContent("未开启个性化推荐不喜欢无法生效，开启后将为您推荐更多优质内容");
        config.setCancelText("取消");
        config.setConfirmText("立即开启");
        config.setConfirmListener(this::saveCustomizationSetting);
        RingDialog.newInstance(config).show(getParentFragmentManager(), "");
    }

    /**
     * Staggers the entry animations 100 ms apart: child 0 starts at 0 ms, child 1 at 100 ms and
     * child 3 at 300 ms. Only attached children are animated.
     */
    private void animateItemsIn() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View item = recyclerView.getChildAt(i);
            if (item != null) {
                item.postDelayed(() -> animateView(item), i * 100);
            }
        }
    }

    /**
     * The local PermissionState flips to enabled only when the customizationSave(1) response
     * arrives. The click event is logged at once, with an empty id and empty params when
     * pageParams is null.
     */
    private Unit saveCustomizationSetting() {
        ApiClient2.subscribe(ApiConstants.USER.createService(IUserApi.class).customizationSave(1),new ResponseCallback<HttpResult<Object>>(){
            @Override
            public void onNext(HttpResult<Object> result) {
                PermissionState.INSTANCE.setEnabled(true);
            }
        });
        RingAnalyticsV2.getInstance().onEvent("clk",
                "Dislike_REcremindClk",
                pageParams != null ? pageParams.id() : "",
                pageParams != null ? pageParams.params() : new HashMap<>(),
                new HashMap<>());
        return null;
    }


    /**
     * Maps showTag to a scene code: music_story gives 4, video 3, image 2, detail 1, and anything
     * else 0. For example, showTag "video" yields scene=3. Only post.content is URI-encoded; the
     * other values are appended as they are.
     */
    private String buildReportUrl() {
        String scene = "music_story".equals(showTag) ? "4" : "video".equals(showTag) ? "3" : "image".equals(showTag) ? "2"
                : "detail".equals(showTag) ? "1" : "0";

        String urlString = new StringBuilder("")
                .append(Const.appBaseUrl)
                .append("webview/#/complaints-dash")
                .append("?targetUserIdEcpt=").append(post.authorIdEcpt)
                .append("&postId=").append(postId)
                .append("&sceneCode=").append(source)
                .append("&content=").append(Uri.encode(post.content))
                .append("&scene=").append(scene)
                .toString();

        return urlString;
    }


    /**
     * Handles a platform tap in this order: dismiss, share-success analytics, network check,
     * install check, the cached bitmap, then dispatch by sceneType. The success event is sent
     * before any check, so it fires even when the share stops at a later step.
     */
    @Override
    public void onShareItemClick(int coordinate) {
        dismiss();
        // Only shareSource "12" gives source type "2"; every other value gives "1".
        String sourceTypeString = "12".equals(shareSource) ? "2" : "1";
        PostEvents.reportPostShareSuccess(post, sourceTypeString, platformToShareCode(coordinate),
                "-100", "-100", pageParams);
        // Offline taps still report the attempt, then stop with a toast.
        if (!NetworkUtils.isConnected()) {
            reportShareEvent(platformToShareWay(coordinate));
            ToastPresenter.showString("您的网络不可用,请检查网络连接...");
            return;
        }
        // Coordinate 7 shares plain text through ShareManager.shareText and needs no client check.
        // A missing client reports the attempt and stops; checkPlatformInstalled shows the hint
        // toast.
        if (coordinate != 7 && !checkPlatformInstalled(activity, toSharePlatform(coordinate), true)) {
            reportShareEvent(platformToShareWay(coordinate));
            return;
        }

        // A caller-supplied bitmap takes priority over every scene. shareCachedBitmap returns
        // without feedback if shareInfo is null.
        if (shareBitmap != null) {
            shareCachedBitmap(coordinate);
            return;
        }
        // Scenes 2 and 12 share the user home link; all other scenes look at shareInfo first.
        if (sceneType != 2 && sceneType != 12) {
            if (shareInfo == null) {
                if (sceneType == 3) {
                    // The coordinate serves as both srcType and targetType of the song request.
                    shareSongToConversation(null, coordinate, coordinate);
                    if (coordinate == 7) {
                        reportShareEvent("Morechannel");
                    } else {
                        reportShareEvent(platformToShareWay(coordinate));
                    }
                } else if (sceneType == 4 || sceneType == 5 || sceneType == 7 || sceneType == 6) {
                    // For coordinate 7 this reports way "0" through platformToShareWay, not
                    // "Morechannel".
                    shareTagLink(coordinate);
                    reportShareEvent(platformToShareWay(coordinate));
                } else {
                    if (coordinate != 7) {
                        reportShareEvent(platformToShareWay(coordinate));
                    } else {
                        reportShareEvent("Morechannel");
                    }
                    // shareViaH5Info stores the fetched info in shareInfo, so a later tap on this
                    // instance takes the else branch below.
                    shareViaH5Info(coordinate);
                }
            } else {
                // With shareInfo present, coordinate 7 shares the URL as text and reports only
                // when both analytics ids are set. This outer check also suppresses the aiUserPage
                // event that reportShareEvent would otherwise send.
                if (coordinate != 7) {
                    reportShareEvent(platformToShareWay(coordinate));
                    shareMediaToPlatform(coordinate);
                } else {
                    ShareManager.obtain().shareText(activity, shareInfo.getShareUrl(), "分享");
                    if (!TextUtils.isEmpty(shareType) && !TextUtils.isEmpty(shareSource)) {
                        reportShareEvent("Morechannel");
                    }
                }
            }
        } else {
            shareUserHomeLink(coordinate);
            if (coordinate == 7) {
                reportShareEvent("Morechannel");
            } else {
                reportShareEvent(platformToShareWay(coordinate));
            }
        }
    }

    /**
     * Rebuilds the share container from scratch. The conversation row is added only when the sheet
     * is cancelable, recent conversations exist and canShare holds. The platform row is added when
     * showPlatforms and canShare hold, and each added row is followed by a divider.
     */
    private void setupShareViews(View view) {
        container = view.findViewById(R.id.share_contain);
        container.removeAllViews();

        if (cancelable && !EmptyUtils.isEmpty(ShareManager.obtain().getRecentConversations()) && canShare()) {
            ShareRingerView shareRingerView = createRingerView(activity);
            shareRingerView.bindData(ShareManager.obtain().getRecentConversations());
            container.addView(shareRingerView);
            ShareDividerHelper.addDivider(container, R.color.color_181A20, 1);
        }

        if (showPlatforms && canShare()) {
            platformView = createPlatformView(activity);
            platformView.setShowAnimation(true);
            // Adding the platform row also clears the inherited canceledOnTouchOutside flag.
            canceledOnTouchOutside = false;
            platformView.bindData(ShareManager.obtain().getDefaultShareList());
            container.addView(platformView);

            ShareDividerHelper.addDivider(container, R.color.color_181A20, 1);
        }
    }

    @NotNull
    private ShareRingerView createRingerView(Context context) {
        ShareRingerView shareRingerView = new ShareRingerView(context);
        // The conversation row gets 16dp of padding above and below.
        shareRingerView.setPadding(0, DensityUtils.INSTANCE.dpToPx(16.0F), 0, DensityUtils.INSTANCE.dpToPx(16.0F));
        shareRingerView.setOnShareRingerItemClickListener(this);
        return shareRingerView;
    }

    @NotNull
    private SharePlatformView createPlatformView(Context context) {
        SharePlatformView sharePlatformView = new SharePlatformView(context);
        sharePlatformView.setOnShareItemClickListener(this);
        return sharePlatformView;
    }


    /**
     * For TYPE_USER on posts, the sheet swaps its rows for the send view. The send view is sized
     * to the platform row height plus the operations list height, so the sheet keeps its height.
     * For other content, the sheet dismisses and sends at once. For TYPE_GROUP, it opens the share
     * chat activity when chatShareInfo exists, and otherwise fetches a payload first.
     */
    @Override
    public void onShareSoulerItemClick(UserConversation user, int coordinate) {
        if (coordinate == ShareRingerAdapter.TYPE_USER) {
            if (isPost) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sendView.getLayoutParams();
                layoutParams.height = platformView.getHeight() + recyclerView.getHeight();
                sendView.setLayoutParams(layoutParams);
                recyclerView.setVisibility(View.GONE);
                platformView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
                sendView.getViewLine().setVisibility(View.GONE);
                sendView.updateCover(post);
                // The actual send is deferred to submitAndDismiss, which reads the typed message
                // when the send action fires.
                sendView.setSendListener(() -> submitAndDismiss(user,coordinate));
            } else {
                dismiss();
                if (chatShareInfo == null) {
                    if (sceneType == 3) {
                        shareSongToConversation(user, 6, coordinate);
                    } else {
                        // Goes through fetchChatShareInfo with a null message.
                        sendChatShareInfo(user, coordinate);
                    }
                } else {
                    // The cached payload is sent with no message.
                    sendToConversation(user, null);
                }
            }
        } else if (coordinate == ShareRingerAdapter.TYPE_GROUP) {
            dismiss();
            if (chatShareInfo != null) {
                // Passes the payload and the analytics ids to the share chat activity; the song
                // route in shareSongToChat passes only the payload and isPost.
                SoulRouter.instance().build("/message/shareChatActivity")
                        .withParcelable("chat_share_info", chatShareInfo)
                        .withString("share_type", shareType)
                        .withString("share_source", shareSource)
                        .withLong("share_pId", getSharePostId())
                        .withBoolean("is_post", isPost)
                        .navigate();
                reportShareEvent("Morefriend");
            } else {
                if (sceneType == 3) {
                    shareSongToConversation(user, 6, coordinate);
                } else {
                    sendChatShareInfo(user, coordinate);
                }
            }
        }
    }

    /**
     * 发送到会话
     */
    private void sendToConversation(UserConversation user, String message) {
        // Nothing is sent or reported without a conversation. A user target reports Friend and
        // puts the user id in the receiver slot, while a group target reports Chatgroup and puts
        // the group id in the group slot. The other slot gets "-100".
        if (user.conversation != null) {
            String postSource = "12".equals(shareSource) ? "2" : "1";
            if (user.user != null) {
                reportShareEvent("Friend");
                PostEvents.reportPostShareSuccess(post, postSource, "2",
                        "-100", (user.user.userId + ""), pageParams);
            } else if (user.imGroup != null) {
                reportShareEvent("Chatgroup");
                PostEvents.reportPostShareSuccess(post, postSource, "1",
                        (user.imGroup.groupId + ""), "-100", pageParams);
            }
            Conversation conversation = user.conversation;
            ChatService chatService = SoulRouter.instance().service(ChatService.class);
            // Chat type 1 addresses the user by the numeric id parsed from getToUserId, and a
            // value of 0 or less aborts. Other chat types need a non-empty encrypted id, yet
            // shareSouler still receives the raw getToUserId. Both paths send only when
            // chatShareInfo and ChatService exist and the activity is alive. Posts send directly
            // with the typed message, and other content opens ChatService's dialog with
            // ringerClickListener.
            if (conversation.getChatType() == 1) {
                long targetUserId = NumberFormatUtils.parseLongSafe(conversation.getToUserId());
                if (targetUserId <= 0) {
                    return;
                }
                if (chatShareInfo != null && chatService != null && !GlideUtils.isContextDestroyed(activity)) {
                    if (isPost) {
                        chatService.shareSouler(null, targetUserId, getConversationName(user), chatShareInfo, message, 1);
                    } else {
                        chatService.showShareSoulerDialog(activity, null, targetUserId, getConversationName(user), chatShareInfo, 1, ringerClickListener);
                    }
                }
            } else {
                final String receiveUserId = UserSession.encryptUserIdValue(conversation.getToUserId());
                if (chatShareInfo != null && !TextUtils.isEmpty(receiveUserId) && chatService != null && !GlideUtils.isContextDestroyed(activity)) {
                    if (isPost) {
                        chatService.shareSouler(conversation.getToUserId(), 0, getConversationName(user), chatShareInfo, message, 0);
                    } else {
                        chatService.showShareSoulerDialog(activity, receiveUserId, 0, getConversationName(user), chatShareInfo, 0, ringerClickListener);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styles the window on each start: 0.6f means 60% dim, with a transparent background, the
        // translate animation, full width and wrapped height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.6f;
            window.setWindowAnimations(R.style.dialog_translate_animation);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setAttributes(layoutParams);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.NoTitleDialog);
        // After recreation from saved state, the fragment dismisses itself and returns an
        // unconfigured dialog, so a restored sheet never shows.
        if (savedInstanceState != null) {
            dismiss();
            return dialog;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Anchors the sheet to the bottom of the screen.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setShareBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;
    }

    public void setChatShareInfo(ChatShareInfo chatShareInfo) {
        this.chatShareInfo = chatShareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowPlatforms(boolean showPlatforms) {
        this.showPlatforms = showPlatforms;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Prefers postId; when only setPost was used, postId is 0 and post.id is returned. With
     * neither set, the result is 0.
     */
    private long getSharePostId() {
        if (postId > 0) {
            return postId;
        }
        return post != null ? post.id : 0;
    }

    /**
     * way is a code from platformToShareWay or a name like Friend or Morechannel. The first event
     * needs both type and source. Its id is the post id for type 0, and the decrypted user id only
     * for the user card scene. The aiUserPage event always fires, with an empty aiUser_ID when
     * user is not set.
     */
    private void reportShareEvent(String way) {
        //分享创体统计
        if (!TextUtils.isEmpty(shareType) && !TextUtils.isEmpty(shareSource)) {
            String id = "";
            if ("0".equals(shareType)) {
                id = getSharePostId() + "";
            } else {
                if (sceneType == 2 && user != null) {//用户卡片分享
                    id = UserSession.decryptUserId(user.userIdEcpt);
                }
            }
            ShareAnalytics.trackShareItemClick(way, id, shareType, shareSource);
        }
        //aiUserPage 分享统计
        String shareSource = "userHome";
        // The local shareSource declared above shadows the field, so the aiUserPage event reports
        // "userHome", or "chat" for scene 12, whatever setShareSourceInfo stored.
        if (sceneType == 12) {
            shareSource = "chat";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("aiUser_ID", user != null ? UserSession.decryptUserId(user.userIdEcpt) : "");
        params.put("Outside_ShareWay", way);
        params.put("share_source", shareSource);
        RingAnalyticsV2.getInstance().onEvent("clk", "aiUserPage_share", params);
    }

    /**
     * Shared by every ShareAction built here. On error it shows the throwable's message as a
     * toast, then forwards the result to callBack.
     */
    private SLShareListener shareListener = new SLShareListener() {
        @Override
        public void onStart(SharePlatform platform) {
            Logger.debug("onstart:");
        }

        @Override
        public void onResult(SharePlatform platform) {
            Logger.info("platform" + platform);
            if (callBack != null) {
                callBack.onSuccess();
            }
        }

        @Override
        public void onError(SharePlatform platform, Throwable throwable) {
            if (throwable != null) {
                ToastPresenter.showString(throwable.getMessage());
            }
            if (callBack != null) {
                callBack.onFailed();
            }
        }

        @Override
        public void onCancel(SharePlatform platform) {
            Logger.debug("cancel");
            if (callBack != null) {
                callBack.onCancel();
            }
        }
    };

    /**
     * 分享微博、视频、网页
     */
    private void shareMediaToPlatform(int coordinate) {
        // Requires shareInfo to be non-null; callers either check it or have just assigned it.
        SharePlatform sharePlatform = toSharePlatform(coordinate);
        final ShareAction action = new ShareAction(activity);
        action.setPlatform(sharePlatform);

        // SINA takes both the title and the description from getShareContentWeibo, while other
        // platforms use the title and the content. Empty values fall back, so SINA with empty
        // Weibo text ends up with getShareTitle and getShareContent.
        String shareTitle = sharePlatform == SharePlatform.SINA ? shareInfo.getShareContentWeibo() : shareInfo.getShareTitle();
        String shareContent = sharePlatform == SharePlatform.SINA ? shareInfo.getShareContentWeibo() : shareInfo.getShareContent();

        shareTitle = CollectionUtils.isTextEmpty(shareTitle) ? shareInfo.getShareTitle() : shareTitle;
        shareContent = CollectionUtils.isTextEmpty(shareContent) ? shareInfo.getShareContent() : shareContent;
        // officialTag markup is removed from both strings before they are shared.
        final String shareTitleStr = CollectionUtils.nullToEmpty(shareTitle).toString().replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        final String shareContentStr = CollectionUtils.nullToEmpty(shareContent).toString().replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        // Loads the thumbnail with the application context, so the request does not depend on this
        // fragment, which onShareItemClick has already dismissed.
        Glide.with(AppHolder.getContext()).asBitmap()
                .load(shareInfo.getShareImgUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastPresenter.showString("分享失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        Bitmap cp = Bitmap.createBitmap(resource);
                        SLImage image = new SLImage(cp);
                        // An empty type stops after the download, with no toast and no callBack
                        // call.
                        if (TextUtils.isEmpty(shareInfo.getType())) {
                            return;
                        }
                        // VIDEO shares a video card, and IMAGE_LOCAL treats getShareImgUrl as a
                        // local file path. Anything else, including the Music_STORY type set by
                        // shareSongToChat, is shared as a web page with the thumb.
                        switch (shareInfo.getType()) {
                            case "VIDEO":
                                SLVideo video = new SLVideo(shareInfo.getShareUrl());
                                video.setUrl(shareInfo.getShareUrl());
                                video.setTitle(shareTitleStr);
                                video.setThumb(image);
                                video.setDescription(shareContentStr);
                                action.withMedia(video);
                                action.setCallBack(shareListener);
                                action.share();
                                break;
                            case "IMAGE_LOCAL":
                                SLImage img = new SLImage(new File(shareInfo.getShareImgUrl()));
                                action.withMedia(img);
                                action.setCallBack(shareListener);
                                action.share();
                                break;
                            default:
                                SLWebPage webPage = new SLWebPage();
                                webPage.setUrl(shareInfo.getShareUrl());
                                webPage.setTitle(shareTitleStr);
                                webPage.setDescription(shareContentStr);
                                webPage.setThumb(image);
                                action.withMedia(webPage);
                                action.setCallBack(shareListener);
                                action.share();
                                break;
                        }
                    }
                });
    }

    /**
     * Applies the same text rules as shareMediaToPlatform, but uses shareBitmap as the thumb with
     * no download. It returns without feedback when shareBitmap or shareInfo is null, or when the
     * type is empty.
     */
    private void shareCachedBitmap(int coordinate) {
        if (shareBitmap == null || shareInfo == null) {
            return;
        }
        SharePlatform sharePlatform = toSharePlatform(coordinate);
        final ShareAction action = new ShareAction(activity);
        action.setPlatform(sharePlatform);

        String shareTitle = sharePlatform == SharePlatform.SINA ? shareInfo.getShareContentWeibo() : shareInfo.getShareTitle();
        String shareContent = sharePlatform == SharePlatform.SINA ? shareInfo.getShareContentWeibo() : shareInfo.getShareContent();

        shareTitle = CollectionUtils.isTextEmpty(shareTitle) ? shareInfo.getShareTitle() : shareTitle;
        shareContent = CollectionUtils.isTextEmpty(shareContent) ? shareInfo.getShareContent() : shareContent;
        final String shareTitleStr = CollectionUtils.nullToEmpty(shareTitle).toString().replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        final String shareContentStr = CollectionUtils.nullToEmpty(shareContent).toString().replaceAll("<officialTag>", "").replaceAll("</officialTag>", "");
        Bitmap cp = Bitmap.createBitmap(shareBitmap);
        SLImage image = new SLImage(cp);
        if (TextUtils.isEmpty(shareInfo.getType())) {
            return;
        }
        switch (shareInfo.getType()) {
            case "VIDEO":
                SLVideo video = new SLVideo(shareInfo.getShareUrl());
                video.setUrl(shareInfo.getShareUrl());
                video.setTitle(shareTitleStr);
                video.setThumb(image);
                video.setDescription(shareContentStr);
                action.withMedia(video);
                action.setCallBack(shareListener);
                action.share();
                break;
            case "IMAGE_LOCAL":
                // IMAGE_LOCAL shares shareBitmap itself, checked non-null at entry, rather than
                // the copy cp.
                SLImage img = shareBitmap != null ? new SLImage(shareBitmap) : new SLImage(new File(shareInfo.getShareImgUrl()));
                action.withMedia(img);
                action.setCallBack(shareListener);
                action.share();
                break;
            default:
                SLWebPage webPage = new SLWebPage();
                webPage.setUrl(shareInfo.getShareUrl());
                webPage.setTitle(shareTitleStr);
                webPage.setDescription(shareContentStr);
                webPage.setThumb(image);
                action.withMedia(webPage);
                action.setCallBack(shareListener);
                action.share();
                break;
        }
    }

    /**
     * Maps coordinates 1 to QZONE, 2 to WEIXIN_CIRCLE, 3 to SINA, 4 to WEIXIN and 5 to QQ; any
     * other value, 7 included, returns null.
     */
    private SharePlatform toSharePlatform(int platform) {
        SharePlatform sharePlatform = null;
        if (platform == 1) {
            sharePlatform = SharePlatform.QZONE;
        } else if (platform == 2) {
            sharePlatform = SharePlatform.WEIXIN_CIRCLE;
        } else if (platform == 3) {
            sharePlatform = SharePlatform.SINA;
        } else if (platform == 4) {
            sharePlatform = SharePlatform.WEIXIN;
        } else if (platform == 5) {
            sharePlatform = SharePlatform.QQ;
        }
        return sharePlatform;
    }

    private boolean checkPlatformInstalled(Activity activity, SharePlatform platform, boolean showHint) {
        boolean isInstalled;
        // QZONE is checked against the QQ client.
        if (platform == SharePlatform.QZONE) {
            isInstalled = SLShareAPI.get(activity).isInstall(activity, SharePlatform.QQ);
        } else {
            isInstalled = SLShareAPI.get(activity).isInstall(activity, platform);
        }
        // A null platform counts as installed, whatever isInstall returned, and shows no hint.
        if (platform != null && !isInstalled) {
            if (showHint) {
                String name = "";
                switch (platform) {
                    case QZONE:
                        name = "请先安装QQ客户端!";
                        break;
                    case QQ:
                        name = "请先安装QQ客户端!";
                        break;
                    case WEIXIN:
                        name = "请先安装微信客户端!";
                        break;
                    case WEIXIN_CIRCLE:
                        name = "请先安装微信客户端!";
                        break;
                    case SINA:
                        name = "请先安装微博客户端!";
                        break;
                }
                ToastPresenter.showString(name);
            }
            return false;
        }
        return true;
    }

    /**
     * Event code for share-success analytics: 1 gives 6, 2 gives 4, 3 gives 7, 4 gives 3, 5 gives
     * 5, and any other coordinate, such as 7, gives 8.
     */
    private String platformToShareCode(int platform) {
        String code = "8";
        switch (platform) {//1-qq空间 2-朋友圈 3-微博 4-微信 5-qq好友
            case 1:
                code = "6";
                break;
            case 2:
                code = "4";
                break;
            case 3:
                code = "7";
                break;
            case 4:
                code = "3";
                break;
            case 5:
                code = "5";
                break;
        }

        return code;
    }

    /**
     * Way code for reportShareEvent: 1 gives 4, 2 gives 2, 3 gives 3, 4 gives 1, 5 gives 5, and
     * anything else gives 0. It differs from platformToShareCode; for example, coordinate 4 gives
     * way 1 but code 3.
     */
    private String platformToShareWay(int coordinate) {
        String shareWay = "0";
        switch (coordinate) {
            case 1:
                shareWay = "4";
                break;
            case 2:
                shareWay = "2";
                break;
            case 3:
                shareWay = "3";
                break;
            case 4:
                shareWay = "1";
                break;
            case 5:
                shareWay = "5";
                break;
            default:
                shareWay = "0";
        }
        return shareWay;
    }

    private void sendChatShareInfo(final UserConversation user, final int targetType) {
        fetchChatShareInfo(user, (String)null, targetType);
    }

    /**
     * Shows the loader and fetches the chat payload by postId, which is 0 when only setPost was
     * used. The result is stored in chatShareInfo so later taps skip the request. TYPE_USER then
     * sends to the conversation, while any other target opens the share chat activity and reports
     * Morefriend.
     */
    private void fetchChatShareInfo(final UserConversation user,final String message, final int targetType){
        LoadingDialog.getInstance().show();
        ShareManager.obtain().fetchChatShareInfo(postId, new ChatShareInfoCallback() {
            @Override
            public void onError(int code, @Nullable String message) {
                LoadingDialog.getInstance().dismiss();
                if (post != null) {
                    ShareAnalytics.trackShareClickFail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                }
            }

            @Override
            public void onSuccess(@Nullable ChatShareInfo shareInfo) {
                LoadingDialog.getInstance().dismiss();
                chatShareInfo = shareInfo;
                // A null payload only hides the loader and sends nothing.
                if (chatShareInfo != null) {
                    if (targetType == ShareRingerAdapter.TYPE_USER) {
                        sendToConversation(user, message);
                    } else {
                        SoulRouter.instance().build("/message/shareChatActivity")
                                .withParcelable("chat_share_info", chatShareInfo)
                                .withString("share_type", shareType)
                                .withString("share_source", shareSource)
                                .withLong("share_pId", getSharePostId())
                                .withBoolean("is_post", isPost)
                                .navigate();
                        reportShareEvent("Morefriend");
                    }
                }
            }
        });
    }

    /**
     * For a group, the name is the remark, else preGroupName, else groupName, and defaultGroupName
     * if that is still empty. For example, an empty remark, an empty preGroupName and groupName
     * "A" give "A". For a user, the name is the alias, else the signature. Anything else gives an
     * empty string.
     */
    private String getConversationName(UserConversation conversation) {
        if (conversation != null) {
            if (conversation.imGroup != null) {
                String name = TextUtils.isEmpty(conversation.imGroup.groupRemark) ? (!TextUtils.isEmpty(conversation.imGroup.preGroupName) ? conversation.imGroup.preGroupName : conversation.imGroup.groupName) : conversation.imGroup.groupRemark;
                if (TextUtils.isEmpty(name)) {
                    name = conversation.imGroup.defaultGroupName;
                }
                return name;
            } else if (conversation.user != null) {
                return TextUtils.isEmpty(conversation.user.alias) ? conversation.user.signature : conversation.user.alias;
            }
        }
        return "";
    }

    private void shareSongToConversation(final UserConversation user, final int srcType, final int targetType) {
        shareSongToChat(user, null, srcType, targetType);
    }

    /**
     * Returns early when the post has no song. srcType 6 builds a chat payload: it attaches this
     * post flagged isFromMusicQuick, stores the payload, then sends it or opens the share chat
     * activity. Any other srcType copies the response into shareInfo and shares it to the
     * platform, or as text for target 7. The callbacks hide the loader, though this method itself
     * does not show one.
     */
    private void shareSongToChat(final UserConversation user, final String message, final int srcType, final int targetType) {
        if (post == null || post.songInfoResModel == null) {
            return;
        }
        RRetrofit.create(IShareRingerApi.class).getSongChatShareInfo(srcType, (post.songInfoResModel.songId), IShareRingerApi.SHARE_TYPE.SONG_VIEW.name()).enqueue(new ApiCallback<ChatShareInfo>() {
            @Override
            public void onRequestFailed(Call<ApiResponse<ChatShareInfo>> call, Throwable t) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onRequestSuccess(Call<ApiResponse<ChatShareInfo>> call, ApiResponse<ChatShareInfo> response) {
                LoadingDialog.getInstance().dismiss();
                if (srcType == 6) {
                    response.data.post = post;
                    response.data.post.isFromMusicQuick = true;
                    chatShareInfo = response.data;
                    if (targetType == ShareRingerAdapter.TYPE_USER) {
                        sendToConversation(user, message);
                    } else {
                        SoulRouter.instance().build("/message/shareChatActivity")
                                .withParcelable("chat_share_info", chatShareInfo)
                                .withBoolean("is_post", isPost)
                                .navigate();
                    }
                } else {
                    ChatShareInfo info = response.data;
                    // For target 7 with a null info, control falls to the else branch and returns
                    // there.
                    if (targetType == 7 && info != null) {
                        ShareManager.obtain().shareText(activity, info.shareUrl, "分享");
                    } else {
                        if (info == null) {
                            return;
                        }
                        // Reuses the existing ShareInfo object when present, so any field not set
                        // below keeps its earlier value.
                        if (SeedsShareDialogFragment.this.shareInfo == null) {
                            SeedsShareDialogFragment.this.shareInfo = new ShareInfo();
                        }
                        ShareInfo shareInfo = SeedsShareDialogFragment.this.shareInfo;
                        shareInfo.setShareContent(info.shareContent);
                        shareInfo.setShareContentWeibo(info.shareContentWeibo);
                        shareInfo.setAudioUrl(info.audioUrl);
                        shareInfo.setShareImgUrl(info.shareImgUrl);
                        shareInfo.setShareTitle(info.shareTitle);
                        shareInfo.setShareUrl(info.shareUrl);
                        // Music_STORY is neither VIDEO nor IMAGE_LOCAL, so shareMediaToPlatform
                        // shares it as a web page.
                        shareInfo.setType("Music_STORY");
                        shareMediaToPlatform(targetType);
                    }
                }
            }
        });
    }

    private void copySongShareLink() {
        if (post == null || post.songInfoResModel == null) {
            return;
        }
        // Uses srcType 4, the value every copy-link request here sends, and copies the returned
        // shareUrl when data is present.
        RRetrofit.create(IShareRingerApi.class).getSongChatShareInfo(4, (post.songInfoResModel.songId), IShareRingerApi.SHARE_TYPE.SONG_VIEW.name()).enqueue(new ApiCallback<ChatShareInfo>() {
            @Override
            public void onRequestFailed(Call<ApiResponse<ChatShareInfo>> call, Throwable t) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onRequestSuccess(Call<ApiResponse<ChatShareInfo>> call, ApiResponse<ChatShareInfo> response) {
                LoadingDialog.getInstance().dismiss();
                if (response.data != null) {
                    copyToClipboard(response.data.shareUrl);
                }
            }
        });
    }

    /**
     * Scenes 6 and 7 send fixed tag names with their own type, while others send tagName as
     * TAGBANNER, with the coordinate as srcType. The fetched info replaces shareInfo. Coordinate 7
     * shares the URL as text; any other coordinate shares a web page whose thumb is the image URL
     * passed straight to SLImage. Errors show a toast and hide the loader.
     */
    private void shareTagLink(final int coordinate) {
        //微博、微信、qq、qq空间分享
        LoadingDialog.getInstance().showMessage("分享中...");
        Map<String, Object> params = new HashMap<>();
        if (sceneType == 6) {//官方话题
            params.put("tagName", "@隐身小助手");
            params.put("type", SHARE_TYPE.OFFICIAL_TAG.name());
        } else if (sceneType == 7) {
            params.put("tagName", "@答案君");
            params.put("type", "ANSWER_TAG");
        } else {
            params.put("tagName", tagName);
            params.put("type", SHARE_TYPE.TAGBANNER.name());
        }
        params.put("srcType", coordinate);

        ApiClient apiClient = ApiConstants.APIA;
        Observable request = apiClient.createService(IShareRingerApi.class).getTagShareInfo(params);
        apiClient.subscribe2(
                request,
                new SimpleHttpCallback<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        SeedsShareDialogFragment.this.shareInfo = shareInfo;
                        if (shareInfo != null) {
                            if (coordinate == 7) {
                                ShareManager.obtain().shareText(activity, shareInfo.getShareUrl(), "分享");
                                return;
                            }
                            ShareAction action = new ShareAction(activity);
                            action.setPlatform(SeedsShareDialogFragment.this.toSharePlatform(coordinate));
                            SLWebPage webPage = new SLWebPage();
                            webPage.setUrl(shareInfo.getShareUrl());
                            webPage.setThumb(new SLImage(shareInfo.getShareImgUrl()));
                            webPage.setTitle(shareInfo.getShareTitle());
                            webPage.setDescription(shareInfo.getShareContent());
                            action.withMedia(webPage);
                            action.setCallBack(SeedsShareDialogFragment.this.shareListener);
                            action.share();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastPresenter.showString("获取分享信息失败~");
                        LoadingDialog.getInstance().dismiss();
                    }
                }
        );
    }

    private void shareUserHomeLink(final int coordinate) {
        //微博、微信、qq、qq空间分享
        if (user == null) {
            return;
        }
        // When chatShareInfo has shareType 12, the request sends source=chat and no type;
        // otherwise it sends type USER_HOMEPAGE.
        Map<String, Object> params = new HashMap<>();
        params.put("rIdEcpt", user.userIdEcpt);
        params.put("srcType", coordinate);
        //分享到privatechat
        if(chatShareInfo != null && chatShareInfo.shareType == 12){
            params.put("source", "chat");
        }else {
            params.put("type", "USER_HOMEPAGE");
        }
        Observable request = ApiConstants.WEST_WORLD.createService(IShareRingerApi.class).shareHomePage(params);
        // Only onNext is handled, and no loader is shown before the response; shareUserHomeCard
        // shows one afterwards.
        ApiConstants.WEST_WORLD.subscribe2(
                request,
                new SimpleHttpCallback<UserHomeShareInfo>() {
                    @Override
                    public void onNext(UserHomeShareInfo info) {
                        // Passes the user's background URL, signature, post count and register
                        // time on to the card rendering.
                        shareUserHomeCard(coordinate, user.userBackgroundUrlNew, user.signature,
                                user.postCount, user.registerTime, info);
                    }
                }
        );
    }

    /**
     * Fetches POSTHTML share info by postId for the post scenes, stores it in shareInfo, then
     * shares to the platform, or as text for coordinate 7. Errors show the server message as a
     * toast and track a click failure for posts.
     */
    private void shareViaH5Info(final int coordinate) {
        //微博、微信、qq、qq空间分享
        LoadingDialog.getInstance().showMessage("分享中...");
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("type", SHARE_TYPE.POSTHTML.name());
        params.put("srcType", coordinate);

        Observable request = ApiConstants.WEST_WORLD.createService(IShareRingerApi.class).getH5ShareInfo(params);
        ApiConstants.WEST_WORLD.subscribe2(
                request,
                new SimpleHttpCallback<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        SeedsShareDialogFragment.this.shareInfo = shareInfo;
                        if (shareInfo != null) {
                            if (coordinate != 7) {
                                shareMediaToPlatform(coordinate);
                            } else {
                                ShareManager.obtain().shareText(activity, shareInfo.getShareUrl(), "分享");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LoadingDialog.getInstance().dismiss();
                        ToastPresenter.showString(message);
                        if (post != null) {
                            ShareAnalytics.trackShareClickFail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                        }
                    }
                }
        );
    }


    /**
     * Sends the same POSTHTML request as shareViaH5Info, but on the APIA client with srcType 4; it
     * copies the URL and does not store shareInfo.
     */
    private void copyPostShareLink() {
        LoadingDialog.getInstance().showMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("type", SHARE_TYPE.POSTHTML.name());
        params.put("srcType", 4);
        Observable request = ApiConstants.APIA.createService(IShareRingerApi.class).getH5ShareInfo(params);
        ApiConstants.APIA.subscribe2(
                request,
                new SimpleHttpCallback<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        if (shareInfo != null) {
                            copyToClipboard(shareInfo.getShareUrl());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        LoadingDialog.getInstance().dismiss();
                        if (post != null) {
                            ShareAnalytics.trackShareClickFail(post.trackAlgExt(), post.trackType(), postId + "", post.state, null);
                        }
                    }
                }
        );
    }

    /**
     * Returns quietly without a user. Unlike shareUserHomeLink, it always sends type
     * USER_HOMEPAGE, whatever chatShareInfo holds.
     */
    private void copyUserHomeLink() {
        if (user == null) {
            return;
        }
        LoadingDialog.getInstance().showMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("rIdEcpt", user.userIdEcpt);
        params.put("type", "USER_HOMEPAGE");
        params.put("srcType", 4);
        Observable request = ApiConstants.WEST_WORLD.createService(IShareRingerApi.class).shareHomePage(params);
        ApiConstants.WEST_WORLD.subscribe2(
                request,
                new SimpleHttpCallback<UserHomeShareInfo>() {
                    @Override
                    public void onNext(UserHomeShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        if (shareInfo != null) {
                            try {
                                // The URL is decoded as UTF-8 before copying; Java always supports
                                // UTF-8, so the catch is not reached for that reason.
                                copyToClipboard(URLDecoder.decode(shareInfo.url, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        LoadingDialog.getInstance().dismiss();
                    }
                }
        );
    }

    /**
     * Sends the same tag parameters as shareTagLink with srcType 4; the fetched info is stored in
     * shareInfo as well as copied.
     */
    private void copyTagShareLink() {
        LoadingDialog.getInstance().show();
        Map<String, Object> params = new HashMap<>();
        if (sceneType == 6) {//官方话题
            params.put("tagName", "@隐身小助手");
            params.put("type", SHARE_TYPE.OFFICIAL_TAG.name());
        } else if (sceneType == 7) {
            params.put("tagName", "@答案君");
            params.put("type", "ANSWER_TAG");
        } else {
            params.put("tagName", tagName);
            params.put("type", SHARE_TYPE.TAGBANNER.name());
        }
        params.put("srcType", 4);

        ApiClient apiClient = ApiConstants.APIA;
        Observable request = apiClient.createService(IShareRingerApi.class).getTagShareInfo(params);
        apiClient.subscribe2(
                request,
                new SimpleHttpCallback<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        LoadingDialog.getInstance().dismiss();
                        SeedsShareDialogFragment.this.shareInfo = shareInfo;
                        if (shareInfo != null) {
                            copyToClipboard(shareInfo.getShareUrl());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastPresenter.showString("获取分享信息失败~");
                        LoadingDialog.getInstance().dismiss();
                    }
                }
        );
    }

    /**
     * An empty or null link returns without a toast; the success toast follows only an actual
     * copy.
     */
    private void copyToClipboard(String shareLink) {
        if (TextUtils.isEmpty(shareLink)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", shareLink);
        clipboard.setPrimaryClip(clip);
        ToastPresenter.showString("复制成功");
    }

    /**
     * First rendering step of the user home card. Only a WEIXIN link shared to coordinate 4 with a
     * background URL downloads the background. Every other case, and a failed download, continues
     * with a null background. A null info returns before the loader is shown.
     */
    private void shareUserHomeCard(final int coordinate, String userBackgroundUrlNew, String signature, int postCount, long registerTime, UserHomeShareInfo info) {
        if (activity.getResources() == null || info == null) {
            return;
        }
        // The loader shown here is hidden by HomeShareTarget on failure, or by shareUserHomeImage
        // or shareMiniProgram.
        LoadingDialog.getInstance().showMessage("分享中...");

        if (!"WEIXIN".equals(info.linkType) || coordinate != 4 || userBackgroundUrlNew == null) {
            shareUserHomeBitmap(coordinate, info, signature, postCount, registerTime, null);
            return;
        }
        Glide.with(AppHolder.getContext()).asBitmap().load(userBackgroundUrlNew).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                shareUserHomeBitmap(coordinate, info, signature, postCount, registerTime, null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareUserHomeBitmap(coordinate, info, signature, postCount, registerTime, resource);
            }
        });
    }


    /**
     * An avatarName that starts with "http" is used as a full URL; any other value is treated as a
     * CDN head image sized to 122dp. For example, "abc" becomes heads/abc.png under the CDN image
     * domain. The circle-cropped avatar is delivered to HomeShareTarget, which keeps bgBitmap in
     * its headBitmap field.
     */
    void shareUserHomeBitmap(final int coordinate, UserHomeShareInfo info, String signature, int postCount, long registerTime, Bitmap bgBitmap) {
        String cdnUrl;
        if (!TextUtils.isEmpty(info.avatarName) && info.avatarName.startsWith("http")) {
            cdnUrl = info.avatarName;
        } else {
            cdnUrl = CdnImageUrls.getImgUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + info.avatarName + ".png", "png", (int) DisplayUtils.dpToPx(122));
        }
        Glide.with(activity).asBitmap()
                .load(cdnUrl)
                .circleCrop()
                .into(new HomeShareTarget(this, info, coordinate, signature, postCount, registerTime, bgBitmap));
    }

    /**
     * Final step for web page shares of the user home card. It hides the loader, then coordinate 7
     * shares the decoded URL as text. Other coordinates build a web page whose description is the
     * title for SINA (3) and the content otherwise. The thumb is rendered at 122dp square, on
     * color_f7f7f7 for WEIXIN_CIRCLE (2) and on white otherwise. Exceptions, including those from
     * a null info, are caught with no toast and no callBack call.
     */
    final void shareUserHomeImage(int coordinate, UserHomeShareInfo info, Drawable defaultAvatar, Bitmap bgBitmap) {
        try {
            LoadingDialog.getInstance().dismiss();
            if (coordinate == 7 && info != null) {
                ShareManager.obtain().shareText(activity, URLDecoder.decode(info.url, "UTF-8"), "分享");
                return;
            }

            ShareAction action = new ShareAction(activity);
            action.setPlatform(toSharePlatform(coordinate));
            SLWebPage webPage = new SLWebPage();
            webPage.setUrl(URLDecoder.decode(info.url, "UTF-8"));
            webPage.setTitle(info.title);
            webPage.setDescription(coordinate == 3 ? info.title : info.content);
            Bitmap thumb = new ShareImageRenderer().renderAvatarBitmap(LayoutInflater.from(activity), defaultAvatar, bgBitmap,
                    coordinate == 2 ? activity.getResources().getColor(R.color.color_f7f7f7) : activity.getResources().getColor(R.color.white)
                    , DpUtils.dpToPx(122f), DpUtils.dpToPx(122f));
            webPage.setThumb(new SLImage(thumb));
            action.withMedia(webPage);
            action.setCallBack(shareListener);
            action.share();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a mini program card from info.wxPath, wxId, title, content and url. Its thumb is
     * rendered from the signature, post count, register time and the bitmaps that HomeShareTarget
     * or AvatarBgTarget passed in. The loader is hidden only after share() has been called, and
     * exceptions are caught without feedback.
     */
    final void shareMiniProgram(int coordinate, UserHomeShareInfo info, String signature, int postCount, long registerTime
            , Bitmap headIcon, Drawable defaultAvatar, Bitmap bgBitmap) {
        try {
            SLMiniProgram mp = new SLMiniProgram(info.wxPath);

            Bitmap thumb = new ShareImageRenderer().renderMiniProgramBitmap(LayoutInflater.from(activity),
                    signature, postCount, registerTime, headIcon, defaultAvatar, bgBitmap);
            mp.setThumb(new SLImage(thumb));
            mp.setTitle(info.title);
            mp.setDescription(info.content);
            mp.setUrl(info.url);
            mp.setUserName(info.wxId);
            new ShareAction(activity)
                    .withMedia(mp)
                    .setPlatform(toSharePlatform(coordinate))
                    .setCallBack(shareListener)
                    .share();

            LoadingDialog.getInstance().dismiss();
        } catch (Exception e) {

        }
    }

}
