/*
 * Describes PushUnReadCountEntity to ObjectBox: its name, id, class, properties, how to read an
 * object's id and how to build a cursor. The store and queries read these static values through
 * the getter methods. The Property constants below are what query conditions use, and their ids
 * are what PushUnReadCountEntityCursor.put passes for each String property.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info of PushUnReadCountEntity; the entity and property ids match definePushUnReadCountEntity.
 */
public final class PushUnReadCountEntity_ implements EntityInfo<PushUnReadCountEntity> {

    public static final String __ENTITY_NAME = "PushUnReadCountEntity";

    public static final int __ENTITY_ID = 2;

    public static final Class<PushUnReadCountEntity> __ENTITY_CLASS = PushUnReadCountEntity.class;

    public static final CursorFactory<PushUnReadCountEntity> __CURSOR_FACTORY = new PushUnReadCountEntityCursor.Factory();

    /**
     * Reads the id without reflection; an id of 0 means the object has not been stored yet.
     */
    @Internal
    static final IdGetter<PushUnReadCountEntity> __ID_GETTER = object -> object.id;

    /**
     * __INSTANCE must be created before the Property fields below, since each takes it as its
     * owner; static fields initialize in order, so moving it down would hand them null.
     */
    public static final PushUnReadCountEntity_ __INSTANCE = new PushUnReadCountEntity_();

    /**
     * Arguments are ordinal, property id, type and name; only the id property is flagged true as
     * the primary key, and ids 1 to 5 must stay stable for the stored data.
     */
    public static final Property<PushUnReadCountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PushUnReadCountEntity> userIdEcpt = new Property<>(__INSTANCE, 1, 2, String.class, "userIdEcpt");
    public static final Property<PushUnReadCountEntity> messageType = new Property<>(__INSTANCE, 2, 3, String.class, "messageType");
    public static final Property<PushUnReadCountEntity> talk = new Property<>(__INSTANCE, 3, 4, String.class, "talk");
    public static final Property<PushUnReadCountEntity> interact = new Property<>(__INSTANCE, 4, 5, String.class, "interact");

    @SuppressWarnings("unchecked")
    public static final Property<PushUnReadCountEntity>[] __ALL_PROPERTIES = new Property[]{id, userIdEcpt, messageType, talk, interact};

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PushUnReadCountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * The database name is the same as the entity name.
     */
    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<PushUnReadCountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PushUnReadCountEntity> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<PushUnReadCountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PushUnReadCountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
