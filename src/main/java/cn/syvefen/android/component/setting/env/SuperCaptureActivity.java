/*
 * Barcode scan screen reached through the "/setting/scan" route, which closes at once unless
 * logging or caching is enabled in AppConfig2. A decoded result first switches the BridgeWebView
 * JS-bridge flag on. Text starting with "http" then opens the H5 page with that URL, and any other
 * text is parsed as a URI and routed directly. onDestroy switches the flag back off.
 */
package cn.syvefen.android.component.setting.env;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.context.AppConfig2;
import web.UrlBuilder;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.example.zxing.android.CaptureActivity;
import com.walid.jsbridge.BridgeWebView;

import java.util.HashMap;

@Router(path = "/setting/scan")
public class SuperCaptureActivity extends CaptureActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SuperCaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes only when both flags are false; either one alone keeps the scanner open.
        if (!(AppConfig2.logEnabled || AppConfig2.cacheEnabled)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        BridgeWebView.setJsBridgePass(false);
        super.onDestroy();
    }

    @Override
    protected void handleResult(String result, Bitmap barcode) {
        BridgeWebView.setJsBridgePass(true);
        if (result.startsWith("http")) {
            HashMap<String, String> params = new HashMap<>();
            if (!result.contains("off=")) {
                params.put("off","1");
            }
            SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.appendParams(result, params)).withBoolean("isShare",false).navigate();
        } else {
            SoulRouter.instance().buildUri(Uri.parse(result)).navigate();
        }
    }
}
