/*
 * Searches the messages of one IM conversation and lists the matches. bindEvent reads the "userId"
 * extra and looks up the conversation. Only when both exist does it build a LightAdapter with
 * ChatContentAdapter rendering ImMessage rows; otherwise it returns early. Pressing enter or
 * search on the keyboard runs search, which gives the trimmed keyword to the renderer and asks the
 * conversation for up to pageSize matches. Tapping a result opens the conversation screen anchored
 * at that message, and a date button opens SearchConversationHistoryByDateActivity unless remote
 * config hides it.
 */
package cn.syvefen.android.component.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper;
import cn.syvefen.android.component.chat.helper.ChatAnalytics;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;

import chat.item.adapter.ChatContentAdapter;

import java.util.List;
import java.util.Map;

import app.profile.UserSession;

public class SearchConversationHistoryActivity extends BaseActivity implements IPageParams {

    /**
     * Last searched keyword; it is also passed as "key" to the conversation screen when a result
     * is tapped.
     */
    private String keyword = "";
    private int pageSize = 30;
    TextView searchByDateView;
    EditText searchEdit;
    SuperRecyclerView recyclerView;
    Conversation conversation;
    LightAdapter adapter;
    long userId;
    ChatContentAdapter messageSearchHelper;

    @Override
    protected void bindEvent() {
        searchEdit = findViewById(R.id.edit_search);
        searchByDateView = findViewById(R.id.tv_search_by_date);
        recyclerView = findViewById(R.id.list);
        // -1 marks a missing extra. Both early returns skip all later wiring, including the
        // adapter and the cancel and date click handlers.
        userId = getIntent().getLongExtra("userId", -1);
        if (userId == -1) {
            return;
        }
        conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId + "");
        if (conversation == null) {
            return;
        }

        adapter = new LightAdapter(this);
        messageSearchHelper = new ChatContentAdapter(adapter);
        adapter.register(ImMessage.class, messageSearchHelper);
        recyclerView.setAdapter(adapter);
        recyclerView.getSwipeToRefresh().setEnabled(false);
        adapter.setOnDataClickListener((position, item) -> onItemClicked(position, item));

        // The renderer gets the peer's id in the encrypted form from
        // UserSession.encryptUserIdValue, the same form that is sent to the conversation screen.
        messageSearchHelper.loadUser(UserSession.encryptUserIdValue(String.valueOf(userId)));

        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        // The flag defaults to false, so the calendar entry stays visible unless config turns it
        // on.
        boolean close_history_msg_calendar = SConfiger.getBoolean("chat_close_history_msg_calendar", false);
        if (close_history_msg_calendar) {
            searchByDateView.setVisibility(View.GONE);
        }

        $clicks(R.id.tv_cancel, this::onCancelClicked);
        $clicks(R.id.tv_search_by_date, this::onSearchByDateClicked);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_search_history);
    }

    private void onCancelClicked(Object obj) throws Exception {
        finish();
    }

    private void onSearchByDateClicked(Object obj) throws Exception {
        // The conversation's target id is parsed back to a long; it was looked up from the numeric
        // userId.
        SearchConversationHistoryByDateActivity.start(this, Long.parseLong(conversation.getToUserId()));
        ChatAnalytics.trackClick("Searchbydate_clk");
    }

    /**
     * A key press sends both down and up events, so acting only on ACTION_DOWN runs one search per
     * press. Returning false lets the EditText still handle the key.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER ||  //软键盘回车键
                keyCode == KeyEvent.KEYCODE_SEARCH) { //软键盘搜索键
                ClipboardHelper.hideKeyboard(this);
                if (searchByDateView.getVisibility() == View.VISIBLE) {
                    searchByDateView.setVisibility(View.GONE);
                }
                search();
            }
        }
        return false;
    }

    private void showResults(List<ImMessage> results) {
        // adapter is null when bindEvent returned early, so results are then dropped.
        if (adapter != null) {
            adapter.setData(results);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failure to start the activity is swallowed.
     */
    public static void start(Context context, long userId) {
        try {
            Intent intent = new Intent(context, SearchConversationHistoryActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * The keyword reaches the renderer before the query, so the result rows bind with it. The
     * callback replaces the whole list, so each search shows only its own matches, up to 30.
     */
    private void search() {
        if (searchByDateView.getVisibility() == View.VISIBLE) {
            searchByDateView.setVisibility(View.GONE);
        }
        keyword = searchEdit.getText().toString().trim();
        if (messageSearchHelper != null) {
            messageSearchHelper.setKeyword(keyword);
        }
        conversation.searchMessages(keyword, pageSize, "", results -> showResults(results));
    }

    private void onItemClicked(int position, Object item) {
        // FastClickUtil throttles repeated taps so one result opens only one screen.
        if (!FastClickUtil.canClick()) {
            return;
        }

        if (item instanceof ImMessage) {
            ImMessage message = (ImMessage) item;
            // The tapped message is sent as the fromHistorySearch anchor together with the keyword
            // and chatType 1.
            SoulRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", UserSession.encryptUserIdValue(String.valueOf(userId)))
                .withSerializable("fromHistorySearch", message)
                .withInt("chatType", 1)
                .withString("key", keyword)
                .navigate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        // Same page id as the by-date search screen.
        return "Chat_ChatRecord";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
