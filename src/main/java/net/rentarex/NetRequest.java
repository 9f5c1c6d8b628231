/*
 * Plain holder for one network request's url, body, OkHttp headers, parameter map, extra string
 * and timestamp, all kept as public fields. Neither constructor sets extra, so it stays null, and
 * the shorter constructor leaves timestamp at 0.
 */
package net.rentarex;

import java.util.Map;

import okhttp3.Headers;

/**
 * 网络请求request
 */
public class NetRequest {
    public String url;
    public String body;
    /**
     * 请求header
     */
    public Headers headers;
    public String extra;
    /**
     * 参数
     */
    public Map<String, Object> params;
    public long timestamp;

    public NetRequest(String url, String body, Headers headers, Map<String, Object> params) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.params = params;
    }

    public NetRequest(String url, String body, long timestamp, Headers headers, Map<String, Object> params) {
        this.url = url;
        this.timestamp = timestamp;
        this.body = body;
        this.headers = headers;
        this.params = params;
    }
}
