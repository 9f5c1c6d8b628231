// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox;

/**
 * Writes one entity; generated subclasses implement getId and put, and put calls collect313311,
 * which here hands out the id (the given one, or the next free one of the box).
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA4, byte[] valueBA4, int idLong5, long valueLong5, int idLong6, long valueLong6,
            int idLong7, long valueLong7, int idInt8, int valueInt8, int idInt9, int valueInt9,
            int idInt10, int valueInt10, int idFloat11, float valueFloat11, int idDouble12, double valueDouble12) {
        return boxStore.boxFor(entityInfo.getEntityClass()).assignId(keyIfComplete);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags, int idStr1, String valueStr1,
            int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return boxStore.boxFor(entityInfo.getEntityClass()).assignId(keyIfComplete);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
            int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return boxStore.boxFor(entityInfo.getEntityClass()).assignId(keyIfComplete);
    }
}
