package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The pia (script play) page that the chat's "more" board opens ("toUserId", "source", "isInvitee",
 * and "toUser" when the partner is known): it names the partner the scripts would be read with. The
 * scripts themselves are not in this build (no pia code, API or bean in the tree), so it shows no list.
 */
@Router(path = "/pia/PiaSummaryActivity")
public class PiaSummaryActivity extends BaseActivity {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_pia_summary);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImUserBean toUser = (ImUserBean) getIntent().getSerializableExtra("toUser");
        if (toUser == null) return;
        String name = TextUtils.isEmpty(toUser.alias) ? toUser.signature : toUser.alias;
        ((TextView) findViewById(R.id.tv_partner)).setText(getString(R.string.c_ct_pia_partner, name));
    }
}
