/*
 * Lists the user's avatar cards below a super-star info row. initViewsAndEvents builds the
 * adapter, registering AvatarCardAdapter for AvatarCard items, and sets the row's visibility and
 * deadline text. initData fetches the cards through GiftApis and hands the result to that adapter.
 * Tapping the row logs an event, opens an H5 page and closes this screen.
 */
package cn.syvefen.android.component.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import com.syvefen.ringgift.bean.AvatarCard;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import gift.GiftApis;

import app.profile.UserSession;

import chat.item.adapter.AvatarCardAdapter;

/**
 * 展示分身卡列表
 */
public class AvatarCardFragment extends BaseFragment {
    EasyRecyclerView recyclerView;
    LinearLayout superStarInfoLayout;
    TextView deadlineText;
    private LightAdapter adapter;

    public static AvatarCardFragment newInstance() {
        return new AvatarCardFragment();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_frag_avatar_card;
    }

    @Override
    protected void initData() {
        // The reply replaces all adapter data, so the adapter must exist before the callback runs.
        // Errors go only to the base handler.
        GiftApis.loadAvatarCards(new SimpleHttpCallback<List<AvatarCard>>() {
            @Override
            public void onNext(List<AvatarCard> avatarCards) {
                adapter.setData(avatarCards);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View view) {
        recyclerView = view.findViewById(R.id.rv_avatar_card);
        superStarInfoLayout = view.findViewById(R.id.ll_super_star_showinfo);
        deadlineText = view.findViewById(R.id.tv_deadline);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LightAdapter(getContext(), false);
        adapter.register(AvatarCard.class, new AvatarCardAdapter());
        recyclerView.setAdapter(adapter);
        // Super VIP users see the row only when a cached user id exists, with the deadline text
        // formatted from that id's string. All other users always see the row.
        if (UserSession.isSuperVip()) {
            superStarInfoLayout.setVisibility(View.GONE);
            if (UserSession.getCachedUserId() != null) {
                superStarInfoLayout.setVisibility(View.VISIBLE);
                deadlineText.setText(getString(R.string.c_ct_vip_deadline_alert, UserSession.getCachedUserId().toString()));
            }
        } else {
            superStarInfoLayout.setVisibility(View.VISIBLE);
        }

        $clicks(R.id.ll_super_star_showinfo, this::onSuperStarClick);
    }

    /**
     * Logs the click, opens the H5 page, then finishes this screen.
     */
    private void onSuperStarClick(Object o) {
        SuperStarEventUtilsV2.logSendGiftSuperMemberLink();
        VipRightHelper.openH5Page("sourceCode", "070001");
        finish();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
