/*
 * Stores PushUnReadCountEntity objects through ObjectBox's native cursor; PushUnReadCountEntity_
 * hands its Factory to the store, which builds one cursor per transaction.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor of PushUnReadCountEntity: writes the four String properties in one collect call.
 */
public final class PushUnReadCountEntityCursor extends Cursor<PushUnReadCountEntity> {

    public PushUnReadCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushUnReadCountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PushUnReadCountEntity entity) {
        return entity.id;
    }

    @Override
    public long put(PushUnReadCountEntity entity) {
        // A null String gets property id 0, which tells the native side to skip that property;
        // flags 3 mark this single call as both the first and the last of the put.
        long id = collect400000(cursor, entity.id, 3,
                entity.userIdEcpt != null ? PushUnReadCountEntity_.userIdEcpt.id : 0, entity.userIdEcpt,
                entity.messageType != null ? PushUnReadCountEntity_.messageType.id : 0, entity.messageType,
                entity.talk != null ? PushUnReadCountEntity_.talk.id : 0, entity.talk,
                entity.interact != null ? PushUnReadCountEntity_.interact.id : 0, entity.interact);
        // Writing the returned id back means an entity put with id 0 keeps the newly assigned id,
        // so a second put updates it instead of inserting again.
        entity.id = id;
        return id;
    }

    static final class Factory implements CursorFactory<PushUnReadCountEntity> {
        @Override
        public Cursor<PushUnReadCountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PushUnReadCountEntityCursor(tx, cursor, boxStore);
        }
    }
}
