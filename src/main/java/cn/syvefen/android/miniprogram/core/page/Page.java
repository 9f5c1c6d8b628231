package cn.syvefen.android.miniprogram.core.page;

import org.json.JSONObject;

/**
 * The mini program's page view. Only its menu button's rectangle (left, top, right, bottom, width,
 * height, as the page's getMenuButtonBoundingClientRect answers it) is named by the bridge; the
 * page view itself is not in the tree, so the rectangle stays empty until a page sets it.
 */
public class Page {
    public static JSONObject jsonObject = new JSONObject();
}
