/*
 * Provides one shared Room chat database through a holder-class singleton; getDatabase builds it
 * on first call with a version 1 to 2 migration adding userId TEXT to two history tables.
 */
package app.chatdb;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.syvefen.android.component.db.chat.ChatDatabase;
import cn.syvefen.lib.basic.app.MartianApp;

public class ChatDatabaseProvider {
    /**
     * Monitor for the one-time build; an empty array suffices to lock on.
     */
    private final byte[] lock = new byte[0];
    /**
     * Volatile so a thread skipping the lock sees a fully built instance.
     */
    private volatile ChatDatabase database;
    private final Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE guard_prop_give_history ADD COLUMN userId TEXT");
            supportSQLiteDatabase.execSQL("ALTER TABLE gift_giving_tips_show_history ADD COLUMN userId TEXT");
        }
    };

    private static class SingletonHolder {
        private static final ChatDatabaseProvider instance = new ChatDatabaseProvider();
    }

    public static ChatDatabaseProvider getInstance() {
        return ChatDatabaseProvider.SingletonHolder.instance;
    }

    public ChatDatabase getDatabase() {
        if (database == null) {
            synchronized (lock) {
                // Checked again under the lock so two racing first calls build only once.
                if (database == null) {
                    // Room applies the registered 1 to 2 migration and drops and recreates tables
                    // for any version change lacking a migration path.
                    database = Room.databaseBuilder(MartianApp.getInstance(), ChatDatabase.class,
                            "component_business_chat_biz")
                            .fallbackToDestructiveMigration()
                            .addMigrations(migration)
                            .build();
                }
            }
        }
        return database;
    }

    private ChatDatabaseProvider() {
    }
}
