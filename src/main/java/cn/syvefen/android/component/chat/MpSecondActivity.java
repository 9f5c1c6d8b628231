/*
 * Lists conversations in a RecyclerView through a ConversationListPresenter with an overridden
 * conversation filter, and acts as that presenter's IListView. init builds the adapter and the
 * list. bindEvent first fetches the pool from the chat API, stores it in the presenter's static
 * mpPoolBean and sets the title from it. It then asks the presenter to load conversations, and
 * does so whether the fetch succeeds or fails. The presenter returns rows through
 * loadConversationList and refreshUI, while the other view callbacks do nothing here. A tapped row
 * opens the chat with that conversation's partner for a result.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chat.list.ConversationListPresenter;
import app.entry.signal.MpEntranceManager;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.adapter.MsgConversationAdapter;
import cn.syvefen.android.component.chat.api.IChatUserApi;
import cn.syvefen.android.component.chat.bean.MpPoolBean;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import com.quarolor.component.componentlib.service.user.bean.User;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * The message tab's official-account entry ("-100011111"): the private chats with the users bound
 * to official accounts (the pool from chat/mp/pool), newest first; a tap opens the chat.
 */
@Router(path = "/chat/mpSecondActivity")
public class MpSecondActivity extends BaseActivity<ConversationListPresenter> implements IListView {

    /**
     * Created in init and filled only through loadConversationList. openChat reads rows from it by
     * position.
     */
    private MsgConversationAdapter adapter;

    @Override
    protected ConversationListPresenter createPresenter() {
        // On top of the base class's checks, the filter returns true for group chats (chat type 1)
        // and for conversations that the entrance's cacheConversation rejects. MsgBoxActivity
        // replaces this filter in the same way.
        return new ConversationListPresenter(this) {
            @Override
            protected boolean checkConversationFlag(Conversation conversation) {
                // Only private chats whose partner is bound to an official account (the entrance's cache).
                return super.checkConversationFlag(conversation) || conversation.getChatType() == 1
                        || !MpEntranceManager.getInstance().cacheConversation(conversation);
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_mp_second);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The third argument is an empty callback, so anything the adapter reports through it is
        // ignored here.
        adapter = new MsgConversationAdapter(presenter, new AvatarHeaderLoader(), conversation -> {
        });
        // Item clicks pass only the position, and openChat checks it against the current data
        // before use.
        adapter.setOnItemClickListener((a, view, position) -> openChat(position));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Loading starts only from the two callbacks. By then mpPoolBean holds this fetch's pool,
        // or its earlier value if the fetch failed.
        ApiConstants.CHAT.subscribe2(ApiConstants.CHAT.createService(IChatUserApi.class).getMpBindUserbean("1"),
                new SimpleHttpCallback<MpPoolBean>() {
                    @Override
                    public void onNext(MpPoolBean pool) {
                        // The pool is stored even when null. A null pool or one with an empty
                        // title keeps the layout's title.
                        ConversationListPresenter.mpPoolBean = pool;
                        if (pool != null && !TextUtils.isEmpty(pool.title)) {
                            ((TextView) findViewById(R.id.tv_title)).setText(pool.title);
                        }
                        presenter.loadConversations(false, true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed fetch still loads the list and leaves mpPoolBean as it was.
                        presenter.loadConversations(false, true);
                    }
                });
    }

    private void openChat(int position) {
        // Rejects a position outside the current data, such as -1, and then any row that has no
        // conversation.
        if (position < 0 || position >= adapter.getData().size()) return;
        UserConversation row = adapter.getItem(position).userConversation;
        if (row == null || row.conversation == null) return;
        // The partner's id is encrypted, and that encrypted value serves both as the badge-count
        // tag and as the chat launch's user id.
        String userIdEcpt = UserSession.encryptUserIdValue(row.conversation.getToUserId());
        ChatService chat = SoulRouter.instance().service(ChatService.class);
        if (chat != null) {
            // Launched for a result with request code 106 and the row position. If no ChatService
            // is registered, nothing happens.
            chat.launchForResult(this, userIdEcpt, presenter.getBadgeCountByTag(userIdEcpt), position, 106);
        }
    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> notices, List<UserConversation> conversations, boolean hasHeader) {
        // Only the notices list reaches the adapter. The conversations list and hasHeader are not
        // used by this screen.
        adapter.setNewInstance(notices);
    }

    @Override
    public void refreshUI() {
        // Redraws all rows from the data the adapter already holds.
        adapter.notifyDataSetChanged();
    }

    // The list's header entries, recommendations and batch mode are the message tab's; this list has none.

    @Override
    public void showRecommendUserList(List<User> list) {
    }

    @Override
    public void showRecommendHeader(boolean show) {
    }

    @Override
    public void sortConversation() {
    }

    @Override
    public void updateUnreadCount() {
    }

    @Override
    public void deleteConversation(ChatNoticeModel noticeModel) {
    }

    @Override
    public void setEtHint(String hint) {
    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int unreadCount) {
    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO entrance, int count) {
    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean info) {
    }

    @Override
    public void setMatchStatus(int matchStatus) {
    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {
    }

    @Override
    public void showNoticeDialog(SceneResult result) {
    }

    @Override
    public void showBuzzPermissionDialog(SceneResult result) {
    }

    @Override
    public void showAddresslistBubble(SceneResult result) {
    }

    @Override
    public void selectAll(boolean selectAll) {
    }

    @Override
    public void sendShowMultiSelectBarEvent(int maxLimit) {
    }

    @Override
    public void batchView(int action) {
    }

    @Override
    public void dismissPopupWindow() {
    }
}
