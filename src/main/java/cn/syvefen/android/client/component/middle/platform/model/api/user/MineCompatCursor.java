/*
 * ObjectBox cursor that writes MineCompat records. put gathers property ids from MineCompat_,
 * converts the Mine to its String form with MineConvert and passes everything to the native
 * collect call. It then stores the returned id back on the entity. MineCompat_ exposes the nested
 * factory so that ObjectBox can create this cursor for a transaction.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.convert.MineConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 身份复合转换cursor
 */
public final class MineCompatCursor extends Cursor<MineCompat> {
    private static final MineCompat_.MineCompatIdGetter idGetter = MineCompat_.__ID_GETTER;
    private static final int userIdEcptId = MineCompat_.userIdEcpt.id;
    /**
     * Converter instance used by this cursor only for the mine property.
     */
    private final MineConvert mineConverter = new MineConvert();
    private static final int isMainUserId = MineCompat_.isMainUser.id;
    private static final int mineId = MineCompat_.mine.id;
    public MineCompatCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MineCompat_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MineCompat entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(MineCompat entity) {
        // A property id of 0 marks a slot as unused, so a null userIdEcpt or mine is passed as
        // absent rather than under its real property id.
        int userIdEcptId = 0;
        String userIdEcpt = entity.userIdEcpt;
        if (userIdEcpt != null) {
            userIdEcptId = MineCompatCursor.userIdEcptId;
        }
        int mineId = 0;
        Mine mine = entity.mine;
        if (mine != null) {
            mineId = MineCompatCursor.mineId;
        }
        String mineValue = null;
        if (mineId != 0) {
            mineValue = mineConverter.convertToDatabaseValue(mine);
        }
        // The boolean travels as a long, 1 or 0; the remaining slots are zeros and nulls.
        long id = collect313311(cursor, entity.id, 3, userIdEcptId, userIdEcpt, mineId, mineValue,
                0, null, 0, null,
                isMainUserId, (long) (entity.isMainUser ? 1 : 0), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back lets later puts of the same object update that record
        // rather than insert a new one.
        entity.id = id;
        return id;
    }

    @Internal
    static final class MineCompatCursorFactory implements CursorFactory<MineCompat> {
        @Override
        public Cursor<MineCompat> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MineCompatCursor(tx, cursor, boxStore);
        }
    }
}
