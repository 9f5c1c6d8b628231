/*
 * Checks that a colour chosen in TextUltraPagerColorAdapter keeps its selection ring after the
 * pager moves away and comes back, which makes it build that page again. The pager is laid out in
 * a plain activity, and the main looper is drained after each page change. The circle for
 * colors[20] is clicked once it is shown, and its border colour is read from the rebuilt circle.
 */
package cn.syvefen.android.mediaedit.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import cn.syvefen.android.mediaedit.views.CircleColorView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUltraPagerColorAdapterTest {

    @Test
    public void chosenColourKeepsItsRingWhenItsPageIsBuiltAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UltraViewPager pager = new UltraViewPager(activity);
        // The pager gets a fixed 1080 by 600 size so that it measures and lays out its pages.
        activity.setContentView(pager, new ViewGroup.LayoutParams(1080, 600));
        TextUltraPagerColorAdapter adapter = new TextUltraPagerColorAdapter(activity, pager, (color, textColorId, index) -> { });
        pager.setAdapter(adapter);
        // Draining the main looper lets the pager create and lay out its first pages before the
        // test searches the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        // The pages are stepped through one at a time, ending on page 2, where the test expects
        // the circle for colors[20] to be in the view tree.
        for (int page : new int[]{1, 2}) showPage(pager, page);
        shownCircle(pager, adapter.colors[20]).performClick();
        // Going from 1 to 0 and back to 1 rebuilds the page that holds the chosen circle.
        for (int page : new int[]{1, 0, 1}) showPage(pager, page);

        // The circle is looked up again because the rebuilt page has a new view. Its border must
        // still carry the expected ring colour value.
        assertEquals(-14297904, shownCircle(pager, adapter.colors[20]).getBorderColor());
    }

    private static void showPage(UltraViewPager pager, int page) {
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth first and returns the first CircleColorView whose ColorDrawable
     * has the given colour. It returns null when there is none, so the caller fails with a
     * NullPointerException.
     */
    private static CircleColorView shownCircle(ViewGroup parent, int color) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof CircleColorView && ((ColorDrawable) ((CircleColorView) child).getDrawable()).getColor() == color) {
                return (CircleColorView) child;
            }
            if (child instanceof ViewGroup) {
                CircleColorView found = shownCircle((ViewGroup) child, color);
                if (found != null) return found;
            }
        }
        return null;
    }
}
