/*
 * Drives FloatQueueManager by watching the visibility of the views it holds. Each QueuedView has a
 * key, a priority number and a view, and the lower number wins: 1 takes over from 5 and hides it.
 * Dismissing the shown entry brings the best waiting entry back. Dismissing a waiting entry
 * changes nothing on screen. Each test calls clear first because the manager's state is static.
 */
package ui.floatqueue;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A43: one floating tip shows at a time; a more urgent one takes over and the other returns after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FloatQueueManagerTest {

    @Test
    public void urgentTipPreemptsAndTheOtherComesBack() {
        View guide = new View(RuntimeEnvironment.getApplication());
        View gift = new View(RuntimeEnvironment.getApplication());
        // Both views start hidden, so VISIBLE afterwards shows that the manager changed them.
        guide.setVisibility(View.GONE);
        gift.setVisibility(View.GONE);
        // Removes any entries left over from another test.
        FloatQueueManager.clear();
        FloatQueueManager.enqueue(new QueuedView("guide", 5, guide));
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Priority 1 beats 5, so gift takes over and guide is hidden but kept.
        FloatQueueManager.enqueue(new QueuedView("gift", 1, gift));
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, gift.getVisibility());
        FloatQueueManager.dismissByKey("gift");
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void closingAWaitingTipLeavesTheShownOneAlone() {
        View guide = new View(RuntimeEnvironment.getApplication());
        View reply = new View(RuntimeEnvironment.getApplication());
        View gift = new View(RuntimeEnvironment.getApplication());
        guide.setVisibility(View.GONE);
        reply.setVisibility(View.GONE);
        gift.setVisibility(View.GONE);
        FloatQueueManager.clear();
        FloatQueueManager.enqueue(new QueuedView("guide", 5, guide));
        // Reply at 3 and gift at 1 arrive next, and gift ends up as the only visible view.
        FloatQueueManager.enqueue(new QueuedView("reply", 3, reply));
        FloatQueueManager.enqueue(new QueuedView("gift", 1, gift));
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals(View.GONE, reply.getVisibility());

        // Guide was waiting, not shown, so removing it leaves gift as the only visible view.
        FloatQueueManager.dismissByKey("guide");
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("only one tip shows at a time", View.GONE, reply.getVisibility());

        // Once gift is gone, reply is the only remaining entry and becomes visible.
        FloatQueueManager.dismissByKey("gift");
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals(View.VISIBLE, reply.getVisibility());
    }
}
