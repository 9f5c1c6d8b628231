/*
 * Opens the reminder settings editor for one user. It reads a SimpleRoomModel from the arguments,
 * fills the base dialog's user header, and after any reminder change posts a RemindEditRefreshBean
 * and closes.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.chatroom.fragment.NotifyRemindDialogFragment;
import cn.syvefen.cpnt_welnelor.bean.RemindEditRefreshBean;

import app.eventbus.EventBusHelper;

/**
 * - 语音派对-通知提醒-提醒设置-编辑
 */
public class EditRemindDialogFragment extends NotifyRemindDialogFragment {
    /**
     * Kept from the arguments so onRemindStateChanged can tag the refresh event with it.
     */
    private String userIdEcpt;

    public static EditRemindDialogFragment newInstance(SimpleRoomModel model) {
        Bundle args = new Bundle();
        args.putSerializable("key", model);
        EditRemindDialogFragment fragment = new EditRemindDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // The base views are built first so that setUserInfo has views to fill.
        super.initViews(view);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        SimpleRoomModel user = (SimpleRoomModel)args.getSerializable("key");
        if (user == null) {
            return;
        }
        userIdEcpt = user.getUserIdEcpt();
        setUserInfo(user.getSignature(), user.getAvatarName(), user.getAvatarColor(), user.getUserIdEcpt());
    }

    @Override
    protected void onRemindStateChanged(int state) {
        super.onRemindStateChanged(state);
        // State 1 posts an event that carries the user id; any other state posts one without it.
        // The dialog closes in both cases.
        if (state == 1) {
            EventBusHelper.post(new RemindEditRefreshBean(userIdEcpt));
        } else {
            EventBusHelper.post(new RemindEditRefreshBean());
        }
        dismiss();
    }
}
