package cn.syvefen.android.lib.common.api.other;

import cn.syvefen.android.lib.common.api.ApiConstants;

/**
 * Retrofit services on the app's main API host.
 */
public class RRetrofit {

    public static <T> T create(Class<T> service) {
        return ApiConstants.APIA.createService(service);
    }

    /** Services that fetch resources (such as the measure questions); served by the same host. */
    public static <T> T createRes(Class<T> service) {
        return create(service);
    }
}
