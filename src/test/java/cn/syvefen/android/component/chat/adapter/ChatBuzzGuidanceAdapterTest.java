/*
 * Builds a real RecyclerView with the buzz guidance adapter and two reply beans. It lays the list
 * out at a fixed size so that rows get bound, then clicks the second row to check that the click
 * callback receives that row's bean.
 */
package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.android.chat.bean.ChatBuzzReplyBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped row of the buzz guidance list hands its reply to the screen's handler. */
@RunWith(RobolectricTestRunner.class)
public class ChatBuzzGuidanceAdapterTest {

    @Test
    public void tappedReplyReachesTheHandler() {
        List<String> picked = new ArrayList<>();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        ChatBuzzGuidanceAdapter adapter = new ChatBuzzGuidanceAdapter();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.setClickCallback(reply -> {
            picked.add(reply.getReplyMsg());
            return kotlin.Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        ChatBuzzReplyBean first = new ChatBuzzReplyBean();
        first.setReplyMsg("Good morning");
        ChatBuzzReplyBean second = new ChatBuzzReplyBean();
        second.setReplyMsg("Shall we walk by the lake?");
        // List.of gives an immutable list, so the copy hands the adapter a mutable one.
        adapter.setNewInstance(new ArrayList<>(List.of(first, second)));

        // No view holder exists until the list is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second bean, so only its reply text should be picked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("Shall we walk by the lake?"), picked);
    }
}
