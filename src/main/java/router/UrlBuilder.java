package router;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvefen.android.h5.activity.H5Activity;

/**
 * Hands an intent that asks for a web page to the H5 container (IH5Service.handleH5): the page is
 * the intent's http(s) data or its "url" extra. Other intents are left to the caller.
 */
public class UrlBuilder {

    /** Opens the intent's web page in H5Activity from the activity; false if it names none. */
    public static boolean handle(AppCompatActivity activity, Intent intent) {
        if (activity == null || intent == null) {
            return false;
        }
        String url = intent.getStringExtra("url");
        Uri data = intent.getData();
        if (TextUtils.isEmpty(url) && data != null
                && ("http".equalsIgnoreCase(data.getScheme()) || "https".equalsIgnoreCase(data.getScheme()))) {
            url = data.toString();
        }
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        Intent page = new Intent(activity, H5Activity.class);
        if (intent.getExtras() != null) {
            page.putExtras(intent.getExtras());
        }
        page.putExtra("url", url);
        activity.startActivity(page);
        return true;
    }
}
