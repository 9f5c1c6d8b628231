package cn.syvefen.android.h5.activity;

import cn.cynevel.android.component.annotation.Router;

/**
 * The web page of an ad or operation link (route /H5/AdH5Activity): a link marked adwebstate=1
 * opens here (DeeplinkHandler.handleAppLink) with the page address in "url". It is the app's web
 * container, {@link H5Activity}, under its own route.
 */
@Router(path = "/H5/AdH5Activity")
public class AdH5Activity extends H5Activity {
}
