/*
 * Calls PageEventApi.toNativePage with route objects and reads the intent that the shadow
 * application records instead of starting it. Two tests cover the measure route, with and without
 * a query. The first of them checks that period and step land in the answer extra's grades and
 * measureNum. The third test opens the location route, builds the started screen, and checks that
 * the post request carries the coordinates and that the place name is shown. Every call passes
 * null as PageEventApi's first argument and as the trailing handler.
 */
package cn.syvefen.android.miniprogram.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.login.view.MeasureActivity;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.square.post.LocationPostActivity;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A36: a mini program's page opens native pages through toNativePage. */
@RunWith(RobolectricTestRunner.class)
public class PageEventApiTest {

    @Test
    public void measureRouteOpensTheTestAtItsRound() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router setup comes before toNativePage, since the route is resolved to an activity class
        // when it is called.
        new RouterTaskAction(app).invoke();
        AppProperty property = new AppProperty();
        property.setId("s15small");

        // Query period 2 and step 3 are expected back as answer.grades 2 and answer.measureNum 3
        // once the answer extra is parsed.
        new PageEventApi(null, new AppConfig(app, property)).toNativePage(new JSONObject()
                .put("route", "measure/MeasureActivity").put("canBack", true)
                .put("query", new JSONObject().put("period", 2).put("step", 3)), null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MeasureActivity.class.getName(), open.getComponent().getClassName());
        // The answer extra is a JSON string, which GsonTool turns back into an Answer before its
        // fields are compared.
        Answer answer = GsonTool.jsonToEntity(open.getStringExtra("answer"), Answer.class);
        assertEquals(2, answer.grades);
        assertEquals(3, answer.measureNum);
    }

    @Test
    public void measureRouteWithoutQueryOpensTheTest() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        AppProperty property = new AppProperty();
        property.setId("s15plain");

        // There is no query key at all; the route on its own must still open MeasureActivity.
        new PageEventApi(null, new AppConfig(app, property)).toNativePage(new JSONObject()
                .put("route", "measure/MeasureActivity").put("canBack", true), null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MeasureActivity.class.getName(), open.getComponent().getClassName());
    }

    /** A25: a mini program's page opens the location square at a place (route /square/location): the place's posts are asked for there. */
    @Test
    public void locationRouteOpensThePlacesPosts() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // An empty post list is enough, since only the request's query and the shown place name
        // are checked.
        LocalApi.answer("/post/location", "{\"posts\":[],\"hasMore\":false}");
        AppProperty property = new AppProperty();
        property.setId("s16place");

        new PageEventApi(null, new AppConfig(app, property)).toNativePage(new JSONObject()
                .put("route", "square/location").put("canBack", true)
                .put("query", new JSONObject().put("longitude", 121.5).put("latitude", 31.25)
                        .put("locationName", "Lantern Square 2505").put("postId", 2505)), null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationPostActivity.class.getName(), open.getComponent().getClassName());
        LocationPostActivity screen = Robolectric.buildActivity(LocationPostActivity.class, open).setup().get();
        // The supplier returns null while nothing is recorded, then returns the first recorded
        // /post/location request so its query can be inspected.
        String asked = SignedInApp.await(() -> LocalApi.asked("/post/location").isEmpty() ? null : LocalApi.asked("/post/location").get(0));
        // The doubles 31.25 and 121.5 from the query are expected in their plain decimal form in
        // the request's query string.
        assertTrue(asked, asked.contains("latitude=31.25") && asked.contains("longitude=121.5"));
        assertTrue(SignedInApp.shows(screen.getWindow().getDecorView(), "Lantern Square 2505"));
    }
}
