/*
 * Tags each request with a client trace id, checks 200 responses for a service error code in their
 * JSON body, and writes error and trace logs. When the switch loaded by initTraceSwitch is on, the
 * id is sent as a clientTraceId header and a trace record is written after the response. Non-200
 * responses are only reported. A 200 text body is read with Gson, and one error code causes a
 * single resend.
 */
package app.net;

import android.text.TextUtils;

import cn.syvefen.android.net.HttpResult;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.baseutility.Utility;

import com.google.gson.Gson;

import app.http.AppConfig2;

import app.common.BackgroundExecutor;
import app.common.ErrorReporter;
import app.common.PrefsUtils;

import app.net2.LoggingInterceptor;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;

import networktrace.SNetworkTraceModel;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 网络请求追踪拦截器
 */
public class TraceInterceptor implements Interceptor {

    /**
     * Written only by loadTraceSwitch and false until that runs; volatile makes the write visible
     * to the threads handling requests.
     */
    private static volatile boolean traceEnabled;

    /**
     * 请求生成id固定头
     */
    private static final String tracePrefix = Integer.toHexString(new Random().nextInt(16)).toLowerCase(Locale.CHINA);

    /**
     * 请求生成id自增序列
     */
    private static int requestSeq = 1000;

    /**
     * 请求生成id固定尾
     */
    private static String traceSuffix;

    /**
     * Any Content-Encoding other than identity, compared case-insensitively, marks a compressed
     * body whose bytes are not readable text, and such a body is passed back unparsed.
     */
    private boolean hasContentEncoding(Headers headers) {
        String type = headers.get("Content-Encoding");
        return type != null && !type.equalsIgnoreCase("identity");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // This clock times the exchange for error reports; startTime below feeds the trace id and
        // the trace record.
        long startTimeClock = System.currentTimeMillis();
        final Request request = chain.request();
        //构建请求数据信息
        final SNetworkTraceModel.NetworkTrace.NetworkTraceBuilder builder = SNetworkTraceModel.NetworkTrace.newBuilder();
        final long startTime = System.currentTimeMillis();
        //生成请求id
        final String traceId = buildTraceId(startTime);
        //添加请求id字段
        Request newRequest;
        // A trace id is built, and a sequence number used up, even when tracing is off; only the
        // header and the record depend on the switch.
        if (traceEnabled) {
            Headers newHeaders = request.headers().newBuilder().add("clientTraceId", traceId).build();
            newRequest = request.newBuilder().headers(newHeaders).build();
        } else {
            newRequest = request;
        }

        Response response = chain.proceed(newRequest);
        long cost = System.currentTimeMillis() - startTimeClock;
        // Anything other than 200, including other 2xx codes, is reported and passed back with its
        // body untouched.
        if (response.code() != 200) {
            ErrorReporter.report(LoggingInterceptor.Companion.buildLog(newRequest, response, cost));
            return response;
        }
        //请求返回状态200
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        //拿到响应的数据
        long contentLength = responseBody.contentLength();
        if (hasContentEncoding(response.headers())) {
            return response;
        }
        //解析body
        BufferedSource source = responseBody.source();
        if (source.isOpen()) {
            // Pulls the whole body into the source buffer. The buffer is later read through a
            // clone, so the bytes stay there for whoever reads the returned response.
            source.request(Long.MAX_VALUE);
        }
        Buffer buffer = source.getBuffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        String errorMsg = "";
        int errorCode = 0;
        try {
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            // A body of unknown length (contentLength -1) is still parsed; only a declared length
            // of zero or a binary-looking prefix skips parsing.
            if (isPlainText(buffer) && contentLength != 0) {
                String result = buffer.clone().readString(charset);
                HttpResult httpResult = new Gson().fromJson(result, HttpResult.class);
                errorCode = httpResult.getCode();
                errorMsg = httpResult.getMsg();
                // When the code is 20001 and the request's tk header differs from
                // AppConfig2.token, or is absent, the first response is closed and the same
                // request is sent once more. That second response is returned and traced without
                // being parsed.
                if (errorCode == 20001 && !AppConfig2.token.equals(newRequest.header("tk"))) {
                    response.close();
                    response = chain.proceed(newRequest);
                } else if (errorCode != 10001 && errorCode != 200) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("host", newRequest.url().host());
                    String srs = newRequest.header("srs");
                    jsonObject.put("srs", TextUtils.isEmpty(srs) ? "native" : srs);
                    jsonObject.put("path", newRequest.url().encodedPath());
                    jsonObject.put("code", errorCode);
                    jsonObject.put("msg", errorMsg != null ? errorMsg : "");
                    String msg = jsonObject.toString();
                    // A code whose prefixed text is not an int, such as -1 giving 9-1, throws here
                    // and ends in the catch below.
                    SLogHolder.api.writeClientError(Integer.parseInt("9" + errorCode), msg);
                    ErrorReporter.report(LoggingInterceptor.Companion.buildLog(newRequest, response, cost));
                }
            }
        } catch (Exception e) {
            // Any failure while parsing, such as malformed JSON, is reported together with the
            // URL, and the response is still returned.
            ErrorReporter.report("\u89e3\u6790\u51fa\u9519\uff1amsg=" + e.getLocalizedMessage() + ", url=" + newRequest.url().toString());
        }
        // The record describes the final response after any resend, with the parsed service code
        // and message, or 0 and empty when parsing was skipped.
        if (traceEnabled) {
            //设置请求状态为end
            builder.setRequestState(SNetworkTraceModel.RequestState.END);
            //设置请求id
            builder.setTraceId(traceId);
            //设置请求url
            builder.setUrl(newRequest.url().scheme() + "://" + newRequest.url().host() + newRequest.url().encodedPath());
            //设置请求method
            builder.setMethod(newRequest.method());
            //设置用户token
            builder.setToken(AppConfig2.token == null ? "" : AppConfig2.token);
            //httpCode
            builder.setHttpCode(response.code());
            //httpMsg
            builder.setHttpMsg(response.message());
            //服务错误码
            builder.setCode(errorCode);
            //服务错误信息
            builder.setMsg(errorMsg == null ? "" : errorMsg);
            //请求结束时间
            final long endTime = System.currentTimeMillis();
            //请求开始时间
            builder.setStartTime(startTime);
            //设置请求结束时间
            builder.setEndTime(endTime);
            //请求耗时
            builder.setCost(endTime - startTime);
            //加密状态
            String encryptStatus = response.header("encryptStatus");
            if (!TextUtils.isEmpty(encryptStatus)) {
                builder.setEncryptStatus(encryptStatus);
            }
            //输出日志
            SLogHolder.api.writeBytes("SNetworkTrace", builder.build().toByteArray());
        }
        return response;
    }

    /**
     * 生成请求id，格式：随机前缀 + 时间戳 + 请求序列 + 用户id或设备id（补齐/截断为32位）
     *
     * @return 请求id
     */
    private static String buildTraceId(long startTime) {
        int seq = nextSequence();
        // The suffix is built once and cached for the life of the process, so a user id set later
        // does not change it.
        if (traceSuffix == null) {
            String traceIdSuffix;
            final String userId = AppConfig2.userId;
            final String deviceId = Utility.getInstance().getDeviceId();
            if (userId != null && userId.length() > 0) {
                traceIdSuffix = userId;
            } else if (deviceId != null && deviceId.length() > 0) {
                traceIdSuffix = deviceId;
            } else {
                traceIdSuffix = "0000000000000000000000";
            }
            try {
                traceIdSuffix = URLEncoder.encode(traceIdSuffix, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // After URL encoding, the suffix is cut to its first 32 characters or left-padded with
            // zeros to 32; for example, user id 12345 becomes 27 zeros followed by 12345.
            if (traceIdSuffix.length() > 32) {
                traceSuffix = traceIdSuffix.substring(0, 32);
            } else if (traceIdSuffix.length() < 32) {
                StringBuilder traceIdBuilder = new StringBuilder();
                for (int i = 0; i < 32 - traceIdSuffix.length(); i++) {
                    traceIdBuilder.append("0");
                }
                traceIdBuilder.append(traceIdSuffix);
                traceSuffix = traceIdBuilder.toString();
            } else {
                traceSuffix = traceIdSuffix;
            }
        }
        // The id joins one random hex digit fixed at class load, the start time in ms, a
        // four-digit sequence and the 32-character suffix.
        return tracePrefix + startTime + seq + traceSuffix;
    }

    /**
     * 生成请求序号（1000-9998）
     */
    private static synchronized int nextSequence() {
        // After 9998 is returned the counter holds 9999, so the next call resets it and returns
        // 1000; each result has four digits.
        if (requestSeq >= 9999) {
            requestSeq = 1000;
        }
        return requestSeq++;
    }


    public static void initTraceSwitch() {
        BackgroundExecutor.execute(TraceInterceptor::loadTraceSwitch);
    }


    /**
     * 判断网络返回是不是文本类型
     *
     * @param buffer 返回结果的buffer
     */
    private boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount;
            // Only a copy of the first 64 bytes is examined and at most 16 code points are
            // decoded; an empty buffer counts as text.
            if (buffer.size() < 64) {
                byteCount = buffer.size();
            } else {
                byteCount = 64;
            }
            //从这个缓冲区复制byteCount字节，从偏移量0开始，到指定的prefix缓冲区
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    //缓冲区是否没有其他字节
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();//读文本的下一个码点
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {//判断是不是ISO 控制字符
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Running out of bytes inside a multi-byte sequence raises EOFException, and the body
            // then counts as not text.
            return false;
        }
    }

    private static void loadTraceSwitch() {
        // Tracing turns on only when the stored value is exactly "a"; a missing value leaves it
        // off.
        traceEnabled = "a".equals(PrefsUtils.getString("SP_KEY_TRACE"));
    }
}
