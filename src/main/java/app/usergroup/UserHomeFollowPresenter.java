/*
 * Presenter for a user list with follow buttons. It routes item clicks to a profile page, a gift
 * wall web page or a follow or unfollow action, and it binds an unfollow confirmation dialog and a
 * QR card dialog. Clicks enter through handleFollowClick, which picks a branch by viewType and,
 * for the follow button, by the item's followState. Unfollowing goes through the confirmation
 * dialog, whose confirm button calls the unfollow API. Following shows a loading text and calls
 * the follow API directly. The list itself comes from the model built in createModel, and three
 * mappers turn a follow state int into tracking strings.
 */
package app.usergroup;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.context.AppHolder;
import app.profile.UserSession;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import app.user.UserRequests;
import app.user.api.UserApiHelper;
import app.user.model.UserFollowModel;
import app.rxutil.BooleanConsumer;
import qrcode.QrCodeUtils;
import web.UrlBuilder;

import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.ringgift.track.GiftTracker;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.util2.ToastUtils;

public class UserHomeFollowPresenter extends BasePresenter<IUserFollowView, UserFollowModel> {
    private IUserFollowView followView;

    public UserHomeFollowPresenter(IUserFollowView view) {
        super(view);
        this.followView = view;
    }

    /**
     * The config callback binds the buttons on the dialog instance it receives. followState here
     * is whatever handleFollowClick passed, which is the list position, and it returns unchanged
     * to cancelFollowSuccess.
     */
    private void showCancelFollowDialog(final String followId, final int followState) {
        CommonGuideDialog dialog = new CommonGuideDialog(followView.getContext(), R.layout.c_usr_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig(dialog1 -> bindCancelFollowDialog(followId, followState, dialog1), false);
        dialog.show();
    }

    private static void dismissDialog(Dialog d, View v) {
        d.dismiss();
    }

    /**
     * The dialog is dismissed after either reply. Only a success notifies the view, with the
     * position value this method was given.
     */
    private void cancelFollow(String followId, Dialog dialog, int followState, View v) {
        UserApiHelper.unfollowUser(followId, new SimpleHttpCallback<Object>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dialog.dismiss();

            }

            @Override
            public void onNext(Object value) {
                dialog.dismiss();
                followView.cancelFollowSuccess(followState);
            }
        });
    }

    /**
     * Cancel only closes the dialog. Confirm starts the unfollow request and leaves the dialog
     * open until a response arrives.
     */
    private void bindCancelFollowDialog(String followId, int followState, Dialog dialog) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> cancelFollow(followId, dialog, followState, v));
    }

    private static void dismissQrDialog(Dialog d, View v) {
        d.dismiss();
    }

    /**
     * Binds a QR card dialog with the close button, the current user's avatar, signature and card
     * text, and a QR code. Both come from shareInfo; the card text stays empty while it is unset.
     */
    OnDialogViewClick dialogClickListener = (this::bindQrDialog);

    /**
     * The existing comment covers what is bound. The avatar name, avatar colour and signature are
     * each read from the session's current user.
     */
    private void bindQrDialog(Dialog dialog) {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dismissQrDialog(dialog, v));

        HeadHelper.loadAvatar(UserSession.getCurrentUser().avatarName
                , UserSession.getCurrentUser().avatarBgColor
                , (RingAvatarView) dialog.findViewById(R.id.user_avatar));

        ((TextView) dialog.findViewById(R.id.tv_sign_name)).setText(UserSession.getCurrentUser().signature);

        ((TextView) dialog.findViewById(R.id.me_time)).setText(shareInfo == null ? null : shareInfo.cardContent);

        // Wrapped so that a null shareInfo, a null url or a decoding failure leaves the QR image
        // unset instead of aborting the binding. The url is URL-decoded as UTF-8 and drawn at 220
        // by 220.
        try {
            ((ImageView) dialog.findViewById(R.id.iv_qrCode)).setImageBitmap(QrCodeUtils.createQrBitmap(URLDecoder.decode(shareInfo.url
                    , "UTF-8"), 220, 220));

        } catch (Exception ignored) {
        }
    }

    /**
     * Read only by bindQrDialog. A null value leaves the card text empty and the QR image unset.
     */
    private UserHomeShareInfo shareInfo;

    /**
     * Opens the QR code page by route with source "4". It does not use the dialog binding above.
     */
    public void openMyQrCode() {
        SoulRouter.instance()
                .build("/user/MyQRCodeActivity")
                .withString("source", "4")
                .navigate();
    }

    /**
     * Supplies the model that fetchFollowList subscribes to through the base class's model field.
     */
    @Override
    protected UserFollowModel createModel() {
        return new UserFollowModel();
    }

    /**
     * viewType 0 opens the user's home page tagged by followStateToTrack, and it tracks the chat
     * follow only when fromChat is false, with the from value mapped by followStateToSource.
     * viewType 3 opens the current user's gift wall page. Any other viewType is the follow button:
     * followState 1 or 2 asks to unfollow, and any other state shows a loading text and follows.
     * In both cases position, not followState, is passed on.
     */
    public void handleFollowClick(UserBean bean, int position, int viewType, boolean fromChat, int from) {
        if (viewType == 0) {
            UserHomeActivity.open(bean.userIdEcpt, followStateToTrack(bean.followState));
            if (!fromChat) {
                AnalyticsTracker.trackChatFollowUser(followStateToSource(from), bean.userIdEcpt);
            }
        } else if (viewType == 3) {
            // The parameters point the page at the current user's own wall with its avatar, opened
            // on the rank tab. UrlBuilder appends them to the base page address.
            Map<String, String> params = new HashMap<>();
            params.put("origin", "master");
            params.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
            params.put("avatarName", UserSession.getAvatar().name);
            params.put("avatarColor", UserSession.getAvatar().color);
            params.put("tab", "rank");
            GiftTracker.trackGiftWallClick();
            SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.appendParams("https://test-app.example/winnow-star-business/#/profile/gift/wall", params))
                    .withBoolean("isShare", false)
                    .navigate();
        } else {
            AnalyticsTracker.trackChatFollowButton(followStateToCode(bean.followState), bean.userIdEcpt);
            if (bean.followState == 1 || bean.followState == 2) {
                showCancelFollowDialog(bean.userIdEcpt, position);
            } else {
                followView.showLoading(AppHolder.getContext().getString(R.string.follow_msg) + "……");
                followUser(bean.userIdEcpt, position);
            }
        }
    }

    /**
     * After a success toast, the position is echoed to followUserSuccess. An error calls
     * followError after the default handling.
     */
    public void followUser(final String followId, final int position) {
        UserRequests.followUser3(followId, new SimpleHttpCallback<Object>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                followView.followError();
            }

            @Override
            public void onNext(Object result) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_square_follow_suc));
                followView.followUserSuccess(position);
            }
        });
    }

    /**
     * The stream is keyed by user, type, dateline and reverse. A result goes to
     * getUserFollowSuccess and an error to showError.
     */
    public void fetchFollowList(String userId, int type, String dateline, String reverse) {
        model.followUser(userId, type, dateline, reverse);
        subscribe(model.followUser(userId, type, dateline, reverse), new BooleanConsumer<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean result) {
                super.onNext(result);
                followView.getUserFollowSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                followView.showError();
            }
        });
    }

    /**
     * Tracking code for the button: 1 gives "0", 2 gives "2", and any other state gives "1". For
     * example, followState 3 yields "1".
     */
    private String followStateToCode(int type) {
        String followed;
        switch (type) {
            case 1:
                followed = "0";
                break;
            case 2:
                followed = "2";
                break;
            default:
                followed = "1";
                break;
        }
        return followed;
    }

    /**
     * 1 maps to follow, 2 to friend and any other value to fans. handleFollowClick applies it to
     * its from argument, not to the bean's followState.
     */
    public String followStateToSource(int type) {
        String source;
        switch (type) {
            case 1:
                source = "follow";
                break;
            case 2:
                source = "friend";
                break;
            default:
                source = "fans";
                break;
        }
        return source;
    }

    /**
     * The string starts as FOLLOWS, so 2 and any unlisted value such as 0 give FOLLOWS. 1 gives
     * FOLLOW and 3 gives FOLLOWED.
     */
    public String followStateToTrack(int type) {
        String source = "FOLLOWS";
        switch (type) {
            case 1:
                source = "FOLLOW";
                break;
            case 2:
                source = "FOLLOWS";
                break;
            case 3:
                source = "FOLLOWED";
                break;
        }
        return source;
    }
}
