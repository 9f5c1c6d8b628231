package noticedb;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;

import java.util.List;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

/**
 * One table of the notice database: the notices of the types it accepts, by id, each kept whole
 * as JSON beside the columns the queries use.
 */
public abstract class NoticeTable {
    public static final String[] TABLES = {"notice_bell", "notice_post", "notice_comment", "notice_user", "notice_gift", "notice_system"};

    private final NoticeDataBase database;
    private final String table;

    NoticeTable(NoticeDataBase database, String table) {
        this.database = database;
        this.table = table;
    }

    /** Whether this table keeps notices of the given type. */
    abstract boolean accepts(NoticeType type);

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public void init() {
        db().execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` INTEGER NOT NULL, `type` TEXT, `read` INTEGER NOT NULL, "
                + "`deleted` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
    }

    public void insert(List<Notice> notices) {
        if (notices == null) return;
        SupportSQLiteDatabase db = db();
        Gson gson = new Gson();
        db.beginTransaction();
        try {
            for (Notice n : notices) {
                if (n == null || !accepts(n.type)) continue;
                db.execSQL("INSERT OR REPLACE INTO `" + table + "` (`id`, `type`, `read`, `deleted`, `createTime`, `json`) VALUES (?, ?, ?, ?, ?, ?)",
                        new Object[]{n.id, n.type == null ? null : n.type.name(), n.read ? 1 : 0, n.deleted ? 1 : 0, n.createTime, gson.toJson(n)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the notices, then calls back. */
    public void insert(List<Notice> notices, CallBackDbSuc callback) {
        insert(notices);
        if (callback != null) callback.success();
    }

    /** Unread notices whose deleted flag is the one given. */
    public int getUnreadCount(boolean deleted) {
        try (Cursor c = db().query("SELECT COUNT(*) FROM `" + table + "` WHERE `read` = 0 AND `deleted` = ?", new Object[]{deleted ? 1 : 0})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
