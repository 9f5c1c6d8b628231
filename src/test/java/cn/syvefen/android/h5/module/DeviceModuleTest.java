/*
 * Runs the bridge's device.createQRCode handler through a real H5Activity and checks the PNG it
 * sends back. Each test signs in, starts the local API, opens the activity on a page address, gets
 * its BridgeWebView and calls the handler with its own callback id. It then waits until the shadow
 * web view's last evaluated script mentions that id. It cuts the JSON object out of that script
 * and decodes only the bounds of the Base64 picture. With no size in the request the code is
 * expected to be 200 px; with size 300 it is expected to be 300 px.
 */
package cn.syvefen.android.h5.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import com.walid.jsbridge.BridgeWebView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A40: a web page asks the bridge for a QR code of a link (device.createQRCode) and gets a picture of it back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    @Test
    public void pageGetsQrCodePicture() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/invite.html").putExtra("isShare", false);
        // setup() takes the activity through create, start and resume, so the web view and its
        // bridge exist before any call is made.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // The fourth argument is the callback id, and the reply script is found by it alone, so
        // each test uses its own id.
        web.call("device", "createQRCode", "{\"text\":\"https://web.example/invite/5307\"}", "cb-qr-5307");
        String js = SignedInApp.await(() -> {
            String last = shadowOf(web).getLastEvaluatedJavascript();
            // A null result means the reply has not come yet; the whole script is returned once it
            // contains the callback id.
            return last != null && last.contains("cb-qr-5307") ? last : null;
        });
        // The reply is a script with the answer object inside it, and cutting from the first '{'
        // to the last '}' keeps any nested braces inside that object.
        JSONObject answer = new JSONObject(js.substring(js.indexOf("{"), js.lastIndexOf("}") + 1));
        // Passing the script as the message shows the full reply whenever code is not 0.
        assertEquals(js, 0, answer.getInt("code"));
        byte[] png = Base64.decode(answer.getString("data"), Base64.DEFAULT);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeByteArray fills only outWidth and outHeight and
        // builds no bitmap, which is enough to check the size.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(png, 0, png.length, size);
        assertEquals("a 200 px code", 200, size.outWidth);
        assertEquals(200, size.outHeight);
    }

    @Test
    public void pageGetsQrCodeOfTheSizeItAsksFor() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/invite.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // This is the same request plus size 300, and the picture should follow it rather than the
        // 200 px used when size is left out.
        web.call("device", "createQRCode", "{\"text\":\"https://web.example/invite/5308\",\"size\":300}", "cb-qr-5308");
        String js = SignedInApp.await(() -> {
            String last = shadowOf(web).getLastEvaluatedJavascript();
            return last != null && last.contains("cb-qr-5308") ? last : null;
        });
        JSONObject answer = new JSONObject(js.substring(js.indexOf("{"), js.lastIndexOf("}") + 1));
        assertEquals(js, 0, answer.getInt("code"));
        byte[] png = Base64.decode(answer.getString("data"), Base64.DEFAULT);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(png, 0, png.length, size);
        assertEquals("a 300 px code", 300, size.outWidth);
        assertEquals(300, size.outHeight);
    }
}
