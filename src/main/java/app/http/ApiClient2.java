/*
 * Builds, configures and sends the app's HTTP requests on top of SNet and OkHttp. init copies its
 * arguments into static AppConfig2 fields, configures SNet with the caller's interceptors followed
 * by a built-in chain, and installs the log and DNS handlers; buildClient, computeSign and the
 * create methods read those fields afterwards, so init has to run first. Service interfaces are
 * created from a Host annotation's domain key or URL. Flutter and web requests are assembled by
 * hand into OkHttp Requests and run on a lazily built shared client inside an Observable routed
 * through SNet. Each SNet callback here reports errors to ErrorReporter before forwarding to the
 * optional ResponseCallback.
 */
package app.http;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import cn.syvefen.android.net.annotation.Host;
import cn.cynevel.insight.log.core.HiLog;

import app.net.EncryptInterceptor;
import app.net.RetryInterceptor;
import app.net.SignInterceptor;
import app.net.TimeoutInterceptor;
import app.net.TraceInterceptor;
import app.net2.LoggingInterceptor;
import app.net2.SNet;
import app.net2.SNetCallback;
import app.net2.SNetConfig;
import app.util.ListHelper;
import app.dns.SDns;
import app.common.BackgroundExecutor;
import app.common.ErrorReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ring.DNSHandler;
import okhttp3.ring.RingOkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App层接口请求管理
 */
public class ApiClient2 {

    /**
     * 通用HTTP请求发送
     */
    public static <T> void subscribe(Observable<T> observable, ResponseCallback<T> callback) {
        // Passes retry count 0, no transformer and no lifecycle owner to request.
        request(observable, 0, null, null, callback);
    }

    /**
     * Flutter接口通过Native接口进行转发处理
     */
    public static Call executeFlutter(String baseUrl, String method, Headers headers,
                                      Map<String, Object> params, String extra,
                                      boolean isJsonParams, ResponseCallback<Response> callback) {
        // A null map is replaced with an empty one, so the query and body loops below can iterate
        // without null checks.
        if (params == null) {
            params = new HashMap<>();
        }
        // Upper-casing accepts "post" or "Get". A method other than GET, POST, PUT, DELETE or
        // PATCH still builds a body but attaches it nowhere, so the builder keeps OkHttp's default
        // GET.
        method = method.toUpperCase();
        Request.Builder requestBuilder = new Request.Builder();
        if (method.equals("GET")) {
            // For GET, parameters go into the URL instead of a body; appendQuery repeats the key
            // once for each element of a List value.
            baseUrl = appendQuery(baseUrl, params);
            requestBuilder.get();
        } else {
            RequestBody body;
            if (isJsonParams) {
                // When JSON is wanted and extra is empty, each entry with a non-null key and value
                // becomes a JSON string, so {"page":1} is sent as {"page":"1"}.
                if (TextUtils.isEmpty(extra)) {//Flutter未传递精确格式
                    JSONObject jsonObject = new JSONObject();
                    for (String key : params.keySet()) {
                        if (key != null && params.get(key) != null) {
                            try {
                                jsonObject.put(key, String.valueOf(params.get(key)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    body = RequestBody.create(MediaType.parse("application/json"),
                            jsonObject.toString());
                } else { //使用Flutter传递字符串作为Body
                    // A non-empty extra is sent verbatim as the JSON body, and params then play no
                    // part in the body.
                    body = RequestBody.create(MediaType.parse("application/json"), extra);
                }
            } else {
                // Form encoding skips null keys and null values and converts each value with
                // String.valueOf.
                FormBody.Builder builder = new FormBody.Builder();
                for (String key : params.keySet()) {
                    if (key != null && params.get(key) != null) {
                        builder.add(key, String.valueOf(params.get(key)));
                    }
                }
                body = builder.build();
            }
            if (method.equals("POST")) {
                requestBuilder.post(body);
            } else if (method.equals("PUT")) {
                requestBuilder.put(body);
            } else if (method.equals("DELETE")) {
                requestBuilder.delete(body);
            } else if (method.equals("PATCH")) {
                requestBuilder.patch(body);
            }
        }
        // The URL is set after appendQuery, so a GET carries the extended URL.
        requestBuilder.url(baseUrl);
        if (headers != null) {
            // headers() replaces every header on the builder, so it must come before the addHeader
            // calls below; placed after them, it would drop srs and an.
            requestBuilder.headers(headers);
        }

        // Tags the request with srs=flutter; an carries the shortName stored by init.
        requestBuilder.addHeader("srs", "flutter");
        //应用简称
        requestBuilder.addHeader("an", AppConfig2.shortName);

        // The Call is created before subscription and returned, so the caller can cancel the same
        // Call that the Observable executes.
        OkHttpClient okHttpClient = buildClient();
        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        //使用Rx方式请求
        Observable<Response> observable = Observable.create(emitter -> executeFlutterCall(call, emitter));
        SNet.INSTANCE.request(observable, new SNetCallback<Response>() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onError(int i, @NonNull String s, @NonNull Throwable throwable) {
                super.onError(i, s, throwable);
                // The error code, message and the throwable's localized message are joined into a
                // single report string before the callback sees the error.
                ErrorReporter.report("code: " + i + ", msg: " + s + ", error:" + throwable.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(i, s, throwable);
                }
            }

            @Override
            public void onNext(Response response) {
                if (callback != null) {
                    callback.onNext(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }

        });
        // This is the same Call object that executeFlutterCall runs.
        return call;
    }

    /**
     * H5接口统一通过Native接口进行转发处理
     */
    public static Call executeWeb(String baseUrl, String method, long timeoutMs,
                                  Headers headers, Map<String, Object> params,
                                  ResponseCallback<Response> callback) {
        // Same null-to-empty rule as executeFlutter.
        if (params == null) {
            params = new HashMap<>();
        }

        method = method.toUpperCase();
        Request.Builder requestBuilder = new Request.Builder();
        if (method.equals("GET")) {
            baseUrl = appendQuery(baseUrl, params);
            requestBuilder.get();
        } else {
            RequestBody body;
            // Web requests have no JSON option; any non-GET body is form-encoded with the same
            // null-skipping rule.
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                if (key != null && params.get(key) != null) {
                    builder.add(key, String.valueOf(params.get(key)));
                }
            }
            body = builder.build();

            if (method.equals("POST")) {
                requestBuilder.post(body);
            } else if (method.equals("PUT")) {
                requestBuilder.put(body);
            } else if (method.equals("DELETE")) {
                requestBuilder.delete(body);
            } else if (method.equals("PATCH")) {
                requestBuilder.patch(body);
            }
        }
        requestBuilder.url(baseUrl);
        if (headers != null) {
            requestBuilder.headers(headers);
        }

        // Tags the request with srs=web. Headers passed in must already be set, because headers()
        // above would otherwise replace these.
        requestBuilder.addHeader("srs", "web");
        // A timeout of 0 falls back to 10000 in the header, so 0 sends "10000" and 3000 sends
        // "3000"; SNet still receives the raw timeoutMs.
        requestBuilder.addHeader("soulRegTimeOut", (timeoutMs == 0 ? 10000 : timeoutMs) + "");  //超时时长 ms  注意默认值10000ms

        Request request = requestBuilder.build();
        Call call = buildClient().newCall(request);
        //使用Rx方式请求

        Observable<Response> observable = Observable.create(emitter -> executeWebCall(call, emitter));

        // Unlike executeFlutter, this passes timeoutMs to SNet and leaves the last two arguments
        // null.
        SNet.INSTANCE.request(observable, timeoutMs, null, null, new SNetCallback<Response>() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onError(int i, @NonNull String s, @NonNull Throwable throwable) {
                super.onError(i, s, throwable);
                ErrorReporter.report("code: " + i + ", msg: " + s + ", error:" + throwable.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(i, s, throwable);
                }
            }

            @Override
            public void onNext(Response response) {
                if (callback != null) {
                    callback.onNext(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        return call;
    }

    /**
     * 设置appChannel
     *
     * @param appChannel appChannel
     */
    public static void setAppChannel(String appChannel) {
        // Updates the shared channel read by HttpCallback, which suppresses the toast for code
        // 20001 while the channel is empty.
        AppConfig2.appChannel = appChannel;
    }

    public static void resetCache() {
        // Only turns off EncryptInterceptor's encryption; the OkHttp disk cache set up in
        // buildClient is not touched here.
        EncryptInterceptor.disableEncryption();
    }

    /**
     * Emits one Response and then completes. An exception thrown by execute leaves the subscribe
     * function, and RxJava delivers it to the observer as onError.
     */
    private static void executeFlutterCall(Call call, ObservableEmitter<Response> emitter) throws Exception {
        Response response = call.execute();
        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Same single-emission behaviour as executeFlutterCall.
     */
    private static void executeWebCall(Call call, ObservableEmitter<Response> emitter) throws Exception {
        Response response = call.execute();
        emitter.onNext(response);
        emitter.onComplete();
    }

    private static String appendQuery(String baseUrl, Map<String, Object> params) {
        StringBuilder builder = new StringBuilder(baseUrl);
        boolean paramStart = baseUrl.indexOf('?') < 0;
        for (String key : params.keySet()) {
            if (key != null && params.get(key) != null) {
                Object paramValue = params.get(key);
                if (paramValue instanceof List) {
                    for (Object o : ((List) paramValue)) {
                        if (paramStart) {
                            paramStart = false;
                            builder.append("?");
                        } else {
                            builder.append("&");
                        }
                        builder.append(key);
                        builder.append("=");
                        builder.append(encodeQueryValue(o));
                    }
                } else {
                    if (paramStart) {
                        paramStart = false;
                        builder.append("?");
                    } else {
                        builder.append("&");
                    }
                    builder.append(key);
                    builder.append("=");
                    builder.append(encodeQueryValue(paramValue));
                }
            }
        }
        return builder.toString();
    }

    private static String encodeQueryValue(Object value) {
        try {
            // URLEncoder applies form encoding, which turns spaces into "+"; replacing "+" gives
            // "%20" instead, so "a b" becomes "a%20b". A literal "+" is already encoded as %2B
            // first, so the replace does not affect it.
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // The fallback returns the value unencoded.
            return String.valueOf(value);
        }
    }

    /**
     * Built lazily by buildClient and reused by every Flutter and web request.
     */
    private static OkHttpClient sharedClient;

    /**
     * synchronized keeps concurrent first calls from building two clients. This client carries
     * only the six built-in interceptors, not the caller's interceptors or the converter factory
     * passed to init, and it needs AppConfig2.application and retry from init.
     */
    public static synchronized OkHttpClient buildClient() {
        if (sharedClient != null) {
            return sharedClient;
        }
        SNetConfig.Builder netConfigBuilder = new SNetConfig.Builder();
        netConfigBuilder.addInterceptor(new TimeoutInterceptor());//时间校准
        netConfigBuilder.addInterceptor(new TraceInterceptor());//Trace增强
        netConfigBuilder.addInterceptor(new SignInterceptor());//接口签名
        netConfigBuilder.addInterceptor(new LoggingInterceptor());//请求日志
        netConfigBuilder.addInterceptor(new EncryptInterceptor());//接口加解密
        netConfigBuilder.addInterceptor(new RetryInterceptor(AppConfig2.retry));//接口重试
        netConfigBuilder.hostnameVerifier(TrustedHostVerifier.instance);//自定义域名校验
        File cacheFile = new File(AppConfig2.application.getCacheDir(), "soul_repo");
        // 50 * 1024 * 1024 = 52,428,800 bytes for the disk cache in cacheDir/soul_repo.
        int maxSize = 50 * 1024 * 1024;
        netConfigBuilder.cache(new Cache(cacheFile, maxSize));
        sharedClient = SNet.INSTANCE.createClient(netConfigBuilder.build());
        return sharedClient;
    }

    public static String computeSign(Request request) {
        RequestBody body = request.body();
        StringBuilder paramsBuilder = new StringBuilder();
        try {
            if (body instanceof FormBody && body.contentLength() > 0) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    paramsBuilder.append(formBody.encodedName(i))
                            .append(formBody.encodedValue(i));
                }
            }
        } catch (IOException e) {
            // An IOException from contentLength is only printed; the parameters gathered so far
            // still go into the hash.
            e.printStackTrace();
        }
        return md5(request.url().toString() + AppConfig2.signSalt + paramsBuilder.toString());
    }

    /**
     * Returns null when the key was not among the domainUrls given to init.
     */
    public static String getDomainUrl(String key) {
        return AppConfig2.domainUrls.get(key);
    }

    /**
     * 应用接口初始化
     */
    public static void init(Application application, Map<String, String> domainUrls,
                            List<Interceptor> interceptors, String bizNo, String shortName, String deviceId,
                            String uid, String reqEnv, String appChannel, String signSalt,
                            String clientVersion, boolean ringFlutter, boolean retry) {
        // These static fields are read later by buildClient, computeSign, the create methods and
        // HttpCallback. A null domainUrls becomes an empty map, so later lookups return null
        // instead of throwing.
        AppConfig2.application = application;
        AppConfig2.context = application;
        AppConfig2.domainUrls = domainUrls == null ? new HashMap<>() : domainUrls;
        AppConfig2.bizNo = bizNo;
        AppConfig2.shortName = shortName;
        AppConfig2.deviceId = deviceId;
        AppConfig2.uid = uid;
        AppConfig2.reqEnv = reqEnv;
        AppConfig2.appChannel = appChannel;
        AppConfig2.signSalt = signSalt;
        AppConfig2.clientVersion = clientVersion;
        AppConfig2.retry = retry;

        SNetConfig.Builder builder = new SNetConfig.Builder();
        // The caller's interceptors are added first, ahead of the built-in chain.
        builder.addInterceptors(interceptors);
        builder.addInterceptor(new TimeoutInterceptor());//时间校准
        builder.addInterceptor(new TraceInterceptor());//Trace增强
        builder.addInterceptor(new SignInterceptor());//接口签名
        builder.addInterceptor(new LoggingInterceptor());//请求日志
        builder.addInterceptor(new EncryptInterceptor());//接口加解密
        builder.addInterceptor(new RetryInterceptor(retry));//接口重试
        builder.hostnameVerifier(TrustedHostVerifier.instance);//自定义域名校验
        // The converter factory is set only on this SNet configuration, not on the shared client
        // built by buildClient.
        builder.converterFactory(new ProtoJsonConverterFactory());

        SNet.INSTANCE.init(application, builder.build());

        //接口加密初始化
        EncryptInterceptor.initAsync();

        TraceInterceptor.initTraceSwitch();

        if (ringFlutter) {
            // Host registration runs on the background executor and only when ringFlutter is set.
            BackgroundExecutor.execute(ApiClient2::registerHosts);//注入ring的内置域名
        }

        // Both log handlers forward to HiLog at debug level.
        RingOkManager.setLogHandler((tag, msg) -> logRingLog(tag, msg));
        SDns.INSTANCE.setLogHandler((tag, msg) -> logSdkLog(tag, msg));
        // RingOkManager resolves CNAMEs and IP addresses through SDns instead of its own lookup.
        RingOkManager.setDnsHandler(new DNSHandler() {
            @Override
            public String getCnameByDomain(String domain) {
                return SDns.INSTANCE.lookupCname(domain);
            }

            @Override
            public List<InetAddress> getIpByDomain(String domain) {
                return SDns.INSTANCE.resolveInetAddresses(domain);
            }
        });
    }

    /**
     * Reports EncryptInterceptor's current encryption state.
     */
    public static boolean isEnabled() {
        return EncryptInterceptor.isEncryptionEnabled();
    }

    private static void registerHosts() {
        // Appends the single host to the REST_API list.
        ListHelper.append(Collections.singletonList("im.service.example"), "REST_API");
    }

    private static void logRingLog(String tag, String msg) {
        HiLog.INSTANCE.debug(tag, msg);
    }

    private static void logSdkLog(String tag, String msg) {
        HiLog.INSTANCE.debug(tag, msg);
    }

    public static void release() {
        // Turns encryption back on, reversing resetCache.
        EncryptInterceptor.enableEncryption();
    }

    private static String md5(String str) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff avoids sign extension for negative bytes, and single digits
                // get a leading zero, so 0x0a becomes "0a"; the result is always 32 hex
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 返回指定Api Service class对象
     *
     * @param clazz -> ServiceApi Class
     * @return service api
     */
    public static <T> T create(Class<T> clazz) {
        // Uses SNet's default configuration from init.
        return createApi(clazz, null);
    }

    //根据ApiService Class对象返回相应的 Service
    public static <T> T createApi(Class<T> clazz, SNetConfig netConfig) {

        if (clazz == null) {
            throw new NullPointerException("apiClass 不能为空");
        }

        Host hostAnnotation = clazz.getAnnotation(Host.class);

        if (hostAnnotation == null) {
            throw new NullPointerException("Host 注解不能为空");
        }

        // domainKey is checked before url, so it wins when both are set; when both are empty, a
        // NullPointerException is thrown.
        String domainKey = hostAnnotation.domainKey();
        String url = hostAnnotation.url();


        if (domainKey.length() > 0) {
            return createApiWithDomainKey(clazz, domainKey, netConfig);
        }

        if (url.length() > 0) {
            return createApiWithUrl(clazz, url, netConfig);
        }

        throw new NullPointerException("domainKey 和 url 不能同时为空");
    }

    /**
     * 根据ApiService Class 和 对应服务的域名 key 返回对应 Service
     * 域名 key 的取值在 DomainsManager类中配置
     *
     * @param clazz     -> ServiceApi Class
     * @param domainKey -> 域名对应的key
     * @return service api
     */
    public static <T> T createApiByDomain(Class<T> clazz, String domainKey) {
        return createApiWithDomainKey(clazz, domainKey, null);
    }

    public static <T> T createApiWithDomainKey(Class<T> clazz, String domainKey, SNetConfig netConfig) {
        if (TextUtils.isEmpty(domainKey)) {
            throw new NullPointerException("domainKey 不能为空");
        }

        String url = AppConfig2.domainUrls.get(domainKey);

        if (url == null || url.length() == 0) {
            throw new RuntimeException("url 为空，请在 DomainsManager 类中配置 " + domainKey + " 对应 url");
        }

        if (url.contains("://") == false || url.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, domainKey=" + domainKey + ", url=" + url);
        }

        return createApiWithUrl(clazz, url, netConfig);
    }

    /**
     * 根据ApiService Class 和 对应的 url 返回对应 Service
     *
     * @param clazz -> ServiceApi Class
     * @param url   -> 接口对应域名 url
     * @return service api
     */
    public static <T> T createApiWithUrl(Class<T> clazz, String url, SNetConfig netConfig) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url 不能为空");
        }

        // The same check is repeated here because this method is also public and can be called
        // directly.
        if (url.contains("://") == false || url.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, url=" + url);
        }

        // A null netConfig makes SNet use the configuration set in init.
        if (netConfig == null) {
            return SNet.INSTANCE.create(clazz, url);
        } else {
            return SNet.INSTANCE.create(clazz, url, netConfig);
        }

    }

    /**
     * 设置接口请求结果订阅者
     */
    public static <T> void request(Observable<T> observable, int retryCount,
                                   ObservableTransformer<T, T> composer, LifecycleOwner lifecycle,
                                   ResponseCallback<T> observer) {

        // The super calls keep SNetCallback's own handling, and every error is reported before the
        // optional observer is notified.
        SNet.INSTANCE.request(observable, retryCount, composer, lifecycle, new SNetCallback<T>() {
            @Override
            public void onStart() {
                super.onStart();
                if (observer != null) {
                    observer.onStart();
                }
            }

            @Override
            public void onError(int i, @NonNull String s, @NonNull Throwable throwable) {
                super.onError(i, s, throwable);
                String bizFixed = "code: " + i + ", msg: " + s + ", error:" + throwable.getLocalizedMessage();
                ErrorReporter.report(bizFixed);

                if (observer != null) {
                    observer.onError(i, s, throwable);
                }
            }

            @Override
            public void onNext(T data) {
                if (observer != null) {
                    observer.onNext(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (observer != null) {
                    observer.onComplete();
                }
            }
        });
    }

    /**
     * 外部传入lifecycle的请求
     */
    public static <T> void requestWithOwner(Observable<T> observable, LifecycleOwner lifecycle,
                                            ResponseCallback<T> observer) {
        // Same as subscribe, except the request is passed the given LifecycleOwner.
        request(observable, 0, null, lifecycle, observer);
    }

}
