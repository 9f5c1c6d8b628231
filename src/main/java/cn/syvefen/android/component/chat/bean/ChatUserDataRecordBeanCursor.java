/*
 * ObjectBox cursor that writes ChatUserDataRecordBean rows. put turns each field into a property
 * id and value pair, converting the nested record to a String first, then hands them to the native
 * collect call. The static property ids and the id getter come from ChatUserDataRecordBean_, and
 * the factory nested here is the one ChatUserDataRecordBean_ exposes so the store can create
 * cursors.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatUserDataRecordBeanCursor extends Cursor<ChatUserDataRecordBean> {
    /**
     * Each cursor has its own converter, and only put uses it, to turn the record into its stored
     * String form.
     */
    private final ChatUserRecordConverter recordConverter = new ChatUserRecordConverter();
    private static final ChatUserDataRecordBean_.ChatUserDataRecordBeanIdGetter idGetter = ChatUserDataRecordBean_.__ID_GETTER;

    private static final int __ID_userIdEcpt = ChatUserDataRecordBean_.userIdEcpt.id;
    private static final int __ID_chatUserRecordBean = ChatUserDataRecordBean_.chatUserRecordBean.id;

    public ChatUserDataRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatUserDataRecordBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ChatUserDataRecordBean entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ChatUserDataRecordBean entity) {
        String userIdEcpt = entity.userIdEcpt;
        // A property id of 0 makes collect skip that slot, so a null userIdEcpt is left out rather
        // than written.
        int __id1 = userIdEcpt != null ? __ID_userIdEcpt : 0;
        ChatUserRecordBean chatUserRecordBean = entity.chatUserRecordBean;
        int __id2 = chatUserRecordBean != null ? __ID_chatUserRecordBean : 0;
        // The converter runs only for a non-null record; a null record leaves both the id and the
        // value empty.
        String chatUserRecordBean__id2ValueConverted = __id2 != 0 ? recordConverter.convertToDatabaseValue(chatUserRecordBean) : null;

        // Only the two string slots are used; every other slot is passed as 0 or null. An
        // entity.id of 0 asks ObjectBox to assign a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, userIdEcpt, __id2, chatUserRecordBean__id2ValueConverted,
                0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the assigned id back means a later put of the same object updates that row
        // instead of inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class ChatUserDataRecordBeanCursorFactory implements CursorFactory<ChatUserDataRecordBean> {
        @Override
        public Cursor<ChatUserDataRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatUserDataRecordBeanCursor(tx, cursor, boxStore);
        }
    }
}
