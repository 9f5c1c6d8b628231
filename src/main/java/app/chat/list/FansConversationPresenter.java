/*
 * Loads one page of conversations with the user's fans and publishes them to the list view.
 * loadFans works on IO threads: it reads a page of ChatUser rows, maps them to user ids, fetches
 * the matching conversations and drops those flagged by checkConversationFlag.
 * updateConversationLists then replaces the inherited conversations and noticeModels lists, resets
 * the helper, hands the list to ConversationCache and sorts both lists. It then posts a UI refresh
 * and the list delivery to the main thread. Each load clears the lists first, so a later page
 * replaces an earlier one instead of appending to it.
 */
package app.chat.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cache.ConversationCache;
import app.chat.db.ImChatDatabaseProvider;
import app.profile.UserSession;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.basic.mvp.IModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FansConversationPresenter extends ConversationListPresenter {

    public FansConversationPresenter(IListView view) {
        super(view);
    }

    /**
     * An empty input gives an empty list. Otherwise each element is cast to ChatUser and its
     * userId is taken, keeping the input order.
     */
    private static List extractUsers(List list) throws Exception {
        List result = new ArrayList();
        if (!list.isEmpty()) {
            for (ChatUser user : (List<ChatUser>) list) {
                result.add(user.userId);
            }
        }
        return result;
    }

    private List filterConversations(List list) throws Exception {
        // The ids and the fixed argument 0 are passed to the chat manager as given.
        List<Conversation> filtered = IMManager.getInstance().getChatManager().getConversationsByIds(list, 0); //根据uid查询对应的会话信息
        List filteredConversations = new ArrayList();
        for (Conversation conversation : filtered) {
            // A conversation is kept only when the inherited checkConversationFlag returns false
            // for it.
            if (!checkConversationFlag(conversation)) {
                filteredConversations.add(conversation);
            }
        }
        return filteredConversations;
    }

    private void onConversationsLoaded(List list) throws Exception {
        // Always passes isUpdate false, so a fan load is delivered to the view as a fresh list and
        // not as an update.
        updateConversationLists(list, false);
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    @SuppressLint("CheckResult")
    private void updateConversationLists(List<Conversation> list,boolean isUpdate)  {
        List<ChatNoticeModel> tempNoticeModelList = new ArrayList<>();
        List<UserConversation> tempConvsList = new ArrayList<>();
        try {
            for (Conversation conversation : list) {
                // Skips a conversation whose target id is empty, is the literal text "null", or
                // whose IS_HIDE_CONVERSATION flag is set.
                if (TextUtils.isEmpty(conversation.getTargetId()) || conversation.getTargetId().equals("null") ||
                        conversation.getBoolean("IS_HIDE_CONVERSATION")) {
                    continue;
                }
                UserConversation userConversation;
                // Chat type 1 is treated as a group. It is skipped when isOnlyPrivate() holds or
                // when there is no current user, and its target id is parsed with parseLongSafe.
                // Every other type becomes a user row keyed by the encrypted target id.
                if (conversation.getChatType() == 1) {
                    if (isOnlyPrivate()) {
                        continue;
                    }

                    if (TextUtils.isEmpty(conversation.getTargetId()) || TextUtils.isEmpty(UserSession.getCurrentUserId())) {
                        continue;
                    }

                    ImGroupBean imGroupBean = new ImGroupBean(NumberFormatUtils.parseLongSafe(conversation.getTargetId()));
                    userConversation = new UserConversation(imGroupBean, conversation);
                } else {
                    if (TextUtils.isEmpty(conversation.getTargetId())) {
                        continue;
                    }

                    ImUserBean bean = new ImUserBean(UserSession.encryptUserIdValue(conversation.getTargetId()));
                    userConversation = new UserConversation(bean, conversation);
                }

                tempConvsList.add(userConversation);
                // The notice model takes the last message's server time. An exception anywhere in
                // the loop ends it through the catch below, and the rows built before that point
                // are kept.
                tempNoticeModelList.add(new ChatNoticeModel(userConversation, null, conversation.getLastMessage().getServerTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The replacement happens even after a caught exception, so the lists then hold only the
        // rows built before the failure.
        conversations.clear();
        conversations.addAll(tempConvsList);
        helper.reset();
        // The cache receives the conversations list before it is sorted below.
        ConversationCache.getInstance().setConversations(conversations);
        noticeModels.clear();
        noticeModels.addAll(tempNoticeModelList);

        ConversationSortTool.sortByTimestamp(conversations);
        ConversationSortTool.sortNoticesByTime(noticeModels);
        // refreshUI is posted to the main thread because loadFans runs this method on the IO
        // scheduler. onListsUpdated hands the rows to the list after that refresh, also on the main thread.
        Flowable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        listView.refreshUI();
                    }
                });
        // The same lists are passed on, with isUpdate unchanged.
        onListsUpdated(noticeModels, conversations, isUpdate);
    }

    /**
     * Fetch a batch of fan conversations
     *
     * @param startOffset starting offset
     * @param batchSize   conversations per batch
     */
    @SuppressLint("CheckResult")
    public void loadFans(int startOffset, int batchSize) {
        // subscribeOn and observeOn both use IO, so the DAO read, both map steps and the final
        // subscriber run off the main thread. Any exception in the chain reaches the empty error
        // consumer, and the lists keep their previous contents.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, List<ChatUser>>() {
                    @Override
                    public List<ChatUser> apply(@NonNull Boolean value) throws Exception {

                        // startOffset and batchSize go to loadAllFans unchanged and select which
                        // page of fans is read.
                        List<ChatUser> fans = ImChatDatabaseProvider.getInstance().getDatabase().chatUserDao().loadAllFans(startOffset, batchSize);
                        return fans;
                    }
                })
                .map(list -> extractUsers(list)) //提取数据源
                .map(list -> filterConversations(list))/* 根据userId的集合查询对应的会话 */
                .subscribe(list -> onConversationsLoaded(list),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    private void onListsUpdated(List<ChatNoticeModel> noticeModels, List<UserConversation> conversations, boolean isUpdate) {
        // scheduleDirect runs the delivery on the main thread, after the refreshUI posted earlier.
        AndroidSchedulers.mainThread().scheduleDirect(() -> listView.loadConversationList(noticeModels, conversations, isUpdate));
    }
}
