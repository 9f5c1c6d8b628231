package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox description of GroupMsgDb: its properties for queries, id access and cursor. */
public final class GroupMsgDb_ implements EntityInfo<GroupMsgDb> {
    public static final String __DB_NAME = "GroupMsgDb";
    public static final int __ENTITY_ID = 3;
    public static final Class<GroupMsgDb> __ENTITY_CLASS = GroupMsgDb.class;
    public static final GroupMsgDb_ __INSTANCE = new GroupMsgDb_();

    public static final Property<GroupMsgDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<GroupMsgDb> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");
    public static final Property<GroupMsgDb> sessionId = new Property<>(__INSTANCE, 2, 3, long.class, "sessionId");
    public static final Property<GroupMsgDb> senderId = new Property<>(__INSTANCE, 3, 4, String.class, "senderId");
    public static final Property<GroupMsgDb> msgType = new Property<>(__INSTANCE, 4, 5, int.class, "msgType");
    public static final Property<GroupMsgDb> showType = new Property<>(__INSTANCE, 5, 6, int.class, "showType");
    public static final Property<GroupMsgDb> serverTime = new Property<>(__INSTANCE, 6, 7, long.class, "serverTime");
    public static final Property<GroupMsgDb> text = new Property<>(__INSTANCE, 7, 8, String.class, "text");
    public static final Property<GroupMsgDb> msgContent = new Property<>(__INSTANCE, 8, 9, String.class, "msgContent");

    @SuppressWarnings("unchecked")
    public static final Property<GroupMsgDb>[] __ALL_PROPERTIES = new Property[]{id, msgId, sessionId, senderId, msgType, showType, serverTime, text, msgContent};

    static final IdGetter<GroupMsgDb> __ID_GETTER = object -> object.id;

    /** Writes one object: takes its id, or hands out the next one for a new object (id 0). */
    static final class GroupMsgDbCursor extends Cursor<GroupMsgDb> {
        GroupMsgDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
            super(tx, cursor, __INSTANCE, boxStore);
        }

        @Override
        public long getId(GroupMsgDb entity) {
            return entity.id;
        }

        @Override
        public long put(GroupMsgDb entity) {
            entity.id = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, 0L, 0, 0L, 0, 0L, 0, 0L);
            return entity.id;
        }
    }

    static final CursorFactory<GroupMsgDb> __CURSOR_FACTORY = GroupMsgDbCursor::new;

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GroupMsgDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<GroupMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GroupMsgDb> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<GroupMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GroupMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
