package cn.syvefen.android.square.immerse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A06: a post's pictures open full screen (/square/BrowseActivity) at the tapped one, and paging moves the counter. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Test
    public void picturesOpenAtTheTappedOneAndPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Post post = new Post();
        post.id = 61501L;
        post.content = "Three bridges at dusk";
        post.attachments = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Attachment picture = new Attachment();
            picture.type = Media.IMAGE;
            picture.fileUrl = "http://127.0.0.1:9/bridge" + i + ".png";
            post.attachments.add(picture);
        }

        SoulRouter.instance().build("/square/BrowseActivity").withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .withParcelable("param", new BrowseParams(post, 1, "USER_HOME", new ArrayList<>(), new ArrayList<>())).navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens the browser", open);
        assertEquals(BrowseActivity.class.getName(), open.getComponent().getClassName());
        BrowseActivity screen = Robolectric.buildActivity(BrowseActivity.class, open).setup().get();
        SignedInApp.idle(2);
        View root = screen.getWindow().getDecorView();
        ViewPager pager = screen.findViewById(R.id.browse_pager);
        assertEquals("one page a picture", 3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(SignedInApp.shows(root, "2/3"));
        assertTrue(SignedInApp.shows(root, "Three bridges at dusk"));

        pager.setCurrentItem(2);
        SignedInApp.idle(2);
        assertTrue(SignedInApp.shows(root, "3/3"));
    }
}
