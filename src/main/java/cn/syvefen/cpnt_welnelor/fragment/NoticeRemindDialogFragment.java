/*
 * Opens the reminder panel through its router path, reading a Notice from the arguments and
 * filling the base dialog's user header with the notice prefix, the target user's avatar name and
 * color, and the actor's id.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.fragment.NotifyRemindDialogFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

/**
 * - 通知提醒面板
 */
@Router(path = "/voice/welnelor")
@ClassExposed
public class NoticeRemindDialogFragment extends NotifyRemindDialogFragment {
    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // When the arguments or the notice are missing, the header keeps whatever the base class
        // set up.
        Notice notice = (Notice) args.getSerializable("key");
        if (notice == null) {
            return;
        }
        setUserInfo(notice.prefix, notice.targetUserAvatarName, notice.targetUserAvatarColor, notice.actorIdEcpt);
    }
}
