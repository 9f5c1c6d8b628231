/*
 * Shows a bottom sheet card with a user's name and avatar, plus follow and reminder buttons that
 * toggle through network requests. `initViews` must find the views before `setUserInfo` fills them
 * and calls `loadStatus`. `loadStatus` wires the clicks and loads both current states. Each
 * button's tag stores its state as a Boolean, and the toggles read it to decide which request to
 * send. Every toggle disables its button until the request ends, then switches the label, style
 * and tag together. It also reports to `onRemindStateChanged` for subclasses.
 */
package cn.syvefen.android.chatroom.fragment;

import cn.syvefen.android.chatroom.R;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.cynevel.android.component.SoulRouter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.UserRequests;

import java.util.List;

import app.util2.ToastUtils;

import app.nearby.RoomRequests;

/**
 * 房间卡片的通知
 */
public class NotifyRemindDialogFragment extends BottomTouchSlideDialogFragment {
    /**
     * Assigned in `initViews`; each response callback writes to these fields, so they must be set
     * before `loadStatus` runs.
     */
    private TextView followView;
    private TextView remindView;
    private TextView nameView;
    private RingAvatarView avatarView;


    /**
     * 关注或者取消关注
     */
    private void toggleFollow(String id, View view) {
        // The follow state is not known until the follow-status request has returned.
        if (view.getTag() == null) {
            return;
        }
        // Disabling here blocks a second request while one is in flight; both callbacks enable the
        // button again.
        view.setEnabled(false);
        // A FALSE tag means the user is not followed, so tapping follows; TRUE means followed, so
        // tapping unfollows.
        if (Boolean.FALSE.equals(view.getTag())) {
            UserRequests.followUser3(
                id, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object data) {
                        ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
                        followView.setText("已关注");
                        updateButtonStyle(false, followView);
                        // Flipping the tag makes the next tap take the opposite branch.
                        view.setTag(Boolean.TRUE);
                        view.setEnabled(true);
                        // In the calls shown, the tracking codes are 1 for follow, 0 for unfollow,
                        // 2 for reminder off and 3 for reminder on.
                        RoomChatEventUtilsV2.trackMyMessageCreateInfoClick(1);
                        onRemindStateChanged(0);
                    }
                }
            );
        } else {
            UserRequests.unfollowUser(
                id, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        ToastUtils.showText(AppHolder.getContext().getString(R.string.planet_op_failed));
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object data) {
                        ToastUtils.showText(AppHolder.getContext().getString(R.string.square_cancel_follow_suc));
                        followView.setText("关注");
                        updateButtonStyle(true, followView);
                        view.setTag(Boolean.FALSE);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMyMessageCreateInfoClick(0);
                        onRemindStateChanged(0);
                    }
                }
            );
        }
    }

    /**
     * Runs after the confirm dialog: it dismisses the dialog first, position 1 sends "-1" to turn
     * the reminder off, and position 2 only enables the button again.
     */
    private void onRemindDialogChoice(String id, View view, int position, Dialog dialog) {
        dialog.dismiss();
        if (position == 1) {
            RoomRequests.setReminder2(
                null, id, "-1", new SimpleHttpCallback<SetRemindResult>() {
                    @Override
                    public void onNext(SetRemindResult setRemindResult) {
                        ToastUtils.showText(setRemindResult.getContent());
                        // Resetting the tag to FALSE makes the next tap turn the reminder on
                        // without a dialog.
                        view.setTag(Boolean.FALSE);
                        remindView.setText("派对提醒");
                        updateButtonStyle(true, remindView);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMyMessageCreateInfoClick(2);
                        // Turning a reminder off is the only change that reports 1; the other
                        // changes report 0.
                        onRemindStateChanged(1);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        ToastUtils.showStringResToast(R.string.planet_op_failed);
                        view.setEnabled(true);
                    }
                }
            );
        } else if (position == 2) {
            view.setEnabled(true);
        }
    }

    private void toggleRemind(String id, View view) {
        // The button stays disabled while the confirm dialog is open, until `onRemindDialogChoice`
        // enables it again.
        view.setEnabled(false);
        // Only a TRUE tag asks for confirmation. Any other tag, including null before the relation
        // loads, turns the reminder on straight away with "0".
        if (Boolean.TRUE.equals(remindView.getTag())) {
            DialogUtil.showDialog(getActivity(), AppHolder.getContext().getString(R.string.create_room_tip3), AppHolder.getContext().getString(R.string.create_room_tip4),
                    AppHolder.getContext().getString(R.string.sure_close), AppHolder.getContext().getString(R.string.keep_open), (position, dialog) -> {
                        onRemindDialogChoice(id, view, position, dialog);
                    });
        } else {
            RoomRequests.setReminder2(
                null, id, "0", new SimpleHttpCallback<SetRemindResult>() {
                    @Override
                    public void onNext(SetRemindResult setRemindResult) {
                        ToastUtils.showText(setRemindResult.getContent());
                        view.setTag(Boolean.TRUE);
                        remindView.setText("关闭提醒");
                        updateButtonStyle(false, remindView);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMyMessageCreateInfoClick(3);
                        onRemindStateChanged(0);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        ToastUtils.showStringResToast(R.string.planet_op_failed);
                        view.setEnabled(true);
                    }
                }
            );
        }
    }

    /**
     * `idle` true gives the style for the not-yet-active state (not followed, reminder off), and
     * false the active style. With no context, for instance when a response arrives after the
     * fragment is detached, nothing changes.
     */
    private void updateButtonStyle(boolean idle, TextView textView) {
        if (getContext() == null) {
            return;
        }
        if (idle) {
            textView.setBackgroundResource(R.drawable.bg_color_01_corner_20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        } else {
            textView.setBackgroundResource(R.drawable.bg_color_14_corner_20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_15));
        }
    }

    /**
     * Empty hook for subclasses; `type` is 0 after a follow, an unfollow or turning a reminder on,
     * and 1 after turning one off.
     */
    protected void onRemindStateChanged(int type) {

    }

    /**
     * 是否关注、提醒状态
     */
    public void loadStatus(String id) {

        // Listeners are set before either status returns; until then follow taps are ignored and
        // remind taps take the turn-on path.
        followView.setOnClickListener(v -> this.toggleFollow(id, v));
        remindView.setOnClickListener(v -> this.toggleRemind(id, v));
        RoomRequests.loadRoomerRelation(
            id, new SimpleHttpCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    remindView.setEnabled(true);
                    // Only a TRUE result changes the label; otherwise the layout's default text
                    // stays.
                    if (aBoolean) {
                        remindView.setText("关闭提醒");
                    }
                    updateButtonStyle(!aBoolean, remindView);
                    // This tag is what `toggleRemind` checks to choose between the confirm dialog
                    // and turning the reminder on.
                    remindView.setTag(aBoolean);
                }
            }
        );
        RoomRequests.loadFollowedStatus(
            id, new SimpleHttpCallback<List<RoomDismissFollow>>() {
                @Override
                public void onNext(List<RoomDismissFollow> roomDismissFollows) {
                    // An empty list leaves the follow tag null, so `toggleFollow` keeps returning
                    // early.
                    if (roomDismissFollows.isEmpty()) {
                        return;
                    }
                    // Only the first entry is used; `remove` also drops it from the list that was
                    // returned.
                    RoomDismissFollow roomDismissFollow = roomDismissFollows.remove(0);
                    if (roomDismissFollow.followed) {
                        followView.setText("已关注");
                        updateButtonStyle(false, followView);
                    }
                    followView.setTag(roomDismissFollow.followed);
                }
            }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_room_remind_card;
    }

    /**
     * Needs `initViews` to have run, since it writes to the view fields. The avatar is set only
     * when the router resolves `HeadHelperService`.
     */
    public void setUserInfo(String name, String avatarName, String avatarColor, String userId) {
        nameView.setText(name);
        HeadHelperService headHelperService = SoulRouter.instance().service(HeadHelperService.class);
        if (headHelperService != null) {
            headHelperService.setNewAvatar(avatarView, avatarName, avatarColor);
        }
        loadStatus(userId);
    }

    @Override
    protected void initViews(View view) {
        // These ids must exist in the card layout, because the fields are used later without a
        // null check.
        followView = view.findViewById(R.id.follow);
        remindView = view.findViewById(R.id.remind);
        nameView = view.findViewById(R.id.name);
        avatarView = view.findViewById(R.id.avatar);
    }
}
