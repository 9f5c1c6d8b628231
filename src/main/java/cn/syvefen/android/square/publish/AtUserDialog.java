/*
 * Builds the @ picker as a bottom dialog over the mutual-follow list. newInstance seeds the
 * selection from the mentions already made. initViews wires cancel and confirm and starts the list
 * request, and showUsers turns the answer into check boxes. The check boxes and the confirm button
 * share the selected map, keyed by userIdEcpt: ticking edits it in place and confirming hands its
 * values over in insertion order. The layout is the mutual-concern activity's, so the view ids
 * must stay in step with that page.
 */
package cn.syvefen.android.square.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.group.api.GroupChatApiService;
import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.client.component.middle.platform.service.AtDialogService;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.square.R;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;

/**
 * The @ picker as a bottom dialog: the mutual follows, as the publish page's picker
 * (MutualConcernListActivity) lists them in its layout, the users already mentioned ticked. "完成"
 * hands every ticked user to the listener, a new one signed "@name" as the comment menus write a
 * mention, with the official tags it was given.
 */
public class AtUserDialog extends BottomTouchSlideDialogFragment {

    /** The follow list type of mutual follows (as the group's friend picker asks). */
    private static final String MUTUAL = "2";

    /**
     * Keyed by userIdEcpt in the order users were ticked. Unticking removes an entry, so ticking
     * the same user again puts them at the end, never in a second entry.
     */
    private final Map<String, AtInfo> selected = new LinkedHashMap<>();
    private OfficialTags officialTags;
    private AtDialogService.AtCompleteListener listener;
    private LinearLayout llUsers;

    public static AtUserDialog newInstance(List<AtInfo> atList, OfficialTags officialTags,
                                           AtDialogService.AtCompleteListener listener) {
        AtUserDialog dialog = new AtUserDialog();
        if (atList != null) {
            for (AtInfo at : atList) {
                // A later AtInfo with the same userIdEcpt replaces an earlier one, so duplicate
                // mentions collapse to one. The given objects are stored as they are, with their
                // own signature and type.
                dialog.selected.put(at.userIdEcpt, at);
            }
        }
        dialog.officialTags = officialTags;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_sq_act_mutual_concern_list;
    }

    @Override
    protected void initViews(View rootView) {
        llUsers = rootView.findViewById(R.id.llUsers);
        rootView.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. The listener gets a new list, so
            // adding to or removing from it leaves selected unchanged.
            dismiss();
            if (listener != null) {
                listener.onAtComplete(new ArrayList<>(selected.values()), officialTags);
            }
        });
        GroupChatApiService.getFollowUserLists(MUTUAL, "", 100, "", 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean bean) {
                // isAdded drops an answer that arrives after the dialog was dismissed, when
                // getContext would have no context for the check boxes.
                if (bean != null && bean.userList != null && isAdded()) {
                    showUsers(bean.userList);
                }
            }
        });
    }

    private void showUsers(List<UserBean> users) {
        llUsers.removeAllViews();
        for (UserBean user : users) {
            CheckBox box = new CheckBox(getContext());
            box.setText(user.signature);
            // The tick is restored before the listener is attached, so it does not fire for the
            // initial state. Later ticks of a user who came in through atList keep the AtInfo that
            // was given.
            box.setChecked(selected.containsKey(user.userIdEcpt));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (!checked) {
                    selected.remove(user.userIdEcpt);
                } else if (!selected.containsKey(user.userIdEcpt)) {
                    AtInfo at = new AtInfo();
                    at.userIdEcpt = user.userIdEcpt;
                    // Unlike the activity picker, the name carries a leading @ here: a user signed
                    // Amy is handed over as "@Amy".
                    at.signature = "@" + user.signature;
                    at.type = "NORMAL";
                    selected.put(user.userIdEcpt, at);
                }
            });
            llUsers.addView(box);
        }
    }
}
