/*
 * Helpers for reading push payloads: normalizing a track id and deciding whether a push should
 * show a pop-up.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.text.TextUtils;

import cn.syvefen.imlib.msg.push.PushMsg;
import cn.cynevel.insight.log.core.SLogHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PushUtils {
    /**
     * Null or empty input becomes "-100". Input containing the text trackId is parsed as JSON, so
     * {"trackId":"abc"} gives "abc"; a missing field gives null, and a parse error returns the
     * input unchanged. Plain ids pass through as they are.
     */
    public static String extractTrackId(String trackId) {
        // 如果trackId 为空则默认-100
        if (TextUtils.isEmpty(trackId)) {
            trackId = "-100";
        } else if (trackId.contains("trackId")) {
            // 从json中解析trackId
            try {
                JSONObject jsonObject = JSON.parseObject(trackId);
                trackId = jsonObject.getString("trackId");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return trackId;
    }

    public static boolean isShowPop(PushMsg pushMsg) {
        if (pushMsg == null) {
            return false;
        }

        final String showPopStr = pushMsg.getExt("showPop");
        boolean showPop = true;

        // A missing or empty showPop defaults to true; any value other than exactly "true", such
        // as "TRUE" or "1", means false.
        if (!TextUtils.isEmpty(showPopStr)) {
            showPop = "true".equals(showPopStr);
        }

        SLogHolder.logger.e("NoticePushUtils", "showPop:" + showPop);
        return showPop;
    }
}
