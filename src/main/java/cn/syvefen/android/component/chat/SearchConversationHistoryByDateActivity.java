/*
 * Shows a calendar of the days on which one conversation has messages; picking such a day opens
 * the conversation at that day. bindEvent reads "userId", finds the conversation and calls
 * loadFirstMessageTime. That method queries a message on an IO thread and then, on a fixed pool,
 * gathers date strings between the message's server time and now into validDates. The results go
 * back to the main thread, which sets the picker's start time and valid dates and hides the
 * loading indicator. onDayOfMonthSelected formats the picked day, checks it against validDates and
 * loads that day's messages, then navigates to the first one.
 */
package cn.syvefen.android.component.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.calendarlistview.CalendarHelper;
import cn.syvefen.android.component.calendarlistview.DatePickerController;
import cn.syvefen.android.component.calendarlistview.DayPickerView;
import cn.syvefen.android.component.chat.helper.ChatAnalytics;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import task.NamedTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.profile.UserSession;

import app.im3.ThreadHelper;
import app.util2.CollectionUtils2;
import app.im3.SafeRunnable;

public class SearchConversationHistoryByDateActivity extends BaseActivity implements IPageParams, DatePickerController {

    private CommonNavigateBar titleBar;
    private DayPickerView dayPicker;
    private View weekLayout;

    /**
     * Only grows, with duplicates skipped. It is filled on a worker thread and handed to the
     * picker on the main thread in onStartTimeReady.
     */
    private List<String> validDates = new ArrayList<>();
    private final int maxLoadCount = 1000;
    Conversation conversation;
    long userId;

    @Override
    protected void bindEvent() {
        dayPicker = findViewById(R.id.dp_calendar);
        weekLayout = findViewById(R.id.ll_week);
        dayPicker.setController(this);
        titleBar = findViewById(R.id.title_bar);
        // The back button is wired before the userId check, so it works even when the rest of the
        // setup is skipped.
        titleBar.addLeftBackButton().setOnClickListener(this::onBackClicked);
        userId = getIntent().getLongExtra("userId", -1);
        if (userId == -1) {
            return;
        }
        conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId + "");
        if (conversation == null) {
            return;
        }
        loadFirstMessageTime();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_search_history_by_date);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * An empty result shows a toast; otherwise the first message becomes the anchor for the
     * conversation screen. Loading is dismissed in both branches.
     */
    private void jumpToFirstMessage(List<ImMessage> results) {
        if (CollectionUtils2.isEmpty(results)) {
            dismissLoading();
            ToastPresenter.showString("无聊天内容");
        } else {
            dismissLoading();
            ImMessage message = results.get(0);
            SoulRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", UserSession.encryptUserIdValue(String.valueOf(userId)))
                .withSerializable("fromHistorySearch", message)
                .withInt("chatType", 1)
                .navigate();
        }
    }

    /**
     * The list returned for the range is stored as date strings in validDates.
     */
    private void loadDatesAround(long startTime, long endTime) {
        if (conversation == null) {
            return;
        }
        ThreadHelper.submitFixed(new SafeRunnable(() -> {
            List<String> dates = conversation.getMessageIdsBetween(startTime, endTime);
            if (CollectionUtils2.isEmpty(dates) || dayPicker == null) {
                // When there are no dates, or the picker is gone, loading is hidden and the
                // calendar gets no valid dates.
                ThreadHelper.postMain(new SafeRunnable(this::hideLoading));
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // endTime is the time captured when loadFirstMessageTime started this call, so
            // costTime measures the query. Example: captured at T and reached at T+120 ms, it
            // records 120.
            map.put("costTime", System.currentTimeMillis() - endTime);
            map.put("dateSize", dates.size());
            ChatAnalytics.trackPerformance("chat_history_msg_calendar_time", map);
            for (String date : dates) {
                if (validDates.contains(date)) {
                    continue;
                }
                validDates.add(date);
            }
            ThreadHelper.postMain(new SafeRunnable(() -> onStartTimeReady(startTime)));
        }));
    }

    private void hideLoading() {
        dismissLoading();
    }

    /**
     * Runs on the main thread. The start time is set before the valid dates are handed to the
     * picker.
     */
    private void onStartTimeReady(long startTime) {
        dayPicker.setStartTime(startTime);
        dismissLoading();
        dayPicker.setValidDate(validDates);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Only days found in validDates trigger a load; any other day shows the same no-content
        // toast as an empty load.
        String dateStr = CalendarHelper.formatDate(year, month, day);
        if (CalendarHelper.isValidDate(dateStr, validDates)) {
            if (conversation != null) {
                showLoading("正在跳转");
                conversation.loadMessages(dateStr, 0, true, results -> jumpToFirstMessage(results));
            }
        } else {
            ToastPresenter.showString("无聊天内容");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context, long userId) {
        try {
            Intent intent = new Intent(context, SearchConversationHistoryByDateActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Loading shows first and is dismissed either by the worker paths or, when no message exists,
     * right away. The returned message's serverTime becomes the calendar's start and the range
     * ends now.
     */
    private void loadFirstMessageTime() {
        showLoading();
        if (conversation == null) {
            return;
        }
        LightExecutor.executeIo(new NamedTask("loadFirstMsg") {
            @Override
            public void execute() {
                ImMessage firstMessage = conversation.queryLatestMessage();
                if (firstMessage != null) {
                    long startMillis = firstMessage.serverTime;
                    loadDatesAround(startMillis, System.currentTimeMillis());
                } else {
                    ThreadHelper.postMain(new SafeRunnable(this::dismissLoadingSafely));
                }
            }

            // Lets the method reference inside the anonymous NamedTask reach the outer activity's
            // dismissLoading.
            private void dismissLoadingSafely() {
                SearchConversationHistoryByDateActivity.this.dismissLoading();
            }

        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String id() {
        // Same page id as the keyword search screen.
        return "Chat_ChatRecord";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
