package app.chat.db3;

import android.text.TextUtils;

import androidx.room.Room;

import app.profile.UserSession;
import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Holds the group chat database of the signed-in user. Each user has a file of their own
 * ("im_group_" + user id), so the database is opened on first use and dropped by {@link #reset()}
 * when the user signs out or changes.
 */
public class ChatDatabaseHolder {
    private volatile ImGroupDatabase database;
    private String databaseUserId;
    private final Object lock = new Object();

    private static class InstanceHolder {
        private static final ChatDatabaseHolder INSTANCE = new ChatDatabaseHolder();
    }

    public static ChatDatabaseHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ChatDatabaseHolder() {
    }

    /**
     * The open database of the current user; a different user than the one it was opened for
     * closes it and opens theirs.
     */
    public ImGroupDatabase getDatabase() {
        String userId = UserSession.getCurrentUserId();
        ImGroupDatabase db = database;
        if (db != null && TextUtils.equals(userId, databaseUserId)) {
            return db;
        }
        synchronized (lock) {
            if (database != null && !TextUtils.equals(userId, databaseUserId)) {
                database.close();
                database = null;
            }
            if (database == null) {
                database = Room.databaseBuilder(MartianApp.getInstance(), ImGroupDatabase.class,
                                "im_group_" + (TextUtils.isEmpty(userId) ? "guest" : userId))
                        .fallbackToDestructiveMigration()
                        .build();
                databaseUserId = userId;
            }
            return database;
        }
    }

    /** Closes the database; the next {@link #getDatabase()} opens it again for the current user. */
    public void reset() {
        synchronized (lock) {
            if (database != null) {
                database.close();
            }
            database = null;
            databaseUserId = null;
        }
    }
}
