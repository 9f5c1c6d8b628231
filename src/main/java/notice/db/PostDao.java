package notice.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Per-post flags of the signed-in user in the notice database (table poststate, made on first use):
 * the comment list's "show all" under the pinned comments marks its post (PostCommentProvider).
 */
public class PostDao {
    private final RoomDatabase database;

    public PostDao(RoomDatabase database) {
        this.database = database;
    }

    public void updatePostState(long postId, boolean state) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS `poststate` (`postId` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
        db.execSQL("INSERT OR REPLACE INTO `poststate` (`postId`, `state`) VALUES (?, ?)", new Object[]{postId, state ? 1 : 0});
    }
}
