/*
 * Hands out the OkHttp client that ApiClient2 builds.
 */
package app.http;

import okhttp3.OkHttpClient;

@Deprecated
public class OkHttpClients {

    public static OkHttpClient getClient() {
        return ApiClient2.buildClient();
    }
}
