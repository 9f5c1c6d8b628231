/*
 * Opens the page of posts published at a place, through the router, passing a PositionInfo with
 * name and coordinates. It checks that the place's name and the post from the canned reply are
 * shown, and that the location request carries the place's latitude and longitude.
 */
package cn.syvefen.android.square.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.bean.PositionInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A06: a post's place opens the posts published there (/post/locationPostActivity), asked by the place's coordinates. */
@RunWith(RobolectricTestRunner.class)
public class LocationPostActivityTest {

    @Test
    public void placeListsItsPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One post and hasMore false, so the list holds a single post.
        LocalApi.answer("/post/location", "{\"posts\":[{\"id\":61801,\"authorIdEcpt\":\"a61801\",\"content\":\"Morning market stalls\",\"createTime\":1700000000000}],\"hasMore\":false}");
        // Both position and locationStr carry the place name shown on the page; the coordinates
        // are what the request must carry.
        PositionInfo place = new PositionInfo();
        place.position = "Old Quay Market";
        place.locationStr = "Old Quay Market";
        place.latitude = 31.25;
        place.longitude = 121.5;

        // Besides the place, the route gets a source of 0 and the id of the post the place came
        // from.
        SoulRouter.instance().build("/post/locationPostActivity").withSerializable("position_info", place)
                .withInt("source", 0).withLong("postId", 61800L).navigate();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens the place's page", open);
        assertEquals(LocationPostActivity.class.getName(), open.getComponent().getClassName());
        LocationPostActivity screen = Robolectric.buildActivity(LocationPostActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits up to 50 idle steps for the post to be listed before checking the name and the
        // post.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Morning market stalls"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Old Quay Market"));
        assertTrue("the place's post is listed", SignedInApp.shows(root, "Morning market stalls"));
        // The coordinates go into the request as latitude=31.25 and longitude=121.5.
        String asked = LocalApi.awaitAsked("/post/location").get(0);
        assertTrue(asked, asked.contains("latitude=31.25") && asked.contains("longitude=121.5"));
    }
}
