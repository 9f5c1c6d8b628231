/*
 * Applies a per-request timeout: a soulRegTimeOut header in milliseconds sets the connect, read
 * and write timeouts for that call only. The header itself stays on the request that is sent.
 */
package app.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String soulRegTimeOut = request.header("soulRegTimeOut");
        if (!TextUtils.isEmpty(soulRegTimeOut)) {
            try {
                int timeout = Integer.parseInt(soulRegTimeOut);
                Interceptor.Chain newChain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(timeout, TimeUnit.MILLISECONDS);
                return newChain.proceed(request);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return chain.proceed(request);
    }
}
