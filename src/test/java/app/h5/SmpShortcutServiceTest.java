/*
 * One test follows the shortcut from start to finish. It covers sign-in and router start-up, a
 * local server answering the release lookup, the host page that run opens, and a bridge call
 * through the page's JavaScript interface. It ends with a preload that fetches a zipped launch
 * package from a second local server. The other test launches a program directly through the
 * platform class and calls its image preview over the same bridge. Both step the main looper with
 * the signed-in helper's idle and await, because the app answers from its own threads.
 */
package app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.cynevel.android.component.shortcut.IShortcutService;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.startup.StartUpTask14Action;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.MiniProgramH5Activity;
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity;
import cn.syvefen.android.miniprogram.platform.MiniProgramPlatform;
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A36: the /smp shortcut opens a mini program by its appId: its released version comes from the server, its page opens full screen in the program's host, and the program's calls reach the native APIs. */
@RunWith(RobolectricTestRunner.class)
public class SmpShortcutServiceTest {

    @Test
    public void appIdOpensReleasedMiniProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start-up tasks run by hand before the shortcut, so its routes and services are in
        // place.
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        new StartUpTask14Action(app).invoke();
        LocalApi.start(app);
        // Every release lookup now returns program 312; its startUrl is what the host page must
        // load.
        LocalApi.answer("/miniprogram/app/release", "{\"id\":\"312\",\"name\":\"Garden\",\"version\":\"4\","
                + "\"startUrl\":\"https://mp.example.org/garden/index.html\"}");

        // the /smp shortcut service as its route registers it (the router of this build does not hand links to shortcut services)
        IShortcutService smp = new SmpShortcutService();
        Bundle link = new Bundle();
        link.putString("appId", "312");
        smp.run(link);
        Intent page = null;
        // Polls up to 100 idle steps for a started activity, because the release answer arrives on
        // another thread. If none starts, page stays null and the assert below fails.
        for (int i = 0; i < 100 && page == null; i++) {
            SignedInApp.idle(1);
            page = shadowOf(app).getNextStartedActivity();
        }
        List<String> asked = LocalApi.awaitAsked("/miniprogram/app/release");
        // The recorded entry holds the query and the decoded form body, so appId=312 matches
        // wherever it was sent.
        assertTrue(asked.toString(), asked.get(0).contains("appId=312"));
        assertNotNull("the mini program's page opens", page);
        assertEquals(SLMiniAppMainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mp.example.org/garden/index.html", page.getStringExtra("startUrl"));
        // The extra defaults to false, so a missing extra fails the test.
        assertTrue(page.getBooleanExtra("fullScreen", false));

        // the program's call reaches its API object, and the authorise page's result comes back to the program
        ActivityController<SLMiniAppMainActivity> host = Robolectric.buildActivity(SLMiniAppMainActivity.class, page).setup();
        // The WebView is taken as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) host.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://mp.example.org/garden/index.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // The bridge's call method is reached by reflection and made accessible before it is
        // invoked.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The arguments name the API object and method, the call's data, and the stub cb1 under
        // which the answer is later evaluated.
        call.invoke(bridge, "BusinessApi.action_business_toAuthentication", "{\"data\":{\"sceneType\":\"0\",\"source\":\"2\"},\"_dscbstub\":\"cb1\"}");
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(MiniProgramH5Activity.class.getName(), auth.getComponent().getClassName());
        // The source value 2 from the call's data ends up in the query of the authorise page's
        // address.
        assertTrue(auth.getStringExtra("url"), auth.getStringExtra("url").endsWith("account/#/phonethree/entry?source=2"));
        BridgeWebViewBean result = new BridgeWebViewBean();
        result.action = "action_authentication_result";
        result.args = "{\"success\":true}";
        // Posting this bean on the default EventBus stands in for the authorise page reporting its
        // result.
        EventBus.getDefault().post(result);
        SignedInApp.idle(1);
        // The answer is JavaScript that calls cb1 with code 0.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().startsWith("cb1({\"code\":0"));
        host.pause().stop().destroy();

        // a preload fetches the program's launch package ahead of its opening
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // A one-entry zip holding index.html is built in memory.
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html>pond</html>".getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the system choose a free port, which is read back when launchUrl is written.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/pond.zip", ex -> {
            // The content length is the exact byte count of the zip.
            ex.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = ex.getResponseBody()) {
                zipped.writeTo(out);
            }
        });
        cdn.start();
        try {
            LocalApi.answer("/miniprogram/app/release", "{\"id\":\"314\",\"version\":\"1\",\"remoteUrl\":\"https://mp.example.org/pond/\","
                    + "\"launchUrl\":\"http://127.0.0.1:" + cdn.getAddress().getPort() + "/pond.zip\"}");
            // The same bundle is reused, with appId switched to 314 and preload added.
            link.putString("appId", "314");
            link.putString("preload", "1");
            smp.run(link);
            // await retries until index.html of program 314 can be read.
            assertNotNull("the launch package is there", SignedInApp.await(() -> LaunchPackageHelper.getStreamByPath("314", "index.html")));
        } finally {
            // Stopped in finally, so a failed wait does not leave the server running.
            cdn.stop(0);
        }
    }

    /** A36: a program's image preview answers the program, so its success and complete callbacks run. */
    @Test
    public void imagePreviewAnswersTheProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        AppProperty property = new AppProperty();
        property.setId("316");
        property.setStartUrl("https://mp.example.org/meadow/index.html");
        // Properties are set directly, so no release lookup happens; launch starts the host, whose
        // intent is taken from the app's started activities.
        new MiniProgramPlatform(app, property).launch();
        ActivityController<SLMiniAppMainActivity> host =
                Robolectric.buildActivity(SLMiniAppMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView web = (WebView) ((ViewGroup) host.get().findViewById(android.R.id.content)).getChildAt(0);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        // The current image is one of the listed urls, and cb7 is the stub for the answer.
        call.invoke(bridge, "MediaApi.previewImage", "{\"data\":{\"current\":\"https://img.example.org/meadow-1.png\","
                + "\"urls\":[\"https://img.example.org/meadow-1.png\"]},\"_dscbstub\":\"cb7\"}");
        SignedInApp.idle(1);
        String answered = shadowOf(web).getLastEvaluatedJavascript();
        // String.valueOf keeps the failure message readable when no JavaScript was evaluated.
        assertTrue(String.valueOf(answered), answered != null && answered.startsWith("cb7({\"code\":0"));
        host.pause().stop().destroy();
    }
}
