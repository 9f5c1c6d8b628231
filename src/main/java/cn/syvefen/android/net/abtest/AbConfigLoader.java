/*
 * Builds one ApiClient on first use, for the "api-ucc" url of the current environment. loadConfig
 * passes the config request and the caller's callback to that client's subscribe2.
 */
package cn.syvefen.android.net.abtest;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.http.ApiClient;
import cn.syvefen.android.component.startup.utils.ServerUrlConfig;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.net.HttpResult;
import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Loads this user's A/B test configuration from the config service ("api-ucc").
 */
public class AbConfigLoader {

    interface AbConfigApi {
        @GET("/config/abtest/getConfigV2")
        Observable<HttpResult<ABResult>> getConfig();
    }

    private static ApiClient client;

    /**
     * Synchronized so that concurrent first calls create only one client. The url is read once, so
     * a later change of environment does not reach it.
     */
    private static synchronized ApiClient client() {
        if (client == null) {
            client = new ApiClient(ServerUrlConfig.selectUrls(ApiEnv.getEnv()).get("api-ucc"));
        }
        return client;
    }

    public static void loadConfig(SimpleHttpCallback<ABResult> callback) {
        ApiClient apiClient = client();
        apiClient.subscribe2(apiClient.createService(AbConfigApi.class).getConfig(), callback);
    }
}
