/*
 * Stores and reads ImUserBean rows in the im_user_bean table. Both insert adapters write a bean
 * through bindUser, and every read turns a cursor row back into a bean through readUser. Object
 * fields such as intimacy and the ringmates travel as JSON text. Each public method first asserts
 * it is not inside a suspending transaction, and every method that writes runs its statement in
 * its own transaction. Pooled queries and shared statements are acquired per call and released in
 * a finally block.
 */
package app.chat.db3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.Ringmate;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

/**
 * Room implementation of {@link ImUserDao} on the im_user_bean table of {@link ImGroupDatabase}
 * (what Room's processor would generate). Object columns hold JSON ({@link RoomTypeConverters}).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImUserDaoImpl extends ImUserDao {
    /** The stored columns, in the order of the table, the inserts and {@link #readUser}. */
    static final String COLUMNS = "`userId`,`userIdEcpt`,`signature`,`alias`,`comeFrom`,`avatarColor`,`avatarName`,"
            + "`intimacy`,`mutualFollow`,`genderelation`,`followed`,`follow`,`blocked`,`blockedByTarget`,"
            + "`targetUserRingmate`,`myUserRingmate`,`deleteTime`,`targetToMeAlias`,`complaintSensitive`,"
            + "`chatState`,`abChatReason`,`top`,`state`,`userAppVersion`,`isBirthday`,`superVIP`,"
            + "`showSuperVIP`,`isTeenager`,`commodityUrl`,`reAvatar`,`abnormalReason`,`accountType`";
    // There are 32 markers, one for each name in COLUMNS, and bindUser fills indexes 1 to 32 in
    // that same order; adding a column means changing all three together.
    private static final String PLACEHOLDERS = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

    private final RoomDatabase __db;
    // OR REPLACE: a row that clashes with the new one on a unique or primary key is deleted, and
    // the new row is written in its place.
    private final EntityInsertionAdapter<ImUserBean> __insertReplace;
    // OR IGNORE: on such a clash the stored row stays unchanged and nothing is written.
    private final EntityInsertionAdapter<ImUserBean> __insertIgnore;
    // A single compiled UPDATE is reused across calls; each call must acquire it and release it
    // when done.
    private final SharedSQLiteStatement __updateUserProfile;
    private final SharedSQLiteStatement __updateAlias;

    public ImUserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertReplace = new EntityInsertionAdapter<ImUserBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `im_user_bean` (" + COLUMNS + ") VALUES (" + PLACEHOLDERS + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ImUserBean value) {
                bindUser(stmt, value);
            }
        };
        this.__insertIgnore = new EntityInsertionAdapter<ImUserBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `im_user_bean` (" + COLUMNS + ") VALUES (" + PLACEHOLDERS + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ImUserBean value) {
                bindUser(stmt, value);
            }
        };
        this.__updateUserProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order here is avatarColor, userIdEcpt, avatarName, signature,
                // commodityUrl, userId, which differs from the parameter order of
                // updateUserProfile; the binds there follow this order.
                return "Update im_user_bean Set avatarColor = ?,userIdEcpt=?, avatarName=?,signature=?,commodityUrl=? Where userId=?";
            }
        };
        this.__updateAlias = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Update im_user_bean Set alias=? where userId=?";
            }
        };
    }

    // A null Java string becomes SQL NULL and is read back as null by getString.
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // The index of each bind is its position in COLUMNS. Booleans are stored as 1 or 0, and object
    // fields as JSON text or NULL.
    static void bindUser(SupportSQLiteStatement stmt, ImUserBean u) {
        stmt.bindLong(1, u.userId);
        bindString(stmt, 2, u.userIdEcpt);
        bindString(stmt, 3, u.signature);
        bindString(stmt, 4, u.alias);
        bindString(stmt, 5, u.comeFrom);
        bindString(stmt, 6, u.avatarColor);
        bindString(stmt, 7, u.avatarName);
        // For example, a null intimacy gives toJson null, so column 8 is bound as NULL, and
        // readUser reads it back as null.
        bindString(stmt, 8, RoomTypeConverters.toJson(u.intimacy));
        stmt.bindLong(9, u.mutualFollow ? 1 : 0);
        stmt.bindLong(10, u.genderelation);
        stmt.bindLong(11, u.followed ? 1 : 0);
        stmt.bindLong(12, u.follow ? 1 : 0);
        stmt.bindLong(13, u.blocked ? 1 : 0);
        stmt.bindLong(14, u.blockedByTarget ? 1 : 0);
        bindString(stmt, 15, RoomTypeConverters.toJson(u.targetUserRingmate));
        bindString(stmt, 16, RoomTypeConverters.toJson(u.myUserRingmate));
        stmt.bindLong(17, u.deleteTime);
        bindString(stmt, 18, u.targetToMeAlias);
        stmt.bindLong(19, u.complaintSensitive ? 1 : 0);
        stmt.bindLong(20, u.chatState);
        bindString(stmt, 21, u.abChatReason);
        stmt.bindLong(22, u.top ? 1 : 0);
        stmt.bindLong(23, u.state);
        bindString(stmt, 24, RoomTypeConverters.toJson(u.userAppVersion));
        stmt.bindLong(25, u.isBirthday ? 1 : 0);
        stmt.bindLong(26, u.superVIP ? 1 : 0);
        stmt.bindLong(27, u.showSuperVIP ? 1 : 0);
        stmt.bindLong(28, u.isTeenager ? 1 : 0);
        bindString(stmt, 29, u.commodityUrl);
        bindString(stmt, 30, u.reAvatar);
        bindString(stmt, 31, u.abnormalReason);
        stmt.bindLong(32, u.accountType);
    }

    // getColumnIndexOrThrow throws if the cursor has no such column, so every query read by
    // readUser must select all the stored columns.
    private static String getString(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getString(i);
    }

    private static long getLong(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    // Any non-zero value reads as true, which matches the 1/0 that bindUser stores.
    private static boolean getBool(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column)) != 0;
    }

    // Reads the cursor's current row without moving it. Columns are looked up by name, so the
    // column order of Select * does not matter.
    static ImUserBean readUser(Cursor c) {
        ImUserBean u = new ImUserBean();
        u.userId = getLong(c, "userId");
        u.userIdEcpt = getString(c, "userIdEcpt");
        u.signature = getString(c, "signature");
        u.alias = getString(c, "alias");
        u.comeFrom = getString(c, "comeFrom");
        u.avatarColor = getString(c, "avatarColor");
        u.avatarName = getString(c, "avatarName");
        u.intimacy = RoomTypeConverters.fromJson(getString(c, "intimacy"), UserIntimacy.class);
        u.mutualFollow = getBool(c, "mutualFollow");
        // The int fields are read as long and then cast; a stored value outside the int range
        // would be truncated.
        u.genderelation = (int) getLong(c, "genderelation");
        u.followed = getBool(c, "followed");
        u.follow = getBool(c, "follow");
        u.blocked = getBool(c, "blocked");
        u.blockedByTarget = getBool(c, "blockedByTarget");
        u.targetUserRingmate = RoomTypeConverters.fromJson(getString(c, "targetUserRingmate"), Ringmate.class);
        u.myUserRingmate = RoomTypeConverters.fromJson(getString(c, "myUserRingmate"), Ringmate.class);
        u.deleteTime = getLong(c, "deleteTime");
        u.targetToMeAlias = getString(c, "targetToMeAlias");
        u.complaintSensitive = getBool(c, "complaintSensitive");
        u.chatState = (int) getLong(c, "chatState");
        u.abChatReason = getString(c, "abChatReason");
        u.top = getBool(c, "top");
        u.state = (int) getLong(c, "state");
        u.userAppVersion = RoomTypeConverters.fromJson(getString(c, "userAppVersion"), UserAppVersion.class);
        u.isBirthday = getBool(c, "isBirthday");
        u.superVIP = getBool(c, "superVIP");
        u.showSuperVIP = getBool(c, "showSuperVIP");
        u.isTeenager = getBool(c, "isTeenager");
        u.commodityUrl = getString(c, "commodityUrl");
        u.reAvatar = getString(c, "reAvatar");
        u.abnormalReason = getString(c, "abnormalReason");
        u.accountType = (int) getLong(c, "accountType");
        return u;
    }

    @Override
    public long insertUser(ImUserBean user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the new row; with REPLACE this is the id of the row written in
            // place of a clashing one.
            long id = __insertReplace.insertAndReturnId(user);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertUserIgnore(ImUserBean user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // When the insert is ignored because of a clash, no row is written, and
            // insertAndReturnId gives -1 in that case.
            long id = __insertIgnore.insertAndReturnId(user);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    // Only the first row is used, and null is returned when there is none. The finally block
    // closes the cursor and returns the query to Room's pool, so the query must not be used after
    // this call.
    private ImUserBean queryOne(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() ? readUser(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public ImUserBean getUserById(long userId) {
        // For example, getUserById(42) runs the query with 42 bound as parameter 1 and returns the
        // first matching bean or null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM im_user_bean where userId = ? ", 1);
        query.bindLong(1, userId);
        return queryOne(query);
    }

    @Override
    public ImUserBean getUserByEncryptedId(String userIdEcpt) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM im_user_bean where userIdEcpt = ? ", 1);
        // In SQL, comparing with NULL by = is never true, so a null id finds no row and the method
        // returns null.
        if (userIdEcpt == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userIdEcpt);
        }
        return queryOne(query);
    }

    @Override
    public List<ImUserBean> getUsersByEncryptedIds(List<String> userIdEcpts) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("Select * FROM im_user_bean where userIdEcpt IN(");
        // A null list counts as 0, so no placeholders are added and the bind loop never calls get
        // on the null list.
        int count = userIdEcpts == null ? 0 : userIdEcpts.size();
        // For example, three ids give "IN(?,?,?) ", and the loop below binds them to indexes 1, 2
        // and 3.
        StringUtil.appendPlaceholders(sql, count);
        sql.append(") ");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), count);
        for (int i = 0; i < count; i++) {
            String id = userIdEcpts.get(i);
            if (id == null) {
                query.bindNull(i + 1);
            } else {
                query.bindString(i + 1, id);
            }
        }
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only once every row has
        // been turned into a bean.
        __db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
                // getCount runs the query to its end, which gives the list its exact size before
                // the rows are read.
                List<ImUserBean> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(readUser(cursor));
                }
                // This runs before the inner finally block, so the transaction ends only after the
                // cursor is closed and the query is released.
                __db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUserProfile(long userId, String userIdEcpt, String avatarColor, String avatarName, String signature, String commodityUrl) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts. It is released only after
        // endTransaction, so the next caller gets it back with new binds.
        SupportSQLiteStatement stmt = __updateUserProfile.acquire();
        bindString(stmt, 1, avatarColor);
        bindString(stmt, 2, userIdEcpt);
        bindString(stmt, 3, avatarName);
        bindString(stmt, 4, signature);
        bindString(stmt, 5, commodityUrl);
        stmt.bindLong(6, userId);
        __db.beginTransaction();
        try {
            // The count of changed rows is dropped: an unknown userId changes nothing and raises
            // no error.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateUserProfile.release(stmt);
        }
    }

    @Override
    public void updateAlias(String remarkName, long userId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __updateAlias.acquire();
        // A null remarkName stores NULL in alias, which readUser reads back as null.
        bindString(stmt, 1, remarkName);
        stmt.bindLong(2, userId);
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAlias.release(stmt);
        }
    }
}
