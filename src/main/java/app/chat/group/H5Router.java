package app.chat.group;

import java.util.Map;

import cn.cynevel.android.component.SoulRouter;
import web.UrlBuilder;

/**
 * Opens an H5 page in the app's web screen: the url with the given query parameters, shareable or
 * not.
 */
public class H5Router {

    public static void open(String url, Map<String, String> params, boolean isShare) {
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(url, params))
                .withBoolean("isShare", isShare)
                .navigate();
    }
}
