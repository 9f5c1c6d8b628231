/*
 * Holds shared, mutable static settings for the app: a FuncSetting with init and loading flags, a
 * placeholder image Uri, a text value and list, a retry counter, four intervals in milliseconds
 * and three remote image addresses.
 */
package app.config2;

import android.net.Uri;

import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.ArrayList;
import java.util.List;

public class AppConfig2 {

    public static FuncSetting funcSetting;
    public static boolean isInit = false;
    public static boolean isLoading = false;

    public static Uri placeholderImage = Uri.parse("res://app.example/" + R.drawable.placeholder_loading);

    public static String text = "";

    public static List<String> textList = new ArrayList<>();

    public static int retryCount = 0;

    /**
     * 180000 ms is three minutes; the intervals below are 10, 2 and 4 minutes.
     */
    public static int shortIntervalMs = 180000;

    public static int longIntervalMs = 600000;

    public static int mediumIntervalMs = 120000;

    public static int extendedIntervalMs = 240000;


    public static String yypRuleImageUrl = "https://img.app.example/yypp_rule.png";
    public static String yypGuideImageUrl = "https://img.app.example/popup_yypp_guide.png";
    public static String fastMatchRulesImageUrl = "https://img.app.example/img_text_rules_fast_match.png";

}
