/*
 * Holds one lazily built Room ChatImDatabase for the process. getInstance returns the single
 * provider created when the holder class first loads, and getDatabase builds the database on its
 * first call using double-checked locking.
 */
package app.chat.db;

import androidx.room.Room;

import cn.syvefen.android.component.chat.db.ChatImDatabase;
import cn.syvefen.lib.basic.app.MartianApp;

public class ImChatDatabaseProvider {
    /**
     * volatile lets a thread that sees a non-null value also see the fully built database.
     */
    private volatile ChatImDatabase database;
    private final byte[] lock = new byte[0];

    public static ImChatDatabaseProvider getInstance() {
        return InstanceHolder.instance;
    }

    public ChatImDatabase getDatabase() {
        if (database == null) {
            synchronized (lock) {
                if (database == null) {
                    // When the schema version changes and no migration exists, Room drops and
                    // recreates the tables, so stored chat users are lost.
                    database = Room.databaseBuilder(MartianApp.getInstance(), ChatImDatabase.class, "chat_im_user.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return database;
    }

    private static class InstanceHolder {
        private static ImChatDatabaseProvider instance = new ImChatDatabaseProvider();
    }

    private ImChatDatabaseProvider() {
    }
}
