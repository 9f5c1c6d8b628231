/*
 * Records a click event named "AudioBox_PostLike" that carries the post id and an algorithm
 * extension string.
 */
package post.track;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;

import java.util.HashMap;
import java.util.Map;

public class AudioBoxTracker {

    /**
     * 【点击】点击帖子点赞按钮
     *
     * @param algExt 算法及搭载打点
     * @param pId    帖子id
     */
    public static void trackPostLike(String algExt, String pId) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty algExt is sent as "-100", so that key always holds a value. pId is sent
        // exactly as given.
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        PlatformTrackRecorder.recordClickWithMap("AudioBox_PostLike", map);
    }
}
