/*
 * OkHttp interceptor that adds common query parameters, rewrites the query in case-insensitive
 * name order, then adds device and app headers and signature headers computed by native
 * StarringPowerful calls. All three steps write into one Request.Builder taken from the incoming
 * request, and each later step reads the Request built by the step before it, so their order
 * decides what gets signed. Remote config for the sthor header is read once per process and kept
 * in static fields.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.net.utils.BaseInfoUtils;
import cn.quadavan.android.starringpower.StarringPowerful;

import app.http.AppConfig2;
import app.http.HttpManager2;
import app.http.TimeDiffStore;

import app.util.DeviceUtils2;
import app.common.ErrorReporter;
import app.util.HashUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ring.RingOkManager;
import okhttp3.ring.RingOkNetWorkManager;

public class SignInterceptor implements Interceptor {
    /**
     * Computed on first use and reused; an empty result is computed again on the next call.
     */
    private String cachedChannel;
    /**
     * True until the first signing loads remote config; it is static, so every instance shares it.
     */
    private static boolean isConfigLoaded = true;
    private static boolean isSignVersionV3Disable = false;

    private static List<String> signVersion3PathList;

    private Request sortQueryParams(Request.Builder builder, Request oldRequest) {
        Set<String> urls = oldRequest.url().queryParameterNames();
        String[] urlArray = urls.toArray(new String[0]);
        // Names are sorted ignoring case; for example, b, A, c become A, b, c.
        Arrays.sort(urlArray, String.CASE_INSENSITIVE_ORDER);

        if (urls.size() > 0) {
            StringBuilder query = new StringBuilder();
            for (String url : urlArray) {
                List<String> paramValues = oldRequest.url().queryParameterValues(url);
                if (paramValues.size() == 1) {
                    // A single empty value drops the parameter from the rebuilt query.
                    if (!TextUtils.isEmpty(paramValues.get(0)))
                        query.append(url).append("=").append(encodeQueryValue(paramValues.get(0))).append("&");
                } else {
                    StringBuilder paramValue = new StringBuilder();
                    for (String s : paramValues) {
                        // Repeated names collapse into one entry with their values joined by
                        // commas, so x=1&x=2 becomes x=1,2; a null value appears as the text null.
                        paramValue.append(s == null ? null : encodeQueryValue(s)).append(",");
                    }
                    String ss = paramValue.substring(0, paramValue.length() - 1);
                    query.append(url).append("=").append(ss).append("&");
                }
            }

            if (query.length() > 0) {

                String newUrl = oldRequest.url().toString();
                // Everything after the last ? is replaced by the new query, with its trailing &
                // trimmed.
                newUrl = newUrl.substring(0, newUrl.lastIndexOf("?") + 1);
                newUrl = newUrl + query.subSequence(0, query.length() - 1).toString();
                return builder.url(newUrl).build();
            }
        }
        // If no name survives, the request built by addBaseQuery is returned unchanged.
        return oldRequest;
    }

    /**
     * Escapes what would split or cut the rebuilt query (&, # and +). A value that stays percent-encoded
     * after decoding, such as bi, reaches the server as before.
     */
    private static String encodeQueryValue(String value) {
        return value.replace("&", "%26").replace("#", "%23").replace("+", "%2B");
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();

        // addBaseQuery runs first so that bik, bi and pageId are included in both the sorted query
        // and the signature.
        addSignHeaders(builder, sortQueryParams(builder, addBaseQuery(builder, oldRequest)));

        return chain.proceed(builder.build());
    }

    private Request addBaseQuery(Request.Builder builder, Request oldRequest) {
        BaseInfo2 info = BaseInfoUtils.buildInfoParams(AppConfig2.context);
        HttpUrl oldHttpUrl = oldRequest.url();

        HttpUrl.Builder builder1 = oldHttpUrl.newBuilder();
        // bik is added as already-encoded text, while HttpUrl percent-encodes bi.
        builder1.addEncodedQueryParameter("bik", info.bikValue);
        builder1.addQueryParameter("bi", info.biValue);

        if (HttpManager2.getInstance().fillPageId) {
            // 查询是否有pageId，没有，就从自己实现的接口中获得当前页面pageID
            boolean flag = true;
            // pageId is added only when fillPageId is on, the URL has no pageId yet and a getter
            // is registered.
            if (oldHttpUrl.querySize() > 0) {
                for (int i = 0; i < oldHttpUrl.querySize(); i++) {
                    if ("pageId".equals(oldHttpUrl.queryParameterName(i))) {
                        flag = false;
                        break;
                    }
                }
            }

            if (flag) {
                // 页面自己设置，可能为null
                if (HttpManager2.getInstance().getPageIdGetter() != null) {
                    String pageId = HttpManager2.getInstance().getPageIdGetter().getCurrentPageId();
                    if (TextUtils.isEmpty(pageId)) {
                        pageId = "";
                    }
                    builder1.addQueryParameter("pageId", pageId);
                }
            }
        }
        return builder.url(builder1.build()).build();
    }

    private void addSignHeaders(Request.Builder builder, Request request) {
        String[] arrayParams;
        HttpManager2.getInstance();
        Context context = AppConfig2.context;

        builder.addHeader("Content-Encoding", "gzip");
        builder.addHeader("Connection", "Keep-Alive");

        // at is the current time minus TimeDiffStore's stored difference. It is sent in hex and
        // passed to the signing calls in whole seconds; for example, 5000 ms gives the header 1388
        // and the value 5.
        long at = System.currentTimeMillis() - TimeDiffStore.getTimeDiff();

        // 有tk且请求未带tk时添加
        String tk = AppConfig2.token;
        // A tk header already on the request takes precedence over the app token.
        if (!TextUtils.isEmpty(tk) && request.header("tk") == null) {
            builder.addHeader("tk", tk);
        }

        builder.addHeader("di", AppConfig2.deviceId);
        builder.addHeader("sdi", DeviceUtils2.getSdi());
        builder.addHeader("aid", AppConfig2.appId);
        builder.addHeader("av", AppConfig2.appVersion);
        builder.addHeader("avc", AppConfig2.getAppVersionCode());
        builder.addHeader("at", Long.toHexString(at));
        builder.addHeader("os", "android");
        builder.addHeader("an", AppConfig2.appName);

        if (!TextUtils.isEmpty(DeviceUtils2.getSla(context))) {
            // sla and slb are passed through HashUtils.hash and sent only when non-empty.
            builder.addHeader("sla", HashUtils.hash(DeviceUtils2.getSla(context)));
        }
        if (!TextUtils.isEmpty(DeviceUtils2.getSlb())) {
            builder.addHeader("slb", HashUtils.hash(DeviceUtils2.getSlb()));
        }

        // User-Agent 中添加版本号、网络等
        String commonUserAgent = DeviceUtils2.getUserAgent(context);
        String appVersion = RingOkManager.getAppVersion();
        RingOkNetWorkManager networkManager = RingOkNetWorkManager.INSTANCE;
        String usefulInfo = " SoulBegin-Android-" + appVersion + "-" + networkManager.getConnectivity() + "-SoulEnd";
        // The network suffix is left out unless the network manager reports isAdd.
        if (!networkManager.isAdd()) {
            usefulInfo = "";
        }

        String value = commonUserAgent + usefulInfo;
        if (!TextUtils.isEmpty(value)) {
            // Format: package name, a slash, the channel, a space, then the combined agent string.
            builder.addHeader("User-Agent", context.getPackageName() + "/" + getChannel() + " " + value);
        }

        builder.removeHeader("UploadDI");
        // UploadDI is removed from the builder before this snapshot, so it is neither signed nor
        // sent.
        request = builder.build();
        String[] requestName = {"tk", "di", "sdi", "aid", "av", "at", "User-Agent"};
        // Natural sort puts User-Agent before the lowercase names, so values are joined as
        // User-Agent, aid, at, av, di, sdi, tk with no separator, and missing or empty headers are
        // skipped; avc, os, an, sla and slb are not part of this string.
        Arrays.sort(requestName);
        StringBuilder headerStringBuilder = new StringBuilder();
        for (String s : requestName) {
            if (!TextUtils.isEmpty(request.header(s))) {
                headerStringBuilder.append(request.header(s));
            }
        }


        StringBuilder stringBuilder = new StringBuilder();
        // The signed resource is the encoded path, followed, when there are parameters, by ? and
        // the sorted name=value pairs joined by &.
        stringBuilder.append(request.url().encodedPath());
        // get 参数
        HashMap<String, String> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        HttpUrl url = request.url();

        if (url.querySize() > 0) {
            for (int i = 0; i < url.querySize(); i++) {
                String afu_key = url.queryParameterName(i);
                // Query values come in decoded form; pairs with an empty name or value are left
                // out.
                String afu_value = url.queryParameterValue(i);
                if (!TextUtils.isEmpty(afu_key) && !TextUtils.isEmpty(afu_value)) {
                    map.put(afu_key, afu_value);
                    list.add(afu_key);
                }
            }
        }

        // 表单参数
        if (request.body() != null && request.body() instanceof FormBody) {
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                FormBody formBody = (FormBody) request.body();
                String afu_key = formBody.encodedName(i);
                String afu_value = formBody.encodedValue(i);

                if (!TextUtils.isEmpty(afu_value)) {
                    try {
                        // Form values are URL-decoded to match the decoded query values. A name
                        // that repeats, or appears in both query and form, is listed once per
                        // occurrence, each time with the value stored in the map last.
                        map.put(afu_key, URLDecoder.decode(afu_value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    list.add(afu_key);
                }

            }
        }

        arrayParams = list.toArray(new String[]{});
        // For example, path /p with query b=2 and a=1 signs /p?a=1&b=2.
        Arrays.sort(arrayParams);
        if (list.size() > 0) {
            stringBuilder.append("?");
            int j = arrayParams.length;
            for (int i = 0; i < j; i++) {
                String params = arrayParams[i];
                stringBuilder.append(params);
                stringBuilder.append("=");
                stringBuilder.append(map.get(params));
                if (i != j - 1) {
                    stringBuilder.append("&");
                }
            }
        }

        String canonicalizedResource = String.valueOf(stringBuilder);

        // cs is added on every request, before the sthor config is consulted.
        builder.addHeader("cs", StarringPowerful.l(context, (int) (at / 1000), canonicalizedResource, String.valueOf(headerStringBuilder)));

        try {
            // Config is read on the first signed request only, so later changes take effect in a
            // new process.
            if (isConfigLoaded) {
                isSignVersionV3Disable = SConfiger.getBoolean("comm_network_disable_signversion3_v1", false);
                String key = "comm_network_enable_signversion3_path_list";
                String defValue = "";
                String enableSignPathConfig = SConfiger.getString(key, defValue);
                String regex = ",";
                // The comma-separated setting becomes the list of host-plus-path strings checked
                // below.
                signVersion3PathList = Arrays.asList(enableSignPathConfig.split(regex));
                isConfigLoaded = false;
            }

            if (!isSignVersionV3Disable) {
                if (signVersion3PathList != null && signVersion3PathList.size() == 0) { // 列表为空时全部添加
                    builder.addHeader("sthor", StarringPowerful.i(context, (int) (at / 1000), canonicalizedResource, String.valueOf(headerStringBuilder)));
                } else {
                    HttpUrl url1 = url;
                    String host = url1.host();
                    String encodedPath = url1.encodedPath();
                    // Host and encoded path are joined with no separator; for example, host h and
                    // path /p give h/p.
                    if (signVersion3PathList.contains(host + encodedPath)) {
                        builder.addHeader("sthor", StarringPowerful.i(context, (int) (at / 1000), canonicalizedResource, String.valueOf(headerStringBuilder)));
                    }
                }

            }
        } catch (Exception ex) {
            // Any config or signing failure is only reported, and the request then goes out
            // without sthor.
            ErrorReporter.error("sthor exception = " + Log.getStackTraceString(ex));
        }
    }

    private String getChannel() {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String channel = StarringPowerful.a(AppConfig2.context);

        if (!TextUtils.isEmpty(channel) && channel.length() > 5) {
            // A channel longer than 5 characters is cut to its first length/5 characters, so 20
            // characters keep 4; 5 or fewer are kept whole.
            channel = channel.substring(0, channel.length() / 5);
        }
        cachedChannel = channel;
        return cachedChannel;
    }
}
