/*
 * Static ObjectBox metadata for MineCompat: entity and database names, entity id 1, four Property
 * descriptors, the id getter and the cursor factory. MineCompatCursor and the BoxStore read these.
 * The entity id and property ids 1 to 4 match those declared for MineCompat in
 * ObjectBoxModelBuilder, so both must change together.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.convert.MineConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

@SuppressWarnings("unchecked")
public final class MineCompat_ implements EntityInfo<MineCompat> {

    // Leading underscores for static constants to avoid clashing with property names

    /**
     * Internal DB name used by ObjectBox.
     */
    public static final String __DB_NAME = "MineCompat";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "MineCompat";

    public static final Class<MineCompat> __ENTITY_CLASS = MineCompat.class;

    public static final CursorFactory<MineCompat> __CURSOR_FACTORY = new MineCompatCursor.MineCompatCursorFactory();

    @Internal
    static final MineCompatIdGetter __ID_GETTER = new MineCompatIdGetter();

    /**
     * Declared before the Property fields because static fields initialize in text order. If it
     * were moved below them, each Property would receive a null owner.
     */
    public static final MineCompat_ __INSTANCE = new MineCompat_();

    public static final Property<MineCompat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MineCompat> userIdEcpt = new Property<>(__INSTANCE, 1, 2, String.class, "userIdEcpt");

    public static final Property<MineCompat> isMainUser = new Property<>(__INSTANCE, 2, 3, boolean.class, "isMainUser");

    /**
     * Stored as a String but exposed as a Mine, with MineConvert doing the conversion both ways.
     */
    public static final Property<MineCompat> mine = new Property<>(__INSTANCE, 3, 4, String.class, "mine", false, "mine", MineConvert.class, Mine.class);

    /**
     * Order follows each Property's ordinal, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MineCompat>[] __ALL_PROPERTIES = new Property[]{
            id,
            userIdEcpt,
            isMainUser,
            mine
    };

    public static final Property<MineCompat> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MineCompat> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MineCompat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MineCompat> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MineCompat> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MineCompat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the raw id field, which stays 0 on a fresh entity until a put assigns one.
     */
    @Internal
    static final class MineCompatIdGetter implements IdGetter<MineCompat> {
        @Override
        public long getId(MineCompat object) {
            return object.id;
        }
    }


}
