/*
 * Detects and recovers from a corrupted ObjectBox chat store. Database calls wrapped in runSafely
 * report every failure through onDbError, which sets a shared static flag only for
 * FileCorruptException; restoreIfCorrupted later acts on that flag. Recovery first copies group
 * messages, chat messages and sessions into a temporary store, wipes and reopens the main store,
 * copies them back, then probes reads. If copying or probing fails, it wipes the store empty and
 * probes again. Each stage is logged through ImSdkBridge.traceLog, and the callback gets true only
 * when the copy-back path passes the probe.
 */
package cn.syvefen.imlib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.database.DbStoreBuilder;
import cn.syvefen.imlib.database.GroupMsgDb;

import app.im.ImSdkBridge;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.FileCorruptException;

import java.util.HashMap;
import java.util.List;

import app.im3.ErrorReporter;

public class IMCrashHelper {


    /**
     * Holds 1 after a FileCorruptException was seen and 0 otherwise; only onDbError sets it and
     * only restoreDatabase clears it.
     */
    private static int corruptFlag; //当前DB状态是否损坏

    /**
     * Probes by reading. For every session with chatType 0 it loads the conversation's last
     * message, unread count and timestamp, then reads unread count and last message for all
     * conversations. Any throwable gives false, so true only means those reads ran without
     * throwing.
     */
    private static boolean checkDatabase(){
        try{
            List<ChatSessionDb> chatSessionDbs =  ChatDbManager.getInstance().getAllSessions();
            for(ChatSessionDb chatSessionDb: chatSessionDbs){
                if(chatSessionDb.chatType==0){
                    Conversation conversation =IMManager.getInstance().getChatManager().getConversationByTo(chatSessionDb.toUserId);
                    if(conversation!=null){
                        conversation.getLastMessage();
                        conversation.getUnreadCount();
                        ChatDbManager.getInstance().getTimestamp(conversation.getSessionId());
                    }
                }
            }
            List<Conversation> allConversations = IMManager.getInstance().getChatManager().getAllConversations();
            for(Conversation conversation: allConversations){
                conversation.getUnreadCount();// 消息未读数
                conversation.getLastMessage();
            }
            return true;
        }catch (Throwable e){

        }
        return false;
    }

    /**
     * Returns the callback's value, or null when it throws; the throwable is reported and not
     * rethrown, so callers must handle null.
     */
    public static <T> T runSafely(CallbackWithType<T> callback){
        T result=null;
        try {
            result= callback.callback();
        } catch (Throwable throwable) {
            onDbError(throwable);
        }
        return result;
    }

    /**
     * Last resort with the same preconditions as backupToTempDb. It deletes every file, then
     * switchUserInternal opens a fresh store for the same user, so all stored chat data is gone.
     */
    private static boolean resetDatabase(){
        BoxStore boxStore = ChatDbManager.getInstance().getBoxStore();
        if(boxStore==null){
            return false;
        }
        Context context = ImSdkBridge.getContext();
        if(context==null){
            return false;
        }
        String userId = ImSdkBridge.getUserId();
        if(TextUtils.isEmpty(userId)){
            return false;
        }
        // ObjectBox only deletes a store's files once the store is closed, so close must come
        // first.
        boxStore.close();
        boxStore.deleteAllFiles();
        ChatDbManager.getInstance().switchUserInternal(context,userId,true);
        return true;
    }

    /**
     * Runs on the caller's thread. When the flag is not set, the callback receives false without
     * touching the database.
     */
    public static void restoreIfCorrupted(final Callback callback){
        if(corruptFlag==1){
            restoreDatabase(callback);
        }else {
            callback.callback(false);
        }
    }


    public static void restoreDatabase(Callback callback){
        // The flag is cleared before any work, so a later restoreIfCorrupted does nothing unless
        // onDbError sees a new corruption.
        corruptFlag = 0;
        boolean result=false;
        // One map is reused for every trace event; its "result" key is overwritten at each stage,
        // so each log carries the latest outcome, and the first event is sent with an empty map.
        HashMap<String,Object> params =new HashMap<>();
        ImSdkBridge.traceLog("pef","ChatIM_save2TempRestoreStart",params);
        try {
            result = backupToTempDb();
        } catch (Throwable e) {
            ErrorReporter.reportError(e);
            ImSdkBridge.traceLog("pef","ChatIM_save2TempRestoreCrash",params);
        }
        params.put("result",result);
        ImSdkBridge.traceLog("pef","ChatIM_save2TempRestoreFinish",params);
        // Probes only when the copy succeeded; otherwise result stays false and control falls
        // through to the reset.
        if(result){
            try {
                result = checkDatabase();
            } catch (Throwable e) {
                ErrorReporter.reportError(e);
                params.put("result",false);
                ImSdkBridge.traceLog("pef","ChatIM_checkDBCrash",params);
                result = false;
            }
        }
        params.put("result",result);
        ImSdkBridge.traceLog("pef","ChatIM_checkDBFinish",params);
        // Success path: the callback runs before the success trace and the reset is skipped.
        if(result){
            callback.callback(true);
            ImSdkBridge.traceLog("pef","ChatIM_SuccessCallback",params);
            return;
        }

        // Reached when copying or probing failed. If resetDatabase throws, result keeps its
        // earlier false.
        try {
            result = resetDatabase();
        } catch (Throwable e) {
            ErrorReporter.reportError(e);
            params.put("result",false);
            ImSdkBridge.traceLog("pef","ChatIM_deleteAllDataRestoreCrash",params);
        }
        params.put("result",result);
        ImSdkBridge.traceLog("pef","ChatIM_deleteAllDataRestoreFinish",params);
        if(result){
            try {
                result = checkDatabase();
            } catch (Throwable e) {
                ErrorReporter.reportError(e);
                params.put("result",false);
                ImSdkBridge.traceLog("pef","ChatIM_checkDBInDeleteCrash",params);
                result = false;
            }
        }
        params.put("result",result);
        ImSdkBridge.traceLog("pef","ChatIM_checkDBInDeleteFinish",params);
        // The callback gets false whether or not the reset and second probe succeed.
        callback.callback(false);
    }


    public static int getCorruptFlag() {
        return corruptFlag;
    }

    public static void onDbError(Throwable throwable){
        if(throwable instanceof FileCorruptException){
            corruptFlag = 1;
        }
        ErrorReporter.reportError(throwable);
    }

    /**
     * Returns false without changing anything when the store, context or user id is missing.
     */
    private static boolean backupToTempDb(){
        BoxStore boxStore = ChatDbManager.getInstance().getBoxStore();
        if(boxStore==null){
            return false;
        }
        Context context = ImSdkBridge.getContext();
        if(context==null){
            return false;
        }
        String userId = ImSdkBridge.getUserId();
        if(TextUtils.isEmpty(userId)){
            return false;
        }
        Box<GroupMsgDb> groupMsgDbBox = boxStore.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgDbBox = boxStore.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionDbBox = boxStore.boxFor(ChatSessionDb.class);
        // The temp store is named the user id plus "db_temp" and opened through the same builder
        // as the main store.
        BoxStore tempboxStore= DbStoreBuilder.builder().androidContext(context).name(userId + "db_temp").maxSizeInKByte(10485760L).build();
        try {
        Box<GroupMsgDb> groupMsgDbTempBox = tempboxStore.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgDbTempBox = tempboxStore.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionDbTempBox = tempboxStore.boxFor(ChatSessionDb.class);

        List<GroupMsgDb> groupMsgDbList = groupMsgDbBox.getAll();
        for(GroupMsgDb groupMsgDb : groupMsgDbList){
            // An id of 0 makes ObjectBox treat the object as new and assign a fresh id on put.
            groupMsgDb.id = 0;
            groupMsgDbTempBox.put(groupMsgDb);
        }

        List<ChatMsgDb> chatMsgDbList = chatMsgDbBox.getAll();
        for(ChatMsgDb chatMsgDb : chatMsgDbList){
            chatMsgDb.id = 0;
            chatMsgDbTempBox.put(chatMsgDb);
        }

        List<ChatSessionDb> chatSessionDbList = chatSessionDbBox.getAll();
        for(ChatSessionDb chatSessionDb : chatSessionDbList){
            chatSessionDb.id = 0;
            chatSessionDbTempBox.put(chatSessionDb);
        }

        // After the old store is closed and its files deleted, switchUserInternal opens a new
        // store, so the store must be fetched again from ChatDbManager.
        boxStore.close();
        boxStore.deleteAllFiles();
        ChatDbManager.getInstance().switchUserInternal(context,userId,true);
        boxStore= ChatDbManager.getInstance().getBoxStore();
        Box<GroupMsgDb> groupMsgDbTempBox2 = boxStore.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgDbTempBox2 = boxStore.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionDbTempBox2 = boxStore.boxFor(ChatSessionDb.class);
        groupMsgDbList = groupMsgDbTempBox.getAll();
        for(GroupMsgDb groupMsgDb : groupMsgDbList){
            // Ids are zeroed again because these objects carry the ids assigned in the temp store.
            groupMsgDb.id = 0;
            groupMsgDbTempBox2.put(groupMsgDb);
        }

        chatMsgDbList = chatMsgDbTempBox.getAll();
        for(ChatMsgDb chatMsgDb : chatMsgDbList){
            chatMsgDb.id = 0;
            chatMsgDbTempBox2.put(chatMsgDb);
        }

        chatSessionDbList = chatSessionDbTempBox.getAll();
        for(ChatSessionDb chatSessionDb : chatSessionDbList){
            chatSessionDb.id = 0;
            chatSessionDbTempBox2.put(chatSessionDb);
        }

        // Reached only after all three entity types were copied back.
        return true;
        } finally {
            // The temp store is closed and n() is called whether or not the copies finish.
            tempboxStore.close();
            tempboxStore.deleteAllFiles();
        }
    }

    public static interface Callback {
        public void callback(boolean resetDB);
    }

    public static interface CallbackWithType<T> {
        public T callback();
    }

}
