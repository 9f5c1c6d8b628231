/*
 * Singleton wrapper around the ZIMFacade face verification library. It exposes SDK install, device
 * meta info and two ways to start a verification: one with a certify URL and no config map, and
 * one with a certify ID plus an extension-parameter map. getDefaultConfig supplies that map when
 * none is given. Both start paths build a fresh ZIMFacadeBuilder on each call and forward each
 * non-null response to the caller's RPVerifyCallBack.
 */
package cn.syvefen.android.lib.identity.verify;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;

import java.util.HashMap;

public class RPVerifyManager {
    // 阿里人脸相关
    /**
     * 进度条颜色
     */
    private static final String WAVES_DETECTING_COLOR = "#25D4D0";
    private static final String ERROR_TEXT_COLOR = "#282828";
    private static final String WAVES_BG_COLOR = "#EDEDED";

    public static RPVerifyManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the single instance, only on
     * the first getInstance call, and class-init locking makes that thread-safe.
     */
    private static class SingletonHolder {
        private static RPVerifyManager instance = new RPVerifyManager();
    }

    private RPVerifyManager() {

    }

    /**
     * Returns a new raw map on each call, so callers may modify it. The keys are
     * extension-parameter names for portrait orientation, video recording on, the OCR bottom
     * button colour and the face progress colour taken from WAVES_DETECTING_COLOR.
     */
    public HashMap getDefaultConfig() {
        HashMap map = new HashMap();
        map.put("ext_params_key_screen_orientation", "ext_params_val_screen_port");
        map.put("ext_params_key_use_video", "true");
        map.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        map.put("ext_params_key_face_progress_color", WAVES_DETECTING_COLOR);
        return map;
    }

    public String getMetaInfos(Context context) {
        // Calls ZIMFacade.getMetaInfos twice: a null or empty first result becomes an empty
        // string, otherwise the second call's result is returned.
        return TextUtils.isEmpty(ZIMFacade.getMetaInfos(context)) ? "" : ZIMFacade.getMetaInfos(context);

    }

    /**
     * verify服务前的初始化
     */

    public void install(Context context) {
        ZIMFacade.install(context);
    }

    /**
     * 刷脸验证（H5方式）
     */
    public void startVerify(Context context, String certifyUrl, boolean isH5, RPVerifyCallBack callBack) {
        // Uses the verify overload that takes no config map. The response is dropped when either
        // it or callBack is null, and the SDK callback returns true in every case.
        ZIMFacadeBuilder.create(context).verify(certifyUrl, isH5, new ZIMCallback() {

            @Override
            public boolean response(ZIMResponse zimResponse) {
                if (zimResponse != null && callBack != null) {
                    callBack.onVerifyFinish(zimResponse);
                }
                return true;
            }
        });
    }


    public void startVerifyByNative(Context context, String certifyId, boolean isH5, RPVerifyCallBack callBack) {
        // Convenience overload that fills in getDefaultConfig(), so the default extension
        // parameters apply.
        startVerifyByNative(context, certifyId, isH5, getDefaultConfig(), callBack);
    }

    public void startVerifyByNative(Context context, String certifyId, boolean isH5,
                                    HashMap<String, String> config,
                                    RPVerifyCallBack callBack) {

        // Same flow as startVerify, but the config map is passed through as is. A caller supplying
        // its own map gets none of the defaults unless it started from getDefaultConfig().
        ZIMFacadeBuilder.create(context).verify(certifyId, isH5, config,
                new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse zimResponse) {
                        // 处理认证结果
                        if (zimResponse != null && callBack != null) {
                            callBack.onVerifyFinish(zimResponse);
                        }
                        return true;
                    }
                });
    }

}
