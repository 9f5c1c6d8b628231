/*
 * Shows search results in one of three modes chosen by the intent's integer "type": contacts
 * filtered from a passed-in list, chat messages matched across chats, or messages matched inside
 * one conversation. init finds the views, reads the intent extras to fill the adapter for that
 * mode, and then attaches a text watcher so later edits re-run that mode's filter. The first
 * window-focus callback copies the starting keyword into the search box. The firstFocus flag stops
 * that programmatic edit from restarting mode-2 paging. The fields keyword and lastMsgId and the
 * three adapters are shared by the watcher, the asynchronous result callbacks and the load-more
 * hooks, and all of these depend on searchType being set during init.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ImCache;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.chat.adapter.ChatHistoryAdapter;
import cn.syvefen.android.component.chat.adapter.ChatMultiHistoryAdapter;
import cn.syvefen.android.component.chat.adapter.ContactListAdapter;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the row-click listener for all three adapters, so clicks on result rows come back here
 * and are turned into navigation.
 */
public class SearchResultListActivity extends BaseActivity implements ChatHistoryAdapter.onChatClickListener, ContactListAdapter.onContactListener, ChatMultiHistoryAdapter.onChatMultiListener {


    /**
     * View fields are null until initView runs inside init.
     */
    EditText searchEdit;
    ImageView searchIcon;
    ImageView closeIcon;
    TextView cancelButton;
    RelativeLayout searchLayout;
    EasyRecyclerView recyclerView;
    TextView nameView;
    private ContactListAdapter contactAdapter;
    private ChatHistoryAdapter chatHistoryAdapter;
    private ChatMultiHistoryAdapter chatMultiAdapter;
    /**
     * The visible subset of allContacts; filterContacts clears and refills this same list in
     * place.
     */
    private List<ImUserBean> contacts;
    private List<ImUserBean> allContacts;
    /**
     * Sender lookup keyed by encrypted user id, taken from ImCache when mode 1 starts.
     */
    private Map<String, ImUserBean> userMap;
    private List<ImMessage> messages;
    /**
     * Latest search text, first the "search" extra and then whatever the watcher sees; the mode-1
     * background callback compares against it to drop results that arrive late.
     */
    private String keyword;
    /**
     * Set only in mode 2, from the user passed in DATALIST; stays null if no conversation matches.
     */
    private Conversation conversation;
    /**
     * 0 通讯录 1聊天记录 2多人聊天
     */
    private int searchType = -1;
    /**
     * The image inside the inflated empty view; its background is cleared when the list has rows
     * and set to the no-result drawable otherwise.
     */
    private ImageView emptyImage;
    /**
     * Number of messages requested per mode-2 page.
     */
    private final int pageSize = 30;
    /**
     * Paging cursor for mode 2: the id of the last message in the most recent page, passed to the
     * next searchMessages call.
     */
    private String lastMsgId = "";
    /**
     * True until the first onWindowFocusChanged has run.
     */
    private boolean firstFocus = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must exist before parseSearchType fills them, and the watcher is attached last so
        // that filling from the intent does not pass through the filters.
        setContentView(R.layout.c_ct_activity_search_result);
        initView();

        parseSearchType(getIntent());
        bindSearchWatcher();
    }

    /**
     * 搜索
     */
    @SuppressLint("CheckResult")
    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before anything else so that any late async callback sees the newer text.
                keyword = s.toString();
                closeIcon.setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(keyword)) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                switch (searchType) {
                    case 0: {
                        filterContacts(s.toString());
                        break;
                    }
                    case 1: {
                        filterChatHistory(s.toString());
                        break;
                    }
                    case 2: {
                        // While firstFocus is still true, this edit is onWindowFocusChanged
                        // copying in the initial keyword, which applyIntentData has already
                        // searched; skipping it avoids fetching the first page twice.
                        if (firstFocus) break;
                        // A new keyword restarts paging, so the old cursor is dropped before
                        // searching.
                        lastMsgId = "";
                        filterMultiHistory(s.toString());
                        break;
                    }
                }
            }
        });
    }

    private void parseSearchType(Intent intent) {
        Bundle extras = intent.getExtras();
        // Bundle.getInt returns 0 when "type" is absent, so the activity only finishes when -1 is
        // passed explicitly.
        searchType = extras.getInt("type");
        if (searchType == -1) {
            this.finish();
            return;
        }
        applyIntentData(getIntent());
    }

    @SuppressLint("CheckResult")
    private void applyIntentData(Intent intent) {
        Bundle extras = intent.getExtras();
        keyword = extras.getString("search");
        switch (searchType) {
            case 0: {
                nameView.setVisibility(View.GONE);
                contacts = (List<ImUserBean>) intent.getSerializableExtra("DATALIST");
                allContacts = (List<ImUserBean>) intent.getSerializableExtra("ALLDATALIST");
                // When either list is empty, no adapter is created, the recycler keeps no adapter,
                // and the empty image below is shown.
                if (CollectionUtils2.isEmpty(contacts) || CollectionUtils2.isEmpty(allContacts)) {
                    break;
                }
                if (contactAdapter == null) {
                    contactAdapter = new ContactListAdapter(this, this::loadMoreContacts, keyword, this);
                }
                recyclerView.setAdapter(contactAdapter);
                // Cleared before adding so a repeated call does not duplicate rows.
                contactAdapter.clear();
                contactAdapter.addAll(contacts);
                break;
            }
            case 1: {
                nameView.setVisibility(View.GONE);
                messages = (List<ImMessage>) intent.getSerializableExtra("DATALIST");
                userMap = ImCache.getUserCache();
                if (CollectionUtils2.isEmpty(messages)) {
                    break;
                }
                if (chatHistoryAdapter == null) {
                    chatHistoryAdapter = new ChatHistoryAdapter(this, this::loadMoreChats, userMap, keyword, this);
                }
                recyclerView.setAdapter(chatHistoryAdapter);
                List<ImMessage> list = new ArrayList<>();
                ImUserBean user;
                for (ImMessage msg : messages) {
                    // A message with status 2 looks up its sender in the cache by encrypted "from"
                    // id; any other status is attributed to the current user. Only status-2
                    // messages whose sender is not cached can be dropped. For example, of three
                    // messages where one has status 2 and an uncached sender, two are kept.
                    if (msg.getMsgStatus() == 2) {
                        user = userMap.get(UserSession.encryptUserIdValue(msg.from));
                    } else {
                        user = new ImUserBean(UserSession.getCurrentUserIdEcpt());
                        user.copy(UserSession.getCurrentUser());
                    }
                    if (user == null) {
                        continue;
                    }
                    list.add(msg);
                }
                // The field is refilled in place so it matches exactly what the adapter shows.
                messages.clear();
                messages.addAll(list);
                chatHistoryAdapter.addAll(list);
                recyclerView.setRefreshing(false);
                break;
            }
            case 2: {
                nameView.setVisibility(View.VISIBLE);
                // In mode 2, DATALIST carries a single user rather than a list, as putMultiExtras
                // writes it.
                ImUserBean user = (ImUserBean) intent.getSerializableExtra("DATALIST");
                if (user == null) {
                    break;
                }
                if (!TextUtils.isEmpty(user.signature)) {
                    nameView.setText(user.signature);
                }
                // Looks up the conversation by the decrypted form of the user's encrypted id.
                conversation = ChatManager.getInstance().getConversationByTo(UserSession.decryptUserId(user.userIdEcpt));
                if (conversation == null) {
                    // Returns before the empty-image step, so the empty view keeps whatever
                    // background it had.
                    return;
                }
                // Asynchronous: the adapter is only created in showMultiHistory, so the check just
                // below may still find no adapter and load the no-result image.
                conversation.searchMessages(keyword, pageSize, lastMsgId, list -> showMultiHistory(user, list));
                break;
            }
        }
        // Counts rows to choose between clearing the empty image and loading the no-result
        // drawable.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            emptyImage.setBackground(null);
        } else {

            Glide.with(emptyImage).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // Glide delivers the drawable later, so the view is touched only if the
                    // context has not been destroyed in the meantime.
                    if (!GlideUtils.isContextDestroyed(getContext())){
                        emptyImage.setBackground(resource);
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }


    }

    /**
     * Handles the first mode-2 page: it records the cursor, creates the adapter bound to this user
     * on first use, and appends the page.
     */
    private void showMultiHistory(ImUserBean user, List<ImMessage> list) {
        if (list.size() > 0) {
            // For example, a 30-message page whose last id is X makes the next loadMore call pass
            // X as the cursor.
            lastMsgId = list.get(list.size() - 1).getMsgId();
        }
        if (chatMultiAdapter == null) {
            chatMultiAdapter = new ChatMultiHistoryAdapter(this, this::loadMoreMulti, user, keyword, this);
        }
        recyclerView.setAdapter(chatMultiAdapter);
        chatMultiAdapter.addAll(list);
    }

    /**
     * Handles later mode-2 pages from loadMore; chatMultiAdapter must already exist. An empty page
     * leaves the cursor unchanged.
     */
    private void appendMultiHistory(List<ImMessage> list) {
        if (list.size() > 0) {
            lastMsgId = list.get(list.size() - 1).getMsgId();
        }
        chatMultiAdapter.addAll(list);
    }

    private void initView() {
        searchEdit = (EditText) this.findViewById(R.id.et_search);
        searchIcon = (ImageView) this.findViewById(R.id.img_search);
        closeIcon = (ImageView) this.findViewById(R.id.img_close);
        cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
        searchLayout = (RelativeLayout) this.findViewById(R.id.rl_search);
        recyclerView = (EasyRecyclerView) this.findViewById(R.id.rvDeal);
        nameView = (TextView) this.findViewById(R.id.tv_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Inflated with no parent and handed to the recycler as its empty view; emptyImage keeps a
        // reference so its background can be switched.
        View inflate = LayoutInflater.from(this).inflate(R.layout.c_ct_layout_empty_result, null);
        emptyImage = (ImageView) inflate.findViewById(R.id.rl_empty);
        recyclerView.setEmptyView(inflate);

    }

    @Override
    protected void bindEvent() {
        // $clicks from the base class routes view clicks to these handlers.
        $clicks(R.id.img_close, this::onClearClick);
        $clicks(R.id.tv_cancel, this::onCancelClick);
        $clicks(R.id.img_back, this::onBackClick);
    }

    private void onClearClick(Object o) throws Exception {
        // Setting empty text fires the watcher, which hides the list and clears the current mode's
        // adapter.
        searchEdit.setText("");
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onCancelClick(Object o) throws Exception {
        // Differs from back only in posting this event before closing.
        EventBusHelper.post(new CameraMessage(606));
        finish();
    }

    /**
     * 搜索通讯录列表过滤
     */
    private void filterContacts(String s) {
        // For empty text, only the adapter's keyword and rows are reset; contacts is not touched.
        if (TextUtils.isEmpty(s)) {
            if (contactAdapter != null) {
                contactAdapter.setKeyword(s);
                contactAdapter.clear();
            }
            return;
        }
        // A user matches when signature or alias contains s as a case-sensitive substring, and the
        // current user is always excluded.
        contacts.clear();
        for (ImUserBean user : allContacts) {
            if (((!TextUtils.isEmpty(user.signature) && user.signature.contains(s)) || (!TextUtils.isEmpty(user.alias) && user.alias.contains(s)))
                    && !UserSession.getCurrentUserIdEcpt().equals(user.userIdEcpt)) {
                contacts.add(user);
            }

            // The adapter is reloaded with the full list accumulated so far, so after the loop it
            // shows every match.
            if (contactAdapter != null) {
                contactAdapter.setKeyword(s);
                contactAdapter.clear();
                contactAdapter.addAll(contacts);
            }
        }
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            emptyImage.setBackground(null);
        } else {
            Glide.with(emptyImage).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!GlideUtils.isContextDestroyed(getContext())){
                        emptyImage.setBackground(resource);
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

    }

    /**
     * 搜索聊天记录过滤
     */
    @SuppressLint("CheckResult")
    private void filterChatHistory(String s) {
        if (TextUtils.isEmpty(s)) {
            if (chatHistoryAdapter != null) {
                chatHistoryAdapter.setSearchKeyword(s);
                chatHistoryAdapter.clear();
            }
            return;
        }
        // Queries getMessages(100, s) on an IO thread and hands the result back on the main
        // thread.
        messages.clear();
        RxUtils2.runOnIo(refresh -> {
            List<ImMessage> result = ChatManager.getInstance().getMessages(100, s);
            RxUtils2.runOnMain(res -> {
                // Drops results for outdated text: if "ab" is still loading when the user types
                // "abc", the "ab" result arrives with keyword equal to "abc" and is ignored.
                if (s.equals(keyword)) {
                    messages = result;
                    // The adapter is null when the intent delivered no messages, so results are
                    // stored but not shown.
                    if (chatHistoryAdapter != null) {
                        chatHistoryAdapter.clear();
                        chatHistoryAdapter.setSearchKeyword(s);
                        chatHistoryAdapter.addAll(result);
                    }
                }
            });
        });
        // Runs right away, before the background query returns, so it reads the adapter's previous
        // contents.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            emptyImage.setBackground(null);
        } else {
            Glide.with(emptyImage).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!GlideUtils.isContextDestroyed(getContext())){
                        emptyImage.setBackground(resource);
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

    }

    private void filterMultiHistory(String s) {
        if (TextUtils.isEmpty(s)) {
            if (chatMultiAdapter != null) {
                chatMultiAdapter.setKeyword(s);
                chatMultiAdapter.clear();
            }
            return;
        }
        // Null when the intent had no user or no conversation matched.
        if (conversation == null) {
            if (chatMultiAdapter != null) {
                chatMultiAdapter.clear();
            }
            return;
        }
        // lastMsgId was reset by the watcher before this call.
        conversation.searchMessages(s, pageSize, lastMsgId, list -> showMultiSearchResult(s, list));
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            emptyImage.setBackground(null);
        } else {
            Glide.with(emptyImage).load(R.drawable.c_ct_pic_noreasult).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!GlideUtils.isContextDestroyed(getContext())){
                        emptyImage.setBackground(resource);
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Replaces the rows instead of appending, because this handles a fresh keyword rather than a
     * further page.
     */
    private void showMultiSearchResult(String s, List<ImMessage> messages) {
        if (messages.size() > 0) {
            lastMsgId = messages.get(messages.size() - 1).getMsgId();
        }
        // Null if the initial mode-2 search never delivered a page.
        if (chatMultiAdapter != null) {
            chatMultiAdapter.clear();
            chatMultiAdapter.setKeyword(s);
            chatMultiAdapter.addAll(messages);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onChatClick(ImUserBean imUser, ImMessage message) {
        // Any exception while building the route, such as a null id, is printed and ignored.
        try {
            // Rows attributed to the current user open nothing.
            if (imUser.userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                return;
            }
            String targetId = imUser.userIdEcpt;
            // Opens a single chat with the target user, passing the clicked message and the
            // current keyword.
            SoulRouter.instance().build("/im/conversationActivity")
                    .withInt("chatType", 1)
                    .withSerializable("fromHistorySearch", message)
                    .withString("userIdEcpt", targetId)
                    .withString("key", keyword)
                    .navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onContactClick(ImUserBean userBean) {
        // Tapping your own contact entry does nothing.
        if (userBean.userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
            return;
        }
        String targetId = userBean.userIdEcpt;
        SoulRouter.instance().build("/im/conversationActivity")
                .withInt("chatType", 1)
                .withInt("KEY_CARD_TYPE", 0)
                .withString("userIdEcpt", targetId)
                .withBoolean("fromMatch", true)
                .navigate();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen.
        this.setSwipeBackEnable(false);
    }

    private void loadMoreContacts() {
        loadMore();
    }

    private void loadMoreChats() {
        loadMore();
    }

    private void loadMoreMulti() {
        loadMore();
    }

    /**
     * Shared load-more handler for all three adapters: modes 0 and 1 add an empty list, so no rows
     * are appended, while mode 2 fetches the next page.
     */
    private void loadMore() {
        switch (searchType) {
            case 0: { // 通讯录
                contactAdapter.addAll(new ArrayList<>());
                break;
            }
            case 1: { // 聊天记录
                chatHistoryAdapter.addAll(new ArrayList<>());
                break;
            }
            case 2: { // 多人聊天记录
                // Depends on conversation being non-null and uses the shared keyword and cursor.
                conversation.searchMessages(keyword, pageSize, lastMsgId, list -> appendMultiHistory(list));
                break;
            }
        }
    }

    @Override
    public void onMultiClick(ImUserBean user) {
        // Opens a new instance of this activity in mode 2 for the chosen user.
        ActivityUtils.startActivity(SearchResultListActivity.class, intent -> putMultiExtras(user, intent));
    }

    private void putMultiExtras(ImUserBean user, Intent intent) {
        // These extras match the keys that parseSearchType and applyIntentData read.
        intent.putExtra("type", 2);
        intent.putExtra("search", keyword);
        intent.putExtra("DATALIST", user);
    }

    @Override
    public void onSingleClick(ImUserBean imUser, ImMessage message) {
        try {
            if (imUser.userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                return;
            }
            String targetId = imUser.userIdEcpt;
            SoulRouter.instance().build("/im/conversationActivity")
                    .withInt("chatType", 1)
                    .withSerializable("fromHistorySearch", message)
                    .withString("userIdEcpt", targetId)
                    .withString("key", keyword)
                    .navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes.
        KeyboardUtils2.setKeyboardVisible(this, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain; later focus changes return here.
        if (!firstFocus) {
            return;
        }
        if (searchType == 2) {
            // Left padding of 43dp plus the header width places the text after the name label; the
            // width is only known after layout, which is why this is done here and not in init.
            searchEdit.setPadding((int) DisplayUtils.dpToPx(43) + nameView.getWidth(), 0, 0, 0);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // setText fires the watcher: modes 0 and 1 filter again, while mode 2 skips because
            // firstFocus is still true.
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
        }
        firstFocus = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
