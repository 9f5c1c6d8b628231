/*
 * Runs the group DAO against an in-memory Room database, so the test starts from an empty store.
 * Main-thread queries are allowed because every call runs synchronously on the test thread.
 */
package app.chat.db3;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import cn.syvefen.android.chat.bean.ImGroupBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A19: the stored group list: an ignored insert keeps the row, a replace overwrites it, lookups come oldest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImGroupDatabaseTest {

    /**
     * Sets only the id, name and creation time that the assertions look at.
     */
    private static ImGroupBean group(long id, String name, long createTime) {
        ImGroupBean group = new ImGroupBean();
        group.groupId = id;
        group.groupName = name;
        group.createTime = createTime;
        return group;
    }

    @Test
    public void groupsAreKeptReplacedAndListedByCreateTime() {
        ImGroupDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImGroupDatabase.class)
                .allowMainThreadQueries().build();
        ImGroupDao dao = db.groupDao();
        dao.insertGroup(group(1, "one", 300));
        dao.insertGroup(group(2, "two", 100));
        // Same id as group 1 but a different name and an older time; reading id 1 back must still
        // give "one".
        dao.insertGroupIgnore(group(1, "ignored", 50));
        assertEquals("one", dao.getGroup(1).groupName);
        dao.updateGroupName(2, "renamed");
        List<String> names = new ArrayList<>();
        for (ImGroupBean g : dao.getGroupsByIds(List.of(1L, 2L))) names.add(g.groupName);
        // Group 2 was created at 100 and group 1 at 300, so the renamed group 2 comes first.
        assertEquals(List.of("renamed", "one"), names);
        // insertGroup on an existing id takes effect where insertGroupIgnore did not, so the name
        // read back changes.
        dao.insertGroup(group(1, "replaced", 300));
        assertEquals("replaced", dao.getGroup(1).groupName);
    }
}
