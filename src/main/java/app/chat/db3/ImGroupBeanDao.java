/*
 * Stores ImGroupBean objects as rows of the im_group_bean SQLite table through Room, and reads
 * them back. Writes go through one of two insert adapters that bind all 22 columns, through fixed
 * UPDATE or DELETE statements keyed by groupId, or through statements built at run time for id
 * lists. Reads run a SELECT, look up each column's position by name, and copy every row into a new
 * ImGroupBean. Along the way inGroup is converted between boolean and 1/0, and imGroupExtBean
 * between object and text via RoomTypeConverters. Every database call runs inside a transaction on
 * the same RoomDatabase. Three synchronized overrides wrap inherited ImGroupDao logic in one
 * transaction so its steps commit or roll back together.
 */
package app.chat.db3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupExtBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.imlib.msg.group.GroupMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete ImGroupDao bound to one RoomDatabase. Its adapters and shared statements are created
 * once in the constructor and reused by every call for the life of the instance.
 */
public final class ImGroupBeanDao extends ImGroupDao {
    /**
     * Database that every statement here is compiled against and that every transaction is opened
     * on, including those wrapping the inherited logic in the synchronized overrides.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter using INSERT OR IGNORE: a row that conflicts with a unique key already in the
     * table is skipped, and the stored row stays as it was. Used only by insertGroupIgnore.
     */
    private final EntityInsertionAdapter<ImGroupBean> __insertionAdapterOfImGroupBean;

    /**
     * Insert adapter using INSERT OR REPLACE: on a unique-key conflict SQLite deletes the old row
     * and inserts the new one, so every column takes the bean's value. Used only by insertGroup.
     */
    private final EntityInsertionAdapter<ImGroupBean> __insertionAdapterOfImGroupBean_1;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupAvatarUrl;

    /**
     * Each shared statement wraps one fixed SQL string. acquire hands out the compiled statement,
     * and release must follow so later calls reuse it instead of compiling again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePushFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupRemark;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNotice;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNoticeRead;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTopFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNickFlag;

    private final SharedSQLiteStatement __preparedStmtOfUpdateManagerInvite;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePreGroupName;

    private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRole;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStatusAndExt;

    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupExt;

    private final SharedSQLiteStatement __preparedStmtOfUpdateInGroup;

    /**
     * Rewrites fifteen columns of a row in place. It leaves groupId, preGroupName,
     * groupNoticeRead, enableCreateChat, gmLevel, inGroup and imGroupExtBean as stored.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroup;

    /**
     * Only the SQL text is fixed here; each statement is compiled against the database when it is
     * first acquired.
     */
    public ImGroupBeanDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImGroupBean = new EntityInsertionAdapter<ImGroupBean>(__db) {
            @Override
            public String createQuery() {
                // The 22 column names and 22 placeholders must stay in the same order as the bind
                // calls below, which address placeholders by 1-based position, not by name.
                return "INSERT OR IGNORE INTO `im_group_bean` (`groupId`,`createTime`,`updateTime`,`groupAvatarUrl`,`groupExtInfo`,`groupName`,`preGroupName`,`defaultGroupName`,`ownerId`,`role`,`topFlag`,`pushFlag`,`nickNameFlag`,`groupRemark`,`groupNotice`,`groupStatus`,`groupNoticeRead`,`enableCreateChat`,`managerInvite`,`gmLevel`,`inGroup`,`imGroupExtBean`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 22 in column-list order. A null string field is bound as SQL
            // NULL, and int fields widen to long through bindLong.
            @Override
            public void bind(SupportSQLiteStatement stmt, ImGroupBean value) {
                stmt.bindLong(1, value.groupId);
                stmt.bindLong(2, value.createTime);
                stmt.bindLong(3, value.updateTime);
                if (value.groupAvatarUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupAvatarUrl);
                }
                if (value.groupExtInfo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.groupExtInfo);
                }
                if (value.groupName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.groupName);
                }
                if (value.preGroupName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.preGroupName);
                }
                if (value.defaultGroupName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.defaultGroupName);
                }
                stmt.bindLong(9, value.ownerId);
                stmt.bindLong(10, value.role);
                stmt.bindLong(11, value.topFlag);
                stmt.bindLong(12, value.pushFlag);
                stmt.bindLong(13, value.nickNameFlag);
                if (value.groupRemark == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.groupRemark);
                }
                if (value.groupNotice == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.groupNotice);
                }
                stmt.bindLong(16, value.groupStatus);
                stmt.bindLong(17, value.groupNoticeRead);
                stmt.bindLong(18, value.enableCreateChat);
                stmt.bindLong(19, value.managerInvite);
                stmt.bindLong(20, value.gmLevel);
                // SQLite has no boolean type, so inGroup is stored as 1 for true and 0 for false.
                // Readers turn any non-zero value back into true.
                final int _tmp = value.inGroup ? 1 : 0;
                stmt.bindLong(21, _tmp);
                // The extension object is kept in a single text column. When the converter yields
                // null, the column is written as NULL rather than as a string.
                final String _tmp_1 = RoomTypeConverters.fromImGroupExtBean(value.imGroupExtBean);
                if (_tmp_1 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfImGroupBean_1 = new EntityInsertionAdapter<ImGroupBean>(__db) {
            @Override
            public String createQuery() {
                // Same column list as the IGNORE adapter; only the conflict clause differs. A
                // column change must be made in both queries, both bind methods and every reader's
                // column lookups.
                return "INSERT OR REPLACE INTO `im_group_bean` (`groupId`,`createTime`,`updateTime`,`groupAvatarUrl`,`groupExtInfo`,`groupName`,`preGroupName`,`defaultGroupName`,`ownerId`,`role`,`topFlag`,`pushFlag`,`nickNameFlag`,`groupRemark`,`groupNotice`,`groupStatus`,`groupNoticeRead`,`enableCreateChat`,`managerInvite`,`gmLevel`,`inGroup`,`imGroupExtBean`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding is identical to the IGNORE adapter: same positions, same NULL handling, same
            // 1/0 and converter encodings.
            @Override
            public void bind(SupportSQLiteStatement stmt, ImGroupBean value) {
                stmt.bindLong(1, value.groupId);
                stmt.bindLong(2, value.createTime);
                stmt.bindLong(3, value.updateTime);
                if (value.groupAvatarUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupAvatarUrl);
                }
                if (value.groupExtInfo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.groupExtInfo);
                }
                if (value.groupName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.groupName);
                }
                if (value.preGroupName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.preGroupName);
                }
                if (value.defaultGroupName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.defaultGroupName);
                }
                stmt.bindLong(9, value.ownerId);
                stmt.bindLong(10, value.role);
                stmt.bindLong(11, value.topFlag);
                stmt.bindLong(12, value.pushFlag);
                stmt.bindLong(13, value.nickNameFlag);
                if (value.groupRemark == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.groupRemark);
                }
                if (value.groupNotice == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.groupNotice);
                }
                stmt.bindLong(16, value.groupStatus);
                stmt.bindLong(17, value.groupNoticeRead);
                stmt.bindLong(18, value.enableCreateChat);
                stmt.bindLong(19, value.managerInvite);
                stmt.bindLong(20, value.gmLevel);
                final int _tmp = value.inGroup ? 1 : 0;
                stmt.bindLong(21, _tmp);
                final String _tmp_1 = RoomTypeConverters.fromImGroupExtBean(value.imGroupExtBean);
                if (_tmp_1 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfUpdateGroupAvatarUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set groupAvatarUrl=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePushFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the new value and placeholder 2 the groupId. If no row has
                // that groupId, nothing is updated and no error is raised.
                final String _query = "Update im_group_bean set pushFlag=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupRemark = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set groupRemark=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupNotice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set groupNotice=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupNoticeRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The read flag has its own statement, separate from the notice text, so writing
                // one leaves the other as stored.
                final String _query = "Update im_group_bean set groupNoticeRead=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set groupName=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTopFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set topFlag=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNickFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set nickNameFlag=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateManagerInvite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set managerInvite=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePreGroupName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set preGroupName=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose groupId matches; a groupId with no row is not an error.
                final String _query = "Delete from im_group_bean where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRole = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Overwrites role alone; updateGroup also writes role as part of its full-row
                // update.
                final String _query = "Update im_group_bean set role=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update im_group_bean set groupStatus=? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupStatusAndExt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are groupStatus, then the extension text, then groupId.
                // updateGroupStatusAndExt binds them in exactly that order.
                final String _query = "Update im_group_bean set groupStatus= ?,imGroupExtBean = ? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroupExt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Replaces the whole stored extension text at once; there is no partial merge of
                // its contents.
                final String _query = "Update im_group_bean set imGroupExtBean = ? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Written as 1 or 0, the same encoding the insert adapters use.
                final String _query = "Update im_group_bean set inGroup = ? where groupId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions follow this SET list, with groupId as the sixteenth.
                // updateGroup binds by these positions, so reordering the SET list means moving
                // its binds too.
                final String _query = "Update im_group_bean Set createTime = ?, groupAvatarUrl=?,groupExtInfo=?,groupName=?,defaultGroupName=?,ownerId=?,topFlag=?,pushFlag=?,nickNameFlag=?,groupRemark=?,updateTime=?,groupStatus=?,groupNotice=?,managerInvite=?,role=?  Where groupId = ?";
                return _query;
            }
        };
    }

    /**
     * Runs the inherited mute-message handling inside one transaction. If the inherited method
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back what it wrote on
     * this thread. The method is synchronized on this DAO, so it never overlaps saveGroup,
     * applyLimitResult or another call of itself on the same instance. Unsynchronized methods can
     * still run concurrently.
     */
    @Override
    public synchronized void onGroupMuteMessage(final GroupMsg gm, final long groupId,
            final int groupStatus) {
        __db.beginTransaction();
        try {
            super.onGroupMuteMessage(gm, groupId, groupStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the group's row. The shared statement is acquired and bound before the transaction
     * opens, and it is executed inside it.
     */
    @Override
    public void deleteGroup(final long groupId) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws instead of proceeding.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally after endTransaction, so the statement returns for reuse
            // whether or not the delete threw.
            __preparedStmtOfDeleteGroup.release(_stmt);
        }
    }

    /**
     * Returns every row whose pushFlag equals the argument, each as a new ImGroupBean. Order is
     * undefined because the query has no ORDER BY. The result is an empty list, never null, when
     * nothing matches. Reading inside a transaction means all rows come from one consistent state
     * of the table.
     */
    @Override
    public List<ImGroupBean> getGroupsByPushFlag(final int pushFlag) {
        final String _sql = "Select * FROM im_group_bean where pushFlag = ?";
        // Takes a pooled query object sized for one argument. The inner finally releases it back
        // to Room's pool after the cursor is closed, so it must not be used afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pushFlag);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cursor is not copied first (false) and has no cancellation signal (null). It
            // reads the live result, so it is closed in the finally.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column positions are looked up once, before the loop. Each lookup throws
                // IllegalArgumentException if the result lacks that column, so a schema missing
                // any of the 22 columns fails here rather than part-way through a row.
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                final int _cursorIndexOfGroupAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatarUrl");
                final int _cursorIndexOfGroupExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "groupExtInfo");
                final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                final int _cursorIndexOfPreGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "preGroupName");
                final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGroupName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfNickNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nickNameFlag");
                final int _cursorIndexOfGroupRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRemark");
                final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
                final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
                final int _cursorIndexOfGroupNoticeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeRead");
                final int _cursorIndexOfEnableCreateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCreateChat");
                final int _cursorIndexOfManagerInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "managerInvite");
                final int _cursorIndexOfGmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gmLevel");
                final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroup");
                final int _cursorIndexOfImGroupExtBean = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupExtBean");
                // Sized from the row count so the list does not grow while rows are added.
                final List<ImGroupBean> _result = new ArrayList<ImGroupBean>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ImGroupBean _item;
                    _item = new ImGroupBean();
                    _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
                    _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                    // getString returns null for a NULL column, so text fields written as NULL by
                    // the adapters come back as null.
                    _item.groupAvatarUrl = _cursor.getString(_cursorIndexOfGroupAvatarUrl);
                    _item.groupExtInfo = _cursor.getString(_cursorIndexOfGroupExtInfo);
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                    _item.preGroupName = _cursor.getString(_cursorIndexOfPreGroupName);
                    _item.defaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
                    _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                    _item.role = _cursor.getInt(_cursorIndexOfRole);
                    _item.topFlag = _cursor.getInt(_cursorIndexOfTopFlag);
                    _item.pushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item.nickNameFlag = _cursor.getInt(_cursorIndexOfNickNameFlag);
                    _item.groupRemark = _cursor.getString(_cursorIndexOfGroupRemark);
                    _item.groupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
                    _item.groupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
                    _item.groupNoticeRead = _cursor.getInt(_cursorIndexOfGroupNoticeRead);
                    _item.enableCreateChat = _cursor.getInt(_cursorIndexOfEnableCreateChat);
                    _item.managerInvite = _cursor.getInt(_cursorIndexOfManagerInvite);
                    _item.gmLevel = _cursor.getInt(_cursorIndexOfGmLevel);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfInGroup);
                    // Inverse of the write: 0 becomes false, and 1 or any other non-zero value
                    // becomes true.
                    _item.inGroup = _tmp != 0;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfImGroupExtBean);
                    // The stored text, which is null for a NULL column, is handed to the converter
                    // to rebuild the extension object.
                    _item.imGroupExtBean = RoomTypeConverters.toImGroupExtBean(_tmp_1);
                    _result.add(_item);
                }
                // Marked successful only after every row is built. If a getter or the converter
                // throws first, the transaction ends unmarked and rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds the IN list per call because its size comes from the argument. For ids [5, 9, 12] the
     * SQL becomes "Select * FROM im_group_bean where groupId IN(?,?,?) Order by createTime" with
     * three bound arguments. Rows come back sorted by createTime ascending, not in list order. Ids
     * without a row are absent from the result, and a repeated id does not repeat its row.
     */
    @Override
    public List<ImGroupBean> getGroupsByIds(final List<Long> groupIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Select ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM im_group_bean where groupId IN(");
        // A null list throws NullPointerException here. An empty list yields IN(), which SQLite
        // accepts as matching nothing, so the result is an empty list.
        final int _inputSize = groupIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") Order by createTime");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the placeholders appended above, one per element. The list
        // length must stay within SQLite's limit on bound parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : groupIds) {
            // A null element binds NULL, and an IN comparison against NULL is never true, so that
            // element matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                final int _cursorIndexOfGroupAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatarUrl");
                final int _cursorIndexOfGroupExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "groupExtInfo");
                final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                final int _cursorIndexOfPreGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "preGroupName");
                final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGroupName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfNickNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nickNameFlag");
                final int _cursorIndexOfGroupRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRemark");
                final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
                final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
                final int _cursorIndexOfGroupNoticeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeRead");
                final int _cursorIndexOfEnableCreateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCreateChat");
                final int _cursorIndexOfManagerInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "managerInvite");
                final int _cursorIndexOfGmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gmLevel");
                final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroup");
                final int _cursorIndexOfImGroupExtBean = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupExtBean");
                // Each row is mapped exactly as in getGroupsByPushFlag, with the same NULL,
                // boolean and converter handling.
                final List<ImGroupBean> _result = new ArrayList<ImGroupBean>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ImGroupBean _item_1;
                    _item_1 = new ImGroupBean();
                    _item_1.groupId = _cursor.getLong(_cursorIndexOfGroupId);
                    _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                    _item_1.groupAvatarUrl = _cursor.getString(_cursorIndexOfGroupAvatarUrl);
                    _item_1.groupExtInfo = _cursor.getString(_cursorIndexOfGroupExtInfo);
                    _item_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                    _item_1.preGroupName = _cursor.getString(_cursorIndexOfPreGroupName);
                    _item_1.defaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
                    _item_1.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                    _item_1.role = _cursor.getInt(_cursorIndexOfRole);
                    _item_1.topFlag = _cursor.getInt(_cursorIndexOfTopFlag);
                    _item_1.pushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item_1.nickNameFlag = _cursor.getInt(_cursorIndexOfNickNameFlag);
                    _item_1.groupRemark = _cursor.getString(_cursorIndexOfGroupRemark);
                    _item_1.groupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
                    _item_1.groupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
                    _item_1.groupNoticeRead = _cursor.getInt(_cursorIndexOfGroupNoticeRead);
                    _item_1.enableCreateChat = _cursor.getInt(_cursorIndexOfEnableCreateChat);
                    _item_1.managerInvite = _cursor.getInt(_cursorIndexOfManagerInvite);
                    _item_1.gmLevel = _cursor.getInt(_cursorIndexOfGmLevel);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfInGroup);
                    _item_1.inGroup = _tmp != 0;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfImGroupExtBean);
                    _item_1.imGroupExtBean = RoomTypeConverters.toImGroupExtBean(_tmp_1);
                    _result.add(_item_1);
                }
                // The read is committed only after the whole list is built; a failure while
                // mapping rolls it back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up one group by id. Returns null when no row exists, and uses only the first row the
     * cursor yields if more than one matches.
     */
    @Override
    public ImGroupBean getGroup(final long groupId) {
        final String _sql = "Select * FROM im_group_bean where groupId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                final int _cursorIndexOfGroupAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAvatarUrl");
                final int _cursorIndexOfGroupExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "groupExtInfo");
                final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                final int _cursorIndexOfPreGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "preGroupName");
                final int _cursorIndexOfDefaultGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGroupName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfTopFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "topFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfNickNameFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nickNameFlag");
                final int _cursorIndexOfGroupRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRemark");
                final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
                final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
                final int _cursorIndexOfGroupNoticeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNoticeRead");
                final int _cursorIndexOfEnableCreateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCreateChat");
                final int _cursorIndexOfManagerInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "managerInvite");
                final int _cursorIndexOfGmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gmLevel");
                final int _cursorIndexOfInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroup");
                final int _cursorIndexOfImGroupExtBean = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupExtBean");
                final ImGroupBean _result;
                // moveToFirst returns false on an empty result, and that is the only path that
                // leaves the result null.
                if (_cursor.moveToFirst()) {
                    _result = new ImGroupBean();
                    _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
                    _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                    _result.groupAvatarUrl = _cursor.getString(_cursorIndexOfGroupAvatarUrl);
                    _result.groupExtInfo = _cursor.getString(_cursorIndexOfGroupExtInfo);
                    _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
                    _result.preGroupName = _cursor.getString(_cursorIndexOfPreGroupName);
                    _result.defaultGroupName = _cursor.getString(_cursorIndexOfDefaultGroupName);
                    _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                    _result.role = _cursor.getInt(_cursorIndexOfRole);
                    _result.topFlag = _cursor.getInt(_cursorIndexOfTopFlag);
                    _result.pushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _result.nickNameFlag = _cursor.getInt(_cursorIndexOfNickNameFlag);
                    _result.groupRemark = _cursor.getString(_cursorIndexOfGroupRemark);
                    _result.groupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
                    _result.groupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
                    _result.groupNoticeRead = _cursor.getInt(_cursorIndexOfGroupNoticeRead);
                    _result.enableCreateChat = _cursor.getInt(_cursorIndexOfEnableCreateChat);
                    _result.managerInvite = _cursor.getInt(_cursorIndexOfManagerInvite);
                    _result.gmLevel = _cursor.getInt(_cursorIndexOfGmLevel);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfInGroup);
                    _result.inGroup = _tmp != 0;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfImGroupExtBean);
                    _result.imGroupExtBean = RoomTypeConverters.toImGroupExtBean(_tmp_1);
                } else {
                    _result = null;
                }
                // Committed even when the result is null, because finding no row is not an error.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole bean with the REPLACE adapter and returns the rowid of the written row. If
     * a row with a conflicting key exists, it is replaced entirely, so every column takes whatever
     * the bean holds, including fields the caller never set.
     */
    @Override
    public long insertGroup(final ImGroupBean groupBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId acquires the adapter's statement, binds the bean, executes and
            // releases it. That is why this method has no release of its own.
            long _result = __insertionAdapterOfImGroupBean_1.insertAndReturnId(groupBean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the bean only when no conflicting row exists. On a conflict the stored row is left
     * intact and the returned id is -1, so callers can tell a skipped insert from a new row.
     */
    @Override
    public long insertGroupIgnore(final ImGroupBean groupBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfImGroupBean.insertAndReturnId(groupBean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites fifteen columns of the row with this groupId in one statement. Columns outside
     * the SET list keep their stored values. If no such row exists, nothing is written and no row
     * is created.
     */
    @Override
    public void updateGroup(final long groupId, final long createTime, final String groupAvatarUrl,
            final String groupExtInfo, final String groupName, final String defaultGroupName,
            final long ownerId, final int pushFlag, final int topFlag, final int nicknameFlag,
            final String groupRemark, final long updateTime, final int groupStatus,
            final String groupNotice, final int managerInvite, final int role) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 2;
        // Null string arguments bind as SQL NULL, clearing the stored text rather than keeping the
        // previous value.
        if (groupAvatarUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupAvatarUrl);
        }
        _argIndex = 3;
        if (groupExtInfo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupExtInfo);
        }
        _argIndex = 4;
        if (groupName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupName);
        }
        _argIndex = 5;
        if (defaultGroupName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defaultGroupName);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, ownerId);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, pushFlag);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, topFlag);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, nicknameFlag);
        _argIndex = 10;
        if (groupRemark == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupRemark);
        }
        _argIndex = 11;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 12;
        _stmt.bindLong(_argIndex, groupStatus);
        _argIndex = 13;
        if (groupNotice == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupNotice);
        }
        _argIndex = 14;
        _stmt.bindLong(_argIndex, managerInvite);
        _argIndex = 15;
        _stmt.bindLong(_argIndex, role);
        _argIndex = 16;
        // groupId fills the sixteenth placeholder, the WHERE clause that follows the fifteen SET
        // values.
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in the same finally, so the shared statement goes back
            // for reuse whether or not the update threw.
            __preparedStmtOfUpdateGroup.release(_stmt);
        }
    }

    /**
     * Sets pushFlag for one group. For example, updatePushFlag(42, 1) binds 1 to placeholder 1 and
     * 42 to placeholder 2, so only the row with groupId 42 gets pushFlag 1. If there is no such
     * row, nothing changes.
     */
    @Override
    public void updatePushFlag(final long groupId, final int pushFlag) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushFlag.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pushFlag);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePushFlag.release(_stmt);
        }
    }

    /**
     * Sets the remark of one group. A null remark binds NULL and clears the stored one.
     */
    @Override
    public void updateGroupRemark(final long groupId, final String groupRemark) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupRemark.acquire();
        int _argIndex = 1;
        if (groupRemark == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupRemark);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupRemark.release(_stmt);
        }
    }

    /**
     * Replaces the notice text only. groupNoticeRead is a separate column written by
     * updateGroupNoticeRead, so changing the notice leaves the read flag as it was.
     */
    @Override
    public void updateGroupNotice(final long groupId, final String groupNotice) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupNotice.acquire();
        int _argIndex = 1;
        if (groupNotice == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupNotice);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupNotice.release(_stmt);
        }
    }

    /**
     * Stores the read flag exactly as given; no range check is applied, so any int value is
     * written.
     */
    @Override
    public void updateGroupNoticeRead(final long groupId, final int groupNoticeRead) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupNoticeRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupNoticeRead);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupNoticeRead.release(_stmt);
        }
    }

    /**
     * Changes groupName alone. preGroupName is a separate column written by updatePreGroupName, so
     * a caller that wants both must call both.
     */
    @Override
    public void updateGroupName(final long groupId, final String groupName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
        int _argIndex = 1;
        if (groupName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, groupName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupName.release(_stmt);
        }
    }

    /**
     * Sets topFlag on every group whose id is in the list, in one statement. For ["7", "8"] the
     * SQL is "Update im_group_bean set topFlag=? where groupId IN(?,?)", with topFlag at
     * placeholder 1 and the ids at 2 and 3. Ids arrive as strings and are bound as text.
     */
    @Override
    public void updateTopFlags(final List<String> groupIds, final int topFlag) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Update im_group_bean set topFlag=");
        _stringBuilder.append("?");
        _stringBuilder.append(" where groupId IN(");
        // A null list throws NullPointerException here. An empty list produces IN(), which matches
        // no row, so nothing is updated.
        final int _inputSize = groupIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL is compiled directly instead of through a shared statement, because its text
        // changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, topFlag);
        // Ids start at placeholder 2 because placeholder 1 holds topFlag. A null element binds
        // NULL and matches no row.
        _argIndex = 2;
        for (String _item : groupIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores membership as 1 or 0, the encoding the insert adapters write and the readers decode
     * with != 0.
     */
    @Override
    public void updateInGroup(final long groupId, final boolean inGroup) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInGroup.acquire();
        int _argIndex = 1;
        final int _tmp = inGroup ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateInGroup.release(_stmt);
        }
    }

    /**
     * Writes managerInvite for one group as given; other columns are untouched.
     */
    @Override
    public void updateManagerInvite(final long groupId, final int managerInvite) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateManagerInvite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, managerInvite);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateManagerInvite.release(_stmt);
        }
    }

    /**
     * Runs the inherited saveGroup inside one transaction, so its writes through this database on
     * this thread commit together or roll back if it throws. Synchronization on the instance makes
     * concurrent saves on one DAO run one after another, and keeps them from overlapping
     * onGroupMuteMessage and applyLimitResult.
     */
    @Override
    public synchronized void saveGroup(final ImGroupBean groupBean) {
        __db.beginTransaction();
        try {
            super.saveGroup(groupBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes preGroupName alone. A null value binds NULL, and groupName itself is left as stored.
     */
    @Override
    public void updatePreGroupName(final long groupId, final String preGroupName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreGroupName.acquire();
        int _argIndex = 1;
        if (preGroupName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, preGroupName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePreGroupName.release(_stmt);
        }
    }

    /**
     * Sets role for one group as given. The full-row updateGroup can overwrite it later with its
     * own role argument.
     */
    @Override
    public void updateRole(final long groupId, final int role) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRole.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, role);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateRole.release(_stmt);
        }
    }

    /**
     * Converts ext to text through RoomTypeConverters and replaces the group's stored extension
     * text. A null result from the converter writes NULL. The conversion runs before the
     * transaction is opened.
     */
    @Override
    public void updateGroupExt(final long groupId, final ImGroupExtBean ext) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupExt.acquire();
        int _argIndex = 1;
        final String _tmp = RoomTypeConverters.fromImGroupExtBean(ext);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupExt.release(_stmt);
        }
    }

    /**
     * Changes only groupStatus and leaves the extension text as stored. Use
     * updateGroupStatusAndExt when both must change together.
     */
    @Override
    public void updateGroupStatus(final long groupId, final int groupStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupStatus.release(_stmt);
        }
    }

    /**
     * Writes status and extension in a single UPDATE, so they change together and no reader sees
     * one without the other.
     */
    @Override
    public void updateGroupStatusAndExt(final long groupId, final int groupStatus,
            final ImGroupExtBean ext) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupStatusAndExt.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupStatus);
        _argIndex = 2;
        // The conversion mirrors updateGroupExt: the object becomes text, and a null result binds
        // NULL at placeholder 2.
        final String _tmp = RoomTypeConverters.fromImGroupExtBean(ext);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGroupStatusAndExt.release(_stmt);
        }
    }

    /**
     * Runs the inherited applyLimitResult for this group inside one synchronized transaction. Its
     * writes commit together, or roll back if it throws, and it cannot overlap the other two
     * synchronized overrides on this instance.
     */
    @Override
    public synchronized void applyLimitResult(final LimitCheckModel checkResult,
            final long groupId) {
        __db.beginTransaction();
        try {
            super.applyLimitResult(checkResult, groupId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
