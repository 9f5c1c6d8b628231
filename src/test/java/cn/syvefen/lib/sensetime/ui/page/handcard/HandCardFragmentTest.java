package cn.syvefen.lib.sensetime.ui.page.handcard;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A13: write a hand card in the square camera (/square/camera with targetType "handcard", which its route
 * interceptor turns into the hand tab): swiping to the card page shows the card's text editor.
 */
@RunWith(RobolectricTestRunner.class)
public class HandCardFragmentTest {

    @Test
    public void handCardPageShowsTheCardEditor() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, SquareCameraActivity.class)
                .putExtra("targetType", "handcard").putExtra("keyTabState", "tabHand");
        SquareCameraActivity screen = Robolectric.buildActivity(SquareCameraActivity.class, open).setup().get();
        SignedInApp.idle(5);
        ViewPager pager = screen.findViewById(R.id.container);
        pager.setCurrentItem(0, false);
        SignedInApp.idle(5);

        EditText card = screen.findViewById(R.id.text_content);
        assertNotNull("the card editor shows", card);
    }
}
