/*
 * Hands out one shared writable SQLite connection from AppDatabaseHelper and counts its holders,
 * so the first acquire opens it and the last release closes it. Callers must pair each acquire
 * with exactly one release.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通过引用计数在多线程间共享同一个数据库连接，计数归零时关闭。
 */

public class DatabaseManager {
    private static DatabaseManager instance;
    private static SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private AtomicInteger refCount = new AtomicInteger();

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
            helper = AppDatabaseHelper.getInstance();
        }

        return instance;
    }

    public synchronized void release() {
        // A release without a matching acquire, or after a failed open, is ignored so the count
        // never drops below zero.
        if (refCount.get() <= 0 || database == null) {
            return;
        }
        if (refCount.decrementAndGet() == 0) {
            database.close();

            Logger.info("closeDatabase() called ");
        }
    }

    public synchronized SQLiteDatabase acquire() {
        if (refCount.incrementAndGet() == 1) {
            try {
                // Opening new database
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                // Undo the increment so the next acquire tries to open again, then rethrow to the
                // caller.
                refCount.decrementAndGet();
                database = null;
                throw e;
            }
            Logger.info("openDatabase() called returned: " + database);
        }
        return database;
    }
}
