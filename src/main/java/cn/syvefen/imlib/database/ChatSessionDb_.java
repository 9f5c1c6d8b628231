package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of ChatSessionDb: its properties for queries, id access and cursor. */
public final class ChatSessionDb_ implements EntityInfo<ChatSessionDb> {
    public static final String __DB_NAME = "ChatSessionDb";
    public static final int __ENTITY_ID = 2;
    public static final Class<ChatSessionDb> __ENTITY_CLASS = ChatSessionDb.class;
    public static final ChatSessionDb_ __INSTANCE = new ChatSessionDb_();

    public static final Property<ChatSessionDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatSessionDb> sessionId = new Property<>(__INSTANCE, 1, 2, String.class, "sessionId");
    public static final Property<ChatSessionDb> userId = new Property<>(__INSTANCE, 2, 3, String.class, "userId");
    public static final Property<ChatSessionDb> toUserId = new Property<>(__INSTANCE, 3, 4, String.class, "toUserId");
    public static final Property<ChatSessionDb> chatType = new Property<>(__INSTANCE, 4, 5, int.class, "chatType");
    public static final Property<ChatSessionDb> timestamp = new Property<>(__INSTANCE, 5, 6, long.class, "timestamp");
    public static final Property<ChatSessionDb> lastMsgText = new Property<>(__INSTANCE, 6, 7, String.class, "lastMsgText");
    public static final Property<ChatSessionDb> unReadCount = new Property<>(__INSTANCE, 7, 8, int.class, "unReadCount");
    public static final Property<ChatSessionDb> extInfo = new Property<>(__INSTANCE, 8, 9, String.class, "extInfo");

    @SuppressWarnings("unchecked")
    public static final Property<ChatSessionDb>[] __ALL_PROPERTIES = new Property[]{id, sessionId, userId, toUserId, chatType, timestamp, lastMsgText, unReadCount, extInfo};

    static final IdGetter<ChatSessionDb> __ID_GETTER = object -> object.id;

    /** Writes one object: takes its id, or hands out the next one for a new object (id 0). */
    static final class ChatSessionDbCursor extends Cursor<ChatSessionDb> {
        ChatSessionDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
            super(tx, cursor, __INSTANCE, boxStore);
        }

        @Override
        public long getId(ChatSessionDb entity) {
            return entity.id;
        }

        @Override
        public long put(ChatSessionDb entity) {
            entity.id = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, 0L, 0, 0L, 0, 0L, 0, 0L);
            return entity.id;
        }
    }

    static final CursorFactory<ChatSessionDb> __CURSOR_FACTORY = ChatSessionDbCursor::new;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatSessionDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ChatSessionDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatSessionDb> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<ChatSessionDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatSessionDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
