/*
 * Checks the traffic DAO on an in-memory Room database. Three windows are inserted, those older
 * than a cut-off are deleted, and the survivors are summed and read back in start order with their
 * page lists intact.
 */
package cn.syvefen.android.trafficstats.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import app.stats.TrafficRecord;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I02 traffic monitor: windows older than the cut-off are pruned and the rest are summed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficDatabaseTest {

    /**
     * Builds one record that starts at start, with bytes as its foreground received count and page
     * as its only page.
     */
    private static TrafficRecord window(long start, long bytes, String page) {
        TrafficRecord record = new TrafficRecord();
        record.setStartTimestamp(start);
        record.setEndTimestamp(bytes);
        record.setFgReceive(bytes);
        record.getPages().add(page);
        return record;
    }

    @Test
    public void oldWindowsArePrunedAndRecentOnesSummed() {
        // The database is in memory, so each run starts empty. Main-thread queries are allowed
        // because the test calls the DAO on its own thread.
        TrafficDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TrafficDatabase.class)
                .allowMainThreadQueries().build();
        TrafficDao dao = db.trafficDao();
        dao.insert(window(1_000, 500, "onCreated:Old"));
        dao.insert(window(5_000, 300, "onCreated:MainActivity"));
        dao.insert(window(9_000, 200, "onCreated:ChatActivity"));
        // The cut-off keeps the window that starts exactly at 5000. The 1000 window goes, and the
        // 300 and 200 windows remain, summing to 500.
        dao.deleteOutTime(5_000);
        assertEquals(500, dao.querySum(5_000));
        List<TrafficRecord> rows = dao.queryAll();
        assertEquals(2, rows.size());
        assertEquals(5_000, rows.get(0).getStartTimestamp());
        assertEquals(List.of("onCreated:ChatActivity"), rows.get(1).getPages());
    }
}
