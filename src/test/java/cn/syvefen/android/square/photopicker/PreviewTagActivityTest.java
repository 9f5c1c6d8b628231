/*
 * Opens the tagged-image preview route with a tag and one image url. It checks that the screen's
 * title view shows the tag and that its pager has exactly one page, for the single image.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A09: a tagged image (route /square/previewTag) opens large, one page for the image, under its tag. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTagActivityTest {

    @Test
    public void taggedImageShowsUnderItsTag() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        // The route receives just two string extras, tag and imgUrl.
        SoulRouter.instance().build("/square/previewTag").withString("tag", "sunsets")
                .withString("imgUrl", "http://127.0.0.1/sunset.jpg").navigate();
        // The intent is read immediately after navigate and is checked for non-null before its
        // component is read.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens its screen", open);
        assertEquals(PreviewTagActivity.class.getName(), open.getComponent().getClassName());
        PreviewTagActivity screen = Robolectric.buildActivity(PreviewTagActivity.class, open).setup().get();

        // The check looks only inside the tvTitle view, so the tag must show in that view
        // specifically.
        assertTrue(SignedInApp.shows(screen.findViewById(R.id.tvTitle), "sunsets"));
        ViewPager pages = screen.findViewById(R.id.vpPreview);
        // One image url gives one pager page.
        assertEquals(1, pages.getAdapter().getCount());
    }
}
