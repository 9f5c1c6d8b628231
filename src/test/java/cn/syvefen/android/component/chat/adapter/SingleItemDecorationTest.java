/*
 * Lays out a horizontal RecyclerView of three 100-pixel cells with SingleItemDecoration(24), then
 * reads the children's left edges and the last child's right decoration to check the spacing.
 */
package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A row list with the single item decoration leaves the spacing after each row but the last. */
@RunWith(RobolectricTestRunner.class)
public class SingleItemDecorationTest {

    @Test
    public void rowsAreSpacedApartButNotAfterTheLast() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        LinearLayoutManager rows = new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(rows);
        list.addItemDecoration(new SingleItemDecoration(24));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three items are enough to show a gap between cells and the missing gap after the
                // last one.
                return 3;
            }
        });

        // The height is exactly 100 to match the cells, and the 1080 width fits all three with
        // their gaps, which take 100 + 24 + 100 + 24 + 100 = 348 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        // Each cell is 100 wide with 24 after it, so the second starts at 0 + 100 + 24 = 124 and
        // the third at 124 + 100 + 24 = 248.
        assertEquals(124, list.getChildAt(1).getLeft());
        assertEquals(248, list.getChildAt(2).getLeft());
        // The last cell's right decoration width is 0, so no trailing space follows it.
        assertEquals(0, rows.getRightDecorationWidth(list.getChildAt(2)));
    }
}
