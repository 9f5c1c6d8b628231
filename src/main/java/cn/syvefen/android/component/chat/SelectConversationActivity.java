/*
 * Lets the user pick one or more chat conversations and sends the item being shared to them: a
 * post, a link, an image, a video or a bare image URL. init reads the launch extras,
 * applyShareRestrictions tells the presenter whether group chats may be listed, and
 * presenter.loadConversations later calls loadConversationList, which filters the rows into the
 * adapter. A tap either toggles a selection (select mode) or shares straight to one conversation
 * through a confirm dialog and dispatchShare. Batch sends go through the guide dialog to
 * sendShare. shareInfo and the selectedIds field are shared state that the send helpers read, and
 * the on*Result callbacks close the screen when a send succeeds.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.boxed.IntBox;
import app.chat.list.ConversationListPresenter;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.profile.UserSession;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService;
import cn.syvefen.android.component.chat.adapter.ConversationAdapter;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.dialog.ShareConfirmDialog;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatShareSender;
import cn.syvefen.android.component.chat.utils.MultipleMsgSender;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.sensetime.bean.FinishEvent;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.share.utils.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import transform.RoundedCornersTransform;

import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.DisplayUtils;
import app.util2.GsonUtils2;
import app.util2.ToastUtils;

/**
 * Reached through the router path below and registered on the event bus, so handleEvent receives
 * CameraMessage posts while the screen is alive. Page transition animations are set by hand in
 * onCreate and finish.
 */
@AnimationSwitch(enable = false)
@Router(path = "/message/selectConversationActivity")
@RegisterEventBus
@ClassExposed
public class SelectConversationActivity extends BaseActivity<ConversationListPresenter> implements View.OnClickListener, EventHandler<CameraMessage>, IListView, IInjectable {
    /**
     * Extra key set to false in the bundle that onClick forwards to the follow screen.
     */
    public static String SHOW_MY_ATTENTION_KEY = "show_my_attention";
    private ConversationAdapter adapter;
    private EasyRecyclerView conversationList;
    private TextView shareButton, followIcon, completeButton;
    /**
     * Set from the "isChoice" extra. When false, initAdapter puts the adapter in select mode right
     * away.
     */
    private boolean isChoiceMode;
    private boolean isFromPreview, isFromTakePhoto;
    private String shareUrl;
    /**
     * Pixel sizes worked out in initView from 180, 101 and 125 dp. computePreviewSize uses them to
     * fit preview images.
     */
    private int maxImageSize, smallImageSize, mediumImageSize;
    /**
     * Target ids for a batch send. sendShareToUrl reads this field rather than a parameter, so
     * each caller fills it just before calling.
     */
    private List<String> selectedIds;
    private ChatShareInfo shareInfo;
    @Inject
    private boolean onlyFinishAfterShare;

    /**
     * True only for share type 2 carrying an image. onItemClick uses it to send such shares
     * through the guide dialog instead of a single-target confirm.
     */
    private boolean isImageShare() {
        return shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.IMAGE;
    }

    /**
     * The checks run in order and later ones override earlier ones. Example: a share of type 3
     * with no post first sets private-only to true, then the second check sets it back to false.
     * With no shareInfo and not from preview, private-only stays true, so loadConversationList
     * drops group chats.
     */
    private void applyShareRestrictions() {
        if (shareInfo == null || shareInfo.post == null) {
            presenter.setOnlyPrivate(true);
        }
        if (shareInfo != null
                && (shareInfo.shareType == 1 || shareInfo.shareType == 3 || shareInfo.type == MediaType.LINK)) {
            presenter.setOnlyPrivate(false);
        }
        if (shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.IMAGE) {
            presenter.setOnlyPrivate(false);
        }
        if (isFromPreview) {
            presenter.setOnlyPrivate(false);
        }
    }

    private void onCancelClick(Object object) throws Exception {
        finish();
    }

    /**
     * Turns on multi-select, swaps the multi-choose button for the complete button, and dims that
     * button to half alpha while nothing is selected.
     */
    private void onMultiChooseClick(Object object) throws Exception {
        adapter.setSelectMode(true);
        vh.setVisible(R.id.tv_complete, true);
        vh.setVisible(R.id.tv_mutily_choose, false);
        vh.getView(R.id.tv_complete).setAlpha(presenter.getSelectedConversationIds().size() == 0 ? 0.5f : 1);
    }

    /**
     * Passed to the guide dialog so bindShareDialog can wire its cancel and send buttons to the
     * dialog that was just built.
     */
    private OnDialogViewClick dialogClickListener = this::bindShareDialog;

    /**
     * Does nothing until at least one conversation is selected. Otherwise it opens the batch-send
     * dialog.
     */
    private void onCompleteClick(View view) {
        if (presenter.getSelectedConversationIds().size() == 0) {
            return;
        }
        showGuideDialog(dialogClickListener);
    }

    /**
     * The selection is toggled even outside select mode, so the single-tap path through the guide
     * dialog still finds this row in the presenter's selected set when sendShare runs.
     */
    private void onItemClick(int i) {
        if (i >= adapter.getCount()) {
            return;
        }
        presenter.toggleSelection(i);
        if (adapter.selectMode) {
            // The state is refreshed from the presenter's selection count after each toggle.
            // Example: with two rows selected, the complete button is enabled at full alpha and
            // reads the complete label followed by "(2)". With none selected, it is disabled and
            // dimmed and the share button turns grey.
            vh.getView(R.id.tv_complete).setAlpha(presenter.getSelectedConversationIds().values().size() == 0 ? 0.5f : 1);
            adapter.notifyDataSetChanged();
            if (presenter.getSelectedConversationIds().isEmpty()) {
                vh.getView(R.id.tv_complete).setAlpha(0.5f);
                vh.getView(R.id.tv_complete).setEnabled(false);
                ((TextView) vh.getView(R.id.tv_complete)).setText(getResources().getString(R.string.complete_only));
            } else {
                vh.getView(R.id.tv_complete).setAlpha(1.0f);
                vh.getView(R.id.tv_complete).setEnabled(true);
                ((TextView) vh.getView(R.id.tv_complete)).setText(getResources().getString(R.string.complete_only) + "(" + presenter.getSelectedConversationIds().size() + ")");
            }
            if (presenter.getSelectedConversationIds().isEmpty()) {
                shareButton.setTextColor(Color.parseColor("#FFBABABA"));
                shareButton.setEnabled(false);
            } else {
                shareButton.setEnabled(true);
                shareButton.setTextColor(ColorResUtils.getColor(R.color.color_1));
            }
        } else {
            // Single-tap mode. A game-invite link is sent at once and the screen closes. Other
            // shares go to a confirm dialog for this row, except previews and image shares, which
            // use the batch guide dialog.
            if (!isFromPreview && !isImageShare()) {
                if (tryShareAsGame(i)) {
                    finish();
                    return;
                }
                onConversationSelected(i);
            } else {
                showGuideDialog(dialogClickListener);
            }
        }
    }

    /**
     * Cancel also hides the shared loading dialog in case a send had already shown it.
     */
    private static void dismissAndStopLoading(Dialog dialog, View view) {
        dialog.dismiss();
        LoadingDialog.getInstance().dismiss();
    }

    private void onSendClick(Dialog dialog, View view) {
        // The send starts before the dialog closes. The result comes back later through one of the
        // on*Result callbacks.
        sendShare();
        dialog.dismiss();
    }

    private static void onGuideDismiss(DialogInterface dialog) {
    }

    private void bindShareDialog(Dialog dialog) {
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismissAndStopLoading(dialog, v));
        dialog.findViewById(R.id.tv_send).setOnClickListener(v -> onSendClick(dialog, v));
        // Because && binds tighter than ||, the preview loads when shareInfo has a non-empty url
        // or when shareUrl is non-empty on its own.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url) || !TextUtils.isEmpty(shareUrl)) {
            loadSharePreview(dialog);
        }
    }


    /**
     * Used for local image batch sends. On success it closes the screen and posts two completion
     * events. The outcome is reported to ShareUtil either way.
     */
    private void onSingleShareResult(boolean ret) {
        if (ret) {
            finish();
            EventBusHelper.post(new FinishEvent(2));
            EventBusHelper.post(new CommonEventMessage(4002));
        }
        ShareUtil.notifyShareResult(ret);
    }

    /**
     * Same as onSingleShareResult but also posts an IntBox event. Used for video batch sends.
     */
    private void onMultiShareResult(boolean ret) {
        if (ret) {
            finish();
            EventBusHelper.post(new FinishEvent(2));
            EventBusHelper.post(new IntBox(1));
            EventBusHelper.post(new CommonEventMessage(4002));
        }
        ShareUtil.notifyShareResult(ret);
    }

    /**
     * Used by every URL-image send, both batch and single. It hides the loading dialog that the
     * callers show first.
     */
    private void onForwardResult(boolean ret) {
        LoadingDialog.getInstance().dismiss();
        if (ret) {
            EventBusHelper.post(new CommonEventMessage(4002));
            finish();
        }
        ShareUtil.notifyShareResult(ret);
    }

    /**
     * Closes the screen whatever the result, and shows the success toast only when ret is true. It
     * does not notify ShareUtil.
     */
    private void onPostShareResult(boolean ret) {
        if (ret) {
            ToastPresenter.showStringRes(R.string.share_success_only);
        }
        finish();
    }

    private void onDialogShareResult(boolean ret) {
        LoadingDialog.getInstance().dismiss();
        if (ret) {
            finish();
        }
        ShareUtil.notifyShareResult(ret);
    }

    private void onFriendShareResult(boolean ret) {
        LoadingDialog.getInstance().dismiss();
        if (ret) {
            ToastUtils.showStringResToast(R.string.share_success_only);
            finish();
        }
        ShareUtil.notifyShareResult(ret);
    }

    private void onSimpleShareResult(boolean ret) {
        LoadingDialog.getInstance().dismiss();
        if (ret) {
            finish();
        }
        ShareUtil.notifyShareResult(ret);
    }

    /**
     * Group conversations (chat type 1) go to the group path and all others to the private path.
     * Rows without a conversation are ignored.
     */
    private void dispatchShare(UserConversation userConversation) {
        Conversation c = userConversation.conversation;
        if (c != null) {
            if (1 == c.getChatType()) {
                shareToConversation(userConversation);
            } else {
                shareToPrivateChat(userConversation);
            }
        }
    }

    private void sendShare() {
        // Snapshot of the selected ids taken before any send helper reads selectedIds. The map
        // from the presenter carries the matching conversations.
        selectedIds = new ArrayList<>(presenter.getSelectedConversationIds().values());
        Map<String, UserConversation> userConversatioinIds = presenter.getSelectedConversations();
        if (tryShareListAsGame(selectedIds)) {
            finish();
            return;
        }
        LoadingDialog.getInstance().show();
        if (shareInfo != null) {
            // Image shares need a url. A url containing "http" is downloaded and sent through
            // sendShareToUrl. Any other value is treated as a local path. Every non-image
            // shareInfo is sent as a video. With no shareInfo at all, the plain shareUrl extra is
            // sent as a remote image.
            if (MediaType.IMAGE.equals(shareInfo.type)) {
                if (shareInfo.url == null) {
                    LoadingDialog.getInstance().dismiss();
                    ShareUtil.notifyShareResult(false);
                    return;
                }
                if (shareInfo.url.contains("https") || shareInfo.url.contains("http")) {
                    sendShareToUrl(shareInfo.url, userConversatioinIds);
                    return;
                }
                MultipleMsgSender.shareImage(shareInfo.url, selectedIds, userConversatioinIds, this::onSingleShareResult);
            } else {
                MultipleMsgSender.shareVideo(shareInfo.url, selectedIds, userConversatioinIds, this::onMultiShareResult);
            }
        } else {
            sendShareToUrl(shareUrl, userConversatioinIds);
        }
    }

    private void sendShareToUrl(String shareUrl, Map<String, UserConversation> userConversatioinIds) {
        MultipleMsgSender.shareImageFromUrl(shareUrl, selectedIds, userConversatioinIds, this::onForwardResult);
    }

    /**
     * Guards against negative or out-of-range indexes and null rows so a stale tap cannot throw.
     * Then it picks the confirm text by chat type.
     */
    private void onConversationSelected(int index) {
        String msg;
        if (index < 0) {
            return;
        }
        if (adapter == null || CollectionUtils2.isEmpty(adapter.getAllData()) || index >= adapter.getAllData().size()) {
            return;
        }
        UserConversation userConversation = adapter.getAllData().get(index);
        if (userConversation == null) {
            return;
        }

        Conversation c = userConversation.conversation;
        if (c == null) {
            return;
        }
        if (c.getChatType() == 1) {
            if (shareInfo != null) {
                msg = buildConfirmText(index);
                showConfirmDialog(userConversation, msg);
            } else {
                // A group tap with no shareInfo but a url extra builds a type 2 shareInfo around
                // that url. Later taps and the group send path then see it as an image share.
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareInfo = new ChatShareInfo();
                    shareInfo.shareType = 2;
                    shareInfo.shareImgUrl = shareUrl;
                    msg = buildConfirmText(index);
                    showConfirmDialog(userConversation, msg);
                }
            }
        } else {
            // The encrypted id is only checked for emptiness. A private chat with no usable target
            // id, or with nothing to share, is skipped silently.
            String toId = UserSession.encryptUserIdValue(c.getToUserId());
            if (shareInfo == null || TextUtils.isEmpty(toId)) {
                return;
            }
            showConfirmDialog(userConversation, null);
        }
    }

    /**
     * Handles only type 2 link shares with link type 1. The link goes to the tapped conversation's
     * target id, that single id is passed to the web service's game-invite handler, and true tells
     * the caller to finish.
     */
    private boolean tryShareAsGame(int index) {
        if (shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.LINK && shareInfo.linkType == 1) {
            ChatMessageSender.sendShareLinkDefault(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, getConversationId(index), "", "", shareInfo.linkType);
            List<String> id = new ArrayList<>();
            id.add(getConversationId(index));
            SoulRouter.instance().service(IWebService.class).handleGameInvite(id);
            return true;
        }
        return false;
    }

    /**
     * Batch form of tryShareAsGame. Each selected id gets its own link message, then the full id
     * list goes to the invite handler in one call.
     */
    private boolean tryShareListAsGame(List<String> ids) {
        if (shareInfo != null && shareInfo.shareType == 2 && shareInfo.type == MediaType.LINK && shareInfo.linkType == 1) {
            List<String> id = new ArrayList<>();
            for (String selectedId : ids) {
                id.add(selectedId);
                ChatMessageSender.sendShareLinkDefault(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, selectedId, "", "", shareInfo.linkType);
            }
            SoulRouter.instance().service(IWebService.class).handleGameInvite(id);
            return true;
        }
        return false;
    }

    private void shareToConversation(UserConversation userConversation) {
        // Non-link type 2 shares without a post go out as group image messages, either from
        // shareImgUrl or, for image shares, from url. Everything else, posts included, goes
        // through ChatShareSender.checkAndShare.
        if (shareInfo.post == null && shareInfo.shareType == 2 && shareInfo.type != MediaType.LINK) {
            if (!TextUtils.isEmpty(shareInfo.shareImgUrl)) {
                shareToGroup(userConversation);
            }
            if (shareInfo.type == MediaType.IMAGE && !TextUtils.isEmpty(shareInfo.url)) {
                shareToGroup(userConversation);
            }
        } else {
            ChatShareSender.INSTANCE.checkAndShare(shareInfo, userConversation, this::onPostShareResult);
        }
    }

    /**
     * Uses the group id as both the map key and the single target id. Rows without group data are
     * ignored.
     */
    private void shareToGroup(UserConversation userConversation) {
        if (userConversation.imGroup == null) {
            return;
        }
        String conversationId = String.valueOf(userConversation.imGroup.groupId);
        Map<String, UserConversation> map = new HashMap<>();
        map.put(conversationId, userConversation);
        if (shareInfo.url.startsWith("http")) {
            selectedIds = new ArrayList<>();
            selectedIds.add(conversationId);
            sendShareToUrl(shareInfo.url, map);
        } else {
            MultipleMsgSender.shareImage(shareInfo.url, selectedIds, map, this::onDialogShareResult);
        }
    }

    /**
     * The target map is keyed by the peer user id. Except for the early-return failures, every
     * branch ends with onBackPressed after the send call is made.
     */
    private void shareToPrivateChat(UserConversation userConversation) {
        Conversation c = userConversation.conversation;
        Map<String, UserConversation> userConversatioinIds = new HashMap<>();
        userConversatioinIds.put(c.getToUserId(), userConversation);
        if (shareInfo.post != null) {
            // Posts are sent right away and reported as successful without waiting for a callback.
            if (shareInfo.post.isFromMusicQuick) {
                ChatShareSender.INSTANCE.sendPostShare(shareInfo, c.getToUserId());
            } else {
                ChatShareSender.INSTANCE.sendPost(shareInfo.post, c.getToUserId());
            }
            ShareUtil.notifyShareResult(true);
        } else if (shareInfo.shareType == 2) {
            LoadingDialog.getInstance().show();
            if (shareInfo.type == MediaType.IMAGE) {
                if (shareInfo.url == null) {
                    LoadingDialog.getInstance().dismiss();
                    ShareUtil.notifyShareResult(false);
                    return;
                }
                if (shareInfo.url.startsWith("http")) {
                    selectedIds = new ArrayList<>();
                    selectedIds.add(c.getToUserId());
                    sendShareToUrl(shareInfo.url, userConversatioinIds);
                } else {
                    MultipleMsgSender.shareImage(shareInfo.url, selectedIds, userConversatioinIds, this::onSimpleShareResult);
                }
            } else if (shareInfo.type == MediaType.LINK) {
                ChatMessageSender.sendShareLinkDefault(shareInfo.title, shareInfo.desc, shareInfo.thumbUrl, shareInfo.linkUrl, c.getToUserId(), "", "", shareInfo.linkType);
                LoadingDialog.getInstance().dismiss();
                ShareUtil.notifyShareResult(true);
                ToastUtils.showStringResToast(R.string.share_success_only);
            } else {
                // Video shares to a one-to-one chat need a mutual follow when user data is
                // present. Otherwise they are rejected with a toast and a failed result.
                if (userConversation.user != null) {
                    if (!userConversation.user.mutualFollow) {
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.showText(getString(R.string.c_ct_be_best_friend_can_to_send_video));
                        ShareUtil.notifyShareResult(false);
                        return;
                    }
                }
                selectedIds = new ArrayList<>();
                selectedIds.add(c.getToUserId());
                MultipleMsgSender.shareVideo(shareInfo.url, selectedIds, userConversatioinIds, this::onFriendShareResult);
            }
        } else {
            ChatShareSender.INSTANCE.sendShareInfo(shareInfo, c.getToUserId());
            ShareUtil.notifyShareResult(true);
            ToastUtils.showStringResToast(R.string.share_success_only);
        }
        onBackPressed();
    }

    /**
     * Exact aspect ratios get fixed boxes. 1:1 uses max by max, 16:9 (1920x1080 gives 1.7777778f)
     * uses max by small, 9:16 small by max, 4:3 max by medium, 3:4 medium by max. Other ratios cap
     * the longer side at max, scale the shorter side to match, and raise it to at least 80 dp.
     * Example at density 3: 300x900 gives height 540, width 180, raised to 240. A 0x0 size yields
     * NaN and returns {0, 0}.
     */
    private int[] computePreviewSize(int w, int h) {
        int width = 0, height = 0;
        float scale = (float) w / h;
        if (scale == 1.0f) {
            height = width = maxImageSize;
        } else if (scale == 1.7777778f) {
            height = smallImageSize;
            width = maxImageSize;
        } else if (scale == 0.5625f) {
            width = smallImageSize;
            height = maxImageSize;
        } else if (scale == 1.3333334f) {
            height = mediumImageSize;
            width = maxImageSize;
        } else if (scale == 0.75f) {
            width = mediumImageSize;
            height = maxImageSize;
        } else if (h > w) {
            height = h;
            if (h > maxImageSize) {
                height = maxImageSize;
            }
            width = (int) (w * height / (float) h);
            if (width <= DisplayUtils.dpToPx(80)) {
                width = (int) DisplayUtils.dpToPx(80);
            }
        } else if (h < w) {
            width = w;
            if (w > maxImageSize) {
                width = maxImageSize;
            }
            height = (int) (h * width / (float) w);
            if (height <= DisplayUtils.dpToPx(80)) {
                height = (int) DisplayUtils.dpToPx(80);
            }
        }
        return new int[]{width, height};
    }

    private void loadSharePreview(Dialog dialog) {
        String shareUrl;
        if (shareInfo == null) {
            shareUrl = this.shareUrl;
        } else {
            shareUrl = shareInfo.url;
        }
        // The image view is switched to software rendering before anything is loaded into it.
        dialog.findViewById(R.id.iv_photo).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // For camera shots the file's dimensions are read synchronously from the path, so the
        // layout is set before Glide loads. Any failure here leaves the dialog without a sized
        // preview.
        if (isFromTakePhoto) {
            try {
                int[] xy = BitmapUtils.getImageInfo(shareUrl);
                int[] size = computePreviewSize(xy[0], xy[1]);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size[0], size[1]);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The preview sits centered between the confirm header and the lower divider of
                // the dialog layout.
                params.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                params.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                dialog.findViewById(R.id.iv_photo).setLayoutParams(params);
                Glide.with(this)
                        .load(shareUrl)
                        .transform(new RoundedCornersTransform(4))
                        .into((ImageView) dialog.findViewById(R.id.iv_photo));
                // the dialog has a fixed width; its height follows the preview plus fixed spacing
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(311), size[1] +
                        (int) DisplayUtils.dpToPx(138));
                dialog.findViewById(R.id.dialog_parent).setLayoutParams(dialogParams);
                dialog.findViewById(R.id.dialog_parent).setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // For other sources the size is not known until Glide delivers the drawable, so layout
            // and image are set together in the callback.
            Glide.with(this)
                    .load(shareUrl)
                    .transform(new RoundedCornersTransform(4))
                    .into(new CustomTarget<Drawable>() {

                        /**
                         * A callback indicating the resource is no longer available and references to it should
                         * be removed.
                         */
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int[] size = SelectConversationActivity.this.computePreviewSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size[0], size[1]);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                            params.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                            dialog.findViewById(R.id.iv_photo).setLayoutParams(params);
                            ((ImageView) dialog.findViewById(R.id.iv_photo)).setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * A null message lets the dialog fall back to its own text, which private chats rely on.
     * Confirming runs dispatchShare for this one conversation.
     */
    private void showConfirmDialog(UserConversation userConversation, String msg) {
        ShareConfirmDialog dialog = new ShareConfirmDialog(this, msg);
        dialog.setOnClickConfirmListener(() -> dispatchShare(userConversation));
        dialog.show();
    }

    private void showGuideDialog(OnDialogViewClick onDialogViewClick) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_share_pic);
        dialog.setBgTransparent();
        dialog.setConfig(onDialogViewClick, true);
        dialog.show();
        // The dismiss listener is set after show and does nothing.
        dialog.setOnDismissListener(SelectConversationActivity::onGuideDismiss);
    }

    private void initView() {
        // A JSON extra, when present and non-empty, replaces the parcelable share data.
        shareInfo = getIntent().getParcelableExtra("share_data");
        String shareInfoData = getIntent().getStringExtra("share_json_data");
        if (!StringUtils.isEmpty(shareInfoData)) {
            shareInfo = GsonUtils2.fromJson(shareInfoData, ChatShareInfo.class);
        }
        isChoiceMode = getIntent().getBooleanExtra("isChoice", false);
        isFromPreview = getIntent().getBooleanExtra("isFromPreview", false);
        isFromTakePhoto = getIntent().getBooleanExtra("isFromTakePhoto", false);
        shareUrl = getIntent().getStringExtra("url");
        followIcon = findViewById(R.id.ic_user_follow);
        shareButton = findViewById(R.id.tv_share);
        completeButton = findViewById(R.id.tv_complete);
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(v -> finish());
        followIcon.setOnClickListener(this);
        conversationList = findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        // The preview box sizes are converted from dp using the application context's display
        // metrics.
        smallImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101,
                AppHolder.getContext().getResources().getDisplayMetrics());
        mediumImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125,
                AppHolder.getContext().getResources().getDisplayMetrics());
        maxImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180,
                AppHolder.getContext().getResources().getDisplayMetrics());
        // Must run after shareInfo and isFromPreview are read from the intent, because both flags
        // depend on them.
        applyShareRestrictions();
        presenter.setLimitSelect(isFromPreview);
    }


    /**
     * Group name precedence is remark, then the previous name, then the group name, then the
     * default name when the chosen one is empty. Rows without group data get the fixed generic
     * question instead of the prefix and name.
     */
    private String buildConfirmText(int index) {
        String name = "分享给 ";
        ImGroupBean imGroupBean = adapter.getAllData().get(index).imGroup;
        if (imGroupBean != null) {
            String groupName;
            if (TextUtils.isEmpty(imGroupBean.groupRemark)) {
                if (!TextUtils.isEmpty(imGroupBean.preGroupName)) {
                    groupName = imGroupBean.preGroupName;
                } else {
                    groupName = imGroupBean.groupName;
                }
            } else {
                groupName = imGroupBean.groupRemark;
            }
            if (TextUtils.isEmpty(groupName)) {
                groupName = imGroupBean.defaultGroupName;
            }
            name += groupName;
            return name;
        }
        return "是否确认分享给该群";
    }

    /**
     * Returns the peer id of the row's conversation, or an empty string when the index is past the
     * end or the row has no conversation.
     */
    private String getConversationId(int index) {
        if (adapter != null && !CollectionUtils2.isEmpty(adapter.getAllData()) && index < adapter.getAllData().size()) {
            if (adapter.getAllData().get(index).conversation != null) {
                return adapter.getAllData().get(index).conversation.getToUserId();
            }
        }
        return "";
    }

    private void updateTitleVisibility() {
        if (isFromPreview) {
            findViewById(R.id.square_share_title).setVisibility(View.GONE);
            findViewById(R.id.preview_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.square_share_title).setVisibility(View.VISIBLE);
            findViewById(R.id.preview_title).setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.cancel, this::onCancelClick);
        $clicks(R.id.tv_mutily_choose, this::onMultiChooseClick);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the bottom-out animation on every close, including those started by the share
        // result callbacks.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        SoulRouter.inject(this);
        setContentView(R.layout.c_ct_activity_select_conversation);
        initView();
        updateTitleVisibility();
        initAdapter();
        conversationList.setAdapter(adapter);
        presenter.loadConversations(false, false);
        shareButton.setEnabled(false);

    }

    /**
     * These IListView callbacks have no use on this screen and are left empty.
     */
    @Override
    public void updateUnreadCount() {

    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> noticeModels, List<UserConversation> userConversations, boolean update) {
        // Rows whose user has the encrypted id "-10000" are always dropped. In private-only mode,
        // rows with a null conversation or chat type 1 are dropped too.
        List<UserConversation> conversations = new ArrayList<>();
        for (UserConversation userConversation : userConversations) {
            if (userConversation.user != null && "-10000".equals(userConversation.user.userIdEcpt)) {
                continue;
            }
            if (presenter.isOnlyPrivate()) {
                if (userConversation.conversation != null && userConversation.conversation.getChatType() != 1) {
                    conversations.add(userConversation);
                }
            } else {
                conversations.add(userConversation);
            }
        }
        if (shareInfo != null) {
            // Video shares keep only mutual-follow users, and this list also replaces the
            // presenter's visible list so selection indexes match the adapter. Other shares leave
            // the presenter list as it is.
            if (MediaType.VIDEO.equals(shareInfo.type)) {
                List<UserConversation> videoShareConversations = new ArrayList<>();
                for (UserConversation userConversation : conversations) {
                    if (userConversation.user != null && userConversation.user.mutualFollow) {
                        videoShareConversations.add(userConversation);
                    }
                }
                presenter.getVisibleConversations().clear();
                presenter.getVisibleConversations().addAll(videoShareConversations);
                adapter.setConversations(videoShareConversations, update);
            } else {
                adapter.setConversations(conversations, update);
            }

        } else {
            adapter.setConversations(conversations, update);
        }
        // The empty view is decided from the presenter's visible list, not from the list given to
        // the adapter.
        if (presenter.getVisibleConversations().isEmpty()) {
            conversationList.setEmptyView(R.layout.c_ct_lyt_empty_conversation);
            conversationList.showEmpty();
        }
    }


    @Override
    public void showRecommendUserList(List<User> list) {

    }

    @Override
    public void showRecommendHeader(boolean isRefresh) {

    }

    @Override
    public void setEtHint(String hint) {

    }

    @Override
    public void deleteConversation(ChatNoticeModel noticeModel) {

    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int sysUnreadCount) {

    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean meetingAgainInfo) {

    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO entrance, int topPadding) {

    }

    @Override
    public void sortConversation() {

    }


    /**
     * Only the follow icon registers this listener. It opens the follow screen with the launch
     * extras and the attention flag set to false.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putBoolean(SHOW_MY_ATTENTION_KEY, false);
        }

        HomeService service = SoulRouter.instance().service(HomeService.class);
        if (service != null) {
            service.jumpToFollowActivity(this, bundle);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bottom-in animation is set before super.onCreate, so it applies to this activity's
        // entry.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(this);
    }


    /**
     * completeButton must already be set by initView. Item taps route to onItemClick.
     */
    public void initAdapter() {
        adapter = new ConversationAdapter(this, presenter);
        completeButton.setOnClickListener(this::onCompleteClick);
        adapter.setOnItemClickListener(this::onItemClick);
        if (!isChoiceMode) {
            adapter.setSelectMode(true);
        }
    }

    @Override
    public void dismissPopupWindow() {

    }

    @Override
    public void setMatchStatus(int matchStatus) {

    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage message) {
        // A CameraMessage with action 702 closes this screen. Other actions and null messages are
        // ignored.
        if (message != null && message.action == 702) {
            finish();
        }
    }

    @Override
    public void refreshUI() {

    }

    @Override
    public void sendShowMultiSelectBarEvent(int from) {

    }

    @Override
    public void batchView(int forward) {

    }

    @Override
    public void showNoticeDialog(SceneResult sceneResult) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult sceneResult) {

    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {

    }

    @Override
    public void selectAll(boolean isSelected) {

    }

    @Override
    public void showAddresslistBubble(SceneResult sceneResult) {

    }

    // Fills the @Inject fields from the launching intent.
    @Override
    public void autoSynthetic$FieldInjectSoulComponent() {
        final Intent autoSynthetic$Intent = this.getIntent();
        if (null == autoSynthetic$Intent) {
            return;
        }
        // Passing the current value as the default keeps the field unchanged when the extra is
        // absent.
        this.onlyFinishAfterShare = autoSynthetic$Intent.getBooleanExtra("onlyFinishAfterShare", this.onlyFinishAfterShare);
    }
}
