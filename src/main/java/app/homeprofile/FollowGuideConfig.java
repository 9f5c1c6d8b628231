/*
 * Reads two integers, hidden and show, from a JSON record stored in SConfiger under
 * "otherHome_followGuide_time", with defaults of 10 and 15.
 */
package app.homeprofile;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.square.utils.ParseUtils;

import org.json.JSONObject;

public class FollowGuideConfig {
    public static int getFollowGuideHidden() {
        JSONObject jSONObject = ParseUtils.parseJsonObject(readFollowGuideRecord());
        int hidden = 10;
        if (jSONObject != null) {
            hidden = jSONObject.optInt("hidden", 10);
        }
        // When parsing yields null, the key is absent or the value is negative, the default is
        // used; for example {"hidden":-3} gives 10 and {"hidden":0} gives 0.
        return hidden >= 0 ? hidden : 10;
    }

    private static String readFollowGuideRecord() {
        return SConfiger.getString("otherHome_followGuide_time", "");
    }

    public static int getFollowGuideShow() {
        JSONObject jSONObject = ParseUtils.parseJsonObject(readFollowGuideRecord());
        int show = 15;
        if (jSONObject != null) {
            show = jSONObject.optInt("show", 15);
        }
        // Same rule as hidden: {"show":-1} gives 15.
        return show >= 0 ? show : 15;
    }
}
