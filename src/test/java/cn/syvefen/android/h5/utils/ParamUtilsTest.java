/*
 * Checks ParamUtils' typed getters on a map parsed by Gson the way the bridge's page parameters
 * arrive. It covers a long, a boolean and a double that come as strings, a plain string, a missing
 * key, and a colour value that cannot be parsed.
 */
package cn.syvefen.android.h5.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A34: the parameters a page sends over the JS bridge are read as the types the app needs; a bad one is answered with an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamUtilsTest {

    @Test
    public void pageParamsAreReadAsNativeTypesAndBadColourIsRefused() {
        // For a Map of Object, Gson reads numbers as Double, so roomId arrives as 12345678901.0
        // and the other values as strings; each getter has to convert.
        Map<String, Object> params = new Gson().fromJson(
                "{\"roomId\":12345678901,\"show\":\"true\",\"alpha\":\"0.5\",\"title\":\"party\",\"color\":\"blue-ish\"}",
                new TypeToken<Map<String, Object>>() { }.getType());
        assertEquals(12345678901L, ParamUtils.getLong(params, "roomId"));
        assertTrue(ParamUtils.getBoolean(params, "show"));
        assertEquals(0.5, ParamUtils.getDouble(params, "alpha"), 0);
        assertEquals("party", ParamUtils.getString(params, "title"));
        // A missing key gives an empty string, not null.
        assertEquals("", ParamUtils.getString(params, "missing"));
        List<String> replies = new ArrayList<>();
        // getColor takes an error callback and a success callback. Since "blue-ish" is no colour,
        // only the error callback runs, once, with code -1.
        ParamUtils.getColor(params, "color", data -> replies.add(data.getCode() + ":" + data.getMsg()), color -> replies.add("colour"));
        assertEquals(List.of("-1:color 设置异常"), replies);
    }
}
