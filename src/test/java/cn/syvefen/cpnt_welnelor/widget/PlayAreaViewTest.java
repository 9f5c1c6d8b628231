/*
 * Binds two play tags, then an empty list, lays the view out at 1080 by 200 and taps its first
 * child. The test expects no exception and the first child's label still to read KTV.
 */
package cn.syvefen.cpnt_welnelor.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The room list's play area: a row of play types that the user taps to filter rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayAreaViewTest {

    @Test
    public void tappingAShownPlayAfterAnEmptyRefreshDoesNotCrash() {
        PlayAreaView view = new PlayAreaView(RuntimeEnvironment.getApplication());
        view.bindData(new ArrayList<>(Arrays.asList(
                new FeatureTagModel(1, "KTV", false), new FeatureTagModel(2, "PK", false))));
        // The empty bind comes after a filled one; the final check shows the first child is still
        // present afterwards.
        view.bindData(new ArrayList<>());
        // Exact measuring and layout give the children a size and position before the click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 200);

        // The tapped child belongs to a tag that is no longer in the bound data.
        view.getChildAt(0).performClick();

        assertEquals("KTV", ((TextView) view.getChildAt(0).findViewById(R.id.tagName)).getText().toString());
    }
}
