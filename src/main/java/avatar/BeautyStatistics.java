package avatar;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the camera page: shooting, recording, flash and camera switches, beauty,
 * filter and hand-card choices.
 */
public class BeautyStatistics {
    private static final String CLICK = "clk";
    private static final String PAGE = "CameraMain";

    private BeautyStatistics() {
    }

    private static void click(String eventId, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent(CLICK, eventId, PAGE, null, params);
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A beauty item was chosen (its index in the beauty list). */
    public static void report(String index) {
        click("CameraMain_BeautyItem", params("index", index));
    }

    /** A photo (1) or video (2) capture was started. */
    public static void trackCaptureStart(String type) {
        click("CameraMain_Shoot", params("type", type));
    }

    /** A recording stopped: the filter and sticker used and how long it ran. */
    public static void trackRecordStop(String filter, String sticker, String duration) {
        Map<String, Object> map = params("filter", filter);
        map.put("sticker", sticker);
        map.put("duration", duration);
        click("CameraMain_RecordStop", map);
    }

    public static void trackFilterSelect(String filterId) {
        click("CameraMain_Filter", params("filterId", filterId));
    }

    public static void trackSwitchCamera() {
        click("CameraMain_SwitchCamera", new HashMap<>());
    }

    public static void trackFlashClick() {
        click("CameraMain_Flash", new HashMap<>());
    }

    public static void trackHandTab() {
        click("CameraMain_HandCardTab", new HashMap<>());
    }

    public static void trackCardColorClick(String colorId) {
        click("CameraMain_HandCardColor", params("colorId", colorId));
    }
}
