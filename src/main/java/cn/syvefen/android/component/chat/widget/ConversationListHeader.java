package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.list.ConversationListPresenter;
import app.model3.CameraMessage;
import asyncresult.ResultCache;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.cynevel.android.component.SoulRouter;

import app.util2.DateUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ConversationListHeader extends LinearLayout
{
    private ConversationListPresenter dataProvider;
    private ViewGroup recommendLayout;
    private View sortLayout;
    private ImageView sortIcon;
    private View systemNoticeLayout;
    private View loadMoreView;
    private RingRedDotView systemNoticeDot;
    private TextView latestSystemMessageText;
    private TextView connectErrorText;
    private View errorLayout;
    private TextView timeText;
    private ConversationListHeaderCallBack callBack;

    public ConversationListHeader(Context context, ConversationListPresenter dataProvider)
    {
        super(context);
        this.dataProvider = dataProvider;
        initView(context);
    }

    public ConversationListHeader(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public ConversationListHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onSystemNoticeClick(Context context, View v)
    {
        SoulRouter.instance().build("/bell/SystemNoticeActivity").navigate(context);
        systemNoticeDot.setVisibility(View.GONE);
    }

    void initView(Context context)
    {
        // 优先使用预先加载好的布局
        View view = (View) ResultCache.take("ConversationListHeaderInflate");
        if (view != null) {
            addView(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_header, this);
        }
        errorLayout = view.findViewById(R.id.header_error);
        sortLayout = view.findViewById(R.id.header_sort);
        sortIcon = view.findViewById(R.id.sortIcon);
        systemNoticeLayout = view.findViewById(R.id.header_system);
        recommendLayout = view.findViewById(R.id.header_recommend);
        timeText = view.findViewById(R.id.tv_time);
        systemNoticeLayout.setOnClickListener((v) -> {
            onSystemNoticeClick(context, v);
        });
        sortLayout.setVisibility(View.GONE);
        systemNoticeDot = systemNoticeLayout.findViewById(R.id.systemNoticeIcon);
        latestSystemMessageText = systemNoticeLayout.findViewById(R.id.latestSystemMessage);
        connectErrorText = errorLayout.findViewById(R.id.tv_connect_errormsg);
        loadMoreView = recommendLayout.findViewById(R.id.recommend_load_more);
    }

    public void sendRedDotEvent(int type)
    {
        if (type == 0 && (systemNoticeDot != null && systemNoticeDot.getVisibility() == View.VISIBLE)) {
            EventBus.getDefault().post(new CameraMessage(301, "", -1));
        } else {
            EventBus.getDefault().post(new CameraMessage(301, "", type));
        }
    }

    public void showErrorMessage(boolean show, int stringId)
    {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? VISIBLE : GONE);
            connectErrorText.setText(stringId);
        }
    }

    public void showErrorMessage(boolean show, String msg)
    {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? VISIBLE : GONE);
            connectErrorText.setText(msg);
        }
    }

    public void setConversationListHeaderCallBack(ConversationListHeaderCallBack callBack)
    {
        this.callBack = callBack;
    }

    public void setOfficialEntrance(OfficialEntranceInfo.PositionContentDTODTO officialEntranceInfo, int unRead) {
        systemNoticeDot.setVisibility(unRead > 0 ? View.VISIBLE : View.GONE);
        latestSystemMessageText.setText(TextUtils.isEmpty(officialEntranceInfo.getShowImage()) ? "": officialEntranceInfo.getShowImage());
        timeText.setText(DateUtils.formatChatTime(new Date(officialEntranceInfo.getCreateTime())));
    }

    public void setSortName(String sortName)
    {
        if (sortIcon == null) return;
        if ("ALL".equals(ConversationSortTool.getSortType()))
            sortIcon.setImageResource(R.drawable.c_ct_chat_sort);
        else
            sortIcon.setImageResource(R.drawable.c_ct_chat_sort_selected);
    }


    public interface ConversationListHeaderCallBack
    {
        void addWindowMask();

        void removeWindowMask();
    }

    /**
     * 设置最后一条系统消息
     */
    public void setSystemNotice(SystemNotice systemNotice, int unRead)
    {
        systemNoticeDot.setVisibility(unRead > 0 ? View.VISIBLE : View.GONE);
        latestSystemMessageText.setText(TextUtils.isEmpty(systemNotice.showMessage) ? "" : systemNotice.showMessage);
        timeText.setText(DateUtils.formatChatTime(new Date(systemNotice.time)));
    }
}
