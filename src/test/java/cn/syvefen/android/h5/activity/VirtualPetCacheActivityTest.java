/*
 * Drives the launch through the IWebService fetched from SoulRouter rather than through an
 * activity. Each test answers /common with a config for game 1000003 whose resUrl is on LocalApi,
 * then calls launchH5Game. It then polls the application shadow for a started activity and checks
 * that it is VirtualPetCacheActivity. The second test also builds that activity from the captured
 * intent to read the params it derives.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A35: launching the virtual pet (game 1000003) asks for its config and opens its loader page. */
@RunWith(RobolectricTestRunner.class)
public class VirtualPetCacheActivityTest {

    @Test
    public void virtualPetOpensItsLoader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The same config answer is used in both tests. Its resUrl points at /vpet.zip on
        // LocalApi, and neither test checks that this address is fetched.
        LocalApi.answer("/common", "{\"id\":\"1000003\",\"version\":\"3\",\"type\":\"stream\",\"startUrl\":\"home/index.html\","
                + "\"resUrl\":\"" + LocalApi.url("/vpet.zip") + "\"}");

        IWebService web = SoulRouter.instance().service(IWebService.class);
        // Passes null params and "pet=3" as the last argument; the game name comes from gameName
        // on the same service.
        web.launchH5Game(app, "1000003", web.gameName("1000003"), null, "pet=3");
        Intent loader = null;
        // Up to 100 idle passes; getNextStartedActivity returns null until a start has been
        // recorded.
        for (int i = 0; i < 100 && loader == null; i++) {
            SignedInApp.idle(1);
            loader = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the loader opens", loader);
        // get(0) is the first string awaitAsked returns for /common, and it must contain
        // gameId=1000003.
        assertTrue(LocalApi.awaitAsked("/common").get(0).contains("gameId=1000003"));
        assertEquals(VirtualPetCacheActivity.class.getName(), loader.getComponent().getClassName());
    }

    /** A35: the loader opens when the launch params are JSON without a "from" value. */
    @Test
    public void petLoaderOpensWithParamsWithoutFrom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/common", "{\"id\":\"1000003\",\"version\":\"3\",\"type\":\"stream\",\"startUrl\":\"home/index.html\","
                + "\"resUrl\":\"" + LocalApi.url("/vpet.zip") + "\"}");

        IWebService web = SoulRouter.instance().service(IWebService.class);
        // These params are JSON with no "from" key, and the intent must carry them unchanged in
        // its params extra.
        web.launchH5Game(app, "1000003", web.gameName("1000003"), "{\"level\":\"3\"}", "pet=3");
        Intent loader = null;
        for (int i = 0; i < 100 && loader == null; i++) {
            SignedInApp.idle(1);
            loader = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the loader opens", loader);
        assertEquals("{\"level\":\"3\"}", loader.getStringExtra("params"));
        VirtualPetCacheActivity activity = Robolectric.buildActivity(VirtualPetCacheActivity.class, loader).setup().get();
        // The map is read after setup, so it holds what the activity built from the intent. Type
        // must be the string "0", not a number.
        assertEquals("0", activity.params().get("Type"));
    }
}
