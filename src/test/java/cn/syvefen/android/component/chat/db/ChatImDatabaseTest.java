/*
 * Builds the chat database in memory and inserts chat users with and without follow. It then
 * checks the fans query's order and paging, and that inserting an existing id replaces its row.
 */
package cn.syvefen.android.component.chat.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A16: the fans list holds the users I don't follow, newest chat first, one row per user, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatImDatabaseTest {

    /**
     * Fills only the id, name, follow flag and last message time; the name comes from the id, so
     * "a" gets "na".
     */
    private static ChatUser user(String id, boolean follow, long lastMsgTime) {
        ChatUser user = new ChatUser();
        user.userId = id;
        user.name = "n" + id;
        user.follow = follow;
        user.lastMsgTime = lastMsgTime;
        return user;
    }

    @Test
    public void fansAreUnfollowedUsersNewestFirstAndPaged() {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread.
        ChatImDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatImDatabase.class)
                .allowMainThreadQueries().build();
        ImChatUserDao dao = db.chatUserDao();
        dao.insert(user("a", false, 100), user("b", true, 300), user("c", false, 200));
        dao.insert(user("a", false, 400)); // a new message from a: the row is replaced
        // a and c are unfollowed; a's newer time of 400 puts it ahead of c's 200, and b is left
        // out because it is followed.
        assertEquals(List.of("a", "c"), ids(dao.loadAllFans(0, 10)));
        // The arguments (1, 1) skip one fan and take one, which leaves only c.
        assertEquals(List.of("c"), ids(dao.loadAllFans(1, 1)));
        // Three rows remain across all users, so the second insert for a replaced its row rather
        // than adding one.
        assertEquals(3, dao.loadAllChatUsers().size());
    }

    private static List<String> ids(List<ChatUser> users) {
        List<String> ids = new ArrayList<>();
        for (ChatUser u : users) ids.add(u.userId);
        return ids;
    }
}
