/*
 * Checks that a mini program's network request sent through CommandDispatcher reaches the fake
 * server and comes back to the caller's callback. CommandService's binder is registered with the
 * shadow application so that binding happens in-process. A request JSON with url, method and data
 * is then dispatched under the "request" command. The reply arrives as the callback's data string
 * and is parsed to check the success flag and the echoed word. The recorded query is checked last
 * for the data's page value.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import app.http.ApiClient2;
import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A36: a mini program outside the app's process sends its network request through the app's command service. */
@RunWith(RobolectricTestRunner.class)
public class CommandDispatcherTest {

    @Test
    public void requestGoesThroughTheAppProcess() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/smp/s15small/echo", "{\"word\":\"s15small\"}");
        // Without this mapping Robolectric's bindService has no binder to return; onBind on a
        // fully set-up service supplies the one handed to the dispatcher.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommandService.class),
                Robolectric.setupService(CommandService.class).onBind(new Intent()));

        // url is the api-a domain plus the echo path answered above. With method "get", the data
        // object's page=home is expected to show up in the recorded request.
        JSONObject ask = new JSONObject().put("url", ApiClient2.getDomainUrl("api-a") + "smp/s15small/echo")
                .put("method", "get").put("data", new JSONObject().put("page", "home"));
        AtomicReference<String> answer = new AtomicReference<>();
        // The callback may run on another thread, so it stores the data in an AtomicReference.
        // await polls that reference until the value is set.
        CommandDispatcher.getInstance().execSync("request", ask.toString(), new IFunctionAidlInterface.Stub() {
            @Override
            public void onFunctionSelecte(String message, String data) {
                answer.set(data);
            }
        });

        JSONObject result = new JSONObject(SignedInApp.await(answer::get));
        assertTrue(result.toString(), result.optBoolean("success"));
        assertEquals("s15small", result.getJSONObject("data").getString("word"));
        assertTrue(LocalApi.awaitAsked("/smp/s15small/echo").get(0).contains("page=home"));
    }
}
