/*
 * Opens the picked-photo preview route with three photo paths and a starting index. It checks that
 * the route resolves to CommonImgPreActivity, and that the pager holds the three photos and starts
 * at the tapped one. The one-based counter follows the pager when it is moved.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import androidx.viewpager.widget.ViewPager;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A09: the publish board's picked photos open large at the one tapped (/square/localImgPreActivity, the picture preview) and swipe on. */
@RunWith(RobolectricTestRunner.class)
public class LocalImgPreActivityTest {

    @Test
    public void pickedPhotosOpenAtTheTappedOne() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        // Three local photo paths, passed as a serializable list.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList("/sdcard/DCIM/lp1.jpg", "/sdcard/DCIM/lp2.jpg", "/sdcard/DCIM/lp3.jpg"));
        // KEY_IDX is the zero-based tapped index, so 1 means the second photo. KEY_START_RECT
        // holds one empty Rect per photo. navigate is given the application as its context.
        SoulRouter.instance().build("/square/localImgPreActivity")
                .withSerializable("KEY_PHOTO", picked)
                .withInt("KEY_IDX", 1)
                .withInt("KEY_TYPE", 2)
                .withBoolean("hide_edit", true)
                .withSerializable("KEY_START_RECT", new ArrayList<>(Arrays.asList(new Rect(), new Rect(), new Rect())))
                .navigate(app);
        // This route opens CommonImgPreActivity, the same screen used for comment pictures, and
        // the intent is read right away without polling.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonImgPreActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CommonImgPreActivity> controller = Robolectric.buildActivity(CommonImgPreActivity.class, open).setup();
        try {
            SignedInApp.idle(2);
            CommonImgPreActivity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.img_pre_pager);
            assertEquals(3, pager.getAdapter().getCount());
            // Index 1 shows 2/3; moving to index 2 after one idle step shows 3/3.
            assertEquals("the tapped photo is shown", 1, pager.getCurrentItem());
            assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "2/3"));

            pager.setCurrentItem(2);
            SignedInApp.idle(1);
            assertTrue("swiping on counts on", SignedInApp.shows(activity.getWindow().getDecorView(), "3/3"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
