/*
 * ObjectBox metadata for ChatUserDataRecordBean: the entity's name and id, its three properties,
 * the id getter and the cursor factory. The cursor reads its property ids and id getter from here,
 * and the store uses getCursorFactory to create ChatUserDataRecordBeanCursor instances. getDbName,
 * getEntityName and getEntityId return literals that repeat the static constants, so changing one
 * needs the same change in the other.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChatUserDataRecordBean_ implements EntityInfo<ChatUserDataRecordBean> {

    public static final String __DB_NAME = "ChatUserDataRecordBean";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ChatUserDataRecordBean";
    public static final Class<ChatUserDataRecordBean> __ENTITY_CLASS = ChatUserDataRecordBean.class;

    // The instance must be created before the properties, which reference it
    public static final ChatUserDataRecordBean_ __INSTANCE = new ChatUserDataRecordBean_();

    /**
     * Ordinal 0 and property id 1; the true flag marks this as the id property.
     */
    public static final Property<ChatUserDataRecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property id 2 is what the cursor reads as __ID_userIdEcpt.
     */
    public static final Property<ChatUserDataRecordBean> userIdEcpt = new Property<>(__INSTANCE, 1, 2, String.class, "userIdEcpt");
    /**
     * Stored as a String but typed ChatUserRecordBean in Java, with ChatUserRecordConverter
     * linking the two. Property id 3 is what the cursor reads as __ID_chatUserRecordBean.
     */
    public static final Property<ChatUserDataRecordBean> chatUserRecordBean = new Property<>(__INSTANCE, 2, 3, String.class, "chatUserRecordBean", false, "chatUserRecordBean", ChatUserRecordConverter.class, ChatUserRecordBean.class);

    /**
     * Array order follows the ordinals 0, 1 and 2 given to the properties above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ChatUserDataRecordBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userIdEcpt,
            chatUserRecordBean
    };
    public static final Property<ChatUserDataRecordBean> __ID_PROPERTY = id;

    /**
     * Reuses the cursor class's nested factory, so ObjectBox can build cursors from this metadata
     * alone.
     */
    public static final CursorFactory<ChatUserDataRecordBean> __CURSOR_FACTORY = new ChatUserDataRecordBeanCursor.ChatUserDataRecordBeanCursorFactory();

    @Internal
    static final class ChatUserDataRecordBeanIdGetter implements IdGetter<ChatUserDataRecordBean> {
        @Override
        public long getId(ChatUserDataRecordBean object) {
            return object.id;
        }
    }

    @Internal
    static final ChatUserDataRecordBeanIdGetter __ID_GETTER = new ChatUserDataRecordBeanIdGetter();

    @Override
    public Property<ChatUserDataRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatUserDataRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "ChatUserDataRecordBean";
    }

    @Override
    public String getEntityName() {
        return "ChatUserDataRecordBean";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<ChatUserDataRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ChatUserDataRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ChatUserDataRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

}
