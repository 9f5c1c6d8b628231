/*
 * Loads and caches chat-group data for the IM layer, reading and writing the local chat database
 * through its group, user and relation DAOs and calling the group chat API for what is not stored.
 * getGroupList answers first with locally stored groups and then with groups fetched from the
 * network, both through the same listener. updateGroupTopFlags is the shared step that saves
 * fetched groups and keeps the pinned-group list in MessagePrefs in line with each group's
 * topFlag. getTopChatList fetches pinned chats, makes sure each has a conversation, stores groups,
 * members and relations, then posts a TabState event, while checkUserLimit reports a limit check
 * both to its listener and as an UpdateGroupInfoEvent.
 */
package cn.syvefen.android.component.utils;

import android.text.TextUtils;

import app.chat3.TabState;
import cn.syvefen.android.chat.bean.GroupMessageModel;
import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.lib.executors.LightExecutor;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.eventbus.EventBusHelper;
import executor.BackgroundExecutor;
import app.group.api.GroupChatApiService;
import app.group.api.GroupChatRepository;
import app.http.HttpCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.rxutil.BooleanConsumer;
import io.reactivex.schedulers.Schedulers;
import task.NamedTask;
import app.util2.CollectionUtils2;
import app.chat.db3.ChatDatabaseHolder;
import app.chat.db3.ImGroupDao;
import app.chat.db3.ImGroupUserRelationDao;
import app.chat.db3.ImUserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class IMGroupProvider {
    public interface OnGetImGroupListener{
        void onGetGroup(ImGroupBean imGroupBean);
    }

    public interface onGetGroupUserListener {
        void onGetGroupUser(LinkedHashMap<String, ImGroupBean> imGroupBeanLinkedHashMap);
    }

    public interface OnGetGroupListener{
        void onGetGroup(ImGroupBean imGroupBean, boolean isFromLocal);
    }

    /**
     * isFromLocal is true for the database pass and false for the network pass of getGroupList,
     * and one call can produce both.
     */
    public interface OnGetGroupListListener{
        void onGetGroup(List<ImGroupBean> imGroupBeans, boolean isFromLocal);
    }

    public interface OnCheckUserLimitListener{
        void onCheckUserLimit(LimitCheckModel limitCheckModel);
    }

    /**
     * Asks the server for the limit state of the given id and turns it into an
     * UpdateGroupInfoEvent of type 8 whose group id is that same id. limitState is 1 when the
     * check fails (with unban time and content), 2 when it passes but getOnClose is true (with the
     * close content), and 3 otherwise. The listener gets the model on success, where a null model
     * posts no event, and gets null on any error.
     */
    public static  void checkUserLimit(long userId,final OnCheckUserLimitListener listener){
        GroupChatApiService.userLimitCheckByGroupId(userId, new SimpleHttpCallback<LimitCheckModel>() {
            @Override
            public void onNext(LimitCheckModel checkModel) {
                ImGroupDao groupDao = ChatDatabaseHolder.getInstance().getDatabase().groupDao();
                // The database write runs on a background thread, so it may finish after the event
                // and the listener call below.
                BackgroundExecutor.execute(()->{
                    groupDao.applyLimitResult(checkModel,userId);;
                });
                if(checkModel != null){
                    UpdateGroupInfoEvent roomInfoEvent = new UpdateGroupInfoEvent();
                    roomInfoEvent.setGroupId(String.valueOf(userId));
                    roomInfoEvent.setType(8);
                    if(!checkModel.getCheckPass()){
                        roomInfoEvent.setUnbanTime(checkModel.getUnbanTime());
                        roomInfoEvent.setContent(checkModel.getContent());
                        roomInfoEvent.setLimitState(1);
                    }else if(checkModel.getOnClose()) {
                        roomInfoEvent.setContent(checkModel.getOnCloseContent());
                        roomInfoEvent.setLimitState(2);
                    }else {
                        roomInfoEvent.setLimitState(3);
                    }
                    EventBusHelper.post(roomInfoEvent);
                }
                listener.onCheckUserLimit(checkModel);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                listener.onCheckUserLimit(null);
            }
        });
    }

    /**
     * Removes ids of zero or below from the caller's list in place, so the list must be mutable;
     * an empty or fully filtered list returns without calling the listener. Ids found locally are
     * also removed from this same list, which then holds only the ids still to fetch.
     */
    public static void getGroupList(List<Long> groupIds, OnGetGroupListListener listener) {
        if(CollectionUtils2.isEmpty(groupIds)) return;
        for (Iterator<Long> iterator = groupIds.iterator(); iterator.hasNext(); ) {
            Long id = iterator.next();
            if (id <= 0) {
                iterator.remove();
            }
        }
        if(CollectionUtils2.isEmpty(groupIds)) return;

        ImGroupDao groupDao = ChatDatabaseHolder.getInstance().getDatabase().groupDao();
        Observable.just(groupIds)
                .subscribeOn(Schedulers.io())
                .map(longs -> {
                    //1.加载本地，没有的再从网络获取
                    List<ImGroupBean> localGroups = groupDao.getGroupsByIds(groupIds);
                    // Local groups reach the listener from the io thread with isFromLocal true,
                    // each carrying the preGroupName read by a separate getGroup lookup for its
                    // id.
                    if (localGroups != null && localGroups.size() > 0) {
                        for (ImGroupBean localUser : localGroups) {
                            ImGroupBean groupBean = groupDao.getGroup(localUser.groupId);
                            localUser.preGroupName = groupBean.preGroupName;
                            groupIds.remove(localUser.groupId);
                            // A pinned local group is added to the saved list here, but an
                            // unpinned one is not removed; only the network pass removes ids.
                            if(localUser.topFlag == 1) MessagePrefs.addToSavedList(Collections.singletonList(String.valueOf(localUser.groupId)));
                        }
                        listener.onGetGroup(localGroups, true);
                    }
                    return groupIds;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(realGroupIds -> {
                    if(CollectionUtils2.isEmpty(realGroupIds)) {
                       return;
                    }
                    // 只请求前 100 个群
                    Object[] objects = (realGroupIds.size() > 100 ? realGroupIds.subList(0, 100) : realGroupIds).toArray();
                    String idString = TextUtils.join(",", objects);
                    GroupChatRepository.INSTANCE.loadGroupsWithSettings(idString, new HttpCallback<List<ImGroupBean>>() {
                        @Override
                        public void onNext(List<ImGroupBean> groups) {
                            // A null or empty reply leaves the listener uncalled for the network
                            // pass.
                            if (CollectionUtils2.isEmpty(groups)) return;
                            // Saving runs on an io thread, and the listener is then called on the
                            // main thread with isFromLocal false.
                            LightExecutor.executeIo(new NamedTask("updateGroupBean") {
                                @Override
                                public void execute() {
                                    //3.更新本地数据库
                                    ArrayList<ImGroupBean> imGroupBeans = updateGroupTopFlags(new ArrayList<>(groups), groupDao);
                                    //4. 刷新UI
                                    LightExecutor.runBodyOnMain(() ->{
                                        listener.onGetGroup(imGroupBeans, false);
                                        return null;
                                    } );
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            // Errors are only logged and reported as a chat_list_get_group_error
                            // analytics event with the code and message; the listener hears
                            // nothing.
                            ChatLogTracker.logInfo("getUserByThread onError() called with: e = [" + msg + "]");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("code", code);
                            map.put("message", msg);
                            RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_group_error", map);
                        }
                    });
                }).subscribe(new BooleanConsumer<List<Long>>() {
                    // Subscribing is what starts the chain; this consumer's onNext only defers to
                    // its base class.
                    @Override
                   public void onNext(List<Long> value) {
                       super.onNext(value);

                    }
                });
    }

    /**
     * Saves each group, adds its id to the saved list in MessagePrefs when topFlag is 1 and
     * removes it otherwise, and returns the same beans in a new list in input order. getGroupList
     * calls it on an io thread because it writes the database once per group.
     */
    public static ArrayList<ImGroupBean> updateGroupTopFlags(ArrayList<ImGroupBean> groups, ImGroupDao groupDao) {
        ArrayList<ImGroupBean> imGroupBeans = new ArrayList<>();
        for (ImGroupBean user : groups) {
            groupDao.saveGroup(user);
            if(user.topFlag == 1) {
                MessagePrefs.addToSavedList(Collections.singletonList(String.valueOf(user.groupId)));
            } else {
                MessagePrefs.removeFromSavedList(Collections.singletonList(String.valueOf(user.groupId)));
            }
            imGroupBeans.add(user);
        }
        return imGroupBeans;
    }

    /**
     * Fetches the pinned group chats and hands the result to updateTopChats on a background
     * thread; the three DAOs are obtained on the calling thread and passed in. Errors get only the
     * base callback handling.
     */
    public static void getTopChatList() {
        ImGroupDao groupDao = ChatDatabaseHolder.getInstance().getDatabase().groupDao();
        ImUserDao imUserDao =  ChatDatabaseHolder.getInstance().getDatabase().userDao();
        ImGroupUserRelationDao groupUserRelationDao =  ChatDatabaseHolder.getInstance().getDatabase().relationDao();
        GroupChatApiService.getTopChatList(new SimpleHttpCallback<GroupMessageTopChatListModel>() {
            @Override
            public void onNext(GroupMessageTopChatListModel data) {
               BackgroundExecutor.execute(()->{
                   updateTopChats(data, groupUserRelationDao,groupDao, imUserDao);
               });

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

            }
        });

    }

    /**
     * Applies the pinned-chat list to local state and always ends by posting a TabState event,
     * even when data is null or the list is empty.
     */
    private static void updateTopChats(GroupMessageTopChatListModel data, ImGroupUserRelationDao groupUserRelationDao, ImGroupDao groupDao, ImUserDao imUserDao) {
        if(data!=null){
            ArrayList<GroupMessageModel> chatList = data.getChatList();
            if(chatList!=null&&chatList.size()>0){
                for (GroupMessageModel chatInfo : chatList) {
                    // A missing conversation of type 1 for the group is created with source
                    // getTopChatList, even for chats that have no roomers.
                    if (IMManager.getInstance().getChatManager()
                            .findConversation(String.valueOf(chatInfo.getGroupId()), 1) == null) {
                        IMManager.getInstance().getChatManager().createConversationWithSource(1, String.valueOf(chatInfo.getGroupId()), true, "getTopChatList");
                    }

                    ArrayList<GroupUserModel> roomerList = chatInfo.getRoomerList();
                    // Chats without roomers get a conversation but no stored group, user or
                    // relation rows.
                    if(roomerList!=null&&roomerList.size()>0){
                        ImGroupBean groupBean = new ImGroupBean();
                        ArrayList<ImUserBean> users=new ArrayList<>();
                        ArrayList<ImGroupUserRelationBean> relations=new ArrayList<>();
                        // Chat-level fields are copied first, so the current user's entry copied
                        // in the loop is applied after them.
                        groupBean.copyGroupMsg(chatInfo);
                        for (GroupUserModel roomer : roomerList) {
                            ImGroupUserRelationBean relationBean = new ImGroupUserRelationBean();
                            // Only the current user's own entry changes the group bean, the
                            // push-flag id set and the saved list; a push flag of -1 or 1 adds the
                            // group id to the set, and nothing here removes it.
                            if(UserSession.getCurrentUserId().equals(String.valueOf(roomer.getUserId()))){
                                if(roomer.getPushFlag() == -1 || roomer.getPushFlag() == 1){
                                    ChatMsgHelper.getInstance().getPushFlagGroupIds().add(String.valueOf(roomer.getGroupId()));
                                }
                                groupBean.copy(roomer);
                                if(roomer.getTopFlag() == 1) {
                                    MessagePrefs.addToSavedList(Collections.singletonList(String.valueOf(roomer.getGroupId())));
                                } else {
                                    MessagePrefs.removeFromSavedList(Collections.singletonList(String.valueOf(roomer.getGroupId())));
                                }
                            }
                            // Every roomer, the current user included, becomes one user bean and
                            // one relation.
                            ImUserBean userBean=new ImUserBean();
                            userBean.setGroup(roomer.getUserId(),roomer.getAvatarColor(),roomer.getAvatarName(),
                                    roomer.getCommodityUrl(),roomer.getSignature(),null);
                            relationBean.copy(roomer);
                            users.add(userBean);
                            relations.add(relationBean);
                        }
                        // Relations, then the group, then the users are written, so each chat's
                        // batch is stored before the next chat is handled.
                        groupUserRelationDao.saveRelationsAndCheckSelf(relations,groupBean.groupId);
                        groupDao.saveGroup(groupBean);
                        imUserDao.encryptAndInsertUsers(users);
                    }
                }
            }
        }
        EventBusHelper.post(new TabState());
    }
}
