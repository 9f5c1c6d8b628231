package cn.syvefen.android.component.square.post;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user home header row made by the factory can be put into its list. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeHeaderFactoryTest {

    @Test
    public void headerRowGoesIntoItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);

        list.addView(new UserHomeHeaderFactory().createViewHolder(list).itemView);

        assertEquals(1, list.getChildCount());
    }
}
