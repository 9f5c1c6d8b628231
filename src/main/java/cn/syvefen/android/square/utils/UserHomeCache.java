/*
 * Caches four parts of the current user's home page as Gson JSON strings in the user_home_cache
 * table: the User profile, HomePagePostInfo, UserFollowCount and MeasureResult2. Each save writes
 * one row through replace. Each get finds its row by a name built from a kind prefix plus
 * UserSession.getCurrentUserIdEcpt(), and returns null when that row is absent. Every method gets
 * its database from the DatabaseManager singleton and releases it before returning. All methods
 * are static synchronized, so every call is serialized on the class.
 */
package cn.syvefen.android.square.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseManager;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.square.bean.HomePagePostInfo;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.bean.User;

public class UserHomeCache {
    /**
     * Each kind always writes the same _id whatever the user is; the name column, not _id, carries
     * the user, and reads match rows on name only.
     */
    private static final int USER_INFO = 0;
    private static final int USER_POST_INFO = 1;
    private static final int USER_FOLLOW_COUNT = 2;
    private static final int USER_MEASURE_RESULT = 3;



    /**
     * Returns the row id from SQLiteDatabase.replace, which is -1 on failure; a null user also
     * gives -1 without touching the database.
     */
    public static synchronized long saveUserProfile(User user) {
        if (user == null) {
            return -1;
        }

        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        ContentValues values = new ContentValues(3);
        values.put("_id", Integer.valueOf(USER_INFO));
        // getUserProfile must build the identical string to find this row, so the two prefixes
        // have to change together.
        values.put("name","user_profile_"+ UserSession.getCurrentUserIdEcpt());
        values.put("value", new Gson().toJson(user));
        // replace inserts the row, or on a conflict with a unique key deletes the old row and
        // inserts this one.
        long id = db.replace("user_home_cache", null, values);
        dbMgr.release();
        return id;
    }

    public static synchronized User getUserProfile() {
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        // The name is passed as a bound selection argument rather than spliced into the SQL; only
        // the first matching row is read below.
        Cursor cursor = db.query("user_home_cache", new String[]{"_id, name, value"}, "name=?", new String[]{"user_profile_"+ UserSession.getCurrentUserIdEcpt()}, null, null, null);
        User profile = null;
        if (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("value"));
            Gson gson = new Gson();
            profile = gson.fromJson(value, User.class);
        }
        cursor.close();
        dbMgr.release();
        return profile;
    }

    /**
     * Same save pattern as saveUserProfile, under _id 1 and the "user_post_" prefix; a null
     * argument returns -1.
     */
    public static synchronized long savePostInfo(HomePagePostInfo user) {
        if (user == null) {
            return -1;
        }

        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        ContentValues values = new ContentValues(3);
        values.put("_id", Integer.valueOf(USER_POST_INFO));
        values.put("name", "user_post_"+ UserSession.getCurrentUserIdEcpt());
        values.put("value", new Gson().toJson(user));
        long id = db.replace("user_home_cache", null, values);
        dbMgr.release();
        return id;
    }

    /**
     * Reads the "user_post_" row of the current user, giving null when none was saved for that
     * user.
     */
    public static synchronized HomePagePostInfo getPostInfo() {
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        Cursor cursor = db.query("user_home_cache", new String[]{"_id, name, value"}, "name=?", new String[]{"user_post_"+UserSession.getCurrentUserIdEcpt()}, null, null, null);
        HomePagePostInfo postInfo = null;
        if (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("value"));
            Gson gson = new Gson();
            postInfo = gson.fromJson(value, HomePagePostInfo.class);
        }
        cursor.close();
        dbMgr.release();
        return postInfo;
    }


    /**
     * Same save pattern under _id 2 with the "user_follow_" prefix.
     */
    public static synchronized long saveFollowCount(UserFollowCount user) {
        if (user == null) {
            return -1;
        }

        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        ContentValues values = new ContentValues(3);
        values.put("_id", Integer.valueOf(USER_FOLLOW_COUNT));
        values.put("name", "user_follow_"+ UserSession.getCurrentUserIdEcpt());
        values.put("value", new Gson().toJson(user));
        long id = db.replace("user_home_cache", null, values);
        dbMgr.release();
        return id;
    }

    /**
     * Counterpart of saveFollowCount: same prefix, null when nothing matches.
     */
    public static synchronized UserFollowCount getFollowCount() {
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        Cursor cursor = db.query("user_home_cache", new String[]{"_id, name, value"}, "name=?", new String[]{"user_follow_"+UserSession.getCurrentUserIdEcpt()}, null, null, null);
        UserFollowCount followCount = null;
        if (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("value"));
            Gson gson = new Gson();
            followCount = gson.fromJson(value, UserFollowCount.class);
        }
        cursor.close();
        dbMgr.release();
        return followCount;
    }


    /**
     * Reads the "user_measure_" row written by saveMeasureResult; null when absent.
     */
    public static synchronized MeasureResult2 getMeasureResult() {
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        Cursor cursor = db.query("user_home_cache", new String[]{"_id, name, value"}, "name=?", new String[]{"user_measure_"+UserSession.getCurrentUserIdEcpt()}, null, null, null);
        MeasureResult2 measureResult = null;
        if (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("value"));
            Gson gson = new Gson();
            measureResult = gson.fromJson(value, MeasureResult2.class);
        }
        cursor.close();
        dbMgr.release();
        return measureResult;
    }

    /**
     * Writes under _id 3; the name must match the prefix that getMeasureResult queries.
     */
    public static synchronized long saveMeasureResult(MeasureResult2 user) {
        if (user == null) {
            return -1;
        }

        DatabaseManager dbMgr = DatabaseManager.getInstance();
        SQLiteDatabase db = dbMgr.acquire();
        ContentValues values = new ContentValues(3);
        values.put("_id", Integer.valueOf(USER_MEASURE_RESULT));
        values.put("name", "user_measure_"+ UserSession.getCurrentUserIdEcpt());
        values.put("value", new Gson().toJson(user));
        long id = db.replace("user_home_cache", null, values);
        dbMgr.release();
        return id;
    }
}
