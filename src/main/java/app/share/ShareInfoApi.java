package app.share;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The texts a shared screenshot carries (footer title, link, QR content), by share type.
 */
public final class ShareInfoApi {

    interface IApi {
        /** type names the shared content, e.g. CHAT_SCREENSHOT. */
        @GET("share/info")
        Observable<HttpResult<ScreenshotShareInfo>> getScreenshotShareInfo(@Query("type") String type);
    }

    private ShareInfoApi() {
    }

    public static void getShareInfo(String type, SimpleHttpCallback<ScreenshotShareInfo> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER.createService(IApi.class).getScreenshotShareInfo(type), callback);
    }
}
