/*
 * Opens a post's detail page whose post has three picture attachments, and taps the label that
 * carries the picture count. It then builds the started browser activity and checks that it has
 * one pager page per picture, starts on the first page, shows the post's text, and updates its
 * counter when paged. The test polls with idle steps for each started intent and for the label.
 */
package cn.syvefen.android.square.immerse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.square.post.base.detail.PostDetailActivity;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A06: a post's pictures open full screen (/square/BrowseActivity) from its detail page, and paging moves the counter. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Test
    public void detailPagePicturesOpenFullScreenAndPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Builds the attachments JSON array body: the first entry gets no leading comma, so i=1..3
        // gives three image objects separated by two commas.
        StringBuilder pictures = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            pictures.append(i > 1 ? "," : "").append("{\"type\":\"IMAGE\",\"fileUrl\":\"http://127.0.0.1:9/bridge").append(i).append(".png\"}");
        }
        LocalApi.answer("/post/get", "{\"id\":61501,\"content\":\"Three bridges at dusk\",\"attachments\":[" + pictures + "]}");

        // The post id is passed as a long extra under KEY_POST_ID rather than in the route's
        // query.
        SoulRouter.instance().build("/post/postDetail").withLong("KEY_POST_ID", 61501L).navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        // Waits up to 50 idle steps for the label showing the count 3, then clicks the text view
        // that shows it.
        for (int i = 0; i < 50 && !SignedInApp.shows(page, "查看图片（3）"); i++) SignedInApp.idle(1);
        SignedInApp.shownText(page, "查看图片（3）").performClick();
        Intent browse = null;
        for (int i = 0; i < 50 && browse == null; i++) {
            SignedInApp.idle(1);
            browse = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the pictures open the browser", browse);
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        BrowseActivity screen = Robolectric.buildActivity(BrowseActivity.class, browse).setup().get();
        SignedInApp.idle(2);
        View root = screen.getWindow().getDecorView();
        ViewPager pager = screen.findViewById(R.id.browse_pager);
        // The counter is one-based while the pager index is zero-based: index 0 shows 1/3, and
        // after setCurrentItem(1) it shows 2/3.
        assertEquals("one page a picture", 3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(SignedInApp.shows(root, "1/3"));
        // The browser also shows the post's text alongside the pictures.
        assertTrue(SignedInApp.shows(root, "Three bridges at dusk"));

        pager.setCurrentItem(1);
        SignedInApp.idle(2);
        assertTrue(SignedInApp.shows(root, "2/3"));
    }
}
