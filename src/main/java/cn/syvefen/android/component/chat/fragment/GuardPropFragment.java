/*
 * Shows a horizontal list of guard props for one chat user, passed in through the "user" argument,
 * and lets the viewer send the selected prop. initViewsAndEvents binds the views, reads the user,
 * builds the list through initPropList and wires the click handlers. propAdapter holds the items
 * and propSelector tracks the selected and highlighted positions. The give button and both
 * @Subscribe handlers use propAdapter and propSelector, so those handlers depend on initPropList
 * having run first.
 */
package cn.syvefen.android.component.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;

import chat.item.adapter.GuardPropAdapter;
import app.chat3.CountBean;
import app.chat3.GiftPropBean;
import app.chat3.StringValueBean;
import app.profile.UserSession;
import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 送守护礼物页面
 */
@RegisterEventBus
public class GuardPropFragment extends BaseFragment {
    ImUserBean user;
    EasyRecyclerView recyclerView;
    TextView introduceView;
    TextView giveView;
    ImageView avatarView;
    LinearLayout showInfoLayout;
    TextView deadlineView;
    /**
     * Created in initPropList; the give click reads the selected item from it by position.
     */
    LightAdapter<GuardProp> propAdapter;
    /**
     * Registered as the renderer for GuardProp items and asked for the selected position when a
     * prop is sent.
     */
    GuardPropAdapter propSelector;
    private final Handler handler = new Handler();


    /**
     * The "user" key must match the one read in initViewsAndEvents, otherwise user is null and the
     * avatar load fails.
     */
    public static GuardPropFragment newInstance(ImUserBean user) {
        GuardPropFragment fragment = new GuardPropFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("user", user);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_frag_guard_prop;
    }

    /**
     * Replaces the initial named avatar with the image whose URL arrives in the event text, after
     * CDN preprocessing.
     */
    @Subscribe
    public void handlePropSelected(StringValueBean stringValueBean){
        HeadHelper.loadImageAvatarNoCallback(CDNSwitchUtils.preHandleUrl(stringValueBean.text), null, avatarView);
    }

    /**
     * Uses the event count as the position to highlight, through the same call onRootClick makes
     * with -1.
     */
    @Subscribe
    public void handleShowDisableReason(CountBean e){
        propSelector.setHighlightPosition(e.count);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        recyclerView = view.findViewById(R.id.rv_prop);
        introduceView = view.findViewById(R.id.tv_gift_introduce);
        giveView = view.findViewById(R.id.tv_give);
        avatarView = view.findViewById(R.id.iv_avatar);
        showInfoLayout = view.findViewById(R.id.ll_super_star_showinfo);
        deadlineView = view.findViewById(R.id.tv_deadline);

        // getArguments() is only set when the fragment is built through newInstance.
        user = (ImUserBean) getArguments().getSerializable("user");
        // Must run after the views above are bound, because it touches recyclerView,
        // showInfoLayout and deadlineView.
        initPropList();

        $clicks(R.id.iv_introduction, view1 -> toggleIntroduce(view1));
        $clicks(R.id.rootLayout, this::onRootClick);
        $clicks(R.id.tv_give, view12 -> {
            // Tracking and the posted event both read the item at the current selected position,
            // so they report the same prop.
            AnalyticsTracker.trackSendGiftLayerSend(0, String.valueOf(propAdapter.getDataAt(propSelector.getSelectedPosition()).itemIdentity));
            EventBusHelper.post(new GiftPropBean(2,propAdapter.getDataAt(propSelector.getSelectedPosition())));
        });

        $clicks(R.id.ll_super_star_showinfo, view13 -> {

            SuperStarEventUtilsV2.logSendGiftSuperMemberLink();
            VipRightHelper.openH5Page("sourceCode", "070001");
            // Closes the page after opening the membership H5 link.
            finish();

        });
        // Sets the placeholder avatar from the user's name and colour until handlePropSelected
        // supplies an image.
        HeadHelper.loadNamedAvatarLegacy(user.avatarName, user.avatarColor, avatarView);
    }

    private void initPropList() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        propAdapter = new LightAdapter<>(getActivity(),false);
        propSelector = new GuardPropAdapter(propAdapter);
        propAdapter.register(GuardProp.class, propSelector);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(propAdapter);

        // For super VIPs the info row stays hidden unless a cached user id exists, and then its
        // text is formatted with it. For everyone else the row is always shown.
        if (UserSession.isSuperVip()) {
            showInfoLayout.setVisibility(View.GONE);
            if (UserSession.getCachedUserId() != null) {
                showInfoLayout.setVisibility(View.VISIBLE);
                deadlineView.setText(getString(R.string.c_ct_vip_deadline_alert, UserSession.getCachedUserId().toString()));
            }
        } else {
            showInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleIntroduce(Object event) throws Exception {
        introduceView.setVisibility(introduceView.getVisibility() == View.GONE ? View.VISIBLE:View.GONE);
    }

    /**
     * A tap on the background clears the highlight and hides the introduction.
     */
    private void onRootClick(Object event) throws Exception {
        propSelector.setHighlightPosition(-1);
        introduceView.setVisibility(View.GONE);
    }

}
