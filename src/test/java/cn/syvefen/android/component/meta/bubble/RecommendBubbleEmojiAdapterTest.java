/*
 * Measures a plain container at 800 px and gives RecommendBubbleEmojiAdapter that view and a
 * column count of 8. It then binds one text item and checks that the row's width is the
 * container's share per column.
 */
package cn.syvefen.android.component.meta.bubble;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.melvono.lib.ring_view.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bubble's recommended emoji rows split the container's width between the columns. */
@RunWith(RobolectricTestRunner.class)
public class RecommendBubbleEmojiAdapterTest {

    @Test
    public void textRowTakesOneColumnOfTheContainer() {
        Application app = RuntimeEnvironment.getApplication();
        View container = new View(app);
        int exactly = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        // Measuring sets getMeasuredWidth to 800; an unmeasured view would report 0.
        container.measure(exactly, exactly);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new GridLayoutManager(app, 8));
        // The 8 here matches the grid's span count, and together with the 800 px width it yields
        // the expected row width.
        RecommendBubbleEmojiAdapter adapter = new RecommendBubbleEmojiAdapter(8, container);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList("hi")));

        BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);

        TextView row = holder.getView(R.id.tvEmoji);
        assertEquals("hi", row.getText().toString());
        // 800 px split across 8 columns gives 100 px per row.
        assertEquals(100, row.getLayoutParams().width);
    }
}
