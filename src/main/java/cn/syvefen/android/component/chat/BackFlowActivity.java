/*
 * Shows a full-screen list that is built from one back-flow request, and lets the user follow
 * people in it or send them cards. loadData flattens the response into the adapter's list: a
 * type-1 row always comes first, then a titled section for rc1, then one titled section shared by
 * rc2 and rc3. Tapping an item calls followUser, which updates only that row once the request
 * succeeds. The start button sends a chat card to each selected row, posts two events and closes
 * the page with a slide-out animation. The first scroll gesture records a tracking event once.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.adapter.BackFlowAdapter;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

import app.profile.UserSession;

import app.model3.CameraMessage;

import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import app.boxed.IntBox;

import app.user.UserRequests;

import app.context.AppHolder;

@AnimationSwitch(enable = false)
@Router(path = "/square/BackFlowActivity")
public class BackFlowActivity extends BaseActivity implements IPageParams {
    /**
     * Both views are looked up in init and stay null before it runs.
     */
    RecyclerView recyclerView;
    TextView startButton;

    private BackFlowAdapter adapter;
    /**
     * Set on the first scroll state change, so the tracking event fires at most once per activity
     * instance.
     */
    private boolean hasScrolled;

    private void loadData() {
        ChatUserApi.getBackFlow(new SimpleHttpCallback<BackFlowBean>() {
            @Override
            public void onNext(BackFlowBean backFlowBean) {
                // A null response leaves the list untouched and triggers no redraw.
                if (backFlowBean != null) {
                    adapter.setBackFlowBean(backFlowBean);
                    // The type-1 row with empty text goes in before any section, so it leads the
                    // list whenever a response arrives.
                    adapter.getDataList().add(new BackFlowUserBean(1, ""));

                    // rc1 gets its own type-2 title row. The title is added only if rc1 has
                    // entries, so an empty section gets no header.
                    if (backFlowBean.rc1 != null && backFlowBean.rc1.size() > 0) {
                        adapter.getDataList().add(new BackFlowUserBean(2, getResourceStr(R.string.c_ct_backflow_rc1_title)));
                        adapter.getDataList().addAll(backFlowBean.rc1);
                    }

                    if ((backFlowBean.rc2 != null && backFlowBean.rc2.size() > 0)
                            || (backFlowBean.rc3 != null && backFlowBean.rc3.size() > 0)) {
                        // rc2 and rc3 share one title row, added only when at least one has entries.
                        adapter.getDataList().add(new BackFlowUserBean(2, getResourceStr(R.string.c_ct_backflow_rc2_rc3_title)));
                        if (backFlowBean.rc2 != null && backFlowBean.rc2.size() > 0) {
                            adapter.getDataList().addAll(backFlowBean.rc2);
                        }
                        if (backFlowBean.rc3 != null && backFlowBean.rc3.size() > 0) {
                            adapter.getDataList().addAll(backFlowBean.rc3);
                        }
                    }

                    // Rows are appended in several steps, so one full refresh runs after all of
                    // them.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void bindStartClick() {
        startButton.setOnClickListener(this::onStartClick);
    }

    /**
     * Registered through setOnItemClickListener in init. The position is the row's index in the
     * adapter list, which followUser later uses to mark that row.
     */
    private boolean onItemLongClick(BackFlowUserBean data, View v, int position) {
        followUser(data.userIdEcpt, position);
        return true;
    }

    private void onStartClick(View v) {
        // With nothing selected, no cards are sent and the 206 message is skipped. The IntBox(0)
        // event is still posted and the page still closes.
        if (adapter.getSelectedPositions().size() > 0) {
            for (int position : adapter.getSelectedPositions()) {
                BackFlowUserBean backFlowUserBean = adapter.getDataList().get(position);
                // Rows without a user or without card info are skipped silently.
                if (backFlowUserBean != null && backFlowUserBean.chatCardInfo != null) {
                    // The stored id is encrypted, so it is decrypted before the card is sent.
                    ChatMessageSender.sendBackFlowCard(UserSession.decryptUserId(backFlowUserBean.userIdEcpt), backFlowUserBean.chatCardInfo);
                }
            }
            // Posted once after all cards, not once per user.
            EventBusHelper.post(new CameraMessage(206));
        }

        EventBusHelper.post(new IntBox(0));

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Matches onCreate: there the page slides in from the bottom with no exit animation, and
        // here only the outgoing page animates.
        overridePendingTransition(0, R.anim.push_top_out);
    }

    /**
     * 关注用户
     */
    public void followUser(String userIdEcpt, final int position) {
        // The loading indicator is dismissed in both onError and onNext.
        showLoading();
        UserRequests.followUser3(userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                dismissLoading();
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
            }

            @Override
            public void onNext(Object o) {
                dismissLoading();
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
                // Only the row at the position captured when the request started is marked
                // followed and redrawn.
                adapter.getDataList().get(position).follow = true;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_backflow);
        recyclerView = findViewById(R.id.recycler_main);
        startButton = findViewById(R.id.tv_start);
        // Change animations are turned off so that notifyItemChanged in followUser redraws the row
        // without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new BackFlowAdapter(this);
        adapter.setOnItemClickListener(this::onItemLongClick);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasScrolled) {
                    hasScrolled = true;
                    PlatformTrackRecorder.recordEventWithPairs("clk", "UpDown_Move");
                }
            }
        });
        // Must run after the adapter is created, because the callback writes straight into it.
        loadData();
        bindStartClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_bottom_in, 0);
        // Swipe-back is disabled, so the page closes only through the start button or the system
        // back action.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public String id() {
        // Page id reported to analytics through onPageStart in onResume.
        return "WelcomePage_RecurrenceUser";
    }

    @Nullable
    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
