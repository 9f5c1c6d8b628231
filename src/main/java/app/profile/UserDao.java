/*
 * Keeps a one-row SQLite cache of the signed-in user, stored as Gson JSON in the "user" table with
 * the user id as "_id". Reads run on the caller's thread under DatabaseManager acquire/release.
 * Writes are queued on the IO executor, so a save may land after later reads.
 */
package app.profile;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseManager;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.gson.Gson;

import task.NamedTask;

public class UserDao {

    /**
     * Parses only the first row returned; an empty table or any exception, including bad JSON,
     * yields null. The finally blocks close the cursor and release the manager even when parsing
     * throws.
     */
    public static synchronized Mine getUser() {
        Mine user = null;
        try {
            DatabaseManager dbManager = DatabaseManager.getInstance();
            SQLiteDatabase db = dbManager.acquire();
            try {
                Cursor cur = db.query("user", null, null, null, null, null, null);
                try {
                    if (cur.moveToNext()) {
                        String userJson = cur.getString(cur.getColumnIndex("user"));
                        user = new Gson().fromJson(userJson, Mine.class);
                    }
                } finally {
                    cur.close();
                }
            } finally {
                dbManager.release();
            }
        } catch (Exception e) {
            e.toString();
        }
        return user;
    }

    /**
     * The class lock covers only the queueing; the delete and insert run later on the IO executor
     * without it.
     */
    public static synchronized void saveUser(final Mine user) {
        LightExecutor.executeIo(new NamedTask("table_putuser") {
            @Override
            public void execute() {
                DatabaseManager dbManager = DatabaseManager.getInstance();
                SQLiteDatabase db = dbManager.acquire();
                // Deleting every row first keeps the table at a single user, so getUser's
                // first-row read finds the latest save.
                db.execSQL("delete from user");
                ContentValues cv = new ContentValues(1);
                cv.put("_id", user.userId);
                String userJson = new Gson().toJson(user);
                cv.put("user", userJson);
                db.insert("user", null, cv);
                dbManager.release();
            }
        });
    }
}
