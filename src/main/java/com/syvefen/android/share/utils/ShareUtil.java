package com.syvefen.android.share.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;

import java.lang.ref.WeakReference;

import app.util2.ToastUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.cynevel.android.component.IComponentService;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import com.syvefen.android.share.bean.InviteShareInfo;
import app.im3.JsonUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo;

/**
 * Share helpers: the share channels by their codes, whether a channel's app is installed, and the
 * result of the last share, which goes back to the web page that asked for it.
 */
public class ShareUtil {

    /** The web page that started the running share; told the result by {@link #notifyShareResult}. */
    public static WeakReference<IDispatchCallBack> callbackRef;

    private static volatile boolean shareSuccess;

    /** A screen that wants to know which channel (share panel code) the user picked in the share board. */
    public interface SharePlatformChooseListener {
        void onSharePlatformChoose(int platform);
    }

    /** The share board's channels (share panel codes, see {@link #toSharePlatform}) and their names. */
    private static final int[] CHANNELS = {4, 2, 5, 1, 3};
    private static final String[] CHANNEL_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    private interface ChannelAction {
        void share(SharePlatform platform);
    }

    /** A screen's share board: told the channel picked (share panel code and its platform). */
    public interface ShareBoardListener {
        void onChoose(int code, SharePlatform platform);
    }

    /**
     * The share component's service node (/service/share). No component calls a member of it;
     * sharing goes through ShareUtil's own methods.
     */
    public static class ShareServiceImpl implements IComponentService {
    }

    private final Activity activity;
    private ShareCallBack shareCallBack;

    private ShareUtil() {
        this(null);
    }

    /** Shares from this activity: a board of channels opens, and the pick shares the media to it. */
    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    /** The caller's callback, told how each share of this ShareUtil ended. */
    public void setShareCallBack(ShareCallBack callBack) {
        this.shareCallBack = callBack;
    }

    /**
     * Opens the channel board and hands the pick (code and platform) to the listener when the
     * channel's app is there; the listener prepares the media and shares it.
     */
    public void showShareDialog(ShareBoardListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(CHANNEL_NAMES, (dialog, which) -> {
                    int code = CHANNELS[which];
                    SharePlatform platform = toSharePlatform(code);
                    if (isPlatformAvailable(activity, platform) && listener != null) {
                        listener.onChoose(code, platform);
                    }
                })
                .show();
    }

    /** Shares an image (a file or address) to platform; code is the share panel code it was picked by. */
    public void shareImage(String imageUrl, SharePlatform platform, int code) {
        if (TextUtils.isEmpty(imageUrl) || platform == null) {
            return;
        }
        SLImage image = new SLImage(imageUrl);
        image.thumb = new SLImage(imageUrl);
        share(platform, image);
    }

    /** Shares an image (by its address) to the channel the user picks. */
    public void shareImageUrl(Activity activity, String imageUrl) {
        SLImage image = new SLImage(imageUrl);
        image.thumb = image;
        chooseAndShare(platform -> share(platform, image));
    }

    /** Shares a composed avatar image (file) to the channel the user picks; the avatar itself is the thumbnail. */
    public void shareAvatarImage(Activity activity, String avatarPath, String shareFilePath) {
        SLImage image = new SLImage(shareFilePath);
        image.thumb = new SLImage(avatarPath);
        chooseAndShare(platform -> share(platform, image));
    }

    /** Shares a web page (address, title, text, image) to the channel the user picks; title stands in for a missing page title. */
    public void shareWeb(ShareInfo shareInfo, String title) {
        if (shareInfo == null) {
            return;
        }
        SLWebPage page = new SLWebPage();
        page.setUrl(shareInfo.getShareUrl());
        page.setTitle(TextUtils.isEmpty(shareInfo.getShareTitle()) ? title : shareInfo.getShareTitle());
        page.setDescription(shareInfo.getShareContent());
        page.setThumb(new SLImage(shareInfo.getShareImgUrl()));
        chooseAndShare(platform -> share(platform, page));
    }

    /**
     * Shares an invite card from user to the channel of the share panel code platform (see
     * {@link #toSharePlatform}); the user's signature stands in for a missing title. Nothing goes out
     * without a card or when the channel's app is missing.
     */
    public void shareInvite(Mine user, InviteShareInfo info, int platform) {
        if (info == null) {
            return;
        }
        SharePlatform target = toSharePlatform(platform);
        if (!isPlatformAvailable(activity, target)) {
            return;
        }
        SLWebPage page = new SLWebPage();
        page.setUrl(info.shareUrl);
        page.setTitle(TextUtils.isEmpty(info.shareTitle) && user != null ? user.signature : info.shareTitle);
        page.setDescription(target == SharePlatform.SINA && !TextUtils.isEmpty(info.shareContentWeibo)
                ? info.shareContentWeibo : info.shareContent);
        page.setThumb(new SLImage(info.shareImgUrl));
        share(target, page);
    }

    /** Opens the channel board; the pick is told to a listening activity and, when its app is there, shared to. */
    private void chooseAndShare(ChannelAction action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(CHANNEL_NAMES, (dialog, which) -> {
                    int code = CHANNELS[which];
                    if (activity instanceof SharePlatformChooseListener) {
                        ((SharePlatformChooseListener) activity).onSharePlatformChoose(code);
                    }
                    SharePlatform platform = toSharePlatform(code);
                    if (isPlatformAvailable(activity, platform)) {
                        action.share(platform);
                    } else {
                        notifyShareResult(false);
                    }
                })
                .show();
    }

    private void share(SharePlatform platform, Object media) {
        new ShareAction(activity).setPlatform(platform).withMedia(media).setCallBack(new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {
            }

            @Override
            public void onResult(SharePlatform platform) {
                notifyShareResult(true);
                if (shareCallBack != null) {
                    shareCallBack.onSuccess();
                }
            }

            @Override
            public void onCancel(SharePlatform platform) {
                notifyShareResult(false);
                if (shareCallBack != null) {
                    shareCallBack.onCancel();
                }
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
                notifyShareResult(false);
                if (shareCallBack != null) {
                    shareCallBack.onFailed();
                }
            }
        }).share();
    }

    /** What a web page shares ({@link #getShareType}): a link card, an image or a video. */
    public static final int SHARE_TYPE_WEB = 0;
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_VIDEO = 2;

    /** The share type a web page names: "image"/"IMAGE", "video"/"VIDEO"; anything else is a link card. */
    public static int getShareType(String type) {
        if ("image".equalsIgnoreCase(type)) {
            return SHARE_TYPE_IMAGE;
        }
        if ("video".equalsIgnoreCase(type)) {
            return SHARE_TYPE_VIDEO;
        }
        return SHARE_TYPE_WEB;
    }

    /** The channel a web page names (WEIXIN, WEIXIN_CIRCLE, QQ, QZone, SINA); null for the others. */
    public static SharePlatform getSharePlatform(String channel) {
        if (channel == null) {
            return null;
        }
        switch (channel) {
            case "WEIXIN":
                return SharePlatform.WEIXIN;
            case "WEIXIN_CIRCLE":
                return SharePlatform.WEIXIN_CIRCLE;
            case "QQ":
                return SharePlatform.QQ;
            case "QZone":
            case "QZONE":
                return SharePlatform.QZONE;
            case "SINA":
                return SharePlatform.SINA;
            default:
                return null;
        }
    }

    /**
     * Shares what a web page gave: an image (fileUrl, else thumb), a video (fileUrl) or a link card
     * (url, title, desc, thumb). With a channel it goes there (when its app is installed, else the
     * page is told it failed); without one the channel board opens.
     */
    public static void share(Activity activity, String title, String desc, String thumb, String url, String fileUrl,
                             int shareType, SharePlatform platform) {
        Object media;
        if (shareType == SHARE_TYPE_IMAGE) {
            SLImage image = new SLImage(TextUtils.isEmpty(fileUrl) ? thumb : fileUrl);
            image.thumb = new SLImage(TextUtils.isEmpty(thumb) ? image.url : thumb);
            media = image;
        } else if (shareType == SHARE_TYPE_VIDEO) {
            SLVideo video = new SLVideo(TextUtils.isEmpty(fileUrl) ? url : fileUrl);
            video.setTitle(title);
            video.setDescription(desc);
            video.setThumb(new SLImage(thumb));
            media = video;
        } else {
            SLWebPage page = new SLWebPage();
            page.setUrl(url);
            page.setTitle(title);
            page.setDescription(desc);
            page.setThumb(new SLImage(thumb));
            media = page;
        }
        ShareUtil util = new ShareUtil(activity);
        if (platform == null) {
            util.chooseAndShare(p -> util.share(p, media));
        } else if (isPlatformAvailable(activity, platform)) {
            util.share(platform, media);
        } else {
            notifyShareResult(false);
        }
    }

    /**
     * Shares what a web page gave to friends in the app: the chat share screen opens with a card
     * (link, image or video) to send to the conversations picked.
     */
    public static void shareInApp(Activity activity, String title, String desc, String thumb, String url, String fileUrl,
                                  int shareType) {
        SMPChatShareInfo info = new SMPChatShareInfo();
        info.type = shareType == SHARE_TYPE_IMAGE ? MediaType.IMAGE : shareType == SHARE_TYPE_VIDEO ? MediaType.VIDEO : MediaType.LINK;
        info.title = title;
        info.desc = desc;
        info.content = desc;
        info.thumbUrl = thumb;
        info.linkUrl = shareType == SHARE_TYPE_WEB || TextUtils.isEmpty(fileUrl) ? url : fileUrl;
        info.shareType = 2;
        SoulRouter.instance().build("/message/shareChatActivity")
                .withString("chat_share_info_json", JsonUtils.toJson2(info))
                .withBoolean("isChoice", true)
                .navigate(activity);
    }

    /** Records that the last share went out (true) or not. */
    public static void setShareSuccess(boolean success) {
        shareSuccess = success;
    }

    /**
     * Records the result of the running share and tells the web page that started it (code 0 on
     * success, -1 otherwise); the page is told once.
     */
    public static void notifyShareResult(boolean success) {
        shareSuccess = success;
        WeakReference<IDispatchCallBack> ref = callbackRef;
        IDispatchCallBack callBack = ref == null ? null : ref.get();
        if (callBack != null) {
            callBack.onCallBack(success ? new JSCallData(0, "分享成功", "success")
                    : new JSCallData(-1, "分享失败", "fail"));
        }
        callbackRef = null;
    }

    /**
     * The channel of a share panel code: 1 QQ zone, 2 WeChat moments, 3 Weibo, 4 WeChat, 5 QQ;
     * null for the others (private chat, copy link, more ...).
     */
    public static SharePlatform toSharePlatform(int platform) {
        switch (platform) {
            case 1:
                return SharePlatform.QZONE;
            case 2:
                return SharePlatform.WEIXIN_CIRCLE;
            case 3:
                return SharePlatform.SINA;
            case 4:
                return SharePlatform.WEIXIN;
            case 5:
                return SharePlatform.QQ;
            default:
                return null;
        }
    }

    /** The app a channel shares through. */
    private static String packageOf(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    private static String appNameOf(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
            case QZONE:
                return "QQ";
            default:
                return "微博";
        }
    }

    /**
     * Whether a share to [platform] can go out: its app is installed. If not, the user is asked to
     * install it. A null platform is not available.
     */
    public static boolean isPlatformAvailable(Activity activity, SharePlatform platform) {
        if (activity == null || platform == null) {
            return false;
        }
        String pkg = packageOf(platform);
        boolean installed = false;
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (!installed) {
            ToastUtils.showText("请先安装" + appNameOf(platform) + "客户端!");
        }
        return installed;
    }
}
