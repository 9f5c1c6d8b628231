/*
 * Opens CountryActivity without extras, finds the item named 日本 in its 14-item list, clicks it and
 * reads the result the activity sets.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import cn.syvefen.android.component.login.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A02: the country list (hot areas first, then the countries file) gives back the picked area code. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    @Test
    public void pickedCountryGivesItsAreaCode() {
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.country_lv);
        // Stays -1 if no item has that name; with no break in the loop, the last matching position
        // wins.
        int japan = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("日本".equals(((CountryItem) list.getAdapter().getItem(i)).getName())) japan = i;
        }
        assertEquals(14, list.getAdapter().getCount());
        list.performItemClick(null, japan, japan);

        ShadowActivity shadow = shadowOf(activity);
        // The picked country comes back with result code 200, not Activity.RESULT_OK, and with its
        // area code 81 in the "area" extra.
        assertEquals(200, shadow.getResultCode());
        assertEquals("81", shadow.getResultIntent().getStringExtra("area"));
    }
}
