/*
 * Serves the JS bridge module named "page", through which a web page asks the native app to show
 * toasts, a loading dialog and a text input dialog, reshape the native title bar of the host
 * activity, share content, open the contacts screen and read recent conversations. Most methods
 * post their work onto the WebView and act only when BridgeUtils.getContext2 returns an H5Activity
 * or a MyAttributeActivity. Replies go back through the IDispatchCallBack as JSCallData, with code
 * 0 for success and -1 for failure. The loading dialog field is shared between calls, and share
 * stores its callback in static fields of GameInviteHelper and ShareUtil.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;
import cn.syvefen.android.h5.module.helper.GameInviteHelper;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import cn.syvefen.android.component.setting.utils.ContactUtils;
import com.syvefen.android.share.utils.ShareAuthUtil;
import com.syvefen.android.share.utils.ShareUtil;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import app.im3.JsonUtils;
import app.profile.UserSession;
import app.ui.input.InputDialog;
import loading.LoadingDialog2;
import app.jsbridge.BaseH5Module;
import app.util2.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 1.分享
 * 2.通信录
 */
@JSMoudle(name = "page")
public class PageModule extends BaseH5Module {

    /**
     * Shows the "text" value as a toast only when it is a non-empty string, using the "duration"
     * value read by MapParamsUtils. The sink is never called. Any exception, such as a
     * ClassCastException from a non-String text, is swallowed inside the posted block.
     */
    @JSMethod(alias = "toast")
    public void toast(final BridgeWebView webView, final Map<String, Object> param,
                      final IDispatchCallBack sink) throws IOException {
        // Posting runs the toast on the WebView's thread and lets the bridge method return at
        // once.
        webView.post(() -> {
            try {
                if (param.get("text") != null && !TextUtils.isEmpty((String) param.get("text"))) {
                    int duration = MapParamsUtils.getInt(param, "duration") == 0 ? 0 : MapParamsUtils.getInt(param, "duration");
                    ToastUtils.showTextFor((String) param.get("text"), duration);
                }

            } catch (Exception e) {

            }
        });
    }

    /**
     * Dialog shared across loading calls. It is created lazily on the first show and cleared on
     * hide, so the next show builds a new dialog for whichever activity is on top at that moment.
     */
    LoadingDialog2 loading;

    /**
     * A "show" value of exactly "1" shows the dialog, and any other non-empty string hides it. A
     * hide request that arrives while the field is null makes dismiss throw, and the empty catch
     * turns that into a silent no-op. No callback is sent either way.
     */
    @JSMethod(alias = "loading")
    public void loading(final BridgeWebView webView, final Map<String, Object> param,
                        final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            try {
                if (param.get("show") != null && !TextUtils.isEmpty((String) param.get("show"))) {
                    if (param.get("show").equals("1")) {
                        // Reusing the existing instance keeps repeated show calls from stacking
                        // several dialogs.
                        if (loading == null) {
                            loading = new LoadingDialog2.LoadingDialogBuilder(AppListenerHelper.getTopActivity()).setCancelable(false).build();
                        }
                        loading.show();
                    } else {
                        loading.dismiss();
                        // Dropping the reference forces the next show to bind to the current top
                        // activity instead of one that may have finished.
                        loading = null;
                    }
                }

            } catch (Exception e) {

            }
        });
    }

    /**
     * Exposed to the page as setNavigation. rightImgUrl and rightTitle are applied independently,
     * and each one first hides the share button so that it does not compete with the custom right
     * item. Success is reported even when neither key is present. When the host is not an
     * H5Activity, the method returns and the page gets no reply.
     */
    @JSMethod(alias = "setNavigation")
    public void showRight(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            if (!(BridgeUtils.getContext2(webView) instanceof H5Activity)) return;
            H5Activity activity = (H5Activity) BridgeUtils.getContext2(webView);
            if (!TextUtils.isEmpty((String) param.get("rightImgUrl"))) {
                activity.setShareVisible(false);
                activity.showRightIcon((String) param.get("rightImgUrl"));
            }
            if (!TextUtils.isEmpty((String) param.get("rightTitle"))) {
                activity.setShareVisible(false);
                activity.showRightText((String) param.get("rightTitle"));
            }
            sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }

    /**
     * Enables swipe only when allowClose equals exactly 1.0. Any other number, such as 0 or 0.5,
     * disables it. The value is read before the host check, but it is only used when the host is
     * an H5Activity, and only that case replies.
     */
    @JSMethod(alias = "back")
    public void back(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            double allowClose = ParamUtils.getDouble(param, "allowClose");
            if (!(BridgeUtils.getContext2(webView) instanceof H5Activity)) return;
            ((H5Activity) BridgeUtils.getContext2(webView)).setSwipeEnabled(allowClose == 1);
            sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }

    /**
     * Hides the right-side title bar icons. Only an H5Activity host gets this change and a success
     * reply; other hosts get no reply.
     */
    @JSMethod(alias = "clearRight")
    public void clearRight(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            if (!(BridgeUtils.getContext2(webView) instanceof H5Activity)) return;
            ((H5Activity) BridgeUtils.getContext2(webView)).hideRightIcons();
            sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
        });
    }

    /**
     * Unlike most methods here, share is not posted and runs on the bridge's calling thread. It
     * branches on "platform": BOOK opens the contacts flow, SOUL with isBack true shares in-app,
     * COPY copies the url, and anything else goes to an external share platform.
     */
    @JSMethod(alias = "share")
    public void share(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack sink) {
        try {
            // 更新分享回调地址
            GameInviteHelper.callback = sink;
            // GameInviteHelper keeps the sink in a plain static field while ShareUtil keeps it
            // through a WeakReference. Each share call replaces the earlier callback in both.
            ShareUtil.callbackRef = new WeakReference<>(sink);
            String channel = (String) param.get("platform");
            String title = (String) param.get("title");
            String desc = (String) param.get("desc");
            String url = (String) param.get("url");
            String thumb = (String) param.get("thumb");
            String fileUrl = (String) param.get("fileUrl");
            String type = (String) param.get("type");
            // isBack must be a Boolean or absent. Any other type throws a ClassCastException,
            // which lands in the catch below and replies -1 "分享失败".
            Boolean back = (Boolean) param.get("isBack");
            if ("BOOK".equals(channel)) {
                // On this channel a consent dialog comes before the system permission request.
                // Button index 1 only dismisses the dialog and leaves the page without a reply.
                // Any other index dismisses and then requests the contacts permission.
                if (UserSession.isGooglePlayChannel()) {
                    DialogUtil.showDialog((Activity) BridgeUtils.getContext2(webView),
                            "是否同意访问您的通讯录",
                            "邀请通讯录好友需要获得您的通讯录号码，我们会保护您的个人隐私安全",
                            "取消", "同意", (which, dialog) -> {
                                if (which == 1) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    // When permission is granted, the contacts screen opens with
                                    // argument 3 and the page receives code 0. When it is denied,
                                    // a toast appears and the page receives -1.
                                    ContactUtils.requestContactsPermission((Activity) BridgeUtils.getContext2(webView), (b, activity) -> {
                                        if (b) {
                                            SoulRouter.instance().service(ISetting.class).launchContactActivity(activity, 3);
                                            sink.onCallBack(new JSCallData(0, "", ""));
                                        } else {
                                            ToastUtils.showText("没有通讯录权限");
                                            sink.onCallBack(new JSCallData(-1, "", ""));
                                        }
                                    });
                                }
                            });
                } else {
                    // Other channels skip the consent dialog and go straight to the permission
                    // request, with the same grant and deny handling.
                    ContactUtils.requestContactsPermission((Activity) BridgeUtils.getContext2(webView), (b, activity) -> {
                        if (b) {
                            SoulRouter.instance().service(ISetting.class).launchContactActivity(activity, 3);
                            sink.onCallBack(new JSCallData(0, "", ""));
                        } else {
                            ToastUtils.showText("没有通讯录权限");
                            sink.onCallBack(new JSCallData(-1, "", ""));
                        }
                    });
                }
            } else if ("SOUL".equals(channel) && back != null && back) {
                ShareUtil.shareInApp((Activity) BridgeUtils.getContext2(webView), title, desc, thumb, url, fileUrl, ShareUtil.getShareType(type));
            } else if ("COPY".equals(channel)) {
                if (!TextUtils.isEmpty(url)) {
                    ClipboardManager cm;
                    cm = (ClipboardManager) BridgeUtils.getContext2(webView).getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.showText("复制成功");
                }
            } else {
                // getSharePlatform may return null. A null platform or SINA skips authorization
                // and is passed as-is to ShareUtil.share in the last branch.
                SharePlatform channelType = ShareUtil.getSharePlatform(channel);
                if (channelType != null && channelType != SharePlatform.SINA) {
                    // An "authorize" entry must be a Boolean, or the cast throws into the catch
                    // below. When it is true, sharing waits for onAuthSuccess, and onAuthFailed
                    // replies -1 "授权失败" without sharing.
                    if (param.containsKey("authorize") && (Boolean) param.get("authorize")) {
                        ShareAuthUtil.authorize(channelType, new ShareAuthUtil.OnAuthListener() {
                            @Override
                            public void onAuthSuccess() {
                                ShareUtil.share((Activity) BridgeUtils.getContext2(webView), title, desc, thumb, url, fileUrl, ShareUtil.getShareType(type), channelType);
                            }

                            @Override
                            public void onAuthFailed() {
                                if (sink != null) {
                                    sink.onCallBack(new JSCallData(-1, "授权失败", ""));
                                }
                            }
                        }, (Activity) BridgeUtils.getContext2(webView));
                    } else {
                        ShareUtil.share((Activity) BridgeUtils.getContext2(webView), title, desc, thumb, url, fileUrl, ShareUtil.getShareType(type), channelType);
                    }
                } else {
                    ShareUtil.share((Activity) BridgeUtils.getContext2(webView), title, desc, thumb, url, fileUrl, ShareUtil.getShareType(type), channelType);
                }
            }

        } catch (Exception exception) {
            // The catch covers only failures raised before share returns. Exceptions inside the
            // dialog, permission or authorization callbacks are caught here only if those
            // callbacks run synchronously.
            exception.printStackTrace();
            if (sink != null) {
                sink.onCallBack(new JSCallData(-1, "分享失败", ""));
            }
        }
    }

    /**
     * 键盘
     */
    @JSMethod(alias = "keyboard")
    public void keyboard(final BridgeWebView webView, final Map<String, Object> param,
                         final IDispatchCallBack sink) throws IOException {
        // Opens an InputDialog on the top activity and passes the sink along, so the dialog
        // handles any reply. With no top activity, nothing is shown and the page gets no reply.
        webView.post(() -> {
            // The length limit defaults to 15. A numeric string is parsed, so "30" gives 30, while
            // "abc" falls back to 15. A Double is truncated, so 20.7 gives 20. Any other type
            // keeps 15.
            int maxLen = 15;
            Object o = param.get("maxLen");
            if (o instanceof String) {
                try {
                    maxLen = Integer.valueOf((String) o);
                } catch (Exception e) {
                    maxLen = 15;
                }
            } else if (o instanceof Double) {
                maxLen = ((Double) o).intValue();
            }

            // Both placeholder and content are read through ParamUtils.getString and passed to the
            // dialog as the hint and the initial text.
            String placeholder = ParamUtils.getString(param, "placeholder");
            String defaultMsg = ParamUtils.getString(param, "content");
            Activity activity = AppListenerHelper.getTopActivity();
            if (activity == null) return;
            InputDialog inputDialog = new InputDialog(activity, placeholder, maxLen, defaultMsg, sink);
            inputDialog.show();
        });
    }

    /**
     * Makes the share button visible on either supported host and replies with success. Other
     * hosts get neither the change nor a reply.
     */
    @JSMethod(alias = "openShare")
    public void openShare(final BridgeWebView webView, final Map<String, Object> param,
                          final IDispatchCallBack sink) throws IOException {

        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                ((H5Activity) BridgeUtils.getContext2(webView)).setShareVisible(true);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                ((MyAttributeActivity) BridgeUtils.getContext2(webView)).setShareVisible(true);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * Counterpart of openShare: it hides the share button on either supported host and replies
     * only in those cases.
     */
    @JSMethod(alias = "closeShare")
    public void closeShare(final BridgeWebView webView, final Map<String, Object> param,
                           final IDispatchCallBack sink) throws IOException {

        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                ((H5Activity) BridgeUtils.getContext2(webView)).setShareVisible(false);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                ((MyAttributeActivity) BridgeUtils.getContext2(webView)).setShareVisible(false);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));
            }
        });
    }

    /**
     * Runs synchronously without posting. It converts each recent conversation into a
     * ShareLinkModel and replies with the list as JSON in the data field with code 0. If
     * ChatService is unavailable, it returns with no reply. Any exception during the conversion,
     * such as a null list or a private chat whose user is null, replies -1 "获取失败".
     */
    @JSMethod(alias = "getRecentTalkList")
    public void getRecentTalkList(final BridgeWebView webView, final Map<String, Object> param,
                                  final IDispatchCallBack sink) throws IOException {
        try {
            ChatService chatService = SoulRouter.instance().service(ChatService.class);
            if (chatService == null) return;
            List<UserConversation> userConversationList = chatService.getRecentConversationList();
            List<ShareLinkModel> shareList = new ArrayList<>();
            for (UserConversation userConversation : userConversationList) {
                ShareLinkModel shareModel = new ShareLinkModel();
                ImGroupBean imGroupBean = userConversation.imGroup;
                // Group conversations become type "chatGroup" keyed by groupId. All other
                // conversations become type "chat" keyed by the user's userIdEcpt, with avatarName
                // as the head image and signature as the name.
                if (imGroupBean != null) {
                    shareModel.setDataId(String.valueOf(imGroupBean.groupId));
                    shareModel.setDataType("chatGroup");
                    shareModel.setHeadUrl(userConversation.imGroup.groupAvatarUrl);
                    // An empty groupName falls back to defaultGroupName. For example, a group
                    // named "" with the default "A,B" is sent as "A,B".
                    shareModel.setName(TextUtils.isEmpty(userConversation.imGroup.groupName) ? userConversation.imGroup.defaultGroupName : userConversation.imGroup.groupName);
                } else {
                    shareModel.setDataId(String.valueOf(userConversation.user.userIdEcpt));
                    shareModel.setDataType("chat");
                    shareModel.setHeadUrl(userConversation.user.avatarName);
                    shareModel.setName(userConversation.user.signature);
                }
                // sessionTime is set only when both the conversation and its IM session exist;
                // otherwise the model keeps its default value.
                if (userConversation.conversation != null && userConversation.conversation.getImSession() != null) {
                    shareModel.setSessionTime(userConversation.conversation.getImSession().timestamp);
                }

                shareList.add(shareModel);
            }
            if (sink != null) {
                sink.onCallBack(new JSCallData(0, "ok", JsonUtils.toJsonList(shareList)));
            }

        } catch (Exception e) {
            if (sink != null) {
                sink.onCallBack(new JSCallData(-1, "获取失败", ""));
            }
        }
    }

    /**
     * Applies "color" to the title layout background and "alpha" to its transparency, and only for
     * an H5Activity host. The sink is handed to ParamUtils, which is the only way a reply can
     * reach the page from this method.
     */
    @JSMethod(alias = "setNavigationBackground")
    public void setNavigationBackground(final BridgeWebView webView, final Map<String, Object> param,
                                        final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity _activity = (H5Activity) BridgeUtils.getContext2(webView);
                ParamUtils.getColor(param, "color", sink, (color) -> {
                    _activity.titleLayout.setBackgroundColor(color);
                });
                ParamUtils.getFloat(param, "alpha", sink, (alpha) -> {
                    _activity.titleLayout.setAlpha(alpha);
                });
            }
        });
    }

    /**
     * Hides the whole title layout on either supported host and replies with success. Other hosts
     * get no change and no reply.
     */
    @JSMethod(alias = "hideNavigation")
    public void hideNavigation(final BridgeWebView webView, final Map<String, Object> param,
                               final IDispatchCallBack sink) throws IOException {

        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity  _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                _activity.titleLayout.setVisibility(View.GONE);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));

            }else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity  _activity = ((MyAttributeActivity) BridgeUtils.getContext2(webView));
                _activity.titleLayout.setVisibility(View.GONE);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));

            }
        });
    }


    /**
     * Counterpart of hideNavigation: it makes the title layout visible again on either supported
     * host.
     */
    @JSMethod(alias = "showNavigation")
    public void showNavigation(final BridgeWebView webView, final Map<String, Object> param,
                               final IDispatchCallBack sink) throws IOException {

        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity  _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                _activity.titleLayout.setVisibility(View.VISIBLE);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));

            }else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity _activity = ((MyAttributeActivity) BridgeUtils.getContext2(webView));
                _activity.titleLayout.setVisibility(View.VISIBLE);
                sink.onCallBack(new JSCallData(0, "设置成功~", "success"));

            }
        });
    }


    /**
     * Removes the back button's click listener but leaves the button visible. No reply is sent,
     * and a host whose layout lacks h5_title_back is left unchanged.
     */
    @JSMethod(alias = "removeNavigationLeftClick")
    public void removeNavigationLeftClick(final BridgeWebView webView, final Map<String, Object> param,
                                          final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            ImageView icon = null;
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {

                icon = ((ImageView) ((H5Activity) BridgeUtils.getContext2(webView)).findViewById(R.id.h5_title_back));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {

                icon = ((ImageView) ((MyAttributeActivity) BridgeUtils.getContext2(webView)).findViewById(R.id.h5_title_back));
            }
            if (icon == null) return;
            icon.setOnClickListener(null);
        });
    }

    /**
     * On an H5Activity both the share icon and the tvRight text lose their click listeners. On a
     * MyAttributeActivity only the share icon does, because the text view stays null. No reply is
     * sent.
     */
    @JSMethod(alias = "removeNavigationRightClick")
    public void removeNavigationRightClick(final BridgeWebView webView, final Map<String, Object> param,
                                           final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            ImageView imageView = null;
            TextView textView = null;
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
                textView = ((TextView) _activity.findViewById(R.id.tvRight));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity _activity = ((MyAttributeActivity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
            }
            if (imageView != null) {
                imageView.setOnClickListener(null);
            }
            if (textView != null) {
                textView.setOnClickListener(null);
            }
        });
    }

    /**
     * Applies only to an H5Activity. Besides hiding the back button, it turns off swipe, the same
     * effect as back with an allowClose other than 1. No reply is sent.
     */
    @JSMethod(alias = "hideNavigationLeft")
    public void hideNavigationLeft(final BridgeWebView webView, final Map<String, Object> param,
                                   final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                _activity.setSwipeEnabled(false);
                View view = _activity.findViewById(R.id.h5_title_back);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the right items instead of clearing their listeners. As in removeNavigationRightClick,
     * tvRight is only handled for an H5Activity host.
     */
    @JSMethod(alias = "hideNavigationRight")
    public void hideNavigationRight(final BridgeWebView webView, final Map<String, Object> param,
                                    final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            ImageView imageView = null;
            TextView textView = null;
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
                textView = ((TextView) _activity.findViewById(R.id.tvRight));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity _activity = ((MyAttributeActivity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
            }

            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies only to an H5Activity. "title" sets the topic_title text and "titleColor" sets its
     * color, each resolved separately through ParamUtils, so either key can be given alone.
     */
    @JSMethod(alias = "setNavigationTitle")
    public void setNavigationTitle(final BridgeWebView webView, final Map<String, Object> param,
                                   final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                TextView textView = ((H5Activity) BridgeUtils.getContext2(webView)).findViewById(R.id.topic_title);
                ParamUtils.getStringAsyncOrError(param, "title", sink, (title) -> {
                    textView.setText(title);
                });
                ParamUtils.getColor(param, "titleColor", sink, (color) -> {
                    textView.setTextColor(color);
                });
            }
        });
    }

    /**
     * Loads "imageUrl" into the back icon with Glide on either supported host. If the host has no
     * h5_title_back view, the method returns without touching the sink.
     */
    @JSMethod(alias = "setNavigationLeft")
    public void setNavigationLeft(final BridgeWebView webView, final Map<String, Object> param,
                                  final IDispatchCallBack sink) throws IOException {
        webView.post(() -> {
            ImageView icon = null;
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                icon = ((ImageView) ((H5Activity) BridgeUtils.getContext2(webView)).findViewById(R.id.h5_title_back));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                icon = ((ImageView) ((MyAttributeActivity) BridgeUtils.getContext2(webView)).findViewById(R.id.h5_title_back));
            }
            if (icon == null) return;
            // icon is reassigned above, so it is not effectively final; this final copy is what
            // the lambda captures.
            ImageView _icon = icon;
            ParamUtils.getStringAsyncOrError(param, "imageUrl", sink, (imageUrl -> {
                Glide.with(_icon.getContext())
                        .asDrawable()
                        .load(imageUrl).into(_icon);
            }));
        });
    }

    /**
     * An empty imageUrl hides the right icon, and a non-empty one shows it and loads the image.
     * "title" and "color" act on tvRight, which is only found on an H5Activity host.
     */
    @JSMethod(alias = "setNavigationRight")
    public void setNavigationRight(final BridgeWebView webView, final Map<String, Object> param,
                                   final IDispatchCallBack sink) throws IOException {


        webView.post(() -> {

            ImageView imageView = null;
            TextView textView = null;
            if (BridgeUtils.getContext2(webView) instanceof H5Activity) {
                H5Activity _activity = ((H5Activity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
                textView = ((TextView) _activity.findViewById(R.id.tvRight));
            } else if (BridgeUtils.getContext2(webView) instanceof MyAttributeActivity) {
                MyAttributeActivity _activity = ((MyAttributeActivity) BridgeUtils.getContext2(webView));
                imageView = ((ImageView) _activity.findViewById(R.id.toolbar_share));
            }

            if (imageView != null) {

                // Final copy of the reassigned imageView, so the lambda can capture it.
                ImageView _imageView = imageView;
                ParamUtils.getStringAsyncOrError(param, "imageUrl", sink, (imageUrl -> {
                    if (TextUtils.isEmpty(imageUrl)) {
                        _imageView.setVisibility(View.GONE);
                    } else {
                        _imageView.setVisibility(View.VISIBLE);
                        Glide.with(_imageView.getContext())
                                .asDrawable()
                                .load(imageUrl).into(_imageView);
                    }
                }));
            }

            if (textView != null) {
                TextView _text = textView;
                ParamUtils.getStringAsyncOrError(param, "title", sink, (title -> {
                    // An empty title leaves the current text and visibility unchanged, so a call
                    // that only sets the color does not blank the label.
                    if (TextUtils.isEmpty(title)) return;
                    _text.setText(title);
                    _text.setVisibility(View.VISIBLE);
                }));
                // The color is applied even when the title was empty, so it restyles whatever text
                // is already shown.
                ParamUtils.getColor(param, "color", sink, (color -> {
                    _text.setTextColor(color);
                }));
            }


        });
    }

}
