/*
 * Lets the user tick mutual follows to mention and returns the choice to the caller. The ticked
 * set starts from the AtUserNewList the caller passes in. It is edited by check boxes built once
 * the follow list arrives, and sent back wrapped in a new AtUserNewList on confirm. Cancel
 * finishes without setting a result.
 */
package cn.syvefen.android.square.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.group.api.GroupChatApiService;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.bean.AtUserNewList;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;

/**
 * Picks the users to @ from the mutual follows (route /publish/mutualConcernListActivity). The
 * users already mentioned ("selectedList", an AtUserNewList) come ticked; "完成" returns the ticked
 * users as RESULT_OK with "selectedList".
 */
public class MutualConcernListActivity extends AppCompatActivity {

    /** The follow list type of mutual follows (as the group's friend picker asks). */
    private static final String MUTUAL = "2";

    /**
     * Keyed by userIdEcpt in the order ticked. Entries seeded from the intent stay in the result
     * even when that user is missing from the loaded list.
     */
    private final Map<String, AtInfo> selected = new LinkedHashMap<>();
    private LinearLayout llUsers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sq_act_mutual_concern_list);
        llUsers = findViewById(R.id.llUsers);
        Serializable given = getIntent().getSerializableExtra("selectedList");
        // A missing extra, another type or a null list leaves the selection empty.
        if (given instanceof AtUserNewList && ((AtUserNewList) given).atUserNews != null) {
            for (AtInfo at : ((AtUserNewList) given).atUserNews) {
                selected.put(at.userIdEcpt, at);
            }
        }
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // The values are copied into a new list, so the result does not hold the map's live
            // view.
            Intent data = new Intent().putExtra("selectedList", new AtUserNewList(new ArrayList<>(selected.values())));
            setResult(RESULT_OK, data);
            finish();
        });
        GroupChatApiService.getFollowUserLists(MUTUAL, "", 100, "", 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean bean) {
                // Drawing is skipped when the page is already finishing, for example after cancel
                // was pressed before the answer came.
                if (bean != null && bean.userList != null && !isFinishing()) {
                    showUsers(bean.userList);
                }
            }
        });
    }

    private void showUsers(List<UserBean> users) {
        llUsers.removeAllViews();
        for (UserBean user : users) {
            CheckBox box = new CheckBox(this);
            box.setText(user.signature);
            // The tick is set before the listener is attached, so restoring it does not replace a
            // seeded AtInfo.
            box.setChecked(selected.containsKey(user.userIdEcpt));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (!checked) {
                    selected.remove(user.userIdEcpt);
                } else if (!selected.containsKey(user.userIdEcpt)) {
                    AtInfo at = new AtInfo();
                    at.userIdEcpt = user.userIdEcpt;
                    // The plain name is stored here, without the @ that AtUserDialog prepends.
                    at.signature = user.signature;
                    at.type = "NORMAL";
                    selected.put(user.userIdEcpt, at);
                }
            });
            llUsers.addView(box);
        }
    }
}
