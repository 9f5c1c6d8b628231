package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of ChatMsgDb: its properties for queries, id access and cursor. */
public final class ChatMsgDb_ implements EntityInfo<ChatMsgDb> {
    public static final String __DB_NAME = "ChatMsgDb";
    public static final int __ENTITY_ID = 1;
    public static final Class<ChatMsgDb> __ENTITY_CLASS = ChatMsgDb.class;
    public static final ChatMsgDb_ __INSTANCE = new ChatMsgDb_();

    public static final Property<ChatMsgDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatMsgDb> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");
    public static final Property<ChatMsgDb> sessionId = new Property<>(__INSTANCE, 2, 3, String.class, "sessionId");
    public static final Property<ChatMsgDb> senderId = new Property<>(__INSTANCE, 3, 4, String.class, "senderId");
    public static final Property<ChatMsgDb> quoteMsgId = new Property<>(__INSTANCE, 4, 5, String.class, "quoteMsgId");
    public static final Property<ChatMsgDb> msgType = new Property<>(__INSTANCE, 5, 6, int.class, "msgType");
    public static final Property<ChatMsgDb> msgStatus = new Property<>(__INSTANCE, 6, 7, int.class, "msgStatus");
    public static final Property<ChatMsgDb> msgReceiveStatus = new Property<>(__INSTANCE, 7, 8, int.class, "msgReceiveStatus");
    public static final Property<ChatMsgDb> showType = new Property<>(__INSTANCE, 8, 9, int.class, "showType");
    public static final Property<ChatMsgDb> serverTime = new Property<>(__INSTANCE, 9, 10, long.class, "serverTime");
    public static final Property<ChatMsgDb> date = new Property<>(__INSTANCE, 10, 11, String.class, "date");
    public static final Property<ChatMsgDb> text = new Property<>(__INSTANCE, 11, 12, String.class, "text");
    public static final Property<ChatMsgDb> msgContent = new Property<>(__INSTANCE, 12, 13, String.class, "msgContent");

    @SuppressWarnings("unchecked")
    public static final Property<ChatMsgDb>[] __ALL_PROPERTIES = new Property[]{id, msgId, sessionId, senderId, quoteMsgId, msgType, msgStatus, msgReceiveStatus, showType, serverTime, date, text, msgContent};

    static final IdGetter<ChatMsgDb> __ID_GETTER = object -> object.id;

    /** Writes one object: takes its id, or hands out the next one for a new object (id 0). */
    static final class ChatMsgDbCursor extends Cursor<ChatMsgDb> {
        ChatMsgDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
            super(tx, cursor, __INSTANCE, boxStore);
        }

        @Override
        public long getId(ChatMsgDb entity) {
            return entity.id;
        }

        @Override
        public long put(ChatMsgDb entity) {
            entity.id = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, 0L, 0, 0L, 0, 0L, 0, 0L);
            return entity.id;
        }
    }

    static final CursorFactory<ChatMsgDb> __CURSOR_FACTORY = ChatMsgDbCursor::new;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatMsgDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ChatMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMsgDb> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<ChatMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
