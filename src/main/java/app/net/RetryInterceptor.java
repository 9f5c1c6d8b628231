/*
 * OkHttp interceptor that repeats a GET carrying a needRetry header, when retry is enabled, until
 * it gets a successful response or four attempts fail.
 */
package app.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器
 */
public class RetryInterceptor implements Interceptor {

    private boolean retryEnabled;

    public RetryInterceptor(boolean enable) {
        retryEnabled = enable;
    }

    private final int[] retryDelays = new int[]{0, 200, 1000, 3000};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String needRetry = originalRequest.header("needRetry");
        int retryCnt = 0;
        // Any other request, or one whose needRetry header is empty, is sent once with no retry.
        if (TextUtils.isEmpty(needRetry) || !retryEnabled || !originalRequest.method().equals("GET")) {
            return chain.proceed(originalRequest);
        }
        boolean successResponsed;
        do {
            successResponsed = false;
            // Attempt n first waits retryDelays[n-1] ms, so the waits are 0, 200, 1000 and 3000
            // ms; a fifth pass throws instead of sending.
            if (++retryCnt <= 4) {
                try {
                    Thread.sleep(retryDelays[retryCnt - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                throw new IOException("Too many retry requests: " + retryCnt);
            }
            try {
                Response response = chain.proceed(originalRequest);
                if (response.isSuccessful()) {
                    return response;
                }
                // A failed response is closed before the next try. An IOException that is not a
                // cancel is swallowed and retried, while a cancel ends the loop.
                response.close();
            } catch (IOException e) {
                if (e.toString().contains("java.io.IOException: Canceled")
                        || chain.call().isCanceled()) {
                    throw new IOException("Canceled");
                }
            }
        } while (!successResponsed);
        throw new IOException("Canceled");
    }
}
