/*
 * Defines the app's local SQLite schema: cached user data, instant-message user records, intimacy
 * cards and search history, with some tables capped in size by insert triggers. One shared helper
 * is created lazily. First creation and every version upgrade run the same create statements.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.syvefen.lib.basic.app.MartianApp;

import app.logging.Logger;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static AppDatabaseHelper getInstance() {
        if (instance == null) {
            // Created on the first call with the application context, no cursor factory and schema
            // version 10; later calls return the same helper.
            instance = new AppDatabaseHelper(MartianApp.getInstance(), "soul_app.db", null, 10);
        }
        return instance;
    }

    /**
     * 重新执行建表语句
     */
    private void recreate(SQLiteDatabase sqLiteDatabase) {
        // Every statement in onCreate uses IF NOT EXISTS, so rerunning it leaves existing tables
        // and their rows as they are and adds only what is missing.
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("onCreate() called with: db = [" + db + "], avatarName = [soul_app.db], version = [" + 10 + "]");
        db.execSQL("create table if not exists user" +
                "(_id INTEGER primary key not null, user text)");
        db.execSQL("create table if not exists user_home_cache" +
                "(_id INTEGER primary key not null, name text, value text)");
        db.execSQL("create table if not exists im_user" +
                "(_id text primary key not null, user text, ts TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");

        // After each insert, if im_user holds more than 200 rows, every row except the 200 with
        // the latest ts is deleted; for example, the 201st insert removes the oldest row.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS count_limit_im_user INSERT ON im_user WHEN (select count(*) from im_user)>" + 200 +
                " BEGIN     DELETE FROM im_user where _id NOT IN (SELECT _id from im_user ORDER BY ts DESC LIMIT " + 200 + "); END");

        db.execSQL("create table if not exists intimacy_card" +
                "(_id text primary key not null, intimacy text, ts TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // Same cap as im_user, but at 100 rows ordered by ts.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS count_limit_intimacy_card INSERT ON intimacy_card WHEN (select count(*) from intimacy_card)>" + 100 +
                " BEGIN     DELETE FROM intimacy_card where _id NOT IN (SELECT _id from intimacy_card ORDER BY ts DESC LIMIT " + 100 + "); END");

        db.execSQL("create table if not exists search_record_people" +
                "(_id text primary key not null, ts TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // Keeps at most the 10 newest search_record_people rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS count_limit_search_post INSERT ON search_record_people WHEN (select count(*) from search_record_people)>" + 10 +
                " BEGIN     DELETE FROM search_record_people where _id NOT IN (SELECT _id from search_record_people ORDER BY ts DESC LIMIT " + 10 + "); END");

        db.execSQL("create table if not exists search_record_post" +
                "(_id text primary key not null, ts TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");

        // No trigger caps this table.
        db.execSQL("create table if not exists search_record_privacy_tag" +
                "(_id text primary key not null, ts TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        // Caps search_record_post at its 10 newest rows by ts, like the people search table.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS count_limit_search_people INSERT ON search_record_post WHEN (select count(*) from search_record_post)>" + 10 +
                " BEGIN     DELETE FROM search_record_post where _id NOT IN (SELECT _id from search_record_post ORDER BY ts DESC LIMIT " + 10 + "); END");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // Upgrades only rerun the create statements; no table is dropped or altered, so existing
        // rows survive a version change.
        recreate(db);
    }
}
