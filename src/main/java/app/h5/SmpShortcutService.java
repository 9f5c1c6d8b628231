/*
 * Handles a router shortcut bundle that names a mini program by app id. It either preloads that
 * program or opens it with parameters built from the bundle. Some app ids can be blocked first,
 * depending on audio state. Every failure, including a non-numeric or missing app id, is caught
 * and printed, so run never throws.
 */
package app.h5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.shortcut.IShortcutService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.profile.UserSession;

@Router(path = "/smp")
public class SmpShortcutService implements IShortcutService {
    /**
     * App ids whose launch depends on the audio check in shouldSkip.
     */
    private final List<String> appIds = Arrays.asList("87", "88", "24");

    @Override
    public void init(Context context) {
    }

    @Override
    public void run(Bundle bundle) {
        try {
            String appId = bundle.getString("appId");
            String preload = bundle.getString("preload");
            String publishId = bundle.getString("publishId");
            if (StringUtils.isEmpty(appId)) {
                // Falls back to the lower-case key when appId is missing or empty.
                appId = bundle.getString("appid");
            }

            if (shouldSkip(appId)) {
                return;
            }

            if ("1".equals(preload)) {
                // Preload only parses the id; a non-numeric value throws NumberFormatException,
                // which the outer catch absorbs.
                SMPManager.getInstance().preLoadApp(Integer.parseInt(appId));
            } else {
                String startUrl = bundle.getString("startUrl");
                Map<String, String> params = new HashMap<>();
                if (bundle.containsKey("opacity") && "0".equals(bundle.getString("opacity"))) {
                    // A bundle opacity of "0" is passed on as params opacity=0.
                    params.put("opacity", "0");
                }
                if (!"4".equals(appId)) {
                    // Every app id except "4" gets fullScreen=true, and a bundle key of the same
                    // name can overwrite it in the loop below.
                    params.put("fullScreen", "true");
                }
                try {
                    // Copies every bundle key except startUrl and RAW_URI into params, after the
                    // defaults above, so bundle values win. A failure here keeps whatever was
                    // copied so far and the launch still goes ahead.
                    for (String key : bundle.keySet()) {
                        if (!"startUrl".equals(key) && !"RAW_URI".equals(key)) {
                            params.put(key, bundle.getString(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a startUrl the program opens at its default entry; otherwise startUrl is
                // passed as the entry point.
                if (StringUtils.isEmpty(startUrl)) {
                    SMPManager.getInstance()
                            .loadMiniProgram(UserSession.getCurrentUserId(), Integer.parseInt(appId), publishId, params);
                } else {
                    SMPManager.getInstance()
                            .loadMiniProgram(UserSession.getCurrentUserId(), startUrl, Integer.parseInt(appId), publishId, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 列表内的 appId 是否跳过由 AudioPlayUtil 的结果决定
    private boolean shouldSkip(String appId) {
        // An empty or null id is not skipped here, but Integer.parseInt later throws on it and the
        // outer catch ends run.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if (appIds.contains(appId)) {
            return AudioPlayUtil.pauseOrCloseAudio();
        }
        return false;
    }
}
