/*
 * Checks that uploadFile refuses a file that lies in the app's own files directory, for a program
 * with id s9upload. The token endpoint is answered so that any request to it would be recorded.
 * The test writes notes.txt, calls uploadFile with its absolute path and lets queued work run. It
 * then expects no token request and exactly one fail callback.
 */
package cn.syvefen.android.miniprogram.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini program's page uploads a file through uploadFile. */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {

    /** A file of the app's own data, outside the program's folders, is refused and never goes to the server. */
    @Test
    public void appDataFileIsNotUploaded() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/file/single/get_token", "{}");
        // The file sits directly in getFilesDir, which is the app's data and not a folder of the
        // program's.
        File notes = new File(app.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        AppProperty property = new AppProperty();
        property.setId("s9upload");
        List<String> results = new ArrayList<>();

        new NetworkApi(app, new AppConfig(app, property)).uploadFile(new JSONObject().put("filePath", notes.getAbsolutePath()),
                new CompletionHandler<JSONObject>() {
                    // Both complete variants and both fail variants append to the same list, so
                    // its final string shows how many callbacks ran and of which kind; "[fail]"
                    // means one failure and no completion.
                    public void complete(JSONObject result) { results.add("complete"); }
                    public void complete() { results.add("complete"); }
                    public void fail(JSONObject result) { results.add("fail"); }
                    public void fail() { results.add("fail"); }
                    public void setProgressData(JSONObject data) { }
                });
        // Runs posted work for ten passes so that a late token request would already be recorded
        // when the asserts read it.
        SignedInApp.idle(10);

        assertTrue(LocalApi.asked("/file/single/get_token").isEmpty());
        assertEquals("[fail]", results.toString());
    }
}
