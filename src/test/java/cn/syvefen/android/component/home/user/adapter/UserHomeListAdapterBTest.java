/*
 * Checks that UserHomeListAdapterB passes the attach-to-window callback on to the post holder
 * wrapped inside a UserHomeViewHolder. The post holder is an anonymous BaseSquareViewHolder over
 * an inflated ItemUserPostBinding. Its overrides only append to a list, so the list records which
 * callbacks arrived and in what order.
 */
package cn.syvefen.android.component.home.user.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentActivity;
import app.square.component.PostComponentParams;
import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.square.component.BaseSquareViewHolder;
import cn.syvefen.android.square.databinding.ItemUserPostBinding;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post row of the user home list hears when it comes into view and when it leaves. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeListAdapterBTest {

    @Test
    public void postRowHearsItCameIntoView() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Passes a FragmentActivity and an empty PostComponentParams; the three null arguments are
        // not used on the attach path this test drives.
        UserHomeListAdapterB adapter = new UserHomeListAdapterB(activity, null, null, null, new PostComponentParams());
        List<String> heard = new ArrayList<>();
        // onBind and onCreate are left empty because only the window callbacks are recorded.
        BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding> post =
                new BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>(ItemUserPostBinding.inflate(LayoutInflater.from(activity))) {
                    @Override
                    public void onBind(RingMultiItem data, int position) {
                    }

                    @Override
                    public void onCreate() {
                    }

                    @Override
                    public void onViewAttachedToWindow() {
                        heard.add("attached");
                    }

                    @Override
                    public void onViewDetachedFromWindow() {
                        heard.add("detached");
                    }
                };

        // Calls the adapter's hook directly, without a RecyclerView, wrapping the post holder the
        // way the adapter receives it.
        adapter.onViewAttachedToWindow(new UserHomeViewHolder(post));

        // The list must hold exactly one "attached" and no "detached": one attach forwards once
        // and nothing else.
        assertEquals(Arrays.asList("attached"), heard);
    }
}
