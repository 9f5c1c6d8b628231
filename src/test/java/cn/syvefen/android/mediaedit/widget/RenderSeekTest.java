/*
 * Checks that startProgress with an index equal to the segment count selects nothing. With 2
 * segments the valid indices are 0 and 1, so 2 leaves seletedIndex at -1.
 */
package cn.syvefen.android.mediaedit.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderSeekTest {

    @Test
    public void indexPastTheSegmentsStartsNothing() {
        RenderSeek seek = new RenderSeek(RuntimeEnvironment.getApplication());
        seek.setSegmentCount(2);
        seek.startProgress(2);
        assertEquals(-1, seek.seletedIndex);
    }
}
