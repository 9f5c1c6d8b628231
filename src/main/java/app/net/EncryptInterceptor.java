/*
 * OkHttp interceptor that, for hosts in a configured list, replaces non-form request bodies with
 * the output of native StarringCrypt calls. When a response carries a nonzero et header, it passes
 * the response body through the matching native call and gzip-decompresses it. initAsync loads the
 * host list and key material on a background thread; requests made before that finishes see an
 * empty host list and go out unchanged. Hosts that answer det=1 stop getting encrypted bodies. A
 * marker string records which branches ran and is handed to the collect handler.
 */
package app.net;

import android.text.TextUtils;
import android.util.Base64;

import cn.quadavan.android.starringpower.StarringCrypt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import app.http.AppConfig2;

import app.common.BackgroundExecutor;
import app.common.ErrorReporter;
import app.common.PrefsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ring.CollectHandler;
import okhttp3.ring.RingOkManager;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;

public class EncryptInterceptor implements Interceptor {
    /**
     * 列表中的host才进行加密
     */
    private static final List<String> encryptHosts = new CopyOnWriteArrayList<>();

    /**
     * 如果接口已经明确返回不需要加密，则记录
     */
    private static final List<String> noEncryptHosts = new CopyOnWriteArrayList<>();

    static {
        System.loadLibrary("starringpower");
    }

    /**
     * 判断是否需要加密
     */
    public static boolean isEncryptionEnabled() {
        // Read from an MMKV store on every request, defaulting to true when the isOpen key was
        // never written.
        MMKV preferences = MMKV.mmkvWithID("soul_net");
        return preferences.getBoolean("isOpen", true);
    }

    /**
     * 设置为不需要加密
     */
    public static void disableEncryption() {
        MMKV preferences = MMKV.mmkvWithID("soul_net");
        preferences.putBoolean("isOpen", false);
    }

    public static void enableEncryption() {
        MMKV preferences = MMKV.mmkvWithID("soul_net");
        preferences.putBoolean("isOpen", true);
    }

    /**
     * Shared by all requests and by the et=2 encryption and decryption calls; publicKey stays null
     * until loadKeys succeeds, and while it is null requests take the et=1 path.
     */
    private static final byte[] nonce = new byte[8];
    private static final byte[] key = new byte[16];
    private static volatile String publicKey = null;

    public static void initAsync() {
        // Runs loadKeys off the calling thread; until it finishes, encryptHosts is empty and
        // publicKey is null.
        BackgroundExecutor.execute(EncryptInterceptor::loadKeys);
    }

    private static void loadKeys() {
        String hosts = PrefsUtils.getString("SP_KEY_ENCRYPT_HOST_LIST");
        if (!TextUtils.isEmpty(hosts)) {
            try {
                // A malformed saved list is ignored, leaving encryptHosts unchanged.
                encryptHosts.addAll(new Gson().fromJson(hosts, new TypeToken<List<String>>() {}.getType()));
            } catch (Exception ignore) {
            }
        }
        nonce[7] = 1;
        byte flag = 5;
        byte[] pk = new byte[33];
        int r = StarringCrypt.g(pk, key, flag);
        // A zero return with a nonzero first byte in the 33-byte pk buffer counts as success; the
        // bytes are then Base64-encoded without line breaks for the pk header, and on failure
        // publicKey stays null.
        if (r == 0 && pk[0] != 0) {
            publicKey = Base64.encodeToString(pk, Base64.NO_WRAP);
        } else {
            ErrorReporter.error("API加密 秘钥生成出错，降级到静态秘钥");
        }
    }

    private static byte[] readFully(int i, InputStream is) throws IOException {
        // Asks for at most 1024 bytes per read until i bytes have arrived; for example, i=2500
        // needs at least three reads (1024, 1024, 452). Returns null if the stream ends first.
        byte[] bytes = new byte[i];
        int read, count = 0;
        do {
            if (i - count < 1024) {
                read = is.read(bytes, count, i - count);
            } else {
                read = is.read(bytes, count, 1024);
            }
            count += read;
            if (count == i) return bytes;
        } while (read != -1);

        return null;
    }

    /**
     * 请求体加密、响应体解密
     */
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        String type = "none";

        Request oldRequest = chain.request();
        Request request = oldRequest;

        RequestBody requestBody = oldRequest.body();
        // callId starts as the request's text and gains one digit per branch taken: 1 body
        // encrypted, 2 host listed, 3 response body processed, 4 et header present, 5 no
        // decryption needed.
        StringBuilder callId = new StringBuilder(oldRequest + "  ");
        Request.Builder builder = chain.request().newBuilder();

        boolean isEncryptionEnabled = isEncryptionEnabled();
        if (!isEncryptionEnabled) {
            // The testUid header is added only while encryption is switched off and a user id is
            // known.
            final String userId = AppConfig2.userId;
            if (userId != null) {
                builder.addHeader("testUid", userId);
            }
        }
        /**
         * 非加密配置列表的host不需要加密
         */
        if (encryptHosts.contains(oldRequest.url().host())) {
            // The pk header goes on every request to a listed host, even when its body is left
            // unencrypted.
            if (publicKey != null) builder.addHeader("pk", publicKey);
            // body不为空且不是form 才需要加密
            if (requestBody != null && requestBody.contentLength() > 0 && !(requestBody instanceof FormBody)
                    // 此host已明确返回不需要加密，后续不再加密
                    && !noEncryptHosts.contains(oldRequest.url().host())
                    && isEncryptionEnabled) {
                // Reaching here needs contentLength() > 0, which excludes both empty bodies and
                // bodies of unknown length (-1); the body is copied into a Buffer so its bytes can
                // be read.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                byte[] source = new byte[0];
                byte[] enc;
                if (buffer.size() > 0) source = readFully((int) buffer.size(), buffer.inputStream());
                // The et header tells the server which path was used: 1 when no public key was
                // generated, 2 when loadKeys succeeded and key and nonce are passed in.
                if (publicKey == null) {
                    builder.addHeader("et", "1");
                    type = "1";
                    enc = StarringCrypt.d(source);
                } else {
                    builder.addHeader("et", "2");
                    type = "2";
                    enc = StarringCrypt.e(key, nonce, source);
                }
                builder.header("Content-Length", "" + enc.length);
                RequestBody body = RequestBody.create(requestBody.contentType(), enc, 0, enc.length);
                // PUT, PATCH and DELETE keep their method; any other method is rebuilt as POST.
                if (oldRequest.method().equalsIgnoreCase("PUT")) {
                    builder.put(body);
                } else if (oldRequest.method().equalsIgnoreCase("PATCH")) {
                    builder.patch(body);
                } else if (oldRequest.method().equalsIgnoreCase("DELETE")) {
                    builder.delete(body);
                } else {
                    builder.post(body);
                }
                callId.append("1");
            }

            // Built only for listed hosts; other hosts proceed with the original request, so the
            // testUid header reaches listed hosts only.
            request = builder.build();
            callId.append("2");
            ErrorReporter.info("API加密 [" + chain.request().url().host() + chain.request().url().encodedPath() + "], " + "type=" + type);
        }

        CollectHandler collectHandler = RingOkManager.getCollectHandler();

        if (collectHandler != null) {
            collectHandler.start(callId.toString());
        }

        Response response = chain.proceed(request);

        /**
         * det 为1 时，这个host后续都不再加密
         */
        String det = response.header("det");
        // det=1 adds the host to noEncryptHosts, which turns off body encryption for that host for
        // the rest of the process.
        if (det != null && det.equals("1")) {
            noEncryptHosts.add(request.url().host());
        }

        String et = response.header("et");
        if (et == null || et.equals("0")) {
            // 不需要解密
            callId.append("5");
            response = response.newBuilder().header("encryptStatus", "NONE").build();
        } else {
            if (response.body() != null) {
                // 解密处理
                byte[] clearText;
                // bytes() consumes the body, so the response is rebuilt around the in-memory copy
                // before anything else reads it.
                byte[] encryptText = response.body().bytes();
                response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), encryptText)).build();

                if (encryptText.length > 0) {
                    if (et.equals("1")) {
                        clearText = StarringCrypt.c(encryptText);
                    } else if (et.equals("2")) {
                        clearText = StarringCrypt.b(key, nonce, encryptText);
                    } else {
                        // An unknown et value leaves the bytes as they are, but they still go
                        // through gzip decoding below.
                        clearText = encryptText;
                    }

                    if (clearText == null) clearText = new byte[0];
                    if (clearText.length == 0) {
                        // A null or empty result marks FAILURE and keeps the still-encrypted body.
                        response = response.newBuilder().header("encryptStatus", "FAILURE").build();
                    } else {
                        final Buffer buffer = new Buffer().write(clearText);
                        // The result is treated as gzip: the body length is -1 because the
                        // decompressed size is unknown, while Content-Length holds the compressed
                        // size.
                        final BufferedSource bufferedSource = Okio.buffer(new GzipSource(buffer));
                        ResponseBody responseBody = ResponseBody.create(response.body().contentType(), -1, bufferedSource);
                        response = response.newBuilder().header("Content-Length", "" + clearText.length)
                                .body(responseBody).header("encryptStatus", "SUCCESS")
                                .build();
                    }
                    callId.append("3");
                }
            }
            callId.append("4");
            ErrorReporter.info("API解密 [" + chain.request().url().host() + chain.request().url().encodedPath() + "], " + "type=" + et);
        }

        if (collectHandler != null) {
            collectHandler.stop(callId.toString());
        }
        return response;
    }
}
