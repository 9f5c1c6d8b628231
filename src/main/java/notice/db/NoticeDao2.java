/*
 * Reads and writes rows of the SQLite `notice` table through Room. The constructor builds one
 * insertion adapter and a set of reusable SQL statements. Each public method binds its arguments
 * by position, runs one statement and, for reads, copies every result row into a `Notice` field by
 * field. Writes follow one order: acquire a shared statement, bind values, run it inside a
 * transaction, then end the transaction and release the statement in a finally block. Reads take a
 * pooled `RoomSQLiteQuery` and always close the cursor and release the query, even on failure.
 * Four synchronized methods wrap inherited `NoticeDao` batch logic in one transaction, and
 * `NoticeConverter` turns enum and attachment values to and from text.
 */
package notice.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverter.NoticeConverter;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete `NoticeDao` built around one `RoomDatabase`. Every field is final and set once in the
 * constructor, so all threads calling this instance share the same statement objects. Each method
 * must therefore pair every acquire with a release, or later calls lose the cached compiled
 * statement.
 */
public final class NoticeDao2 extends NoticeDao {
    /**
     * Every statement, query and transaction in this class goes through this database.
     * Transactions are begun and ended on it directly, so a method called while the same thread
     * already holds a transaction nests into that outer transaction instead of committing on its
     * own.
     */
    private final RoomDatabase database;

    /**
     * Turns one `Notice` into one `INSERT OR IGNORE` row. The SQL and the 42-column bind order are
     * fixed in the constructor, and within this class only `insertNotices` uses the adapter.
     */
    private final EntityInsertionAdapter<Notice> insertAdapter;

    /**
     * Deletes by `id`. `deleteById` acquires and releases this one shared statement, so the SQL is
     * compiled once and reused while no other thread holds it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Deletes every row in the table. `deleteAll` is the only method here that acquires it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Sets the `read` flag on every row that shares one `targetPostId`. It backs
     * `updateReadByTargetPostId`, which binds the new flag first and the post id second.
     */
    private final SharedSQLiteStatement updateReadByPostIdStatement;

    /**
     * Same read-flag update, but a row must match both `targetPostId` and `actorIdEcpt` before it
     * changes.
     */
    private final SharedSQLiteStatement updateReadByPostIdAndActorStatement;

    /**
     * Writes `neverNotice` for all rows of one `targetPostId`. The count queries in this class
     * include only rows whose `neverNotice` is 0, so any other value written here drops those rows
     * from those counts.
     */
    private final SharedSQLiteStatement updateNeverNoticeByPostIdStatement;

    /**
     * Sets the `read` flag on the row or rows matching a single `id`.
     */
    private final SharedSQLiteStatement updateReadByIdStatement;

    /**
     * Writes `read` and `thank` in one statement for a single `id`, so a reader never sees one
     * flag changed without the other.
     */
    private final SharedSQLiteStatement updateReadAndThankStatement;

    /**
     * Rewrites like data for one `id`. It sets `likeNum` and `likeType` together with the display
     * columns that the counter updates share: `prefix`, `read`, `createTime`, the avatar name and
     * color pair ending in 1, and `targetDefendUrl`.
     */
    private final SharedSQLiteStatement updateLikeInfoStatement;

    /**
     * Same shape as the like update, with `wipeDustNum` as the counter and no `likeType` column.
     */
    private final SharedSQLiteStatement updateWipeDustNumStatement;

    /**
     * Counter update for `foldNum` that also replaces `postContent` and the serialized
     * `attachmentsModel`, giving ten placeholders in all.
     */
    private final SharedSQLiteStatement updateFoldNumAndAttachmentsStatement;

    /**
     * Counter update for `voteNum`, using the same seven display columns as the wipe-dust
     * statement and keyed by `id`.
     */
    private final SharedSQLiteStatement updateVoteNumStatement;

    /**
     * Counter update for `giftNum` that also writes the `thank` flag. Placeholder 7 is `thank`,
     * placed between the avatar color and `targetDefendUrl`.
     */
    private final SharedSQLiteStatement updateGiftNumAndThankStatement;

    /**
     * Updates the sub-target data of one row: `subTargetId`, `prefix`, `read`, `createTime`, the
     * avatar pair without the 1 suffix, `content` and `defendUrl`. These differ from the counter
     * statements, which write the pair ending in 1.
     */
    private final SharedSQLiteStatement updateSubTargetWithContentStatement;

    /**
     * The sub-target update plus `extJson` as a ninth SET value. Both `updateSubTargetWithExt`
     * methods share this statement.
     */
    private final SharedSQLiteStatement updateSubTargetWithExtJsonStatement;

    /**
     * The sub-target update plus `actorIdEcpt`, which sits eighth, so `defendUrl` moves to ninth
     * here, unlike the `extJson` variant.
     */
    private final SharedSQLiteStatement updateSubTargetWithActorStatement;

    /**
     * Replaces only `postContent` for one `id`, leaving every other column as it was.
     */
    private final SharedSQLiteStatement updatePostContentStatement;

    /**
     * Flips unread rows of one tab to read in a single statement, with no per-row reads.
     */
    private final SharedSQLiteStatement markTabIndexReadStatement;

    /**
     * Moves rows of one `type` from one `tabIndex` value to another.
     */
    private final SharedSQLiteStatement updateTabIndexByTypeStatement;

    /**
     * Creates the statement wrappers but compiles no SQL here. Room compiles each query the first
     * time it is acquired, so an error in a query string shows up only when the matching method
     * first runs.
     */
    public NoticeDao2(RoomDatabase __db) {
        this.database = __db;
        // `createQuery` and `bind` must agree: placeholder n in the SQL is filled by bind index n.
        // The 42 listed columns and the 42 bind calls below must keep the same order, or values
        // land in the wrong columns without any error.
        this.insertAdapter = new EntityInsertionAdapter<Notice>(__db) {
            @Override
            public String createQuery() {
                // `OR IGNORE` makes SQLite skip any row that would break a table constraint, such
                // as a duplicate key, without raising an error. Inserting a notice that is already
                // stored therefore leaves the existing row untouched instead of overwriting it.
                return "INSERT OR IGNORE INTO `notice` (`id`,`type`,`title`,`content`,`push`,`attachmentsModel`,`targetId`,`targetIdEcpt`,`targetPostId`,`targetCommentId`,`subTargetId`,`targetComplaintId`,`actorIdEcpt`,`targetUserIdEcpt`,`targetUserAvatarName`,`targetUserAvatarColor`,`targetUserAvatarName1`,`targetUserAvatarColor1`,`read`,`createTime`,`deleted`,`officialTag`,`likeNum`,`prefix`,`desUserIdEcpt`,`postContent`,`receiverId`,`voteNum`,`giftNum`,`wipeDustNum`,`songId`,`thank`,`tab`,`extJson`,`defendUrl`,`tabIndex`,`targetDefendUrl`,`foldNum`,`likeType`,`actorId`,`neverNotice`,`noticeLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notice value) {
                // Primitive fields are bound directly. Each reference field gets an explicit
                // `bindNull` branch, because the platform's `bindString` rejects a null value with
                // `IllegalArgumentException`.
                stmt.bindLong(1, value.id);
                // The `NoticeType` is stored as the text that `NoticeConverter` produces, and the
                // readers reverse it with `stringToNoticeType`. Both directions must map each
                // value the same way, or stored types will not read back.
                final String tmp = NoticeConverter.noticeTypeToString(value.type);
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.push == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.push);
                }
                // `attachmentsModel` is stored as one string column. The readers rebuild it with
                // `stringToAttachment`, so whatever format `attachmentToString` writes must stay
                // readable by that method.
                final String tmp_1 = NoticeConverter.attachmentToString(value.attachmentsModel);
                if (tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmp_1);
                }
                // Primitive `long` ids such as `targetId`, `targetPostId` and `subTargetId` are
                // never null, so these columns always get a number.
                stmt.bindLong(7, value.targetId);
                if (value.targetIdEcpt == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.targetIdEcpt);
                }
                stmt.bindLong(9, value.targetPostId);
                stmt.bindLong(10, value.targetCommentId);
                stmt.bindLong(11, value.subTargetId);
                stmt.bindLong(12, value.targetComplaintId);
                if (value.actorIdEcpt == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.actorIdEcpt);
                }
                if (value.targetUserIdEcpt == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.targetUserIdEcpt);
                }
                if (value.targetUserAvatarName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.targetUserAvatarName);
                }
                if (value.targetUserAvatarColor == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.targetUserAvatarColor);
                }
                if (value.targetUserAvatarName1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.targetUserAvatarName1);
                }
                if (value.targetUserAvatarColor1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.targetUserAvatarColor1);
                }
                // Booleans are stored as 1 or 0. Every reader below turns any nonzero stored value
                // back into true, so 1 and 2 both read as true.
                final int _tmp = value.read ? 1 : 0;
                stmt.bindLong(19, _tmp);
                stmt.bindLong(20, value.createTime);
                final int _tmp_1 = value.deleted ? 1 : 0;
                stmt.bindLong(21, _tmp_1);
                stmt.bindLong(22, value.officialTag);
                stmt.bindLong(23, value.likeNum);
                if (value.prefix == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.prefix);
                }
                if (value.desUserIdEcpt == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.desUserIdEcpt);
                }
                if (value.postContent == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.postContent);
                }
                // `receiverId` is a nullable `Integer`, and the null test must come first: passing
                // a null `Integer` to `bindLong` would unbox it and throw `NullPointerException`.
                if (value.receiverId == null) {
                    stmt.bindNull(27);
                } else {
                    // A non-null `Integer` is unboxed and widened to `long` for binding. The
                    // readers bring it back through `getInt`, so only values that fit in an int
                    // round-trip.
                    stmt.bindLong(27, value.receiverId);
                }
                stmt.bindLong(28, value.voteNum);
                stmt.bindLong(29, value.giftNum);
                stmt.bindLong(30, value.wipeDustNum);
                stmt.bindLong(31, value.songId);
                final int _tmp_2 = value.thank ? 1 : 0;
                stmt.bindLong(32, _tmp_2);
                if (value.tab == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.tab);
                }
                if (value.extJson == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.extJson);
                }
                if (value.defendUrl == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.defendUrl);
                }
                // `tabIndex` is the column that `markTabAsRead`, `moveTabIndexForType`,
                // `countUnreadByTab`, `findLatestByTab` and `findPageByTab` filter on. A notice's
                // tab is whatever int is stored here at insert time.
                stmt.bindLong(36, value.tabIndex);
                if (value.targetDefendUrl == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.targetDefendUrl);
                }
                stmt.bindLong(38, value.foldNum);
                stmt.bindLong(39, value.likeType);
                stmt.bindLong(40, value.actorId);
                // `neverNotice` is stored as a plain int, not a boolean. The count queries test it
                // with `= 0`, so any other value keeps the row out of both unread counts.
                stmt.bindLong(41, value.neverNotice);
                stmt.bindLong(42, value.noticeLocation);
            }
        };
        // Each `SharedSQLiteStatement` caches one compiled statement. If `acquire` is called while
        // another thread still holds it, Room compiles a separate copy for that call instead of
        // blocking.
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on `id` only. An id with no row deletes nothing and raises no error.
                final String _query = "Delete From notice Where id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed, whatever its tab, type or read
                // state.
                final String _query = "Delete From notice";
                return _query;
            }
        };
        this.updateReadByPostIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new `read` value and placeholder 2 is the post id. The
                // binding code must follow this order, since `read` is an int and the id is a long
                // and both bind as numbers.
                final String _query = "Update notice Set read = ? Where targetPostId = ?";
                return _query;
            }
        };
        this.updateReadByPostIdAndActorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // If `actorIdEcpt` is bound as NULL, no row matches, because SQL equality with
                // NULL never evaluates to true.
                final String _query = "Update notice Set read = ? Where targetPostId = ? and actorIdEcpt = ?";
                return _query;
            }
        };
        this.updateNeverNoticeByPostIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only `targetPostId` is tested, so every row of that post gets the same
                // `neverNotice` value regardless of type, tab or actor.
                final String _query = "Update notice Set neverNotice = ? Where targetPostId = ? ";
                return _query;
            }
        };
        this.updateReadByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same id-keyed shape as the delete statement, but it changes only the `read`
                // column.
                final String _query = "Update notice Set read = ? Where id = ?";
                return _query;
            }
        };
        this.updateReadAndThankStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are read, then thank, then id.
                final String _query = "Update notice Set read = ?, thank= ? Where id = ?";
                return _query;
            }
        };
        this.updateLikeInfoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: the eight SET values in the order listed, then the `id` in
                // the WHERE. `updateLikeNum` binds `likeType` eighth and the id ninth to match.
                final String _query = "Update notice Set likeNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =?,likeType = ? Where id = ? ";
                return _query;
            }
        };
        this.updateWipeDustNumStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders: seven SET values, then the `id`. `updateWipeDustNum` binds
                // in exactly this order.
                final String _query = "Update notice Set wipeDustNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =? Where id = ? ";
                return _query;
            }
        };
        this.updateFoldNumAndAttachmentsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders. `postContent` is ninth-to-last before `attachmentsModel`, and
                // the `id` is tenth. `updateFoldNum` follows this order, including the serialized
                // attachment at index 9.
                final String _query = "Update notice Set foldNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =?,postContent = ?, attachmentsModel = ? Where id = ? ";
                return _query;
            }
        };
        this.updateVoteNumStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders, in the same order as the wipe-dust statement but with
                // `voteNum` first.
                final String _query = "Update notice Set voteNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl = ? Where id = ? ";
                return _query;
            }
        };
        this.updateGiftNumAndThankStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders. `thank` is seventh and `targetDefendUrl` eighth, which
                // differs from the like statement where `targetDefendUrl` is seventh.
                final String _query = "Update notice Set giftNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,thank = ?,targetDefendUrl =? Where id = ? ";
                return _query;
            }
        };
        this.updateSubTargetWithContentStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders. `subTargetId` comes first and the `id` last, and `content`
                // and `defendUrl` fill slots 7 and 8.
                final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,defendUrl=? Where id = ? ";
                return _query;
            }
        };
        this.updateSubTargetWithExtJsonStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders, the nine-slot sub-target layout with `extJson` added at slot 9
                // and the `id` moved to slot 10.
                final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,defendUrl=?,extJson=? Where id = ? ";
                return _query;
            }
        };
        this.updateSubTargetWithActorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders. `actorIdEcpt` is slot 8 and `defendUrl` slot 9, so code that
                // reuses the `extJson` variant's binding order would write values into the wrong
                // columns here.
                final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,actorIdEcpt = ?,defendUrl=? Where id = ? ";
                return _query;
            }
        };
        this.updatePostContentStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders: the new text first, then the `id`.
                final String _query = "Update notice Set postContent = ? Where id = ?";
                return _query;
            }
        };
        this.markTabIndexReadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still at `read = 0` change, so a second call for the same tab does
                // nothing. The 1 is written literally instead of bound, and a row whose `read` is
                // NULL or any value other than 0 is left as it is.
                final String _query = "Update notice Set read = 1 Where read = 0 and tabIndex= ?";
                return _query;
            }
        };
        this.updateTabIndexByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SET takes the new index as placeholder 1, and the WHERE uses the old index as
                // placeholder 2 and the type text as placeholder 3. Swapping the first two would
                // move rows the opposite way.
                final String _query = "Update notice Set tabIndex = ? Where tabIndex = ? and type = ?";
                return _query;
            }
        };
    }

    /**
     * Replaces `postContent` on the row whose `id` equals `noticeId`. A null `newContent` is
     * stored as NULL rather than skipped, which clears the column.
     */
    @Override
    public void updatePostContent(final long noticeId, final String newContent) {
        // Room's check throws `IllegalStateException` when this blocking call comes from a
        // coroutine context taken from a suspending transaction instead of from that transaction's
        // own thread. Each blocking method here calls it before touching the database.
        this.database.assertNotSuspendingTransaction();
        // `acquire` hands out the cached compiled statement, or a fresh one if another caller
        // holds it. Everything acquired must go back through `release` in the finally block.
        final SupportSQLiteStatement _stmt = this.updatePostContentStatement.acquire();
        int _argIndex = 1;
        // A null string has to go through `bindNull`, because `bindString` rejects null.
        if (newContent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newContent);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, noticeId);
        // The single UPDATE still runs inside a transaction. If `executeUpdateDelete` throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls back, and inside a
        // caller's transaction this only nests into it.
        this.database.beginTransaction();
        try {
            // The changed-row count returned here is not kept. An id with no matching row finishes
            // normally with nothing changed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // `endTransaction` commits only if `setTransactionSuccessful` ran earlier on this
            // path; otherwise it rolls back. It sits in finally so an exception can never leave
            // the transaction open on this thread.
            this.database.endTransaction();
            // Releasing after the transaction ends puts the compiled statement back for reuse. If
            // this were skipped, the cache would stay marked in use and every later call would
            // compile a new copy.
            this.updatePostContentStatement.release(_stmt);
        }
    }

    /**
     * Marks every row of one post as read or unread in one statement, across all types and tabs.
     * For example, (42, true) binds 1 and then 42 and sets `read = 1` wherever `targetPostId` is
     * 42.
     */
    @Override
    public void updateReadByTargetPostId(final long targetPostId, final boolean read) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateReadByPostIdStatement.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0 before binding, matching how the insert adapter stores
        // `read`.
        final int _tmp = read ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, targetPostId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateReadByPostIdStatement.release(_stmt);
        }
    }

    /**
     * The row is chosen by its `id`: the argument named `targetPostId` fills the WHERE `id`
     * placeholder, not a `targetPostId` column. `targetTitle` is written to `prefix`, `name` and
     * `color` to the avatar pair without the 1 suffix, and `extJson` to `extJson`.
     */
    @Override
    public void updateSubTargetWithExt(final long targetPostId, final long subTargetId,
            final String targetTitle, final boolean isRead, final long createTime, final String name,
            final String color, final String content, final String defendUrl,
            final String extJson) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSubTargetWithExtJsonStatement.acquire();
        int _argIndex = 1;
        // Indices 1 to 9 follow the SET list of the `extJson` statement in order. Any change to
        // that SQL has to move these indices with it.
        _stmt.bindLong(_argIndex, subTargetId);
        _argIndex = 2;
        if (targetTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, targetTitle);
        }
        _argIndex = 3;
        // The `read` column takes whatever `isRead` says, so the update can also turn a read row
        // back to unread.
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // `createTime` is overwritten with the caller's value. Because the tab queries sort by
        // this column, the row moves to the position that time gives it.
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 8;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 9;
        // A null `extJson` clears the stored JSON rather than leaving the old value.
        if (extJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, extJson);
        }
        _argIndex = 10;
        // Slot 10 is the WHERE `id`. The long passed as `targetPostId` ends up here.
        _stmt.bindLong(_argIndex, targetPostId);
        // Everything is bound before the transaction starts, so the transaction covers only the
        // execute step.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSubTargetWithExtJsonStatement.release(_stmt);
        }
    }

    /**
     * Binds the same values, in the same order, to the same shared statement as
     * `updateSubTargetWithExt`, so the two methods write identical columns on the row whose `id`
     * equals the first argument.
     */
    @Override
    public void updateSubTargetWithExtById(final long targetPostId, final long subTargetId,
            final String targetTitle, final boolean isRead, final long createTime, final String name,
            final String color, final String content, final String defendUrl,
            final String extJson) {
        this.database.assertNotSuspendingTransaction();
        // This shares one cached statement with `updateSubTargetWithExt`. If both run at the same
        // time, `acquire` gives the second caller its own compiled copy.
        final SupportSQLiteStatement _stmt = this.updateSubTargetWithExtJsonStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subTargetId);
        _argIndex = 2;
        if (targetTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, targetTitle);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 8;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 9;
        if (extJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, extJson);
        }
        _argIndex = 10;
        // As in the other `extJson` method, the first argument is matched against `id`.
        _stmt.bindLong(_argIndex, targetPostId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSubTargetWithExtJsonStatement.release(_stmt);
        }
    }

    /**
     * Updates one row chosen by `id`. `voteNum` fills slot 1 and the argument named `postContent`
     * fills slot 2, which is the `prefix` column, not `postContent`. The avatar values go to the
     * pair ending in 1.
     */
    @Override
    public void updateVoteNum(final long id, final int voteNum, final String postContent,
            final boolean isRead, final long createTime, final String name, final String color,
            final String defendUrl) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateVoteNumStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, voteNum);
        _argIndex = 2;
        // A null value here stores NULL in `prefix`.
        if (postContent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postContent);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // `createTime` is replaced outright, so the newest-first ordering in the tab queries
        // reflects this update.
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 8;
        // Slot 8 is the WHERE `id`, the last placeholder in the eight-slot statement.
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVoteNumStatement.release(_stmt);
        }
    }

    /**
     * Updates one row by `id` with a new `wipeDustNum` and the shared display columns. Unlike
     * `updateVoteNum`, the second argument is named `prefix`, matching the column it fills.
     */
    @Override
    public void updateWipeDustNum(final long id, final int wipeDustNum, final String prefix,
            final boolean read, final long createTime, final String name, final String color,
            final String defendUrl) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateWipeDustNumStatement.acquire();
        int _argIndex = 1;
        // Slot 1 is the counter, an int widened to long for binding.
        _stmt.bindLong(_argIndex, wipeDustNum);
        _argIndex = 2;
        if (prefix == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, prefix);
        }
        _argIndex = 3;
        // `read` is set to the given value, so the row may become unread again and count toward
        // the unread totals.
        final int _tmp = read ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 8;
        // The id goes in last, at slot 8, after all seven SET values.
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateWipeDustNumStatement.release(_stmt);
        }
    }

    /**
     * Changes `tabIndex` from `oldTabIndex` to `newTabIndex` for rows of one type only. For
     * example, (2, 0, T) sets `tabIndex` to 0 on rows of type T that had 2, and leaves other types
     * at 2 alone. Equal indices rewrite the same value.
     */
    @Override
    public void moveTabIndexForType(final int oldTabIndex, final int newTabIndex,
            final NoticeType type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateTabIndexByTypeStatement.acquire();
        int _argIndex = 1;
        // The new index is bound first because it is the SET placeholder. The old index follows as
        // the first WHERE placeholder.
        _stmt.bindLong(_argIndex, newTabIndex);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldTabIndex);
        _argIndex = 3;
        // The type is matched as the converter's text. If the converter gives null, NULL is bound
        // and the comparison matches no row.
        final String _tmp = NoticeConverter.noticeTypeToString(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTabIndexByTypeStatement.release(_stmt);
        }
    }

    /**
     * Updates one row chosen by `id`, which the argument named `targetPostId` supplies. It writes
     * `foldNum`, `targetTitle` into `prefix`, the display columns, `content` into `postContent`
     * and the serialized attachments, all in one statement.
     */
    @Override
    public void updateFoldNum(final long targetPostId, final int foldNum,
            final String targetTitle, final boolean isRead, final long createTime, final String name,
            final String color, final String defendUrl, final String content,
            final Attachment attachmentsModel) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateFoldNumAndAttachmentsStatement.acquire();
        int _argIndex = 1;
        // Slot 1 is the fold counter, written as given rather than added to.
        _stmt.bindLong(_argIndex, foldNum);
        _argIndex = 2;
        if (targetTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, targetTitle);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 8;
        // Slot 8 is `postContent`. A null `content` clears it.
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 9;
        // The attachment goes through the same converter as the insert adapter, so an updated row
        // reads back like an inserted one.
        final String _tmp_1 = NoticeConverter.attachmentToString(attachmentsModel);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 10;
        // Slot 10 is the WHERE `id`.
        _stmt.bindLong(_argIndex, targetPostId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFoldNumAndAttachmentsStatement.release(_stmt);
        }
    }

    /**
     * Synchronized on this instance, so two calls of the four batch methods cannot overlap here.
     * Other unsynchronized methods are not held back by this lock.
     */
    @Override
    public synchronized void updateOrInsertNotices(final List<Notice> entities,
            final CallBackDbSuc call) {
        // The transaction opens before delegating, so every statement `super` runs on this
        // database from this thread falls inside it. If `super` throws, `setTransactionSuccessful`
        // is skipped and the whole batch rolls back.
        this.database.beginTransaction();
        try {
            // The callback is passed on unchanged. When it runs is decided by the inherited
            // method, and this wrapper commits only after that method has returned.
            super.updateOrInsertNotices(entities, call);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending in finally means a failure in the inherited logic still closes the
            // transaction instead of leaving this thread inside it.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every notice in a single statement inside a transaction. An empty table finishes
     * without error.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted-row count is not returned, so a caller cannot tell from this method how
            // many rows were removed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes by primary identifier. An id that is not stored changes nothing.
     */
    @Override
    public void deleteById(final long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The only placeholder is the `id`, bound as a long.
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Batch delete by a list of string ids, run under this instance's lock and in one transaction,
     * so either every delete made by the inherited method commits or none does.
     */
    @Override
    public synchronized void deleteByIds(final List<String> ids) {
        this.database.beginTransaction();
        try {
            super.deleteByIds(ids);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Batch insert for the first set of notices, using the same lock-and-transaction wrapper as
     * `updateOrInsertNotices`. A failure inside `super` leaves nothing from this batch committed.
     */
    @Override
    public synchronized void insertFirstNotices(final List<Notice> entities,
            final CallBackDbSuc callback) {
        this.database.beginTransaction();
        try {
            super.insertFirstNotices(entities, callback);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the total row count. The query has no placeholders, so the pooled query is acquired
     * with an argument count of 0.
     */
    @Override
    public int countAll() {
        // `count(id)` skips rows whose `id` is NULL. An aggregate without GROUP BY always yields
        // exactly one row, so the else branch below only guards against a cursor with no row.
        final String _sql = "Select count(id) FROM notice";
        // `RoomSQLiteQuery.acquire` takes a query object from Room's shared pool. `release` in the
        // finally block hands it back, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The two trailing arguments ask Room not to copy the cursor and pass no cancellation
        // signal, so the cursor reads straight from the database until it is closed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the count query returns.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both run even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose `read` equals the argument and whose `neverNotice` is exactly 0. Passing
     * false counts unread rows and passing true counts read ones. For example, three rows with
     * read 0, of which one has `neverNotice` 1, give 2 for false.
     */
    @Override
    public int countUnreadNotNever(final boolean read) {
        final String _sql = "Select count(id) FROM notice Where read = ? and neverNotice = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0, so a stored `read` value of 2 never matches either case.
        final int _tmp = read ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts any number of notices in one transaction. An empty argument opens and commits an
     * empty transaction, and notices that hit a constraint are skipped because of `OR IGNORE`.
     */
    @Override
    public void insertNotices(final Notice... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes one row per entity inside this transaction. If any
            // insert throws, the rows already inserted in this call roll back with the rest.
            this.insertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited logic for a single notice under this instance's lock and inside one
     * transaction, so whatever lookups and inserts it performs commit together.
     */
    @Override
    public synchronized void insertNoticeIfNotLiked(final Notice entity, final CallBackDbSuc call) {
        this.database.beginTransaction();
        try {
            super.insertNoticeIfNotLiked(entity, call);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row matching both `subTargetId` and `type`, or an empty list when none match.
     * It never returns null.
     */
    @Override
    public List<Notice> findBySubTargetIdAndType(final long subTargetId, final NoticeType type) {
        final String _sql = "Select * FROM notice Where subTargetId = ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subTargetId);
        _argIndex = 2;
        // The enum becomes the same stored text the insert adapter writes. A null from the
        // converter binds NULL, and the query then matches nothing.
        final String _tmp_0 = NoticeConverter.noticeTypeToString(type);
        if (_tmp_0 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_0);
        }
        this.database.assertNotSuspendingTransaction();
        // Placeholders are bound before the query runs. Once the cursor is open the query object
        // is only released, never rebound.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All 42 column indices are looked up by name once, before the loop.
            // `getColumnIndexOrThrow` throws `IllegalArgumentException` if the result lacks any
            // column, so a schema without one fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            // `getCount` sizes the list up front. Calling it makes the cursor count all result
            // rows before the loop starts.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            // A new cursor sits before the first row, so `moveToNext` both advances and ends the
            // loop at the last row. An empty result skips the loop entirely.
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // The stored text is turned back into a `NoticeType` with `stringToNoticeType`.
                // What it returns for a NULL or unknown value is up to the converter.
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRead);
                // Any nonzero stored value reads as true, mirroring the 1/0 written by the insert
                // adapter.
                _item.read = _tmp != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_1 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                // The NULL check must come before `getInt`, because `getInt` cannot express NULL.
                // Without the check, a stored NULL would come back as a number.
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_2 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                // Rows are added in cursor order. The query has no ORDER BY, so that order is
                // whatever SQLite produces.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows that share one `targetId` and `type`, or an empty list. It matches the
     * plain long column, not `targetIdEcpt`.
     */
    @Override
    public List<Notice> findByTargetIdAndType(final long targetId, final NoticeType type) {
        final String _sql = "Select * FROM notice Where targetId = ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetId);
        _argIndex = 2;
        final String _tmp_0 = NoticeConverter.noticeTypeToString(type);
        if (_tmp_0 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_0);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks it until the cursor is open.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Looking the indices up by name keeps the mapping correct whatever order `SELECT *`
            // returns the columns in.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // The type column goes back through the converter so the enum matches what
                // `findByTargetIdAndType` filtered on.
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_1 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                // `receiverId` keeps NULL as a null `Integer` here too, so callers must test it
                // before unboxing.
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_2 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                _result.add(_item);
            }
            // An empty list, not null, is returned when nothing matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row with the given `targetPostId`, or null if there is none. With `limit 1` and
     * no ORDER BY, which row comes back when several share the post id is not fixed by the query.
     */
    @Override
    public Notice findByTargetPostId(final long targetPostId) {
        // `limit 1` stops SQLite after the first match, so any further rows are never read.
        final String _sql = "Select * FROM notice Where targetPostId = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetPostId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            final Notice _result;
            // `moveToFirst` is false on an empty result. That branch yields null, so callers must
            // null-check the return value.
            if (_cursor.moveToFirst()) {
                _result = new Notice();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.content = _cursor.getString(_cursorIndexOfContent);
                _result.push = _cursor.getString(_cursorIndexOfPush);
                // The attachment string is turned back into an object on every read. A stored NULL
                // is passed to the converter as null.
                _result.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _result.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _result.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _result.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _result.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _result.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _result.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _result.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _result.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _result.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _result.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _result.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _result.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRead);
                _result.read = _tmp != 0;
                _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _result.deleted = _tmp_1 != 0;
                _result.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _result.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _result.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _result.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _result.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _result.receiverId = null;
                } else {
                    _result.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _result.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _result.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _result.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _result.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
                _result.thank = _tmp_2 != 0;
                _result.tab = _cursor.getString(_cursorIndexOfTab);
                _result.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _result.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _result.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _result.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _result.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _result.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _result.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _result.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _result.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
            } else {
                // No row matches the given post id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most one notice: the newest in the tab by `createTime`, wrapped in a list. The
     * list is empty when the tab has no rows, and ties on `createTime` leave the choice to SQLite.
     */
    @Override
    public List<Notice> findLatestByTab(final int tabIndex) {
        // Descending order plus `Limit 1` picks the largest `createTime`. Because the counter and
        // sub-target updates overwrite `createTime`, an updated row can become the newest.
        final String _sql = "Select * FROM notice Where tabIndex= ? Order by createTime desc Limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tabIndex);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            // The list holds zero or one element because of `Limit 1`.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_1 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_2 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one type across all tabs, in no set order, or an empty list.
     */
    @Override
    public List<Notice> findByType(final NoticeType type) {
        final String _sql = "Select * FROM notice Where type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The enum must convert to the same text as on insert, or nothing matches.
        final String _tmp = NoticeConverter.noticeTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                // `read` comes back as a boolean from its 0/1 column.
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_3 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                _result.add(_item);
            }
            // Callers get a new list they may change without affecting the database.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one page of a tab, newest first by `createTime`. Page numbers start at 0. Rows
     * inserted or re-timed between calls shift which rows land on each page.
     */
    @Override
    public List<Notice> findPageByTab(final int tabIndex, final int page, final int size) {
        // In SQLite's "LIMIT x, y" form the first value is the number of rows skipped and the
        // second is the most rows returned. Here the skip is page * size and the count is size.
        // For example, page 2 with size 20 skips 40 rows and returns up to 20, while page 0 skips
        // nothing and returns up to size rows. A size of 0 gives a count of 0 and no rows. The
        // product is computed by SQLite on the bound 64-bit values, so large int arguments do not
        // wrap as Java int multiplication would.
        final String _sql = "Select * FROM notice Where tabIndex= ? Order by createTime desc Limit (? * ?),?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The tab filter is placeholder 1. Placeholders 2 and 3 form the skip product and
        // placeholder 4 the row count.
        _statement.bindLong(_argIndex, tabIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, page);
        _argIndex = 3;
        _statement.bindLong(_argIndex, size);
        _argIndex = 4;
        // `size` is bound twice, once for the skip product and once as the row count, so the two
        // cannot disagree.
        _statement.bindLong(_argIndex, size);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            // A full page gives a list of `size` elements. A list shorter than `size` means the
            // page reached the end of the tab.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_1 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_2 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows matching both `type` and `actorIdEcpt`. A null `actorIdEcpt` binds NULL and
     * matches nothing, because SQL equality with NULL is never true.
     */
    @Override
    public List<Notice> findByTypeAndActor(final NoticeType type, final String actorIdEcpt) {
        final String _sql = "Select * FROM notice Where type = ? and actorIdEcpt = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = NoticeConverter.noticeTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Without this branch, `bindString` would reject a null actor with an exception before the
        // query ran.
        if (actorIdEcpt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, actorIdEcpt);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            // Room's cursor utilities are used the same way in each finder here, so a change to
            // the column list has to be made in every finder.
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_3 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows in one tab whose `read` equals the flag and whose `neverNotice` is 0. For
     * example, (false, 1) counts unread, non-muted rows with `tabIndex` 1.
     */
    @Override
    public int countUnreadByTab(final boolean read, final int tab) {
        final String _sql = "Select count(id) FROM notice Where read = ? and tabIndex = ? and neverNotice = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp = read ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The tab is bound as an int widened to long and compared with `tabIndex`.
        _statement.bindLong(_argIndex, tab);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The aggregate always returns one row, so this reads the count directly.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for one post and one type, or an empty list. Unlike `findByTargetPostId`,
     * it does not stop at the first row.
     */
    @Override
    public List<Notice> findByTargetPostIdAndType(final long targetPostId, final NoticeType type) {
        final String _sql = "Select * FROM notice Where targetPostId = ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetPostId);
        _argIndex = 2;
        // A null from the converter binds NULL, and the query then matches no row.
        final String _tmp = NoticeConverter.noticeTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
            final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
            final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
            final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
            final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
            final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
            final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
            final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
            final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
            final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
            final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
            final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
            final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
            final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
            final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
            final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
            final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
            final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
            final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
            final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
            final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
            final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
            final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
            final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notice _item;
                _item = new Notice();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = NoticeConverter.stringToNoticeType(_cursor.getString(_cursorIndexOfType));
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.push = _cursor.getString(_cursorIndexOfPush);
                _item.attachmentsModel = NoticeConverter.stringToAttachment(_cursor.getString(_cursorIndexOfAttachmentsModel));
                _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
                _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
                _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
                _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
                _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
                _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
                _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
                _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
                _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
                _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
                _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
                _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                _item.read = _tmp_1 != 0;
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _item.deleted = _tmp_2 != 0;
                _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
                _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
                _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
                if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                    _item.receiverId = null;
                } else {
                    _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
                }
                _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
                _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
                _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
                _item.songId = _cursor.getInt(_cursorIndexOfSongId);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
                _item.thank = _tmp_3 != 0;
                _item.tab = _cursor.getString(_cursorIndexOfTab);
                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
                _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
                _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
                _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
                _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
                _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
                _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
                _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
                // Every matching row becomes its own new `Notice`, so callers never share objects
                // between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets `read = 1` on every unread row of one tab. Calling it for a tab with no unread rows
     * changes nothing and raises no error.
     */
    @Override
    public void markTabAsRead(final int tab) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.markTabIndexReadStatement.acquire();
        int _argIndex = 1;
        // The only placeholder is the tab index. The read value is written literally in the SQL.
        _stmt.bindLong(_argIndex, tab);
        this.database.beginTransaction();
        try {
            // After this commits, `countUnreadByTab(false, tab)` returns 0 for the same tab, since
            // no row there still has `read = 0`.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markTabIndexReadStatement.release(_stmt);
        }
    }

    /**
     * Updates one row chosen by `id`, which the argument named `targetId` supplies. It writes
     * `giftNum`, `content` into `prefix`, the display columns and the `thank` flag together.
     */
    @Override
    public void updateGiftNum(final long targetId, final int giftNum, final String content,
            final boolean isRead, final long createTime, final String name, final String color,
            final boolean thank, final String defendUrl) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateGiftNumAndThankStatement.acquire();
        int _argIndex = 1;
        // The gift count replaces the stored value. It is not added to it.
        _stmt.bindLong(_argIndex, giftNum);
        _argIndex = 2;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        // `thank` is stored as 1 or 0 at slot 7, between the avatar color and `targetDefendUrl`.
        final int _tmp_1 = thank ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 8;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 9;
        // Slot 9 is the WHERE `id`.
        _stmt.bindLong(_argIndex, targetId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateGiftNumAndThankStatement.release(_stmt);
        }
    }

    /**
     * Updates one row by `id` with `likeNum`, `likeType` and the display columns. The argument
     * named `postContent` fills slot 2, which is the `prefix` column.
     */
    @Override
    public void updateLikeNum(final long id, final int likeNum, final String postContent,
            final boolean isRead, final long createTime, final String name, final String color,
            final String defendUrl, final int likeType) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateLikeInfoStatement.acquire();
        int _argIndex = 1;
        // The count replaces the stored value. It is not incremented.
        _stmt.bindLong(_argIndex, likeNum);
        _argIndex = 2;
        if (postContent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postContent);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 8;
        // `likeType` is slot 8, the last SET value, just before the id.
        _stmt.bindLong(_argIndex, likeType);
        _argIndex = 9;
        // The id closes the nine-slot statement.
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateLikeInfoStatement.release(_stmt);
        }
    }

    /**
     * Updates sub-target data on the row whose `id` equals the first argument. It writes
     * `subTargetId`, `targetTitle` into `prefix`, `read`, `createTime`, the avatar pair without
     * the 1 suffix, `content` and `defendUrl`, and leaves `extJson` and `actorIdEcpt` untouched.
     */
    @Override
    public void updateSubTargetContent(final long targetPostId, final long subTargetId,
            final String targetTitle, final boolean isRead, final long createTime, final String name,
            final String color, final String content, final String defendUrl) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSubTargetWithContentStatement.acquire();
        int _argIndex = 1;
        // `subTargetId` is replaced by the given value, which changes what
        // `findBySubTargetIdAndType` will find for this row.
        _stmt.bindLong(_argIndex, subTargetId);
        _argIndex = 2;
        if (targetTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, targetTitle);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 8;
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 9;
        // Slot 9 is the WHERE `id`. The long passed as `targetPostId` is used here.
        _stmt.bindLong(_argIndex, targetPostId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSubTargetWithContentStatement.release(_stmt);
        }
    }

    /**
     * Like `updateSubTargetContent`, but it also replaces `actorIdEcpt`. That changes which rows
     * `findByTypeAndActor` returns and which rows the actor-narrowed read update matches.
     */
    @Override
    public void updateSubTargetWithActor(final long targetPostId, final long subTargetId,
            final String targetTitle, final boolean isRead, final long createTime, final String name,
            final String color, final String content, final String actorIdEcpt,
            final String defendUrl) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSubTargetWithActorStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subTargetId);
        _argIndex = 2;
        if (targetTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, targetTitle);
        }
        _argIndex = 3;
        final int _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, createTime);
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (color == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, color);
        }
        _argIndex = 7;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 8;
        // Slot 8 is `actorIdEcpt`. A null stores NULL, after which equality lookups by actor can
        // no longer find this row.
        if (actorIdEcpt == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, actorIdEcpt);
        }
        _argIndex = 9;
        // `defendUrl` is slot 9 here, one later than in the `extJson` variant, because
        // `actorIdEcpt` comes before it.
        if (defendUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defendUrl);
        }
        _argIndex = 10;
        // Slot 10 is the WHERE `id`, the last placeholder.
        _stmt.bindLong(_argIndex, targetPostId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction is always closed before the statement is released, on success and on
            // failure alike, following the same order as every other write in this class.
            this.database.endTransaction();
            this.updateSubTargetWithActorStatement.release(_stmt);
        }
    }
}
