/*
 * Rewrites every outgoing request in three steps on one shared Request.Builder. It appends the bik
 * and bi query parameters from BaseInfoUtils, rebuilds the query in case-insensitive key order,
 * and then adds fixed and device headers plus a cs header derived from a canonical string. That
 * string input is the encoded path with the sorted non-empty query and form parameters, together
 * with the concatenated values of seven headers. Each step builds from the builder's current
 * state, so the order in intercept decides what is signed. The version code and the secret slice
 * in the User-Agent are cached per interceptor instance after the first non-empty read.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.syvefen.android.param.BaseInfoUtils;
import cn.quadavan.android.starringpower.StarringPowerful;

import app.dns.AppInfo2;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络签名拦截器，统一补充公共参数与签名请求头。
 */
public class SignInterceptor implements Interceptor {
    /**
     * Caches the value returned by getSignSecret; empty means not computed yet.
     */
    private String appVersionName = "";

    /**
     * Cached by getVersionCode and read again while it stays empty.
     */
    private String versionCode = "";

    private final Charset charset = StandardCharsets.UTF_8;

    /**
     * bik is added with addEncodedQueryParameter, so its value goes in as given, while
     * addQueryParameter percent-encodes bi. The builder's URL is replaced here, and the later
     * steps rely on that.
     */
    private Request addClientParams(Request.Builder newBuilder, Request request) {
        ClientInfo clientInfo = BaseInfoUtils.buildInfoParams(AppInfo2.instance.getApplication());
        //在原有的URL的基础上追加信息
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        httpUrlBuilder.addEncodedQueryParameter("bik", clientInfo.signKey);
        httpUrlBuilder.addQueryParameter("bi", clientInfo.signInfo);
        HttpUrl url = httpUrlBuilder.build();
        newBuilder.url(url);
        return newBuilder.build();
    }

    private void addSignHeaders(Request.Builder newBuilder, Request request) {
        AppInfo2 globalConfig = AppInfo2.instance;
        Context context = globalConfig.getApplication();
        newBuilder.addHeader("Content-Encoding", "gzip");
        newBuilder.addHeader("Connection", "Keep-Alive");
        // One timestamp feeds both the at header (milliseconds in hex) and the cs input (whole
        // seconds), so 12,345 ms gives at "3039" and 12 seconds.
        long currentTimeMillis = System.currentTimeMillis();
        // addHeader appends rather than replaces, so a same-named header already on the incoming
        // request is kept too. header() below reads the last value, which is the one added here.
        newBuilder.addHeader("tk", globalConfig.getClientId());
        newBuilder.addHeader("di", globalConfig.getChannelName());
        newBuilder.addHeader("sdi", DeviceInfo.getDeviceId());
        newBuilder.addHeader("aid", globalConfig.getAppVersion());
        newBuilder.addHeader("av", globalConfig.getToken());
        newBuilder.addHeader("avc", getVersionCode());
        newBuilder.addHeader("at", Long.toHexString(currentTimeMillis));
        newBuilder.addHeader("os", "android");
        newBuilder.addHeader("an", "10013");

        String userAgent = DeviceInfo.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            // Added only when a user agent is known. The value is the package name, a slash, the
            // cached secret slice, a space and the device user agent.
            newBuilder.addHeader("User-Agent", context.getPackageName() + "/" + getSignSecret() + " " + userAgent);
        }
        // Built from the builder's current state, so it already carries the URL from the earlier
        // steps and the headers added above.
        Request signRequest = newBuilder.build();
        String[] TOP_HEADERS = new String[]{"tk", "di", "sdi", "aid", "av", "at", "User-Agent"};
        // Natural String order is case-sensitive, so the order is User-Agent, aid, at, av, di,
        // sdi, tk. Values are concatenated with no separator, and absent or empty headers are
        // skipped.
        Arrays.sort(TOP_HEADERS);
        StringBuilder topSignBuilder = new StringBuilder();
        for (int i = 0; i < TOP_HEADERS.length; i++) {
            String temp = TOP_HEADERS[i];
            if (!TextUtils.isEmpty(signRequest.header(temp))) {
                topSignBuilder.append(signRequest.header(temp));
            }
        }
        StringBuilder url = new StringBuilder();
        url.append(signRequest.url().encodedPath());

        // The map keeps the last value per key while paramsKeys keeps every occurrence, so a key
        // seen twice is written twice with its last value.
        Map<String, String> paramsMap = new HashMap<>();
        List<String> paramsKeys = new ArrayList<>();
        HttpUrl httpUrl = signRequest.url();
        // Query names and values come back decoded, and a pair with an empty name or value is left
        // out. The bik and bi parameters added earlier are included here.
        if (httpUrl.querySize() > 0) {
            for (int j = 0; j < httpUrl.querySize(); j++) {
                String key = httpUrl.queryParameterName(j);
                String value = httpUrl.queryParameterValue(j);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    paramsMap.put(key, value);
                    paramsKeys.add(key);
                }
            }
        }
        // Form names stay encoded but values are URL-decoded, which also turns '+' into a space.
        // Only an empty value is skipped.
        if (signRequest.body() != null && signRequest.body() instanceof FormBody) {
            for (int j = 0; j < ((FormBody) signRequest.body()).size(); j++) {
                FormBody body = (FormBody) signRequest.body();
                String key = body.encodedName(j);
                String value = body.encodedValue(j);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        paramsMap.put(key, URLDecoder.decode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    paramsKeys.add(key);
                }
            }
        }
        String[] paramsKeyStr = paramsKeys.toArray(new String[0]);
        // Keys sort case-sensitively here, unlike in sortQueryParams. For example, path /a, query
        // b=2 and form a=x%20y give "/a?a=x y&b=2".
        Arrays.sort(paramsKeyStr);
        if (paramsKeys.size() > 0) {
            url.append("?");
            for (int i = 0, size = paramsKeyStr.length; i < size; i++) {
                String key = paramsKeyStr[i];
                url.append(key);
                url.append("=");
                url.append(paramsMap.get(key));
                if (i != size - 1) {
                    url.append("&");
                }
            }
        }
        String urlStr = String.valueOf(url);
        // cs is added after signRequest was built, so it is not part of its own input. The
        // timestamp is passed as whole seconds.
        newBuilder.addHeader(
                "cs",
                StarringPowerful.l(
                        AppInfo2.instance.getApplication(),
                        (int) (currentTimeMillis / 1000),
                        urlStr,
                        String.valueOf(topSignBuilder)
                )
        );
    }

    /**
     * True when a Content-Encoding header exists and is anything but identity, compared
     * case-insensitively. An absent header counts as not encoded.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Cached after the first non-empty result. A secret longer than five characters is cut to its
     * first fifth using integer division, so 20 and 24 characters both keep 4. Five or fewer
     * characters are kept whole.
     */
    private String getSignSecret() {
        if (!TextUtils.isEmpty(appVersionName)) {
            return appVersionName;
        }
        String secret = StarringPowerful.a(AppInfo2.instance.getApplication());
        if (!TextUtils.isEmpty(secret) && secret.length() > 5) {
            secret = secret.substring(0, (secret.length()) / 5);
        }
        appVersionName = secret;
        return secret;
    }

    /**
     * Returns an empty string for a null context or when the package lookup fails. Otherwise it
     * returns the integer version code as text.
     */
    public static String readVersionCode(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "";
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Copies at most the first 64 bytes, so the caller's buffer is not consumed, and checks up to
     * 16 code points. Any control character other than whitespace gives false. A read that runs
     * past the copied bytes throws EOFException, which also gives false.
     */
    private boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Rebuilds the query with keys in case-insensitive order and sets the result on the builder.
     * For example, b=2&A=1&b=3 becomes A=1&b=2,3, because repeated keys are joined with commas.
     */
    private static Request sortQueryParams(Request.Builder newBuilder, Request request) {
        Set<String> names = request.url().queryParameterNames();
        String[] sortedParamKey = names.toArray(new String[0]);
        Arrays.sort(sortedParamKey, String.CASE_INSENSITIVE_ORDER);
        int size = names.size();
        StringBuilder topSignBuilder = new StringBuilder();
        if (size > 0) {
            for (String key : sortedParamKey) {
                List<String> list = request.url().queryParameterValues(key);
                if (list == null) continue;
                // A key with a single empty value is dropped. When a key has several values, even
                // empty ones are kept in the comma list.
                if (list.size() == 1) {
                    if (!TextUtils.isEmpty(list.get(0))) {
                        topSignBuilder.append(key).append("=").append(encodeQueryValue(list.get(0))).append("&");
                    }
                } else {
                    StringBuilder middles = new StringBuilder();
                    for (String temp : list) {
                        middles.append(encodeQueryValue(temp)).append(",");
                    }
                    String valueStr = middles.substring(0, middles.length() - 1);
                    topSignBuilder.append(key).append("=").append(valueStr).append("&");
                }

            }
            // If every key was dropped, the builder is left as it was and the incoming request is
            // returned. Otherwise everything up to the last '?' is kept and the trailing '&' is
            // trimmed before the string is parsed back into a URL.
            if (topSignBuilder.length() > 0) {
                String urlStr = request.url().toString();
                int index = urlStr.lastIndexOf("?");
                urlStr = urlStr.substring(0, index + 1);
                urlStr += topSignBuilder.subSequence(0, topSignBuilder.length() - 1).toString();
                return newBuilder.url(urlStr).build();
            }
        }
        return request;
    }

    /**
     * Escapes what would split or cut the rebuilt query (&, # and +). A value that stays percent-encoded
     * after decoding, such as bi, reaches the server as before.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "%26").replace("#", "%23").replace("+", "%2B");
    }

    /**
     * Reads the version code lazily. An empty result is retried on the next call.
     */
    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = readVersionCode(AppInfo2.instance.getApplication());
        }
        return versionCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Step order matters here. The client parameters must be on the builder before sorting and
        // signing so that both include them, and the signature is taken from the builder after
        // sorting.
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 追加bik、bi参数
        Request clientRequest = addClientParams(builder, request);
        // 请求参数排序
        Request sortedRequest = sortQueryParams(builder, clientRequest);
        // 请求头签名
        addSignHeaders(builder, sortedRequest);

        // 创建一个新请求
        request = builder.build();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        responseBody.contentLength();
        // Only an unencoded body is read fully into the source's buffer. Peeking at that buffer
        // does not consume it, and the response from the chain is returned as it came.
        if (!isEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    contentType.charset(this.charset);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }
            isPrintable(buffer);
        }
        return response;
    }
}
