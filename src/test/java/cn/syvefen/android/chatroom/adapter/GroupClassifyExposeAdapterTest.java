/*
 * Wires a GroupClassifyExposeAdapter into a RecyclerView inside a Robolectric activity, gives it
 * two groups, forces a measure and layout pass, and then compares the expose callback's log. Only
 * itemExpose records anything, and the other three callback methods are left empty, so the test
 * fails only if the exposure order, positions or names differ.
 */
package cn.syvefen.android.chatroom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean;
import cn.syvefen.android.chatroom.callback.IItemExposeCallBack;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A group list on the expose adapter reports each shown group to the screen's handler. */
@RunWith(RobolectricTestRunner.class)
public class GroupClassifyExposeAdapterTest {

    @Test
    public void shownGroupsAreReportedToTheHandler() {
        // Each exposure is logged as name plus position, so the final comparison checks both the
        // order of the calls and the adapter position passed for each item.
        List<String> exposed = new ArrayList<>();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        GroupClassifyExposeAdapter adapter = new GroupClassifyExposeAdapter();
        adapter.setExposeCallBack(new IItemExposeCallBack() {
            @Override
            public void itemExpose(GroupClassifyDetailBean item, int pos) {
                exposed.add(item.getName() + " at " + pos);
            }

            @Override
            public void applySuccessClick(GroupClassifyDetailBean item, int pos) {
            }

            @Override
            public void joinSuccessClick(GroupClassifyDetailBean item, int pos) {
            }

            @Override
            public void itemClick(GroupClassifyDetailBean item, int pos) {
            }
        });
        list.setAdapter(adapter);
        GroupClassifyDetailBean first = new GroupClassifyDetailBean();
        first.setName("Weir walkers");
        GroupClassifyDetailBean second = new GroupClassifyDetailBean();
        second.setName("Lantern club");
        // setNewInstance gets a mutable ArrayList copy rather than the immutable result of
        // List.of.
        adapter.setNewInstance(new ArrayList<>(List.of(first, second)));

        // The exact 1080 by 2000 size gives the list room for both rows, so both are bound during
        // layout. Without an explicit measure and layout, a RecyclerView that is not attached to a
        // window lays out nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Draining the main looper runs any posted work, so exposures that are posted rather than
        // made during layout are recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Weir walkers at 0", "Lantern club at 1"), exposed);
    }
}
